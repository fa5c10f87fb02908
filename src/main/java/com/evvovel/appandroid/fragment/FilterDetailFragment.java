/*
 * Shows a list of choices for one filter field (sort order, zone, franchise or brand) and lets the
 * user re-run a venue search with the changed filter before committing it. The listing data comes
 * from DataCache in loadCacheData, and populateData turns it into adapter rows. Picking a row
 * writes the value into the temporary filter held by DataCache, and newSearch then fetches fresh
 * results into listingDataTemp2 and updates the count on the search button. The search button
 * commits with saveFilteredDataTemp, while close and back call refreshFilteredDataTemp instead.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.loopeer.shadow.ShadowView;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailBrand;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailBrandHeader;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailFranchise;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailFranchiseHeader;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailOrder;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailOrderHeader;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailValue;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailZone;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterDetailZoneHeader;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterSeparator;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.FilterData;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.NewAvailableZone;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallBrand;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallFranchise;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallZone;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.common.kb.GpsKb;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;

public class FilterDetailFragment extends AdapterDataGenericFragment {
    /**
     * Chooses which branch of populateData builds the list and so which filter field this screen
     * edits.
     */
    public enum FilterDetailType {order, zone, franchise, brand}

    /**
     * Bundle key under which the FilterDetailType is passed; its text differs from the constant's
     * name, so callers must use the constant.
     */
    public static final String ARG_FROM_LISTING = "ARG_TYPE";

    private FilterDetailType type;
    /**
     * Result set being filtered; newSearch replaces it with each fresh search, so the button count
     * always reflects the latest filter.
     */
    private ListingData listingData;
    private View closeButton;
    private ShadowView searchContainer;
    private Button searchButton;
    private BounceCircles bounceCircles;
    /**
     * Stays null until newAvailableZones succeeds, and the zone branch of populateData checks for
     * that case.
     */
    private List<NewAvailableZone> zones;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // With no arguments, type is left unset.
            type = (FilterDetailType) getArguments().getSerializable(ARG_FROM_LISTING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before super.onCreateView so initView can read listingData; when nothing is
        // cached, no view is created.
        loadCacheData();
        if (listingData == null) return null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_filter_detail;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        closeButton = view.findViewById(R.id.fragment_filter_detail_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and back both call refreshFilteredDataTemp, while only the search button
                // calls saveFilteredDataTemp, so only that path keeps the edited temp filter.
                DataCache.getInstance().refreshFilteredDataTemp();
                goBack();
            }
        });

        searchContainer = view.findViewById(R.id.fragment_filter_detail_search_container);
        searchButton = view.findViewById(R.id.fragment_filter_detail_search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the edit: saves the temp filter, promotes the listing from the last
                // search here (temp2) to listingDataTemp, then calls goBack twice, so it goes back
                // two steps instead of one.
                DataCache.getInstance().saveFilteredDataTemp();
                DataCache.getInstance().setListingDataTemp(DataCache.getInstance().getListingDataTemp2());
                goBack();
                goBack();
            }
        });
        bounceCircles = view.findViewById(R.id.fragment_filter_detail_search_loading);

        // Label is vedi, the total and a noun; the total is a string, so a total of "1" picks
        // R.string.salone and "12" picks R.string.saloni.
        String buttonText = "";
        buttonText += getString(R.string.vedi) + " ";
        buttonText += listingData.getVenuesCallResultWithInfo().getXTotal() + " ";
        buttonText += getString(listingData.getVenuesCallResultWithInfo().getXTotal().equalsIgnoreCase("1") ? R.string.salone : R.string.saloni);
        searchButton.setText(buttonText);

        // The zone list is fetched each time the view is set up and the rows are rebuilt on
        // success; on failure nothing happens here and zones stays null.
        APIClientManager.getInstance(context).newAvailableZones(new ResultsListener<List<NewAvailableZone>>() {
            @Override
            public void onSuccess(List<NewAvailableZone> result) {
                zones = result;
                populateData();
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Discards filter edits the same way the close button does, after the base class has
        // handled the back press.
        super.onBackPressed();
        DataCache.getInstance().refreshFilteredDataTemp();
    }

    @Override
    protected void populateData() {
        // Cleared first so that rebuilding after the zone fetch does not duplicate rows.
        mList.clear();
        boolean isFirst = true;

        switch (type) {
            case order:
                mList.add(new AdapterDataFilterDetailOrderHeader());
                for (FilterData.Order order : FilterData.Order.values()) {
                    // Separators go only between items, never before the first: three orders give
                    // order, separator, order, separator, order.
                    if (!isFirst) mList.add(new AdapterDataFilterSeparator());
                    isFirst = false;
                    // Row is marked selected when it equals the order currently in the temp
                    // filter.
                    mList.add(new AdapterDataFilterDetailOrder(new AdapterDataFilterDetailValue<FilterData.Order>(order, DataCache.getInstance().getFilterDataTemp().getOrder().equals(order))));
                }
                break;
            case zone:
                mList.add(new AdapterDataFilterDetailZoneHeader());

                if (zones != null) {
                    // Show every available zone of the areas present in the current results
                    List<VenuesCallZone> finalZones = new ArrayList<>();
                    List<String> areaNames = new ArrayList<>();
                    // Gathers the areas in the current results with no duplicates: zones in areas
                    // A, A, B give [A, B]. Every available-zone group whose area is A or B then
                    // adds all of its zones, including zones with no results.
                    for (VenuesCallZone z : listingData.getVenuesCallResult().getZones()) {
                        if (!areaNames.contains(z.getArea())) areaNames.add(z.getArea());
                    }
                    for (NewAvailableZone availableZone : zones) {
                        if (areaNames.contains(availableZone.getArea())) {
                            finalZones.addAll(availableZone.getZones());
                        }
                    }
                    isFirst = true;
                    for (VenuesCallZone zone : finalZones) {
                        if (!isFirst) mList.add(new AdapterDataFilterSeparator());
                        isFirst = false;
                        mList.add(new AdapterDataFilterDetailZone(new AdapterDataFilterDetailValue<>(zone, DataCache.getInstance().getFilterDataTemp().isZoneEqualTo(zone))));
                    }
                } else {
                    isFirst = true;
                    for (VenuesCallZone zone : listingData.getVenuesCallResult().getZones()) {
                        if (!isFirst) mList.add(new AdapterDataFilterSeparator());
                        isFirst = false;
                        mList.add(new AdapterDataFilterDetailZone(new AdapterDataFilterDetailValue<>(zone, DataCache.getInstance().getFilterDataTemp().isZoneEqualTo(zone))));
                    }
                }

                // The extra "void" choice is selected when no zone is set. Its separator is always
                // added, even straight after the header when no zones were listed.
                mList.add(new AdapterDataFilterSeparator());
                mList.add(new AdapterDataFilterDetailZone(new AdapterDataFilterDetailValue<>(new FilterData.VenuesCallZoneVoid(context), DataCache.getInstance().getFilterDataTemp().getZone() == null)));
                break;
            case franchise:
                mList.add(new AdapterDataFilterDetailFranchiseHeader());
                isFirst = true;
                for (VenuesCallFranchise franchise : listingData.getVenuesCallResult().getFranchises()) {
                    if (!isFirst) mList.add(new AdapterDataFilterSeparator());
                    isFirst = false;
                    mList.add(new AdapterDataFilterDetailFranchise(new AdapterDataFilterDetailValue<>(franchise, DataCache.getInstance().getFilterDataTemp().isFranchiseEqualTo(franchise))));
                }
                mList.add(new AdapterDataFilterSeparator());
                mList.add(new AdapterDataFilterDetailFranchise(new AdapterDataFilterDetailValue<>(new FilterData.VenuesCallFranchiseVoid(context), DataCache.getInstance().getFilterDataTemp().getFranchise() == null)));
                break;
            case brand:
                mList.add(new AdapterDataFilterDetailBrandHeader());
                isFirst = true;
                for (VenuesCallBrand brand : listingData.getVenuesCallResult().getBrands()) {
                    if (!isFirst) mList.add(new AdapterDataFilterSeparator());
                    isFirst = false;
                    mList.add(new AdapterDataFilterDetailBrand(new AdapterDataFilterDetailValue<>(brand, DataCache.getInstance().getFilterDataTemp().isBrandEqualTo(brand))));
                }
                mList.add(new AdapterDataFilterSeparator());
                mList.add(new AdapterDataFilterDetailBrand(new AdapterDataFilterDetailValue<>(new FilterData.VenuesCallBrandVoid(context), DataCache.getInstance().getFilterDataTemp().getBrand() == null)));
                break;
        }

        // Two trailing spacer rows, of 28 and 50, are added after every type's list.
        mList.add(new AdapterDataPadding(28));
        mList.add(new AdapterDataPadding(50));
        // Rows are rebuilt in place, so the adapter has to be told the whole data set changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectedFilterDetailValue(Object value) {
        // The checks are separate ifs on the runtime type, and newSearch runs even when the value
        // matches none of them.
        if (value instanceof FilterData.Order) DataCache.getInstance().getFilterDataTemp().setOrder((FilterData.Order) value);
        if (value instanceof VenuesCallZone) DataCache.getInstance().getFilterDataTemp().setZone((VenuesCallZone) value);
        if (value instanceof VenuesCallFranchise) DataCache.getInstance().getFilterDataTemp().setFranchise((VenuesCallFranchise) value);
        if (value instanceof VenuesCallBrand) DataCache.getInstance().getFilterDataTemp().setBrand((VenuesCallBrand) value);

        newSearch();
    }

    private void newSearch() {
        // Dates go to the venues call as, for example, 2024-03-09.
        FastDateFormat dfVenues = FastDateFormat.getInstance("yyyy-MM-dd");

        // The button is hidden while the loading circles run, so it cannot be pressed while a
        // search is in flight.
        searchButton.setVisibility(View.INVISIBLE);
        bounceCircles.setVisibility(View.VISIBLE);
        bounceCircles.startAnimation();

        // When an area is set, its name is sent and the location is null. Otherwise the area name
        // is null and the location is the place's LatLng, or GpsKb.lastLocation when there is no
        // place either.
        APIClientManager.getInstance(context).venues(
                listingData.getArea() != null ? listingData.getArea().getName() : null,
                listingData.getTreatmentsId(),
                0,
                listingData.getArea() == null ? listingData.getAlgoliaPlace() == null ? GpsKb.lastLocation : listingData.getAlgoliaPlace().getLatLng() : null,
                listingData.getWhen() != null ? dfVenues.format(listingData.getWhen()) : null,
                DataCache.getInstance().getFilterDataTemp(),
                listingData.getFromTime(),
                listingData.getToTime(),
                new ResultsListener<VenuesCallResultWithInfo>() {
                    @Override
                    public void onSuccess(VenuesCallResultWithInfo result) {
                        FragmentActivity activity = getActivity();
                        // The reply can arrive after the fragment is gone, so views and getString
                        // are only touched while it is added and has an activity.
                        if (isAdded() && activity != null) {
                            // Only the result is new; the treatments token, date, area, place and
                            // time range are copied from DataCache.getListingData(context), not
                            // from the listingData field.
                            DataCache.getInstance().setListingDataTemp2(new ListingData(result, DataCache.getInstance().getListingData(context).getTreatmentsToken(), DataCache.getInstance().getListingData(context).getWhen(), DataCache.getInstance().getListingData(context).getArea(), DataCache.getInstance().getListingData(context).getAlgoliaPlace(), DataCache.getInstance().getListingData(context).getFromTime(), DataCache.getInstance().getListingData(context).getToTime()));
                            // The field follows temp2, so the button count comes from the new
                            // result, and loadCacheData picks the same data again if the view is
                            // recreated.
                            listingData = DataCache.getInstance().getListingDataTemp2();

                            searchButton.setVisibility(View.VISIBLE);
                            bounceCircles.setVisibility(View.INVISIBLE);
                            bounceCircles.stopAnimation();

                            String buttonText = "";
                            buttonText += getString(R.string.vedi) + " ";
                            buttonText += listingData.getVenuesCallResultWithInfo().getXTotal() + " ";
                            buttonText += getString(listingData.getVenuesCallResultWithInfo().getXTotal().equalsIgnoreCase("1") ? R.string.salone : R.string.saloni);
                            searchButton.setText(buttonText);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // On failure the button and loading state are restored, and listingData
                        // and the label keep the previous search.
                        adapter.setLoaded();
                        searchButton.setVisibility(View.VISIBLE);
                        bounceCircles.setVisibility(View.INVISIBLE);
                        bounceCircles.stopAnimation();
                    }
                });
    }

    private void loadCacheData() {
        // Prefers temp2, the listing from the last search run on this screen and not yet
        // committed, over the committed listingDataTemp.
        if (DataCache.getInstance().getListingDataTemp2() != null) {
            listingData = DataCache.getInstance().getListingDataTemp2();
        } else {
            listingData = DataCache.getInstance().getListingDataTemp(context);
        }
        // With no cached listing, navigation goes back and onCreateView then returns null.
        if (listingData == null) goBack();
    }

}
