package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** What the device environment check asks of the device itself. */
object DeviceUtils {

    private val SU_PATHS = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/su/bin/su", "/system/app/Superuser.apk",
    )

    private val ROOT_MANAGER_PACKAGES = listOf("com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser")

    /**
     * Emits whether the device is rooted: a build signed with test keys, an su binary on it, or a
     * root manager app installed.
     */
    @JvmStatic
    fun getDevices(context: Context): Flow<Boolean> = flow {
        val testKeys = Build.TAGS?.contains("test-keys") == true
        emit(testKeys || SU_PATHS.any { File(it).exists() } || ROOT_MANAGER_PACKAGES.any { isInstalled(context, it) })
    }.flowOn(Dispatchers.IO)

    private fun isInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
