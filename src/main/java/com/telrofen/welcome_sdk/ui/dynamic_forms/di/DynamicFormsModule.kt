/*
 * Builds the Koin module for the dynamic-forms screen. It registers a factory that creates
 * DynamicFormsViewModel from two call-time parameters plus injected countries, PhoneNumberUtil, a
 * qualified language tag and IncodeWelcomeRepository. It also registers a singleton country list
 * read through the Android context, and a singleton language tag under a named qualifier.
 * Qualifier names are produced at runtime by decodeBlockString (used when the factory looks the
 * tag up) and decodeStreamString (used when the singleton is registered), each writing its result
 * into a one-slot array and resolving helper methods by reflection, cached in
 * CommonConfigBuilder.methodCache. File-level counter pairs are stepped modulo 128 around each
 * block, and some parities raise exceptions.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.di

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.BlockCipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StreamCipherState
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.utils.LocaleUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.CountryIso2
import com.telrofen.welcome_sdk.data.local.CountryListProvider
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.lang.reflect.Method
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun dynamicFormsModule(): Module {
  // Each call returns a new Module. On the first call moduleCounter 0 + 117 sets moduleFlag to
  // 117, then 117 + 39 = 156 is even, so nothing is thrown and moduleCounter becomes 28.
  val startStep = moduleCounter + 117
  moduleFlag = startStep % 128
  // The module body runs right away, so the locale qualifier below is decoded once at build time,
  // while the factory and single lambdas run only when Koin resolves them.
  val module = module {
    // First build: moduleBodyFlag 13 + 89 = 102, which is even, so the parity check at the end of
    // the body does not throw.
    val bodyStep = moduleBodyFlag + 89
    moduleBodyCounter = bodyStep % 128
    // A new instance is made per resolution; callers must pass parameters in this order:
    // DynamicForms at index 0, ActivityActionsHandler at index 1.
    factory<DynamicFormsViewModel> { parameters ->
      val bridgeStep = viewModelFlag + 53
      viewModelCounter = bridgeStep % 128
      val dynamicForms = parameters.get<DynamicForms>(0)
      val activityActionsHandler = parameters.get<ActivityActionsHandler>(1)
      val countries = get<List<CountryIso2>>()
      val phoneNumberUtil = get<PhoneNumberUtil>()
      // The lookup qualifier is decoded again on every factory call; intern returns the canonical
      // String instance for the decoded name.
      val languageQualifier = run {
        val decoded = Array<Any?>(1) {
          null
        }
        val length = View.MeasureSpec.getSize(0) + 18
        decodeBlockString(intArrayOf(), length, decoded)
        named((decoded.get(0) as String).intern())
      }
      val languageTag = get<String>(qualifier = languageQualifier)
      val welcomeRepository = get<IncodeWelcomeRepository>()
      // The constructor takes the handler before DynamicForms, which is the reverse of the
      // parameter indices read above.
      val viewModel = DynamicFormsViewModel(
        activityActionsHandler, dynamicForms, welcomeRepository,
        countries, phoneNumberUtil, languageTag
      )
      val endStep = viewModelCounter + 61
      viewModelFlag = endStep % 128
      // This checks the value computed on entry to the factory, not the counters updated just
      // above.
      if (bridgeStep % 2 != 0) {
        throw NullPointerException()
      }
      val afterStep = viewModelFlag + 53
      viewModelCounter = afterStep % 128
      viewModel
    }
    // Koin runs this once and caches the list, so the counter steps here run once: countryFlag 1 +
    // 53 = 54, 1 + 43 = 44, 44 + 15 = 59; 59 is odd and 54 is even, so neither check throws.
    single<List<CountryIso2>> {
      val bridgeStep = countryFlag + 53
      countryCounter = bridgeStep % 128
      val innerStep = countryFlag + 43
      countryCounter = innerStep % 128
      val countries = CountryListProvider.getCountryList(androidContext())
      val endStep = countryCounter + 15
      countryFlag = endStep % 128
      if (endStep % 2 == 0) {
        throw NullPointerException()
      }
      if (bridgeStep % 2 != 0) {
        throw NullPointerException()
      }
      countries
    }
    // These two values feed decodeStreamString: the shift is added to key char 2 and the mask is
    // XORed into seed char 0.
    val touchSlop = ViewConfiguration.getWindowTouchSlop() shr 8
    val mask = (TextUtils.indexOf("", "") + 55074).toChar()
    val decoded = Array<Any?>(1) {
      null
    }
    decodeStreamString("", touchSlop, mask, "", "", decoded)
    // This qualifier is computed once when the module is built and is captured by the single
    // definition below.
    val localeQualifier = named((decoded.get(0) as String).intern())
    // First run: 0 + 15 and 0 + 47 leave localeFlag at 47, then 47 + 69 = 116 and 47 + 67 = 114,
    // both even, so localeCounter ends at 114 without throwing.
    single<String>(qualifier = localeQualifier) {
      val bridgeStep = localeCounter + 15
      localeFlag = bridgeStep % 128
      val innerStep = localeCounter + 47
      localeFlag = innerStep % 128
      // The tag is read from the application context, not from whatever context requested it.
      val applicationContext = androidApplication().applicationContext
      val languageTag = LocaleUtils.getLanguageTag(applicationContext)
      val endStep = localeFlag + 69
      localeCounter = endStep % 128
      if (endStep % 2 != 0) {
        throw NullPointerException()
      }
      val afterStep = localeFlag + 67
      localeCounter = afterStep % 128
      if (afterStep % 2 != 0) {
        throw NullPointerException()
      }
      languageTag
    }
    if (bodyStep % 2 != 0) {
      throw NullPointerException()
    }
  }
  val endStep = moduleFlag + 39
  moduleCounter = endStep % 128
  if (endStep % 2 != 0) {
    throw ArithmeticException("/ by zero")
  }
  return module
}

private var moduleCounter: Int = 0

private var moduleFlag: Int = 1

/**
 * Byte deltas read by decodeBlockName when it builds names longer than one byte.
 */
