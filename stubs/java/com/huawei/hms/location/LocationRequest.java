// Stand-in for the unserved library Huawei HMS location (com.huawei.hms.location): the settings of
// a location subscription (defaults only).
package com.huawei.hms.location;

public class LocationRequest {

    public static LocationRequest create() {
        return new LocationRequest();
    }
}
