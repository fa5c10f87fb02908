// Stand-in for the unserved library Huawei HMS (com.huawei.hms.api): status codes.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
