/*
 * Adapts the Huawei HMS fused location client to the LocationFetcher interface. A last-location
 * query returns a Task that the HMS listeners complete later. An update request wraps the caller's
 * callback in an HMS callback that forwards each non-null fix. A map from caller callback to HMS
 * callback is the shared state that lets removal and stop-all find the registration to cancel.
 * Verbose log text is rebuilt at run time by decoder routines that combine key tables, masks and
 * helper methods found by reflection and cached in CommonConfigBuilder.methodCache; the
 * companion's init block fills those tables and keys before any decoding runs.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.location.Location
import android.media.AudioTrack
import android.os.Looper
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.telrofen.welcome_sdk.CharDecodeState
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher
import com.telrofen.welcome_sdk.ui.geolocation.helpers.LocationCallback
import com.telrofen.welcome_sdk.ui.geolocation.helpers.Task
import java.lang.reflect.Method
import timber.log.Timber
import com.huawei.hms.location.LocationCallback as HuaweiLocationCallback
import com.huawei.hms.location.LocationResult as HuaweiLocationResult

class HuaweiLocationFetcherImpl(
    context: Context
) : LocationFetcher {

    /**
     * Created once per instance from the given context; every query, request and removal in this
     * class goes through this one client.
     */
    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Keyed by the caller's callback, so one caller object maps to at most one HMS registration;
     * removeLocationUpdates and stopAllLocationUpdates find the HMS callback to cancel here.
     */
    private val callbacks = hashMapOf<LocationCallback, HuaweiLocationCallback>()

    override fun getLastLocation(): Task<Location?> {
        // The Task is returned at once and is completed later by whichever HMS listener fires.
        val task = Task<Location?>()
        fusedClient.lastLocation.addOnSuccessListener { location ->
            deliverLocation(task, location)
        }.addOnFailureListener {
            // A failed lookup still completes the task through onSuccess, with a null location, so
            // callers never receive an error from this method and must treat null as meaning no
            // fix is available.
            deliverLocation(task, null)
        }
        flowRemainder = (flowCounter + 9) % 128
        return task
    }

    override fun requestLocationUpdates(callback: LocationCallback, looper: Looper) {
        val request = LocationRequest.create().apply {
            setPriority(100) // high accuracy
            // The interval is in milliseconds, so HMS is asked for updates about every two
            // seconds.
            setInterval(2000L)
        }
        // A new HMS callback is built for each registration; it delivers to the caller on the
        // looper passed to requestLocationUpdates below.
        val huaweiCallback = CallbackState.newCallback(callback)
        // put returns the HMS callback previously stored for the same caller; removing that old
        // registration first means a repeated request replaces the caller's updates instead of
        // running two streams.
        callbacks.put(callback, huaweiCallback)?.let { fusedClient.removeLocationUpdates(it) }
        fusedClient.requestLocationUpdates(request, huaweiCallback, looper)
        flowRemainder = (flowCounter + 53) % 128
    }

    override fun removeLocationUpdates(callback: LocationCallback) {
        // A callback that was never registered is ignored: nothing is removed and nothing is
        // logged.
        callbacks[callback]?.let {
            val minVolume = AudioTrack.getMinVolume()
            Timber.v(
                decode(
                    1434818907 - TextUtils.indexOf("", '0', 0),
                    Color.argb(0, 0, 0, 0).toByte(),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toShort(),
                    -74 - Gravity.getAbsoluteGravity(0, 0),
                    (ViewConfiguration.getPressedStateDuration() shr 16) - 719906609
                ).intern()
            )
            // HMS is told to stop before the map entry is dropped, so the HMS callback is still
            // referenced while its removal is issued.
            fusedClient.removeLocationUpdates(it)
            callbacks.remove(callback)
            flowRemainder = (flowCounter + 41) % 128
        }
        val step = flowRemainder + 27
        flowCounter = step % 128
        if (step % 2 != 0) throw NullPointerException()
    }

    override fun stopAllLocationUpdates() {
        flowRemainder = (flowCounter + 25) % 128
        val cpuTime = Process.getElapsedCpuTime()
        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        Timber.v(
            decode(
                Gravity.getAbsoluteGravity(0, 0) + 1434818908,
                ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 1).toByte(),
                View.resolveSize(0, 0).toShort(),
                -73 - View.resolveSizeAndState(0, 0, 0),
                -719906566 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)
            ).intern()
        )
        // Walks every stored HMS callback and unregisters each with the client; the map entries
        // themselves are not removed here.
        callbacks.values.forEach {
            fusedClient.removeLocationUpdates(it)
            flowCounter = (flowRemainder + 49) % 128
        }
    }

    /**
     * Holds the factory for HMS callbacks and the decoder for their log messages; the counters and
     * charKey are shared by every callback it creates.
     */
    private object CallbackState {
        private const val KEY_MASK = 0x7924f04176545a52L

        private var nameBytes: ByteArray? = byteArrayOf()
        private var nameOffset = 220
        private var charCounter = 0
        private var charRemainder = 1
        private var callRemainder = 0
        private var callCounter = 1
        private var charKey = 8801424450291975258L

        /**
         * Each call returns a new anonymous HMS callback bound to one caller callback, so the
         * caller sees plain android Location objects and never the HMS result type.
         */
        fun newCallback(callback: LocationCallback) = object : HuaweiLocationCallback() {

            override fun onLocationResult(result: HuaweiLocationResult) {
                Timber.v(decodeMessage("", 34319 - KeyEvent.keyCodeFromString("")).intern())
                // One HMS result can carry several fixes; each non-null one is forwarded in list
                // order, so the caller may be invoked several times for a single result.
                for (location in result.locations) {
                    if (location != null) {
                        callRemainder = (callCounter + 71) % 128
                        callback.onLocationResult(location)
                        callCounter = (callRemainder + 77) % 128
                    }
                }
            }

            override fun onLocationAvailability(availability: LocationAvailability) {
                callRemainder = (callCounter + 11) % 128
                Timber.v(decodeMessage("", Color.blue(0) + 59107).intern(), availability)
                // Availability changes are only logged and passed to the base class; the caller's
                // callback is not told about them.
                super.onLocationAvailability(availability)
                val step = callRemainder + 59
                callCounter = step % 128
                if (step % 2 == 0) 10 / 0
            }

        }

        // Rebuilds an obfuscated log message character by character.
        private fun decodeMessage(text: String?, key: Int): String {
            var counter = charCounter
            val step = counter + 13
            charRemainder = step % 128
            if (step % 2 == 0) throw NullPointerException()
            // A null text leaves chars null, and the !! below then throws NullPointerException, so
            // callers must pass a non-null string.
            val chars = if (text != null) {
                counter += 65
                charRemainder = counter % 128
                text.toCharArray()
            } else {
                null
            }
            // The state carries the key and the running index; it is handed to the reflective
            // helpers as both of their object arguments, and they read and update it.
            val state = CharDecodeState()
            state.key = key
            val length = chars!!.size
            val longs = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val c = chars[state.index]
                // First pass: each character code goes to a reflectively found method together
                // with the state, and the long it returns is then xored with charKey xor KEY_MASK.
                val value = unwrapInvocation {
                    // The Method is looked up once and cached under a fixed key, so later
                    // characters and later calls skip the class resolution and getMethod.
                    var method = CommonConfigBuilder.methodCache[-889751658]
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(
                            Color.blue(0) + 71,
                            Color.red(0).toChar(),
                            Color.green(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, method)
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                }
                longs[index] = value xor (charKey xor KEY_MASK)
                // The index is moved by the cached reflective method rather than by an increment,
                // so both loops end only if that method advances state.index.
                advanceIndex(state) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    CommonConfigBuilder.resolveClass(
                        87 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                        955 - Color.alpha(0)
                    )
                }
            }
            // Second pass keeps only the low 16 bits of each long as the output character.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val charStep = charCounter + 39
                charRemainder = charStep % 128
                result[state.index] = longs[state.index].toInt().toChar()
                if (charStep % 2 == 0) {
                    advanceIndex(state) {
                        CommonConfigBuilder.resolveClass(
                            87 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            Color.green(0).toChar(),
                            (KeyEvent.getMaxKeyCode() shr 16) + 955
                        )
                    }
                    3 / 0
                } else {
                    advanceIndex(state) {
                        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0) + 87
                        val typeChar = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                        val pointLength = PointF.length(0.0f, 0.0f)
                        CommonConfigBuilder.resolveClass(
                            measureSpec,
                            typeChar,
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 955
                        )
                    }
                }
            }
            return String(result)
        }

        // Moves the decode state to the next character through the cached reflective method.
        private inline fun advanceIndex(state: CharDecodeState, resolveOwner: () -> Any) {
            // resolveOwner runs only on a cache miss, so after the first call the owner class is
            // never resolved again.
            unwrapInvocation {
                var method = CommonConfigBuilder.methodCache[-693219838]
                if (method == null) {
                    method = (resolveOwner() as Class<*>).getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache.put(-693219838, method)
                }
                (method as Method).invoke(null, state, state)
            }
        }

        // Builds a reflective method name from the name table.
        private fun decodeMethodName(first: Int, second: Int, third: Int): String {
            // The output has 1 - 4*first bytes. The first byte is 105 + 4*second, and each later
            // byte is the previous value minus the next table entry, read upward from index 4 -
            // 3*third. With first = 0, last is 0, so one byte is written and the method returns
            // before it reads the table.
            val scaled = first * 4
            var index = 4 - third * 3
            val table = nameBytes
            var value = second * 4 + 105
            val out = ByteArray(1 - scaled)
            val last = 0 - scaled
            // With no table, the start index and value are shifted once; the table is then read
            // only if more than one byte is needed.
            if (table == null) {
                index++
                value = -last + value
            }
            var position = 0
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    return asciiString(out)
                }
                val next = table!![index]
                index++
                position++
                value = -next + value
            }
        }
    }

    /**
     * Holds the masked keys and tables read by decode and decodeName; init fills them before any
     * instance method can log.
     */
    companion object {
        private const val CIPHER_MASK = 0x8c09094e0b97869L

        private var nameTable: ByteArray? = null
        private var nameSeed = 0
        private var lengthKey = 0
        private var cipherKey = 0
        private var offsetKey = 0
        private var byteTable: ByteArray? = null
        private var shortTable: ShortArray? = null
        private var decodeCounter = 0
        private var decodeRemainder = 0
        private var flowCounter = 0
        private var flowRemainder = 0

        init {
            // The name table is set first and the keys after; the counters are reset in between.
            initNameTable()
            decodeCounter = 0
            decodeRemainder = 1
            flowCounter = 0
            flowRemainder = 1
            initKeys()
            flowCounter = (flowRemainder + 55) % 128
        }

        /**
         * The success and failure listeners both route through here, so every completion path ends
         * in task.onSuccess.
         */
        private fun deliverLocation(task: Task<Location?>, location: Location?) {
            flowRemainder = (flowCounter + 103) % 128
            task.onSuccess(location)
            val step = flowCounter + 75
            flowRemainder = step % 128
            if (step % 2 == 0) 18 / 0
        }

        // Rebuilds an obfuscated log message from the key tables.
        private fun decode(seed: Int, xorKey: Byte, shift: Short, lengthSeed: Int, offsetSeed: Int): String {
            val state = CipherState()
            val builder = StringBuilder()
            var length = invokeIndexLookup(lengthSeed, lengthKey) {
                CommonConfigBuilder.resolveClass(
                    Process.getGidForName("") + 40,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 17521).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 1994
                )
            }
            // fromTable also adds one to the start position further down, so it is kept rather
            // than recomputed.
            val fromTable = length == -1
            if (fromTable) {
                var table = byteTable
                if (table != null) {
                    // Each byte is converted through a cached reflective call, but the converted
                    // copy only decides which branch runs; the length read below indexes the
                    // unconverted byteTable.
                    val converted = ByteArray(table.size)
                    for (index in table.indices) {
                        val value = table[index]
                        converted[index] = unwrapInvocation {
                            var method = CommonConfigBuilder.methodCache[-987807742]
                            if (method == null) {
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val owner = CommonConfigBuilder.resolveClass(
                                    79 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                                    ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 11005).toChar(),
                                    1579 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                ) as Class<*>
                                method = owner.getMethod(decodeName(55, 0, 0), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, value.toInt()) as Byte
                        }
                    }
                    table = converted
                }
                // The table entry is xored with CIPHER_MASK and cut to a byte or short, so only
                // the mask's low 8 or 16 bits affect it; the unmasked lengthKey is then added and
                // the sum is truncated again.
                length = if (table != null) {
                    val source = byteTable
                    val index = invokeIndexLookup(offsetSeed, offsetKey) {
                        CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getEdgeSlop() shr 16) + 39,
                            (View.MeasureSpec.makeMeasureSpec(0, 0) + 17520).toChar(),
                            1993 - ((Process.getThreadPriority(0) + 20) shr 6)
                        )
                    }
                    ((source!![index].toLong() xor CIPHER_MASK).toInt().toByte() +
                            (lengthKey.toLong() xor CIPHER_MASK).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![offsetSeed + (offsetKey.toLong() xor CIPHER_MASK).toInt()].toLong() xor CIPHER_MASK)
                        .toInt().toShort() + (lengthKey.toLong() xor CIPHER_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding, and the method returns an empty string.
            if (length > 0) {
                // Start position is offsetSeed + length - 2 + the unmasked offsetKey, plus one in
                // the table case. For example, offsetSeed 0, length 5 and an unmasked key of 10
                // give 13, or 14 when fromTable is true.
                val start = offsetSeed + length - 2 + (offsetKey.toLong() xor CIPHER_MASK).toInt()
                val extra = if (fromTable) {
                    decodeRemainder = (decodeCounter + 107) % 128
                    1
                } else {
                    0
                }
                state.position = start + extra
                val key = cipherKey
                // The cached method receives the state, seed, key and builder, and returns the
                // builder, to which the current character is then appended.
                val result = unwrapInvocation {
                    var method = CommonConfigBuilder.methodCache[1823500468]
                    if (method == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            Color.blue(0) + 32,
                            (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 2157
                        ) as Class<*>
                        val tableSize = nameTable!!.size.toByte()
                        val shifted = (tableSize - 4).toByte()
                        method = owner.getMethod(
                            decodeName(tableSize.toInt(), shifted.toInt(), shifted.toInt()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, state, seed, key, builder)
                }
                (result as StringBuilder).append(state.currentChar)
                state.previousChar = state.currentChar
                // The unmasked copy is used only to choose useBytes; the loop below reads
                // byteTable again and unmasks each entry itself.
                var table = byteTable
                if (table != null) {
                    decodeRemainder = (decodeCounter + 85) % 128
                    val unmasked = ByteArray(table.size)
                    var index = 0
                    while (index < table.size) {
                        unmasked[index] = (table[index].toLong() xor CIPHER_MASK).toInt().toByte()
                        index++
                        decodeRemainder = (decodeCounter + 85) % 128
                    }
                    table = unmasked
                }
                val useBytes = if (table != null) {
                    decodeCounter = (decodeRemainder + 105) % 128
                    true
                } else {
                    false
                }
                // count starts at 1 because the first character is already appended, so length - 1
                // more follow; the position falls by one each step, so start 13 with length 3
                // reads entries 13 and 12.
                state.count = 1
                while (state.count < length) {
                    val step = decodeCounter + 19
                    decodeRemainder = step % 128
                    if (step % 2 == 0) 70 / 0
                    if (!useBytes) {
                        // Worked short case: previous char 65, entry 3, shift 2 and xorKey 1 give
                        // (5 xor 1) = 4, so the new char code is 69.
                        val value = (shortTable!![state.position--].toLong() xor CIPHER_MASK).toInt().toShort()
                        state.currentChar = (state.previousChar.code +
                                ((value + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        // The byte branch cuts value + shift to a signed byte before the xor, so a
                        // sum above 127 wraps negative; for example 120 + 10 becomes -126 and
                        // lowers the character code.
                        val value = (byteTable!![state.position--].toLong() xor CIPHER_MASK).toInt().toByte()
                        state.currentChar = (state.previousChar.code +
                                ((value + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.currentChar)
                    state.previousChar = state.currentChar
                    state.count++
                }
            }
            return builder.toString()
        }

        // Calls the cached two-int reflective lookup used for lengths and offsets.
        private inline fun invokeIndexLookup(first: Int, second: Int, resolveOwner: () -> Any): Int =
            unwrapInvocation {
                // Owner class and Method are resolved only on a cache miss; the result of each
                // call is cast to Int, so the helper must return an int.
                var method = CommonConfigBuilder.methodCache[-1293342587]
                if (method == null) {
                    method = (resolveOwner() as Class<*>).getMethod(
                        decodeName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, first, second) as Int
            }

        // Builds a reflective method name from the name table.
        private fun decodeName(first: Int, second: Int, third: Int): String {
            // The output has 2*third + 1 bytes. The first byte is first + 67, and each later byte
            // subtracts table[index] from the previous value, starting at index 3*second + 4. With
            // third = 0 a single byte is returned without reading the table.
            var index = second * 3 + 4
            val last = third * 2
            var value = first + 67
            val table = nameTable
            val out = ByteArray(last + 1)
            // With no table, value becomes index - value and the index is bumped once; the !! on
            // the table then throws only if a second byte is needed.
            if (table == null) {
                value = index - value
                index++
            }
            var position = 0
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    return asciiString(out)
                }
                value -= table!![index]
                index++
                position++
            }
        }

        private fun initKeys() {
            // offsetKey and lengthKey are xored with CIPHER_MASK wherever decode uses them, while
            // cipherKey is passed to the reflective call unchanged.
            offsetKey = -900620456
            lengthKey = -524716004
            cipherKey = 1254301317
            byteTable = byteArrayOf()
        }

        private fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 122
        }
    }
}

// Rethrows the underlying cause of a failed reflective call.
private inline fun <T> unwrapInvocation(block: () -> T): T =
    try {
        block()
    } catch (e: Throwable) {
        // Method.invoke wraps a thrown exception in InvocationTargetException, so rethrowing the
        // cause surfaces the real error. Any other throwable with a cause is also replaced by that
        // cause, and one with no cause is rethrown unchanged.
        throw e.cause ?: e
    }

// Maps each byte to a char with a zero high byte.
private fun asciiString(bytes: ByteArray): String =
    String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
