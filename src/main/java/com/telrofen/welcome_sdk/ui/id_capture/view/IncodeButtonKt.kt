/*
 * Provides a full-width Compose button whose enabled container color follows its pressed state,
 * plus a preview that gets its label text at run time. The preview hands an int array and a length
 * to decodeText, which runs a 16-round two-half block transform with working keys built from
 * keyTable. decodeText also calls three static methods that it finds by reflection through
 * CommonConfigBuilder and caches in its methodCache, and it writes the resulting String into the
 * caller's one-slot array. decodeName builds the reflective method names from nameTable. Inside
 * decodeText the keys are transformed and copied before any block is processed.
 */
@file:JvmName("IncodeButtonKt")

package com.telrofen.welcome_sdk.ui.id_capture.view

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.CipherBlockState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import java.lang.reflect.Method

/**
 * decodeName subtracts successive bytes of nameTable to produce each name byte, and a null table
 * takes its own branch there.
 */
private val nameTable: ByteArray? = byteArrayOf()
/**
 * decodeText transforms each word reflectively, its size sets keyLength, and the block rounds read
 * working indices 0 through 17, so at least 18 entries are needed.
 */
private val keyTable: IntArray? = intArrayOf()

@Composable
fun IncodeButton(
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
  text: String,
  enabled: Boolean = true,
  cornerRadius: Dp = 12.dp,
  textStyle: TextStyle = IncodeTheme.typography.buttonText.copy(color = IncodeTheme.colors.textBodyInvert)
) {
  // The source is remembered and handed to Button, so collectIsPressedAsState sees the same
  // presses Button reports.
  val interactionSource = remember { MutableInteractionSource() }
  val isPressed by interactionSource.collectIsPressedAsState()

  // Only the enabled color switches on press; when enabled is false the disabled color set below
  // is used instead.
  val surfaceColor = if (isPressed) {
    IncodeTheme.colors.buttonPrimarySurfacePressed
  } else {
    IncodeTheme.colors.buttonPrimarySurfaceDefault
  }

  val buttonColors = ButtonDefaults.buttonColors(
    containerColor = surfaceColor,
    disabledContainerColor = IncodeTheme.colors.buttonPrimarySurfaceDisabled,
  )
  // The caller's modifier is applied first, then 90% width, 50 dp height and merged semantics so
  // the label and button form one accessibility node.
  Button(
    onClick = onClick,
    modifier = modifier.then(
      Modifier
        .fillMaxWidth(.9f)
        .height(50.dp)
        .semantics(mergeDescendants = true) { }
    ),

    enabled = enabled,
    shape = RoundedCornerShape(cornerRadius),
    colors = buttonColors,
    interactionSource = interactionSource,
  ) {
    Text(text = text, style = textStyle)
  }
}

@Composable
@Preview
private fun PreviewIncodeBlueRoundedButton() {
  // One-slot out-parameter; decodeText stores its result in slot 0, which is then cast to String
  // and interned.
  val decodedText = arrayOfNulls<Any>(1)
  decodeText(intArrayOf(), 11 - View.resolveSize(0, 0), decodedText)
  IncodeButton(
    onClick = { },
    text = (decodedText[0] as String).intern()
  )
}

