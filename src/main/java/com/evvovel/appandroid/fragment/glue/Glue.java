/*
 * Acts as one shared holder for booking-flow state passed between screens. Most values are
 * persisted: each getter builds an AppPreferences for the given Context, reads a key, and parses
 * JSON with a single Gson instance, returning null when parsing fails. Each setter serializes the
 * model, or removes the key when given null. A few values live only in fields of the singleton and
 * are lost when the process ends, and three static PublishSubjects broadcast UI events.
 * initBookingTreatmentData combines the stored BookingTreatmentData with DataCache listing data to
 * seed the treatment list for a venue.
 */
package com.evvovel.appandroid.fragment.glue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.androidx.support.PaymentType;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.net.RESTClient.model.result.PromotionUsabilitiesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest.Slot;
import com.evvovel.appandroid.net.RESTClient.model.result.booking.BookingResult;
import com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts.OnlineCheckoutsGetResult;
import com.evvovel.booking.kb.tracker.data.TrackingTreatmentStaffData;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.tray.AppPreferences;

public class Glue {

    // region CONST ///////////////////////////////////////////////////////////////////////////////////////////////////////

    private static final String kLastPaymentType = "kLastPaymentType";
    private static final String kLastSlots = "kLastSlots";
    private static final String kLastBookingConfirmResult = "kLastBookingConfirmResult";
    private static final String kLastPromotion = "kLastPromotion";
    private static final String kLastBookingResult = "kLastBookingResult";
    private static final String kLastAppointmentRecap = "kLastAppointmentRecap";
    private static final String kLastBookingResultCode = "kLastBookingResultCode";
    private static final String kLastSingleVenueResult = "kLastSingleVenueResult";

    /**
     * Key for the JSON form of BookingTreatmentData used by the get, set, clear and init methods
     * below.
     */
    private static final String kBookingTreatmentData = "kBookingTreatmentData";

    // endregion CONST ////////////////////////////////////////////////////////////////////////////////////////////////////

    // region GLOBAL VARS /////////////////////////////////////////////////////////////////////////////////////////////////

    public static final PublishSubject<Boolean> reloadFavoritesSubject = PublishSubject.create();

    /**
     * These subjects are static and shared across the app. A PublishSubject hands an item only to
     * observers subscribed at that moment, so anything emitted before a screen subscribes is not
     * replayed.
     */
    public static final PublishSubject<VenueTreatment> moreInfoSelectionSubject = PublishSubject.create();

    public static final PublishSubject<Integer> reviewFilterSelectionSubject = PublishSubject.create();

    // endregion GLOBAL VARS //////////////////////////////////////////////////////////////////////////////////////////////

    // region VAR /////////////////////////////////////////////////////////////////////////////////////////////////////////

    private Gson gson;
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final Glue ourInstance = new Glue();

    /**
     * Kept in memory only, never written to preferences, and null until a setter runs.
     */
    private List<Integer> listingTreatmentIdsTouched;
    /**
     * Also memory-only, so after the process restarts its getter returns null.
     */
    private TwoValues<OnlineCheckoutsGetResult, String> lastOnlineCheckoutsGetResultAndCheckoutIdPaytpv;

    private boolean shouldShowContinueButtonInVenuePage = false;

    // endregion VAR //////////////////////////////////////////////////////////////////////////////////////////////////////

    // region GETTER & SETTER /////////////////////////////////////////////////////////////////////////////////////////////

    public static Glue getInstance() { return ourInstance; }

    /**
     * Defaults to false; only the setListingTreatmentIdsTouched overloads change it.
     */
    private boolean shouldOpenTouchedBooking = false;

    // endregion GETTER & SETTER //////////////////////////////////////////////////////////////////////////////////////////

    // region LIFECYCLE ///////////////////////////////////////////////////////////////////////////////////////////////////

    private Glue() {
        gson = new Gson();
    }

    // endregion LIFECYCLE ////////////////////////////////////////////////////////////////////////////////////////////////

    // region METHODS /////////////////////////////////////////////////////////////////////////////////////////////////////

    public PaymentType getLastPaymentType(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        // Stored as the enum ordinal, defaulting to cash when unset. Any other stored value maps
        // to online. Reordering PaymentType would change what saved ordinals mean.
        int paymentTypeId = preferences.getInt(kLastPaymentType, PaymentType.cash.ordinal());
        if(paymentTypeId == PaymentType.cash.ordinal()) {
            return PaymentType.cash;
        } else {
            return PaymentType.online;
        }
    }

    public void setLastPaymentType(Context context, PaymentType paymentType) {
        AppPreferences preferences = new AppPreferences(context);
        if(paymentType!=null) {
            preferences.put(kLastPaymentType, paymentType.ordinal());
        } else {
            // Null clears the key, so the next read falls back to cash.
            preferences.remove(kLastPaymentType);
        }
    }

