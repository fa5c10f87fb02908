/*
 * Holds the data for one search area row: a result from either the available-areas call or a place
 * search, the typed query and the row's click listener. The two-source constructors leave the
 * other source null, so a reader tells the kinds apart by which getter returns non-null.
 */
package com.evvovel.search.adapter.data;

import android.view.View;

import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.search.model.GooglePlacesSearch;

public class SearchAreaItemValue {

    private final AvailableAreasCallResult availableAreasCallResult;

    private final GooglePlacesSearch googlePlacesSearch;

    private final View.OnClickListener onClickListener;

    private final String query;

    public SearchAreaItemValue(AvailableAreasCallResult availableAreasCallResult, String query, View.OnClickListener onClickListener) {
        this(availableAreasCallResult, null, query, onClickListener);
    }

    public SearchAreaItemValue(GooglePlacesSearch googlePlacesSearch, String query, View.OnClickListener onClickListener) {
        this(null, googlePlacesSearch, query, onClickListener);
    }

    /**
     * Sets both sources as given, so both or neither may be present when this constructor is
     * called directly.
     */
    public SearchAreaItemValue(AvailableAreasCallResult availableAreasCallResult, GooglePlacesSearch googlePlacesSearch, String query, View.OnClickListener onClickListener) {
        this.availableAreasCallResult = availableAreasCallResult;
        this.googlePlacesSearch = googlePlacesSearch;
        this.query = query;
        this.onClickListener = onClickListener;
    }

    public AvailableAreasCallResult getAvailableAreasCallResult() {
        return availableAreasCallResult;
    }

    public GooglePlacesSearch getGooglePlacesSearch() {
        return googlePlacesSearch;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getQuery() {
        return query;
    }
}
