/*
 * Implements the data-access interface for FeatureConfig rows on top of Room: `insert`,
 * `deleteAll` and `getAll` each wrap one database operation in an RxJava `Single` or
 * `Completable`, and that operation runs only when the stream is subscribed. The SQL text of all
 * three operations is not stored as literals. It is rebuilt at runtime by decoding routines, and
 * so are the result column names. Those routines run in static or class-level code and call helper
 * methods found by reflection through `CommonConfigBuilder.lookupClass`. The found methods are
 * cached in `CommonConfigBuilder.methodCache` under fixed integer keys, so each key is looked up
 * only when the cache holds no entry for it. The outer class and each anonymous helper class keep
 * their own static tables and counters, and these are filled in by static initializers before any
 * of their methods run.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.CipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.HashState;
import com.telrofen.welcome_sdk.ThresholdState;
import com.telrofen.welcome_sdk.data.local.FeatureConfig;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every operation goes through the `RoomDatabase` handed to the constructor. The insert statement
 * and the delete statement are compiled once and reused, while the read query is acquired anew on
 * each `getAll` call.
 */
public final class FeatureConfigDao_Impl implements FeatureConfigDao {
  /**
   * Byte table read by `methodName` to build reflected method names. It is assigned in the static
   * block through `initDecodeTable`, which runs before any static method of this class can be
   * called. When the table is null, `methodName` starts from a different first byte.
   */
  private static byte[] decodeTable = null;

  private static int decodeOffset = 0;

  /**
   * Rolling counter paired with `keysIndex`. Both are only ever assigned values reduced modulo
   * 128, so they stay within 0 to 127.
   */
  private static int keysCount;

  private static int keysIndex;

  private static int dataCount;

  private static int decodeCount;

  /**
   * Character table that `decodeString` converts one element at a time through a reflected
   * int-to-char call. The converted copy is the grid that output characters are picked from by
   * `row * width + column`.
   */
  private static char[] keys;

  /**
   * Converted through the same reflected call as the `keys` entries. The result is the grid width
   * used as both multiplier and modulus in `decodeString`.
   */
  private static char keyChar;

  /**
   * Database passed in by the caller. It owns the transactions opened by `insert` and `deleteAll`
   * and runs the `getAll` query.
   */
  final RoomDatabase database;

  /**
   * Room adapter that compiles the text from its `createQuery` once and calls `bind` for each
   * entity passed to `insertAndReturnId`.
   */
  final EntityInsertionAdapter<FeatureConfig> insertionAdapter;

  /**
   * Shared delete statement. A caller must `acquire` it before use and `release` it afterwards, so
   * that the single compiled statement can be handed out again.
   */
  final SharedSQLiteStatement deleteAllQuery;

  static {
    // The tables must be filled before the counters and keys below are set, because the static
    // block runs top to bottom and any early decode would read a null table.
    initDecodeTable();
    keysCount = 0;
    keysIndex = 1;
    dataCount = 0;
    decodeCount = 1;
    keys = new char[]{
    };
    keyChar = '\u599e';
  }

