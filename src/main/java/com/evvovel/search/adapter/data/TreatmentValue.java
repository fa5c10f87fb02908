/*
 * Holds one treatment row: the treatment result, the query it matched and the row's click
 * listener.
 */
package com.evvovel.search.adapter.data;

import android.view.View;

import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

public class TreatmentValue {
    private final String query;

    private final TreatmentsCallResult treatment;

    private final View.OnClickListener onClickListener;

    /**
     * Without a query, the stored query is the empty string rather than null, so rows built here
     * need no null check on getQuery.
     */
    public TreatmentValue(TreatmentsCallResult treatment, View.OnClickListener onClickListener) {
        this("", treatment, onClickListener);
    }

    public TreatmentValue(String query, TreatmentsCallResult treatment, View.OnClickListener onClickListener) {
        this.query = query;
        this.treatment = treatment;
        this.onClickListener = onClickListener;
    }

    public String getQuery() {
        return query;
    }

    public TreatmentsCallResult getTreatment() {
        return treatment;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
