/*
 * Loads the user's points transactions once, when the view is set up, keeps the result in a field
 * and rebuilds the list rows from it. A null result is handled as a failure, and either outcome is
 * dropped if the fragment is no longer added. The rows are an info card, the points total, a title
 * and one item per transaction, in that order, and then the adapter is told the whole list
 * changed.
 */
package com.evvovel.appandroid.fragment;

import android.view.View;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataHappyBoxInfo;
import com.evvovel.appandroid.adapter.model.AdapterDataHappyBoxItem;
import com.evvovel.appandroid.adapter.model.AdapterDataHappyBoxPoints;
import com.evvovel.appandroid.adapter.model.AdapterDataHappyBoxTitle;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.PointsTransaction;
import com.evvovel.appandroid.net.RESTClient.model.result.PointsTransactionsResult;

/**
 * The Happy Box history, opened from the account page's points card: what a gift costs (its link
 * opens the programme's page), the user's points, and one row per points transaction, earned or
 * spent (GET account/points_transactions.json).
 */
public class HappyboxFragment extends AdapterDataGenericFragment {

    /**
     * Null until the request succeeds; while it is null, populateData shows no rows.
     */
    private PointsTransactionsResult points;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_happybox;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        APIClientManager.getInstance(context).pointsTransactions(new ResultsListener<PointsTransactionsResult>() {
            @Override
            public void onSuccess(PointsTransactionsResult data) {
                // A null body takes the same error path as a failed request.
                if (data == null) {
                    onFailure(null);
                } else if (isAdded()) {
                    points = data;
                    populateData();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (isAdded()) {
                    SysKb.errorSubject.onNext(getString(R.string.problemi_di_comunicazione));
                }
            }
        });
    }

    @Override
    protected void populateData() {
        // Cleared first, so a second call does not duplicate the rows.
        mList.clear();
        if (points != null) {
            // The info row's action opens the programme url through the handler it is given; it
            // returns null because no result is needed.
            mList.add(new AdapterDataHappyBoxInfo(points, (handler, element) -> {
                handler.openUrl(getString(R.string.happybox_url));
                return null;
            }));
            mList.add(new AdapterDataHappyBoxPoints(points));
            mList.add(new AdapterDataHappyBoxTitle());
            for (PointsTransaction transaction : points.getPointsTransactions()) {
                mList.add(new AdapterDataHappyBoxItem(transaction));
            }
        }
        // A full refresh is used because the whole list was rebuilt.
        adapter.notifyDataSetChanged();
    }
}