private var viewModelEncodedBytes: ByteArray? = byteArrayOf()

private val viewModelKeyOffset: Int = 9

/**
 * Key table for decodeBlockString; each entry is passed through a reflective helper before use.
 */
private var viewModelIntTable: IntArray? = intArrayOf()

private var viewModelLoopSlotA: Int = 0

private var viewModelLoopSlotB: Int = 1

private var viewModelCounter: Int = 0

/**
 * Runs at class initialisation: 0 + 75 = 75 is odd, so no exception is thrown and viewModelFlag
 * starts at 75.
 */
private var viewModelFlag: Int = (viewModelCounter + 75).let {
  if (it % 2 == 0) {
    throw NullPointerException()
  }
  it % 128
}

private var countryFlag: Int = 1

/**
 * Starts at (1 + 85) % 128 = 86.
 */
private var countryCounter: Int = (countryFlag + 85) % 128

private var localeCounter: Int = 0

/**
 * Starts at (0 + 115) % 128 = 115.
 */
private var localeFlag: Int = (localeCounter + 115) % 128

/**
 * Byte deltas for decodeStringName; its size also sets the length arguments used for one method
 * name.
 */
private var stringEncodedBytes: ByteArray? = byteArrayOf()

private val stringKeyOffset: Int = 45

private var stringKeyLong: Long = 5656217512136007702L

private var stringKeyInt: Int = -555293623

private var stringKeyChar: Char = '\ue449'

// Mask applied to the three string keys before they are mixed into each decoded char.
private val stringMixKey: Long = 0xa7e7a9e6dee6e449UL.toLong()

private var stringLoopSlotA: Int = 0

private var stringLoopSlotB: Int = 1

private var moduleBodyCounter: Int = 0

/**
 * Starts at (0 + 13) % 128 = 13.
 */
private var moduleBodyFlag: Int = (moduleBodyCounter + 13) % 128

