package com.evvovel.appandroid.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.holder.ViewHolderFilterDetailSelection;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailValue;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataTextEditType;
import com.evvovel.appandroid.adapter.model.AdapterGenericActionCallElement;
import com.evvovel.appandroid.adapter.utils.AdapterDataActionCallSubject;
import com.evvovel.appandroid.adapter.utils.AdapterDataActionCallTransition;
import com.evvovel.appandroid.adapter.utils.DoNothingTransformation;
import com.evvovel.appandroid.adapter.utils.HeaderItemDecoration;
import com.evvovel.appandroid.adapter.utils.OnLoadMoreListener;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.DateUtils;
import com.evvovel.appandroid.utils.NumberUtils;
import com.evvovel.booking.net.RESTClient.model.AlgoliaPlace;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.model.appointments.Appointment;
import com.evvovel.common.model.singlevenue.treatments.StaffMember;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.text.DecimalFormat;

/**
 * Adapter that also supplies sticky headers through HeaderItemDecoration, and reports user actions
 * through the subjects below instead of listener interfaces.
 */
public class BaseStickyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements HeaderItemDecoration.StickyHeaderInterface {

    /**
     * PublishSubject only delivers clicks emitted after subscribing, so subscribers must attach
     * before the user can interact.
     */
    private final PublishSubject<AdapterDataGenericElement> onClickSubject = PublishSubject.create();
    private final PublishSubject<AdapterDataActionCallSubject<Void, AdapterDataActionHandler, AdapterDataActionCallTransition>>
            onClickSubjectTransition = PublishSubject.create();
    private final PublishSubject<AdapterDataGenericElement> onClickSecondarySubject = PublishSubject.create();
    private final PublishSubject<AdapterGenericActionCallElement> onClickSubjectAction = PublishSubject.create();
    /**
     * Used by setDistance: one decimal for short distances, no decimals ("#") for long ones.
     */
    private DecimalFormat decimalFormat1 = new DecimalFormat("0.0");
    private DecimalFormat decimalFormat2 = new DecimalFormat("#");
    private OnLoadMoreListener onLoadMoreListener;
    private Context mContext;
    private int uala_black;
    private int uala_grey;
    private int uala_green;
    private Typeface SFUILight;
    private Typeface SFUIRegular;
    private Typeface SFUISemibold;

    /**
     * AbsoluteSizeSpan(int) takes pixels, so these must hold the sp sizes already converted to
     * pixels.
     */
    private int sp18;
    private int sp14;
    private int sp16;
    private int sp15;

