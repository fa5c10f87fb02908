package com.evvovel.appandroid.fragment;

import android.os.Bundle;
import android.view.View;

import com.livefront.bridge.Bridge;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataAppointmentTreatmentSeparator;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataLanguage;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataPaymentMethod;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailDay;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueInfoText;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueInfoTitle;
import com.evvovel.appandroid.utils.DateUtils;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.TimeTable;

import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a venue's info page as a flat list of adapter items from the SingleVenueResult passed in
 * ARG_VENUE. The sections are opening days, featured products, payment methods, languages and
 * description. The venue is taken from arguments once in onCreate and is then kept across
 * recreation by Bridge. populateData rebuilds mList from scratch each time and notifies the
 * adapter. Optional sections appear only when they have content, and separator items go only
 * between sections that are actually shown.
 */
public class VenueInfoFragment extends AdapterDataGenericFragment {

    public static final String ARG_VENUE = "ARG_VENUE";
    /**
     * populateData reads it with no null check, so it must come from arguments or restored state
     * before data is populated.
     */
    @State SingleVenueResult mVenue;

    private View closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bridge.restoreInstanceState(this, savedInstanceState);
        // Arguments are consumed once and cleared, so a later onCreate with the same Bundle keeps
        // the restored venue.
        if(getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
            mVenue = getArguments().getParcelable(ARG_VENUE);
            getArguments().clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_venue_info;
    }