    public BookingTreatmentData getBookingTreatmentData(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        String json = preferences.getString(kBookingTreatmentData, "");

        BookingTreatmentData model = null;
        try {
            // Any parse exception is swallowed and treated as an absent value.
            model = gson.fromJson(json, BookingTreatmentData.class);
        } catch (Exception e) {
            model = null;
        }

        // Never returns null: a missing or unreadable value becomes an empty BookingTreatmentData
        // with a null venue id and an empty list.
        return (model==null) ?
                new BookingTreatmentData() :
                model;
    }

    public void setBookingTreatmentData(Context context, Integer venueId, List<TrackingTreatmentStaffData> treatmentList) {
        AppPreferences preferences = new AppPreferences(context);
        // Overwrites the whole stored object. A null list is stored as empty because of the
        // BookingTreatmentData constructor.
        preferences.put(kBookingTreatmentData, gson.toJson(new BookingTreatmentData(venueId, treatmentList)));
    }

    public void setBookingTreatmentData(Context context, List<TrackingTreatmentStaffData> treatmentList) {
        setBookingTreatmentData(context, null, treatmentList);
    }

    public void clearBookingTreatmentData(Context context) {
        // This call resolves to the two-argument List overload, so the stored value becomes a null
        // venue id with an empty list.
        setBookingTreatmentData(context, null);
    }

    /**
     * Rebuilds the stored treatment list only when it does not already belong to venueId. Example:
     * with stored venue 5, a call with venueId 5 does nothing. A call with venueId 7, listing
     * treatments [10, 11] and a tracking entry mapping treatment 10 to staff 3 stores venue 7 with
     * entries (10, staff 3) and (11, null staff). If force is true, it stores venue 7 with an
     * empty list instead.
     */
    public void initBookingTreatmentData(Context context, Integer venueId, boolean force, List<TrackingTreatmentStaffData> trackingTreatmentStaffDataList ) {
        BookingTreatmentData bookingTreatmentData = getBookingTreatmentData(context);

        // A null venueId never matches, so calls without a venue always rebuild. They also store a
        // null venue, so the next such call rebuilds again.
        if(!bookingTreatmentData.isVenueId(venueId)) {
            ListingData listingData = DataCache.getInstance().getListingData(context);
            if(listingData!=null) {
                List<TrackingTreatmentStaffData> withoutStaff = new ArrayList<>();
                for(Integer treatmentId : listingData.getTreatmentsId()) {

                    Integer staffId = null;
                    if(trackingTreatmentStaffDataList!=null) {
                        // There is no break: if several tracking entries share a treatment id, the
                        // staff id of the last one wins. With no match, the staff id stays null.
                        for(TrackingTreatmentStaffData trackingTreatmentStaffData : trackingTreatmentStaffDataList) {
                            if(trackingTreatmentStaffData.getTreatmentId().equals(treatmentId)) {
                                staffId = trackingTreatmentStaffData.getStaffMemberId();
                            }
                        }
                    }

                    // The first constructor argument is always passed as null here.
                    withoutStaff.add(new TrackingTreatmentStaffData(null, treatmentId, staffId));
                }

                if(venueId!=null) {
                    setBookingTreatmentData(context, venueId, (force) ? new ArrayList<>() : withoutStaff);
                } else {
                    setBookingTreatmentData(context, withoutStaff);
                }
            } else {
                // Without cached listing data, the stored selection is reset rather than left
                // pointing at the previous venue.
                clearBookingTreatmentData(context);
            }
        }
    }

    /**
     * Returns null when parsing throws. The getters below follow the same pattern, each with its
     * own key and type.
     */
    public BookingResult getLastBookingResult(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        String json = preferences.getString(kLastBookingResult, "");

        BookingResult model = null;
        try {
            model = gson.fromJson(json, BookingResult.class);
        } catch (Exception e) {
            model = null;
        }

        return model;
    }

    /**
     * Null removes the key rather than storing a value; the other model setters below do the same.
     */
    public void setLastBookingResult(Context context, BookingResult model) {
        AppPreferences preferences = new AppPreferences(context);

        if(model!=null) {
            preferences.put(kLastBookingResult, gson.toJson(model));
        } else {
            preferences.remove(kLastBookingResult);
        }
    }

    public AppointmentsResult getLastAppointmentRecap(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        String json = preferences.getString(kLastAppointmentRecap, "");

        AppointmentsResult model = null;
        try {
            model = gson.fromJson(json, AppointmentsResult.class);
        } catch (Exception e) {
            model = null;
        }

        return model;
    }

    public void setLastAppointmentRecap(Context context, AppointmentsResult model) {
        AppPreferences preferences = new AppPreferences(context);

        if(model!=null) {
            preferences.put(kLastAppointmentRecap, gson.toJson(model));
        } else {
            preferences.remove(kLastAppointmentRecap);
        }
    }

