/*
 * Supplies the error branch of an RxJava Single pipeline: it logs the Throwable through Timber
 * with a message built at runtime by decode and returns
 * Single.just(FaceMatchResult(ResultCode.ERROR, error)). decode builds that message char by char
 * from valueKey, indexKey, builderKey and encodedBytes or encodedShorts, with helpers found by
 * reflection and cached in CommonConfigBuilder.methodCache under fixed integer keys. methodName
 * produces the helper method names from nameBytes. The init block must run initNameBytes and
 * initKeys before decode reads those fields.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringDecodeState
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.Single
import io.reactivex.SingleSource
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * As a singleton object, every caller shares the same counters and tables.
 */
internal object FaceMatchPresenterStartProcessing1 : Lambda<Any?>(1), Function1<Any?, Any?> {
   private var nameBytes: ByteArray? = null
   private var nameSeed = 0
   private var valueKey = 0
   private var builderKey = 0
   private var indexKey = 0
   /**
    * decode reads encodedBytes when it is non-null, and encodedShorts otherwise.
    */
   private var encodedBytes: ByteArray? = null
   private var encodedShorts: ShortArray? = null
   private var decodeCounter = 0
   private var decodeParity = 0
   private var flowCounter = 0
   private var flowParity = 0

   init {
      initNameBytes()
      decodeCounter = 0
      decodeParity = 1
      flowCounter = 0
      flowParity = 1
      // initKeys runs after the counters are reset, so the keys and table are set before the first
      // decode.
      initKeys()
      val step = flowCounter + 7
      flowParity = step % 128
      step % 2
   }

   /**
    * The argument must be a Throwable, or the cast throws ClassCastException.
    */
   override operator fun invoke(value: Any?): Any? {
      val step = flowCounter + 29
      flowParity = step % 128
      val parity = step % 2
      val error = value as Throwable
      if (parity == 0) {
         invoke(error)
         throw NullPointerException()
      }
      return invoke(error)
   }

   /**
    * Each decode argument is a fixed base shifted by a framework call on constant inputs, so the
    * message depends on those framework results.
    */
   fun invoke(error: Throwable): SingleSource<out FaceMatchResult> {
      val forest = Timber.Forest
      val builderSeed = -2031928741 - Color.red(0)
      val xorValue = View.MeasureSpec.getMode(0).toByte()
      val addValue = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toShort()
      val lengthSeed = KeyEvent.getModifierMetaStateMask().toByte() - 10
      val offset = -1546683278 - Color.argb(0, 0, 0, 0)
      val out = arrayOfNulls<Any>(1)
      decode(builderSeed, xorValue, addValue, lengthSeed, offset, out)
      // Timber.e attaches the throwable itself, so its stack trace is logged with the decoded
      // message.
      forest.e(error, (out[0] as String).intern())
      // The error is wrapped, not rethrown, so downstream subscribers get a success value carrying
      // ResultCode.ERROR and the throwable.
      val source: SingleSource<out FaceMatchResult> = Single.just(FaceMatchResult(ResultCode.ERROR, error))
      val step = flowCounter + 89
      flowParity = step % 128
      if (step % 2 == 0) {
         35 / 0
      }
      return source
   }

