/*
 * Bridges Statsig startup into an RxJava Completable. awaitInit polls Statsig.isInitialized with
 * cooperative yields for up to 2.5 seconds, logs a Timber warning on timeout, and completes the
 * emitter either way. The warning text is built at runtime by binaryDecrypt through decryptString.
 * decryptString maps a shared char table through methods it looks up by reflection and caches in
 * CommonConfigBuilder.methodCache, transforms the chars one by one, then rotates, reverses and
 * shifts them. The companion's key bytes, seed, char table and two counters are shared mutable
 * state, set once in its init block and read on every call.
 */
package com.telrofen.welcome_sdk.commons.statsig

import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder
import com.statsig.androidsdk.Statsig
import io.reactivex.CompletableEmitter
import java.lang.reflect.Method
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import timber.log.Timber

/**
 * Completes its emitter once per awaitInit call and never signals an error, so a slow or failed
 * Statsig start still lets the chain continue.
 */
internal class StatsigInitResult(private val emitter: CompletableEmitter) {

    suspend fun awaitInit() {
        // awaitInitialized only ever returns true, so a null here can only mean the 2500 ms limit
        // ran out first.
        val initializedOrNull: Boolean? = withTimeoutOrNull(2500L) { awaitInitialized() }
        if (initializedOrNull == null) {
            // The message is rebuilt through binaryDecrypt on every timeout; nothing caches it.
            Timber.w(binaryDecrypt("", intArrayOf()))
        }
        // Runs after both outcomes, so downstream subscribers proceed even when Statsig is still
        // uninitialized.
        emitter.onComplete()
    }

    // Suspends until the Statsig SDK reports that it is initialized
    private suspend fun awaitInitialized(): Boolean {
        // yield is the suspension point that lets withTimeoutOrNull cancel this loop; a loop
        // without it would spin forever and ignore the timeout.
        while (!Statsig.isInitialized()) {
            yield()
        }
        return true
    }