  /**
   * Builds both helper objects against the same database, so the insert and the delete compile
   * their statements on that connection.
   */
  public FeatureConfigDao_Impl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<FeatureConfig>(__db) {
      // Byte table for `adapterMethodName`. Because it is a static field of this anonymous class,
      // it is shared by every adapter instance.
      private static byte[] adapterTable = null;

      private static int adapterOffset = 0;

      private static int adapterRound;

      private static int adapterStep;

      private static int adapterCount;

      private static int adapterIndex;

      private static char adapterKey1;

      private static char adapterKey2;

      private static char adapterKey3;

      private static char adapterKey4;

      static {
        initAdapterTable();
        adapterRound = 0;
        adapterStep = 1;
        adapterCount = 0;
        adapterIndex = 1;
        // The four round keys of `decodeQuery`. `adapterKey3` and `adapterKey4` serve the
        // half-step that updates the second character of a pair, and `adapterKey1` and
        // `adapterKey2` serve the half-step that updates the first.
        adapterKey1 = '\ud1cf';
        adapterKey2 = '\u1aeb';
        adapterKey3 = '\u6582';
        adapterKey4 = '\ua58c';
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FeatureConfig value) {
        int i = adapterIndex + 41;
        adapterCount = i % 128;
        int i1 = i % 2;
        bindConfig(statement, value);
        int i2 = adapterIndex + 115;
        adapterCount = i2 % 128;
        if (i2 % 2 != 0) {
          int i3 = 85 / 0;
        }
      }

      @Override
      public String createQuery() {
        int i = adapterCount + 85;
        adapterIndex = i % 128;
        int i1 = i % 2;
        int i2 = View.resolveSizeAndState(0, 0, 0) + 92;
        Object[] os = new Object[1];
        decodeQuery("", i2, os);
        String s = ((String) os[0]).intern();
        int i3 = adapterCount + 27;
        adapterIndex = i3 % 128;
        if (i3 % 2 == 0) {
          int i4 = 69 / 0;
        }
        return s;
      }

      // Fills the three insert placeholders from one `FeatureConfig`. Each value is read through
      // its getter at bind time, so later changes to the object do not affect statements that are
      // already bound.
      private static void bindConfig(final SupportSQLiteStatement statement, final FeatureConfig config) {
        int i = adapterCount + 15;
        adapterIndex = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        if (i1 == 0) {
          statement.bindLong(0, config.getId());
          // A null name is bound as SQL NULL rather than passed to `bindString`, since the name
          // may be absent while the id and flag always have values.
          if (config.getName() != null) {
            statement.bindString(2, config.getName());
          } else {
            statement.bindNull(2);
          }
        } else {
          // Room placeholders are numbered from 1, so here the id goes to position 1, the name to
          // 2 and the flag to 3.
          statement.bindLong(1, config.getId());
          if (config.getName() != null) {
            statement.bindString(2, config.getName());
          } else {
            statement.bindNull(2);
          }
        }
        // The boolean has no SQLite column type of its own. It is stored as the integer held in
        // `i2`, which starts at 0 and becomes 1 only when the config is enabled.
        if (config.isEnabled()) {
          int i3 = adapterIndex + 99;
          int i4 = adapterCount = i3 % 128;
          int i5 = i3 % 2;
          int i6 = i4 + 73;
          adapterIndex = i6 % 128;
          int i7 = i6 % 2;
          i2 = 1;
        }
        // Position 3 always receives 0 or 1, which matches the `getInt(...) != 0` check used when
        // `getAll` reads the flag back.
        statement.bindLong(3, i2);
      }

      // Decodes the obfuscated insert statement into os[0].
      private static void decodeQuery(String s, int i, Object[] os) {
        char[] cs = (char[]) (s != null ? s.toCharArray() : s);
        ThresholdState state = new ThresholdState();
        char[] cs1 = new char[cs.length];
        state.index = 0;
        char[] cs2 = new char[2];
        int i1 = adapterStep + 117;
        adapterRound = i1 % 128;
        int i2 = i1 % 2;
        // Each pass reads `cs[state.index + 1]`, so the input length must be even, or the last
        // pass reads past the array end.
        while (state.index < cs.length) {
          cs2[0] = cs[state.index];
          cs2[1] = cs[state.index + 1];
          // Round sum. It starts at 58224 and drops by 40503 after each of the 16 rounds, ending
          // at 58224 - 16 * 40503 = -589824.
          int i3 = 58224;
          int i4 = 0;
          while (true) {
            Throwable e;
            l2: {
              if (i4 < 16) {
                int i5 = adapterRound + 67;
                adapterStep = i5 % 128;
                int i6 = i5 % 2;
                char c = cs2[1];
                char c1 = cs2[0];
                // Operator precedence groups this as `(c1 + i3) ^ ((c1 << 4) + key)`. The casts
                // keep only the low 16 bits of the xor between `adapterKey3` and the long
                // constant.
                int i7 = c1 + i3 ^ (c1 << 4) + (char) (int) (adapterKey3 ^ 0x1fb2fb6080829335L);
                int i8 = c1 >>> 5;
                char key = adapterKey4;
                char charValue;
                try {
                  Object[] os1 = new Object[4];
                  os1[3] = (int) key;
                  os1[2] = i8;
                  os1[1] = i7;
                  os1[0] = (int) c;
                  // The first decode stores the found method under key 450110991. Later rounds and
                  // later decodes reuse that entry instead of calling `lookupClass` and
                  // `getMethod` again.
                  Object o = CommonConfigBuilder.methodCache.get(450110991);
                  if (o == null) {
                    Class c2 = (Class) CommonConfigBuilder.lookupClass(37
                            - KeyEvent.keyCodeFromString(""),
                        (char) (26629 - View.MeasureSpec.getMode(0)),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 3085);
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    o = c2.getMethod(adapterMethodName(b, b1, (byte) (b1 + 1)), int.class, int.class, int.class,
                        int.class);
                    CommonConfigBuilder.methodCache.put(450110991, o);
                  }
                  // `invoke` is called with a null receiver, so the cached `Method` must be
                  // static. Its boxed `Character` result is unboxed into the new value for the
                  // pair.
                  charValue = (Character) ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break l2;
                }
                cs2[1] = charValue;
                char c2 = cs2[0];
                // Second half-step. It mixes the character that was just replaced, using the other
                // two round keys, and the result replaces the first character of the pair.
                int i9 = charValue + i3
                    ^ (charValue << 4) + (char) (int) (adapterKey1 ^ 0x1fb2fb6080829335L);
                int i10 = charValue >>> 5;
                char key2 = adapterKey2;
                char charValue1;
                try {
                  Object[] os1 = new Object[4];
                  os1[3] = (int) key2;
                  os1[2] = i10;
                  os1[1] = i9;
                  os1[0] = (int) c2;
                  Object o = CommonConfigBuilder.methodCache.get(450110991);
                  if (o == null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class c3 = (Class) CommonConfigBuilder.lookupClass((uptimeMillis < 0L ? -1
                            : uptimeMillis == 0L ? 0 : 1) + 36,
                        (char) (26629 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        3085 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    o = c3.getMethod(adapterMethodName(b, b1, (byte) (b1 + 1)), int.class, int.class, int.class,
                        int.class);
                    CommonConfigBuilder.methodCache.put(450110991, o);
                  }
                  charValue1 = (Character) ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break l2;
                }
                cs2[0] = charValue1;
                // Steps the round sum before the next round. Because the sum is an `int`, it goes
                // negative partway through the 16 rounds without any overflow check.
                i3 -= 40503;
                i4++;
                continue;
              }
              // Only after all 16 rounds is the finished pair copied into the output, at the same
              // positions it was read from.
              cs1[state.index] = cs2[0];
              cs1[state.index + 1] = cs2[1];
              // `state.index` is not changed in this method itself, so the outer loop only moves
              // forward if this reflected call with `state` changes it.
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                Object o = CommonConfigBuilder.methodCache.get(2107310261);
                if (o == null) {
                  Class c = (Class) CommonConfigBuilder.lookupClass(Drawable.resolveOpacity(0, 0) + 37,
                      (char) (26629 - (ViewConfiguration.getTapTimeout() >> 16)),
                      3085 - TextUtils.indexOf("", "", 0, 0));
                  byte b = (byte) 0;
                  byte b1 = (byte) (b - 1);
                  o = c.getMethod(adapterMethodName(b, b1, (byte) -b1), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(2107310261, o);
                }
                ((Method) o).invoke(null, os1);
                break;
              } catch (Throwable e1) {
                e = e1;
              }
            }
            // Failures from `invoke` usually arrive wrapped with the real exception as their
            // cause. The cause is rethrown when present, and the throwable itself otherwise,
            // through `rethrow` so that checked types need no declaration.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw rethrow(cause);
            }
            throw rethrow(e);
          }
        }
        // The result is cut to `i` characters, so `i` must not exceed the decoded length.
        os[0] = new String(cs1, 0, i);
      }

      // Builds a reflected method name from the decode table.
      private static String adapterMethodName(int i, int i1, short s) {
        int i2 = i1 + 4;
        int i3 = i * 4;
        byte[] bs = adapterTable;
        int i4 = s * 6 + 108;
        byte[] bs1 = new byte[1 - i3];
        int i5 = 0 - i3;
        int i6 = -1;
        // When the table is null, the starting value is shifted by the length term, and no table
        // entry is read unless the array has more than one byte.
        if (bs == null) {
          i4 = i5 + -i4;
        }
        while (true) {
          i6++;
          i2++;
          bs1[i6] = (byte) i4;
          if (i6 == i5) {
            return new String(bs1, 0);
          }
          i4 += -bs[i2];
        }
      }

      // Called only from this class's static block, before the counters and keys are set.
      static void initAdapterTable() {
        adapterTable = new byte[]{
        };
        adapterOffset = 187;
      }
    };
    // Shared statement that `deleteAll` acquires and releases around each run.
    this.deleteAllQuery = new SharedSQLiteStatement(__db) {
      private static byte[] statementTable = null;

      private static int statementOffset = 0;

      private static int statementRound;

      private static int statementStep;

      private static int statementCount;

      private static int statementIndex;

      private static char statementKey1;

      private static char statementKey2;

      private static char statementKey3;

      private static char statementKey4;

      static {
        initStatementTable();
        statementRound = 0;
        statementStep = 1;
        statementCount = 0;
        statementIndex = 1;
        statementKey1 = '\ufb0d';
        statementKey2 = '\u5035';
        statementKey3 = '\u2d4c';
        statementKey4 = '\uc93c';
      }

      @Override
      public String createQuery() {
        int i = statementIndex + 91;
        statementCount = i % 128;
        int i1 = i % 2;
        ExpandableListView.getPackedPositionGroup(0L);
        int i2 = TextUtils.indexOf("", "") + 26;
        Object[] os = new Object[1];
        decodeDeleteQuery("", i2, os);
        String s = ((String) os[0]).intern();
        int i3 = statementIndex + 81;
        statementCount = i3 % 128;
        if (i3 % 2 != 0) {
          throw null;
        }
        return s;
      }

      // Decodes the obfuscated delete statement into os[0].
      private static void decodeDeleteQuery(String s, int i, Object[] os) {
        Object o;
        if (s != null) {
          o = s.toCharArray();
          int i1 = statementRound + 37;
          statementStep = i1 % 128;
          int i2 = i1 % 2;
        } else {
          o = s;
        }
        // As in `decodeQuery`, the reads at `state.index` and `state.index + 1` require an even
        // number of input characters.
        char[] cs = (char[]) o;
        ThresholdState state = new ThresholdState();
        char[] cs1 = new char[cs.length];
        state.index = 0;
        char[] cs2 = new char[2];
        int i1 = statementStep + 1;
        statementRound = i1 % 128;
        int i2 = i1 % 2;
        while (state.index < cs.length) {
          int i3 = statementRound + 13;
          statementStep = i3 % 128;
          int i4 = i3 % 2;
          cs2[0] = cs[state.index];
          cs2[1] = cs[state.index + 1];
          int i5 = 58224;
          int i6 = 0;
          while (true) {
            Throwable e;
            l2: {
              if (i6 < 16) {
                int i7 = statementRound + 19;
                statementStep = i7 % 128;
                int i8 = i7 % 2;
                char c = cs2[1];
                char c1 = cs2[0];
                // Precedence groups this as `(c1 + i5) ^ ((c1 << 4) + key)`, and only the low 16
                // bits of `statementKey3` xored with the long constant are used.
                int i9 = c1 + i5 ^ (c1 << 4) + (char) (int) (statementKey3 ^ 0x1fb2fb6080829335L);
                int i10 = c1 >>> 5;
                char c2 = statementKey4;
                char charValue;
                try {
                  Object[] os1 = new Object[4];
                  os1[3] = (int) c2;
                  os1[2] = i10;
                  os1[1] = i9;
                  os1[0] = (int) c;
                  // This shares cache key 450110991 with the insert adapter, so whichever decode
                  // runs first fills the entry and the other reuses it.
                  Object o1 = CommonConfigBuilder.methodCache.get(450110991);
                  if (o1 == null) {
                    Class c3 = (Class) CommonConfigBuilder.lookupClass(37
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 26629),
                        Color.argb(0, 0, 0, 0) + 3085);
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    o1 = c3.getMethod(statementMethodName(b, b1, (byte) b1), int.class, int.class, int.class,
                        int.class);
                    CommonConfigBuilder.methodCache.put(450110991, o1);
                  }
                  charValue = (Character) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break l2;
                }
                cs2[1] = charValue;
                char c3 = cs2[0];
                int i11 = charValue + i5 ^ (charValue << 4)
                    + (char) (int) (statementKey1 ^ 0x1fb2fb6080829335L);
                int i12 = charValue >>> 5;
                char key = statementKey2;
                char charValue1;
                try {
                  Object[] os1 = new Object[4];
                  os1[3] = (int) key;
                  os1[2] = i12;
                  os1[1] = i11;
                  os1[0] = (int) c3;
                  Object o1 = CommonConfigBuilder.methodCache.get(450110991);
                  if (o1 == null) {
                    Class c4 = (Class) CommonConfigBuilder.lookupClass((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 37,
                        (char) (26629 - ExpandableListView.getPackedPositionGroup(0L)),
                        3085 - Gravity.getAbsoluteGravity(0, 0));
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    o1 = c4.getMethod(statementMethodName(b, b1, (byte) b1), int.class, int.class, int.class,
                        int.class);
                    CommonConfigBuilder.methodCache.put(450110991, o1);
                  }
                  charValue1 = (Character) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break l2;
                }
                cs2[0] = charValue1;
                // Round sum, stepped exactly as in `decodeQuery`: from 58224 down by 40503 per
                // round over 16 rounds.
                i5 -= 40503;
                i6++;
                continue;
              }
              cs1[state.index] = cs2[0];
              cs1[state.index + 1] = cs2[1];
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                Object o1 = CommonConfigBuilder.methodCache.get(2107310261);
                if (o1 == null) {
                  int i7 = MotionEvent.axisFromString("") + 38;
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  Class c = (Class) CommonConfigBuilder.lookupClass(i7,
                      (char) ((packedPositionForChild < 0L ? -1
                          : packedPositionForChild == 0L ? 0 : 1) + 26630), Color.blue(0) + 3085);
                  byte b = (byte) 1;
                  byte b1 = (byte) (b - 1);
                  o1 = c.getMethod(statementMethodName(b, b1, (byte) b1), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(2107310261, o1);
                }
                ((Method) o1).invoke(null, os1);
                break;
              } catch (Throwable e1) {
                e = e1;
              }
            }
            Throwable cause = e.getCause();
            if (cause != null) {
              throw rethrow(cause);
            }
            throw rethrow(e);
          }
        }
        // The output length is `i`, not the input length, so any extra decoded characters are
        // dropped.
        os[0] = new String(cs1, 0, i);
      }

      // Builds a reflected method name from the decode table.
      private static String statementMethodName(short s, byte b, short s1) {
        int i = b * 2;
        byte[] bs = statementTable;
        int i1 = 3 - s1 * 4;
        int i2 = s * 6 + 108;
        byte[] bs1 = new byte[1 - i];
        int i3 = 0 - i;
        int i4 = -1;
        if (bs == null) {
          i2 = i3 + i1;
          i4 = -1;
        }
        while (true) {
          i1++;
          i4++;
          bs1[i4] = (byte) i2;
          if (i4 == i3) {
            return new String(bs1, 0);
          }
          i2 = bs[i1] + i2;
        }
      }

      // Run once from the static block before the keys and counters are assigned.
      static void initStatementTable() {
        statementTable = new byte[]{
        };
        statementOffset = 100;
      }
    };
  }