   // Decodes an obfuscated string with the help of reflectively resolved helper methods.
   private fun decode(builderSeed: Int, xorValue: Byte, addValue: Short, lengthSeed: Int, offset: Int, out: Array<Any?>) {
      val state = StringDecodeState()
      val builder = StringBuilder()
      val key = valueKey
      // The first helper turns lengthSeed and valueKey into the message length.
      var length = try {
         val args = arrayOfNulls<Any>(2)
         args[1] = key
         args[0] = lengthSeed
         var method: Any? = CommonConfigBuilder.methodCache.get(-1293342587)
         if (method == null) {
            val type = CommonConfigBuilder.loadClass(
               TextUtils.getOffsetBefore("", 0) + 39,
               (17520 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
               (ViewConfiguration.getTouchSlop() shr 8) + 1993
            ) as Class<*>
            val zero: Byte = 0
            method = type.getMethod(
               methodName(zero.toInt(), (zero.toInt() or 0x37).toByte().toShort(), (-1).toShort()),
               Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
            )
            CommonConfigBuilder.methodCache.put(-1293342587, method)
         }
         (method as Method).invoke(null, *args) as Int
      } catch (e: Throwable) {
         throw e.cause ?: e
      }
      // A length of -1 means the length must be read from the tables instead; skip then also
      // shifts the start position by one.
      val skip = if (length == -1) 1 else 0
      if (skip != 0) {
         val step = decodeCounter + 119
         decodeParity = step % 128
         step % 2
         // The helper-processed bytes go into a new array, so encodedBytes itself is left
         // unchanged.
         var bytes = encodedBytes
         if (bytes != null) {
            val size = bytes.size
            val decoded = ByteArray(size)
            for (index in 0 until size) {
               val value = bytes[index]
               val result = try {
                  val args = arrayOf<Any?>(value.toInt())
                  var method: Any? = CommonConfigBuilder.methodCache.get(-987807742)
                  if (method == null) {
                     val type = CommonConfigBuilder.loadClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 79,
                        (ImageFormat.getBitsPerPixel(0) + 11006).toChar(),
                        1579 - Gravity.getAbsoluteGravity(0, 0)
                     ) as Class<*>
                     val zero: Byte = 0
                     method = type.getMethod(
                        methodName(zero.toInt(), zero.toShort(), (zero - 1).toByte().toShort()),
                        Int::class.javaPrimitiveType
                     )
                     CommonConfigBuilder.methodCache.put(-987807742, method)
                  }
                  (method as Method).invoke(null, *args) as Byte
               } catch (e: Throwable) {
                  throw e.cause ?: e
               }
               decoded[index] = result
            }
            bytes = decoded
         }
         if (bytes != null) {
            val source = encodedBytes
            val index = indexKey
            // The same helper as the length lookup, under the same cache key, now maps offset and
            // indexKey to a table position.
            val position = try {
               val args = arrayOfNulls<Any>(2)
               args[1] = index
               args[0] = offset
               var method: Any? = CommonConfigBuilder.methodCache.get(-1293342587)
               if (method == null) {
                  val classId = 39 - View.getDefaultSize(0, 0)
                  val classKey = (17520 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                  val pointLength = PointF.length(0.0f, 0.0f)
                  val type = CommonConfigBuilder.loadClass(
                     classId, classKey,
                     (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 1993
                  ) as Class<*>
                  val zero: Byte = 0
                  method = type.getMethod(
                     methodName(zero.toInt(), (zero.toInt() or 0x37).toByte().toShort(), (-1).toShort()),
                     Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                  )
                  CommonConfigBuilder.methodCache.put(-1293342587, method)
               }
               (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
               throw e.cause ?: e
            }
            // The sum is cut to a byte, so the length read from the byte table falls in -128..127.
            length = ((source!![position].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                  + (valueKey.toLong() xor 0x8c09094e0b97869L).toInt()).toByte().toInt()
         } else {
            // The short table is indexed at offset plus the masked indexKey, and the sum is cut to
            // a short.
            length = ((encodedShorts!![offset + (indexKey.toLong() xor 0x8c09094e0b97869L).toInt()].toLong()
                  xor 0x8c09094e0b97869L).toInt().toShort()
                  + (valueKey.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
         }
      }
      // A length of zero or less skips building and leaves an empty string in out[0].
      if (length > 0) {
         // The table is read downward from here. E.g. offset 10, length 3, masked indexKey k, skip
         // 0 gives 11 + k, so chars 2 and 3 come from slots 11 + k and 10 + k.
         state.position = offset + length - 2 + (indexKey.toLong() xor 0x8c09094e0b97869L).toInt() + skip
         val seed = builderKey
         // This helper produces the first char; the returned object is cast to StringBuilder and
         // state.current is appended to it.
         val appended = try {
            val args = arrayOfNulls<Any>(4)
            args[3] = builder
            args[2] = seed
            args[1] = builderSeed
            args[0] = state
            var method: Any? = CommonConfigBuilder.methodCache.get(1823500468)
            if (method == null) {
               val type = CommonConfigBuilder.loadClass(
                  MotionEvent.axisFromString("") + 33,
                  TextUtils.indexOf("", "", 0, 0).toChar(),
                  2157 - View.MeasureSpec.getSize(0)
               ) as Class<*>
               val zero: Byte = 0
               method = type.getMethod(
                  methodName(zero.toInt(), (zero.toInt() or 0x33).toByte().toShort(), (-1).toShort()),
                  Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java
               )
               CommonConfigBuilder.methodCache.put(1823500468, method)
            }
            (method as Method).invoke(null, *args)
         } catch (e: Throwable) {
            throw e.cause ?: e
         }
         (appended as StringBuilder).append(state.current)
         // previous carries the running char value, because each later char is an offset from the
         // one before it.
         state.previous = state.current
         var bytes = encodedBytes
         if (bytes != null) {
            val step = decodeCounter + 31
            decodeParity = step % 128
            step % 2
            val size = bytes.size
            val decoded = ByteArray(size)
            for (index in 0 until size) {
               decoded[index] = (bytes[index].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
            }
            bytes = decoded
         }
         // useBytes depends only on whether encodedBytes is non-null; the loop below applies the
         // XOR mask to each entry itself.
         val useBytes: Int
         if (bytes != null) {
            val step = decodeCounter + 59
            decodeParity = step % 128
            step % 2
            useBytes = 1
         } else {
            useBytes = 0
         }
         // Index starts at 1 because the first char was already appended by the helper.
         state.index = 1
         while (state.index < length) {
            if (useBytes != 0) {
               val value = (encodedBytes!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
               // Next char = previous + ((entry + addValue) cut to a byte, XOR xorValue). E.g.
               // previous code 100, entry 5, addValue 0, xorValue 0 gives code 105.
               state.current = (state.previous.code + ((value + addValue).toByte().toInt() xor xorValue.toInt())).toChar()
            } else {
               val value = (encodedShorts!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
               state.current = (state.previous.code + ((value + addValue).toShort().toInt() xor xorValue.toInt())).toChar()
            }
            builder.append(state.current)
            state.previous = state.current
            state.index++
         }
      }
      // The result goes back through out[0], the same pattern the caller reads.
      out[0] = builder.toString()
   }

   /**
    * Builds a name of first * 2 + 1 bytes: the first byte is 122 - second, and each later byte
    * subtracts nameBytes at the next position, starting after third + 4. With first = 0 the name
    * is one byte and the table is not read.
    */
   private fun methodName(first: Int, second: Short, third: Short): String {
      val source = nameBytes
      val last = first * 2
      var value = 122 - second
      var position = third + 4
      val bytes = ByteArray(last + 1)
      var index: Int
      if (source == null) {
         // Without a table, the starting value comes from last and position instead of from
         // second.
         value = last + -position
         index = 0
      } else {
         index = 0
      }
      while (true) {
         position++
         bytes[index] = value.toByte()
         val next = index + 1
         if (index == last) {
            // Each byte becomes the char with the same low eight bits.
            return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
         }
         value += -source!![position]
         index = next
      }
   }

   /**
    * decode reads every key here through an XOR with the same 64-bit mask, so changing a key moves
    * every index and length derived from it.
    */
   internal fun initKeys() {
      indexKey = -1131807769
      valueKey = -524715954
      builderKey = -1717191293
      // encodedBytes is set non-null, so decode takes the byte path while encodedShorts stays
      // unset.
      encodedBytes = byteArrayOf()
   }

   internal fun initNameBytes() {
      nameBytes = byteArrayOf()
      nameSeed = 169
   }
}
