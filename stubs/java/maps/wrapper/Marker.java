// Stand-in for the unserved library MapsWrapper (maps.wrapper): a marker held by its map.
package maps.wrapper;

public class Marker {
    private final ExtendedMap map;
    private final LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;
    private Object tag;
    final float anchorU;
    final float anchorV;

    Marker(ExtendedMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    BitmapDescriptor getIcon() {
        return icon;
    }

    float getZIndex() {
        return zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /** Markers here carry no title or snippet, so there is no info window to open. */
    public void showInfoWindow() {
    }

    public void remove() {
        map.removeMarker(this);
    }
}
