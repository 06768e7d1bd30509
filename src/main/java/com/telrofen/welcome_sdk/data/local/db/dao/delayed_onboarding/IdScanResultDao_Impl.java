/*
 * Binds IdScanResultEntity rows to Room statements and runs inserts and a shared update or delete
 * statement against the given RoomDatabase. An insertion adapter copies each entity's fields into
 * numbered placeholders, and a SharedSQLiteStatement supplies the statement that deleteAll
 * executes with executeUpdateDelete. insertIdScanResult and deleteAll wrap that work in RxJava
 * Single and Completable sources, so nothing touches the database until a subscriber runs them,
 * and each run opens and ends its own transaction. The statement text both helpers hand to Room
 * comes from their decodeString methods, which rebuild characters through reflective methods
 * looked up on first use and cached in CommonConfigBuilder.methodCache. Exceptions from those
 * reflective calls are unwrapped to their cause and thrown unchecked through rethrow.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanResultEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class IdScanResultDao_Impl implements IdScanResultDao {
    /**
     * Static counters shared by every instance of the DAO; the public methods step them modulo 128
     * and test their parity.
     */
    private static int stateIndex = 1;
    private static int stateCounter;
    /**
     * Database whose transactions wrap each insert and delete; both statement helpers are also
     * built against it so they compile there.
     */
    final RoomDatabase database;
    /**
     * Copies an entity into Room's compiled insert statement; insertValues calls insertAndReturnId
     * on it inside a transaction.
     */
    final EntityInsertionAdapter<IdScanResultEntity> insertionAdapter;
    /**
     * Single statement object that deleteAll acquires and releases on each run, letting Room reuse
     * one compiled statement across calls.
     */
    final SharedSQLiteStatement deleteAllStatement;

    public IdScanResultDao_Impl(RoomDatabase database) {
        this.database = database;
        // Both helpers are created once per DAO, and Room asks them for their statement text
        // through createQuery only when a statement is first compiled.
        this.insertionAdapter = new EntityInsertionAdapter<IdScanResultEntity>(database) {
            // Byte deltas read by decodeName; initKeys fills it from the static block, before any
            // method of this class can run.
            private static byte[] keyBytes = null;
            private static int keyOffset = 0;
            private static int tempIndexA;
            private static int tempIndexB;
            private static int guardA;
            private static int guardB;
            // These three constants are each XORed with the same fixed mask in the last step that
            // produces every output character of decodeString.
            private static long keyLong;
            private static int keyInt;
            private static char keyChar;

            static {
                // initKeys has to run before the counters are set so that keyBytes holds its array
                // before decodeName can read it.
                initKeys();
                tempIndexA = 0;
                tempIndexB = 1;
                guardA = 0;
                guardB = 1;
                keyLong = -6347918340708178871L;
                keyInt = -555293623;
                keyChar = (char) 31688;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, IdScanResultEntity entity) {
                int i = (guardB + 121) % 128;
                guardA = i;
                boolean z = i % 2 == 0;
                // Room calls bind once per inserted entity; all column binding happens in
                // bindEntity, and bind itself only steps the shared counters around that call.
                bindEntity(statement, entity);
                int i2 = (guardA + 41) % 128;
                guardB = i2;
                boolean z2 = i2 % 2 == 0;
            }

            @Override
            public String createQuery() {
                int i = guardA + 113;
                guardB = i % 128;
                int i1 = i % 2;
                int shift = -1828648016 - Drawable.resolveOpacity(0, 0);
                char mask = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3952);
                Object[] objArr = new Object[1];
                // Room compiles whatever text this returns as the insert statement; intern lets
                // repeated calls share a single String instance.
                decodeString("", shift, mask, "", "", objArr);
                String intern = ((String) objArr[0]).intern();
                int i2 = (guardA + 1) % 128;
                guardB = i2;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return intern;
            }

            // Fills the statement's numbered placeholders, which SupportSQLiteStatement counts
            // from 1, in the order id, idScanId, scanStep, classification, readability, type,
            // issueType, countryCode, mrz, errorName, error and issueName.
            private static void bindEntity(SupportSQLiteStatement statement, IdScanResultEntity entity) {
                int i = guardA + 121;
                guardB = i % 128;
                if (i % 2 == 0) {
                    statement.bindLong(0, entity.getId());
                    statement.bindLong(5, entity.getIdScanId());
                    if (entity.getScanStep() != null) {
                        statement.bindString(3, entity.getScanStep());
                    } else {
                        statement.bindNull(3);
                    }
                } else {
                    statement.bindLong(1, entity.getId());
                    statement.bindLong(2, entity.getIdScanId());
                    // A null text field is bound with bindNull so the column stores SQL NULL
                    // instead of passing null to bindString; type, issueType, mrz, errorName,
                    // error and issueName follow the same pattern below.
                    if (entity.getScanStep() != null) {
                        statement.bindString(3, entity.getScanStep());
                    } else {
                        statement.bindNull(3);
                    }
                }
                // SQLite has no boolean type, so classification is stored as the integer 1 for
                // true and 0 for false.
                statement.bindLong(4,
                        (long) (entity.getClassification() ? 1 : 0));
                int flag;
                if (entity.getReadability()) {
                    int i2 = guardB + 71;
                    guardA = i2 % 128;
                    if (i2 % 2 == 0) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                } else {
                    flag = 0;
                }
                statement.bindLong(5, flag);
                if (entity.getType() == null) {
                    statement.bindNull(6);
                    int i2 = guardB + 103;
                    guardA = i2 % 128;
                    int i3 = i2 % 2;
                } else {
                    statement.bindString(6, entity.getType());
                }
                if (entity.getIssueType() == null) {
                    int i2 = guardA + 69;
                    guardB = i2 % 128;
                    int i3 = i2 % 2;
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getIssueType());
                }
                // countryCode goes in as an integer column with no null branch, unlike the text
                // fields around it.
                statement.bindLong(8, entity.getCountryCode());
                if (entity.getMrz() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9,
                            entity.getMrz());
                }
                if (entity.getErrorName() == null) {
                    int i2 = guardB + 99;
                    guardA = i2 % 128;
                    if (i2 % 2 != 0) {
                        statement.bindNull(1);
                    } else {
                        statement.bindNull(10);
                    }
                } else {
                    statement.bindString(10, entity.getErrorName());
                }
                if (entity.getError() == null) {
                    int i2 = guardA + 49;
                    guardB = i2 % 128;
                    int i3 = i2 % 2;
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getError());
                }
                if (entity.getIssueName() == null) {
                    statement.bindNull(12);
                    // The early return keeps the null case from reaching the bindString call
                    // below, so the last placeholder is bound exactly once.
                    return;
                }
                statement.bindString(12,
                        entity.getIssueName());
            }

            // Decodes the input characters with the key and table through reflective helpers; the result goes to result[0].
            private static void decodeString(String table, int tableShift, char keyMask, String key, String input,
                    Object[] result) {
                int i = tempIndexB + 109;
                tempIndexA = i % 128;
                int i1 = i % 2;
                // Null arguments pass through as null arrays, but the length reads below need
                // non-null input, key and table, or a NullPointerException follows.
                char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
                Object keySource;
                if (key != null) {
                    int i2 = tempIndexA + 65;
                    tempIndexB = i2 % 128;
                    if (i2 % 2 == 0) {
                        key.toCharArray();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    keySource = key.toCharArray();
                } else {
                    keySource = key;
                }
                char[] keyChars = (char[]) keySource;
                Object tableSource;
                if (table != null) {
                    int i2 = tempIndexA + 45;
                    tempIndexB = i2 % 128;
                    int i3 = i2 % 2;
                    tableSource = table.toCharArray();
                } else {
                    tableSource = table;
                }
                char[] tableChars = (char[]) tableSource;
                CharDecodeState state = new CharDecodeState();
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                int tableLength = tableChars.length;
                char[] tableCopy = new char[tableLength];
                // Later steps overwrite entries of keyCopy and tableCopy while decoding, so the
                // arrays built from the arguments stay unchanged.
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
                // Only the first key char and the third table char are altered, so the key needs
                // at least one char and the table at least three before these lines run.
                keyCopy[0] ^= keyMask;
                tableCopy[2] += (char) tableShift;
                int length = inputChars.length;
                char[] output = new char[length];
                state.index = 0;
                // Each pass gets two indices, first and second, from cached helpers that read the
                // state, updates the state, swaps in a new table entry, then writes one output
                // char; state.index is the loop counter and advances once per char.
                while (state.index < length) {
                    Throwable error;
                    step: {
                        int first;
                        int second;
                        try {
                            Object[] args = {state};
                            // On a cache miss the class comes from CommonConfigBuilder.loadClass
                            // and the method name from decodeName; the Method is then stored under
                            // the same integer key so later characters and later calls skip the
                            // lookup.
                            Object method = CommonConfigBuilder.methodCache.get(-741942535);
                            if (method == null) {
                                int classId = ImageFormat.getBitsPerPixel(0) + 46;
                                float minVolume = AudioTrack.getMinVolume();
                                Class cls = (Class) CommonConfigBuilder.loadClass(classId,
                                        (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 4878),
                                        3303 - MotionEvent.axisFromString(""));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                method = cls.getMethod(decodeName(b, b1, (byte) (b1 + 4)), Object.class);
                                CommonConfigBuilder.methodCache.put(-741942535, method);
                            }
                            // The target is static, so invoke gets a null receiver; the boxed
                            // Integer result is unboxed into first, which later indexes tableCopy.
                            first = (Integer) ((Method) method).invoke(null, args);
                            Object[] args2 = {state};
                            Object method2 = CommonConfigBuilder.methodCache.get(-926250207);
                            if (method2 == null) {
                                int classId = 79 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class cls = (Class) CommonConfigBuilder.loadClass(classId,
                                        (char) (12797 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                        876 - KeyEvent.keyCodeFromString(""));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                method2 = cls.getMethod(decodeName(b, b1, (byte) (b1 + 5)), Object.class);
                                CommonConfigBuilder.methodCache.put(-926250207, method2);
                            }
                            second = (Integer) ((Method) method2).invoke(null, args2);
                        } catch (Throwable t) {
                            error = t;
                            break step;
                        }
                        // keyCopy is indexed with state.index modulo 4, so the key must hold at
                        // least four chars; for example index 6 reads keyCopy[2].
                        int scrambledKey = keyCopy[state.index % 4] * 32718;
                        char tableChar = tableCopy[first];
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) tableChar;
                            args[1] = scrambledKey;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(-1287371856);
                            if (method == null) {
                                int classId = android.os.Process.getGidForName("") + 78;
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) CommonConfigBuilder.loadClass(classId,
                                        (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        TextUtils.indexOf("", '0', 0) + 3800))
                                        .getMethod("", Object.class, int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1287371856, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break step;
                        }
                        int scrambledEntry = keyCopy[second] * 32718;
                        char tableChar2 = tableCopy[first];
                        char swapped;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) tableChar2;
                            args[0] = scrambledEntry;
                            Object method = CommonConfigBuilder.methodCache.get(-1881309358);
                            if (method == null) {
                                int classId = 36 - TextUtils.lastIndexOf("", '0', 0);
                                char classKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class cls = (Class) CommonConfigBuilder.loadClass(classId, classKey,
                                        3468 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                method = cls.getMethod(decodeName(b, b1, (byte) b1), int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1881309358, method);
                            }
                            swapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break step;
                        }
                        // The helper's char replaces the table entry at second and state.value
                        // replaces the key entry at second, so each later character is mixed with
                        // the updated arrays.
                        tableCopy[second] = swapped;
                        keyCopy[second] = state.value;
                        int index = state.index;
                        char inputChar = inputChars[state.index];
                        // The output char combines the refreshed key entry, the input char and the
                        // three masked constants with XOR; the casts keep only the low 16 bits of
                        // the result.
                        long mixed = keyCopy[second] ^ inputChar ^ (keyLong ^ 0xa7e7a9e6dee6e449L);
                        output[index] = (char) (int) ((int) (keyInt ^ 0xa7e7a9e6dee6e449L) ^ mixed
                                ^ (char) (int) (keyChar ^ 0xa7e7a9e6dee6e449L));
                        state.index++;
                        continue;
                    }
                    // Method.invoke wraps an exception thrown by its target in
                    // InvocationTargetException, so the cause is thrown when present to surface
                    // the helper's own exception.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(error);
                }
                // Only a loop that reaches the last character gets here; any exception leaves
                // result[0] unset.
                result[0] = new String(output);
            }

            // Builds a reflective method name from the key bytes.
            private static String decodeName(short s, int i, short s2) {
                // out holds s*3+1 bytes; the first byte is the starting value and each later byte
                // adds the next entry of keyBytes to a running total.
                int value = 117 - s2;
                byte[] keys = keyBytes;
                int position = 3 - i * 4;
                int last = s * 3;
                byte[] out = new byte[last + 1];
                int count = -1;
                // With a null key array the starting value absorbs the current position once and
                // reading starts one entry further on.
                if (keys == null) {
                    int next = position;
                    next++;
                    value = position + value;
                    position = next;
                }
                while (true) {
                    count++;
                    out[count] = (byte) value;
                    if (count == last) {
                        // The String(byte[], int) constructor turns each byte into a char with the
                        // given high byte, here zero, so no charset is involved.
                        return new String(out, 0);
                    }
                    byte b = keys[position];
                    position++;
                    value += b;
                }
            }

            // Runs once from the static block and sets the key array and offset that decodeName
            // and the class share.
            static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 208;
            }
        };
        // Holds the statement deleteAll executes; SharedSQLiteStatement hands out its single
        // compiled instance to one caller at a time between acquire and release.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            private static byte[] keyBytes = null;
            private static int keyOffset = 0;
            private static int tempIndexA;
            private static int tempIndexB;
            private static int stateA;
            private static int stateB;
            // XORed with a fixed mask and applied to each value the first pass of decodeString
            // produces.
            private static long keyLong;

            static {
                initKeys();
                tempIndexA = 0;
                tempIndexB = 1;
                stateA = 0;
                stateB = 1;
                keyLong = -8912982010147346527L;
            }

            // Decodes the input characters with the given key through reflective helpers; the result goes to result[0].
            private static void decodeString(String input, int key, Object[] result) {
                Object source;
                if (input != null) {
                    int i = tempIndexA + 7;
                    tempIndexB = i % 128;
                    int i1 = i % 2;
                    source = input.toCharArray();
                } else {
                    source = input;
                }
                char[] chars = (char[]) source;
                // LongDecodeState carries the key, the current index and working values through
                // the reflective helpers, which receive it as arguments.
                LongDecodeState state = new LongDecodeState();
                state.key = key;
                int length = chars.length;
                long[] decoded = new long[length];
                state.index = 0;
                Throwable error;
                // First pass: each char is turned into a long by a cached helper, XORed with the
                // masked keyLong and stored in decoded at the captured index.
                while (true) {
                    // Once the first pass reaches the end, index goes back to 0 and a second pass
                    // narrows each stored long to a char in output.
                    if (state.index >= chars.length) {
                        char[] output = new char[length];
                        state.index = 0;
                        while (true) {
                            if (state.index >= chars.length) {
                                result[0] = new String(output);
                                return;
                            }
                            int i = tempIndexB + 53;
                            tempIndexA = i % 128;
                            if (i % 2 != 0) {
                                output[state.index] = (char) (int) decoded[state.index];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(-693219838);
                                    if (method == null) {
                                        int classId = 87 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        Class cls = (Class) CommonConfigBuilder.loadClass(classId,
                                                (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                                                954 - TextUtils.indexOf("", '0', 0));
                                        byte b = (byte) 0;
                                        byte b1 = (byte) b;
                                        method = cls.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(-693219838, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break;
                                }
                                int i1 = 55 / 0;
                                continue;
                            }
                            // Narrowing keeps the low 16 bits of each decoded long as the output
                            // char.
                            output[state.index] = (char) (int) decoded[state.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-693219838);
                                if (method == null) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class cls = (Class) CommonConfigBuilder.loadClass((elapsedRealtimeNanos < 0L ? -1
                                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 86,
                                            (char) View.MeasureSpec.getSize(0), 955 - KeyEvent.keyCodeFromString(""));
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    method = cls.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-693219838, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break;
                            }
                        }
                        break;
                    }
                    // index is read before the helper calls because neither loop increments
                    // state.index itself; moving to the next char relies on the helper cached
                    // under -693219838 updating the state.
                    int index = state.index;
                    char c = chars[state.index];
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        Object method = CommonConfigBuilder.methodCache.get(-889751658);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) CommonConfigBuilder.loadClass(71
                                    - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), (char) TextUtils.indexOf("", ""),
                                    android.os.Process.getThreadPriority(0) + 20 >> 6))
                                    .getMethod("", int.class, Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889751658, method);
                        }
                        // The helper returns a boxed Long, unboxed here before the XOR on the next
                        // line.
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    decoded[index] = longValue ^ (keyLong ^ 0x7924f04176545a52L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-693219838);
                        if (method == null) {
                            Class cls = (Class) CommonConfigBuilder.loadClass(87
                                    - ExpandableListView.getPackedPositionType(0L),
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    954 - TextUtils.indexOf("", '0', 0, 0));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = cls.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-693219838, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        error = t;
                    }
                    break;
                }
                // As in the insert adapter's decoder, the helper's own exception is thrown when
                // invoke wrapped one, otherwise the caught throwable itself.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(error);
            }

            @Override
            public String createQuery() {
                int i = stateB + 41;
                stateA = i % 128;
                int i1 = i % 2;
                ExpandableListView.getPackedPositionGroup(0L);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int key = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 39876;
                Object[] objArr = new Object[1];
                decodeString("", key, objArr);
                // Room compiles the returned text for deleteAll's statement; intern shares one
                // instance across calls.
                String intern = ((String) objArr[0]).intern();
                int i2 = stateB + 91;
                stateA = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                return intern;
            }

            // Builds a reflective method name from the key bytes.
            private static String decodeName(byte b, int i, byte b2) {
                // out holds 1 - i*3 bytes, so a caller passing i = 0 gets one char; each further
                // byte would subtract the next key byte from the running value.
                int value = 105 - b * 3;
                int size = 1 - i * 3;
                byte[] keys = keyBytes;
                int position = 3 - b2 * 4;
                byte[] out = new byte[size];
                int count;
                if (keys == null) {
                    // A null key array lowers the starting value by the output size before the
                    // first byte is written.
                    value += -size;
                    count = 0;
                } else {
                    count = 0;
                }
                while (true) {
                    position++;
                    int next = count + 1;
                    out[count] = (byte) value;
                    if (next == size) {
                        return new String(out, 0);
                    }
                    value += -keys[position];
                    count = next;
                }
            }

            static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 63;
            }
        };
    }

    @Override
    public final Single<Long> insertIdScanResult(final IdScanResultEntity entity) {
        // Single.fromCallable defers the insert until subscription, and each new subscription
        // inserts the entity again; an exception thrown in call reaches the subscriber through
        // onError.
        Single fromCallable = Single.fromCallable(new Callable<Long>() {
            private static int guardA;
            private static int guardB = 1;

            @Override
            public Long call() throws Exception {
                int i = guardA + 19;
                guardB = i % 128;
                if (i % 2 == 0) {
                    insertValues();
                    ((Object) null).hashCode();
                    throw null;
                }
                // insertValues does the database work; call only steps the shared counters around
                // it and passes its result through.
                Long insertValues = insertValues();
                int i1 = guardA + 5;
                guardB = i1 % 128;
                if (i1 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return insertValues;
            }

            private Long insertValues() throws Exception {
                int i3 = guardA + 87;
                guardB = i3 % 128;
                int i4 = i3 % 2;
                // beginTransaction comes before the try, so the endTransaction in finally pairs
                // with a transaction that really began; if setTransactionSuccessful is not
                // reached, endTransaction rolls the insert back.
                IdScanResultDao_Impl.this.database.beginTransaction();
                Long id;
                try {
                    // insertAndReturnId binds the entity through the adapter's bind method,
                    // executes the insert and returns the new row's id.
                    long insertAndReturnId = IdScanResultDao_Impl.this.insertionAdapter.insertAndReturnId(entity);
                    IdScanResultDao_Impl.this.database.setTransactionSuccessful();
                    id = insertAndReturnId;
                } finally {
                    IdScanResultDao_Impl.this.database.endTransaction();
                }
                int i5 = guardA + 25;
                guardB = i5 % 128;
                int i6 = i5 % 2;
                return id;
            }
        });
        // The Single is only built here; nothing touches the database until it is subscribed.
        int i3 = (stateCounter + 19) % 128;
        stateIndex = i3;
        boolean z = i3 % 2 == 0;
        return fromCallable;
    }

    @Override
    public final Completable deleteAll() {
        // Completable.fromCallable runs the statement once per subscription and completes when
        // call returns, ignoring its null Void result.
        Completable fromCallable = Completable.fromCallable(new Callable<Void>() {
            private static int guardA = 1;
            private static int guardB;

            @Override
            public Void call() throws Exception {
                int i3 = guardA + 85;
                guardB = i3 % 128;
                if (i3 % 2 != 0) {
                    executeDelete();
                    throw null;
                }
                return executeDelete();
            }

            private Void executeDelete() throws Exception {
                int i3 = guardA + 101;
                guardB = i3 % 128;
                int i4 = i3 % 2;
                // The statement is acquired before the transaction and released after
                // endTransaction inside finally, so it goes back to the shared holder even when
                // the update throws.
                SupportSQLiteStatement acquire = IdScanResultDao_Impl.this.deleteAllStatement.acquire();
                IdScanResultDao_Impl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of affected rows, which this method
                    // discards.
                    acquire.executeUpdateDelete();
                    IdScanResultDao_Impl.this.database.setTransactionSuccessful();
                } finally {
                    IdScanResultDao_Impl.this.database.endTransaction();
                    IdScanResultDao_Impl.this.deleteAllStatement.release(acquire);
                }
                int i5 = guardA + 69;
                guardB = i5 % 128;
                int i6 = i5 % 2;
                return null;
            }
        });
        int i = stateCounter + 29;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            int i4 = 62 / 0;
        }
        return fromCallable;
    }

    /**
     * Returns the immutable empty list from Collections.emptyList, the same shared instance on
     * every call.
     */
    public static List<Class<?>> emptyClassList() {
        int i = (stateCounter + 93) % 128;
        stateIndex = i;
        List<Class<?>> emptyList;
        if (i % 2 == 0) {
            emptyList = Collections.emptyList();
            int i1 = 42 / 0;
        } else {
            emptyList = Collections.emptyList();
        }
        int i2 = (stateIndex + 93) % 128;
        stateCounter = i2;
        boolean z = i2 % 2 == 0;
        return emptyList;
    }

    // Rethrows any throwable unchanged without declaring it as checked.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException can occur here; the
        // declared RuntimeException return type only lets callers write throw rethrow(...) so the
        // compiler treats that path as ending.
        throw (T) throwable;
    }
}
