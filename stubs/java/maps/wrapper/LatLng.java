// Stand-in for the unserved library MapsWrapper (maps.wrapper): a point in degrees.
package maps.wrapper;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
