/*
 * Drives a permission onboarding screen by keeping the current onboarding step in a state flow and
 * moving it in response to UI events. The first step is chosen once at construction: the settings
 * fallback when the permission manager asks for it, otherwise the intro. Each event runs in its
 * own coroutine on viewModelScope, is reported to analytics and is then dispatched to a handler. A
 * denied real permission ends in a terminal step, publishes an error result and closes the screen.
 * State's text form joins the step with two strings decoded at run time through reflectively
 * looked-up, cached methods.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.CharCipher
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.IntentLauncher
import com.telrofen.welcome_sdk.commons.PermissionManager
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.CameraPermissionDeniedException
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import java.io.Serializable
import java.lang.reflect.Method
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds no state of its own beyond the step flow. Navigation, screen closing and quitting go
 * through the injected handlers and launcher.
 */
class PermissionViewModel(
    private val intentLauncher: IntentLauncher,
    private val idCaptureAnalytics: IdCaptureAnalytics,
    private val screenNameHolder: ScreenNameHolder,
    private val actionsHandler: ActivityActionsHandler,
    private val permissionManager: PermissionManager
) : ViewModel() {

    /**
     * One immutable snapshot of the screen. Handlers replace it through copy inside update instead
     * of changing it.
     */
    data class State(
        val permissionStep: PermissionOnboardingStep,
    ) : Serializable {

        /**
         * Output is a decoded prefix, the step, and a decoded suffix. Both strings come from
         * decryptString with empty input. The prefix key is 1 minus the top bits of
         * KeyEvent.getMaxKeyCode(). The suffix key is the sign of the scroll friction (1, 0 or
         * -1). Both results are interned before appending.
         */
        override fun toString(): String {
            val builder = StringBuilder(38)
            val prefix = arrayOfNulls<Any>(1)
            decryptString("", 1 - (KeyEvent.getMaxKeyCode() shr 16), prefix)
            val withStep = builder.append((prefix[0] as String).intern()).append(permissionStep)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val sign = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
            val suffix = arrayOfNulls<Any>(1)
            decryptString("", sign, suffix)
            return withStep.append((suffix[0] as String).intern()).toString()
        }

        companion object {
            /**
             * Supplies the increments added in decodeMethodName after its first byte.
             */
            private val methodNameBytes: ByteArray? = byteArrayOf()

            /**
             * Used twice per decode: XORed with a constant for CharCipher.prepare, and passed
             * unchanged as the third argument of the per-character method.
             */
            private const val SEED: Long = 7442979883982603002L

            // Decodes an encrypted string literal and stores the result in out[0].
            private fun decryptString(encrypted: String?, key: Int, out: Array<Any?>) {
                val chars = encrypted?.toCharArray()
                val cursor = CharCipher()
                val decoded = CharCipher.prepare(SEED xor 0x8e22084c0e7873e5uL.toLong(), chars, key)
                // The first four entries of decoded act as key material. Decoding starts after
                // them, and the returned string leaves them out.
                cursor.index = 4
                while (cursor.index < decoded.size) {
                    cursor.position = cursor.index - 4
                    val current = cursor.index
                    // Each character is XORed with one of the four key entries chosen by index
                    // modulo 4. For example, index 6 pairs with decoded[2]. Because index starts
                    // at 4 and only indexes at or above 4 are rewritten, the key entries stay
                    // untouched.
                    val mixed = (decoded[cursor.index].code xor decoded[cursor.index % 4].code).toLong()
                    val position = cursor.position.toLong()
                    val seed = SEED
                    val next = try {
                        val args = arrayOf<Any?>(mixed, position, seed)
                        // The method is resolved once and then reused from the shared cache under
                        // this integer key.
                        var method = CommonConfigBuilder.methodCache[-1815179041]
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            method = (CommonConfigBuilder.loadClass(
                                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 78,
                                (48233 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                445 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            ) as Class<*>).getMethod(
                                "",
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache[-1815179041] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflective calls wrap failures, so the underlying cause is rethrown when
                        // there is one.
                        throw e.cause ?: e
                    }
                    decoded[current] = next
                    try {
                        // The loop body never changes cursor.index itself. Progress through the
                        // array therefore depends on this call updating the cursor it is given.
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = CommonConfigBuilder.methodCache[-510646515]
                        if (method == null) {
                            val cipherClass = CommonConfigBuilder.loadClass(
                                87 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 956
                            ) as Class<*>
                            // With marker -1 and zero 0, decodeMethodName starts at source index
                            // 3, uses value 116 and produces a one-character name.
                            val marker: Byte = -1
                            val zero = (marker + 1).toByte()
                            method = cipherClass.getMethod(
                                decodeMethodName(marker.toInt(), zero, zero.toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache[-510646515] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Skips the four key entries, so the result has decoded.size - 4 characters.
                out[0] = String(decoded, 4, decoded.size - 4)
            }

            /**
             * Builds a string of length 1 - 3 * lengthKey. The first byte is 116 - 3 * valueKey,
             * and each later byte adds the next source byte to a running value. Bytes are widened
             * as unsigned to form chars. With lengthKey 0 the length is 1, so the loop returns
             * after writing one byte and never indexes source.
             */
            private fun decodeMethodName(start: Int, lengthKey: Byte, valueKey: Short): String {
                val source = methodNameBytes
                var sourceIndex = start + 4
                var value = 116 - valueKey * 3
                val length = 1 - lengthKey * 3
                val bytes = ByteArray(length)
                var outIndex = 0
                if (source == null) {
                    value += length
                }
                while (true) {
                    val next = outIndex + 1
                    bytes[outIndex] = value.toByte()
                    sourceIndex++
                    if (next == length) {
                        return String(CharArray(length) { (bytes[it].toInt() and 0xFF).toChar() })
                    }
                    outIndex = next
                    value += source!![sourceIndex]
                }
            }
        }
    }

    /**
     * The fallback check runs only once. Later returns to settings do not re-evaluate it here.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(
        State(
            permissionStep = if (permissionManager.shouldShowSettingsFallback()) {
                PermissionOnboardingStep.OpenSettingsFallback
            } else {
                PermissionOnboardingStep.Intro
            }
        )
    )
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Analytics sees every event before any state change or navigation happens.
     */
    fun onEvent(event: PermissionOnboardingEvent) {
        viewModelScope.launch {
            idCaptureAnalytics.handlePermissionOnboardingEvent(event)
            when (event) {
                // Allowing the mock prompt and accepting the rationale both lead straight to
                // requesting the real permission.
                PermissionOnboardingEvent.OnAllowMockPermissionClicked,
                PermissionOnboardingEvent.OnAcceptRationaleClicked -> {
                    handleFakePermissionAllowance()
                }

                PermissionOnboardingEvent.OnDenyMockPermissionClicked -> handleFakePermissionDenialClicked()
                PermissionOnboardingEvent.OnOpenSystemSettingsClicked -> handleOpenSystemSettingsClicked()
                is PermissionOnboardingEvent.OnPermissionResult -> handleRealPermissionResult(event)
                // Quitting changes no state; the actions handler decides what follows.
                PermissionOnboardingEvent.OnQuitClicked -> actionsHandler.moduleQuitAttempt.invoke()
            }
        }
    }

    /**
     * Informs the permission manager of every result, granted or not. A grant leaves the step
     * unchanged.
     */
    private fun handleRealPermissionResult(result: PermissionOnboardingEvent.OnPermissionResult) {
        permissionManager.onPermissionResultReceived()
        if (result.granted) {
            return
        }
        // The terminal step is set before the error result is published and the screen is closed.
        mutableState.update {
            it.copy(permissionStep = PermissionOnboardingStep.Terminal)
        }

        screenNameHolder.setScreenName(ScreenName.REAL_PERMISSION_DECLINE)
        ModuleResultsBus.publish(IdScanCompleted(ResultCode.ERROR, CameraPermissionDeniedException()))
        actionsHandler.closeScreenAction.invoke()
    }

    /**
     * Leaves the step unchanged, so the same screen is still shown when the user comes back.
     */
    private fun handleOpenSystemSettingsClicked() {
        intentLauncher.start()
    }

    /**
     * Declining the mock prompt shows the rationale and records the decline screen name. A later
     * accept moves on to the real request.
     */
    private fun handleFakePermissionDenialClicked() {
        mutableState.update {
            it.copy(permissionStep = PermissionOnboardingStep.Rationale)
        }
        screenNameHolder.setScreenName(ScreenName.FAKE_PERMISSION_DECLINE)
    }

    /**
     * Unlike a denial, this records no screen name.
     */
    private fun handleFakePermissionAllowance() {
        mutableState.update {
            it.copy(permissionStep = PermissionOnboardingStep.AskForRealPermission)
        }
    }

}
