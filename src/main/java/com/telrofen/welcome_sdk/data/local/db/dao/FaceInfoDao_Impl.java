/*
 * Stores, lists and deletes FaceInfo rows through Room, wrapping each database operation in a
 * deferred RxJava Completable or Maybe that does nothing until it is subscribed. Writes go through
 * an insertion adapter and two shared delete statements built once in the constructor over one
 * RoomDatabase; reads run a pooled RoomSQLiteQuery and turn each cursor row into a FaceInfo. The
 * SQL text and the column names are not written as literals: static routines in this class and its
 * anonymous inner classes rebuild them at run time from key tables, seed values and helper methods
 * looked up by reflection through CommonConfigBuilder and cached in its methodCache. Most methods
 * also step static counters kept modulo 128, and their parity chooses between code paths.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.BlockCipherState;
import com.telrofen.welcome_sdk.ByteCipherState;
import com.telrofen.welcome_sdk.CharCipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.PairCipherState;
import com.telrofen.welcome_sdk.data.local.FaceInfo;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FaceInfoDao_Impl implements FaceInfoDao {
  /**
   * Key bytes read by decryptName; initStringKey replaces the null initial value with a new array
   * during class initialization, so decryptName's null-key branch only matters if it runs before
   * that.
   */
  private static byte[] stringKeyBytes = null;

  private static int stringKeyOffset = 0;

  /**
   * seedCounter and seedCounterNext are rewritten by buildString, while stateIndex and stateFlag
   * are rewritten by the DAO methods; each update adds a constant and reduces modulo 128, so the
   * values stay in 0..127, for example stateIndex 0 plus 59 gives stateFlag 59.
   */
  private static int seedCounter;

  private static int seedCounterNext;

  private static int stateIndex;

  private static int stateFlag;

  /**
   * Round-key table for buildString; each entry is passed through a reflective int helper before
   * use, and the block loop reads indexes 0 to 17 of the result, so it needs at least 18 entries.
   */
  private static int[] blockKeys;

  /**
   * Database that every operation here runs its transactions and queries on.
   */
  final RoomDatabase __db;

  /**
   * Room compiles the statement text returned by its createQuery and calls bind for each entity
   * passed to insert.
   */
  final EntityInsertionAdapter<FaceInfo> __insertionAdapterOfFaceInfo;

  /**
   * acquire hands out one reusable compiled statement; each user must call release after running
   * it so that later acquires can reuse it.
   */
  final SharedSQLiteStatement __preparedStmtOfRemoveFaceInfo;

  final SharedSQLiteStatement __preparedStmtOfDeleteFaceInfos;

  /**
   * Only builds the statement holders; Room calls each holder's createQuery when it compiles the
   * statement, not during construction.
   */
  public FaceInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaceInfo = new EntityInsertionAdapter<FaceInfo>(__db) {
      private static byte[] adapterNameBytes = null;
      private static int adapterNameOffset = 0;
      // Fallback key table that decryptString reads when keyBytes is null; it is read with an
      // index built from indexSeed and offsetKey.
      private static short[] keyShorts;
      private static int adapterSeed;
      private static int adapterSeedNext;
      private static int bindIndex;
      private static int bindFlag;
      // offsetKey, lengthKey and charKey are passed to the reflective helpers or mixed into table
      // indexes inside decryptString, so changing any of them changes every string that
      // decryptString builds.
      private static int offsetKey;
      private static int lengthKey;
      private static int charKey;
      private static byte[] keyBytes;

      static {
        // Runs first so adapterNameBytes is set before decryptKey can read it while a helper
        // method name is being built.
        initAdapterKey();
        adapterSeed = 0;
        adapterSeedNext = 1;
        bindIndex = 0;
        bindFlag = 1;
        offsetKey = -2144278394;
        lengthKey = 160163649;
        charKey = 461155909;
        keyBytes = new byte[]{};
      }

      // Room calls this once for each entity before it runs the compiled insert; bindFaceInfo does
      // the binding, and the counter steps before and after it rewrite bindIndex and bindFlag.
      @Override
      public void bind(SupportSQLiteStatement stmt, FaceInfo value) {
        int step = bindFlag + 33;
        bindIndex = step % 128;
        int parity = step % 2;
        bindFaceInfo(stmt, value);
        if (parity != 0) {
          throw null;
        }
        step = bindIndex + 31;
        bindFlag = step % 128;
        parity = step % 2;
      }

      // Builds the insert SQL that Room compiles for this adapter. The parity of bindIndex + 13
      // picks the branch, for example 0 + 13 = 13 is odd and takes the else branch. Each branch
      // computes five seeds from constant offsets and framework calls on fixed inputs and passes
      // them to decryptString, which leaves the text in out[0].
      @Override
      public String createQuery() {
        int step = bindIndex + 13;
        bindFlag = step % 128;
        Object query;
        if (step % 2 == 0) {
          int charSeed = 70920781 << AndroidCharacter.getMirror('h');
          float scrollFriction = ViewConfiguration.getScrollFriction();
          byte mask = (byte) ((scrollFriction > 1.0F ? 1 : scrollFriction == 1.0F ? 0 : -1) * -1);
          short addend = (short) (105 >> ExpandableListView.getPackedPositionChild(0L));
          int lengthSeed = TextUtils.lastIndexOf("", '~', 0, 0) * 382558556;
          int indexSeed = -1619628271 / ExpandableListView.getPackedPositionType(1L);
          Object[] out = new Object[1];
          decryptString(charSeed, mask, addend, lengthSeed, indexSeed, out);
          query = out[0];
        } else {
          int charSeed = 70920781 - AndroidCharacter.getMirror('0');
          float scrollFriction = ViewConfiguration.getScrollFriction();
          byte mask = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
          short addend = (short) (-92 - ExpandableListView.getPackedPositionChild(0L));
          int lengthSeed = TextUtils.lastIndexOf("", '0', 0, 0) + 382558556;
          int indexSeed = ExpandableListView.getPackedPositionType(0L) - 1619628271;
          Object[] out = new Object[1];
          decryptString(charSeed, mask, addend, lengthSeed, indexSeed, out);
          query = out[0];
        }
        // Interned so that every compile of this adapter's statement shares one String instance.
        String sql = ((String) query).intern();
        step = bindFlag + 39;
        bindIndex = step % 128;
        int parity = step % 2;
        return sql;
      }

      // Binds positions 1 to 4 in the order id, templateId, faceTemplate, customerUUID, which must
      // match the order of the placeholders in createQuery's text. The id is always bound as a
      // long; each string column gets an explicit bindNull when its getter returns null, so SQL
      // NULL is stored for it.
      private static void bindFaceInfo(SupportSQLiteStatement statement, FaceInfo value) {
        statement.bindLong(1, value.getFaceInfoId());
        if (value.getTemplateId() == null) {
          int step = bindIndex + 41;
          bindFlag = step % 128;
          int parity = step % 2;
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTemplateId());
          int step = bindIndex + 45;
          bindFlag = step % 128;
          int parity = step % 2;
        }
        if (value.getFaceTemplate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFaceTemplate());
        }
        if (value.getCustomerUUID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCustomerUUID());
        }
      }

      // Decodes an obfuscated string from the key tables, using reflectively loaded helpers.
      private static void decryptString(int charSeed, byte mask, short addend, int lengthSeed, int indexSeed,
          Object[] out) {
        // The method works in three steps: get the number of chars to produce, get the first char
        // from a helper, then build each later char from the key tables. The count comes from a
        // reflective two-int helper given lengthSeed and lengthKey; if it returns -1, the count is
        // read from the key tables instead and fromKey becomes 1.
        ByteCipherState state = new ByteCipherState();
        StringBuilder sb = new StringBuilder();
        int lengthKeyValue = lengthKey;
        Throwable failure;
        decode: {
          int count;
          try {
            Object[] args = new Object[2];
            args[1] = lengthKeyValue;
            args[0] = lengthSeed;
            // Each helper is looked up once under a fixed int key in
            // CommonConfigBuilder.methodCache and reused afterwards, so the class loading and name
            // building below run only on the first miss.
            Object method = CommonConfigBuilder.methodCache.get(-1293342587);
            if (method == null) {
              Class loaded = (Class) CommonConfigBuilder.loadClass(39 - View.getDefaultSize(0, 0),
                  (char) (Drawable.resolveOpacity(0, 0) + 17520), Color.green(0) + 1993);
              byte seed = (byte) 0;
              byte shift = (byte) (seed - 1);
              method = loaded.getMethod(decryptKey(seed, shift, (byte) (shift + 1)), int.class, int.class);
              CommonConfigBuilder.methodCache.put(-1293342587, method);
            }
            count = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decode;
          }
          int fromKey;
          if (count == -1) {
            fromKey = 1;
          } else {
            fromKey = 0;
          }
          // (fromKey ^ 1) == 0 holds only when fromKey is 1, that is, when the helper returned -1
          // and the count must come from the tables.
          if ((fromKey ^ 1) == 0) {
            // Every byte of keyBytes is passed through a reflective byte helper into a new array,
            // so the static table itself is never changed; bytes is then used only to test for
            // null before reading.
            byte[] bytes = keyBytes;
            if (bytes != null) {
              int length = bytes.length;
              byte[] transformed = new byte[length];
              int index = 0;
              while (index < length) {
                int step = adapterSeedNext + 119;
                adapterSeed = step % 128;
                if (step % 2 != 0) {
                  byte original = bytes[index];
                  byte result;
                  try {
                    Object[] args = {(int) original};
                    Object method = CommonConfigBuilder.methodCache.get(-987807742);
                    if (method == null) {
                      Class loaded = (Class) CommonConfigBuilder.loadClass(78
                          - TextUtils.lastIndexOf("", '0'),
                          (char) (11005 - View.getDefaultSize(0, 0)),
                          1579 - ExpandableListView.getPackedPositionType(0L));
                      byte seed = (byte) 0;
                      byte shift = (byte) (seed - 1);
                      method = loaded.getMethod(decryptKey(seed, shift, (byte) (shift & 0x37)), int.class);
                      CommonConfigBuilder.methodCache.put(-987807742, method);
                    }
                    result = (Byte) ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                  }
                  transformed[index] = result;
                  index %= 0;
                  continue;
                }
                byte original = bytes[index];
                byte result;
                try {
                  Object[] args = {(int) original};
                  Object method = CommonConfigBuilder.methodCache.get(-987807742);
                  if (method == null) {
                    Class loaded = (Class) CommonConfigBuilder.loadClass(View.resolveSizeAndState(0, 0,
                        0) + 79, (char) (11005 - (ViewConfiguration.getEdgeSlop() >> 16)),
                        1579 - (ViewConfiguration.getPressedStateDuration() >> 16));
                    byte seed = (byte) 0;
                    byte shift = (byte) (seed - 1);
                    method = loaded.getMethod(decryptKey(seed, shift, (byte) (shift & 0x37)), int.class);
                    CommonConfigBuilder.methodCache.put(-987807742, method);
                  }
                  result = (Byte) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                transformed[index] = result;
                index++;
              }
              bytes = transformed;
            }
            // With a byte table, the count is the key byte at an index returned by the helper plus
            // lengthKey, both mixed with the constant. Without one, it is the keyShorts entry at
            // indexSeed plus the mixed offsetKey. The cast to byte or short keeps the count within
            // that type's range, so a negative result skips the char loop.
            if (bytes != null) {
              byte[] source = keyBytes;
              int offsetKeyValue = offsetKey;
              int position;
              try {
                Object[] args = new Object[2];
                args[1] = offsetKeyValue;
                args[0] = indexSeed;
                Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                if (method == null) {
                  int first = 39 - (ViewConfiguration.getTouchSlop() >> 8);
                  float minVolume = AudioTrack.getMinVolume();
                  Class loaded = (Class) CommonConfigBuilder.loadClass(first,
                      (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17520),
                      ImageFormat.getBitsPerPixel(0) + 1994);
                  byte seed = (byte) 0;
                  byte shift = (byte) (seed - 1);
                  method = loaded.getMethod(decryptKey(seed, shift, (byte) (shift + 1)), int.class, int.class);
                  CommonConfigBuilder.methodCache.put(-1293342587, method);
                }
                position = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
              count = (byte) ((byte) (int) (source[position] ^ 0x8c09094e0b97869L)
                  + (int) (lengthKey ^ 0x8c09094e0b97869L));
            } else {
              count = (short) ((short) (int) (keyShorts[indexSeed + (int) (offsetKey ^ 0x8c09094e0b97869L)]
                  ^ 0x8c09094e0b97869L) + (int) (lengthKey ^ 0x8c09094e0b97869L));
            }
          }
          // Chars are built only for a positive count; otherwise out[0] gets the empty builder.
          // state.index starts at indexSeed + count - 2 + the mixed offsetKey + fromKey and is
          // decremented, so count - 1 table entries are read from there downward.
          if (count > 0) {
            state.index = indexSeed + count - 2 + (int) (offsetKey ^ 0x8c09094e0b97869L) + fromKey;
            int charKeyValue = charKey;
            Object builder;
            try {
              Object[] args = new Object[4];
              args[3] = sb;
              args[2] = charKeyValue;
              args[1] = charSeed;
              args[0] = state;
              // The first char comes from a four-argument reflective helper that receives the
              // state, charSeed, charKey and the builder; its return value is treated as the
              // builder, and state.current, as left by that call, is appended to it.
              Object method = CommonConfigBuilder.methodCache.get(1823500468);
              if (method == null) {
                Class loaded = (Class) CommonConfigBuilder.loadClass(32
                    - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    (char) KeyEvent.keyCodeFromString(""), (KeyEvent.getMaxKeyCode() >> 16) + 2157);
                byte seed = (byte) 0;
                method = loaded.getMethod(decryptKey(seed, (byte) (seed - 1), (byte) adapterNameBytes.length),
                    Object.class, int.class, int.class, Object.class);
                CommonConfigBuilder.methodCache.put(1823500468, method);
              }
              builder = ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            ((StringBuilder) builder).append(state.current);
            state.previous = state.current;
            // This copy of the table only decides whether the loop below reads keyBytes or
            // keyShorts.
            byte[] bytes = keyBytes;
            if (bytes != null) {
              int length = bytes.length;
              byte[] transformed = new byte[length];
              restart: while (true) {
                for (int index = 0; index < length; index++) {
                  int step = adapterSeedNext + 99;
                  adapterSeed = step % 128;
                  if (step % 2 != 0) {
                    transformed[index] = (byte) (int) (bytes[index] + 630662916931680361L);
                    continue restart;
                  }
                  transformed[index] = (byte) (int) (bytes[index] ^ 0x8c09094e0b97869L);
                }
                bytes = transformed;
                break;
              }
            }
            int useBytes;
            if (bytes != null) {
              useBytes = 1;
            } else {
              useBytes = 0;
            }
            state.position = 1;
            // Each later char is the previous char plus ((entry + addend) ^ mask), worked in byte
            // or short width and then added as a char. Example: previous 'a' (97), a mixed entry
            // of 3, addend 2 and mask 0 give 97 + 5 = 102, 'f'. With count 4 the loop runs for
            // positions 1 to 3 and reads three entries.
            while (state.position < count) {
              int step = adapterSeedNext + 33;
              adapterSeed = step % 128;
              if (step % 2 != 0) {
                int crash = 30 / 0;
                if (useBytes == 0) {
                  short value = (short) (int) (keyShorts[state.index--] ^ 0x8c09094e0b97869L);
                  state.current = (char) (state.previous + ((short) (value + addend) ^ mask));
                } else {
                  byte value = (byte) (int) (keyBytes[state.index--] ^ 0x8c09094e0b97869L);
                  state.current = (char) (state.previous + ((byte) (value + addend) ^ mask));
                }
              } else if (useBytes == 0) {
                short value = (short) (int) (keyShorts[state.index--] ^ 0x8c09094e0b97869L);
                state.current = (char) (state.previous + ((short) (value + addend) ^ mask));
              } else {
                byte value = (byte) (int) (keyBytes[state.index--] ^ 0x8c09094e0b97869L);
                state.current = (char) (state.previous + ((byte) (value + addend) ^ mask));
              }
              sb.append(state.current);
              state.previous = state.current;
              state.position++;
            }
          }
          // out[0] is how the string is returned; callers pass a one-element array and read
          // element 0.
          out[0] = sb.toString();
          return;
        }
        // Method.invoke wraps an exception thrown by the helper in InvocationTargetException, so
        // the cause is rethrown when there is one and callers see the helper's own exception; a
        // failure without a cause, such as a missing method, is rethrown as it is.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw sneakyThrow(cause);
        }
        throw sneakyThrow(failure);
      }

      // Builds a helper method name one byte at a time. The first byte is valueSeed + 67, or a
      // value taken from the index when the key table is null; each later byte subtracts the next
      // key byte from the running value. The buffer holds 1 - 3*sizeSeed bytes and the loop stops
      // after writing position -3*sizeSeed, so sizeSeed -2 gives 7 bytes, while a positive
      // sizeSeed gives a negative size and NegativeArraySizeException.
      private static String decryptKey(short sizeSeed, int offsetSeed, byte valueSeed) {
        int size = sizeSeed * 3;
        int index = offsetSeed + 4;
        byte[] key = adapterNameBytes;
        int value = valueSeed + 67;
        byte[] bytes = new byte[1 - size];
        int last = 0 - size;
        int position;
        if (key == null) {
          position = 0;
          value = index + -value;
        } else {
          position = 0;
        }
        while (true) {
          index++;
          bytes[position] = (byte) value;
          if (position == last) {
            // String(byte[], int hibyte) puts hibyte 0 in the upper half of each char, so each
            // char equals its byte read as unsigned.
            return new String(bytes, 0);
          }
          byte next = key[index];
          position++;
          value += -next;
        }
      }

      // Called from the static initializer before any name is built.
      static void initAdapterKey() {
        adapterNameBytes = new byte[]{};
        adapterNameOffset = 19;
      }
    };
    // Shared delete statement with one argument; its SQL comes from decodeChars, and
    // removeFaceInfo binds position 1 before running it.
    this.__preparedStmtOfRemoveFaceInfo = new SharedSQLiteStatement(__db) {
      private static byte[] removeNameBytes = null;
      private static int removeNameOffset = 0;
      private static int removeSeed;
      private static int removeSeedNext;
      private static int removeIndex;
      private static int removeFlag;
      private static long removeCharKey;

      static {
        initRemoveKey();
        removeSeed = 0;
        removeSeedNext = 1;
        removeIndex = 0;
        removeFlag = 1;
        // Key that decodeChars passes, mixed with a constant, to CharCipherState.prepare, and also
        // passes unmixed to the per-char helper.
        removeCharKey = 6403158197208463530L;
      }

      // Decodes an obfuscated char sequence; the first four chars are the key.
      private static void decodeChars(String encoded, int variant, Object[] out) {
        // A null input stays null and is handed on to CharCipherState.prepare that way; otherwise
        // the text is copied to a char array first.
        Object chars = encoded;
        if (encoded != null) {
          int step = removeSeed + 81;
          removeSeedNext = step % 128;
          int parity = step % 2;
          chars = encoded.toCharArray();
        }
        char[] input = (char[]) chars;
        CharCipherState state = new CharCipherState();
        char[] decoded = CharCipherState.prepare(removeCharKey ^ 0x8e22084c0e7873e5L, input, variant);
        state.position = 4;
        // From index 4 onward, each char is xored with one of the first four chars, since position
        // % 4 cycles 0 to 3, and is passed with its offset from index 4 and the key to a
        // reflective helper whose result replaces it in place. At position 6, for example, the
        // char is mixed with decoded[2] and the offset is 2. state.position is never changed here;
        // the loop depends on the second helper, which receives state, to move it forward.
        while (state.position < decoded.length) {
          state.offset = state.position - 4;
          int target = state.position;
          long mixed = decoded[state.position] ^ decoded[state.position % 4];
          long offset = state.offset;
          long key = removeCharKey;
          Throwable failure;
          decode: {
            char result;
            try {
              Object[] args = new Object[3];
              args[2] = key;
              args[1] = offset;
              args[0] = mixed;
              Object method = CommonConfigBuilder.methodCache.get(-1815179041);
              if (method == null) {
                method = ((Class) CommonConfigBuilder.loadClass(79
                    - (ViewConfiguration.getWindowTouchSlop() >> 8),
                    (char) (48234 - View.MeasureSpec.getSize(0)),
                    445 - (ViewConfiguration.getTouchSlop() >> 8)))
                    .getMethod("", long.class, long.class, long.class);
                CommonConfigBuilder.methodCache.put(-1815179041, method);
              }
              result = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            decoded[target] = result;
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-510646515);
              if (method == null) {
                Class loaded = (Class) CommonConfigBuilder.loadClass(View.MeasureSpec.getMode(0) + 87,
                    (char) View.resolveSize(0, 0), Color.red(0) + 955);
                byte seed = (byte) 0;
                byte shift = (byte) seed;
                method = loaded.getMethod(decodeRemoveName(seed, shift, (byte) shift), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-510646515, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            int step = removeSeed + 39;
            removeSeedNext = step % 128;
            int parity = step % 2;
            continue;
          }
          // Unwraps the reflective wrapper so that the helper's own exception is the one rethrown.
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw sneakyThrow(cause);
          }
          throw sneakyThrow(failure);
        }
        // The first four chars act as the key and are dropped, so a decoded array of 10 chars
        // gives a 6-char string.
        out[0] = new String(decoded, 4, decoded.length - 4);
      }

      // Builds the SQL for the remove statement. The parity of removeIndex + 13 picks the branch:
      // the even branch passes variant 0 and the odd branch passes 1 - Color.alpha(0), which is 1
      // because the alpha of color 0 is 0. With removeIndex 0, the sum 13 is odd and variant 1 is
      // used.
      @Override
      public String createQuery() {
        int step = removeIndex + 13;
        removeFlag = step % 128;
        Object query;
        if (step % 2 == 0) {
          android.os.Process.getThreadPriority(1);
          Color.alpha(0);
          Object[] out = new Object[1];
          decodeChars("", 0, out);
          query = out[0];
        } else {
          android.os.Process.getThreadPriority(0);
          int variant = 1 - Color.alpha(0);
          Object[] out = new Object[1];
          decodeChars("", variant, out);
          query = out[0];
        }
        return ((String) query).intern();
      }

      // Same byte-by-byte name building as decryptKey, but with its own layout: the start value is
      // 116 - 4*valueSeed, key reads begin at 2*offsetSeed + 4, the buffer holds 1 - 2*sizeSeed
      // bytes, and each step adds the key byte rather than subtracting it.
      private static String decodeRemoveName(int sizeSeed, int valueSeed, int offsetSeed) {
        int value = 116 - valueSeed * 4;
        byte[] key = removeNameBytes;
        int index = offsetSeed * 2 + 4;
        int size = sizeSeed * 2;
        byte[] bytes = new byte[1 - size];
        int last = 0 - size;
        int position;
        if (key == null) {
          position = 0;
          value = last + index++;
        } else {
          position = 0;
        }
        while (true) {
          bytes[position] = (byte) value;
          if (position == last) {
            return new String(bytes, 0);
          }
          byte next = key[index];
          position++;
          index++;
          value = next + value;
        }
      }

      // Sets the key table read by decodeRemoveName; it runs first in the static initializer.
      static void initRemoveKey() {
        removeNameBytes = new byte[]{};
        removeNameOffset = 36;
      }
    };
    // Shared delete statement with no arguments; deleteFaceInfos runs it without binding anything.
    this.__preparedStmtOfDeleteFaceInfos = new SharedSQLiteStatement(__db) {
      private static byte[] deleteNameBytes = null;
      private static int deleteNameOffset;
      private static int deleteSeed;
      private static int deleteSeedNext;
      private static int deleteIndex;
      private static int deleteFlag;
      // The four char keys for decodePairs: firstMaskKey and firstShiftKey feed the update of the
      // right half, and secondMaskKey and secondShiftKey feed the update of the left half.
      private static char secondMaskKey;
      private static char secondShiftKey;
      private static char firstMaskKey;
      private static char firstShiftKey;

      static {
        // deleteNameOffset is set here and then overwritten by initDeleteKey. decodePairs uses its
        // low two bits as a seed, so 197 gives 197 & 3 = 1.
        deleteNameOffset = 0;
        initDeleteKey();
        deleteSeed = 0;
        deleteSeedNext = 1;
        deleteIndex = 0;
        deleteFlag = 1;
        secondMaskKey = '\u9d78';
        secondShiftKey = '\u8cf9';
        firstMaskKey = '\ua539';
        firstShiftKey = '\ud19c';
      }

      // Builds the SQL for the delete-all statement. The length passed to decodePairs is 26 minus
      // the result of TextUtils.lastIndexOf on an empty string, and decodePairs keeps exactly that
      // many chars of its output.
      @Override
      public String createQuery() {
        int step = deleteFlag + 35;
        deleteIndex = step % 128;
        int parity = step % 2;
        View.MeasureSpec.getMode(0);
        int length = 26 - TextUtils.lastIndexOf("", '0', 0);
        Object[] out = new Object[1];
        decodePairs("", length, out);
        String sql = ((String) out[0]).intern();
        step = deleteIndex + 9;
        deleteFlag = step % 128;
        parity = step % 2;
        return sql;
      }

      // Decodes an obfuscated string two chars at a time over 16 rounds.
      private static void decodePairs(String encoded, int length, Object[] out) {
        int step = deleteSeedNext + 21;
        deleteSeed = step % 128;
        if (step % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
        }
        // The input is read two chars at a time, at position and position + 1, so its length must
        // be even; decoded has the same length as the input.
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        PairCipherState state = new PairCipherState();
        char[] decoded = new char[input.length];
        state.position = 0;
        char[] pair = new char[2];
        step = deleteSeedNext + 39;
        deleteSeed = step % 128;
        int parity = step % 2;
        while (state.position < input.length) {
          pair[0] = input[state.position];
          pair[1] = input[state.position + 1];
          // Each pair goes through 16 rounds. sum starts at 58224 and drops by 40503 each round,
          // so it is 17721 after the first round and -22782 after the second, using wrapping int
          // arithmetic.
          int sum = 58224;
          int round = 0;
          while (true) {
            Throwable failure;
            decode: {
              if (round < 16) {
                int roundStep = deleteSeed + 109;
                deleteSeedNext = roundStep % 128;
                int roundParity = roundStep % 2;
                char right = pair[1];
                char left = pair[0];
                // Because + binds tighter than ^, this is (left + sum) ^ ((left << 4) + mixed
                // key). It goes to the helper together with left >>> 5 and the shift key, and the
                // helper returns the new right half.
                int leftMix = left + sum
                    ^ (left << 4) + (char) (int) (firstMaskKey ^ 0x1fb2fb6080829335L);
                int leftShift = left >>> 5;
                char leftKey = firstShiftKey;
                char newRight;
                try {
                  Object[] args = new Object[4];
                  args[3] = (int) leftKey;
                  args[2] = leftShift;
                  args[1] = leftMix;
                  args[0] = (int) right;
                  Object method = CommonConfigBuilder.methodCache.get(450110991);
                  if (method == null) {
                    Class loaded = (Class) CommonConfigBuilder.loadClass(37
                        - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (char) (26629 - Color.argb(0, 0, 0, 0)),
                        3085 - KeyEvent.normalizeMetaState(0));
                    byte seed = (byte) (deleteNameOffset & 3);
                    byte shift = (byte) (seed - 1);
                    method = loaded.getMethod(decodeDeleteName(seed, shift, (byte) shift), int.class, int.class,
                        int.class, int.class);
                    CommonConfigBuilder.methodCache.put(450110991, method);
                  }
                  newRight = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                // The right half is replaced before the left half is computed, and the left update
                // reads this new right, so the two helper calls must keep this order.
                pair[1] = newRight;
                char leftAgain = pair[0];
                int rightMix = newRight + sum
                    ^ (newRight << 4) + (char) (int) (secondMaskKey ^ 0x1fb2fb6080829335L);
                int rightShift = newRight >>> 5;
                char rightKey = secondShiftKey;
                char newLeft;
                try {
                  Object[] args = new Object[4];
                  args[3] = (int) rightKey;
                  args[2] = rightShift;
                  args[1] = rightMix;
                  args[0] = (int) leftAgain;
                  Object method = CommonConfigBuilder.methodCache.get(450110991);
                  if (method == null) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class loaded = (Class) CommonConfigBuilder.loadClass((scrollFriction > 0.0F ? 1
                        : scrollFriction == 0.0F ? 0 : -1) + 36,
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 26629),
                        View.MeasureSpec.getMode(0) + 3085);
                    byte seed = (byte) (deleteNameOffset & 3);
                    byte shift = (byte) (seed - 1);
                    method = loaded.getMethod(decodeDeleteName(seed, shift, (byte) shift), int.class, int.class,
                        int.class, int.class);
                    CommonConfigBuilder.methodCache.put(450110991, method);
                  }
                  newLeft = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                pair[0] = newLeft;
                // Both halves are updated before sum and round advance, so each round uses a
                // single sum value for both of its updates.
                sum -= 40503;
                round++;
                continue;
              }
              // After 16 rounds the pair is written back to its own two positions. The next helper
              // receives state and is what moves state.position to the next pair, since this
              // method never changes it; the break then leaves the round loop.
              decoded[state.position] = pair[0];
              decoded[state.position + 1] = pair[1];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                Object method = CommonConfigBuilder.methodCache.get(2107310261);
                if (method == null) {
                  Class loaded = (Class) CommonConfigBuilder.loadClass(37 - TextUtils.indexOf("", "", 0),
                      (char) (TextUtils.indexOf("", "", 0) + 26629), 3085 - Color.blue(0));
                  byte seed = (byte) 0;
                  byte shift = (byte) seed;
                  method = loaded.getMethod(decodeDeleteName(seed, shift, (byte) shift), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(2107310261, method);
                }
                ((Method) method).invoke(null, args);
                break;
              } catch (Throwable thrown) {
                failure = thrown;
              }
            }
            // A failure in any helper call leaves the round loop here and is rethrown, unwrapped
            // when it has a cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
              throw sneakyThrow(cause);
            }
            throw sneakyThrow(failure);
          }
        }
        // Only the first length chars are kept; a length larger than the input makes the String
        // constructor throw.
        out[0] = new String(decoded, 0, length);
      }

      // Name building for the delete class: the buffer holds 1 - 4*sizeSeed bytes, the start value
      // is 114 - 6*valueSeed, key reads begin at 4 - 2*offsetSeed, and each step adds the key
      // byte.
      private static String decodeDeleteName(int valueSeed, byte offsetSeed, short sizeSeed) {
        int size = sizeSeed * 4;
        byte[] key = deleteNameBytes;
        int index = 4 - offsetSeed * 2;
        int value = 114 - valueSeed * 6;
        byte[] bytes = new byte[1 - size];
        int last = 0 - size;
        int position;
        if (key == null) {
          value += index;
          index++;
          position = 0;
        } else {
          position = 0;
        }
        while (true) {
          bytes[position] = (byte) value;
          if (position == last) {
            return new String(bytes, 0);
          }
          position++;
          value += key[index];
          index++;
        }
      }

      // Sets deleteNameBytes and the offset whose low bits decodePairs uses as a seed.
      static void initDeleteKey() {
        deleteNameBytes = new byte[]{};
        deleteNameOffset = 197;
      }
    };
  }

  /**
   * Nothing touches the database until the returned Completable is subscribed, and every
   * subscription inserts the same entity again.
   */
  @Override
  public final Completable addFaceInfo(FaceInfo faceInfo) {
    return (Completable) createAddFaceInfo(new Object[]{this, faceInfo}, 361494050, -361494050, System.identityHashCode(this));
  }

  /**
   * Takes the DAO from args[0] and the entity from args[1] and wraps the insert in
   * Completable.fromCallable; the returned object is meant to be cast to Completable.
   */
  public static Object createAddFaceInfo(Object[] args, int token, int inverseToken, int identityHash) {
    final FaceInfoDao_Impl dao = (FaceInfoDao_Impl) args[0];
    final FaceInfo faceInfo = (FaceInfo) args[1];
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      // Inserts the single face info inside a transaction.
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the transaction back; the exception reaches the subscriber as an onError.
        dao.__db.beginTransaction();
        try {
          dao.__insertionAdapterOfFaceInfo.insert(faceInfo);
          dao.__db.setTransactionSuccessful();
          return null;
        } finally {
          dao.__db.endTransaction();
        }
      }
    });
    int step = stateIndex + 59;
    stateFlag = step % 128;
    int parity = step % 2;
    return completable;
  }

  /**
   * Inserts the whole list inside one transaction, so when any row fails the rows already inserted
   * are rolled back with it.
   */
  @Override
  public final Completable setFaceInfos(final List<FaceInfo> faceInfos) {
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int insertCallIndex;
      private static int insertCallFlag = 1;

      @Override
      public Void call() throws Exception {
        int step = insertCallIndex + 91;
        insertCallFlag = step % 128;
        if (step % 2 == 0) {
          insertAll();
          ((Object) null).hashCode();
          throw null;
        }
        return insertAll();
      }

      // begin, setTransactionSuccessful and end must run in this order. endTransaction sits in
      // finally so that the transaction always closes, committing only if setTransactionSuccessful
      // was reached.
      private Void insertAll() throws Exception {
        int step = insertCallIndex + 109;
        insertCallFlag = step % 128;
        if (step % 2 != 0) {
          __db.beginTransaction();
          try {
            __insertionAdapterOfFaceInfo.insert(faceInfos);
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
          return null;
        }
        __db.beginTransaction();
        try {
          __insertionAdapterOfFaceInfo.insert(faceInfos);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        throw null;
      }
    });
    int step = stateFlag + 51;
    stateIndex = step % 128;
    int parity = step % 2;
    return completable;
  }

  /**
   * templateId is captured by the callable and bound when the Completable is subscribed, so each
   * subscription runs the delete again with the same value.
   */
  @Override
  public final Completable removeFaceInfo(final String templateId) {
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int removeCallIndex;
      private static int removeCallFlag = 1;

      @Override
      public Void call() throws Exception {
        int step = removeCallIndex + 93;
        removeCallFlag = step % 128;
        if (step % 2 == 0) {
          removeOne();
          ((Object) null).hashCode();
          throw null;
        }
        Void result = removeOne();
        step = removeCallIndex + 17;
        removeCallFlag = step % 128;
        if (step % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
        }
        return result;
      }

      // Acquires the shared statement, binds position 1 (SQL NULL when templateId is null) and
      // runs executeUpdateDelete inside a transaction; the returned row count is not used. The
      // statement is released in finally after endTransaction, so it goes back for reuse even when
      // the delete fails.
      private Void removeOne() throws Exception {
        int step = removeCallIndex + 123;
        removeCallFlag = step % 128;
        int parity = step % 2;
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFaceInfo.acquire();
        int _argIndex = 1;
        if (templateId == null) {
          step = removeCallIndex + 81;
          removeCallFlag = step % 128;
          parity = step % 2;
          _stmt.bindNull(_argIndex);
          step = removeCallFlag + 17;
          removeCallIndex = step % 128;
          parity = step % 2;
        } else {
          _stmt.bindString(_argIndex, templateId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveFaceInfo.release(_stmt);
        }
      }
    });
    int step = stateIndex + 21;
    stateFlag = step % 128;
    int parity = step % 2;
    return completable;
  }

  /**
   * Runs the argument-free delete statement when subscribed; each subscription runs it again.
   */
  @Override
  public final Completable deleteFaceInfos() {
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int deleteCallIndex;
      private static int deleteCallFlag = 1;

      @Override
      public Void call() throws Exception {
        int step = deleteCallFlag + 75;
        deleteCallIndex = step % 128;
        Void result;
        if (step % 2 != 0) {
          result = deleteAll();
          int crash = 59 / 0;
        } else {
          result = deleteAll();
        }
        return result;
      }

      // Same acquire, transaction and release order as removeOne, with nothing to bind; release
      // happens in finally so that a failed delete still returns the statement.
      private Void deleteAll() throws Exception {
        int step = deleteCallFlag + 61;
        deleteCallIndex = step % 128;
        int parity = step % 2;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFaceInfos.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFaceInfos.release(_stmt);
        }
        step = deleteCallFlag + 117;
        deleteCallIndex = step % 128;
        if (step % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
        }
        return null;
      }
    });
    int step = stateFlag + 99;
    stateIndex = step % 128;
    if (step % 2 != 0) {
      int crash = 64 / 0;
    }
    return completable;
  }

  /**
   * The query is built and acquired once, with zero bound arguments, when getFaceInfos is called,
   * and every subscription to the returned Maybe runs that same statement. The statement goes back
   * to Room's pool only from the callable's finalize, that is, when the callable is
   * garbage-collected.
   */
  @Override
  public final Maybe<List<FaceInfo>> getFaceInfos() {
    Gravity.getAbsoluteGravity(0, 0);
    Object[] out = new Object[1];
    // buildString writes the SELECT text into out[0]; its length argument is 29 plus
    // TextUtils.getOffsetAfter on an empty string.
    buildString(new int[]{}, TextUtils.getOffsetAfter("", 0) + 29, out);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 0);
    Maybe<List<FaceInfo>> maybe = Maybe.fromCallable(new Callable<List<FaceInfo>>() {
      private static byte[] columnNameBytes = null;
      private static int columnNameOffset = 0;
      private static int columnSeed;
      private static int columnSeedNext;
      private static int queryIndex;
      private static int queryFlag;
      private static long columnCharKey;

      static {
        initColumnKey();
        columnSeed = 0;
        columnSeedNext = 1;
        queryIndex = 0;
        queryFlag = 1;
        // Key that decodeColumn passes, mixed with a constant, to CharCipherState.prepare, and
        // also passes as it is to the per-char helper.
        columnCharKey = -2334392220401027965L;
      }

      // Decodes an obfuscated column name; the first four chars are the key.
      private static void decodeColumn(String encoded, int variant, Object[] out) {
        // Same scheme as the remove statement's decodeChars, keyed by columnCharKey. The four
        // calls in queryFaceInfos all pass an empty encoded string, so only the variant argument
        // differs between them.
        Object chars = encoded;
        if (encoded != null) {
          int step = columnSeed + 21;
          columnSeedNext = step % 128;
          int parity = step % 2;
          chars = encoded.toCharArray();
        }
        char[] input = (char[]) chars;
        CharCipherState state = new CharCipherState();
        char[] decoded = CharCipherState.prepare(columnCharKey ^ 0x8e22084c0e7873e5L, input, variant);
        state.position = 4;
        while (state.position < decoded.length) {
          int step = columnSeed + 107;
          columnSeedNext = step % 128;
          int parity = step % 2;
          state.offset = state.position - 4;
          int target = state.position;
          long mixed = decoded[state.position] ^ decoded[state.position % 4];
          long offset = state.offset;
          long key = columnCharKey;
          Throwable failure;
          decode: {
            char result;
            try {
              Object[] args = new Object[3];
              args[2] = key;
              args[1] = offset;
              args[0] = mixed;
              Object method = CommonConfigBuilder.methodCache.get(-1815179041);
              if (method == null) {
                method = ((Class) CommonConfigBuilder.loadClass(TextUtils.indexOf("", "") + 79,
                    (char) (48234 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                    KeyEvent.keyCodeFromString("") + 445))
                    .getMethod("", long.class, long.class, long.class);
                CommonConfigBuilder.methodCache.put(-1815179041, method);
              }
              result = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            // The helper's result overwrites the char in place, and later positions read the first
            // four chars, which this loop never overwrites.
            decoded[target] = result;
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-510646515);
              if (method == null) {
                Class loaded = (Class) CommonConfigBuilder.loadClass((ViewConfiguration.getPressedStateDuration()
                    >> 16) + 87, (char) (-1 - MotionEvent.axisFromString("")),
                    (ViewConfiguration.getTapTimeout() >> 16) + 955);
                byte seed = (byte) 0;
                byte shift = (byte) seed;
                method = loaded.getMethod(decodeColumnMethod(seed, shift, (byte) shift), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-510646515, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            step = columnSeedNext + 45;
            columnSeed = step % 128;
            parity = step % 2;
            continue;
          }
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw sneakyThrow(cause);
          }
          throw sneakyThrow(failure);
        }
        // Drops the four key chars and returns the rest through out[0].
        out[0] = new String(decoded, 4, decoded.length - 4);
      }

      // Runs the query on each subscription; the steps before and after it rewrite queryIndex and
      // queryFlag.
      @Override
      public List<FaceInfo> call() throws Exception {
        int step = queryFlag + 71;
        queryIndex = step % 128;
        int parity = step % 2;
        List<FaceInfo> list = queryFaceInfos();
        step = queryIndex + 23;
        queryFlag = step % 128;
        if (step % 2 == 0) {
          throw null;
        }
        return list;
      }

      // Column indexes are looked up by name once, before the row loop;
      // CursorUtil.getColumnIndexOrThrow throws IllegalArgumentException when a name is missing,
      // which fails the Maybe. The cursor is closed in finally whether the mapping succeeds or
      // not.
      private List<FaceInfo> queryFaceInfos() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
          Object[] idName = new Object[1];
          decodeColumn("", packedPositionGroup, idName);
          final int _cursorIndexOfFaceInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) idName[0]).intern());
          int templateVariant = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
          Object[] templateName = new Object[1];
          decodeColumn("", templateVariant, templateName);
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) templateName[0]).intern());
          int resolveOpacity = Drawable.resolveOpacity(0, 0);
          Object[] faceName = new Object[1];
          decodeColumn("", resolveOpacity, faceName);
          final int _cursorIndexOfFaceTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) faceName[0]).intern());
          float minVolume = AudioTrack.getMinVolume();
          int uuidVariant = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
          Object[] uuidName = new Object[1];
          decodeColumn("", uuidVariant, uuidName);
          final int _cursorIndexOfCustomerUUID = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) uuidName[0]).intern());
          // Sized from getCount so the list does not grow while rows are added; with zero rows it
          // stays empty and is still returned, so the Maybe succeeds with an empty list rather
          // than completing empty.
          final List<FaceInfo> _result = new ArrayList<FaceInfo>(_cursor.getCount());
          // Each row becomes one FaceInfo, in cursor order. The id is read as a long, and each
          // string column is checked with isNull first so that SQL NULL becomes a null field
          // rather than a string.
          while (_cursor.moveToNext()) {
            final long _tmpFaceInfoId;
            _tmpFaceInfoId = _cursor.getLong(_cursorIndexOfFaceInfoId);
            final String _tmpTemplateId;
            if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            } else {
              int step = queryIndex + 15;
              int next = step % 128;
              queryFlag = next;
              if (step % 2 == 0) {
                throw null;
              }
              next += 45;
              queryIndex = next % 128;
              int parity = next % 2;
              _tmpTemplateId = null;
            }
            final String _tmpFaceTemplate;
            if (!_cursor.isNull(_cursorIndexOfFaceTemplate)) {
              _tmpFaceTemplate = _cursor.getString(_cursorIndexOfFaceTemplate);
            } else {
              int step = queryFlag + 121;
              queryIndex = step % 128;
              int parity = step % 2;
              _tmpFaceTemplate = null;
            }
            final String _tmpCustomerUUID;
            if (!_cursor.isNull(_cursorIndexOfCustomerUUID)) {
              _tmpCustomerUUID = _cursor.getString(_cursorIndexOfCustomerUUID);
            } else {
              int step = queryIndex + 103;
              queryFlag = step % 128;
              int parity = step % 2;
              if (parity == 0) {
                ((Object) null).hashCode();
                throw null;
              }
              _tmpCustomerUUID = null;
            }
            // The constructor argument order (id, templateId, faceTemplate, customerUUID) is the
            // same order in which the insert adapter binds these fields.
            final FaceInfo _item = new FaceInfo(_tmpFaceInfoId,_tmpTemplateId,_tmpFaceTemplate,_tmpCustomerUUID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to RoomSQLiteQuery's pool only once the garbage collector
      // finalizes the callable; until then every subscription reuses the same bound statement.
      @Override
      protected void finalize() {
        int step = queryIndex + 67;
        queryFlag = step % 128;
        int parity = step % 2;
        _statement.release();
        step = queryIndex + 65;
        queryFlag = step % 128;
        if (step % 2 == 0) {
          throw null;
        }
      }

      // Name building for the column helpers: the buffer holds 1 - 4*sizeSeed bytes, the start
      // value is 4*valueSeed + 116, key reads begin after 3 - 4*offsetSeed, and each step adds the
      // key byte. The loop stops when the next write position equals the buffer size.
      private static String decodeColumnMethod(int valueSeed, byte offsetSeed, byte sizeSeed) {
        byte[] key = columnNameBytes;
        int value = valueSeed * 4 + 116;
        int index = 3 - offsetSeed * 4;
        int size = 1 - sizeSeed * 4;
        byte[] bytes = new byte[size];
        int position;
        if (key == null) {
          value = index + size;
          position = 0;
        } else {
          position = 0;
        }
        while (true) {
          int next = position + 1;
          bytes[position] = (byte) value;
          if (next == size) {
            return new String(bytes, 0);
          }
          index++;
          byte delta = key[index];
          position = next;
          value = delta + value;
        }
      }

      // Sets the table read by decodeColumnMethod; it runs first in the static initializer.
      static void initColumnKey() {
        columnNameBytes = new byte[]{};
        columnNameOffset = 9;
      }
    });
    int step = stateIndex + 27;
    stateFlag = step % 128;
    int parity = step % 2;
    return maybe;
  }

  /**
   * Acquires the query with text from buildString and binds customerUUID at position 1 before the
   * Maybe is built, so every subscription uses that one bound value. The parity of stateFlag + 31
   * picks the branch, and the two branches differ in the length passed to buildString and in the
   * argument count given to acquire.
   */
  @Override
  public final Maybe<List<FaceInfo>> getFaceInfosByCustomerUUID(String customerUUID) {
    RoomSQLiteQuery _statement;
    int step = stateFlag + 31;
    stateIndex = step % 128;
    if (step % 2 != 0) {
      View.getDefaultSize(1, 0);
      Object[] out = new Object[1];
      buildString(new int[]{}, (ViewConfiguration.getJumpTapTimeout() << 43) * 104, out);
      _statement = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 0);
    } else {
      View.getDefaultSize(0, 0);
      Object[] out = new Object[1];
      buildString(new int[]{}, (ViewConfiguration.getJumpTapTimeout() >> 16) + 53, out);
      _statement = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 1);
    }
    // A null customerUUID is bound as SQL NULL rather than passed to bindString.
    if (customerUUID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, customerUUID);
      step = stateFlag + 5;
      stateIndex = step % 128;
      int parity = step % 2;
    }
    // Copied into a final local so that the anonymous callable can capture it after both branches
    // have assigned _statement.
    final RoomSQLiteQuery finalStatement = _statement;
    return Maybe.fromCallable(new Callable<List<FaceInfo>>() {
      private static byte[] customerNameBytes = null;
      private static int customerNameOffset = 0;
      private static short[] customerKeyShorts;
      private static int customerSeed;
      private static int customerSeedNext;
      private static int customerIndex;
      private static int customerFlag;
      private static int customerOffsetKey;
      private static int customerLengthKey;
      private static int customerCharKey;
      private static byte[] customerKeyBytes;

      static {
        initCustomerKey();
        customerSeed = 0;
        customerSeedNext = 1;
        customerIndex = 0;
        customerFlag = 1;
        // customerOffsetKey, customerLengthKey and customerCharKey play the same roles as
        // offsetKey, lengthKey and charKey in the adapter, and are mixed with the same constant
        // before they are used as indexes or added to counts.
        customerOffsetKey = -121783430;
        customerLengthKey = -524716018;
        customerCharKey = -1628007571;
        customerKeyBytes = new byte[]{};
      }

      // Decodes an obfuscated column name from the key tables, using reflectively loaded helpers.
      private static void decodeCustomerColumn(int charSeed, byte mask, short addend, int lengthSeed, int indexSeed,
          Object[] out) {
        // Same three steps as the adapter's decryptString, using the customer keys: a count from a
        // helper, a first char from a helper, then delta-decoded chars read downward from the key
        // table. The per-byte pass is a plain loop, and when the count comes from the byte table,
        // the parity of customerSeed + 109 chooses which of two mixes produces it.
        ByteCipherState state = new ByteCipherState();
        StringBuilder sb = new StringBuilder();
        int lengthKeyValue = customerLengthKey;
        Throwable failure;
        decode: {
          int count;
          try {
            Object[] args = new Object[2];
            args[1] = lengthKeyValue;
            args[0] = lengthSeed;
            Object method = CommonConfigBuilder.methodCache.get(-1293342587);
            if (method == null) {
              Class loaded = (Class) CommonConfigBuilder.loadClass(38 - TextUtils.lastIndexOf("", '0'),
                  (char) (17520 - Color.blue(0)), TextUtils.lastIndexOf("", '0', 0) + 1994);
              // When the helper is not yet cached, customerNameBytes[1] is read as a seed, so the
              // table needs at least two entries at that point.
              byte seed = customerNameBytes[1];
              byte shift = (byte) seed;
              method = loaded.getMethod(decodeCustomerName(shift, (byte) (shift | 0x37), (byte) seed), int.class,
                  int.class);
              CommonConfigBuilder.methodCache.put(-1293342587, method);
            }
            count = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break decode;
          }
          int fromKey;
          if (count == -1) {
            fromKey = 1;
          } else {
            fromKey = 0;
          }
          if (fromKey != 0) {
            byte[] bytes = customerKeyBytes;
            if (bytes != null) {
              int length = bytes.length;
              byte[] transformed = new byte[length];
              for (int index = 0; index < length; index++) {
                byte original = bytes[index];
                byte result;
                try {
                  Object[] args = {(int) original};
                  Object method = CommonConfigBuilder.methodCache.get(-987807742);
                  if (method == null) {
                    int first = 78 - TextUtils.lastIndexOf("", '0', 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class loaded = (Class) CommonConfigBuilder.loadClass(first,
                        (char) (11005 - (packedPositionForGroup < 0L ? -1
                        : packedPositionForGroup == 0L ? 0 : 1)),
                        KeyEvent.keyCodeFromString("") + 1579);
                    byte seed = (byte) customerNameBytes[1];
                    byte shift = (byte) seed;
                    method = loaded.getMethod(decodeCustomerName(seed, shift, (byte) shift), int.class);
                    CommonConfigBuilder.methodCache.put(-987807742, method);
                  }
                  result = (Byte) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                transformed[index] = result;
              }
              bytes = transformed;
            }
            if (bytes != null) {
              int step = customerSeed + 109;
              customerSeedNext = step % 128;
              int value;
              if (step % 2 == 0) {
                byte[] source = customerKeyBytes;
                int offsetKeyValue = customerOffsetKey;
                int position;
                try {
                  Object[] args = new Object[2];
                  args[1] = offsetKeyValue;
                  args[0] = indexSeed;
                  Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                  if (method == null) {
                    int first = 39 - TextUtils.getOffsetAfter("", 0);
                    char second = (char) (TextUtils.lastIndexOf("", '0', 0) + 17521);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class loaded = (Class) CommonConfigBuilder.loadClass(first, second,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                        + 1993);
                    byte seed = customerNameBytes[1];
                    byte shift = (byte) seed;
                    method = loaded.getMethod(decodeCustomerName(shift, (byte) (shift | 0x37), (byte) seed),
                        int.class, int.class);
                    CommonConfigBuilder.methodCache.put(-1293342587, method);
                  }
                  position = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                value = (byte) (int) (source[position] - 630662916931680361L)
                    >>> (int) (customerLengthKey * 630662916931680361L);
              } else {
                byte[] source = customerKeyBytes;
                int offsetKeyValue = customerOffsetKey;
                int position;
                try {
                  Object[] args = new Object[2];
                  args[1] = offsetKeyValue;
                  args[0] = indexSeed;
                  Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                  if (method == null) {
                    Class loaded = (Class) CommonConfigBuilder.loadClass(39 - TextUtils.indexOf("", ""),
                        (char) (Color.green(0) + 17520), -16775223 - Color.rgb(0, 0, 0));
                    byte seed = customerNameBytes[1];
                    byte shift = (byte) seed;
                    method = loaded.getMethod(decodeCustomerName(shift, (byte) (shift | 0x37), (byte) seed),
                        int.class, int.class);
                    CommonConfigBuilder.methodCache.put(-1293342587, method);
                  }
                  position = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  failure = thrown;
                  break decode;
                }
                value = (byte) (int) (source[position] ^ 0x8c09094e0b97869L)
                    + (int) (customerLengthKey ^ 0x8c09094e0b97869L);
              }
              // The cast to byte limits the count to -128..127; a value of 0 or below leaves the
              // builder empty.
              count = (byte) value;
            } else {
              count = (short) ((short) (int) (customerKeyShorts[indexSeed
                  + (int) (customerOffsetKey ^ 0x8c09094e0b97869L)] ^ 0x8c09094e0b97869L)
                  + (int) (customerLengthKey ^ 0x8c09094e0b97869L));
            }
          }
          // The start index is the same sum as in the adapter (indexSeed + count - 2 + the mixed
          // offset), plus 1 when the count came from the table; extra carries that choice.
          if (count > 0) {
            int start = indexSeed + count - 2 + (int) (customerOffsetKey ^ 0x8c09094e0b97869L);
            int extra;
            if (fromKey != 0) {
              int step = customerSeedNext + 63;
              customerSeed = step % 128;
              int parity = step % 2;
              extra = 1;
            } else {
              int step = customerSeed + 7;
              customerSeedNext = step % 128;
              int parity = step % 2;
              extra = 0;
            }
            state.index = start + extra;
            int charKeyValue = customerCharKey;
            Object builder;
            try {
              Object[] args = new Object[4];
              args[3] = sb;
              args[2] = charKeyValue;
              args[1] = charSeed;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(1823500468);
              if (method == null) {
                long uptimeMillis = SystemClock.uptimeMillis();
                Class loaded = (Class) CommonConfigBuilder.loadClass((uptimeMillis < 0L ? -1
                    : uptimeMillis == 0L ? 0 : 1) + 31, (char) Color.alpha(0),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2157);
                byte seed = customerNameBytes[1];
                byte shift = (byte) seed;
                method = loaded.getMethod(decodeCustomerName(shift, (byte) (shift | 0x33), (byte) seed),
                    Object.class, int.class, int.class, Object.class);
                CommonConfigBuilder.methodCache.put(1823500468, method);
              }
              builder = ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            ((StringBuilder) builder).append(state.current);
            state.previous = state.current;
            byte[] bytes = customerKeyBytes;
            if (bytes != null) {
              int length = bytes.length;
              byte[] transformed = new byte[length];
              for (int index = 0; index < length; index++) {
                transformed[index] = (byte) (int) (bytes[index] ^ 0x8c09094e0b97869L);
              }
              bytes = transformed;
            }
            int useBytes = bytes != null ? 1 : 0;
            state.position = 1;
            // Each later char is the previous char plus ((entry + addend) ^ mask), reading entries
            // downward from state.index. With count 3 and a start index of 10, the loop reads
            // entries 10 and 9 and produces two chars after the first.
            while (state.position < count) {
              if (useBytes != 1) {
                short value = (short) (int) (customerKeyShorts[state.index--] ^ 0x8c09094e0b97869L);
                state.current = (char) (state.previous + ((short) (value + addend) ^ mask));
              } else {
                byte value = (byte) (int) (customerKeyBytes[state.index--] ^ 0x8c09094e0b97869L);
                state.current = (char) (state.previous + ((byte) (value + addend) ^ mask));
              }
              sb.append(state.current);
              state.previous = state.current;
              state.position++;
            }
          }
          out[0] = sb.toString();
          return;
        }
        // Helper failures end up here; the cause of the reflective wrapper is rethrown when
        // present.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw sneakyThrow(cause);
        }
        throw sneakyThrow(failure);
      }

      @Override
      public List<FaceInfo> call() throws Exception {
        int step = customerFlag + 93;
        customerIndex = step % 128;
        int parity = step % 2;
        List<FaceInfo> list = queryList();
        step = customerIndex + 83;
        customerFlag = step % 128;
        parity = step % 2;
        return list;
      }

      // Decodes the four column names through decodeCustomerColumn, then maps the rows the same
      // way as the unfiltered list. Each name takes five seeds built from constant offsets and
      // framework calls on fixed inputs; for example Color.green(0) is 0, so idSeed is
      // -2119166622, and View.MeasureSpec.getMode(0) is 0, so the id index seed is -402965267.
      private List<FaceInfo> queryList() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, finalStatement, false, null);
        try {
          int idSeed = Color.green(0) - 2119166622;
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          Object[] idName = new Object[1];
          decodeCustomerColumn(idSeed, (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
              (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 85),
              TextUtils.lastIndexOf("", '0') - 90, -402965267 - View.MeasureSpec.getMode(0), idName);
          final int _cursorIndexOfFaceInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) idName[0]).intern());
          int templateSeed = -2119166608 - View.getDefaultSize(0, 0);
          byte templateMask = (byte) (TextUtils.indexOf("", '0', 0) + 1);
          short templateAddend = (short) (114 - TextUtils.lastIndexOf("", '0', 0, 0));
          int templateLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 92;
          int templateStart = -402965256 - ExpandableListView.getPackedPositionType(0L);
          Object[] templateName = new Object[1];
          decodeCustomerColumn(templateSeed, templateMask, templateAddend, templateLength, templateStart, templateName);
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) templateName[0]).intern());
          int faceSeed = -2119166622 - TextUtils.getTrimmedLength("");
          byte faceMask = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
          float minVolume = AudioTrack.getMinVolume();
          short faceAddend = (short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 86);
          int faceLength = -90 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
          int faceStart = TextUtils.lastIndexOf("", '0') - 402965245;
          Object[] faceName = new Object[1];
          decodeCustomerColumn(faceSeed, faceMask, faceAddend, faceLength, faceStart, faceName);
          final int _cursorIndexOfFaceTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) faceName[0]).intern());
          int uuidSeed = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 2119166625;
          byte uuidMask = (byte) TextUtils.getOffsetBefore("", 0);
          short uuidAddend = (short) (Color.rgb(0, 0, 0) + 16777204);
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          int uuidLength = -89 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
          int uuidStart = View.getDefaultSize(0, 0) - 402965234;
          Object[] uuidName = new Object[1];
          decodeCustomerColumn(uuidSeed, uuidMask, uuidAddend, uuidLength, uuidStart, uuidName);
          final int _cursorIndexOfCustomerUUID = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) uuidName[0]).intern());
          // An empty result gives an empty list, not null, so the Maybe emits it rather than
          // completing empty.
          final List<FaceInfo> _result = new ArrayList<FaceInfo>(_cursor.getCount());
          int step = customerIndex + 109;
          customerFlag = step % 128;
          int parity = step % 2;
          // A null column stays null in the FaceInfo instead of failing the read.
          while (_cursor.moveToNext()) {
            final long _tmpFaceInfoId;
            _tmpFaceInfoId = _cursor.getLong(_cursorIndexOfFaceInfoId);
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpFaceTemplate;
            if (_cursor.isNull(_cursorIndexOfFaceTemplate)) {
              _tmpFaceTemplate = null;
            } else {
              _tmpFaceTemplate = _cursor.getString(_cursorIndexOfFaceTemplate);
            }
            final String _tmpCustomerUUID;
            if (_cursor.isNull(_cursorIndexOfCustomerUUID)) {
              _tmpCustomerUUID = null;
            } else {
              _tmpCustomerUUID = _cursor.getString(_cursorIndexOfCustomerUUID);
              step = customerFlag + 45;
              customerIndex = step % 128;
              parity = step % 2;
            }
            final FaceInfo _item = new FaceInfo(_tmpFaceInfoId,_tmpTemplateId,_tmpFaceTemplate,_tmpCustomerUUID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the captured query back to Room's pool when the callable is finalized; the
      // counter steps around it do not affect the release.
      @Override
      protected void finalize() {
        int step = customerIndex + 83;
        customerFlag = step % 128;
        int parity = step % 2;
        finalStatement.release();
        step = customerFlag + 55;
        customerIndex = step % 128;
        parity = step % 2;
      }

      // Name building for the customer helpers: the buffer holds 1 - 4*sizeSeed bytes, the start
      // value is 122 - valueSeed, key reads begin at 4 - 3*offsetSeed, and each step subtracts the
      // key byte. position starts at -1 and is incremented before each write.
      private static String decodeCustomerName(int sizeSeed, int valueSeed, int offsetSeed) {
        int size = sizeSeed * 4;
        int value = 122 - valueSeed;
        int index = 4 - offsetSeed * 3;
        byte[] key = customerNameBytes;
        byte[] bytes = new byte[1 - size];
        int last = 0 - size;
        int position = -1;
        if (key == null) {
          index++;
          value = last + -value;
        }
        while (true) {
          position++;
          bytes[position] = (byte) value;
          if (position == last) {
            return new String(bytes, 0);
          }
          byte next = key[index];
          index++;
          value += -next;
        }
      }

      // Sets the table that decodeCustomerName and the seed reads in decodeCustomerColumn depend
      // on; it runs first in the static initializer.
      static void initCustomerKey() {
        customerNameBytes = new byte[]{};
        customerNameOffset = 213;
      }
    });
  }

  /**
   * Looks up one string for a template id. The query is acquired and bound at call time with one
   * argument, and the callable reads only column 0 of the first row. Maybe.fromCallable completes
   * empty when the callable returns null, so both a missing row and a NULL value give an empty
   * Maybe instead of an error.
   */
  @Override
  public final Maybe<String> getCustomerUUID(String templateId) {
    int step = stateIndex + 93;
    stateFlag = step % 128;
    int parity = step % 2;
    TextUtils.lastIndexOf("", '0', 0, 0);
    Object[] out = new Object[1];
    buildString(new int[]{}, 63 - Color.alpha(0), out);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 1);
    // A null templateId is bound as SQL NULL, the same way as in removeFaceInfo.
    if (templateId == null) {
      _statement.bindNull(1);
      step = stateFlag + 95;
      stateIndex = step % 128;
      parity = step % 2;
    } else {
      _statement.bindString(1, templateId);
    }
    return Maybe.fromCallable(new Callable<String>() {
      private static int uuidIndex;
      private static int uuidFlag = 1;

      @Override
      public String call() throws Exception {
        int step = uuidFlag + 121;
        uuidIndex = step % 128;
        String result;
        if (step % 2 != 0) {
          result = queryUUID();
          int crash = 65 / 0;
        } else {
          result = queryUUID();
        }
        return result;
      }

      private String queryUUID() throws Exception {
        int step = uuidIndex + 77;
        uuidFlag = step % 128;
        int parity = step % 2;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          String _result = null;
          // moveToFirst returns false on an empty cursor, so _result stays null; rows after the
          // first are ignored.
          if (_cursor.moveToFirst()) {
            step = uuidFlag + 123;
            uuidIndex = step % 128;
            parity = step % 2;
            if (!_cursor.isNull(0)) {
              _result = _cursor.getString(0);
            }
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to the pool when the callable is collected; every subscription before
      // that reuses the same bound statement.
      @Override
      protected void finalize() {
        int step = uuidFlag + 91;
        uuidIndex = step % 128;
        int parity = step % 2;
        _statement.release();
        step = uuidIndex + 115;
        uuidFlag = step % 128;
        if (step % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
        }
      }
    });
  }

  /**
   * Returns the shared immutable empty list from Collections, so callers cannot add to it.
   */
  public static List<Class<?>> emptyClassList() {
    int step = stateFlag + 49;
    stateIndex = step % 128;
    int parity = step % 2;
    List<Class<?>> emptyList = Collections.emptyList();
    step = stateFlag + 71;
    stateIndex = step % 128;
    if (step % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return emptyList;
  }

  /**
   * Sets stringKeyBytes and its offset; the static initializer calls it first.
   */
  static void initStringKey() {
    stringKeyBytes = new byte[]{};
    stringKeyOffset = 106;
  }

  static {
    // initStringKey runs before the other fields are set, so decryptName has its key table before
    // any counters or blockKeys exist.
    initStringKey();
    seedCounter = 0;
    seedCounterNext = 1;
    stateIndex = 0;
    stateFlag = 1;
    blockKeys = new int[]{};
  }

  // Decodes an encrypted block array (two ints per block) into a string of the given length.
  private static void buildString(int[] encoded, int length, Object[] out) {
    // Each block is two ints split into four 16-bit halves and run through a 16-round Feistel
    // structure that uses 18 round keys. The output array has two chars per input int, and each
    // block writes four chars starting at state.block * 2. Every failure inside, including a
    // checked one, is rethrown through sneakyThrow by the outer catch.
    try {
      BlockCipherState state = new BlockCipherState();
      char[] halves = new char[4];
      char[] output = new char[encoded.length * 2];
      int[] source = blockKeys;
      Throwable failure;
      decode: {
        // The key table goes through a reflective int helper one entry at a time into a new array;
        // blockKeys itself is not modified.
        if (source != null) {
          int count = source.length;
          int[] transformed = new int[count];
          for (int index = 0; index < count; index++) {
            int step = seedCounterNext + 1;
            seedCounter = step % 128;
            int parity = step % 2;
            int key = source[index];
            int result;
            try {
              Object[] args = {key};
              Object method = CommonConfigBuilder.methodCache.get(-676345893);
              if (method == null) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class loaded = (Class) CommonConfigBuilder.loadClass((packedPositionForChild < 0L ? -1
                    : packedPositionForChild == 0L ? 0 : 1) + 52,
                    (char) (-16777216 - Color.rgb(0, 0, 0)),
                    (ViewConfiguration.getTapTimeout() >> 16) + 746);
                byte seed = (byte) 0;
                byte shift = (byte) (seed - 1);
                method = loaded.getMethod(decryptName(seed, shift, (byte) (shift + 4)), int.class);
                CommonConfigBuilder.methodCache.put(-676345893, method);
              }
              result = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            transformed[index] = result;
          }
          source = transformed;
        }
        int keyCount = source.length;
        int[] roundKeys = new int[keyCount];
        int[] keys = blockKeys;
        if (keys != null) {
          int step = seedCounterNext + 53;
          seedCounter = step % 128;
          int parity = step % 2;
          int count = keys.length;
          int[] transformed = new int[count];
          for (int index = 0; index < count; index++) {
            int key = keys[index];
            int result;
            try {
              Object[] args = {key};
              Object method = CommonConfigBuilder.methodCache.get(-676345893);
              if (method == null) {
                float maxVolume = AudioTrack.getMaxVolume();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class loaded = (Class) CommonConfigBuilder.loadClass(52
                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                    TextUtils.indexOf("", "") + 746);
                byte seed = (byte) 0;
                byte shift = (byte) (seed - 1);
                method = loaded.getMethod(decryptName(seed, shift, (byte) (shift + 4)), int.class);
                CommonConfigBuilder.methodCache.put(-676345893, method);
              }
              result = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            transformed[index] = result;
          }
          keys = transformed;
        }
        // roundKeys receives keyCount entries from the transformed copy. The rounds read indexes 0
        // to 15 and the output step reads 16 and 17, so keyCount below 18 throws
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(keys, 0, roundKeys, 0, keyCount);
        state.block = 0;
        // state.block is not changed in this method; the loop ends only when the helper called at
        // the end of each block moves it to or past encoded.length, or when a helper call fails.
        blocks: while (true) {
          if (state.block >= encoded.length) {
            out[0] = new String(output, 0, length);
            return;
          }
          // Example: encoded[block] = 0x12345678 splits into halves 0x1234 and 0x5678, and (0x1234
          // << 16) + 0x5678 rebuilds 0x12345678 as the left half; the right half is built the same
          // way from the next int.
          halves[0] = (char) (encoded[state.block] >> 16);
          halves[1] = (char) encoded[state.block];
          halves[2] = (char) (encoded[state.block + 1] >> 16);
          halves[3] = (char) encoded[state.block + 1];
          state.left = (halves[0] << 16) + halves[1];
          state.right = (halves[2] << 16) + halves[3];
          // prepareKeys is called on roundKeys before and after each block.
          BlockCipherState.prepareKeys(roundKeys);
          int round = 0;
          while (round < 16) {
            int step = seedCounter + 89;
            seedCounterNext = step % 128;
            if (step % 2 == 0) {
              state.left ^= roundKeys[round];
              int mixed = BlockCipherState.roundValue(state.left);
              int result;
              try {
                Object[] args = new Object[4];
                args[3] = state;
                args[2] = state;
                args[1] = mixed;
                args[0] = state;
                Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                if (method == null) {
                  int first = View.MeasureSpec.makeMeasureSpec(0, 0) + 51;
                  float minVolume = AudioTrack.getMinVolume();
                  long uptimeMillis = SystemClock.uptimeMillis();
                  Class loaded = (Class) CommonConfigBuilder.loadClass(first,
                      (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                      747 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                  byte seed = (byte) 0;
                  byte shift = (byte) (seed - 1);
                  method = loaded.getMethod(decryptName(seed, shift, (byte) (shift + 1)), Object.class, int.class,
                      Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(-1309309778, method);
                }
                result = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break blocks;
              }
              state.left = state.right;
              state.right = result;
              round += 97;
              continue;
            }
            // One round: left is xored with roundKeys[round], roundValue mixes it, and the helper
            // returns the new right half while the old right half becomes the left, so the two
            // halves swap each round.
            state.left ^= roundKeys[round];
            int mixed = BlockCipherState.roundValue(state.left);
            int result;
            try {
              Object[] args = new Object[4];
              args[3] = state;
              args[2] = state;
              args[1] = mixed;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-1309309778);
              if (method == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class loaded = (Class) CommonConfigBuilder.loadClass((elapsedRealtimeNanos < 0L ? -1
                    : elapsedRealtimeNanos == 0L ? 0 : 1) + 50,
                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                    MotionEvent.axisFromString("") + 747);
                byte seed = (byte) 0;
                byte shift = (byte) (seed - 1);
                method = loaded.getMethod(decryptName(seed, shift, (byte) (shift + 1)), Object.class, int.class,
                    Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-1309309778, method);
              }
              result = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break blocks;
            }
            state.left = state.right;
            state.right = result;
            round++;
          }
          // Undoes the swap from the last round, then xors roundKeys[16] into the right half and
          // roundKeys[17] into the left half before splitting them back into chars.
          int swap = state.left;
          state.left = state.right;
          state.right = swap;
          state.right ^= roundKeys[16];
          state.left ^= roundKeys[17];
          int leftCopy = state.left;
          int rightCopy = state.right;
          halves[0] = (char) (state.left >>> 16);
          halves[1] = (char) state.left;
          halves[2] = (char) (state.right >>> 16);
          halves[3] = (char) state.right;
          BlockCipherState.prepareKeys(roundKeys);
          // Writes the four 16-bit halves in order, left high, left low, right high, right low, at
          // state.block * 2 onward.
          output[state.block * 2] = halves[0];
          output[state.block * 2 + 1] = halves[1];
          output[state.block * 2 + 2] = halves[2];
          output[state.block * 2 + 3] = halves[3];
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object method = CommonConfigBuilder.methodCache.get(-1770567972);
            if (method == null) {
              double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
              Class loaded = (Class) CommonConfigBuilder.loadClass(50 - (convertQuartSecToDecDegrees > 0.0
                  ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                  (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                  3217 - TextUtils.indexOf("", "", 0, 0));
              byte seed = (byte) 0;
              byte shift = (byte) (seed - 1);
              method = loaded.getMethod(decryptName(seed, shift, (byte) -shift), Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(-1770567972, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break;
          }
          int step = seedCounterNext + 97;
          seedCounter = step % 128;
          int parity = step % 2;
        }
      }
      // Throwing the cause here is caught by the outer catch and rethrown through sneakyThrow, so
      // the helper's own exception leaves the method unwrapped and undeclared.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Name building for the outer class: the buffer holds 1 - 3*sizeSeed bytes, the start value is
   * valueSeed + 65 (plus the index when the key table is null), key reads begin after offsetSeed +
   * 4, and each step adds the key byte. position and index are both incremented before each write.
   */
  private static String decryptName(short sizeSeed, short offsetSeed, int valueSeed) {
    int index = offsetSeed + 4;
    byte[] key = stringKeyBytes;
    int size = sizeSeed * 3;
    int value = valueSeed + 65;
    byte[] bytes = new byte[1 - size];
    int last = 0 - size;
    int position = -1;
    if (key == null) {
      position = -1;
      value = index + value;
    }
    while (true) {
      index++;
      position++;
      bytes[position] = (byte) value;
      if (position == last) {
        return new String(bytes, 0);
      }
      value = key[index] + value;
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so the original throwable object is thrown unchanged. At call
    // sites written as throw sneakyThrow(x), the compiler infers T as RuntimeException, so no
    // throws clause is needed. The RuntimeException return type exists only so that callers can
    // put throw in front of the call and end that code path.
    throw (T) thrown;
  }
}
