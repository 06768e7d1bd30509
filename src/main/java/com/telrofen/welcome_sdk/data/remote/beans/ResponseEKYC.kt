/*
 * Parses an HTTP response body into a ResponseEKYC that holds a list of EKYCResultCheck entries.
 * parse reads the body as JSON, gets the array key from decode, and maps each array element
 * through EKYCResultCheck.parse. decode rewrites a buffer in place, one character at a time, using
 * two methods loaded through reflection, and caches both in CommonConfigBuilder.methodCache so
 * later calls skip the lookup. methodName builds the name of the second method.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecryptCursor
import com.telrofen.welcome_sdk.commons.extensions.mapJsonArray
import com.telrofen.welcome_sdk.commons.extensions.getJsonArray
import java.lang.reflect.Method
import okhttp3.ResponseBody
import org.json.JSONObject

class ResponseEKYC(
        val kycList: List<EKYCResultCheck>){

    companion object{

        private var nameTable: ByteArray? = byteArrayOf()
        private const val cipherKey: Long = 2593106319073818301L

        @JvmStatic
        fun parse(body: ResponseBody):ResponseEKYC{
            // OkHttp's string() reads and closes the body, so it can be read only once; JSONObject
            // throws if the text is not a JSON object.
            val kycObj= JSONObject(body.string())
            // Color.green(0) extracts bits 8 to 15 of zero, so the seed passed to decode is always
            // 0.
            val green:Int= Color.green(0)
            val kycKey= decode("", green)
            val kycList= kycObj.getJsonArray(kycKey.intern()).mapJsonArray(EKYCResultCheck.Companion::parse)
            return ResponseEKYC(kycList)
        }

        // Decodes an obfuscated string, one character at a time, through reflectively resolved helpers.
        private fun decode(encoded: String, seed: Int): String {
            val chars= encoded.toCharArray()
            val cursor= DecryptCursor()
            // The first four buffer entries act as a header; the loop starts after them, and the
            // returned string leaves them out.
            val buffer= DecryptCursor.initBuffer(cipherKey xor 0x8e22084c0e7873e5uL.toLong(), chars, seed)
            cursor.index= 4
            while (cursor.index < buffer.size) {
                cursor.offset= cursor.index - 4
                val position= cursor.index
                // Each payload character is mixed with a header character chosen cyclically by
                // index % 4; for example, index 6 pairs with buffer[2].
                val mixed= (buffer[cursor.index].code xor buffer[cursor.index % 4].code).toLong()
                val offset= cursor.offset.toLong()
                val key= cipherKey
                val decoded: Char
                try {
                    var transform= CommonConfigBuilder.methodCache.get(-1815179041)
                    if (transform == null) {
                        // Thread priorities lie between -20 and 19, so the shifted sum is 0 and
                        // classId stays at 79.
                        val classId= ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 79
                        val classKey= (48234 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                        // complexToFloat(0) is 0.0, so the sign term adds nothing to 445.
                        val complexToFloat= TypedValue.complexToFloat(0)
                        transform= (CommonConfigBuilder.loadClass(classId, classKey,
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 445) as Class<*>)
                                .getMethod("", java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                        CommonConfigBuilder.methodCache.put(-1815179041, transform)
                    }
                    decoded= (transform as Method).invoke(null, mixed, offset, key) as Char
                } catch (e: Throwable) {
                    // Reflection wraps errors thrown by the invoked method, so the cause is
                    // rethrown in their place.
                    throw e.cause ?: e
                }
                buffer[position]= decoded
                try {
                    var step= CommonConfigBuilder.methodCache.get(-510646515)
                    if (step == null) {
                        val classId= 87 - TextUtils.getOffsetAfter("", 0)
                        val classKey= View.combineMeasuredStates(0, 0).toChar()
                        val minVolume= AudioTrack.getMinVolume()
                        val stepClass= CommonConfigBuilder.loadClass(classId, classKey,
                                955 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>
                        val zero: Byte= 0
                        step= stepClass.getMethod(methodName(zero.toInt(), zero.toInt(), zero), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-510646515, step)
                    }
                    (step as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(buffer, 4, buffer.size - 4)
        }

        // Builds a reflective method name from the name table.
        private fun methodName(start: Int, count: Int, base: Byte): String {
            var index= start * 3 + 4
            val table= nameTable
            var value= 116 - base * 2
            val length= count * 4
            // With count 0, as passed from decode, length is 0, the output holds one byte and last
            // is 0.
            val out= ByteArray(1 - length)
            val last= 0 - length
            val pos: Int
            if (table == null) {
                val skipped= index
                pos= 0
                index++
                value += -skipped
            } else {
                pos= 0
            }
            var current= pos
            while (true) {
                out[current]= value.toByte()
                // When current equals last on the first pass, the method returns a one-byte string
                // without reading the table.
                if (current == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                current++
                val next= table!![index]
                index++
                value += -next
            }
        }

    }

}
