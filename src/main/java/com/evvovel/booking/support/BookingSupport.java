/*
 * Chains three asynchronous calls, each made from the callback of the previous one: the venue,
 * then its treatments, then its marketing promotions. Only after all three succeed does open run
 * on the fragment. Open writes the visit to the history, resets the shared bottom-sheet selection
 * and stores the venue, treatments and sorted promotions in Glue. Then it navigates to the booking
 * graph. Any failure stops the chain at that step, and the listener hears a single result.
 */
package com.evvovel.booking.support;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import com.evvovel.appandroid.R;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.androidx.fragment.booking.data.BottomSheetGlue;
import com.evvovel.booking.fragment.glue.Glue;
import com.evvovel.booking.kb.tracker.Tracker;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.booking.kb.tracker.data.TrackingType;
import com.evvovel.booking.net.RESTClient.APIClientManager;
import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.booking.support.model.StartBookingParameter;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.common.net.ResultsListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point into the booking flow from the other modules. It loads the venue, its treatments
 * and its marketing promotions, records the visit in the history, hands the booking arguments to
 * Glue and opens the booking graph. The listener hears onSuccess once the graph is opened and
 * onFailure when a step fails; a reply without a body counts as a failure.
 */
public class BookingSupport {

    /**
     * The context is read when the call starts, so the fragment should be attached; open checks
     * again once the replies are back.
     */
    public static void startWith(final Fragment fragment, final StartBookingParameter parameter, final ResultsListener<Void> listener) {
        final Context context = fragment.getContext();
        final APIClientManager apiClientManager = APIClientManager.getInstance(context);
        apiClientManager.venue(parameter.getVenueId(), new ResultsListener<SingleVenueResult>() {
            @Override
            public void onSuccess(final SingleVenueResult venue) {
                // A non-2xx reply arrives here with a null body and is turned into a failure that
                // names the venue id.
                if (venue == null) {
                    listener.onFailure(new IOException("venue " + parameter.getVenueId() + " not loaded"));
                    return;
                }
                apiClientManager.venueTreatments(parameter.getVenueId(), new ResultsListener<List<VenueTreatment>>() {
                    @Override
                    public void onSuccess(final List<VenueTreatment> venueTreatments) {
                        if (venueTreatments == null) {
                            listener.onFailure(new IOException("treatments of venue " + parameter.getVenueId() + " not loaded"));
                            return;
                        }
                        // Promotions are requested with the id from the loaded venue rather than
                        // the string in the parameter.
                        apiClientManager.getMarketingPromotions(venue.getId(), new ResultsListener<List<GetMarketingPromotionsResult>>() {
                            @Override
                            public void onSuccess(List<GetMarketingPromotionsResult> promotions) {
                                // A null promotions list, for example after an error status, still
                                // opens the booking; open then passes empty lists.
                                open(fragment, venue, venueTreatments, promotions, listener);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                listener.onFailure(error);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        listener.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onFailure(error);
            }
        });
    }

    private static void open(Fragment fragment, SingleVenueResult venue, List<VenueTreatment> venueTreatments, List<GetMarketingPromotionsResult> promotions, ResultsListener<Void> listener) {
        // The fragment can be gone by the time the calls return; then nothing is opened.
        Context context = fragment.getContext();
        // Navigating needs an attached fragment; without this check findNavController would be
        // called on a detached fragment.
        if (!fragment.isAdded() || context == null) {
            listener.onFailure(new IllegalStateException("fragment no longer attached"));
            return;
        }

        // Promotions are split by type, ignoring case; other types are dropped.
        List<GetMarketingPromotionsResult> bundleDiscounts = new ArrayList<>();
        List<GetMarketingPromotionsResult> prepaidCredits = new ArrayList<>();
        List<GetMarketingPromotionsResult> subscriptionBundles = new ArrayList<>();
        if (promotions != null) {
            for (GetMarketingPromotionsResult promotion : promotions) {
                String type = promotion.getMarketingPromotionType();
                if ("bundle_discount".equalsIgnoreCase(type)) {
                    bundleDiscounts.add(promotion);
                } else if ("prepaid_credit".equalsIgnoreCase(type)) {
                    prepaidCredits.add(promotion);
                } else if ("subscription_bundle".equalsIgnoreCase(type)) {
                    subscriptionBundles.add(promotion);
                }
            }
        }

        // Recorded as a VENUE entry; the nulls fill the slots this path has no values for.
        Tracker.getInstance().add(context, new TrackingData(TrackingType.VENUE, venue.getId(), venue.getName(), venue.getRatingValue(), venue.getReviewsCount(), venue.getAddress(), venue.getTown(), venue.getFormattedZone(), venue.getZoneId(), venue.getListingImageUrl(), null, null, null, null, venue.getLatitude(), venue.getLongitude(), venue.getFeaturedLevelArea(), venue.getFeaturedLevelZone(), venue.getFeatured(), venue.getFeaturedLevel(), null, null, null));

        // A selection left from an earlier booking must not carry over.
        BottomSheetGlue.mutableSelectedVenueTreatment = null;
        // A new holder is created instead of clearing the old one, so observers of the previous
        // holder get no values from this booking.
        BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();

        Glue.getInstance().setLastVT(context, venueTreatments);
        // The arguments are stored before navigating, so the graph's screens can read them when
        // they start.
        Glue.getInstance().setBooking2020Args(context, new Booking2020Args(venue, venueTreatments, null, false, null, false, bundleDiscounts, prepaidCredits, subscriptionBundles));

        NavHostFragment.findNavController(fragment).navigate(R.id.uala_booking2020_graph);
        // Reported only once navigation has been requested; Void allows only null.
        listener.onSuccess(null);
    }
}
