/*
 * Stores, updates, clears and looks up face match records in a Room database. Each operation comes
 * back as an RxJava Single, Completable or Maybe that touches the database only when subscribed,
 * and every write runs inside a begin, setTransactionSuccessful, endTransaction sequence. Entities
 * pass through two adapter subclasses that bind the id, the match type as text and two boolean
 * flags as 1 or 0. Reads map the same four columns back into a new entity, and toDbValue and
 * fromDbValue convert the match type enum to and from its stored text. Every SQL text and column
 * name is produced at run time by private decryptString routines, which call helper methods found
 * by reflection and cached by integer id in CommonConfigBuilder.methodCache, a cache shared by all
 * the nested classes.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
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

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.BlockCipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.LongCipherState;
import com.telrofen.welcome_sdk.MaskCipherState;
import com.telrofen.welcome_sdk.StreamCipherState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity;
import com.telrofen.welcome_sdk.modules.FaceMatch;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements FaceMatchDao over one RoomDatabase. Besides the three statement helpers built in the
 * constructor, an instance keeps no state of its own; the counters and decode tables below are
 * static and shared by every instance.
 */
public final class FaceMatchDao_Impl implements FaceMatchDao {
    /**
     * Byte table that decodeString steps through after writing its first output byte;
     * initDecodeTables assigns it during class initialization.
     */
    private static byte[] decodeKey = null;
    private static int decodeSeed = 0;
    /**
     * Counters advanced inside the outer decryptString; every update goes through % 128, so they
     * stay in 0..127.
     */
    private static int indexA;
    private static int indexB;
    /**
     * Counters advanced by the DAO methods and converters. The parity of a sum built from them
     * decides which branch some methods take, and % 128 keeps both in 0..127.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Character table that the outer decryptString passes entry by entry through a reflective
     * helper, then slices with params[0] and params[1].
     */
    private static char[] emptyChars;

    /**
     * Database that supplies transactions for the writes and the cursor for getFaceMatchById.
     */
    final RoomDatabase database;
    /**
     * Binds an entity and executes the insert; insertFaceMatch uses it for the new row id.
     */
    final EntityInsertionAdapter<FaceMatchEntity> insertAdapter;
    /**
     * Binds an entity and executes the update; its handle call is made from
     * createUpdateCompletable.
     */
    final EntityDeletionOrUpdateAdapter<FaceMatchEntity> updateAdapter;
    /**
     * Single compiled delete statement that deleteAll acquires and releases around each run.
     */
    final SharedSQLiteStatement deleteAllStatement;

    static {
        initDecodeTables();
        indexA = 0;
        indexB = 1;
        stateA = 0;
        stateB = 1;
        emptyChars = new char[]{};
    }

    /**
     * Ignores its three int arguments and passes args, expected as {FaceMatchDao_Impl,
     * FaceMatchEntity}, to createUpdateCompletable. The Object it returns is the Completable that
     * updateFaceMatch casts back.
     */
    public static Object invokeUpdate(Object[] args, int i, int i1, int i2) {
        return createUpdateCompletable(args);
    }

