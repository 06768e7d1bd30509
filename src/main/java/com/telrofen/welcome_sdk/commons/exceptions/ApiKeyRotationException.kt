/*
 * Builds this exception's message by decoding stored text when the exception is constructed. The
 * companion's init fills the name table and alphabet, then buildMessage calls decode. decode maps
 * the alphabet through a reflectively resolved method, gets a shift value from a second one, and
 * reads the input characters in reverse order into a new String. Each reflective method is looked
 * up once and kept in CommonConfigBuilder.methodCache under a fixed integer key. flowA and flowB
 * are counters shared across calls, and one of them chooses the starting index in the byte path.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringDecodeCursor
import java.io.IOException
import java.lang.reflect.Method

/**
 * The message is computed once per construction and passed to IOException, so every new instance
 * runs a full decode, including any reflective lookups not yet cached.
 */
class ApiKeyRotationException : IOException(buildMessage()) {
  private companion object {
    private var nameBytes: ByteArray? = null
    private var nameSeed: Int = 0
    private var shiftSeed: Int = 0
    private var alphabet: CharArray? = null
    /**
     * decode checks useBytes before useChars, so when both are set, as initAlphabet leaves them,
     * only the byte path runs.
     */
    private var useChars: Boolean = false
    private var useBytes: Boolean = false
    /**
     * Every update keeps flowA and flowB below 128 through % 128, and only the parity of flowB +
     * 57 in the byte path affects a result.
     */
    private var flowA: Int = 0
    private var flowB: Int = 0
    private var initState: Int = 0
    private var initParity: Int = 0

    /**
     * initNameTable runs first because methodName, which every reflective lookup uses, reads
     * nameBytes.
     */
    init {
      initNameTable()
      flowA = 0
      flowB = 1
      initState = 0
      initParity = 1
      initAlphabet()
      // With initState 0, i is 119, so initParity becomes 119, and since 119 % 2 is 1 the throw is
      // skipped.
      val i = initState + 119
      initParity = i % 128
      if (i % 2 == 0) {
        throw NullPointerException()
      }
    }

    private fun buildMessage(): String {
      // lastIndexOf on an empty string finds nothing and returns -1, so i is 127 and becomes the
      // offset that decode adds to each byte code.
      val i = 126 - TextUtils.lastIndexOf("", '0')
      val result = arrayOfNulls<Any>(1)
      decode(null, null,
              "",
              i, result)
      // Interning makes repeated constructions with equal decoded text share one String instance.
      return (result[0] as String).intern()
    }

    // Decodes an obfuscated string into result[0].
    private fun decode(chars: String?, codes: IntArray?, bytes: String?, offset: Int, result: Array<Any?>) {
      val step = flowA + 83
      flowB = step % 128
      // ISO-8859-1 turns each char from 0 to 255 into a single byte of the same value, so byte
      // codes line up with the input characters.
      val byteCodes: ByteArray? = if (bytes != null) {
        val next = flowA + 53
        flowB = next % 128
        bytes.toByteArray(Charsets.ISO_8859_1)
      } else {
        null
      }
      val charCodes: CharArray? = chars?.toCharArray()
      val cursor = StringDecodeCursor()
      // When an alphabet is present, each of its characters is mapped through a cached Int-to-Char
      // method, and the mapped copy replaces table for the lookups below.
      var table = alphabet
      if (table != null) {
        val i4 = flowA + 45
        flowB = i4 % 128
        val length = table.size
        val decodedTable = CharArray(length)
        for (i6 in 0 until length) {
          val c = table[i6]
          val charValue: Char = try {
            val args = arrayOf<Any?>(c.code)
            // The fixed cache key means resolveClass and getMethod run only on the first miss, and
            // later calls go straight to invoke.
            var method = CommonConfigBuilder.methodCache.get(74796453)
            if (method == null) {
              val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
              val cls = CommonConfigBuilder.resolveClass(41 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                      TextUtils.getCapsMode("", 0, 0).toChar(),
                      (ViewConfiguration.getEdgeSlop() shr 16) + 3611) as Class<*>
              val b = nameBytes!![0]
              val b1 = (b - 1).toByte()
              method = cls.getMethod(methodName(b1.toShort(), b1.toShort(), b.toInt()), Int::class.javaPrimitiveType)
              CommonConfigBuilder.methodCache.put(74796453, method)
            }
            (method as Method).invoke(null, *args) as Char
          } catch (e: Throwable) {
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // and rethrowing the cause passes the original exception to the caller.
            throw e.cause ?: e
          }
          decodedTable[i6] = charValue
        }
        table = decodedTable
      }
      val key = shiftSeed
      // The shift comes from passing shiftSeed to a cached Int-to-Int method and is subtracted
      // from every output character.
      val shift: Int = try {
        val args = arrayOf<Any?>(key)
        var method = CommonConfigBuilder.methodCache.get(1504177578)
        if (method == null) {
          val cls = CommonConfigBuilder.resolveClass(66 - TextUtils.lastIndexOf("", '0', 0),
                  (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                  ExpandableListView.getPackedPositionType(0L) + 1926) as Class<*>
          val names = nameBytes
          val b = (names!![0] - 1).toByte()
          method = cls.getMethod(methodName(b.toShort(), b.toShort(), (-names[1]).toByte().toInt()), Int::class.javaPrimitiveType)
          CommonConfigBuilder.methodCache.put(1504177578, method)
        }
        (method as Method).invoke(null, *args) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      if (useBytes) {
        val i5 = flowB + 57
        flowA = i5 % 128
        val out: CharArray
        // On the first decode after init, flowB is 45 at this point, so i5 is 102, which is even,
        // and the else branch starts at index 0.
        if (i5 % 2 != 0) {
          cursor.length = byteCodes!!.size
          out = CharArray(cursor.length)
          cursor.index = 1
        } else {
          cursor.length = byteCodes!!.size
          out = CharArray(cursor.length)
          cursor.index = 0
        }
        val i6 = flowA + 71
        flowB = i6 % 128
        // Nothing in the loop body increments cursor.index. Only the reflective call, which
        // receives the cursor as both arguments, can move it forward and end the loop.
        while (cursor.index < cursor.length) {
          val i8 = flowA + 41
          flowB = i8 % 128
          // Input is read back to front. With length 3, index 0 reads byteCodes[2], adds the
          // offset, looks that position up in table and subtracts the shift.
          out[cursor.index] = (table!![byteCodes[cursor.length - 1 - cursor.index] + offset].code - shift).toChar()
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = cursor
            args[0] = cursor
            var method = CommonConfigBuilder.methodCache.get(-1362111163)
            if (method == null) {
              val first = 34 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
              val threadTime = SystemClock.currentThreadTimeMillis()
              val cls = CommonConfigBuilder.resolveClass(first,
                      (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                      2646 - TextUtils.getTrimmedLength("")) as Class<*>
              val b = (nameBytes!![0] - 1).toByte()
              method = cls.getMethod(methodName(b.toShort(), b.toShort(), b.toInt()), Any::class.java, Any::class.java)
              CommonConfigBuilder.methodCache.put(-1362111163, method)
            }
            (method as Method).invoke(null, *args)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          val i10 = flowA + 21
          flowB = i10 % 128
        }
        result[0] = String(out)
        return
      }
      if (useChars) {
        cursor.length = charCodes!!.size
        val out = CharArray(cursor.length)
        cursor.index = 0
        while (cursor.index < cursor.length) {
          // Unlike the byte path, the char path subtracts offset from each character code before
          // the table lookup.
          out[cursor.index] = (table!![charCodes[cursor.length - 1 - cursor.index].code - offset].code - shift).toChar()
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = cursor
            args[0] = cursor
            var method = CommonConfigBuilder.methodCache.get(-1362111163)
            if (method == null) {
              val first = View.resolveSizeAndState(0, 0, 0) + 34
              val second = (KeyEvent.getMaxKeyCode() shr 16).toChar()
              val cpuTime = Process.getElapsedCpuTime()
              val cls = CommonConfigBuilder.resolveClass(first, second,
                      (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 2645) as Class<*>
              val b = (nameBytes!![0] - 1).toByte()
              method = cls.getMethod(methodName(b.toShort(), b.toShort(), b.toInt()), Any::class.java, Any::class.java)
              CommonConfigBuilder.methodCache.put(-1362111163, method)
            }
            (method as Method).invoke(null, *args)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        result[0] = String(out)
        return
      }
      // This fallback reads codes, so it needs a non-null codes array, and it advances the index
      // itself instead of calling out.
      cursor.length = codes!!.size
      val out = CharArray(cursor.length)
      cursor.index = 0
      while (cursor.index < cursor.length) {
        out[cursor.index] = (table!![codes[cursor.length - 1 - cursor.index] - offset].code - shift).toChar()
        cursor.index++
      }
      result[0] = String(out)
    }

    // Builds a reflective method name from the name table.
    private fun methodName(s: Short, s1: Short, i: Int): String {
      // The returned name has s * 4 + 1 bytes. The first byte is 121 - i, and each later byte adds
      // nameBytes[pos] to the running sum, with pos starting at 4 - s1 * 4. For s = s1 = 1, pos
      // starts at 0 and four bytes are read.
      var pos = 4 - s1 * 4
      val src = nameBytes
      var acc = 121 - i
      val last = s * 4
      val out = ByteArray(last + 1)
      var idx: Int
      if (src == null) {
        pos++
        idx = 0
        acc = last + acc
      } else {
        idx = 0
      }
      while (true) {
        // toByte keeps only the low 8 bits of the running sum, and ISO-8859-1 turns each output
        // byte into one char.
        out[idx] = acc.toByte()
        if (idx == last) {
          return String(out, Charsets.ISO_8859_1)
        }
        idx++
        val b = src!![pos]
        pos++
        acc = b + acc
      }
    }

    /**
     * Setting both flags true sends decode down the byte path.
     */
    private fun initAlphabet() {
      alphabet = charArrayOf()
      shiftSeed = 1317680271
      useChars = true
      useBytes = true
    }

    private fun initNameTable() {
      nameBytes = byteArrayOf()
      nameSeed = 91
    }
  }
}
