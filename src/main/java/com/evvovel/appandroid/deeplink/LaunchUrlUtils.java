/*
 * Routes an incoming app link to a screen, after optionally logging its campaign parameters to
 * Firebase Analytics. handleLaunchUrl strips the app prefix, lowercases the rest and tests it
 * against each route, and matching routes go to helpers that reach the UI only through
 * fragment.isReady callbacks. Profile and gift-card routes check the login state; when the user is
 * signed out, the pending target is saved in AppPreferences and the auth graph opens instead.
 * Venue and listing routes show a progress dialog, chain REST calls, fill DataCache and Glue, and
 * dismiss the dialog on each success or failure branch.
 */
package com.evvovel.appandroid.deeplink;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.support.NoTextProgressDialog;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.FilterData;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.auth.fragment.support.pager.AccountPagerValueEnum;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.androidx.fragment.booking.data.BottomSheetGlue;
import com.evvovel.booking.kb.tracker.Tracker;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.booking.kb.tracker.data.TrackingType;
import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import io.reactivex.subjects.PublishSubject;

import it.matteocorradin.tsupportlibrary.ActivityContextCallable;
import it.matteocorradin.tsupportlibrary.FailCallable;
import it.matteocorradin.tsupportlibrary.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.grandcentrix.tray.AppPreferences;

public class LaunchUrlUtils {

    /**
     * Values saved under the OPEN_GIFT_CARD preference key by openGiftCardSave and compared
     * case-insensitively by openGiftCard to choose the buy or activate graph.
     */
    public static final String OPEN_GIFT_CARD_BUY = "OPEN_GIFT_CARD_BUY";
    public static final String OPEN_GIFT_CARD_ACTIVATE = "OPEN_GIFT_CARD_ACTIVATE";
    /**
     * Preference keys for targets deferred until login: OPEN_GIFT_CARD holds one of the two
     * gift-card action strings, and OPEN_PROFILE holds an AccountPagerValueEnum ordinal, so
     * reordering that enum changes what a saved value means.
     */
    public static final String OPEN_GIFT_CARD = "OPEN_GIFT_CARD";
    public static final String OPEN_PROFILE = "OPEN_PROFILE";
    public static PublishSubject<Boolean> notificationOpened = PublishSubject.create();

    /**
     * Reset to null at the start of every handleLaunchUrl call, before the URL is examined.
     */
    public static String launchURL = null;


