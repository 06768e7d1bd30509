/*
 * Implements FlowModulesDao over a Room database: it inserts one flow-module row, deletes every
 * row, lists the rows for a config id, and looks up a single module id by config id and key. Each
 * public method returns an RxJava Completable or Maybe whose Callable does the database work only
 * when subscribed. Query methods acquire a pooled RoomSQLiteQuery, bind its arguments at once, and
 * release it in the Callable's finalize. SQL text and column names come from several decodeString
 * helpers, which rebuild strings through reflective methods resolved with
 * CommonConfigBuilder.loadClass and kept in CommonConfigBuilder.methodCache under fixed integer
 * keys. Static counters such as stateIndex and stateStep are shared by every instance of a class
 * and rewritten modulo 128 by most of its methods.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.BlockCipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.GridCipherState;
import com.telrofen.welcome_sdk.StreamCipherState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FlowModulesDao_Impl implements FlowModulesDao {

  /**
   * Byte table whose entries decodeName adds to its running value; initNameTable fills it from the
   * static initializer, so it is set before any decodeName call.
   */
  private static byte[] nameTable = null;
  private static int nameSeed = 0;
  /**
   * These four counters are static, so every instance and every thread updates the same values;
   * methods rewrite them modulo 128 and some use the parity of a sum to choose a branch.
   */
  private static int stateA;
  private static int stateB;
  private static int stateIndex;
  private static int stateStep;
  /**
   * Alphabet for the grid step of the outer decodeString; each character is passed through a
   * cached reflective method before the grid uses it.
   */
  private static char[] cipherAlphabet;
  /**
   * Passed through the same reflective method as the alphabet, and the resulting char is used as
   * the grid width in decodeString.
   */
  private static char gridKey;

  /**
   * Room database behind every operation; the anonymous Callables reach it through a captured
   * reference to this DAO to open transactions and run queries.
   */
  final RoomDatabase database;

  /**
   * Binds a FlowModulesEntity to the positional parameters of the insert statement that its
   * createQuery returns.
   */
  final EntityInsertionAdapter<FlowModulesEntity> insertAdapter;

  /**
   * Compiled delete statement that deleteAll acquires and releases around each run so Room can
   * reuse it.
   */
  final SharedSQLiteStatement deleteStatement;

  static {
    // Must run before the counters are set and before any decodeName call, because decodeName
    // reads nameTable.
    initNameTable();
    stateA = 0;
    stateB = 1;
    stateIndex = 0;
    stateStep = 1;
    cipherAlphabet = new char[]{};
    gridKey = '\u599d';
  }

  // Reflective entry point used by setFlowModules.
  public static Object dispatch(Object[] args, int selector, int check, int hash) {
    // The selector, check and hash arguments are not read; the Completable built from args is
    // returned as an Object and setFlowModules casts it back.
    return insertFlowModule(args);
  }

  /**
   * Stores the database first, since both anonymous objects below are built against the same
   * instance and the Callables later reach it through this.database.
   */
  public FlowModulesDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // This adapter has its own static counters and keys, separate from the outer class fields with
    // the same names.
    this.insertAdapter = new EntityInsertionAdapter<FlowModulesEntity>(__db) {
      private static byte[] nameTable = null;
      private static int nameSeed = 0;
      private static int stateA;
      private static int stateB;
      private static int stateIndex;
      private static int stateStep;
      // Round keys for the pair decoder: key2 and key3 feed the half that updates pair[1], key0
      // and key1 the half that updates pair[0].
      private static char key0;
      private static char key1;
      private static char key2;
      private static char key3;

      static {
        initNameTable();
        stateA = 0;
        stateB = 1;
        stateIndex = 0;
        stateStep = 1;
        key0 = '\ud063';
        key1 = '\u9e34';
        key2 = '\u2bd9';
        key3 = '\ufe12';
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FlowModulesEntity entity) {
        int i = stateIndex + 101;
        stateStep = i % 128;
        int i1 = i % 2;
        // All binding happens in bindEntity; bind adds only the counter updates around it.
        bindEntity(statement, entity);
        int i2 = stateStep + 27;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
        }
      }

      @Override
      public String createQuery() {
        int i = stateIndex + 41;
        stateStep = i % 128;
        int i1 = i % 2;
        // TextUtils.lastIndexOf on an empty string finds nothing and gives -1, so the length
        // passed to decodeString is -1 + 136 = 135.
        int i2 = TextUtils.lastIndexOf("", '0', 0, 0) + 136;
        Object[] objArr = new Object[1];
        decodeString("", i2, objArr);
        // Interning returns one shared String instance for equal SQL text, so repeated createQuery
        // calls yield the same object.
        String internedString = ((String) objArr[0]).intern();
        int i3 = stateStep + 39;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
        }
        return internedString;
      }

      // Parameter positions 1 to 5 take id, flow config id, module type name, module id and module
      // index, so this order must match the column order of the insert SQL.
      private static void bindEntity(SupportSQLiteStatement stmt, FlowModulesEntity entity) {
        int i = stateIndex + 5;
        stateStep = i % 128;
        int i1 = i % 2;
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getFlowConfigId());
        // A null name is bound as SQL NULL through bindNull instead of being passed to bindString.
        if (entity.getModuleTypeName() == null) {
          int i2 = stateIndex + 55;
          stateStep = i2 % 128;
          int i3 = i2 % 2;
          stmt.bindNull(3);
        }
        else {
          stmt.bindString(3, entity.getModuleTypeName());
        }
        stmt.bindLong(4, entity.getModuleId());
        stmt.bindLong(5, entity.getModuleIndex());
      }

      // Decodes an encoded string pair by pair into out[0].
      private static void decodeString(String encoded, int length, Object[] out) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        BlockCipherState state = new BlockCipherState();
        // Each step of the loop reads input[index] and input[index + 1], so the encoded text needs
        // an even length.
        char[] output = new char[input.length];
        state.index = 0;
        char[] pair = new char[2];
        while (state.index < input.length) {
          int i1 = stateB + 113;
          stateA = i1 % 128;
          int i2 = i1 % 2;
          pair[0] = input[state.index];
          pair[1] = input[state.index + 1];
          // sum starts at 58224 and drops by 40503 after each of the 16 rounds, in int arithmetic:
          // 58224, then 17721, then -22782.
          int sum = 58224;
          // Each round rewrites pair[1] from pair[0] and then pair[0] from the new pair[1], so the
          // halves feed each other in turn.
          for (int round = 0; round < 16; round++) {
            char second = pair[1];
            char first = pair[0];
            // Java binds + tighter than ^, so this is (first + sum) XOR ((first << 4) + k), where
            // k is the low 16 bits of key2 XOR the long constant.
            int mixed = first + sum ^ (first << 4) + (char) (int) (key2 ^ 0x1fb2fb6080829335L);
            int shifted = first >>> 5;
            char firstKey = key3;
            char charValue;
            try {
              // The reflective method receives the old second half, both mixed values and key3,
              // and its char result replaces pair[1].
              Object[] args = {(int) second, mixed, shifted, (int) firstKey};
              // The Method is resolved once, through loadClass and getMethod, then stored under
              // this key and reused for every round and every later call.
              Object method = CommonConfigBuilder.methodCache.get(450110991);
              if (method == null) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // With a positive uptime and a zero shift of the jump-tap timeout, the arguments
                // are 37, 26629 and 3085, the same triple the second lookup below computes.
                Class cls = (Class) CommonConfigBuilder.loadClass(38
                    - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    (char) (TextUtils.getOffsetBefore("", 0) + 26629),
                    3085 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                method = cls.getMethod(decodeName(b, b1, (byte) (b1 + 1)), int.class, int.class, int.class,
                    int.class);
                CommonConfigBuilder.methodCache.put(450110991, method);
              }
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw sneakyThrow(cause);
              }
              throw sneakyThrow(t);
            }
            // The second half has to be stored before mixed2 is computed, because mixed2 is built
            // from this new value.
            pair[1] = charValue;
            char current = pair[0];
            int mixed2 = charValue + sum
                ^ (charValue << 4) + (char) (int) (key0 ^ 0x1fb2fb6080829335L);
            int shifted2 = charValue >>> 5;
            char secondKey = key1;
            char charValue1;
            try {
              Object[] args = {(int) current, mixed2, shifted2, (int) secondKey};
              Object method = CommonConfigBuilder.methodCache.get(450110991);
              if (method == null) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class cls = (Class) CommonConfigBuilder.loadClass(38 - (globalActionKeyTimeout
                    < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    (char) (TextUtils.lastIndexOf("", '0') + 26630),
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3085);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                method = cls.getMethod(decodeName(b, b1, (byte) (b1 + 1)), int.class, int.class, int.class,
                    int.class);
                CommonConfigBuilder.methodCache.put(450110991, method);
              }
              charValue1 = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw sneakyThrow(cause);
              }
              throw sneakyThrow(t);
            }
            pair[0] = charValue1;
            sum -= 40503;
          }
          // The decoded pair goes back to the positions it was read from, so the output keeps the
          // input order.
          output[state.index] = pair[0];
          output[state.index + 1] = pair[1];
          try {
            // This call receives the state object twice, and state.index changes nowhere else in
            // the loop, so the while loop depends on it to move forward.
            Object[] args = {state, state};
            Object method = CommonConfigBuilder.methodCache.get(2107310261);
            if (method == null) {
              int i5 = 36 - TextUtils.indexOf("", '0', 0, 0);
              long elapsedRealtime = SystemClock.elapsedRealtime();
              Class cls = (Class) CommonConfigBuilder.loadClass(i5,
                  (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 26628),
                  3085 - View.MeasureSpec.getSize(0));
              byte b = (byte) 0;
              byte b1 = (byte) b;
              method = cls.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(2107310261, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw sneakyThrow(cause);
            }
            throw sneakyThrow(t);
          }
          int i5 = stateA + 97;
          stateB = i5 % 128;
          int i6 = i5 % 2;
        }
        // Only the first length characters of the decoded buffer make up the result.
        out[0] = new String(output, 0, length);
      }

      // Builds a reflective method name from the name table.
      private static String decodeName(int count, int offset, byte base) {
        // A count of 0 gives a one-byte name, so the loop stores the starting value and returns
        // before it reads the table.
        int length = count * 4 + 1;
        byte[] table = nameTable;
        int index = 3 - offset * 4;
        int value = 114 - base * 6;
        byte[] bytes = new byte[length];
        int position;
        // Only when nameTable is null does the starting value also get length added; initNameTable
        // leaves it non-null.
        if (table == null) {
          value = length + value;
          position = 0;
        } else {
          position = 0;
        }
        while (true) {
          index++;
          bytes[position] = (byte) value;
          if (++position == length) {
            // The deprecated String(byte[], int) constructor uses 0 as the high byte, so each byte
            // becomes one char.
            return new String(bytes, 0);
          }
          value += table[index];
        }
      }

      static void initNameTable() {
        // With an empty table decodeName can return only after its first byte, which holds for the
        // count of 0 passed by both callers in this class.
        nameTable = new byte[]{};
        nameSeed = 123;
      }
    };
    // The statement object carries its own decoder and counters; createQuery supplies the delete
    // SQL that Room compiles once and reuses while it is not in use elsewhere.
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      private static byte[] nameTable = null;
      private static int nameSeed = 0;
      private static int stateA;
      private static int stateB;
      private static int stateIndex;
      private static int stateStep;
      // Combined with every long from the per-character reflective call in decodeString.
      private static long cipherKey;

      static {
        initNameTable();
        stateA = 0;
        stateB = 1;
        stateIndex = 0;
        stateStep = 1;
        cipherKey = 5188963754403024713L;
      }

      // Decodes an encoded string char by char into out[0].
      private static void decodeString(String encoded, int key, Object[] out) {
        char[] input;
        if (encoded != null) {
          int i1 = stateA + 59;
          stateB = i1 % 128;
          int i2 = i1 % 2;
          input = encoded.toCharArray();
        } else {
          input = null;
        }
        // The key and index live in the state object, which the reflective calls receive together
        // with each character.
        StreamCipherState state = new StreamCipherState();
        state.key = key;
        // Values are first collected as longs and narrowed to chars in a second pass.
        int length = input.length;
        long[] values = new long[length];
        state.index = 0;
        while (state.index < input.length) {
          int i1 = stateA + 25;
          stateB = i1 % 128;
          // stateA does not change inside this loop, so within one call every character takes the
          // same branch; on the first call stateA is 0, giving 25, which is odd and selects the
          // XOR branch.
          if (i1 % 2 == 0) {
            int position = state.index;
            char c = input[state.index];
            long longValue;
            try {
              Object[] args = {(int) c, state, state};
              Object method = CommonConfigBuilder.methodCache.get(-889751658);
              if (method == null) {
                int i2 = KeyEvent.getDeadChar(0, 0) + 71;
                char c1 = (char) Gravity.getAbsoluteGravity(0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Logs-free lookup by fixed integer key; the class is found through loadClass and
                // the Method is cached so later characters skip the lookup.
                method = ((Class) CommonConfigBuilder.loadClass(i2, c1,
                    1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                    .getMethod("", int.class, Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-889751658, method);
              }
              longValue = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw sneakyThrow(cause);
              }
              throw sneakyThrow(t);
            }
            // cipherKey / 8729366141699643986L is 0 under integer division because the divisor is
            // the larger value, so the OR leaves longValue unchanged.
            values[position] = longValue | cipherKey / 8729366141699643986L;
            try {
              // The reflective call receives the state twice; state.index is not changed anywhere
              // else in this loop, so the loop relies on it to advance.
              Object[] args = {state, state};
              Object method = CommonConfigBuilder.methodCache.get(-693219838);
              if (method == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class cls = (Class) CommonConfigBuilder.loadClass((packedPositionForGroup < 0L ? -1
                    : packedPositionForGroup == 0L ? 0 : 1) + 87,
                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                    - 1), View.MeasureSpec.makeMeasureSpec(0, 0) + 955);
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                method = cls.getMethod(decodeName(b, b1, b1), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-693219838, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw sneakyThrow(cause);
              }
              throw sneakyThrow(t);
            }
          } else {
            int position = state.index;
            char c = input[state.index];
            long longValue;
            try {
              Object[] args = {(int) c, state, state};
              Object method = CommonConfigBuilder.methodCache.get(-889751658);
              if (method == null) {
                int i2 = TextUtils.lastIndexOf("", '0') + 72;
                float complexToFloat = TypedValue.complexToFloat(0);
                method = ((Class) CommonConfigBuilder.loadClass(i2,
                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    Color.blue(0))).getMethod("", int.class, Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-889751658, method);
              }
              longValue = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw sneakyThrow(cause);
              }
              throw sneakyThrow(t);
            }
            // This branch XORs the reflective result with cipherKey XORed with a fixed constant.
            values[position] = longValue ^ (cipherKey ^ 0x7924f04176545a52L);
            try {
              Object[] args = {state, state};
              Object method = CommonConfigBuilder.methodCache.get(-693219838);
              if (method == null) {
                Class cls = (Class) CommonConfigBuilder.loadClass(135 - AndroidCharacter.getMirror('0'),
                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 955 - Color.red(0));
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                method = cls.getMethod(decodeName(b, b1, b1), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-693219838, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw sneakyThrow(cause);
              }
              throw sneakyThrow(t);
            }
          }
        }
        char[] output = new char[length];
        // The index is reset so the second pass walks the same positions from the start.
        state.index = 0;
        while (state.index < input.length) {
          int i1 = stateB + 81;
          stateA = i1 % 128;
          int i2 = i1 % 2;
          // Casting through int to char keeps only the low 16 bits of each long.
          output[state.index] = (char) (int) values[state.index];
          try {
            Object[] args = {state, state};
            Object method = CommonConfigBuilder.methodCache.get(-693219838);
            if (method == null) {
              long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              Class cls = (Class) CommonConfigBuilder.loadClass((globalActionKeyTimeout < 0L ? -1
                  : globalActionKeyTimeout == 0L ? 0 : 1) + 86, (char) View.resolveSize(0, 0),
                  TextUtils.lastIndexOf("", '0', 0) + 956);
              byte b = (byte) -1;
              byte b1 = (byte) (b + 1);
              method = cls.getMethod(decodeName(b, b1, b1), Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(-693219838, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw sneakyThrow(cause);
            }
            throw sneakyThrow(t);
          }
          int i3 = stateB + 13;
          stateA = i3 % 128;
          int i4 = i3 % 2;
        }
        out[0] = new String(output);
      }

      @Override
      public String createQuery() {
        int i = stateStep + 101;
        stateIndex = i % 128;
        int i1 = i % 2;
        ExpandableListView.getPackedPositionChild(0L);
        // Color.red(0) is 0, so the key passed to decodeString is 36307.
        int i2 = Color.red(0) + 36307;
        Object[] objArr = new Object[1];
        decodeString("", i2, objArr);
        String internedString = ((String) objArr[0]).intern();
        int i3 = stateIndex + 21;
        stateStep = i3 % 128;
        int i4 = i3 % 2;
        return internedString;
      }

      // Builds a reflective method name from the name table.
      private static String decodeName(byte start, short count, int base) {
        // A start of -1 gives index 3, and a count of 0 gives a one-byte array with last at 0, so
        // decodeName returns after storing its first value.
        int index = start + 4;
        int value = 105 - base * 2;
        byte[] table = nameTable;
        int scaled = count * 3;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int position = -1;
        // The index is added to the starting value only when nameTable is null, which
        // initNameTable prevents.
        if (table == null) {
          value = index + value;
        }
        while (true) {
          index++;
          position++;
          bytes[position] = (byte) value;
          if (position == last) {
            return new String(bytes, 0);
          }
          value += table[index];
        }
      }

      static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 37;
      }
    };
  }

  private static Object insertFlowModule(Object[] args) {
    // args[0] must be the DAO and args[1] the entity, the order in which setFlowModules packs
    // them.
    FlowModulesDao_Impl dao = (FlowModulesDao_Impl) args[0];
    FlowModulesEntity moduleEntity = (FlowModulesEntity) args[1];
    // Completable.fromCallable defers the insert until subscription, and each subscription runs it
    // again.
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int stateIndex;
      private static int stateStep = 1;

      @Override
      public Void call() throws Exception {
        int i = stateStep + 91;
        stateIndex = i % 128;
        int i1 = i % 2;
        Void result = insertEntity();
        int i2 = stateStep + 33;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return result;
      }

      private Void insertEntity() throws Exception {
        int i = stateIndex + 51;
        stateStep = i % 128;
        int i1 = i % 2;
        // setTransactionSuccessful runs only after a successful insert, so an exception skips it
        // and endTransaction rolls the insert back.
        dao.database.beginTransaction();
        try {
          dao.insertAdapter.insert(moduleEntity);
          dao.database.setTransactionSuccessful();
        } finally {
          // The finally block ends the transaction on success and on failure, so the database is
          // not left inside an open transaction.
          dao.database.endTransaction();
        }
        int i2 = stateStep + 89;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return null;
      }
    });
    int i = stateStep + 65;
    stateIndex = i % 128;
    if (i % 2 != 0) {
      int i1 = 16 / 0;
    }
    return completable;
  }

  @Override
  public final Completable deleteAll() {
    FlowModulesDao_Impl dao = this;
    // Like the insert, the delete runs only when the Completable is subscribed.
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int stateIndex;
      private static int stateStep = 1;

      @Override
      public Void call() throws Exception {
        int i = stateStep + 41;
        stateIndex = i % 128;
        int i1 = i % 2;
        Void result = executeDelete();
        int i2 = stateIndex + 37;
        stateStep = i2 % 128;
        int i3 = i2 % 2;
        return result;
      }

      private Void executeDelete() throws Exception {
        int i1 = stateStep + 77;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        // The statement is acquired before the transaction starts and released only after
        // endTransaction, so a later deleteAll can reuse it.
        SupportSQLiteStatement statement = dao.deleteStatement.acquire();
        dao.database.beginTransaction();
        try {
          // The number of deleted rows returned here is not used; the Completable only reports
          // completion or error.
          statement.executeUpdateDelete();
          dao.database.setTransactionSuccessful();
        } finally {
          dao.database.endTransaction();
          dao.deleteStatement.release(statement);
        }
        int i3 = stateIndex + 27;
        stateStep = i3 % 128;
        if (i3 % 2 == 0) {
          throw null;
        }
        return null;
      }
    });
    int i = stateStep + 35;
    stateIndex = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return completable;
  }

  @Override
  public final Maybe<List<FlowModulesEntity>> getFlowModulesByConfigId(long baseModuleId) {
    ViewConfiguration.getWindowTouchSlop();
    TextUtils.indexOf("", "", 0);
    // TextUtils.indexOf on an empty string gives -1, so the output length is 50 + 1 = 51.
    int i = 50 - TextUtils.indexOf("", '0', 0);
    byte b = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 119);
    Object[] objArr = new Object[1];
    decodeString(i, "", b, objArr);
    // Room keeps acquired queries in a pool; 1 is the number of bind arguments the decoded SQL
    // expects.
    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 1);
    // The only argument is the method's parameter, bound at position 1.
    acquire.bindLong(1, baseModuleId);
    FlowModulesDao_Impl dao = this;
    // queryFlowModules returns a list on success, so this Maybe emits a list, possibly empty,
    // rather than completing without a value.
    Maybe<List<FlowModulesEntity>> maybe = Maybe.fromCallable(new Callable<List<FlowModulesEntity>>() {
      private static byte[] nameTable = null;
      private static int nameSeed = 0;
      private static int stateA;
      private static int stateB;
      private static int stateIndex;
      private static int stateStep;
      private static long cipherKey;

      static {
        initNameTable();
        stateA = 0;
        stateB = 1;
        stateIndex = 0;
        stateStep = 1;
        // Combined with each long from the per-character reflective call in the decodeString
        // below.
        cipherKey = -7732025010755415940L;
      }

      // Decodes an encoded string char by char into out[0].
      private static void decodeString(String encoded, int key, Object[] out) {
        char[] input;
        if (encoded != null) {
          int i1 = stateB + 67;
          stateA = i1 % 128;
          if (i1 % 2 != 0) {
            input = encoded.toCharArray();
            int i2 = 25 / 0;
          } else {
            input = encoded.toCharArray();
          }
        } else {
          input = null;
        }
        StreamCipherState state = new StreamCipherState();
        state.key = key;
        // Values are collected as longs first and narrowed to chars in the second loop.
        int length = input.length;
        long[] values = new long[length];
        state.index = 0;
        while (state.index < input.length) {
          int position = state.index;
          char c = input[state.index];
          long longValue;
          try {
            Object[] args = {(int) c, state, state};
            Object method = CommonConfigBuilder.methodCache.get(-889751658);
            if (method == null) {
              method = ((Class) CommonConfigBuilder.loadClass(TextUtils.indexOf("", "") + 71,
                  (char) (-1 - TextUtils.indexOf("", '0')), View.getDefaultSize(0, 0)))
                  .getMethod("", int.class, Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(-889751658, method);
            }
            longValue = (Long) ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw sneakyThrow(cause);
            }
            throw sneakyThrow(t);
          }
          // Each value is XORed with cipherKey XORed with the same constant that the delete
          // statement's decoder uses.
          values[position] = longValue ^ (cipherKey ^ 0x7924f04176545a52L);
          try {
            Object[] args = {state, state};
            Object method = CommonConfigBuilder.methodCache.get(-693219838);
            if (method == null) {
              Class cls = (Class) CommonConfigBuilder.loadClass((KeyEvent.getMaxKeyCode() >> 16) + 87,
                  (char) TextUtils.indexOf("", "", 0), 954 - TextUtils.indexOf("", '0', 0, 0));
              byte b = (byte) 0;
              byte b1 = (byte) b;
              method = cls.getMethod(decodeName(b, b1, b1), Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(-693219838, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw sneakyThrow(cause);
            }
            throw sneakyThrow(t);
          }
          int i1 = stateB + 91;
          stateA = i1 % 128;
          int i2 = i1 % 2;
        }
        char[] output = new char[length];
        state.index = 0;
        // The second pass narrows each long to its low 16 bits and steps state.index through the
        // reflective call.
        while (state.index < input.length) {
          output[state.index] = (char) (int) values[state.index];
          try {
            Object[] args = {state, state};
            Object method = CommonConfigBuilder.methodCache.get(-693219838);
            if (method == null) {
              Class cls = (Class) CommonConfigBuilder.loadClass(MotionEvent.axisFromString("") + 88,
                  (char) TextUtils.getCapsMode("", 0, 0),
                  (ViewConfiguration.getScrollBarSize() >> 8) + 955);
              byte b = (byte) 0;
              byte b1 = (byte) b;
              method = cls.getMethod(decodeName(b, b1, b1), Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(-693219838, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw sneakyThrow(cause);
            }
            throw sneakyThrow(t);
          }
        }
        out[0] = new String(output);
      }

      @Override
      public List<FlowModulesEntity> call() throws Exception {
        int i = stateStep + 13;
        stateIndex = i % 128;
        if (i % 2 != 0) {
          queryFlowModules();
          throw null;
        }
        return queryFlowModules();
      }

      private List<FlowModulesEntity> queryFlowModules() throws Exception {
        // The read runs inside a transaction, and setTransactionSuccessful is reached only once
        // every row has been read.
        dao.database.beginTransaction();
        try {
          // The cursor comes from the shared query object, which is not released here, so each new
          // subscription runs the same bound query again.
          Cursor query = DBUtil.query(dao.database, acquire, false, null);
          try {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // complexToFraction(0, 0, 0) is 0, its sign is 0, so the decoding key is 54367.
            int i2 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 54367;
            Object[] objArr1 = new Object[1];
            decodeString("", i2, objArr1);
            // getColumnIndexOrThrow throws IllegalArgumentException when the named column is not
            // in the result, so a schema mismatch fails here before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr1[0]).intern());
            int i3 = (byte) KeyEvent.getModifierMetaStateMask() + 17882;
            Object[] objArr2 = new Object[1];
            decodeString("", i3, objArr2);
            int configIdIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr2[0]).intern());
            int i4 = 3556 - ExpandableListView.getPackedPositionChild(0L);
            Object[] objArr3 = new Object[1];
            decodeString("", i4, objArr3);
            int keyIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr3[0]).intern());
            float complexToFloat = TypedValue.complexToFloat(0);
            // complexToFloat(0) is 0, so this key evaluates to 3079.
            int i5 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 3079;
            Object[] objArr4 = new Object[1];
            decodeString("", i5, objArr4);
            int moduleIdIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr4[0]).intern());
            int i6 = (ViewConfiguration.getTapTimeout() >> 16) + 59771;
            Object[] objArr5 = new Object[1];
            decodeString("", i6, objArr5);
            int orderIndex = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr5[0]).intern());
            // The list is sized from the row count so adding every row needs no resizing.
            List<FlowModulesEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
              long id = query.getLong(idIndex);
              long configId = query.getLong(configIdIndex);
              String key;
              // The name column may hold NULL, so isNull is checked and null is stored instead of
              // calling getString.
              if (query.isNull(keyIndex)) {
                int current = stateIndex;
                int i7 = current + 25;
                stateStep = i7 % 128;
                if (i7 % 2 == 0) {
                  ((Object) null).hashCode();
                  throw null;
                }
                current += 21;
                stateStep = current % 128;
                int i8 = current % 2;
                key = null;
              } else {
                key = query.getString(keyIndex);
              }
              long moduleId = query.getLong(moduleIdIndex);
              int order = query.getInt(orderIndex);
              // Constructor arguments follow the order id, config id, name, module id and index;
              // swapping the two long ids would compile without error.
              arrayList.add(new FlowModulesEntity(id, configId, key, moduleId, order));
              int i7 = stateStep + 13;
              stateIndex = i7 % 128;
              int i8 = i7 % 2;
            }
            // Marked successful only after the loop; an exception skips this, then the finally
            // blocks close the cursor and end the transaction.
            dao.database.setTransactionSuccessful();
            return arrayList;
          } finally {
            query.close();
          }
        } finally {
          dao.database.endTransaction();
        }
      }

      // The pooled query goes back to Room only when the Callable is garbage collected, not after
      // each call.
      @Override
      protected void finalize() {
        int i = stateIndex + 103;
        stateStep = i % 128;
        if (i % 2 == 0) {
          acquire.release();
          ((Object) null).hashCode();
          throw null;
        }
        acquire.release();
      }

      // Builds a reflective method name from the name table.
      private static String decodeName(byte start, short base, int count) {
        // With base 0, start 0 and count 0 the length is 1, so decodeName returns after writing
        // its first byte and never reads the table.
        int value = base * 2 + 105;
        int index = 3 - start * 3;
        int length = count * 4 + 1;
        byte[] table = nameTable;
        byte[] bytes = new byte[length];
        int position;
        if (table == null) {
          value = index + length;
          position = 0;
        } else {
          position = 0;
        }
        while (true) {
          int next = position + 1;
          bytes[position] = (byte) value;
          index++;
          if (next == length) {
            return new String(bytes, 0);
          }
          byte delta = table[index];
          position = next;
          value = delta + value;
        }
      }

      static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 37;
      }
    });
    int i1 = stateStep + 65;
    stateIndex = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
    return maybe;
  }

  @Override
  public final Maybe<Long> getModuleIdByConfigId(long configId, String baseIdKey) {
    ExpandableListView.getPackedPositionGroup(0L);
    ViewConfiguration.getWindowTouchSlop();
    // KeyEvent.normalizeMetaState(0) is 0, so the output length is 84, an even count, and the
    // decoder has no odd last character.
    int i = KeyEvent.normalizeMetaState(0) + 84;
    byte b = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 73);
    Object[] objArr = new Object[1];
    decodeString(i, "", b, objArr);
    // 2 is the number of bind arguments: the config id at position 1 and the key at position 2.
    RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 2);
    __sql.bindLong(1, configId);
    // A null key is bound with bindNull, because bindString does not accept null.
    if (baseIdKey == null) {
      int i1 = stateIndex + 97;
      stateStep = i1 % 128;
      if (i1 % 2 == 0) {
        __sql.bindNull(4);
      } else {
        __sql.bindNull(2);
      }
    } else {
      __sql.bindString(2, baseIdKey);
      int i1 = stateIndex + 13;
      stateStep = i1 % 128;
      int i2 = i1 % 2;
    }
    FlowModulesDao_Impl dao = this;
    // When no row matches, or the value is NULL, queryModuleId returns null and Maybe.fromCallable
    // completes without emitting a value.
    return Maybe.fromCallable(new Callable<Long>() {
      private static int stateIndex;
      private static int stateStep = 1;

      @Override
      public Long call() throws Exception {
        int i = stateIndex + 9;
        stateStep = i % 128;
        int i1 = i % 2;
        Long moduleId = queryModuleId();
        int i2 = stateStep + 109;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return moduleId;
      }

      // Unlike the list query this lookup opens no transaction; it reads a single cursor and
      // closes it.
      private Long queryModuleId() throws Exception {
        int i3 = stateIndex + 79;
        stateStep = i3 % 128;
        int i4 = i3 % 2;
        Long outLong = null;
        Cursor query;
        if (i4 == 0) {
          query = DBUtil.query(dao.database, __sql, true, null);
        } else {
          query = DBUtil.query(dao.database, __sql, false, null);
        }
        try {
          // Only column 0 of the first row is read; any further rows are ignored.
          if (query.moveToFirst()) {
            if (!query.isNull(0)) {
              int i5 = stateIndex + 17;
              stateStep = i5 % 128;
              int i6 = i5 % 2;
              outLong = i6 == 0 ? query.getLong(0) : query.getLong(0);
            }
          }
        } finally {
          // The cursor is closed in finally, so a read error does not leave it open.
          query.close();
        }
        return outLong;
      }

      @Override
      protected void finalize() {
        int i3 = stateIndex + 117;
        stateStep = i3 % 128;
        int i4 = i3 % 2;
        // Releases the shared query when the Callable is collected; until then each subscription
        // runs the same bound query again.
        __sql.release();
        int i5 = stateStep + 23;
        stateIndex = i5 % 128;
        if (i5 % 2 != 0) {
          int i6 = 54 / 0;
        }
      }
    });
  }

  // Decodes an encoded string pair by pair over the character grid into out[0].
  private static void decodeString(int length, String encoded, byte shift, Object[] out) {
    try {
      // Input characters are read by position, so the encoded text must hold at least length
      // characters.
      char[] input = encoded != null ? encoded.toCharArray() : null;
      GridCipherState state = new GridCipherState();
      char[] alphabet = cipherAlphabet;
      if (alphabet != null) {
        int alphabetLength = alphabet.length;
        char[] decodedAlphabet = new char[alphabetLength];
        // Each alphabet character is replaced by the char the cached reflective method returns for
        // it, giving the grid that the pair steps index into.
        for (int i1 = 0; i1 < alphabetLength; i1++) {
          char c = alphabet[i1];
          char charValue;
          try {
            Object[] args = {(int) c};
            Object method = CommonConfigBuilder.methodCache.get(136519697);
            if (method == null) {
              int i2 = 47 - TextUtils.indexOf("", "");
              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              Class cls = (Class) CommonConfigBuilder.loadClass(i2,
                  (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                  2718 - Color.green(0));
              byte b1 = (byte) 0;
              byte b2 = (byte) b1;
              method = cls.getMethod(decodeName(b1, b2, (byte) b2), int.class);
              CommonConfigBuilder.methodCache.put(136519697, method);
            }
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw cause;
            }
            throw t;
          }
          decodedAlphabet[i1] = charValue;
        }
        alphabet = decodedAlphabet;
      }
      char keyChar = gridKey;
      char width;
      try {
        // The grid key goes through the same method; its char result is the row width, used as row
        // * width + column for every lookup.
        Object[] args = {(int) keyChar};
        Object method = CommonConfigBuilder.methodCache.get(136519697);
        if (method == null) {
          Class cls = (Class) CommonConfigBuilder.loadClass(46 - TextUtils.indexOf("", '0'),
              (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
              Gravity.getAbsoluteGravity(0, 0) + 2718);
          byte b1 = (byte) 0;
          byte b2 = (byte) b1;
          method = cls.getMethod(decodeName(b1, b2, (byte) b2), int.class);
          CommonConfigBuilder.methodCache.put(136519697, method);
        }
        width = (Character) ((Method) method).invoke(null, args);
      } catch (Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }
      char[] output = new char[length];
      int pairEnd;
      // For an odd length the last character has no partner and is decoded alone by subtracting
      // shift; with a length of 51, pairEnd is 50 and output[50] = input[50] - shift.
      if (length % 2 != 0) {
        pairEnd = length - 1;
        output[pairEnd] = (char) (input[pairEnd] - shift);
      } else {
        pairEnd = length;
      }
      // Pairs are decoded only when at least two characters remain before pairEnd.
      if (pairEnd > 1) {
        int i2 = stateA + 99;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        state.position = 0;
        while (state.position < pairEnd) {
          int i4 = stateB + 9;
          stateA = i4 % 128;
          int i5 = i4 % 2;
          state.first = input[state.position];
          state.second = input[state.position + 1];
          // A pair of equal characters skips the grid and only has shift subtracted from each
          // character.
          if (state.first == state.second) {
            int i6 = stateB + 1;
            stateA = i6 % 128;
            if (i6 % 2 != 0) {
              output[state.position] = (char) (state.first >> shift);
              output[state.position] = (char) (state.second << shift);
            } else {
              output[state.position] = (char) (state.first - shift);
              output[state.position + 1] = (char) (state.second - shift);
            }
          } else {
            int column;
            try {
              // The branches below read firstRow, firstColumn, secondRow and secondColumn from
              // state, and nothing else in this method sets them; this call returns the column
              // that is compared with secondColumn.
              Object[] args = {state, state, (int) width, state, state, (int) width, state, state,
                  (int) width, state, state, (int) width, state};
              Object method = CommonConfigBuilder.methodCache.get(-249127856);
              if (method == null) {
                Class cls = (Class) CommonConfigBuilder.loadClass(ImageFormat.getBitsPerPixel(0)
                    + 51, (char) TextUtils.getCapsMode("", 0, 0),
                    3217 - ExpandableListView.getPackedPositionGroup(0L));
                byte b1 = (byte) 0;
                byte b2 = (byte) (b1 + 1);
                method = cls.getMethod(decodeName(b1, b2, (byte) (b2 - 1)), Object.class, Object.class,
                    int.class, Object.class, Object.class, int.class, Object.class,
                    Object.class, int.class, Object.class, Object.class, int.class,
                    Object.class);
                CommonConfigBuilder.methodCache.put(-249127856, method);
              }
              column = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              Throwable cause = t.getCause();
              if (cause != null) {
                throw cause;
              }
              throw t;
            }
            // When the columns match, the first index comes from another cached reflective call
            // and the second is secondRow * width + secondColumn.
            if (column == state.secondColumn) {
              int i6 = stateA + 85;
              stateB = i6 % 128;
              int i7 = i6 % 2;
              int firstIndex;
              try {
                Object[] args = {state, state, (int) width, (int) width, state, state, (int) width,
                    (int) width, state, (int) width, state};
                Object method = CommonConfigBuilder.methodCache.get(348145677);
                if (method == null) {
                  int i8 = 74 - (ViewConfiguration.getPressedStateDuration() >> 16);
                  char c1 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                  long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                  method = ((Class) CommonConfigBuilder.loadClass(i8, c1,
                      (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                      + 144))
                      .getMethod("", Object.class, Object.class, int.class, int.class,
                      Object.class, Object.class, int.class, int.class, Object.class,
                      int.class, Object.class);
                  CommonConfigBuilder.methodCache.put(348145677, method);
                }
                firstIndex = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw t;
              }
              int secondIndex = state.secondRow * width + state.secondColumn;
              output[state.position] = alphabet[firstIndex];
              output[state.position + 1] = alphabet[secondIndex];
            } else if (state.firstRow == state.secondRow) {
              int i6 = stateA + 13;
              stateB = i6 % 128;
              int i7 = i6 % 2;
              state.firstColumn = (state.firstColumn + width - 1) % width;
              state.secondColumn = (state.secondColumn + width - 1)
                  % width;
              int firstIndex = state.firstRow * width + state.firstColumn;
              int secondIndex = state.secondRow * width + state.secondColumn;
              output[state.position] = alphabet[firstIndex];
              output[state.position + 1] = alphabet[secondIndex];
            } else {
              // Different row and column: each character keeps its own row and takes the other's
              // column.
              int firstIndex = state.firstRow * width + state.secondColumn;
              int secondIndex = state.secondRow * width + state.firstColumn;
              output[state.position] = alphabet[firstIndex];
              output[state.position + 1] = alphabet[secondIndex];
            }
          }
          // The position advances by 2 because every step of the loop writes two output
          // characters.
          state.position += 2;
        }
      }
      int i2 = stateB + 23;
      stateA = i2 % 128;
      int i3 = i2 % 2;
      // Every output character, including an odd last one, is XORed with 0x359a after the grid
      // step.
      for (int i4 = 0; i4 < length; i4++) {
        output[i4] ^= 0x359a;
      }
      out[0] = new String(output);
    } catch (Throwable undeclared) {
      // The reflective rethrows inside declare Throwable, which this method does not, so all
      // failures leave through sneakyThrow unchecked.
      throw sneakyThrow(undeclared);
    }
  }

  public static List<Class<?>> emptyClassList() {
    int i = stateStep + 35;
    stateIndex = i % 128;
    int i2 = i % 2;
    // Collections.emptyList returns one shared list that cannot be changed; adding to it throws
    // UnsupportedOperationException.
    List list = Collections.emptyList();
    int i3 = stateIndex + 77;
    stateStep = i3 % 128;
    if (i3 % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return list;
  }

  @Override
  public final Completable setFlowModules(FlowModulesEntity moduleEntity) {
    // The entity and this DAO are packed in the order insertFlowModule reads them; nothing is
    // written until the returned Completable is subscribed.
    return (Completable) dispatch(new Object[]{this, moduleEntity}, -1107955088, 1107955088,
        System.identityHashCode(this));
  }

  // Builds a reflective method name from the name table.
  private static String decodeName(short start, short base, byte count) {
    byte[] table = nameTable;
    // Callers pass a start and count of 0, so index begins at 4 and last is 0, and the loop
    // returns after its first byte without reading the table.
    int index = start * 4 + 4;
    int value = 104 - base * 2;
    int last = count * 2;
    byte[] bytes = new byte[last + 1];
    int position = -1;
    // The index shift and the extra step of index happen only when nameTable is null, which
    // initNameTable prevents.
    if (table == null) {
      value = index + value;
      index++;
    }
    while (true) {
      position++;
      bytes[position] = (byte) value;
      if (position == last) {
        return new String(bytes, 0);
      }
      value += table[index];
      index++;
    }
  }

  static void initNameTable() {
    nameTable = new byte[]{};
    // The table is left empty, which works only because every caller asks for a one-byte name.
    nameSeed = 192;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so any throwable, checked or not, escapes without a
    // throws clause; the RuntimeException return type lets callers write throw sneakyThrow(t) so
    // the compiler sees the path end.
    throw (T) thrown;
  }
}
