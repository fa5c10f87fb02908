/*
 * Shows the signed-in user's favorite venues as a list, or, when there are none, a horizontal
 * strip of recently viewed venues rebuilt from the local Tracker history, and opens a booking flow
 * when a venue is tapped. initView prepares the screen and, for a logged-in user, renders once and
 * then fetches favorites; two Rx subscriptions trigger later refetches until onDestroy disposes
 * them. A fetched list is stored in favorites, reported to analytics and turned by populateData
 * into rows of the inherited mList and adapter. Opening a venue chains venue detail, image
 * preload, treatments and promotions requests before storing booking arguments and opening the
 * booking graph modally.
 */
package com.evvovel.appandroid.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.FragmentNavigator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataFavoriteTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataSmallTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueCardShadow;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueFavorite;
import com.evvovel.appandroid.adapter.utils.AdapterDataActionCallTransition;
import com.evvovel.appandroid.androidx.component.overlay.factory.UalaToolbarFactory;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.component.UalaToolbarComponent;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.auth.net.APIClientManager;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.androidx.fragment.booking.data.BottomSheetGlue;
import com.evvovel.booking.kb.tracker.Tracker;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.booking.kb.tracker.data.TrackingType;
import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.analytics.UalaAnalytics;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.model.error.ErrorResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.common.net.ResultsErrorListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.matteocorradin.tsupportlibrary.ActivityContextCallable;
import it.matteocorradin.tsupportlibrary.Optional;
import it.matteocorradin.tsupportlibrary.OverlayViewSupportActivity;
import it.matteocorradin.tsupportlibrary.component.OverlayAbstractFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Relies on fields inherited from AdapterDataGenericFragment (mList, listView, adapter, context,
 * mListener) and overrides its populateData, openVenuePage, openVenuePageFavorite and
 * toggleFavoriteVenue hooks. Row callbacks built in populateData call methods with those names on
 * an AdapterDataActionHandler.
 */
public class FavoriteFragment extends AdapterDataGenericFragment {

    /**
     * Container of loadingView; shown while favorites load and while a tapped venue is being
     * opened, hidden again by the response or by networkFailure.
     */
    private FrameLayout loadingContainer;
    private BounceCircles loadingView;
    /**
     * Null until the first successful favorites response. setNoVenueVisibility reads null as "not
     * known yet" and leaves the empty state untouched, while populateData treats null like an
     * empty list.
     */
    private List<SingleVenueResult> favorites;
    /**
     * Scratch list for the recently viewed strip. Cleared on every populateData call and then
     * appended to mList. Allocated before super.onCreateView so it already exists before any view
     * setup runs.
     */
    private List<AdapterDataGenericElement> mListFavorites;
    /**
     * The two subscriptions made in initView; kept so onDestroy can dispose them.
     */
    private Disposable newHistoryDisposable, reloadFavoritesDisposable;

    /**
     * Panel shown instead of the list when no user is logged in; it holds the login button.
     */
    private View fragment_favorite_not_logged;
    /**
     * Empty-state panel. setNoVenueVisibility(boolean) always shows either this panel or listView,
     * never both.
     */
    private View noVenueContainer;

    /**
     * Takes no arguments; the fragment's data comes from network calls and shared singletons.
     */
    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation, so a recreated view never shows strip rows left over from
        // an earlier view.
        mListFavorites = new ArrayList<>();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceId() {
        // The layout must contain every id looked up in initView, or those lookups return null and
        // the setTypeface calls fail.
        return R.layout.fragment_favorite;
    }