// Decodes a string from pairs of ints with a 16-round block cipher keyed by viewModelIntTable.
private fun decodeBlockString(
  encoded: IntArray,
  outputLength: Int,
  out: Array<Any?>,
) {
  // The state carries the block index and the left and right halves, and is shared with the
  // reflective helpers that read or update it.
  val state = BlockCipherState()
  val block = CharArray(4)
  // Two chars are produced per encoded int; outputLength then decides how many of them end up in
  // the result.
  val output = CharArray(encoded.size * 2)
  var table = viewModelIntTable
  if (table != null) {
    val mapped = IntArray(table.size)
    for (position in 0 until table.size) {
      mapped[position] = try {
        // The static method is looked up once and cached under a fixed key; both mapping passes
        // share that key, so reflection resolves it at most once.
        var method = CommonConfigBuilder.methodCache.get(-676345893)
        if (method == null) {
          val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
          val cls = CommonConfigBuilder.resolveClass(
            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 51,
            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
            746 - (ViewConfiguration.getFadingEdgeLength() shr 16)
          ) as Class<*>
          method = cls.getMethod(decodeBlockName(0, 0, 3), Int::class.javaPrimitiveType)
          CommonConfigBuilder.methodCache.put(-676345893, method)
        }
        (method as Method).invoke(null, table[position]) as Int
      } catch (e: Throwable) {
        // Method.invoke wraps a failure of the target in InvocationTargetException, so rethrowing
        // the cause surfaces the original exception; a throwable with no cause is rethrown
        // unchanged.
        throw e.cause ?: e
      }
    }
    table = mapped
  }
  // Only the size of this first mapped copy is used: it sets how many subkeys are taken.
  val keyCount = table!!.size
  val subkeys = IntArray(keyCount)
  var source = viewModelIntTable
  if (source != null) {
    val slot = viewModelLoopSlotB
    val firstStep = slot + 117
    viewModelLoopSlotA = firstStep % 128
    val mapped = IntArray(source.size)
    val secondStep = slot + 71
    viewModelLoopSlotA = secondStep % 128
    for (position in 0 until source.size) {
      mapped[position] = try {
        var method = CommonConfigBuilder.methodCache.get(-676345893)
        if (method == null) {
          val cls = CommonConfigBuilder.resolveClass(
            (Process.myPid() shr 22) + 51,
            Color.red(0).toChar(),
            746 - TextUtils.indexOf("", "")
          ) as Class<*>
          method = cls.getMethod(decodeBlockName(0, 0, 3), Int::class.javaPrimitiveType)
          CommonConfigBuilder.methodCache.put(-676345893, method)
        }
        (method as Method).invoke(null, source[position]) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }
    source = mapped
  }
  // The round loop reads subkeys 0 to 15 and the final step reads 16 and 17, so the table needs at
  // least 18 entries.
  System.arraycopy(source, 0, subkeys, 0, keyCount)
  state.index = 0
  val loopStep = viewModelLoopSlotA + 35
  viewModelLoopSlotB = loopStep % 128
  while (state.index < encoded.size) {
    // Each block takes two ints and splits them into 16-bit halves. For example 0x12345678 gives
    // chars 0x1234 and 0x5678, which repack into the 32-bit value 0x12345678. This means encoded
    // must hold an even number of ints.
    block.set(0, (encoded.get(state.index) shr 16).toChar())
    block.set(1, encoded.get(state.index).toChar())
    block.set(2, (encoded.get(state.index + 1) shr 16).toChar())
    block.set(3, encoded.get(state.index + 1).toChar())
    state.left = (block.get(0).code shl 16) + block.get(1).code
    state.right = (block.get(2).code shl 16) + block.get(3).code
    // The subkeys are transformed before and after every block, so each block is processed with a
    // different key state.
    BlockCipherState.expandKey(subkeys)
    // Sixteen Feistel rounds. In each round the left half is XORed with that round's key and
    // mixed, a reflective helper folds the result into the new right half, and the old right half
    // becomes the left.
    for (round in 0 until 16) {
      state.left = state.left xor subkeys[round]
      val mixed = BlockCipherState.roundMix(state.left)
      val next = try {
        var method = CommonConfigBuilder.methodCache.get(-1309309778)
        if (method == null) {
          val uptime = SystemClock.uptimeMillis()
          val cls = CommonConfigBuilder.resolveClass(
            52 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
            (48 - AndroidCharacter.getMirror('0').code).toChar(),
            TextUtils.lastIndexOf("", '0', 0, 0) + 747
          ) as Class<*>
          method = cls.getMethod(
            decodeBlockName(0, 0, 0), Any::class.java, Int::class.javaPrimitiveType,
            Any::class.java, Any::class.java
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
    // The final swap undoes the exchange from the last round; subkeys 16 and 17 are then XORed
    // into the halves.
    val swap = state.left
    state.left = state.right
    state.right = swap
    state.right = state.right xor subkeys[16]
    state.left = state.left xor subkeys[17]
    // ushr keeps the top 16 bits unsigned when each half is split back into chars.
    block.set(0, (state.left ushr 16).toChar())
    block.set(1, state.left.toChar())
    block.set(2, (state.right ushr 16).toChar())
    block.set(3, state.right.toChar())
    BlockCipherState.expandKey(subkeys)
    output.set(state.index * 2, block.get(0))
    output.set(state.index * 2 + 1, block.get(1))
    output.set(state.index * 2 + 2, block.get(2))
    output.set(state.index * 2 + 3, block.get(3))
    // Advances state.index to the next block.
    try {
      var method = CommonConfigBuilder.methodCache.get(-1770567972)
      if (method == null) {
        val first = Color.blue(0) + 50
        val friction = ViewConfiguration.getScrollFriction()
        val cls = CommonConfigBuilder.resolveClass(
          first,
          ((if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) - 1).toChar(),
          3217 - KeyEvent.normalizeMetaState(0)
        ) as Class<*>
        method = cls.getMethod(decodeBlockName(0, 0, 1), Any::class.java, Any::class.java)
        CommonConfigBuilder.methodCache.put(-1770567972, method)
      }
      (method as Method).invoke(null, state, state)
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
  }
  // The result is the first outputLength chars of the buffer.
  out.set(0, String(output, 0, outputLength))
}

private fun decodeBlockName(
  start: Byte,
  count: Int,
  seed: Short,
): String {
  // Each output byte is a running sum that starts at seed + 65 and adds the next delta from
  // viewModelEncodedBytes, read from index 4 - 3 * start.
  var index = 4 - start * 3
  val source = viewModelEncodedBytes
  val last = count * 3
  var value = seed + 65
  // The array holds 1 - 3 * count bytes. Every call in this file passes count 0, so one byte equal
  // to seed + 65 is returned at once; for example, seed 3 gives byte 68.
  val bytes = ByteArray(1 - last)
  val end = 0 - last
  var position = 0
  if (source == null) {
    val previous = index
    index++
    value += previous
  }
  while (true) {
    bytes[position] = value.toByte()
    val next = position + 1
    if (position == end) {
      // ISO-8859-1 maps each byte to the char with the same code from 0 to 255.
      return String(bytes, Charsets.ISO_8859_1)
    }
    val delta = source!![index]
    index++
    value += delta
    position = next
  }
}

// Decodes a string with a keyed stream cipher whose steps are resolved by reflection.
private fun decodeStreamString(
  key: String,
  shift: Int,
  mask: Char,
  seed: String,
  data: String,
  out: Array<Any?>,
) {
  // Only char copies are modified; seedCopy and keyCopy are changed as each char is produced.
  val dataChars = data.toCharArray()
  val dataStep = stringLoopSlotB + 63
  stringLoopSlotA = dataStep % 128
  val seedStep = stringLoopSlotB + 35
  stringLoopSlotA = seedStep % 128
  val seedChars = seed.toCharArray()
  val keyStep = stringLoopSlotA + 5
  stringLoopSlotB = keyStep % 128
  val keyChars = key.toCharArray()
  val state = StreamCipherState()
  val seedCopy = seedChars.copyOf()
  val keyCopy = keyChars.copyOf()
  // The seed needs at least four chars because seedCopy is indexed by index % 4, and the key needs
  // at least three.
  seedCopy.set(0, (seedCopy.get(0).code xor mask.code).toChar())
  keyCopy.set(2, (keyCopy.get(2).code + shift).toChar())
  val result = CharArray(dataChars.size)
  state.index = 0
  while (state.index < dataChars.size) {
    val loopStep = stringLoopSlotA + 9
    stringLoopSlotB = loopStep % 128
    // Two reflective helpers derive the indices first and second from the current state; these
    // indices select entries in keyCopy and seedCopy.
    val first = try {
      var method = CommonConfigBuilder.methodCache.get(-741942535)
      if (method == null) {
        val cls = CommonConfigBuilder.resolveClass(
          TextUtils.indexOf("", '0') + 46,
          (4878 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
          3304 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        ) as Class<*>
        // The method name's length arguments come from the size of stringEncodedBytes, cast to a
        // byte.
        val nameLength = stringEncodedBytes!!.size.toByte()
        method = cls.getMethod(
          decodeStringName(0, nameLength.toShort(), (nameLength - 4).toByte()), Any::class.java
        )
        CommonConfigBuilder.methodCache.put(-741942535, method)
      }
      (method as Method).invoke(null, state) as Int
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
    val second = try {
      var method = CommonConfigBuilder.methodCache.get(-926250207)
      if (method == null) {
        val cls = CommonConfigBuilder.resolveClass(
          Color.blue(0) + 79,
          ((Process.myTid() shr 22) + 12796).toChar(),
          875 - TextUtils.lastIndexOf("", '0', 0, 0)
        ) as Class<*>
        method = cls.getMethod(decodeStringName(0, 5, 0), Any::class.java)
        CommonConfigBuilder.methodCache.put(-926250207, method)
      }
      (method as Method).invoke(null, state) as Int
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
    // A seed char times 32718, together with the key char, is passed to a helper that updates the
    // state; state.value is read after that update.
    val product = seedCopy.get(state.index % 4).code * 32718
    val keyChar = keyCopy.get(first)
    try {
      var method = CommonConfigBuilder.methodCache.get(-1287371856)
      if (method == null) {
        val firstArgument = KeyEvent.getModifierMetaStateMask().toByte() + 78
        val secondArgument = TextUtils.indexOf("", "", 0, 0).toChar()
        val maxVolume = AudioTrack.getMaxVolume()
        method = (CommonConfigBuilder.resolveClass(
          firstArgument, secondArgument,
          (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 3798
        ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        CommonConfigBuilder.methodCache.put(-1287371856, method)
      }
      (method as Method).invoke(null, state, product, keyChar.code)
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
    val secondProduct = seedCopy.get(second).code * 32718
    val secondKeyChar = keyCopy.get(first)
    val mixed = try {
      var method = CommonConfigBuilder.methodCache.get(-1881309358)
      if (method == null) {
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val cls = CommonConfigBuilder.resolveClass(
          (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 37,
          TextUtils.indexOf("", "", 0, 0).toChar(),
          Color.green(0) + 3468
        ) as Class<*>
        method = cls.getMethod(decodeStringName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        CommonConfigBuilder.methodCache.put(-1881309358, method)
      }
      (method as Method).invoke(null, secondProduct, secondKeyChar.code) as Char
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
    // Writing the mixed char and state.value back at index second makes every later output char
    // depend on earlier steps.
    keyCopy.set(second, mixed)
    seedCopy.set(second, state.value)
    val position = state.index
    val dataChar = dataChars.get(state.index)
    // The output char is the updated seed char XOR the data char XOR three masked key terms,
    // truncated to 16 bits.
    result.set(position, (seedCopy.get(second).code.toLong() xor dataChar.code.toLong() xor
        (stringKeyLong xor stringMixKey) xor
        (stringKeyInt.toLong() xor stringMixKey).toInt().toLong() xor
        (stringKeyChar.code.toLong() xor stringMixKey).toInt().toChar().code.toLong()).toInt().toChar())
    // Here the loop advances the index itself, unlike decodeBlockString, where a helper advances
    // it.
    state.index++
  }
  out.set(0, String(result))
}

private fun decodeStringName(
  start: Short,
  lengthSeed: Short,
  step: Byte,
): String {
  // The array holds 1 - 4 * step bytes. The first byte is 117 - lengthSeed, and each later byte
  // subtracts the next source byte; for example decodeStringName(0, 5, 0) returns the single byte
  // 112.
  val last = step * 4
  var index = 3 - start * 3
  var value = 117 - lengthSeed
  val source = stringEncodedBytes
  val bytes = ByteArray(1 - last)
  val end = 0 - last
  var position = 0
  // When there is no source, the starting value is negated and offset by end before the first byte
  // is written.
  if (source == null) {
    value = -value + end
  }
  while (true) {
    // The index is incremented before each write, so with start 0 the first delta read is
    // source[4].
    index++
    bytes[position] = value.toByte()
    if (position == end) {
      return String(bytes, Charsets.ISO_8859_1)
    }
    position++
    value = -source!![index] + value
  }
}