    private companion object {
        private var keyBytes: ByteArray? = null
        private var keySeed = 0
        private var counterA = 0
        private var counterB = 1
        private var charTable: CharArray? = null

        /**
         * Must run before decodeName, which reads keyBytes and uses keySeed through its callers.
         */
        private fun initKey() {
            keyBytes = byteArrayOf()
            keySeed = 163
        }

        /**
         * Runs once, when the companion is first touched, so initKey and the char table are set
         * before any decryptString call.
         */
        init {
            initKey()
            charTable = charArrayOf()
        }

        /**
         * Writes its output into resArr[0] instead of returning it. DecVals holds, in order: the
         * start index into the table, the char count, a value that both switches the mix step on
         * and is subtracted in it, the left-rotation amount, and a shift used by the mix step.
         */
        private fun decryptString(inputStr: String?, DecVals: IntArray, flag: Boolean, resArr: Array<Any?>) {
            val byteArray = if (inputStr != null) {
                val step = counterB + 123
                counterA = step % 128
                // byteArray is non-null only for non-null input. Each of its bytes equal to 1
                // later selects the first per-char method instead of the second.
                inputStr.toByteArray(charset(""))
            } else {
                null
            }
            val holder = IndexHolder()
            val startIdx = DecVals[0]
            val count = DecVals[1]
            val mixMode = DecVals[2]
            val modShift = DecVals[3]

            // Map every char of the table through the cached reflective lookup
            var table = charTable
            // The mapped table replaces only the local copy, so this mapping is repeated on every
            // call.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val c = table[i]
                    mapped[i] = try {
                        // Each reflective method is resolved once through resolveClass and
                        // getMethod, then reused through methodCache under a fixed integer key.
                        var mtd = CommonConfigBuilder.methodCache.get(-988135443)
                        if (mtd == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 79,
                                (11005 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                                View.MeasureSpec.getSize(0) + 1579
                            ) as Class<*>
                            val len = keyBytes!!.size.toByte()
                            val lenLess = (len - 5).toByte()
                            mtd = cls.getMethod(
                                decodeName(len.toInt(), lenLess.toInt(), (lenLess + 1).toByte()),
                                Int::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-988135443, mtd)
                        }
                        (mtd as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException, so rethrowing
                        // the cause surfaces the original exception.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            var workingArr = CharArray(count)
            // Copies count chars starting at startIdx; this throws if startIdx plus count runs
            // past the table.
            System.arraycopy(table, startIdx, workingArr, 0, count)
            var lastCharCode = 0

            // Decode bytes via reflection
            if (byteArray != null) {
                val temp = CharArray(count)
                holder.index = 0
                // Nothing in this loop increments holder.index itself. The last reflective call
                // receives holder, so the loop depends on that call to move on.
                while (holder.index < count) {
                    val pos = holder.index
                    val current = workingArr[holder.index]
                    // Both branches pass the current char and lastCharCode, which chains each
                    // output char into the next one.
                    temp[pos] = if (byteArray[holder.index].toInt() == 1) {
                        try {
                            var mtd = CommonConfigBuilder.methodCache.get(-1513621233)
                            if (mtd == null) {
                                val first = 74 - KeyEvent.getDeadChar(0, 0)
                                val second = (30965 - TextUtils.getOffsetBefore("", 0)).toChar()
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                mtd = (CommonConfigBuilder.resolveClass(
                                    first,
                                    second,
                                    370 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                                ) as Class<*>)
                                    .getMethod("", Int::class.java, Int::class.java)
                                CommonConfigBuilder.methodCache.put(-1513621233, mtd)
                            }
                            (mtd as Method).invoke(null, current.code, lastCharCode) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        try {
                            var mtd = CommonConfigBuilder.methodCache.get(-152933715)
                            if (mtd == null) {
                                val first = 39 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val cls = CommonConfigBuilder.resolveClass(
                                    first,
                                    ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 17520).toChar(),
                                    1993 - View.resolveSizeAndState(0, 0, 0)
                                ) as Class<*>
                                val tag = 0.toByte()
                                val lenVal = (tag - 1).toByte()
                                mtd = cls.getMethod(
                                    decodeName(tag.toInt(), lenVal.toInt(), (lenVal + 1).toByte()),
                                    Int::class.java,
                                    Int::class.java
                                )
                                CommonConfigBuilder.methodCache.put(-152933715, mtd)
                            }
                            (mtd as Method).invoke(null, current.code, lastCharCode) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }

                    // The first char is transformed with lastCharCode 0, and every later char uses
                    // the previous result.
                    lastCharCode = temp[holder.index].code
                    try {
                        var mtd = CommonConfigBuilder.methodCache.get(656832001)
                        if (mtd == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                43 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                ((android.os.Process.myPid() shr 22) + 48504).toChar(),
                                2072 - KeyEvent.normalizeMetaState(0)
                            ) as Class<*>
                            // keySeed 163 is 0xA3, so the tag is 3, lenVal is -1, and decodeName
                            // gets addBits 0.
                            val tag = (keySeed and 0xf).toByte()
                            val lenVal = (tag - 4).toByte()
                            mtd = cls.getMethod(
                                decodeName(tag.toInt(), lenVal.toInt(), (lenVal + 1).toByte()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(656832001, mtd)
                        }
                        (mtd as Method).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val step = counterB + 81
                counterA = step % 128
                workingArr = temp
            }

            // Rotate the chars left by modShift
            if (modShift > 0) {
                val tempArr = CharArray(count)
                System.arraycopy(workingArr, 0, tempArr, 0, count)
                System.arraycopy(tempArr, 0, workingArr, count - modShift, modShift)
                System.arraycopy(tempArr, modShift, workingArr, 0, count - modShift)
            }

            // Reverses the chars, so "cdeab" becomes "baedc". The counter updates in this block do
            // not affect the output.
            if (flag) {
                val stepIn = counterB + 11
                counterA = stepIn % 128
                val reversed = CharArray(count)
                var i = 0
                while (true) {
                    holder.index = i
                    if (holder.index >= count) {
                        break
                    }
                    val stepLoop = counterA + 75
                    counterB = stepLoop % 128
                    reversed[holder.index] = workingArr[count - holder.index - 1]
                    i = holder.index + 1
                }
                val stepOut = counterB + 23
                counterA = stepOut % 128
                workingArr = reversed
            }

            // The parity of counterA + 35 picks the operation. For example, counterA 0 gives 35,
            // which is odd, so DecVals[2] is subtracted from each char and the loop moves to the
            // next index.
            if (mixMode > 0) {
                var next = 0
                loop@ while (true) {
                    holder.index = next
                    while (holder.index < count) {
                        val step = counterA + 35
                        counterB = step % 128
                        if (step % 2 != 0) {
                            workingArr[holder.index] = (workingArr[holder.index].code - DecVals[2]).toChar()
                            next = holder.index + 1
                            continue@loop
                        }
                        workingArr[holder.index] = (workingArr[holder.index].code shl DecVals[4]).toChar()
                    }
                    break
                }
            }

            // Filled on every normal return, which binaryDecrypt's cast relies on.
            resArr[0] = String(workingArr)
        }

        /**
         * Builds size + 1 bytes. It starts from tag + 0x6b, and each next byte is the previous one
         * minus keyBytes[pointer], with pointer starting at lenVal + 5. Each byte becomes a char
         * in the range 0 to 255. With addBits 0 the size is 0, so a single byte is returned
         * without reading keyBytes.
         */
        private fun decodeName(tag: Int, lenVal: Int, addBits: Byte): String {
            val bArr = keyBytes
            val len = lenVal
            val size = (addBits * 2)
            var pointer = len + 4
            var holder = tag + 0x6b
            val out = ByteArray(size + 1)
            var idx = 0
            if (bArr == null) {
                // With no key bytes, the starting value becomes pointer minus size instead of tag
                // + 0x6b.
                holder = pointer + -size
            }
            while (true) {
                pointer++
                out[idx] = holder.toByte()
                if (idx == size) {
                    return String(CharArray(out.size) { ix ->
                        val b = out[ix].toInt()
                        (b and 0xFF).toChar()
                    })
                }
                idx++
                holder += -(bArr!![pointer])
            }
        }

        /**
         * Always passes flag true, so the reversal step always runs. Interning makes equal results
         * share one String instance.
         */
        private fun binaryDecrypt(someStr: String, indices: IntArray): String {
            val resultArray = arrayOfNulls<Any?>(1)
            decryptString(someStr, indices, true, resultArray)

            return (resultArray[0] as String).intern()
        }
    }
}
