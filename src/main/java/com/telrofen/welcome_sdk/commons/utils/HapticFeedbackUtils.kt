/*
 * Plays short vibration patterns that mark a recording state change. Both public entry points
 * forward to one private routine, which picks the API 26+ VibrationEffect call or the older
 * duration call, fires one pulse at once and schedules the rest with RxJava timers. Starting a
 * recording gives two pulses; otherwise three. The returned subscriptions are dropped, so pending
 * pulses cannot be cancelled.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class HapticFeedbackUtils {
    companion object {
        @JvmStatic
        fun performHapticFeedback(
            vibrator: Vibrator,
            isStartedRecording: Boolean
        ) {
            executeHapticFeedback(vibrator, isStartedRecording)
        }

        /**
         * Behaves exactly like performHapticFeedback, since both pass the same arguments to
         * executeHapticFeedback.
         */
        @JvmStatic
        fun performHapticFeedbackAlt(
            vibrator: Vibrator,
            isStartedRecording: Boolean
        ) {
            executeHapticFeedback(vibrator, isStartedRecording)
        }

        private fun executeHapticFeedback(
            vibrator: Vibrator,
            isStartedRecording: Boolean
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrate = {
                    vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
                }

                if (isStartedRecording) {
                    vibrate()
                    // The second pulse fires 150 ms after the first, and the empty error callback
                    // stops a failed vibrate from reaching RxJava's global error handler.
                    Observable.timer(150, TimeUnit.MILLISECONDS)
                        .subscribe({
                            vibrate()
                        }, {})

                } else {
                    vibrate()
                    // Pulses land at about 0, 110 and 220 ms: the timer emits at 110 ms, and delay
                    // holds the third map another 110 ms.
                    Observable.timer(110, TimeUnit.MILLISECONDS)
                        .map {
                            vibrate()
                            it
                        }
                        .delay(110, TimeUnit.MILLISECONDS)
                        .map {
                            vibrate()
                            it
                        }
                        .subscribe({}, {})
                }
            } else {
                // Before API 26 only the deprecated duration overload exists, so the same 10 ms
                // pulse and timings are repeated here.
                @Suppress("DEPRECATION")
                val vibrate = {
                    vibrator.vibrate(10)
                }

                if (isStartedRecording) {
                    vibrate()
                    Observable.timer(150, TimeUnit.MILLISECONDS)
                        .subscribe({
                            vibrate()
                        }, {})

                } else {
                    vibrate()
                    Observable.timer(110, TimeUnit.MILLISECONDS)
                        .map {
                            vibrate()
                            it
                        }
                        .delay(110, TimeUnit.MILLISECONDS)
                        .map {
                            vibrate()
                            it
                        }
                        .subscribe({}, {})
                }
            }
        }
    }
}