    @Override
    protected void initView(View mainView) {
        super.initView(mainView);
        closeButton = mainView.findViewById(R.id.fragment_venue_info_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    @Override
    protected void populateData() {
        // Cleared first so that calling this again does not duplicate rows.
        mList.clear();

        List<AdapterDataGenericElement> newList = new ArrayList<>();

        // Padding
        newList.add(new AdapterDataPadding(25));


        // TimeTable title
        newList.add(new AdapterDataVenueInfoTitle(getString(R.string.element_venuedetails_timetable_title)));
        final List<AdapterDataGenericElement> timeTableList = new ArrayList<>();
        DateUtils.YesterdayTodayTomorrow currentYesterdayTodayTomorrow = DateUtils.getYTTDaysFor(DateUtils.getCurrentDayOfWeek());

        for(TimeTable currentTimeTable : mVenue.getTimeTable()) {
            timeTableList.add(new AdapterDataPadding(19));
            // Each day is preceded by padding. The flag marks the row whose day equals today.
            timeTableList.add(new AdapterDataVenueDetailDay(currentTimeTable, currentTimeTable.getDay().equals(currentYesterdayTodayTomorrow.getToday()), true));
        }

        // Moves the first two items to the end. For example, [P,D1,P,D2,...,P,D7] becomes
        // [P,D2,...,P,D7,P,D1], so the first timetable entry is shown last.
        Collections.rotate(timeTableList, -2);

        // Added after the rotation so the bottom padding stays at the end.
        timeTableList.add(new AdapterDataPadding(25));
        newList.addAll(timeTableList);
        newList.add(new AdapterDataAppointmentTreatmentSeparator());
        // Records whether an optional section has already been added, so the next one knows to put
        // a separator before itself.
        boolean addSeparator = false;

        if(mVenue.getFeaturedProducts() != null && !mVenue.getFeaturedProducts().equals("")) {
            newList.add(new AdapterDataPadding(30));
            newList.add(new AdapterDataVenueInfoTitle(getString(R.string.element_venuedetails_moreinfo_products_title)));
            newList.add(new AdapterDataPadding(20));
            newList.add(new AdapterDataVenueInfoText(mVenue.getFeaturedProducts()));
            newList.add(new AdapterDataPadding(37.5));
            addSeparator = true;
        }

        final List<AdapterDataGenericElement> paymentMethodList = new ArrayList<>();
        if(mVenue.getAcceptedPaymentMethods() != null && mVenue.getAcceptedPaymentMethods().size() > 0) {

            boolean currencyAdded = false;
            boolean creditCardAdded = false;
            // Collapses methods into at most two chips. Any "cash", in any case, gives one cash
            // chip, and any other value gives one card chip, in order of first appearance. For
            // example, ["card","CASH","visa"] gives card, gap, cash.
            for (String paymentMethodId : mVenue.getAcceptedPaymentMethods()) {
                if(paymentMethodId.toLowerCase().equals("cash")) {
                    if(!currencyAdded) {
                        // The gap is inserted only between chips, never before the first one.
                        if(paymentMethodList.size() > 0) {
                            // Aggiungi un itemSeparator
                            paymentMethodList.add(new AdapterDataPadding(21, true));
                        }
                        paymentMethodList.add(new AdapterDataPaymentMethod(true, true));
                        currencyAdded = true;
                    }
                }
                else {
                    if(!creditCardAdded) {
                        if(paymentMethodList.size() > 0) {
                            // Aggiungi un itemSeparator
                            paymentMethodList.add(new AdapterDataPadding(21, true));
                        }
                        paymentMethodList.add(new AdapterDataPaymentMethod(false, true));
                        creditCardAdded = true;
                    }
                }
            }
        }

        if(paymentMethodList.size() > 0) {
            if(addSeparator) {
                newList.add(new AdapterDataAppointmentTreatmentSeparator());
            }
            else {
                addSeparator = true;
            }
            // Edge padding at both ends of the horizontal strip.
            paymentMethodList.add(0, new AdapterDataPadding(30, true));
            paymentMethodList.add(new AdapterDataPadding(30, true));

            newList.add(new AdapterDataPadding(30));
            newList.add(new AdapterDataVenueInfoTitle(getString(R.string.pagamenti_accettati)));
            newList.add(new AdapterDataPadding(20));
            newList.add(new AdapterDataHorizontalRecyclerView(this, paymentMethodList, false));
            newList.add(new AdapterDataPadding(30));
        }

        final List<AdapterDataGenericElement> languageList = new ArrayList<>();
        if(mVenue.getAcceptedLanguages() != null && mVenue.getAcceptedLanguages().size() > 0) {
            for (String language : mVenue.getAcceptedLanguages()) {
                // Codes are upper-cased and each is followed by a gap. The last gap is then
                // removed, so ["it","en"] becomes IT, gap, EN.
                languageList.add(new AdapterDataLanguage(language.toUpperCase()));
                languageList.add(new AdapterDataPadding(10.5, true));
            }
            languageList.remove(languageList.size() -1);
        }

        if(languageList.size() > 0) {
            if(addSeparator) {
                newList.add(new AdapterDataAppointmentTreatmentSeparator());
            }
            else {
                addSeparator = true;
            }
            languageList.add(0, new AdapterDataPadding(30, true));
            languageList.add(new AdapterDataPadding(30, true));

            newList.add(new AdapterDataPadding(30));
            newList.add(new AdapterDataVenueInfoTitle(getString(R.string.element_venuedetails_moreinfo_lang_title)));
            newList.add(new AdapterDataPadding(20));
            newList.add(new AdapterDataHorizontalRecyclerView(this, languageList, false));
            newList.add(new AdapterDataPadding(30));
        }


        // Description is the last section, so addSeparator needs no further update here.
        if(mVenue.getDescription() != null && !mVenue.getDescription().equals("")) {
            if (addSeparator) {
                newList.add(new AdapterDataAppointmentTreatmentSeparator());
            }
            newList.add(new AdapterDataPadding(30));
            newList.add(new AdapterDataVenueInfoTitle(getString(R.string.descrizione)));
            newList.add(new AdapterDataPadding(20));
            newList.add(new AdapterDataVenueInfoText(mVenue.getDescription()));
            newList.add(new AdapterDataPadding(37.5));
        }

        // All rows are added in one step after the list is fully built, followed by a single full
        // refresh.
        mList.addAll(newList);
        adapter.notifyDataSetChanged();
    }
}
