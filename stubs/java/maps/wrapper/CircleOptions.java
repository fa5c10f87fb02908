// Stand-in for the unserved library MapsWrapper (maps.wrapper): settings of a circle to add.
package maps.wrapper;

public class CircleOptions {
    LatLng center;
    double radius;
    float strokeWidth;
    int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /** Radius in metres. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }
}
