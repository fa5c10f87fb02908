/*
 * Shows a list of listing filters (promotions, online, order, and zone, franchise and brand when
 * the main listing includes them). Each filter edits a temporary filter state held in DataCache,
 * and each change re-runs the venues query so the search button can show the new result count.
 * initView picks the listing, wires the reset, close and search buttons, and subscribes to two
 * DataCache update subjects that both trigger reload. newSearch stores each response as
 * ListingDataTemp2, and search promotes that into ListingDataTemp while close leaves without it.
 * Both subscriptions are disposed in onDestroy.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.loopeer.shadow.ShadowView;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterBrand;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterFranchise;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterOnline;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterOrder;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterPromotions;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterSeparator;
import com.evvovel.appandroid.adapter.model.AdapterDataFilterZone;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.kb.GpsKb;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.time.FastDateFormat;

public class FilterFragment extends AdapterDataGenericFragment {
    private View resetActiveButton;
    private View resetInactiveButton;
    private ShadowView searchContainer;
    private Button searchButton;
    private FrameLayout closeButton;
    private BounceCircles bounceCircles;
    /**
     * Subscription to DataCache's filter data update subject, kept only so onDestroy can dispose
     * it.
     */
    private Disposable onFilterDataUpdateSubject;
    private Disposable onListingDataTempUpdateDisposable;

    /**
     * Listing whose result count the search button shows. It is chosen in loadCacheData, then
     * replaced by ListingDataTemp2 or ListingDataTemp in reloadNoPopulateData and after each
     * successful newSearch.
     */
    private ListingData listingData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Must run first because everything below reads listingData. When no listing is cached,
        // loadCacheData has already navigated back, and the return below skips wiring the views.
        loadCacheData();

        if (listingData == null) {
            return;
        }

        resetActiveButton = view.findViewById(R.id.fragment_filter_reset_button_active);
        resetInactiveButton = view.findViewById(R.id.fragment_filter_reset_button_inactive);
        resetActiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the temp filters, rebuilds the rows so they show the defaults, then
                // queries again so the count on the button matches.
                DataCache.getInstance().resetFilteredDataTemp();
                populateData();
                newSearch();
            }
        });
        closeButton = view.findViewById(R.id.fragment_filter_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without promoting ListingDataTemp2 into ListingDataTemp, unlike the
                // search button, after DataCache restores the filter state.
                DataCache.getInstance().restoreFilterDataTempToFilterData();
                goBack();
            }
        });

        searchContainer = view.findViewById(R.id.fragment_filter_search_container);

        searchButton = view.findViewById(R.id.fragment_filter_search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the edits: saves the temp filters and makes the latest query result the
                // temp listing used after going back.
                DataCache.getInstance().saveFilteredDataTemp();
                DataCache.getInstance().setListingDataTemp(DataCache.getInstance().getListingDataTemp2());

                goBack();
            }
        });

        bounceCircles = view.findViewById(R.id.fragment_filter_search_loading);

        // Label is the vedi string, the total, then the singular string only when the total text
        // equals "1" ignoring case. For example, a total of "12" picks saloni.
        String msg = getString(R.string.vedi) + " " + listingData.getVenuesCallResultWithInfo().getXTotal() + " " + getString(listingData.getVenuesCallResultWithInfo().getXTotal().equalsIgnoreCase("1") ? R.string.salone : R.string.saloni);
        searchButton.setText(msg);


        // Any update of the temp listing or of the filter data refreshes the label and rebuilds
        // the rows. The getContext check skips events that arrive while the fragment has no
        // context.
        onListingDataTempUpdateDisposable = DataCache.getInstance().getOnListingDataTempUpdateSubject().subscribe(new Consumer<DataCache.DataUpdateReason>() {
            @Override
            public void accept(DataCache.DataUpdateReason dataUpdateReason) throws Exception {
                if (getContext() != null) {
                    reload();
                }
            }
        });

        onFilterDataUpdateSubject = DataCache.getInstance().getOnFilterDataUpdateSubject().subscribe(new Consumer<DataCache.DataUpdateReason>() {
            @Override
            public void accept(DataCache.DataUpdateReason dataUpdateReason) throws Exception {
                if (getContext() != null) {
                    reload();
                }

            }
        });

        // Order matters here, because setResetButton and reloadNoPopulateData use the views
        // assigned above.
        setResetButton();

        sendAnalytics();

        // Rewrites the label set above, using ListingDataTemp2 when an earlier query left one and
        // ListingDataTemp otherwise.
        reloadNoPopulateData();
    }

    private void sendAnalytics() {
        Properties sp = new Properties();
        // Geoloc is true only when location permission is granted and location services are
        // enabled.
        sp.put("Geoloc", GpsKb.hasGpsPermission(context) && GpsKb.isLocationEnabled(context));

        // CALL SEGMENT
        Analytics.with(context).screen("Filters_Listing", sp);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_filter;
    }

    @Override
    protected void populateData() {
        // Whether the zone, franchise and brand rows appear depends on the main listing data, not
        // on the temp query results.
        ListingData tableData = DataCache.getInstance().getListingData(context);

        // Rows are rebuilt from scratch on each call, so switches and chosen values follow the
        // current temp filter.
        mList.clear();

        // A switch shows as on when its temp filter value is non-null. Its callback stores the
        // element's value in the temp filter and queries again.
        mList.add(new AdapterDataFilterPromotions(DataCache.getInstance().getFilterDataTemp().getWithPromotions() != null, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler holder, AdapterDataGenericElement element) {
                DataCache.getInstance().getFilterDataTemp().setWithPromotions(((AdapterDataFilterPromotions) element).getValue());

                newSearch();

                return null;
            }
        }));

        mList.add(new AdapterDataFilterSeparator());

        mList.add(new AdapterDataFilterOnline(DataCache.getInstance().getFilterDataTemp().getOnlyOnline() != null, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler holder, AdapterDataGenericElement element) {
                DataCache.getInstance().getFilterDataTemp().setOnlyOnline(((AdapterDataFilterOnline) element).getValue());

                newSearch();

                return null;
            }
        }));

        mList.add(new AdapterDataFilterSeparator());
        mList.add(new AdapterDataPadding(28));

        // The order, zone, franchise and brand rows open the filter detail fragment as a modal,
        // and ARG_TYPE tells it which list to edit. Their texts come from the temp filter.
        mList.add(new AdapterDataFilterOrder(getString(DataCache.getInstance().getFilterDataTemp().getOrderText()), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler holder, AdapterDataGenericElement element) {
                Bundle b = new Bundle();
                b.putString("title", FragmentTitle.listing_filter_detail.name());
                b.putSerializable("ARG_TYPE", FilterDetailFragment.FilterDetailType.order);
                modalFragment(R.id.filterDetailFragment, b);

                return null;
            }
        }));

        mList.add(new AdapterDataFilterSeparator());

        // hasSeparator adds a separator after the zone row and after the franchise row only when
        // that row was added. For example, with zones and brands but no franchises, the rows after
        // the order separator are padding, zone, separator, padding, brand.
        boolean hasSeparator = false;

        if (tableData != null && tableData.getVenuesCallResult() != null && tableData.getVenuesCallResult().getZones() != null && tableData.getVenuesCallResult().getZones().size() > 0) {
            mList.add(new AdapterDataPadding(28));

            mList.add(new AdapterDataFilterZone(DataCache.getInstance().getFilterDataTemp().getZoneText(context), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                @Override
                public Void call(AdapterDataActionHandler holder, AdapterDataGenericElement element) {
                    Bundle b = new Bundle();
                    b.putString("title", FragmentTitle.listing_filter_detail.name());
                    b.putSerializable("ARG_TYPE", FilterDetailFragment.FilterDetailType.zone);
                    modalFragment(R.id.filterDetailFragment, b);

                    return null;
                }
            }));

            hasSeparator = true;
        }

        if (hasSeparator) {
            mList.add(new AdapterDataFilterSeparator());
            // Cleared so the franchise block alone decides whether a separator follows it.
            hasSeparator = false;
        }

        if (tableData != null && tableData.getVenuesCallResult() != null && tableData.getVenuesCallResult().getFranchises() != null && tableData.getVenuesCallResult().getFranchises().size() > 0) {
            hasSeparator = true;
            mList.add(new AdapterDataPadding(28));

            mList.add(new AdapterDataFilterFranchise( DataCache.getInstance().getFilterDataTemp().getFranchiseText(context), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                @Override
                public Void call(AdapterDataActionHandler holder, AdapterDataGenericElement element) {
                    Bundle b = new Bundle();
                    b.putString("title", FragmentTitle.listing_filter_detail.name());
                    b.putSerializable("ARG_TYPE", FilterDetailFragment.FilterDetailType.franchise);
                    modalFragment(R.id.filterDetailFragment, b);

                    return null;
                }
            }));
        }

        if (hasSeparator) {
            mList.add(new AdapterDataFilterSeparator());
        }

        if (tableData != null && tableData.getVenuesCallResult() != null && tableData.getVenuesCallResult().getBrands() != null && tableData.getVenuesCallResult().getBrands().size() > 0) {
            mList.add(new AdapterDataPadding(28));

            mList.add(new AdapterDataFilterBrand( DataCache.getInstance().getFilterDataTemp().getBrandText(context), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                @Override
                public Void call(AdapterDataActionHandler holder, AdapterDataGenericElement element) {
                    Bundle b = new Bundle();
                    b.putString("title", FragmentTitle.listing_filter_detail.name());
                    b.putSerializable("ARG_TYPE", FilterDetailFragment.FilterDetailType.brand);
                    modalFragment(R.id.filterDetailFragment, b);

                    return null;
                }
            }));
        }


        // These two padding rows always close the list, whatever rows were added above.
        mList.add(new AdapterDataPadding(28));
        mList.add(new AdapterDataPadding(50));

        // Needed because mList was cleared and refilled in place.
        adapter.notifyDataSetChanged();
    }

    private void setResetButton() {
        // Exactly one of the two reset views is visible; the inactive one shows while the temp
        // filter is at its defaults.
        if (DataCache.getInstance().getFilterDataTemp().isDefault()) {
            resetInactiveButton.setVisibility(View.VISIBLE);
            resetActiveButton.setVisibility(View.INVISIBLE);
        } else {
            resetInactiveButton.setVisibility(View.INVISIBLE);
            resetActiveButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-runs the venues query with listingData's area, treatments, date and time range, but with
     * the current temp filters. The search button stays hidden behind the loading circles until
     * the call returns.
     */
    private void newSearch() {
        setResetButton();

        FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd");

        searchButton.setVisibility(View.INVISIBLE);
        bounceCircles.setVisibility(View.VISIBLE);
        bounceCircles.startAnimation();

        // Location arguments: with an area, its name is sent and no coordinates. Without an area,
        // the Algolia place coordinates are sent, or GpsKb.lastLocation when there is no place
        // either.
        APIClientManager.getInstance(context).venues(
                listingData.getArea() != null ? listingData.getArea().getName() : null,
                listingData.getTreatmentsId(),
                0,
                listingData.getArea() == null ? listingData.getAlgoliaPlace() == null ? GpsKb.lastLocation : listingData.getAlgoliaPlace().getLatLng() : null,
                listingData.getWhen() != null ? fastDateFormat.format(listingData.getWhen()) : null,
                DataCache.getInstance().getFilterDataTemp(),
                listingData.getFromTime(),
                listingData.getToTime(),

                new ResultsListener<VenuesCallResultWithInfo>() {
                    @Override
                    public void onSuccess(VenuesCallResultWithInfo data) {
                        FragmentActivity activity = getActivity();

                        // The response can arrive after the fragment was removed. In that case the
                        // result is dropped instead of touching views and resources with no
                        // activity.
                        if (!isAdded() || activity == null) {
                            return;
                        }

                        ListingData tableData = DataCache.getInstance().getListingData(context);

                        // Wraps the new result with the main listing's treatments token, date,
                        // area, place and time range. It is stored as ListingDataTemp2 so the
                        // search button can promote it.
                        DataCache.getInstance().setListingDataTemp2(new ListingData(data, tableData.getTreatmentsToken(), tableData.getWhen(), tableData.getArea(), tableData.getAlgoliaPlace(), tableData.getFromTime(), tableData.getToTime()));

                        listingData = DataCache.getInstance().getListingDataTemp2();

                        searchButton.setVisibility(View.VISIBLE);
                        bounceCircles.setVisibility(View.INVISIBLE);
                        bounceCircles.stopAnimation();

                        String msg = getString(R.string.vedi) + " " + listingData.getVenuesCallResultWithInfo().getXTotal() + " " + getString(listingData.getVenuesCallResultWithInfo().getXTotal().equalsIgnoreCase("1") ? R.string.salone : R.string.saloni);

                        searchButton.setText(msg);
                    }

                    @Override
                    public void onFailure(Throwable reason) {
                        // On failure the previous count label is kept; only the loading state
                        // ends.
                        adapter.setLoaded();

                        searchButton.setVisibility(View.VISIBLE);
                        bounceCircles.setVisibility(View.INVISIBLE);
                        bounceCircles.stopAnimation();
                    }
                });
    }

    private void loadCacheData() {
        // With non-default applied filters, the filtered temp listing is shown; otherwise the main
        // listing is shown.
        if (!DataCache.getInstance().getFilterData().isDefault()) {
            listingData = DataCache.getInstance().getListingDataTemp(context);
        } else {
            listingData = DataCache.getInstance().getListingData(context);
        }

        // With nothing to filter, the screen is left at once; initView checks the same null and
        // stops.
        if (listingData == null) {
            goBack();
        }
    }

    private void reload() {
        // Label first, then the rows are rebuilt from the current temp filter.
        reloadNoPopulateData();
        populateData();
    }

    private void reloadNoPopulateData() {
        setResetButton();

        // Prefers the latest query result and falls back to the temp listing.
        if (DataCache.getInstance().getListingDataTemp2() != null) {
            listingData = DataCache.getInstance().getListingDataTemp2();
        } else {
            listingData = DataCache.getInstance().getListingDataTemp(context);
        }

        String msg = getString(R.string.vedi) + " " + listingData.getVenuesCallResultWithInfo().getXTotal() + " " + getString(listingData.getVenuesCallResultWithInfo().getXTotal().equalsIgnoreCase("1") ? R.string.salone : R.string.saloni);

        searchButton.setText(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both subscriptions call reload, so they are ended here to stop updates reaching a
        // destroyed fragment.
        if (onListingDataTempUpdateDisposable != null) {
            onListingDataTempUpdateDisposable.dispose();
        }

        if (onFilterDataUpdateSubject != null) {
            onFilterDataUpdateSubject.dispose();
        }
    }
}