    /**
     * Creates the insert adapter, the update adapter and the shared delete statement against the
     * same database. Each one is an anonymous subclass that builds its SQL text in createQuery,
     * which Room calls when it needs a compiled statement.
     */
    public FaceMatchDao_Impl(RoomDatabase database) {
        super();
        this.database = database;
        // Room calls createQuery for the insert text and bind for each entity before executing,
        // and insertFaceMatch reads the new row id back from insertAndReturnId.
        this.insertAdapter = new EntityInsertionAdapter<FaceMatchEntity>(database) {
            // These decodeKey and decodeSeed fields shadow the outer fields of the same names and
            // are set by this class's own initDecodeTables.
            private static byte[] decodeKey = null;
            private static int decodeSeed;
            private static int indexA;
            private static int indexB;
            private static int stateA;
            private static int stateB;
            private static long hashKey;
            private static int xorMask;
            private static char charMask;

            static {
                decodeSeed = 0;
                initDecodeTables();
                indexA = 0;
                indexB = 1;
                stateA = 0;
                stateB = 1;
                // All three constants are XORed with one shared long mask and folded into every
                // output char of this class's decryptString, so changing any of them changes every
                // string it produces.
                hashKey = -6347918340708178871L;
                xorMask = -555293623;
                charMask = '\ub385';
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, FaceMatchEntity value) {
                // Advances this class's counters, then leaves all of the binding to bindEntity.
                int i = stateB + 37;
                stateA = i % 128;
                bindEntity(statement, value);
                if (i % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // elapsedRealtimeNanos is positive once the device has booted, so its sign is 1
                // and i works out to 1 - 1 = 0. getOffsetAfter on an empty string returns 0, so c
                // is 28072. Both values perturb the working key arrays inside decryptString.
                stateA = (stateB + 75) % 128;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int i = 1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                char c = (char) (TextUtils.getOffsetAfter("", 0) + 28072);
                Object[] objArr = new Object[1];
                decryptString("", i, c, "", "", objArr);
                // Interning lets equal query texts share one String instance across calls.
                String query = ((String) objArr[0]).intern();
                int i2 = stateA + 21;
                stateB = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return query;
            }

            // Binds four positions in order: 1 the id, 2 the match type text or NULL, 3
            // isCompleted as 1 or 0, and 4 isSynced as 1 or 0. The insert text from createQuery
            // has to list its parameters in this same order. Example: id 7 with completed true and
            // synced false binds 7, the type text, 1 and 0.
            private void bindEntity(SupportSQLiteStatement statement, FaceMatchEntity value) {
                long id = value.getId();
                // Holds the value bound at position 4: it keeps 1 when isSynced() is true and
                // becomes 0 otherwise.
                long selfieFlag = 1;
                statement.bindLong(1, id);
                // A null match type is bound as SQL NULL directly instead of going through
                // toDbValue.
                if (value.getMatchType() == null) {
                    int i = stateB + 45;
                    stateA = i % 128;
                    if (i % 2 != 0) {
                        statement.bindNull(4);
                    } else {
                        statement.bindNull(2);
                    }
                } else {
                    // toDbValue gives each known match type its stored text and throws
                    // IllegalArgumentException for any other constant, which aborts the insert.
                    statement.bindString(2, FaceMatchDao_Impl.toDbValue(value.getMatchType()));
                }
                long j;
                // SQLite has no boolean type, so the flag is stored as integer 1 or 0; queryEntity
                // reads any non-zero value back as true.
                if (value.isCompleted()) {
                    stateA = (stateB + 119) % 128;
                    j = 1;
                } else {
                    stateB = (stateA + 69) % 128;
                    j = 0;
                }
                statement.bindLong(3, j);
                if (value.isSynced()) {
                    stateA = (stateB + 81) % 128;
                } else {
                    selfieFlag = 0;
                }
                statement.bindLong(4, selfieFlag);
            }

            // Produces one output char per char of encrypted and stores the string in results[0].
            // The two key strings are copied into working arrays, cArr[0] is XORed with c and
            // cArr2[2] is raised by i. Each position then runs four reflective helpers that pick
            // indices, update a StreamCipherState and rewrite key entries. All three strings must
            // be non-null; key needs at least three chars and secondHashKey at least one, or array
            // access fails.
            private static void decryptString(String key, int i, char c, String secondHashKey, String encrypted, Object[] results) {
                int i1 = indexB + 75;
                indexA = i1 % 128;
                if (i1 % 2 != 0) {
                    throw null;
                }
                char[] encryptedChars = encrypted != null ? encrypted.toCharArray() : null;
                char[] secondKeyChars;
                if (secondHashKey != null) {
                    indexA = (indexB + 67) % 128;
                    secondKeyChars = secondHashKey.toCharArray();
                } else {
                    secondKeyChars = null;
                }
                char[] keyChars;
                if (key != null) {
                    indexB = (indexA + 117) % 128;
                    keyChars = key.toCharArray();
                    indexB = (indexA + 103) % 128;
                } else {
                    keyChars = null;
                }
                // Carries position, the loop index, and current, the value the helpers leave for
                // each output char. It is created fresh per call, so separate calls never share
                // progress.
                StreamCipherState state = new StreamCipherState();
                // The loop overwrites these copies, which leaves keyChars and secondKeyChars as
                // they were.
                char[] cArr = new char[secondKeyChars.length];
                char[] cArr2 = new char[keyChars.length];
                System.arraycopy(secondKeyChars, 0, cArr, 0, secondKeyChars.length);
                System.arraycopy(keyChars, 0, cArr2, 0, keyChars.length);
                cArr[0] ^= c;
                cArr2[2] += (char) i;
                // The output has exactly as many chars as the input.
                char[] cArr3 = new char[encryptedChars.length];
                state.position = 0;
                try {
                    while (state.position < encryptedChars.length) {
                        // Each helper method is resolved reflectively once and cached by its id.
                        Object[] objArr = {state};
                        Object method = CommonConfigBuilder.methodCache.get(-741942535);
                        if (method == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            // Runs only until the cache entry exists.
                            // convertQuartSecToDecDegrees(0) returns 0.0, so the sign term is 0
                            // and the first argument is 45. The long-press timeout and edge slop
                            // are far below 65536, so shifting them right by 16 gives 0, and the
                            // other arguments are 4878 and 3304.
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(45 - (convertQuartSecToDecDegrees
                                    > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    (char) (4878 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 3304);
                            // The name lookup is built from bytes derived from this class's
                            // decodeSeed, so it depends on initDecodeTables having already run.
                            int seed = decodeSeed;
                            byte b = (byte) seed;
                            method = cls.getMethod(decodeString((byte) (seed - 1), b, (byte) (b + 1)), Object.class);
                            CommonConfigBuilder.methodCache.put(-741942535, method);
                        }
                        // The first helper's Integer result indexes cArr2 and the second's indexes
                        // cArr, so both must stay within those arrays' lengths.
                        int intValue = (Integer) ((Method) method).invoke(null, objArr);
                        Object[] objArr2 = {state};
                        method = CommonConfigBuilder.methodCache.get(-926250207);
                        if (method == null) {
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(KeyEvent.normalizeMetaState(0) + 79,
                                    (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 12796),
                                    875 - ImageFormat.getBitsPerPixel(0));
                            int seed = decodeSeed;
                            byte b = (byte) seed;
                            method = cls.getMethod(decodeString((byte) (seed - 1), b, (byte) b), Object.class);
                            CommonConfigBuilder.methodCache.put(-926250207, method);
                        }
                        int intValue2 = (Integer) ((Method) method).invoke(null, objArr2);
                        // For inputs of four or more chars this reads cArr[0] through cArr[3], so
                        // secondHashKey then needs at least four chars. The third helper receives
                        // state, this product with 32718 and the selected key char, and updates
                        // state in place; its return value is not used.
                        int mixed = cArr[state.position % 4] * 32718;
                        char keyChar = cArr2[intValue];
                        Object[] objArr3 = {state, mixed, (int) keyChar};
                        method = CommonConfigBuilder.methodCache.get(-1287371856);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class<?>) CommonConfigBuilder.loadClass((scrollFriction > 0.0F ? 1
                                    : scrollFriction == 0.0F ? 0 : -1) + 76, (char) Color.blue(0),
                                    TextUtils.getTrimmedLength("") + 3799))
                                    .getMethod("", Object.class, int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1287371856, method);
                        }
                        ((Method) method).invoke(null, objArr3);
                        // The fourth helper returns a replacement for cArr2[intValue2], and
                        // cArr[intValue2] takes state.current. Later positions therefore see keys
                        // changed by earlier ones, so decoding must run strictly in order from
                        // position 0.
                        int mixed2 = cArr[intValue2] * 32718;
                        char keyChar2 = cArr2[intValue];
                        Object[] objArr4 = {mixed2, (int) keyChar2};
                        method = CommonConfigBuilder.methodCache.get(-1881309358);
                        if (method == null) {
                            int i4 = 37 - (ViewConfiguration.getTouchSlop() >> 8);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(i4,
                                    (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 1), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3468);
                            int seed = decodeSeed;
                            method = cls.getMethod(decodeString((byte) (seed - 1), (byte) seed, (byte) decodeKey[3]), int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1881309358, method);
                        }
                        char charValue = (Character) ((Method) method).invoke(null, objArr4);
                        cArr2[intValue2] = charValue;
                        cArr[intValue2] = state.current;
                        // The XOR chain is computed as a long and narrowed to char at the end, so
                        // only the low 16 bits of each mask reach the output.
                        cArr3[state.position] = (char) (int) (cArr[intValue2] ^ encryptedChars[state.position]
                                ^ (hashKey ^ 0xa7e7a9e6dee6e449L)
                                ^ (int) (xorMask ^ 0xa7e7a9e6dee6e449L)
                                ^ (char) (int) (charMask ^ 0xa7e7a9e6dee6e449L));
                        state.position++;
                    }
                } catch (Throwable th) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // the cause is unwrapped and rethrown unchecked. A throwable without a cause,
                    // such as a failed method lookup, is rethrown as it is.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(th);
                }
                // results is an out-parameter: callers pass a one-element array and read index 0.
                results[0] = new String(cArr3);
            }

            // Builds 1 - 3*s bytes. The first byte is b + 112, or i + 4 + 3*s when decodeKey is
            // null, and each later byte subtracts the next decodeKey entry, starting at index i +
            // 5. Example: s = 0 gives one byte and returns before touching decodeKey; s = -1 gives
            // four bytes and reads three entries. String(byte[], int) uses each byte as a char's
            // low eight bits, with 0 as the high eight.
            private static String decodeString(int i, short s, byte b) {
                byte[] bArr = decodeKey;
                int i1 = b + 112;
                int i2 = i + 4;
                int i3 = s * 3;
                byte[] bArr2 = new byte[1 - i3];
                int i4 = 0 - i3;
                int i5 = -1;
                if (bArr == null) {
                    i1 = i2 + -i4;
                }
                while (true) {
                    i5++;
                    i2++;
                    bArr2[i5] = (byte) i1;
                    if (i5 == i4) {
                        return new String(bArr2, 0);
                    }
                    i1 += -bArr[i2];
                }
            }

            // Called once from the static block; replaces the field defaults with the values that
            // decodeString and the method lookups read.
            static void initDecodeTables() {
                decodeKey = new byte[]{};
                decodeSeed = 0;
            }
        };
        // For updates, Room's handle binds the entity through bind, executes the statement text
        // from createQuery and returns how many rows changed.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FaceMatchEntity>(database) {
            private static byte[] decodeKey = null;
            private static int decodeSeed = 0;
            private static int indexA;
            private static int indexB;
            private static int stateA;
            private static int stateB;
            private static long hashKey;
            private static int xorMask;
            private static char charMask;