    /**
     * Each route is tested with its own if rather than else-if, so a match does not stop the later
     * tests. A null url only clears launchURL. All navigation runs inside isReady callbacks, not
     * directly in this method.
     */
    public static void handleLaunchUrl(String url, BaseFragment fragment) {

        LaunchUrlUtils.launchURL = null;

        if (url != null) {

            final String finalUrl = url.replace("app://app.example/", "").toLowerCase();

            // Campaign parsing reads the original url rather than finalUrl, so query values keep
            // their case; any exception in this block is swallowed so the routing below still
            // runs.
            try {
                Uri uri = Uri.parse(url);
                List<String> utm_source = uri.getQueryParameters("utm_source");
                List<String> utm_campaign = uri.getQueryParameters("utm_campaign");
                List<String> utm_medium = uri.getQueryParameters("utm_medium");

                // An event is logged only when all three UTM parameters are present; a link
                // carrying just utm_source logs nothing.
                if (!utm_source.isEmpty() && !utm_campaign.isEmpty() && !utm_medium.isEmpty()) {
                    // The first value of each parameter is logged; for example, source=mail
                    // is logged as "mail".
                    String utm_source_val = utm_source.get(0);
                    String utm_campaign_val = utm_campaign.get(0);
                    String utm_medium_val = utm_medium.get(0);

                    Bundle params = new Bundle();
                    params.putString("source", utm_source_val );
                    params.putString("campaign", utm_campaign_val);
                    params.putString("medium", utm_medium_val);

                    // The same bundle is logged twice: once as the custom "campaign_details" event
                    // and once as the standard APP_OPEN event.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(fragment.getContext());
                    mFirebaseAnalytics.logEvent("campaign_details", params);

                    FirebaseAnalytics.getInstance(fragment.getContext()).logEvent(FirebaseAnalytics.Event.APP_OPEN, params);

                }
            }catch (Exception e){}

            // The favorites and profile routes need an exact match after lowercasing, so
            // "favorites/x" matches neither, and "profile/account" falls through to the
            // openProfile branches below instead.
            if (finalUrl.equalsIgnoreCase("favorites")) {
                fragment.isReady(new ActivityContextCallable() {
                    @Override
                    public void call(Activity activity, Context context) {
                        final NavController navController = Navigation.findNavController(activity, R.id.my_nav_host_fragment);

                        NavDestination navDestination = navController.getCurrentDestination();

                        // popBackStack returns false once nothing more could be popped, so this
                        // loop empties the back stack and the navigate call leaves the target as
                        // the only destination; the loop is skipped when there is no current
                        // destination.
                        if (navDestination != null) {
                            boolean navigationResult = true;
                            while (navigationResult)
                                navigationResult = navController.popBackStack();
                        }
                        navController.navigate(R.id.favoriteFragment, null, new NavOptions.Builder().build());
                    }
                });
            }

            if (finalUrl.equalsIgnoreCase("profile")) {
                fragment.isReady(new ActivityContextCallable() {
                    @Override
                    public void call(Activity activity, Context context) {
                        final NavController navController = Navigation.findNavController(activity, R.id.my_nav_host_fragment);
                        NavDestination navDestination = navController.getCurrentDestination();

                        if (navDestination != null) {
                            boolean navigationResult = true;
                            while (navigationResult)
                                navigationResult = navController.popBackStack();
                        }

                        // Navigates with no arguments, unlike openProfile, so no ARG_GO_TO tab is
                        // passed to the account screen.
                        navController.navigate(R.id.appAccountFragment, null, new NavOptions.Builder().build());

                    }
                });
            }

            // The id is the segment after "venue/", cut at the next slash: "venue/42/spa" gives
            // "42". It stays a string here; openVenuePage does the parsing.
            if (finalUrl.startsWith("venue/")) {
                String venueId = finalUrl.replace("venue/", "");
                if (venueId.contains("/"))
                    venueId = venueId.substring(0, venueId.indexOf("/"));
                openVenuePage(fragment, venueId);
            }

            // Same extraction as for venues: "listing/7/massage" yields treatment id "7", which is
            // passed unparsed to the treatment lookup.
            if (finalUrl.startsWith("listing/")) {
                String treatmentId = finalUrl.replace("listing/", "");
                if (treatmentId.contains("/"))
                    treatmentId = treatmentId.substring(0, treatmentId.indexOf("/"));
                openListingWithTreatmentId(fragment, treatmentId);

            }

            // Gift-card routes use prefix tests, so "gift/buy/anything" also opens the buy flow.
            if (finalUrl.startsWith("gift/activate")) {
                openGiftCardSave(fragment, OPEN_GIFT_CARD_ACTIVATE);
            }

            if (finalUrl.startsWith("gift/buy")) {
                openGiftCardSave(fragment, OPEN_GIFT_CARD_BUY);
            }

            // Each profile or appointment path picks the AccountPagerValueEnum value that
            // openProfile either passes as ARG_GO_TO or saves for after login.
            if (finalUrl.startsWith("profile/account")) {
                openProfile(fragment, AccountPagerValueEnum.profile);
            }

            if (finalUrl.startsWith("profile/reservation")) {
                openProfile(fragment, AccountPagerValueEnum.reservations);
            }

            if (finalUrl.startsWith("profile/coupons")) {
                openProfile(fragment, AccountPagerValueEnum.coupon);
            }

            if (finalUrl.startsWith("profile/wallet")) {
                openProfile(fragment, AccountPagerValueEnum.wallet);
            }

            if (finalUrl.startsWith("profile/history")) {
                openProfile(fragment, AccountPagerValueEnum.history);
            }

            if (finalUrl.startsWith("appointment/last/rate")) {
                openProfile(fragment, AccountPagerValueEnum.appointment_last_rate);
            }

            if (finalUrl.startsWith("appointment/last/rebook")) {
                openProfile(fragment, AccountPagerValueEnum.appointment_last_rebook);
            }
        }
    }

