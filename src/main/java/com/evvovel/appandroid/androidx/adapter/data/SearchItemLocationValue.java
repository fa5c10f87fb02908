/*
 * Pairs an AvailableAreasCallResult with a list of Range values for one search location row; both
 * references are stored without copying, so later changes to the list show through getRangeList.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import com.evvovel.appandroid.data.utils.Range;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;

import java.util.List;

public class SearchItemLocationValue {
    private final AvailableAreasCallResult availableAreasCallResult;
    private final List<Range> rangeList;

    public SearchItemLocationValue(AvailableAreasCallResult availableAreasCallResult, List<Range> rangeList) {
        this.availableAreasCallResult = availableAreasCallResult;
        this.rangeList = rangeList;
    }

    public AvailableAreasCallResult getAvailableAreasCallResult() {
        return availableAreasCallResult;
    }

    public List<Range> getRangeList() {
        return rangeList;
    }
}
