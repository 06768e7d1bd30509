package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.BlockCipherState;
import com.telrofen.welcome_sdk.ByteStreamState;
import com.telrofen.welcome_sdk.CharShiftState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.KeyedCharState;
import com.telrofen.welcome_sdk.StreamCipherState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.CaptureTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class IdScanDao_Impl implements IdScanDao {
  private static byte[] nameBytes = null;
  private static int nameSeed = 0;
  private static int decodeTick;
  private static int decodeTock;
  private static int callTick;
  private static int callTock;
  private static long streamKey;
  private static int streamMask;
  private static char streamChar;

  final RoomDatabase database;

  final EntityInsertionAdapter<IdScanEntity> insertAdapter;

  final CaptureTypeConverter captureTypeConverter = CaptureTypeConverter.INSTANCE;

  final EntityDeletionOrUpdateAdapter<IdScanEntity> updateAdapter;

  final SharedSQLiteStatement deleteAllStatement;

  static {
    initNameBytes();
    decodeTick = 0;
    decodeTock = 1;
    callTick = 0;
    callTock = 1;
    streamKey = 6204791801327285563L;
    streamMask = -555293623;
    streamChar = '\ue449';
  }

  public static Object createUpdate(Object[] args, int dispatchKey, int dispatchMask, int identityHash) {
    final IdScanDao_Impl dao = (IdScanDao_Impl) args[0];
    final IdScanEntity entity = (IdScanEntity) args[1];
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        dao.database.beginTransaction();
        try {
          dao.updateAdapter.handle(entity);
          dao.database.setTransactionSuccessful();
          return null;
        } finally {
          dao.database.endTransaction();
        }
      }
    });
    int step = callTock + 125;
    callTick = step % 128;
    int parity = step % 2;
    return completable;
  }

  public IdScanDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<IdScanEntity>(database) {
      private static byte[] nameBytes = null;
      private static int nameSeed = 0;
      private static int decodeTick;
      private static int decodeTock;
      private static int callTick;
      private static int callTock;
      private static long queryKey;

      static {
        initNameBytes();
        decodeTick = 0;
        decodeTock = 1;
        callTick = 0;
        callTock = 1;
        queryKey = 2564997275566567240L;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IdScanEntity entity) {
        int step = callTock + 45;
        callTick = step % 128;
        int parity = step % 2;
        bindEntity(statement, entity);
        int endStep = callTock + 39;
        callTick = endStep % 128;
        int endParity = endStep % 2;
      }

      // Decodes the obfuscated insert statement text through reflectively resolved helpers.
      private static void decodeInsertQuery(String data, int seed, Object[] out) {
        char[] source = data != null ? data.toCharArray() : null;
        KeyedCharState state = new KeyedCharState();
        char[] decoded = KeyedCharState.expand(queryKey ^ 0x8e22084c0e7873e5L, source, seed);
        state.index = 4;
        int step = decodeTock + 73;
        decodeTick = step % 128;
        int parity = step % 2;
        while (state.index < decoded.length) {
          int loopStep = decodeTock + 63;
          decodeTick = loopStep % 128;
          int loopParity = loopStep % 2;
          state.offset = state.index - 4;
          int position = state.index;
          long mixed = decoded[state.index] ^ decoded[state.index % 4];
          long offset = state.offset;
          long key = queryKey;
          Throwable error;
          failed: {
            char charValue;
            try {
              Object[] args = new Object[3];
              args[2] = key;
              args[1] = offset;
              args[0] = mixed;
              Object method = CommonConfigBuilder.methodCache.get(-1815179041);
              if (method == null) {
                method = ((Class) CommonConfigBuilder.resolveClass(79 - (android.os.Process.myPid() >> 22),
                    (char) (48234 - Drawable.resolveOpacity(0, 0)),
                    445 - KeyEvent.getDeadChar(0, 0)))
                    .getMethod("", long.class, long.class, long.class);
                CommonConfigBuilder.methodCache.put(-1815179041, method);
              }
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break failed;
            }
            decoded[position] = charValue;
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-510646515);
              if (method == null) {
                Class type = (Class) CommonConfigBuilder.resolveClass(86
                    - ExpandableListView.getPackedPositionChild(0L),
                    (char) (TextUtils.indexOf("", '0', 0) + 1),
                    955 - (ViewConfiguration.getTapTimeout() >> 16));
                byte zero = (byte) 0;
                byte same = (byte) zero;
                method = type.getMethod(methodName(zero, same, (byte) same), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-510646515, method);
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable thrown) {
              error = thrown;
            }
          }
          Throwable cause = error.getCause();
          if (cause != null) {
            throw rethrow(cause);
          }
          throw rethrow(error);
        }
        String query = new String(decoded, 4, decoded.length - 4);
        int endStep = decodeTick + 97;
        decodeTock = endStep % 128;
        if (endStep % 2 == 0) {
          throw null;
        }
        out[0] = query;
      }

      @Override
      public String createQuery() {
        int step = callTick + 13;
        callTock = step % 128;
        int parity = step % 2;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int seed = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
        Object[] out = new Object[1];
        decodeInsertQuery("", seed, out);
        String query = ((String) out[0]).intern();
        int endStep = callTick + 77;
        callTock = endStep % 128;
        if (endStep % 2 == 0) {
          int crash = 23 / 0;
        }
        return query;
      }

      private void bindEntity(SupportSQLiteStatement statement, IdScanEntity entity) {
        int _tmp = 1;
        statement.bindLong(1, entity.getId());
        if (entity.getFrontIdImagePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFrontIdImagePath());
        }

        if (entity.getBackIdImagePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBackIdImagePath());
        }

        if (entity.getIdType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4,
              entity.getIdType());
        }

        statement.bindLong(5, entity.isSecondId() ? 1L : 0L);

        if (entity.getScanStep() == null) {
          int step = callTock + 15;
          callTick = step % 128;
          if (step % 2 != 0) {
            statement.bindNull(31);
          } else {
            statement.bindNull(6);
          }
        } else {
          statement.bindString(6, entity.getScanStep());
        }

        statement.bindLong(7, captureTypeConverter.toOrdinal(entity.getCaptureType()));

        if (entity.isCompleted()) {
          int step = callTick + 21;
          callTock = step % 128;
          int parity = step % 2;
        } else {
          int step = callTick + 117;
          callTock = step % 128;
          int parity = step % 2;
          _tmp = 0;
        }
        statement.bindLong(8, _tmp);

        statement.bindLong(9, entity.isSynced() ? 1L : 0L);
      }

      private static String methodName(short start, byte count, short base) {
        int current = base * 2 + 116;
        int index = 4 - start * 2;
        int last = count * 4;
        byte[] table = nameBytes;
        byte[] result = new byte[last + 1];
        built: {
          int delta;
          int pos;
          int end;
          if (table == null) {
            delta = current;
            pos = 0;
            end = last;
          } else {
            int slot = 0;
            result[slot] = (byte) current;
            pos = slot + 1;
            if (slot == last) {
              break built;
            }
            delta = table[index];
            end = last;
            last = current;
          }
          while (true) {
            index++;
            int slot = pos;
            last += -delta;
            result[slot] = (byte) last;
            pos = slot + 1;
            if (slot == end) {
              break;
            }
            delta = table[index];
          }
        }
        return new String(result, 0);
      }

      static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 146;
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<IdScanEntity>(database) {
      private static byte[] nameBytes = null;
      private static int nameSeed = 0;
      private static short[] shortTable;
      private static int decodeTick;
      private static int decodeTock;
      private static int callTick;
      private static int callTock;
      private static int indexKey;
      private static int lengthKey;
      private static int appendKey;
      private static byte[] byteTable;

      static {
        initNameBytes();
        decodeTick = 0;
        decodeTock = 1;
        callTick = 0;
        callTock = 1;
        indexKey = 619371849;
        lengthKey = 1751919230;
        appendKey = 960449213;
        byteTable = new byte[]{};
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IdScanEntity entity) {
        int step = callTick + 45;
        callTock = step % 128;
        int parity = step % 2;
        bindEntity(statement, entity);
        if (parity == 0) {
          ((Object) null).hashCode();
          throw null;
        }
      }

      @Override
      public String createQuery() {
        int step = callTock + 15;
        callTick = step % 128;
        int parity = step % 2;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object query;
        if (parity != 0) {
          byte xorKey = (byte) (104 >>> TextUtils.getOffsetBefore("", 0));
          short addKey = (short) (5 >>> ExpandableListView.getPackedPositionGroup(0L));
          int countSeed = (ViewConfiguration.getPressedStateDuration() >>> 8) + 1999285944;
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          int positionSeed = 1001151199 % (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
          Object[] out = new Object[1];
          decodeUpdateQuery(645516672 << (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), xorKey,
              addKey, countSeed, positionSeed, out);
          query = out[0];
        } else {
          byte xorKey = (byte) (-58 - TextUtils.getOffsetBefore("", 0));
          short addKey = (short) (ExpandableListView.getPackedPositionGroup(0L) + 4);
          int countSeed = (ViewConfiguration.getPressedStateDuration() >> 16) + 1999285944;
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          int positionSeed = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1001151199;
          Object[] out = new Object[1];
          decodeUpdateQuery((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 645516672, xorKey,
              addKey, countSeed, positionSeed, out);
          query = out[0];
        }
        return ((String) query).intern();
      }

      private void bindEntity(SupportSQLiteStatement statement, IdScanEntity entity) {
        int _tmp = 1;
        statement.bindLong(1, entity.getId());
        if (entity.getFrontIdImagePath() == null) {
          int step = callTock + 87;
          callTick = step % 128;
          int parity = step % 2;
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFrontIdImagePath());
        }

        if (entity.getBackIdImagePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBackIdImagePath());
        }

        if (entity.getIdType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4,
              entity.getIdType());
        }

        statement.bindLong(5, entity.isSecondId() ? 1L : 0L);

        if (entity.getScanStep() == null) {
          int step = callTock + 83;
          callTick = step % 128;
          int parity = step % 2;
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getScanStep());
        }

        statement.bindLong(7, captureTypeConverter.toOrdinal(entity.getCaptureType()));

        if (entity.isCompleted()) {
          int step = callTock + 51;
          int next = callTick = step % 128;
          int parity = step % 2;
          int nextStep = next + 77;
          callTock = nextStep % 128;
          int nextParity = nextStep % 2;
        } else {
          _tmp = 0;
        }
        statement.bindLong(8, _tmp);

        statement.bindLong(9, entity.isSynced() ? 1L : 0L);

        statement.bindLong(10, entity.getId());
      }

      // Decodes the obfuscated update statement text through reflectively resolved helpers.
      private static void decodeUpdateQuery(int appendSeed, byte xorKey, short addKey, int countSeed,
          int positionSeed, Object[] out) {
        ByteStreamState state = new ByteStreamState();
        StringBuilder builder = new StringBuilder();
        int lengthKeyValue = lengthKey;
        Throwable error;
        failed: {
          int count;
          try {
            Object[] args = new Object[2];
            args[1] = lengthKeyValue;
            args[0] = countSeed;
            Object method = CommonConfigBuilder.methodCache.get(-1293342587);
            if (method == null) {
              Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                  >> 16) + 39, (char) (17519 - TextUtils.indexOf("", '0', 0, 0)),
                  1993 - Color.argb(0, 0, 0, 0));
              byte zero = (byte) 0;
              byte same = (byte) zero;
              method = type.getMethod(methodName(zero, same, (byte) (same | 0x37)), int.class, int.class);
              CommonConfigBuilder.methodCache.put(-1293342587, method);
            }
            count = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break failed;
          }
          int flag;
          if (count == -1) {
            int step = decodeTick + 125;
            decodeTock = step % 128;
            if (step % 2 != 0) {
              flag = 1;
            } else {
              flag = 0;
            }
          } else {
            flag = 0;
          }
          if (flag != 0) {
            byte[] table = byteTable;
            if (table != null) {
              int length = table.length;
              byte[] transformed = new byte[length];
              for (int k = 0; k < length; k++) {
                byte value = table[k];
                byte byteValue;
                try {
                  Object[] args = {(int) value};
                  Object method = CommonConfigBuilder.methodCache.get(-987807742);
                  if (method == null) {
                    int classId = 78 - ImageFormat.getBitsPerPixel(0);
                    float minVolume = AudioTrack.getMinVolume();
                    Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                        (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11005),
                        Drawable.resolveOpacity(0, 0) + 1579);
                    byte zero = (byte) 0;
                    byte same = (byte) zero;
                    method = type.getMethod(methodName(zero, same, (byte) same), int.class);
                    CommonConfigBuilder.methodCache.put(-987807742, method);
                  }
                  byteValue = (Byte) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  error = thrown;
                  break failed;
                }
                transformed[k] = byteValue;
              }
              table = transformed;
            }
            if (table != null) {
              int step = decodeTick + 87;
              decodeTock = step % 128;
              int decoded;
              if (step % 2 == 0) {
                byte[] rawTable = byteTable;
                int indexKeyValue = indexKey;
                int index;
                try {
                  Object[] args = new Object[2];
                  args[1] = indexKeyValue;
                  args[0] = positionSeed;
                  Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                  if (method == null) {
                    Class type = (Class) CommonConfigBuilder.resolveClass(ImageFormat.getBitsPerPixel(0)
                        + 40,
                        (char) (17520 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        1993 - Color.red(0));
                    byte zero = (byte) 0;
                    byte same = (byte) zero;
                    method = type.getMethod(methodName(zero, same, (byte) (same | 0x37)), int.class, int.class);
                    CommonConfigBuilder.methodCache.put(-1293342587, method);
                  }
                  index = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  error = thrown;
                  break failed;
                }
                decoded = (byte) (int) (rawTable[index] + 630662916931680361L)
                    >> (int) (lengthKey ^ 0x8c09094e0b97869L);
              } else {
                byte[] rawTable = byteTable;
                int indexKeyValue = indexKey;
                int index;
                try {
                  Object[] args = new Object[2];
                  args[1] = indexKeyValue;
                  args[0] = positionSeed;
                  Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                  if (method == null) {
                    int classId = TextUtils.indexOf("", '0', 0) + 40;
                    char classKey = (char) (KeyEvent.normalizeMetaState(0) + 17520);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class type = (Class) CommonConfigBuilder.resolveClass(classId, classKey,
                        1994 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    byte zero = (byte) 0;
                    byte same = (byte) zero;
                    method = type.getMethod(methodName(zero, same, (byte) (same | 0x37)), int.class, int.class);
                    CommonConfigBuilder.methodCache.put(-1293342587, method);
                  }
                  index = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  error = thrown;
                  break failed;
                }
                decoded = (byte) (int) (rawTable[index] ^ 0x8c09094e0b97869L)
                    + (int) (lengthKey ^ 0x8c09094e0b97869L);
              }
              count = (byte) decoded;
            } else {
              count = (short) ((short) (int) (shortTable[positionSeed
                  + (int) (indexKey ^ 0x8c09094e0b97869L)] ^ 0x8c09094e0b97869L)
                  + (int) (lengthKey ^ 0x8c09094e0b97869L));
            }
          }
          if (count > 0) {
            int step = decodeTock + 93;
            decodeTick = step % 128;
            int start;
            int extra;
            if (step % 2 != 0) {
              start = positionSeed / count >> 3 >>> (int) (indexKey * 630662916931680361L);
              if (flag == 0) {
                extra = 0;
              } else {
                extra = 1;
              }
            } else {
              start = positionSeed + count - 2 + (int) (indexKey ^ 0x8c09094e0b97869L);
              if (flag == 0) {
                extra = 0;
              } else {
                extra = 1;
              }
            }
            state.position = start + extra;
            int appendKeyValue = appendKey;
            Object appended;
            try {
              Object[] args = new Object[4];
              args[3] = builder;
              args[2] = appendKeyValue;
              args[1] = appendSeed;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(1823500468);
              if (method == null) {
                Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getFadingEdgeLength()
                    >> 16) + 32, (char) Color.argb(0, 0, 0, 0),
                    2157 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                byte zero = (byte) 0;
                byte same = (byte) zero;
                method = type.getMethod(methodName(zero, same, (byte) (same | 0x33)), Object.class, int.class,
                    int.class, Object.class);
                CommonConfigBuilder.methodCache.put(1823500468, method);
              }
              appended = ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break failed;
            }
            ((StringBuilder) appended).append(state.current);
            state.previous = state.current;
            byte[] table = byteTable;
            if (table != null) {
              int length = table.length;
              byte[] transformed = new byte[length];
              int k = 0;
              while (k < length) {
                transformed[k] = (byte) (int) (table[k] ^ 0x8c09094e0b97869L);
                k++;
                int loopStep = decodeTick + 51;
                decodeTock = loopStep % 128;
                int loopParity = loopStep % 2;
              }
              table = transformed;
            }
            int hasTable = table != null ? 1 : 0;
            state.count = 1;
            while (state.count < count) {
              int loopStep = decodeTock + 47;
              int next = loopStep % 128;
              decodeTick = next;
              if (loopStep % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
              }
              if (hasTable != 0) {
                next += 17;
                decodeTock = next % 128;
                char current;
                if (next % 2 == 0) {
                  byte[] rawTable = byteTable;
                  int position = state.position;
                  state.position = position >>> 1;
                  byte value = (byte) (int) (rawTable[position] - 630662916931680361L);
                  current = (char) (state.previous << ((byte) (value + addKey) ^ xorKey));
                } else {
                  byte value = (byte) (int) (byteTable[state.position--]
                      ^ 0x8c09094e0b97869L);
                  current = (char) (state.previous + ((byte) (value + addKey) ^ xorKey));
                }
                state.current = current;
              } else {
                short value = (short) (int) (shortTable[state.position--] ^ 0x8c09094e0b97869L);
                state.current = (char) (state.previous
                    + ((short) (value + addKey) ^ xorKey));
              }
              builder.append(state.current);
              state.previous = state.current;
              state.count++;
            }
          }
          out[0] = builder.toString();
          return;
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(error);
      }

      private static String methodName(int start, byte count, byte base) {
        int index = count * 4 + 4;
        byte[] table = nameBytes;
        int last = start * 2;
        int current = 122 - base;
        byte[] result = new byte[last + 1];
        int pos;
        if (table == null) {
          current = last + -index;
          index++;
          pos = 0;
        } else {
          pos = 0;
        }
        while (true) {
          result[pos] = (byte) current;
          int next = pos + 1;
          if (pos == last) {
            return new String(result, 0);
          }
          current += -table[index];
          index++;
          pos = next;
        }
      }

      static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 237;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      private static byte[] nameBytes = null;
      private static int nameSeed = 0;
      private static int decodeTick;
      private static int decodeTock;
      private static int callTick;
      private static int callTock;
      private static int[] keySchedule;

      static {
        initNameBytes();
        decodeTick = 0;
        decodeTock = 1;
        callTick = 0;
        callTock = 1;
        keySchedule = new int[]{};
      }

      // Decodes the obfuscated delete statement text with a 16-round block cipher.
      private static void decodeDeleteQuery(int[] data, int length, Object[] out) {
        BlockCipherState state = new BlockCipherState();
        char[] block = new char[4];
        char[] result = new char[data.length * 2];
        int[] keys = keySchedule;
        Throwable error;
        failed: {
          if (keys != null) {
            int step = decodeTick + 107;
            decodeTock = step % 128;
            int parity = step % 2;
            int keyCount = keys.length;
            int[] transformed = new int[keyCount];
            for (int k = 0; k < keyCount; k++) {
              int key = keys[k];
              int intValue;
              try {
                Object[] args = {key};
                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                if (method == null) {
                  Class type = (Class) CommonConfigBuilder.resolveClass(51 - Color.alpha(0),
                      (char) TextUtils.getTrimmedLength(""),
                      745 - TextUtils.lastIndexOf("", '0', 0));
                  byte zero = (byte) 0;
                  byte same = (byte) zero;
                  method = type.getMethod(methodName(zero, same, (byte) (same - 1)), int.class);
                  CommonConfigBuilder.methodCache.put(-676345893, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break failed;
              }
              transformed[k] = intValue;
            }
            keys = transformed;
          }
          int keyCount = keys.length;
          int[] roundKeys = new int[keyCount];
          int[] sourceKeys = keySchedule;
          if (sourceKeys != null) {
            int step = decodeTick + 121;
            decodeTock = step % 128;
            int sourceCount;
            int[] transformed;
            if (step % 2 == 0) {
              sourceCount = sourceKeys.length;
              transformed = new int[sourceCount];
            } else {
              sourceCount = sourceKeys.length;
              transformed = new int[sourceCount];
            }
            for (int k = 0; k < sourceCount; k++) {
              int key = sourceKeys[k];
              int intValue;
              try {
                Object[] args = {key};
                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                if (method == null) {
                  int classId = 51 - Color.red(0);
                  long uptimeMillis = SystemClock.uptimeMillis();
                  Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                      (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                      746 - KeyEvent.getDeadChar(0, 0));
                  byte zero = (byte) 0;
                  byte same = (byte) zero;
                  method = type.getMethod(methodName(zero, same, (byte) (same - 1)), int.class);
                  CommonConfigBuilder.methodCache.put(-676345893, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break failed;
              }
              transformed[k] = intValue;
            }
            sourceKeys = transformed;
          }
          System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
          state.index = 0;
          int step = decodeTick + 99;
          decodeTock = step % 128;
          int parity = step % 2;
          blocks: while (true) {
            if (state.index < data.length) {
              block[0] = (char) (data[state.index] >> 16);
              block[1] = (char) data[state.index];
              block[2] = (char) (data[state.index + 1] >> 16);
              block[3] = (char) data[state.index + 1];
              state.left = (block[0] << 16) + block[1];
              state.right = (block[2] << 16) + block[3];
              BlockCipherState.reorderKeys(roundKeys);
              for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                int mixed = BlockCipherState.roundFunction(state.left);
                int intValue;
                try {
                  Object[] args = new Object[4];
                  args[3] = state;
                  args[2] = state;
                  args[1] = mixed;
                  args[0] = state;
                  Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                  if (method == null) {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class type = (Class) CommonConfigBuilder.resolveClass((elapsedRealtimeNanos < 0L
                        ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 50,
                        (char) (-1 - TextUtils.lastIndexOf("", '0')), Color.green(0) + 746);
                    byte zero = (byte) 0;
                    byte three = (byte) (zero + 3);
                    method = type.getMethod(methodName(zero, three, (byte) (three - 4)), Object.class, int.class,
                        Object.class, Object.class);
                    CommonConfigBuilder.methodCache.put(-1309309778, method);
                  }
                  intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  error = thrown;
                  break blocks;
                }
                state.left = state.right;
                state.right = intValue;
              }
              int swap = state.left;
              state.left = state.right;
              state.right = swap;
              state.right ^= roundKeys[16];
              state.left ^= roundKeys[17];
              int leftValue = state.left;
              int rightValue = state.right;
              block[0] = (char) (state.left >>> 16);
              block[1] = (char) state.left;
              block[2] = (char) (state.right >>> 16);
              block[3] = (char) state.right;
              BlockCipherState.reorderKeys(roundKeys);
              result[state.index * 2] = block[0];
              result[state.index * 2 + 1] = block[1];
              result[state.index * 2 + 2] = block[2];
              result[state.index * 2 + 3] = block[3];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                if (method == null) {
                  int classId = 49 - (byte) KeyEvent.getModifierMetaStateMask();
                  float maxVolume = AudioTrack.getMaxVolume();
                  Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                      (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                      KeyEvent.normalizeMetaState(0) + 3217);
                  byte zero = (byte) 0;
                  byte two = (byte) (zero + 2);
                  method = type.getMethod(methodName(zero, two, (byte) (two - 3)), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(-1770567972, method);
                }
                ((Method) method).invoke(null, args);
                continue;
              } catch (Throwable thrown) {
                error = thrown;
                break;
              }
            }
            out[0] = new String(result, 0, length);
            return;
          }
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(error);
      }

      @Override
      public String createQuery() {
        int step = callTock + 103;
        callTick = step % 128;
        int parity = step % 2;
        ViewConfiguration.getDoubleTapTimeout();
        int[] data = {};
        int length = TextUtils.indexOf("", '0', 0, 0) + 20;
        Object[] out = new Object[1];
        decodeDeleteQuery(data, length, out);
        String query = ((String) out[0]).intern();
        int endStep = callTick + 45;
        callTock = endStep % 128;
        int endParity = endStep % 2;
        return query;
      }

      private static String methodName(int start, short base, byte offset) {
        int index = offset + 4;
        int end = start * 3 + 1;
        byte[] table = nameBytes;
        int current = 68 - base;
        byte[] result = new byte[end];
        int pos;
        if (table == null) {
          pos = 0;
          current = end + index;
        } else {
          pos = 0;
        }
        while (true) {
          int next = pos + 1;
          result[pos] = (byte) current;
          if (next == end) {
            return new String(result, 0);
          }
          index++;
          byte delta = table[index];
          pos = next;
          current = delta + current;
        }
      }

      static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 168;
      }
    };
  }

  // Decodes an obfuscated select statement with a keyed stream cipher.
  private static void decodeSelectQuery(String tableData, int shift, char mask, String keyData, String cipherData,
      Object[] out) {
    try {
      Object cipherChars;
      if (cipherData != null) {
        int step = decodeTick + 115;
        decodeTock = step % 128;
        if (step % 2 == 0) {
          cipherData.toCharArray();
          throw null;
        }
        cipherChars = cipherData.toCharArray();
      } else {
        cipherChars = cipherData;
      }
      char[] cipher = (char[]) cipherChars;
      char[] key = keyData != null ? keyData.toCharArray() : null;
      Object tableChars;
      if (tableData != null) {
        int step = decodeTick + 99;
        decodeTock = step % 128;
        int parity = step % 2;
        tableChars = tableData.toCharArray();
      } else {
        tableChars = tableData;
      }
      char[] table = (char[]) tableChars;
      StreamCipherState state = new StreamCipherState();
      int keyLength = key.length;
      char[] keyCopy = new char[keyLength];
      int tableLength = table.length;
      char[] tableCopy = new char[tableLength];
      System.arraycopy(key, 0, keyCopy, 0, keyLength);
      System.arraycopy(table, 0, tableCopy, 0, tableLength);
      keyCopy[0] ^= mask;
      tableCopy[2] += (char) shift;
      int length = cipher.length;
      char[] result = new char[length];
      state.index = 0;
      while (state.index < length) {
        Throwable error;
        failed: {
          int first;
          int second;
          try {
            Object[] args = {state};
            Object method = CommonConfigBuilder.methodCache.get(-741942535);
            if (method == null) {
              float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              Class type = (Class) CommonConfigBuilder.resolveClass(45
                  - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                  (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 4878),
                  3304 - TextUtils.indexOf("", ""));
              byte zero = (byte) 0;
              byte same = (byte) zero;
              method = type.getMethod(methodName(zero, same, (byte) (same + 1)), Object.class);
              CommonConfigBuilder.methodCache.put(-741942535, method);
            }
            first = (Integer) ((Method) method).invoke(null, args);
            Object[] secondArgs = {state};
            Object secondMethod = CommonConfigBuilder.methodCache.get(-926250207);
            if (secondMethod == null) {
              Class type = (Class) CommonConfigBuilder.resolveClass(-16777137 - Color.rgb(0, 0, 0),
                  (char) (Color.argb(0, 0, 0, 0) + 12796), KeyEvent.keyCodeFromString("") + 876);
              byte zero = (byte) 0;
              byte same = (byte) zero;
              secondMethod = type.getMethod(methodName(zero, same, (byte) same), Object.class);
              CommonConfigBuilder.methodCache.put(-926250207, secondMethod);
            }
            second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
          } catch (Throwable thrown) {
            error = thrown;
            break failed;
          }
          int scaledKey = keyCopy[state.index % 4] * 32718;
          char tableChar = tableCopy[first];
          try {
            Object[] args = new Object[3];
            args[2] = (int) tableChar;
            args[1] = scaledKey;
            args[0] = state;
            Object method = CommonConfigBuilder.methodCache.get(-1287371856);
            if (method == null) {
              method = ((Class) CommonConfigBuilder.resolveClass(77
                  - ExpandableListView.getPackedPositionGroup(0L), (char) View.MeasureSpec.getSize(0),
                  3799 - View.combineMeasuredStates(0, 0)))
                  .getMethod("", Object.class, int.class, int.class);
              CommonConfigBuilder.methodCache.put(-1287371856, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break failed;
          }
          int secondScaledKey = keyCopy[second] * 32718;
          char secondTableChar = tableCopy[first];
          char charValue;
          try {
            Object[] args = new Object[2];
            args[1] = (int) secondTableChar;
            args[0] = secondScaledKey;
            Object method = CommonConfigBuilder.methodCache.get(-1881309358);
            if (method == null) {
              int classId = 37 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
              char classKey = (char) KeyEvent.keyCodeFromString("");
              float complexToFloat = TypedValue.complexToFloat(0);
              Class type = (Class) CommonConfigBuilder.resolveClass(classId, classKey,
                  (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 3468);
              byte zero = (byte) 0;
              byte same = (byte) zero;
              method = type.getMethod(methodName(zero, same, (byte) (same + 5)), int.class, int.class);
              CommonConfigBuilder.methodCache.put(-1881309358, method);
            }
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break failed;
          }
          tableCopy[second] = charValue;
          keyCopy[second] = state.output;
          int position = state.index;
          char cipherChar = cipher[state.index];
          result[position] = (char) (int) (keyCopy[second] ^ cipherChar ^ (streamKey ^ 0xa7e7a9e6dee6e449L)
              ^ (int) (streamMask ^ 0xa7e7a9e6dee6e449L)
              ^ (char) (int) (streamChar ^ 0xa7e7a9e6dee6e449L));
          state.index++;
          continue;
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      }
      out[0] = new String(result);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final Single<Long> insertIdScan(final IdScanEntity idScanEntity) {
    Single<Long> single = Single.fromCallable(new Callable<Long>() {
      private static int callTick;
      private static int callTock = 1;

      /**
       * Computes a result, or throws an exception if unable to do so.
       *
       * @return computed result
       * @throws Exception if unable to compute a result
       */
      @Override
      public Long call() throws Exception {
        int step = callTick + 5;
        callTock = step % 128;
        Long _result;
        if (step % 2 == 0) {
          _result = insertEntity();
          int crash = 30 / 0;
        } else {
          _result = insertEntity();
        }
        return _result;
      }

      private Long insertEntity() throws Exception {
        int step = callTick + 81;
        callTock = step % 128;
        int parity = step % 2;
        database.beginTransaction();
        Long _result;
        try {
          long _id = insertAdapter.insertAndReturnId(idScanEntity);
          database.setTransactionSuccessful();
          _result = _id;
        } finally {
          database.endTransaction();
        }
        int endStep = callTick + 19;
        callTock = endStep % 128;
        int endParity = endStep % 2;
        return _result;
      }
    });
    int step = callTock + 119;
    callTick = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return single;
  }

  @Override
  public final Completable deleteAll() {
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int callTick;
      private static int callTock = 1;

      @Override
      public Void call() throws Exception {
        int step = callTock + 125;
        callTick = step % 128;
        int parity = step % 2;
        Void result = clearTable();
        int endStep = callTick + 89;
        callTock = endStep % 128;
        if (endStep % 2 == 0) {
          throw null;
        }
        return result;
      }

      private Void clearTable() throws Exception {
        int step = callTick + 9;
        callTock = step % 128;
        int parity = step % 2;
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
        int endStep = callTock + 47;
        callTick = endStep % 128;
        if (endStep % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
        }
        return null;
      }
    });
    int step = callTock + 45;
    callTick = step % 128;
    int parity = step % 2;
    return completable;
  }

  @Override
  public final Maybe<IdScanEntity> getIdScanById(long id) {
    TypedValue.complexToFloat(0);
    TextUtils.getOffsetAfter("", 0);
    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    int shift = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
    char mask = (char) View.getDefaultSize(0, 0);
    Object[] sqlOut = new Object[1];
    decodeSelectQuery("", shift, mask, "",
        "",
        sqlOut);
    final String _sql = ((String) sqlOut[0]).intern();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    Maybe<IdScanEntity> maybe = Maybe.fromCallable(new Callable<IdScanEntity>() {
      private static byte[] nameBytes = null;
      private static int nameSeed = 0;
      private static int decodeTick;
      private static int decodeTock;
      private static int callTick;
      private static int callTock;
      private static long columnKey;

      static {
        initNameBytes();
        decodeTick = 0;
        decodeTock = 1;
        callTick = 0;
        callTock = 1;
        columnKey = 7126827910726647506L;
      }

      // Decodes an obfuscated column name through reflectively resolved helpers.
      private static void decodeColumnName(String data, int seed, Object[] out) {
        Object chars = data;
        int tock = decodeTock;
        int step = tock + 51;
        decodeTick = step % 128;
        int parity = step % 2;
        if (data != null) {
          tock += 41;
          decodeTick = tock % 128;
          int nextParity = tock % 2;
          chars = data.toCharArray();
        }
        char[] source = (char[]) chars;
        KeyedCharState state = new KeyedCharState();
        char[] decoded = KeyedCharState.expand(columnKey ^ 0x8e22084c0e7873e5L, source, seed);
        state.index = 4;
        int loopStart = decodeTock + 101;
        decodeTick = loopStart % 128;
        int loopParity = loopStart % 2;
        while (state.index < decoded.length) {
          state.offset = state.index - 4;
          int position = state.index;
          long mixed = decoded[state.index] ^ decoded[state.index % 4];
          long offset = state.offset;
          long key = columnKey;
          Throwable error;
          failed: {
            char charValue;
            try {
              Object[] args = new Object[3];
              args[2] = key;
              args[1] = offset;
              args[0] = mixed;
              Object method = CommonConfigBuilder.methodCache.get(-1815179041);
              if (method == null) {
                method = ((Class) CommonConfigBuilder.resolveClass(79
                    - (ViewConfiguration.getTouchSlop() >> 8),
                    (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 48234),
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 445))
                    .getMethod("", long.class, long.class, long.class);
                CommonConfigBuilder.methodCache.put(-1815179041, method);
              }
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break failed;
            }
            decoded[position] = charValue;
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-510646515);
              if (method == null) {
                int classId = 86 - MotionEvent.axisFromString("");
                char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                float maxVolume = AudioTrack.getMaxVolume();
                Class type = (Class) CommonConfigBuilder.resolveClass(classId, classKey,
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 954);
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                method = type.getMethod(methodName(zero, minusOne, (byte) (minusOne + 1)), Object.class,
                    Object.class);
                CommonConfigBuilder.methodCache.put(-510646515, method);
              }
              ((Method) method).invoke(null, args);
              continue;
            } catch (Throwable thrown) {
              error = thrown;
            }
          }
          Throwable cause = error.getCause();
          if (cause != null) {
            throw rethrow(cause);
          }
          throw rethrow(error);
        }
        out[0] = new String(decoded, 4, decoded.length - 4);
      }

      @Override
      public IdScanEntity call() throws Exception {
        int step = callTick + 61;
        callTock = step % 128;
        IdScanEntity _result;
        if (step % 2 == 0) {
          _result = queryEntity();
          int crash = 59 / 0;
        } else {
          _result = queryEntity();
        }
        return _result;
      }

      private IdScanEntity queryEntity() throws Exception {
        IdScanEntity _result = null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          int idSeed = (ViewConfiguration.getTapTimeout() >> 16) + 1;
          Object[] idName = new Object[1];
          decodeColumnName("", idSeed, idName);
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) idName[0]).intern());
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          int frontPathSeed = 1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
          Object[] frontPathName = new Object[1];
          decodeColumnName("",
              frontPathSeed, frontPathName);
          final int _cursorIndexOfFrontPath = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) frontPathName[0]).intern());
          int backPathSeed = TextUtils.getOffsetAfter("", 0) + 1;
          Object[] backPathName = new Object[1];
          decodeColumnName("",
              backPathSeed, backPathName);
          final int _cursorIndexOfBackPath = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) backPathName[0]).intern());
          int signatureSeed = -(byte) KeyEvent.getModifierMetaStateMask();
          Object[] signatureName = new Object[1];
          decodeColumnName("", signatureSeed, signatureName);
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) signatureName[0]).intern());
          int verifiedSeed = 1 - TextUtils.getCapsMode("", 0, 0);
          Object[] verifiedName = new Object[1];
          decodeColumnName("",
              verifiedSeed, verifiedName);
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) verifiedName[0]).intern());
          int extraSeed = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
          Object[] extraName = new Object[1];
          decodeColumnName("", extraSeed, extraName);
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) extraName[0]).intern());
          int captureTypeSeed = 1 - TextUtils.indexOf("", "", 0, 0);
          Object[] captureTypeName = new Object[1];
          decodeColumnName("",
              captureTypeSeed, captureTypeName);
          final int _cursorIndexOfCaptureType = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) captureTypeName[0]).intern());
          double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          int isFlaggedSeed = 1 - (convertQuartSecToDecDegrees1 > 0.0 ? 1
              : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1);
          Object[] isFlaggedName = new Object[1];
          decodeColumnName("",
              isFlaggedSeed, isFlaggedName);
          final int _cursorIndexOfIsFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) isFlaggedName[0]).intern());
          int syncedSeed = (ViewConfiguration.getTapTimeout() >> 16) + 1;
          Object[] syncedName = new Object[1];
          decodeColumnName("", syncedSeed,
              syncedName);
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) syncedName[0]).intern());
          if (_cursor.moveToFirst()) {
            int step = callTock + 111;
            callTick = step % 128;
            int parity = step % 2;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpFrontPath;
            if (_cursor.isNull(_cursorIndexOfFrontPath)) {
              _tmpFrontPath = null;
            } else {
              _tmpFrontPath = _cursor.getString(_cursorIndexOfFrontPath);
            }
            final String _tmpBackPath;
            if (_cursor.isNull(_cursorIndexOfBackPath)) {
              _tmpBackPath = null;
            } else {
              _tmpBackPath = _cursor.getString(_cursorIndexOfBackPath);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final boolean _tmpVerified;
            if (_cursor.getInt(_cursorIndexOfVerified) == 0) {
              _tmpVerified = false;
            } else {
              int verifiedStep = callTick + 119;
              callTock = verifiedStep % 128;
              int verifiedParity = verifiedStep % 2;
              _tmpVerified = true;
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final CaptureType _tmpCaptureType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCaptureType);
            _tmpCaptureType = captureTypeConverter.fromOrdinal(_tmp_1);
            final boolean _tmpIsFlagged;
            if (_cursor.getInt(_cursorIndexOfIsFlagged) == 0) {
              _tmpIsFlagged = false;
            } else {
              int flaggedStep = callTick + 79;
              int next = flaggedStep % 128;
              callTock = next;
              _tmpIsFlagged = flaggedStep % 2 != 0;
              next += 39;
              callTick = next % 128;
              int nextParity = next % 2;
            }
            final boolean _tmpSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_3 != 0;
            _result = new IdScanEntity(_tmpId, _tmpFrontPath, _tmpBackPath, _tmpSignature, _tmpVerified, _tmpExtra, _tmpCaptureType, _tmpIsFlagged, _tmpSynced);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        int step = callTock + 11;
        callTick = step % 128;
        if (step % 2 != 0) {
          _statement.release();
          throw null;
        }
        _statement.release();
      }

      private static String methodName(byte start, byte offset, int base) {
        int current = base * 2 + 116;
        byte[] table = nameBytes;
        int last = start * 3;
        int index = offset + 4;
        byte[] result = new byte[last + 1];
        int pos;
        if (table == null) {
          pos = 0;
          current = last + -current;
        } else {
          pos = 0;
        }
        while (true) {
          result[pos] = (byte) current;
          index++;
          int next = pos + 1;
          if (pos == last) {
            return new String(result, 0);
          }
          byte delta = table[index];
          pos = next;
          current += -delta;
        }
      }

      static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 13;
      }
    });
    int step = callTick + 93;
    callTock = step % 128;
    int parity = step % 2;
    return maybe;
  }

  @Override
  public final Single<List<IdScanEntity>> getFilesForDeletion() {
    AndroidCharacter.getMirror('0');
    KeyEvent.getDeadChar(0, 0);
    int shift = -1893039239 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
    char mask = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
    Object[] sqlOut = new Object[1];
    decodeSelectQuery("", shift, mask, "",
        "",
        sqlOut);
    final String _sql = ((String) sqlOut[0]).intern();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Single<List<IdScanEntity>> single = RxRoom.createSingle(new Callable<List<IdScanEntity>>() {
      private static byte[] nameBytes = null;
      private static int nameSeed = 0;
      private static int decodeTick;
      private static int decodeTock;
      private static int callTick;
      private static int callTock;
      private static int[] keySchedule;
      private static int shiftKey;

      static {
        initNameBytes();
        decodeTick = 0;
        decodeTock = 1;
        callTick = 0;
        callTock = 1;
        keySchedule = new int[]{};
        shiftKey = -778713629;
      }

      // Decodes an obfuscated column name with a 16-round block cipher.
      private static void decodeBlockColumn(int[] data, int length, Object[] out) {
        BlockCipherState state = new BlockCipherState();
        char[] block = new char[4];
        char[] result = new char[data.length * 2];
        int[] keys = keySchedule;
        Throwable error;
        failed: {
          if (keys != null) {
            int keyCount = keys.length;
            int[] transformed = new int[keyCount];
            for (int k = 0; k < keyCount; k++) {
              int key = keys[k];
              int intValue;
              try {
                Object[] args = {key};
                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                if (method == null) {
                  Class type = (Class) CommonConfigBuilder.resolveClass(ExpandableListView.getPackedPositionGroup(0L)
                      + 51, (char) Color.red(0), 745 - TextUtils.lastIndexOf("", '0', 0));
                  byte zero = (byte) 0;
                  method = type.getMethod(methodName((byte) 33, zero, (byte) zero), int.class);
                  CommonConfigBuilder.methodCache.put(-676345893, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break failed;
              }
              transformed[k] = intValue;
            }
            int step = decodeTick + 65;
            decodeTock = step % 128;
            int parity = step % 2;
            keys = transformed;
          }
          int keyCount = keys.length;
          int[] roundKeys = new int[keyCount];
          int[] sourceKeys = keySchedule;
          if (sourceKeys != null) {
            int sourceCount = sourceKeys.length;
            int[] transformed = new int[sourceCount];
            for (int k = 0; k < sourceCount; k++) {
              int step = decodeTock + 93;
              decodeTick = step % 128;
              int parity = step % 2;
              int key = sourceKeys[k];
              int intValue;
              try {
                Object[] args = {key};
                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                if (method == null) {
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  Class type = (Class) CommonConfigBuilder.resolveClass((elapsedRealtime < 0L ? -1
                      : elapsedRealtime == 0L ? 0 : 1) + 50,
                      (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                      746 - (android.os.Process.myPid() >> 22));
                  byte zero = (byte) 0;
                  method = type.getMethod(methodName((byte) 33, zero, (byte) zero), int.class);
                  CommonConfigBuilder.methodCache.put(-676345893, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break failed;
              }
              transformed[k] = intValue;
            }
            sourceKeys = transformed;
          }
          System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
          state.index = 0;
          blocks: while (true) {
            if (state.index < data.length) {
              block[0] = (char) (data[state.index] >> 16);
              block[1] = (char) data[state.index];
              block[2] = (char) (data[state.index + 1] >> 16);
              block[3] = (char) data[state.index + 1];
              state.left = (block[0] << 16) + block[1];
              state.right = (block[2] << 16) + block[3];
              BlockCipherState.reorderKeys(roundKeys);
              int step = decodeTock + 57;
              decodeTick = step % 128;
              int parity = step % 2;
              for (int round = 0; round < 16; round++) {
                state.left ^= roundKeys[round];
                int mixed = BlockCipherState.roundFunction(state.left);
                int intValue;
                try {
                  Object[] args = new Object[4];
                  args[3] = state;
                  args[2] = state;
                  args[1] = mixed;
                  args[0] = state;
                  Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                  if (method == null) {
                    Class type = (Class) CommonConfigBuilder.resolveClass(51
                        - (ViewConfiguration.getTouchSlop() >> 8),
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        746 - (ViewConfiguration.getPressedStateDuration() >> 16));
                    byte zero = (byte) 0;
                    method = type.getMethod(methodName((byte) 36, zero, (byte) zero), Object.class, int.class,
                        Object.class, Object.class);
                    CommonConfigBuilder.methodCache.put(-1309309778, method);
                  }
                  intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  error = thrown;
                  break blocks;
                }
                state.left = state.right;
                state.right = intValue;
              }
              int swap = state.left;
              state.left = state.right;
              state.right = swap;
              state.right ^= roundKeys[16];
              state.left ^= roundKeys[17];
              int leftValue = state.left;
              int rightValue = state.right;
              block[0] = (char) (state.left >>> 16);
              block[1] = (char) state.left;
              block[2] = (char) (state.right >>> 16);
              block[3] = (char) state.right;
              BlockCipherState.reorderKeys(roundKeys);
              result[state.index * 2] = block[0];
              result[state.index * 2 + 1] = block[1];
              result[state.index * 2 + 2] = block[2];
              result[state.index * 2 + 3] = block[3];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                if (method == null) {
                  Class type = (Class) CommonConfigBuilder.resolveClass((android.os.Process.myPid() >> 22)
                      + 50, (char) (-1 - MotionEvent.axisFromString("")),
                      3217 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                  byte zero = (byte) 0;
                  method = type.getMethod(methodName((byte) 35, zero, (byte) zero), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(-1770567972, method);
                }
                ((Method) method).invoke(null, args);
                continue;
              } catch (Throwable thrown) {
                error = thrown;
                break;
              }
            }
            out[0] = new String(result, 0, length);
            return;
          }
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(error);
      }

      // Decodes an obfuscated column name by shifting, rotating and optionally reversing its characters.
      private static void decodeShiftedColumn(int base, int rotation, boolean reverse, int length, String data,
          Object[] out) {
        char[] source = data != null ? data.toCharArray() : null;
        CharShiftState state = new CharShiftState();
        char[] chars = new char[length];
        state.index = 0;
        Throwable error;
        chars: while (true) {
          if (state.index >= length) {
            if (rotation > 0) {
              state.rotation = rotation;
              char[] copy = new char[length];
              System.arraycopy(chars, 0, copy, 0, length);
              System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation);
              System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation);
            }
            if (reverse) {
              int step = decodeTock + 43;
              decodeTick = step % 128;
              int parity = step % 2;
              char[] reversed = new char[length];
              state.index = 0;
              while (state.index < length) {
                int loopStep = decodeTick + 101;
                decodeTock = loopStep % 128;
                if (loopStep % 2 == 0) {
                  reversed[state.index] = chars[state.index * length % 0];
                  try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                    if (method == null) {
                      Class type = (Class) CommonConfigBuilder.resolveClass(48 - Color.red(0),
                          (char) (ViewConfiguration.getTouchSlop() >> 8),
                          2531 - MotionEvent.axisFromString(""));
                      byte zero = (byte) 0;
                      byte same = (byte) zero;
                      method = type.getMethod(methodName(zero, same, (byte) same), Object.class, Object.class);
                      CommonConfigBuilder.methodCache.put(182075930, method);
                    }
                    ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                    error = thrown;
                    break chars;
                  }
                } else {
                  reversed[state.index] = chars[length - state.index - 1];
                  try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                    if (method == null) {
                      Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                          >> 16) + 48, (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                          2532 - Color.argb(0, 0, 0, 0));
                      byte zero = (byte) 0;
                      byte same = (byte) zero;
                      method = type.getMethod(methodName(zero, same, (byte) same), Object.class, Object.class);
                      CommonConfigBuilder.methodCache.put(182075930, method);
                    }
                    ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                    error = thrown;
                    break chars;
                  }
                }
              }
              chars = reversed;
            }
            out[0] = new String(chars);
            return;
          }
          state.current = source[state.index];
          chars[state.index] = (char) (base + state.current);
          int position = state.index;
          char value = chars[position];
          int key = shiftKey;
          char charValue;
          try {
            Object[] args = new Object[2];
            args[1] = key;
            args[0] = (int) value;
            Object method = CommonConfigBuilder.methodCache.get(597457832);
            if (method == null) {
              float scrollFriction = ViewConfiguration.getScrollFriction();
              Class type = (Class) CommonConfigBuilder.resolveClass((scrollFriction > 0.0F ? 1
                  : scrollFriction == 0.0F ? 0 : -1) + 44,
                  (char) ((android.os.Process.myTid() >> 22) + 9460), Color.alpha(0) + 2397);
              byte three = (byte) 3;
              byte zero = (byte) (three - 3);
              method = type.getMethod(methodName(three, zero, (byte) zero), int.class, int.class);
              CommonConfigBuilder.methodCache.put(597457832, method);
            }
            charValue = (Character) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            error = thrown;
            break;
          }
          chars[position] = charValue;
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Object method = CommonConfigBuilder.methodCache.get(182075930);
            if (method == null) {
              float minVolume = AudioTrack.getMinVolume();
              Class type = (Class) CommonConfigBuilder.resolveClass(48
                  - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                  (char) TextUtils.getTrimmedLength(""), TextUtils.getCapsMode("", 0, 0) + 2532);
              byte zero = (byte) 0;
              byte same = (byte) zero;
              method = type.getMethod(methodName(zero, same, (byte) same), Object.class, Object.class);
              CommonConfigBuilder.methodCache.put(182075930, method);
            }
            ((Method) method).invoke(null, args);
            continue;
          } catch (Throwable thrown) {
            error = thrown;
          }
          break;
        }
        Throwable cause = error.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(error);
      }

      @Override
      public List<IdScanEntity> call() throws Exception {
        int step = callTock + 5;
        callTick = step % 128;
        List<IdScanEntity> _result;
        if (step % 2 != 0) {
          _result = queryEntities();
          int crash = 70 / 0;
        } else {
          _result = queryEntities();
        }
        return _result;
      }

      private List<IdScanEntity> queryEntities() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          int[] idData = {-153198992, 306319826};
          int idLength = (android.os.Process.myPid() >> 22) + 2;
          Object[] idName = new Object[1];
          decodeBlockColumn(idData, idLength, idName);
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) idName[0]).intern());
          int[] frontPathData = {};
          int frontPathLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19;
          Object[] frontPathName = new Object[1];
          decodeBlockColumn(frontPathData, frontPathLength, frontPathName);
          final int _cursorIndexOfFrontPath = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) frontPathName[0]).intern());
          int[] backPathData = {};
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          int backPathLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 17;
          Object[] backPathName = new Object[1];
          decodeBlockColumn(backPathData, backPathLength, backPathName);
          final int _cursorIndexOfBackPath = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) backPathName[0]).intern());
          long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
          int signatureBase = (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) + 293;
          float scrollFriction = ViewConfiguration.getScrollFriction();
          int signatureRotation = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
          int signatureLength = 7 - View.resolveSizeAndState(0, 0, 0);
          Object[] signatureName = new Object[1];
          decodeShiftedColumn(signatureBase, signatureRotation, true, signatureLength, "", signatureName);
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) signatureName[0]).intern());
          double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          int verifiedBase = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
              + 291;
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          int verifiedRotation = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 2;
          int verifiedLength = 12 - Color.argb(0, 0, 0, 0);
          Object[] verifiedName = new Object[1];
          decodeShiftedColumn(verifiedBase, verifiedRotation, true, verifiedLength, "",
              verifiedName);
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) verifiedName[0]).intern());
          int[] extraData = {};
          int extraLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 9;
          Object[] extraName = new Object[1];
          decodeBlockColumn(extraData, extraLength, extraName);
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) extraName[0]).intern());
          int[] captureTypeData = {};
          int captureTypeLength = 12 - Color.alpha(0);
          Object[] captureTypeName = new Object[1];
          decodeBlockColumn(captureTypeData, captureTypeLength, captureTypeName);
          final int _cursorIndexOfCaptureType = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) captureTypeName[0]).intern());
          int[] isFlaggedData = {};
          int isFlaggedLength = KeyEvent.normalizeMetaState(0) + 12;
          Object[] isFlaggedName = new Object[1];
          decodeBlockColumn(isFlaggedData, isFlaggedLength, isFlaggedName);
          final int _cursorIndexOfIsFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) isFlaggedName[0]).intern());
          int[] syncedData = {};
          int syncedLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 9;
          Object[] syncedName = new Object[1];
          decodeBlockColumn(syncedData, syncedLength, syncedName);
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, ((String) syncedName[0]).intern());
          final List<IdScanEntity> _result = new ArrayList<IdScanEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            int step = callTock + 17;
            callTick = step % 128;
            int parity = step % 2;
            if (parity != 0) {
              _cursor.getLong(_cursorIndexOfId);
              _cursor.isNull(_cursorIndexOfFrontPath);
              ((Object) null).hashCode();
              throw null;
            }
            final IdScanEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpFrontPath;
            if (_cursor.isNull(_cursorIndexOfFrontPath)) {
              _tmpFrontPath = null;
            } else {
              _tmpFrontPath = _cursor.getString(_cursorIndexOfFrontPath);
            }
            final String _tmpBackPath;
            if (_cursor.isNull(_cursorIndexOfBackPath)) {
              _tmpBackPath = null;
            } else {
              _tmpBackPath = _cursor.getString(_cursorIndexOfBackPath);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              int nullStep = callTock + 123;
              callTick = nullStep % 128;
              int nullParity = nullStep % 2;
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              int nullStep = callTock + 97;
              int next = callTick = nullStep % 128;
              int nullParity = nullStep % 2;
              int nextStep = next + 31;
              callTock = nextStep % 128;
              int nextParity = nextStep % 2;
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final CaptureType _tmpCaptureType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCaptureType);
            _tmpCaptureType = captureTypeConverter.fromOrdinal(_tmp_1);
            final boolean _tmpIsFlagged;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFlagged);
            _tmpIsFlagged = _tmp_2 != 0;
            final boolean _tmpSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_3 != 0;
            _item = new IdScanEntity(_tmpId, _tmpFrontPath, _tmpBackPath, _tmpSignature, _tmpVerified, _tmpExtra, _tmpCaptureType, _tmpIsFlagged, _tmpSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        int step = callTock + 37;
        callTick = step % 128;
        if (step % 2 != 0) {
          _statement.release();
          throw null;
        }
        _statement.release();
      }

      private static String methodName(short base, byte count, int start) {
        byte[] table = nameBytes;
        int current = 101 - base;
        int index = start * 4 + 4;
        int scaled = count * 3;
        byte[] result = new byte[1 - scaled];
        int end = 0 - scaled;
        int pos = -1;
        if (table == null) {
          current = -current + end;
          pos = -1;
          index++;
        }
        while (true) {
          pos++;
          result[pos] = (byte) current;
          if (pos == end) {
            return new String(result, 0);
          }
          current = -table[index] + current;
          index++;
        }
      }

      static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 232;
      }
    });
    int step = callTick + 103;
    callTock = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return single;
  }

  public static List<Class<?>> emptyClassList() {
    int step = callTock + 89;
    callTick = step % 128;
    int parity = step % 2;
    List<Class<?>> list = Collections.emptyList();
    int endStep = callTock + 119;
    callTick = endStep % 128;
    int endParity = endStep % 2;
    return list;
  }

  @Override
  public final Completable update(IdScanEntity idScanEntity) {
    return (Completable) createUpdate(new Object[]{this, idScanEntity}, -2074194262, 2074194262,
        System.identityHashCode(this));
  }

  private static String methodName(int start, int offset, short base) {
    int index = 4 - offset * 2;
    byte[] table = nameBytes;
    int current = base + 112;
    int scaled = start * 2;
    byte[] result = new byte[1 - scaled];
    int end = 0 - scaled;
    int pos;
    if (table == null) {
      index++;
      pos = 0;
      current = -end + current;
    } else {
      pos = 0;
    }
    while (true) {
      result[pos] = (byte) current;
      if (pos == end) {
        return new String(result, 0);
      }
      byte delta = table[index];
      pos++;
      index++;
      current = -delta + current;
    }
  }

  static void initNameBytes() {
    nameBytes = new byte[]{};
    nameSeed = 159;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
