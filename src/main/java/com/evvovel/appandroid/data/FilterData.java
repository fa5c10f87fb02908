/*
 * Mutable set of venue-listing filters: zone, franchise, brand, sort order, online-only, typology,
 * an app-link flag and promotions. Null means "no filter" for every optional field. The Void
 * subclasses stand for the "all" choice in pickers, and their setters turn them into null, while
 * the Boolean flags are stored only as true or null. That keeps isDefault a set of null checks,
 * and DataCache deep-copies the object as JSON.
 */
package com.evvovel.appandroid.data;

import android.content.Context;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallBrand;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallFranchise;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallZone;

public class FilterData {

    /**
     * Placeholder for "all zones", labelled through formattedName, the field getZoneText reads;
     * setZone never stores it.
     */
    public static class VenuesCallZoneVoid extends VenuesCallZone {

        public VenuesCallZoneVoid(Context context) {
            setFormattedName(context.getString(R.string.tutte_le_zone));
        }
    }

    /**
     * Placeholder for "all" franchises; setFranchise stores null in its place.
     */
    public static class VenuesCallFranchiseVoid extends VenuesCallFranchise {

        public VenuesCallFranchiseVoid(Context context) {
            setName(context.getString(R.string.tutti));
        }
    }

    public static class VenuesCallBrandVoid extends VenuesCallBrand {

        public VenuesCallBrandVoid(Context context) {
            setName(context.getString(R.string.tutti));
        }
    }

    private VenuesCallZone zone;

    private VenuesCallFranchise franchise;

    private VenuesCallBrand brand;

    /**
     * Default order; isDefault treats any other order as a changed filter.
     */
    private Order order = Order.relevance_desc;

    private Boolean onlyOnline;

    private String typology;

    /**
     * A true value also makes isDefault return false.
     */
    private boolean fromAppLink = false;
    private Boolean withPromotions;

    public String getTypology() {
        return typology;
    }

    public void setTypology(String typology) {
        this.typology = typology;
    }




    public boolean isFromAppLink() {
        return fromAppLink;
    }

    public void setFromAppLink(boolean fromAppLink) {
        this.fromAppLink = fromAppLink;
    }

    public Boolean getWithPromotions() {
        return withPromotions;
    }

    /**
     * false is stored as null, so false and never-set look the same to isDefault; only true is
     * kept.
     */
    public void setWithPromotions(Boolean withPromotions) {
        if (!withPromotions) {
            this.withPromotions = null;
        } else {
            this.withPromotions = true;
        }
    }

    /**
     * Without a zone, this shows the same "all zones" text that VenuesCallZoneVoid uses.
     */
    public String getZoneText(Context context) {
        if (getZone() != null) {
            return getZone().getFormattedName();
        }
        return context.getString(R.string.tutte_le_zone);
    }

    public String getFranchiseText(Context context) {
        if (getFranchise() != null) {
            return getFranchise().getName();
        }
        return context.getString(R.string.tutti);
    }

    public String getBrandText(Context context) {
        if (getBrand() != null) {
            return getBrand().getName();
        }
        return context.getString(R.string.tutti);
    }

    /**
     * Maps the order to a string resource id using the same table as Order.getOrderText.
     * relevance_desc is labelled with R.string.average_rating_desc, and 0 is returned when no case
     * matches.
     */
    public int getOrderText() {
        switch (getOrder()) {
            case price_asc:
                return R.string.price_asc;
            case price_desc:
                return R.string.price_desc;
            case distance_asc:
                return R.string.distance_asc;
            case distance_desc:
                return R.string.distance_desc;
            case wilson_score_desc:
                return R.string.wilson_score_desc;
            case relevance_desc:
                return R.string.average_rating_desc;
        }
        return 0;
    }

    /**
     * True only when the order is relevance_desc, fromAppLink is false, and zone, franchise,
     * brand, typology and both Boolean flags are null.
     */
    public boolean isDefault() {
        return (getOrder() == Order.relevance_desc &&
                brand == null && zone == null && franchise == null && onlyOnline == null && typology == null && !fromAppLink && withPromotions == null);
    }


    public VenuesCallZone getZone() {
        return zone;
    }

    /**
     * Either a VenuesCallZoneVoid or null clears the zone filter.
     */
    public void setZone(VenuesCallZone zone) {
        if (zone instanceof VenuesCallZoneVoid) {
            this.zone = null;
        } else {
            this.zone = zone;
        }
    }

    public VenuesCallFranchise getFranchise() {
        return franchise;
    }

    public void setFranchise(VenuesCallFranchise franchise) {
        if (franchise instanceof VenuesCallFranchiseVoid) {
            this.franchise = null;
        } else {
            this.franchise = franchise;
        }
    }

    public VenuesCallBrand getBrand() {
        return brand;
    }

    public void setBrand(VenuesCallBrand brand) {
        if (brand instanceof VenuesCallBrandVoid) {
            this.brand = null;
        } else {
            this.brand = brand;
        }
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Boolean getOnlyOnline() {
        return onlyOnline;
    }

    public void setOnlyOnline(Boolean onlyOnline) {
        if (!onlyOnline) {
            this.onlyOnline = null;
        } else {
            this.onlyOnline = true;
        }
    }

    public enum Order {
        relevance_desc,
        price_asc,
        price_desc,
        distance_asc,
        distance_desc,
        wilson_score_desc;


        public int getOrderText() {
            switch (this) {
                case price_asc:
                    return R.string.price_asc;
                case price_desc:
                    return R.string.price_desc;
                case distance_asc:
                    return R.string.distance_asc;
                case distance_desc:
                    return R.string.distance_desc;
                case wilson_score_desc:
                    return R.string.wilson_score_desc;
                case relevance_desc:
                    return R.string.average_rating_desc;
            }
            return 0;
        }
    }

    /**
     * False whenever either side is null, so the "all" choice never matches; otherwise this uses
     * the equals of VenuesCallFranchise. The zone and brand checks below follow the same rule.
     */
    public boolean isFranchiseEqualTo (VenuesCallFranchise franchise) {
        return (getFranchise() != null && franchise != null &&  getFranchise().equals(franchise));
    }

    public boolean isZoneEqualTo (VenuesCallZone zone) {
        return (getZone() != null && zone != null &&  getZone().equals(zone));
    }

    public boolean isBrandEqualTo (VenuesCallBrand brand) {
        return (getBrand() != null && brand != null &&  getBrand().equals(brand));
    }
}
