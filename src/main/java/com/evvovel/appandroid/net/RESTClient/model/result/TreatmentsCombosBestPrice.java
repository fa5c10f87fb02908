package com.evvovel.appandroid.net.RESTClient.model.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One of the best prices a listed venue offers for the searched treatments: its name, the
 * treatments it covers, the full and the discounted price, the discount as a fraction (0.2 for
 * 20%) and the customers it needs at least.
 */
public class TreatmentsCombosBestPrice {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("treatments_ids")
    @Expose
    private List<Integer> treatmentsIds;
    @SerializedName("original_price")
    @Expose
    private Double originalPrice;
    @SerializedName("best_price")
    @Expose
    private Double bestPrice;
    @SerializedName("discount_percent_amount")
    @Expose
    private Double discountPercentAmount;
    @SerializedName("min_customers_count")
    @Expose
    private Integer minCustomersCount;

    public String getName() {
        return name;
    }

    public List<Integer> getTreatmentsIds() {
        return treatmentsIds;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getBestPrice() {
        return bestPrice;
    }

    public Double getDiscountPercentAmount() {
        return discountPercentAmount;
    }

    public Integer getMinCustomersCount() {
        return minCustomersCount;
    }
}
