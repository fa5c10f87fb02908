/*
 * Holds an appointment card row with a live map and acts as its map-ready callback.
 * initializeMapView stores the coordinates, then on first use starts the MapView and requests the
 * map asynchronously. onMapReady keeps the map, sets its type and toolbar, and centres on the
 * stored point. Later calls reuse the kept map, so a recycled holder moves its camera without a
 * second request.
 */
package com.evvovel.appandroid.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

import maps.wrapper.CameraUpdateFactory;
import maps.wrapper.ExtendedMap;
import maps.wrapper.LatLng;
import maps.wrapper.MapView;
import maps.wrapper.OnMapReadyCallback;

public class ViewHolderHomeAppointmentCardMap extends RecyclerView.ViewHolder implements OnMapReadyCallback {

    private final View mView;
    private final Context mCtx;

    public final TextView venue;
    public final TextView time;
    public final ImageView button;
    public final MapView mapView;
    public final TextView badge;

    public ExtendedMap map;
    /**
     * Boxed Doubles so null can mean no position yet; onMapReady skips the camera move until both
     * are set.
     */
    private Double latitude, longitude;

    public ViewHolderHomeAppointmentCardMap(View itemView, Context context) {
        super(itemView);

        mCtx = context;
        mView = itemView;

        mapView = itemView.findViewById(R.id.row_home_appointment_card_map_map);
        venue = itemView.findViewById(R.id.row_home_appointment_card_map_venue);
        time = itemView.findViewById(R.id.row_home_appointment_card_map_time);
        button = itemView.findViewById(R.id.row_home_appointment_card_map_button);
        badge = itemView.findViewById(R.id.row_home_appointment_card_map_badge);
    }

    @Override
    public void onMapReady(ExtendedMap googleMap) {
        map = googleMap;
        // 1 = normal map type
        map.setMapType(1);
        map.getUiSettings().setMapToolbarEnabled(true);
        // Moves straight to the point at zoom 14 with no animation; if either coordinate is null
        // the camera stays where it was.
        if((latitude != null) && (longitude != null))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14.0F));
    }

    /**
     * Coordinates are stored before getMapAsync so onMapReady can read them. The map is requested
     * only while map is null. Once the map is ready, later calls record the coordinates and move
     * the camera to them.
     */
    public void initializeMapView(Double latitude, Double longitude){
        this.latitude = latitude;
        this.longitude = longitude;
        if(map == null) {
            // The MapView gets its create call with no saved state and then its resume call, both
            // before getMapAsync.
            mapView.onCreate(null);
            mapView.onResume();
            mapView.getMapAsync(this);
        } else {
            onMapReady(map);
        }
    }

}
