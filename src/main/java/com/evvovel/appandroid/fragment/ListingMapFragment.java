/*
 * Shows a map of venues with one price or distance pin per venue and a horizontal card list kept
 * in step with the pins. onCreate picks one location provider (HMS or Google Play services).
 * initView wires the views and both location callbacks and loads cached venues. Once the map is
 * ready, onMapReady starts location updates and draws the pins. The venues list is shared by the
 * pins, the cards and the searches. Each marker's tag is its index in venues, so swiping a card
 * selects its pin and tapping a pin scrolls to its card. A "search this area" request or a push of
 * cached data replaces venues, and then the pins and cards are rebuilt.
 */
package com.evvovel.appandroid.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationResult;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.ui.IconGenerator;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;
import com.loopeer.shadow.ShadowView;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueCardShadow;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.FilterData;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.appandroid.utils.NumberUtils;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.androidx.fragment.booking.data.BottomSheetGlue;
import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.analytics.UalaAnalytics;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import maps.wrapper.BitmapDescriptor;
import maps.wrapper.BitmapDescriptorFactory;
import maps.wrapper.CameraPosition;
import maps.wrapper.CameraUpdateFactory;
import maps.wrapper.ExtendedMap;
import maps.wrapper.LatLng;
import maps.wrapper.Marker;
import maps.wrapper.MarkerOptions;
import maps.wrapper.OnMapReadyCallback;
import maps.wrapper.SupportMapFragment;
import maps.wrapper.VisibleRegion;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * The fragment is its own map-ready and marker-click listener. The card list and adapter come from
 * AdapterDataGenericFragment, and initView attaches a snap helper to that list.
 */
public class ListingMapFragment extends AdapterDataGenericFragment implements OnMapReadyCallback, ExtendedMap.OnMarkerClickListener {
    private FrameLayout closeButton;
    private ShadowView searchContainer;
    private Button searchButton;
    private BounceCircles bounceCircles;
    private FrameLayout loadingContainer;
    private BounceCircles loadingFullscreenView;
    private View centerButton;
    private FrameLayout filterButton;
    /**
     * Only one of this field and the HMS client below is set by onCreate. Every later null check
     * on these two fields decides which provider's request, callback and unsubscribe calls run.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private com.huawei.hms.location.FusedLocationProviderClient mHMSFusedLocationClient;
    private com.google.android.gms.location.LocationRequest mLocationRequest;
    private com.google.android.gms.location.LocationCallback mLocationCallBack;
    private com.huawei.hms.location.LocationRequest mHMSLocationRequest;
    private com.huawei.hms.location.LocationCallback mHMSLocationCallBack;
    private SupportMapFragment mMapView;
    /**
     * One-shot flag for the first automatic camera jump. initView sets it true. The first location
     * fix or the first venue marker of the first request clears it, whichever comes first, so
     * later fixes and searches leave the camera alone.
     */
    private boolean first;
    private BounceCircles loadingBounceCircles;
    /**
     * The pin currently shown with the big layout. selectMarker shrinks it back when another pin
     * is chosen. addVenuesMarker resets it because the old markers are removed.
     */
    private Marker lastClicked=null;
    /**
     * Venue markers only; the user's own position marker is kept apart in mUserMarker. Each tag is
     * an Integer index into venues, and findMarker searches this list by that tag.
     */
    private List<Marker> markers=new ArrayList<>();
    private Disposable markersDisposable;
    /**
     * Last location fix from either provider. It stays null until the first fix arrives, and
     * centerClicked does nothing while it is null.
     */
    private LatLng centerPosition;
    /**
     * Marker for the user's own position. Each new fix removes it and adds it again, so at most
     * one exists.
     */
    private Marker mUserMarker;

    /**
     * Venues behind both the pins and the cards. loadCacheData, newSearch and reloadFromPush
     * replace the whole list, never edit it in place.
     */
    private List<VenuesCallVenue> venues=new ArrayList<>();

    /**
     * Null until onMapReady runs, so getMap() callers such as the location callbacks only work
     * after that point.
     */
    private ExtendedMap googleMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception from the availability check counts as "not available", so the Google Play
        // services client is used instead.
        boolean isHMSAvail;
        try {
            int status = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
            if (status == ConnectionResult.SUCCESS) {
                isHMSAvail = true;
            } else {
                isHMSAvail = false;
            }

        } catch (Exception e) {
            isHMSAvail = false;
        }

