/*
 * Shows one venue's detail page. onCreate takes the venue, its treatment list, the date, the
 * favorite flag and the list position from the fragment arguments, or from state restored by
 * Bridge. initView then binds the header, the favorite toggle, the share button and the
 * scroll-driven fades. populateData builds the adapter's mList as a row of cards: up to three
 * treatments, rating, images, timetable and extras, map, and similar venues taken from the cached
 * listing. Element actions call back into openBooking, openReviews, openVenueInfo and
 * openVenuePage, which open modal destinations. Booking arguments travel through the booking Glue
 * singleton and the static BottomSheetGlue fields, while DataCache carries the last venue bitmap
 * from openVenuePage to the next page's initView.
 */
package com.evvovel.appandroid.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.transition.TransitionInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.livefront.bridge.Bridge;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AbstractAdapterDataTreatmentValue;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingCategory;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingSearch;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingSeparator;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataBookingTreatmentValue;
import com.evvovel.appandroid.adapter.model.AdapterDataDot;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataLanguage;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataPaymentMethod;
import com.evvovel.appandroid.adapter.model.AdapterDataProduct;
import com.evvovel.appandroid.adapter.model.AdapterDataSmallTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueCardNoShadow;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailDay;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailImages;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailLittleTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailMap;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailRating;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailShadowContainer;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueDetailTreatmentSeparator;
import com.evvovel.appandroid.adapter.utils.SimpleAdapterDataValueChangeListener;
import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.component.StarRatingComponent;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.DataManager;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.fragment.glue.BookingTreatmentData;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.utils.AbstractTeoCallback;
import com.evvovel.appandroid.utils.DateUtils;
import com.evvovel.appandroid.utils.ExpandCollapseViewAnimation;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.auth.net.APIClientManager;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.androidx.fragment.booking.data.BottomSheetGlue;
import com.evvovel.booking.kb.tracker.Tracker;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.booking.kb.tracker.data.TrackingTreatmentStaffData;
import com.evvovel.booking.kb.tracker.data.TrackingType;
import com.evvovel.common.analytics.UalaAnalytics;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.common.net.ResultsListener;

