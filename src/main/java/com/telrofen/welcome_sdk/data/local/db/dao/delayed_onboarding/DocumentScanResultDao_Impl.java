/*
 * Stores document scan results through Room. The constructor builds an insertion adapter that
 * binds an entity's seven columns to an insert statement, plus a shared statement used by
 * deleteAll; the two public DAO methods wrap these in RxJava sources that open a database
 * transaction only when subscribed. The SQL text, the stored names of document types and the names
 * of helpers called by reflection are not literals: the decode methods rebuild them at run time,
 * and each decode method fills element 0 of a one-slot Object array. Those decoders read static
 * keys and tables that the static initialisers set before any instance exists. They also cache
 * each looked-up Method in CommonConfigBuilder.methodCache, so the reflective lookup happens once
 * per key.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.CharDecodeState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.LongDecodeState;
import com.telrofen.welcome_sdk.ShortDecodeState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringStringTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanResultEntity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Unchecked warnings are silenced for the raw Class casts and for the generic cast inside rethrow.
 */
@SuppressWarnings("unchecked")
public final class DocumentScanResultDao_Impl implements DocumentScanResultDao {
  /**
   * Delta table read by decodeName: the first output byte is a start value, and each later byte
   * adds the next entry from here.
   */
  private static byte[] nameBytes = null;
  private static int nameSeed = 0;
  // Counters driving the obfuscated control flow
  private static int cipherCounter;
  /**
   * These counters are only ever assigned a value taken modulo 128 of a positive sum, so after
   * their first update they stay within 0..127. They are static, so every instance and every outer
   * method shares them.
   */
  private static int cipherParity;
  private static int callCounter;
  private static int callParity;
  /**
   * Key for decodeString. It is XORed with a fixed constant before going to
   * CharDecodeState.transform, and it is passed unchanged to the reflected per-character call.
   */
  private static long charKey;
  /**
   * Source table for decodeLongString, read at positions derived from that method's offset
   * argument and its loop position.
   */
  private static char[] encodedChars;
  /**
   * Key handed to the second reflected call in decodeLongString, together with the element
   * position and the char argument.
   */
  private static long longKey;

  /**
   * Database that every transaction in this DAO runs on. The adapter and the delete statement are
   * bound to it in the constructor.
   */
  final RoomDatabase __db;

  /**
   * Binds one entity per insert. insertAndReturnId reuses the adapter's compiled statement and
   * returns the new SQLite row id.
   */
  final EntityInsertionAdapter<DocumentScanResultEntity> __insertionAdapterOfDocumentScanResultEntity;

  /**
   * Turns the entity's two map fields into strings for columns 5 and 6. Whenever it returns null,
   * that column is stored as SQL NULL.
   */
  final MapStringStringTypeConverter converter = MapStringStringTypeConverter.INSTANCE;

  /**
   * One compiled statement shared by every deleteAll call. Each use must acquire it and release it
   * afterwards so the next call can get it again.
   */
  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  static {
    // decodeName reads this table, so it is set up first, before the counters and keys, during
    // class initialisation.
    initNameBytes();
    cipherCounter = 0;
    cipherParity = 1;
    callCounter = 0;
    callParity = 1;
    // Fixed keys for decodeString and decodeLongString. encodedChars is given a new array here,
    // before any decode can read it.
    charKey = -7315191953315532544L;
    encodedChars = new char[]{};
    longKey = 395457185031357545L;
  }

  /**
   * Builds the insertion adapter and the delete statement against the given database. No query
   * runs here; database work starts only when a returned Rx source is subscribed.
   */
  public DocumentScanResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter with its own static key, counters and name table, kept separate from the
    // outer class's decoder state.
    this.__insertionAdapterOfDocumentScanResultEntity = new EntityInsertionAdapter<DocumentScanResultEntity>(__db) {
      private static byte[] adapterNameBytes = null;
      private static int adapterNameSeed = 0;
      private static int adapterCipherCounter;
      private static int adapterCipherParity;
      private static int adapterCallCounter;
      private static int adapterCallParity;
      private static long adapterCharKey;

      static {
        // The table is set before the key and counters, so decodeAdapterName has its data whenever
        // createQuery first runs.
        initAdapterNameBytes();
        adapterCipherCounter = 0;
        adapterCipherParity = 1;
        adapterCallCounter = 0;
        adapterCallParity = 1;
        adapterCharKey = 9214245049452820808L;
      }

      // Room calls this for an entity before executing the insert. All column binding lives in
      // bindEntity.
      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentScanResultEntity value) {
        int i = adapterCallCounter + 5;
        adapterCallParity = i % 128;
        int i1 = i % 2;
        bindEntity(stmt, value);
        if (i1 == 0) {
          throw null;
        }
      }

      // Supplies the insert SQL that the adapter compiles. The text is rebuilt by
      // decodeAdapterString on each call rather than kept in a field.
      @Override
      public String createQuery() {
        int i = adapterCallParity + 105;
        adapterCallCounter = i % 128;
        Object o;
        if (i % 2 != 0) {
          int i1 = 1 / TextUtils.indexOf("", "");
          Object[] os = new Object[1];
          // Its placeholders must line up, in order, with the indices 1 to 7 bound in bindEntity.
          decodeAdapterString("", i1, os);
          o = os[0];
        } else {
          int i1 = TextUtils.indexOf("", "") + 1;
          Object[] os = new Object[1];
          decodeAdapterString("", i1, os);
          o = os[0];
        }
        // Interning returns the canonical String instance, so repeated calls give Room text that
        // is both equal and identical.
        String s = ((String) o).intern();
        int i1 = adapterCallCounter + 79;
        adapterCallParity = i1 % 128;
        if (i1 % 2 == 0) {
          throw null;
        }
        return s;
      }

