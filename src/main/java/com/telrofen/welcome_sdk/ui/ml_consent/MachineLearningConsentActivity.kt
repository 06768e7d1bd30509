/*
 * Shows a machine-learning consent screen. The static start method launches it with a consent type
 * in the intent extras. On creation the activity reads that type, injects its presenter through a
 * Dagger component and asks the presenter to load consent text for a type and a language. The
 * presenter calls back into showConsent and closeScreen through the view contract, while the
 * continue button and back press send the checkbox state or a cancelled result to it. Intent-extra
 * keys and some request values are built at runtime by decoding routines that load static helper
 * methods with CommonConfigBuilder.loadClass and keep each one in a shared cache under a fixed
 * integer id.
 */
package com.telrofen.welcome_sdk.ui.ml_consent

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.TextView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.LongDecodeState
import com.telrofen.welcome_sdk.ReversedDecodeState
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.XorDecodeState
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityMachineLearningConsentBinding
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.MachineLearningConsentResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.lang.reflect.Method
import java.util.Locale
import javax.inject.Inject
import kotlin.math.sign

class MachineLearningConsentActivity : BaseActivity(),
    MachineLearningConsentContract.View {


    /**
     * Resolved once, on first access, so the intent is read only once. A missing extra falls back
     * to US, and an extra that is not a ConsentType makes the cast throw ClassCastException.
     * Gravity.getAbsoluteGravity(0, 0) yields 0 here, so the decoder offset is 127.
     */
    private val consentType by lazy {
        (intent.getSerializableExtra(ConsentTypeKeyDecoder.decode(null, null, "", Gravity.getAbsoluteGravity(0, 0) + 127).intern())
            ?: MachineLearningConsent.ConsentType.US) as MachineLearningConsent.ConsentType
    }
    /**
     * Assigned in safeOnCreate before any view access, so showConsent and onSubmitClicked throw
     * UninitializedPropertyAccessException if they run earlier.
     */
    private lateinit var binding: OnboardSdkActivityMachineLearningConsentBinding

    override val screenName = ScreenName.MACHINE_LEARNING_CONSENT
    override val module = Modules.ML_CONSENT

    /**
     * Filled by the Dagger component built in safeOnCreate. It must be injected before getConsent
     * is called on it.
     */
    @Inject
    lateinit var presenter: MachineLearningConsentPresenter

    /**
     * The order matters: binding is inflated and set as content before injection, and injection
     * happens before the presenter is asked for the consent. The click listener is attached last.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityMachineLearningConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter module receives this activity, so the view callbacks of
        // MachineLearningConsentContract arrive here.
        DaggerMachineLearningConsentComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .machineLearningConsentPresenterModule(MachineLearningConsentPresenterModule(this))
            .build()
            .inject(this)

        // For US the language is a decoded constant. Otherwise it comes from the device's default
        // locale, upper-cased, so a default locale of en_US gives "EN_US".
        val language = if (consentType == MachineLearningConsent.ConsentType.US ) {
            // convertQuartSecToDecDegrees(0) returns 0.0, so the sign term below is 0 and five
            // characters are decoded.
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            decodeString(
                TextUtils.indexOf("", "").toChar(),
                KeyEvent.getDeadChar(0, 0),
                5 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
            ).intern()
        } else {
            Locale.getDefault().toString().uppercase()
        }

        // The third argument is another decoded string. getPackedPositionGroup(0L) is 0 and
        // getOffsetAfter("", 0) is 0, so two characters are read starting at offset 5.
        presenter.getConsent(
            currentConsentType().type,
            language,
            decodeString(
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                ExpandableListView.getPackedPositionGroup(0L) + 5,
                2 - TextUtils.getOffsetAfter("", 0)
            ).intern()
        );

        // The listener only delegates, so all submit logic stays in onSubmitClicked.
        binding.continueButton.setOnClickListener { onSubmitClicked() }
    }

    /**
     * Reading consentType here triggers the lazy intent lookup if it has not run yet.
     */
    private fun currentConsentType() = consentType

    /**
     * The consent arrives as HTML and is turned into styled text with StringUtils.fromHtml.
     * Linkify then adds spans for web URLs. Without LinkMovementMethod those spans would show but
     * not respond to taps.
     */
    override fun showConsent(title: String, consent: String) {
        with(binding) {
            titleText.text = title
            consentText.text = StringUtils.fromHtml(consent)

            Linkify.addLinks(consentText as TextView, Linkify.WEB_URLS)
            consentText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Exit handling goes through BaseActivity.handleExit. The callback ignores both of its
     * arguments and only publishes a cancellation.
     */
    override fun onBackPressed() {
        handleExit { _, _ ->
            onCancelClicked()
        }
    }

    /**
     * The result carries ResultCode.USER_CANCELLED, and the presenter publishes it.
     */
    private fun onCancelClicked() {
        presenter.publishResult(MachineLearningConsentResult(ResultCode.USER_CANCELLED))
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * preventDoubleClick runs before submitting so that a quick second tap does not reach the
     * presenter twice. The checkbox state is the only value sent.
     */
    private fun onSubmitClicked() {
        binding.continueButton.preventDoubleClick()

        presenter.submitConsent((binding.signCheckBox.isChecked))
    }

    /**
     * Decodes the key under which the consent type is passed in the intent extras.
     */
    private object ConsentTypeKeyDecoder {
        private val methodNameData: ByteArray? = byteArrayOf()
        private val encodedChars: CharArray? = charArrayOf()
        /**
         * Fed through a helper method once per decode call to obtain the shift that is subtracted
         * from every output character.
         */
        private val charKey = 1317680306
        private val useCharInput = true
        /**
         * The byte branch is checked first in decode, so while this flag is true that branch
         * returns before the char and code branches are considered.
         */
        private val useByteInput = true

        /**
         * Each branch walks its input from the last element to the first. The element's value,
         * combined with offset, picks an entry from the converted table, and shift is subtracted
         * from it. For example, output position 0 reads the final input byte.
         */
        fun decode(text: String?, codes: IntArray?, source: String?, offset: Int): String {
            val bytes = source?.toByteArray(charset(""))
            val chars = text?.toCharArray()
            val state = ReversedDecodeState()
            var table = encodedChars
            if (table != null) {
                val converted = CharArray(table.size)
                for (i in table.indices) {
                    val encoded = table[i]
                    // Each table character is mapped through a cached static helper that takes an
                    // Int and returns a Char. The converted copy replaces the table only when the
                    // table is not null.
                    converted[i] = unwrapInvocation {
                        cachedMethod(74796453) {
                            (CommonConfigBuilder.loadClass(
                                TextUtils.lastIndexOf("", '0') + 42,
                                Color.green(0).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 3611
                            ) as Class<*>).getMethod(buildMethodName(0, 0, 1), Int::class.javaPrimitiveType)
                        }.invoke(null, encoded.code) as Char
                    }
                }
                table = converted
            }
            // The shift is computed once per call, not once per character.
            val shift = unwrapInvocation {
                cachedMethod(1504177578) {
                    (CommonConfigBuilder.loadClass(
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 67,
                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                        1925 - ExpandableListView.getPackedPositionForChild(0, 0).sign
                    ) as Class<*>).getMethod(buildMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                }.invoke(null, charKey) as Int
            }
            if (useByteInput) {
                // A null source fails here with NullPointerException, because of the non-null
                // assertion.
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // Bytes are signed, so the offset is added to a value in -128..127. A byte of
                    // 3 with offset 127 reads table index 130, and a negative byte reads a lower
                    // index.
                    result[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - shift).toChar()
                    // Advances the state index
                    unwrapInvocation {
                        // The loop has no local increment. It ends only because this helper
                        // changes state.index when it receives the state object twice.
                        cachedMethod(-1362111163) {
                            (CommonConfigBuilder.loadClass(
                                SystemClock.elapsedRealtime().sign + 33,
                                (ViewConfiguration.getGlobalActionKeyTimeout().sign - 1).toChar(),
                                2646 - ((Process.getThreadPriority(0) + 20) shr 6)
                            ) as Class<*>).getMethod(buildMethodName(0, 0, 2), Any::class.java, Any::class.java)
                        }.invoke(null, state, state)
                    }
                }
                return String(result)
            }
            if (useCharInput) {
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // This branch subtracts the offset from the character code, whereas the byte
                    // branch adds it.
                    result[state.index] = (table!![chars[state.length - 1 - state.index].code - offset].code - shift).toChar()
                    unwrapInvocation {
                        cachedMethod(-1362111163) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            (CommonConfigBuilder.loadClass(
                                35 - SystemClock.elapsedRealtime().sign,
                                KeyEvent.getDeadChar(0, 0).toChar(),
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 2646
                            ) as Class<*>).getMethod(buildMethodName(0, 0, 2), Any::class.java, Any::class.java)
                        }.invoke(null, state, state)
                    }
                }
                return String(result)
            }
            state.length = codes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // This branch advances the index itself rather than through a helper.
                result[state.index] = (table!![codes[state.length - 1 - state.index] - offset].code - shift).toChar()
                state.index++
            }
            return String(result)
        }

        /**
         * Builds a Latin-1 string of second * 4 + 1 bytes. The first byte is third + 119, and each
         * following byte subtracts the next methodNameData entry, starting at index first * 4 + 4.
         * Every caller passes second = 0, so the result is one byte and methodNameData is never
         * indexed.
         */
        private fun buildMethodName(first: Int, second: Short, third: Short): String {
            var position = first * 4 + 4
            val last = second * 4
            var value = third + 119
            val data = methodNameData
            val bytes = ByteArray(last + 1)
            var index = -1
            // With no data, the start position and the first value are adjusted before the loop.
            if (data == null) {
                position++
                value = last + -value
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = data!![position]
                position++
                value += -step
            }
        }
    }

    companion object {
        /**
         * cipherKey, cipherSeed and cipherChar are each XORed with cipherMask and then folded into
         * every output character of decodeExtraKey. Because of that, the combined constant is the
         * same at every position.
         */
        private val cipherKey = -6347918340708178871L
        private val cipherSeed = -555293623
        private val cipherChar = '\uf9d6'
        private val cipherMask = 0xa7e7a9e6dee6e449uL.toLong()
        private val cipherMethodData: ByteArray? = byteArrayOf()

        /**
         * decodeString reads this at offset + index, so offset + length must not exceed its size,
         * or indexing throws.
         */
        private val encodedKeyChars = charArrayOf()
        private val decodeKey = -5074479904061601250L
        private val decoderMethodData: ByteArray? = byteArrayOf()

        @JvmStatic
        fun start(context: Context, type: MachineLearningConsent.ConsentType) {
            with(Intent(context, MachineLearningConsentActivity::class.java)) {
                putExtra(decodeExtraKey(
                        "\u0000\u0000\u0000\u0000",
                        Process.getElapsedCpuTime().sign - 1,
                        ((ViewConfiguration.getTapTimeout() shr 16) + 49727).toChar(),
                        "",
                        ""
                    ).intern(),
                    type
                )
                context.startActivity(this)
            }
        }

        /**
         * Decodes an obfuscated string by xor-ing it with a key stream produced
         * through reflectively resolved helper methods.
         */
        private fun decodeExtraKey(seed: String?, shift: Int, key: Char, keySource: String?, source: String?): String {
            val encoded = source?.toCharArray()
            val keyChars = keySource?.toCharArray()
            val seedChars = seed?.toCharArray()
            val state = XorDecodeState()
            // The key and seed arrays are mutated during decoding, so they are worked on as fresh
            // copies. The key source needs at least one character and the seed at least three,
            // because indexes 0 and 2 are written before the loop.
            val keyCopy = keyChars!!.copyOf()
            val seedCopy = seedChars!!.copyOf()
            keyCopy[0] = (keyCopy[0].code xor key.code).toChar()
            seedCopy[2] = (seedCopy[2].code + shift).toChar()
            val length = encoded!!.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // Two helpers derive indexes from the current state. first indexes seedCopy, and
                // second picks the slot in both arrays that receives the updated key and seed
                // characters.
                val first = unwrapInvocation {
                    cachedMethod(-741942535) {
                        val dataLength = cipherMethodData!!.size.toByte()
                        (CommonConfigBuilder.loadClass(
                            45 - KeyEvent.keyCodeFromString(""),
                            (4878 - View.MeasureSpec.getSize(0)).toChar(),
                            3304 - (Process.myPid() shr 22)
                        ) as Class<*>).getMethod(
                            buildCipherMethodName(0, dataLength.toInt(), (dataLength - 4).toByte().toShort()),
                            Any::class.java
                        )
                    }.invoke(null, state) as Int
                }
                val second = unwrapInvocation {
                    cachedMethod(-926250207) {
                        (CommonConfigBuilder.loadClass(
                            Color.green(0) + 79,
                            (12795 - TextUtils.indexOf("", '0', 0)).toChar(),
                            877 - SystemClock.elapsedRealtimeNanos().sign
                        ) as Class<*>).getMethod(buildCipherMethodName(0, 5, 0), Any::class.java)
                    }.invoke(null, state) as Int
                }
                // The key is cycled with index % 4, so once the input is longer than three
                // characters the key source needs four characters.
                val product = keyCopy[state.index % 4].code * 32718
                val seedChar = seedCopy[first]
                // The return value is discarded. This helper works through the state object, and
                // state.value, read below, is where its result lands.
                unwrapInvocation {
                    cachedMethod(-1287371856) {
                        (CommonConfigBuilder.loadClass(
                            76 - ExpandableListView.getPackedPositionChild(0L),
                            View.resolveSize(0, 0).toChar(),
                            3799 - View.resolveSize(0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    }.invoke(null, state, product, seedChar.code)
                }
                val nextProduct = keyCopy[second].code * 32718
                val nextSeedChar = seedCopy[first]
                // Combines another key product with the seed character to produce the character
                // that is stored back into seedCopy[second].
                val mixedChar = unwrapInvocation {
                    cachedMethod(-1881309358) {
                        (CommonConfigBuilder.loadClass(
                            ExpandableListView.getPackedPositionChild(0L) + 38,
                            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                            MotionEvent.axisFromString("") + 3469
                        ) as Class<*>).getMethod(buildCipherMethodName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    }.invoke(null, nextProduct, nextSeedChar.code) as Char
                }
                seedCopy[second] = mixedChar
                keyCopy[second] = state.value
                val index = state.index
                val encodedChar = encoded[state.index]
                // The output is keyCopy[second] XOR the encoded character XOR the fixed constant
                // term, narrowed to a 16-bit char. The seed and char terms are truncated to Int
                // and Char before they are widened again.
                result[index] = ((keyCopy[second].code xor encodedChar.code).toLong() xor
                        (cipherKey xor cipherMask) xor
                        (cipherSeed.toLong() xor cipherMask).toInt().toLong() xor
                        (cipherChar.code.toLong() xor cipherMask).toInt().toChar().code.toLong()).toInt().toChar()
                // Unlike decodeString, this loop advances its own index.
                state.index++
            }
            return String(result)
        }

        /**
         * Builds a Latin-1 string of third * 2 + 1 bytes. The first byte is 117 - second, plus
         * position when data is null. Each later byte adds cipherMethodData, starting at index 4 -
         * first * 3, because position is incremented before each read. When third is 0 the name is
         * a single byte and the data is never read.
         */
        private fun buildCipherMethodName(first: Int, second: Int, third: Short): String {
            val data = cipherMethodData
            var position = 3 - first * 3
            val size = third * 2 + 1
            var value = 117 - second
            val bytes = ByteArray(size)
            var index = 0
            if (data == null) {
                value = position + value
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (++index == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = data!![position] + value
            }
        }

        /**
         * Decodes [length] characters of the encoded table starting at [offset]
         * through reflectively resolved helper methods.
         */
        private fun decodeString(key: Char, offset: Int, length: Int): String {
            val state = LongDecodeState()
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                val encoded = encodedKeyChars[offset + state.index]
                // Each encoded character is first converted to a Long by a helper. The next helper
                // mixes that Long with the position, decodeKey and the key character.
                val charValue = unwrapInvocation {
                    cachedMethod(276083759) {
                        (CommonConfigBuilder.loadClass(
                            -16777168 - Color.rgb(0, 0, 0),
                            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2532
                        ) as Class<*>).getMethod(buildDecoderMethodName(3, -1, 0), Int::class.javaPrimitiveType)
                    }.invoke(null, encoded.code) as Long
                }
                val stateIndex = state.index.toLong()
                val mixed = unwrapInvocation {
                    cachedMethod(-408333954) {
                        (CommonConfigBuilder.loadClass(
                            ExpandableListView.getPackedPositionForGroup(0).sign + 50,
                            KeyEvent.normalizeMetaState(0).toChar(),
                            3217 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        ) as Class<*>).getMethod(
                            buildDecoderMethodName(1, -1, 0),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                    }.invoke(null, charValue, stateIndex, decodeKey, key.code) as Long
                }
                decoded[position] = mixed
                // Advances the state index
                unwrapInvocation {
                    cachedMethod(-889968282) {
                        (CommonConfigBuilder.loadClass(
                            (KeyEvent.getMaxKeyCode() shr 16) + 39,
                            (17519 - MotionEvent.axisFromString("")).toChar(),
                            1993 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>).getMethod(buildDecoderMethodName(0, -1, 0), Any::class.java, Any::class.java)
                    }.invoke(null, state, state)
                }
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // toInt().toChar() keeps only the low 16 bits, so a mixed value of 0x12345 becomes
                // the character 0x2345.
                chars[state.index] = decoded[state.index].toInt().toChar()
                unwrapInvocation {
                    cachedMethod(-889968282) {
                        (CommonConfigBuilder.loadClass(
                            TextUtils.lastIndexOf("", '0', 0, 0) + 40,
                            (17521 - SystemClock.uptimeMillis().sign).toChar(),
                            2041 - AndroidCharacter.getMirror('0').code
                        ) as Class<*>).getMethod(buildDecoderMethodName(0, -1, 0), Any::class.java, Any::class.java)
                    }.invoke(null, state, state)
                }
            }
            return String(chars)
        }

        /**
         * The result has 1 - third * 2 bytes, and the first byte is 100 - first. Every caller
         * passes third = 0, so each name is one byte, and decoderMethodData is never indexed
         * because the loop returns on its first pass.
         */
        private fun buildDecoderMethodName(first: Byte, second: Short, third: Byte): String {
            var value = 100 - first
            val doubled = third * 2
            var position = second + 4
            val data = decoderMethodData
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = -1
            if (data == null) {
                value += last
            }
            while (true) {
                index++
                position++
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += data!![position]
            }
        }
    }
}

/**
 * Looks up a reflectively resolved method in the shared cache, resolving and storing it when absent.
 */
private inline fun cachedMethod(id: Int, lookup: () -> Method): Method =
    CommonConfigBuilder.methodCache.get(id) as Method? ?: lookup().also { CommonConfigBuilder.methodCache.put(id, it) }

/**
 * Rethrows the cause of a failed reflective call, or the failure itself when it has none.
 */
private inline fun <T> unwrapInvocation(block: () -> T): T =
    try {
        // Covers both the lookup and the invoke, so a failure in either reaches the catch.
        block()
    } catch (e: Throwable) {
        // Method.invoke wraps a helper's exception in InvocationTargetException, and rethrowing
        // the cause surfaces the original exception. Any other throwable that has a cause is
        // unwrapped the same way.
        throw e.cause ?: e
    }
