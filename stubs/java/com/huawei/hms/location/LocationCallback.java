// Stand-in for the unserved library Huawei HMS location (com.huawei.hms.location): receives
// location batches.
package com.huawei.hms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
