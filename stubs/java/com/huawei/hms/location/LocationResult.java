// Stand-in for the unserved library Huawei HMS location (com.huawei.hms.location): a batch of
// location fixes.
package com.huawei.hms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {
    private final List<Location> locations = new ArrayList<>();

    public List<Location> getLocations() {
        return locations;
    }
}
