// Stand-in for the unserved library Huawei HMS location (com.huawei.hms.location): HMS is never
// present here, so no location is ever delivered.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

public class FusedLocationProviderClient {

    public Task<Location> getLastLocation() {
        return new Task<>();
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    }

    public void removeLocationUpdates(LocationCallback callback) {
    }
}
