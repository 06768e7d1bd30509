/*
 * Implements the ProcessIdDao on a Room database: it inserts, updates, clears and reads rows that
 * each hold a long id and two flags, and wraps every operation in an RxJava source whose database
 * work runs on subscription. The constructor builds three Room helpers for the insert, update and
 * delete-all statements. Each helper produces its SQL text on first use through its own
 * decodeString routine, while getProcessId decodes its select text when it is called. Every
 * decodeString resolves helper methods by reflection through CommonConfigBuilder and caches each
 * Method in the shared CommonConfigBuilder.methodCache under a fixed int key, naming it with a
 * decodeName routine over a byte table. Writes run inside a transaction that is marked successful
 * only after the statement returns, and decoding failures are unwrapped from reflection wrappers
 * and rethrown unchecked through rethrow.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.BlockCipherState;
import com.telrofen.welcome_sdk.CharDecodeState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.KeyedDecodeState;
import com.telrofen.welcome_sdk.PairDecodeState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class has two layers of state: static decoding fields shared by every instance, and
 * per-instance Room helpers tied to one RoomDatabase. Each anonymous nested class declares its own
 * static fields with the same names, so each nested decodeString and decodeName works on its own
 * copies, not on these.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProcessIdDao_Impl implements ProcessIdDao {
  // Byte table read by the outer decodeName. It stays null until initDecodeTable runs from the
  // static initializer, and decodeName takes a different starting byte while it is null.
  private static byte[] decodeTable = null;

  // Ends up as 219 after static init. The outer decodeString masks it with & 7 and & 5 to derive
  // the arguments it passes to decodeName, so changing it changes the member names that get built.
  private static int decodeOffset;

  // Step counter written by the outer decodeString as (cursorB + constant) % 128, so it stays in
  // 0..127. Being static, it is shared by all instances and threads.
  private static int cursorA;

  // Partner counter to cursorA, starting at 1 and updated the same way, with values in 0..127.
  private static int cursorB;

  // Static counter stepped by the public DAO methods with % 128, so it stays in 0..127. It is
  // shared across instances and threads.
  private static int callIndex;

  // Partner of callIndex; it starts at 1 and is also kept in 0..127 by the % 128 updates.
  private static int callState;

  // Key words for the select-text cipher in the outer decodeString. Each entry is passed through a
  // reflective int-to-int method before use, and the round loop indexes entries 0 through 17, so
  // the decoded key needs at least 18 entries.
  private static int[] cipherKey;

  static {
    decodeOffset = 0;
    // This call must come after decodeOffset is zeroed on the line above. initDecodeTable
    // overwrites decodeOffset with 219; if the two lines were swapped, decodeOffset would stay 0
    // and decodeName would receive different arguments.
    initDecodeTable();
    cursorA = 0;
    cursorB = 1;
    callIndex = 0;
    callState = 1;
    cipherKey = new int[]{};
  }

  // Database that owns every transaction and statement below. All three helpers are constructed
  // against this same instance.
  final RoomDatabase __db;

  // Insert helper. insertAndReturnId binds three parameters through bindEntity and reports the new
  // row id.
  final EntityInsertionAdapter<ProcessIdEntity> __insertionAdapterOfProcessIdEntity;

  // Helper that updateProcessId drives through handle. Its statement takes four parameters, and
  // the last one is the id again.
  final EntityDeletionOrUpdateAdapter<ProcessIdEntity> __deletionAdapterOfProcessIdEntity;

  // Reusable delete-all statement. Every acquire must be paired with a release so the compiled
  // statement can be handed out again.
  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // No SQL is prepared here. Each helper calls its own createQuery when it first needs a compiled
  // statement, so the decoding cost falls on first use rather than on construction.
  public ProcessIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insertion helper with its own static decoding state, which shadows the outer
    // fields of the same names.
    this.__insertionAdapterOfProcessIdEntity = new EntityInsertionAdapter<ProcessIdEntity>(__db) {
      private static byte[] decodeTable = null;

      private static int decodeOffset;

      private static int cursorA;

      private static int cursorB;

      private static int flowIndex;

      private static int flowState;

      // Source characters for the insert text. decodeString reads the slice that starts at offset
      // and runs for length characters.
      private static char[] encodedChars;

      // A 64-bit key passed, together with the character position and the char key, into the
      // second reflective call that transforms each character.
      private static long charKey;

      static {
        decodeOffset = 0;
        // As in the outer class, zeroing comes first. initDecodeTable then leaves decodeOffset at
        // 202, which decodeString masks with & 7.
        initDecodeTable();
        cursorA = 0;
        cursorB = 1;
        flowIndex = 0;
        flowState = 1;
        encodedChars = new char[]{};
        charKey = 7810027539975916040L;
      }

      // Room calls this once per insert with a compiled statement. All binding is delegated to
      // bindEntity, so positions 1 to 3 are set in one place.
      @Override
      public void bind(SupportSQLiteStatement statement, ProcessIdEntity entity) {
        int i = flowIndex + 63;
        flowState = i % 128;
        int i2 = i % 2;
        bindEntity(statement, entity);
        int i3 = flowIndex + 81;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
          throw null;
        }
      }

      // Room calls this when it compiles the insert statement. The decoded text must hold the
      // three placeholders that bindEntity fills.
      @Override
      public String createQuery() {
        int i = flowIndex + 75;
        flowState = i % 128;
        Object query;
        if (i % 2 == 0) {
          char key = (char) (39456 >>> ViewConfiguration.getTouchSlop() * 94);
          int offset = -1 % ExpandableListView.getPackedPositionChild(0L);
          int length = 1 / (ViewConfiguration.getKeyRepeatTimeout() + 36);
          Object[] objArr = new Object[1];
          decodeString(key, offset, length, objArr);
          query = objArr[0];
        } else {
          char key = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 39456);
          int offset = -1 - ExpandableListView.getPackedPositionChild(0L);
          int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 96;
          Object[] objArr = new Object[1];
          decodeString(key, offset, length, objArr);
          query = objArr[0];
        }
        // intern() returns the canonical pooled copy of the decoded text, so repeated compiles
        // yield the same String instance.
        return ((String) query).intern();
      }

      // The binding order fixes the parameter order the insert text must use: position 1 is the id
      // from idOf, position 2 the completed flag and position 3 the synced flag.
      private static void bindEntity(SupportSQLiteStatement statement, ProcessIdEntity entity) {
        int i = flowIndex + 79;
        flowState = i % 128;
        int i2 = i % 2;
        // secondFlag starts at 1 and is cleared only when the entity is not synced.
        int secondFlag = 1;
        // idOf returns an Object that must be a Long. The cast and the unboxing to a primitive
        // long both happen here.
        statement.bindLong(1, ((Long) ProcessIdEntity.idOf(new Object[]{entity}, -2031445062, 2031445062,
            System.identityHashCode(entity))).longValue());
        int firstFlag;
        if (entity.isCompleted()) {
          firstFlag = 1;
        } else {
          int i4 = flowState + 83;
          flowIndex = i4 % 128;
          int i5 = i4 % 2;
          firstFlag = 0;
        }
        // SQLite has no boolean column type, so each flag is stored as 1 or 0. For example, a
        // completed but unsynced entity binds 1 at position 2 and 0 at position 3.
        statement.bindLong(2, firstFlag);
        if (entity.isSynced()) {
          int i4 = flowIndex + 43;
          flowState = i4 % 128;
          int i5 = i4 % 2;
        } else {
          secondFlag = 0;
        }
        statement.bindLong(3, secondFlag);
      }

      // Decodes the insert statement text into out[0].
      private static void decodeString(char key, int offset, int length, Object[] out) {
        // state.index is the only loop cursor. No statement in this method advances it, so the
        // reflective call that receives the state between iterations is the only step that can
        // move it on.
        CharDecodeState state = new CharDecodeState();
        // Holds one long per output character. The first pass fills codes and the second narrows
        // them to chars, so both passes must run over the same length.
        long[] codes = new long[length];
        state.index = 0;
        Throwable e;
        while (true) {
          if (state.index < length) {
            int i2 = cursorA + 45;
            cursorB = i2 % 128;
            int i3 = i2 % 2;
            int position = state.index;
            // This reads encodedChars[offset + index], outside the try block, so offset + length
            // must stay within encodedChars.
            char encoded = encodedChars[offset + state.index];
            long longValue;
            try {
              Object[] args = {(int) encoded};
              // The Method is looked up in the shared CommonConfigBuilder.methodCache by a fixed
              // int key. Only on a miss is the class resolved and the method found by name, and
              // the stored result then serves later calls in any class that uses the same key.
              Object method = CommonConfigBuilder.methodCache.get(276083759);
              if (method == null) {
                Class type = (Class) CommonConfigBuilder.resolveClass(View.resolveSize(0, 0) + 48,
                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8), Color.blue(0) + 2532);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                // decodeName builds the member name. getMethod needs a public method with exactly
                // one int parameter; otherwise NoSuchMethodException is caught below and ends the
                // loop.
                method = type.getMethod(decodeName(b, b1, (byte) b1), int.class);
                CommonConfigBuilder.methodCache.put(276083759, method);
              }
              // invoke is called with a null receiver, so the target must be static. Its result is
              // unboxed as the character's first-stage long value.
              longValue = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
            // The second stage combines the first-stage value, the position, charKey and the char
            // key. The args array is filled from the last slot down, but invoke uses index order:
            // value, index, charKey, key.
            long index = state.index;
            long key1 = charKey;
            long longValue1;
            try {
              Object[] args = new Object[4];
              args[3] = (int) key;
              args[2] = key1;
              args[1] = index;
              args[0] = longValue;
              Object method = CommonConfigBuilder.methodCache.get(-408333954);
              if (method == null) {
                Class type = (Class) CommonConfigBuilder.resolveClass(50 - KeyEvent.getDeadChar(0, 0),
                    (char) TextUtils.getCapsMode("", 0, 0),
                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 3217);
                // decodeOffset is 202 after static init, so b is 202 & 7 = 2 and b1 is 0. Both
                // values feed decodeName.
                byte b = (byte) (decodeOffset & 7);
                byte b1 = (byte) (b - 2);
                method = type.getMethod(decodeName(b, b1, (byte) b1), long.class, long.class, long.class, int.class);
                CommonConfigBuilder.methodCache.put(-408333954, method);
              }
              longValue1 = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
            codes[position] = longValue1;
            // This call receives the same state object in both argument slots, and it is the step
            // that lets state.index move forward.
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-889968282);
              if (method == null) {
                Class type = (Class) CommonConfigBuilder.resolveClass(39 - View.resolveSize(0, 0),
                    (char) (TextUtils.indexOf("", '0', 0, 0) + 17521),
                    1992 - TextUtils.lastIndexOf("", '0', 0, 0));
                byte b = (byte) decodeTable[0];
                byte b1 = (byte) (b - 3);
                method = type.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-889968282, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
            int i5 = cursorB + 125;
            cursorA = i5 % 128;
            int i6 = i5 % 2;
            continue;
          }
          // Second pass: each code is narrowed to a char, which keeps its low 16 bits. For
          // example, 0x10041 becomes 0x0041.
          char[] result = new char[length];
          state.index = 0;
          while (true) {
            if (state.index >= length) {
              // The string is built only after every position is filled, so out[0] is left
              // untouched if any reflective call fails.
              out[0] = new String(result);
              return;
            }
            result[state.index] = (char) (int) codes[state.index];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-889968282);
              if (method == null) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class type = (Class) CommonConfigBuilder.resolveClass((scrollFriction > 0.0F ? 1
                    : scrollFriction == 0.0F ? 0 : -1) + 38,
                    (char) (17520 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                    1993 - Color.green(0));
                byte b = (byte) decodeTable[0];
                byte b1 = (byte) (b - 3);
                method = type.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-889968282, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
          }
          break;
        }
        // Reflection wraps a failure inside the invoked method in InvocationTargetException, so
        // the cause, when present, is the original exception. Otherwise the reflection failure
        // itself is rethrown; both leave unchecked through rethrow.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(e);
      }

      // Builds a reflective member name from the decode table.
      private static String decodeName(short base, int lengthFactor, int start) {
        // Name bytes start at base + 97, and each further byte subtracts the next table entry,
        // starting at table[4 - 2 * start]. With lengthFactor 1 the name has 5 bytes and reads
        // four entries; with lengthFactor 0 it has one byte and reads none.
        int value = base + 97;
        int index = 3 - start * 2;
        int length = lengthFactor * 4 + 1;
        byte[] table = decodeTable;
        byte[] bytes = new byte[length];
        int written;
        // When the table is null, the first byte comes from length minus index instead of from
        // base.
        if (table == null) {
          value = length + -index;
          written = 0;
        } else {
          written = 0;
        }
        while (true) {
          int next = written + 1;
          // The int is narrowed to a byte, keeping its low 8 bits; a value of 300 would be stored
          // as 44.
          bytes[written] = (byte) value;
          if (next == length) {
            // String(byte[], int hibyte) with hibyte 0 maps each byte b to the char b & 0xFF, one
            // char per byte.
            return new String(bytes, 0);
          }
          index++;
          byte b = table[index];
          written = next;
          value += -b;
        }
      }

      // Runs from this class's static initializer. It resets the table and sets decodeOffset to
      // 202, overriding the 0 assigned just before.
      static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeOffset = 202;
      }
    };
    // Although it is built on EntityDeletionOrUpdateAdapter, updateProcessId drives this helper
    // through handle. It keeps its own static decoding state, which shadows the outer fields.
    this.__deletionAdapterOfProcessIdEntity = new EntityDeletionOrUpdateAdapter<ProcessIdEntity>(__db) {
      private static byte[] decodeTable = null;

      private static int decodeOffset;

      private static int cursorA;

      private static int cursorB;

      private static int flowIndex;

      private static int flowState;

      // Cipher key for the update text. Each word is passed through a reflective int-to-int method
      // before it becomes a round key.
      private static int[] cipherKey;

      static {
        // Unlike the other initializers, this one does not assign decodeOffset beforehand, so its
        // value comes only from initDecodeTable.
        initDecodeTable();
        cursorA = 0;
        cursorB = 1;
        flowIndex = 0;
        flowState = 1;
        cipherKey = new int[]{};
      }

      // Room calls this for each handled entity, and bindDelete sets all four parameters.
      @Override
      public void bind(SupportSQLiteStatement statement, ProcessIdEntity entity) {
        int i = flowIndex + 71;
        flowState = i % 128;
        int i1 = i % 2;
        bindDelete(statement, entity);
        if (i1 == 0) {
          int i2 = 61 / 0;
        }
        int i2 = flowState + 67;
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
          throw null;
        }
      }

      // The decoded text must contain four placeholders, matching the four positions that
      // bindDelete fills.
      @Override
      public String createQuery() {
        int i = flowIndex + 11;
        flowState = i % 128;
        Object query;
        if (i % 2 == 0) {
          int[] encoded = {};
          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
          int length = 88 / (elapsedRealtimeNanos < 1L ? -1 : elapsedRealtimeNanos == 1L ? 0 : 1);
          Object[] objArr = new Object[1];
          decodeString(encoded, length, objArr);
          query = objArr[0];
        } else {
          int[] encoded = {};
          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
          int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 92;
          Object[] objArr = new Object[1];
          decodeString(encoded, length, objArr);
          query = objArr[0];
        }
        return ((String) query).intern();
      }

      // Positions 1 to 3 mirror the insert binding. Position 4 repeats the id, so the statement's
      // last placeholder must be the key that selects which row changes.
      private static void bindDelete(SupportSQLiteStatement statement, ProcessIdEntity entity) {
        statement.bindLong(1, ((Long) ProcessIdEntity.idOf(new Object[]{entity}, -2031445062, 2031445062,
            System.identityHashCode(entity))).longValue());
        int firstFlag;
        if (entity.isCompleted()) {
          firstFlag = 1;
        } else {
          int i1 = flowState + 99;
          flowIndex = i1 % 128;
          int i2 = i1 % 2;
          firstFlag = 0;
        }
        statement.bindLong(2, firstFlag);
        int secondFlag;
        if (entity.isSynced()) {
          int i2 = flowIndex + 5;
          flowState = i2 % 128;
          int i3 = i2 % 2;
          secondFlag = 1;
        } else {
          secondFlag = 0;
        }
        statement.bindLong(3, secondFlag);
        // This is a second, independent idOf call on the same entity, made for the key
        // placeholder.
        statement.bindLong(4, ((Long) ProcessIdEntity.idOf(new Object[]{entity}, -2031445062, 2031445062,
            System.identityHashCode(entity))).longValue());
      }

      // Decodes the update statement text into out[0].
      private static void decodeString(int[] encoded, int resultLength, Object[] out) {
        // The state carries the position and the left and right 32-bit halves between this method
        // and the reflective round and advance calls.
        BlockCipherState state = new BlockCipherState();
        char[] block = new char[4];
        // Each input int holds two chars, so the buffer is twice the input length; for example, 6
        // ints give 12 chars, which are later cut to resultLength.
        char[] result = new char[encoded.length * 2];
        int[] key = cipherKey;
        Throwable e;
        l1: {
          if (key != null) {
            int size = key.length;
            int[] decodedKey = new int[size];
            for (int i1 = 0; i1 < size; i1++) {
              int i2 = key[i1];
              int intValue;
              try {
                Object[] args = {i2};
                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                if (method == null) {
                  Class type = (Class) CommonConfigBuilder.resolveClass((android.os.Process.myPid() >> 22)
                      + 51, (char) View.MeasureSpec.getMode(0), 746 - Color.alpha(0));
                  byte b = (byte) 0;
                  byte b1 = (byte) b;
                  method = type.getMethod(decodeName(b, b1, (byte) b1), int.class);
                  CommonConfigBuilder.methodCache.put(-676345893, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
              decodedKey[i1] = intValue;
            }
            key = decodedKey;
          }
          // roundKey takes its size from the decoded key, while its contents are copied from a
          // second decoding of cipherKey below.
          int size = key.length;
          int[] roundKey = new int[size];
          int[] source = cipherKey;
          if (source != null) {
            int i1 = cursorA + 101;
            cursorB = i1 % 128;
            int i2 = i1 % 2;
            int sourceLength = source.length;
            int[] decodedSource = new int[sourceLength];
            int i3 = 0;
            while (i3 < sourceLength) {
              int i4 = cursorB + 115;
              cursorA = i4 % 128;
              if (i4 % 2 != 0) {
                int i5 = source[i3];
                int intValue;
                try {
                  Object[] args = {i5};
                  Object method = CommonConfigBuilder.methodCache.get(-676345893);
                  if (method == null) {
                    int i6 = Color.blue(0) + 51;
                    char c = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class type = (Class) CommonConfigBuilder.resolveClass(i6, c,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 745);
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    method = type.getMethod(decodeName(b, b1, (byte) b1), int.class);
                    CommonConfigBuilder.methodCache.put(-676345893, method);
                  }
                  intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                  e = e1;
                  break l1;
                }
                decodedSource[i3] = intValue;
                i3 >>= 1;
                continue;
              }
              int i5 = source[i3];
              int intValue;
              try {
                Object[] args = {i5};
                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                if (method == null) {
                  Class type = (Class) CommonConfigBuilder.resolveClass((android.os.Process.myTid() >> 22)
                      + 51, (char) (MotionEvent.axisFromString("") + 1),
                      746 - TextUtils.getTrimmedLength(""));
                  byte b = (byte) 0;
                  byte b1 = (byte) b;
                  method = type.getMethod(decodeName(b, b1, (byte) b1), int.class);
                  CommonConfigBuilder.methodCache.put(-676345893, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                e = e1;
                break l1;
              }
              decodedSource[i3] = intValue;
              i3++;
            }
            source = decodedSource;
          }
          // arraycopy needs source to hold at least size entries. The rounds then read roundKey[0]
          // through roundKey[17].
          System.arraycopy(source, 0, roundKey, 0, size);
          state.position = 0;
          // Each pass decodes one block from encoded[position] and encoded[position + 1], so the
          // second slot must exist for every block.
          l3: while (true) {
            if (state.position >= encoded.length) {
              // Only the first resultLength chars are kept, which drops any trailing chars the
              // last block carries.
              out[0] = new String(result, 0, resultLength);
              return;
            }
            int i1 = cursorB + 65;
            cursorA = i1 % 128;
            int i2 = i1 % 2;
            // Each int is split into a high char and a low char; 0x12345678 gives 0x1234 and then
            // 0x5678.
            block[0] = (char) (encoded[state.position] >> 16);
            block[1] = (char) encoded[state.position];
            block[2] = (char) (encoded[state.position + 1] >> 16);
            block[3] = (char) encoded[state.position + 1];
            // Recombining the unsigned chars restores the original 32-bit ints, which become the
            // left and right halves.
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // The round keys are reversed before the rounds and reversed back after the block, so
            // every block starts from the same key order.
            BlockCipherState.reverseKey(roundKey);
            // Sixteen rounds follow. Each XORs left with the next round key, passes the result
            // through roundValue and the reflective round function, then moves right into left and
            // the function result into right.
            for (int i3 = 0; i3 < 16; i3++) {
              state.left ^= roundKey[i3];
              int round = BlockCipherState.roundValue(state.left);
              int intValue;
              try {
                Object[] args = new Object[4];
                args[3] = state;
                args[2] = state;
                args[1] = round;
                args[0] = state;
                Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                if (method == null) {
                  Class type = (Class) CommonConfigBuilder.resolveClass(51
                      - View.resolveSizeAndState(0, 0, 0),
                      (char) (TextUtils.indexOf("", '0', 0) + 1),
                      (ViewConfiguration.getTapTimeout() >> 16) + 746);
                  byte b = (byte) 0;
                  byte b1 = (byte) (b + 3);
                  method = type.getMethod(decodeName(b, b1, (byte) (b1 - 3)), Object.class, int.class, Object.class,
                      Object.class);
                  CommonConfigBuilder.methodCache.put(-1309309778, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                e = e1;
                break l3;
              }
              // The halves must be reassigned in this order: left takes the old right before right
              // is overwritten by the round result.
              state.left = state.right;
              state.right = intValue;
            }
            // After the rounds, the halves are swapped back and XORed with roundKey[16] and
            // roundKey[17].
            int i3 = state.left;
            state.left = state.right;
            state.right = i3;
            state.right ^= roundKey[16];
            state.left ^= roundKey[17];
            int i4 = state.left;
            int i5 = state.right;
            // Unsigned shifts split each half into two chars, in the same high-then-low order used
            // on input.
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockCipherState.reverseKey(roundKey);
            // The output index is position * 2, so position must grow by two per block for the
            // blocks not to overlap; the block at position 2 fills result[4..7].
            result[state.position * 2] = block[0];
            result[state.position * 2 + 1] = block[1];
            result[state.position * 2 + 2] = block[2];
            result[state.position * 2 + 3] = block[3];
            // This call receives the state and is the only step in the loop that can move
            // state.position, which ends the loop once it reaches encoded.length.
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-1770567972);
              if (method == null) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class type = (Class) CommonConfigBuilder.resolveClass((packedPositionForChild < 0L ? -1
                    : packedPositionForChild == 0L ? 0 : 1) + 51,
                    (char) TextUtils.indexOf("", "", 0), 3217 - (KeyEvent.getMaxKeyCode() >> 16));
                byte b = (byte) 0;
                byte b1 = (byte) (b + 2);
                method = type.getMethod(decodeName(b, b1, (byte) (b1 - 2)), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-1770567972, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
            int i6 = cursorA + 59;
            cursorB = i6 % 128;
            int i7 = i6 % 2;
          }
        }
        // The decoding failure is unwrapped and rethrown in the same order as in the insert
        // decoder: the cause first, else the throwable itself.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(e);
      }

      // Builds a reflective member name from the decode table.
      private static String decodeName(byte start, short base, short lengthFactor) {
        // Bytes start at 68 - base, and each further byte subtracts table[4 - 2 * start + k]. The
        // name has lengthFactor * 4 + 1 bytes, so lengthFactor 3 gives 13.
        byte[] table = decodeTable;
        int last = lengthFactor * 4;
        int value = 68 - base;
        int index = 4 - start * 2;
        byte[] bytes = new byte[last + 1];
        int written = -1;
        // With no table, the first byte becomes index - value, and index moves forward by one.
        if (table == null) {
          value = index++ + -value;
        }
        while (true) {
          written++;
          bytes[written] = (byte) value;
          if (written == last) {
            return new String(bytes, 0);
          }
          byte b = table[index];
          index++;
          value += -b;
        }
      }

      // Called first in this class's static initializer, before the counters and cipherKey are
      // set.
      static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeOffset = 248;
      }
    };
    // Delete-all helper. acquire hands out the same compiled statement each time, so it must be
    // returned with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      private static byte[] decodeTable = null;

      private static int decodeOffset;

      private static int cursorA;

      private static int cursorB;

      private static int flowIndex;

      private static int flowState;

      // Alphabet for the grid. Each char is passed through a reflective int-to-char method before
      // use, and decoded pairs are looked up at row * width + column.
      private static char[] alphabet;

      // Encoded grid width. The same reflective method that decodes the alphabet turns it into the
      // width.
      private static char gridKey;

      static {
        initDecodeTable();
        cursorA = 0;
        cursorB = 1;
        flowIndex = 0;
        flowState = 1;
        alphabet = new char[]{};
        // Set after initDecodeTable, so decodeName runs with the table already in place whenever
        // decodeString first reads gridKey.
        gridKey = '\u599e';
      }

      // Room calls this when it compiles the delete-all statement. deleteAll binds nothing, so the
      // decoded text must contain no placeholders.
      @Override
      public String createQuery() {
        int i = flowIndex + 21;
        flowState = i % 128;
        Object query;
        if (i % 2 == 0) {
          Color.blue(0);
          KeyEvent.normalizeMetaState(0);
          float minVolume = AudioTrack.getMinVolume();
          int length = 54 / (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
          byte shift = (byte) (47 / TextUtils.indexOf("", "", 0));
          Object[] objArr = new Object[1];
          decodeString(length, "",
              shift, objArr);
          query = objArr[0];
        } else {
          Color.blue(0);
          KeyEvent.normalizeMetaState(0);
          float minVolume = AudioTrack.getMinVolume();
          int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
          byte shift = (byte) (TextUtils.indexOf("", "", 0) + 7);
          Object[] objArr = new Object[1];
          decodeString(length, "",
              shift, objArr);
          query = objArr[0];
        }
        String intern = ((String) query).intern();
        int i1 = flowIndex + 65;
        flowState = i1 % 128;
        if (i1 % 2 == 0) {
          int i2 = 54 / 0;
        }
        return intern;
      }

      // Decodes the delete statement text into out[0].
      private static void decodeString(int length, String s, byte shift, Object[] out) {
        int i1 = cursorA;
        int i2 = i1 + 111;
        cursorB = i2 % 128;
        Object chars;
        l1: {
          if (i2 % 2 == 0) {
            int i3 = 63 / 0;
            if (s == null) {
              chars = s;
              break l1;
            }
          } else if (s == null) {
            chars = s;
            break l1;
          }
          i1 += 95;
          cursorB = i1 % 128;
          if (i1 % 2 == 0) {
            chars = s.toCharArray();
            int i3 = 44 / 0;
          } else {
            chars = s.toCharArray();
          }
        }
        // input holds the encoded characters. Indexes up to length - 1 are read, so s must be at
        // least length chars long.
        char[] input = (char[]) chars;
        PairDecodeState state = new PairDecodeState();
        char[] table = alphabet;
        Throwable e;
        l2: {
          if (table != null) {
            int size = table.length;
            char[] decodedTable = new char[size];
            for (int i3 = 0; i3 < size; i3++) {
              char c = table[i3];
              char charValue;
              try {
                Object[] args = {(int) c};
                Object method = CommonConfigBuilder.methodCache.get(136519697);
                if (method == null) {
                  int i4 = 46 - android.os.Process.getGidForName("");
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  Class type = (Class) CommonConfigBuilder.resolveClass(i4,
                      (char) (packedPositionForGroup < 0L ? -1
                      : packedPositionForGroup == 0L ? 0 : 1),
                      2717
                      - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                  byte b1 = (byte) 0;
                  byte b2 = (byte) b1;
                  method = type.getMethod(decodeName(b1, b2, (byte) b2), int.class);
                  CommonConfigBuilder.methodCache.put(136519697, method);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                e = e1;
                break l2;
              }
              decodedTable[i3] = charValue;
            }
            table = decodedTable;
          }
          char key = gridKey;
          char width;
          try {
            Object[] args = {(int) key};
            Object method = CommonConfigBuilder.methodCache.get(136519697);
            if (method == null) {
              Class type = (Class) CommonConfigBuilder.resolveClass(47 - Color.red(0),
                  (char) (ViewConfiguration.getEdgeSlop() >> 16), 2718 - View.resolveSize(0, 0));
              byte b1 = (byte) 0;
              byte b2 = (byte) b1;
              method = type.getMethod(decodeName(b1, b2, (byte) b2), int.class);
              CommonConfigBuilder.methodCache.put(136519697, method);
            }
            width = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable e1) {
            e = e1;
            break l2;
          }
          // The output has exactly length chars, each set either by the odd-tail step or by the
          // pair loop.
          char[] result = new char[length];
          int pairLength;
          // An odd length leaves one trailing char outside the pairs, which is decoded alone by
          // subtracting shift. With length 7, the pairs cover indexes 0 to 5 and index 6 is the
          // tail.
          if (length % 2 != 0) {
            int i4 = cursorA + 75;
            cursorB = i4 % 128;
            if (i4 % 2 == 0) {
              pairLength = length + 127;
              result[pairLength] = (char) (input[pairLength] >>> shift);
            } else {
              pairLength = length - 1;
              result[pairLength] = (char) (input[pairLength] - shift);
            }
          } else {
            pairLength = length;
          }
          // Characters are decoded in pairs on a grid of the given width.
          if (pairLength > 1) {
            state.index = 0;
            while (state.index < pairLength) {
              int i4 = cursorB + 65;
              cursorA = i4 % 128;
              int i5 = i4 % 2;
              // Each pair is read at index and index + 1 and written back to the same two slots.
              state.first = input[state.index];
              state.second = input[state.index + 1];
              // Equal chars in a pair skip the grid, and each is reduced by shift; with shift 7,
              // the pair 'h','h' becomes 'a','a'.
              if (state.first == state.second) {
                result[state.index] = (char) (state.first - shift);
                result[state.index + 1] = (char) (state.second - shift);
              } else {
                int intValue;
                try {
                  // The call receives the state four times and the width four times. Its int
                  // result is compared with state.secondColumn to choose the first decoding case.
                  Object[] args = new Object[13];
                  args[12] = state;
                  args[11] = (int) width;
                  args[10] = state;
                  args[9] = state;
                  args[8] = (int) width;
                  args[7] = state;
                  args[6] = state;
                  args[5] = (int) width;
                  args[4] = state;
                  args[3] = state;
                  args[2] = (int) width;
                  args[1] = state;
                  args[0] = state;
                  Object method = CommonConfigBuilder.methodCache.get(-249127856);
                  if (method == null) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int i6 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 49;
                    char c = (char) (ViewConfiguration.getTouchSlop() >> 8);
                    float minVolume = AudioTrack.getMinVolume();
                    Class type = (Class) CommonConfigBuilder.resolveClass(i6, c,
                        3217 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    byte b1 = (byte) 0;
                    byte b2 = (byte) (b1 + 1);
                    method = type.getMethod(decodeName(b1, b2, (byte) (b2 - 1)), Object.class, Object.class,
                        int.class, Object.class, Object.class, int.class, Object.class,
                        Object.class, int.class, Object.class, Object.class, int.class,
                        Object.class);
                    CommonConfigBuilder.methodCache.put(-249127856, method);
                  }
                  intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                  e = e1;
                  break l2;
                }
                // When the reflective result matches secondColumn, the first char's grid index
                // comes from a second reflective call, and the second char's index is secondRow *
                // width + secondColumn.
                if (intValue == state.secondColumn) {
                  int i6 = cursorA + 73;
                  cursorB = i6 % 128;
                  int i7 = i6 % 2;
                  int intValue1;
                  try {
                    Object[] args = new Object[11];
                    args[10] = state;
                    args[9] = (int) width;
                    args[8] = state;
                    args[7] = (int) width;
                    args[6] = (int) width;
                    args[5] = state;
                    args[4] = state;
                    args[3] = (int) width;
                    args[2] = (int) width;
                    args[1] = state;
                    args[0] = state;
                    Object method = CommonConfigBuilder.methodCache.get(348145677);
                    if (method == null) {
                      method = ((Class) CommonConfigBuilder.resolveClass(-16777142 - Color.rgb(0, 0, 0),
                          (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                          AndroidCharacter.getMirror('0') + 97))
                          .getMethod("", Object.class, Object.class, int.class, int.class,
                          Object.class, Object.class, int.class, int.class, Object.class,
                          int.class, Object.class);
                      CommonConfigBuilder.methodCache.put(348145677, method);
                    }
                    intValue1 = (Integer) ((Method) method).invoke(null, args);
                  } catch (Throwable e1) {
                    e = e1;
                    break l2;
                  }
                  int i8 = state.secondRow * width + state.secondColumn;
                  result[state.index] = table[intValue1];
                  result[state.index + 1] = table[i8];
                } else if (state.firstRow == state.secondRow) {
                  // Same row: both columns step one place left with wrap-around. With width 5,
                  // column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3 becomes 2.
                  state.firstColumn = (state.firstColumn + width - 1)
                      % width;
                  state.secondColumn = (state.secondColumn + width - 1)
                      % width;
                  int i6 = state.firstRow * width + state.firstColumn;
                  int i7 = state.secondRow * width + state.secondColumn;
                  result[state.index] = table[i6];
                  result[state.index + 1] = table[i7];
                } else {
                  // Different rows and columns: the chars trade columns. With width 5, a first
                  // char at row 1 column 3 and a second at row 2 column 0 map to table[5] and
                  // table[13].
                  int i6 = state.firstRow * width + state.secondColumn;
                  int i7 = state.secondRow * width + state.firstColumn;
                  result[state.index] = table[i6];
                  result[state.index + 1] = table[i7];
                }
              }
              state.index += 2;
            }
          }
          // As the last step, every output char, including the tail and the equal-pair chars, is
          // XORed with the same 16-bit constant.
          for (int i4 = 0; i4 < length; i4++) {
            result[i4] ^= 0x359a;
          }
          out[0] = new String(result);
          return;
        }
        // The reflective cause is preferred over its wrapper, matching the other decoders.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(e);
      }

      // Builds a reflective member name from the decode table.
      private static String decodeName(short lengthFactor, short base, byte start) {
        // Bytes start at 104 - 2 * base. The name has lengthFactor * 4 + 1 bytes, and each later
        // byte subtracts table[3 * start + 4 + k].
        int value = 104 - base * 2;
        int index = start * 3 + 4;
        byte[] table = decodeTable;
        int last = lengthFactor * 4;
        byte[] bytes = new byte[last + 1];
        int written;
        if (table == null) {
          value = -value + index++;
          written = 0;
        } else {
          written = 0;
        }
        while (true) {
          bytes[written] = (byte) value;
          int next = written + 1;
          if (written == last) {
            return new String(bytes, 0);
          }
          byte b = table[index];
          index++;
          value = -b + value;
          written = next;
        }
      }

      static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeOffset = 191;
      }
    };
  }

  // Returns a cold Single: nothing touches the database until subscription, and each subscription
  // inserts the entity again.
  @Override
  public final Single<Long> insertProcessId(final ProcessIdEntity entity) {
    Single single = Single.fromCallable(new Callable<Long>() {
      private static int flowIndex;

      private static int flowState = 1;

      @Override
      public Long call() throws Exception {
        int i = flowIndex + 93;
        flowState = i % 128;
        if (i % 2 == 0) {
          Long insert = insert();
          throw null;
        }
        Long insert2 = insert();
        int i2 = flowIndex + 109;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return insert2;
      }

      // The insert runs inside a transaction, so the write commits only if insertAndReturnId
      // completes.
      private Long insert() throws Exception {
        int i = flowState + 115;
        flowIndex = i % 128;
        int i2 = i % 2;
        ProcessIdDao_Impl.this.__db.beginTransaction();
        Long rowId;
        try {
          // insertAndReturnId reports the SQLite row id of the new row, boxed so it can be emitted
          // as the Single's value.
          rowId = Long.valueOf(ProcessIdDao_Impl.this.__insertionAdapterOfProcessIdEntity.insertAndReturnId(entity));
          ProcessIdDao_Impl.this.__db.setTransactionSuccessful();
        } finally {
          ProcessIdDao_Impl.this.__db.endTransaction();
        }
        int i3 = flowState + 61;
        flowIndex = i3 % 128;
        if (i3 % 2 != 0) {
          int i4 = 53 / 0;
        }
        return rowId;
      }
    });
    int i = callIndex + 109;
    callState = i % 128;
    int i2 = i % 2;
    return single;
  }

  // Decodes the select statement text into out[0].
  private static void decodeString(int[] encoded, int resultLength, Object[] out) {
    // The whole body is wrapped so that any Throwable, including a checked cause, leaves through
    // rethrow unchecked.
    try {
      BlockCipherState state = new BlockCipherState();
      char[] block = new char[4];
      char[] result = new char[encoded.length * 2];
      // This reads the outer class's cipherKey, not the update helper's, although the block
      // procedure below is the same.
      int[] key = cipherKey;
      Throwable e;
      l1: {
        if (key != null) {
          int size = key.length;
          int[] decodedKey = new int[size];
          for (int i1 = 0; i1 < size; i1++) {
            int i2 = key[i1];
            int intValue;
            try {
              Object[] args = {i2};
              Object method = CommonConfigBuilder.methodCache.get(-676345893);
              if (method == null) {
                float pointLength = PointF.length(0.0F, 0.0F);
                Class type = (Class) CommonConfigBuilder.resolveClass((pointLength > 0.0F ? 1
                    : pointLength == 0.0F ? 0 : -1) + 51,
                    (char) ExpandableListView.getPackedPositionGroup(0L),
                    746 - (ViewConfiguration.getScrollBarSize() >> 8));
                // decodeOffset is 219 after static init, so 219 & 7 is 3 and b1 is 0.
                byte b = (byte) (decodeOffset & 7);
                byte b1 = (byte) (b - 3);
                method = type.getMethod(decodeName(b, b1, (byte) b1), int.class);
                CommonConfigBuilder.methodCache.put(-676345893, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              e = e1;
              break l1;
            }
            decodedKey[i1] = intValue;
          }
          int i1 = cursorB + 123;
          cursorA = i1 % 128;
          int i2 = i1 % 2;
          key = decodedKey;
        }
        int size = key.length;
        int[] roundKey = new int[size];
        int[] source = cipherKey;
        if (source != null) {
          int sourceLength = source.length;
          int[] decodedSource = new int[sourceLength];
          for (int i1 = 0; i1 < sourceLength; i1++) {
            int i2 = source[i1];
            int intValue;
            try {
              Object[] args = {i2};
              Object method = CommonConfigBuilder.methodCache.get(-676345893);
              if (method == null) {
                Class type = (Class) CommonConfigBuilder.resolveClass(51 - (KeyEvent.getMaxKeyCode() >> 16),
                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                    746 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                byte b = (byte) (decodeOffset & 7);
                byte b1 = (byte) (b - 3);
                method = type.getMethod(decodeName(b, b1, (byte) b1), int.class);
                CommonConfigBuilder.methodCache.put(-676345893, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              e = e1;
              break l1;
            }
            decodedSource[i1] = intValue;
          }
          source = decodedSource;
        }
        // Here cipherKey is decoded twice the same way: once to size roundKey and once to fill it.
        System.arraycopy(source, 0, roundKey, 0, size);
        state.position = 0;
        l2: while (true) {
          if (state.position < encoded.length) {
            block[0] = (char) (encoded[state.position] >> 16);
            block[1] = (char) encoded[state.position];
            block[2] = (char) (encoded[state.position + 1] >> 16);
            block[3] = (char) encoded[state.position + 1];
            state.left = (block[0] << 16) + block[1];
            state.right = (block[2] << 16) + block[3];
            // Same procedure as the update decoder: reverse the keys, run sixteen rounds, swap the
            // halves, apply roundKey[16] and roundKey[17], then reverse the keys back.
            BlockCipherState.reverseKey(roundKey);
            for (int i1 = 0; i1 < 16; i1++) {
              int i2 = cursorB + 23;
              cursorA = i2 % 128;
              int i3 = i2 % 2;
              state.left ^= roundKey[i1];
              int round = BlockCipherState.roundValue(state.left);
              int intValue;
              try {
                Object[] args = new Object[4];
                args[3] = state;
                args[2] = state;
                args[1] = round;
                args[0] = state;
                Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                if (method == null) {
                  float maxVolume = AudioTrack.getMaxVolume();
                  double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  Class type = (Class) CommonConfigBuilder.resolveClass(52
                      - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                      (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                      : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                      (ViewConfiguration.getScrollBarSize() >> 8) + 746);
                  byte b = (byte) 0;
                  byte b1 = (byte) b;
                  method = type.getMethod(decodeName(b, b1, (byte) b1), Object.class, int.class, Object.class,
                      Object.class);
                  CommonConfigBuilder.methodCache.put(-1309309778, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                e = e1;
                break l2;
              }
              state.left = state.right;
              state.right = intValue;
            }
            int i1 = state.left;
            state.left = state.right;
            state.right = i1;
            state.right ^= roundKey[16];
            state.left ^= roundKey[17];
            int i2 = state.left;
            int i3 = state.right;
            block[0] = (char) (state.left >>> 16);
            block[1] = (char) state.left;
            block[2] = (char) (state.right >>> 16);
            block[3] = (char) state.right;
            BlockCipherState.reverseKey(roundKey);
            result[state.position * 2] = block[0];
            result[state.position * 2 + 1] = block[1];
            result[state.position * 2 + 2] = block[2];
            result[state.position * 2 + 3] = block[3];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-1770567972);
              if (method == null) {
                int i4 = 49 - TextUtils.lastIndexOf("", '0', 0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class type = (Class) CommonConfigBuilder.resolveClass(i4,
                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    View.resolveSize(0, 0) + 3217);
                // 219 & 5 is 1, so b1 is 0 here as well.
                byte b = (byte) (decodeOffset & 5);
                byte b1 = (byte) (b - 1);
                method = type.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-1770567972, method);
              }
              ((Method) method).invoke(null, args);
              // continue returns to the block loop after the advance call. A failure instead
              // stores the throwable and breaks out.
              continue;
            } catch (Throwable e1) {
              e = e1;
              break;
            }
          }
          // Reached only when position passes encoded.length; the string is cut to resultLength.
          out[0] = new String(result, 0, resultLength);
          return;
        }
      }
      Throwable cause = e.getCause();
      if (cause != null) {
        throw cause;
      }
      throw e;
    } catch (Throwable undeclared) {
      // Called with the outer catch's throwable, which can be the cause that was already unwrapped
      // above.
      throw rethrow(undeclared);
    }
  }

  // Returns a cold Completable that, on each subscription, writes the entity's fields over the row
  // matching its id.
  @Override
  public final Completable updateProcessId(final ProcessIdEntity entity) {
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int flowIndex;

      private static int flowState = 1;

      @Override
      public Void call() throws Exception {
        int i = flowState + 115;
        flowIndex = i % 128;
        int i2 = i % 2;
        Void update = update();
        int i3 = flowIndex + 3;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return update;
      }

      // The transaction wraps a single handle call, so a failure inside it leaves the row
      // unchanged.
      private Void update() throws Exception {
        int i = flowIndex + 47;
        flowState = i % 128;
        int i2 = i % 2;
        ProcessIdDao_Impl.this.__db.beginTransaction();
        try {
          // handle binds the entity through bindDelete and runs the statement. Its affected-row
          // count is discarded, so a missing row still completes without error.
          ProcessIdDao_Impl.this.__deletionAdapterOfProcessIdEntity.handle(entity);
          ProcessIdDao_Impl.this.__db.setTransactionSuccessful();
        } finally {
          ProcessIdDao_Impl.this.__db.endTransaction();
        }
        int i3 = flowState + 27;
        flowIndex = i3 % 128;
        if (i3 % 2 != 0) {
          int i4 = 3 / 0;
        }
        // Completable.fromCallable ignores the callable's result and signals only completion or
        // error, so returning null is enough.
        return null;
      }
    });
    int i = callState + 49;
    callIndex = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return completable;
  }

  // Returns a cold Completable that runs the shared delete-all statement once per subscription.
  @Override
  public final Completable deleteAll() {
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int flowIndex;

      private static int flowState = 1;

      @Override
      public Void call() throws Exception {
        int i = flowIndex + 87;
        flowState = i % 128;
        int i2 = i % 2;
        Void deleteAll = deleteAll();
        int i3 = flowIndex + 37;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return deleteAll;
      }

      private Void deleteAll() throws Exception {
        int i = flowIndex + 123;
        flowState = i % 128;
        int i2 = i % 2;
        // The statement is acquired before the transaction opens and released in finally after it
        // ends, so it goes back to the helper even when the delete fails.
        SupportSQLiteStatement acquire = ProcessIdDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
        ProcessIdDao_Impl.this.__db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, and that count is discarded
          // here.
          acquire.executeUpdateDelete();
          ProcessIdDao_Impl.this.__db.setTransactionSuccessful();
        } finally {
          ProcessIdDao_Impl.this.__db.endTransaction();
          ProcessIdDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
        }
        int i3 = flowIndex + 79;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
        }
        return null;
      }
    });
    int i = callIndex + 23;
    callState = i % 128;
    if (i % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return completable;
  }

  // The select text is decoded and the id bound when this method is called. The query itself runs
  // on each subscription to the returned Maybe.
  @Override
  public final Maybe<ProcessIdEntity> getProcessId(final long id) {
    TextUtils.indexOf("", "");
    int[] encoded = {};
    // This is the number of chars kept from the decoded buffer.
    int length = 38 - Color.alpha(0);
    Object[] objArr = new Object[1];
    decodeString(encoded, length, objArr);
    // acquire takes the argument count 1, matching the single bindLong below; RoomSQLiteQuery
    // instances come from a shared pool.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 1);
    statement.bindLong(1, id);
    // If the callable returns null, Maybe.fromCallable completes empty, which is how a missing row
    // is reported.
    Maybe maybe = Maybe.fromCallable(new Callable<ProcessIdEntity>() {
      private static byte[] decodeTable = null;

      private static int decodeOffset;

      private static int cursorA;

      private static int cursorB;

      private static int flowIndex;

      private static int flowState;

      // Mixed into each column-name char by either a modulo or an XOR, depending on which branch
      // runs.
      private static long charKey;

      static {
        initDecodeTable();
        cursorA = 0;
        cursorB = 1;
        flowIndex = 0;
        flowState = 1;
        charKey = -8646255174726376121L;
      }

      // Decodes a column name into out[0].
      private static void decodeString(String s, int key, Object[] out) {
        Object chars;
        if (s != null) {
          int i1 = cursorA + 117;
          cursorB = i1 % 128;
          int i2 = i1 % 2;
          chars = s.toCharArray();
        } else {
          chars = s;
        }
        char[] input = (char[]) chars;
        // The key is stored in the state, which every reflective call in this method receives.
        KeyedDecodeState state = new KeyedDecodeState();
        state.key = key;
        int length = input.length;
        long[] codes = new long[length];
        state.index = 0;
        Throwable e;
        while (true) {
          // The second pass starts once every code is filled, and each code is narrowed to a char.
          if (state.index >= input.length) {
            char[] result = new char[length];
            state.index = 0;
            while (true) {
              if (state.index >= input.length) {
                out[0] = new String(result);
                return;
              }
              int i1 = cursorA + 103;
              cursorB = i1 % 128;
              int i2 = i1 % 2;
              result[state.index] = (char) (int) codes[state.index];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                Object method = CommonConfigBuilder.methodCache.get(-693219838);
                if (method == null) {
                  int i3 = (ViewConfiguration.getScrollBarSize() >> 8) + 87;
                  double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  Class type = (Class) CommonConfigBuilder.resolveClass(i3,
                      (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                      : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                      TextUtils.indexOf("", "", 0) + 955);
                  byte b = (byte) -1;
                  byte b1 = (byte) (b + 1);
                  method = type.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(-693219838, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable e1) {
                e = e1;
                break;
              }
            }
            break;
          }
          int i1 = cursorB + 25;
          cursorA = i1 % 128;
          // The parity of cursorB + 25 chooses how each per-char value is combined with charKey:
          // reduced modulo charKey % 8729366141699643986L, or XORed with charKey ^
          // 0x7924f04176545a52L.
          if (i1 % 2 != 0) {
            int position = state.index;
            char c = input[state.index];
            long longValue;
            try {
              Object[] args = new Object[3];
              args[2] = state;
              args[1] = state;
              args[0] = (int) c;
              Object method = CommonConfigBuilder.methodCache.get(-889751658);
              if (method == null) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                method = ((Class) CommonConfigBuilder.resolveClass(72
                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                    (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                    48 - AndroidCharacter.getMirror('0')))
                    .getMethod("", int.class, Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-889751658, method);
              }
              longValue = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
            // Java's % keeps the sign of the dividend, so a negative value yields a negative code,
            // whose low 16 bits still become the char.
            codes[position] = longValue % (charKey % 8729366141699643986L);
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-693219838);
              if (method == null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int i2 = 88
                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                char c1 = (char) (TextUtils.indexOf("", '0') + 1);
                long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                Class type = (Class) CommonConfigBuilder.resolveClass(i2, c1,
                    956 - (currentThreadTimeMillis1 < -1L ? -1
                    : currentThreadTimeMillis1 == -1L ? 0 : 1));
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                method = type.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-693219838, method);
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable e1) {
              e = e1;
            }
          } else {
            int position = state.index;
            char c = input[state.index];
            long longValue;
            try {
              Object[] args = new Object[3];
              args[2] = state;
              args[1] = state;
              args[0] = (int) c;
              Object method = CommonConfigBuilder.methodCache.get(-889751658);
              if (method == null) {
                int i2 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 71;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                method = ((Class) CommonConfigBuilder.resolveClass(i2,
                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                    TextUtils.lastIndexOf("", '0', 0) + 1))
                    .getMethod("", int.class, Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-889751658, method);
              }
              longValue = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
            codes[position] = longValue ^ (charKey ^ 0x7924f04176545a52L);
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-693219838);
              if (method == null) {
                Class type = (Class) CommonConfigBuilder.resolveClass(87 - Drawable.resolveOpacity(0, 0),
                    (char) TextUtils.getOffsetBefore("", 0), 955 - Gravity.getAbsoluteGravity(0, 0));
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                method = type.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-693219838, method);
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable e1) {
              e = e1;
            }
          }
          break;
        }
        // On failure, the original cause from the reflective call is preferred over the reflection
        // wrapper.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(e);
      }

      // The Maybe calls this on each subscription, and it emits whatever query returns, including
      // null for no row.
      @Override
      public ProcessIdEntity call() throws Exception {
        int i = flowIndex + 57;
        flowState = i % 128;
        int i2 = i % 2;
        ProcessIdEntity query = query();
        int i3 = flowIndex + 47;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
        }
        return query;
      }

      // Reads at most one row: the first row of the cursor becomes the entity, and any later rows
      // are ignored.
      private ProcessIdEntity query() throws Exception {
        ProcessIdEntity processIdEntity;
        boolean z = false;
        // DBUtil.query runs the pooled statement without copying the cursor and without a
        // cancellation signal.
        Cursor query = DBUtil.query(ProcessIdDao_Impl.this.__db, statement, false, null);
        try {
          Object[] objArr = new Object[1];
          decodeString("", 15601 - View.MeasureSpec.getMode(0), objArr);
          // Column positions are looked up by decoded name. getColumnIndexOrThrow throws
          // IllegalArgumentException if a column is missing, before any row is read.
          int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr[0]).intern());
          Object[] objArr2 = new Object[1];
          decodeString("", 39097 - ExpandableListView.getPackedPositionGroup(0L), objArr2);
          int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr2[0]).intern());
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          Object[] objArr3 = new Object[1];
          decodeString("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 3570, objArr3);
          int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, ((String) objArr3[0]).intern());
          // moveToFirst returns false on an empty result, which leaves processIdEntity null.
          if (query.moveToFirst()) {
            int i = flowState + 11;
            flowIndex = i % 128;
            int i2 = i % 2;
            long j = query.getLong(columnIndexOrThrow);
            boolean z2;
            // Any non-zero stored integer counts as true, so 2 reads as true and 0 as false; this
            // matches the 1 and 0 that the binders write.
            if (query.getInt(columnIndexOrThrow2) != 0) {
              z2 = true;
            } else {
              int i3 = flowIndex + 45;
              flowState = i3 % 128;
              int i4 = i3 % 2;
              z2 = false;
            }
            if (query.getInt(columnIndexOrThrow3) != 0) {
              z = true;
            }
            // Constructor arguments follow the column lookups above: the long from the first
            // column, then the flags from the second and third.
            processIdEntity = new ProcessIdEntity(j, z2, z);
          } else {
            processIdEntity = null;
          }
          return processIdEntity;
        } finally {
          // The cursor is closed in finally, whether the row is mapped or an exception escapes.
          query.close();
        }
      }

      // The pooled query goes back to RoomSQLiteQuery's pool only when this callable is finalized,
      // so every subscription until then reuses the same bound statement.
      @Override
      protected void finalize() {
        int i = flowState + 17;
        flowIndex = i % 128;
        if (i % 2 != 0) {
          statement.release();
          throw null;
        }
        statement.release();
      }

      // Builds a reflective member name from the decode table.
      private static String decodeName(short start, short base, byte lengthFactor) {
        // Bytes start at 105 - 4 * base. Unlike the other builders, each later byte adds its table
        // entry, starting at table[start + 5]. The name has 1 - 3 * lengthFactor bytes, so
        // lengthFactor -1 gives 4.
        byte[] table = decodeTable;
        int factor = lengthFactor * 3;
        int index = start + 4;
        int value = 105 - base * 4;
        byte[] bytes = new byte[1 - factor];
        int last = 0 - factor;
        int written = -1;
        if (table == null) {
          value = index + last;
          written = -1;
        }
        while (true) {
          written++;
          bytes[written] = (byte) value;
          index++;
          if (written == last) {
            return new String(bytes, 0);
          }
          value += table[index];
        }
      }

      // Runs first in this callable's static initializer, before the counters and charKey are set.
      static void initDecodeTable() {
        decodeTable = new byte[]{};
        decodeOffset = 20;
      }
    });
    int i = callState + 71;
    callIndex = i % 128;
    if (i % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return maybe;
  }

  // Ignores all four arguments and returns Collections.emptyList(), an immutable shared empty
  // list.
  public static Object dispatchRequiredClasses(Object[] objArr, int i, int i2, int i3) {
    int i4 = callIndex + 97;
    callState = i4 % 128;
    int i5 = i4 % 2;
    List emptyList = Collections.emptyList();
    int i6 = callIndex + 113;
    callState = i6 % 128;
    int i7 = i6 % 2;
    return emptyList;
  }

  // The array, the two constants and the truncated timestamp are passed along, but
  // dispatchRequiredClasses reads none of them, so every call returns the same empty list.
  public static List<Class<?>> getRequiredClasses() {
    return (List) dispatchRequiredClasses(new Object[0], 832301684, -832301684, (int) System.currentTimeMillis());
  }

  // Builds a reflective member name from the decode table.
  private static String decodeName(short base, short start, int lengthFactor) {
    // Bytes start at base + 65. The name has 3 * lengthFactor + 1 bytes, and each later byte
    // subtracts table[4 * start + 4 + k]; lengthFactor 2 gives 7 bytes from six reads.
    int value = base + 65;
    int length = lengthFactor * 3 + 1;
    int index = start * 4 + 4;
    byte[] table = decodeTable;
    byte[] bytes = new byte[length];
    int written;
    // With no table, the first byte is length minus index, and reading starts one entry later.
    if (table == null) {
      int next = index;
      next++;
      value = -index + length;
      written = 0;
      index = next;
    } else {
      written = 0;
    }
    while (true) {
      bytes[written] = (byte) value;
      if (++written == length) {
        return new String(bytes, 0);
      }
      byte b = table[index];
      index++;
      value = -b + value;
    }
  }

  // Called from the static initializer after decodeOffset is set to 0, so its 219 is the value
  // that the outer decodeString sees.
  static void initDecodeTable() {
    decodeTable = new byte[]{};
    decodeOffset = 219;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T does nothing at run time, so the original throwable is thrown
    // unchanged. T is inferred as RuntimeException at call sites, which lets checked exceptions
    // pass without a throws clause, and the declared return type lets callers write throw
    // rethrow(x), though no value is ever returned.
    throw (T) thrown;
  }
}
