package com.evvovel.appandroid.net.RESTClient.model.result;

import com.evvovel.common.model.singlevenue.treatments.Promotion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a promo code check: whether the code can be used and, if so, its promotion.
 */
public class PromotionUsabilitiesResult {

    @SerializedName("valid")
    @Expose
    private boolean valid;
    @SerializedName("promotion")
    @Expose
    private Promotion promotion;

    public PromotionUsabilitiesResult(boolean valid) {
        this.valid = valid;
    }

    public boolean getValid() {
        return valid;
    }

    public Promotion getPromotion() {
        return promotion;
    }
}
