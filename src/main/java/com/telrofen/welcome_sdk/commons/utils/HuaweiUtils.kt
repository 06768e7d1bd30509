/*
 * Reports whether Huawei Mobile Services are usable, counting only a result code of zero as
 * available and any other code, exception or missing class as unavailable.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import com.huawei.hms.api.HuaweiMobileServicesUtil
import timber.log.Timber

object HuaweiUtils {

    @JvmStatic
    fun isHmsAvailable(context: Context): Boolean {
        return try {
            HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(context) == 0
        } catch (e: Exception) {
            Timber.e(e)
            false
        } catch (e: NoClassDefFoundError) {
            Timber.e(e)
            false
        }
    }
}