// Decodes an encoded text block and stores the first `length` characters in out[0].
private fun decodeText(encoded: IntArray, length: Int, out: Array<Any?>) {
  // state carries position and the left/right halves through the loop and is passed to the
  // reflective round and per-block methods.
  val state = CipherBlockState()
  val block = CharArray(4)
  // Each int yields two chars, so the buffer is twice the input length.
  val decoded = CharArray(encoded.size * 2)
  var sizedKeys = keyTable
  if (sizedKeys != null) {
    val transformed = IntArray(sizedKeys.size)
    for (index in sizedKeys.indices) {
      val word = sizedKeys[index]
      transformed[index] = try {
        // The static Int-to-Int method is looked up once and cached under a fixed id, so later
        // words skip loadClass and getMethod.
        var method: Any? = CommonConfigBuilder.methodCache.get(-676345893)
        if (method == null) {
          val holder = CommonConfigBuilder.loadClass(
            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 51,
            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
            746 - (android.os.Process.getThreadPriority(0) + 20 shr 6)
          ) as Class<*>
          val zero: Byte = 0
          method = holder.getMethod(decodeName(zero, zero, zero), Int::class.javaPrimitiveType)
          CommonConfigBuilder.methodCache.put(-676345893, method)
        }
        (method as Method).invoke(null, word) as Int
      } catch (e: Throwable) {
        // Unwraps the reflective wrapper so the callee's own exception propagates; an exception
        // with no cause is rethrown as is.
        throw e.cause ?: e
      }
    }
    sizedKeys = transformed
  }
  // keyLength comes from the first pass, and the values copied into working come from the second.
  val keyLength = sizedKeys!!.size
  val working = IntArray(keyLength)
  var keys = keyTable
  if (keys != null) {
    val transformed = IntArray(keys.size)
    for (index in keys.indices) {
      val word = keys[index]
      transformed[index] = try {
        // Same cache id as the first pass, so after that pass has cached the method these
        // class-loading arguments are not evaluated.
        var method: Any? = CommonConfigBuilder.methodCache.get(-676345893)
        if (method == null) {
          val classIndex = 50 - MotionEvent.axisFromString("")
          val nanos = SystemClock.elapsedRealtimeNanos()
          val friction = ViewConfiguration.getScrollFriction()
          val holder = CommonConfigBuilder.loadClass(
            classIndex,
            (1 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)).toChar(),
            747 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
          ) as Class<*>
          val zero: Byte = 0
          method = holder.getMethod(decodeName(zero, zero, zero), Int::class.javaPrimitiveType)
          CommonConfigBuilder.methodCache.put(-676345893, method)
        }
        (method as Method).invoke(null, word) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }
    keys = transformed
  }
  // working is the only key array passed to shuffleKeys, so keyTable itself is never handed to it.
  System.arraycopy(keys, 0, working, 0, keyLength)
  state.position = 0
  // Two ints are read per block (position and position+1); position is never changed here, so only
  // the reflective calls that receive state can advance it.
  while (state.position < encoded.size) {
    // Each int splits into high and low 16-bit chars, which then rebuild the halves, e.g.
    // 0x00410042 gives chars 0x0041 and 0x0042 and left becomes 0x00410042 again.
    block[0] = (encoded[state.position] shr 16).toChar()
    block[1] = encoded[state.position].toChar()
    block[2] = (encoded[state.position + 1] shr 16).toChar()
    block[3] = encoded[state.position + 1].toChar()
    state.left = (block[0].code shl 16) + block[1].code
    state.right = (block[2].code shl 16) + block[3].code
    // shuffleKeys runs before the rounds and again after each block's output.
    CipherBlockState.shuffleKeys(working)
    // Each round xors left with working[round], mixes it, combines it reflectively into next, then
    // rotates the halves so left takes right and right takes next.
    for (round in 0 until 16) {
      state.left = state.left xor working[round]
      val mixed = CipherBlockState.applyRound(state.left)
      val next = try {
        var method: Any? = CommonConfigBuilder.methodCache.get(-1309309778)
        if (method == null) {
          val classIndex = TextUtils.indexOf("", "", 0, 0) + 51
          val marker = ExpandableListView.getPackedPositionType(0L).toChar()
          val maxVolume = android.media.AudioTrack.getMaxVolume()
          val holder = CommonConfigBuilder.loadClass(
            classIndex,
            marker,
            747 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
          ) as Class<*>
          val zero: Byte = 0
          method = holder.getMethod(
            decodeName(zero, zero, (zero + 3).toByte()),
            Any::class.java,
            Int::class.javaPrimitiveType,
            Any::class.java,
            Any::class.java
          )
          CommonConfigBuilder.methodCache.put(-1309309778, method)
        }
        (method as Method).invoke(null, state, mixed, state, state) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      state.left = state.right
      state.right = next
    }
    // The swap undoes the last rotation, then keys 16 and 17 are xored into right and left.
    val swap = state.left
    state.left = state.right
    state.right = swap
    state.right = state.right xor working[16]
    state.left = state.left xor working[17]
    // ushr avoids sign extension in the high char, and toChar keeps the low 16 bits.
    block[0] = (state.left ushr 16).toChar()
    block[1] = state.left.toChar()
    block[2] = (state.right ushr 16).toChar()
    block[3] = state.right.toChar()
    CipherBlockState.shuffleKeys(working)
    // A block's four chars land at position*2 onward, matching the two ints it consumed.
    decoded[state.position * 2] = block[0]
    decoded[state.position * 2 + 1] = block[1]
    decoded[state.position * 2 + 2] = block[2]
    decoded[state.position * 2 + 3] = block[3]
    // The per-block method takes state twice and is cached under its own id.
    try {
      var method: Any? = CommonConfigBuilder.methodCache.get(-1770567972)
      if (method == null) {
        val elapsed = SystemClock.elapsedRealtime()
        val holder = CommonConfigBuilder.loadClass(
          51 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
          (android.os.Process.myPid() shr 22).toChar(),
          3217 - View.getDefaultSize(0, 0)
        ) as Class<*>
        val zero: Byte = 0
        method = holder.getMethod(decodeName(zero, zero, (zero + 2).toByte()), Any::class.java, Any::class.java)
        CommonConfigBuilder.methodCache.put(-1770567972, method)
      }
      (method as Method).invoke(null, state, state)
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
  }
  // Only the first length chars are kept, so length must not exceed twice encoded.size or the
  // String constructor throws.
  out[0] = String(decoded, 0, length)
}

// Builds a reflective member name from the name table.
private fun decodeName(start: Byte, size: Byte, seed: Byte): String {
  // With start and size both zero, index starts at 4 and last is 0, so the loop returns after its
  // first write and the name is one byte derived from seed alone.
  var index = start * 4 + 4
  val last = size * 3
  val table = nameTable
  var value = 68 - seed
  val bytes = ByteArray(last + 1)
  var position = -1
  // A null table resets value to last minus index before any byte is written.
  if (table == null) {
    val next = index + 1
    position = -1
    value = -index + last
    index = next
  }
  // Each pass writes value, then subtracts the next table byte, which gives last+1 bytes decoded
  // as ISO-8859-1, one char per byte.
  while (true) {
    position++
    bytes[position] = value.toByte()
    if (position == last) {
      return String(bytes, Charsets.ISO_8859_1)
    }
    val step = table!![index]
    index++
    value = -step + value
  }
}
