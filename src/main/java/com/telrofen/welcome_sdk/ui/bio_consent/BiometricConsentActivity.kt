/*
 * Shows a biometric consent screen. It reads a consent id, a title and an HTML body from the
 * launching Intent, uses default string resources when the title or body is blank, and sends the
 * user's choice to the injected presenter. The companion's start() writes those extras under keys
 * built by decodeKey, and safeOnCreate reads them back under keys built by decodeString, so both
 * paths must produce the same key strings or the extras are not found. Both decoders look up
 * helper methods by reflection through CommonConfigBuilder.resolveClass, cache them in
 * CommonConfigBuilder.reflectionCache under fixed integer ids, and return their text through a
 * one-element array.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.KeyDecodeState
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.StringDecodeState
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityBiometricConsentBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.lang.reflect.Method
import javax.inject.Inject
import kotlin.math.sign

/**
 * View side of the consent flow: it gathers the Intent data, renders the consent text and forwards
 * continue, cancel and back actions to the presenter as submitConsent calls.
 */
internal class BiometricConsentActivity : BaseActivity(), BiometricConsentContract.View {

    override val screenName = ScreenName.MANDATORY_BIOMETRIC_CONSENT

    override val module = Modules.BIOMETRIC_CONSENT

    /**
     * Filled by the Dagger component built in safeOnCreate, so no presenter call may run before
     * that injection.
     */
    @Inject
    lateinit var presenter: BiometricConsentPresenter

    private lateinit var binding: OnboardSdkActivityBiometricConsentBinding

    /**
     * Holds the consent id from the Intent, or "" when the extra is missing, and is passed to
     * every submitConsent call. Reading it before safeOnCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var id: String
    lateinit var title: String
    /**
     * HTML shown as the checkbox label. It is either the caller's text or the default resource,
     * and is never null once assigned.
     */
    private lateinit var bodyHtml: String

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        // The binding is inflated and set as content before injection, and the click listeners
        // below read it later.
        binding = OnboardSdkActivityBiometricConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Builds the component from the repository component held by the IncodeWelcome singleton,
        // plus a presenter module that wraps this activity as the contract View, and then injects
        // the presenter field.
        DaggerBiometricConsentComponent.builder()
            .incodeWelcomeRepositoryComponent(
                IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent
            )
            .biometricConsentPresenterModule(BiometricConsentPresenterModule(this))
            .build()
            .inject(this)

        // Acts as a one-slot out parameter. decodeString writes the key String into slot 0 on
        // every normal return, which the cast below relies on.
        val idKey = arrayOfNulls<Any>(1)
        // The numeric arguments come from platform calls that act as constants. For example,
        // elapsedRealtime is positive after boot, so its sign is 1 and the length argument comes
        // to 7. View.combineMeasuredStates(0, 0) is 0, so charOffset is 218.
        decodeString(
            true,
            TextUtils.getOffsetAfter("", 0) + 4,
            8 - SystemClock.elapsedRealtime().sign,
            218 - View.combineMeasuredStates(0, 0),
            "",
            idKey
        )
        // intern() returns the canonical instance of the key. A missing extra leaves id as an
        // empty string instead of null.
        id = intent.getStringExtra((idKey[0] as String).intern()) ?: ""

        val titleKey = arrayOfNulls<Any>(1)
        decodeString(
            false,
            ExpandableListView.getPackedPositionForChild(0, 0).sign + 7,
            10 - (ViewConfiguration.getTapTimeout() shr 16),
            221 - View.resolveSizeAndState(0, 0, 0),
            "",
            titleKey
        )
        // May be null when start() was given no title. The blank check below handles that.
        val requestTitle = intent.getStringExtra((titleKey[0] as String).intern())

        val textKey = arrayOfNulls<Any>(1)
        decodeString(
            true,
            4 - KeyEvent.getModifierMetaStateMask().toByte(),
            MotionEvent.axisFromString("") + 10,
            222 - TextUtils.getTrimmedLength(""),
            "",
            textKey
        )
        val requestText = intent.getStringExtra((textKey[0] as String).intern())

        // Null, empty and whitespace-only titles all fall back to the default resource. A title of
        // "  " shows the default title, not a blank header.
        title = if (requestTitle.isNullOrBlank()) {
            getString(R.string.onboard_sdk_bio_consent_default_title)
        } else {
            requestTitle
        }

        binding.textViewTitle.text = title

        bodyHtml = if (requestText.isNullOrBlank()) {
            getString(R.string.onboard_sdk_bio_consent_default_text)
        } else {
            requestText
        }