    /**
     * When the user is logged in, the back stack is cleared and the account screen opens with the
     * requested value in ARG_GO_TO. Otherwise the value's ordinal is saved under OPEN_PROFILE and
     * the auth graph opens modally; this class only writes that preference and never reads it.
     */
    private static void openProfile(BaseFragment fragment, AccountPagerValueEnum val) {
        fragment.isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                UserSingleton userSingleton = UserSingleton.getInstance(context);
                if (userSingleton.isLoggedIn()) {

                    Bundle args = new Bundle();
                    args.putSerializable("ARG_GO_TO", val);

                    final NavController navController = Navigation.findNavController(activity, R.id.my_nav_host_fragment);

                    NavDestination navDestination = navController.getCurrentDestination();

                    if (navDestination != null) {
                        boolean navigationResult = true;
                        while (navigationResult)
                            navigationResult = navController.popBackStack();
                    }

                    navController.navigate(R.id.appAccountFragment, args, new NavOptions.Builder().build());
                } else {
                    new AppPreferences(context).put(OPEN_PROFILE, val.ordinal());
                    fragment.modalFragment(R.id.uala_auth_graph);
                }
            }
        });
    }

    /**
     * Same login split as openProfile: signed-in users go straight to openGiftCard, while for
     * others the action string is saved under OPEN_GIFT_CARD before the auth graph opens.
     */
    private static void openGiftCardSave(BaseFragment fragment, String val) {
        fragment.isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                UserSingleton userSingleton = UserSingleton.getInstance(context);
                if (userSingleton.isLoggedIn()) {
                    openGiftCard(val, fragment, context);
                } else {
                    new AppPreferences(context).put(OPEN_GIFT_CARD, val);
                    fragment.modalFragment(R.id.uala_auth_graph);
                }
            }
        });
    }

    /**
     * Checks again for login and a non-null action before opening a modal graph; any action other
     * than the two gift-card constants opens nothing. The context comes from the caller, not from
     * an isReady callback of its own.
     */
    private static void openGiftCard(String action, BaseFragment fragment, Context context) {

        if (action != null && UserSingleton.getInstance(context).isLoggedIn()) {
            if (action.equalsIgnoreCase(OPEN_GIFT_CARD_BUY)) {
                fragment.modalFragment(R.id.uala_buy_gift_card_graph);
            }

            if (action.equalsIgnoreCase(OPEN_GIFT_CARD_ACTIVATE)) {
                fragment.modalFragment(R.id.uala_activate_gift_card_graph);
            }
        }
    }

    /**
     * Resolves a treatment id to a listing screen: a progress dialog is shown, the treatment is
     * fetched, and then the venues for that treatment are fetched and cached before the listing
     * fragment is pushed. A null treatment or either failure dismisses the dialog and leaves the
     * current screen as it is.
     */
    private static void openListingWithTreatmentId(BaseFragment fragment, String treatmentId) {

        fragment.isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {

                NoTextProgressDialog dialog = NoTextProgressDialog.show(context, null, null);

                APIClientManager.getInstance(context).treatmentId(treatmentId, new ResultsListener<TreatmentsCallResult>() {
                    @Override
                    public void onSuccess(TreatmentsCallResult result) {

                        if (result != null) {

                            // Venues are requested with a single-element list holding the id from
                            // the treatment response, not the URL string, plus an empty
                            // FilterData; the other arguments are null or 0.
                            APIClientManager.getInstance(context).venues(null, Collections.singletonList(result.getId()), 0, null, null, new FilterData(),
                                    null, null, new ResultsListener<VenuesCallResultWithInfo>() {
                                        @Override
                                        public void onSuccess(VenuesCallResultWithInfo venueResult) {
                                            // The dialog is dismissed before the isReady call, so
                                            // closing it does not depend on that callback running.
                                            dismissDialog(dialog);

                                            fragment.isReady(new ActivityContextCallable() {
                                                @Override
                                                public void call(Activity activity1, Context context) {
                                                    // Filtered data is reset before the listing data is
                                                    // replaced; ListingData is built from the venue
                                                    // response and a one-element list holding the
                                                    // fetched treatment.
                                                    DataCache.getInstance().resetAllFilteredData();
                                                    DataCache.getInstance().setListingData(context, new ListingData(venueResult, Collections.singletonList(result), null, null, null, null, null));
                                                    Bundle bundle = new Bundle();
                                                    // The title argument is the name of the
                                                    // FragmentTitle.listing constant.
                                                    bundle.putString("title", FragmentTitle.listing.name());
                                                    fragment.pushFragment(R.id.listingFragment, bundle);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(Throwable throwable) {
                                            dismissDialog(dialog);
                                        }
                                    }
                            );
                        } else {
                            dismissDialog(dialog);
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                      dismissDialog(dialog);
                    }
                });
            }
        });
    }


    /**
     * Opens a venue's booking flow: the venue is fetched, its listing image (or null) is cached in
     * DataCache under the numeric id, and control then passes to loadVenueTreatments. The progress
     * dialog created here travels along the chain and is dismissed by whichever step ends it.
     */
    private static void openVenuePage(BaseFragment fragment, String id) {

        // A non-numeric id leaves venueId at 0; for example "42" gives 42 and "abc" gives 0. The
        // parsed value is used only as the image cache key, while the raw string id is what goes
        // to singleVenues.
        int venueId = 0;

        try {
            venueId = Integer.parseInt(id);
        } catch (Exception e) {
        }

        // A final copy is needed because the anonymous classes below can capture only effectively
        // final locals, and venueId is reassigned inside the try.
        final int finalVenueIdInt = venueId;

        fragment.isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {

                NoTextProgressDialog dialog = NoTextProgressDialog.show(context, null, null);

                APIClientManager.getInstance(context).singleVenues(id, new ResultsListener<SingleVenueResult>() {
                    @Override
                    public void onSuccess(SingleVenueResult result) {

                        // The fragment is checked again because the response arrives
                        // asynchronously; the FailCallable passed as the second argument dismisses
                        // the dialog.
                        fragment.isReady(new ActivityContextCallable() {
                            @Override
                            public void call(Activity activity, Context context) {
                                if (result != null) {
                                    // Only venues with at least one image trigger a Glide
                                    // download; a null or empty image list caches a null image and
                                    // continues at once, so every non-null result reaches
                                    // loadVenueTreatments.
                                    if (result.getImages() != null) {
                                        if (result.getImages().size() > 0) {
                                            // Loads the listing image as a bitmap at full size,
                                            // since getSize in the target below reports
                                            // SIZE_ORIGINAL for both dimensions.
                                            Glide.with(context)
                                                    .asBitmap()
                                                    .load(result.getListingImageUrl())
                                                    .listener(new RequestListener<Bitmap>() {
                                                        // On a failed load a null image is cached and the
                                                        // flow continues, so a broken image URL does not
                                                        // block the booking screen; returning false leaves
                                                        // Glide's normal failure handling in place.
                                                        @Override
                                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                            DataCache.getInstance().setLastVenueDetailImage(null, finalVenueIdInt);
                                                            loadVenueTreatments(dialog, fragment, result);
                                                            return false;
                                                        }

                                                        // Returning false passes the bitmap on to the
                                                        // target's onResourceReady, where the caching and
                                                        // the next step happen; returning true would stop
                                                        // the target from receiving it.
                                                        @Override
                                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                            return false;
                                                        }
                                                    })
                                                    .into(new BaseTarget<Bitmap>() {
                                                              @Override
                                                              public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                                  // The downloaded bitmap is cached under the parsed
                                                                  // venue id before loadVenueTreatments continues the
                                                                  // chain.
                                                                  DataCache.getInstance().setLastVenueDetailImage(resource, finalVenueIdInt);

                                                                  loadVenueTreatments(dialog, fragment, result);

                                                              }

                                                              @Override
                                                              public void getSize(@NonNull SizeReadyCallback cb) {
                                                                  cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                                              }

                                                              // Nothing to remove, because getSize answers at once
                                                              // and keeps no reference to the callback.
                                                              @Override
                                                              public void removeCallback(@NonNull SizeReadyCallback cb) {

                                                              }
                                                          }

                                                    );
                                        } else {
                                            DataCache.getInstance().setLastVenueDetailImage(null, finalVenueIdInt);
                                            loadVenueTreatments(dialog, fragment, result);

                                        }
                                    } else {
                                        DataCache.getInstance().setLastVenueDetailImage(null, finalVenueIdInt);
                                        loadVenueTreatments(dialog, fragment, result);
                                    }
                                } else {
                                    // A null venue response ends the chain here with only the
                                    // dialog dismissed.
                                    dismissDialog(dialog);
                                }

                            }
                        }, new FailCallable() {
                            @Override
                            public void call() {
                                dismissDialog(dialog);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissDialog(dialog);
                    }
                });
            }
        });
    }

    /**
     * Any exception thrown by dismiss is swallowed, so every success and failure branch can call
     * this without checks of its own.
     */
    private static void dismissDialog(NoTextProgressDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the venue's treatments, prepares booking state in DataCache, Glue and the Tracker,
     * then fetches marketing promotions and opens the booking modal. The dialog is dismissed once
     * promotions arrive, when the treatment list is null, or on any failure. Each asynchronous
     * response goes back through fragment.isReady before it touches the UI.
     */
    private static void loadVenueTreatments(NoTextProgressDialog dialog, BaseFragment fragment, SingleVenueResult result) {

        fragment.isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                // Uses the id from the fetched venue result, converted to a string, rather than
                // the id parsed from the URL.
                APIClientManager.getInstance(context).venueTreatments(String.valueOf(result.getId()), new ResultsListener<List<VenueTreatment>>() {
                    @Override
                    public void onSuccess(List<VenueTreatment> resultList) {

                        fragment.isReady(new ActivityContextCallable() {
                            @Override
                            public void call(Activity activity, Context context) {
                                if (resultList != null) {
                                    // Booking treatment data is cleared before it is set up for
                                    // this venue id, so the values from initBookingTreatmentData
                                    // are the ones that remain.
                                    DataCache.getInstance().resetListingData(context);
                                    Glue.getInstance().clearBookingTreatmentData(context);

                                    Glue.getInstance().initBookingTreatmentData(context, result.getId(), true, null);
                                    Glue.getInstance().setShouldShowContinueButtonInVenuePage(false);
                                    // Records a venue view in the Tracker, filled from the fetched
                                    // venue; null is passed for the remaining TrackingData fields.
                                    Tracker.getInstance().add(
                                            context,
                                            new TrackingData(
                                                    TrackingType.VENUE,
                                                    result.getId(),
                                                    result.getName(),
                                                    result.getRatingValue(),
                                                    result.getReviewsCount(),
                                                    result.getAddress(),
                                                    result.getTown(),
                                                    result.getFormattedZone(),
                                                    result.getZoneId(),
                                                    result.getListingImageUrl(),
                                                    null,
                                                    null,
                                                    null,
                                                    null,
                                                    result.getLatitude(),
                                                    result.getLongitude(),
                                                    result.getFeaturedLevelArea(),
                                                    result.getFeaturedLevelZone(),
                                                    result.getFeatured(),
                                                    result.getFeaturedLevel(),
                                                    null,
                                                    null,
                                                    null
                                            )
                                    );
                                    // Promotions come from the booking module's own
                                    // APIClientManager, so its listener type is the one from the
                                    // common package.
                                    com.evvovel.booking.net.RESTClient.APIClientManager.getInstance(context).
                                            getMarketingPromotions(result.getId(), new com.evvovel.common.net.ResultsListener<List<GetMarketingPromotionsResult>>() {

                                                @Override
                                                public void onSuccess(List<GetMarketingPromotionsResult> result1) {

                                                    // Dismissed before the isReady call, so closing the
                                                    // dialog does not depend on that callback running.
                                                    dismissDialog(dialog);

                                                    fragment.isReady(new ActivityContextCallable() {
                                                        @Override
                                                        public void call(Activity activity, Context context) {

                                                            List<GetMarketingPromotionsResult> list = new ArrayList<>();
                                                            List<GetMarketingPromotionsResult> listPrepaidCredit = new ArrayList<>();
                                                            List<GetMarketingPromotionsResult> listSubscriptions = new ArrayList<>();

                                                            // Promotions are sorted by type, compared
                                                            // case-insensitively: "Bundle_Discount" goes to
                                                            // list, "prepaid_credit" to listPrepaidCredit,
                                                            // "subscription_bundle" to listSubscriptions. A null
                                                            // or unknown type lands in no list, and a null or
                                                            // empty response leaves all three lists empty.
                                                            if (result1 != null && result1.size() > 0) {

                                                                for (GetMarketingPromotionsResult r : result1) {

                                                                    if (r.getMarketingPromotionType() != null && r.getMarketingPromotionType().equalsIgnoreCase("bundle_discount")) {
                                                                        list.add(r);
                                                                    }

                                                                    if (r.getMarketingPromotionType() != null && r.getMarketingPromotionType().equalsIgnoreCase("prepaid_credit")) {
                                                                        listPrepaidCredit.add(r);
                                                                    }

                                                                    if (r.getMarketingPromotionType() != null && r.getMarketingPromotionType().equalsIgnoreCase("subscription_bundle")) {
                                                                        listSubscriptions.add(r);
                                                                    }
                                                                }
                                                            }

                                                            // The selected treatment is cleared and the selected
                                                            // bundle gets a fresh MutableLiveData; replacing the
                                                            // instance rather than setting its value means
                                                            // observers attached to the old instance receive
                                                            // nothing from this booking.
                                                            BottomSheetGlue.mutableSelectedVenueTreatment = null;
                                                            BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();

                                                            // The three promotion lists travel in
                                                            // Booking2020Args together with the venue and its
                                                            // treatments, and the args are stored in the booking
                                                            // Glue before the modal graph opens.
                                                            Booking2020Args args = new Booking2020Args(result, resultList, null,
                                                                    false, null, false, list, listPrepaidCredit, listSubscriptions);
                                                            com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, args);
                                                            fragment.modalFragment(R.id.uala_booking2020_graph);
                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onFailure(Throwable throwable) {
                                                    // A failed promotions call dismisses the dialog and
                                                    // opens nothing, even though the booking data above
                                                    // has already been set up.
                                                    dismissDialog(dialog);
                                                }
                                            });

                                } else {
                                    // A null treatment list skips all booking setup and only
                                    // dismisses the dialog.
                                    dismissDialog(dialog);
                                }
                            }
                        }, new FailCallable() {
                            @Override
                            public void call() {
                                dismissDialog(dialog);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissDialog(dialog);
                    }
                });

            }
        }, new FailCallable() {
            // If the outer isReady invokes this callback, the dialog is dismissed and no treatment
            // request is sent.
            @Override
            public void call() {
                dismissDialog(dialog);
            }
        });
    }
}
