package com.evvovel.booking.androidx.fragment.booking.data;

import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;

import java.util.Date;
import java.util.List;

/**
 * What the booking flow opens with: the venue, its treatments, the wished date (null for none),
 * where it was opened from, the treatment to start with (null for none) and the venue's marketing
 * promotions split by type (null when they were not loaded).
 */
public class Booking2020Args {
    private final SingleVenueResult venue;
    private final List<VenueTreatment> venueTreatments;
    private final Date when;
    private final boolean fromFavorites;
    private final VenueTreatment selectedVenueTreatment;
    private final boolean openSelectedVenueTreatment;
    private final List<GetMarketingPromotionsResult> bundleDiscounts;
    private final List<GetMarketingPromotionsResult> prepaidCredits;
    private final List<GetMarketingPromotionsResult> subscriptionBundles;

    public Booking2020Args(SingleVenueResult venue, List<VenueTreatment> venueTreatments, Date when, boolean fromFavorites, VenueTreatment selectedVenueTreatment, boolean openSelectedVenueTreatment, List<GetMarketingPromotionsResult> bundleDiscounts, List<GetMarketingPromotionsResult> prepaidCredits, List<GetMarketingPromotionsResult> subscriptionBundles) {
        this.venue = venue;
        this.venueTreatments = venueTreatments;
        this.when = when;
        this.fromFavorites = fromFavorites;
        this.selectedVenueTreatment = selectedVenueTreatment;
        this.openSelectedVenueTreatment = openSelectedVenueTreatment;
        this.bundleDiscounts = bundleDiscounts;
        this.prepaidCredits = prepaidCredits;
        this.subscriptionBundles = subscriptionBundles;
    }

    public SingleVenueResult getVenue() {
        return venue;
    }

    public List<VenueTreatment> getVenueTreatments() {
        return venueTreatments;
    }

    public Date getWhen() {
        return when;
    }

    public boolean isFromFavorites() {
        return fromFavorites;
    }
}
