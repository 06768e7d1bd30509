package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Signs that the device is rooted: a release build signed with test keys, or an su binary on the usual paths.
 */
object DeviceUtils {

    private val SU_PATHS = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/su/bin/su",
    )

    /** One entry for this device: whether it shows signs of being rooted. */
    @JvmStatic
    fun getDevices(context: Context): List<Boolean> {
        val testKeys = Build.TAGS?.contains("test-keys") == true
        val suFound = SU_PATHS.any { File(it).exists() }
        return listOf(testKeys || suFound)
    }
}
