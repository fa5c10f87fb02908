// Stand-in for the unserved library MapsWrapper (maps.wrapper): the map's control switches.
package maps.wrapper;

public class UiSettings {
    private boolean mapToolbarEnabled = true;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