        // One CheckBox both renders the consent text and records agreement.
        val checkbox = binding.checkBoxSign
        // The HTML is turned into styled text first. Linkify then adds spans for plain web URLs,
        // and LinkMovementMethod makes those spans respond to taps inside the checkbox label.
        checkbox.text = StringUtils.fromHtml(bodyHtml)
        Linkify.addLinks(checkbox, Linkify.WEB_URLS)
        checkbox.movementMethod = LinkMovementMethod.getInstance()
        // Ties the continue button's enabled state to the checkbox on every toggle, so agreement
        // has to be ticked before continue can be pressed.
        checkbox.setOnCheckedChangeListener { _, _ ->
            binding.btnContinue.isEnabled = checkbox.isChecked
        }

        binding.btnContinue.setOnClickListener {

            it.preventDoubleClick()
            // Reads the checkbox at click time instead of sending a fixed value. Given the
            // listener above, this is normally true when the button can be clicked.
            presenter.submitConsent(
                binding.checkBoxSign.isChecked,
                id
            )
        }
        binding.btnCancel.setOnClickListener {

            it.preventDoubleClick()
            // Cancel always records a refusal for the same consent id.
            presenter.submitConsent(false, id)
        }
    }

    /**
     * TODO: Figure out how to use the OnBackInvokedDispatcher once it's stable in androidx.activity
     */
    @Deprecated("TODO: Figure out how to use the OnBackInvokedDispatcher once it's stable in androidx.activity")
    override fun onBackPressed() {
        // Back is treated as a refusal. The callback given to BaseActivity.handleExit submits
        // false with the current id, the same as the cancel button.
        handleExit { _, _ -> presenter.submitConsent(false, id) }
    }

    /**
     * Contract callback the presenter uses to end the screen, for example after a submission.
     */
    override fun closeScreen() {
        finish()
    }

    /**
     * Holds the launcher plus the key decoders and the tables and masks they read.
     */
    companion object {

        /**
         * Byte deltas that decodeName adds to its running value. The null branch in decodeName
         * only affects the starting value.
         */
        private val nameBytes: ByteArray? = byteArrayOf()

        private val nameSeed = 151

        /**
         * Passed as the second int argument to the reflective char transform in decodeString.
         */
        private val cipherKey = -778713813

        private val keyNameBytes: ByteArray? = byteArrayOf()

        private val keyNameSeed = 55

        /**
         * The three masks below are each XORed with KEY_MASK where they are used. The Int and Char
         * masks are then cut to 32 and 16 bits before being widened again.
         */
        private val keyMaskLong = -1837316511046124313L

        private val keyMaskInt = -555293623

        private val keyMaskChar = '\ue449'

        private val KEY_MASK = 0xA7E7A9E6DEE6E449UL.toLong()

        @JvmStatic
        fun start(context: Context, biometricConsentInfo: ResponseConsent) {
            // Explicit Intent for this activity. Each extra below is stored under a key decoded at
            // runtime.
            val intent = Intent(context, BiometricConsentActivity::class.java)

            // getMaximumDrawingCacheSize shifted right by 24 only adds its top bits to the base
            // shift.
            val idShift = 1115801568 + (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val idMask = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
            val idKey = arrayOfNulls<Any>(1)
            decodeKey("", idShift, idMask, "", "", idKey)
            intent.putExtra(
                (idKey[0] as String).intern(),
                biometricConsentInfo.consentID()
            )

            val titleKey = arrayOfNulls<Any>(1)
            // resolveSizeAndState(0, 0, 0) and Color.green(0) are both 0, so the title key is
            // decoded with zero shift and zero mask.
            decodeKey("", View.resolveSizeAndState(0, 0, 0), Color.green(0).toChar(), "", "", titleKey)
            intent.putExtra(
                (titleKey[0] as String).intern(),
                biometricConsentInfo.title()
            )

            val textKey = arrayOfNulls<Any>(1)
            decodeKey(
                "",
                TextUtils.indexOf("", '0', 0, 0) + 1507871669,
                (Color.rgb(0, 0, 0) + 16777216).toChar(),
                "",
                "",
                textKey
            )
            intent.putExtra(
                (textKey[0] as String).intern(),
                biometricConsentInfo.text()
            )
            // Starts the screen with the context supplied by the caller.
            context.startActivity(intent)
        }

        // Decodes an obfuscated string through reflective helpers and stores it in result[0].
        private fun decodeString(
            reverse: Boolean,
            rotation: Int,
            length: Int,
            charOffset: Int,
            encoded: String?,
            result: Array<Any?>
        ) {
            // The decoding loop runs over length characters of source and mutates state, which is
            // shared with the reflective helpers.
            val source = encoded?.toCharArray()
            val state = StringDecodeState()
            var chars = CharArray(length)
            state.index = 0
            // Nothing in this loop increments state.index. Only the second reflective call, which
            // receives state, can move the loop forward.
            while (state.index < length) {
                state.current = source!![state.index]
                // Adds charOffset to the source character code, truncated to 16 bits, before the
                // reflective transform.
                chars[state.index] = (charOffset + state.current.code).toChar()
                val position = state.index
                val mixed = chars[position]
                chars[position] = try {
                    // On a cache miss the class is resolved and the method looked up once, then
                    // stored under the same id. Later characters and later calls reuse the cached
                    // Method.
                    var method = CommonConfigBuilder.reflectionCache.get(597457832)
                    if (method == null) {
                        val classSeed = (ViewConfiguration.getLongPressTimeout() shr 16) + 45
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val cipherClass = CommonConfigBuilder.resolveClass(
                            classSeed,
                            (9461 - elapsedRealtime.sign).toChar(),
                            2397 - Color.green(0)
                        ) as Class<*>
                        val seed: Byte = -1
                        val step = (-seed).toByte()
                        method = cipherClass.getMethod(
                            decodeName(seed.toShort(), step.toInt(), (step - 1).toByte()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.reflectionCache.put(597457832, method)
                    }
                    (method as Method).invoke(null, mixed.code, cipherKey) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the helper's exception in InvocationTargetException.
                    // Rethrowing its cause lets callers see the original error.
                    throw e.cause ?: e
                }
                try {
                    var method = CommonConfigBuilder.reflectionCache.get(182075930)
                    if (method == null) {
                        val classSeed = 48 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val cipherClass = CommonConfigBuilder.resolveClass(
                            classSeed,
                            (1 - zoomControlsTimeout.sign).toChar(),
                            2532 - KeyEvent.normalizeMetaState(0)
                        ) as Class<*>
                        val seed: Byte = -1
                        val step = (seed + 1).toByte()
                        method = cipherClass.getMethod(
                            decodeName(seed.toShort(), step.toInt(), step),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.reflectionCache.put(182075930, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation positions. For example, "ABCDE" with rotation 2 becomes
            // "CDEAB": copy[2..5) moves to the front and copy[0..2) to the end. This requires
            // rotation to be at most length.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation)
            }
            // Writes the characters in reverse order into a new array. As in the first loop, the
            // reflective call on state is the only thing that advances state.index.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    try {
                        var method = CommonConfigBuilder.reflectionCache.get(182075930)
                        if (method == null) {
                            val cipherClass = CommonConfigBuilder.resolveClass(
                                View.resolveSize(0, 0) + 48,
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2532
                            ) as Class<*>
                            val seed: Byte = -1
                            val step = (seed + 1).toByte()
                            method = cipherClass.getMethod(
                                decodeName(seed.toShort(), step.toInt(), step),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.reflectionCache.put(182075930, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }
            // Every normal return fills slot 0. Exceptions from the helpers propagate and leave it
            // unset.
            result[0] = String(chars)
        }

        // Builds a reflective method name from the name table.
        private fun decodeName(seed: Short, step: Int, length: Byte): String {
            // Output length is 1 - length*4. Every call in this file passes length 0, so the name
            // is one byte long: the starting value 101 - 3*step, with no table entry read.
            val scaledLength = length * 4
            var value = 101 - step * 3
            var position = seed + 4
            val table = nameBytes
            // Each later byte is the previous value plus the next table delta, read from position
            // seed+5 onward.
            val bytes = ByteArray(1 - scaledLength)
            val last = 0 - scaledLength
            var index = 0
            if (table == null) {
                value += position
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so negative bytes become
                    // chars 128 to 255.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                index = next
                value += delta
            }
        }

        // Decodes an obfuscated intent key through reflective helpers and stores it in result[0].
        private fun decodeKey(
            secondKey: String?,
            shift: Int,
            mask: Char,
            firstKey: String?,
            encoded: String?,
            result: Array<Any?>
        ) {
            // Mixes two key strings with encoded, one character at a time. State carries the index
            // and the value passed between the reflective helpers.
            val source = encoded?.toCharArray()
            val firstChars = firstKey?.toCharArray()
            val secondChars = secondKey?.toCharArray()
            val state = KeyDecodeState()
            // Both key strings are asserted non-null. The writes below also need firstKey to have
            // at least four characters and secondKey at least three.
            val firstLength = firstChars!!.size
            val keyChars = CharArray(firstLength)
            val secondLength = secondChars!!.size
            val tableChars = CharArray(secondLength)
            System.arraycopy(firstChars, 0, keyChars, 0, firstLength)
            System.arraycopy(secondChars, 0, tableChars, 0, secondLength)
            keyChars[0] = (keyChars[0].code xor mask.code).toChar()
            // Only the low 16 bits of the sum survive the toChar(). A shift of 1507871668
            // therefore acts like adding 19380.
            tableChars[2] = (tableChars[2].code + shift).toChar()
            val sourceLength = source!!.size
            val decoded = CharArray(sourceLength)
            state.index = 0
            // Unlike decodeString, this loop advances state.index itself at the end of each pass.
            while (state.index < sourceLength) {
                val first = try {
                    var method = CommonConfigBuilder.reflectionCache.get(-741942535)
                    if (method == null) {
                        val classSeed = 45 - View.MeasureSpec.getSize(0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cipherClass = CommonConfigBuilder.resolveClass(
                            classSeed,
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 4877).toChar(),
                            3304 - KeyEvent.getDeadChar(0, 0)
                        ) as Class<*>
                        // keyNameSeed and 1 is 1 and the step is 0, so decodeKeyName builds a
                        // one-byte name here.
                        val seed = (keyNameSeed and 1).toByte()
                        val step = (seed - 1).toByte()
                        method = cipherClass.getMethod(decodeKeyName(seed.toShort(), step, step), Any::class.java)
                        CommonConfigBuilder.reflectionCache.put(-741942535, method)
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The two Int results from the helpers select entries in tableChars and keyChars,
                // so they must fall within those arrays' bounds.
                val second = try {
                    var method = CommonConfigBuilder.reflectionCache.get(-926250207)
                    if (method == null) {
                        val classSeed = TextUtils.getTrimmedLength("") + 79
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cipherClass = CommonConfigBuilder.resolveClass(
                            classSeed,
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 12795).toChar(),
                            TextUtils.getTrimmedLength("") + 876
                        ) as Class<*>
                        val seed: Byte = 0
                        val step = seed
                        method = cipherClass.getMethod(decodeKeyName(seed.toShort(), step, step), Any::class.java)
                        CommonConfigBuilder.reflectionCache.put(-926250207, method)
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Cycles through the first four key characters by index, scaling each by 32718
                // before it is passed to the state helper.
                val keyProduct = keyChars[state.index % 4].code * 32718
                val tableChar = tableChars[first]
                try {
                    var method = CommonConfigBuilder.reflectionCache.get(-1287371856)
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(
                            TextUtils.getTrimmedLength("") + 77,
                            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                            3799 - View.MeasureSpec.getSize(0)
                        ) as Class<*>).getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.reflectionCache.put(-1287371856, method)
                    }
                    (method as Method).invoke(null, state, keyProduct, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val nextProduct = keyChars[second].code * 32718
                val nextTableChar = tableChars[first]
                val mixed = try {
                    var method = CommonConfigBuilder.reflectionCache.get(-1881309358)
                    if (method == null) {
                        val classSeed = 36 - TextUtils.indexOf("", '0', 0, 0)
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val cipherClass = CommonConfigBuilder.resolveClass(
                            classSeed,
                            (elapsedCpuTime.sign - 1).toChar(),
                            3468 - (android.os.Process.myPid() shr 22)
                        ) as Class<*>
                        // 55 and 0xd is 5, so the seed is 5 and the step is 0.
                        val seed = (keyNameSeed and 0xd).toByte()
                        val step = (seed - 5).toByte()
                        method = cipherClass.getMethod(
                            decodeKeyName(seed.toShort(), step, step),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.reflectionCache.put(-1881309358, method)
                    }
                    (method as Method).invoke(null, nextProduct, nextTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // These updated entries feed later iterations, so each output character depends on
                // all earlier ones. keyChars[second] takes state.value as the helper calls above
                // left it.
                tableChars[second] = mixed
                keyChars[second] = state.value
                val index = state.index
                val sourceChar = source[index]
                // The output character is the updated key character XOR the source character,
                // further XORed with the three masks after each is unmasked against KEY_MASK. The
                // final toInt().toChar() keeps only the low 16 bits.
                decoded[index] = (
                    (keyChars[second].code xor sourceChar.code).toLong()
                        xor (keyMaskLong xor KEY_MASK)
                        xor (keyMaskInt.toLong() xor KEY_MASK).toInt().toLong()
                        xor (keyMaskChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()
                    ).toInt().toChar()
                state.index++
            }
            result[0] = String(decoded)
        }

        // Builds a reflective method name from the key name table.
        private fun decodeKeyName(seed: Short, step: Byte, length: Byte): String {
            // Output length is length*3 + 1, starting from seed + 112. Every call in this file
            // passes length 0, so the loop returns one byte before it reads any table entry.
            var value = seed + 112
            val size = length * 3 + 1
            var position = 4 - step * 4
            val table = keyNameBytes
            val bytes = ByteArray(size)
            var index = 0
            if (table == null) {
                value += position
                position++
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Delta step: each further byte adds the table entry at the current position,
                // which starts at 4 - step*4.
                value += table!![position]
                position++
                index = next
            }
        }
    }
}
