// Stand-in for the unserved library Huawei HMS (com.huawei.hms.api): HMS is never present here,
// so the check always answers "service missing" and callers keep to Google Play services.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