    private CharSequence getStaffMember(StaffMember itemData, boolean isSelected, String currencySymbol) {
        boolean hasCustomData = false;
        SpannableStringBuilder descrizione = new SpannableStringBuilder(itemData.getFirstName());
        // A null or empty last name adds nothing; otherwise only its initial and a dot are shown.
        if (itemData.getLastName() != null && !itemData.getLastName().equals("") && itemData.getLastName().length() > 0) {
            descrizione.append(" ").append(itemData.getLastName().substring(0, 1)).append(".");
        }
        // Everything from here on is the optional tail. For example, "Anna" with last name
        // "Bianchi", a custom duration and a custom price gives "Anna B. (<duration> - <price>)",
        // and this index is 7.
        int indexBeginGrey = descrizione.length();
        // The name size is set before the tail is appended; SPAN_EXCLUSIVE_EXCLUSIVE does not
        // stretch over text added at the end, so the tail does not inherit it.
        descrizione.setSpan(new AbsoluteSizeSpan(sp18), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (itemData.getCustomDuration() != null) {
            hasCustomData = true;
            descrizione.append(" (");
            descrizione.append(DateUtils.getTreatmentDurationString(itemData.getCustomDuration()));
        }

        if (itemData.getCustomPrice() != null) {
            // The first custom value opens the parenthesis and later ones are joined with " - ",
            // so the closing ")" below appears only when something was opened.
            if (hasCustomData) {
                descrizione.append(" - ");
            } else {
                hasCustomData = true;
                descrizione.append(" (");
            }
            descrizione.append(NumberUtils.getCurrency(itemData.getCustomPrice(), currencySymbol));
        }

        if (hasCustomData) {
            descrizione.append(")");
        }

        if (isSelected) {
            descrizione.setSpan(new ForegroundColorSpan(uala_green), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descrizione.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Black covers only the name; the tail is greyed further down. When selected, the
            // whole text is green and stays green.
            descrizione.setSpan(new ForegroundColorSpan(uala_black), 0, indexBeginGrey, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descrizione.setSpan(new CustomTypefaceSpan("", SFUILight), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The smaller size and the grey only cover the parenthesised tail; with no custom duration
        // or price the tail is empty and the whole text stays at the name size.
        if (indexBeginGrey != descrizione.length()) {
            descrizione.setSpan(new AbsoluteSizeSpan(sp14), indexBeginGrey, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!isSelected) {
                descrizione.setSpan(new ForegroundColorSpan(uala_grey), indexBeginGrey, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return descrizione;
    }

    private CharSequence getStaffMember(String itemData, boolean isSelected) {
        SpannableStringBuilder descrizione = new SpannableStringBuilder(itemData);
        descrizione.setSpan(new AbsoluteSizeSpan(sp18), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isSelected) {
            descrizione.setSpan(new ForegroundColorSpan(uala_green), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descrizione.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            descrizione.setSpan(new ForegroundColorSpan(uala_black), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descrizione.setSpan(new CustomTypefaceSpan("", SFUILight), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return descrizione;
    }

    private SpannableStringBuilder getStaffTreatment(Appointment itemData) {
        SpannableStringBuilder descrizione = new SpannableStringBuilder(itemData.getData().getStaffMemberTreatment().getName());
        descrizione.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descrizione.setSpan(new AbsoluteSizeSpan(sp16), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descrizione.setSpan(new ForegroundColorSpan(uala_black), 0, descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        descrizione.append(mContext.getString(R.string.booking_fragment_confirm_withstaff));
        descrizione.append(itemData.getData().getStaffMember().getFirstName());

        // These spans start at the end of the treatment name, so they style only the appended
        // staff text. The name's own spans were set before appending and do not grow to cover it.
        descrizione.setSpan(new CustomTypefaceSpan("", SFUIRegular), itemData.getData().getStaffMemberTreatment().getName().length(), descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descrizione.setSpan(new AbsoluteSizeSpan(sp15), itemData.getData().getStaffMemberTreatment().getName().length(), descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descrizione.setSpan(new ForegroundColorSpan(uala_grey), itemData.getData().getStaffMemberTreatment().getName().length(), descrizione.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return descrizione;
    }


    private void setTextInputAndTransformation(AdapterDataTextEditType textEditType, EditText etSingle) {
        switch (textEditType) {
            case TEXT:
                etSingle.setInputType(InputType.TYPE_CLASS_TEXT);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
            case TEXT_MULTI_LINE:
                etSingle.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
            case PASSWORD:
                // Switching to a password input type also switches the field to a monospace
                // typeface, so the current typeface is saved and put back afterwards.
                Typeface typeface = etSingle.getTypeface();
                etSingle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etSingle.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etSingle.setTypeface(typeface);
                break;
            case PHONE:
                etSingle.setInputType(InputType.TYPE_CLASS_PHONE);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
            case NUMBER:
                etSingle.setInputType(InputType.TYPE_CLASS_NUMBER);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
            case EMAIL:
                etSingle.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
            case CREDIT_CARD:
                // Card numbers use the phone keypad, which gives digits plus separator keys.
                etSingle.setInputType(InputType.TYPE_CLASS_PHONE);
                etSingle.setTransformationMethod(new DoNothingTransformation());
                break;
        }
    }

    private void setFilterDetailText(ViewHolderFilterDetailSelection holderFilterSelection, String text, AdapterDataFilterDetailValue filterDetailSelectable) {
        // Both views always carry the same text; selection only decides which one is visible.
        holderFilterSelection.textSelected.setText(text);
        holderFilterSelection.textNotSelected.setText(text);
        if (filterDetailSelectable.getSelected()) {
            holderFilterSelection.textSelected.setVisibility(View.VISIBLE);
            holderFilterSelection.textNotSelected.setVisibility(View.GONE);
        } else {
            holderFilterSelection.textSelected.setVisibility(View.GONE);
            holderFilterSelection.textNotSelected.setVisibility(View.VISIBLE);
        }
    }

    private void setFilterDetailText(ViewHolderFilterDetailSelection holderFilterSelection, int text, AdapterDataFilterDetailValue filterDetailSelectable) {
        holderFilterSelection.textSelected.setText(text);
        holderFilterSelection.textNotSelected.setText(text);
        if (filterDetailSelectable.getSelected()) {
            holderFilterSelection.textSelected.setVisibility(View.VISIBLE);
            holderFilterSelection.textNotSelected.setVisibility(View.GONE);
        } else {
            holderFilterSelection.textSelected.setVisibility(View.GONE);
            holderFilterSelection.textNotSelected.setVisibility(View.VISIBLE);
        }
    }

    private void setFilterDetailIcon(ViewHolderFilterDetailSelection holderFilterSelection, AdapterDataFilterDetailValue filterDetailSelectable) {
        holderFilterSelection.icon.setImageResource(filterDetailSelectable.getSelected() ? R.drawable.filter_selected : R.drawable.filter_not_selected);
    }

    private void setDistance(View content, TextView tvDistance, Double lat, Double lng) {
        if (lat != null && lng != null) {
            boolean visible = false;
            // Without location permission or a last known fix, there is nothing to measure from
            // and the distance row is hidden.
            if (GpsKb.hasGpsPermission(mContext) && GpsKb.lastLocation != null) {
                double latDistance = SphericalUtil.computeDistanceBetween(
                        GpsKb.lastLocation, new LatLng(lat, lng)) / 1000;
                // The distance is in metres, divided here to kilometres. Below 100 km it shows one
                // decimal, above that whole numbers, for example 12340 m gives "12.3" and 150400 m
                // gives "150".
                tvDistance.setText(((latDistance < 100) ? decimalFormat1 : decimalFormat2).format(latDistance));
                visible = true;
            }
            content.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            content.setVisibility(View.GONE);
        }
    }


    private void setDistance(LinearLayout content, TextView tvDistance, Double lat, Double lng, AlgoliaPlace city, AvailableAreasCallResult intent) {
        try {
            if (lat != null && lng != null) {
                // With no area and no city, the user's own position is the reference; otherwise
                // the chosen area or city is used and no location permission is needed.
                if (intent == null && city == null) {
                    boolean visible = false;
                    if (GpsKb.hasGpsPermission(mContext) && GpsKb.lastLocation != null) {
                        double latDistance = SphericalUtil.computeDistanceBetween(
                                GpsKb.lastLocation, new LatLng(lat, lng)) / 1000;
                        tvDistance.setText(((latDistance < 100) ? decimalFormat1 : decimalFormat2).format(latDistance));
                        visible = true;
                    }
                    content.setVisibility(visible ? View.VISIBLE : View.GONE);
                } else {
                    if (intent != null) {
                        double latDistance = SphericalUtil.computeDistanceBetween(
                                new LatLng(intent.getCoords().getLatitude(), intent.getCoords().getLongitude()),
                                new LatLng(lat, lng)) / 1000;
                        tvDistance.setText(((latDistance < 100) ? decimalFormat1 : decimalFormat2).format(latDistance));
                        content.setVisibility(View.VISIBLE);
                    }
                    // When both an area and a city are given, the city is computed last, so its
                    // distance is the one left in the view.
                    if (city != null) {
                        double latDistance = SphericalUtil.computeDistanceBetween(
                                new LatLng(city.getLat(), city.getLng()),
                                new LatLng(lat, lng)) / 1000;
                        tvDistance.setText(((latDistance < 100) ? decimalFormat1 : decimalFormat2).format(latDistance));
                        content.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                content.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            content.setVisibility(View.GONE);
        }
    }

    private void setTextAlignment(TextView textView, int alignment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // textAlignment is available from API 17; let it follow the gravity set below.
            textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

        }
        // Gravity is applied on every API level; on older ones it is the only alignment in effect.
        textView.setGravity(alignment);
    }

    /**
     * Exposed as Observable so callers only subscribe; the adapter stays the only emitter.
     */
    public Observable<AdapterDataGenericElement> getPositionClicks() {
        return onClickSubject;
    }

    public Observable<AdapterDataGenericElement> getSecondaryPositionClicks() {
        return onClickSecondarySubject;
    }

    public Observable<AdapterGenericActionCallElement> getOnClickSubjectAction() {
        return onClickSubjectAction;
    }

    public Observable<AdapterDataActionCallSubject<Void, AdapterDataActionHandler, AdapterDataActionCallTransition>> getOnClickSubjectTransition() {
        return onClickSubjectTransition;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