    public List<Slot> getLastSlots(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        String json = preferences.getString(kLastSlots, "");
        // A TypeToken keeps the generic element type, which Gson needs to build Slot objects
        // instead of generic maps.
        Type type = new TypeToken<List<Slot>>() {}.getType();

        List<Slot> model = null;
        try {
            model = gson.fromJson(json, type);
        } catch (Exception e) {
            model = null;
        }

        return model;
    }

    public void setLastSlots(Context context, List<Slot> model) {
        AppPreferences preferences = new AppPreferences(context);

        if(model!=null) {
            preferences.put(kLastSlots, gson.toJson(model));
        } else {
            preferences.remove(kLastSlots);
        }
    }

    /**
     * Uses its own key, separate from kLastBookingResult, even though it stores the same
     * BookingResult type.
     */
    public BookingResult getLastBookingConfirmResult(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        String json = preferences.getString(kLastBookingConfirmResult, "");

        BookingResult model = null;
        try {
            model = gson.fromJson(json, BookingResult.class);
        } catch (Exception e) {
            model = null;
        }

        return model;
    }

    public void setLastBookingConfirmResult(Context context, BookingResult model) {
        AppPreferences preferences = new AppPreferences(context);

        if(model!=null) {
            preferences.put(kLastBookingConfirmResult, gson.toJson(model));
        } else {
            preferences.remove(kLastBookingConfirmResult);
        }
    }

    public PromotionUsabilitiesResult getLastPromotion(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        String json = preferences.getString(kLastPromotion, "");

        PromotionUsabilitiesResult model = null;
        try {
            model = gson.fromJson(json, PromotionUsabilitiesResult.class);
        } catch (Exception e) {
            model = null;
        }

        return model;
    }

    public void setLastPromotion(Context context, PromotionUsabilitiesResult model) {
        AppPreferences preferences = new AppPreferences(context);

        if(model!=null) {
            preferences.put(kLastPromotion, gson.toJson(model));
        } else {
            preferences.remove(kLastPromotion);
        }
    }

    public SingleVenueResult getLastSingleVenueResult(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        String json = preferences.getString(kLastSingleVenueResult, "");

        SingleVenueResult model = null;
        try {
            model = gson.fromJson(json, SingleVenueResult.class);
        } catch (Exception e) {
            model = null;
        }

        return model;
    }

    public void setLastSingleVenueResult(Context context, SingleVenueResult model) {
        AppPreferences preferences = new AppPreferences(context);

        if(model!=null) {
            preferences.put(kLastSingleVenueResult, gson.toJson(model));
        } else {
            preferences.remove(kLastSingleVenueResult);
        }
    }

    /**
     * Not persisted, unlike the neighbouring values; the getter and setter read and replace the
     * singleton field directly.
     */
    public TwoValues<OnlineCheckoutsGetResult, String> getLastOnlineCheckoutsGetResultAndCheckoutIdPaytpv() { return lastOnlineCheckoutsGetResultAndCheckoutIdPaytpv; }
    public void setLastOnlineCheckoutsGetResultAndCheckoutIdPaytpv(TwoValues<OnlineCheckoutsGetResult, String> model) { this.lastOnlineCheckoutsGetResultAndCheckoutIdPaytpv = model; }

    public int getLastBookingResultCode(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        // Returns 0 when no code has been stored.
        return preferences.getInt(kLastBookingResultCode, 0);
    }

    public void setLastBookingResultCode(Context context, int code) {
        AppPreferences preferences = new AppPreferences(context);
        preferences.put(kLastBookingResultCode, code);
    }

    /**
     * Memory-only flag that stays false until it is set.
     */
    public boolean isShouldShowContinueButtonInVenuePage() {
        return shouldShowContinueButtonInVenuePage;
    }
    public void setShouldShowContinueButtonInVenuePage(boolean shouldShowContinueButtonInVenuePage) {
        this.shouldShowContinueButtonInVenuePage = shouldShowContinueButtonInVenuePage;
    }

    public List<Integer> getListingTreatmentIdsTouched() {
        return listingTreatmentIdsTouched;
    }
    public void setListingTreatmentIdsTouched(List<Integer> listingTreatmentIdsTouched) {
        // The one-argument form also sets shouldOpenTouchedBooking to true.
        setListingTreatmentIdsTouched(listingTreatmentIdsTouched, true);
    }
    public void setListingTreatmentIdsTouched(List<Integer> listingTreatmentIdsTouched, boolean shouldOpenBookingDialog) {
        this.listingTreatmentIdsTouched = listingTreatmentIdsTouched;
        // Both fields are replaced together. The list reference is kept as given, so later changes
        // to the caller's list show through the getter.
        this.shouldOpenTouchedBooking = shouldOpenBookingDialog;
    }
    public boolean isShouldOpenTouchedBooking() {
        return shouldOpenTouchedBooking;
    }

    // endregion METHODS //////////////////////////////////////////////////////////////////////////////////////////////////
}
