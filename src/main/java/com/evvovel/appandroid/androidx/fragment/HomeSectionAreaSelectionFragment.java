/*
 * Shows a bottom-sheet list for choosing where to search for a home section's treatments. The list
 * has a "here" row that uses GPS and one row for each area of the section. A choice runs a venues
 * search with the section's treatment ids, stores the result as listing data in DataCache and
 * dismisses the sheet. isClose records whether the dismissal followed a successful search, which
 * makes onDismiss report onDismiss instead of onClose. The section arrives as an argument, is
 * copied to a @State field and is persisted with Bridge.
 */
package com.evvovel.appandroid.androidx.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.livefront.bridge.Bridge;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.SearchItemLocationValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataHereLocation;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSearchItemLocation;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSmallTitle;
import com.evvovel.appandroid.androidx.fragment.support.AppBottomSheetDialogMListFragment;
import com.evvovel.appandroid.androidx.support.NoTextProgressDialog;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.FilterData;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.Area;
import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.HomeSectionResult;
import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.Treatment;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallCoords;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import icepick.State;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;
import it.matteocorradin.tsupportlibrary.adapter.utils.OnClickListenerWithValue;

import java.util.ArrayList;
import java.util.List;

public class HomeSectionAreaSelectionFragment extends AppBottomSheetDialogMListFragment {

    /**
     * Stays true until a search succeeds, and decides which listener callback onDismiss fires.
     */
    private boolean isClose = true;

    public static final String ARG_HOME_SECTION = "ARG_HOME_SECTION";

    @State
    HomeSectionResult homeSectionResult;

    public static HomeSectionAreaSelectionFragment newInstance(HomeSectionResult homeSectionResult) {
        HomeSectionAreaSelectionFragment fragment = new HomeSectionAreaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_HOME_SECTION, homeSectionResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bridge.restoreInstanceState(this, savedInstanceState);
        // Reads only non-empty arguments; without them the restored field stays, or it is null and
        // the list shows only padding.
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
            homeSectionResult = getArguments().getParcelable(ARG_HOME_SECTION);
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
        return R.layout.fragment_home_section_area_selection;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        updateList();
    }

    /**
     * Builds the list in order: padding, title, "here" row, one row per area, padding.
     */
    @Override
    protected List<AdapterDataGenericElement> getList() {
        List<AdapterDataGenericElement> list = new ArrayList<>();

        list.add(new AdapterDataPadding(20));

        HomeSectionResult homeSectionResult = this.homeSectionResult;
        if (homeSectionResult != null) {
            // getTitle must be non-null here, since it is upper-cased directly.
            list.add(new AdapterDataSmallTitle(homeSectionResult.getTitle().toUpperCase()));
            list.add(new AdapterDataHereLocation(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedNearArea();
                }
            }));
            for (Area area : homeSectionResult.getAreas()) {
                // Each area is converted into the AvailableAreasCallResult form that selectedArea
                // and ListingData take. The final local is captured per row, so each click passes
                // its own area.
                final AvailableAreasCallResult availableArea = new AvailableAreasCallResult();

                AvailableAreasCallCoords coords = new AvailableAreasCallCoords();
                coords.setGeoLocationRadius(area.getGeoLocationRadius());
                coords.setLatitude(area.getLatitude());
                coords.setLongitude(area.getLongitude());
                availableArea.setCoords(coords);
                availableArea.setFormattedName(area.getFormattedName());
                availableArea.setName(area.getName());
                availableArea.setSlug(area.getSlug());
                list.add(new AdapterDataSearchItemLocation(new SearchItemLocationValue(availableArea, null), new OnClickListenerWithValue<SearchItemLocationValue>() {
                    @Override
                    public void onClick(View v) {
                        selectedArea(availableArea);
                    }
                }));
            }
        }

        list.add(new AdapterDataPadding(20));
        return list;
    }

    private void selectedNearArea() {
        if (getContext() == null) {
            return;
        }
        // With permission, a null area means searching near GpsKb.lastLocation. Without it,
        // requestGps is called and no search starts.
        if (GpsKb.hasGpsPermission(getContext())) {
            selectedArea(null);
        } else {
            requestGps();
        }
    }

    /**
     * A null value means "near me"; any other value is a named area from the list.
     */
    private void selectedArea(final AvailableAreasCallResult value) {
        if (getContext() == null) {
            return;
        }
        final NoTextProgressDialog dialog = NoTextProgressDialog.show(getContext(), null, null);
        // Builds two parallel lists from the section's treatments: ids for the request, and
        // id-plus-name tokens for ListingData.
        List<Integer> mTreatmentsIdList = new ArrayList<>();
        final List<TreatmentsCallResult> mTreatmentsToken = new ArrayList<>();
        // homeSectionResult is non-null here, because the rows that lead here are built only when
        // it is.
        for (Treatment treatment : homeSectionResult.getTreatments()){
            TreatmentsCallResult treatmentsCallResult = new TreatmentsCallResult();
            treatmentsCallResult.setName(treatment.getName());
            treatmentsCallResult.setId(treatment.getId());
            mTreatmentsToken.add(treatmentsCallResult);
            mTreatmentsIdList.add(treatment.getId());
        }
        // A named area sends its name and no location; "near me" sends a null name and the last
        // known location, with a fresh FilterData.
        APIClientManager.getInstance(getContext()).venues(value == null ? null : value.getName(), mTreatmentsIdList, 0, value == null ? GpsKb.lastLocation : null, null, new FilterData(), null, null, new ResultsListener<VenuesCallResultWithInfo>() {
            @Override
            public void onSuccess(VenuesCallResultWithInfo listerVenuesWithInfo) {
                FragmentActivity activity = getActivity();
                // Stops without touching the cache when the fragment is no longer attached.
                if (!isAdded() || activity == null) {
                    return;
                }
                // Clears earlier filtered data before storing the new listing, so the new results
                // start unfiltered.
                DataCache.getInstance().resetAllFilteredData();
                DataCache.getInstance().setListingData(getContext(), new ListingData(listerVenuesWithInfo, mTreatmentsToken, null, value, null, null, null));
                dialog.dismiss();

                // Set before dismiss, so onDismiss reports a completed selection rather than a
                // close.
                isClose = false;
                // Any exception from dismiss is swallowed; the listing data is already stored by
                // then.
                try {
                    dismiss();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                dialog.dismiss();
                networkFailure();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal ends here; isClose chooses onClose for a plain close and onDismiss after
        // a successful search.
        dismissAllowingStateLoss();
        if (listener != null) {
            if (isClose) {
                listener.onClose();
            } else {
                listener.onDismiss();
            }
        }
    }

    /**
     * Shared failure path that publishes the communication-error string, skipped when the fragment
     * is detached.
     */
    private void networkFailure() {
        if (getContext() == null) {
            return;
        }
        String errorString = getContext().getString(R.string.problemi_di_comunicazione);
        SysKb.errorSubject.onNext(errorString);
    }
}
