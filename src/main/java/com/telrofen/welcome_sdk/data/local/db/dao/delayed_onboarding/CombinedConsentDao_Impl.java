/*
 * Stores, updates, deletes and reads CombinedConsentEntity rows through Room, and wraps each
 * operation in an RxJava Single, Completable or Maybe so the database work runs only when a caller
 * subscribes. The constructor builds three Room helpers on one RoomDatabase: an insertion adapter,
 * an update adapter and a shared delete statement. The insert and update helpers bind entity
 * fields to statement slots in the same fixed order, and the read path turns cursor columns back
 * into an entity in that order. Statement text and column names are built at run time by static
 * decode helpers. Those helpers call methods found by reflection and keep them in
 * ReflectionCache.methodCache under integer keys. Static counters such as callCounter and
 * callState are advanced modulo 128 on most calls.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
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

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.CharDecodeState;
import com.telrofen.welcome_sdk.CounterState;
import com.telrofen.welcome_sdk.IndexState;
import com.telrofen.welcome_sdk.PairDecodeState;
import com.telrofen.welcome_sdk.ReflectionCache;
import com.telrofen.welcome_sdk.ReverseDecodeState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringBooleanTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CombinedConsentDao_Impl implements CombinedConsentDao {
    /**
     * Byte table read by decodeName while it builds reflected method names. initKeys replaces it
     * during class initialisation, before any decode can run.
     */
    private static byte[] keyBytes = null;
    /**
     * Set by initKeys. In this outer class only initKeys writes it.
     */
    private static int keyOffset = 0;
    /**
     * decodeCounter and decodeToggle are updated by decodeString as (other + constant) % 128, so
     * each stays in the range 0 to 127.
     */
    private static int decodeCounter;
    private static int decodeToggle;
    /**
     * callCounter and callState are advanced the same way by createUpdate and
     * getRequiredConverters, and by the anonymous callables that share them.
     */
    private static int callCounter;
    private static int callState;
    /**
     * Source table for decodeString, which reads one entry per output character at an index
     * derived from the offset argument and the running counter.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the third long argument to the four-argument reflected transform in
     * decodeString, for every character.
     */
    private static long decodeKey;
    /**
     * Shared converter between Map<String, Boolean> and its stored String form. The inner helpers
     * read it through dao.converter, while the conversions themselves are static calls on
     * MapStringBooleanTypeConverter.
     */
    final MapStringBooleanTypeConverter converter = MapStringBooleanTypeConverter.INSTANCE;
    /**
     * Database that owns every transaction opened here. The three adapters below are built against
     * it in the constructor.
     */
    final RoomDatabase database;
    /**
     * Used by insertCombinedConsent. Room asks it for createQuery once per compiled statement,
     * then calls bind for each insert.
     */
    final EntityInsertionAdapter<CombinedConsentEntity> insertionAdapter;
    /**
     * Used by createUpdate through handle(entity), which binds the entity and runs the update
     * statement.
     */
    final EntityDeletionOrUpdateAdapter<CombinedConsentEntity> updateAdapter;
    /**
     * Reusable delete statement acquired and released by deleteAll.
     */
    final SharedSQLiteStatement deleteAllStatement;

    static {
        // initKeys has to run first so that keyBytes is set before the remaining fields, and any
        // later decodeName call, depend on it.
        initKeys();
        decodeCounter = 0;
        decodeToggle = 1;
        callCounter = 0;
        callState = 1;
        encodedChars = new char[]{};
        decodeKey = 8018076892621600991L;
    }

    /**
     * Only os is used, and the three int arguments are ignored. update passes os[0] as the DAO and
     * os[1] as the entity, and createUpdate casts them in that order.
     */
    public static Object dispatchUpdate(Object[] os, int i, int i1, int i2) {
        return createUpdate(os);
    }

    /**
     * Wires the DAO to one RoomDatabase and creates the insert, update and delete helpers against
     * it. The helpers only capture this instance and do not touch the database until they are
     * used.
     */
    public CombinedConsentDao_Impl(RoomDatabase database1) {
        database = database1;
        // Local alias captured by the anonymous insertion adapter so its bindEntity can read this
        // DAO's converter field.
        CombinedConsentDao_Impl dao = this;
        // Anonymous insertion adapter. createQuery decodes the insert statement text, and bind
        // fills five slots from the entity.
        this.insertionAdapter = new EntityInsertionAdapter(database1) {
            private static byte[] keyBytes = null;
            private static int keyOffset = 0;
            private static short[] encodedShorts;
            private static int decodeCounter;
            private static int decodeToggle;
            private static int callState;
            private static int callCounter;
            private static int indexKey;
            private static int lengthKey;
            private static int charKey;
            private static byte[] encodedBytes;

            static {
                initKeys();
                decodeCounter = 0;
                decodeToggle = 1;
                callState = 0;
                callCounter = 1;
                indexKey = 723860055;
                lengthKey = 1896586898;
                charKey = 2006403899;
                encodedBytes = new byte[]{};
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                // The counter updates before and after the delegate call only modify callState.
                // The parity in i1 and i3 is computed but not branched on.
                int i = callCounter + 47;
                callState = i % 128;
                int i1 = i % 2;
                // The cast fails with ClassCastException if Room hands over anything other than a
                // CombinedConsentEntity.
                bindEntity(statement, (CombinedConsentEntity) o);
                int i2 = callCounter + 29;
                callState = i2 % 128;
                int i3 = i2 % 2;
            }

            @Override
            public String createQuery() {
                int i = callState + 89;
                callCounter = i % 128;
                int i1 = i % 2;
                // Arguments for decodeQuery come from platform calls with zero inputs.
                // View.resolveSizeAndState(0, 0, 0), Color.green(0), Drawable.resolveOpacity(0, 0)
                // and Color.blue(0) each return 0 here, so i2, s, i3 and i4 keep their literal
                // base values.
                int i2 = View.resolveSizeAndState(0, 0, 0) + 1758579959;
                byte b = (byte) (-119 - KeyEvent.getDeadChar(0, 0));
                short s = (short) Color.green(0);
                int i3 = Drawable.resolveOpacity(0, 0) + 1850546575;
                int i4 = 878951874 - Color.blue(0);
                Object[] os;
                Object[] os1 = os = new Object[1];
                decodeQuery(i2, b, s, i3, i4, os);
                // intern gives back the canonical instance of the decoded text, so repeated
                // createQuery calls return the same String object.
                String s1 = ((String) os1[0]).intern();
                int i5 = callCounter + 55;
                callState = i5 % 128;
                if (i5 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return s1;
            }

            // Slot order is 1 id, 2 nullable string from getLanguageConsentId, 3 nullable string
            // form of getConsents, 4 completed flag and 5 synced flag. The read path in
            // getCombinedConsentById expects the same column order.
            private void bindEntity(SupportSQLiteStatement statement, CombinedConsentEntity entity) {
                long id = entity.getId();
                // i is the value later bound to slot 5. It starts at 1 and is reset to 0 only when
                // the entity is not synced.
                int i = 1;
                statement.bindLong(1, id);
                // A null value must go through bindNull, because SupportSQLiteStatement.bindString
                // does not take null.
                if (entity.getLanguageConsentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLanguageConsentId());
                }
                MapStringBooleanTypeConverter converter = dao.converter;
                // The map is turned into its stored string here. A null result binds SQL NULL in
                // slot 3 instead of a string.
                String s = MapStringBooleanTypeConverter.fromMap(entity.getConsents());
                if (s == null) {
                    int i1 = callState + 103;
                    callCounter = i1 % 128;
                    int i2 = i1 % 2;
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, s);
                }
                // Booleans are stored as integers: false binds 0 and true binds 1. For example,
                // completed=true and synced=false bind 1 in slot 4 and 0 in slot 5.
                statement.bindLong(4, !entity.isCompleted() ? 0 : 1);
                if (entity.isSynced()) {
                    int i1 = callState + 85;
                    callCounter = i1 % 128;
                    int i2 = i1 % 2;
                } else {
                    i = 0;
                }
                // Slot 5 gets the value left in i: 1 when isSynced is true, 0 otherwise.
                statement.bindLong(5, i);
                int i1 = callState + 11;
                callCounter = i1 % 128;
                if (i1 % 2 == 0) {
                    throw null;
                }
            }

            // Decodes the obfuscated statement text into os[0].
            private static void decodeQuery(int i, byte b, short s, int i1, int i2, Object[] os) {
                try {
                    // Shared cursor object: index points into the source table, current and
                    // previous hold the last two characters, and position counts the characters
                    // produced.
                    CharDecodeState state = new CharDecodeState();
                    StringBuilder builder = new StringBuilder();
                    // lengthKey is sent with i1 to a reflected two-int method. Its result is the
                    // output length, or -1, which selects the table-based length computation
                    // below.
                    int i3 = lengthKey;
                    Throwable e;
                    l1: {
                        int intValue;
                        try {
                            Object[] os1 = new Object[2];
                            os1[1] = i3;
                            os1[0] = i1;
                            // Cache-first lookup. On a miss the class is loaded and the method is
                            // found by a decoded name, then stored under the same key, so later
                            // calls skip reflection. The lookup near the end of this method shares
                            // this key.
                            Object o = ReflectionCache.methodCache.get(-1293342587);
                            if (o == null) {
                                int i4 = KeyEvent.keyCodeFromString("") + 39;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class c = (Class) ReflectionCache.loadClass(i4,
                                        (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                        + 17520), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1993);
                                byte b1 = (byte) 0;
                                byte b2 = (byte) b1;
                                o = c.getMethod(decodeName(b1, b2, (byte) (b2 - 1)), int.class, int.class);
                                ReflectionCache.methodCache.put(-1293342587, o);
                            }
                            // The reflected methods are static, so they are invoked with a null
                            // receiver and arguments packed in an Object array.
                            intValue = (Integer) ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        int i4;
                        // i4 records whether the length came back as -1. That flag later also adds
                        // 1 to the starting index.
                        if (intValue == -1) {
                            i4 = 1;
                        } else {
                            i4 = 0;
                        }
                        if (i4 != 0) {
                            // Builds a new array by passing each encodedBytes element through a
                            // reflected int-to-byte method. The static field is not replaced.
                            byte[] bytes = encodedBytes;
                            if (bytes != null) {
                                int length = bytes.length;
                                byte[] bs = new byte[length];
                                for (int i5 = 0; i5 < length; i5++) {
                                    byte b1 = bytes[i5];
                                    byte byteValue;
                                    try {
                                        Object[] os1 = {(int) b1};
                                        Object o = ReflectionCache.methodCache.get(-987807742);
                                        if (o == null) {
                                            int i6 = 79 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                            char c = (char) (Color.red(0) + 11005);
                                            float complexToFloat = TypedValue.complexToFloat(0);
                                            Class c1 = (Class) ReflectionCache.loadClass(i6, c,
                                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1579);
                                            byte b2 = (byte) 0;
                                            o = c1.getMethod(decodeName((byte) 55, b2, (byte) (b2 - 1)), int.class);
                                            ReflectionCache.methodCache.put(-987807742, o);
                                        }
                                        byteValue = (Byte) ((Method) o).invoke(null, os1);
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break l1;
                                    }
                                    bs[i5] = byteValue;
                                }
                                bytes = bs;
                            }
                            // When a byte table exists, the length comes from encodedBytes at a
                            // reflected index, XORed with a constant and offset by lengthKey XORed
                            // with the same constant. Otherwise encodedShorts provides the value.
                            if (bytes != null) {
                                byte[] keyTable = encodedBytes;
                                int i5 = indexKey;
                                int intValue1;
                                try {
                                    Object[] os1 = new Object[2];
                                    os1[1] = i5;
                                    os1[0] = i2;
                                    Object o = ReflectionCache.methodCache.get(-1293342587);
                                    if (o == null) {
                                        int i6 = 39 - Drawable.resolveOpacity(0, 0);
                                        char c = (char) (AndroidCharacter.getMirror('0') + 17472);
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        Class c1 = (Class) ReflectionCache.loadClass(i6, c,
                                                1994 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                        byte b1 = (byte) 0;
                                        byte b2 = (byte) b1;
                                        o = c1.getMethod(decodeName(b1, b2, (byte) (b2 - 1)), int.class, int.class);
                                        ReflectionCache.methodCache.put(-1293342587, o);
                                    }
                                    intValue1 = (Integer) ((Method) o).invoke(null, os1);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l1;
                                }
                                intValue = (byte) ((byte) (int) (keyTable[intValue1] ^ 0x8c09094e0b97869L)
                                        + (int) (lengthKey ^ 0x8c09094e0b97869L));
                            } else {
                                intValue = (short) ((short) (int) (encodedShorts[i2
                                        + (int) (indexKey ^ 0x8c09094e0b97869L)] ^ 0x8c09094e0b97869L)
                                        + (int) (lengthKey ^ 0x8c09094e0b97869L));
                            }
                        }
                        // A length of zero or less skips character generation, and the result is
                        // an empty string.
                        if (intValue > 0) {
                            // Start index for a backward walk through the table: i2 plus the
                            // length minus 2, adjusted by indexKey, then one more when the table
                            // path was used.
                            int i5 = i2 + intValue - 2 + (int) (indexKey ^ 0x8c09094e0b97869L);
                            int i6;
                            if (i4 != 0) {
                                int i7 = decodeCounter + 47;
                                decodeToggle = i7 % 128;
                                int i8 = i7 % 2;
                                i6 = 1;
                            } else {
                                int i7 = decodeCounter + 79;
                                decodeToggle = i7 % 128;
                                int i8 = i7 % 2;
                                i6 = 0;
                            }
                            state.index = i5 + i6;
                            int i7 = charKey;
                            Object o;
                            try {
                                Object[] os1 = new Object[4];
                                // The four-argument helper receives the state, i, charKey and the
                                // builder, and returns the builder. The call is expected to set
                                // state.current to the first character, which is appended next.
                                os1[3] = builder;
                                os1[2] = i7;
                                os1[1] = i;
                                os1[0] = state;
                                Object o1 = ReflectionCache.methodCache.get(1823500468);
                                if (o1 == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int i8 = 33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                    char c = (char) KeyEvent.keyCodeFromString("");
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class c1 = (Class) ReflectionCache.loadClass(i8, c,
                                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                            + 2156);
                                    byte b1 = (byte) 4;
                                    byte b2 = (byte) (b1 - 4);
                                    o1 = c1.getMethod(decodeName(b1, b2, (byte) (b2 - 1)), Object.class, int.class, int.class,
                                            Object.class);
                                    ReflectionCache.methodCache.put(1823500468, o1);
                                }
                                o = ((Method) o1).invoke(null, os1);
                            } catch (Throwable e1) {
                                e = e1;
                                break l1;
                            }
                            ((StringBuilder) o).append(state.current);
                            // Each later character is previous + ((value + s) ^ b), so characters
                            // depend on the one before and must be produced in order. With
                            // previous 65, value 3, s 0 and b 0, the next character is 68.
                            state.previous = state.current;
                            byte[] bytes = encodedBytes;
                            if (bytes != null) {
                                int length = bytes.length;
                                byte[] bs = new byte[length];
                                int i8 = decodeCounter + 71;
                                decodeToggle = i8 % 128;
                                int i9 = i8 % 2;
                                for (int i10 = 0; i10 < length; i10++) {
                                    bs[i10] = (byte) (int) (bytes[i10] ^ 0x8c09094e0b97869L);
                                }
                                bytes = bs;
                            }
                            // i8 only records whether encodedBytes is non-null. It chooses the
                            // byte or short source inside the loop, and both read the static
                            // fields directly.
                            int i8 = bytes != null ? 1 : 0;
                            // position starts at 1 because the first character was already
                            // appended before the loop.
                            state.position = 1;
                            while (state.position < intValue) {
                                int i9 = decodeCounter + 107;
                                decodeToggle = i9 % 128;
                                if (i9 % 2 == 0) {
                                    throw null;
                                }
                                if (i8 != 1) {
                                    // state.index is post-decremented, so the table is read from
                                    // the start index downward, one entry per character.
                                    short s1 = (short) (int) (encodedShorts[state.index--]
                                            ^ 0x8c09094e0b97869L);
                                    state.current = (char) (state.previous
                                            + ((short) (s1 + s) ^ b));
                                } else {
                                    byte b1 = (byte) (int) (encodedBytes[state.index--] ^ 0x8c09094e0b97869L);
                                    state.current = (char) (state.previous
                                            + ((byte) (b1 + s) ^ b));
                                }
                                builder.append(state.current);
                                state.previous = state.current;
                                state.position++;
                            }
                        }
                        // The result leaves through os[0], an out-parameter. createQuery reads it
                        // back and casts it to String.
                        String s1 = builder.toString();
                        int i5 = decodeCounter + 23;
                        decodeToggle = i5 % 128;
                        int i6 = i5 % 2;
                        os[0] = s1;
                        return;
                    }
                    // Reflection wraps exceptions thrown by the target in
                    // InvocationTargetException, so the cause is rethrown when present to surface
                    // the original error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable undeclared) {
                    // rethrow lets checked throwables pass out of a method that declares none.
                    throw rethrow(undeclared);
                }
            }

            // Builds an ASCII name one byte at a time. The first byte is s + 67, and each
            // following byte is the previous one minus keyBytes at a rising index starting at i1 +
            // 4. The length is 1 - 2*i, so i must be zero or negative; for example, i = -1 gives
            // three bytes. String(byte[], 0) maps each byte to a char with a zero high byte.
            private static String decodeName(short s, int i, int i1) {
                int i2 = i1 + 3;
                int i3 = i * 2;
                int i4 = s + 67;
                byte[] bs = keyBytes;
                byte[] bs1 = new byte[1 - i3];
                int i5 = 0 - i3;
                int i6 = -1;
                // Without a key table the start value is recomputed from the length instead of s.
                if (bs == null) {
                    i4 = -i4 + i5;
                    i6 = -1;
                }
                while (true) {
                    i6++;
                    bs1[i6] = (byte) i4;
                    if (i6 == i5) {
                        return new String(bs1, 0);
                    }
                    i2++;
                    i4 = -bs[i2] + i4;
                }
            }

            // Resets the key table and keyOffset for this class. It is called from the static
            // initializer before the other static fields are assigned.
            static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 192;
            }
        };
        // Second alias of this DAO, captured so the update adapter's bindEntity can read the
        // converter field.
        final CombinedConsentDao_Impl updateDao = dao;
        // Anonymous update adapter. It binds the same five entity values as the insert helper plus
        // the id again in slot 6, which the decoded update statement uses to select the row.
        updateAdapter = new EntityDeletionOrUpdateAdapter(database1) {
            private static byte[] keyBytes = null;
            private static int keyOffset;
            private static int decodeCounter;
            private static int decodeToggle;
            private static int callState;
            private static int callCounter;
            private static char[] encodedChars;

            static {
                keyOffset = 0;
                initKeys();
                decodeCounter = 0;
                decodeToggle = 1;
                callState = 0;
                callCounter = 1;
                encodedChars = new char[]{};
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                int i = callCounter + 71;
                callState = i % 128;
                int i1 = i % 2;
                // Delegates to bindEntity with a cast, so a non-entity object fails with
                // ClassCastException before anything is bound.
                bindEntity(statement, (CombinedConsentEntity) o);
                int i2 = callCounter + 75;
                callState = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 89 / 0;
                }
            }

            @Override
            public String createQuery() {
                int i = callCounter + 23;
                callState = i % 128;
                int i1 = i % 2;
                int[] is = {};
                Object[] os = new Object[1];
                // The empty string, the int array and the flag are decodeQuery's inputs: byte
                // flags per position, slice and shift parameters, and whether to reverse.
                decodeQuery("",
                        is, false, os);
                String s = ((String) os[0]).intern();
                int i2 = callCounter + 3;
                callState = i2 % 128;
                int i3 = i2 % 2;
                return s;
            }

            // Binds slots 1 to 5 exactly like the insert helper, so the two statements stay
            // consistent about which slot holds which field.
            private void bindEntity(SupportSQLiteStatement statement, CombinedConsentEntity entity) {
                long id = entity.getId();
                int i = 1;
                statement.bindLong(1, id);
                if (entity.getLanguageConsentId() == null) {
                    int i1 = callCounter + 103;
                    callState = i1 % 128;
                    int i2 = i1 % 2;
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLanguageConsentId());
                }
                MapStringBooleanTypeConverter converter = updateDao.converter;
                String s = MapStringBooleanTypeConverter.fromMap(entity.getConsents());
                if (s == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, s);
                }
                // completed becomes 1 or 0. The explicit long cast matches bindLong's parameter
                // type.
                statement.bindLong(4, (long) (entity.isCompleted() ? 1 : 0));
                // i starts at 1 and drops to 0 only when isSynced is false. That value is then
                // bound as slot 5.
                if (!entity.isSynced()) {
                    int i1 = callState + 87;
                    callCounter = i1 % 128;
                    int i2 = i1 % 2;
                    i = 0;
                }
                statement.bindLong(5, i);
                // The id is bound a second time, in slot 6, where the statement uses it to match
                // the row. Without it the update would have no key value to match.
                statement.bindLong(6, entity.getId());
            }

            // Decodes the obfuscated statement text into os[0].
            private static void decodeQuery(String s, int[] is, boolean z, Object[] os) {
                try {
                    // Converts the flag string to bytes. Each byte later chooses which reflected
                    // character transform applies at that position, and a value of 1 selects the
                    // first one.
                    Object o = s;
                    if (s != null) {
                        o = s.getBytes("");
                        int i = decodeCounter + 85;
                        decodeToggle = i % 128;
                        int i1 = i % 2;
                    }
                    byte[] bs = (byte[]) o;
                    IndexState state = new IndexState();
                    // The int array is read as is[0] start offset, is[1] output length, is[2]
                    // amount subtracted from every character, and is[3] rotation count. It must
                    // hold at least four entries.
                    int i = is[0];
                    int i1 = is[1];
                    int i2 = is[2];
                    int i3 = is[3];
                    // Every entry of encodedChars is first passed through a reflected int-to-char
                    // method into a new array. The static field is not modified.
                    char[] cs = encodedChars;
                    Throwable e;
                    l1: {
                        if (cs != null) {
                            int i4 = decodeToggle + 63;
                            decodeCounter = i4 % 128;
                            int i5 = i4 % 2;
                            int length = cs.length;
                            char[] cs1 = new char[length];
                            int i6 = 0;
                            while (i6 < length) {
                                int i7 = decodeCounter + 3;
                                decodeToggle = i7 % 128;
                                if (i7 % 2 == 0) {
                                    char c = cs[i6];
                                    char charValue;
                                    try {
                                        Object[] os1 = {(int) c};
                                        Object o1 = ReflectionCache.methodCache.get(-988135443);
                                        if (o1 == null) {
                                            Class c1 = (Class) ReflectionCache.loadClass((android.os.Process.myTid()
                                                    >> 22) + 79, (char) (11005 - (android.os.Process.myPid() >> 22)),
                                                    Color.red(0) + 1579);
                                            byte b = (byte) 0;
                                            byte b1 = (byte) b;
                                            o1 = c1.getMethod(decodeName(b, b1, (byte) b1), int.class);
                                            ReflectionCache.methodCache.put(-988135443, o1);
                                        }
                                        charValue = (Character) ((Method) o1).invoke(null, os1);
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break l1;
                                    }
                                    cs1[i6] = charValue;
                                    continue;
                                }
                                char c = cs[i6];
                                char charValue;
                                try {
                                    Object[] os1 = {(int) c};
                                    Object o1 = ReflectionCache.methodCache.get(-988135443);
                                    if (o1 == null) {
                                        int i8 = 79 - KeyEvent.keyCodeFromString("");
                                        char c1 = (char) (11005 - Color.red(0));
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        Class c2 = (Class) ReflectionCache.loadClass(i8, c1,
                                                1579 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                        byte b = (byte) 0;
                                        byte b1 = (byte) b;
                                        o1 = c2.getMethod(decodeName(b, b1, (byte) b1), int.class);
                                        ReflectionCache.methodCache.put(-988135443, o1);
                                    }
                                    charValue = (Character) ((Method) o1).invoke(null, os1);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l1;
                                }
                                cs1[i6] = charValue;
                                i6++;
                            }
                            cs = cs1;
                        }
                        // Takes the slice of length i1 that starts at offset i from the
                        // transformed table. System.arraycopy throws when the slice runs past the
                        // end.
                        char[] cs1 = new char[i1];
                        System.arraycopy(cs, i, cs1, 0, i1);
                        if (bs != null) {
                            int i4 = decodeCounter + 75;
                            decodeToggle = i4 % 128;
                            int i5 = i4 % 2;
                            char[] cs2 = new char[i1];
                            state.index = 0;
                            char c = '\0';
                            // Per-position transform. The helper receives the current character
                            // and c, the previous output character, so each output depends on the
                            // one before and positions must be processed in order.
                            while (state.index < i1) {
                                if (bs[state.index] == 1) {
                                    int i6 = decodeCounter + 43;
                                    decodeToggle = i6 % 128;
                                    if (i6 % 2 == 0) {
                                        int i7 = state.index;
                                        char c1 = cs1[state.index];
                                        char charValue;
                                        try {
                                            Object[] os1 = new Object[2];
                                            os1[1] = (int) c;
                                            os1[0] = (int) c1;
                                            Object o1 = ReflectionCache.methodCache.get(-1513621233);
                                            if (o1 == null) {
                                                int i8 = 73 - MotionEvent.axisFromString("");
                                                char c2 = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 30965);
                                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                        0);
                                                o1 = ((Class) ReflectionCache.loadClass(i8, c2,
                                                        370 - (packedPositionForChild < 0L ? -1
                                                        : packedPositionForChild == 0L ? 0 : 1)))
                                                        .getMethod("", int.class, int.class);
                                                ReflectionCache.methodCache.put(-1513621233, o1);
                                            }
                                            charValue = (Character) ((Method) o1).invoke(null, os1);
                                        } catch (Throwable e1) {
                                            e = e1;
                                            break l1;
                                        }
                                        cs2[i7] = charValue;
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    int i7 = state.index;
                                    char c1 = cs1[state.index];
                                    char charValue;
                                    try {
                                        Object[] os1 = new Object[2];
                                        os1[1] = (int) c;
                                        os1[0] = (int) c1;
                                        Object o1 = ReflectionCache.methodCache.get(-1513621233);
                                        if (o1 == null) {
                                            int i8 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 74;
                                            char c2 = (char) (30964 - ImageFormat.getBitsPerPixel(0));
                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            o1 = ((Class) ReflectionCache.loadClass(i8, c2,
                                                    372 - (globalActionKeyTimeout < 0L ? -1
                                                    : globalActionKeyTimeout == 0L ? 0 : 1)))
                                                    .getMethod("", int.class, int.class);
                                            ReflectionCache.methodCache.put(-1513621233, o1);
                                        }
                                        charValue = (Character) ((Method) o1).invoke(null, os1);
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break l1;
                                    }
                                    cs2[i7] = charValue;
                                } else {
                                    int i6 = state.index;
                                    char c1 = cs1[state.index];
                                    char charValue;
                                    try {
                                        Object[] os1 = new Object[2];
                                        os1[1] = (int) c;
                                        os1[0] = (int) c1;
                                        Object o1 = ReflectionCache.methodCache.get(-152933715);
                                        if (o1 == null) {
                                            Class c2 = (Class) ReflectionCache.loadClass(39
                                                    - TextUtils.indexOf("", ""),
                                                    (char) (17520 - TextUtils.getTrimmedLength("")),
                                                    1993 - (ViewConfiguration.getTouchSlop() >> 8));
                                            byte b = (byte) keyBytes.length;
                                            byte b1 = (byte) (b - 4);
                                            o1 = c2.getMethod(decodeName(b, b1, (byte) b1), int.class, int.class);
                                            ReflectionCache.methodCache.put(-152933715, o1);
                                        }
                                        charValue = (Character) ((Method) o1).invoke(null, os1);
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break l1;
                                    }
                                    cs2[i6] = charValue;
                                }
                                // c carries this position's output into the next iteration.
                                c = cs2[state.index];
                                // The loop has no increment of its own. Progress depends on this
                                // reflected call, which receives the IndexState twice, moving
                                // state.index forward.
                                try {
                                    Object[] os1 = new Object[2];
                                    os1[1] = state;
                                    os1[0] = state;
                                    Object o1 = ReflectionCache.methodCache.get(656832001);
                                    if (o1 == null) {
                                        int i6 = 43 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class c1 = (Class) ReflectionCache.loadClass(i6,
                                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                                + 48503), 2072 - Drawable.resolveOpacity(0, 0));
                                        byte b = (byte) (keyOffset & 5);
                                        byte b1 = (byte) (b - 1);
                                        o1 = c1.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                                        ReflectionCache.methodCache.put(656832001, o1);
                                    }
                                    ((Method) o1).invoke(null, os1);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l1;
                                }
                                int i6 = decodeCounter + 79;
                                decodeToggle = i6 % 128;
                                int i7 = i6 % 2;
                            }
                            cs1 = cs2;
                        }
                        // Rotates left by i3. For "abcde" with i3 = 2, the copy puts "ab" at the
                        // end and "cde" at the front, giving "cdeab".
                        if (i3 > 0) {
                            char[] cs2 = new char[i1];
                            System.arraycopy(cs1, 0, cs2, 0, i1);
                            int i4 = i1 - i3;
                            System.arraycopy(cs2, 0, cs1, i4, i3);
                            System.arraycopy(cs2, i3, cs1, 0, i4);
                        }
                        // When the flag is set, characters are reversed, so "abc" becomes "cba".
                        if (!!z) {
                            char[] cs2 = new char[i1];
                            state.index = 0;
                            while (state.index < i1) {
                                cs2[state.index] = cs1[i1 - state.index - 1];
                                state.index++;
                            }
                            cs1 = cs2;
                        }
                        // Subtracts is[2] from every character when it is positive. With is[2] =
                        // 1, 'b' becomes 'a'.
                        if (i2 > 0) {
                            int i4 = 0;
                            while (true) {
                                state.index = i4;
                                if (state.index >= i1) {
                                    break;
                                }
                                cs1[state.index] = (char) (cs1[state.index] - is[2]);
                                i4 = state.index + 1;
                            }
                        }
                        // Output goes back through os[0] for createQuery to read.
                        os[0] = new String(cs1);
                        return;
                    }
                    // Same unwrap step as the insertion helper: a reflective wrapper's cause is
                    // rethrown in its place.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Name builder for this adapter. The first byte is 111 - s, the length is 1 - 4*s1,
            // and each later byte subtracts keyBytes starting at index 4 - 3*b. For example, s1 =
            // -1 gives five bytes.
            private static String decodeName(short s, byte b, short s1) {
                int i = 111 - s;
                byte[] bs = keyBytes;
                int i1 = 4 - b * 3;
                int i2 = 1 - s1 * 4;
                byte[] bs1 = new byte[i2];
                int i3;
                // With no key table, the start value becomes the length minus the starting index,
                // and that index is moved forward by one.
                if (bs == null) {
                    int i4 = i1;
                    i3 = 0;
                    i1++;
                    i = i2 + -i4;
                } else {
                    i3 = 0;
                }
                while (true) {
                    bs1[i3] = (byte) i;
                    if (++i3 == i2) {
                        return new String(bs1, 0);
                    }
                    byte b1 = bs[i1];
                    i1++;
                    i += -b1;
                }
            }

            // Resets this adapter's key table and keyOffset. It runs from its static initializer.
            static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 99;
            }
        };
        // Alias of this DAO captured by the delete statement helper.
        final CombinedConsentDao_Impl deleteDao = dao;
        // Shared statement that deletes rows. Room calls createQuery when it compiles the
        // statement, and deleteAll acquires and releases it.
        deleteAllStatement = new SharedSQLiteStatement(database1) {
            private static byte[] keyBytes = null;
            private static int keyOffset = 0;
            private static int decodeCounter;
            private static int decodeToggle;
            private static int callState;
            private static int callCounter;
            private static char[] encodedChars;
            private static int shiftKey;
            private static boolean useChars;
            private static boolean useBytes;

            static {
                initKeys();
                decodeCounter = 0;
                decodeToggle = 1;
                callState = 0;
                callCounter = 1;
                encodedChars = new char[]{};
                shiftKey = 1317680375;
                useChars = true;
                useBytes = true;
            }

            @Override
            public String createQuery() {
                int i = callCounter + 25;
                callState = i % 128;
                int i1 = i % 2;
                ExpandableListView.getPackedPositionForGroup(0);
                // ExpandableListView.getPackedPositionGroup(0L) returns 0, so i2 is 127 and
                // becomes the index offset inside decodeQuery.
                int i2 = ExpandableListView.getPackedPositionGroup(0L) + 127;
                Object[] os = new Object[1];
                decodeQuery(null, null,
                        "",
                        i2, os);
                // Interned so every compile of this statement uses the same String instance.
                String s = ((String) os[0]).intern();
                int i3 = callCounter + 51;
                callState = i3 % 128;
                int i4 = i3 % 2;
                return s;
            }

            // Decodes the obfuscated statement text into os[0].
            private static void decodeQuery(String s, int[] is, String s1, int i, Object[] os) {
                try {
                    Object o = s1;
                    int i1 = decodeCounter;
                    int i2 = i1 + 103;
                    decodeToggle = i2 % 128;
                    if (i2 % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (s1 != null) {
                        i1 += 81;
                        decodeToggle = i1 % 128;
                        if (i1 % 2 == 0) {
                            s1.getBytes("");
                            throw null;
                        }
                        o = s1.getBytes("");
                    }
                    byte[] bs = (byte[]) o;
                    // The character form of s is needed only by the char-based mode. A null s
                    // stays null.
                    char[] cs = (char[]) (s != null ? s.toCharArray() : s);
                    ReverseDecodeState state = new ReverseDecodeState();
                    // The table is first mapped entry by entry through a reflected int-to-char
                    // method into a fresh array.
                    char[] cs1 = encodedChars;
                    Throwable e;
                    l1: {
                        if (cs1 != null) {
                            int length = cs1.length;
                            char[] cs2 = new char[length];
                            for (int i3 = 0; i3 < length; i3++) {
                                char c = cs1[i3];
                                char charValue;
                                try {
                                    Object[] os1 = {(int) c};
                                    Object o1 = ReflectionCache.methodCache.get(74796453);
                                    if (o1 == null) {
                                        Class c1 = (Class) ReflectionCache.loadClass((byte) KeyEvent.getModifierMetaStateMask()
                                                + 42, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                                View.resolveSizeAndState(0, 0, 0) + 3611);
                                        byte b = (byte) 0;
                                        byte b1 = (byte) (b - 1);
                                        o1 = c1.getMethod(decodeName(b, b1, (byte) -b1), int.class);
                                        ReflectionCache.methodCache.put(74796453, o1);
                                    }
                                    charValue = (Character) ((Method) o1).invoke(null, os1);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l1;
                                }
                                cs2[i3] = charValue;
                            }
                            cs1 = cs2;
                        }
                        // shiftKey is passed through a reflected int-to-int method. The result is
                        // subtracted from every output character.
                        int shift = shiftKey;
                        int intValue;
                        try {
                            Object[] os1 = {shift};
                            Object o1 = ReflectionCache.methodCache.get(1504177578);
                            if (o1 == null) {
                                Class c = (Class) ReflectionCache.loadClass(67
                                        - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        (char) (KeyEvent.getMaxKeyCode() >> 16),
                                        1926 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                byte b = (byte) 0;
                                byte b1 = (byte) (b - 1);
                                o1 = c.getMethod(decodeName(b, b1, (byte) (b1 + 3)), int.class);
                                ReflectionCache.methodCache.put(1504177578, o1);
                            }
                            intValue = (Integer) ((Method) o1).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        // Byte mode: out[k] = table[bytes[len-1-k] + i] - shift. For bytes {2, 0}
                        // with i = 1, out[0] reads table[1] and out[1] reads table[3], both minus
                        // shift.
                        if (useBytes) {
                            state.length = bs.length;
                            char[] cs2 = new char[state.length];
                            state.index = 0;
                            // As in the other decoders, state.index is only advanced by the
                            // reflected call below, which receives the ReverseDecodeState twice.
                            while (state.index < state.length) {
                                int i3 = decodeToggle + 119;
                                decodeCounter = i3 % 128;
                                int i4 = i3 % 2;
                                cs2[state.index] = (char) (cs1[bs[state.length - 1 - state.index] + i]
                                        - intValue);
                                try {
                                    Object[] os1 = new Object[2];
                                    os1[1] = state;
                                    os1[0] = state;
                                    Object o1 = ReflectionCache.methodCache.get(-1362111163);
                                    if (o1 == null) {
                                        Class c = (Class) ReflectionCache.loadClass(33
                                                - TextUtils.lastIndexOf("", '0'),
                                                (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                                2646 - (ViewConfiguration.getTouchSlop() >> 8));
                                        byte b = (byte) 0;
                                        byte b1 = (byte) (b - 1);
                                        o1 = c.getMethod(decodeName(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                                        ReflectionCache.methodCache.put(-1362111163, o1);
                                    }
                                    ((Method) o1).invoke(null, os1);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l1;
                                }
                            }
                            os[0] = new String(cs2);
                            return;
                        }
                        // Char mode takes the same reverse walk using the chars of s, but
                        // subtracts i from each index where byte mode adds it.
                        if (useChars) {
                            int i3 = decodeCounter + 7;
                            decodeToggle = i3 % 128;
                            int i4 = i3 % 2;
                            state.length = cs.length;
                            char[] cs2 = new char[state.length];
                            state.index = 0;
                            int i5 = decodeCounter + 13;
                            decodeToggle = i5 % 128;
                            int i6 = i5 % 2;
                            while (state.index < state.length) {
                                int i7 = decodeToggle + 93;
                                decodeCounter = i7 % 128;
                                if (i7 % 2 != 0) {
                                    cs2[state.index] = (char) (cs1[cs[(state.length >> 1)
                                            % state.index] << i] >>> intValue);
                                    try {
                                        Object[] os1 = new Object[2];
                                        os1[1] = state;
                                        os1[0] = state;
                                        Object o1 = ReflectionCache.methodCache.get(-1362111163);
                                        if (o1 == null) {
                                            Class c = (Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0')
                                                    + 35, (char) TextUtils.getTrimmedLength(""),
                                                    2646 - View.MeasureSpec.getMode(0));
                                            byte b = (byte) 0;
                                            byte b1 = (byte) (b - 1);
                                            o1 = c.getMethod(decodeName(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                                            ReflectionCache.methodCache.put(-1362111163, o1);
                                        }
                                        ((Method) o1).invoke(null, os1);
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break l1;
                                    }
                                } else {
                                    cs2[state.index] = (char) (cs1[cs[state.length - 1 - state.index]
                                            - i] - intValue);
                                    try {
                                        Object[] os1 = new Object[2];
                                        os1[1] = state;
                                        os1[0] = state;
                                        Object o1 = ReflectionCache.methodCache.get(-1362111163);
                                        if (o1 == null) {
                                            Class c = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0)
                                                    + 34, (char) Color.blue(0),
                                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2646);
                                            byte b = (byte) 0;
                                            byte b1 = (byte) (b - 1);
                                            o1 = c.getMethod(decodeName(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                                            ReflectionCache.methodCache.put(-1362111163, o1);
                                        }
                                        ((Method) o1).invoke(null, os1);
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break l1;
                                    }
                                }
                            }
                            os[0] = new String(cs2);
                            return;
                        }
                        // Array mode, with a plain increment: out[k] = table[is[len-1-k] - i] -
                        // shift.
                        state.length = is.length;
                        char[] cs2 = new char[state.length];
                        state.index = 0;
                        while (state.index < state.length) {
                            cs2[state.index] = (char) (cs1[is[state.length - 1 - state.index] - i]
                                    - intValue);
                            state.index++;
                        }
                        os[0] = new String(cs2);
                        return;
                    }
                    // Exceptions from the reflected calls are unwrapped to their cause before
                    // being rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Name builder for the delete helper. The first byte is 121 - i1, each later byte adds
            // keyBytes starting just past index s + 4, and the length is 1 - 3*i, so i = -1 gives
            // four bytes.
            private static String decodeName(int i, short s, int i1) {
                int i2 = 121 - i1;
                byte[] bs = keyBytes;
                int i3 = i * 3;
                int i4 = s + 4;
                byte[] bs1 = new byte[1 - i3];
                int i5 = 0 - i3;
                int i6 = -1;
                // With no key table, the start value is recomputed from the starting index plus
                // the length offset.
                if (bs == null) {
                    i2 = i4 + i5;
                    i6 = -1;
                }
                while (true) {
                    i6++;
                    i4++;
                    bs1[i6] = (byte) i2;
                    if (i6 == i5) {
                        return new String(bs1, 0);
                    }
                    i2 += bs[i4];
                }
            }

            // Resets this helper's key table and keyOffset. It is called from its static
            // initializer.
            static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 241;
            }
        };
    }

    // Decodes an obfuscated string into os[0].
    private static void decodeString(char c, int i, int i1, Object[] os) {
        // The work is split in two passes: first every position's value is computed as a long into
        // ls, then each long is narrowed to a char. CounterState.index is the shared position
        // counter.
        try {
            CounterState counter = new CounterState();
            // One long per output character. i1 is the output length, and zero yields an empty
            // string.
            long[] ls = new long[i1];
            counter.index = 0;
            Throwable e;
            // The loop has no increment clause. It continues only through the reflected counter
            // call, which is expected to advance counter.index, and it breaks when any call fails.
            l1: while (true) {
                if (counter.index >= i1) {
                    char[] cs = new char[i1];
                    counter.index = 0;
                    while (counter.index < i1) {
                        int i2 = decodeToggle + 5;
                        decodeCounter = i2 % 128;
                        int i3 = i2 % 2;
                        // Narrowing keeps only the low 16 bits of each computed long.
                        cs[counter.index] = (char) (int) ls[counter.index];
                        try {
                            Object[] os1 = new Object[2];
                            os1[1] = counter;
                            os1[0] = counter;
                            Object o = ReflectionCache.methodCache.get(-889968282);
                            if (o == null) {
                                Class c1 = (Class) ReflectionCache.loadClass(39 - Drawable.resolveOpacity(0, 0),
                                        (char) (17520 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                        1993 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                o = c1.getMethod(decodeName(b, b1, (byte) (b1 + 3)), Object.class, Object.class);
                                ReflectionCache.methodCache.put(-889968282, o);
                            }
                            ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        int i4 = decodeToggle + 125;
                        decodeCounter = i4 % 128;
                        int i5 = i4 % 2;
                    }
                    // The finished string is returned through os[0]. getCombinedConsentById reads
                    // it as the query text.
                    os[0] = new String(cs);
                    return;
                }
                // Parity of the updated counter picks how the source index is formed: index * i on
                // odd values, i + index otherwise.
                int i2 = decodeToggle + 29;
                decodeCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = counter.index;
                    char c1 = encodedChars[counter.index * i];
                    long longValue;
                    try {
                        Object[] os1 = {(int) c1};
                        Object o = ReflectionCache.methodCache.get(276083759);
                        if (o == null) {
                            Class c2 = (Class) ReflectionCache.loadClass(48
                                    - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    ExpandableListView.getPackedPositionChild(0L) + 2533);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            o = c2.getMethod(decodeName(b, b1, (byte) b1), int.class);
                            ReflectionCache.methodCache.put(276083759, o);
                        }
                        // The source character is widened to a long by a reflected one-int method.
                        // The result is then mixed with the position, decodeKey and c.
                        longValue = (Long) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    long l = counter.index;
                    long key = CombinedConsentDao_Impl.decodeKey;
                    long longValue1;
                    try {
                        Object[] os1 = new Object[4];
                        os1[3] = (int) c;
                        os1[2] = key;
                        os1[1] = l;
                        os1[0] = longValue;
                        Object o = ReflectionCache.methodCache.get(-408333954);
                        if (o == null) {
                            Class c2 = (Class) ReflectionCache.loadClass(50 - Drawable.resolveOpacity(0, 0),
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), Color.blue(0) + 3217);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            o = c2.getMethod(decodeName(b, b1, (byte) (b1 + 2)), long.class, long.class, long.class, int.class);
                            ReflectionCache.methodCache.put(-408333954, o);
                        }
                        longValue1 = (Long) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    // Stores the mixed value at the position captured before the counter call, so
                    // later advancement cannot shift where it lands.
                    ls[i3] = longValue1;
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = counter;
                        os1[0] = counter;
                        Object o = ReflectionCache.methodCache.get(-889968282);
                        if (o == null) {
                            Class c2 = (Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0) + 39,
                                    (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 17520),
                                    1993 - ExpandableListView.getPackedPositionType(0L));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            o = c2.getMethod(decodeName(b, b1, (byte) (b1 + 3)), Object.class, Object.class);
                            ReflectionCache.methodCache.put(-889968282, o);
                        }
                        ((Method) o).invoke(null, os1);
                        // Continues to the next position after the counter helper runs. Reaching
                        // the break below means a reflected call failed.
                        continue;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                } else {
                    int i3 = counter.index;
                    char c1 = encodedChars[i + counter.index];
                    long longValue;
                    try {
                        Object[] os1 = {(int) c1};
                        Object o = ReflectionCache.methodCache.get(276083759);
                        if (o == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class c2 = (Class) ReflectionCache.loadClass(49
                                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) Color.argb(0, 0, 0, 0), TextUtils.indexOf("", "") + 2532);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            o = c2.getMethod(decodeName(b, b1, (byte) b1), int.class);
                            ReflectionCache.methodCache.put(276083759, o);
                        }
                        longValue = (Long) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    long l = counter.index;
                    long key = CombinedConsentDao_Impl.decodeKey;
                    long longValue1;
                    try {
                        Object[] os1 = new Object[4];
                        os1[3] = (int) c;
                        os1[2] = key;
                        os1[1] = l;
                        os1[0] = longValue;
                        Object o = ReflectionCache.methodCache.get(-408333954);
                        if (o == null) {
                            Class c2 = (Class) ReflectionCache.loadClass(50
                                    - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    3217 - TextUtils.getCapsMode("", 0, 0));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            o = c2.getMethod(decodeName(b, b1, (byte) (b1 + 2)), long.class, long.class, long.class, int.class);
                            ReflectionCache.methodCache.put(-408333954, o);
                        }
                        longValue1 = (Long) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    ls[i3] = longValue1;
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = counter;
                        os1[0] = counter;
                        Object o = ReflectionCache.methodCache.get(-889968282);
                        if (o == null) {
                            int i4 = 38 - (byte) KeyEvent.getModifierMetaStateMask();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class c2 = (Class) ReflectionCache.loadClass(i4,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 17519),
                                    1993 - (ViewConfiguration.getScrollBarSize() >> 8));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            o = c2.getMethod(decodeName(b, b1, (byte) (b1 + 3)), Object.class, Object.class);
                            ReflectionCache.methodCache.put(-889968282, o);
                        }
                        ((Method) o).invoke(null, os1);
                        continue;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                }
                break;
            }
            // Failures leave the loop holding e. A reflective wrapper's cause is rethrown instead
            // of the wrapper.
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
     * Returns a Single that, on each subscription, inserts the entity inside a transaction and
     * emits the new row id. The entity's getters are read at subscription time, not when this
     * method is called.
     */
    @Override
    public final Single<Long> insertCombinedConsent(CombinedConsentEntity entity) {
        CombinedConsentDao_Impl dao = this;
        // fromCallable defers the work, so subscribing twice inserts twice.
        Single single = Single.fromCallable(new Callable() {
            private static int callCounter = 1;
            private static int callState;

            @Override
            public Object call() throws Exception {
                int i = callState + 43;
                callCounter = i % 128;
                Long l;
                if (i % 2 == 0) {
                    l = insertRow();
                    int i1 = 35 / 0;
                } else {
                    l = insertRow();
                }
                return l;
            }

            // setTransactionSuccessful must come before endTransaction for the insert to commit.
            // If insertAndReturnId throws, the finally block ends the transaction without that
            // mark and the exception reaches the Single's error path.
            private Long insertRow() throws Exception {
                int i2 = callState + 11;
                callCounter = i2 % 128;
                int i3 = i2 % 2;
                dao.database.beginTransaction();
                Long l;
                try {
                    // Room binds the entity through the insertion adapter's bind, then runs the
                    // compiled insert and returns its row id.
                    long insertAndReturnId = dao.insertionAdapter.insertAndReturnId(entity);
                    dao.database.setTransactionSuccessful();
                    l = insertAndReturnId;
                } finally {
                    dao.database.endTransaction();
                }
                int i4 = callState + 39;
                callCounter = i4 % 128;
                int i5 = i4 % 2;
                return l;
            }
        });
        int i = callState + 53;
        callCounter = i % 128;
        int i1 = i % 2;
        return single;
    }

    /**
     * Builds the Completable for update from the packed arguments: os[0] is the DAO and os[1] the
     * entity. The entity is bound only when the Completable is subscribed.
     */
    private static Object createUpdate(Object[] os) {
        CombinedConsentDao_Impl impl = (CombinedConsentDao_Impl) os[0];
        CombinedConsentEntity entity = (CombinedConsentEntity) os[1];
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                impl.database.beginTransaction();
                try {
                    // handle binds all six slots and runs the update. Its affected-row count is
                    // dropped, so an entity whose id matches no row still completes normally.
                    impl.updateAdapter.handle(entity);
                    impl.database.setTransactionSuccessful();
                    // Void results must be null. Completable.fromCallable only signals completion
                    // or error.
                    return null;
                } finally {
                    impl.database.endTransaction();
                }
            }
        });
        int i = callCounter + 69;
        callState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return completable;
    }

    /**
     * Returns a Completable that runs the shared delete statement inside a transaction each time
     * it is subscribed.
     */
    @Override
    public final Completable deleteAll() {
        CombinedConsentDao_Impl dao = this;
        Completable completable = Completable.fromCallable(new Callable() {
            private static int callState;
            private static int callCounter = 1;

            @Override
            public Object call() throws Exception {
                int i = callState + 9;
                callCounter = i % 128;
                int i1 = i % 2;
                Void v = deleteAllRows();
                int i2 = callState + 91;
                callCounter = i2 % 128;
                int i3 = i2 % 2;
                return v;
            }

            private Void deleteAllRows() throws Exception {
                int i2 = callState + 25;
                callCounter = i2 % 128;
                int i3 = i2 % 2;
                // The statement is acquired before the transaction starts and released in finally
                // after endTransaction, so it goes back to the shared helper even when the delete
                // fails.
                SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
                dao.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of affected rows. The value is not
                    // used, and deleting from an empty table still completes.
                    statement.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                    dao.deleteAllStatement.release(statement);
                }
                int i4 = callCounter + 81;
                callState = i4 % 128;
                int i5 = i4 % 2;
                return null;
            }
        });
        int i = callState + 43;
        callCounter = i % 128;
        int i1 = i % 2;
        return completable;
    }

    /**
     * Builds the lookup query as soon as this method is called, binds the id, and returns a Maybe
     * that reads at most one row on each subscription. Because the callable returns null when no
     * row matches, RxJava's Maybe.fromCallable completes without a value in that case.
     */
    @Override
    public final Maybe<CombinedConsentEntity> getCombinedConsentById(long l) {
        ViewConfiguration.getKeyRepeatTimeout();
        KeyEvent.getModifierMetaStateMask();
        PointF.length(0.0F, 0.0F);
        char c = (char) (KeyEvent.getDeadChar(0, 0) + 33813);
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        int i = 43 - Drawable.resolveOpacity(0, 0);
        Object[] os = new Object[1];
        // Decodes the SELECT text into os[0]. The int argument i is the number of characters
        // produced.
        decodeString(c, offsetBefore, i, os);
        // One bind argument. The acquired query stays bound to this id and is reused by every
        // subscription until the callable releases it in finalize.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) os[0]).intern(), 1);
        query.bindLong(1, l);
        CombinedConsentDao_Impl dao = this;
        Maybe maybe = Maybe.fromCallable(new Callable() {
            private static byte[] keyBytes = null;
            private static int keyOffset = 0;
            private static int decodeCounter;
            private static int decodeToggle;
            private static int callState;
            private static int callCounter;
            private static char[] encodedChars;
            private static char charKey;

            static {
                initKeys();
                decodeCounter = 0;
                decodeToggle = 1;
                callState = 0;
                callCounter = 1;
                encodedChars = new char[]{};
                charKey = '\u599f';
            }

            @Override
            public Object call() throws Exception {
                int i = callState + 117;
                callCounter = i % 128;
                int i1 = i % 2;
                CombinedConsentEntity entity = queryEntity();
                int i2 = callCounter + 91;
                callState = i2 % 128;
                int i3 = i2 % 2;
                return entity;
            }

            // Runs the query, resolves five columns by decoded name, and maps the first row to an
            // entity. It returns null when the cursor is empty. Both the success and failure paths
            // close the cursor before leaving.
            private CombinedConsentEntity queryEntity() throws Exception {
                try {
                    int i3 = callCounter + 47;
                    callState = i3 % 128;
                    int i4 = i3 % 2;
                    RoomDatabase database = dao.database;
                    RoomSQLiteQuery roomQuery = query;
                    String s = null;
                    CombinedConsentEntity entity = null;
                    // DBUtil.query is called with no cancellation signal and without copying the
                    // cursor, so the cursor must be closed here.
                    Cursor cursor = DBUtil.query(database, roomQuery, false, null);
                    l1: {
                        Throwable e;
                        l2: {
                            int columnIndexOrThrow;
                            int columnIndexOrThrow1;
                            int columnIndexOrThrow2;
                            int columnIndexOrThrow3;
                            int columnIndexOrThrow4;
                            try {
                                float maxVolume = AudioTrack.getMaxVolume();
                                int i5 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1;
                                byte b = (byte) (28 - KeyEvent.getDeadChar(0, 0));
                                Object[] os1 = new Object[1];
                                decodeColumn(i5, "", b, os1);
                                // getColumnIndexOrThrow fails with IllegalArgumentException when a
                                // decoded name is not in the result set, so a column mismatch is
                                // reported before any row is read.
                                columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) os1[0]).intern());
                                int i6 = 19 - Drawable.resolveOpacity(0, 0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                byte b1 = (byte) (89
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                Object[] os2 = new Object[1];
                                decodeColumn(i6, "",
                                        b1, os2);
                                columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) os2[0]).intern());
                                int i7 = View.MeasureSpec.makeMeasureSpec(0, 0) + 8;
                                byte b2 = (byte) (86 - (ViewConfiguration.getScrollBarSize() >> 8));
                                Object[] os3 = new Object[1];
                                decodeColumn(i7, "", b2, os3);
                                columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) os3[0]).intern());
                                float minVolume = AudioTrack.getMinVolume();
                                int i8 = 12 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                byte b3 = (byte) (110 - TextUtils.indexOf("", ""));
                                Object[] os4 = new Object[1];
                                decodeColumn(i8, "", b3, os4);
                                columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) os4[0]).intern());
                                int i9 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 9;
                                byte b4 = (byte) (69 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                Object[] os5 = new Object[1];
                                decodeColumn(i9, "", b4, os5);
                                columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor,
                                        ((String) os5[0]).intern());
                                // With no rows, control leaves through l1, the cursor is closed,
                                // and the still-null entity is returned, which makes the Maybe
                                // complete empty.
                                if (!cursor.moveToFirst()) {
                                    break l1;
                                }
                            } catch (Throwable e1) {
                                e = e1;
                                break l2;
                            }
                            int i5 = callState + 5;
                            callCounter = i5 % 128;
                            int i6 = i5 % 2;
                            long l1;
                            String s1;
                            l3: {
                                try {
                                    // Only the first row is read. Any further rows the query
                                    // returns are ignored.
                                    l1 = cursor.getLong(columnIndexOrThrow);
                                    s1 = cursor.isNull(columnIndexOrThrow1) ? null
                                            : cursor.getString(columnIndexOrThrow1);
                                    // A NULL third column leaves s as null, and that null is
                                    // handed to toMap below.
                                    if (!cursor.isNull(columnIndexOrThrow2)) {
                                        s = cursor.getString(columnIndexOrThrow2);
                                        break l3;
                                    }
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l2;
                                }
                                int i7 = callState + 37;
                                callCounter = i7 % 128;
                                int i8 = i7 % 2;
                                try {
                                    if (i8 == 0) {
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l2;
                                }
                            }
                            Map<String, Boolean> map;
                            boolean z;
                            boolean z1;
                            l4: {
                                try {
                                    MapStringBooleanTypeConverter converter = dao.converter;
                                    map = MapStringBooleanTypeConverter.toMap(s);
                                    // Integer flags come back as booleans: any non-zero value is
                                    // true and 0 is false.
                                    z = cursor.getInt(columnIndexOrThrow3) != 0;
                                    if (cursor.getInt(columnIndexOrThrow4) == 0) {
                                        z1 = false;
                                        break l4;
                                    }
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l2;
                                }
                                int state = callState;
                                int i7 = state + 47;
                                callCounter = i7 % 128;
                                int i8 = i7 % 2;
                                int i9 = state + 55;
                                callCounter = i9 % 128;
                                int i10 = i9 % 2;
                                try {
                                    z1 = true;
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l2;
                                }
                            }
                            try {
                                // Arguments follow column order: id, nullable string, map, then
                                // the two flags. This mirrors slots 1 to 5 used by the insert and
                                // update adapters.
                                entity = new CombinedConsentEntity(l1, s1, map, z, z1);
                                break l1;
                            } catch (Throwable e1) {
                                e = e1;
                            }
                        }
                        // Error path: the cursor is closed before the stored throwable is
                        // rethrown, so a failed read does not leave it open.
                        cursor.close();
                        throw e;
                    }
                    cursor.close();
                    return entity;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Decodes an obfuscated column name into os[0].
            private static void decodeColumn(int i, String s, byte b, Object[] os) {
                try {
                    // The input characters are decoded two at a time. i is the number of
                    // characters to produce and b is subtracted from characters that need no grid
                    // lookup.
                    char[] cs = (char[]) (s != null ? s.toCharArray() : s);
                    PairDecodeState state = new PairDecodeState();
                    // The table holds the grid the pair lookups index into. Each entry is first
                    // passed through a reflected int-to-char method into a fresh array.
                    char[] table = encodedChars;
                    Throwable e;
                    l1: {
                        if (table != null) {
                            int i1 = decodeToggle + 21;
                            decodeCounter = i1 % 128;
                            int length;
                            char[] cs1;
                            int i2;
                            if (i1 % 2 != 0) {
                                length = table.length;
                                cs1 = new char[length];
                                i2 = 1;
                            } else {
                                length = table.length;
                                cs1 = new char[length];
                                i2 = 0;
                            }
                            for (; i2 < length; i2++) {
                                char c = table[i2];
                                char charValue;
                                try {
                                    Object[] os1 = {(int) c};
                                    Object o = ReflectionCache.methodCache.get(136519697);
                                    if (o == null) {
                                        int i3 = KeyEvent.normalizeMetaState(0) + 47;
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class c1 = (Class) ReflectionCache.loadClass(i3,
                                                (char) (1
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                                2718 - TextUtils.indexOf("", ""));
                                        byte b1 = (byte) 0;
                                        byte b2 = (byte) b1;
                                        o = c1.getMethod(decodeName(b1, b2, (byte) b2), int.class);
                                        ReflectionCache.methodCache.put(136519697, o);
                                    }
                                    charValue = (Character) ((Method) o).invoke(null, os1);
                                } catch (Throwable e1) {
                                    e = e1;
                                    break l1;
                                }
                                cs1[i2] = charValue;
                            }
                            table = cs1;
                        }
                        // charKey is passed through the same reflected method. The result,
                        // charValue, is used as the grid width in every row*width+column index
                        // below.
                        char c = charKey;
                        char charValue;
                        try {
                            Object[] os1 = {(int) c};
                            Object o = ReflectionCache.methodCache.get(136519697);
                            if (o == null) {
                                int i1 = 47 - View.resolveSize(0, 0);
                                char c1 = (char) Color.green(0);
                                float length = PointF.length(0.0F, 0.0F);
                                Class c2 = (Class) ReflectionCache.loadClass(i1, c1,
                                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 2718);
                                byte b1 = (byte) 0;
                                byte b2 = (byte) b1;
                                o = c2.getMethod(decodeName(b1, b2, (byte) b2), int.class);
                                ReflectionCache.methodCache.put(136519697, o);
                            }
                            charValue = (Character) ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        char[] cs1 = new char[i];
                        int i1;
                        // With an odd length, the last character is only reduced by b and the
                        // pairs cover the rest. For i = 5, index 4 is handled here and pairs start
                        // at 0 and 2.
                        if (i % 2 != 0) {
                            i1 = i - 1;
                            cs1[i1] = (char) (cs[i1] - b);
                        } else {
                            i1 = i;
                        }
                        if (i1 > 1) {
                            state.index = 0;
                            while (state.index < i1) {
                                int i2 = decodeToggle + 117;
                                decodeCounter = i2 % 128;
                                l2: {
                                    if (i2 % 2 != 0) {
                                        state.first = cs[state.index];
                                        state.second = cs[state.index << 1];
                                        // Two equal characters in a pair are not looked up in the
                                        // grid. Both are just reduced by b.
                                        if (state.first == state.second) {
                                            cs1[state.index] = (char) (state.first - b);
                                            cs1[state.index + 1] = (char) (state.second - b);
                                            break l2;
                                        }
                                    } else {
                                        state.first = cs[state.index];
                                        state.second = cs[state.index + 1];
                                        if (state.first == state.second) {
                                            cs1[state.index] = (char) (state.first - b);
                                            cs1[state.index + 1] = (char) (state.second - b);
                                            break l2;
                                        }
                                    }
                                    int intValue;
                                    try {
                                        // The thirteen-argument helper receives the state and the
                                        // grid width and returns a column. The same call is
                                        // expected to fill the row and column fields of the state
                                        // for both characters.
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
                                        Object o = ReflectionCache.methodCache.get(-249127856);
                                        if (o == null) {
                                            int i3 = View.MeasureSpec.makeMeasureSpec(0, 0) + 50;
                                            char c1 = (char) View.resolveSize(0, 0);
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            Class c2 = (Class) ReflectionCache.loadClass(i3, c1,
                                                    3218 - (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1));
                                            byte b1 = (byte) 0;
                                            byte b2 = (byte) b1;
                                            o = c2.getMethod(decodeName(b1, b2, (byte) (b2 + 1)), Object.class, Object.class,
                                                    int.class, Object.class, Object.class, int.class, Object.class,
                                                    Object.class, int.class, Object.class, Object.class, int.class,
                                                    Object.class);
                                            ReflectionCache.methodCache.put(-249127856, o);
                                        }
                                        intValue = (Integer) ((Method) o).invoke(null, os1);
                                    } catch (Throwable e1) {
                                        e = e1;
                                        break l1;
                                    }
                                    // When the returned column matches the second character's
                                    // column, a second reflected helper gives the first output's
                                    // index. The second output is read directly at secondRow *
                                    // width + secondColumn.
                                    if (intValue == state.secondColumn) {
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
                                            Object o = ReflectionCache.methodCache.get(348145677);
                                            if (o == null) {
                                                int i3 = 74 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                                char c1 = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                o = ((Class) ReflectionCache.loadClass(i3, c1,
                                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 144))
                                                        .getMethod("", Object.class, Object.class, int.class, int.class,
                                                        Object.class, Object.class, int.class, int.class, Object.class,
                                                        int.class, Object.class);
                                                ReflectionCache.methodCache.put(348145677, o);
                                            }
                                            intValue1 = (Integer) ((Method) o).invoke(null, os1);
                                        } catch (Throwable e1) {
                                            e = e1;
                                            break l1;
                                        }
                                        int i3 = state.secondRow * charValue + state.secondColumn;
                                        cs1[state.index] = table[intValue1];
                                        cs1[state.index + 1] = table[i3];
                                    } else if (state.firstRow == state.secondRow) {
                                        state.firstColumn = (state.firstColumn + charValue - 1)
                                                % charValue;
                                        state.secondColumn = (state.secondColumn + charValue - 1)
                                                % charValue;
                                        int i3 = state.firstRow * charValue + state.firstColumn;
                                        int i4 = state.secondRow * charValue + state.secondColumn;
                                        cs1[state.index] = table[i3];
                                        cs1[state.index + 1] = table[i4];
                                    } else {
                                        int i3 = state.firstRow * charValue + state.secondColumn;
                                        int i4 = state.secondRow * charValue + state.firstColumn;
                                        cs1[state.index] = table[i3];
                                        cs1[state.index + 1] = table[i4];
                                    }
                                }
                                // Advances by a whole pair, since each iteration writes two output
                                // characters.
                                state.index += 2;
                            }
                        }
                        // A final XOR with 0x359a on every character. Applying the same XOR twice
                        // restores a value, for example 0x359a ^ 0x359a = 0.
                        for (int i2 = 0; i2 < i; i2++) {
                            int i3 = decodeToggle + 35;
                            decodeCounter = i3 % 128;
                            int i4 = i3 % 2;
                            cs1[i2] ^= 0x359a;
                        }
                        os[0] = new String(cs1);
                        return;
                    }
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable undeclared) {
                    throw CombinedConsentDao_Impl.rethrow(undeclared);
                }
            }

            // Returns the RoomSQLiteQuery to Room's pool once the callable is garbage collected.
            // Until then the bound query stays available for repeated subscriptions.
            @Override
            protected void finalize() {
                int i3 = callCounter + 115;
                callState = i3 % 128;
                if (i3 % 2 != 0) {
                    query.release();
                    int i4 = 43 / 0;
                } else {
                    query.release();
                }
                int i4 = callState + 87;
                callCounter = i4 % 128;
                int i5 = i4 % 2;
            }

            // Name builder for the lookup callable. The first value is 104 - 2*i1 and each later
            // byte adds keyBytes starting at 4 - 4*i. The length is 1 - 4*b, so b = -1 gives five
            // bytes.
            private static String decodeName(int i, byte b, int i1) {
                int i2 = 104 - i1 * 2;
                int i3 = b * 4;
                byte[] bs = keyBytes;
                int i4 = 4 - i * 4;
                byte[] bs1 = new byte[1 - i3];
                int i5 = 0 - i3;
                int i6;
                // Without a key table, the start value becomes the length offset plus the starting
                // index, which then moves forward by one.
                if (bs == null) {
                    i2 = i5 + i4;
                    i4++;
                    i6 = 0;
                } else {
                    i6 = 0;
                }
                while (true) {
                    bs1[i6] = (byte) i2;
                    if (i6 == i5) {
                        return new String(bs1, 0);
                    }
                    i6++;
                    i2 += bs[i4];
                    i4++;
                }
            }

            // Resets the callable's key table and keyOffset. It runs from its static initializer.
            static void initKeys() {
                keyBytes = new byte[]{};
                keyOffset = 216;
            }

            // The unchecked cast to T lets a checked throwable leave queryEntity, whose signature
            // only declares Exception. Declaring a RuntimeException return lets callers write
            // throw rethrow(x).
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        int i1 = callCounter + 63;
        callState = i1 % 128;
        int i2 = i1 % 2;
        return maybe;
    }

    /**
     * Tells Room which type converter classes must be supplied to the database. The empty list
     * means none are required for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        int i = callCounter + 53;
        callState = i % 128;
        if (i % 2 == 0) {
            Collections.emptyList();
            throw null;
        }
        // Collections.emptyList returns the shared immutable empty list, so callers cannot add to
        // it.
        List list = Collections.emptyList();
        int i1 = callCounter + 87;
        callState = i1 % 128;
        int i2 = i1 % 2;
        return list;
    }

    @Override
    public final Completable update(CombinedConsentEntity entity) {
        // Packs this DAO and the entity for dispatchUpdate. The numeric arguments, including the
        // identity hash, are not used by dispatchUpdate.
        return (Completable) dispatchUpdate(new Object[]{this, entity}, 421575301, -421575301, System.identityHashCode(this));
    }

    /**
     * Name builder for the outer class. The first value is i1 + 97, the length is 4*i + 1, and
     * each later byte subtracts keyBytes starting at index b*2 + 4. For example, i = 1 gives five
     * bytes.
     */
    private static String decodeName(byte b, int i, int i1) {
        int i2 = b * 2 + 4;
        int i3 = i * 4 + 1;
        byte[] bs = keyBytes;
        int i4 = i1 + 97;
        byte[] bs1 = new byte[i3];
        int i5;
        // With no key table, the start value is recomputed as the length minus the starting index,
        // and the index moves forward by one.
        if (bs == null) {
            int i6 = i2;
            i6++;
            i5 = 0;
            i4 = -i2 + i3;
            i2 = i6;
        } else {
            i5 = 0;
        }
        while (true) {
            int i6 = i5 + 1;
            bs1[i5] = (byte) i4;
            if (i6 == i3) {
                return new String(bs1, 0);
            }
            byte b1 = bs[i2];
            i2++;
            i5 = i6;
            i4 = -b1 + i4;
        }
    }

    /**
     * Sets the outer class's key table and keyOffset. The static initializer calls it before any
     * other static field is assigned.
     */
    static void initKeys() {
        keyBytes = new byte[]{};
        keyOffset = 16;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(x), so the compiler sees control end there, while the
        // unchecked cast to T carries the original throwable out unchanged.
        throw (T) thrown;
    }
}
