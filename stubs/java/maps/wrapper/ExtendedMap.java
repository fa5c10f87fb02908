// Stand-in for the unserved library MapsWrapper (maps.wrapper): the map object. It keeps the
// camera, markers, circles and overlays and reports camera moves; a finger's drag pans it, a tap
// on a pin clicks that marker. It draws the pins on a plain ground, no tiles.
package maps.wrapper;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ExtendedMap {
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<GroundOverlayOptions> groundOverlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private int mapType = 1;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;

    ExtendedMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void addGroundOverlay(GroundOverlayOptions options) {
        groundOverlays.add(options);
    }

    public void clear() {
        markers.clear();
        circles.clear();
        groundOverlays.clear();
    }

    public void moveCamera(CameraUpdate update) {
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
        }
        camera = update.applyTo(camera);
        view.invalidate();
    }

    /** Nothing is drawn, so the move is applied at once and the callback told it has finished. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    /** The user's finger moved the map by (dx, dy) pixels: the camera follows the other way. */
    void drag(float dx, float dy) {
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(REASON_GESTURE);
        }
        camera = new CameraPosition(getProjection().fromPoint(view.getWidth() / 2.0 - dx, view.getHeight() / 2.0 - dy), camera.zoom);
        view.invalidate();
    }

    /** A tap at (x, y): the topmost pin within a finger's reach of it is clicked. */
    void tap(float x, float y) {
        float reach = 24 * view.getResources().getDisplayMetrics().density;
        List<Marker> top = new ArrayList<>(markers);
        top.sort(Comparator.comparing(Marker::getZIndex).reversed());
        for (Marker marker : top) {
            double[] p = getProjection().toPoint(marker.getPosition());
            if (Math.hypot(p[0] - x, p[1] - y) <= reach) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
    }

    /** The pins, lowest z-index first, each at its position by its anchor. */
    void draw(Canvas canvas) {
        List<Marker> bottom = new ArrayList<>(markers);
        bottom.sort(Comparator.comparing(Marker::getZIndex));
        for (Marker marker : bottom) {
            BitmapDescriptor icon = marker.getIcon();
            android.graphics.Bitmap bitmap = icon == null ? null : icon.bitmap != null ? icon.bitmap
                    : BitmapFactory.decodeResource(view.getResources(), icon.resourceId);
            if (bitmap != null) {
                double[] p = getProjection().toPoint(marker.getPosition());
                canvas.drawBitmap(bitmap, (float) p[0] - marker.anchorU * bitmap.getWidth(), (float) p[1] - marker.anchorV * bitmap.getHeight(), null);
            }
        }
    }
}
