/*
 * Holds a named module paired with its ModuleConfiguration and builds one from JSON by reading two
 * fields whose key strings are produced at runtime by decodeKey. The first field is matched
 * against the Modules enum constant names, and the second supplies the object passed to
 * ModuleConfiguration.fromConfig. toString and fromJson get their text from decodeKey and
 * decodeString, which write into a one-element array that the caller casts and interns. Both
 * decoders call helper methods found by reflection through CommonConfigBuilder.resolveClass, and
 * they keep each Method in CommonConfigBuilder.reflectionCache under a fixed int id, so only the
 * first call per id resolves it. Method names come from decodeName and decodeTypeName, which build
 * them from byte tables.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.ByteCipherState
import com.telrofen.welcome_sdk.CharCipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.modules.Modules
import java.lang.reflect.Method
import org.json.JSONObject

/**
 * Byte table read by decodeName; decodeString also reads its size and its element at index 1 when
 * it first resolves its helpers.
 */
private val encodedBytes: ByteArray = byteArrayOf()

/**
 * decodeString XORs this key, xorKeyInt and xorKeyChar into every output char, after first XORing
 * each of them with the same 64-bit mask.
 */
private var xorKeyLong: Long = -6347918340708178871L

private var xorKeyInt: Int = -555293623

private var xorKeyChar: Char = '\u9e86'

/**
 * Value type: two instances are equal exactly when both name and configuration are equal.
 */
