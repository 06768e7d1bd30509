/*
 * Handles the background work and activity results of a document-scanning screen. It writes a
 * rounded document image to disk as a PNG on an IO thread, and lets a caller block until that
 * write finishes. It also turns a review screen's result into either a continue callback or a
 * rescan of the current phase. One CountDownLatch links saveRoundedImage and
 * waitUntilRoundedImageSaved: the save counts it down on success, and the wait clears it so the
 * next save starts with a fresh latch. Log texts and the result extra key are built at run time by
 * decodeString, which calls helper methods found by reflection and cached in
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.StringDecodeState;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.camera.review_photo.ReviewPhotoResult;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ValidationPresenter implements ValidationContract.Presenter {

  private final ValidationContract.View view;
  /**
   * Holds the save subscriptions so that onDestroy can dispose of them together.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  /**
   * This latch has a count of one and is shared between a pending save and a waiter. A null value
   * means no save or wait is in progress, so the next ensureLatch call creates a new latch.
   */
  private CountDownLatch latch;
  private Object lock = new Object();

  public ValidationPresenter(ValidationContract.View view) {
    this.view = view;
  }

  /**
   * Creates the latch only when none exists. The second null check inside the lock keeps two
   * threads that both saw null from each creating their own latch and then counting down or
   * waiting on different objects.
   */
  private void ensureLatch() {
    if (latch == null) {
      synchronized (lock) {
        if (latch == null)
          latch = new CountDownLatch(1);
      }
    }
  }

  /**
   * The latch is created before the work is subscribed, so a waitUntilRoundedImageSaved call made
   * right after this one waits on the latch that this save will release.
   */
  @Override
  public void saveRoundedImage(File outputDir, DocumentType documentType, Bitmap bitmap) {
    ensureLatch();
    disposables.add(Completable.fromAction(() -> BitmapUtils.saveBitmapToFile(bitmap, outputDir, documentType.getRoundedImageFilename(), 100, Bitmap.CompressFormat.PNG))
        .subscribeOn(Schedulers.io())
        .subscribe(() -> {
          // The field is copied to a local first because the waiting thread may set latch to null
          // at the same time. The null check then keeps the countdown from failing on a cleared
          // field.
          CountDownLatch currentLatch = latch;
          if (currentLatch != null) {
            currentLatch.countDown();
          }
          // These platform values become the arguments of decodeString, which puts the success log
          // text into message[0].
          long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
          long cpuTime = android.os.Process.getElapsedCpuTime();
          Object[] message = new Object[1];
          decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) - 356881824,
              (byte) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
              (short) (84 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
              (android.os.Process.myPid() >> 22) - 91,
              -1061069685 - (android.os.Process.myTid() >> 22),
              message);
          Timber.d(((String) message[0]).intern());
        }, e -> {
          Object[] message = new Object[1];
          decodeString(-356881872 - (ViewConfiguration.getLongPressTimeout() >> 16),
              (byte) TextUtils.getCapsMode("", 0, 0),
              (short) (View.MeasureSpec.getMode(0) + 96),
              -91 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
              -1061069713 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
              message);
          Timber.e(e, ((String) message[0]).intern());
        }));
  }

  /**
   * If the save has already finished, await returns at once. If no save was started, ensureLatch
   * creates a new latch and the call blocks for up to ten seconds unless a save releases it in
   * that time.
   */
  @Override
  public void waitUntilRoundedImageSaved() {
    ensureLatch();
    try {
      // The boolean result is ignored, so a timeout returns in the same way as a completed save.
      latch.await(10, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Timber.e(e);
      // The latch is cleared on interruption as well as on a normal return, so the next save or
      // wait always begins with a new latch.
      latch = null;
      return;
    }
    latch = null;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only this request code with RESULT_OK and a non-null Intent is handled. Any other result is
    // ignored without a callback.
    if (requestCode == 18087) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] extraKey = new Object[1];
        decodeString(-356881837 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
            (byte) (-1 - TextUtils.indexOf("", '0')),
            (short) (android.os.Process.getGidForName("") + 107),
            -91 - (android.os.Process.myPid() >> 22),
            Gravity.getAbsoluteGravity(0, 0) - 1061069735,
            extraKey);
        // The extra key is built by decodeString just before the lookup. Its serialized value
        // chooses between continuing and rescanning.
        switch ((ReviewPhotoResult) data.getSerializableExtra(((String) extraKey[0]).intern())) {
          case CONTINUE:
            view.onReviewContinueClicked();
            break;
          // A retry restarts the scan that matches the view's current phase. A phase that is not
          // listed here causes no action.
          case RETRY:
            switch (view.getValidationPhase()) {
              case SCAN_ID_FRONT:
                view.scanAgainFront();
                break;
              case SCAN_ID_BACK:
                view.scanAgainBack();
                break;
              case SCAN_PASSPORT:
                view.scanAgainPassport();
                break;
              case SCAN_DOCUMENT:
                view.scanAgainDocument();
                break;
            }
            break;
        }
      }
    }
  }

  /**
   * Disposing of the subscriptions means the callbacks of a save that is still pending are not
   * delivered, so its latch is not counted down.
   */
  @Override
  public void onDestroy() {
    disposables.clear();
  }

  static {
    // The field declarations below have no initializers, so the values set here stay in place
    // after class loading.
    initNameKey();
    tableOffset = -544744498;
    lengthKey = -524715981;
    charKey = -167973254;
    encodedBytes = new byte[]{};
  }

  static void initNameKey() {
    nameKey = new byte[]{};
    nameSeed = 11;
  }

  private static byte[] nameKey;
  private static int nameSeed;
  private static short[] encodedChars;
  private static byte[] encodedBytes;
  private static int tableOffset;
  private static int lengthKey;
  private static int charKey;

  // Decodes an obfuscated string into out[0]; the helper methods it needs are resolved by reflection and cached.
  private static void decodeString(int seed, byte xorKey, short addKey, int lengthSeed, int offset, Object[] out) {
    // The method first gets a length from a reflected helper. If that length is -1, the length is
    // instead read from encodedBytes. The first character then comes from a second helper through
    // state, and the rest are produced one at a time from the previous character. A length of zero
    // or less leaves the builder empty, so out[0] is the empty string.
    StringDecodeState state = new StringDecodeState();
    StringBuilder builder = new StringBuilder();
    int length;
    try {
      // Each reflected Method is looked up once and then kept under a fixed int key. Later calls
      // skip the class resolution and the name building.
      Object method = CommonConfigBuilder.methodCache.get(-1293342587);
      if (method == null) {
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Class<?> helperClass = (Class<?>) CommonConfigBuilder.resolveClass(39 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
            (char) (TextUtils.indexOf("", "") + 17520), 1993 - (KeyEvent.getMaxKeyCode() >> 16));
        byte keyByte = nameKey[1];
        method = helperClass.getMethod(methodName(keyByte, keyByte, keyByte), int.class, int.class);
        CommonConfigBuilder.methodCache.put(-1293342587, method);
      }
      length = (Integer) ((Method) method).invoke(null, lengthSeed, lengthKey);
    } catch (Throwable thrown) {
      throw rethrowCause(thrown);
    }

    // This flag also adds one to the start index computed below.
    int lengthFromTable = length == -1 ? 1 : 0;
    if (lengthFromTable != 0) {
      byte[] table = encodedBytes;
      if (table != null) {
        byte[] decoded = new byte[table.length];
        for (int i = 0; i < table.length; i++) {
          byte value;
          try {
            Object method = CommonConfigBuilder.methodCache.get(-987807742);
            if (method == null) {
              int classId = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 79;
              float zero = PointF.length(0.0F, 0.0F);
              Class<?> helperClass = (Class<?>) CommonConfigBuilder.resolveClass(classId,
                  (char) (11005 - (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1)),
                  (ViewConfiguration.getScrollBarSize() >> 8) + 1579);
              byte keyByte = nameKey[1];
              method = helperClass.getMethod(methodName((byte) 55, keyByte, keyByte), int.class);
              CommonConfigBuilder.methodCache.put(-987807742, method);
            }
            value = (Byte) ((Method) method).invoke(null, (int) table[i]);
          } catch (Throwable thrown) {
            throw rethrowCause(thrown);
          }
          decoded[i] = value;
        }
        table = decoded;
      }
      if (table != null) {
        int tableIndex;
        try {
          Object method = CommonConfigBuilder.methodCache.get(-1293342587);
          if (method == null) {
            int classId = 39 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            char classKey = (char) (17520 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Class<?> helperClass = (Class<?>) CommonConfigBuilder.resolveClass(classId, classKey,
                1993 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
            byte keyByte = nameKey[1];
            method = helperClass.getMethod(methodName(keyByte, keyByte, keyByte), int.class, int.class);
            CommonConfigBuilder.methodCache.put(-1293342587, method);
          }
          tableIndex = (Integer) ((Method) method).invoke(null, offset, tableOffset);
        } catch (Throwable thrown) {
          throw rethrowCause(thrown);
        }
        int value = (byte) (int) (encodedBytes[tableIndex] ^ 0x8c09094e0b97869L)
            + (int) (lengthKey ^ 0x8c09094e0b97869L);
        length = (byte) value;
      } else {
        length = (short) ((short) (int) (encodedChars[offset + (int) (tableOffset ^ 0x8c09094e0b97869L)] ^ 0x8c09094e0b97869L)
            + (int) (lengthKey ^ 0x8c09094e0b97869L));
      }
    }

    if (length > 0) {
      // Characters are read backwards from this index, because each read in the loop decrements
      // state.index.
      state.index = offset + length - 2 + (int) (tableOffset ^ 0x8c09094e0b97869L) + lengthFromTable;
      Object result;
      try {
        Object method = CommonConfigBuilder.methodCache.get(1823500468);
        if (method == null) {
          Class<?> helperClass = (Class<?>) CommonConfigBuilder.resolveClass(Color.green(0) + 32,
              (char) (TextUtils.indexOf("", '0', 0) + 1), 2157 - (android.os.Process.myPid() >> 22));
          byte[] key = nameKey;
          byte keyByte = key[1];
          method = helperClass.getMethod(methodName((byte) key.length, keyByte, keyByte),
              Object.class, int.class, int.class, Object.class);
          CommonConfigBuilder.methodCache.put(1823500468, method);
        }
        // The helper receives the builder and returns it. It also sets state.currentChar, which is
        // appended as the first character.
        result = ((Method) method).invoke(null, state, seed, charKey, builder);
      } catch (Throwable thrown) {
        throw rethrowCause(thrown);
      }
      ((StringBuilder) result).append(state.currentChar);
      state.previousChar = state.currentChar;

      byte[] table = encodedBytes;
      if (table != null) {
        byte[] decoded = new byte[table.length];
        for (int i = 0; i < table.length; i++) {
          decoded[i] = (byte) (int) (table[i] ^ 0x8c09094e0b97869L);
        }
        table = decoded;
      }
      int useBytes = table != null ? 1 : 0;

      // The count starts at one because the first character has already been appended. The loop
      // therefore adds length minus one more characters.
      state.count = 1;
      while (state.count < length) {
        if (useBytes != 0) {
          byte encoded = (byte) (int) (encodedBytes[state.index--] ^ 0x8c09094e0b97869L);
          // Each character is the previous character plus ((encoded + addKey) ^ xorKey). For
          // example, with a previous character 'A' (65), encoded plus addKey equal to 3 and xorKey
          // equal to 1, the result is 65 + 2 = 67, which is 'C'.
          state.currentChar = (char) (state.previousChar + ((byte) (encoded + addKey) ^ xorKey));
        } else {
          short encoded = (short) (int) (encodedChars[state.index--] ^ 0x8c09094e0b97869L);
          state.currentChar = (char) (state.previousChar + ((short) (encoded + addKey) ^ xorKey));
        }
        builder.append(state.currentChar);
        state.previousChar = state.currentChar;
        state.count++;
      }
    }
    out[0] = builder.toString();
  }

  // Builds a helper method name from nameKey.
  private static String methodName(int start, byte offset, byte size) {
    // The name has 1 - size*3 characters. It starts at code start + 67, and each later code adds
    // the next nameKey byte, beginning at position 4 - offset*3. For example, start 0 and size 0
    // give the one-character name "C".
    int value = start + 67;
    int position = 4 - offset * 3;
    byte[] key = nameKey;
    int length = 1 - size * 3;
    byte[] chars = new byte[length];
    int index;
    if (key == null) {
      value += length;
      position++;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      chars[index] = (byte) value;
      if (next == length) {
        // The String(byte[], int) constructor used here sets each char's high byte to 0, so each
        // byte becomes one character with code (byte & 0xff).
        return new String(chars, 0);
      }
      value += key[position];
      position++;
      index = next;
    }
  }

  // Rethrows the cause of a failed reflective call, or the failure itself.
  private static RuntimeException rethrowCause(Throwable thrown) {
    // Method.invoke wraps an exception from the target in InvocationTargetException. Unwrapping
    // the cause makes the helper's own exception propagate.
    Throwable cause = thrown.getCause();
    if (cause != null) {
      throw sneakyThrow(cause);
    }
    throw sneakyThrow(thrown);
  }

  /**
   * Type erasure turns the cast to T into no check, so checked exceptions can be thrown without
   * being declared. The RuntimeException return type lets callers write "throw rethrowCause(...)",
   * so the compiler treats that path as ending there.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
