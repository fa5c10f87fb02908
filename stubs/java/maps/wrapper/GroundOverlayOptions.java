// Stand-in for the unserved library MapsWrapper (maps.wrapper): an image laid flat on the map.
package maps.wrapper;

public class GroundOverlayOptions {
    BitmapDescriptor image;
    LatLng position;
    float width;
    float height;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    /** Centre of the image and its size in metres. */
    public GroundOverlayOptions position(LatLng location, float width, float height) {
        this.position = location;
        this.width = width;
        this.height = height;
        return this;
    }
}
