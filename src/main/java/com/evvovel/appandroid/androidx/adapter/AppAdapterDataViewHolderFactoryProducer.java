/*
 * Resolves RecyclerView view types to the view-holder factories that build each row. The adapter
 * hands an int view type to the instance getFactory, which converts it with
 * AdapterDataElementType.fromRaw and passes the enum to the static overload. The static switch
 * then returns a newly created factory for that element type. Nothing is cached, so each lookup
 * allocates a fresh factory object.
 */
package com.evvovel.appandroid.androidx.adapter;

import com.evvovel.appandroid.androidx.adapter.factory.AlreadyUsedEmailFactory;
import com.evvovel.appandroid.androidx.adapter.factory.AlreadyUsedPhoneFactory;
import com.evvovel.appandroid.androidx.adapter.factory.AppointmentTreatmentSeparatorFactory;
import com.evvovel.appandroid.androidx.adapter.factory.BookingPaymentSelectionFactory;
import com.evvovel.appandroid.androidx.adapter.factory.ButtonYellowFullFactory;
import com.evvovel.appandroid.androidx.adapter.factory.EditTextFactory;
import com.evvovel.appandroid.androidx.adapter.factory.EditTextTransitionPassiveFactory;
import com.evvovel.appandroid.androidx.adapter.factory.HereLocationFactory;
import com.evvovel.appandroid.androidx.adapter.factory.LoginEmailFactory;
import com.evvovel.appandroid.androidx.adapter.factory.LoginFacebookFactory;
import com.evvovel.appandroid.androidx.adapter.factory.LoginSignupEmailRecoveryPopupFactory;
import com.evvovel.appandroid.androidx.adapter.factory.LoginSignupEmailWrongFactory;
import com.evvovel.appandroid.androidx.adapter.factory.LoginSignupPrivacyFactory;
import com.evvovel.appandroid.androidx.adapter.factory.LoginSignupSmallCenteredFactory;
import com.evvovel.appandroid.androidx.adapter.factory.LoginSignupTitleFactory;
import com.evvovel.appandroid.androidx.adapter.factory.PaddingFactory;
import com.evvovel.appandroid.androidx.adapter.factory.PhoneEditFactory;
import com.evvovel.appandroid.androidx.adapter.factory.PhoneVerifyCodeFactory;
import com.evvovel.appandroid.androidx.adapter.factory.PhoneVerifyRequestFactory;
import com.evvovel.appandroid.androidx.adapter.factory.SearchItemLocationFactory;
import com.evvovel.appandroid.androidx.adapter.factory.SignupBlackCenteredTextFactory;
import com.evvovel.appandroid.androidx.adapter.factory.SignupConsentFactory;
import com.evvovel.appandroid.androidx.adapter.factory.SignupConsentRightFactory;
import com.evvovel.appandroid.androidx.adapter.factory.SignupGreyTextFactory;
import com.evvovel.appandroid.androidx.adapter.factory.SignupGreyUnderlinedTextFactory;
import com.evvovel.appandroid.androidx.adapter.factory.SignupTextMedium15Factory;
import com.evvovel.appandroid.androidx.adapter.factory.SmallTitleFactory;
import com.evvovel.appandroid.androidx.adapter.factory.SmsCodeFactory;
import com.evvovel.appandroid.androidx.adapter.factory.TextSemibold24Factory;
import com.evvovel.appandroid.androidx.adapter.factory.VenueRatingBarFactory;
import com.evvovel.appandroid.androidx.adapter.factory.VenueReviewsFilterCancelFactory;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataElementType;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderFactoryProducer;

