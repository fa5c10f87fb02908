/*
 * Pairs a venues call result with its total and per-page counts. mergeWith appends the other
 * result's venues to this result's venue list in place and returns a new wrapper around the same
 * result object, taking the newer counts.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.wrapper;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallResult;

public class VenuesCallResultWithInfo {

    private VenuesCallResult mVenuesCallResult;
    private String mXTotal;
    private String mXPerPage;

    public VenuesCallResultWithInfo(VenuesCallResult venuesCallResult, String xTotal, String xPerPage) {
        mVenuesCallResult = venuesCallResult;
        mXTotal = xTotal;
        mXPerPage = xPerPage;
    }

    public VenuesCallResult getVenuesCallResult() {
        return mVenuesCallResult;
    }

    public String getXTotal() {
        return mXTotal;
    }

    public String getXPerPage() {
        return mXPerPage;
    }

    public VenuesCallResultWithInfo mergeWith(VenuesCallResultWithInfo venuesCallResultWithInfo){
        // Both wrappers need a non-null result and venue list, and this venue list must accept
        // additions.
        mVenuesCallResult.getVenues().addAll(venuesCallResultWithInfo.getVenuesCallResult().getVenues());
        return new VenuesCallResultWithInfo(mVenuesCallResult,venuesCallResultWithInfo.getXTotal(),venuesCallResultWithInfo.getXPerPage());
    }
}
