/*
 * UploadRecordingCallback runs with a response body and does not read its contents. It calls
 * dispatch, which gets an IncodeWelcomeRepository from VideoUploadJobService.callStatic with the
 * held service and passes it to ScreenRecordModule.cleanup. Counters E and F sit in the companion
 * and are shared by every instance.
 */
package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import kotlin.jvm.internal.Lambda
import okhttp3.ResponseBody

internal class UploadRecordingCallback(
    private val module: ScreenRecordModule,
    private val service: VideoUploadJobService
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val i = guardCounterE + 35
        guardCounterF = i % 128
        val i1 = i % 2
        val body = p1 as ResponseBody?
        dispatch()
        val i2 = guardCounterE + 1
        guardCounterF = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Both branches make the same cleanup call. Only the counter parity decides which branch runs.
     */
    private fun dispatch() {
        val i = guardCounterF + 37
        guardCounterE = i % 128
        if (i % 2 != 0) {
            module.cleanup(
                VideoUploadJobService.callStatic(
                    arrayOf<Any?>(service), 602785768, -602785767, System.currentTimeMillis().toInt()
                ) as IncodeWelcomeRepository
            )
            throw NullPointerException()
        }
        // The cast requires callStatic with these arguments to return an IncodeWelcomeRepository,
        // otherwise a ClassCastException is thrown here.
        module.cleanup(
            VideoUploadJobService.callStatic(
                arrayOf<Any?>(service), 602785768, -602785767, System.currentTimeMillis().toInt()
            ) as IncodeWelcomeRepository
        )
    }

    companion object {
        private var guardCounterE = 0
        private var guardCounterF = 1
    }
}
