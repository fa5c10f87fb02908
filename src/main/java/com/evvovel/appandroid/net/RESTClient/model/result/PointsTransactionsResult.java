package com.evvovel.appandroid.net.RESTClient.model.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Loyalty points of the user: confirmed points, points a prize costs, and points still missing
 * (counting all points, or confirmed ones only), with the transactions they come from.
 */
public class PointsTransactionsResult {

    @SerializedName("confirmed_points")
    @Expose
    private Integer confirmedPoints;
    @SerializedName("points_for_prize")
    @Expose
    private Integer pointsForPrize;
    @SerializedName("points_to_prize")
    @Expose
    private Integer pointsToPrize;
    @SerializedName("points_to_prize_confirmed")
    @Expose
    private Integer pointsToPrizeConfirmed;
    @SerializedName("points_transactions")
    @Expose
    private List<PointsTransaction> pointsTransactions;

    public Integer getConfirmedPoints() {
        return confirmedPoints;
    }

    public Integer getPointsForPrize() {
        return pointsForPrize;
    }

    public Integer getPointsToPrize() {
        return pointsToPrize;
    }

    public Integer getPointsToPrizeConfirmed() {
        return pointsToPrizeConfirmed;
    }

    public List<PointsTransaction> getPointsTransactions() {
        return pointsTransactions;
    }
}
