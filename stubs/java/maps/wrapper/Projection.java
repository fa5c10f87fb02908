// Stand-in for the unserved library MapsWrapper (maps.wrapper): maps the camera onto the view
// with the Web Mercator projection (256 dp tiles, doubled per zoom level).
package maps.wrapper;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int widthPx, int heightPx, float density) {
        this.camera = camera;
        this.width = widthPx;
        this.height = heightPx;
        this.worldSize = 256 * density * Math.pow(2, camera.zoom);
    }

    public VisibleRegion getVisibleRegion() {
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double cx = (camera.target.longitude + 180) / 360 * worldSize;
        double cy = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        double left = cx - width / 2.0, right = cx + width / 2.0;
        double top = cy - height / 2.0, bottom = cy + height / 2.0;
        return new VisibleRegion(toLatLng(left, bottom), toLatLng(right, bottom), toLatLng(left, top), toLatLng(right, top));
    }

    private LatLng toLatLng(double x, double y) {
        double n = Math.PI * (1 - 2 * Math.max(0, Math.min(worldSize, y)) / worldSize);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / worldSize * 360 - 180);
    }
}