            static {
                initDecodeTables();
                indexA = 0;
                indexB = 1;
                stateA = 0;
                stateB = 1;
                // Uses the same long key as the insert adapter but different int and char masks,
                // so for the same input the two classes' decryptString produce different output.
                hashKey = -6347918340708178871L;
                xorMask = -812508568;
                charMask = '\ue449';
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, FaceMatchEntity value) {
                // Advances the counters, then leaves the binding to bindEntity.
                int i = stateA + 65;
                stateB = i % 128;
                bindEntity(statement, value);
                if (i % 2 == 0) {
                    throw null;
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // keyCodeFromString finds no key here and returns KEYCODE_UNKNOWN, 0, so i passed
                // to decryptString is 0. In the even branch getAbsoluteGravity(1, 1) returns 1
                // unchanged, since 1 has no relative-direction bit, so c is 19970 % 1 = 0. In the
                // odd branch c is 0 + 30313.
                int i = stateA + 117;
                stateB = i % 128;
                int keyCodeFromString = KeyEvent.keyCodeFromString("");
                Object[] objArr;
                if (i % 2 == 0) {
                    char c = (char) (19970 % Gravity.getAbsoluteGravity(1, 1));
                    objArr = new Object[1];
                    decryptString("", keyCodeFromString, c, "", "", objArr);
                } else {
                    char c = (char) (Gravity.getAbsoluteGravity(0, 0) + 30313);
                    objArr = new Object[1];
                    decryptString("", keyCodeFromString, c, "", "", objArr);
                }
                String query = ((String) objArr[0]).intern();
                int i2 = stateA + 13;
                stateB = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 73 / 0;
                }
                return query;
            }

