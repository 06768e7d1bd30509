/*
 * Stores and clears combined-consent result rows through Room. The constructor builds an insertion
 * adapter and a shared delete statement on one RoomDatabase; each produces its SQL text at runtime
 * by decoding strings with helper methods that are looked up by reflection and cached in
 * CommonConfigBuilder.methodCache. insertCombinedConsentResult and deleteAll wrap their work in
 * RxJava Single and Completable sources, so the database is touched only on subscription. Each
 * database call runs between beginTransaction and endTransaction. Static counters are advanced on
 * nearly every call and their parity picks which branch runs.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecryptState;
import com.telrofen.welcome_sdk.IndexHolder;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentResultEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The type converter list is empty, and all database access goes through the two fields set in the
 * constructor plus the database field.
 */
public final class CombinedConsentResultDao_Impl implements CombinedConsentResultDao {
  // Branch counters updated on each call.
  private static int branchToggle = 1;
  /**
   * Each method adds a constant to one of this pair and stores the sum modulo 128 in the other, so
   * after an update both stay within 0..127; the parity of the sum then chooses a branch.
   */
  private static int branchCounter;

  /**
   * Used by insertInTransaction through insertAndReturnId, which returns the new row id that the
   * Single emits.
   */
  final EntityInsertionAdapter<CombinedConsentResultEntity> insertAdapter;

  /**
   * One compiled statement reused across deleteAll calls; deleteInTransaction acquires it and
   * hands it back with release.
   */
  final SharedSQLiteStatement deleteAllStatement;

