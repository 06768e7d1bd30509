/*
 * Builds and sends a document-signing request. signDocumentSuspend puts together a JSON body whose
 * two keys, and whose media type, are produced at runtime by decodeString. It then passes that
 * body and the stored token to CoroutinesRemoteDataSource.signDocument and returns the resulting
 * Flow. decodeString gets its character count and start index from reflective calls cached by
 * invokeCached in CommonConfigBuilder.methodCache, and builds each character by adding a masked
 * delta to the previous one. decodeChars produces the method names for those reflective lookups
 * from nameBytes. TABLE_KEY is XORed over table entries and seeds before they are used.
 */
package com.telrofen.welcome_sdk.ui.qes

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument

import java.lang.reflect.Method

import kotlinx.coroutines.flow.Flow

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

internal suspend fun signDocumentSuspend(
    interactionId: String
): Flow<NetworkCallState<ResponseSignDocument>> {

    // Each key comes back through a one-element array, because decodeString returns nothing and
    // writes its result into the last argument.
    val json = JSONObject().apply {
        val idKey = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getDoubleTapTimeout() shr 16) - 486604322,
            (TextUtils.lastIndexOf("", '0', 0) + 1).toByte(),
            (TextUtils.getCapsMode("", 0, 0) + 68).toShort(),
            TextUtils.indexOf("", '0', 0) - 104,
            -723793931 - (ViewConfiguration.getWindowTouchSlop() shr 8),
            idKey
        )
        // The cast holds because decodeString always stores builder.toString() in slot 0. intern()
        // hands back the pooled instance of that text.
        putOpt((idKey[0] as String).intern(), interactionId)

        val flagKey = arrayOfNulls<Any>(1)
        val gid = Process.getGidForName("") - 486604304
        val flagPrefix = (ViewConfiguration.getWindowTouchSlop() shr 8).toByte()
        val flagSuffix = (ExpandableListView.getPackedPositionType(0L) + 93).toShort()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        decodeString(
            gid,
            flagPrefix,
            flagSuffix,
            -102 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
            (Process.myTid() shr 22) - 723793921,
            flagKey
        )
        // JSONObject.putOpt drops an entry only when the key or the value is null, so this adds
        // the Boolean true under the decoded key.
        putOpt((flagKey[0] as String).intern(), true)
    }.toString()

    // The media type text is decoded the same way, into its own one-slot array.
    val mediaType = arrayOfNulls<Any>(1)
    val gid = Process.getGidForName("") - 486604324
    val elapsedCpuTime = Process.getElapsedCpuTime()
    decodeString(
        gid,
        (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toByte(),
        (Color.blue(0) - 50).toShort(),
        -101 - TextUtils.lastIndexOf("", '0'),
        (ViewConfiguration.getMinimumFlingVelocity() shr 16) - 723793909,
        mediaType
    )
    // toMediaType throws IllegalArgumentException if the decoded text is not a valid media type,
    // so a bad decode fails here, before any network call.
    val body = json.toRequestBody((mediaType[0] as String).intern().toMediaType())

    // The token is read at the moment of the call, so the most recently stored token is the one
    // sent.
    return CoroutinesRemoteDataSource.signDocument(
        OnboardingLocalDataSource.getToken(),
        body
    )
}

/**
 * Each table entry and each seed is XORed with this key and then cut to Int, and then to Byte or
 * Short, so only the key's low bits affect any result.
 */
private const val TABLE_KEY = 0x8c09094e0b97869L

private val nameBytes: ByteArray? = byteArrayOf()

private val offsetSeed = -878886814

private val lengthSeed = -524716003

private val keySeed = -38172945

private val byteTable: ByteArray? = byteArrayOf()

private val shortTable: ShortArray? = null

