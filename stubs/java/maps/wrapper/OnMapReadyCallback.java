// Stand-in for the unserved library MapsWrapper (maps.wrapper): told when a map can be used.
package maps.wrapper;

public interface OnMapReadyCallback {
    void onMapReady(ExtendedMap map);
}
