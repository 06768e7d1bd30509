/*
 * Turns a JSON array of form screens into a list of DynamicForms.Screen objects, each carrying a
 * title, a boolean flag and the questions that parse. Every JSON key is built at runtime by
 * assembleText rather than written as a literal. assembleText shifts each character and passes it
 * through a static method looked up by reflection, then may rotate and reverse the result. The
 * looked-up methods are kept in CommonConfigBuilder.reflectionCache, and their names come from
 * buildName over nameBytes.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.modules.DynamicForms

import java.lang.reflect.Method

import kotlin.math.sign

import org.json.JSONArray

class DynamicFormsResponseParser {

  companion object {

    /**
     * Delegates unchanged to parseScreens, so the two entry points always return the same result.
     */
    @JvmStatic
    fun parseDynamicFormsJsonArray(dynamicFormScreens: JSONArray): List<DynamicForms.Screen> {
      return parseScreens(dynamicFormScreens)
    }

    @JvmStatic
    fun parseScreens(dynamicFormsJsonArray: JSONArray): List<DynamicForms.Screen> {
      val screens = mutableListOf<DynamicForms.Screen>()
      // getJSONObject throws JSONException for any element that is not an object, so one bad entry
      // aborts the whole parse.
      for (i in 0 until dynamicFormsJsonArray.length()) {
        val jsonObject = dynamicFormsJsonArray.getJSONObject(i)
        // optString returns an empty string when the key is absent, so a screen with no title is
        // still created.
        val title = jsonObject.optString(
          assembleText(
            false,
            ExpandableListView.getPackedPositionChild(0L) + 3,
            4 - TextUtils.lastIndexOf("", '0', 0, 0),
            TextUtils.indexOf("", "") + 161,
            "",
          ).intern(),
        )
        // fraction is used only in the length argument of the next key lookup.
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // optBoolean falls back to false when the key is missing or the value cannot be read as a
        // boolean.
        val preventHumanValidation = jsonObject.optBoolean(
          assembleText(
            false,
            2 - Color.argb(0, 0, 0, 0),
            9 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
            154 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
            "",
          ).intern(),
        )
        val questions = mutableListOf<DynamicForms.Screen.Question>()

        val questionJsonObject = jsonObject.optJSONArray(
          assembleText(
            true,
            (ViewConfiguration.getFadingEdgeLength() shr 16) + 2,
            8 - TextUtils.lastIndexOf("", '0', 0),
            163 - TextUtils.getOffsetAfter("", 0),
            "",
          ).intern(),
        )
        // optJSONArray gives null for a missing or non-array value, and the screen is then added
        // with an empty question list.
        if (questionJsonObject != null) {
          for (j in 0 until questionJsonObject.length()) {
            val question = questionJsonObject.getJSONObject(j)

            val inputType: DynamicForms.InputType? = DynamicForms.InputType.fromValue(
              question.optString(
                assembleText(
                  false,
                  1 - TextUtils.indexOf("", '0', 0, 0),
                  9 - TextUtils.getCapsMode("", 0, 0),
                  160 - View.MeasureSpec.getMode(0),
                  "",
                ).intern(),
              ),
            )

            // A question whose input type string does not map through InputType.fromValue is
            // dropped silently, while a null predefined type is kept and passed through.
            inputType?.let {
              val predefinedInputType: DynamicForms.PredefinedInputType? = DynamicForms.PredefinedInputType.fromValue(
                question.optString(
                  assembleText(
                    true,
                    Color.blue(0) + 8,
                    Process.getElapsedCpuTime().sign + 21,
                    156 - Process.getGidForName(""),
                    "",
                  ).intern(),
                ),
              )
              // distance is used only in the length argument of the following key lookup.
              val distance = PointF.length(0.0f, 0.0f)
              questions.add(
                DynamicForms.Screen.Question(
                  question.optString(
                    assembleText(
                      true,
                      1 - View.resolveSizeAndState(0, 0, 0),
                      10 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1),
                      158 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                      "",
                    ).intern(),
                  ),
                  question.optString(
                    assembleText(
                      false,
                      7 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                      8 - Color.red(0),
                      164 - Process.getElapsedCpuTime().sign,
                      "",
                    ).intern(),
                  ),
                  it,
                  predefinedInputType,
                ),
              )
            }
          }
        }

        // Screens are added in array order, one per JSON element, including screens whose
        // questions were all dropped.
        screens.add(DynamicForms.Screen(title, preventHumanValidation, questions))
      }
      return screens
    }

    /**
     * Passed as the second argument, next to each character code, to the reflectively invoked
     * character method.
     */
    private const val CHAR_KEY = -778713748

    /**
     * Byte source for buildName, which reads it only when more than one byte is asked for.
     */
    private val nameBytes: ByteArray? = byteArrayOf()

    // Shifts each char by [offset], passes it through a reflectively loaded char decoder,
    // then optionally rotates the result by [rotation] and reverses it.
    private fun assembleText(reverse: Boolean, rotation: Int, length: Int, offset: Int, text: String): String {
      val source = text.toCharArray()
      val cursor = CharCursor()
      var result = CharArray(length)
      cursor.index = 0
      // The loop has no increment of its own, so it moves forward only through the call that
      // receives cursor further down.
      while (cursor.index < length) {
        cursor.currentChar = source[cursor.index]
        // The shifted character is written first so the reflective method at key 597457832
        // receives its code.
        result[cursor.index] = cursor.currentChar + offset
        // position is saved so the decoded character goes back into the slot just read, even
        // though cursor is later handed to another method.
        val position = cursor.index
        val decoded = try {
          // Lookup is cached by an int key: on a miss the class is resolved, the method is fetched
          // and stored, and later calls skip the reflection.
          var method = CommonConfigBuilder.reflectionCache.get(597457832)
          if (method == null) {
            val owner = CommonConfigBuilder.resolveClass(
              (ViewConfiguration.getFadingEdgeLength() shr 16) + 45,
              (View.MeasureSpec.getMode(0) + 9460).toChar(),
              2397 - (ViewConfiguration.getFadingEdgeLength() shr 16),
            ) as Class<*>
            method = owner.getMethod(buildName(0, 0, 1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            CommonConfigBuilder.reflectionCache.put(597457832, method)
          }
          (method as Method).invoke(null, result[position].code, CHAR_KEY) as Char
        } catch (e: Throwable) {
          // Method.invoke wraps failures in InvocationTargetException, and unwrapping rethrows the
          // underlying exception to the caller.
          throw e.cause ?: e
        }
        result[position] = decoded
        try {
          // Key 182075930 is shared with the reverse loop below, so whichever loop runs first
          // fills the cache for the other.
          var method = CommonConfigBuilder.reflectionCache.get(182075930)
          if (method == null) {
            val owner = CommonConfigBuilder.resolveClass(
              SystemClock.elapsedRealtimeNanos().sign + 47,
              (Process.myPid() shr 22).toChar(),
              ExpandableListView.getPackedPositionGroup(0L) + 2532,
            ) as Class<*>
            method = owner.getMethod(buildName(0, 0, 0), Any::class.java, Any::class.java)
            CommonConfigBuilder.reflectionCache.put(182075930, method)
          }
          (method as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }

      // This is a left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab", because
      // copy[2..4] moves to the front and copy[0..1] to the end.
      if (rotation > 0) {
        cursor.rotation = rotation
        // A copy is needed because both arraycopy calls write into result while reading the
        // original order.
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        System.arraycopy(copy, 0, result, length - cursor.rotation, cursor.rotation)
        System.arraycopy(copy, cursor.rotation, result, 0, length - cursor.rotation)
      }

      if (reverse) {
        val reversed = CharArray(length)
        cursor.index = 0
        // As in the first loop, the index advances only through the reflective call that receives
        // cursor.
        while (cursor.index < length) {
          reversed[cursor.index] = result[length - cursor.index - 1]
          try {
            var method = CommonConfigBuilder.reflectionCache.get(182075930)
            if (method == null) {
              val owner = CommonConfigBuilder.resolveClass(
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 48,
                (1 - SystemClock.uptimeMillis().sign).toChar(),
                2532 - (ViewConfiguration.getTouchSlop() shr 8),
              ) as Class<*>
              method = owner.getMethod(buildName(0, 0, 0), Any::class.java, Any::class.java)
              CommonConfigBuilder.reflectionCache.put(182075930, method)
            }
            (method as Method).invoke(null, cursor, cursor)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        result = reversed
      }
      return String(result)
    }

    // Builds a reflective method name from [nameBytes].
    private fun buildName(first: Int, second: Short, third: Short): String {
      // With first 0 the size is 1 - 0 = 1, so the else branch writes start as the single byte and
      // returns before nameBytes is indexed.
      val start = 101 - third * 3
      val size = 1 - first * 4
      val source = nameBytes
      var sourceIndex = 4 - second * 3
      val bytes = ByteArray(size)
      var value: Int
      var step: Int
      var written: Int
      // When there is no source, the first subtraction uses start as its step and begins from
      // size.
      if (source == null) {
        value = size
        step = start
        written = 0
      } else {
        bytes[0] = start.toByte()
        written = 1
        if (written == size) {
          return String(bytes, Charsets.ISO_8859_1)
        }
        value = start
        step = source[sourceIndex].toInt()
      }
      // Each pass subtracts the current step from the running value and emits the low byte, then
      // reads the next step from nameBytes until size bytes are written.
      while (true) {
        sourceIndex++
        value -= step
        bytes[written++] = value.toByte()
        if (written == size) {
          break
        }
        step = source!![sourceIndex].toInt()
      }
      // ISO-8859-1 maps each byte to exactly one char, so the name has as many characters as bytes
      // written.
      return String(bytes, Charsets.ISO_8859_1)
    }
  }
}
