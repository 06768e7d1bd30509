/*
 * Shows a list of consent checkboxes built from the IntroChecks passed in the launching Intent,
 * and ends by publishing a result on IncodeWelcome's introBus. start packs the list into an extra
 * whose name comes from decodeShifted. safeOnCreate reads the list back under a name from
 * decodeKey, fills a parallel BooleanArray, and enables Continue once every box is ticked or the
 * config allows skipping consent. Continue emits SUCCESS; back goes through handleExit and, on
 * cancel, emits USER_CANCELLED. Both decoders rebuild strings char by char through methods found
 * by reflection and cached in CommonConfigBuilder.methodCache, whose names come from keyMethodName
 * and shiftMethodName.
 */
package com.telrofen.welcome_sdk.ui.intro

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.recyclerview.widget.RecyclerView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.ShiftDecodeState
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.ui.checkbox.CheckboxRecyclerViewAdapter
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityIntroBinding
import com.telrofen.welcome_sdk.KeyDecodeState
import com.telrofen.welcome_sdk.modules.IntroChecks
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity

import java.io.Serializable
import java.lang.reflect.Method

import kotlin.jvm.JvmStatic

class IntroActivity : BaseActivity() {

    private lateinit var binding: OnboardSdkActivityIntroBinding

    override val screenName: ScreenName = ScreenName.INTRO
    override val module: Modules = Modules.INTRO

    /**
     * Holds one flag per entry of the checks list, at the same index as the adapter position.
     * toggleChecked flips the flags and allChecked reads them.
     */
    private lateinit var checkedStates: BooleanArray
    /**
     * Set once from internalConfig; when true, Continue stays enabled whatever the boxes show.
     */
    private var isContinueAllowed: Boolean = false

