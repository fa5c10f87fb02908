// Stand-in for the unserved library MapsWrapper (maps.wrapper): an icon, either a bitmap or a
// drawable resource id.
package maps.wrapper;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
