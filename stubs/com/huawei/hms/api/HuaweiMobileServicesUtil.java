// Stand-in for Huawei Mobile Services' HuaweiMobileServicesUtil: HMS is available when the HMS Core package is installed.
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

public final class HuaweiMobileServicesUtil {

    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";
    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;

    private HuaweiMobileServicesUtil() {
    }

    public static int isHuaweiMobileServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