            // Binds the same four values as the insert adapter at positions 1 to 4, then binds the
            // id again at position 5. The update text from createQuery must therefore take five
            // parameters in this order, the fifth identifying the row.
            private void bindEntity(SupportSQLiteStatement statement, FaceMatchEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getMatchType() == null) {
                    int i = stateA + 47;
                    stateB = i % 128;
                    if (i % 2 == 0) {
                        statement.bindNull(5);
                    } else {
                        statement.bindNull(2);
                    }
                } else {
                    statement.bindString(2, FaceMatchDao_Impl.toDbValue(value.getMatchType()));
                }
                // Both flags are stored as 1 or 0, matching the insert adapter, so rows read back
                // the same way whichever path wrote them.
                statement.bindLong(3, value.isCompleted() ? 1 : 0);
                statement.bindLong(4, value.isSynced() ? 1 : 0);
                statement.bindLong(5, value.getId());
                int i = stateB + 27;
                stateA = i % 128;
                if (i % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            // Uses the same steps as the insert adapter's decryptString, but the try sits inside
            // the loop and the masks differ. The four helpers are looked up under the same
            // methodCache ids, so whichever class fills an entry first decides the Method that
            // both classes then use.
            private static void decryptString(String key, int i, char c, String secondHashKey, String encrypted, Object[] results) {
                char[] encryptedChars;
                if (encrypted != null) {
                    indexA = (indexB + 55) % 128;
                    encryptedChars = encrypted.toCharArray();
                } else {
                    encryptedChars = null;
                }
                char[] secondKeyChars;
                if (secondHashKey != null) {
                    indexA = (indexB + 35) % 128;
                    secondKeyChars = secondHashKey.toCharArray();
                } else {
                    secondKeyChars = null;
                }
                char[] keyChars = key != null ? key.toCharArray() : null;
                StreamCipherState state = new StreamCipherState();
                char[] cArr = new char[secondKeyChars.length];
                char[] cArr2 = new char[keyChars.length];
                System.arraycopy(secondKeyChars, 0, cArr, 0, secondKeyChars.length);
                System.arraycopy(keyChars, 0, cArr2, 0, keyChars.length);
                cArr[0] ^= c;
                cArr2[2] += (char) i;
                char[] cArr3 = new char[encryptedChars.length];
                state.position = 0;
                indexB = (indexA + 101) % 128;
                while (state.position < encryptedChars.length) {
                    indexA = (indexB + 125) % 128;
                    try {
                        // Each helper method is resolved reflectively once and cached by its id.
                        Object[] objArr = {state};
                        Object method = CommonConfigBuilder.methodCache.get(-741942535);
                        if (method == null) {
                            // complexToFraction(0, 0, 0) returns 0.0, so the first argument is 45
                            // as in the insert adapter. TextUtils.indexOf on two empty sequences
                            // returns 0, so the third argument is 3304.
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(45
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    (char) (4878 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                    3304 - TextUtils.indexOf("", ""));
                            byte b = (byte) decodeKey.length;
                            byte b1 = (byte) (b - 4);
                            method = cls.getMethod(decodeString(b, b1, (byte) b1), Object.class);
                            CommonConfigBuilder.methodCache.put(-741942535, method);
                        }
                        int intValue = (Integer) ((Method) method).invoke(null, objArr);
                        Object[] objArr2 = {state};
                        method = CommonConfigBuilder.methodCache.get(-926250207);
                        if (method == null) {
                            // getDeadChar(0, 0) returns 0, and Color.rgb(0, 0, 0) is the int
                            // -16777216, so the char argument is 16790012 - 16777216 = 12796.
                            // resolveSize(0, 0) is 0, giving 876. The insert adapter reaches the
                            // same 876 because getBitsPerPixel returns -1 for the unknown format
                            // 0.
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(KeyEvent.getDeadChar(0, 0) + 79,
                                    (char) (Color.rgb(0, 0, 0) + 16790012), View.resolveSize(0, 0) + 876);
                            byte b = (byte) 5;
                            byte b1 = (byte) (b - 5);
                            method = cls.getMethod(decodeString(b, b1, (byte) b1), Object.class);
                            CommonConfigBuilder.methodCache.put(-926250207, method);
                        }
                        int intValue2 = (Integer) ((Method) method).invoke(null, objArr2);
                        int mixed = cArr[state.position % 4] * 32718;
                        char keyChar = cArr2[intValue];
                        Object[] objArr3 = {state, mixed, (int) keyChar};
                        method = CommonConfigBuilder.methodCache.get(-1287371856);
                        if (method == null) {
                            // getAbsoluteGravity(0, 0) and Color.alpha(0) are both 0, so the
                            // arguments are 77, 0 and 3799. The insert adapter reaches the same
                            // values because getScrollFriction() is positive.
                            method = ((Class<?>) CommonConfigBuilder.loadClass(77 - Gravity.getAbsoluteGravity(0, 0),
                                    (char) Color.alpha(0), Color.alpha(0) + 3799))
                                    .getMethod("", Object.class, int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1287371856, method);
                        }
                        ((Method) method).invoke(null, objArr3);
                        int mixed2 = cArr[intValue2] * 32718;
                        char keyChar2 = cArr2[intValue];
                        Object[] objArr4 = {mixed2, (int) keyChar2};
                        method = CommonConfigBuilder.methodCache.get(-1881309358);
                        if (method == null) {
                            // TextUtils.indexOf finds no '0' and returns -1, so the first argument
                            // is 37, and both shifted timeouts are 0. The insert adapter also gets
                            // 37, 0 and 3468, because getPackedPositionForChild sets the sign bit.
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(TextUtils.indexOf("", '0') + 38,
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                    3468 - (ViewConfiguration.getTapTimeout() >> 16));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = cls.getMethod(decodeString(b, b1, (byte) b1), int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1881309358, method);
                        }
                        char charValue = (Character) ((Method) method).invoke(null, objArr4);
                        cArr2[intValue2] = charValue;
                        cArr[intValue2] = state.current;
                        cArr3[state.position] = (char) (int) (cArr[intValue2] ^ encryptedChars[state.position]
                                ^ (hashKey ^ 0xa7e7a9e6dee6e449L)
                                ^ (int) (xorMask ^ 0xa7e7a9e6dee6e449L)
                                ^ (char) (int) (charMask ^ 0xa7e7a9e6dee6e449L));
                        state.position++;
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(th);
                    }
                }
                results[0] = new String(cArr3);
            }

            // Builds 3*i + 1 bytes. The first byte is 117 - s, plus the length when decodeKey is
            // null, and each later byte adds the next decodeKey entry from index 4*s2 + 4 onward
            // (4*s2 + 5 when the table is null). Example: i = 0 gives a single byte and no table
            // reads.
            private static String decodeString(short s, int i, short s2) {
                int i2 = (i * 3) + 1;
                int i3 = (s2 * 4) + 4;
                byte[] bArr = decodeKey;
                int i4 = 0;
                int i5 = 117 - s;
                byte[] bArr2 = new byte[i2];
                if (bArr == null) {
                    i5 += i2;
                    i3++;
                    i4 = 0;
                }
                while (true) {
                    int i6 = i4 + 1;
                    bArr2[i4] = (byte) i5;
                    if (i6 == i2) {
                        return new String(bArr2, 0);
                    }
                    i5 = bArr[i3] + i5;
                    i3++;
                    i4 = i6;
                }
            }

            static void initDecodeTables() {
                decodeKey = new byte[]{};
                decodeSeed = 144;
            }
        };
        // deleteAll acquires this statement, runs it and releases it. SharedSQLiteStatement hands
        // back its one cached compiled statement whenever that statement is free, so createQuery
        // normally runs once.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            private static byte[] decodeKey = null;
            private static int decodeSeed = 0;
            private static int indexA;
            private static int indexB;
            private static int stateA;
            private static int stateB;
            // Round constants for decryptString. charC and charA are XORed with a long mask and
            // narrowed to char before use, while charB and charD go to the helper unchanged.
            private static char charA;
            private static char charB;
            private static char charC;
            private static char charD;

            static {
                initDecodeTables();
                indexA = 0;
                indexB = 1;
                stateA = 0;
                stateB = 1;
                charA = '\u1f29';
                charB = '\u259f';
                charC = '\u934f';
                charD = '\u72d5';
            }

            // Decodes encryptedString two chars at a time. Each pair runs 16 rounds: the second
            // char is rebuilt from the first, then the first from the new second, each time
            // through one reflective helper given the other half, a sum-and-shift mix and a round
            // constant. The finished pair is stored and a helper advances state. Only the first
            // length chars are kept, so the input must have an even count of at least length
            // chars.
            private static void decryptString(String encryptedString, int length, Object[] results) {
                char[] charArray = encryptedString != null ? encryptedString.toCharArray() : null;
                BlockCipherState state = new BlockCipherState();
                char[] cArr = new char[charArray.length];
                state.position = 0;
                // Two-char working block; in each round index 1 is updated first and index 0
                // second.
                char[] cArr2 = new char[2];
                indexB = (indexA + 107) % 128;
                try {
                    // Characters are decoded pairwise in 16 rounds.
                    while (state.position < charArray.length) {
                        int i3 = indexA + 17;
                        indexB = i3 % 128;
                        int round;
                        if (i3 % 2 == 0) {
                            cArr2[0] = charArray[state.position];
                            cArr2[0] = charArray[state.position % 1];
                            round = 1;
                        } else {
                            cArr2[0] = charArray[state.position];
                            cArr2[1] = charArray[state.position + 1];
                            round = 0;
                        }
                        indexB = (indexA + 71) % 128;
                        // The round sum starts at 58224 and drops by 40503 each round: 58224,
                        // 17721, -22782 and so on, reaching 58224 - 16 * 40503 = -589824 after the
                        // last round.
                        int sum = 58224;
                        while (round < 16) {
                            char c = cArr2[1];
                            char c1 = cArr2[0];
                            // Java gives + and << higher precedence than ^, so this is (c1 + sum)
                            // XOR ((c1 << 4) + constant), and c1 >>> 5 is passed separately for
                            // the helper to combine.
                            int i8 = c1 + sum ^ (c1 << 4) + (char) (int) (charC ^ 0x1fb2fb6080829335L);
                            int i9 = c1 >>> 5;
                            Object[] objArr = {(int) c, i8, i9, (int) charD};
                            Object method = CommonConfigBuilder.methodCache.get(450110991);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass((complexToFraction > 0.0F ? 1
                                        : complexToFraction == 0.0F ? 0 : -1) + 37,
                                        (char) ((complexToFraction1 > 0.0F ? 1
                                        : complexToFraction1 == 0.0F ? 0 : -1) + 26629), Color.red(0) + 3085);
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                method = cls.getMethod(decodeString(b, b1, (byte) b1), int.class, int.class, int.class,
                                        int.class);
                                CommonConfigBuilder.methodCache.put(450110991, method);
                            }
                            // The same cached Method, id 450110991, serves both half-updates; only
                            // the arguments differ.
                            char charValue = (Character) ((Method) method).invoke(null, objArr);
                            cArr2[1] = charValue;
                            char c3 = cArr2[0];
                            int i10 = charValue + sum
                                    ^ (charValue << 4) + (char) (int) (charA ^ 0x1fb2fb6080829335L);
                            int i11 = charValue >>> 5;
                            Object[] objArr2 = {(int) c3, i10, i11, (int) charB};
                            method = CommonConfigBuilder.methodCache.get(450110991);
                            if (method == null) {
                                int i12 = 37 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                char c5 = (char) (26629 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(i12, c5,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                        + 3086);
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                method = cls.getMethod(decodeString(b, b1, (byte) b1), int.class, int.class, int.class,
                                        int.class);
                                CommonConfigBuilder.methodCache.put(450110991, method);
                            }
                            char charValue1 = (Character) ((Method) method).invoke(null, objArr2);
                            cArr2[0] = charValue1;
                            sum -= 40503;
                            round++;
                            indexB = (indexA + 9) % 128;
                        }
                        // Writes the finished pair back at the same two offsets it was read from.
                        cArr[state.position] = cArr2[0];
                        cArr[state.position + 1] = cArr2[1];
                        // Nothing else in the loop changes position, so this call alone moves it
                        // forward; without it the outer loop would not end.
                        Object[] objArr = {state, state};
                        Object method = CommonConfigBuilder.methodCache.get(2107310261);
                        if (method == null) {
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(ExpandableListView.getPackedPositionType(0L)
                                    + 37, (char) (Color.argb(0, 0, 0, 0) + 26629),
                                    View.MeasureSpec.getSize(0) + 3085);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = cls.getMethod(decodeString(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(2107310261, method);
                        }
                        ((Method) method).invoke(null, objArr);
                    }
                } catch (Throwable th) {
                    // Unwraps reflective failures the same way as the other decryptString
                    // routines.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(th);
                }
                // Keeps only the first length chars; a length larger than the input makes this
                // constructor throw IndexOutOfBoundsException.
                results[0] = new String(cArr, 0, length);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Color.argb(0, 0, 0, 0) is 0, so the kept length is 22; the lastIndexOf result is
                // discarded.
                stateA = (stateB + 111) % 128;
                TextUtils.lastIndexOf("", '0');
                int length = 22 - Color.argb(0, 0, 0, 0);
                Object[] objArr = new Object[1];
                decryptString("", length, objArr);
                String query = ((String) objArr[0]).intern();
                int i = stateB + 67;
                stateA = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                return query;
            }

            // Builds 3*b + 1 bytes. The first byte is 6*i2 + 108, or 4 - 4*i - 3*b when decodeKey
            // is null, and each later byte subtracts the next decodeKey entry from index 4 - 4*i
            // onward (one further when the table is null). Example: b = 0 returns one byte without
            // reading the table.
            private static String decodeString(int i, byte b, int i2) {
                int i3 = b * 3;
                int i4 = i2 * 6 + 108;
                byte[] bArr = decodeKey;
                int i5 = 4 - i * 4;
                byte[] bArr2 = new byte[i3 + 1];
                int i6 = -1;
                if (bArr == null) {
                    int i7 = i5;
                    i5++;
                    i4 = i7 + -i3;
                    i6 = -1;
                }
                while (true) {
                    i6++;
                    bArr2[i6] = (byte) i4;
                    if (i6 == i3) {
                        return new String(bArr2, 0);
                    }
                    byte b1 = bArr[i5];
                    i5++;
                    i4 += -b1;
                }
            }

            static void initDecodeTables() {
                decodeKey = new byte[]{};
                decodeSeed = 236;
            }
        };
    }

    /**
     * Returns a deferred Single: the insert runs on whichever thread subscribes, and each
     * subscription inserts the entity again. It emits the row id from insertAndReturnId; an
     * exception from the insert reaches the subscriber as an error after the transaction has
     * ended.
     */
    @Override // com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao
    public final Single<Long> insertFaceMatch(final FaceMatchEntity entity) {
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            // Counters private to this callable class, kept in 0..127.
            private static int counterA;
            private static int counterB = 1;

            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                counterB = (counterA + 123) % 128;
                Long insertedId = insertInTransaction();
                counterA = (counterB + 75) % 128;
                return insertedId;
            }

            private Long insertInTransaction() throws Exception {
                counterA = (counterB + 75) % 128;
                // endTransaction in finally commits only if setTransactionSuccessful was reached,
                // so a failed insert is rolled back.
                database.beginTransaction();
                Long insertedId;
                try {
                    long id = insertAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    insertedId = id;
                } finally {
                    database.endTransaction();
                }
                counterA = (counterB + 71) % 128;
                return insertedId;
            }
        });
        // Runs when the Single is built, not when it is subscribed.
        stateB = (stateA + 93) % 128;
        return single;
    }

    /**
     * Builds the Completable behind updateFaceMatch from args {dao, entity}. The casts happen
     * here, so a wrong element type fails with ClassCastException at build time rather than at
     * subscription.
     */
    private static Object createUpdateCompletable(Object[] args) {
        final FaceMatchDao_Impl dao = (FaceMatchDao_Impl) args[0];
        final FaceMatchEntity entity = (FaceMatchEntity) args[1];
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int counterA = 1;
            private static int counterB;

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                counterB = (counterA + 21) % 128;
                Void result = updateInTransaction();
                counterB = (counterA + 47) % 128;
                return result;
            }

            private Void updateInTransaction() throws Exception {
                counterB = (counterA + 57) % 128;
                // Commits only after handle returns; if handle throws, endTransaction in finally
                // rolls the update back.
                dao.database.beginTransaction();
                try {
                    // handle returns the number of rows it changed and that count is dropped, so
                    // updating an id that has no row still completes normally.
                    dao.updateAdapter.handle(entity);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                counterB = (counterA + 105) % 128;
                return null;
            }
        });
        int i = stateB + 55;
        stateA = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return completable;
    }

    /**
     * Returns a deferred Completable that runs the shared delete statement in a transaction on
     * each subscription. The deleted-row count is discarded, so clearing an already empty table
     * also completes normally.
     */
    @Override // com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao
    public final Completable deleteAll() {
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int counterA;
            private static int counterB = 1;

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                counterA = (counterB + 121) % 128;
                Void result = deleteAllInTransaction();
                int i = counterA + 31;
                counterB = i % 128;
                if (i % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return result;
            }

            private Void deleteAllInTransaction() throws Exception {
                counterB = (counterA + 23) % 128;
                // The statement is acquired before the transaction begins and released in finally
                // after it ends, so it returns to its owner even when the delete throws. Another
                // acquire made while this one is held gets a separate statement.
                SupportSQLiteStatement acquire = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(acquire);
                }
                int i = counterA + 5;
                counterB = i % 128;
                if (i % 2 == 0) {
                    int i1 = 97 / 0;
                }
                return null;
            }
        });
        stateB = (stateA + 61) % 128;
        return completable;
    }

    /**
     * Acquires and binds the query immediately, then returns a Maybe that runs it on each
     * subscription. The Maybe emits the entity built from the first row, completes empty when no
     * row matches, and signals an error if a column is missing or the stored type text is unknown.
     */
    @Override // com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao
    public final Maybe<FaceMatchEntity> getFaceMatchById(long id) {
        int[] params = {};
        Object[] objArr = new Object[1];
        decryptString("", params, false, objArr);
        // The second argument, 1, is the number of bind slots, and the id fills slot 1 on the next
        // line.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 1);
        sqlQuery.bindLong(1, id);
        Maybe<FaceMatchEntity> maybe = Maybe.fromCallable(new Callable<FaceMatchEntity>() {
            private static byte[] decodeKey = null;
            private static int decodeSeed = 0;
            private static int indexA;
            private static int indexB;
            private static int stateA;
            private static int stateB;
            // Table that decryptString slices to produce the four column names read by
            // queryEntity.
            private static char[] charTable;
            // Key passed, together with each char and its position, to the combining helper.
            private static long longKey;

            static {
                initDecodeTables();
                indexA = 0;
                indexB = 1;
                stateA = 0;
                stateB = 1;
                charTable = new char[]{};
                longKey = -3980748734997383631L;
            }

            // Decodes length chars starting at charTable[offset] in two passes. The first pass
            // turns each source char into a long through one helper, combines it with the
            // position, longKey and c through a second, and advances state through a third. The
            // second pass narrows each long to char, advancing state again between chars. offset +
            // length must stay within charTable.
            private static void decryptString(char c, int offset, int length, Object[] results) {
                LongCipherState state = new LongCipherState();
                long[] decoded = new long[length];
                state.position = 0;
                try {
                    while (state.position < length) {
                        int index = state.position;
                        char source = charTable[offset + state.position];
                        Object[] objArr = {(int) source};
                        Object method = CommonConfigBuilder.methodCache.get(276083759);
                        if (method == null) {
                            int i3 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 48;
                            char c2 = (char) View.MeasureSpec.getMode(0);
                            float minVolume = AudioTrack.getMinVolume();
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(i3, c2,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2532);
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = cls.getMethod(decodeString(b, b1, (byte) b1), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, method);
                        }
                        long longValue = (Long) ((Method) method).invoke(null, objArr);
                        // position is read before the advancing helper runs, so each value is
                        // keyed by its own index.
                        long position = state.position;
                        long key = longKey;
                        Object[] objArr2 = {longValue, position, key, (int) c};
                        method = CommonConfigBuilder.methodCache.get(-408333954);
                        if (method == null) {
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(49 - TextUtils.indexOf("", '0'),
                                    (char) (Color.rgb(0, 0, 0) + 16777216),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 3217);
                            byte b = (byte) 0;
                            method = cls.getMethod(decodeString(b, (byte) b, (byte) decodeKey[3]), long.class, long.class, long.class,
                                    int.class);
                            CommonConfigBuilder.methodCache.put(-408333954, method);
                        }
                        long longValue1 = (Long) ((Method) method).invoke(null, objArr2);
                        decoded[index] = longValue1;
                        Object[] objArr3 = {state, state};
                        method = CommonConfigBuilder.methodCache.get(-889968282);
                        if (method == null) {
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(android.os.Process.getGidForName("") + 40,
                                    (char) (View.combineMeasuredStates(0, 0) + 17520),
                                    1993 - View.resolveSizeAndState(0, 0, 0));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = cls.getMethod(decodeString(b, b1, (byte) (b1 + 3)), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, method);
                        }
                        ((Method) method).invoke(null, objArr3);
                    }
                    // state.position is reset so the second pass starts again at index 0.
                    char[] chars = new char[length];
                    state.position = 0;
                    indexA = (indexB + 63) % 128;
                    while (state.position < length) {
                        indexA = (indexB + 111) % 128;
                        // Narrowing keeps the low 16 bits of each long.
                        chars[state.position] = (char) (int) decoded[state.position];
                        Object[] objArr = {state, state};
                        Object method = CommonConfigBuilder.methodCache.get(-889968282);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int i6 = 40 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            char c1 = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 17520);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(i6, c1,
                                    1994 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = cls.getMethod(decodeString(b, b1, (byte) (b1 + 3)), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, method);
                        }
                        ((Method) method).invoke(null, objArr);
                    }
                    results[0] = new String(chars);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(th);
                }
            }

            // Delegates the read to queryEntity; a null result makes Maybe.fromCallable complete
            // without a value.
            @Override // java.util.concurrent.Callable
            public FaceMatchEntity call() throws Exception {
                int i = stateA + 89;
                stateB = i % 128;
                if (i % 2 == 0) {
                    queryEntity();
                    throw null;
                }
                FaceMatchEntity entity = queryEntity();
                stateB = (stateA + 33) % 128;
                return entity;
            }

            // Opens a cursor for the bound query, resolves four column indices by name and builds
            // an entity from the first row only. The cursor is closed in finally whether a row
            // exists, a column is missing or a conversion throws.
            private FaceMatchEntity queryEntity() throws Exception {
                FaceMatchEntity entity = null;
                // With false the cursor is used as returned, without copying rows first, and null
                // means no cancellation signal.
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    // Every shifted ViewConfiguration value here is 0, so the four calls read
                    // adjacent slices of charTable: offset 0 length 2, offset 2 length 10 (1 minus
                    // lastIndexOf's -1, and 10 minus 0), offset 12 length 12, and offset 24 length
                    // 9, since getGidForName returns -1 for an unknown name.
                    char c = (char) (8474 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    int offset = TextUtils.indexOf("", "", 0);
                    int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2;
                    Object[] objArr = new Object[1];
                    decryptString(c, offset, length, objArr);
                    // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent,
                    // so a table that lacks any of the four columns fails before any row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr[0]).intern());
                    char c1 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int offset1 = 1 - TextUtils.lastIndexOf("", '0');
                    int length1 = 10 - TextUtils.getOffsetAfter("", 0);
                    Object[] objArr2 = new Object[1];
                    decryptString(c1, offset1, length1, objArr2);
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr2[0]).intern());
                    char c2 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int offset2 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 12;
                    int length2 = 12 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    Object[] objArr3 = new Object[1];
                    decryptString(c2, offset2, length2, objArr3);
                    int nfcColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr3[0]).intern());
                    char c3 = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 21694);
                    int offset3 = (ViewConfiguration.getLongPressTimeout() >> 16) + 24;
                    int length3 = 8 - android.os.Process.getGidForName("");
                    Object[] objArr4 = new Object[1];
                    decryptString(c3, offset3, length3, objArr4);
                    int selfieColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) objArr4[0]).intern());
                    // Only the first row is read; with no rows, entity stays null and the Maybe
                    // completes empty.
                    if (cursor.moveToFirst()) {
                        int i = stateA + 61;
                        stateB = i % 128;
                        long entityId;
                        FaceMatch.MatchType type;
                        boolean nfcRequired;
                        boolean selfieRequired;
                        if (i % 2 == 0) {
                            entityId = cursor.getLong(idColumn);
                            // fromDbValue returns null for a NULL column and throws
                            // IllegalArgumentException for text it does not recognize.
                            type = FaceMatchDao_Impl.fromDbValue(cursor.getString(typeColumn));
                            int nfcValue = cursor.getInt(nfcColumn);
                            int i1 = 20 / 0;
                            nfcRequired = nfcValue != 0;
                        } else {
                            entityId = cursor.getLong(idColumn);
                            type = FaceMatchDao_Impl.fromDbValue(cursor.getString(typeColumn));
                            nfcRequired = cursor.getInt(nfcColumn) != 0;
                        }
                        // Any non-zero value counts as true, matching the 1 or 0 that both
                        // adapters bind.
                        if (cursor.getInt(selfieColumn) == 0) {
                            selfieRequired = false;
                        } else {
                            stateB = (stateA + 117) % 128;
                            selfieRequired = true;
                        }
                        // Constructor arguments go in the order id, type, then the flags from the
                        // third and fourth columns.
                        entity = new FaceMatchEntity(entityId, type, nfcRequired, selfieRequired);
                    }
                } finally {
                    cursor.close();
                }
                return entity;
            }

            // Returns the RoomSQLiteQuery acquired in getFaceMatchById to Room's pool only when
            // the garbage collector finalizes this callable. Until then the query stays held, and
            // repeated subscriptions reuse its binding.
            @Override
            protected void finalize() {
                int i = stateA + 29;
                stateB = i % 128;
                if (i % 2 == 0) {
                    sqlQuery.release();
                    ((Object) null).hashCode();
                    throw null;
                }
                sqlQuery.release();
                int i2 = stateB + 45;
                stateA = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
            }

            // Builds 2*s + 1 bytes. The first byte is i2 + 97, or 2*s - 4 + 3*i when decodeKey is
            // null, and each later byte subtracts the next decodeKey entry from index 4 - 3*i
            // onward (one further when the table is null). Example: s = 0 gives a single byte with
            // no table reads.
            private static String decodeString(int i, short s, int i2) {
                int i3 = 4 - i * 3;
                byte[] bArr = decodeKey;
                int i4 = i2 + 97;
                int i5 = s * 2;
                byte[] bArr2 = new byte[i5 + 1];
                int i6 = 0;
                if (bArr == null) {
                    int i7 = i3;
                    i7++;
                    i4 = i5 + -i3;
                    i3 = i7;
                }
                while (true) {
                    bArr2[i6] = (byte) i4;
                    int i8 = i6 + 1;
                    if (i6 == i5) {
                        return new String(bArr2, 0);
                    }
                    byte b = bArr[i3];
                    i3++;
                    i4 += -b;
                    i6 = i8;
                }
            }

            // Called once from this class's static block to set the table and seed that
            // decodeString and the lookups read.
            static void initDecodeTables() {
                decodeKey = new byte[]{};
                decodeSeed = 19;
            }
        });
        int i = stateA + 63;
        stateB = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return maybe;
    }

    /**
     * Builds a string from params {offset, length, shift, rotation} in stages. Each emptyChars
     * entry is passed through a helper and a slice of length chars is copied out from offset. Each
     * char may then be masked using the bytes of encryptedString, and the result is rotated left
     * by rotation, optionally reversed and finally lowered by shift. params needs at least four
     * entries, and offset + length must lie within the table.
     */
    private static void decryptString(String encryptedString, int[] params, boolean shouldReverse, Object[] results) {
        try {
            byte[] bytes = null;
            if (encryptedString != null) {
                indexB = (indexA + 37) % 128;
                bytes = encryptedString.getBytes("");
            }
            MaskCipherState state = new MaskCipherState();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = emptyChars;
            // The table is converted on every call rather than cached, so each call costs one
            // helper invocation per table entry.
            if (table != null) {
                indexB = (indexA + 67) % 128;
                char[] converted = new char[table.length];
                for (int i = 0; i < table.length; i++) {
                    Object[] objArr = {(int) table[i]};
                    Object method = CommonConfigBuilder.methodCache.get(-988135443);
                    if (method == null) {
                        Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(79 - (KeyEvent.getMaxKeyCode() >> 16),
                                (char) (Color.argb(0, 0, 0, 0) + 11005), 1579 - Color.blue(0));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b - 1);
                        method = cls.getMethod(decodeString(b, b1, (byte) (b1 + 1)), int.class);
                        CommonConfigBuilder.methodCache.put(-988135443, method);
                    }
                    // The converted chars replace the table only for this call; emptyChars itself
                    // keeps its entries.
                    converted[i] = (Character) ((Method) method).invoke(null, objArr);
                }
                table = converted;
            }
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (bytes != null) {
                indexA = (indexB + 79) % 128;
                char[] masked = new char[length];
                state.position = 0;
                char previous = '\0';
                while (state.position < length) {
                    int index = state.position;
                    Object[] objArr = {(int) chars[state.position], (int) previous};
                    // A byte of 1 at this position selects the first helper and any other value
                    // selects the second. Both receive the current char and the previous output
                    // char, starting from '\0', so each result depends on the one before it, and
                    // bytes must be at least length long.
                    if (bytes[state.position] == 1) {
                        Object method = CommonConfigBuilder.methodCache.get(-1513621233);
                        if (method == null) {
                            int i7 = -16777142 - Color.rgb(0, 0, 0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class<?>) CommonConfigBuilder.loadClass(i7,
                                    (char) (30966 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    371 - Color.green(0))).getMethod("", int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1513621233, method);
                        }
                        masked[index] = (Character) ((Method) method).invoke(null, objArr);
                    } else {
                        Object method = CommonConfigBuilder.methodCache.get(-152933715);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass(40
                                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (char) (View.combineMeasuredStates(0, 0) + 17520),
                                    1993 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                            byte b = (byte) 0;
                            method = cls.getMethod(decodeString(b, (byte) (b - 1), (byte) decodeKey.length), int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-152933715, method);
                        }
                        masked[index] = (Character) ((Method) method).invoke(null, objArr);
                    }
                    previous = masked[state.position];
                    // This helper is the only thing that moves state.position in this loop.
                    Object[] objArr2 = {state, state};
                    Object method = CommonConfigBuilder.methodCache.get(656832001);
                    if (method == null) {
                        Class<?> cls = (Class<?>) CommonConfigBuilder.loadClass((ViewConfiguration.getEdgeSlop()
                                >> 16) + 43, (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 48504),
                                2072 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b - 1);
                        method = cls.getMethod(decodeString(b, b1, (byte) -b1), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(656832001, method);
                    }
                    ((Method) method).invoke(null, objArr2);
                    indexB = (indexA + 83) % 128;
                }
                chars = masked;
            }
            // Rotates left by rotation: for length 5 and rotation 2, "abcde" becomes "cdeab",
            // because the first two chars are copied to the end and the remaining three to the
            // front. rotation must not exceed length.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reverses order: for length 3, index 0 takes chars[2], index 1 takes chars[1] and
            // index 2 takes chars[0].
            if (shouldReverse) {
                char[] reversed = new char[length];
                state.position = 0;
                while (state.position < length) {
                    reversed[state.position] = chars[length - state.position - 1];
                    state.position++;
                }
                chars = reversed;
            }
            // In the branch taken when the counter sum is odd, each char is lowered by params[2]
            // and position advances by one; a shift of 3 turns 68 into 65, and values below zero
            // wrap within the char range.
            if (shift > 0) {
                int i = indexA + 35;
                indexB = i % 128;
                if (i % 2 == 0) {
                    state.position = 1;
                } else {
                    state.position = 0;
                }
                while (state.position < length) {
                    int i1 = indexA + 55;
                    indexB = i1 % 128;
                    int next;
                    if (i1 % 2 == 0) {
                        chars[state.position] = (char) (chars[state.position] / params[2]);
                        next = state.position >> 1;
                    } else {
                        chars[state.position] = (char) (chars[state.position] - params[2]);
                        next = state.position + 1;
                    }
                    state.position = next;
                }
            }
            results[0] = new String(chars);
        } catch (Throwable th) {
            // Unwraps reflective failures the same way as the nested decoders, so callers see a
            // helper's own exception.
            Throwable cause = th.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(th);
        }
    }

    /**
     * Room asks a generated DAO for the type converter classes it needs; the empty list means
     * none, because match types are converted by toDbValue and fromDbValue.
     */
    public static List<Class<?>> getRequiredConverters() {
        int i = stateA + 31;
        stateB = i % 128;
        if (i % 2 == 0) {
            Collections.emptyList();
            throw null;
        }
        return Collections.emptyList();
    }

    /**
     * Maps each of the three match types to its own stored text, and the NFC_3_WAY text is built
     * with reversal turned on. A null type maps to null, and any other constant throws
     * IllegalArgumentException with a fixed prefix followed by the constant's name. Changing a
     * stored text here needs the matching change in fromDbValue, including its hash constant.
     */
    static String toDbValue(FaceMatch.MatchType matchType) {
        int i = stateB + 101;
        int i1 = i % 128;
        stateA = i1;
        if (matchType == null) {
            i1 += 39;
            stateB = i1 % 128;
            if (i1 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        switch (matchType) {
            case ID_SELFIE: {
                int[] params = {};
                Object[] objArr = new Object[1];
                decryptString("", params, false, objArr);
                return ((String) objArr[0]).intern();
            }
            case NFC_SELFIE: {
                int[] params = {};
                Object[] objArr = new Object[1];
                decryptString("", params, false, objArr);
                return ((String) objArr[0]).intern();
            }
            case NFC_3_WAY: {
                int[] params = {};
                Object[] objArr = new Object[1];
                decryptString("", params, true, objArr);
                return ((String) objArr[0]).intern();
            }
            default: {
                StringBuilder builder = new StringBuilder();
                int[] params = {};
                Object[] objArr = new Object[1];
                decryptString("", params, false, objArr);
                String message = builder.append(((String) objArr[0]).intern()).append(matchType).toString();
                throw new IllegalArgumentException(message);
            }
        }
    }

    /**
     * Reverses toDbValue: it picks a candidate by the string's hashCode, confirms it with equals,
     * and maps index 0, 1 or 2 to ID_SELFIE, NFC_SELFIE or NFC_3_WAY. null maps to null. Text with
     * an unlisted hash, or with a matching hash but different content, leaves index at -1 and
     * throws IllegalArgumentException naming the value.
     */
    static FaceMatch.MatchType fromDbValue(String dbValue) {
        int i = stateA + 47;
        int i1 = i % 128;
        stateB = i1;
        if (dbValue == null) {
            i1 += 23;
            stateA = i1 % 128;
            return null;
        }
        int index = -1;
        int hashCode = dbValue.hashCode();
        // Each constant must equal String.hashCode of the text that toDbValue produces for that
        // type, or stored values would no longer parse.
        if (hashCode == 298133775) {
            int[] params = {};
            Object[] objArr = new Object[1];
            decryptString("", params, true, objArr);
            if (dbValue.equals(((String) objArr[0]).intern())) {
                index = 2;
            }
        } else if (hashCode == 307608844) {
            int[] params = {};
            Object[] objArr = new Object[1];
            decryptString("", params, false, objArr);
            if (dbValue.equals(((String) objArr[0]).intern())) {
                index = 0;
            }
        } else if (hashCode == 1544010396) {
            int[] params = {};
            Object[] objArr = new Object[1];
            decryptString("", params, false, objArr);
            if (dbValue.equals(((String) objArr[0]).intern())) {
                index = 1;
            }
        }
        if (index == 0) {
            return FaceMatch.MatchType.ID_SELFIE;
        } else if (index == 1) {
            return FaceMatch.MatchType.NFC_SELFIE;
        } else if (index == 2) {
            return FaceMatch.MatchType.NFC_3_WAY;
        }
        StringBuilder builder = new StringBuilder();
        int[] params = {};
        Object[] objArr = new Object[1];
        decryptString("", params, true, objArr);
        String message = builder.append(((String) objArr[0]).intern()).append(dbValue).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Routes through invokeUpdate, which ignores its int arguments, so the Completable comes from
     * createUpdateCompletable with this DAO and the entity.
     */
    @Override // com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao
    public final Completable updateFaceMatch(FaceMatchEntity entity) {
        return (Completable) invokeUpdate(new Object[]{this, entity}, -2026347338, 2026347338,
                System.identityHashCode(this));
    }

    /**
     * Builds 1 - 3*i bytes. The first byte is 111 - s, or 107 - s - b when decodeKey is null, and
     * each later byte subtracts the next decodeKey entry from index b + 5 onward. Example: i = 0
     * gives a single byte with no table reads; i = -1 gives four bytes and reads three entries.
     */
    private static String decodeString(int i, byte b, short s) {
        int i1 = 111 - s;
        byte[] bArr = decodeKey;
        int i2 = 1 - i * 3;
        int i3 = b + 4;
        byte[] bArr2 = new byte[i2];
        int i4 = 0;
        if (bArr == null) {
            i1 = -i3 + i1;
        }
        while (true) {
            bArr2[i4] = (byte) i1;
            if (++i4 == i2) {
                return new String(bArr2, 0);
            }
            i3++;
            i1 = -bArr[i3] + i1;
        }
    }

    /**
     * Called once from the static block to set the table read by decodeString and the seed.
     */
    static void initDecodeTables() {
        decodeKey = new byte[]{};
        decodeSeed = 132;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the unchecked cast is erased, so
        // the original throwable, checked or not, propagates unchanged. The RuntimeException
        // return type lets callers write throw rethrow(...), so the compiler sees that path end.
        throw (T) thrown;
    }
}
