// Stand-in for the unserved library MapsWrapper (maps.wrapper): a circle on the map.
package maps.wrapper;

public class Circle {
    private final CircleOptions options;

    Circle(CircleOptions options) {
        this.options = options;
    }

    public double getRadius() {
        return options.radius;
    }
}
