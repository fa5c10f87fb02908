package com.evvovel.booking.net.RESTClient.model.result.marketingPromotions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A marketing promotion of a venue. Its type is bundle_discount, prepaid_credit or
 * subscription_bundle.
 */
public class GetMarketingPromotionsResult {

    @SerializedName("marketing_promotion_type")
    @Expose
    private String marketingPromotionType;

    public String getMarketingPromotionType() {
        return marketingPromotionType;
    }
}
