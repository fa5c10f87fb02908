// Stand-in for the unserved library Huawei HMS location (com.huawei.hms.location): entry point.
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }
}