// Looks up a cached static method (resolving and caching it on first use) and invokes it,
// rethrowing the cause of any failure when there is one.
private fun invokeCached(key: Int, resolve: () -> Method, vararg args: Any?): Any? {
    try {
        var method = CommonConfigBuilder.methodCache.get(key)
        if (method == null) {
            method = resolve()
            CommonConfigBuilder.methodCache.put(key, method)
        }
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
}

private fun decodeString(
    length: Int,
    prefix: Byte,
    suffix: Short,
    start: Int,
    end: Int,
    step: Array<Any?>
) {
    // state holds index, counter, current and previous for the whole decode, and it is also handed
    // to the reflective call below so that call works on the same fields.
    val state = DecodeState()
    val builder = StringBuilder()

    // A count of -1 from this call sends decoding down the table path, which recomputes count.
    var count = invokeCached(-1293342587, {
        val maxVolume = AudioTrack.getMaxVolume()
        (CommonConfigBuilder.resolveClass(
            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 38,
            (17519 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
            ((Process.getThreadPriority(0) + 20) shr 6) + 1993
        ) as Class<*>).getMethod(decodeChars(0, 0, 0x37), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
    }, start, lengthSeed) as Int

    val fromTable = if (count == -1) 1 else 0
    if (fromTable == 1) {
        var table = byteTable
        if (table != null) {
            // Each byte is mapped through a reflectively resolved one-int method. Only the local
            // table is replaced; byteTable itself stays unchanged and is read again below.
            val mapped = ByteArray(table.size)
            var index = 0
            while (index < table.size) {
                val value = table[index]
                mapped[index] = invokeCached(-987807742, {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val classIndex = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 78
                    val classChar = (11005 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (CommonConfigBuilder.resolveClass(
                        classIndex,
                        classChar,
                        1579 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                    ) as Class<*>).getMethod(decodeChars(0, 0, 0), Int::class.javaPrimitiveType)
                }, value.toInt()) as Byte
                index++
            }
            table = mapped
        }

        if (table != null) {
            val source = byteTable
            val tableIndex = invokeCached(-1293342587, {
                val classIndex = 39 - View.combineMeasuredStates(0, 0)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (CommonConfigBuilder.resolveClass(
                    classIndex,
                    ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 17519).toChar(),
                    Color.rgb(0, 0, 0) + 16779209
                ) as Class<*>).getMethod(decodeChars(0, 0, 0x37), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            }, end, offsetSeed) as Int
            // The new count is the XORed entry cut to a byte, plus the XORed lengthSeed, cut to a
            // byte again, so it lies in -128..127.
            count = ((source!![tableIndex].toLong() xor TABLE_KEY).toInt().toByte() +
                    (lengthSeed.toLong() xor TABLE_KEY).toInt()).toByte().toInt()
        } else {
            // This branch runs only when the table is null; here the count comes from shortTable
            // and lies in -32768..32767.
            count = ((shortTable!![end + (offsetSeed.toLong() xor TABLE_KEY).toInt()].toLong() xor TABLE_KEY).toInt().toShort() +
                    (lengthSeed.toLong() xor TABLE_KEY).toInt()).toShort().toInt()
        }
    }

    // A count of zero or less skips decoding entirely, and the caller receives whatever builder
    // holds.
    if (count > 0) {
        // Taking d as the XORed offsetSeed term, end 10, count 3 and fromTable 1 give an index of
        // 10 + 3 - 2 + d + 1 = 12 + d.
        state.index = end + count - 2 + (offsetSeed.toLong() xor TABLE_KEY).toInt() + (if ((fromTable xor 1) != 1) 1 else 0)

        // The four-argument method receives state, length, keySeed and builder, and the first
        // character is appended to the StringBuilder it returns.
        val result = invokeCached(1823500468, {
            (CommonConfigBuilder.resolveClass(
                32 - (KeyEvent.getMaxKeyCode() shr 16),
                View.MeasureSpec.getSize(0).toChar(),
                KeyEvent.keyCodeFromString("") + 2157
            ) as Class<*>).getMethod(
                decodeChars(0, 0, 0x33),
                Any::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Any::class.java
            )
        }, state, length, keySeed, builder) as StringBuilder
        result.append(state.current)
        state.previous = state.current

        // This XORed copy only decides useTable; the loop below reads byteTable and XORs each
        // entry itself.
        var decodedTable = byteTable
        if (decodedTable != null) {
            val decoded = ByteArray(decodedTable.size)
            for (i in decodedTable.indices) {
                decoded[i] = (decodedTable[i].toLong() xor TABLE_KEY).toInt().toByte()
            }
            decodedTable = decoded
        }
        val useTable = decodedTable != null

        state.counter = 1
        // The loop adds count - 1 more characters, reading the table backwards from state.index.
        // For example, previous 97, a masked entry of 5, suffix 0 and prefix 0 give character 102.
        while (state.counter < count) {
            if (useTable) {
                val value = (byteTable!![state.index--].toLong() xor TABLE_KEY).toInt().toByte()
                state.current = (state.previous.code + ((value + suffix).toByte().toInt() xor prefix.toInt())).toChar()
            } else {
                val value = (shortTable!![state.index--].toLong() xor TABLE_KEY).toInt().toShort()
                state.current = (state.previous.code + ((value + suffix).toShort().toInt() xor prefix.toInt())).toChar()
            }
            builder.append(state.current)
            state.previous = state.current
            state.counter++
        }
    }

    // The decoded text is handed back through slot 0 of the caller's array.
    step[0] = builder.toString()
}

/**
 * Builds halfLength * 2 + 1 bytes, starting from 122 - base and adding one source byte per step.
 * With halfLength 0 the loop returns on its first pass and never reads nameBytes.
 */
private fun decodeChars(halfLength: Byte, offset: Int, base: Byte): String {
    val source = nameBytes
    // An offset of 0 starts reading at index 4, and each unit of offset moves the start back by 3.
    var index = 4 - offset * 3
    var current = 122 - base
    val last = halfLength * 2
    val result = ByteArray(last + 1)
    var position = -1
    if (source == null) {
        index++
        position = -1
        current = last + current
    }
    while (true) {
        position++
        result[position] = current.toByte()
        if (position == last) {
            // Each byte becomes the low 8 bits of a char with a zero high byte.
            return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
        }
        // Bytes are signed, so each step adds a value from -128 to 127. The running sum is kept as
        // an Int, and only its low 8 bits are stored.
        val next = source!![index]
        index++
        current = next + current
    }
}