  /**
   * The database is assigned before the adapters are built, and the SQL text is produced later,
   * when Room calls createQuery.
   */
  public CombinedConsentResultDao_Impl(RoomDatabase db) {
    this.database = db;
    this.insertAdapter = new EntityInsertionAdapter<CombinedConsentResultEntity>(db) {
      @Override
      public String createQuery() {
        // The SQL text comes back from decodeInto in result[0] and is interned, so repeated calls
        // return one shared String instance.
        int entryStep = branchCounter + 57;
        branchToggle = entryStep % 128;
        int entryParity = entryStep % 2;
        int[] params = {};
        Object[] result = new Object[1];
        decodeInto("", params, false, result);
        String query = ((String) result[0]).intern();
        int exitStep = branchCounter + 21;
        branchToggle = exitStep % 128;
        if (exitStep % 2 == 0) {
          int trap = 93 / 0;
        }
        return query;
      }

      @Override
      public void bind(
          SupportSQLiteStatement stmt, CombinedConsentResultEntity value) {
        int entryStep = branchCounter + 55;
        branchToggle = entryStep % 128;
        int entryParity = entryStep % 2;
        // The id is read through CombinedConsentResultEntity.readId with a one-element argument
        // array, and the boxed Long it returns is unboxed before binding to parameter 1.
        stmt.bindLong(1, ((Long) CombinedConsentResultEntity.readId(new Object[]{value}, 456634764, -456634764, System.identityHashCode(value))).longValue());
        // bindString is called only with a non-null value; a null result code goes through
        // bindNull instead.
        if (value.getResultCode() == null) {
          int step = branchToggle + 13;
          branchCounter = step % 128;
          if (step % 2 != 0) {
            stmt.bindNull(4);
          } else {
            stmt.bindNull(2);
          }
        } else {
          stmt.bindString(2, value.getResultCode());
        }
        // The error text follows the same rule: non-null values are bound as strings, null values
        // through bindNull.
        if (value.getError() == null) {
          int step = branchCounter + 11;
          branchToggle = step % 128;
          if (step % 2 == 0) {
            stmt.bindNull(4);
          } else {
            stmt.bindNull(3);
          }
        } else {
          stmt.bindString(3, value.getError());
        }
        if (entryParity == 0) {
          throw null;
        }
        int exitStep = branchCounter + 73;
        branchToggle = exitStep % 128;
        if (exitStep % 2 == 0) {
          throw null;
        }
      }

      // Source of the byte deltas that buildName adds up; it stays null until initStatics runs.
      private static byte[] keyBytes = null;
      private static int seedValue = 0;
      private static int decodeCounter;
      private static int decodeToggle;
      private static int branchCounter;
      private static int branchToggle;
      // Input table that decodeInto maps character by character before slicing out the requested
      // range.
      private static char[] charTable;

      static {
        // Static initializers run in textual order, so this call overwrites the null and 0 field
        // defaults declared just above.
        initStatics();
        decodeCounter = 0;
        decodeToggle = 1;
        branchCounter = 0;
        branchToggle = 1;
        charTable = new char[]{};
      }

      // Decodes the encoded text described by params and stores the result in out[0].
      private static void decodeInto(String s, int[] params, boolean reverse, Object[] out) {
        Object source = s;
        int toggle = decodeToggle;
        int entryStep = toggle + 37;
        decodeCounter = entryStep % 128;
        if (entryStep % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
        }
        if (s != null) {
          toggle += 23;
          decodeCounter = toggle % 128;
          if (toggle % 2 != 0) {
            // ISO-8859-1 gives exactly one byte per character, so bytes holds one flag for each
            // position of the encoded text.
            source = s.getBytes(StandardCharsets.ISO_8859_1);
            int trap = 58 / 0;
          } else {
            source = s.getBytes(StandardCharsets.ISO_8859_1);
          }
        }
        byte[] bytes = (byte[]) source;
        IndexHolder holder = new IndexHolder();
        // The parameter array is read as offset, length, shift and rotation, in that order;
        // decodeInto needs at least four entries.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = charTable;
        Throwable error;
        decode: {
          // When the table is null, the mapping pass is skipped and the table is sliced as it is.
          if (table != null) {
            int tableLength = table.length;
            char[] mapped = new char[tableLength];
            int index = 0;
            while (index < tableLength) {
              int step = decodeToggle + 95;
              decodeCounter = step % 128;
              if (step % 2 != 0) {
                char current = table[index];
                char value;
                try {
                  Object[] args = {(int) current};
                  // Methods are cached under a fixed integer key, so resolveClass and getMethod
                  // run only on a cache miss, and later calls reuse the stored Method.
                  Object method = CommonConfigBuilder.methodCache.get(-988135443);
                  if (method == null) {
                    Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 79, (char) (TextUtils.indexOf("", '0', 0) + 11006), TextUtils.lastIndexOf("", '0') + 1580);
                    byte b = (byte) keyBytes.length;
                    method = type.getMethod(buildName((byte) 0, b, (byte) (b - 4)), int.class);
                    CommonConfigBuilder.methodCache.put(-988135443, method);
                  }
                  value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decode;
                }
                mapped[index] = value;
                index %= 1;
                continue;
              }
              char current = table[index];
              char value;
              try {
                Object[] args = {(int) current};
                Object method = CommonConfigBuilder.methodCache.get(-988135443);
                if (method == null) {
                  Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass((ViewConfiguration.getPressedStateDuration() >> 16) + 79, (char) (Color.alpha(0) + 11005), 1579 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                  byte b = (byte) keyBytes.length;
                  method = type.getMethod(buildName((byte) 0, b, (byte) (b - 4)), int.class);
                  CommonConfigBuilder.methodCache.put(-988135443, method);
                }
                value = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decode;
              }
              mapped[index] = value;
              index++;
            }
            table = mapped;
          }
          char[] chars = new char[length];
          // Only the slice from offset with the given length is kept; offset plus length must not
          // exceed the table size, or arraycopy throws IndexOutOfBoundsException.
          System.arraycopy(table, offset, chars, 0, length);
          if (bytes != null) {
            char[] decoded = new char[length];
            holder.index = 0;
            char previous = '\0';
            // This loop never increments holder.index itself; the holder is passed, twice, to the
            // method invoked at the end of each pass.
            while (holder.index < length) {
              int step = decodeToggle + 125;
              decodeCounter = step % 128;
              // The byte flag at each position chooses which of two reflective transforms handles
              // the character; both receive the current character and the previously decoded one.
              if (step % 2 != 0 ? bytes[holder.index] == 0 : bytes[holder.index] == 1) {
                int position = holder.index;
                char current = chars[holder.index];
                char value;
                try {
                  Object[] args = {(int) current, (int) previous};
                  Object method = CommonConfigBuilder.methodCache.get(-1513621233);
                  if (method == null) {
                    method = ((Class<?>) CommonConfigBuilder.resolveClass(73 - ExpandableListView.getPackedPositionChild(0L), (char) (30965 - Color.red(0)), 371 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("", int.class, int.class);
                    CommonConfigBuilder.methodCache.put(-1513621233, method);
                  }
                  value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decode;
                }
                decoded[position] = value;
              } else {
                int position = holder.index;
                char current = chars[holder.index];
                char value;
                try {
                  Object[] args = {(int) current, (int) previous};
                  Object method = CommonConfigBuilder.methodCache.get(-152933715);
                  if (method == null) {
                    Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 39, (char) (17520 - (ViewConfiguration.getJumpTapTimeout() >> 16)), (ViewConfiguration.getWindowTouchSlop() >> 8) + 1993);
                    byte b = (byte) 0;
                    byte b1 = b;
                    method = type.getMethod(buildName(b, b1, b1), int.class, int.class);
                    CommonConfigBuilder.methodCache.put(-152933715, method);
                  }
                  value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                  error = e;
                  break decode;
                }
                decoded[position] = value;
              }
              // The decoded character is carried into the next pass, so each output character
              // depends on the one before it.
              previous = decoded[holder.index];
              try {
                Object[] args = {holder, holder};
                Object method = CommonConfigBuilder.methodCache.get(656832001);
                if (method == null) {
                  Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(TextUtils.getOffsetBefore("", 0) + 43, (char) (48504 - TextUtils.indexOf("", "", 0, 0)), (ViewConfiguration.getTouchSlop() >> 8) + 2072);
                  byte b = (byte) 0;
                  byte b1 = (byte) (b + 3);
                  method = type.getMethod(buildName(b, b1, (byte) (b1 - 3)), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(656832001, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decode;
              }
            }
            chars = decoded;
          }
          // The second branch rotates left by rotation places; for length 5 and rotation 2,
          // "abcde" is copied, its first two characters go to positions 3 and 4, and the rest fill
          // positions 0 to 2, giving "cdeab". Rotation must not exceed length.
          if (rotation > 0) {
            int step = decodeCounter + 19;
            decodeToggle = step % 128;
            if (step % 2 == 0) {
              char[] copy = new char[length];
              System.arraycopy(chars, 1, copy, 0, length);
              System.arraycopy(copy, 1, chars, length - rotation, rotation);
              System.arraycopy(copy, rotation, chars, 1, length + rotation);
            } else {
              char[] copy = new char[length];
              System.arraycopy(chars, 0, copy, 0, length);
              int split = length - rotation;
              System.arraycopy(copy, 0, chars, split, rotation);
              System.arraycopy(copy, rotation, chars, 0, split);
            }
          }
          // The second branch writes chars[length - 1 - i] to position i, so for length 3 the text
          // "abc" becomes "cba".
          if (reverse) {
            char[] reversed = new char[length];
            holder.index = 0;
            while (holder.index < length) {
              int step = decodeCounter + 89;
              decodeToggle = step % 128;
              int next;
              if (step % 2 == 0) {
                reversed[holder.index] = chars[length >> holder.index];
                next = holder.index;
              } else {
                reversed[holder.index] = chars[length - holder.index - 1];
                next = holder.index + 1;
              }
              holder.index = next;
            }
            chars = reversed;
          }
          // Each character is lowered by the shift value; with a shift of 3 the character 'd'
          // becomes 'a'.
          if (shift > 0) {
            int index = 0;
            while (true) {
              holder.index = index;
              if (holder.index >= length) {
                break;
              }
              chars[holder.index] = (char) (chars[holder.index] - params[2]);
              index = holder.index + 1;
            }
          }
          out[0] = new String(chars);
          return;
        }
        // Method.invoke wraps an exception thrown by the target in InvocationTargetException, so
        // the cause is rethrown when present, and the caller sees the target's own exception.
        Throwable cause = error.getCause();
        if (cause != null) {
          throw sneakyThrow(cause);
        }
        throw sneakyThrow(error);
      }

      // Builds a reflective method name from keyBytes.
      private static String buildName(byte lengthSeed, byte valueSeed, byte offsetSeed) {
        int value = valueSeed + 107;
        byte[] source = keyBytes;
        int position = 4 - offsetSeed * 2;
        int length = lengthSeed * 3 + 1;
        byte[] result = new byte[length];
        int count;
        if (source == null) {
          count = 0;
          // Without a key array, the starting value is replaced by length plus position.
          value = length + position++;
        } else {
          count = 0;
        }
        while (true) {
          result[count] = (byte) value;
          if (++count == length) {
            // The String constructor that takes a high byte builds each character from that byte
            // and one array byte; a high byte of 0 maps bytes 0..255 to the same character codes.
            return new String(result, 0);
          }
          byte delta = source[position];
          position++;
          value = delta + value;
        }
      }

      // Called once from the static initializer to set the key array and seed value.
      static void initStatics() {
        keyBytes = new byte[]{};
        seedValue = 75;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Both branches call decryptString the same way and differ only in how its second argument
        // is computed from ViewConfiguration.getTouchSlop(); the getMaxVolume result is discarded.
        int step = branchToggle + 67;
        branchCounter = step % 128;
        String query;
        if (step % 2 != 0) {
          AudioTrack.getMaxVolume();
          int touchSlop = ViewConfiguration.getTouchSlop() / 111;
          Object[] result = new Object[1];
          decryptString("", touchSlop, result);
          query = (String) result[0];
        } else {
          AudioTrack.getMaxVolume();
          int touchSlop = 1 - (ViewConfiguration.getTouchSlop() >> 8);
          Object[] result = new Object[1];
          decryptString("", touchSlop, result);
          query = (String) result[0];
        }
        return query.intern();
      }

      // XORed with a fixed constant to seed expandKey, and also passed unchanged to the
      // per-character method.
      private static long keyLong = 568723970371526812L;

      // Decrypts the encoded text and stores the result in out[0].
      private static void decryptString(String str, int i, Object[] out) {
        // expandKey returns an array whose first four characters are a header; every character
        // after them is rewritten in place, and only those later characters form the result.
        Object source = str;
        int entryStep = decodeToggle + 33;
        decodeCounter = entryStep % 128;
        if (entryStep % 2 != 0) {
          throw null;
        }
        char[] chars = (char[]) (str != null ? str.toCharArray() : source);
        DecryptState decryptState = new DecryptState();
        char[] expanded = DecryptState.expandKey(keyLong ^ 0x8e22084c0e7873e5L, chars, i);
        decryptState.position = 4;
        while (decryptState.position < expanded.length) {
          int step = decodeCounter + 69;
          decodeToggle = step % 128;
          int parity = step % 2;
          decryptState.offset = decryptState.position - 4;
          int index = decryptState.position;
          // Each character is XORed with one of the four header characters, chosen by position %
          // 4, and passed with its offset past the header; at position 5 the header character is
          // expanded[1] and the offset is 1.
          long mixed = expanded[decryptState.position] ^ expanded[decryptState.position % 4];
          long offset = decryptState.offset;
          long key = keyLong;
          Throwable error;
          decrypt: {
            char value;
            try {
              Object[] args = {mixed, offset, key};
              Object method = CommonConfigBuilder.methodCache.get(-1815179041);
              if (method == null) {
                method = ((Class<?>) CommonConfigBuilder.resolveClass(79 - KeyEvent.normalizeMetaState(0), (char) (48234 - Color.alpha(0)), 445 - KeyEvent.getDeadChar(0, 0))).getMethod("", long.class, long.class, long.class);
                CommonConfigBuilder.methodCache.put(-1815179041, method);
              }
              value = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              error = e;
              break decrypt;
            }
            expanded[index] = value;
            try {
              Object[] args = {decryptState, decryptState};
              Object method = CommonConfigBuilder.methodCache.get(-510646515);
              if (method == null) {
                int first = (byte) KeyEvent.getModifierMetaStateMask() + 88;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(first, (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), 954 - TextUtils.indexOf("", '0'));
                byte b = (byte) 0;
                byte b1 = b;
                method = type.getMethod(buildName(b, b1, b1), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-510646515, method);
              }
              ((Method) method).invoke(null, args);
              // Reached only when both reflective calls succeed, so the error handling below runs
              // only after a failure.
              continue;
            } catch (Throwable e) {
              error = e;
            }
          }
          Throwable cause = error.getCause();
          if (cause != null) {
            throw sneakyThrow(cause);
          }
          throw sneakyThrow(error);
        }
        // For an expanded array of length 10, the result is the six characters after the header.
        out[0] = new String(expanded, 4, expanded.length - 4);
      }

      private static byte[] keyBytes = null;
      private static int seedValue = 0;
      private static int decodeCounter;
      private static int decodeToggle;
      private static int branchCounter;
      private static int branchToggle;

      static {
        initStatics();
        decodeCounter = 0;
        decodeToggle = 1;
        branchCounter = 0;
        branchToggle = 1;
      }

      // Builds a reflective method name from keyBytes.
      private static String buildName(byte lengthSeed, int offsetSeed, byte valueSeed) {
        byte[] source = keyBytes;
        int value = 116 - valueSeed * 4;
        int position = 3 - offsetSeed * 3;
        int length = 1 - lengthSeed * 4;
        byte[] result = new byte[length];
        int count;
        if (source == null) {
          count = 0;
          value = length + position;
        } else {
          count = 0;
        }
        while (true) {
          int next = count + 1;
          result[count] = (byte) value;
          if (next == length) {
            return new String(result, 0);
          }
          position++;
          byte delta = source[position];
          count = next;
          value += delta;
        }
      }

      // Called once from the static initializer, after the field defaults, to set the key array
      // and seed value.
      static void initStatics() {
        keyBytes = new byte[]{};
        seedValue = 54;
      }
    };
  }

  /**
   * Single.fromCallable defers the insert, so each subscription runs call once and inserts the
   * entity again; self gives the anonymous Callable access to the DAO's fields.
   */
  @Override
  public final Single<Long> insertCombinedConsentResult(
      final CombinedConsentResultEntity resultEntity) {
    final CombinedConsentResultDao_Impl self = this;
    Single<Long> single = Single.fromCallable(new Callable<Long>() {
      private static int branchCounter;
      private static int branchToggle = 1;

      @Override
      public Long call() throws Exception {
        int step = branchCounter + 23;
        branchToggle = step % 128;
        if (step % 2 == 0) {
          insertInTransaction();
          ((Object) null).hashCode();
          throw null;
        }
        Long id = insertInTransaction();
        int exitStep = branchToggle + 5;
        branchCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
          throw null;
        }
        return id;
      }

      private Long insertInTransaction() throws Exception {
        int step = branchCounter + 119;
        branchToggle = step % 128;
        int parity = step % 2;
        // Without setTransactionSuccessful, endTransaction rolls the insert back, so a failed
        // insert leaves no row; the finally block ends the transaction whether the insert succeeds
        // or throws.
        self.database.beginTransaction();
        Long id;
        try {
          // insertAndReturnId binds the entity through bind and returns the new row id.
          long insertedId = self.insertAdapter.insertAndReturnId(resultEntity);
          self.database.setTransactionSuccessful();
          id = insertedId;
        } finally {
          self.database.endTransaction();
        }
        int exitStep = branchCounter + 77;
        branchToggle = exitStep % 128;
        int exitParity = exitStep % 2;
        return id;
      }
    });
    int step = branchToggle + 83;
    branchCounter = step % 128;
    if (step % 2 != 0) {
      int trap = 54 / 0;
    }
    return single;
  }

  @Override
  public final Completable deleteAll() {
    final CombinedConsentResultDao_Impl self = this;
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int branchCounter;
      private static int branchToggle = 1;

      @Override
      public Void call() throws Exception {
        int step = branchCounter + 29;
        branchToggle = step % 128;
        if (step % 2 == 0) {
          deleteInTransaction();
          ((Object) null).hashCode();
          throw null;
        }
        return deleteInTransaction();
      }

      private Void deleteInTransaction() throws Exception {
        int step = branchToggle + 39;
        branchCounter = step % 128;
        int parity = step % 2;
        // The statement is acquired before the transaction starts and released in finally, so it
        // goes back to the shared pool even when the delete throws.
        SupportSQLiteStatement statement = self.deleteAllStatement.acquire();
        self.database.beginTransaction();
        try {
          // The number of deleted rows is ignored; an empty table simply deletes nothing.
          statement.executeUpdateDelete();
          self.database.setTransactionSuccessful();
        } finally {
          self.database.endTransaction();
          self.deleteAllStatement.release(statement);
        }
        int exitStep = branchToggle + 75;
        branchCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return null;
      }
    });
    int step = branchToggle + 5;
    branchCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return completable;
  }

  /**
   * This DAO needs no type converters, so it returns the shared immutable empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    int step = branchToggle + 13;
    branchCounter = step % 128;
    List<Class<?>> list;
    if (step % 2 != 0) {
      list = Collections.emptyList();
      int trap = 70 / 0;
    } else {
      list = Collections.emptyList();
    }
    return list;
  }

  // Rethrows any throwable unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  /**
   * Set once in the constructor and shared by both adapters and both Callables for transactions.
   */
  final RoomDatabase database;
}