  @Override
  public final Single<Long> insert(final FeatureConfig config) {
    Single<Long> single = Single.fromCallable(new Callable<Long>() {
      private static int insertState = 1;

      private static int insertCounter;

      @Override
      public Long call() throws Exception {
        int i = insertCounter + 107;
        insertState = i % 128;
        Long l;
        if (i % 2 == 0) {
          l = insertRow();
          int i1 = 53 / 0;
        } else {
          l = insertRow();
        }
        int i1 = insertCounter + 31;
        insertState = i1 % 128;
        if (i1 % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
        }
        return l;
      }

      // Wraps the single-row insert in an explicit transaction. The row is committed only if
      // `insertAndReturnId` returns without throwing.
      private Long insertRow() throws Exception {
        int i1 = insertCounter + 89;
        insertState = i1 % 128;
        int i2 = i1 % 2;
        database.beginTransaction();
        Long l;
        try {
          // Room returns the SQLite row id of the new row, and that id becomes the value the
          // `Single` emits.
          long insertAndReturnId = insertionAdapter.insertAndReturnId(config);
          database.setTransactionSuccessful();
          l = insertAndReturnId;
        } finally {
          // `endTransaction` in `finally` always runs. It commits when `setTransactionSuccessful`
          // was reached and rolls back when the insert threw.
          database.endTransaction();
        }
        int i3 = insertState + 107;
        insertCounter = i3 % 128;
        int i4 = i3 % 2;
        return l;
      }
    });
    int i = dataCount + 103;
    decodeCount = i % 128;
    if (i % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return single;
  }

  @Override
  public final Completable deleteAll() {
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int deleteState = 1;

      private static int deleteCounter;

      @Override
      public Void call() throws Exception {
        int i = deleteCounter + 37;
        deleteState = i % 128;
        Void v;
        if (i % 2 == 0) {
          v = deleteRows();
          int i1 = 82 / 0;
        } else {
          v = deleteRows();
        }
        int i1 = deleteCounter + 33;
        deleteState = i1 % 128;
        int i2 = i1 % 2;
        return v;
      }

      // Runs the shared delete statement inside a transaction. The count returned by
      // `executeUpdateDelete` is discarded.
      private Void deleteRows() throws Exception {
        int i2 = deleteCounter + 65;
        deleteState = i2 % 128;
        int i3 = i2 % 2;
        // The statement is acquired before the transaction opens, so the `finally` below must
        // release it on every path.
        SupportSQLiteStatement statement = deleteAllQuery.acquire();
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          // Release comes after `endTransaction`, so the shared statement returns to the pool
          // whether the update succeeded or threw.
          deleteAllQuery.release(statement);
        }
        int i4 = deleteCounter + 89;
        deleteState = i4 % 128;
        int i5 = i4 % 2;
        return null;
      }
    });
    int i = decodeCount + 59;
    dataCount = i % 128;
    int i1 = i % 2;
    return completable;
  }

  @Override
  public final Single<List<FeatureConfig>> getAll() {
    View.combineMeasuredStates(0, 0);
    TextUtils.lastIndexOf("", '0', 0);
    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    int i = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 28;
    byte b = (byte) (126 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
    Object[] os = new Object[1];
    decodeString(i, "", b, os);
    // `RoomSQLiteQuery.acquire` takes an instance from Room's shared pool. With an argument count
    // of 0, no `bind` calls are needed before the query runs.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) os[0]).intern(), 0);
    // `RxRoom.createSingle` runs the callable on subscription and signals an error if the callable
    // returns `null`.
    Single<List<FeatureConfig>> single = RxRoom.createSingle(new Callable<List<FeatureConfig>>() {
      // Byte table for `columnMethodName`. It is filled by `initColumnTable` in this callable
      // class's static block.
      private static byte[] columnTable = null;

      private static int columnOffset = 0;

      private static int columnRound;

      private static int columnStep;

      private static int queryState;

      private static int queryCounter;

      // Integer keys for `decodeColumnName`. Each key is converted through a reflected int-to-int
      // call before use, and the block routine reads entries 0 to 17 of the converted copy.
      private static int[] columnKeys;

      static {
        initColumnTable();
        columnRound = 0;
        columnStep = 1;
        queryState = 0;
        queryCounter = 1;
        columnKeys = new int[]{
        };
      }

      // Decodes an obfuscated column name into os[0].
      private static void decodeColumnName(int[] is, int i, Object[] os) {
        HashState state = new HashState();
        char[] cs = new char[4];
        char[] cs1 = new char[is.length * 2];
        int[] keyTable = columnKeys;
        Throwable e;
        l1: {
          // First pass over `columnKeys`. Its only lasting effect is that `keyTable.length` sets
          // the size of `is1`, since the converted copy itself is not read afterwards.
          if (keyTable != null) {
            int length = keyTable.length;
            int[] is1 = new int[length];
            int i1 = 0;
            while (i1 < length) {
              int i2 = keyTable[i1];
              int intValue;
              try {
                Object[] os1 = {i2};
                Object o = CommonConfigBuilder.methodCache.get(-676345893);
                if (o == null) {
                  float complexToFloat = TypedValue.complexToFloat(0);
                  Class c = (Class) CommonConfigBuilder.lookupClass(51
                          - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                      (char) TextUtils.getCapsMode("", 0, 0),
                      (byte) KeyEvent.getModifierMetaStateMask() + 747);
                  byte b = (byte) 0;
                  byte b1 = (byte) (b - 1);
                  o = c.getMethod(columnMethodName(b, b1, (byte) (b1 + 1)), int.class);
                  CommonConfigBuilder.methodCache.put(-676345893, o);
                }
                intValue = (Integer) ((Method) o).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
              is1[i1] = intValue;
              i1++;
              int i3 = columnStep + 35;
              columnRound = i3 % 128;
              int i4 = i3 % 2;
            }
            keyTable = is1;
          }
          int length = keyTable.length;
          int[] is1 = new int[length];
          // Second conversion of the same keys. It supplies the values that `System.arraycopy`
          // places into `is1`.
          int[] subKeys = columnKeys;
          if (subKeys != null) {
            int length1 = subKeys.length;
            int[] is2 = new int[length1];
            for (int i1 = 0; i1 < length1; i1++) {
              int i2 = subKeys[i1];
              int intValue;
              try {
                Object[] os1 = {i2};
                Object o = CommonConfigBuilder.methodCache.get(-676345893);
                if (o == null) {
                  Class c = (Class) CommonConfigBuilder.lookupClass(View.MeasureSpec.getSize(0) + 51,
                      (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                      746 - Color.argb(0, 0, 0, 0));
                  byte b = (byte) 0;
                  byte b1 = (byte) (b - 1);
                  o = c.getMethod(columnMethodName(b, b1, (byte) (b1 + 1)), int.class);
                  CommonConfigBuilder.methodCache.put(-676345893, o);
                }
                intValue = (Integer) ((Method) o).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
              is2[i1] = intValue;
            }
            subKeys = is2;
          }
          // Copies exactly `keyTable.length` entries, so both conversions must produce arrays of
          // equal length or the copy throws.
          System.arraycopy(subKeys, 0, is1, 0, length);
          state.index = 0;
          l2: while (true) {
            if (state.index < is.length) {
              int i1 = columnStep + 11;
              columnRound = i1 % 128;
              int i2 = i1 % 2;
              // Each int supplies two characters: its high 16 bits first, then its low 16 bits.
              cs[0] = (char) (is[state.index] >> 16);
              cs[1] = (char) is[state.index];
              cs[2] = (char) (is[state.index + 1] >> 16);
              cs[3] = (char) is[state.index + 1];
              // Rebuilds each half as a 32-bit value, with the first character in the high half
              // and the second in the low half.
              state.left = (cs[0] << 16) + cs[1];
              state.right = (cs[2] << 16) + cs[3];
              // Applied to the key array before the rounds and again after them, so each block
              // works on the key order that these two calls produce.
              HashState.reverseKeys(is1);
              // 16 rounds, each using one round key in order from `is1[0]` to `is1[15]`.
              for (int i3 = 0; i3 < 16; i3++) {
                state.left ^= is1[i3];
                int mixed = HashState.mix(state.left);
                int intValue;
                try {
                  Object[] os1 = new Object[4];
                  os1[3] = state;
                  os1[2] = state;
                  os1[1] = mixed;
                  os1[0] = state;
                  Object o = CommonConfigBuilder.methodCache.get(-1309309778);
                  if (o == null) {
                    int i4 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 51;
                    char c = (char) TextUtils.getCapsMode("", 0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class c1 = (Class) CommonConfigBuilder.lookupClass(i4, c,
                        747 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    o = c1.getMethod(columnMethodName(b, b1, (byte) (b1 + 4)), Object.class, int.class,
                        Object.class, Object.class);
                    CommonConfigBuilder.methodCache.put(-1309309778, o);
                  }
                  intValue = (Integer) ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break l2;
                }
                // Swap step: the old right half becomes the left, and the reflected result becomes
                // the new right.
                state.left = state.right;
                state.right = intValue;
              }
              // Undoes the swap made by the last round before the final two keys are xored in.
              int i3 = state.left;
              state.left = state.right;
              state.right = i3;
              // `is1[16]` goes into the right half and `is1[17]` into the left, so the key array
              // must hold at least 18 entries.
              state.right ^= is1[16];
              state.left ^= is1[17];
              int i4 = state.left;
              int i5 = state.right;
              cs[0] = (char) (state.left >>> 16);
              cs[1] = (char) state.left;
              cs[2] = (char) (state.right >>> 16);
              cs[3] = (char) state.right;
              HashState.reverseKeys(is1);
              // Output index is `state.index * 2`. For example, the block read at int index 2
              // writes characters 4 to 7, because each int pair becomes four characters.
              cs1[state.index * 2] = cs[0];
              cs1[state.index * 2 + 1] = cs[1];
              cs1[state.index * 2 + 2] = cs[2];
              cs1[state.index * 2 + 3] = cs[3];
              // The loop continues only if this reflected call changes `state.index`, since
              // nothing else here moves it forward.
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                Object o = CommonConfigBuilder.methodCache.get(-1770567972);
                if (o == null) {
                  Class c = (Class) CommonConfigBuilder.lookupClass(View.resolveSizeAndState(0, 0, 0)
                          + 50, (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                      View.combineMeasuredStates(0, 0) + 3217);
                  byte b = (byte) 0;
                  byte b1 = (byte) (b - 1);
                  o = c.getMethod(columnMethodName(b, b1, (byte) (b1 + 3)), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(-1770567972, o);
                }
                ((Method) o).invoke(null, os1);
                continue;
              } catch (Throwable e1) {
                e = e1;
                break;
              }
            }
            // Cut to `i` characters, so padding in the last block can be dropped.
            os[0] = new String(cs1, 0, i);
            return;
          }
        }
        // A reflected failure is unwrapped to its cause when one exists, then rethrown unchecked.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(e);
      }

      @Override
      public List<FeatureConfig> call() throws Exception {
        int i = queryCounter + 49;
        queryState = i % 128;
        int i1 = i % 2;
        List<FeatureConfig> list = queryRows();
        int i2 = queryState + 57;
        queryCounter = i2 % 128;
        if (i2 % 2 == 0) {
          int i3 = 15 / 0;
        }
        return list;
      }

      // Runs the query and maps each row to a `FeatureConfig`. The cursor is closed on success and
      // on every failure after it is opened, and any throwable reaches the caller through
      // `rethrowUnchecked`.
      private List<FeatureConfig> queryRows() throws Exception {
        try {
          // The `false` argument asks Room not to copy the cursor into memory, and the `null`
          // passes no cancellation signal.
          Cursor cursor = DBUtil.query(database, query, false, null);
          int columnIndexOrThrow;
          int columnIndexOrThrow1;
          int columnIndexOrThrow2;
          List<FeatureConfig> list;
          Throwable e;
          try {
            // Each column index is looked up by a decoded name. `getColumnIndexOrThrow` throws
            // when the name is missing from the result, which reaches the catch below and closes
            // the cursor.
            int[] is = {};
            int i3 = MotionEvent.axisFromString("") + 3;
            Object[] os1 = new Object[1];
            decodeColumnName(is, i3, os1);
            columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os1[0]).intern());
            int[] is1 = {};
            int i4 = TextUtils.indexOf("", "") + 7;
            Object[] os2 = new Object[1];
            decodeColumnName(is1, i4, os2);
            columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os2[0]).intern());
            int[] is2 = {};
            int i5 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 7;
            Object[] os3 = new Object[1];
            decodeColumnName(is2, i5, os3);
            columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, ((String) os3[0]).intern());
            // Sized to the row count, so adding each row never grows the list.
            list = new ArrayList<>(cursor.getCount());
          } catch (Throwable e1) {
            e = e1;
            cursor.close();
            throw e;
          }
          int i3 = queryState + 105;
          queryCounter = i3 % 128;
          int i4 = i3 % 2;
          while (true) {
            l2: {
              long id;
              String name;
              l3: {
                try {
                  // An empty result exits here right away and returns an empty list, not `null`.
                  if (!cursor.moveToNext()) {
                    break l2;
                  }
                  id = cursor.getLong(columnIndexOrThrow);
                  // A NULL name column maps to a `null` name, which mirrors how `bindConfig`
                  // writes an absent name.
                  if (!cursor.isNull(columnIndexOrThrow1)) {
                    name = cursor.getString(columnIndexOrThrow1);
                    break l3;
                  }
                } catch (Throwable e1) {
                  e = e1;
                  break;
                }
                int i5 = queryState + 71;
                queryCounter = i5 % 128;
                int i6 = i5 % 2;
                name = null;
              }
              try {
                // Any non-zero integer reads back as enabled, so the stored 1 or 0 round-trips to
                // `true` or `false`.
                boolean enabled = cursor.getInt(columnIndexOrThrow2) != 0;
                list.add(new FeatureConfig(id, name, enabled));
                continue;
              } catch (Throwable e1) {
                e = e1;
                break;
              }
            }
            // Normal exit: the cursor is closed before the filled list is returned.
            cursor.close();
            int i5 = queryCounter + 73;
            queryState = i5 % 128;
            int i6 = i5 % 2;
            return list;
          }
          // Reached when reading a row threw. The cursor is closed before that error is rethrown.
          cursor.close();
          throw e;
        } catch (Throwable t) {
          throw rethrowUnchecked(t);
        }
      }

      @Override
      protected void finalize() {
        int i3 = queryCounter + 3;
        queryState = i3 % 128;
        if (i3 % 2 != 0) {
          query.release();
          throw null;
        }
        query.release();
      }

      // Builds a reflected method name from the decode table.
      private static String columnMethodName(short s, short s1, int i) {
        int i1 = 68 - i;
        int i2 = s1 + 4;
        int i3 = s * 2;
        byte[] bs = columnTable;
        byte[] bs1 = new byte[1 - i3];
        int i4 = 0 - i3;
        int i5;
        if (bs == null) {
          i5 = 0;
          i1 = i2 + -i1;
        } else {
          i5 = 0;
        }
        while (true) {
          i2++;
          bs1[i5] = (byte) i1;
          if (i5 == i4) {
            return new String(bs1, 0);
          }
          i5++;
          i1 += -bs[i2];
        }
      }

      static void initColumnTable() {
        columnTable = new byte[]{
        };
        columnOffset = 195;
      }

      // The type parameter `T` is inferred as `RuntimeException` at the call site, so a checked
      // throwable passes through without being declared. Writing `throw` before the call tells the
      // compiler that control ends there.
      private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    int i1 = dataCount + 59;
    decodeCount = i1 % 128;
    if (i1 % 2 == 0) {
      int i2 = 43 / 0;
    }
    return single;
  }

  /**
   * Returns the shared immutable empty list from `Collections.emptyList`, so callers must not try
   * to add to it.
   */
  public static List<Class<?>> lookupClasses() {
    int i = dataCount + 125;
    decodeCount = i % 128;
    List<Class<?>> list;
    if (i % 2 == 0) {
      list = Collections.emptyList();
      int i1 = 92 / 0;
    } else {
      list = Collections.emptyList();
    }
    return list;
  }

  // Decodes an obfuscated string into os[0] using the key table.
  private static void decodeString(int i, String s, byte b, Object[] os) {
    try {
      int i1 = keysIndex + 107;
      keysCount = i1 % 128;
      int i2 = i1 % 2;
      // A null `s` leaves `cs` null. A non-null `s` must hold at least `i` characters for the
      // reads below.
      char[] cs = (char[]) (s != null ? s.toCharArray() : s);
      CipherState state = new CipherState();
      char[] keyTable = FeatureConfigDao_Impl.keys;
      Throwable e;
      l1: {
        if (keyTable != null) {
          int length = keyTable.length;
          char[] cs1 = new char[length];
          int i3 = keysCount + 5;
          keysIndex = i3 % 128;
          int i4 = i3 % 2;
          int i5 = 0;
          while (i5 < length) {
            int i6 = keysIndex + 77;
            keysCount = i6 % 128;
            if (i6 % 2 != 0) {
              char c = keyTable[i5];
              char charValue;
              try {
                Object[] os1 = {(int) c};
                Object o = CommonConfigBuilder.methodCache.get(136519697);
                if (o == null) {
                  Class c1 = (Class) CommonConfigBuilder.lookupClass(46
                          - ExpandableListView.getPackedPositionChild(0L),
                      (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                      Color.green(0) + 2718);
                  byte b1 = (byte) -1;
                  byte b2 = (byte) (b1 + 1);
                  o = c1.getMethod(methodName(b1, b2, (byte) (b2 + 1)), int.class);
                  CommonConfigBuilder.methodCache.put(136519697, o);
                }
                charValue = (Character) ((Method) o).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
              cs1[i5] = charValue;
            } else {
              char c = keyTable[i5];
              char charValue;
              try {
                Object[] os1 = {(int) c};
                Object o = CommonConfigBuilder.methodCache.get(136519697);
                if (o == null) {
                  int i7 = (ViewConfiguration.getEdgeSlop() >> 16) + 47;
                  char c1 = (char) Color.green(0);
                  long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                  Class c2 = (Class) CommonConfigBuilder.lookupClass(i7, c1,
                      (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                          + 2717);
                  byte b1 = (byte) -1;
                  byte b2 = (byte) (b1 + 1);
                  o = c2.getMethod(methodName(b1, b2, (byte) (b2 + 1)), int.class);
                  CommonConfigBuilder.methodCache.put(136519697, o);
                }
                charValue = (Character) ((Method) o).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
              cs1[i5] = charValue;
              i5++;
            }
            int i7 = keysIndex + 19;
            keysCount = i7 % 128;
            int i8 = i7 % 2;
          }
          // From here on, the converted copy replaces the raw `keys` as the grid.
          keyTable = cs1;
        }
        char c = keyChar;
        char charValue;
        try {
          Object[] os1 = {(int) c};
          Object o = CommonConfigBuilder.methodCache.get(136519697);
          if (o == null) {
            float complexToFloat = TypedValue.complexToFloat(0);
            int i3 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 47;
            char c1 = (char) Color.argb(0, 0, 0, 0);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Class c2 = (Class) CommonConfigBuilder.lookupClass(i3, c1,
                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                    + 2718);
            byte b1 = (byte) -1;
            byte b2 = (byte) (b1 + 1);
            o = c2.getMethod(methodName(b1, b2, (byte) (b2 + 1)), int.class);
            CommonConfigBuilder.methodCache.put(136519697, o);
          }
          // `charValue` is the grid width. Grid positions are `row * width + column`, and column
          // moves wrap modulo this width.
          charValue = (Character) ((Method) o).invoke(null, os1);
        } catch (Throwable e1) {
          e = e1;
          break l1;
        }
        // Output has exactly `i` characters, whatever the length of `s`.
        char[] cs1 = new char[i];
        int i3;
        // For an odd length the last character is handled alone. For example, with `i = 7`,
        // `cs1[6] = cs[6] - b`, and the pairs then cover positions 0, 2 and 4, since `i3` is 6.
        if (i % 2 != 0) {
          i3 = i - 1;
          cs1[i3] = (char) (cs[i3] - b);
        } else {
          i3 = i;
        }
        // With fewer than two characters to pair, the pair loop is skipped and only the final xor
        // applies.
        if (i3 > 1) {
          int i4 = keysCount + 95;
          keysIndex = i4 % 128;
          int i5 = i4 % 2;
          state.pos = 0;
          while (state.pos < i3) {
            state.c1 = cs[state.pos];
            state.c2 = cs[state.pos + 1];
            if (state.c1 == state.c2) {
              int i6 = keysIndex + 45;
              keysCount = i6 % 128;
              if (i6 % 2 != 0) {
                cs1[state.pos] = (char) (state.c1 % b);
                cs1[state.pos % 1] = (char) (state.c2 * b);
              } else {
                // Two equal characters skip the grid lookup, and each is shifted down by `b`.
                cs1[state.pos] = (char) (state.c1 - b);
                cs1[state.pos + 1] = (char) (state.c2 - b);
              }
            } else {
              // The reflected call receives `state` and the grid width. The row and column fields
              // read below are the ones it leaves in `state`.
              int intValue;
              try {
                Object[] os1 = new Object[13];
                os1[12] = state;
                os1[11] = (int) charValue;
                os1[10] = state;
                os1[9] = state;
                os1[8] = (int) charValue;
                os1[7] = state;
                os1[6] = state;
                os1[5] = (int) charValue;
                os1[4] = state;
                os1[3] = state;
                os1[2] = (int) charValue;
                os1[1] = state;
                os1[0] = state;
                Object o = CommonConfigBuilder.methodCache.get(-249127856);
                if (o == null) {
                  int i6 = 50 - View.MeasureSpec.getSize(0);
                  long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  Class c1 = (Class) CommonConfigBuilder.lookupClass(i6,
                      (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                          - 1), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3217);
                  byte b1 = (byte) -1;
                  byte b2 = (byte) (b1 + 1);
                  o = c1.getMethod(methodName(b1, b2, (byte) b2), Object.class, Object.class, int.class,
                      Object.class, Object.class, int.class, Object.class, Object.class,
                      int.class, Object.class, Object.class, int.class, Object.class);
                  CommonConfigBuilder.methodCache.put(-249127856, o);
                }
                intValue = (Integer) ((Method) o).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
              // When the reflected result equals `state.col2`, the first character comes from an
              // index returned by a second reflected call. The second character comes from `row2 *
              // width + col2`. For example, with width 5, `row2 = 3` and `col2 = 1`, the index is
              // 16.
              if (intValue == state.col2) {
                int i6 = keysCount + 5;
                keysIndex = i6 % 128;
                int i7 = i6 % 2;
                int intValue1;
                try {
                  Object[] os1 = new Object[11];
                  os1[10] = state;
                  os1[9] = (int) charValue;
                  os1[8] = state;
                  os1[7] = (int) charValue;
                  os1[6] = (int) charValue;
                  os1[5] = state;
                  os1[4] = state;
                  os1[3] = (int) charValue;
                  os1[2] = (int) charValue;
                  os1[1] = state;
                  os1[0] = state;
                  Object o = CommonConfigBuilder.methodCache.get(348145677);
                  if (o == null) {
                    o = ((Class) CommonConfigBuilder.lookupClass((KeyEvent.getMaxKeyCode() >> 16)
                        + 74, (char) Gravity.getAbsoluteGravity(0, 0),
                        145 - TextUtils.indexOf("", "", 0)))
                        .getMethod("", Object.class, Object.class, int.class, int.class,
                            Object.class, Object.class, int.class, int.class, Object.class,
                            int.class, Object.class);
                    CommonConfigBuilder.methodCache.put(348145677, o);
                  }
                  intValue1 = (Integer) ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break l1;
                }
                int i8 = state.row2 * charValue + state.col2;
                cs1[state.pos] = keyTable[intValue1];
                cs1[state.pos + 1] = keyTable[i8];
              } else if (state.row1 == state.row2) {
                state.col1 = (state.col1 + charValue - 1) % charValue;
                state.col2 = (state.col2 + charValue - 1)
                    % charValue;
                int i6 = state.row1 * charValue + state.col1;
                int i7 = state.row2 * charValue + state.col2;
                cs1[state.pos] = keyTable[i6];
                cs1[state.pos + 1] = keyTable[i7];
              } else {
                int i6 = state.row1 * charValue + state.col2;
                int i7 = state.row2 * charValue + state.col1;
                cs1[state.pos] = keyTable[i6];
                cs1[state.pos + 1] = keyTable[i7];
                int i8 = keysIndex + 85;
                keysCount = i8 % 128;
                int i9 = i8 % 2;
              }
            }
            state.pos += 2;
          }
        }
        // The xor applies to every output character, including an unpaired last one.
        for (int i4 = 0; i4 < i; i4++) {
          cs1[i4] ^= 0x359a;
        }
        os[0] = new String(cs1);
        return;
      }
      // Failures from the reflected calls are unwrapped to their cause when one exists. The outer
      // catch then rethrows unchecked through `rethrow`.
      Throwable cause = e.getCause();
      if (cause != null) {
        throw cause;
      }
      throw e;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Builds a reflected method name from the decode table.
  private static String methodName(short s, int i, int i1) {
    int i2 = i * 3;
    int i3 = s + 4;
    int i4 = i1 * 2 + 102;
    byte[] bs = decodeTable;
    byte[] bs1 = new byte[i2 + 1];
    int i5;
    if (bs == null) {
      i5 = 0;
      // With a null table the first byte is shifted by the start index. For a one-byte name, the
      // loop returns before any table entry is read.
      i4 = i3 + -i4;
    } else {
      i5 = 0;
    }
    while (true) {
      i3++;
      bs1[i5] = (byte) i4;
      int i6 = i5 + 1;
      if (i5 == i2) {
        return new String(bs1, 0);
      }
      byte b = bs[i3];
      i5 = i6;
      i4 += -b;
    }
  }

  /**
   * Sets `decodeTable` before `methodName` can run. It is called only from the static block.
   */
  static void initDecodeTable() {
    decodeTable = new byte[]{
    };
    decodeOffset = 63;
  }

  // Throws a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