    private var itemPadding: Int = 0

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)

        binding = OnboardSdkActivityIntroBinding.inflate(layoutInflater)

        setContentView(binding.root)

        EventUtils.sendEvent(repo, Event.INTRO, module)

        // If nothing is stored under the name decodeKey returns, the cast gives null and the elvis
        // falls back to an empty list, so the screen shows no rows. The key argument comes from
        // Color.blue on a fixed input, so it is the same on every call.
        val checks = intent.getSerializableExtra(decodeKey("", Color.blue(0) + 12671).intern()) as ArrayList<IntroChecks>?
            ?: ArrayList()

        // Initialize checkbox states
        checkedStates = BooleanArray(checks.size) { false }

        // Labels keep the order of checks, so adapter position i maps to checkedStates[i].
        val checkItems = checks.map { resources.getString(it.introCheckResId) }.toTypedArray()

        itemPadding = resources.getDimensionPixelSize(R.dimen.onboard_sdk_user_consent_list_item_top_padding)

        // Setup RecyclerView
        binding.modulesList.apply {
            setHasFixedSize(true)

            // Every row gets itemPadding above it, and only the row at the last adapter position
            // also gets it below, so the list ends with the same gap it starts with.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.top = itemPadding
                    if (parent.getChildAdapterPosition(view) == checkItems.size - 1) {
                        outRect.bottom = itemPadding
                    }
                }
            })

            adapter = CheckboxRecyclerViewAdapter(checkItems, ::toggleChecked)
        }

        // Initialize button state
        isContinueAllowed = IncodeWelcome.getInstance().internalConfig.isIntroAllowContinueWithoutConsent
        // allChecked is true for an empty array, so with no checks the button starts enabled even
        // when consent is required. With two checks and the flag false, it stays disabled until
        // both are ticked.
        binding.btnContinue.isEnabled = isContinueAllowed || allChecked()

        binding.btnContinue.setOnClickListener(::onContinueClicked)
    }

    private fun toggleChecked(view: View, position: Int) {
        // The flag is flipped rather than set because the adapter reports only the tapped
        // position, not the new state. The button is then recomputed with the same rule used in
        // safeOnCreate.
        checkedStates[position] = !checkedStates[position]
        binding.btnContinue.isEnabled = isContinueAllowed || allChecked()
    }

    private fun onContinueClicked(view: View) {
        proceed()
    }

    private fun allChecked(): Boolean = checkedStates.all { it }

    private fun proceed() {
        binding.btnContinue.preventDoubleClick()
        EventUtils.sendContinueEvent(repo, this)
        finishWithSuccess()
    }

    private fun finishWithSuccess() {
        // The result goes out on introBus before finish, in the same order the cancel path uses.
        IncodeWelcome.getInstance().introBus.onNext(ResultCode.SUCCESS)
        finish()
    }

    override fun onBackPressed() {
        // Back does not close the screen directly; it hands onDialogCancel to handleExit as the
        // callback that ends the flow.
        handleExit(::onDialogCancel)
    }

    private fun onDialogCancel(dialog: DialogInterface, which: Int) {
        EventUtils.sendEvent(repo, Event.CLOSE_INTRO, module)
        IncodeWelcome.getInstance().introBus.onNext(ResultCode.USER_CANCELLED)
        finish()
    }

    companion object {
        /**
         * keyMethodName reads this table only after its first byte, and the calls here return
         * before reaching it.
         */
        private val keyMethodBytes: ByteArray? = byteArrayOf()
        /**
         * XORed with a second constant inside decodeKey to form the mask applied to every decoded
         * value.
         */
        private val keyMask: Long = 6258753901374208324L

        private val shiftMethodBytes: ByteArray? = byteArrayOf()
        /**
         * Passed as the second argument to the per-char transform in decodeShifted.
         */
        private val shiftSeed: Int = -778713646

        @JvmStatic
        fun start(context: Context, introChecks: ArrayList<IntroChecks>) {
            val intent = Intent(context, IntroActivity::class.java)

            // The sign of this packed position (-1, 0 or 1) is added to 243 to form the offset
            // that decodeShifted adds to each input char.
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val extraKey = decodeShifted(
                true,
                Color.red(0) + 16,
                Color.blue(0) + 16,
                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 243,
                ""
            )
            // The list travels as Serializable, and safeOnCreate casts it back to
            // ArrayList<IntroChecks>.
            intent.putExtra(extraKey.intern(), introChecks as Serializable)

            context.startActivity(intent)
        }

        // Decodes a string char by char through reflectively resolved transforms, masking each value with keyMask.
        private fun decodeKey(encoded: String, key: Int): String {
            try {
                val chars = encoded.toCharArray()
                val state = KeyDecodeState()
                state.key = key
                val length = chars.size
                val decoded = LongArray(length)
                state.index = 0
                // The loop body never changes state.index itself. It relies on the advance method,
                // called with the shared state, to move the index forward.
                while (state.index < chars.size) {
                    val position = state.index
                    val ch = chars[state.index]
                    // The method is resolved through resolveClass and getMethod only when this
                    // fixed key misses. It is then cached and reused for every later char and
                    // call.
                    var transform = CommonConfigBuilder.methodCache.get(-889751658)
                    if (transform == null) {
                        transform = (CommonConfigBuilder.resolveClass(
                            71 - ExpandableListView.getPackedPositionGroup(0L),
                            Color.argb(0, 0, 0, 0).toChar(),
                            ViewConfiguration.getScrollDefaultDelay() shr 16
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, transform)
                    }
                    // The transform gets the char code and the shared state and returns a Long,
                    // which is XORed with the combined mask before being stored.
                    val value = (transform as Method).invoke(null, ch.code, state, state) as Long
                    decoded[position] = value xor (keyMask xor 0x7924f04176545a52L)

                    var advance = CommonConfigBuilder.methodCache.get(-693219838)
                    if (advance == null) {
                        advance = (CommonConfigBuilder.resolveClass(
                            ImageFormat.getBitsPerPixel(0) + 88,
                            KeyEvent.keyCodeFromString("").toChar(),
                            View.MeasureSpec.getSize(0) + 955
                        ) as Class<*>).getMethod(keyMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                }

                // The second pass resets state.index to 0 and narrows each Long to a char through
                // toInt().toChar(), which keeps the low 16 bits.
                val result = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    result[state.index] = decoded[state.index].toInt().toChar()
                    // This uses the same cache key as the first pass, so the lookup normally hits
                    // the method cached there.
                    var advance = CommonConfigBuilder.methodCache.get(-693219838)
                    if (advance == null) {
                        advance = (CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 87,
                            View.MeasureSpec.getSize(0).toChar(),
                            955 - TextUtils.indexOf("", "", 0)
                        ) as Class<*>).getMethod(keyMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                }
                return String(result)
            } catch (e: Throwable) {
                // Reflection wraps errors from invoked methods in InvocationTargetException.
                // Rethrowing the cause surfaces the original exception, and a throwable with no
                // cause is rethrown as it is.
                throw e.cause ?: e
            }
        }

        // Decodes a string by offsetting and transforming each char, then optionally rotating and reversing it.
        private fun decodeShifted(reverse: Boolean, shift: Int, length: Int, offset: Int, encoded: String): String {
            try {
                val chars = encoded.toCharArray()
                val state = ShiftDecodeState()
                // The output size comes from length, not from encoded, so encoded must hold at
                // least length chars.
                var result = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    state.current = chars[state.index]
                    // Each char is first shifted by offset and then replaced by the reflected
                    // transform of that shifted code and shiftSeed.
                    result[state.index] = (offset + state.current.code).toChar()
                    val position = state.index
                    val ch = result[position]
                    val seed = shiftSeed
                    var transform = CommonConfigBuilder.methodCache.get(597457832)
                    if (transform == null) {
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        transform = (CommonConfigBuilder.resolveClass(
                            TextUtils.lastIndexOf("", '0') + 46,
                            ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 9459).toChar(),
                            2396 - ExpandableListView.getPackedPositionChild(0L)
                        ) as Class<*>).getMethod(shiftMethodName(0, 0, 1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(597457832, transform)
                    }
                    result[position] = (transform as Method).invoke(null, ch.code, seed) as Char

                    // This cache key is shared with the reverse loop below, so whichever loop runs
                    // first resolves the method for both.
                    var advance = CommonConfigBuilder.methodCache.get(182075930)
                    if (advance == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        advance = (CommonConfigBuilder.resolveClass(
                            (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 47,
                            (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 2532
                        ) as Class<*>).getMethod(shiftMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(182075930, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                }

                // Rotates left by shift, which must not exceed length. For "abcdef" with shift 2,
                // copy[2..6) moves to the front and copy[0..2) to the end, giving "cdefab".
                if (shift > 0) {
                    state.shift = shift
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                    System.arraycopy(copy, state.shift, result, 0, length - state.shift)
                }

                // Reversal runs after rotation, so with both steps "abcdef" and shift 2 ends as
                // "bafedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    while (state.index < length) {
                        reversed[state.index] = result[length - state.index - 1]
                        var advance = CommonConfigBuilder.methodCache.get(182075930)
                        if (advance == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            advance = (CommonConfigBuilder.resolveClass(
                                MotionEvent.axisFromString("") + 49,
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 2532
                            ) as Class<*>).getMethod(shiftMethodName(0, 0, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(182075930, advance)
                        }
                        (advance as Method).invoke(null, state, state)
                    }
                    result = reversed
                }
                return String(result)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds the name of the reflective method used by decodeKey.
        private fun keyMethodName(first: Int, second: Byte, third: Short): String {
            // With second = 0 the first byte starts at 105. keyMethodBytes is non-null, so the
            // null branch is skipped.
            var value = 105 - second * 4
            val scaled = first * 3
            val bytes = keyMethodBytes
            var index = 4 - third * 3
            // The output holds 1 - 3·first bytes, and the loop stops when position reaches last =
            // -3·first. With first = 0, as the callers pass, it writes one byte and returns on the
            // first pass.
            val out = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = 0
            if (bytes == null) {
                index++
                value = last + value
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // Each byte is masked to 0..255 and mapped straight to a char, so no charset
                    // is involved.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                position++
                val next = bytes!![index]
                index++
                value = next + value
            }
        }

        // Builds the names of the reflective methods used by decodeShifted.
        private fun shiftMethodName(first: Int, second: Int, third: Int): String {
            var index = 4 - first * 4
            val scaled = second * 4
            // The starting byte is 101 - 3·third, so the calls with third 1 and third 0 give
            // different names.
            var value = 101 - third * 3
            val bytes = shiftMethodBytes
            // With second = 0 the output is one byte, so the loop stores the starting value and
            // returns before reading shiftMethodBytes.
            val out = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = -1
            if (bytes == null) {
                value = last + -index
                index++
            }
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) {
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                // Each further byte is the running value minus the next table entry, whereas
                // keyMethodName adds its entries.
                value += -bytes!![index]
                index++
            }
        }
    }
}