public class Module(public val name: String, public val configuration: ModuleConfiguration) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Module) {
      return false
    }
    if (name != other.name) {
      return false
    }
    if (configuration != other.configuration) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Combines the two hashes with multiplier 31, so equal modules hash equally; e.g. name hash 2
    // and configuration hash 5 give 2*31+5 = 67.
    return name.hashCode() * 31 + configuration.hashCode()
  }

  override fun toString(): String {
    val builder = StringBuilder(60)
    val os = arrayOfNulls<Any>(1)
    // decodeString stores its result in os[0]; the output is fragment, name, fragment,
    // configuration, fragment, with configuration appended through its own toString.
    decodeString("\u0000\u0000\u0000\u0000", 1214295918 + KeyEvent.keyCodeFromString(""), (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(), "", "", os)
    builder.append((os[0] as String).intern()).append(name)
    // The uptime feeds only Long.signum, so only its sign affects the character argument below.
    val uptimeMillis = SystemClock.uptimeMillis()
    val os1 = arrayOfNulls<Any>(1)
    decodeString("\u0000\u0000\u0000\u0000", java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0)), (33776 - java.lang.Long.signum(uptimeMillis)).toChar(), "", "", os1)
    builder.append((os1[0] as String).intern()).append(configuration)
    val os2 = arrayOfNulls<Any>(1)
    decodeString("\u0000\u0000\u0000\u0000", ExpandableListView.getPackedPositionGroup(0L) + 405503844, ((ViewConfiguration.getWindowTouchSlop() shr 8) + 26589).toChar(), "", "", os2)
    return builder.append((os2[0] as String).intern()).toString()
  }

  public companion object Companion {
    private val encodedByteArray: ByteArray = byteArrayOf()

    private val nameSeed: Int = 56

    private val encodedShortArray: ShortArray? = null

    private var cipherBytes: ByteArray? = byteArrayOf()

    private var keyA: Int = 971394243

    private var keyB: Int = -524715989

    private var keyC: Int = 766737931

    /**
     * Returns null when the decoded name field does not exactly match a Modules constant name. A
     * missing configuration object is replaced by an empty JSONObject, so a module can be built
     * with no settings.
     */
    @JvmStatic
    public fun fromJson(obj: JSONObject): Module? {
      val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
      val os = arrayOfNulls<Any>(1)
      decodeKey(854981129 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
          ((if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 7).toByte(),
          (((android.os.Process.getThreadPriority(0) + 20) shr 6) - 3).toShort(),
          TextUtils.getCapsMode("", 0, 0) - 63,
          TextUtils.getOffsetBefore("", 0) + 648072022, os)
      // optString returns an empty string rather than null when the field is absent, so that case
      // falls through to the enum lookup and ends in null.
      val key = obj.optString((os[0] as String).intern())
      // The match is case-sensitive against enum constant names, and the first match is taken.
      val modules = Modules.values().firstOrNull({ it.name == key })
      val maxVolume = AudioTrack.getMaxVolume()
      val os1 = arrayOfNulls<Any>(1)
      decodeKey((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 854981121,
          (-111 - ExpandableListView.getPackedPositionType(0L)).toByte(),
          (93 - View.getDefaultSize(0, 0)).toShort(),
          -54 - KeyEvent.getModifierMetaStateMask().toByte(),
          648072025 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), os1)
      val config = obj.optJSONObject((os1[0] as String).intern()) ?: JSONObject()
      if (modules != null) {
        return Module(key, ModuleConfiguration.fromConfig(modules, config))
      }
      return null
    }

    // Decodes an obfuscated key string into os[0].
    private fun decodeKey(i: Int, b: Byte, s: Short, i1: Int, i2: Int, os: Array<Any?>) {
      val state = ByteCipherState()
      val builder = StringBuilder()
      var intValue = try {
        // Both this lookup and the one at id -1293342587 below share a single cached Method, so
        // whichever runs first resolves it for both.
        var cached = CommonConfigBuilder.reflectionCache.get(-1293342587)
        if (cached == null) {
          val minVolume = AudioTrack.getMinVolume()
          val c = CommonConfigBuilder.resolveClass((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 39,
              (17520 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
              1993 - TextUtils.indexOf("", "")) as Class<*>
          val b1: Byte = 0
          cached = c.getMethod(decodeTypeName(b1, b1.toShort(), b1.toShort()), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
          CommonConfigBuilder.reflectionCache.put(-1293342587, cached)
        }
        (cached as Method).invoke(null, i1, keyB) as Int
      }
      catch (e: Throwable) {
        // Reflection wraps exceptions thrown by the target, so the cause is rethrown to let
        // callers see the original exception.
        throw e.cause ?: e
      }
      val i3 = if (intValue == -1) 1 else 0
      // True only when i3 is 1, i.e. when the first reflective result was -1.
      if ((i3 xor 1) != 1) {
        var bs = cipherBytes
        if (bs != null) {
          val length = bs.size
          val bs1 = ByteArray(length)
          for (index in 0 until length) {
            val b1 = bs[index]
            // Each element of cipherBytes goes through a reflected one-argument method; the
            // resulting copy decides the branch at 152, which depends only on whether cipherBytes
            // is null.
            bs1[index] = try {
              var cached = CommonConfigBuilder.reflectionCache.get(-987807742)
              if (cached == null) {
                val c = CommonConfigBuilder.resolveClass(78 - TextUtils.lastIndexOf("", '0', 0),
                    (TextUtils.getOffsetAfter("", 0) + 11005).toChar(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1579) as Class<*>
                val b2 = (nameSeed - 1).toByte()
                val b3: Byte = 0
                cached = c.getMethod(decodeTypeName(b2, b3.toShort(), b3.toShort()), Int::class.javaPrimitiveType)
                CommonConfigBuilder.reflectionCache.put(-987807742, cached)
              }
              (cached as Method).invoke(null, b1.toInt()) as Byte
            }
            catch (e: Throwable) {
              throw e.cause ?: e
            }
          }
          bs = bs1
        }
        if (bs != null) {
          val bs1 = cipherBytes
          val intValue1 = try {
            var cached = CommonConfigBuilder.reflectionCache.get(-1293342587)
            if (cached == null) {
              val c = CommonConfigBuilder.resolveClass((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 39,
                  (17520 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                  TextUtils.lastIndexOf("", '0') + 1994) as Class<*>
              val b1: Byte = 0
              cached = c.getMethod(decodeTypeName(b1, b1.toShort(), b1.toShort()), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
              CommonConfigBuilder.reflectionCache.put(-1293342587, cached)
            }
            (cached as Method).invoke(null, i2, keyA) as Int
          }
          catch (e: Throwable) {
            throw e.cause ?: e
          }
          // The count is read from cipherBytes at a reflected index, un-masked with the 64-bit
          // constant, offset by the un-masked keyB and truncated to a byte, so it falls in
          // -128..127.
          intValue = ((bs1!![intValue1].toLong() xor 0x8c09094e0b97869L).toInt().toByte() + (keyB.toLong() xor 0x8c09094e0b97869L).toInt()).toByte().toInt()
        } else {
          // With no byte table the count comes from encodedShortArray at i2 plus the un-masked
          // keyA, offset the same way and truncated to a short.
          intValue = ((encodedShortArray!![i2 + (keyA.toLong() xor 0x8c09094e0b97869L).toInt()].toLong() xor 0x8c09094e0b97869L).toInt().toShort() + (keyB.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
        }
      }
      if (intValue > 0) {
        val i6 = if (i3 == 0) 0 else 1
        // Starting index into the table; the loop below reads downward, decrementing position once
        // per character.
        state.position = i2 + intValue - 2 + (keyA.toLong() xor 0x8c09094e0b97869L).toInt() + i6
        val o = try {
          var cached = CommonConfigBuilder.reflectionCache.get(1823500468)
          if (cached == null) {
            val c = CommonConfigBuilder.resolveClass(KeyEvent.normalizeMetaState(0) + 32,
                View.resolveSizeAndState(0, 0, 0).toChar(),
                2157 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>
            val b1 = encodedByteArray.size.toByte()
            val b2 = (b1 - 4).toByte()
            cached = c.getMethod(decodeTypeName(b1, b2.toShort(), b2.toShort()), Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
            CommonConfigBuilder.reflectionCache.put(1823500468, cached)
          }
          (cached as Method).invoke(null, state, i, keyC, builder)
        }
        catch (e: Throwable) {
          throw e.cause ?: e
        }
        (o as StringBuilder).append(state.current)
        state.previous = state.current
        var bs = cipherBytes
        if (bs != null) {
          val length = bs.size
          val bs1 = ByteArray(length)
          for (index in 0 until length) {
            bs1[index] = (bs[index].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
          }
          bs = bs1
        }
        // Selects the byte table when cipherBytes is non-null and the short table otherwise; only
        // the null check of the copy matters.
        val i8 = if (bs != null) 1 else 0
        // Counting starts at 1 because one character is already appended, so the result holds
        // intValue characters; e.g. intValue 3 gives the first char plus two from the loop.
        state.count = 1
        while (state.count < intValue) {
          if (i8 != 1) {
            val s1 = (encodedShortArray!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
            // Each character is the previous character's code plus (table value + s, truncated)
            // XOR b, so every char depends on the one before it.
            state.current = (state.previous.code + ((s1 + s).toShort().toInt() xor b.toInt())).toChar()
          } else {
            val b1 = (cipherBytes!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
            state.current = (state.previous.code + ((b1 + s).toByte().toInt() xor b.toInt())).toChar()
          }
          builder.append(state.current)
          state.previous = state.current
          state.count++
        }
      }
      os[0] = builder.toString()
    }

    // Decodes an obfuscated string into os[0].
    private fun decodeString(s: String?, i: Int, c: Char, s1: String?, s2: String?, os: Array<Any?>) {
      val cs = s2?.toCharArray()
      val cs1 = s1?.toCharArray()
      val cs2 = s?.toCharArray()
      val state = CharCipherState()
      // s1 and s must be non-null; s1 needs at least 4 chars for the index % 4 below and s at
      // least 3 for the write to index 2, while the output has one char per char of s2.
      val length = cs1!!.size
      val cs3 = CharArray(length)
      val length1 = cs2!!.size
      val cs4 = CharArray(length1)
      // Working copies keep the callers' strings unchanged while the loop rewrites both key
      // arrays.
      System.arraycopy(cs1, 0, cs3, 0, length)
      System.arraycopy(cs2, 0, cs4, 0, length1)
      cs3[0] = (cs3[0].code xor c.code).toChar()
      cs4[2] = (cs4[2].code + i).toChar()
      val length2 = cs!!.size
      val cs5 = CharArray(length2)
      state.index = 0
      // Each pass derives two indexes from the state by reflection, updates the state, computes a
      // replacement char, then produces one output char.
      while (state.index < length2) {
        val intValue = try {
          var cached = CommonConfigBuilder.reflectionCache.get(-741942535)
          if (cached == null) {
            val c1 = CommonConfigBuilder.resolveClass(View.MeasureSpec.getSize(0) + 45,
                (View.getDefaultSize(0, 0) + 4878).toChar(), 3304 - Color.blue(0)) as Class<*>
            val b = encodedBytes.size.toByte()
            val b1 = (b - 4).toByte()
            cached = c1.getMethod(decodeName(b.toShort(), b1.toInt(), b1.toInt()), Any::class.java)
            CommonConfigBuilder.reflectionCache.put(-741942535, cached)
          }
          (cached as Method).invoke(null, state) as Int
        }
        catch (e: Throwable) {
          throw e.cause ?: e
        }
        val intValue1 = try {
          var cached = CommonConfigBuilder.reflectionCache.get(-926250207)
          if (cached == null) {
            val c1 = CommonConfigBuilder.resolveClass((ViewConfiguration.getWindowTouchSlop() shr 8) + 79,
                ((ViewConfiguration.getPressedStateDuration() shr 16) + 12796).toChar(),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 876) as Class<*>
            val b = encodedBytes[1]
            val b1 = (b - 5).toByte()
            cached = c1.getMethod(decodeName(b.toShort(), b1.toInt(), b1.toInt()), Any::class.java)
            CommonConfigBuilder.reflectionCache.put(-926250207, cached)
          }
          (cached as Method).invoke(null, state) as Int
        }
        catch (e: Throwable) {
          throw e.cause ?: e
        }
        val i5 = cs3[state.index % 4].code * 32718
        val c1 = cs4[intValue]
        // Called only for its effect on state; the value stored in state.value is read back at
        // 306.
        try {
          var cached = CommonConfigBuilder.reflectionCache.get(-1287371856)
          if (cached == null) {
            cached = (CommonConfigBuilder.resolveClass(View.resolveSizeAndState(0, 0, 0) + 77,
                (TextUtils.indexOf("", '0') + 1).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 3799) as Class<*>)
                .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            CommonConfigBuilder.reflectionCache.put(-1287371856, cached)
          }
          (cached as Method).invoke(null, state, i5, c1.code)
        }
        catch (e: Throwable) {
          throw e.cause ?: e
        }
        val i6 = cs3[intValue1].code * 32718
        val c2 = cs4[intValue]
        val charValue = try {
          var cached = CommonConfigBuilder.reflectionCache.get(-1881309358)
          if (cached == null) {
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val c3 = CommonConfigBuilder.resolveClass(38 - java.lang.Long.signum(zoomControlsTimeout),
                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                3468 - (android.os.Process.myTid() shr 22)) as Class<*>
            val b: Byte = 0
            cached = c3.getMethod(decodeName(b.toShort(), b.toInt(), b.toInt()), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            CommonConfigBuilder.reflectionCache.put(-1881309358, cached)
          }
          (cached as Method).invoke(null, i6, c2.code) as Char
        }
        catch (e: Throwable) {
          throw e.cause ?: e
        }
        // Writing the new char and state.value back into the key arrays makes each output char
        // depend on all earlier iterations.
        cs4[intValue1] = charValue
        cs3[intValue1] = state.value
        val c3 = cs[state.index]
        // Output char = updated key char XOR input char XOR the three file-level keys, each
        // un-masked first; the int key is cut to 32 bits and the char key to 16 before the XOR,
        // and the sum is cut to a char.
        cs5[state.index] = ((cs3[intValue1].code xor c3.code).toLong()
            xor (xorKeyLong xor 0xa7e7a9e6dee6e449UL.toLong())
            xor (xorKeyInt.toLong() xor 0xa7e7a9e6dee6e449UL.toLong()).toInt().toLong()
            xor (xorKeyChar.code.toLong() xor 0xa7e7a9e6dee6e449UL.toLong()).toInt().toChar().code.toLong()).toInt().toChar()
        state.index++
      }
      os[0] = String(cs5)
    }

    /**
     * Builds a string of 1 - 4*i1 bytes: the first is 117 - s, and each later byte adds the next
     * table byte, read from index 3*i + 4 onward. For example, i1 = -1 gives 5 bytes, so four
     * table bytes are read.
     */
    private fun decodeName(s: Short, i: Int, i1: Int): String {
      val bs = encodedBytes
      var i2 = i * 3 + 4
      var i3 = 117 - s
      val i4 = 1 - i1 * 4
      val bs1 = ByteArray(i4)
      var i5 = 0
      while (true) {
        val i6 = i5 + 1
        // Only the low 8 bits of the running sum are kept in each byte.
        bs1[i5] = i3.toByte()
        if (i6 == i4) {
          // Each byte becomes one char with a zero high byte.
          return String(CharArray(bs1.size) { (bs1[it].toInt() and 0xff).toChar() })
        }
        i3 += bs[i2]
        i2++
        i5 = i6
      }
    }

    /**
     * Builds a string of s1*3 + 1 bytes: the first is b + 67, and each later byte subtracts the
     * next table byte, read from index s*3 + 4 onward. For example, s1 = 2 gives 7 bytes, using
     * six table bytes; unlike decodeName, the table bytes are subtracted rather than added.
     */
    private fun decodeTypeName(b: Byte, s: Short, s1: Short): String {
      val bs = encodedByteArray
      var i = b + 67
      val i1 = s1 * 3 + 1
      var i2 = s * 3 + 4
      val bs1 = ByteArray(i1)
      var i3 = 0
      while (true) {
        val i4 = i3 + 1
        bs1[i3] = i.toByte()
        if (i4 == i1) {
          // Each byte becomes one char with a zero high byte.
          return String(CharArray(bs1.size) { (bs1[it].toInt() and 0xff).toChar() })
        }
        val b1 = bs[i2]
        i2++
        i3 = i4
        i += -b1
      }
    }
  }
}
