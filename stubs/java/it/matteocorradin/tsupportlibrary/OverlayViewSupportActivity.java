// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: an activity that keeps overlay views above its content.
package it.matteocorradin.tsupportlibrary;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import it.matteocorradin.tsupportlibrary.component.OverlayAbstractFactory;
import it.matteocorradin.tsupportlibrary.component.SituatedComponent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OverlayViewSupportActivity extends AppCompatActivity {

    public interface OverlayHandler {
        void clickAction(SituatedComponent component);
    }

    private RelativeLayout overlayContainer;
    // Overlays by factory tag, so an overlay asked for again keeps its view and state.
    private Map<Integer, SituatedComponent> overlays = new LinkedHashMap<>();
    // A click on an overlay raises it above the other overlays.
    private final OverlayHandler overlayHandler = component -> component.getView().bringToFront();

    /**
     * Shows exactly the overlays of the given factories: new tags are built and added, known tags
     * are kept, and overlays whose tag is not in the list are removed.
     */
    public void addOverlay(List<OverlayAbstractFactory> factories) {
        RelativeLayout container = getOverlayContainer();
        Map<Integer, SituatedComponent> shown = new LinkedHashMap<>();
        for (OverlayAbstractFactory factory : factories) {
            SituatedComponent component = overlays.remove(factory.getTag());
            if (component == null) {
                component = factory.getSituatedComponent(this, this);
                container.addView(component.getView(), component.getLayoutParams());
            }
            shown.put(factory.getTag(), component);
        }
        for (SituatedComponent old : overlays.values()) {
            container.removeView(old.getView());
        }
        overlays = shown;
    }

    public <T> Optional<T> getOverlay(Class<T> overlayClass) {
        for (SituatedComponent component : overlays.values()) {
            if (overlayClass.isInstance(component.getView())) {
                return Optional.ofNullable(overlayClass.cast(component.getView()));
            }
        }
        return Optional.ofNullable(null);
    }

    public OverlayHandler overlayHandler() {
        return overlayHandler;
    }

    /**
     * The container lies over the whole content. setContentView drops it, so it is then made anew
     * and the old overlays are forgotten.
     */
    private RelativeLayout getOverlayContainer() {
        if (overlayContainer == null || overlayContainer.getParent() == null) {
            overlayContainer = new RelativeLayout(this);
            overlays.clear();
            addContentView(overlayContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return overlayContainer;
    }
}
