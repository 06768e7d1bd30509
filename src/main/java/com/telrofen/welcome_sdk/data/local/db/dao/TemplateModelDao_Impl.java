/*
 * Stores and reads TemplateModel rows in a Room database. insert and deleteAll each return a
 * Completable that opens a transaction, does its write and closes the transaction when subscribed.
 * getAll turns every cursor row into a list, and getTemplate reads only the first row through the
 * static dispatch and queryTemplate path. SQL text and column names are not written as literals:
 * the decodeString helpers build them at run time and call methods found by reflection through
 * CommonConfigBuilder.resolveClass, caching each Method in CommonConfigBuilder.methodCache under
 * an integer key. The static counters are moved forward modulo 128 by these methods and shared by
 * all instances.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.CharDecodeState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.KeyStreamDecoder;
import com.telrofen.welcome_sdk.TableDecodeState;
import com.telrofen.welcome_sdk.data.TemplateModel;

import io.reactivex.Completable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TemplateModelDao_Impl implements TemplateModelDao {
  /**
   * Key bytes that decodeName walks when it builds a reflective method name. initDecodeKey sets it
   * in the static initializer, before any method can read it.
   */
  private static byte[] decodeKey = null;

  private static int decodeSeed = 0;

  /**
   * stateCounterA and stateCounterB are only ever set to (other + constant) % 128, so they stay in
   * 0..127.
   */
  private static int stateCounterA;

  private static int stateCounterB;

  /**
   * stateIndex and stateMask are set in turn by the DAO methods, each to (other + constant) % 128.
   * They are static and unsynchronized, so every instance and thread moves the same pair.
   */
  private static int stateIndex;

  private static int stateMask;

  /**
   * Read by the top-level decodeString in two ways: XORed with a constant to seed
   * KeyStreamDecoder.prepare, and passed as it is to the per-character reflective call.
   */
  private static long cipherKey;

  /**
   * The Room database for all queries and transactions. It is also handed to the insertion adapter
   * and the delete statement so that they compile against the same connection.
   */
  final RoomDatabase __db;

  /**
   * Gets its INSERT SQL from createQuery and fills each statement through bind; insert calls it
   * inside a transaction.
   */
  final EntityInsertionAdapter<TemplateModel> __insertionAdapterOfTemplateModel;

  /**
   * Shared DELETE statement. deleteAll acquires it before each run and releases it after, so the
   * compiled statement is reused.
   */
  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  static {
    // Must run before any decodeName call, because decodeName reads decodeKey and takes a
    // different start value when the key is null.
    initDecodeKey();
    stateCounterA = 0;
    stateCounterB = 1;
    stateIndex = 0;
    stateMask = 1;
    cipherKey = 8080102851813575618L;
  }

  /**
   * Ignores selector, check and hash and forwards args straight to queryTemplate. getTemplate
   * passes the DAO itself as args[0].
   */
  public static Object dispatch(Object[] args, int selector, int check, int hash) {
    return queryTemplate(args);
  }

  /**
   * Builds both helpers against the same database. Neither one compiles SQL here; Room asks each
   * for its createQuery text when it first needs a statement.
   */
  public TemplateModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter with its own static decode state, separate from the outer class's fields
    // of the same names.
    this.__insertionAdapterOfTemplateModel = new EntityInsertionAdapter(__db) {
      private static byte[] decodeKey = null;
      private static int decodeSeed = 0;
      private static short[] shortTable;
      private static int stateCounterA;
      private static int stateCounterB;
      private static int stateIndex;
      private static int stateMask;
      private static int offsetKey;
      private static int lengthKey;
      private static int seedKey;
      private static byte[] byteTable;

      static {
        initDecodeKey();
        stateCounterA = 0;
        stateCounterB = 1;
        stateIndex = 0;
        stateMask = 1;
        // offsetKey and lengthKey are XORed with a long constant in decodeString to find where the
        // encoded slice starts and how long it is. seedKey is passed to the reflective call that
        // yields the first character.
        offsetKey = -1146917419;
        lengthKey = -524715934;
        seedKey = -1340599649;
        // A non-null byteTable sends decodeString down the byte path; shortTable is read only when
        // the table is null.
        byteTable = new byte[]{};
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // Advances stateMask, then delegates to bindValues, which does all of the binding.
        int next = stateIndex + 113;
        stateMask = next % 128;
        int parity = next % 2;
        bindValues(stmt, (TemplateModel) value);
        if (parity == 0) {
          ((Object) null).hashCode();
          throw null;
        }
        int after = stateIndex + 103;
        stateMask = after % 128;
        if (after % 2 == 0) {
          throw null;
        }
      }

      @Override
      public String createQuery() {
        int next = stateMask + 109;
        stateIndex = next % 128;
        int parity = next % 2;
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object query;
        if (parity != 0) {
          byte mask = (byte) View.MeasureSpec.getSize(1);
          short shift = (short) (113 << Color.alpha(0));
          float maxVolume = AudioTrack.getMaxVolume();
          int lengthSeed = 124 >>> (maxVolume > 1.0F ? 1 : maxVolume == 1.0F ? 0 : -1);
          long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
          int start = (zoomTimeout < 1L ? -1 : zoomTimeout == 1L ? 0 : 1) * -1528436157;
          Object[] out = new Object[1];
          decodeString(-1352755884 >> (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), mask,
              shift, lengthSeed, start, out);
          query = out[0];
        } else {
          byte mask = (byte) View.MeasureSpec.getSize(0);
          short shift = (short) (Color.alpha(0) - 24);
          float maxVolume = AudioTrack.getMaxVolume();
          int lengthSeed = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 59;
          long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
          int start = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1528436157;
          Object[] out = new Object[1];
          decodeString(-1352755884 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), mask, shift,
              lengthSeed, start, out);
          query = out[0];
        }
        // Interns the decoded text and returns it as the INSERT SQL that Room compiles for this
        // adapter.
        return ((String) query).intern();
      }

      // SupportSQLiteStatement indices start at 1: templateId goes to parameter 1 and template to
      // parameter 2. A null field is bound as SQL NULL rather than as a string.
      private static void bindValues(SupportSQLiteStatement stmt, TemplateModel value) {
        int next = stateMask + 35;
        stateIndex = next % 128;
        int parity = next % 2;
        if (value.getTemplateId() == null) {
          int idNext = stateIndex + 97;
          stateMask = idNext % 128;
          if (idNext % 2 == 0) {
            stmt.bindNull(0);
          } else {
            stmt.bindNull(1);
          }
        } else {
          stmt.bindString(1, value.getTemplateId());
        }
        // A null template binds NULL to parameter 2 and returns early. The counter update after
        // the string bind runs only for non-null templates.
        if (value.getTemplate() == null) {
          int templateNext = stateIndex + 81;
          stateMask = templateNext % 128;
          int templateParity = templateNext % 2;
          stmt.bindNull(2);
          return;
        }
        stmt.bindString(2, value.getTemplate());
        int after = stateIndex + 87;
        stateMask = after % 128;
        int afterParity = after % 2;
      }

      // Decodes an obfuscated string into out[0].
      private static void decodeString(int seed, byte mask, short shift, int lengthSeed, int start, Object[] out) {
        // First asks a reflective (int, int) method for the length, using lengthSeed and
        // lengthKey. If the answer is -1, it works out the length from the table instead. It then
        // sets the start position, gets the first character through a second reflective call and
        // decodes the rest by walking the table backwards.
        try {
          CharDecodeState state = new CharDecodeState();
          StringBuilder builder = new StringBuilder();
          int lengthKeyValue = lengthKey;
          Throwable error;
          decode: {
            int length;
            try {
              Object[] args = new Object[2];
              args[1] = lengthKeyValue;
              args[0] = lengthSeed;
              // Each reflective Method is cached under a fixed integer key, so resolveClass and
              // decodeName run only on the first miss. Later calls go straight to invoke.
              Object method = CommonConfigBuilder.methodCache.get(-1293342587);
              if (method == null) {
                int nameLength = 39 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char nameKey = (char) (17520 - TextUtils.indexOf("", ""));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class cls = (Class) CommonConfigBuilder.resolveClass(nameLength, nameKey,
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1992);
                byte zero = (byte) 0;
                byte offset = zero;
                method = cls.getMethod(decodeName(zero, offset, (byte) (offset | 0x37)), int.class, int.class);
                CommonConfigBuilder.methodCache.put(-1293342587, method);
              }
              // invoke passes null as the receiver, so the resolved method must be static. A
              // return value that is not an Integer fails the cast.
              length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break decode;
            }
            int fromTable;
            // A length of -1 is the signal to read the real length from the table, and it sets
            // fromTable.
            if (length == -1) {
              fromTable = 1;
            } else {
              fromTable = 0;
            }
            if (fromTable != 0) {
              byte[] table = byteTable;
              if (table != null) {
                int next = stateCounterB + 77;
                stateCounterA = next % 128;
                int tableLength;
                byte[] decoded;
                if (next % 2 != 0) {
                  tableLength = table.length;
                  decoded = new byte[tableLength];
                } else {
                  tableLength = table.length;
                  decoded = new byte[tableLength];
                }
                // Each table byte goes through a reflective single-int method into a fresh array.
                // byteTable itself is never changed here.
                for (int i = 0; i < tableLength; i++) {
                  byte entry = table[i];
                  byte decodedByte;
                  try {
                    Object[] args = {(int) entry};
                    Object method = CommonConfigBuilder.methodCache.get(-987807742);
                    if (method == null) {
                      Class cls = (Class) CommonConfigBuilder.resolveClass(79
                          - TextUtils.getOffsetBefore("", 0),
                          (char) (11005 - (ViewConfiguration.getTapTimeout() >> 16)),
                          1579 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                      byte zero = (byte) 0;
                      byte offset = zero;
                      method = cls.getMethod(decodeName(zero, offset, offset), int.class);
                      CommonConfigBuilder.methodCache.put(-987807742, method);
                    }
                    decodedByte = (Byte) ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                    error = e;
                    break decode;
                  }
                  decoded[i] = decodedByte;
                }
                table = decoded;
              }
              // A non-null table takes the length from source[index], where a reflective call on
              // start and offsetKey supplies index. The null case reads shortTable at start plus
              // the decoded offsetKey instead.
              if (table != null) {
                byte[] source = byteTable;
                int offsetKeyValue = offsetKey;
                int index;
                try {
                  Object[] args = new Object[2];
                  args[1] = offsetKeyValue;
                  args[0] = start;
                  Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                  if (method == null) {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    float pointLength = PointF.length(0.0F, 0.0F);
                    Class cls = (Class) CommonConfigBuilder.resolveClass((threadTime < -1L
                        ? -1 : threadTime == -1L ? 0 : 1) + 38,
                        (char) (17520 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                        Gravity.getAbsoluteGravity(0, 0) + 1993);
                    byte zero = (byte) 0;
                    byte offset = zero;
                    method = cls.getMethod(decodeName(zero, offset, (byte) (offset | 0x37)), int.class, int.class);
                    CommonConfigBuilder.methodCache.put(-1293342587, method);
                  }
                  index = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decode;
                }
                // The XOR with the constant and the addition of the decoded lengthKey are cut down
                // to a byte, so this length can only be in -128..127.
                length = (byte) ((byte) (int) (source[index] ^ 0x8c09094e0b97869L)
                    + (int) (lengthKey ^ 0x8c09094e0b97869L));
              } else {
                length = (short) ((short) (int) (shortTable[start + (int) (offsetKey ^ 0x8c09094e0b97869L)]
                    ^ 0x8c09094e0b97869L) + (int) (lengthKey ^ 0x8c09094e0b97869L));
              }
            }
            // A length of zero or less skips the whole decode and stores an empty string in
            // out[0].
            if (length > 0) {
              // The position starts near the end of the slice, (start + offsetKey) + length - 2,
              // plus one more when the length came from the table. The loop below then walks it
              // downward.
              int position = start + length - 2 + (int) (offsetKey ^ 0x8c09094e0b97869L);
              int extra;
              if ((fromTable ^ 1) != 0) {
                extra = 0;
              } else {
                int next = stateCounterB + 3;
                stateCounterA = next % 128;
                int parity = next % 2;
                extra = 1;
              }
              state.position = position + extra;
              int seedKeyValue = seedKey;
              Object firstResult;
              try {
                Object[] args = new Object[4];
                args[3] = builder;
                args[2] = seedKeyValue;
                args[1] = seed;
                args[0] = state;
                Object method = CommonConfigBuilder.methodCache.get(1823500468);
                if (method == null) {
                  Class cls = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getScrollBarFadeDuration()
                      >> 16) + 32, (char) TextUtils.getOffsetBefore("", 0),
                      (android.os.Process.myTid() >> 22) + 2157);
                  byte zero = (byte) 0;
                  byte offset = zero;
                  method = cls.getMethod(decodeName(zero, offset, (byte) (offset | 0x33)), Object.class, int.class,
                      int.class, Object.class);
                  CommonConfigBuilder.methodCache.put(1823500468, method);
                }
                // The reflective call takes the state, both seeds and the builder, and returns the
                // builder. Its state.current becomes the first output character and the base for
                // the next one.
                firstResult = ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decode;
              }
              ((StringBuilder) firstResult).append(state.current);
              state.previous = state.current;
              byte[] table = byteTable;
              if (table != null) {
                int next = stateCounterB + 69;
                stateCounterA = next % 128;
                int tableLength;
                byte[] decoded;
                if (next % 2 != 0) {
                  tableLength = table.length;
                  decoded = new byte[tableLength];
                } else {
                  tableLength = table.length;
                  decoded = new byte[tableLength];
                }
                int i = 0;
                while (i < tableLength) {
                  int step = stateCounterA + 101;
                  stateCounterB = step % 128;
                  if (step % 2 == 0) {
                    // The even-step branch divides rather than XORs and halves i instead of
                    // advancing it, so the loop only moves forward on odd steps.
                    decoded[i] = (byte) (int) (table[i] / 630662916931680361L);
                    i >>= 1;
                    continue;
                  }
                  decoded[i] = (byte) (int) (table[i] ^ 0x8c09094e0b97869L);
                  i++;
                }
                table = decoded;
              }
              int hasTable = table != null ? 1 : 0;
              state.count = 1;
              int next = stateCounterB + 87;
              stateCounterA = next % 128;
              int parity = next % 2;
              // Every later character is a delta from the one before: current = previous + ((entry
              // + shift) ^ mask). For example, previous 97, entry 3, shift 0 and mask 0 give 100.
              // The loop runs length - 1 times, since the reflective call supplied the first
              // character.
              while (state.count < length) {
                if (hasTable != 0) {
                  byte entry = (byte) (int) (byteTable[state.position--] ^ 0x8c09094e0b97869L);
                  state.current = (char) (state.previous
                      + ((byte) (entry + shift) ^ mask));
                } else {
                  short entry = (short) (int) (shortTable[state.position--] ^ 0x8c09094e0b97869L);
                  state.current = (char) (state.previous
                      + ((short) (entry + shift) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
              }
            }
            out[0] = builder.toString();
            return;
          }
          // Method.invoke wraps a failure in InvocationTargetException. Rethrowing the cause, when
          // there is one, gives callers the original exception.
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        } catch (Throwable undeclared) {
          throw rethrowUnchecked(undeclared);
        }
      }

      // Builds a name of length*2 + 1 bytes, each byte being the one before minus the next
      // decodeKey entry. Every caller in this class passes 0 for length, so the loop writes a
      // single byte from 122 - seed and returns without indexing the key.
      private static String decodeName(byte offset, byte length, int seed) {
        int last = length * 2;
        int keyIndex = 3 - offset * 3;
        byte[] key = decodeKey;
        int value = 122 - seed;
        byte[] result = new byte[last + 1];
        int index;
        if (key == null) {
          index = 0;
          value = -keyIndex + value;
        } else {
          index = 0;
        }
        while (true) {
          keyIndex++;
          result[index] = (byte) value;
          int nextIndex = index + 1;
          if (index == last) {
            // The String(byte[], int) constructor uses 0 as the high byte, so each char is its
            // byte read as unsigned, 0..255.
            return new String(result, 0);
          }
          byte entry = key[keyIndex];
          index = nextIndex;
          value = -entry + value;
        }
      }

      // Runs from the static initializer before any decodeName call in this class.
      static void initDecodeKey() {
        decodeKey = new byte[]{};
        decodeSeed = 151;
      }
    };
    // DELETE statement with its own static decode state. Room compiles it from createQuery and
    // shares it across deleteAll calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      private static byte[] decodeKey = null;
      private static int decodeSeed = 0;
      private static int stateCounterA;
      private static int stateCounterB;
      private static int stateIndex;
      private static int stateMask;
      private static char[] charTable;
      private static int seedC;
      private static boolean useCharSource;
      private static boolean useByteSource;

      static {
        initDecodeKey();
        stateCounterA = 0;
        stateCounterB = 1;
        stateIndex = 0;
        stateMask = 1;
        charTable = new char[]{};
        // Passed to a reflective method whose Integer result is subtracted from every decoded
        // character.
        seedC = 1317680518;
        // Together with useByteSource, picks which input decodeString reads. The byte source is
        // checked first, then the char source, then indexSource.
        useCharSource = true;
        useByteSource = true;
      }

      @Override
      public String createQuery() {
        int next = stateIndex + 117;
        stateMask = next % 128;
        Object query;
        if (next % 2 == 0) {
          ViewConfiguration.getZoomControlsTimeout();
          int offset = 16 >> Color.red(1);
          Object[] out = new Object[1];
          decodeString(null, null,
              "",
              offset, out);
          query = out[0];
        } else {
          ViewConfiguration.getZoomControlsTimeout();
          int offset = 127 - Color.red(0);
          Object[] out = new Object[1];
          decodeString(null, null,
              "",
              offset, out);
          query = out[0];
        }
        return ((String) query).intern();
      }

      // Decodes an obfuscated string into out[0] by reading charTable in reverse order.
      private static void decodeString(String charSource, int[] indexSource, String byteSource, int offset, Object[] out) {
        try {
          byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("") : byteSource);
          char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
          // Table characters first go through a reflective single-int method. Output character i
          // then comes from the source element at the mirrored position length-1-i, used as an
          // index into the table, minus xorValue.
          TableDecodeState state = new TableDecodeState();
          char[] table = charTable;
          Throwable error;
          decode: {
            if (table != null) {
              int length = table.length;
              char[] decoded = new char[length];
              int i = 0;
              while (i < length) {
                int next = stateCounterB + 99;
                stateCounterA = next % 128;
                if (next % 2 != 0) {
                  char entry = table[i];
                  char value;
                  try {
                    Object[] args = {(int) entry};
                    Object method = CommonConfigBuilder.methodCache.get(74796453);
                    if (method == null) {
                      int nameLength = TextUtils.lastIndexOf("", '0') + 42;
                      char nameKey = (char) Color.green(0);
                      long uptime = SystemClock.uptimeMillis();
                      Class cls = (Class) CommonConfigBuilder.resolveClass(nameLength, nameKey,
                          3612 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                      byte zero = (byte) 0;
                      byte one = (byte) (zero + 1);
                      method = cls.getMethod(decodeName(zero, one, (byte) (one - 1)), int.class);
                      CommonConfigBuilder.methodCache.put(74796453, method);
                    }
                    value = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable e) {
                    error = e;
                    break decode;
                  }
                  decoded[i] = value;
                  i %= 1;
                  continue;
                }
                char entry = table[i];
                char value;
                try {
                  Object[] args = {(int) entry};
                  Object method = CommonConfigBuilder.methodCache.get(74796453);
                  if (method == null) {
                    int nameLength = 41 - TextUtils.indexOf("", "");
                    long uptime = SystemClock.uptimeMillis();
                    Class cls = (Class) CommonConfigBuilder.resolveClass(nameLength,
                        (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1),
                        View.MeasureSpec.getMode(0) + 3611);
                    byte zero = (byte) 0;
                    byte one = (byte) (zero + 1);
                    method = cls.getMethod(decodeName(zero, one, (byte) (one - 1)), int.class);
                    CommonConfigBuilder.methodCache.put(74796453, method);
                  }
                  value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decode;
                }
                decoded[i] = value;
                i++;
              }
              table = decoded;
            }
            int seedValue = seedC;
            int xorValue;
            try {
              Object[] args = {seedValue};
              Object method = CommonConfigBuilder.methodCache.get(1504177578);
              if (method == null) {
                Class cls = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getLongPressTimeout()
                    >> 16) + 67, (char) View.resolveSize(0, 0), Color.green(0) + 1926);
                byte zero = (byte) 0;
                byte two = (byte) (zero + 2);
                method = cls.getMethod(decodeName(zero, two, (byte) (two - 2)), int.class);
                CommonConfigBuilder.methodCache.put(1504177578, method);
              }
              // Computed once per call from seedC and subtracted from every output character.
              xorValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break decode;
            }
            // The byte-source branch returns at once, so the char and index branches below run
            // only when its flag is false.
            if (useByteSource) {
              state.length = bytes.length;
              char[] result = new char[state.length];
              state.index = 0;
              int next = stateCounterA + 21;
              stateCounterB = next % 128;
              int parity = next % 2;
              while (state.index < state.length) {
                // Output is reversed relative to the input, and the offset is added. For example,
                // bytes {2, 5} with offset 16 give result[0] = table[21] - xorValue and result[1]
                // = table[18] - xorValue.
                result[state.index] = (char) (table[bytes[state.length - 1 - state.index] + offset]
                    - xorValue);
                // The loop has no increment of its own, so it ends only if this reflective call,
                // given the state twice, moves state.index forward.
                try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                  if (method == null) {
                    int nameLength = 34 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    float complexValue = TypedValue.complexToFloat(0);
                    Class cls = (Class) CommonConfigBuilder.resolveClass(nameLength,
                        (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                        KeyEvent.keyCodeFromString("") + 2646);
                    byte zero = (byte) 0;
                    byte offsetByte = zero;
                    method = cls.getMethod(decodeName(zero, offsetByte, offsetByte), Object.class, Object.class);
                    CommonConfigBuilder.methodCache.put(-1362111163, method);
                  }
                  ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decode;
                }
              }
              out[0] = new String(result);
              return;
            }
            if (useCharSource) {
              state.length = chars.length;
              char[] result = new char[state.length];
              state.index = 0;
              while (state.index < state.length) {
                // Same as the byte path except that the offset is subtracted from the source
                // character before indexing the table.
                result[state.index] = (char) (table[chars[state.length - 1 - state.index] - offset]
                    - xorValue);
                try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                  if (method == null) {
                    int nameLength = (android.os.Process.myPid() >> 22) + 34;
                    float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class cls = (Class) CommonConfigBuilder.resolveClass(nameLength,
                        (char) (complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1),
                        2646 - (ViewConfiguration.getEdgeSlop() >> 16));
                    byte zero = (byte) 0;
                    byte offsetByte = zero;
                    method = cls.getMethod(decodeName(zero, offsetByte, offsetByte), Object.class, Object.class);
                    CommonConfigBuilder.methodCache.put(-1362111163, method);
                  }
                  ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decode;
                }
              }
              out[0] = new String(result);
              return;
            }
            // Fallback when both flags are false. It reads indexSource and moves state.index
            // forward itself instead of through reflection.
            state.length = indexSource.length;
            char[] result = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
              int next = stateCounterB + 7;
              stateCounterA = next % 128;
              int parity = next % 2;
              result[state.index] = (char) (table[indexSource[state.length - 1 - state.index] - offset]
                  - xorValue);
              state.index++;
            }
            out[0] = new String(result);
            return;
          }
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        } catch (Throwable undeclared) {
          throw rethrowUnchecked(undeclared);
        }
      }

      // The array has 1 - 3*length bytes and stops at index -3*length. Callers in this class pass
      // 0 for length, so it returns one byte, 121 - seed, without reading decodeKey.
      private static String decodeName(byte length, int seed, short offset) {
        int scaled = length * 3;
        int value = 121 - seed;
        int keyIndex = 3 - offset * 3;
        byte[] key = decodeKey;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (key == null) {
          value = last + keyIndex;
          index = 0;
        } else {
          index = 0;
        }
        while (true) {
          keyIndex++;
          result[index] = (byte) value;
          if (index == last) {
            return new String(result, 0);
          }
          index++;
          value += key[keyIndex];
        }
      }

      // Runs from the static initializer so that decodeKey is set before decodeName runs.
      static void initDecodeKey() {
        decodeKey = new byte[]{};
        decodeSeed = 209;
      }
    };
  }

  // Decodes an obfuscated string into out[0].
  private static void decodeString(String source, int seed, Object[] out) {
    // Turns the source into chars and lets KeyStreamDecoder.prepare build a buffer from the
    // derived key and the seed. The first four buffer slots act as a header. Each later slot is
    // XORed with a header slot, decoded reflectively with its offset and cipherKey, and written
    // back in place.
    try {
      Object sourceChars;
      if (source != null) {
        int next = stateCounterB + 75;
        stateCounterA = next % 128;
        if (next % 2 != 0) {
          source.toCharArray();
          ((Object) null).hashCode();
          throw null;
        }
        sourceChars = source.toCharArray();
        int after = stateCounterB + 121;
        stateCounterA = after % 128;
        int parity = after % 2;
      } else {
        sourceChars = source;
      }
      char[] chars = (char[]) sourceChars;
      KeyStreamDecoder decoder = new KeyStreamDecoder();
      char[] buffer = KeyStreamDecoder.prepare(TemplateModelDao_Impl.cipherKey ^ 0x8e22084c0e7873e5L, chars, seed);
      // Starting at 4 leaves the header slots alone; decoder.offset is the position counted from
      // the first slot after the header.
      decoder.index = 4;
      while (decoder.index < buffer.length) {
        decoder.offset = decoder.index - 4;
        int position = decoder.index;
        // Uses header slot index % 4. For example, index 9 is mixed with slot 1 and has offset 5.
        long mixed = buffer[decoder.index] ^ buffer[decoder.index % 4];
        long offset = decoder.offset;
        long key = TemplateModelDao_Impl.cipherKey;
        Throwable error;
        step: {
          char value;
          try {
            Object[] args = new Object[3];
            args[2] = key;
            args[1] = offset;
            args[0] = mixed;
            Object method = CommonConfigBuilder.methodCache.get(-1815179041);
            if (method == null) {
              method = ((Class) CommonConfigBuilder.resolveClass(TextUtils.lastIndexOf("", '0') + 80,
                  (char) (48234 - (android.os.Process.myPid() >> 22)),
                  TextUtils.getOffsetBefore("", 0) + 445))
                  .getMethod("", long.class, long.class, long.class);
              CommonConfigBuilder.methodCache.put(-1815179041, method);
            }
            // A static (long, long, long) method returns each decoded character, and the result is
            // stored back into the buffer at the same position.
            value = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e) {
            error = e;
            break step;
          }
          buffer[position] = value;
          try {
            Object[] args = new Object[2];
            args[1] = decoder;
            args[0] = decoder;
            Object method = CommonConfigBuilder.methodCache.get(-510646515);
            if (method == null) {
              Class cls = (Class) CommonConfigBuilder.resolveClass(Color.green(0) + 87,
                  (char) (ViewConfiguration.getWindowTouchSlop() >> 8), Color.green(0) + 955);
              byte zero = (byte) 0;
              byte offsetByte = zero;
              method = cls.getMethod(decodeName(zero, offsetByte, offsetByte), Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(-510646515, method);
            }
            ((Method) method).invoke(null, args);
            // The loop continues only after both reflective calls succeed. decoder.index moves
            // only through this second call, so the loop depends on that call to advance it.
            continue;
          } catch (Throwable e) {
            error = e;
          }
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      }
      // Skips the four header chars. prepare has to return at least four chars, or this
      // constructor throws.
      out[0] = new String(buffer, 4, buffer.length - 4);
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  @Override
  public final Completable insert(TemplateModel template) {
    TemplateModelDao_Impl dao = this;
    Completable completable = Completable.fromCallable(new Callable() {
      private static int stateIndex;
      private static int stateMask = 1;

      @Override
      public Object call() throws Exception {
        int next = stateIndex + 107;
        stateMask = next % 128;
        int parity = next % 2;
        Void result = insertInTransaction();
        int after = stateMask + 113;
        stateIndex = after % 128;
        if (after % 2 != 0) {
          throw null;
        }
        return result;
      }

      // Opens a transaction, inserts, marks it successful and ends it. If the insert fails, the
      // transaction ends without being marked successful, so Room rolls it back, and the error is
      // rethrown.
      private Void insertInTransaction() throws Exception {
        try {
          int next = stateMask + 81;
          stateIndex = next % 128;
          Throwable error;
          if (next % 2 == 0) {
            dao.__db.beginTransaction();
            try {
              dao.__insertionAdapterOfTemplateModel.insert(template);
              dao.__db.setTransactionSuccessful();
            } catch (Throwable e) {
              error = e;
              // Ends the transaction before rethrowing, so a failed insert never leaves it open on
              // this thread.
              dao.__db.endTransaction();
              throw error;
            }
            dao.__db.endTransaction();
            int after = stateIndex + 29;
            stateMask = after % 128;
            if (after % 2 == 0) {
              ((Object) null).hashCode();
              throw null;
            }
            return null;
          }
          dao.__db.beginTransaction();
          try {
            dao.__insertionAdapterOfTemplateModel.insert(template);
            dao.__db.setTransactionSuccessful();
          } catch (Throwable e) {
            error = e;
            dao.__db.endTransaction();
            throw error;
          }
          dao.__db.endTransaction();
          ((Object) null).hashCode();
          throw null;
        } catch (Throwable undeclared) {
          throw rethrowUnchecked(undeclared);
        }
      }

      // The unchecked cast to T lets checked exceptions leave methods that do not declare them.
      // Callers write throw rethrowUnchecked(...) so the compiler treats the path as ending.
      private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    int next = stateMask + 115;
    stateIndex = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return completable;
  }

  @Override
  public final Completable deleteAll() {
    TemplateModelDao_Impl dao = this;
    Completable completable = Completable.fromCallable(new Callable() {
      private static int stateMask = 1;
      private static int stateIndex;

      @Override
      public Object call() throws Exception {
        int next = stateIndex + 9;
        stateMask = next % 128;
        int parity = next % 2;
        Void result = deleteAllInTransaction();
        int after = stateIndex + 99;
        stateMask = after % 128;
        if (after % 2 == 0) {
          throw null;
        }
        return result;
      }

      private Void deleteAllInTransaction() throws Exception {
        int next = stateMask + 125;
        stateIndex = next % 128;
        int parity = next % 2;
        // The statement is acquired before the transaction starts. The finally block ends the
        // transaction first and then releases the statement, so it is returned even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
        dao.__db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          dao.__db.setTransactionSuccessful();
        } finally {
          dao.__db.endTransaction();
          dao.__preparedStmtOfDeleteAll.release(_stmt);
        }
        int after = stateMask + 63;
        stateIndex = after % 128;
        if (after % 2 != 0) {
          throw null;
        }
        return null;
      }
    });
    int next = stateMask + 109;
    stateIndex = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return completable;
  }

  @Override
  public final List<TemplateModel> getAll() {
    try {
      ImageFormat.getBitsPerPixel(0);
      int querySeed = (ViewConfiguration.getPressedStateDuration() >> 16) + 1;
      Object[] queryOut = new Object[1];
      decodeString("",
          querySeed, queryOut);
      // Acquired with 0 bind arguments, since the decoded query takes no parameters.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) queryOut[0]).intern(), 0);
      // Room throws here if it is called from inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      // false asks for the cursor as it is, with no copy, and null means there is no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      int _cursorIndexOfTemplateId;
      int _cursorIndexOfTemplate;
      List<TemplateModel> _result;
      Throwable error;
      try {
        int idSeed = 1 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] idOut = new Object[1];
        decodeString("", idSeed, idOut);
        // getColumnIndexOrThrow throws IllegalArgumentException if the decoded column name is
        // missing. The catch below still closes the cursor and releases the statement.
        _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) idOut[0]).intern());
        int templateSeed = -MotionEvent.axisFromString("");
        Object[] templateOut = new Object[1];
        decodeString("", templateSeed, templateOut);
        _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) templateOut[0]).intern());
        // The list is sized up front to the row count reported by the cursor.
        _result = new ArrayList<>(_cursor.getCount());
      } catch (Throwable e) {
        error = e;
        _cursor.close();
        _statement.release();
        throw error;
      }
      while (true) {
        rows: {
          String _tmpTemplateId;
          readId: {
            try {
              // When moveToNext returns false, the labelled break leaves the row loop and goes to
              // the normal close-and-return path.
              if (!_cursor.moveToNext()) {
                break rows;
              }
              // A non-null id is read as a string. Otherwise control falls through to the code
              // below, which sets the id to null.
              if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
                _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                break readId;
              }
            } catch (Throwable e) {
              error = e;
              break;
            }
            int next = stateMask + 37;
            stateIndex = next % 128;
            int parity = next % 2;
            _tmpTemplateId = null;
          }
          try {
            // Same null handling for the template column; each row adds one TemplateModel, even
            // when both fields are null.
            String _tmpTemplate = _cursor.isNull(_cursorIndexOfTemplate) ? null : _cursor.getString(_cursorIndexOfTemplate);
            _result.add(new TemplateModel(_tmpTemplateId, _tmpTemplate));
          } catch (Throwable e) {
            error = e;
            break;
          }
          int next = stateIndex + 75;
          stateMask = next % 128;
          int parity = next % 2;
          continue;
        }
        // Normal exit closes the cursor before releasing the statement back to Room's pool.
        _cursor.close();
        _statement.release();
        int next = stateIndex + 49;
        stateMask = next % 128;
        if (next % 2 == 0) {
          throw null;
        }
        return _result;
      }
      // Reached only through a break from a failed row read. Resources are still freed before the
      // error propagates.
      _cursor.close();
      _statement.release();
      throw error;
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  /**
   * Runs the decoded single-row query. It returns null when the cursor has no rows, and otherwise
   * builds a TemplateModel from the first row only; later rows are ignored.
   */
  private static Object queryTemplate(Object[] args) {
    try {
      // args[0] must be the DAO, as getTemplate passes it; any other object fails the cast.
      TemplateModelDao_Impl dao = (TemplateModelDao_Impl) args[0];
      TextUtils.getOffsetBefore("", 0);
      int querySeed = View.resolveSizeAndState(0, 0, 0) + 1;
      Object[] queryOut = new Object[1];
      decodeString("",
          querySeed, queryOut);
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((String) queryOut[0]).intern(), 0);
      dao.__db.assertNotSuspendingTransaction();
      RoomDatabase database = dao.__db;
      String _tmpTemplate = null;
      Object _result = null;
      Cursor _cursor = DBUtil.query(database, _statement, false, null);
      int _cursorIndexOfTemplateId;
      int _cursorIndexOfTemplate;
      boolean hasRow;
      Throwable error;
      try {
        int idSeed = 1 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] idOut = new Object[1];
        decodeString("", idSeed, idOut);
        _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) idOut[0]).intern());
        int templateSeed = 1 - Color.argb(0, 0, 0, 0);
        Object[] templateOut = new Object[1];
        decodeString("", templateSeed, templateOut);
        _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) templateOut[0]).intern());
        // moveToFirst returning false means the table is empty, so _result stays null.
        hasRow = _cursor.moveToFirst();
      } catch (Throwable e) {
        error = e;
        _cursor.close();
        _statement.release();
        throw error;
      }
      if (!hasRow) {
        int next = stateIndex + 105;
        stateMask = next % 128;
        int parity = next % 2;
      } else {
        int next = stateIndex + 107;
        stateMask = next % 128;
        int parity = next % 2;
        String _tmpTemplateId;
        readTemplate: {
          try {
            // Each column is read as null when the cursor marks it SQL NULL, so TemplateModel can
            // receive null for either field.
            _tmpTemplateId = _cursor.isNull(_cursorIndexOfTemplateId) ? null : _cursor.getString(_cursorIndexOfTemplateId);
            if (!_cursor.isNull(_cursorIndexOfTemplate)) {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
              // Holds the string only for a moment; the assignment below replaces _result with the
              // TemplateModel.
              _result = _tmpTemplate;
              break readTemplate;
            }
          } catch (Throwable e) {
            error = e;
            _cursor.close();
            _statement.release();
            throw error;
          }
          int nullNext = stateMask + 97;
          stateIndex = nullNext % 128;
          int nullParity = nullNext % 2;
          try {
            if (nullParity != 0) {
              throw null;
            }
          } catch (Throwable e) {
            error = e;
            _cursor.close();
            _statement.release();
            throw error;
          }
        }
        try {
          // Built for every row that is present, even when _tmpTemplate stayed null.
          _result = new TemplateModel(_tmpTemplateId, _tmpTemplate);
        } catch (Throwable e) {
          error = e;
          _cursor.close();
          _statement.release();
          throw error;
        }
      }
      // Both the row and no-row paths close the cursor and release the statement before returning.
      _cursor.close();
      _statement.release();
      return _result;
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  /**
   * Returns the immutable Collections.emptyList() and moves the shared counters forward as it does
   * so.
   */
  public static List<Class<?>> emptyClassList() {
    int next = stateIndex + 105;
    stateMask = next % 128;
    int parity = next % 2;
    List<Class<?>> list = Collections.emptyList();
    int after = stateMask + 17;
    stateIndex = after % 128;
    if (after % 2 != 0) {
      throw null;
    }
    return list;
  }

  @Override
  public final TemplateModel getTemplate() {
    // Wraps this in an array for dispatch. dispatch ignores the three int arguments and the
    // identity hash, and queryTemplate does the work.
    return (TemplateModel) dispatch(new Object[]{this}, 1099346030, -1099346030, System.identityHashCode(this));
  }

  /**
   * The name has 1 - 3*length bytes, starting from seed*2 + 116 and adding decodeKey entries. The
   * only caller in this class passes 0 for length, so one byte is returned without reading the
   * key.
   */
  private static String decodeName(short seed, short offset, int length) {
    int value = seed * 2 + 116;
    int keyIndex = 3 - offset * 3;
    byte[] key = decodeKey;
    int scaled = length * 3;
    byte[] result = new byte[1 - scaled];
    int last = 0 - scaled;
    int index;
    if (key == null) {
      value = keyIndex + last;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      keyIndex++;
      result[index] = (byte) value;
      if (index == last) {
        return new String(result, 0);
      }
      index++;
      value = key[keyIndex] + value;
    }
  }

  /**
   * Called from the outer static initializer, so decodeKey is set before decodeName is first used.
   */
  static void initDecodeKey() {
    decodeKey = new byte[]{};
    decodeSeed = 247;
  }

  /**
   * Rethrows any Throwable without a throws clause on the caller. The RuntimeException return type
   * lets callers write throw before the call.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