public class AppAdapterDataViewHolderFactoryProducer extends AdapterDataViewHolderFactoryProducer {
    @Override
    public AdapterDataViewHolderAbstractFactory getFactory(int viewType) {
        // Conversion from the raw int is left entirely to fromRaw, and this method adds no check;
        // whatever enum value comes back goes straight into the switch below.
        return getFactory(AdapterDataElementType.fromRaw(viewType));
    }
    /**
     * Static so that code already holding an AdapterDataElementType can get a factory without a
     * producer instance; each call returns a new object, so two lookups for PADDING give two
     * distinct PaddingFactory instances.
     */
    public static AdapterDataViewHolderAbstractFactory getFactory(AdapterDataElementType adapterDataElementType){
        // Switching on a null enum throws NullPointerException before any case runs, so a null
        // element type, including a null coming from fromRaw, fails here rather than reaching
        // default.
        switch (adapterDataElementType){
            // default is written first, but Java only takes it when no case matches; any constant
            // without a case returns null, so adding an element type without a case here leaves it
            // with no factory.
            default:
                return null;
            case PADDING: return new PaddingFactory();
            case SMALL_TITLE: return new SmallTitleFactory();
            case HERE_LOCATION: return new HereLocationFactory();
            case SEARCH_ITEM_LOCATION: return new SearchItemLocationFactory();
            case VENUE_RATING_BAR: return new VenueRatingBarFactory();
            // The review filter cancel type maps to VenueReviewsFilterCancelFactory; the constant
            // and the factory class are worded differently, so search by factory class name when
            // tracing this row.
            case VENUE_RATING_REVIEW_FILTER_CANCEL: return new VenueReviewsFilterCancelFactory();
            case BOOKING_PAYMENT_SELECTION: return new BookingPaymentSelectionFactory();
            case APPOINTMENT_TREATMENT_SEPARATOR: return new AppointmentTreatmentSeparatorFactory();
            case LOGIN_SIGNUP_TITLE: return new LoginSignupTitleFactory();
            case LOGIN_FACEBOOK: return new LoginFacebookFactory();
            case LOGIN_SIGNUP_SMALL_CENTERED: return new LoginSignupSmallCenteredFactory();
            case LOGIN_EMAIL: return new LoginEmailFactory();
            case LOGIN_SIGNUP_PRIVACY: return new LoginSignupPrivacyFactory();
            case EDIT_TEXT: return new EditTextFactory();
            case LOGIN_SIGNUP_EMAIL_WRONG: return new LoginSignupEmailWrongFactory();
            // The passive transition edit text has its own factory, while
            // EDIT_TEXT_TRANSITION_ACTIVE on the next line reuses EditTextFactory, so the active
            // and plain edit text rows are built the same way.
            case EDIT_TEXT_TRANSITION_PASSIVE: return new EditTextTransitionPassiveFactory();
            case EDIT_TEXT_TRANSITION_ACTIVE: return new EditTextFactory();
            case SIGNUP_CONSENT: return new SignupConsentFactory();
            case SIGNUP_GREY_TEXT: return new SignupGreyTextFactory();
            case SIGNUP_GREY_UNDERLINED_TEXT: return new SignupGreyUnderlinedTextFactory();
            case SIGNUP_BLACK_CENTERED_TEXT: return new SignupBlackCenteredTextFactory();
            case PHONE_VERIFY_REQUEST: return new PhoneVerifyRequestFactory();
            case PHONE_EDIT: return new PhoneEditFactory();
            case PHONE_VERIFY_CODE: return new PhoneVerifyCodeFactory();
            case SMS_CODE: return new SmsCodeFactory();
            case TEXT_SEMIBOLD_24: return new TextSemibold24Factory();
            case SIGNUP_CONSENT_RIGHT: return new SignupConsentRightFactory();
            case BUTTON_YELLOW_FULL: return new ButtonYellowFullFactory();
            case SIGNUP_TEXT_MEDIUM_15: return new SignupTextMedium15Factory();
            case ALREADY_USED_PHONE: return new AlreadyUsedPhoneFactory();
            case ALREADY_USED_EMAIL: return new AlreadyUsedEmailFactory();
            case LOGIN_SIGNUP_EMAIL_RECOVERY_POPUP: return new LoginSignupEmailRecoveryPopupFactory();
        }
    }
}
