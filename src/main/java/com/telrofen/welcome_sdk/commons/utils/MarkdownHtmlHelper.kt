/*
 * Loads an asset through a reflectively resolved AssetManager method, decrypts it through wrapped
 * streams, and merges content into a template. readAssetText builds the asset name and the class
 * and method names with decodeTableString. It opens the stream and passes it to
 * openDecryptedStream, which unmasks a key copy and wraps the stream with seed-chosen tables.
 * fillTemplate needs no instance: it rewrites two tokens in the content, wraps the result in a
 * prefix and suffix, and puts it in place of a template placeholder. Its literals all come from
 * decryptString, which shares cached reflective methods with CommonConfigBuilder.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.AssetInputStream
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecryptingInputStream
import com.telrofen.welcome_sdk.KeyMask
import com.telrofen.welcome_sdk.KeyTables
import com.telrofen.welcome_sdk.StringCipherState

import java.io.InputStream
import java.lang.reflect.Method

import kotlin.math.sign

/**
 * Holds only the Context whose assets readAssetText reads; the companion holds all other logic and
 * needs no instance.
 */
class MarkdownHtmlHelper(private val context: Context) {

    // Opens the bundled asset reflectively and returns its decrypted content as UTF-8 text.
    fun readAssetText(): String {
        val assetManager = context.assets
        // decodeTableString turns these three table-derived codes into the resource name passed to
        // the reflective open call below.
        val resourceName = decodeTableString(
            (-stringTable[19]).toByte().toInt(),
            stringTable[5].toInt(),
            stringTable[6].toInt()
        )
        // The class and method are found by name at runtime; invoke wraps exceptions from the
        // target in InvocationTargetException, so the catch rethrows e.cause to surface the real
        // error, or e itself when there is no cause.
        val input: InputStream = try {
            val classByte = stringTable[5]
            // The length code is the table byte itself; the offset code is that byte with bits 0,
            // 1 and 3 forced on by or 0xb.
            val targetClass = Class.forName(
                decodeTableString(classByte.toInt(), (classByte.toInt() or 0xb).toByte().toInt(), stringTable[9].toInt())
            )
            val methodName = decodeTableString(stringTable[9].toInt(), 42, stringTable[5].toInt())
            // getMethod needs a public method taking one String; the result must be an InputStream
            // or the cast throws ClassCastException.
            targetClass.getMethod(methodName, String::class.java).invoke(assetManager, resourceName) as InputStream
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The mode is 4 minus the thread id shifted right by 22, which gives 4 for any thread id
        // below 4194304.
        val decrypted = openDecryptedStream(
            input,
            KeyEvent.keyCodeFromString("") + 1925815335,
            4 - (Process.myTid() shr 22),
            byteArrayOf()
        )
        // use closes the reader, and with it the whole stream chain, even if readText throws; the
        // entire asset is held in memory as one String.
        return decrypted.bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    // Wraps the raw stream into a decrypting stream keyed from the given key bytes and seed.
    private fun openDecryptedStream(stream: InputStream, keySeed: Int, mode: Int, key: ByteArray): InputStream {
        // The key is copied before unmasking, so any in-place change made by unmask lands in
        // keyCopy and not in the caller's array.
        val length = key.size
        val keyCopy = ByteArray(length)
        System.arraycopy(key, 0, keyCopy, 0, length)
        KeyMask.unmask(keyCopy, streamKeyByte, streamKeySeed)
        val tables: Array<ByteArray> = KeyTables.forSeed(keySeed)
        // The caller reads from the outer AssetInputStream, which wraps the decrypting stream over
        // the raw input.
        return AssetInputStream(DecryptingInputStream(stream, mode, keyCopy, tables))
    }

    /**
     * Holds the byte tables and long constants shared by the decoders; stringXorKey feeds
     * decryptString, while streamKeyByte and streamKeySeed feed KeyMask.unmask.
     */
    companion object {
        private val methodNameTable = byteArrayOf()
        private val stringTable = byteArrayOf()
        private val stringXorKey: Long = -7418584967347562850L
        private val streamKeySeed: Long = -6405054095759492327L
        private val streamKeyByte: Byte = 59

        // Replaces a placeholder in the template with the processed content wrapped in a prefix and suffix.
        @JvmStatic
        fun fillTemplate(template: String, content: String): String {
            // Each literal comes from decryptString with a seed offset by a platform call and is
            // interned, so repeated calls share one String instance per value.
            val firstToken = decryptString("", Drawable.resolveOpacity(0, 0) + 9857).intern()
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // replace is literal, not a regex, and changes every occurrence.
            val firstPass = content.replace(firstToken, decryptString("", elapsedCpuTime.sign + 30058).intern())
            val secondToken = decryptString("", 43541 - ExpandableListView.getPackedPositionGroup(0L)).intern()
            // The second pass runs on the first pass's output, so text inserted by the first
            // replacement can itself match the second token.
            val secondPass = firstPass.replace(
                secondToken,
                decryptString("", 11903 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).intern()
            )
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val placeholder = decryptString("", packedPositionForGroup.sign + 57727).intern()
            // 28 is only the initial capacity; the builder grows as needed and yields prefix,
            // rewritten content, then suffix.
            val builder = StringBuilder(28)
                .append(decryptString("", TextUtils.indexOf("", "") + 9803).intern())
                .append(secondPass)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // Every placeholder occurrence gets the same wrapped content; if template has no
            // placeholder it is returned unchanged.
            return template.replace(
                placeholder,
                builder.append(decryptString("", globalActionKeyTimeout.sign + 43540).intern()).toString()
            )
        }

        // Decrypts a string character by character through reflectively resolved cipher steps.
        private fun decryptString(encoded: String, seed: Int): String {
            val chars = encoded.toCharArray()
            // state carries the seed and the current index between the reflective steps, which
            // read and update it.
            val state = StringCipherState()
            state.seed = seed
            val length = chars.size
            val transformed = LongArray(length)
            state.index = 0
            // The loop never increments state.index itself, so it ends only because the advance
            // step moves that index forward.
            while (state.index < chars.size) {
                val position = state.index
                val ch = chars[state.index]
                val value = try {
                    // The transform is resolved once and cached in CommonConfigBuilder.methodCache
                    // under a fixed key; later characters and calls reuse it.
                    var transform = CommonConfigBuilder.methodCache.get(-889751658)
                    if (transform == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        transform = (CommonConfigBuilder.resolveClass(
                            71 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            (Process.myTid() shr 22).toChar(),
                            -1 - TextUtils.lastIndexOf("", '0', 0, 0)
                        ) as Class<*>).getMethod("", Int::class.java, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, transform)
                    }
                    (transform as Method).invoke(null, ch.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Only the low 16 bits of this value survive when it is turned back into a char in
                // the second loop.
                transformed[position] = value xor (stringXorKey xor 0x7924f04176545a52L)
                try {
                    // The advance step has its own cache key and the second loop shares it, so
                    // whichever loop resolves it first stores it.
                    var advance = CommonConfigBuilder.methodCache.get(-693219838)
                    if (advance == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        advance = (CommonConfigBuilder.resolveClass(
                            87 - packedPositionForGroup.sign,
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 955
                        ) as Class<*>).getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val decoded = CharArray(length)
            // The index is reset to 0, and this loop again relies on the advance step to move it
            // through the stored longs.
            state.index = 0
            while (state.index < chars.size) {
                decoded[state.index] = transformed[state.index].toInt().toChar()
                try {
                    var advance = CommonConfigBuilder.methodCache.get(-693219838)
                    if (advance == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        advance = (CommonConfigBuilder.resolveClass(
                            86 - KeyEvent.getModifierMetaStateMask().toByte(),
                            (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 955
                        ) as Class<*>).getMethod(decodeMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-693219838, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded)
        }

        // Builds a string from running sums over the embedded string table.
        private fun decodeTableString(lengthCode: Int, offsetCode: Int, startCode: Int): String {
            // Example: lengthCode 5, offsetCode 2 and startCode 10 give 32 - 20 = 12 bytes,
            // starting at 111 - 20 = 91 and reading table bytes from index 6.
            var index = offsetCode + 4
            // lengthCode must stay below 8: at 8 the length is 0 and the first write throws
            // ArrayIndexOutOfBoundsException, and above 8 the array size is negative.
            val length = 32 - lengthCode * 4
            val table = stringTable
            var value = 111 - startCode * 2
            val out = ByteArray(length)
            var position = 0
            while (true) {
                out[position++] = value.toByte()
                if (position == length) {
                    // ISO_8859_1 maps each byte to the char with the same unsigned value.
                    return String(out, Charsets.ISO_8859_1)
                }
                // Table bytes are signed, so an entry can lower the running value as well as raise
                // it.
                value = value + table[index++] - 1
            }
        }

        // Builds a reflective method name from running sums over the method name table.
        private fun decodeMethodName(indexCode: Short, valueCode: Short, lengthCode: Byte): String {
            // With lengthCode 0, as in decryptString's calls, the name has one byte, the start
            // value 105 minus 4 times valueCode, and no table byte is read.
            val length = lengthCode * 3 + 1
            var index = 4 - indexCode * 3
            var value = 105 - valueCode * 4
            val table = methodNameTable
            val out = ByteArray(length)
            var position = 0
            while (true) {
                out[position++] = value.toByte()
                if (position == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Unlike decodeTableString, the step adds the table byte with no minus one.
                value += table[index++]
            }
        }
    }
}
