/*
 * Keeps a token and a plain string in SharedPreferences, so setPreferences must run before any
 * other call. Key names come from decodeString, sometimes passed through
 * SecurityUtils.decryptPayloadCipher. setToken AES-encrypts the token with a SecretKey from that
 * same helper and stores the bytes as contentToString text, and getToken parses that text back and
 * decrypts it. decodeString builds each character through methods it finds by reflection and
 * caches in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.data.local

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringDecoderState
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils
import java.lang.reflect.Method
import javax.crypto.SecretKey
import timber.log.Timber

object OnboardingLocalDataSource {

    /**
     * Read by decodeMethodName; when null, decodeMethodName shifts its start index and value
     * before the loop.
     */
    private var methodNameBytes: ByteArray? = byteArrayOf()

    /**
     * Seeds StringDecoderState.prepare after an XOR with a constant, and is passed unchanged to
     * every per-character call in decodeString.
     */
    private var decodeKey: Long = -8334759064925386843L

    /**
     * Reading or writing before setPreferences throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    @JvmStatic
    fun fetchStored(args: Array<Any>, id: Int, check: Int, time: Int): Any? {
        return readStoredValue(args)
    }

    @JvmStatic
    fun setPreferences(prefs: SharedPreferences) {
        preferences = prefs
    }

    @JvmStatic
    fun getToken(): String? {
        // Every exception, including parse errors below, is logged and turned into null.
        return try {
            val keyName = SecurityUtils.decryptPayloadCipher(
                arrayOf<Any?>(decodeString("", ViewConfiguration.getFadingEdgeLength() shr 16).intern()),
                1246541145, -1246541143, System.currentTimeMillis().toInt()
            ) as String
            val stored = preferences.getString(keyName, null)
            if (stored != null) {
                // Stored in Arrays.toString form: strip the brackets and parse each byte
                val inner = stored.substring(1, stored.length - 1)
                val separator = decodeString("", View.MeasureSpec.getSize(0)).intern()
                // Any piece that is not a decimal byte throws NumberFormatException, also caught.
                val bytes = inner.split(separator).map { it.toByte() }
                SecurityUtils.decryptAes(
                    bytes.toByteArray(),
                    SecurityUtils.decryptPayloadCipher(
                        arrayOf<Any?>(), 843517852, -843517852,
                        System.currentTimeMillis().toInt()
                    ) as SecretKey
                )
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    @JvmStatic
    fun setToken(s: String) {
        try {
            // Only the empty string takes this branch, and it is written as-is without encryption.
            if (s.length <= 0) {
                preferences.edit().putString(
                    SecurityUtils.decryptPayloadCipher(
                        arrayOf<Any?>(decodeString("", KeyEvent.keyCodeFromString("")).intern()),
                        1246541145, -1246541143, System.currentTimeMillis().toInt()
                    ) as String,
                    s
                ).apply()
                return
            }
            val encrypted = SecurityUtils.encryptAes(
                s,
                SecurityUtils.decryptPayloadCipher(
                    arrayOf<Any?>(), 843517852, -843517852,
                    System.currentTimeMillis().toInt()
                ) as SecretKey
            ).contentToString()
            preferences.edit().putString(
                SecurityUtils.decryptPayloadCipher(
                    arrayOf<Any?>(decodeString("", Gravity.getAbsoluteGravity(0, 0)).intern()),
                    1246541145, -1246541143, System.currentTimeMillis().toInt()
                ) as String,
                encrypted
            ).apply()
        } catch (e: Exception) {
            // Failures in encryption or key lookup are only logged, so nothing is written.
            Timber.e(e)
        }
    }

    /**
     * Relies on prepare returning a buffer whose first four chars act as a repeating mask. Each
     * later char is XORed with its mask char and mapped through a reflective call. Only the chars
     * after the mask are returned.
     */
    private fun decodeString(s: String, offset: Int): String {
        val chars = s.toCharArray()
        val state = StringDecoderState()
        val buffer = StringDecoderState.prepare(decodeKey xor 0x8e22084c0e7873e5uL.toLong(), chars, offset)
        // Index starts past the four mask slots; for index 5, the mask char is buffer[1] and
        // position is 1.
        state.index = 4
        while (state.index < buffer.size) {
            state.position = state.index - 4
            val current = state.index
            val mixed = (buffer[state.index].code xor buffer[state.index % 4].code).toLong()
            val position = state.position.toLong()
            val key = decodeKey
            try {
                // Resolving the method once and caching it keeps reflection off the per-character
                // path.
                var charMethod: Any? = CommonConfigBuilder.methodCache.get(-1815179041)
                if (charMethod == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    charMethod = (CommonConfigBuilder.resolveClass(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 78,
                        ((KeyEvent.getMaxKeyCode() shr 16) + 48234).toChar(),
                        445 - TextUtils.getCapsMode("", 0, 0)
                    ) as Class<*>).getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-1815179041, charMethod)
                }
                buffer[current] = (charMethod as Method).invoke(null, mixed, position, key) as Char

                var advanceMethod: Any? = CommonConfigBuilder.methodCache.get(-510646515)
                if (advanceMethod == null) {
                    val first = Drawable.resolveOpacity(0, 0) + 87
                    val marker = Color.green(0).toChar()
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val cls = CommonConfigBuilder.resolveClass(
                        first, marker,
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 955
                    ) as Class<*>
                    val zero: Byte = 0
                    advanceMethod = cls.getMethod(
                        decodeMethodName(zero.toInt(), zero, zero),
                        Any::class.java, Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(-510646515, advanceMethod)
                }
                (advanceMethod as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException; rethrowing the
                // cause surfaces the real error.
                throw e.cause ?: e
            }
        }
        return String(buffer, 4, buffer.size - 4)
    }

    /**
     * args is ignored.
     */
    private fun readStoredValue(args: Array<Any>): Any? {
        return preferences.getString(decodeString("", View.getDefaultSize(0, 0)).intern(), null)
    }

    @JvmStatic
    fun storeValue(s: String) {
        preferences.edit().putString(
            decodeString("", -1 - TextUtils.lastIndexOf("", '0')).intern(),
            s
        ).apply()
    }

    @JvmStatic
    fun getStoredValue(): String? {
        // fetchStored ignores the three int arguments.
        return fetchStored(arrayOf(), 1750705137, -1750705137, System.currentTimeMillis().toInt()) as String?
    }

    /**
     * Builds each byte by subtracting the next table byte from the running value and returns one
     * char per byte. With all-zero arguments, out has one slot and last is 0, so it returns the
     * starting value without reading the table.
     */
    private fun decodeMethodName(seed: Int, start: Byte, length: Byte): String {
        var index = start * 3 + 4
        val table = methodNameBytes
        val lengthTwice = length * 2
        var value = 116 - seed * 3
        // The array holds 1 - 2 * length bytes, so a length of 0 gives one byte.
        val out = ByteArray(1 - lengthTwice)
        val last = 0 - lengthTwice
        var pos = 0
        if (table == null) {
            index++
            value = -value + last
        }
        while (true) {
            out[pos] = value.toByte()
            if (pos == last) {
                // Each byte becomes one char with a zero high byte
                return String(out, Charsets.ISO_8859_1)
            }
            pos++
            val next = table!![index]
            index++
            value = -next + value
        }
    }
}
