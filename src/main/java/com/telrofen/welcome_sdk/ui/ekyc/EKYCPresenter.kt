/*
 * Runs the eKYC check for a submitted form and reports the outcome to the view, to analytics
 * events and to the SDK's eKYC result bus. processEkycForm shows loading, runs the repository call
 * on an IO thread, keeps only the check list, and hands control on the main thread to
 * onEkycSuccess or onEkycError. A connectivity failure offers a retry that resends the same form.
 * All subscriptions share one CompositeDisposable, which onDestroy clears. The companion builds
 * log text at run time by passing stored character tables through methods looked up by reflection
 * and cached in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.ui.ekyc

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.StringDecodeCursor
import com.telrofen.welcome_sdk.StringDecodeIndex
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.EKYCResultCheck
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.EKYCResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.lang.reflect.Method

class EKYCPresenter(
  private val view: EKYCContract.View,
  private val repo: IncodeWelcomeRepository
) : BaseModulePresenter(view), EKYCContract.Presenter {

  /**
   * Holds every in-flight eKYC request so onDestroy can drop it; each retry adds another
   * subscription here.
   */
  private val compositeDisposable = CompositeDisposable()

  override fun processEkycForm(ekycForm: EKYCForm) {
    // Loading is shown before subscribing; the result or no-network screens replace it from the
    // callbacks.
    view.showLoading()

    // Network work runs on the IO scheduler, but map and both callbacks follow observeOn, so the
    // view is touched only on the main thread.
    compositeDisposable.add(repo.processEKYCChecks(ekycForm)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map {
        // Only the check list reaches onEkycSuccess; the other response fields stop here.
        it.kycList
      }
      .subscribe({
        onEkycSuccess(it)
      }, {
        // The form is passed along so a retry can resend it unchanged.
        onEkycError(it, ekycForm)
      }))
  }

  private fun onEkycSuccess(list: List<EKYCResultCheck>) {
    // The analytics event goes out before the view switches to the success result and before the
    // bus is notified.
    EventUtils.sendScreenOpened(repo, ScreenName.EKYC_SUCCEEDED, Modules.EXTERNAL_VERIFICATION)
    view.showResult(true)
    // Packed position type and group position are both 0 for group 0, and Color.alpha(0) is 0, so
    // 34 characters are decoded from offset 0; intern returns the pooled copy of the text.
    Timber.d(
      decodeSuccessMessage(
        ExpandableListView.getPackedPositionType(0L).toChar(),
        Color.alpha(0),
        34 - java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0))
      ).intern()
    )
    publishResult(IncodeWelcome.getInstance().getEkycBus(), EKYCResult(ResultCode.SUCCESS))
  }

  private fun onEkycError(throwable: Throwable, ekycForm: EKYCForm) {
    // The throwable is logged with text from decodeErrorMessage, which gets only the byte input;
    // the offset is 128 less the sign of the global action key timeout, so 127 when that timeout
    // is positive.
    Timber.e(
      throwable,
      decodeErrorMessage(
        null,
        null,
        "",
        128 - java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())
      ).intern()
    )
    // A connectivity failure sends no failed-screen event and publishes nothing; the retry lambda
    // calls processEkycForm again, which shows loading and starts a new request.
    if (throwable is NoConnectivityException) {
      view.showNoNetworkMessage { processEkycForm(ekycForm) }
    } else {
      EventUtils.sendScreenOpened(repo, ScreenName.EKYC_FAILED, Modules.EXTERNAL_VERIFICATION)
      view.showResult(false)
      // The throwable travels inside the result to bus subscribers.
      publishResult(IncodeWelcome.getInstance().getEkycBus(), EKYCResult(ResultCode.SUCCESS, throwable))
    }
  }

  override fun onDestroy() {
    // clear disposes current subscriptions but leaves the container usable, so a later
    // processEkycForm still subscribes.
    compositeDisposable.clear()
  }

  companion object {
    // Encoded log messages; they are decoded at runtime through methods resolved by CommonConfigBuilder
    private val SUCCESS_NAME_BYTES: ByteArray? = byteArrayOf()
    private val SUCCESS_MESSAGE_CHARS = CharArray(0)
    /**
     * Passed unchanged to the mix method for every character, next to the slot index and seed.
     */
    private const val SUCCESS_MESSAGE_KEY = -4341741517748379314L

    private val ERROR_NAME_BYTES: ByteArray? = byteArrayOf()
    private val ERROR_MESSAGE_CHARS = CharArray(0)
    /**
     * Not used as is: the reflected keySource method turns it into the Int subtracted from each
     * table entry.
     */
    private const val ERROR_MESSAGE_KEY = 1317680214
    /**
     * Chooses the input that decodeErrorMessage reads: bytes are checked first, then chars, then
     * the int codes.
     */
    private val ERROR_USES_BYTES = true
    private val ERROR_USES_CHARS = true

    /**
     * Works in two passes over length chars of SUCCESS_MESSAGE_CHARS from offset: the first turns
     * each char into a Long through reflected unmask and mix methods, the second narrows each Long
     * to a Char. Neither loop increments its counter; the reflected step method, given the index
     * object twice, moves it.
     */
    private fun decodeSuccessMessage(seed: Char, offset: Int, length: Int): String {
      val index = StringDecodeIndex()
      val decoded = LongArray(length)
      try {
        index.position = 0
        while (index.position < length) {
          // slot is taken before the reflective calls, so each result lands where its char was
          // read.
          val slot = index.position
          val encoded = SUCCESS_MESSAGE_CHARS[offset + index.position]
          // Each reflected method is looked up once per cache key and reused; resolveClass gets
          // three values computed from platform calls, and the name comes from
          // decodeSuccessMethodName.
          var unmask = CommonConfigBuilder.methodCache[276083759]
          if (unmask == null) {
            val owner = CommonConfigBuilder.resolveClass(
              (ViewConfiguration.getScrollDefaultDelay() shr 16) + 48,
              (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
              (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2532
            ) as Class<*>
            unmask = owner.getMethod(decodeSuccessMethodName(0, 0, -1), Int::class.java)
            CommonConfigBuilder.methodCache[276083759] = unmask
          }
          // A null receiver means the looked-up method is static; its Int argument is the char
          // code.
          val unmasked = (unmask as Method).invoke(null, encoded.code) as Long

          var mix = CommonConfigBuilder.methodCache[-408333954]
          if (mix == null) {
            val repeatTimeout = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 50
            val doubleTap = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val owner = CommonConfigBuilder.resolveClass(
              repeatTimeout,
              doubleTap,
              (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 3216
            ) as Class<*>
            mix = owner.getMethod(
              decodeSuccessMethodName(0, 2, -1),
              Long::class.java, Long::class.java, Long::class.java, Int::class.java
            )
            CommonConfigBuilder.methodCache[-408333954] = mix
          }
          decoded[slot] = (mix as Method).invoke(
            null, unmasked, index.position.toLong(), SUCCESS_MESSAGE_KEY, seed.code
          ) as Long

          // Without this call moving index.position, the loop would never end.
          var step = CommonConfigBuilder.methodCache[-889968282]
          if (step == null) {
            val owner = CommonConfigBuilder.resolveClass(
              Process.getGidForName("") + 40,
              (17520 - View.getDefaultSize(0, 0)).toChar(),
              java.lang.Long.signum(SystemClock.uptimeMillis()) + 1992
            ) as Class<*>
            step = owner.getMethod(decodeSuccessMethodName(0, 3, -1), Any::class.java, Any::class.java)
            CommonConfigBuilder.methodCache[-889968282] = step
          }
          (step as Method).invoke(null, index, index)
        }

        // Second pass keeps only the low 16 bits of each Long as a char.
        val chars = CharArray(length)
        index.position = 0
        while (index.position < length) {
          chars[index.position] = decoded[index.position].toInt().toChar()
          // Same cache key as the first loop, so the lookup is normally skipped; the fallback
          // builds the owner from other platform expressions.
          var step = CommonConfigBuilder.methodCache[-889968282]
          if (step == null) {
            val owner = CommonConfigBuilder.resolveClass(
              java.lang.Long.signum(SystemClock.elapsedRealtimeNanos()) + 38,
              (17520 - Color.argb(0, 0, 0, 0)).toChar(),
              1993 - Color.green(0)
            ) as Class<*>
            step = owner.getMethod(decodeSuccessMethodName(0, 3, -1), Any::class.java, Any::class.java)
            CommonConfigBuilder.methodCache[-889968282] = step
          }
          (step as Method).invoke(null, index, index)
        }
        return String(chars)
      } catch (e: Throwable) {
        // Reflection wraps errors thrown by the invoked method; rethrowing the cause surfaces the
        // original error, and an error with no cause is rethrown as is.
        throw e.cause ?: e
      }
    }

    // Builds the name of a reflectively resolved method from SUCCESS_NAME_BYTES
    private fun decodeSuccessMethodName(count: Int, base: Int, start: Int): String {
      // Callers pass count 0, so size is 1 and the loop writes the single byte base + 97 and
      // returns before any table byte is read.
      val size = count * 3 + 1
      var current = base + 97
      val source = SUCCESS_NAME_BYTES
      var position = start + 4
      val out = ByteArray(size)
      // With a null table the starting value becomes position minus size.
      if (source == null) {
        current = -size + position
      }
      var written = 0
      while (true) {
        // toByte keeps the low 8 bits, and ISO-8859-1 maps each byte to one char.
        out[written++] = current.toByte()
        if (written == size) {
          return String(out, Charsets.ISO_8859_1)
        }
        // Each later byte is the previous value minus the next table byte.
        position++
        current = -source!![position] + current
      }
    }

    /**
     * First every char of ERROR_MESSAGE_CHARS is passed through a reflected unmask method and a
     * key is derived from ERROR_MESSAGE_KEY; then the chosen input is read back to front, each
     * element, shifted by offset, indexes the table, and key is subtracted from the entry found.
     */
    private fun decodeErrorMessage(chars: String?, codes: IntArray?, bytes: String?, offset: Int): String {
      val byteData = bytes?.toByteArray(charset(""))
      val charData = chars?.toCharArray()
      val cursor = StringDecodeCursor()
      var table = ERROR_MESSAGE_CHARS
      try {
        val unmaskedTable = CharArray(table.size)
        for (i in table.indices) {
          var unmask = CommonConfigBuilder.methodCache[74796453]
          if (unmask == null) {
            val owner = CommonConfigBuilder.resolveClass(
              (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 41,
              Drawable.resolveOpacity(0, 0).toChar(),
              3610 - KeyEvent.getModifierMetaStateMask().toByte()
            ) as Class<*>
            unmask = owner.getMethod(decodeErrorMethodName(0, 1, 0), Int::class.java)
            CommonConfigBuilder.methodCache[74796453] = unmask
          }
          unmaskedTable[i] = (unmask as Method).invoke(null, table[i].code) as Char
        }
        // Later lookups must see unmasked entries, so the table is swapped here.
        table = unmaskedTable

        var keySource = CommonConfigBuilder.methodCache[1504177578]
        if (keySource == null) {
          val owner = CommonConfigBuilder.resolveClass(
            66 - TextUtils.indexOf("", '0'),
            TextUtils.indexOf("", "", 0).toChar(),
            1926 - View.getDefaultSize(0, 0)
          ) as Class<*>
          keySource = owner.getMethod(decodeErrorMethodName(0, 2, 0), Int::class.java)
          CommonConfigBuilder.methodCache[1504177578] = keySource
        }
        val key = (keySource as Method).invoke(null, ERROR_MESSAGE_KEY) as Int

        if (ERROR_USES_BYTES) {
          // The byte branch requires bytes to be non-null.
          cursor.length = byteData!!.size
          val out = CharArray(cursor.length)
          cursor.position = 0
          while (cursor.position < cursor.length) {
            // Position 0 takes the last byte; bytes are signed and offset is added, so a byte of
            // -5 with offset 127 reads table entry 122.
            out[cursor.position] =
              (table[byteData[cursor.length - 1 - cursor.position] + offset].code - key).toChar()
            var step = CommonConfigBuilder.methodCache[-1362111163]
            if (step == null) {
              val complexValue = TypedValue.complexToFloat(0)
              val owner = CommonConfigBuilder.resolveClass(
                Color.rgb(0, 0, 0) + 16777250,
                (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1).toChar(),
                2646 - Color.green(0)
              ) as Class<*>
              step = owner.getMethod(decodeErrorMethodName(0, 0, 0), Any::class.java, Any::class.java)
              CommonConfigBuilder.methodCache[-1362111163] = step
            }
            (step as Method).invoke(null, cursor, cursor)
          }
          return String(out)
        }

        if (ERROR_USES_CHARS) {
          cursor.length = charData!!.size
          val out = CharArray(cursor.length)
          cursor.position = 0
          while (cursor.position < cursor.length) {
            // Char input has offset subtracted rather than added.
            out[cursor.position] =
              (table[charData[cursor.length - 1 - cursor.position].code - offset].code - key).toChar()
            var step = CommonConfigBuilder.methodCache[-1362111163]
            if (step == null) {
              val owner = CommonConfigBuilder.resolveClass(
                34 - Gravity.getAbsoluteGravity(0, 0),
                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 2646
              ) as Class<*>
              step = owner.getMethod(decodeErrorMethodName(0, 0, 0), Any::class.java, Any::class.java)
              CommonConfigBuilder.methodCache[-1362111163] = step
            }
            (step as Method).invoke(null, cursor, cursor)
          }
          return String(out)
        }

        // Code input advances its own cursor instead of calling the reflected step method.
        cursor.length = codes!!.size
        val out = CharArray(cursor.length)
        cursor.position = 0
        while (cursor.position < cursor.length) {
          out[cursor.position] =
            (table[codes[cursor.length - 1 - cursor.position] - offset].code - key).toChar()
          cursor.position++
        }
        return String(out)
      } catch (e: Throwable) {
        // Unwraps reflection errors as in decodeSuccessMessage.
        throw e.cause ?: e
      }
    }

    // Builds the name of a reflectively resolved method from ERROR_NAME_BYTES
    private fun decodeErrorMethodName(count: Int, shift: Int, start: Int): String {
      // Callers pass count 0, so the single byte 121 - shift is returned.
      var current = 121 - shift
      var position = start * 2 + 4
      val source = ERROR_NAME_BYTES
      val size = count * 2 + 1
      val out = ByteArray(size)
      // With a null table the position moves one ahead and the start value drops by size.
      if (source == null) {
        position++
        current = -size + current
      }
      var written = 0
      while (true) {
        out[written++] = current.toByte()
        if (written == size) {
          return String(out, Charsets.ISO_8859_1)
        }
        // The table byte is subtracted before position advances, the reverse order of
        // decodeSuccessMethodName.
        current = -source!![position] + current
        position++
      }
    }
  }
}
