/*
 * Binds a detail row that shows an address and a map with one marker at the venue.
 * initializeMapView stores the coordinates and either starts the map view asynchronously or
 * redraws at once. onMapReady clears the map, adds a marker whose label is the distance from
 * GpsKb.lastLocation, and centers the camera at zoom 14. The map reference is kept after the first
 * callback, so later binds reuse it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.maps.android.SphericalUtil;
import com.google.maps.android.ui.IconGenerator;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;
import com.evvovel.common.kb.GpsKb;

import java.text.DecimalFormat;

import maps.wrapper.BitmapDescriptorFactory;
import maps.wrapper.CameraUpdateFactory;
import maps.wrapper.ExtendedMap;
import maps.wrapper.LatLng;
import maps.wrapper.MapView;
import maps.wrapper.MarkerOptions;
import maps.wrapper.OnMapReadyCallback;

public class ViewHolderVenueDetailMap
        extends RecyclerView.ViewHolder
        implements OnMapReadyCallback
{
    private final View mView;

    public final MapView mapView;

    public final TextView address_black;

    public final TextView address_grey;

    public final ImageView button;

    /**
     * Boxed so that null means no coordinates yet; onMapReady adds no marker until both are set.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Null until the first onMapReady; its value decides whether initializeMapView starts the map
     * view or redraws directly.
     */
    public ExtendedMap map;

    private final Context mCtx;

    final IconGenerator iconGenerator;

    DecimalFormat df1 = new DecimalFormat("0.0");
    DecimalFormat df2 = new DecimalFormat("#");

    public ViewHolderVenueDetailMap(View view,
                                    Context context)
    {
        super(view);
        mCtx = context;
        mView = view;

        mapView = view.findViewById(R.id.row_venue_detail_map_litemap);

        address_black = view.findViewById(R.id.row_venue_detail_map_address_black);
        address_grey = view.findViewById(R.id.row_venue_detail_address_grey);
        button = view.findViewById(R.id.row_venue_detail_map_button);

        iconGenerator = new IconGenerator(context);
        iconGenerator.setBackground(null);
    }

    @Override
    public void onMapReady(ExtendedMap map)
    {
        this.map = map;

        // normal map type
        map.setMapType(1);

        map.getUiSettings().setMapToolbarEnabled(false);

        // With no coordinates the map type and toolbar setting are still applied, but no marker is
        // added and the camera does not move.
        if (this.latitude != null && this.longitude != null)
        {
            //bubble
            LayoutInflater inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View bubbleView = null;

            if (inflater != null)
            {
                bubbleView = inflater.inflate(R.layout.pin_view, null, false);
            }

            iconGenerator.setContentView(bubbleView);

            LatLng latLng = new LatLng(latitude, longitude);

            // Removes the marker from an earlier bind, since a reused holder draws again on the
            // same map.
            map.clear();

            // huge is false here, so the label is sized at 10sp; the label is empty when no last
            // location is known.
            Bitmap iconBitmap = iconGenerator.makeIcon(makeCharSequence(latitude, longitude, false));

            map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                    .position(latLng)
                    .anchor(iconGenerator.getAnchorU(), iconGenerator.getAnchorV()));


            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        }
    }

    /**
     * Returns the distance from the last known location to the given point as styled text such as
     * 2.3km, or an empty string when there is no location; huge picks 14sp instead of 10sp.
     */
    private CharSequence makeCharSequence(Double latitude, Double longitude, boolean huge)
    {
        com.google.android.gms.maps.model.LatLng origin = GpsKb.lastLocation;

        if (origin != null)
        {
            //distance
            String distanceText;
            String distanceUnit = "km";

            int uala_black = StaticCache.getInstance(mCtx).uala_black;

            Typeface distanceTypeface = StaticCache.getInstance(mCtx).SFUISemibold;
            Typeface unitTypeface = StaticCache.getInstance(mCtx).SFUILight;

            // SphericalUtil returns metres; dividing by 1000 gives kilometres, so 2345 m becomes
            // 2.345.
            double distanceValue = SphericalUtil.computeDistanceBetween(origin, new com.google.android.gms.maps.model.LatLng(latitude, longitude)) / (double) 1000;

            // Below 100 km df1 keeps one decimal (2.345 gives 2.3); from 100 km df2 gives a whole
            // number (123.6 gives 124), both with the default locale's symbols.
            if (distanceValue < 100)
            {
                distanceText = df1.format(distanceValue);
            }
            else
            {
                distanceText = df2.format(distanceValue);
            }

            // Number and unit share one string, so the typeface spans split at
            // distanceText.length(): for 2.3km the number covers 0 to 3 and the unit 3 to 5.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(distanceText + distanceUnit);

            spannableStringBuilder.setSpan(new CustomTypefaceSpan("", distanceTypeface), 0, distanceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan("", unitTypeface), distanceText.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(huge ? 14 : 10, mCtx)), 0,  spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(uala_black), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableStringBuilder;
        }
        else
        {
            return "";
        }
    }

    /**
     * Coordinates are stored before getMapAsync so the callback reads them. The map view is
     * created and resumed only while map is null. After that, a call stores the coordinates and
     * redraws the map for them.
     */
    public void initializeMapView(Double latitude, Double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;

        if (map == null)
        {
            mapView.onCreate(null);
            mapView.onResume();
            mapView.getMapAsync(this);
        }
        else
        {
            // Calls the callback directly; when both coordinates are null, onMapReady skips the
            // clear, so the previous marker stays in place.
            onMapReady(map);
        }
    }
}
