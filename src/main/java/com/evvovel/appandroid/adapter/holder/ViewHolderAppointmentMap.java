/*
 * Shows one appointment location on a map inside a list row. initializeMapView stores the
 * coordinates and then takes one of two paths: if no map is attached yet, it starts the MapView
 * and waits for onMapReady; if a map is attached, it calls onMapReady directly. onMapReady clears
 * the map, draws a single marker and centers the camera on it at zoom 14. The marker icon is the
 * pin layout plus a distance label built by makeCharSequence.
 */
package com.evvovel.appandroid.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class ViewHolderAppointmentMap extends RecyclerView.ViewHolder implements OnMapReadyCallback {
    private final View mView;
    private final Context mCtx;
    public final MapView mapView;
    public final TextView address_black;
    public final TextView address_grey;
    /**
     * Null until the first onMapReady callback; once set, later initializeMapView calls reuse it
     * instead of starting the MapView again.
     */
    public ExtendedMap map;
    public final ImageView button;
    /**
     * Distances under 100 km get one decimal; larger ones are shown in whole kilometres by df2.
     */
    DecimalFormat df1 = new DecimalFormat("0.0");
    DecimalFormat df2 = new DecimalFormat("#");
    /**
     * Venue coordinates; both must be non-null for onMapReady to draw a marker.
     */
    private Double latitude;
    private Double longitude;

    public ViewHolderAppointmentMap(final View view, final Context ctx) {
        super(view);
        mCtx = ctx;
        mView = view;
        mapView = view.findViewById(R.id.row_account_appointment_map_litemap);
        address_black = view.findViewById(R.id.row_account_appointment_map_address_black);
        address_grey = view.findViewById(R.id.row_account_appointment_address_grey);
        button = view.findViewById(R.id.row_account_appointment_map_button);
    }

    @Override
    public void onMapReady(final ExtendedMap googleMap) {
        this.map = googleMap;
        this.map.setMapType(1);
        this.map.getUiSettings().setMapToolbarEnabled(false);
        // The map is stored and configured before this check, so a later initializeMapView call
        // that has coordinates can draw at once without waiting for a new callback.
        if(latitude == null || longitude == null) return;
        IconGenerator iconGenerator = new IconGenerator(mCtx);
        iconGenerator.setBackground(null);
        LayoutInflater inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iconGenerator.setContentView(inflater != null ? inflater.inflate(R.layout.pin_view, null, false) : null);
        LatLng venueLatLng = new LatLng(latitude, longitude);
        // Removes any marker left from an earlier bind, because the holder and its map are reused
        // for other rows.
        map.clear();
        // noZero is false here, so the label is sized at 10sp rather than 14sp.
        Bitmap icon = iconGenerator.makeIcon(makeCharSequence(latitude, longitude, false));
        map.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(icon))
                .position(venueLatLng)
                .anchor(iconGenerator.getAnchorU(), iconGenerator.getAnchorV()));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(venueLatLng, 14f));
    }

    /**
     * Builds the distance label from the last device location in GpsKb to the given point.
     * computeDistanceBetween returns metres, which are divided by 1000: 12,345 m gives 12.345 and
     * formats as "12.3km", while 153,400 m gives 153.4 and formats as "153km". The digits get the
     * semibold font and the last two characters ("km") the light font, with one size and color
     * over the whole string. With no last location the result is an empty string with no spans.
     */
    private CharSequence makeCharSequence(Double latitude, Double longitude, boolean noZero) {
        String distanceFormatted = "";
        com.google.android.gms.maps.model.LatLng lastLocation = GpsKb.lastLocation;
        if (lastLocation != null) {
            int grey = StaticCache.getInstance(mCtx).uala_black;
            Typeface font1 = StaticCache.getInstance(mCtx).SFUISemibold;
            Typeface font2 = StaticCache.getInstance(mCtx).SFUILight;
            com.google.android.gms.maps.model.LatLng lastLatLngVanilla = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
            double distance = SphericalUtil.computeDistanceBetween(lastLocation, lastLatLngVanilla) / 1000;
            if (distance < 100) {
                distanceFormatted = df1.format(distance);
            } else {
                distanceFormatted = df2.format(distance);
            }
            distanceFormatted = distanceFormatted + "km";
            SpannableStringBuilder sb = new SpannableStringBuilder(distanceFormatted);
            sb.setSpan(new CustomTypefaceSpan("", font1), 0, distanceFormatted.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new CustomTypefaceSpan("", font2), distanceFormatted.length() - 2, distanceFormatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(noZero ? 14 : 10, mCtx)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(grey), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }
        return distanceFormatted;
    }

    /**
     * Initialize the MapView in the layout
     */
    public void initializeMapView(final Double latitude, final Double longitude) {
        // The coordinates are stored before the map is requested, so the asynchronous onMapReady
        // callback reads the values for this bind.
        this.latitude = latitude;
        this.longitude = longitude;
        if (this.map == null) {
            // MapView needs onCreate and onResume before getMapAsync; no saved state is passed,
            // and this holder is registered as the callback.
            mapView.onCreate(null);
            mapView.onResume();
            mapView.getMapAsync(this);
        } else {
            // A map is already available, so the marker is redrawn immediately for the new
            // coordinates.
            onMapReady(this.map);
        }
    }
}