    @Override
    protected void initView(View view) {
        // The superclass call comes first because it is expected to set up listView and adapter,
        // which this method and populateData use.
        super.initView(view);

        // The three empty-state texts and the three not-logged texts get their fonts from FontKb,
        // whatever the XML sets.
        TextView noFavoriteText1 = view.findViewById(R.id.no_favorite_text_1);
        TextView noFavoriteText2 = view.findViewById(R.id.no_favorite_text_2);
        TextView noFavoriteText3 = view.findViewById(R.id.no_favorite_text_3);
        noFavoriteText1.setTypeface(FontKb.getInstance().SemiboldFont());
        noFavoriteText2.setTypeface(FontKb.getInstance().MediumFont());
        noFavoriteText3.setTypeface(FontKb.getInstance().RegularFont());

        TextView notLoggedText1 = view.findViewById(R.id.not_logged_text_1);
        TextView notLoggedText2 = view.findViewById(R.id.not_logged_text_2);
        TextView loginButtonView = view.findViewById(R.id.loginButton);
        notLoggedText1.setTypeface(FontKb.getInstance().SemiboldFont());
        notLoggedText2.setTypeface(FontKb.getInstance().RegularFont());
        loginButtonView.setTypeface(FontKb.getInstance().SemiboldFont());
        // The login button opens the auth navigation graph as a modal; after a login, favorites
        // only appear once something calls loadFavorites again.
        loginButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isReady hands an Activity and Context to the callback. The callback ignores both
                // and only needs the fragment's modalFragment.
                FavoriteFragment.this.isReady(new ActivityContextCallable() {
                    @Override
                    public void call(Activity a, Context c) {
                        modalFragment(R.id.uala_auth_graph);
                    }
                });
            }
        });

        fragment_favorite_not_logged = view.findViewById(R.id.fragment_favorite_not_logged);

        noVenueContainer = view.findViewById(R.id.fragment_favorite_no_venue_container);

        loadingContainer = view.findViewById(R.id.fragment_favorite_loading_container);
        loadingView = view.findViewById(R.id.fragment_favorite_loading);
        // The loading overlay is shown before the login check. The logged-out branch hides it at
        // once, and the logged-in branch leaves it up until loadFavorites gets an onSuccess.
        loadingContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation();

        // Renders before fetching. On a fresh fragment favorites is null, so this first pass can
        // only show the history strip or nothing. A successful loadFavorites then rebuilds the
        // list from the fetched favorites.
        if (UserSingleton.getInstance(context).isLoggedIn()) {
            fragment_favorite_not_logged.setVisibility(View.GONE);
            populateData();
            loadFavorites();

        } else {
            // Logged out: only the not-logged panel stays visible and no favorites request is
            // made. The two subscriptions below are still registered in this branch.
            fragment_favorite_not_logged.setVisibility(View.VISIBLE);
            noVenueContainer.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.GONE);
        }

        // Each emission of Tracker.newHistory refetches favorites; the Boolean value is ignored.
        // The isAdded and activity check drops emissions that arrive while the fragment is
        // detached, because loadFavorites needs context and the views.
        newHistoryDisposable = Tracker.newHistory.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null ) {
                    loadFavorites();
                }
            }
        });

        // Same refetch, triggered by Glue.reloadFavoritesSubject. Two emissions in a row start two
        // independent requests, and each response rebuilds the list in turn.
        reloadFavoritesDisposable = Glue.reloadFavoritesSubject.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null ) {
                    loadFavorites();
                }
            }
        });

        // Changes the toolbar only when the base activity exists and already has the toolbar
        // overlay; otherwise nothing happens and no error is raised.
        getBaseActivity().ifPresent(new Optional.Action<OverlayViewSupportActivity>() {
            @Override
            public void apply(OverlayViewSupportActivity activity) {
                activity.getOverlay(UalaToolbarComponent.class).ifPresent(new Optional.Action<UalaToolbarComponent>() {
                    @Override
                    public void apply(UalaToolbarComponent ualaToolbarComponent) {
                        ualaToolbarComponent.setToolbar(UalaToolbarComponent.ToolbarPosition.love, false);
                    }
                });
            }
        });
    }

    @Override
    public List<OverlayAbstractFactory> overlayElementList() {
        // Requests exactly one overlay, the toolbar, whose position initView then sets.
        return Collections.singletonList(new UalaToolbarFactory());
    }

    /**
     * Chooses the empty state from what populateData put into mList, not from favorites alone.
     * With favorites empty and two visited venues, mList holds five strip rows and the list is
     * shown. With favorites empty and no history, mList is empty and the empty panel is shown.
     */
    private void setNoVenueVisibility() {
        if (favorites == null) {
            return;
        }
        // The list holds the favorites or the recently viewed strip, or is empty.
        if (!mList.isEmpty()) {
            // Any row, favorite or history strip, counts as content.
            setNoVenueVisibility(false);
        } else {
            setNoVenueVisibility(true);
        }
    }

    /**
     * Sets the empty panel and the list to opposite visibilities so that exactly one of them is
     * shown.
     */
    private void setNoVenueVisibility(boolean visible) {
        // Both views are null until initView has looked them up; until then nothing changes.
        if (null != noVenueContainer && null != listView) {
            noVenueContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            listView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Fetches the favorites list and, on success, stores it, reports analytics and rebuilds the
     * rows. This runs on first display and again for every emission of the two subscribed
     * subjects.
     */
    private void loadFavorites() {
        // The message is read from the resource once per call and shared by both callbacks.
        final String errorString = context.getString(R.string.problemi_di_comunicazione);
        APIClientManager.getInstance().favoriteVenues(context, new ResultsErrorListener<List<SingleVenueResult>, ErrorResult>() {
            @Override
            public void onSuccess(List<SingleVenueResult> result, ErrorResult errorResult) {
                // A null result has two cases. With a server error body, that error is published
                // and the fragment leaves through goBack. With no body, a generic message is
                // published and the screen stays.
                if (result == null) {
                    if (errorResult != null) {
                        SysKb.errorSubject.onNext(errorResult.getError());
                        goBack();
                    } else {
                        SysKb.errorSubject.onNext(errorString);
                    }
                } else {
                    // The field is replaced before sendAnalytics and populateData, because both
                    // read it rather than the callback argument.
                    favorites = result;
                    sendAnalytics();
                    populateData();
                }
                // Runs after every onSuccess branch, including the two error ones, so the spinner
                // never keeps running after a response.
                loadingView.stopAnimation();
                loadingView.setVisibility(View.INVISIBLE);
                loadingContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Throwable error) {
                // On a transport failure the generic message is published and the fragment leaves
                // through goBack.
                SysKb.errorSubject.onNext(errorString);
                goBack();
            }
        });
    }

    /**
     * Sends one screen event with the favorites count and a History flag. It does nothing until
     * favorites has been set.
     */
    private void sendAnalytics() {
        if (null != favorites) {
            Properties properties = new Properties();
            properties.put("FavVenuesCount", favorites.size());
            // Reads the same tracking list that populateData uses for the strip, so the flag
            // matches what the screen shows.
            List<TrackingData> hits = Tracker.getInstance().getTrackingDataList(context);
            List<TrackingData> history = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            for (TrackingData eachHit : hits) {
                // Keeps only venue and venue-search hits, one per venue id, taking the first hit
                // for each id in the order getTrackingDataList returns. Hits for venue ids 7, 7, 9
                // give a history of two.
                if ((eachHit.getType() == TrackingType.VENUE || eachHit.getType() == TrackingType.VENUE_SEARCH) && !ids.contains(eachHit.getVenueId())) {
                    history.add(eachHit);
                    ids.add(eachHit.getVenueId());
                }
            }
            // True only when the user has no favorites but at least one distinct venue in the
            // history: for example 0 favorites and 2 venues gives true, 3 favorites gives false.
            properties.put("History", favorites.size() == 0 && history.size() > 0);
            // A new analytics object is created for each report.
            UalaAnalytics analytics = new UalaAnalytics(context);
            analytics.screen("Favorite", properties);
        }
    }

    /**
     * Rebuilds every row from favorites and the tracking history, then refreshes the adapter. It
     * is called from initView, after each fetch and after a favorite is added.
     */
    @Override
    protected void populateData() {
        // Without an attached view nothing changes, not even the adapter, so a late callback
        // cannot touch a destroyed layout.
        if (getView() != null) {
            // Populate data
            mList.clear();
            // Clearing both lists first makes each call a full rebuild instead of an append;
            // calling it twice leaves the same rows.
            mListFavorites.clear();
            // A non-empty favorites list goes into mList under a title row. Otherwise, including
            // before the first response, the recently viewed strip is built in mListFavorites and
            // then added to mList.
            if (favorites != null && favorites.size() > 0) {
                // The title row sits at index 0, so the favorite rows occupy indexes 1 to
                // favorites.size().
                mList.add(new AdapterDataFavoriteTitle());
                for (SingleVenueResult v : favorites) {
                    // The second constructor argument is null. Tapping the row passes the venue,
                    // the row position and the tapped view to openVenuePageFavorite, which needs
                    // the position and view for its transition name.
                    mList.add(new AdapterDataVenueFavorite(v, null, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataActionCallTransition>() {
                        @Override
                        public Void call(AdapterDataActionHandler one, AdapterDataActionCallTransition two) {
                            one.openVenuePageFavorite(((AdapterDataVenueFavorite) two.getAdapterDataGenericElement()).getValue(), two.getPosition(), two.getView());
                            return null;
                        }
                    }));
                }
            } else {
                // Search last venue visited
                final List<TrackingData> hits = Tracker.getInstance().getTrackingDataList(context);
                // Same filter and de-duplication as sendAnalytics: venue and venue-search hits,
                // first hit per venue id.
                List<TrackingData> history = new ArrayList<>();
                List<Integer> ids = new ArrayList<>();
                for (TrackingData eachHit : hits) {
                    if ((eachHit.getType() == TrackingType.VENUE || eachHit.getType() == TrackingType.VENUE_SEARCH) && !ids.contains(eachHit.getVenueId())) {
                        history.add(eachHit);
                        ids.add(eachHit.getVenueId());
                    }
                }
                // With no history, nothing is added and mList stays empty, so setNoVenueVisibility
                // shows the empty panel once favorites is non-null.
                if (history.size() > 0) {
                    // Vertical layout of the strip: padding 5, small title, the horizontal list,
                    // padding 25.
                    mListFavorites.add(new AdapterDataPadding(5));
                    mListFavorites.add(new AdapterDataSmallTitle(getString(R.string.saloni_gia_visti)));
                    List<AdapterDataGenericElement> innerList = new ArrayList<>();
                    // The horizontal list is laid out as padding 20, one card per history venue,
                    // then padding 30.
                    innerList.add(new AdapterDataPadding(20, true));
                    boolean first = true;
                    for (TrackingData eachHit : history) {
                        // Builds a listing venue from the snapshot stored in the tracking hit, so
                        // the strip needs no network call.
                        VenuesCallVenue singleVenue = new VenuesCallVenue();
                        singleVenue.setId(eachHit.getVenueId());
                        singleVenue.setName(eachHit.getVenueName());
                        singleVenue.setArea(eachHit.getAreaString());
                        singleVenue.setZoneId(eachHit.getZoneId());
                        singleVenue.setFormattedZone(eachHit.getFormattedZone());
                        singleVenue.setAddress(eachHit.getAddress());
                        // The rating is cut to its integer part before being converted back to
                        // double; a stored 4.7 becomes 4.0.
                        singleVenue.setAverageRating((double) eachHit.getRating().intValue());
                        singleVenue.setReviewsCount(eachHit.getReviewsCount());
                        singleVenue.setListingImageUrl(eachHit.getImage());
                        singleVenue.setLongitude(eachHit.getLongitude());
                        singleVenue.setLatitude(eachHit.getLatitude());
                        singleVenue.setFeatured(eachHit.getFeatured());
                        singleVenue.setFeaturedLevel(eachHit.getFeaturedLevel());
                        singleVenue.setFeaturedLevelArea(eachHit.getFeaturedLevelArea());
                        singleVenue.setFeaturedLevelZone(eachHit.getFeaturedLevelZone());
                        // innerList holds the leading padding, so its size is the 1-based index of this card
                        innerList.add(new AdapterDataVenueCardShadow(singleVenue, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                            @Override
                            public Void call(AdapterDataActionHandler one, AdapterDataGenericElement two) {
                                // Tapping a strip card calls openVenuePage with the venue built
                                // above.
                                one.openVenuePage(((AdapterDataVenueCardShadow) two).getValue());
                                return null;
                            }
                        }, first, innerList.size() == history.size(), true, true));
                        // With three history venues, innerList.size() reads 1, 2 and 3 as the
                        // cards are built, so only the third card gets true for the last flag.
                        // first is true only for the first card.
                        first = false;
                    }
                    // The trailing padding is added after the loop, so it does not affect the size
                    // check for the last card.
                    innerList.add(new AdapterDataPadding(30, true));
                    // The fragment is passed in, along with the card rows, to the horizontal list
                    // row.
                    mListFavorites.add(new AdapterDataHorizontalRecyclerView(FavoriteFragment.this, innerList, true));
                    mListFavorites.add(new AdapterDataPadding(25));
                    // The strip reaches the screen only through this line; mListFavorites itself
                    // is never given to the adapter.
                    mList.addAll(mListFavorites);
                }
            }

            // Visibility is decided only after mList is complete; the adapter refresh then draws
            // the new rows.
            setNoVenueVisibility();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Opening path for cards in the history strip. Only venue.getId() is used; full details are
     * fetched. Unlike openVenuePageFavorite, there is no check on loadingView here, so every call
     * starts a new request.
     */
    @Override
    public void openVenuePage(VenuesCallVenue venue) {
        // The loading overlay stays up until loadVenueTreatments finishes or networkFailure hides
        // it.
        loadingContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation();

        // The id is captured so the Glide callbacks can key the cached image by venue.
        final Integer finalId = venue.getId();
        // Chain: venue detail, then an optional image preload into DataCache, then treatments and
        // promotions in loadVenueTreatments. Each step starts only after the previous one
        // succeeds.
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(context).singleVenues(String.valueOf(venue.getId()), new ResultsListener<SingleVenueResult>() {
            @Override
            public void onSuccess(final SingleVenueResult result) {
                if (result != null) {
                    // The listing image is preloaded only when the venue has a non-empty images
                    // list. It loads getListingImageUrl, not an entry of that list.
                    if (result.getImages() != null) {
                        if (result.getImages().size() > 0) {
                            // On success the custom target stores the bitmap and continues. On
                            // failure the listener stores null and continues. Both listener
                            // methods return false, so Glide still passes the bitmap to the
                            // target.
                            Glide
                                    .with(context)
                                    .asBitmap()
                                    .load(result.getListingImageUrl())
                                    .listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                                            loadVenueTreatments(result);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .into(new BaseTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            DataCache.getInstance().setLastVenueDetailImage(resource, finalId);
                                            loadVenueTreatments(result);
                                        }

                                        @Override
                                        public void getSize(@NonNull SizeReadyCallback cb) {
                                            // SIZE_ORIGINAL for both dimensions makes Glide decode
                                            // the image at full size instead of fitting it to a
                                            // view.
                                            cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                        }

                                        // Left empty because getSize answers at once and keeps no
                                        // callback to remove.
                                        @Override
                                        public void removeCallback(@NonNull SizeReadyCallback cb) {

                                        }
                                    });
                        } else {
                            // With no images, a null image is recorded for this id and the chain
                            // continues at once, without waiting on Glide.
                            DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                            loadVenueTreatments(result);
                        }
                    } else {
                        DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                        loadVenueTreatments(result);
                    }
                } else {
                    // A null venue is handled like a transport failure: the overlay is hidden and
                    // the generic message is published.
                    networkFailure();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                networkFailure();
            }
        });
    }

    /**
     * Fetches treatments and then promotions for the venue, then sets up booking state and opens
     * the booking graph. It proceeds only when the fragment is added, has an activity and
     * mListener is set. Otherwise the response is dropped and the loading overlay stays as it is.
     */
    private void loadVenueTreatments(final SingleVenueResult result) {
        // trattamenti
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(context).venueTreatments(String.valueOf(result.getId()), new ResultsListener<List<VenueTreatment>>() {
            @Override
            public void onSuccess(final List<VenueTreatment> resultList) {
                // The fragment may have detached during the earlier requests, so it is checked
                // again before touching views or navigation.
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null && mListener != null) {
                    // A null treatments list goes to networkFailure, so no booking opens.
                    if (resultList != null) {
                        // promotion check

                        com.evvovel.booking.net.RESTClient.APIClientManager.getInstance(context).getMarketingPromotions(result.getId(), new com.evvovel.common.net.ResultsListener<List<GetMarketingPromotionsResult>>() {
                            @Override
                            public void onSuccess(List<GetMarketingPromotionsResult> promotions) {
                                // Sorts promotions into three lists by type, ignoring case. Types
                                // "BUNDLE_DISCOUNT", "prepaid_credit" and "gift" add one each to
                                // the first two lists; "gift" and null types are dropped.
                                List<GetMarketingPromotionsResult> bundle_discountList = new ArrayList<>();
                                List<GetMarketingPromotionsResult> prepaid_creditList = new ArrayList<>();
                                List<GetMarketingPromotionsResult> subscription_bundle = new ArrayList<>();
                                if (promotions != null && promotions.size() > 0) {
                                    for (GetMarketingPromotionsResult k : promotions) {
                                        // The three checks are independent, but a type string can
                                        // match only one of the three names, so a promotion lands
                                        // in at most one list.
                                        if (k.getMarketingPromotionType() != null && k.getMarketingPromotionType().equalsIgnoreCase("bundle_discount")) {
                                            bundle_discountList.add(k);
                                        }

                                        if (k.getMarketingPromotionType() != null && k.getMarketingPromotionType().equalsIgnoreCase("prepaid_credit")) {
                                            prepaid_creditList.add(k);
                                        }

                                        if (k.getMarketingPromotionType() != null && k.getMarketingPromotionType().equalsIgnoreCase("subscription_bundle")) {
                                            subscription_bundle.add(k);
                                        }
                                    }
                                }

                                // Here the container becomes GONE and the animation stops, while
                                // loadingView's own visibility is left unchanged.
                                loadingContainer.setVisibility(View.GONE);
                                loadingView.stopAnimation();
                                // Booking treatment data in Glue is cleared before it is
                                // initialized for this venue id.
                                Glue.getInstance().clearBookingTreatmentData(getContext());
                                Glue.getInstance().initBookingTreatmentData(getContext(), result.getId(), true, null);
                                Glue.getInstance().setShouldShowContinueButtonInVenuePage(false);

                                // Records this venue as a VENUE hit in Tracker, which is where
                                // populateData and sendAnalytics later read the history strip
                                // from.
                                Tracker.getInstance().add(context, new TrackingData(TrackingType.VENUE,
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
                                ));

                                // The shared bottom-sheet selection is reset, with no selected
                                // treatment and a new empty bundle holder, before the booking
                                // screen opens.
                                BottomSheetGlue.mutableSelectedVenueTreatment = null;
                                BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();

                                // Booking arguments are the venue, its treatments and the three
                                // promotion lists. They are stored in the booking Glue before the
                                // graph opens, since the booking screens get them from there.
                                final Booking2020Args bookingArgs = new Booking2020Args(result, resultList, null, true, null, false, bundle_discountList, prepaid_creditList, subscription_bundle);
                                com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, bookingArgs);
                                // The booking graph opens as a modal over this screen.
                                modalFragment(R.id.uala_booking2020_graph);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                networkFailure();
                            }
                        });
                    } else {
                        networkFailure();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                networkFailure();
            }
        });
    }

    // Card Favorite
    @Override
    public void openVenuePageFavorite(final SingleVenueResult venue, final int position, final View view) {

        // Ignore taps while a venue is already loading
        if (loadingView.getVisibility() == View.INVISIBLE) {
            // The gate reads loadingView, not loadingContainer. In this class a successful
            // favorites load and networkFailure set loadingView to INVISIBLE, and this method and
            // openVenuePage set it back to VISIBLE.
            loadingContainer.setVisibility(View.VISIBLE);
            // Marks the fragment as busy so that further taps are ignored until the overlay is
            // hidden again.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startAnimation();

            // The id is captured so the Glide callbacks can key the cached image by venue.
            final Integer finalId = venue.getId();
            // Same chain as openVenuePage, but each continuation passes position and view to the
            // three-argument loadVenueTreatments.
            com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(context).singleVenues(String.valueOf(venue.getId()), new ResultsListener<SingleVenueResult>() {
                @Override
                public void onSuccess(final SingleVenueResult result) {
                    if (result != null) {
                        if (result.getImages() != null) {
                            if (result.getImages().size() > 0) {
                                // Same preload as openVenuePage: full-size decode, bitmap or null
                                // stored in DataCache, and the chain continues either way.
                                Glide
                                        .with(context)
                                        .asBitmap()
                                        .load(result.getListingImageUrl())
                                        .listener(new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                                                loadVenueTreatments(result, position, view);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        })
                                        .into(new BaseTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                DataCache.getInstance().setLastVenueDetailImage(resource, finalId);
                                                loadVenueTreatments(result, position, view);
                                            }

                                            @Override
                                            public void getSize(@NonNull SizeReadyCallback cb) {
                                                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                            }

                                            @Override
                                            public void removeCallback(@NonNull SizeReadyCallback cb) {

                                            }
                                        });
                            } else {
                                DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                                loadVenueTreatments(result, position, view);
                            }
                        } else {
                            DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                            loadVenueTreatments(result, position, view);
                        }
                    } else {
                        // A null venue is handled like a transport failure; loadingView becomes
                        // INVISIBLE again, so the card can be tapped again.
                        networkFailure();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    networkFailure();
                }
            });
        }

    }


    /**
     * Variant for favorite rows. Its guard checks only isAdded and the activity, not mListener. It
     * also tags the tapped view with a transition name before opening booking.
     */
    private void loadVenueTreatments(final SingleVenueResult result, final int position, final View view) {

        // The name is unique per row position; position 3 gives "transition3".
        final String currentTransitionName = "transition" + position;

        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(context).venueTreatments(String.valueOf(result.getId()), new ResultsListener<List<VenueTreatment>>() {
            @Override
            public void onSuccess(final List<VenueTreatment> resultList) {
                // The fragment may have detached during the earlier requests, so it is checked
                // again before touching views or navigation.
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null ) {
                    if (resultList != null) {
                        // promotion check
                        com.evvovel.booking.net.RESTClient.APIClientManager.getInstance(context).getMarketingPromotions(result.getId(), new com.evvovel.common.net.ResultsListener<List<GetMarketingPromotionsResult>>() {
                            @Override
                            public void onSuccess(List<GetMarketingPromotionsResult> promotions) {

                                // Same case-insensitive sorting into three promotion lists as the
                                // one-argument variant; other and null types are dropped.
                                List<GetMarketingPromotionsResult> bundle_discountList = new ArrayList<>();
                                List<GetMarketingPromotionsResult> prepaid_creditList = new ArrayList<>();
                                List<GetMarketingPromotionsResult> subscription_bundle = new ArrayList<>();

                                if (promotions != null && promotions.size() > 0) {
                                    for (GetMarketingPromotionsResult k : promotions) {
                                        if (k.getMarketingPromotionType() != null && k.getMarketingPromotionType().equalsIgnoreCase("bundle_discount")) {
                                            bundle_discountList.add(k);
                                        }

                                        if (k.getMarketingPromotionType() != null && k.getMarketingPromotionType().equalsIgnoreCase("prepaid_credit")) {
                                            prepaid_creditList.add(k);
                                        }

                                        if (k.getMarketingPromotionType() != null && k.getMarketingPromotionType().equalsIgnoreCase("subscription_bundle")) {
                                            subscription_bundle.add(k);
                                        }
                                    }
                                }


                                // The container becomes INVISIBLE and the animation stops;
                                // loadingView's visibility is left as it is.
                                loadingContainer.setVisibility(View.INVISIBLE);
                                loadingView.stopAnimation();
                                // Glue booking data is cleared and then initialized for this
                                // venue, in the same order as the other variant.
                                Glue.getInstance().clearBookingTreatmentData(getContext());
                                Glue.getInstance().initBookingTreatmentData(getContext(), result.getId(), true, null);
                                Glue.getInstance().setShouldShowContinueButtonInVenuePage(false);

                                Tracker.getInstance().add(context, new TrackingData(TrackingType.VENUE,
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
                                ));


                                // Gives the tapped card view the per-position transition name.
                                ViewCompat.setTransitionName(view, currentTransitionName);
                                new FragmentNavigator.Extras.Builder()
                                        .addSharedElement(view, currentTransitionName)
                                        .build();

                                // The shared bottom-sheet selection is reset before the booking
                                // arguments are stored and the graph opens.
                                BottomSheetGlue.mutableSelectedVenueTreatment = null;
                                BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();

                                // Same booking arguments as the one-argument variant: venue,
                                // treatments and the three promotion lists.
                                final Booking2020Args bookingArgs = new Booking2020Args(result, resultList, null, true, null, false, bundle_discountList, prepaid_creditList, subscription_bundle);
                                com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, bookingArgs);
                                modalFragment(R.id.uala_booking2020_graph);

                            }

                            @Override
                            public void onFailure(Throwable error) {
                                networkFailure();
                            }
                        });


                    } else {
                        networkFailure();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                networkFailure();
            }
        });
    }



    /**
     * Shared failure handling: hides the container and loadingView, stops the animation and
     * publishes the generic message.
     */
    private void networkFailure() {
        // Every failure branch in the two venue-opening chains ends here. Unlike a failed
        // favorites fetch, it keeps the user on this screen.
        final String errorString = context.getString(R.string.problemi_di_comunicazione);
        loadingContainer.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        loadingView.stopAnimation();
        SysKb.errorSubject.onNext(errorString);
    }

    /**
     * Adds or removes a favorite depending on the current state reported by APIClientManager.
     */
    @Override
    public void toggleFavoriteVenue(final Integer venueId) {
        // Logged-out users cannot change favorites; the call returns with no request and no
        // message.
        if (!UserSingleton.getInstance(context).isLoggedIn()) {
            return;
        }
        final String errorString = context.getString(R.string.problemi_di_comunicazione);
        // The current state comes from a synchronous check, before either request starts.
        boolean isFavorite = APIClientManager.getInstance().isVenueFavorite(context, venueId);
        if (isFavorite) {
            // After a removal only the adapter is refreshed; mList and favorites are not rebuilt
            // here.
            APIClientManager.getInstance().deleteFavorite(context, venueId, new com.evvovel.common.net.ResultsListener<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // notifyDataSetChanged redraws the existing rows without removing the deleted
                    // favorite from mList.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Throwable error) {
                    SysKb.errorSubject.onNext(errorString);
                }
            });
        } else {
            // After an addition, populateData rebuilds from the favorites field, which this call
            // does not refetch.
            APIClientManager.getInstance().setFavorite(context, venueId, new com.evvovel.common.net.ResultsListener<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // The new favorite appears in the list only after a later loadFavorites has
                    // stored it.
                    populateData();
                }

                @Override
                public void onFailure(Throwable error) {
                    SysKb.errorSubject.onNext(errorString);
                }
            });
        }
    }

    /**
     * Ends the two subscriptions made in initView when the fragment is destroyed, not when its
     * view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before initView ever ran.
        if (reloadFavoritesDisposable != null) {
            reloadFavoritesDisposable.dispose();
        }
        if (newHistoryDisposable != null) {
            newHistoryDisposable.dispose();
        }
    }


}
