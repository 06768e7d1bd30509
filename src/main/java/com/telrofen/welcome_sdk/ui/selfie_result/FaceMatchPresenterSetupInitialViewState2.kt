/*
 * Adapts a view-state callback into a one-argument function: invoke(Any?) casts its argument to
 * FaceMatchContract.ViewState and hands it to updateViews on the bound FaceMatchContract.View
 * receiver, then returns Unit. The name and signature given to FunctionReferenceImpl come from
 * nameOf and signatureOf, which run decode on constant input while the constructor call is built.
 * decode turns a char buffer into a string by calling two methods found by reflection and cached
 * in CommonConfigBuilder.methodCache under fixed integer keys. The companion init sets decodeKey
 * and nameBytes, which decode and methodName read.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CharDecodeState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches Function1; the view argument becomes the receiver that both invoke overloads
 * cast to FaceMatchContract.View.
 */
internal class FaceMatchPresenterSetupInitialViewState2(view: Any?) : FunctionReferenceImpl(1, view, FaceMatchContract.View::class.java, nameOf(), signatureOf(), 0), Function1<Any?, Any?> {
   /**
    * A value that is not a FaceMatchContract.ViewState fails with ClassCastException at the cast
    * below, before the view is touched.
    */
   override operator fun invoke(value: Any?): Any? {
      // The counters are kept in 0..127 by the % 128 steps.
      val step = invokeCounter + 1
      invokeParity = step % 128
      step % 2
      invoke(value as FaceMatchContract.ViewState)
      val unit = Unit
      val nextStep = invokeParity + 51
      invokeCounter = nextStep % 128
      nextStep % 2
      return unit
   }

   /**
    * The receiver is cast on each call, so a receiver that is not a FaceMatchContract.View fails
    * here rather than at construction.
    */
   fun invoke(state: FaceMatchContract.ViewState) {
      val step = invokeCounter + 115
      invokeParity = step % 128
      if (step % 2 == 0) {
         (receiver as FaceMatchContract.View).updateViews(state)
         (null as Any?)!!.hashCode()
         throw NullPointerException()
      }
      (receiver as FaceMatchContract.View).updateViews(state)
      val nextStep = invokeCounter + 29
      invokeParity = nextStep % 128
      nextStep % 2
   }

   companion object {
      /**
       * Companion fields are shared by every instance and are set once by the init block.
       */
      private var nameBytes: ByteArray? = null
      private var nameSeed = 0
      private var decodeCounter = 0
      private var decodeParity = 0
      private var invokeCounter = 0
      private var invokeParity = 0
      private var decodeKey = 0L

      init {
         initNameBytes()
         decodeCounter = 0
         decodeParity = 1
         invokeCounter = 0
         invokeParity = 1
         // decode never uses this key directly; it XORs it with a fixed 64-bit mask first.
         decodeKey = 2639063151963130726L
      }

      // Decodes an obfuscated string with the help of reflectively resolved helper methods.
      private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
         val step = decodeCounter + 37
         decodeParity = step % 128
         val chars: CharArray?
         if (step % 2 == 0) {
            70 / 0
            chars = encoded?.toCharArray()
         } else {
            chars = encoded?.toCharArray()
         }
         val state = CharDecodeState()
         // The first four slots of the returned buffer act as a prefix: they feed the mixing at
         // each step but are left out of the result.
         val buffer = CharDecodeState.prepare(decodeKey xor 0x8e22084c0e7873e5uL.toLong(), chars, length)
         // Decoding starts at slot 4 because slots 0..3 are the prefix read by index % 4.
         state.index = 4
         while (state.index < buffer.size) {
            state.offset = state.index - 4
            val position = state.index
            // Each char is XORed with a prefix char picked cyclically, e.g. index 9 pairs with
            // slot 1 and index 12 with slot 0.
            val mixed = (buffer[state.index].code xor buffer[state.index % 4].code).toLong()
            val offset = state.offset.toLong()
            val key = decodeKey
            val next = try {
               val args = arrayOfNulls<Any>(3)
               args[2] = key
               args[1] = offset
               args[0] = mixed
               // The cache means loadClass and getMethod run only on the first lookup for this
               // key.
               var method: Any? = CommonConfigBuilder.methodCache.get(-1815179041)
               if (method == null) {
                  val classId = 79 - View.MeasureSpec.getMode(0)
                  val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                  method = (CommonConfigBuilder.loadClass(
                     classId,
                     ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 48233).toChar(),
                     (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 445
                  ) as Class<*>).getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType)
                  CommonConfigBuilder.methodCache.put(-1815179041, method)
               }
               (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
               // Method.invoke wraps a helper's exception in InvocationTargetException; rethrowing
               // the cause surfaces the original exception.
               throw e.cause ?: e
            }
            // The helper result overwrites the mixed slot in place, so later steps see already
            // decoded chars.
            buffer[position] = next
            // Nothing in this loop body changes state.index, so the loop advances only through
            // this call on state.
            try {
               val args = arrayOfNulls<Any>(2)
               args[1] = state
               args[0] = state
               var method: Any? = CommonConfigBuilder.methodCache.get(-510646515)
               if (method == null) {
                  val classId = (ViewConfiguration.getTouchSlop() shr 8) + 87
                  val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                  val type = CommonConfigBuilder.loadClass(
                     classId,
                     (1 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)).toChar(),
                     KeyEvent.normalizeMetaState(0) + 955
                  ) as Class<*>
                  val zero: Byte = 0
                  method = type.getMethod(methodName(zero.toShort(), zero, zero.toShort()), Any::class.java, Any::class.java)
                  CommonConfigBuilder.methodCache.put(-510646515, method)
               }
               (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
               throw e.cause ?: e
            }
         }
         // A buffer of size 4 gives an empty string.
         val result = String(buffer, 4, buffer.size - 4)
         val nextStep = decodeParity + 117
         decodeCounter = nextStep % 128
         nextStep % 2
         out[0] = result
      }

      private fun nameOf(): String {
         val length = 1 - ExpandableListView.getPackedPositionType(0L)
         val out = arrayOfNulls<Any>(1)
         decode("", length, out)
         // Interning makes equal decoded strings share one instance.
         return (out[0] as String).intern()
      }

      private fun signatureOf(): String {
         val length = 1 - (Process.myPid() shr 22)
         val out = arrayOfNulls<Any>(1)
         decode("", length, out)
         return (out[0] as String).intern()
      }

      /**
       * Builds a name byte by byte: size is 1 - first * 3, the first byte is second * 3 + 116, and
       * each later byte adds nameBytes[position] to the running value. With first = 0 the name is
       * a single byte and nameBytes is never indexed.
       */
      private fun methodName(first: Short, second: Byte, third: Short): String {
         val size = 1 - first * 3
         var position = third * 2 + 4
         var value = second * 3 + 116
         val source = nameBytes
         val bytes = ByteArray(size)
         var index: Int
         if (source == null) {
            val previous = position
            position++
            value += previous
            index = 0
         } else {
            index = 0
         }
         while (true) {
            val next = index + 1
            bytes[index] = value.toByte()
            if (next == size) {
               // Each byte becomes the char with the same low eight bits.
               return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
            }
            val step = source!![position]
            position++
            value += step
            index = next
         }
      }

      internal fun initNameBytes() {
         // Only an empty table is set here, so methodName reads from it only when more than one
         // byte is asked for.
         nameBytes = byteArrayOf()
         nameSeed = 86
      }
   }
}
