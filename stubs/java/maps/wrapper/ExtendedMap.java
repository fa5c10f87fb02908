// Stand-in for the unserved library MapsWrapper (maps.wrapper): the map object. It keeps the
// camera, markers, circles and overlays and reports camera moves; it draws no tiles.
package maps.wrapper;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ExtendedMap {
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
}