import icepick.State;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class VenuePageFragment extends AdapterDataGenericFragment {

    /**
     * Argument keys, read once in onCreate. ARG_DATE feeds both mWhen and mWhenOriginal.
     */
    public static final String ARG_TRANSITION = "ARG_TRANSITION";
    public static final String ARG_VENUE = "ARG_VENUE";
    public static final String ARG_VENUE_TREATMENT = "ARG_VENUE_TREATMENT";
    public static final String ARG_DATE = "ARG_DATE";
    public static final String ARG_FROM_FAVORITE = "ARG_FROM_FAVORITE";
    public static final String ARG_POSITION = "ARG_POSITION";

    /**
     * Typefaces from StaticCache, handed to SysKb.getDistanceString for the two weights of the
     * distance label.
     */
    private Typeface SFUILight;
    private Typeface SFUISemibold;

    /**
     * Shown only when Glue holds pending treatments for this venue id; see the test in initView.
     */
    private View continueBookingContainer;
    private Button continueBookingButton;

    /**
     * loadFavorite shows exactly one of these two icons, or neither for a book-by-phone venue.
     */
    private ImageView favoriteFill;
    private ImageView favoriteEmpty;

    private TextView topbarTitle;
    private RelativeLayout backgroundContainer;
    private RelativeLayout topbarWhite;
    private TextView distance;
    private View distanceIcon;
    private StarRatingComponent rating;
    private TextView review;
    private TextView venueTitle;
    private RelativeLayout topbar;
    private RelativeLayout topbarBackground;
    private FrameLayout favoriteButton;
    private FrameLayout loadingContainer;
    private BounceCircles loadingFullscreenView;
    private ImageView backgroundImage;
    private View backgroundGradient;
    private View closed;
    private View featured;
    private FrameLayout closeButton;
    private View topBarMoreButton;
    private View interceptor;

    /**
     * Pixel sizes of the dp values in their names, computed once in onCreate for the current
     * density. The float ones take part in the scroll-fade arithmetic; the int ones are offsets
     * and scroll targets.
     */
    private float dp180;
    private float dp120;
    private float dp140;
    private int dp156;
    private int dp16;
    private int dp254;
    private int dp14;
    private int dp7p5;
    private int dp54;
    private int dp135;
    private int dp50;
    private int dp71;
    private int dp17p5;
    private int dp83;
    /**
     * Background colour given to the reviews card while openReviews2 expands it.
     */
    private int white;

    /**
     * Filled by preloadBookingViewAnimationElements: its first 14 or 17 booking rows, and the
     * shadow card that wraps them.
     */
    private List<AdapterDataGenericElement> preloadAnimationElements;
    private AdapterDataGenericElement preloadAD = null;

    //DA STATE
    @State
    String mTransitionName;
    @State
    SingleVenueResult mVenue;
    @State
    ArrayList<VenueTreatment> mVenueTreatmentList;
    @State
    Date mWhen;
    @State
    boolean mFromFavorite;
    @State
    Date mWhenOriginal;
    int mPosition = -1;

    /**
     * Display size in pixels, read in initView. maxHeight decides how many rows the booking
     * preload keeps.
     */
    int maxWidth;
    int maxHeight;
    /**
     * The inner RecyclerView of the row at adapter position 1, looked up once after the first
     * layout. It stays null if that row has no view yet.
     */
    private View cachedView;

    /**
     * Maps an adapter position to the height that row had when it was last the first visible
     * child. getScrollY adds these up to estimate how far the list has scrolled.
     */
    private Dictionary<Integer, Integer> mListViewItemHeights = new Hashtable<>();

    /**
     * Index in mList of the rating card, set by populateData. openReviews2 uses it to find the row
     * view to expand.
     */
    private int reviewsPosition;

    /**
     * Set in initView. It is the reference date for the day-of-week lookups in
     * preloadBookingViewAnimationElements.
     */
    private Date today;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bridge restores the @State fields first. The argument block below overwrites them only
        // while arguments are still present.
        Bridge.restoreInstanceState(this, savedInstanceState);

        if (getArguments() != null){
            // The arguments are cleared at the end of this block. On recreation the key set is
            // therefore empty, and the values restored by Bridge are kept instead of being read
            // again from stale arguments.
            if (getArguments().keySet() != null && getArguments().keySet().size() > 0){
                mTransitionName = getArguments().getString(ARG_TRANSITION);
                mVenue = getArguments().getParcelable(ARG_VENUE);
                mVenueTreatmentList = getArguments().getParcelableArrayList(ARG_VENUE_TREATMENT);
                mWhen = (Date) getArguments().getSerializable(ARG_DATE);
                mFromFavorite = getArguments().getBoolean(ARG_FROM_FAVORITE);
                // This reads the same key as mWhen, but it is not given the default below. With no
                // date passed, mWhenOriginal stays null while mWhen becomes now. The booking
                // arguments use mWhenOriginal.
                mWhenOriginal = (Date) getArguments().getSerializable(ARG_DATE);
                mPosition = getArguments().getInt(ARG_POSITION, -1);
                if (mWhen == null){
                    mWhen = new Date();
                }
                getArguments().clear();
            }
        }

        SFUILight = StaticCache.getInstance(context).SFUILight;
        SFUISemibold = StaticCache.getInstance(context).SFUISemibold;
        white = StaticCache.getInstance(context).white;

        // Each dp size is converted once here, so the scroll listener does no density math per
        // frame.
        dp156 = SizeUtils.dipToPixelsInt(context, 156);
        dp16 = SizeUtils.dipToPixelsInt(context, 16);
        dp180 = SizeUtils.dipToPixels(context,180);

        dp120 = SizeUtils.dipToPixels(context, 120);
        dp140 = SizeUtils.dipToPixels(context, 140);
        dp14 = SizeUtils.dipToPixelsInt(context, 14);
        dp7p5 = SizeUtils.dipToPixelsInt(context, 7.5f);
        dp254 = SizeUtils.dipToPixelsInt(context, 254);
        dp54 = SizeUtils.dipToPixelsInt(context, 54);
        dp135 = SizeUtils.dipToPixelsInt(context, 135);
        dp50 = SizeUtils.dipToPixelsInt(context, 50);
        dp71 = SizeUtils.dipToPixelsInt(context, 71);
        dp17p5 = SizeUtils.dipToPixelsInt(context, 17.5f);
        dp83 = SizeUtils.dipToPixelsInt(context, 83);

        // Enter transition for the shared element. backgroundImage takes part in it because
        // initView gives it mTransitionName.
        setSharedElementEnterTransition(TransitionInflater.from(context).inflateTransition(R.transition.default_transition_overlay));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the @State fields that onCreate hands back to Bridge.restoreInstanceState.
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        hideSoftInputBase();

        today = new Date();

        backgroundImage = view.findViewById(R.id.fragment_venue_page_background_image);
        backgroundGradient = view.findViewById(R.id.fragment_venue_page_background_image_gradient);

        backgroundContainer = view.findViewById(R.id.fragment_venue_page_background_container);

        topbarWhite = view.findViewById(R.id.fragment_venue_page_topbar_white);
        topbarTitle = view.findViewById(R.id.fragment_venue_page_topbar_title);

        closed = view.findViewById(R.id.fragment_venue_page_closed);

        featured = view.findViewById(R.id.fragment_venue_page_featured);

        favoriteFill = view.findViewById(R.id.fragment_venue_page_favorite_fill);
        favoriteEmpty = view.findViewById(R.id.fragment_venue_page_favorite_empty);
        // mVenue and its book-by-phone flag must both be non-null here, because the flag is
        // unboxed.
        if (mVenue.getBookByPhone() == true){
            //non faccio vedere la cucciola nel caso il venue sia prenotabile solo per telefono
            favoriteFill.setVisibility(View.INVISIBLE);
            favoriteEmpty.setVisibility(View.INVISIBLE);
        }
        loadFavorite();

        favoriteButton = view.findViewById(R.id.fragment_venue_page_topbar_favorite);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps toggle the favorite only when book-by-phone is explicitly false. A null
                // venue or a null flag ignores the tap.
                if (mVenue != null && mVenue.getBookByPhone() != null && mVenue.getBookByPhone() == false){
                    favoritePushed();
                }
            }
        });

        topbar = view.findViewById(R.id.fragment_venue_page_topbar);
        topbarBackground = view.findViewById(R.id.fragment_venue_page_topbar_background);

        rating = view.findViewById(R.id.fragment_venue_page_rating);
        review = view.findViewById(R.id.fragment_venue_page_review);

        distance = view.findViewById(R.id.fragment_venue_page_distance);
        distanceIcon = view.findViewById(R.id.fragment_venue_page_distance_icon);

        venueTitle = view.findViewById(R.id.fragment_venue_page_title);

        interceptor = view.findViewById(R.id.framgent_venue_page_interceptor);

        closeButton = view.findViewById(R.id.fragment_venue_page_topbar_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // Ignores a tap that arrives after the fragment has left its activity.
                if (!isAdded() || activity == null) {
                    return;
                }
                goBack();
            }
        });

        continueBookingContainer = view.findViewById(R.id.fragment_venue_page_continue_booking_container);
        continueBookingButton = view.findViewById(R.id.fragment_venue_page_continue_booking_button);
        continueBookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueWithBooking();
            }
        });

        topBarMoreButton = view.findViewById(R.id.fragment_venue_page_topbar_more);
        topBarMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the meta description and the URL, joined by a space, as plain text
                // through the system chooser. Java string concatenation turns a null part into the
                // text "null".
                String sendString = mVenue.getMetaDescription() + " " + mVenue.getUrl();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                sendIntent.putExtra(Intent.EXTRA_TEXT, sendString);

                startActivity(Intent.createChooser(sendIntent, null));
            }
        });

        review.setText(mVenue.getReviewCountString(context));
        rating.setValue(mVenue.getRatingValue());

        // When the helper returns null, the label and its icon become INVISIBLE rather than GONE,
        // so they keep their layout space.
        CharSequence distanceString = SysKb.getDistanceString(SFUISemibold, SFUILight, context, mVenue.getLatitude(), mVenue.getLongitude(), 13);
        if (distanceString != null){
            distance.setText(distanceString);
            distance.setVisibility(View.VISIBLE);
            distanceIcon.setVisibility(View.VISIBLE);
        }
        else{
            distance.setVisibility(View.INVISIBLE);
            distanceIcon.setVisibility(View.INVISIBLE);
        }

        topbarTitle.setText(mVenue.getName());
        venueTitle.setText(mVenue.getName());

        // If openVenuePage cached a bitmap under this venue id, it is shown at once. Otherwise
        // Glide loads the medium URL of the first image. With no cache and no images the view
        // keeps what the layout gives it.
        if (DataCache.getInstance().getLastVenueDetailId() != null
                && DataCache.getInstance().getLastVenueDetailId().equals(mVenue.getId())){
            backgroundImage.setImageBitmap(DataCache.getInstance().getLastVenueDetailImage());
        }
        else{
            if (mVenue.getImages() != null && mVenue.getImages().size() > 0){
                Glide.with(context).load(mVenue.getImages().get(0).getMedium()).into(backgroundImage);
            }
        }

        // Must match the name used by the shared-element transition set in onCreate, or the image
        // is not animated in.
        ViewCompat.setTransitionName(backgroundImage, mTransitionName);

        listView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // computeVerticalScrollOffset is the list's own scroll estimate in pixels. It
                // drives everything below.
                int scrolledDistance = recyclerView.computeVerticalScrollOffset();

                // Parallax: the image and gradient move up at half the scroll speed and the title
                // block at a quarter. Integer division applies, so a 301 px scroll moves them 150
                // px and 75 px.
                backgroundImage.setY(-(scrolledDistance / 2));
                backgroundGradient.setY(-(scrolledDistance / 2));

                backgroundContainer.setY(-(scrolledDistance / 4));

                float alpha = (float) scrolledDistance / dp180;

                float topBarTitleAlpha = 0;
                // The title starts fading in after a raw 120 px of scroll, spread over dp120
                // pixels, and is forced to 1 past dp140. At density 3 (dp120 = 360, dp140 = 420),
                // a 300 px scroll gives (300 - 120) / 360 = 0.5, and 500 px gives 1. Below 120 px
                // the result is negative.
                float givenDistance = (float) (scrolledDistance - 120.0);
                float proportionTitle = (float) (givenDistance / dp120);
                topBarTitleAlpha = proportionTitle;
                if (scrolledDistance > dp140) {
                    topBarTitleAlpha = 1;
                }

                // Header alpha falls linearly from 1 to 0 over dp180 pixels and is pinned at 0
                // past it. At density 3 (dp180 = 540), a 270 px scroll gives 1 - 0.5 = 0.5.
                alpha = 1 - alpha;
                if (scrolledDistance > dp180){
                    alpha = 0;
                }

                topbarTitle.setAlpha(topBarTitleAlpha);

                backgroundImage.setAlpha(alpha);
                backgroundGradient.setAlpha(alpha);
                backgroundContainer.setAlpha(alpha);
            }
        });

        // Runs on every scroll so that the height map used by openReviews2's getScrollY also
        // covers rows that have already left the screen. The returned value is discarded here.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // keeps the cached row heights up to date
                if (listView.getChildCount() > 0){
                    getScrollY();
                }
            }
        });

        if (mVenue.getOpenNow()){
            closed.setVisibility(View.INVISIBLE);
        }
        else{
            closed.setVisibility(View.VISIBLE);
        }

        // The featured badge is hidden only when all four indicators are absent, non-positive or
        // not true. Any one positive level, or a true flag, shows it.
        if ((mVenue.getFeaturedLevelArea() == null || mVenue.getFeaturedLevelArea() <= 0)
                && (mVenue.getFeaturedLevelZone() == null || mVenue.getFeaturedLevelZone() <= 0)
                && !Boolean.TRUE.equals(mVenue.getFeatured())
                && (mVenue.getFeaturedLevel() == null || mVenue.getFeaturedLevel() <= 0) ) {
            featured.setVisibility(View.GONE);
        }
        else {
            featured.setVisibility(View.VISIBLE);
        }

        //gestisco il tasto del booking in base alle scelte precedenti fatte nei listing
        BookingTreatmentData bookingTreatmentData = Glue.getInstance().getBookingTreatmentData(getContext());
        // Continue is offered only when the Glue flag allows it and Glue holds at least one
        // pending treatment recorded for this venue id. sendAnalytics repeats the same test for
        // treatments_fromlisting.
        if (Glue.getInstance().isShouldShowContinueButtonInVenuePage() == true && bookingTreatmentData != null
                && bookingTreatmentData.getTreatmentList() != null && bookingTreatmentData.getTreatmentList().size() > 0
                && bookingTreatmentData.isVenueId(mVenue.getId()) == true) {
            continueBookingContainer.setVisibility(View.VISIBLE);
        }
        else {
            continueBookingContainer.setVisibility(View.INVISIBLE);
        }

        // Treatment ids touched in the listing replace Glue's booking data for this venue as
        // entries whose other two constructor fields are null. The list is then rebuilt so that
        // those treatments lead the services card.
        if (Glue.getInstance().getListingTreatmentIdsTouched() != null && Glue.getInstance().getListingTreatmentIdsTouched().size() > 0) {
            List<TrackingTreatmentStaffData> treatmentsList = new ArrayList<>();
            if (Glue.getInstance().getListingTreatmentIdsTouched() != null) {
                for (Integer treatmentId : Glue.getInstance().getListingTreatmentIdsTouched()) {
                    TrackingTreatmentStaffData trackingTreatmentStaffData = new TrackingTreatmentStaffData(null, treatmentId, null);
                    treatmentsList.add(trackingTreatmentStaffData);
                }
            }
            Glue.getInstance().setBookingTreatmentData(getContext(), mVenue.getId(), treatmentsList);

            populateData();

            // The touched list is emptied on both paths, so a later initView does not import the
            // same ids again. The booking opens straight away only when Glue's flag asks for it.
            if (Glue.getInstance().isShouldOpenTouchedBooking() == true) {
                Glue.getInstance().setListingTreatmentIdsTouched(new ArrayList<Integer>());
                openBooking();
            }
            else {
                Glue.getInstance().setListingTreatmentIdsTouched(new ArrayList<Integer>());
            }
        }

        loadingContainer = view.findViewById(R.id.fragment_venue_page_loading_container);
        loadingFullscreenView = view.findViewById(R.id.fragment_venue_page_fullscreen_loading);

        sendAnalytics();
        askProfilation();

        // Pixel size of the default display, stored for the preload row limit.
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        maxWidth = display.getWidth();
        maxHeight = display.getHeight();

        cachedView = null;
        // Posting defers the lookup until after the list has laid out, so that position 1 may have
        // a view. If it has none, cachedView stays null.
        listView.post(new Runnable() {
            @Override
            public void run() {
                androidx.recyclerview.widget.RecyclerView.LayoutManager manager = listView.getLayoutManager();
                if (manager != null) {
                    View view = manager.findViewByPosition(1);
                    if (view != null){
                        cachedView = view.findViewById(R.id.row_venue_detail_shadow_container_recyclerview);
                    }
                }
            }
        });
    }

    private void sendAnalytics() {
        // No screen event is sent without a venue or an attached context.
        if (mVenue == null || getContext() == null) {
            return;
        }
        Properties venuePageParameter = new Properties();
        // -1 means no list position was passed, and it is sent as null.
        venuePageParameter.put("position", mPosition<0?null:mPosition);
        BookingTreatmentData bookingTreatmentData = Glue.getInstance().getBookingTreatmentData(getContext());
        if (Glue.getInstance().isShouldShowContinueButtonInVenuePage() == true && bookingTreatmentData != null
                && bookingTreatmentData.getTreatmentList() != null && bookingTreatmentData.getTreatmentList().size() > 0
                && bookingTreatmentData.isVenueId(mVenue.getId()) == true) {
            venuePageParameter.put("treatments_fromlisting", true);
        }
        else {
            venuePageParameter.put("treatments_fromlisting", false);
        }
        venuePageParameter.put("distance", GpsKb.getDistanceInMt(getContext(), mVenue.getLatitude(), mVenue.getLongitude(), null, null));

        // fav_venue records the local favorite state at the moment the page opens.
        boolean isFavorite = APIClientManager.getInstance().isVenueFavorite(getContext(), mVenue.getId());
        venuePageParameter.put("fav_venue", isFavorite);
        venuePageParameter.put("reviews_count", mVenue.getReviewsCount());
        venuePageParameter.put("reviews_score", mVenue.getAverageRating());
        venuePageParameter.put("venue_id", mVenue.getId());
        venuePageParameter.put("venue_area", mVenue.getAreaId());
        if (mVenue.getTypology() != null) {
            venuePageParameter.put("venue_category", mVenue.getTypology().getId());
        }
        else {
            venuePageParameter.put("venue_category", null);
        }

        // The venue counts as suggested when its area or zone level is positive or its featured
        // flag is true; null values count as 0 and false. getFeaturedLevel, which the badge test
        // in initView also checks, is not part of this test.
        int mFeaturedLevelArea = mVenue != null && mVenue.getFeaturedLevelArea() != null ? mVenue.getFeaturedLevelArea() : 0;
        int mFeaturedLevelZone = mVenue != null && mVenue.getFeaturedLevelZone() != null ? mVenue.getFeaturedLevelZone() : 0;
        boolean mFeatured = mVenue != null && mVenue.getFeatured() != null ? mVenue.getFeatured() : false;

        if (mFeaturedLevelArea > 0 || mFeaturedLevelZone > 0 || mFeatured) {
            venuePageParameter.put("venue_suggested", true);
        }
        else {
            venuePageParameter.put("venue_suggested", false);
        }

        new UalaAnalytics(context).screen("Detail-Venue", venuePageParameter);
    }

    private void continueWithBooking() {
        // Stores the treatment list, then resets the static bottom-sheet selection. The new
        // MutableLiveData means observers of the previous instance receive nothing further. Venue,
        // treatments and mWhenOriginal are then packed into Booking2020Args, and the booking graph
        // opens modally. openBooking runs the same steps.
        com.evvovel.booking.fragment.glue.Glue.getInstance().setLastVT(context, mVenueTreatmentList);
        BottomSheetGlue.mutableSelectedVenueTreatment = null;
        BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();
        Booking2020Args booking2020Args = new Booking2020Args(mVenue, mVenueTreatmentList, mWhenOriginal, false, null, false, null, null, null);
        com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, booking2020Args);
        modalFragment(R.id.uala_booking2020_graph);
    }

    /**
     * Sets the heart icons from the local favorite state. It runs at setup, after each successful
     * toggle and on every login change.
     */
    private void loadFavorite() {
        if (mVenue.getBookByPhone()) {
            //non faccio vedere la cucciola nel caso il venue sia prenotabile solo per telefono
            favoriteFill.setVisibility(View.INVISIBLE);
            favoriteEmpty.setVisibility(View.INVISIBLE);
        } else {
            if (APIClientManager.getInstance().isVenueFavorite(context, mVenue.getId())) {
                favoriteFill.setVisibility(View.VISIBLE);
                favoriteEmpty.setVisibility(View.INVISIBLE);
            } else {
                favoriteFill.setVisibility(View.INVISIBLE);
                favoriteEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Logged-in users toggle the favorite: delete when it is currently a favorite, set otherwise.
     * Anyone else is sent to login, and loggedStateChanged redraws the icons once the state
     * changes.
     */
    private void favoritePushed() {
        if (UserSingleton.getInstance(context).isLoggedIn()) {
            // The error text is resolved before the request starts and is captured by both failure
            // callbacks.
            final String errorString = context.getString(R.string.problemi_di_comunicazione);
            if (APIClientManager.getInstance().isVenueFavorite(context, mVenue.getId())) {
                APIClientManager.getInstance().deleteFavorite(context, mVenue.getId(), new ResultsListener<Void>() {
                    @Override
                    public void onSuccess(Void value) {
                        // Tells listeners on reloadFavoritesSubject to reload, then redraws the
                        // icons by asking isVenueFavorite again.
                        Glue.reloadFavoritesSubject.onNext(true);
                        loadFavorite();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the icons are left untouched and only the error message is
                        // published.
                        SysKb.errorSubject.onNext(errorString);
                    }
                });
            } else {
                APIClientManager.getInstance().setFavorite(context, mVenue.getId(), new ResultsListener<Void>() {
                    @Override
                    public void onSuccess(Void value) {
                        Glue.reloadFavoritesSubject.onNext(true);
                        loadFavorite();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        SysKb.errorSubject.onNext(errorString);
                    }
                });
            }
        } else {
            mListener.openLogin();
        }
    }

    @Override
    public void loggedStateChanged() {
        loadFavorite();
    }

    /**
     * Estimates the scroll distance as the hidden part of the first visible row plus the cached
     * heights of all rows above it. Example: first visible position 3 with its top at -40 and
     * cached heights {0: 100, 1: 200} gives 40 + 300 = 340. Position 2 has never been measured, so
     * it is skipped and the estimate comes out low.
     */
    private int getScrollY() {
        View c = listView.getChildAt(0);

        if (c == null) {
            return 0;
        }
        int scrollY = -c.getTop();
        // Records the current height of the first visible row, so later calls can count it once it
        // has scrolled away.
        mListViewItemHeights.put(listView.getChildAdapterPosition(listView.getChildAt(0)), c.getHeight());
        for (int i = 0; i < listView.getChildAdapterPosition(listView.getChildAt(0)); ++i) {
            if (mListViewItemHeights.get(i) != null) // (this is a sanity check)
                scrollY += mListViewItemHeights.get(i);
        }

        return scrollY;
    }

    @Override
    protected void populateData() {
        // mList is rebuilt from scratch on every call. With a null venue it ends up empty, and the
        // adapter is still notified.
        mList.clear();

        if (mVenue != null) {

            // Collects the contents of the services card. It goes into mList only for venues that
            // are not book-by-phone.
            List<AdapterDataGenericElement> list = new ArrayList<>();

            list.add(new AdapterDataPadding(23.5));

            // Any tapped element in the services card opens the booking flow.
            InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action = new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                @Override
                public Void call(AdapterDataActionHandler t1, AdapterDataGenericElement t2) {
                    t1.openBooking();
                    return null;
                }
            };

            list.add(new AdapterDataVenueDetailLittleTitle(getString(R.string.servizi_uppercase), action));

            List<TwoValues<String, List<VenueTreatment>>> orderedVenueTreatments = DataManager.getTreatmentWithCategory(mVenueTreatmentList);
            List<VenueTreatment> favoriteVenueTreatments = DataManager.getFavoriteTreatments(mVenueTreatmentList);

            // count caps the preview at three treatments across the three passes below. A
            // separator follows each treatment unless it was the third. Example: one pending
            // treatment and two favorites give T1, sep, F1, sep, F2. With fewer than three in
            // total, the last one keeps a trailing separator.
            int count = 0;

            /******** START TRACKING TREATMENTS BOOKING - BOOKING IN CORSO AGGIUNTI ********/
            List<Integer> mTreatmentIdsAdded = new ArrayList<>();
            BookingTreatmentData bookingTreatmentData = Glue.getInstance().getBookingTreatmentData(getContext());
            if (bookingTreatmentData != null && bookingTreatmentData.getTreatmentList() != null
                    && bookingTreatmentData.getTreatmentList().size() > 0 && bookingTreatmentData.isVenueId(mVenue.getId())) {
                for (TrackingTreatmentStaffData trtd : bookingTreatmentData.getTreatmentList()) {
                    // Each pending entry matches the first venue treatment with the same
                    // treatmentId that has at least one staff member. Entries with no such match
                    // are skipped and are not counted. Matched rows are drawn as selected.
                    List<VenueTreatment> filteredTreatments = Observable.fromArray(mVenueTreatmentList.toArray(new VenueTreatment[mVenueTreatmentList.size()]))
                            .filter(venueTreatment -> venueTreatment.getStaffMembers().size() > 0 && venueTreatment.getTreatmentId().equals(trtd.getTreatmentId()))
                            .take(1)
                            .toList()
                            .blockingGet();
                    if (filteredTreatments.size() > 0) {
                        count++;
                        // Opening hours are shown for the weekday of mWhen.
                        list.add(new AdapterDataVenueDetailTreatment(new AbstractAdapterDataTreatmentValue(filteredTreatments.get(0), mVenue.getCurrencyIsoCode()), mVenue.getTimeTable(), DateUtils.getCurrentDayOfWeek(mWhen), action, true));
                        mTreatmentIdsAdded.add(trtd.getTreatmentId());

                        if (count >= 3) {
                            break;
                        }
                        list.add(new AdapterDataVenueDetailTreatmentSeparator(action));
                    }
                }
            }
            /******** END TRACKING TREATMENTS BOOKING - BOOKING IN CORSO AGGIUNTI ********/

            /******** START TRACKING TREATMENTS BOOKING FAVORITI ********/
            if (count < 3) {
                // Favorites fill the remaining slots. A favorite that also appears in the booking
                // data is marked selected, which can happen when the first pass skipped it for
                // having no staff.
                for (VenueTreatment venueTreatment : favoriteVenueTreatments) {
                    boolean isSelected = false;
                    if (bookingTreatmentData != null && bookingTreatmentData.getTreatmentList() != null
                            && bookingTreatmentData.getTreatmentList().size() > 0 && bookingTreatmentData.isVenueId(mVenue.getId())) {
                        for (TrackingTreatmentStaffData trtd : bookingTreatmentData.getTreatmentList()) {
                            if (trtd.getTreatmentId().equals(venueTreatment.getTreatmentId())) {
                                isSelected = true;
                            }
                        }
                    }

                    // mTreatmentIdsAdded keeps a treatment already shown by an earlier pass from
                    // appearing twice.
                    if (mTreatmentIdsAdded.contains(venueTreatment.getTreatmentId()) == false) {
                        count++;
                        list.add(new AdapterDataVenueDetailTreatment(new AbstractAdapterDataTreatmentValue(venueTreatment, mVenue.getCurrencyIsoCode()), mVenue.getTimeTable(), DateUtils.getCurrentDayOfWeek(mWhen), action, isSelected));
                        mTreatmentIdsAdded.add(venueTreatment.getTreatmentId());

                        if (count >= 3) {
                            break;
                        }

                        list.add(new AdapterDataVenueDetailTreatmentSeparator(action));
                    }
                }
            }
            /******** END TRACKING TREATMENTS BOOKING FAVORITI ********/

            /******** START TRACKING TREATMENTS BOOKING TUTTI ********/
            if (count < 3) {
                // The labeled break leaves both loops as soon as the third treatment is placed.
                outerloop:
                for (TwoValues<String, List<VenueTreatment>> tuple : orderedVenueTreatments) {
                    for (VenueTreatment venueTreatment : tuple.getV2()) {

                        if (mTreatmentIdsAdded.contains(venueTreatment.getTreatmentId()) == false) {
                            count++;

                            list.add(new AdapterDataVenueDetailTreatment(new AbstractAdapterDataTreatmentValue(venueTreatment, mVenue.getCurrencyIsoCode()), mVenue.getTimeTable(), DateUtils.getCurrentDayOfWeek(mWhen), action));

                            if (count >= 3) {
                                break outerloop;
                            }
                            list.add(new AdapterDataVenueDetailTreatmentSeparator(action));
                        }
                    }
                }
            }
            /******** END TRACKING TREATMENTS BOOKING TUTTI ********/

            int topPadding = 210;
            // This padding is always at index 0, so the first card sits at index 1.
            mList.add(new AdapterDataPadding(topPadding));

            InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> actionOpenReviews = new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                @Override
                public Void call(AdapterDataActionHandler t1, AdapterDataGenericElement t2) {
                    t1.openReviews();
                    return null;
                }
            };

            // For a normal venue the cards run services, rating, then images. Example: padding 0,
            // services 1, rating 2, so reviewsPosition is 2.
            if (!mVenue.getBookByPhone()) {
                mList.add(new AdapterDataVenueDetailShadowContainer(this, list, false, true, true, true));

                reviewsPosition = mList.size();

                mList.add(new AdapterDataVenueDetailShadowContainer(VenuePageFragment.this, new ArrayList<>(Arrays.asList(
                        new AdapterDataPadding(25, actionOpenReviews),
                        new AdapterDataVenueDetailRating(
                                new AdapterDataVenueDetailRating.AdapterDataVenueDetailRatingValue(mVenue.getReviewsCount(), mVenue.getAverageRating()), actionOpenReviews)
                        , new AdapterDataPadding(56, actionOpenReviews)
                )), false, true));

                if (mVenue.getImages() != null && mVenue.getImages().size() > 0) {
                    mList.add(new AdapterDataVenueDetailShadowContainer(VenuePageFragment.this, new ArrayList<>(Arrays.asList(
                            new AdapterDataVenueDetailImages(mVenue.getImages())
                    )), false, false));
                }
            } else {
                // Book-by-phone venues get no services card. The rating card takes index 1, so
                // reviewsPosition is 1, and it uses the six-argument container form that the
                // services card uses in the other branch.
                reviewsPosition = mList.size();

                mList.add(new AdapterDataVenueDetailShadowContainer(VenuePageFragment.this, new ArrayList<>(Arrays.asList(
                        new AdapterDataPadding(25, actionOpenReviews),
                        new AdapterDataVenueDetailRating(
                                new AdapterDataVenueDetailRating.AdapterDataVenueDetailRatingValue(mVenue.getReviewsCount(), mVenue.getAverageRating()), actionOpenReviews)
                        , new AdapterDataPadding(56, actionOpenReviews)
                )), false, true, true, true));

                if (mVenue.getImages() != null && mVenue.getImages().size() > 0) {
                    mList.add(new AdapterDataVenueDetailShadowContainer(VenuePageFragment.this, new ArrayList<>(Arrays.asList(
                            new AdapterDataVenueDetailImages(mVenue.getImages())
                    )), false, false));
                }
            }

            // Yesterday, today and tomorrow are taken from the device's current weekday, not from
            // mWhen.
            DateUtils.YesterdayTodayTomorrow yttDays = DateUtils.getYTTDaysFor(DateUtils.getCurrentDayOfWeek());

            List<AdapterDataGenericElement> venueInfoList = new ArrayList<>();

            List<AdapterDataGenericElement> tempList = new ArrayList<>();
            // Hours are shown only when the timetable is longer than the largest of the three day
            // indices, so none of the three get calls can go out of range. Example: 7 entries with
            // indices up to 6 pass.
            if (mVenue.getTimeTable().size() > Math.max(Math.max(yttDays.getYesterday(), yttDays.getToday()), yttDays.getTomorrow())) {
                tempList.add(new AdapterDataPadding(25));

                tempList.add(new AdapterDataVenueDetailLittleTitle(getString(R.string.element_venuedetails_timetable_title)));

                tempList.add(new AdapterDataPadding(25));

                tempList.add(new AdapterDataVenueDetailDay(mVenue.getTimeTable().get(yttDays.getYesterday()), false));

                tempList.add(new AdapterDataPadding(19));

                tempList.add(new AdapterDataVenueDetailDay(mVenue.getTimeTable().get(yttDays.getToday()), true));

                tempList.add(new AdapterDataPadding(19));

                tempList.add(new AdapterDataVenueDetailDay(mVenue.getTimeTable().get(yttDays.getTomorrow()), false));

                tempList.add(new AdapterDataPadding(50.5));
            }

            venueInfoList.addAll(tempList);

            List<AdapterDataGenericElement> horizontalRecyclerViewList = new ArrayList<>();

            List<AdapterDataGenericElement> horizontal1List = new ArrayList<>();
            // Each language is upper-cased and followed by a padding, and the final padding is
            // removed so that spacing appears only between items. Example: ["it", "en"] becomes
            // IT, pad, EN.
            if (mVenue.getAcceptedLanguages() != null && mVenue.getAcceptedLanguages().size() > 0) {
                for (String language : mVenue.getAcceptedLanguages()) {
                    horizontal1List.add(new AdapterDataLanguage(language.toUpperCase()));
                    horizontal1List.add(new AdapterDataPadding(10.5, true));
                }
                horizontal1List.remove(horizontal1List.size() - 1);
            }

            if (horizontal1List.size() > 0) {
                horizontalRecyclerViewList.add(new AdapterDataVenueDetailHorizontalRecyclerView(this, horizontal1List, false, getString(R.string.element_venuedetails_moreinfo_lang_title)));
            }

            List<AdapterDataGenericElement> horizontal2List = new ArrayList<>();

            // At most two chips: one for "cash" (any case) and one standing for every other
            // method, in the order each kind first appears, with a padding between. Example:
            // ["card", "Cash", "visa"] becomes card chip, pad, cash chip.
            if (mVenue.getAcceptedPaymentMethods() != null && mVenue.getAcceptedPaymentMethods().size() > 0) {
                boolean cashAdded = false;
                boolean creditCardAdded = false;
                for (String paymentMethod : mVenue.getAcceptedPaymentMethods()) {
                    if (paymentMethod.toLowerCase().equals("cash")) {
                        if (!cashAdded) {
                            if (horizontal2List.size() > 0) {
                                horizontal2List.add(new AdapterDataPadding(21, true));
                            }
                            horizontal2List.add(new AdapterDataPaymentMethod(true));
                            cashAdded = true;
                        }
                    }
                    else {
                        if (!creditCardAdded) {
                            if (horizontal2List.size() > 0) {
                                horizontal2List.add(new AdapterDataPadding(21, true));
                            }
                            horizontal2List.add(new AdapterDataPaymentMethod(false));
                            creditCardAdded = true;
                        }
                    }
                }
            }

            // A dot separates sections only when an earlier section was added.
            if (horizontal2List.size() > 0) {
                if (horizontalRecyclerViewList.size() > 0) {
                    horizontalRecyclerViewList.add(new AdapterDataDot());
                }
                horizontalRecyclerViewList.add(new AdapterDataVenueDetailHorizontalRecyclerView(this, horizontal2List, false, getString(R.string.element_venuedetails_moreinfo_payments_title)));
            }

            List<AdapterDataGenericElement> horizontal3List = new ArrayList<>();

            // A single product chip is added when the featured-products string is non-empty.
            if (mVenue.getFeaturedProducts() != null && mVenue.getFeaturedProducts().equals("") == false) {
                horizontal3List.add(new AdapterDataProduct(mVenue.getFeaturedProducts()));
            }

            if (horizontal3List.size() > 0) {
                if (horizontalRecyclerViewList.size() > 0) {
                    horizontalRecyclerViewList.add(new AdapterDataDot());
                }
                horizontalRecyclerViewList.add(new AdapterDataVenueDetailHorizontalRecyclerView(this, new ArrayList<>(horizontal3List), false, getString(R.string.element_venuedetails_moreinfo_products_title)));
            }

            // The extras row is added even when all three sections came out empty.
            venueInfoList.add(new AdapterDataHorizontalRecyclerView(this, horizontalRecyclerViewList, false, true));

            venueInfoList.add(new AdapterDataPadding(45));

            ListingData listingData = DataCache.getInstance().getListingData(context);

            action = new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                @Override
                public Void call(AdapterDataActionHandler t1, AdapterDataGenericElement t2) {
                    t1.openVenueInfo();
                    return null;
                }
            };

            // The info card's elements are given the action that opens venue info.
            addActionToList(venueInfoList, action);
            mList.add(new AdapterDataVenueDetailShadowContainer(this, venueInfoList, false, false, false, true, false));

            mList.add(new AdapterDataVenueDetailShadowContainer(VenuePageFragment.this, new ArrayList<>(Arrays.asList(
                    new AdapterDataVenueDetailMap(mVenue)
                    , new AdapterDataPadding(18.5)
            )), false, false, false, false, true));

            // Similar venues are listed only when the page was not opened from favorites and the
            // cached listing has a result. The current venue is skipped, 35-unit paddings sit at
            // both ends, and 10-unit paddings go between cards.
            if (mFromFavorite == false && listingData != null && listingData.getVenuesCallResultWithInfo() != null) {
                mList.add(new AdapterDataSmallTitle(getString(R.string.saloni_simili)));

                List<AdapterDataGenericElement> horizontalList = new ArrayList<>();
                horizontalList.add(new AdapterDataPadding(35, true));

                boolean first = true;
                for (VenuesCallVenue venue : listingData.getVenuesCallResult().getVenues()) {
                    if (venue.getId().equals(mVenue.getId())) {
                        continue;
                    }

                    if (!first) {
                        horizontalList.add(new AdapterDataPadding(10, true));
                    }
                    else {
                        first = false;
                    }

                    // Each card's action reads the venue back from the tapped element itself, so
                    // one handler fits every card.
                    action = new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler t1, AdapterDataGenericElement t2) {
                            t1.openVenuePage(((AdapterDataVenueCardNoShadow) t2).getValue());
                            return null;
                        }
                    };

                    horizontalList.add(new AdapterDataVenueCardNoShadow(venue, action));
                }
                horizontalList.add(new AdapterDataPadding(35, true));

                mList.add(new AdapterDataHorizontalRecyclerView(this, horizontalList, true));

                mList.add(new AdapterDataPadding(25));
            }

            mList.add(new AdapterDataPadding(75));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the full-screen loader and fetches the tapped venue. After its image has been cached,
     * loadVenueTreatments opens the booking graph for that venue rather than a new venue page. Any
     * failure along the way ends in networkFailure.
     */
    @Override
    public void openVenuePage(VenuesCallVenue venue) {
        loadingContainer.setVisibility(View.VISIBLE);
        loadingFullscreenView.startAnimation();

        final Integer venueId = venue.getId();
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(context).singleVenues(String.valueOf(venue.getId()), new com.evvovel.appandroid.net.RESTClient.ResultsListener<SingleVenueResult>() {
            @Override
            public void onSuccess(SingleVenueResult result) {
                FragmentActivity activity = getActivity();
                // Callbacks can arrive after the fragment is detached; they are then dropped and
                // the loader is left as it is.
                if (!isAdded() || activity == null) {
                    return;
                }

                if (result != null) {
                    if (result.getImages() != null) {
                        if (result.getImages().size() > 0) {
                            // Loads the listing image as a bitmap and caches it in DataCache under
                            // the venue id. initView reads it back from there when a page for that
                            // venue opens. Both success and failure continue with
                            // loadVenueTreatments.
                            Glide.with(context).asBitmap().load(result.getListingImageUrl()).listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                    DataCache.getInstance().setLastVenueDetailImage(null, venueId);

                                    loadVenueTreatments(result);

                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                    return false;
                                }
                            }).into(new BaseTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                    DataCache.getInstance().setLastVenueDetailImage(resource, venueId);

                                    loadVenueTreatments(result);
                                }

                                @Override
                                public void removeCallback(SizeReadyCallback cb) {

                                }

                                // Asks for the original size, so the cached bitmap is not scaled
                                // down to any view.
                                @Override
                                public void getSize(SizeReadyCallback cb) {
                                    cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                                }
                            });
                        } else {
                            // With no images, null is cached for this id so that no stale bitmap
                            // from another venue is reused, and the flow continues.
                            DataCache.getInstance().setLastVenueDetailImage(null, venueId);

                            loadVenueTreatments(result);
                        }
                    } else {
                        DataCache.getInstance().setLastVenueDetailImage(null, venueId);

                        loadVenueTreatments(result);
                    }
                } else {
                    // A successful call with a null body is treated as a network failure.
                    networkFailure();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                networkFailure();
            }
        });
    }

    /**
     * Fetches the treatments of the given venue. On success it hides the loader, records a VENUE
     * tracking entry, resets the bottom-sheet selection and opens the booking graph with those
     * treatments and no date. A null list or an error goes to networkFailure.
     */
    private void loadVenueTreatments(final SingleVenueResult result) {
        com.evvovel.appandroid.net.RESTClient.APIClientManager.getInstance(context).venueTreatments(String.valueOf(result.getId()), new com.evvovel.appandroid.net.RESTClient.ResultsListener<List<VenueTreatment>>() {
            @Override
            public void onSuccess(final List<VenueTreatment> list) {
                FragmentActivity activity = getActivity();
                if (!isAdded() || activity == null) {
                    return;
                }

                if (list != null) {
                    loadingContainer.setVisibility(View.INVISIBLE);
                    loadingFullscreenView.stopAnimation();

                    Tracker.getInstance().add(context, new TrackingData(TrackingType.VENUE, result.getId(), result.getName(), result.getRatingValue(), result.getReviewsCount(), result.getAddress(), result.getTown(), result.getFormattedZone(), result.getZoneId(), result.getListingImageUrl(), null, null, null, null, result.getLatitude(), result.getLongitude(), result.getFeaturedLevelArea(), result.getFeaturedLevelZone(), result.getFeatured(), result.getFeaturedLevel(), null, null, null));

                    BottomSheetGlue.mutableSelectedVenueTreatment = null;
                    BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();
                    Booking2020Args booking2020Args = new Booking2020Args(result, list, null, false, null, false, null, null, null);
                    com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, booking2020Args);
                    modalFragment(R.id.uala_booking2020_graph);
                } else {
                    networkFailure();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                networkFailure();
            }
        });
    }

    /**
     * Hides the loader and publishes the communication error. It does nothing once the fragment is
     * detached.
     */
    private void networkFailure() {
        FragmentActivity activity = getActivity();
        if (!isAdded() || activity == null) {
            return;
        }

        String errorString = context.getString(R.string.problemi_di_comunicazione);

        loadingContainer.setVisibility(View.INVISIBLE);
        loadingFullscreenView.stopAnimation();
        SysKb.errorSubject.onNext(errorString);
    }

    @Override
    public void openReviews() {
        // Resets the review filter selection to 0 before the reviews modal opens.
        Glue.reviewFilterSelectionSubject.onNext(0);
        Bundle bundle = new Bundle();
        bundle.putString("title", FragmentTitle.venue_reviews.name());
        bundle.putParcelable("ARG_VENUE", mVenue);
        modalFragment(R.id.venueReviewsFragment, bundle);
    }

    /**
     * Builds the first rows of a booking-style list for an open animation: a search row, then a
     * pending-treatments section, a favorites section and one section per category. It reads
     * today, so it must run after initView.
     */
    private void preloadBookingViewAnimationElements() {
        if (getContext() == null) {
            return;
        }
        List<TwoValues<String, List<VenueTreatment>>> orderedVenueTreatments = DataManager.getTreatmentWithCategory(mVenueTreatmentList);
        List<VenueTreatment> favoriteVenueTreatments = DataManager.getFavoriteTreatments(mVenueTreatmentList);

        List<AdapterDataGenericElement> list = new ArrayList<>();

        list.add(new AdapterDataBookingSearch("search", "", getString(R.string.cerca_trattamento), null));

        int count = 0;
        /******** START TRACKING TREATMENTS BOOKING - BOOKING IN CORSO AGGIUNTI ********/
        BookingTreatmentData bookingTreatmentData = Glue.getInstance().getBookingTreatmentData(getContext());
        if (bookingTreatmentData != null && bookingTreatmentData.getTreatmentList() != null
                && bookingTreatmentData.getTreatmentList().size() > 0 && bookingTreatmentData.isVenueId(mVenue.getId())) {
            boolean first = true;
            for (TrackingTreatmentStaffData trtd : bookingTreatmentData.getTreatmentList()) {
                // Same matching rule as in populateData: the first venue treatment with the same
                // treatmentId and at least one staff member.
                List<VenueTreatment> filteredTreatments = Observable.fromArray(mVenueTreatmentList.toArray(new VenueTreatment[0]))
                        .filter(venueTreatment -> venueTreatment.getStaffMembers().size() > 0 && venueTreatment.getTreatmentId().equals(trtd.getTreatmentId()))
                        .take(1)
                        .toList()
                        .blockingGet();

                if (filteredTreatments.size() > 0) {
                    if (first) {
                        first = false;
                        list.add(new AdapterDataPadding(15));
                        list.add(new AdapterDataBookingCategory(getString(R.string.trattamenti_cercati)));
                        list.add(new AdapterDataPadding(15));
                    }
                    list.add(new AdapterDataBookingTreatment(new AbstractAdapterDataTreatmentValue(filteredTreatments.get(0), mVenue.getCurrencyIsoCode()), mVenue.getTimeTable(), DateUtils.getCurrentDayOfWeek(today), getBookingTreatmentFor(bookingTreatmentData, filteredTreatments.get(0).getId()), new SimpleAdapterDataValueChangeListener<AdapterDataBookingTreatmentValue>() {
                        @Override
                        public void onChange(AdapterDataBookingTreatmentValue newValue, int position) {

                        }
                    }, new AbstractTeoCallback<Integer, Boolean>() {
                        @Override
                        public Boolean call() {
                            return false;
                        }
                    }));

                    // count only counts matched entries, while the limit is the total number of
                    // pending entries. Example: 3 entries that all match give separators after the
                    // first and the second.
                    if (count < bookingTreatmentData.getTreatmentList().size() - 1) {
                        list.add(new AdapterDataBookingSeparator());
                    }
                    count++;
                }
            }
        }
        /******** END TRACKING TREATMENTS BOOKING - BOOKING IN CORSO AGGIUNTI ********/

        /******** START TRACKING TREATMENTS BOOKING FAVORITI ********/
        if (favoriteVenueTreatments.size() > 0) {
            list.add(new AdapterDataPadding(15));
            list.add(new AdapterDataBookingCategory(getString(R.string.servizi_piu_scelti)));
            list.add(new AdapterDataPadding(15));
        }

        int countFavorites = 0;
        for (VenueTreatment venueTreatment : favoriteVenueTreatments) {
            list.add(new AdapterDataBookingTreatment(new AbstractAdapterDataTreatmentValue(venueTreatment, mVenue.getCurrencyIsoCode()), mVenue.getTimeTable(), DateUtils.getCurrentDayOfWeek(today), getBookingTreatmentFor(bookingTreatmentData, venueTreatment.getId()), new SimpleAdapterDataValueChangeListener<AdapterDataBookingTreatmentValue>() {
                @Override
                public void onChange(AdapterDataBookingTreatmentValue newValue, int position) {

                }
            }, new AbstractTeoCallback<Integer, Boolean>() {
                @Override
                public Boolean call() {
                    return false;
                }
            }));

            // Separators go between favorites only, never after the last one.
            if (countFavorites < favoriteVenueTreatments.size() - 1) {
                list.add(new AdapterDataBookingSeparator());
            }
            countFavorites++;
        }
        /******** END TRACKING TREATMENTS BOOKING FAVORITI ********/

        /******** START TRACKING TREATMENTS BOOKING TUTTI ********/
        for (TwoValues<String, List<VenueTreatment>> tuple : orderedVenueTreatments) {
            // Each category gets a padded, upper-cased header, with separators between its
            // treatments.
            list.add(new AdapterDataPadding(15));
            list.add(new AdapterDataBookingCategory(tuple.getV1().toUpperCase()));
            list.add(new AdapterDataPadding(15));

            int countInternal = 0;
            for (VenueTreatment venueTreatment : tuple.getV2()) {
                list.add(new AdapterDataBookingTreatment(new AbstractAdapterDataTreatmentValue(venueTreatment, mVenue.getCurrencyIsoCode()), mVenue.getTimeTable(), DateUtils.getCurrentDayOfWeek(today), getBookingTreatmentFor(bookingTreatmentData, venueTreatment.getId()), new SimpleAdapterDataValueChangeListener<AdapterDataBookingTreatmentValue>() {
                        @Override
                        public void onChange(AdapterDataBookingTreatmentValue newValue, int position) {

                        }
                    }, new AbstractTeoCallback<Integer, Boolean>() {
                    @Override
                    public Boolean call() {
                        return false;
                    }
                }));

                if (countInternal < tuple.getV2().size() - 1) {
                    list.add(new AdapterDataBookingSeparator());
                }
                countInternal++;
            }
        }
        /******** END TRACKING TREATMENTS BOOKING TUTTI ********/

        if (maxHeight > 1500) {
            // Keeps the first 17 rows on displays taller than 1500 px and 14 otherwise. subList is
            // a view backed by list, not a copy.
            preloadAnimationElements = list.subList(0, Math.min(17, list.size()));
        } else {
            preloadAnimationElements = list.subList(0, Math.min(14, list.size()));
        }

        preloadAD = new AdapterDataVenueDetailShadowContainer(this, preloadAnimationElements, false, true, true, true);
    }

    /**
     * Returns the booking value for one venue-treatment id, carrying the staff member taken from a
     * pending entry whose matched treatment has that id. A later match overwrites an earlier one,
     * and the staff member is null when nothing matches.
     */
    private AdapterDataBookingTreatmentValue getBookingTreatmentFor(BookingTreatmentData bookingTreatmentData, Integer treatmentId) {
        Integer staffMemberId = null;

        if (bookingTreatmentData != null && bookingTreatmentData.getTreatmentList() != null
                && bookingTreatmentData.getTreatmentList().size() > 0 && bookingTreatmentData.isVenueId(mVenue.getId())) {
            for (TrackingTreatmentStaffData trtsd : bookingTreatmentData.getTreatmentList()) {
                List<VenueTreatment> venueTreatments = Observable.fromArray(mVenueTreatmentList.toArray(new VenueTreatment[mVenueTreatmentList.size()]))
                        .filter(venueTreatment -> venueTreatment.getStaffMembers().size() > 0 && venueTreatment.getTreatmentId().equals(trtsd.getTreatmentId()))
                        .take(1)
                        .toList()
                        .blockingGet();
                for (VenueTreatment venueTreatment : venueTreatments) {
                    if (venueTreatment.getId().equals(treatmentId)) {
                        staffMemberId = trtsd.getStaffMemberId();
                    }
                }
            }
        }
        return new AdapterDataBookingTreatmentValue(treatmentId, false, staffMemberId);
    }

    /**
     * Same steps as continueWithBooking: stores the treatment list, resets the static bottom-sheet
     * selection, and opens the booking graph with mWhenOriginal.
     */
    @Override
    public void openBooking() {
        com.evvovel.booking.fragment.glue.Glue.getInstance().setLastVT(context, mVenueTreatmentList);
        BottomSheetGlue.mutableSelectedVenueTreatment = null;
        BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();
        Booking2020Args booking2020Args = new Booking2020Args(mVenue, mVenueTreatmentList, mWhenOriginal, false, null, false, null, null, null);
        com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, booking2020Args);
        modalFragment(R.id.uala_booking2020_graph);
    }

    private void openBooking2() {
        // Runs on the list's queue and opens booking only if mListener is still set when it runs.
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    com.evvovel.booking.fragment.glue.Glue.getInstance().setLastVT(context, mVenueTreatmentList);
                    BottomSheetGlue.mutableSelectedVenueTreatment = null;
                    BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();
                    Booking2020Args booking2020Args = new Booking2020Args(mVenue, mVenueTreatmentList, mWhenOriginal, false, null, false, null, null, null);
                    com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, booking2020Args);
                    modalFragment(R.id.uala_booking2020_graph);
                }
            }
        });
    }

    /**
     * Expands the reviews card to full screen, scrolls it into place and hides the header, then
     * opens the reviews modal when the 300 ms expansion ends. The row at reviewsPosition must be
     * attached when this is called.
     */
    private void openReviews2(int itemViewTop, int recyclerViewBottom) {
        View animationView = listView.getLayoutManager().findViewByPosition(reviewsPosition).findViewById(R.id.row_venue_detail_shadow_container_recyclerview);
        androidx.recyclerview.widget.RecyclerView.ItemAnimator itemAnimator = ((androidx.recyclerview.widget.RecyclerView) animationView).getItemAnimator();
        // Turns off change animations on both the inner and the outer list, so
        // notifyItemChanged(1) during the expansion does not cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        itemAnimator = listView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        animationView.setBackgroundColor(white);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int thisWidth = display.getWidth();
        int thisHeight = display.getHeight();

        // The card grows to the full display size in 300 ms while it moves to x = dp14, y = 0.
        ExpandCollapseViewAnimation expandAnimation = new ExpandCollapseViewAnimation(animationView, thisWidth, thisHeight, true);
        expandAnimation.setDuration(300);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                adapter.notifyItemChanged(1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                openReviews3();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationView.startAnimation(expandAnimation);
        animationView.animate().x(dp14).y(0).setDuration(300).start();

        int currentScrollPosition = getScrollY();
        // If the estimated scroll is already past recyclerViewBottom - dp254, the list jumps to
        // the rating card at offset dp54; otherwise the scroll is animated.
        if (currentScrollPosition > recyclerViewBottom - dp254) {
            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(reviewsPosition, dp54);
        } else {
            // Example at density 3: offset 400 and itemViewTop 500 give 150 + 400 - 500 = 50. The
            // padding becomes 0 once the offset is past the item top. With recyclerViewBottom 2000
            // and dp135 = 405, the list animates to 2000 - 405 - 50 = 1545.
            int topPadding = dp50 + listView.computeVerticalScrollOffset() - itemViewTop;
            if (listView.computeVerticalScrollOffset() - itemViewTop > 0) {
                topPadding = 0;
            }
            ValueAnimator anim = ValueAnimator.ofInt(currentScrollPosition, recyclerViewBottom - dp135 - topPadding);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Placing item 0 at offset -value is equivalent to scrolling the list to value
                    // pixels.
                    int value = (int) animation.getAnimatedValue();
                    ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(0, -value);
                }
            });
            anim.start();
        }
        listView.invalidate();
        animationView.invalidate();

        // The top bar and its background slide up by their own height while the image fades out,
        // all in 300 ms.
        topbar.animate().y(-topbar.getHeight()).setDuration(300).start();
        topbarBackground.animate().y(-topbarBackground.getHeight()).setDuration(300).start();
        backgroundImage.animate().alpha(0).setDuration(300).start();

        topbarWhite.setVisibility(View.VISIBLE);
        topbarWhite.setAlpha(0);
        // The white bar fades in during the last 50 ms of the 300 ms expansion.
        topbarWhite.animate().alpha(1).setDuration(50).setStartDelay(250).start();
    }

    /**
     * Same modal as openReviews, but without resetting the review filter.
     */
    private void openReviews3() {
        Bundle bundle = new Bundle();
        bundle.putString("title", FragmentTitle.venue_reviews.name());
        bundle.putParcelable("ARG_VENUE", mVenue);
        modalFragment(R.id.venueReviewsFragment, bundle);
    }

    /**
     * Opens the venue info modal with the info title and the venue.
     */
    @Override
    public void openVenueInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("title", FragmentTitle.venue_info.name());
        bundle.putParcelable("ARG_VENUE", mVenue);
        modalFragment(R.id.venueInfoFragment, bundle);
    }


    @Override
    public void scrollToTop() {
        // Does nothing before the list view exists.
        if(listView != null)
            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_venue_page;
    }
}
