/*
 * Registers a Koin factory that builds the combined consent view model from two injected services
 * and three caller-supplied parameters. If a parameter is missing, it fails with a
 * DefinitionParameterException whose message names the missing type. The message prefix comes from
 * ParameterMessageDecoder.decode. That method reads its input back to front, maps each value
 * through a character table and subtracts a key obtained by a reflective call. Reflective targets
 * are resolved through CommonConfigBuilder.resolveClass and methodName, then kept in
 * CommonConfigBuilder.methodCache under fixed keys, so the resolution code runs only on a cache
 * miss. Every reflective call goes through unwrapping, so callers see the underlying exception
 * rather than the reflection wrapper.
 */
package com.telrofen.welcome_sdk.ui.combined_consent.di

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.utils.MarkdownHtmlHelper
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.ui.combined_consent.CombinedConsentViewModel
import java.lang.reflect.Method
import org.koin.core.error.DefinitionParameterException
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.ext.getFullName

fun combinedConsentModule(): Module = module {
    // As a factory, each injection creates a new view model, and the caller must pass the three
    // parameters at injection time.
    factory<CombinedConsentViewModel> { params ->
        val welcomeRepository = get<IncodeWelcomeRepository>()
        // A missing parameter throws here. The message is the decoded prefix, then the fully
        // qualified class name, then a closing single quote. The offset argument shifts every
        // index into the decode table.
        val combinedConsent = params.getOrNull<CombinedConsent>() ?: throw DefinitionParameterException(
            ParameterMessageDecoder.decode(null, null, "", TextUtils.indexOf("", "") + 127).intern() +
                CombinedConsent::class.getFullName() + '\''
        )
        // This check computes its offset inside run, so the volume query happens only when the
        // parameter is absent.
        val screenNameHolder = params.getOrNull<ScreenNameHolder>() ?: run {
            val maxVolume = AudioTrack.getMaxVolume()
            throw DefinitionParameterException(
                ParameterMessageDecoder.decode(null, null, "", 128 - signum(maxVolume)).intern() +
                    ScreenNameHolder::class.getFullName() + '\''
            )
        }
        val activityActionsHandler = params.getOrNull<ActivityActionsHandler>() ?: throw DefinitionParameterException(
            ParameterMessageDecoder.decode(
                null, null, "", (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 127
            ).intern() + ActivityActionsHandler::class.getFullName() + '\''
        )
        // This lookup comes after the parameter checks, so a missing parameter fails before it
        // runs, while the repository is fetched before any check.
        val markdownHtmlHelper = get<MarkdownHtmlHelper>()
        CombinedConsentViewModel(
            combinedConsent,
            screenNameHolder,
            activityActionsHandler,
            welcomeRepository,
            markdownHtmlHelper,
        )
    }
}

/** Returns 1, 0 or -1 depending on whether [value] is above, equal to or below zero. */
private fun signum(value: Float): Int = if (value > 0.0F) 1 else if (value == 0.0F) 0 else -1

/** Returns -1, 0 or 1 depending on whether [value] is below, equal to or above zero. */
private fun signum(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

/** Rethrows the cause of a failed reflective call, or the failure itself when it has none. */
private inline fun <T> unwrapping(block: () -> T): T =
    try {
        block()
    } catch (e: Throwable) {
        // Method.invoke wraps the target's exception in InvocationTargetException, so throwing its
        // cause surfaces the original error. Any other throwable that carries a cause is unwrapped
        // the same way.
        throw e.cause ?: e
    }

/** Decodes the prefix of the messages thrown when a definition parameter is missing. */
private object ParameterMessageDecoder {
    /**
     * When nameBytes is null, methodName shifts the first byte by its computed index.
     */
    private val nameBytes: ByteArray? = byteArrayOf()
    /**
     * When alphabet is null, decode skips the remapping step and indexes the table directly.
     */
    private val alphabet: CharArray? = charArrayOf()
    private val seed = 1317680368
    private val decodeChars = true
    private val decodeBytes = true

    /**
     * The flags choose the input: the bytes of encoded first, then the chars of text, then codes.
     * The chosen input must be non-null, because it is dereferenced with !!.
     */
    fun decode(text: String?, codes: IntArray?, encoded: String?, offset: Int): String {
        // ISO-8859-1 maps each char to one byte, so the byte count equals the string length for
        // chars up to 255.
        val bytes = encoded?.toByteArray(Charsets.ISO_8859_1)
        val chars = text?.toCharArray()
        val cursor = DecodeCursor()
        var table = alphabet
        if (table != null) {
            // Each table entry is mapped through a method resolved at runtime.
            val mapped = CharArray(table.size)
            for (i in table.indices) {
                val c = table[i]
                // The resolved method receives the char code as an Int, and its result replaces
                // that table entry.
                mapped[i] = unwrapping {
                    var method = CommonConfigBuilder.methodCache.get(74796453)
                    if (method == null) {
                        val id = Color.blue(0) + 41
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val owner = CommonConfigBuilder.resolveClass(
                            id,
                            signum(complexToFraction).toChar(),
                            signum(elapsedRealtimeNanos) + 3610
                        ) as Class<*>
                        method = owner.getMethod(methodName(0, 1, 0), Int::class.javaPrimitiveType)
                        // The Method is stored so that later decodes reuse it instead of resolving
                        // it again.
                        CommonConfigBuilder.methodCache.put(74796453, method)
                    }
                    (method as Method).invoke(null, c.code) as Char
                }
            }
            // Later lookups index the remapped copy, and alphabet itself is left unchanged.
            table = mapped
        }
        // The key is computed once per decode call and subtracted from every output character.
        val key = unwrapping {
            var method = CommonConfigBuilder.methodCache.get(1504177578)
            if (method == null) {
                val id = View.MeasureSpec.getMode(0) + 67
                val marker = TextUtils.indexOf("", "").toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val owner = CommonConfigBuilder.resolveClass(id, marker, 1927 - signum(elapsedRealtime)) as Class<*>
                method = owner.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                CommonConfigBuilder.methodCache.put(1504177578, method)
            }
            (method as Method).invoke(null, seed) as Int
        }
        if (decodeBytes) {
            cursor.length = bytes!!.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (cursor.position < cursor.length) {
                // Characters are read back to front. With length 3, position 0 reads bytes[2] and
                // position 2 reads bytes[0]. Kotlin bytes are signed, so inputs from 128 to 255
                // are negative before offset is added.
                result[cursor.position] = table!![bytes[cursor.length - 1 - cursor.position] + offset] - key
                // Position is not incremented here, so the loop ends only when the invoked method
                // moves it forward. The lambda is evaluated only when the method is not yet
                // cached.
                advance(cursor) {
                    CommonConfigBuilder.resolveClass(
                        TextUtils.getOffsetAfter("", 0) + 34,
                        View.getDefaultSize(0, 0).toChar(),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 2646
                    )
                }
            }
            // The byte path returns here, so the chars and codes inputs are not read while
            // decodeBytes is true.
            return String(result)
        }
        if (decodeChars) {
            cursor.length = chars!!.size
            val result = CharArray(cursor.length)
            cursor.position = 0
            while (cursor.position < cursor.length) {
                // This uses the same reverse order as the byte path, but subtracts offset from the
                // char code instead of adding it.
                result[cursor.position] = table!![chars[cursor.length - 1 - cursor.position].code - offset] - key
                advance(cursor) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    CommonConfigBuilder.resolveClass(
                        35 - signum(zoomControlsTimeout),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                        2645 - ImageFormat.getBitsPerPixel(0)
                    )
                }
            }
            return String(result)
        }
        cursor.length = codes!!.size
        val result = CharArray(cursor.length)
        cursor.position = 0
        while (cursor.position < cursor.length) {
            // This path advances position directly instead of going through advance.
            result[cursor.position] = table!![codes[cursor.length - 1 - cursor.position] - offset] - key
            cursor.position++
        }
        return String(result)
    }

    /** Moves [cursor] forward through a method resolved at runtime. */
    private fun advance(cursor: DecodeCursor, resolveOwner: () -> Any) {
        unwrapping {
            var method = CommonConfigBuilder.methodCache.get(-1362111163)
            if (method == null) {
                val owner = resolveOwner() as Class<*>
                // The method takes two Object parameters and is invoked with the same cursor for
                // both.
                method = owner.getMethod(methodName(0, 2, 0), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache.put(-1362111163, method)
            }
            (method as Method).invoke(null, cursor, cursor)
        }
    }

    /** Builds the name of a runtime-resolved method from [nameBytes]. */
    private fun methodName(length: Int, base: Int, start: Int): String {
        // With length 0, as in every call here, lastIndex is 0, so the loop writes only the first
        // byte, base + 119, and returns before reading nameBytes. For example, methodName(0, 1, 0)
        // yields a one-character string from byte value 120.
        var index = 3 - start * 2
        val lastIndex = length * 4
        val source = nameBytes
        var value = base + 119
        val out = ByteArray(lastIndex + 1)
        var pos: Int
        if (source == null) {
            value += index
            pos = 0
        } else {
            pos = 0
        }
        while (true) {
            out[pos] = value.toByte()
            index++
            if (pos == lastIndex) {
                return String(out, Charsets.ISO_8859_1)
            }
            // For longer names, each further byte is the previous value plus the next nameBytes
            // entry. This running sum starts reading at index 4 when start is 0, because index is
            // incremented before each read.
            pos++
            value += source!![index]
        }
    }
}
