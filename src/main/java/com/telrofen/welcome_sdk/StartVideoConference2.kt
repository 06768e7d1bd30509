/*
 * Logs a Throwable at error level through Timber, with a message produced by a sixteen-round
 * decoder that works on pairs of characters. invoke forwards the throwable to report, which calls
 * decrypt and hands the interned result to Timber. Each round updates one half of the pair through
 * a static method found by reflection and cached in CommonConfigBuilder.methodCache, and another
 * cached method advances the shared cursor between pairs. The four key characters set by initKeys
 * must be in place before decrypt runs.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal object `StartVideoConference2` : (Throwable) -> Unit, Lambda<Unit>(1) {
    private var `cipherBytes`: ByteArray? = null
    private var `cipherSeed` = 0
    /**
     * Sixteen-bit round keys: keyC and keyA enter the shifted-left terms, and keyD and keyB are
     * passed to the reflected round method.
     */
    private var `keyA` = 0.toChar(); private var `keyB` = 0.toChar(); private var `keyC` = 0.toChar(); private var `keyD` = 0.toChar()
    private var `counter` = 0; private var `counterAlt` = 1; private var `index` = 0; private var `step` = 1

    init {
        initCipher()
        counter = 0
        counterAlt = 1
        index = 0
        step = 1
        initKeys()
        val i = step + 29
        index = i % 128
    }

    // Decodes the text pair by pair and stores its first `length` characters in outRef[0]
    private fun decrypt(text: String, length: Int, `outRef`: Array<Any?>) {
        val input = text.toCharArray()
        val cursor = PairDecryptCursor()
        // Sized to the whole input; both characters of each pair are written here, and the result
        // is trimmed to length only at the end.
        val `o` = CharArray(input.size)
        cursor.position = 0
        val `n` = CharArray(2)
        // Input is read two characters at a time, so an odd-length input would index past its end
        // on the last pair.
        while (cursor.position < input.size) {
            val i = counterAlt + 83
            counter = i % 128
            n[0] = input[cursor.position]
            n[1] = input[cursor.position + 1]
            // Round constant: it starts at 58224 and drops by 40503 after each round, so the
            // second round uses 17721 and later rounds go negative.
            var `g` = 58224
            // Sixteen rounds per pair
            for (`r` in 0 until 16) {
                val `d1` = n[1]
                val `l` = n[0]
                // The left half plus the round constant, xored with the left half shifted four
                // bits plus the low 16 bits of keyC xored with a fixed mask.
                val inner = (l.code + `g`) xor ((l.code shl 4) + (`keyC`.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                val shiftedLeft = l.code ushr 5
                val newRight = try {
                    var method = CommonConfigBuilder.methodCache[450110991]
                    if (method == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val first = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 37
                        val second = (26629 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val cls = CommonConfigBuilder.loadClass(
                            first,
                            second,
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 3085
                        ) as Class<*>
                        val b: Byte = 0
                        method = cls.getMethod(
                            decodeName(b.toShort(), b.toInt(), b.toShort()),
                            Int::class.java, Int::class.java, Int::class.java, Int::class.java
                        )
                        CommonConfigBuilder.methodCache[450110991] = method
                    }
                    (method as Method).invoke(null, `d1`.code, inner, shiftedLeft, `keyD`.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                n[1] = newRight
                val nn = n[0]
                // Uses the right half just computed, so the two half-updates in a round must stay
                // in this order.
                val mixedRight = (newRight.code + `g`) xor ((newRight.code shl 4) + (`keyA`.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                val shiftedRight = newRight.code ushr 5
                val newLeft = try {
                    var method = CommonConfigBuilder.methodCache[450110991]
                    if (method == null) {
                        val cls = CommonConfigBuilder.loadClass(
                            37 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            (26628 - TextUtils.indexOf("", '0')).toChar(),
                            3084 - Process.getGidForName("")
                        ) as Class<*>
                        val b: Byte = 0
                        method = cls.getMethod(
                            decodeName(b.toShort(), b.toInt(), b.toShort()),
                            Int::class.java, Int::class.java, Int::class.java, Int::class.java
                        )
                        CommonConfigBuilder.methodCache[450110991] = method
                    }
                    (method as Method).invoke(null, nn.code, mixedRight, shiftedRight, `keyB`.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                n[0] = newLeft
                `g` -= 40503
            }

            // After all rounds, the pair is written back to the same positions it was read from.
            `o`[cursor.position] = `n`[0]
            `o`[cursor.position + 1] = `n`[1]
            // Advances the cursor
            try {
                var method = CommonConfigBuilder.methodCache[2107310261]
                if (method == null) {
                    val first = TextUtils.lastIndexOf("", '0', 0) + 38
                    val minVolume = AudioTrack.getMinVolume()
                    val cls = CommonConfigBuilder.loadClass(
                        first,
                        (26629 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                        Color.argb(0, 0, 0, 0) + 3085
                    ) as Class<*>
                    val b: Byte = 0
                    val b1 = (b + 1).toByte()
                    // With base 1 and length factor 0, decodeName yields a one-byte name that
                    // differs from the round method's, so this resolves a different method.
                    method = cls.getMethod(decodeName(b.toShort(), b1.toInt(), (b1 - 1).toShort()), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache[2107310261] = method
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val j = counter + 119
            counterAlt = j % 128
        }
        // length must not exceed the input size, or the String constructor throws.
        `outRef`[0] = String(`o`, 0, length)
    }

    override fun invoke(`p1`: Throwable) {
        val i = index + 41
        step = i % 128
        val parity = i % 2
        report(`p1`)
        if (parity == 0) {
            val crash = 97 / 0
        }
    }

    private fun report(`Throwable`: Throwable) {
        val i = index + 45
        step = i % 128
        val length = ExpandableListView.getPackedPositionChild(0L) + 29
        val outRef = arrayOfNulls<Any>(1)
        decrypt("", length, outRef)
        // Interned so that repeated reports share one instance, then logged with the throwable at
        // error level.
        Timber.`Forest`.`e`(`Throwable`, (outRef[0] as String).intern())
        val j = index + 107
        step = j % 128
    }

    /**
     * Starts at base times 6 plus 108 and adds one cipherBytes entry for each further byte,
     * reading from offset times 4 plus 4. The array has 1 minus three times lengthFactor bytes, so
     * lengthFactor 0 gives one byte and returns before any entry is read.
     */
    private fun decodeName(`offset`: Short, base: Int, lengthFactor: Short): String {
        var res = base * 6 + 108
        val c = cipherBytes
        var off = `offset` * 4 + 4
        val len = 1 - lengthFactor * 3
        val d = ByteArray(len)
        if (c == null) {
            off++
            res += len
        }
        var cnt = 0
        while (true) {
            val next = cnt + 1
            d[cnt] = res.toByte()
            if (next == len) {
                // ISO-8859-1 maps each byte to one character, so the name length equals the array
                // size.
                return String(d, Charsets.`ISO_8859_1`)
            }
            val b = c!![off]
            off++
            res += b
            cnt = next
        }
    }

    private fun initCipher() {
        cipherBytes = ByteArray(0)
        `cipherSeed` = 0x56
    }

    /**
     * Called once from init; the round keys then stay fixed for every later decrypt call.
     */
    private fun initKeys() {
        `keyA` = 0x6000.toChar()
        `keyB` = 0xc8f9.toChar()
        `keyC` = 0x326f.toChar()
        `keyD` = 0xbfb9.toChar()
    }
}
