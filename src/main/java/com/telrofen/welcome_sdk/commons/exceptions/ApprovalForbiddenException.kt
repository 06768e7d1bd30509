/*
 * Builds this exception's message by decoding stored text when the exception is constructed.
 * decode makes two passes over the input with one shared cursor. The first pass turns each
 * character into a Long through a cached reflective method and XORs it with a mask derived from
 * xorKey. The second pass narrows each Long to a Char. A cached cursor-advancing method ends each
 * step of both loops, and every method lookup goes through CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.KeyedDecodeCursor
import java.lang.reflect.Method

/**
 * The message is computed per construction and passed to Exception, so each new instance runs the
 * decode.
 */
class ApprovalForbiddenException : Exception(buildMessage()) {
  private companion object {
    private var nameBytes: ByteArray? = null
    private var nameSeed: Int = 0
    private var xorKey: Long = 0L
    private var flowA: Int = 0
    private var flowB: Int = 0
    private var initState: Int = 0
    private var initParity: Int = 0

    /**
     * With initState 0, i is 7, so initParity becomes 7, and since 7 is odd the throw is skipped.
     */
    init {
      initNameTable()
      flowA = 0
      flowB = 1
      initState = 0
      initParity = 1
      initXorKey()
      val i = initState + 7
      initParity = i % 128
      if (i % 2 == 0) {
        throw ArithmeticException("/ by zero")
      }
    }

    private fun buildMessage(): String {
      val uptimeMillis = SystemClock.uptimeMillis()
      // For any positive uptime the sign term is 1, so the key passed to decode is 43037.
      val i = 43038 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
      val result = arrayOfNulls<Any>(1)
      decode("",
              i, result)
      return (result[0] as String).intern()
    }

    // Decodes an obfuscated string into result[0].
    private fun decode(s: String?, key: Int, result: Array<Any?>) {
      // The key is stored on the cursor, and the cursor is the only state both loops pass to the
      // reflective methods.
      val step = flowA + 27
      flowB = step % 128
      val chars: CharArray? = s?.toCharArray()
      val cursor = KeyedDecodeCursor()
      cursor.key = key
      val length = chars!!.size
      val decoded = LongArray(length)
      cursor.index = 0
      // Neither loop increments cursor.index itself. The cached advance method, which receives the
      // cursor twice, has to move it forward for each loop to end.
      while (cursor.index < chars.size) {
        val i3 = flowB + 71
        flowA = i3 % 128
        // position is captured before either call that receives the cursor, so the value is stored
        // at the index its character came from even if the cursor moves.
        val position = cursor.index
        val c = chars[cursor.index]
        val longValue: Long = try {
          val args = arrayOfNulls<Any>(3)
          args[2] = cursor
          args[1] = cursor
          args[0] = c.code
          var method = CommonConfigBuilder.methodCache.get(-889751658)
          if (method == null) {
            val first = TextUtils.indexOf("", '0', 0, 0) + 72
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            method = (CommonConfigBuilder.resolveClass(first,
                    ((if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) - 1).toChar(),
                    TextUtils.getTrimmedLength("")) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
            CommonConfigBuilder.methodCache.put(-889751658, method)
          }
          (method as Method).invoke(null, *args) as Long
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        // The effective mask is xorKey XOR the constant, applied to every decoded value.
        decoded[position] = longValue xor (xorKey xor 0x7924f04176545a52L)
        try {
          val args = arrayOfNulls<Any>(2)
          args[1] = cursor
          args[0] = cursor
          var method = CommonConfigBuilder.methodCache.get(-693219838)
          if (method == null) {
            val minVolume = AudioTrack.getMinVolume()
            val cls = CommonConfigBuilder.resolveClass((if (minVolume > 0.0f) 1
                    else if (minVolume == 0.0f) 0 else -1) + 87, View.MeasureSpec.getMode(0).toChar(),
                    Color.rgb(0, 0, 0) + 16778171) as Class<*>
            val b = 0.toByte()
            val b1 = b
            method = cls.getMethod(methodName(b.toInt(), b1, b1.toShort()), Any::class.java, Any::class.java)
            CommonConfigBuilder.methodCache.put(-693219838, method)
          }
          (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      val out = CharArray(length)
      cursor.index = 0
      while (cursor.index < chars.size) {
        // Narrowing to Int and then Char keeps only the low 16 bits of each decoded value.
        out[cursor.index] = decoded[cursor.index].toInt().toChar()
        try {
          val args = arrayOfNulls<Any>(2)
          args[1] = cursor
          args[0] = cursor
          // Both loops share cache key -693219838, so whichever lookup misses first stores the
          // method and the other reuses it.
          var method = CommonConfigBuilder.methodCache.get(-693219838)
          if (method == null) {
            val cls = CommonConfigBuilder.resolveClass(87
                    - ((Process.getThreadPriority(0) + 20) shr 6),
                    (AndroidCharacter.getMirror('0').code - 48).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 955) as Class<*>
            val b = 0.toByte()
            val b1 = b
            method = cls.getMethod(methodName(b.toInt(), b1, b1.toShort()), Any::class.java, Any::class.java)
            CommonConfigBuilder.methodCache.put(-693219838, method)
          }
          (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      result[0] = String(out)
    }

    // Builds a reflective method name from the name table.
    private fun methodName(i: Int, b: Byte, s: Short): String {
      // As called with all zeros, pos is 4, last is 1 and acc is 105. The loop writes one byte and
      // returns before reading nameBytes.
      var pos = b * 2 + 4
      val last = s * 4 + 1
      var acc = 105 - i * 2
      val src = nameBytes
      val out = ByteArray(last)
      var idx: Int
      if (src == null) {
        acc += pos
        pos++
        idx = 0
      } else {
        idx = 0
      }
      while (true) {
        val next = idx + 1
        out[idx] = acc.toByte()
        if (next == last) {
          return String(out, Charsets.ISO_8859_1)
        }
        val b1 = src!![pos]
        pos++
        acc = b1 + acc
        idx = next
      }
    }

    private fun initXorKey() {
      // Only the XOR of this value with the constant used in decode matters to the result.
      xorKey = 8547420034709625185L
    }

    private fun initNameTable() {
      nameBytes = byteArrayOf()
      nameSeed = 172
    }
  }
}