        // Exactly one client is created here. That choice decides which of the two callback blocks
        // initView builds and which updates onMapReady and onDestroy handle.
        if (isHMSAvail) {
            mHMSFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        } else {
            mFusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context);
        }

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Fills venues from the cache before populateData builds the cards further down.
        loadCacheData();

        // Reset on every view creation, so a rebuilt view gets one new automatic camera jump.
        first=true;
        closeButton=view.findViewById(R.id.fragment_listing_map_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        filterButton=view.findViewById(R.id.fragment_listing_map_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilter();
            }
        });
        loadingBounceCircles =view.findViewById(R.id.fragment_listing_map_loading);

        searchContainer=view.findViewById(R.id.fragment_listing_map_search_container);
        searchButton=view.findViewById(R.id.fragment_listing_map_search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final FragmentActivity activity = getActivity();
                // The click can arrive after the fragment is detached; newSearch touches the map
                // and the views, so it returns early in that case.
                if (!isAdded() || activity == null || getView() == null) {
                    return;
                }
                newSearch();
            }
        });
        bounceCircles=view.findViewById(R.id.fragment_listing_map_search_loading);

        loadingContainer=view.findViewById(R.id.fragment_listing_map_loading_container);
        loadingFullscreenView=view.findViewById(R.id.fragment_listing_map_fullscreen_loading);

        // The map is a child fragment in the layout. getMapAsync calls onMapReady later, and that
        // is where location updates and the first pins start.
        mMapView =(SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_listing_map_map);

        mMapView.getMapAsync(this);

        centerButton=view.findViewById(R.id.fragment_listing_map_center_button);
        centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                centerClicked();
            }
        });

        // Builds the Google Play services request and callback only when that client was chosen.
        // The request is not sent here but in onMapReady, so a fix cannot arrive before getMap()
        // returns a map.
        if(mFusedLocationClient!=null){
            mLocationRequest = com.google.android.gms.location.LocationRequest.create();

            mLocationCallBack=new com.google.android.gms.location.LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // A result may carry several locations. The last one in the list is used as
                    // the current position.
                    if(locationResult.getLocations().size()>0){
                        List<Location> locations = locationResult.getLocations();
                        int index=locationResult.getLocations().size()-1;
                        Location location = locations.get(index);
                        LatLng curLocation = new LatLng(location.getLatitude(), location.getLongitude());
                        centerPosition = curLocation;

                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.user_location_circle);
                        MarkerOptions markerOptions = new MarkerOptions().position(curLocation).icon(bitmapDescriptor).anchor(0.5f,0.5f);
                        // A negative z-index keeps the user dot below the venue pins, which get 1
                        // or 2 when selected in selectMarker.
                        markerOptions.zIndex(-1);
                        // The old dot is removed before a new one is added, so each fix moves a
                        // single marker instead of piling up markers.
                        if(mUserMarker!=null){
                            mUserMarker.remove();
                        }
                        mUserMarker=getMap().addMarker(markerOptions);
                        // On the first fix only, the camera goes to the listing area's coordinates
                        // at zoom 14 when all of them are present, otherwise to the user at zoom
                        // 15. Clearing first here also stops addVenuesMarker's first-marker jump
                        // if that marker comes later.
                        if(first){
                            first=false;

                            boolean canceljump=false;

                            CameraPosition userLocation = new CameraPosition.Builder()
                                    .target(new LatLng(location.getLatitude(), location.getLongitude()))
                                    .zoom(15)
                                    .build();

                            ListingData listingData = DataCache.getInstance().getListingData(context);
                            if(listingData!=null&&listingData.getArea()!=null&&listingData.getArea().getCoords()!=null&&
                                    listingData.getArea().getCoords().getLatitude()!=null&&listingData.getArea().getCoords().getLongitude()!=null){
                                userLocation = new CameraPosition.Builder()
                                        .target(new LatLng(listingData.getArea().getCoords().getLatitude(),listingData.getArea().getCoords().getLongitude()))
                                        .zoom(14)
                                        .build();
                                getMap().moveCamera(CameraUpdateFactory.newCameraPosition(userLocation));
                                canceljump=true;
                            }
                            if(!canceljump){
                                getMap().moveCamera(CameraUpdateFactory.newCameraPosition(userLocation));
                            }

                        }
                    }

                }
            };
        }
        // HMS twin of the callback above, with the same steps: take the last location, replace the
        // user dot, and make the one-time camera jump. A change to one callback has to be copied
        // to the other.
        if(mHMSFusedLocationClient!=null){
            mHMSLocationRequest = LocationRequest.create();

            mHMSLocationCallBack=new LocationCallback() {
                @Override
                public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                    if(locationResult.getLocations().size()>0){
                        List<Location> locations = locationResult.getLocations();
                        int index=locationResult.getLocations().size()-1;
                        Location location = locations.get(index);
                        LatLng curLocation = new LatLng(location.getLatitude(), location.getLongitude());
                        centerPosition = curLocation;

                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.user_location_circle);
                        MarkerOptions markerOptions = new MarkerOptions().position(curLocation).icon(bitmapDescriptor).anchor(0.5f,0.5f);
                        markerOptions.zIndex(-1);
                        if(mUserMarker!=null){
                            mUserMarker.remove();
                        }
                        mUserMarker=getMap().addMarker(markerOptions);
                        if(first){
                            first=false;

                            boolean canceljump=false;

                            CameraPosition userLocation = new CameraPosition.Builder()
                                    .target(new LatLng(location.getLatitude(), location.getLongitude()))
                                    .zoom(15)
                                    .build();

                            ListingData listingData = DataCache.getInstance().getListingData(context);
                            if(listingData!=null&&listingData.getArea()!=null&&listingData.getArea().getCoords()!=null&&
                                    listingData.getArea().getCoords().getLatitude()!=null&&listingData.getArea().getCoords().getLongitude()!=null){
                                userLocation = new CameraPosition.Builder()
                                        .target(new LatLng(listingData.getArea().getCoords().getLatitude(),listingData.getArea().getCoords().getLongitude()))
                                        .zoom(14)
                                        .build();
                                getMap().moveCamera(CameraUpdateFactory.newCameraPosition(userLocation));
                                canceljump=true;
                            }
                            if(!canceljump){
                                getMap().moveCamera(CameraUpdateFactory.newCameraPosition(userLocation));
                            }

                        }
                    }

                }
            };
        }

        // Snaps one card per fling, skipping padding items, and keeps the map marker in sync
        new LinearSnapHelper() {
            // Moves at most one item per fling from the centered card. Example: centered position
            // 3 with velocityX -500 gives 2, and any velocity of 0 or more gives 4. The result is
            // clamped to 0..count-1, moved past a padding element unless that element is last, and
            // then used to pan the map to the matching pin.
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                View centerView = findSnapView(layoutManager);
                if (centerView == null)
                    return RecyclerView.NO_POSITION;

                int position = layoutManager.getPosition(centerView);
                int targetPosition = -1;
                // When the layout manager scrolls both ways, the vertical check below runs second,
                // so its result wins.
                if (layoutManager.canScrollHorizontally()) {
                    if (velocityX < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                if (layoutManager.canScrollVertically()) {
                    if (velocityY < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                final int firstItem = 0;
                final int lastItem = layoutManager.getItemCount() - 1;
                // Clamping keeps mList.get below in range. Example: with 5 items, a target of 5
                // becomes 4 and a target of -1 becomes 0.
                targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));

                AdapterDataGenericElement element = mList.get(targetPosition);
                if (element instanceof AdapterDataPadding) {
                    if (targetPosition != lastItem) {
                        targetPosition++;
                    }
                }

                // The card position is passed as a venue index. This works because populateData
                // adds one card per venue in venues order, starting at position 0.
                goToMarker(targetPosition,false);
                return targetPosition;
            }
        }.attachToRecyclerView(listView);

        // Builds the cards from the venues loaded by loadCacheData at the top of this method.
        populateData();

        // Each update of the cached temporary listing reloads the pins and the cards. The handle
        // is kept so onDestroy can dispose the subscription.
        onListingDataTempUpdateDisposable = DataCache.getInstance().getOnListingDataTempUpdateSubject().subscribe(new Consumer<DataCache.DataUpdateReason>() {
            @Override
            public void accept(DataCache.DataUpdateReason dataUpdateReason) throws Exception {
                reloadFromPush();
            }
        });

        sendAnalytics();
    }

    private void sendAnalytics(){
        Properties p = new Properties();
        // Geoloc is true only when the app holds location permission and device location is also
        // turned on.
        p.put("Geoloc", (GpsKb.hasGpsPermission(context)&& GpsKb.isLocationEnabled(context)));

        new UalaAnalytics(context).screen("VenueMap_Listing", p);
    }

    private void centerClicked(){
        // Nothing happens until a location fix has set centerPosition. The camera then goes to
        // GpsKb.lastLocation at the current zoom, and the search runs from the new map center.
        if(centerPosition!=null){
            centerButton.setVisibility(View.GONE);
            LatLng userLocation= null;
            if(GpsKb.lastLocation!=null){
                userLocation=new LatLng(GpsKb.lastLocation.latitude, GpsKb.lastLocation.longitude);
            }
            if(userLocation!=null){
                CameraPosition curLocation=new CameraPosition.Builder()
                        .target(userLocation)
                        .zoom(getMap().getCameraPosition().zoom)
                        .build();
                getMap().moveCamera(CameraUpdateFactory.newCameraPosition(curLocation));
            }
            // The search runs even when GpsKb.lastLocation is null and the camera stayed still; it
            // then searches the current view.
            newSearch();
        }

    }

    private void loadCacheData(){
        // The default filter reads the main cached listing, and any other filter reads the
        // temporary listing. With no main listing, venues becomes empty and no pins or cards are
        // made.
        if(DataCache.getInstance().getFilterData().isDefault()){
            ListingData listingData = DataCache.getInstance().getListingData(context);
            if(listingData!=null){
                venues=listingData.getVenuesCallResult().getVenues();
            }else{
                venues=new ArrayList<>();
            }
        }else{
            ListingData listingData = DataCache.getInstance().getListingDataTemp(context);
            venues=listingData.getVenuesCallResult().getVenues();
        }
    }

    private void addVenuesMarker(boolean firstRequest){
        // With no map yet, nothing is drawn; onMapReady calls this again once the map exists.
        if(getMap()!=null){
            lastClicked=null;
            // Old venue markers are removed before the new set is built, so a repeated search
            // never leaves stale pins. The user dot is not in this list and stays.
            if(markers!=null&&markers.size()>0){
                for (Marker marker:markers) {
                    marker.remove();
                }
            }
            markers=new ArrayList<Marker>();
            // One generator is set up here and shared by every pin in this pass. It renders the
            // pin_view layout with a transparent background, and makeIcon then turns each label
            // into a bitmap.
            IconGenerator iconFactory = new IconGenerator(context);
            iconFactory.setBackground(null);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            if (inflater != null) {
                view = inflater.inflate(R.layout.pin_view, null, false);
            }
            iconFactory.setContentView(view);

            // The last known GPS fix is captured once for the whole pass. Each pin label measures
            // its distance from this point, or from the listing area when it is null.
            LatLng userLocation= null;
            if(GpsKb.lastLocation!=null){
                userLocation=new LatLng(GpsKb.lastLocation.latitude, GpsKb.lastLocation.longitude);
            }
            final LatLng finalUserLocation = userLocation;

            // Pin bitmaps are built off the main thread. Markers can only be added on the main
            // thread, so the stream switches back before addMarker. Input order is kept, and each
            // tag is the venue's index in venues.
            if(markersDisposable!=null){
                // Disposing the previous stream stops an earlier pass from adding its markers
                // after the reset above.
                markersDisposable.dispose();
            }
            final List<VenuesCallVenue> finalVenues = venues;
            markersDisposable = Observable.fromIterable(finalVenues)
                    .subscribeOn(Schedulers.newThread())
                    .filter(new Predicate<VenuesCallVenue>() {
                        @Override
                        public boolean test(VenuesCallVenue venue) throws Exception {
                            // Venues without both coordinates get no marker. Their index is
                            // skipped, so goToMarker and findMarker find no pin for those cards.
                            return venue.getLatitude()!=null&&venue.getLongitude()!=null;
                        }
                    })
                    .map(new Function<VenuesCallVenue, Pair<Integer, MarkerOptions>>() {
                        @Override
                        public Pair<Integer, MarkerOptions> apply(VenuesCallVenue venuesCallVenue) throws Exception {
                            // Small pin label: price or distance, as makeCharSequence picks it,
                            // with bigger false.
                            Bitmap iconBitmap = iconFactory.makeIcon(makeCharSequence(venuesCallVenue, false, finalUserLocation));
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                                    .position(new LatLng(venuesCallVenue.getLatitude(), venuesCallVenue.getLongitude()))
                                    .anchor(iconFactory.getAnchorU(), iconFactory.getAnchorV());
                            // indexOf matches with equals and returns the first match. The tag is
                            // therefore the venue's position in finalVenues, which is the list
                            // held in venues when the stream began.
                            return Pair.create(finalVenues.indexOf(venuesCallVenue), markerOptions);

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Pair<Integer, MarkerOptions>>() {
                        @Override
                        public void accept(Pair<Integer, MarkerOptions> pair) throws Exception {
                            Marker mapMarker=getMap().addMarker(pair.second);
                            // The tag is the venue's index in venues.
                            // selectMarker, onMarkerClick and the card list all use it as an index
                            // into venues.
                            mapMarker.setTag(pair.first);
                            // The marker is added to markers before the size check, so the check
                            // below sees size 1 for the first venue that has coordinates.
                            markers.add(mapMarker);
                            // Runs only for the first marker, and only while no earlier camera
                            // jump has cleared first. On the first request, listing area
                            // coordinates win: the camera goes there at zoom 14. Without them, it
                            // goes to the first marker at zoom 13. Later requests never move the
                            // camera.
                            if(markers.size()==1&&first){
                                // On a later request, first stays set, but the jump below also
                                // needs firstRequest, so no camera move happens.
                                if(firstRequest){
                                    first=false;
                                }
                                boolean canceljump=false;

                                // This repeats the area-coordinates test of the location
                                // callbacks, so the map stays on the area even when pins arrive
                                // before any location fix.
                                ListingData listingData = DataCache.getInstance().getListingData(context);
                                if(listingData!=null&&listingData.getArea()!=null&&listingData.getArea().getCoords()!=null&&
                                        listingData.getArea().getCoords().getLatitude()!=null&&listingData.getArea().getCoords().getLongitude()!=null&&
                                        firstRequest){
                                    CameraPosition userLocation = new CameraPosition.Builder()
                                            .target(new LatLng(listingData.getArea().getCoords().getLatitude(),listingData.getArea().getCoords().getLongitude()))
                                            .zoom(14)
                                            .build();
                                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(userLocation));
                                    canceljump=true;
                                }
                                if(!canceljump){
                                    if(firstRequest){
                                        // Jumps to the first pin at zoom 13 and also enlarges it
                                        // through goToMarker.
                                        goToMarker(pair.first,firstRequest);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private ExtendedMap getMap() {
        return googleMap;
    }

    @Override
    public void onMapReady(ExtendedMap googleMap) {

        // The map is stored before any listener or marker call, because the callbacks registered
        // below read it through getMap().
        this.googleMap = googleMap;
        this.googleMap.setOnMarkerClickListener(this);
        // Each gesture-started move shows the "search this area" container. The center button
        // appears only when the cached listing has no area coordinates and a GPS location is
        // known; otherwise it stays hidden.
        this.googleMap.setOnCameraMoveStartedListener(new ExtendedMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                // 1: movement started by a user gesture
                if (reason == 1) {
                    searchContainer.setVisibility(View.VISIBLE);

                    boolean canceljump=false;

                    ListingData listingData = DataCache.getInstance().getListingData(context);
                    if(listingData!=null&&listingData.getArea()!=null&&listingData.getArea().getCoords()!=null&&
                            listingData.getArea().getCoords().getLatitude()!=null&&listingData.getArea().getCoords().getLongitude()!=null){
                        canceljump=true;
                    }
                    if(!canceljump){
                        if(GpsKb.lastLocation!=null){
                            centerButton.setVisibility(View.VISIBLE);
                        }else{
                            centerButton.setVisibility(View.GONE);
                        }
                    }else{
                        centerButton.setVisibility(View.GONE);
                    }

                }
            }
        });

        // Turns off the map's own toolbar buttons that appear when a marker is tapped.
        getMap().getUiSettings().setMapToolbarEnabled(false);

        // Location updates start only with permission. Without it there is no user dot,
        // centerPosition stays null and the center button does nothing.
        if (GpsKb.hasGpsPermission(context)) {
            if (mFusedLocationClient != null) {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallBack, null);
            }
            if (mHMSFusedLocationClient != null) {
                mHMSFusedLocationClient.requestLocationUpdates(mHMSLocationRequest, mHMSLocationCallBack, null);
            }
        }

        // The first pass uses firstRequest true, so the first pin or the listing area may move the
        // camera.
        addVenuesMarker(true);
    }

    /**
     * Builds the text drawn inside a pin. It is a price when one can be shown, otherwise a
     * distance in km, otherwise an empty string. bigger picks 14sp instead of 10sp text for the
     * selected pin. position is the point that distance is measured from.
     */
    private CharSequence makeCharSequence(VenuesCallVenue venuesCallVenue, boolean bigger,LatLng position) {
        final int uala_black = StaticCache.getInstance(context).uala_black;
        final Typeface SFUISemibold = StaticCache.getInstance(context).SFUISemibold;
        final Typeface SFUILight = StaticCache.getInstance(context).SFUILight;

        boolean priceOn=true;

        // Prices are hidden when there is no listing or listing area, or when the filter orders by
        // ascending distance; then the pin shows a distance.
        ListingData listingData = DataCache.getInstance().getListingData(context);
        if(listingData==null||listingData.getArea()==null||
                DataCache.getInstance().getFilterData().getOrder().equals(FilterData.Order.distance_asc)||
                DataCache.getInstance().getFilterData().getOrder().equals(FilterData.Order.distance_asc)){
            priceOn=false;
        }

        // A missing fromPrice also falls through to the distance label, even when prices are on.
        Double value = venuesCallVenue.getFromPrice();
        if(priceOn&&value!=null){
            String price= NumberUtils.getCurrencyMap(value,venuesCallVenue.getCurrencyIsoCode());
            SpannableStringBuilder cs=new SpannableStringBuilder(price);
            cs.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels((float)(bigger?14:10),context)),0,cs.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            cs.setSpan(new ForegroundColorSpan(uala_black),0,cs.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            cs.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, cs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return cs;
        }else{
            // The wrapper LatLng is converted to the LatLng type SphericalUtil takes. The result
            // in metres is divided by 1000 to give km.
            Double distance=null;
            if(venuesCallVenue.getLatitude()!=null&&venuesCallVenue.getLongitude()!=null){
                // A given position is preferred. Only without it is the listing area's center used
                // as the origin.
                if(position!=null){
                    distance=SphericalUtil.computeDistanceBetween(new com.google.android.gms.maps.model.LatLng(position.latitude,position.longitude),new com.google.android.gms.maps.model.LatLng(venuesCallVenue.getLatitude(),venuesCallVenue.getLongitude()))/1000;
                }else{
                    listingData = DataCache.getInstance().getListingData(context);
                    if(listingData!=null&&listingData.getArea()!=null&&listingData.getArea().getCoords()!=null&&listingData.getArea().getCoords().getLatitude()!=null&&listingData.getArea().getCoords().getLongitude()!=null){
                        distance=SphericalUtil.computeDistanceBetween(listingData.getArea().getCoords().getLatLng(),new com.google.android.gms.maps.model.LatLng(venuesCallVenue.getLatitude(),venuesCallVenue.getLongitude()))/1000;
                    }
                }
            }

            if(distance!=null){
                DecimalFormat df;

                // Under 100 km one decimal is shown, otherwise whole km. Example: 2345 m gives
                // 2.345, shown as "2.3km"; 150.6 km is shown as "151km".
                if(distance<100){
                    df = new DecimalFormat("0.0");
                }else{
                    df = new DecimalFormat("#");
                }

                String dist = df.format(distance);
                String ext = "km";
                String total = dist+ext;
                // The number is semibold and the "km" unit is light. Size and color cover the
                // whole text.
                SpannableStringBuilder cs=new SpannableStringBuilder(total);
                cs.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, dist.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs.setSpan(new CustomTypefaceSpan("", SFUILight), dist.length(), cs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels((float)(bigger?14:10),context)),0,cs.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs.setSpan(new ForegroundColorSpan(uala_black),0,cs.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return cs;
            }else{
                // No distance can be found without venue coordinates, or without both a user
                // position and area coordinates, so the pin has no label.
                return "";
            }
        }
    }

    /**
     * A tap on a venue pin enlarges it and scrolls the cards to the matching index. The user dot
     * is ignored. Any exception, such as a tag that is not an Integer, is caught, so the tap does
     * nothing more.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        try{
            // Marker equality is checked against mUserMarker, because that marker has no tag and
            // the cast below would fail on it.
            if(!marker.equals(mUserMarker)){
                selectMarker(marker);
                goToItem((int) marker.getTag());
            }
        }catch (Exception ex){

        }
        return false;
    }

    /**
     * The venue index is used straight as the adapter position. populateData keeps the two the
     * same by adding one card per venue in order from 0.
     */
    private void goToItem(int item) {
        listView.smoothScrollToPosition(item);
    }

    /**
     * An index past the end is clamped to the last venue. Nothing happens when that venue has no
     * marker. fullzoom jumps instantly to zoom 13. Otherwise the camera pans over 250
     * ms at the current zoom.
     */
    private void goToMarker(int item,boolean fullzoom){
        // Example: with 5 venues and item 7, item becomes 4. With an empty list item becomes -1,
        // findMarker finds no marker and nothing happens.
        if(getMap()!=null){
            if(venues.size()<=item){
                item=venues.size()-1;
            }
            Marker mapMarker=findMarker(item);
            if(mapMarker!=null){
                mapMarker.showInfoWindow();
                if(fullzoom){
                    CameraPosition curLocation=new CameraPosition.Builder()
                            .target(mapMarker.getPosition())
                            .zoom(13)
                            .build();
                    getMap().moveCamera(CameraUpdateFactory.newCameraPosition(curLocation));
                }else{
                    getMap().animateCamera(CameraUpdateFactory.newLatLng(mapMarker.getPosition()),250,null);
                }
                selectMarker(mapMarker);
            }
        }
    }

    /**
     * Linear search of markers by tag. It returns null for an index whose venue was filtered out
     * for lacking coordinates, or before that marker has been added.
     */
    private Marker findMarker(int index){
        for (Marker marker:markers) {
            if(Integer.valueOf(index).equals(marker.getTag())){
                return marker;
            }
        }
        return null;
    }

    /**
     * Shows the chosen pin big and the previous one small again. Tags that are not below
     * venues.size() are ignored, as is any exception thrown along the way, so a failed redraw
     * leaves the pins as they were.
     */
    private void selectMarker(Marker marker){
        try{
            if(venues.size()>(int) marker.getTag()){
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Selecting the same pin twice skips the shrink step and just redraws it big.
                if(lastClicked!=null&&lastClicked!=marker){
                    IconGenerator iconFactory = new IconGenerator(context);
                    iconFactory.setBackground(null);
                    View view = inflater.inflate(R.layout.pin_view, null, false);
                    iconFactory.setContentView(view);
                    Bitmap iconBitmap = iconFactory.makeIcon(makeCharSequence(venues.get((int)lastClicked.getTag()),false,(GpsKb.lastLocation!=null) ? new LatLng(GpsKb.lastLocation.latitude, GpsKb.lastLocation.longitude) : null));
                    lastClicked.setIcon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
                    lastClicked.setZIndex(1);
                }
                // The selected pin uses pin_big_view with the 14sp label. Its z-index of 2 puts it
                // above the shrunk pin (1), other pins and the user dot (-1).
                IconGenerator iconFactory = new IconGenerator(context);
                iconFactory.setBackground(null);
                View view = inflater.inflate(R.layout.pin_big_view, null, false);
                iconFactory.setContentView(view);
                Bitmap iconBitmap = iconFactory.makeIcon(makeCharSequence(venues.get((int)marker.getTag()),true,(GpsKb.lastLocation!=null) ? new LatLng(GpsKb.lastLocation.latitude, GpsKb.lastLocation.longitude) : null));
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
                marker.setZIndex(2);
                lastClicked=marker;
            }
        }catch (Exception ex){

        }
    }

    /**
     * Rebuilds every card from venues, in venues order, so card position i always shows venue i.
     * top is true only for the first card, and the last flag only for the final one. Example: with
     * 3 venues the flags are (true,false), (false,false), (false,true); a single venue gets
     * (true,true).
     */
    @Override
    protected void populateData() {
        mList.clear();
        boolean top = true;
        int count = 1;
        for (VenuesCallVenue venuesCallVenue : venues) {
            // Tapping a card passes that card's venue to the action handler's openVenuePage.
            mList.add(new AdapterDataVenueCardShadow(venuesCallVenue, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                @Override
                public Void call(AdapterDataActionHandler actionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                    AdapterDataVenueCardShadow adapterDataVenueCardShadow = (AdapterDataVenueCardShadow) adapterDataGenericElement;
                    actionHandler.openVenuePage(adapterDataVenueCardShadow.getValue());
                    return null;
                }
            },top,count==venues.size()));
            count++;
            top=false;
        }

        adapter.notifyDataSetChanged();

        // After each rebuild the list starts again at the first card.
        listView.scrollToPosition(0);
    }

    /**
     * Searches again around the current map center. The radius fits the visible map and the date
     * and time come from the cached listing. A success replaces venues and redraws pins and cards.
     * While the request runs, the button is hidden and a bounce animation is shown.
     */
    private void newSearch(){
        // Listing dates are sent as year-month-day text, as this pattern formats them.
        FastDateFormat formatter = FastDateFormat.getInstance("yyyy-MM-dd");

        searchButton.setVisibility(View.INVISIBLE);
        bounceCircles.setVisibility(View.VISIBLE);
        bounceCircles.startAnimation();

        LatLng center = getMap().getCameraPosition().target;

        // The radius is in metres and is sent below as a diameter in km. Example: a 1000 m radius
        // becomes (1000*2)/1000 = 2.
        double radius = calculateVisibleRadius(getMap().getProjection().getVisibleRegion());

        // Date and time stay null when there is no cached listing. Treatment ids are then null as
        // well.
        String when = null;
        String fromTime=null;
        String toTime=null;

        ListingData listingData = DataCache.getInstance().getListingData(context);
        if(listingData!=null){
            if(listingData.getWhen()!=null){
                when = formatter.format(listingData.getWhen());
            }
            fromTime= listingData.getFromTime();
            toTime= listingData.getToTime();
        }

        APIClientManager.getInstance(context).venues(null, (listingData != null) ? listingData.getTreatmentsId() : null, 0, new com.google.android.gms.maps.model.LatLng(center.latitude, center.longitude), when, DataCache.getInstance().getFilterData(), ((float) radius * 2) / 1000, fromTime, toTime, new ResultsListener<VenuesCallResultWithInfo>() {
            @Override
            public void onSuccess(VenuesCallResultWithInfo result) {
                // A null result at any level clears venues, so the pins and cards are emptied
                // rather than left stale.
                if(result!=null&&result.getVenuesCallResult()!=null&&result.getVenuesCallResult().getVenues()!=null){
                    venues=result.getVenuesCallResult().getVenues();
                }else{
                    venues=new ArrayList<>();
                }
                // addVenuesMarker runs with false, so new results never move the camera; the user
                // keeps the view they searched.
                addVenuesMarker(false);
                populateData();
                // The search container is hidden only after a success. A failure keeps it on
                // screen so the user can try again.
                searchContainer.setVisibility(View.INVISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                bounceCircles.setVisibility(View.INVISIBLE);
                bounceCircles.stopAnimation();
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure venues, pins and cards stay as they were. Only the adapter's loading
                // state and the button are reset.
                adapter.setLoaded();
                searchButton.setVisibility(View.VISIBLE);
                bounceCircles.setVisibility(View.INVISIBLE);
                bounceCircles.stopAnimation();
            }
        });
    }

    /**
     * Turns the visible map into a search radius in metres. Width is measured between the left and
     * right edges at mid-latitude, and height between the top and bottom edges at mid-longitude.
     * The smaller of the two is halved. Example: a width of 2000 m and a height of 3000 m give
     * 1000.
     */
    private double calculateVisibleRadius(VisibleRegion visibleRegion){
        // Location.distanceBetween writes its result into the first element of an array it is
        // given, so these one-element arrays are the outputs.
        float [] distanceWidth = new float[1];
        float [] distanceHeight = new float[1];

        LatLng farRight = visibleRegion.farRight;
        LatLng farLeft = visibleRegion.farLeft;
        LatLng nearRight = visibleRegion.nearRight;
        LatLng nearLeft = visibleRegion.nearLeft;

        Location.distanceBetween(
                (farLeft.latitude + nearLeft.latitude) / 2,
                farLeft.longitude,
                (farRight.latitude + nearRight.latitude) / 2,
                farRight.longitude,
                distanceWidth
        );

        Location.distanceBetween(
                farRight.latitude,
                (farRight.longitude + farLeft.longitude) / 2,
                nearRight.latitude,
                (nearRight.longitude + nearLeft.longitude) / 2,
                distanceHeight
        );


        float radius;
        // The shorter side is used so the search circle fits inside the visible area.
        if(distanceWidth[0] < distanceHeight[0]){
            radius = distanceWidth[0];
        } else {
            radius = distanceHeight[0];
        }

        return radius/2;
    }

    /**
     * Holds the cache-update subscription from initView so onDestroy can dispose it.
     */
    private Disposable onListingDataTempUpdateDisposable;
    /**
     * Runs on each temporary-listing update: the cache is read again, pins are redrawn without
     * moving the camera, and the cards are rebuilt.
     */
    private void reloadFromPush() {
        loadCacheData();
        addVenuesMarker(false);
        populateData();
    }

    /**
     * Stops the cache subscription and whichever location updates were requested, so the callbacks
     * stop touching this fragment's map and fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onListingDataTempUpdateDisposable != null)
            onListingDataTempUpdateDisposable.dispose();
        if (mFusedLocationClient != null && mLocationCallBack != null)
            mFusedLocationClient.removeLocationUpdates(mLocationCallBack);
        if (mHMSFusedLocationClient != null && mHMSLocationCallBack != null)
            mHMSFusedLocationClient.removeLocationUpdates(mHMSLocationCallBack);
    }

    /**
     * Opens a venue's booking sheet. It chains four steps: the venue details, the listing image
     * when there are images, the treatments, and the marketing promotions. A fullscreen loader
     * stays up the whole time, and a failure at any step goes to networkFailure.
     */
    @Override
    public void openVenuePage(final VenuesCallVenue venuesCallVenue) {
        loadingContainer.setVisibility(View.VISIBLE);
        loadingFullscreenView.startAnimation();
        // The id is captured now so both image callbacks can cache the bitmap under the right
        // venue.
        final Integer finalId = venuesCallVenue.getId();
        APIClientManager.getInstance(context).singleVenues(String.valueOf(venuesCallVenue.getId()), new ResultsListener<SingleVenueResult>() {
            @Override
            public void onSuccess(final SingleVenueResult singleVenueResult) {
                // With no view the result is dropped and the loader calls run inside a try block;
                // the chain goes no further.
                if(getView()==null){
                    try{
                        loadingContainer.setVisibility(View.VISIBLE);
                        loadingFullscreenView.startAnimation();
                    }catch (Exception exception){

                    }
                }else{
                    // The three branches end in loadVenueTreatments. A bitmap is cached only when
                    // the image loads; otherwise null is cached under this id first.
                    if (singleVenueResult != null){
                        if (singleVenueResult.getImages() != null) {
                            if (singleVenueResult.getImages().size() > 0) {
                                // The image is loaded at its original size into a custom target,
                                // because nothing is displayed here; the bitmap is only stored in
                                // DataCache.
                                Glide.with(context)
                                        .asBitmap()
                                        .load(singleVenueResult.getListingImageUrl())
                                        .listener(new RequestListener<Bitmap>() {
                                            // Returning false lets Glide go on to the target's own
                                            // failure handling. The chain goes on from here with a
                                            // null image, so the booking sheet still opens.
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                                                loadVenueTreatments(singleVenueResult);
                                                return false;
                                            }

                                            // Returning false lets Glide pass the bitmap on to the
                                            // target's onResourceReady, which caches it and goes
                                            // on with the chain.
                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        })
                                        .into(new BaseTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                DataCache.getInstance().setLastVenueDetailImage(resource, finalId);
                                                loadVenueTreatments(singleVenueResult);
                                            }

                                            // SIZE_ORIGINAL for both sides asks Glide not to scale
                                            // the bitmap.
                                            @Override
                                            public void getSize(SizeReadyCallback cb) {
                                                cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                                            }

                                            @Override
                                            public void removeCallback(SizeReadyCallback cb) {
                                            }
                                        });
                            } else {
                                DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                                loadVenueTreatments(singleVenueResult);
                            }
                        } else {
                            DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                            loadVenueTreatments(singleVenueResult);
                        }
                    } else {
                        networkFailure();
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                networkFailure();
            }
        });
    }


    /**
     * Second half of openVenuePage's chain: fetch the treatments, then the promotions, then open
     * the booking modal. It bails out when the fragment is no longer attached.
     */
    private void loadVenueTreatments(final SingleVenueResult singleVenueResult) {
        APIClientManager.getInstance(context).venueTreatments(String.valueOf(singleVenueResult.getId()), new ResultsListener<List<VenueTreatment>>() {
            @Override
            public void onSuccess(final List<VenueTreatment> venueTreatments) {
                // A response that arrives after the fragment is detached is dropped, so nothing
                // here uses a missing activity.
                final FragmentActivity activity = getActivity();
                if (!isAdded() || activity == null) {
                    return;
                }
                // A null treatment list counts as a failure, and the booking sheet is not opened.
                if (venueTreatments != null) {
                    com.evvovel.booking.net.RESTClient.APIClientManager.getInstance(context).getMarketingPromotions(singleVenueResult.getId(), new com.evvovel.common.net.ResultsListener<List<GetMarketingPromotionsResult>>() {
                        @Override
                        public void onSuccess(List<GetMarketingPromotionsResult> promotions) {
                            // Promotions are split by type, ignoring case. A promotion with a null
                            // or other type lands in no list, and an empty or null response gives
                            // three empty lists.
                            List<GetMarketingPromotionsResult> bundle_discount = new ArrayList<>(), prepaid_credit = new ArrayList<>(), subscription_bundle = new ArrayList<>();
                            if (promotions != null && promotions.size() > 0) {
                                for (GetMarketingPromotionsResult getMarketingPromotionsResult : promotions) {
                                    if (getMarketingPromotionsResult.getMarketingPromotionType() != null && getMarketingPromotionsResult.getMarketingPromotionType().equalsIgnoreCase("bundle_discount")) {
                                        bundle_discount.add(getMarketingPromotionsResult);
                                    }

                                    if (getMarketingPromotionsResult.getMarketingPromotionType() != null && getMarketingPromotionsResult.getMarketingPromotionType().equalsIgnoreCase("prepaid_credit")) {
                                        prepaid_credit.add(getMarketingPromotionsResult);
                                    }

                                    if (getMarketingPromotionsResult.getMarketingPromotionType() != null && getMarketingPromotionsResult.getMarketingPromotionType().equalsIgnoreCase("subscription_bundle")) {
                                        subscription_bundle.add(getMarketingPromotionsResult);
                                    }
                                }
                            }
                            // The loader is hidden only here, just before navigating, or in
                            // networkFailure.
                            loadingContainer.setVisibility(View.INVISIBLE);
                            loadingFullscreenView.stopAnimation();

                            // Old booking data is cleared before it is set up for this venue, so
                            // nothing from an earlier venue carries over.
                            Glue.getInstance().clearBookingTreatmentData(getContext());
                            Glue.getInstance().initBookingTreatmentData(getContext(), singleVenueResult.getId(), true, null);
                            Glue.getInstance().setShouldShowContinueButtonInVenuePage(false);

                            // Shared bottom-sheet state is reset so the new sheet starts with no
                            // treatment and a fresh bundle holder.
                            BottomSheetGlue.mutableSelectedVenueTreatment = null;
                            BottomSheetGlue.mutableSelectedBundle=new MutableLiveData<>();

                            // The args bundle the venue, its treatments and the three promotion
                            // lists. They are stored before modalFragment so the booking graph can
                            // read them.
                            Booking2020Args bookingArgs = new Booking2020Args(singleVenueResult, venueTreatments, null, false, null, false, bundle_discount, prepaid_credit, subscription_bundle);
                            com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, bookingArgs);

                            modalFragment(R.id.uala_booking2020_graph);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            networkFailure();
                        }
                    });
                } else {
                    networkFailure();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                networkFailure();
            }
        });
    }

    /**
     * Shared failure path for every step of the venue-opening chain: it hides the loader and posts
     * the R.string.problemi_di_comunicazione text to SysKb.errorSubject.
     */
    private void networkFailure() {
        final String message = context.getString(R.string.problemi_di_comunicazione);

        loadingContainer.setVisibility(View.INVISIBLE);
        loadingFullscreenView.stopAnimation();

        SysKb.errorSubject.onNext(message);
    }


    /**
     * The layout must contain every view id looked up in initView, including the map child
     * fragment.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_listing_map;
    }
}
