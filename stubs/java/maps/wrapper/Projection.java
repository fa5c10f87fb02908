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
        return new VisibleRegion(fromPoint(0, height), fromPoint(width, height), fromPoint(0, 0), fromPoint(width, 0));
    }

    /** The view's pixel (x, y) where a position is drawn. */
    double[] toPoint(LatLng latLng) {
        double[] c = world(camera.target);
        double[] p = world(latLng);
        return new double[]{p[0] - c[0] + width / 2.0, p[1] - c[1] + height / 2.0};
    }

    /** The position under the view's pixel (x, y). */
    LatLng fromPoint(double x, double y) {
        double[] c = world(camera.target);
        double wy = Math.max(0, Math.min(worldSize, c[1] + y - height / 2.0));
        double n = Math.PI * (1 - 2 * wy / worldSize);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), (c[0] + x - width / 2.0) / worldSize * 360 - 180);
    }

    private double[] world(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return new double[]{(latLng.longitude + 180) / 360 * worldSize, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize};
    }
}