      // Binds in column order: id, scan id, success flag, document type, document data, extended
      // data, error. SQLite indices start at 1 and must match the order of the placeholders in
      // createQuery's SQL.
      private void bindEntity(SupportSQLiteStatement stmt, DocumentScanResultEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDocumentScanId());
        final int _tmp;
        // SQLite has no boolean type, so success is stored as the integer 1 and failure as 0.
        if (value.isSuccess()) {
          int i1 = adapterCallCounter + 27;
          adapterCallParity = i1 % 128;
          int i2 = i1 % 2;
          _tmp = 1;
        } else {
          int i1 = adapterCallCounter + 49;
          adapterCallParity = i1 % 128;
          int i2 = i1 % 2;
          _tmp = 0;
        }
        stmt.bindLong(3, _tmp);
        // Nullable text columns are bound explicitly as NULL, because bindString is meant for
        // non-null values.
        if (value.getDocumentType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDocumentType());
        }
        // The map is serialised first. A null result from the converter is bound as NULL, whatever
        // the map held.
        final String _tmp_1 = converter.fromMap(value.getDocumentData());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
          int i1 = adapterCallParity + 63;
          adapterCallCounter = i1 % 128;
          int i2 = i1 % 2;
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Extended data follows the same rule as document data, but goes into column 6.
        final String _tmp_2 = converter.fromMap(value.getExtendedData());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // A missing error message becomes NULL in column 7; otherwise the message text is bound as
        // a string.
        if (value.getError() == null) {
          int i1 = adapterCallParity + 13;
          adapterCallCounter = i1 % 128;
          if (i1 % 2 != 0) {
            stmt.bindNull(56);
            return;
          }
          stmt.bindNull(7);
          return;
        }
        stmt.bindString(7, value.getError());
      }

      // Decodes an obfuscated string into os[0] using the adapter's char key
      private static void decodeAdapterString(String s, int i, Object[] os) {
        // Converts s to chars and runs CharDecodeState.transform with the XORed adapter key and
        // offset i. It then rewrites every char from index 4 onward through a reflected call. The
        // first four chars serve only as a repeating mask and are dropped from the result.
        try {
          Object o;
          // A null s is passed on to transform as a null array rather than rejected here.
          if (s != null) {
            int i1 = adapterCipherParity + 45;
            adapterCipherCounter = i1 % 128;
            if (i1 % 2 != 0) {
              s.toCharArray();
              throw null;
            }
            o = s.toCharArray();
          } else {
            o = s;
          }
          char[] cs = (char[]) o;
          CharDecodeState state = new CharDecodeState();
          // transform produces the working array, and every later step edits cs1 in place.
          char[] cs1 = CharDecodeState.transform(adapterCharKey ^ 0x8e22084c0e7873e5L, cs, i);
          state.position = 4;
          while (state.position < cs1.length) {
            int i1 = adapterCipherCounter + 41;
            adapterCipherParity = i1 % 128;
            int i2 = i1 % 2;
            state.offset = state.position - 4;
            int i3 = state.position;
            // Each char is first XORed with one of the four leading chars, chosen by position
            // modulo 4. For example, position 6 uses cs1[2] and position 9 uses cs1[1].
            long l = cs1[state.position] ^ cs1[state.position % 4];
            long l1 = state.offset;
            long key = adapterCharKey;
            Throwable e;
            step: {
              char charValue;
              try {
                Object[] os1 = new Object[3];
                os1[2] = key;
                os1[1] = l1;
                os1[0] = l;
                // The Method is looked up once and stored under this key, so later decodes reuse
                // it without reflection.
                Object o1 = CommonConfigBuilder.methodCache.get(-1815179041);
                if (o1 == null) {
                  o1 = ((Class) CommonConfigBuilder.loadClass((ViewConfiguration.getKeyRepeatDelay() >> 16) + 79,
                      (char) ((android.os.Process.myPid() >> 22) + 48234),
                      445 - View.combineMeasuredStates(0, 0)))
                      .getMethod("", long.class, long.class, long.class);
                  CommonConfigBuilder.methodCache.put(-1815179041, o1);
                }
                // The returned char overwrites the current slot. The mask chars at indices 0 to 3
                // are never rewritten, so every position keeps reading its original mask.
                charValue = (Character) ((Method) o1).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break step;
              }
              cs1[i3] = charValue;
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                // Nothing else in this loop changes state.position, so this reflected call on the
                // state object is what moves the loop forward and lets it end.
                Object o1 = CommonConfigBuilder.methodCache.get(-510646515);
                if (o1 == null) {
                  int i4 = TextUtils.lastIndexOf("", '0', 0) + 88;
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                  Class c = (Class) CommonConfigBuilder.loadClass(i4,
                      (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                      (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 955);
                  byte b = (byte) 0;
                  byte b1 = (byte) (b - 1);
                  // decodeAdapterName is called with b of 0, which gives a one-byte name and
                  // returns before reading any table entry.
                  o1 = c.getMethod(decodeAdapterName(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(-510646515, o1);
                }
                ((Method) o1).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break step;
              }
              int i4 = adapterCipherCounter + 83;
              adapterCipherParity = i4 % 128;
              int i5 = i4 % 2;
              continue;
            }
            // A failure inside a reflected call arrives wrapped. When there is a cause, the cause
            // is rethrown instead, so callers see the underlying exception.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The result skips the four mask chars. For example, a working array of length 10 gives
          // a 6-char string.
          os[0] = new String(cs1, 4, cs1.length - 4);
        } catch (Throwable undeclared) {
          // Passed through rethrow unchanged, so checked exceptions leave without a throws clause.
          throw rethrow(undeclared);
        }
      }

      // Builds a reflective method name from adapterNameBytes
      private static String decodeAdapterName(byte b, byte b1, short s) {
        // Returns a string of 1 - 4*b bytes. The first byte is a start value derived from s (and
        // also from b1 when the table is null). Each later byte adds the next entry of
        // adapterNameBytes, starting at index b1 + 5.
        int i = 116 - s * 2;
        byte[] bs = adapterNameBytes;
        int i1 = b1 + 4;
        int i2 = b * 4;
        byte[] bs1 = new byte[1 - i2];
        int i3 = 0 - i2;
        int i4;
        // A null table shifts the start value by b1 + 4. A one-byte result returns before the
        // table is indexed at all.
        if (bs == null) {
          i4 = 0;
          i = i1 + i;
        } else {
          i4 = 0;
        }
        while (true) {
          bs1[i4] = (byte) i;
          if (i4 == i3) {
            // The String(byte[], int hibyte) constructor turns each byte into one char with the
            // given high byte, which is zero here.
            return new String(bs1, 0);
          }
          i4++;
          i1++;
          i += bs[i1];
        }
      }

      // Sets the table that decodeAdapterName reads. It is called from the adapter's static
      // initialiser, before any decode runs.
      static void initAdapterNameBytes() {
        adapterNameBytes = new byte[]{};
        adapterNameSeed = 44;
      }
    };
    // Statement reused by every deleteAll call. Its SQL comes from decodeStatementString when a
    // compiled statement is created.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      private static byte[] statementNameBytes = null;
      private static int statementNameSeed;
      // Fallback table of 16-bit entries, read when statementBytes is null.
      private static short[] statementShorts;
      private static int statementCipherCounter;
      private static int statementCipherParity;
      private static int statementCallCounter;
      private static int statementCallParity;
      // These three fixed integers are XORed with a long constant and narrowed before use, as a
      // table offset, a length adjustment and the mix value passed to a reflected call.
      private static int statementKeyOffset;
      private static int statementCharOffset;
      private static int statementMix;
      // Primary 8-bit table for decodeStatementString. When it is non-null, it is read instead of
      // statementShorts.
      private static byte[] statementBytes;

      static {
        // The seed is zeroed first and then overwritten inside initStatementNameBytes, so the
        // value set there is the one the decoders see.
        statementNameSeed = 0;
        initStatementNameBytes();
        statementCipherCounter = 0;
        statementCipherParity = 1;
        statementCallCounter = 0;
        statementCallParity = 1;
        statementKeyOffset = 127094103;
        statementCharOffset = -524716007;
        statementMix = -1498992783;
        statementBytes = new byte[]{};
      }

      // Supplies the SQL for the shared delete statement. Room compiles it when it creates the
      // statement for acquire.
      @Override
      public String createQuery() {
        int i = statementCallParity + 71;
        statementCallCounter = i % 128;
        int i1 = i % 2;
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getPressedStateDuration();
        SystemClock.elapsedRealtimeNanos();
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getScrollBarFadeDuration();
        int i2 = TextUtils.indexOf("", "", 0) - 1176393428;
        byte b = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        float length = PointF.length(0.0F, 0.0F);
        short s = (short) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 37);
        int i3 = -113 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int i4 = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
            + 416664258;
        Object[] os = new Object[1];
        // The five numeric arguments pick the start offset, the per-char adjustment s, the XOR
        // mask b and the length lookup that decodeStatementString uses.
        decodeStatementString(i2, b, s, i3, i4, os);
        final String _tmp = ((String) os[0]).intern();
        int i5 = statementCallParity + 3;
        statementCallCounter = i5 % 128;
        int i6 = i5 % 2;
        return _tmp;
      }

      // Decodes an obfuscated string into os[0] from statementBytes or statementShorts
      private static void decodeStatementString(int i, byte b, short s, int i1, int i2, Object[] os) {
        // Builds a string of a computed length into os[0]. A reflected call on i1 decides whether
        // the length must be read from a table. A second reflected call yields the first char.
        // Each further char adds (entry + s) ^ b to the previous char while the table is read
        // backwards.
        try {
          ShortDecodeState state = new ShortDecodeState();
          StringBuilder builder = new StringBuilder();
          int i3 = statementCharOffset;
          Throwable e;
          failed: {
            int intValue;
            try {
              Object[] os1 = new Object[2];
              os1[1] = i3;
              os1[0] = i1;
              Object o = CommonConfigBuilder.methodCache.get(-1293342587);
              if (o == null) {
                float minVolume = AudioTrack.getMinVolume();
                int i4 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 39;
                char c = (char) (17520 - TextUtils.indexOf("", "", 0));
                float length = PointF.length(0.0F, 0.0F);
                Class c1 = (Class) CommonConfigBuilder.loadClass(i4, c,
                    1993 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                byte b1 = (byte) -1;
                byte b2 = (byte) (b1 + 1);
                o = c1.getMethod(decodeStatementName(b1, b2, (byte) b2), int.class, int.class);
                CommonConfigBuilder.methodCache.put(-1293342587, o);
              }
              // A result of -1 means the length must be read from statementBytes or
              // statementShorts. Any other result is used directly as the length.
              intValue = (Integer) ((Method) o).invoke(null, os1);
            } catch (Throwable e1) {
              e = e1;
              break failed;
            }
            int i4;
            if (intValue == -1) {
              int i5 = statementCipherCounter + 67;
              statementCipherParity = i5 % 128;
              int i6 = i5 % 2;
              i4 = 1;
            } else {
              i4 = 0;
            }
            if (i4 != 0) {
              // The bytes are run through a reflected per-byte call into a new array. The static
              // table is not modified.
              byte[] bs = statementBytes;
              if (bs != null) {
                int i5 = statementCipherCounter + 77;
                statementCipherParity = i5 % 128;
                int length;
                byte[] bs1;
                if (i5 % 2 == 0) {
                  length = bs.length;
                  bs1 = new byte[length];
                } else {
                  length = bs.length;
                  bs1 = new byte[length];
                }
                for (int i6 = 0; i6 < length; i6++) {
                  byte b1 = bs[i6];
                  byte byteValue;
                  try {
                    Object[] os1 = {(int) b1};
                    Object o = CommonConfigBuilder.methodCache.get(-987807742);
                    if (o == null) {
                      int i7 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 79;
                      float length1 = PointF.length(0.0F, 0.0F);
                      Class c = (Class) CommonConfigBuilder.loadClass(i7,
                          (char) ((length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) + 11005),
                          (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1579);
                      byte b2 = (byte) -1;
                      o = c.getMethod(decodeStatementName(b2, (byte) (b2 & 0x37), (byte) (statementNameSeed - 5)),
                          int.class);
                      CommonConfigBuilder.methodCache.put(-987807742, o);
                    }
                    byteValue = (Byte) ((Method) o).invoke(null, os1);
                  } catch (Throwable e1) {
                    e = e1;
                    break failed;
                  }
                  bs1[i6] = byteValue;
                }
                int i6 = statementCipherCounter + 61;
                statementCipherParity = i6 % 128;
                int i7 = i6 % 2;
                bs = bs1;
              }
              // With bytes present, the length comes from statementBytes at a reflected index.
              // Otherwise it comes from statementShorts at i2 plus the key offset. Both the entry
              // and the adjustment are XORed with the long constant and narrowed.
              if (bs != null) {
                int i5 = statementCipherParity + 25;
                statementCipherCounter = i5 % 128;
                int i6 = i5 % 2;
                byte[] bs1 = statementBytes;
                int i7 = statementKeyOffset;
                int intValue1;
                try {
                  Object[] os1 = new Object[2];
                  os1[1] = i7;
                  os1[0] = i2;
                  Object o = CommonConfigBuilder.methodCache.get(-1293342587);
                  if (o == null) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class c = (Class) CommonConfigBuilder.loadClass((elapsedCpuTime < 0L ? -1
                        : elapsedCpuTime == 0L ? 0 : 1) + 38,
                        (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 17520),
                        View.getDefaultSize(0, 0) + 1993);
                    byte b1 = (byte) -1;
                    byte b2 = (byte) (b1 + 1);
                    o = c.getMethod(decodeStatementName(b1, b2, (byte) b2), int.class, int.class);
                    CommonConfigBuilder.methodCache.put(-1293342587, o);
                  }
                  intValue1 = (Integer) ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                  e = e1;
                  break failed;
                }
                // Narrowing to byte keeps this length within -128..127. A value that is not above
                // zero produces an empty string.
                intValue = (byte) ((byte) (int) (bs1[intValue1] ^ 0x8c09094e0b97869L)
                    + (int) (statementCharOffset ^ 0x8c09094e0b97869L));
              } else {
                intValue = (short) ((short) (int) (statementShorts[i2 + (int) (statementKeyOffset ^ 0x8c09094e0b97869L)]
                    ^ 0x8c09094e0b97869L) + (int) (statementCharOffset ^ 0x8c09094e0b97869L));
              }
            }
            // A non-positive length skips all char building, so os[0] receives the empty builder's
            // text.
            if (intValue > 0) {
              // Start index for the backward table read, derived from i2, the length and the XORed
              // key offset.
              int i5 = i2 + intValue - 2 + (int) (statementKeyOffset ^ 0x8c09094e0b97869L);
              int i6;
              if (i4 != 0) {
                int i7 = statementCipherCounter + 7;
                statementCipherParity = i7 % 128;
                if (i7 % 2 != 0) {
                  i6 = 1;
                } else {
                  i6 = 0;
                }
              } else {
                i6 = 0;
              }
              state.sourceIndex = i5 + i6;
              int mix = statementMix;
              Object o;
              try {
                Object[] os1 = new Object[4];
                os1[3] = builder;
                os1[2] = mix;
                os1[1] = i;
                os1[0] = state;
                // This call receives the state, i, the mix value and the builder. Its return is
                // used as a StringBuilder, and state.current is appended to it as the first char.
                Object o1 = CommonConfigBuilder.methodCache.get(1823500468);
                if (o1 == null) {
                  Class c = (Class) CommonConfigBuilder.loadClass(32
                      - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                      (char) ExpandableListView.getPackedPositionGroup(0L),
                      TextUtils.lastIndexOf("", '0', 0, 0) + 2158);
                  byte b1 = (byte) statementNameBytes.length;
                  o1 = c.getMethod(decodeStatementName((byte) -1, b1, (byte) (b1 - 4)), Object.class, int.class,
                      int.class, Object.class);
                  CommonConfigBuilder.methodCache.put(1823500468, o1);
                }
                o = ((Method) o1).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break failed;
              }
              ((StringBuilder) o).append(state.current);
              // previous always holds the last emitted char, because each next char is built
              // relative to it.
              state.previous = state.current;
              byte[] bs = statementBytes;
              if (bs != null) {
                int i7 = statementCipherCounter + 93;
                statementCipherParity = i7 % 128;
                int length;
                byte[] bs1;
                if (i7 % 2 == 0) {
                  length = bs.length;
                  bs1 = new byte[length];
                } else {
                  length = bs.length;
                  bs1 = new byte[length];
                }
                for (int i8 = 0; i8 < length; i8++) {
                  bs1[i8] = (byte) (int) (bs[i8] ^ 0x8c09094e0b97869L);
                }
                bs = bs1;
              }
              int i7;
              // The loop reads the byte table when statementBytes exists and statementShorts
              // otherwise.
              if (bs != null) {
                i7 = 1;
              } else {
                int i8 = statementCipherParity + 7;
                statementCipherCounter = i8 % 128;
                int i9 = i8 % 2;
                i7 = 0;
              }
              state.position = 1;
              // Emits intValue - 1 more chars after the first, so the string has intValue chars in
              // total. For example, previous 65, entry 2, s 37 and b 0 give 65 + (39 ^ 0) = 104 as
              // the next char.
              while (state.position < intValue) {
                int i8 = statementCipherParity + 17;
                statementCipherCounter = i8 % 128;
                int i9 = i8 % 2;
                if (i7 != 0) {
                  // The source index steps downward, so entries are consumed from higher indices
                  // toward lower ones.
                  byte b1 = (byte) (int) (statementBytes[state.sourceIndex--] ^ 0x8c09094e0b97869L);
                  state.current = (char) (state.previous + ((byte) (b1 + s) ^ b));
                } else {
                  short s1 = (short) (int) (statementShorts[state.sourceIndex--] ^ 0x8c09094e0b97869L);
                  state.current = (char) (state.previous + ((short) (s1 + s) ^ b));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.position++;
              }
            }
            // The builder's text is the result; when the length was not positive, it is the empty
            // string.
            os[0] = builder.toString();
            return;
          }
          // Wrapped reflective failures are unwrapped to their cause when there is one, as in the
          // other decoders.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      }

      // Builds a reflective method name from statementNameBytes
      private static String decodeStatementName(int i, byte b, byte b1) {
        // Returns a string of 3*b1 + 1 bytes. The first byte is b + 67. Each later byte subtracts
        // the next entry of statementNameBytes, starting at index i + 5.
        int i1 = i + 4;
        byte[] bs = statementNameBytes;
        int i2 = b1 * 3 + 1;
        int i3 = b + 67;
        byte[] bs1 = new byte[i2];
        int i4;
        // A null table lowers the start value by i + 4. A one-byte result returns before any table
        // entry is read.
        if (bs == null) {
          i4 = 0;
          i3 = -i1 + i3;
        } else {
          i4 = 0;
        }
        while (true) {
          int i5 = i4 + 1;
          bs1[i4] = (byte) i3;
          i1++;
          if (i5 == i2) {
            return new String(bs1, 0);
          }
          byte b2 = bs[i1];
          i4 = i5;
          i3 = -b2 + i3;
        }
      }

      // Sets the table and seed read by decodeStatementName, and by the per-byte lookup in
      // decodeStatementString that subtracts 5 from the seed.
      static void initStatementNameBytes() {
        statementNameBytes = new byte[]{};
        statementNameSeed = 5;
      }
    };
  }

  // Decodes an obfuscated string into os[0] using the char key
  private static void decodeString(String s, int i, Object[] os) {
    // Uses the same scheme as the adapter's decoder, but with charKey and the outer counters. It
    // transforms with the XORed key and offset i, rewrites each char from index 4 through a
    // reflected call, and returns the tail after the four mask chars.
    try {
      Object o = s;
      // A null s is passed through to transform as a null array.
      if (s != null) {
        int i1 = cipherParity + 87;
        cipherCounter = i1 % 128;
        int i2 = i1 % 2;
        o = s.toCharArray();
        int i3 = cipherCounter + 73;
        cipherParity = i3 % 128;
        int i4 = i3 % 2;
      }
      char[] cs = (char[]) o;
      CharDecodeState state = new CharDecodeState();
      char[] cs1 = CharDecodeState.transform(charKey ^ 0x8e22084c0e7873e5L, cs, i);
      state.position = 4;
      while (state.position < cs1.length) {
        int i1 = cipherCounter + 23;
        cipherParity = i1 % 128;
        int i2 = i1 % 2;
        state.offset = state.position - 4;
        int i3 = state.position;
        // The mask is again chosen by position modulo 4. For example, position 5 uses cs1[1] and
        // position 8 uses cs1[0].
        long l = cs1[state.position] ^ cs1[state.position % 4];
        long l1 = state.offset;
        long key = charKey;
        Throwable e;
        step: {
          char charValue;
          try {
            Object[] os1 = new Object[3];
            os1[2] = key;
            os1[1] = l1;
            os1[0] = l;
            Object o1 = CommonConfigBuilder.methodCache.get(-1815179041);
            if (o1 == null) {
              o1 = ((Class) CommonConfigBuilder.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                  + 80, (char) (48234 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                  445 - (ViewConfiguration.getTapTimeout() >> 16)))
                  .getMethod("", long.class, long.class, long.class);
              CommonConfigBuilder.methodCache.put(-1815179041, o1);
            }
            // The per-character Method is cached under the same key the adapter's decoder uses, so
            // whichever decoder runs first fills the cache for both.
            charValue = (Character) ((Method) o1).invoke(null, os1);
          } catch (Throwable e1) {
            e = e1;
            break step;
          }
          cs1[i3] = charValue;
          try {
            Object[] os1 = new Object[2];
            os1[1] = state;
            os1[0] = state;
            // This reflected call on the state object is the only step that moves state.position,
            // so without it the loop would not end.
            Object o1 = CommonConfigBuilder.methodCache.get(-510646515);
            if (o1 == null) {
              Class c = (Class) CommonConfigBuilder.loadClass(87 - View.MeasureSpec.getSize(0),
                  (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                  (ViewConfiguration.getEdgeSlop() >> 16) + 955);
              byte b = (byte) 0;
              byte b1 = (byte) b;
              o1 = c.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(-510646515, o1);
            }
            ((Method) o1).invoke(null, os1);
          } catch (Throwable e1) {
            e = e1;
            break step;
          }
          int i4 = cipherCounter + 45;
          cipherParity = i4 % 128;
          int i5 = i4 % 2;
          continue;
        }
        // Reflective failures are unwrapped to their cause before being rethrown.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // The four mask chars are dropped, so an array of length 12 gives an 11... no, an 8-char
      // result.
      os[0] = new String(cs1, 4, cs1.length - 4);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Decodes an obfuscated string from encodedChars into os[0] using the long key
  private static void decodeLongString(char c, int i, int i1, Object[] os) {
    // Works in two passes over i1 entries. The first pass turns each source char from encodedChars
    // into a long with one reflected call, mixes it with the position, longKey and c with another,
    // and stores it in ls. The second pass narrows each long to a char. The result always has
    // exactly i1 chars, and an i1 of zero gives an empty string.
    try {
      LongDecodeState state = new LongDecodeState();
      // ls holds the intermediate values between the two passes.
      long[] ls = new long[i1];
      state.position = 0;
      Throwable e;
      while (true) {
        if (state.position >= i1) {
          char[] cs = new char[i1];
          state.position = 0;
          while (true) {
            if (state.position >= i1) {
              // Both passes are finished, and the narrowed chars form the result.
              os[0] = new String(cs);
              return;
            }
            int i2 = cipherParity + 63;
            cipherCounter = i2 % 128;
            if (i2 % 2 != 0) {
              // Casting to char keeps only the low 16 bits of each long. For example, 0x10041
              // becomes 0x41.
              cs[state.position] = (char) (int) ls[state.position];
              try {
                Object[] os1 = new Object[2];
                os1[1] = state;
                os1[0] = state;
                Object o = CommonConfigBuilder.methodCache.get(-889968282);
                if (o == null) {
                  Class c1 = (Class) CommonConfigBuilder.loadClass((android.os.Process.getThreadPriority(0)
                      + 20 >> 6) + 39, (char) (View.combineMeasuredStates(0, 0) + 17520),
                      TextUtils.indexOf("", '0', 0) + 1994);
                  byte b = (byte) 0;
                  byte b1 = (byte) b;
                  o = c1.getMethod(decodeName(b, b1, (byte) (b1 | 0x10)), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(-889968282, o);
                }
                ((Method) o).invoke(null, os1);
              } catch (Throwable e1) {
                e = e1;
                break;
              }
              throw null;
            }
            cs[state.position] = (char) (int) ls[state.position];
            try {
              Object[] os1 = new Object[2];
              os1[1] = state;
              os1[0] = state;
              Object o = CommonConfigBuilder.methodCache.get(-889968282);
              if (o == null) {
                Class c1 = (Class) CommonConfigBuilder.loadClass(39 - View.combineMeasuredStates(0, 0),
                    (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17520),
                    1992 - TextUtils.lastIndexOf("", '0', 0, 0));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                o = c1.getMethod(decodeName(b, b1, (byte) (b1 | 0x10)), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-889968282, o);
              }
              ((Method) o).invoke(null, os1);
            } catch (Throwable e1) {
              e = e1;
              break;
            }
          }
          break;
        }
        int i2 = cipherCounter + 31;
        cipherParity = i2 % 128;
        if (i2 % 2 == 0) {
          int i3 = state.position;
          // Which element of encodedChars is read depends on the offset i and the loop position.
          char c1 = encodedChars[state.position * i];
          long longValue;
          try {
            Object[] os1 = {(int) c1};
            Object o = CommonConfigBuilder.methodCache.get(276083759);
            if (o == null) {
              Class c2 = (Class) CommonConfigBuilder.loadClass(View.getDefaultSize(0, 0) + 48,
                  (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                  2531 - TextUtils.lastIndexOf("", '0'));
              byte b = (byte) 0;
              byte b1 = (byte) b;
              o = c2.getMethod(decodeName(b, b1, (byte) (b1 | 0x13)), int.class);
              CommonConfigBuilder.methodCache.put(276083759, o);
            }
            // The char, widened to int, becomes a long through a reflected call whose Method is
            // cached under its key.
            longValue = (Long) ((Method) o).invoke(null, os1);
          } catch (Throwable e1) {
            e = e1;
            break;
          }
          long l = state.position;
          long key = longKey;
          long longValue1;
          try {
            Object[] os1 = new Object[4];
            os1[3] = (int) c;
            os1[2] = key;
            os1[1] = l;
            os1[0] = longValue;
            Object o = CommonConfigBuilder.methodCache.get(-408333954);
            if (o == null) {
              Class c2 = (Class) CommonConfigBuilder.loadClass(TextUtils.indexOf("", '0') + 51,
                  (char) View.MeasureSpec.getMode(0), View.resolveSizeAndState(0, 0, 0) + 3217);
              byte b = (byte) 0;
              byte b1 = (byte) b;
              o = c2.getMethod(decodeName(b, b1, (byte) (b1 | 0x11)), long.class, long.class, long.class,
                  int.class);
              CommonConfigBuilder.methodCache.put(-408333954, o);
            }
            // The second call combines that long with the position, longKey and c. Its result is
            // the value narrowed in the second pass.
            longValue1 = (Long) ((Method) o).invoke(null, os1);
          } catch (Throwable e1) {
            e = e1;
            break;
          }
          ls[i3] = longValue1;
          try {
            Object[] os1 = new Object[2];
            os1[1] = state;
            os1[0] = state;
            // This reflected call on the state is the only step that advances state.position, so
            // both passes depend on it to finish.
            Object o = CommonConfigBuilder.methodCache.get(-889968282);
            if (o == null) {
              int i4 = View.MeasureSpec.makeMeasureSpec(0, 0) + 39;
              float maxVolume = AudioTrack.getMaxVolume();
              Class c2 = (Class) CommonConfigBuilder.loadClass(i4,
                  (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17519),
                  1993 - (ViewConfiguration.getWindowTouchSlop() >> 8));
              byte b = (byte) 0;
              byte b1 = (byte) b;
              o = c2.getMethod(decodeName(b, b1, (byte) (b1 | 0x10)), Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(-889968282, o);
            }
            ((Method) o).invoke(null, os1);
            continue;
          } catch (Throwable e1) {
            e = e1;
          }
        } else {
          int i3 = state.position;
          char c1 = encodedChars[i + state.position];
          long longValue;
          try {
            Object[] os1 = {(int) c1};
            Object o = CommonConfigBuilder.methodCache.get(276083759);
            if (o == null) {
              int i4 = View.MeasureSpec.getSize(0) + 48;
              char c2 = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
              float scrollFriction = ViewConfiguration.getScrollFriction();
              Class c3 = (Class) CommonConfigBuilder.loadClass(i4, c2,
                  (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2531);
              byte b = (byte) 0;
              byte b1 = (byte) b;
              o = c3.getMethod(decodeName(b, b1, (byte) (b1 | 0x13)), int.class);
              CommonConfigBuilder.methodCache.put(276083759, o);
            }
            longValue = (Long) ((Method) o).invoke(null, os1);
          } catch (Throwable e1) {
            e = e1;
            break;
          }
          long l = state.position;
          long key = longKey;
          long longValue1;
          try {
            Object[] os1 = new Object[4];
            os1[3] = (int) c;
            os1[2] = key;
            os1[1] = l;
            os1[0] = longValue;
            Object o = CommonConfigBuilder.methodCache.get(-408333954);
            if (o == null) {
              int i4 = 50 - Gravity.getAbsoluteGravity(0, 0);
              char c2 = (char) TextUtils.getOffsetBefore("", 0);
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              Class c3 = (Class) CommonConfigBuilder.loadClass(i4, c2,
                  3218 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
              byte b = (byte) 0;
              byte b1 = (byte) b;
              o = c3.getMethod(decodeName(b, b1, (byte) (b1 | 0x11)), long.class, long.class, long.class,
                  int.class);
              CommonConfigBuilder.methodCache.put(-408333954, o);
            }
            longValue1 = (Long) ((Method) o).invoke(null, os1);
          } catch (Throwable e1) {
            e = e1;
            break;
          }
          ls[i3] = longValue1;
          try {
            Object[] os1 = new Object[2];
            os1[1] = state;
            os1[0] = state;
            Object o = CommonConfigBuilder.methodCache.get(-889968282);
            if (o == null) {
              int i4 = 39 - (ViewConfiguration.getTouchSlop() >> 8);
              char c2 = (char) (View.combineMeasuredStates(0, 0) + 17520);
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              Class c3 = (Class) CommonConfigBuilder.loadClass(i4, c2,
                  1994 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
              byte b = (byte) 0;
              byte b1 = (byte) b;
              o = c3.getMethod(decodeName(b, b1, (byte) (b1 | 0x10)), Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(-889968282, o);
            }
            ((Method) o).invoke(null, os1);
            continue;
          } catch (Throwable e1) {
            e = e1;
          }
        }
        break;
      }
      // A wrapped reflective failure is unwrapped to its cause when there is one, then passed
      // through rethrow.
      Throwable cause = e.getCause();
      if (cause != null) {
        throw cause;
      }
      throw e;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns a Single that, on subscription, inserts the entity in a transaction and emits its new
   * row id. Nothing touches the database when this method is called.
   */
  @Override
  public final Single<Long> insertDocumentScanResult(final DocumentScanResultEntity document) {
    final Callable<Long> _callable = new Callable<Long>() {
      private static int insertCounter;
      private static int insertParity = 1;

      // Delegates to insertDocument. Any exception it raises reaches subscribers as the Single's
      // error.
      @Override
      public Long call() throws Exception {
        int i = insertParity + 115;
        insertCounter = i % 128;
        if (i % 2 != 0) {
          insertDocument();
          throw null;
        }
        final Long _result = insertDocument();
        int i1 = insertCounter + 107;
        insertParity = i1 % 128;
        if (i1 % 2 == 0) {
          ((Object) null).hashCode();
          throw null;
        }
        return _result;
      }

      // Writes run between beginTransaction and endTransaction. setTransactionSuccessful is
      // reached only if the insert returned, so a failed insert is rolled back when endTransaction
      // runs in finally.
      private Long insertDocument() throws Exception {
        int i2 = insertParity + 41;
        insertCounter = i2 % 128;
        int i3 = i2 % 2;
        __db.beginTransaction();
        Long _result;
        try {
          // insertAndReturnId binds the entity through bindEntity and returns the SQLite row id.
          long id = __insertionAdapterOfDocumentScanResultEntity.insertAndReturnId(document);
          __db.setTransactionSuccessful();
          _result = id;
        } finally {
          __db.endTransaction();
        }
        int i4 = insertCounter + 33;
        insertParity = i4 % 128;
        int i5 = i4 % 2;
        return _result;
      }
    };
    // fromCallable runs the callable again for each subscriber, so each subscription inserts
    // another row.
    final Single<Long> single = Single.fromCallable(_callable);
    int i = callCounter + 111;
    callParity = i % 128;
    int i1 = i % 2;
    return single;
  }

  /**
   * Returns a Completable that, on each subscription, runs the shared delete statement inside one
   * transaction.
   */
  @Override
  public final Completable deleteAll() {
    final Callable<Void> _callable = new Callable<Void>() {
      private static int deleteCounter;
      private static int deleteParity = 1;

      @Override
      public Void call() throws Exception {
        int i = deleteParity + 123;
        deleteCounter = i % 128;
        int i1 = i % 2;
        Void v = deleteAllRows();
        int i2 = deleteCounter + 47;
        deleteParity = i2 % 128;
        int i3 = i2 % 2;
        return v;
      }

      // acquire hands out the compiled statement. release in finally returns it even when the
      // update throws, so the next deleteAll can reuse it.
      private Void deleteAllRows() throws Exception {
        int i2 = deleteCounter + 95;
        deleteParity = i2 % 128;
        int i3 = i2 % 2;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // The transaction is marked successful only after the update returns. If the update
          // throws, endTransaction rolls back.
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
        int i4 = deleteParity + 107;
        deleteCounter = i4 % 128;
        int i5 = i4 % 2;
        // Completable ignores the callable's value, so null is enough.
        return null;
      }
    };
    // Nothing is deleted until subscription, and each subscription runs the delete again.
    final Completable completable = Completable.fromCallable(_callable);
    int i = callParity + 71;
    callCounter = i % 128;
    if (i % 2 != 0) {
      int i1 = 31 / 0;
    }
    return completable;
  }

  /**
   * Returns an immutable empty list.
   */
  public static List<Class<?>> supportedClasses() {
    int i = callCounter + 65;
    callParity = i % 128;
    if (i % 2 == 0) {
      Collections.emptyList();
      ((Object) null).hashCode();
      throw null;
    }
    return Collections.emptyList();
  }

  /**
   * Maps a DocumentType to the text stored for it. A null input maps to null, and each listed
   * constant maps to its own decoded, interned string. Any other value raises
   * IllegalArgumentException, whose message is a decoded prefix followed by the value.
   */
  static String __DocumentType_name(DocumentType value) {
    int counter = callCounter;
    int i = counter + 41;
    callParity = i % 128;
    int i1 = i % 2;
    // A null input is allowed and gives null rather than an exception.
    if (value == null) {
      counter += 117;
      callParity = counter % 128;
      if (counter % 2 == 0) {
        int i2 = 42 / 0;
      }
      return null;
    }
    switch (value) {
      case NONE: {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int i2 = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
        Object[] os = new Object[1];
        // Some constants decode through decodeString, with an offset. Others use decodeLongString,
        // with a char, an offset into encodedChars and a length.
        decodeString("", i2, os);
        return ((String) os[0]).intern();
      }
      case FRONT_ID: {
        char c = (char) KeyEvent.keyCodeFromString("");
        int indexOf = TextUtils.indexOf("", "");
        int i2 = 8 - View.resolveSize(0, 0);
        Object[] os = new Object[1];
        // The third argument sets how many chars decodeLongString produces, so it fixes the length
        // of the stored name.
        decodeLongString(c, indexOf, i2, os);
        return ((String) os[0]).intern();
      }
      case BACK_ID: {
        int i2 = (ViewConfiguration.getScrollBarSize() >> 8) + 1;
        Object[] os = new Object[1];
        decodeString("", i2, os);
        return ((String) os[0]).intern();
      }
      case ADDRESS_STATEMENT: {
        int i2 = -android.os.Process.getGidForName("");
        Object[] os = new Object[1];
        decodeString("", i2, os);
        return ((String) os[0]).intern();
      }
      case PAYMENT_PROOF: {
        char c = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int i2 = 8 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int i3 = 13 - TextUtils.getCapsMode("", 0, 0);
        Object[] os = new Object[1];
        decodeLongString(c, i2, i3, os);
        return ((String) os[0]).intern();
      }
      case MEDICAL_DOC: {
        char c = (char) ExpandableListView.getPackedPositionType(0L);
        int i2 = 20 - TextUtils.indexOf("", '0', 0);
        int i3 = Color.blue(0) + 11;
        Object[] os = new Object[1];
        decodeLongString(c, i2, i3, os);
        return ((String) os[0]).intern();
      }
      case OTHER_DOCUMENT_1: {
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char c = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int i2 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 32;
        int i3 = 16 - KeyEvent.normalizeMetaState(0);
        Object[] os = new Object[1];
        decodeLongString(c, i2, i3, os);
        return ((String) os[0]).intern();
      }
      case OTHER_DOCUMENT_2: {
        char c = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 32484);
        int i2 = TextUtils.lastIndexOf("", '0', 0) + 49;
        int i3 = 16 - TextUtils.getOffsetBefore("", 0);
        Object[] os = new Object[1];
        decodeLongString(c, i2, i3, os);
        return ((String) os[0]).intern();
      }
      case OTHER_DOCUMENT_3: {
        char c = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
        int i2 = KeyEvent.normalizeMetaState(0) + 64;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int i3 = 17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        Object[] os = new Object[1];
        decodeLongString(c, i2, i3, os);
        return ((String) os[0]).intern();
      }
      case PASSPORT: {
        int i2 = 1 - View.resolveSize(0, 0);
        Object[] os = new Object[1];
        decodeString("", i2, os);
        return ((String) os[0]).intern();
      }
      default: {
        // A DocumentType constant without a case here ends up in this branch and throws, so each
        // constant needs its own case.
        final StringBuilder _builder = new StringBuilder();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char c = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        float maxVolume = AudioTrack.getMaxVolume();
        int i2 = 81 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        int i3 = 50 - Gravity.getAbsoluteGravity(0, 0);
        Object[] os = new Object[1];
        decodeLongString(c, i2, i3, os);
        // The message is the decoded prefix with the enum value appended through its toString.
        String s = _builder.append(((String) os[0]).intern()).append(value).toString();
        throw new IllegalArgumentException(s);
      }
    }
  }

  // Builds a reflective method name from nameBytes
  private static String decodeName(int i, int i1, int i2) {
    // Returns a string of 1 - 2*i bytes. The first byte comes from i2, and also from the length
    // when the table is null. Each later byte adds the next entry of nameBytes, starting at index
    // 4 - 2*i1. Every caller in this file passes 0 as i, so each name is one byte long and
    // nameBytes is never indexed.
    int i3 = 4 - i1 * 2;
    int i4 = 116 - i2;
    byte[] bs = nameBytes;
    int i5 = 1 - i * 2;
    byte[] bs1 = new byte[i5];
    int i6;
    if (bs == null) {
      i3++;
      i6 = 0;
      i4 = i5 + i4;
    } else {
      i6 = 0;
    }
    while (true) {
      int i7 = i6 + 1;
      bs1[i6] = (byte) i4;
      if (i7 == i5) {
        return new String(bs1, 0);
      }
      byte b = bs[i3];
      i3++;
      i6 = i7;
      i4 += b;
    }
  }

  /**
   * Called first from the static initialiser. It sets the table and seed before any decoder can
   * build a method name.
   */
  static void initNameBytes() {
    nameBytes = new byte[]{};
    nameSeed = 228;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the throwable leaves unchanged whatever its type,
    // while the compiler infers an unchecked T at the call site. The RuntimeException return type
    // lets callers write throw rethrow(e), so the compiler sees that path end.
    throw (T) thrown;
  }
}
