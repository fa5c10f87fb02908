// Stand-in for the unserved library MapsWrapper (maps.wrapper): the map view. onCreate makes the
// map; getMapAsync hands it over on the main thread once it exists. A finger drags the map or taps
// a pin; the pins are drawn over a plain ground.
package maps.wrapper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate makes the map once, and getMapAsync queues callbacks. Each deliver posts one
 * main-thread pass that drains the queue, so callbacks queued before onCreate run once. Touches
 * move the map only past the touch slop, and an ACTION_UP without a drag counts as a tap.
 */
public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private ExtendedMap map;
    private float lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(232, 236, 228));
        if (map != null) {
            map.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(event.getX() - lastX, event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging) {
                    map.drag(event.getX() - lastX, event.getY() - lastY);
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    map.tap(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new ExtendedMap(this);
            deliver();
        }
    }

    /** No tiles are loaded or drawn, so there is nothing to resume. */
    public void onResume() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (map != null) {
            deliver();
        }
    }

    private void deliver() {
        handler.post(() -> {
            List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
            waiting.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
        });
    }
}
