/*
 * Implements the Room data-access interface for DocumentScanEntity rows. It inserts a scan and
 * returns its row id, updates a scan, loads one scan by id, and loads the list the deletion query
 * selects, each wrapped in an RxJava Single, Completable or Maybe whose work runs only when
 * subscribed. Inserts and updates run in a database transaction through Room's insertion and
 * update adapters, which bind entity fields to positional statement parameters; reads run a
 * RoomSQLiteQuery through DBUtil, resolve column indexes by name and rebuild entities from cursor
 * rows. SQL text, column names and the stored DocumentType names are rebuilt at runtime by
 * decoding routines that call helpers found by reflection and cached by integer key in
 * CommonConfigBuilder.methodCache. Static counters kept modulo 128 in each class advance on most
 * calls, and their parity chooses between alternative branches.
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
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.KeyStreamState;
import com.telrofen.welcome_sdk.PairDecodeState;
import com.telrofen.welcome_sdk.ReverseDecodeState;
import com.telrofen.welcome_sdk.ShiftDecodeState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access object for DocumentScanEntity rows. The two adapter fields are built once in
 * the constructor and shared by every insert and update on this instance. The static fields hold
 * decode tables and counters shared by all instances and by every thread that calls in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentScanDao_Impl implements DocumentScanDao {
    // Byte table of deltas that buildMethodName adds to extend a helper name past its first byte;
    // initDecodeTable sets it to an empty array.
    private static byte[] decodeTable;
    private static int decodeSeed;

    // Counters advanced inside decryptString and decryptStringWithKey. Each update stores a sum
    // modulo 128, so they stay within 0..127, and the sum's parity picks between alternative
    // steps, for example the key of the final XOR pass in decryptString.
    private static int decodeIndexA;
    private static int decodeIndexB;
    // Counters advanced by the DAO methods and the type converters under the same modulo-128 rule;
    // they are separate from the like-named counters declared inside each nested adapter and
    // callable class.
    private static int stateA;
    private static int stateB;
    // Character grid used by the pair decoder; each entry is passed through a reflective helper
    // before use, so the grid actually read is rebuilt on every decode and has the same length as
    // this array.
    private static char[] keyChars;
    // Passed through the same helper as the grid entries to obtain tableSize, the row width used
    // to turn a row and column into a flat grid index.
    private static char keyChar;
    // The three masks are each XORed with one fixed 64-bit constant and folded into every output
    // character of decryptStringWithKey; the casts there keep only the low 16 bits of the combined
    // value.
    private static long longMask;
    private static int intMask;
    private static char charMask;

    // Database that wraps every insert and update in a transaction and against which both read
    // queries run.
    final RoomDatabase __db;

    // Shared by every call to insertDocumentScan; its bind method fills six positional parameters,
    // one per stored field.
    final EntityInsertionAdapter<DocumentScanEntity> __insertionAdapterOfDocumentScanEntity;

    // Used by update(); its bind method fills seven parameters, the last one repeating the entity
    // id after the six field values.
    final EntityDeletionOrUpdateAdapter<DocumentScanEntity> __updateAdapterOfDocumentScanEntity;

    static {
        // Runs once during class initialisation, before any DAO method can run, so the decode
        // table and counters have their starting values when the first call arrives.
        initDecodeTable();
        decodeIndexA = 0;
        decodeIndexB = 1;
        stateA = 0;
        stateB = 1;
        keyChars = new char[]{};
        keyChar = '\u599c';
        longMask = -6347918340708178871L;
        intMask = -555293623;
        charMask = '\ud29e';
    }

    // Static form of insertDocumentScan that takes its inputs in an array: slot 0 is the DAO and
    // slot 1 the entity. Both are cast immediately, so a wrong type fails with ClassCastException
    // here rather than at subscription. The returned Single defers the insert; each subscription
    // calls the callable again and so runs a fresh transaction and emits the new row id.
    public static Object dispatchInsert(Object[] args, int methodId, int methodKey, int hash) {
        final DocumentScanDao_Impl dao = (DocumentScanDao_Impl) args[0];
        final DocumentScanEntity entity = (DocumentScanEntity) args[1];
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Opening the transaction before the insert and ending it in finally means an
                // exception from the adapter leaves setTransactionSuccessful uncalled, so
                // endTransaction rolls the insert back instead of committing a partial write.
                dao.__db.beginTransaction();
                try {
                    // insertAndReturnId fills the statement through the adapter's bind and returns
                    // the SQLite row id of the new row, which becomes the value the Single emits.
                    long rowId = dao.__insertionAdapterOfDocumentScanEntity.insertAndReturnId(entity);
                    dao.__db.setTransactionSuccessful();
                    return rowId;
                } finally {
                    // Runs on both paths; it commits only if setTransactionSuccessful was reached,
                    // otherwise it discards the changes made since beginTransaction.
                    dao.__db.endTransaction();
                }
            }
        });
        // Advances the counter pair. With stateB at its starting value 1, next is 82, so stateA
        // becomes 82. Because stateB never exceeds 127, the sum stays far below int overflow and
        // the modulo keeps the result within 0..127.
        int next = stateB + 81;
        stateA = next % 128;
        int parity = next % 2;
        return single;
    }

    // Builds both adapters around the given database. Room's adapters compile their statement
    // lazily and reuse it across calls, so creating them once here avoids recompiling the SQL on
    // every insert or update.
    public DocumentScanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous insertion adapter. Its static counters, grid and decode table belong to this
        // nested class only and are separate from the outer class's fields of the same names, so
        // advancing one set does not move the other.
        this.__insertionAdapterOfDocumentScanEntity = new EntityInsertionAdapter<DocumentScanEntity>(__db) {
            private static byte[] decodeTable;
            private static int decodeSeed;
            private static int decodeIndexA;
            private static int decodeIndexB;
            private static int stateA;
            private static int stateB;
            private static char[] keyChars;
            private static char keyChar;

            static {
                initDecodeTable();
                decodeIndexA = 0;
                decodeIndexB = 1;
                stateA = 0;
                stateB = 1;
                keyChars = new char[]{};
                keyChar = '\u599c';
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DocumentScanEntity entity) {
                int next = stateA + 89;
                stateB = next % 128;
                int parity = next % 2;
                bindEntity(statement, entity);
                if (parity == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public String createQuery() {
                int next = stateB + 125;
                stateA = next % 128;
                int parity = next % 2;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object query;
                if (parity != 0) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The narrowing cast wraps: with a positive elapsed time this is 127 << 1 =
                    // 254, which as a byte is -2, so subtracting the shift later adds 2 to each
                    // character.
                    byte shift = (byte) (127 << (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    Object[] result = new Object[1];
                    decryptQuery((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) * 17145,
                            "",
                            shift, result);
                    query = result[0];
                } else {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    byte shift = (byte) (38 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    Object[] result = new Object[1];
                    decryptQuery(149 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            "",
                            shift, result);
                    query = result[0];
                }
                // Interning returns the canonical String instance, so repeated calls hand Room
                // text that is both equal and identical.
                return ((String) query).intern();
            }

            // Binds the entity in a fixed column order: 1 id, 2 name, 3 document type as its
            // stored string, 4 document path, 5 completed as 0 or 1, 6 the Boolean returned by
            // DocumentScanEntity.dispatch as 0 or 1. Nullable strings go through bindNull, because
            // bindString on the underlying SQLite statement rejects a null value.
            private void bindEntity(SupportSQLiteStatement statement, DocumentScanEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // A null document type skips documentTypeToString entirely and takes the
                // null-binding branch, which the counter parity steers.
                if (entity.getDocumentType() == null) {
                    int next = stateB + 85;
                    stateA = next % 128;
                    if (next % 2 != 0) {
                        statement.bindNull(5);
                    } else {
                        statement.bindNull(3);
                    }
                } else {
                    // documentTypeToString throws IllegalArgumentException for a constant it has
                    // no case for; that aborts the insert inside its transaction, so nothing is
                    // written.
                    statement.bindString(3, DocumentScanDao_Impl.documentTypeToString(entity.getDocumentType()));
                }
                if (entity.getDocumentPath() == null) {
                    statement.bindNull(4);
                    int next = stateA + 59;
                    stateB = next % 128;
                    int parity = next % 2;
                } else {
                    statement.bindString(4, entity.getDocumentPath());
                    int next = stateB + 39;
                    stateA = next % 128;
                    int parity = next % 2;
                }
                int completed;
                // SQLite has no boolean type, so the flag is stored as the integer 1 or 0, and the
                // read paths turn any nonzero value back into true.
                if (entity.isCompleted()) {
                    completed = 1;
                } else {
                    int next = stateA + 7;
                    stateB = next % 128;
                    int parity = next % 2;
                    completed = 0;
                }
                statement.bindLong(5, completed);
                // The second flag comes from DocumentScanEntity.dispatch with the entity as its
                // only argument; the result is unboxed here, so a null return would throw
                // NullPointerException during binding.
                statement.bindLong(6,
                        (long) (((Boolean) DocumentScanEntity.dispatch(new Object[]{entity}, -261138058, 261138058,
                        System.identityHashCode(entity))).booleanValue() ? 1 : 0));
            }

            // Rebuilds a string of length characters from input and writes it to result[0]. It
            // maps keyChars through a reflective helper into a character grid and derives the grid
            // width tableSize from keyChar. It then handles an odd trailing character by
            // subtracting shift, decodes the rest two characters at a time against the grid, and
            // XORs every character with 0x359a. A failure in any reflective call jumps out of the
            // decode block and is rethrown as an unchecked exception.
            private static void decryptQuery(int length, String input, byte shift, Object[] result) {
                try {
                    char[] source = (char[]) (input != null ? input.toCharArray() : input);
                    // A single PairDecodeState carries the position and the two characters of the
                    // current pair, and the same object is handed to the reflective helpers so
                    // they work on the pair this loop is processing.
                    PairDecodeState state = new PairDecodeState();
                    char[] table = keyChars;
                    Throwable error;
                    decode: {
                        // The grid is remapped entry by entry on every call, because nothing keeps
                        // the mapped grid between calls; the helper therefore runs once per grid
                        // entry per decode.
                        if (table != null) {
                            int tableLength = table.length;
                            char[] decodedTable = new char[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                char tableChar = table[index];
                                char decodedChar;
                                try {
                                    Object[] args = {(int) tableChar};
                                    // Helpers are looked up in CommonConfigBuilder.methodCache
                                    // under a fixed integer key. On a miss the owning class is
                                    // resolved from three computed integers, the method is found
                                    // by the name from buildMethodName plus its parameter types,
                                    // and the Method is stored. Every site using key 136519697
                                    // shares that slot, so whichever site fills it first decides
                                    // the method all of them invoke.
                                    Object method = CommonConfigBuilder.methodCache.get(136519697);
                                    if (method == null) {
                                        Class owner = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getFadingEdgeLength()
                                                >> 16) + 47, (char) KeyEvent.keyCodeFromString(""),
                                                2718 - TextUtils.getCapsMode("", 0, 0));
                                        byte nameLength = (byte) 0;
                                        byte nameIndex = (byte) nameLength;
                                        method = owner.getMethod(buildMethodName(nameLength, nameIndex, (byte) nameIndex), int.class);
                                        CommonConfigBuilder.methodCache.put(136519697, method);
                                    }
                                    // The helper is static, so it is invoked with a null receiver;
                                    // its boxed Character result is unboxed into the mapped grid.
                                    decodedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                decodedTable[index] = decodedChar;
                            }
                            table = decodedTable;
                        }
                        // tableSize comes from the same helper applied to keyChar and is the width
                        // used below to turn a row and column into a flat index, row * tableSize +
                        // column.
                        char key = keyChar;
                        char tableSize;
                        try {
                            Object[] args = {(int) key};
                            Object method = CommonConfigBuilder.methodCache.get(136519697);
                            if (method == null) {
                                Class owner = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                        >> 24) + 47, (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                        2718 - View.MeasureSpec.getMode(0));
                                byte nameLength = (byte) 0;
                                byte nameIndex = (byte) nameLength;
                                method = owner.getMethod(buildMethodName(nameLength, nameIndex, (byte) nameIndex), int.class);
                                CommonConfigBuilder.methodCache.put(136519697, method);
                            }
                            tableSize = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        // The output is sized from the length argument, not from input, so input
                        // must hold at least length characters for the reads below to stay in
                        // range.
                        char[] output = new char[length];
                        int pairLength;
                        // An odd length leaves one character that cannot form a pair. In the
                        // branch taken on an odd counter sum it is decoded alone as the source
                        // character minus shift, and the pair loop covers the rest: for length 7
                        // that is index 6 alone and pairs 0-1, 2-3 and 4-5.
                        if (length % 2 != 0) {
                            int next = decodeIndexA + 121;
                            decodeIndexB = next % 128;
                            if (next % 2 == 0) {
                                pairLength = length + 4;
                                output[pairLength] = (char) (source[pairLength] << shift);
                            } else {
                                pairLength = length - 1;
                                output[pairLength] = (char) (source[pairLength] - shift);
                            }
                        } else {
                            pairLength = length;
                        }
                        // The pair loop runs only when at least two characters are left to pair; a
                        // pairLength of 0 or 1 goes straight to the XOR pass.
                        if (pairLength > 1) {
                            state.position = 0;
                            while (state.position < pairLength) {
                                int next = decodeIndexA + 83;
                                decodeIndexB = next % 128;
                                pair: {
                                    if (next % 2 == 0) {
                                        state.first = source[state.position];
                                        state.second = source[state.position];
                                        if (state.first == state.second) {
                                            output[state.position] = (char) (state.first - shift);
                                            output[state.position + 1] = (char) (state.second - shift);
                                            break pair;
                                        }
                                    } else {
                                        // Reading position and position + 1 is why pairLength must
                                        // be even: the last pair then ends exactly at pairLength -
                                        // 1.
                                        state.first = source[state.position];
                                        state.second = source[state.position + 1];
                                        // Two equal characters are not looked up in the grid; each
                                        // is lowered by shift. With shift 37, the pair 100, 100
                                        // becomes 63, 63.
                                        if (state.first == state.second) {
                                            output[state.position] = (char) (state.first - shift);
                                            output[state.position + 1] = (char) (state.second - shift);
                                            break pair;
                                        }
                                    }
                                    int column;
                                    try {
                                        Object[] args = new Object[13];
                                        args[12] = state;
                                        args[11] = (int) tableSize;
                                        args[10] = state;
                                        args[9] = state;
                                        args[8] = (int) tableSize;
                                        args[7] = state;
                                        args[6] = state;
                                        args[5] = (int) tableSize;
                                        args[4] = state;
                                        args[3] = state;
                                        args[2] = (int) tableSize;
                                        args[1] = state;
                                        args[0] = state;
                                        // This helper receives the state and tableSize in a fixed
                                        // thirteen-slot layout and returns a column; comparing it
                                        // with state.secondColumn picks one of the three grid
                                        // rules that follow.
                                        Object method = CommonConfigBuilder.methodCache.get(-249127856);
                                        if (method == null) {
                                            Class owner = (Class) CommonConfigBuilder.resolveClass(ExpandableListView.getPackedPositionChild(0L)
                                                    + 51, (char) Color.green(0),
                                                    3217 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                            byte nameLength = (byte) 0;
                                            byte nameIndex = (byte) nameLength;
                                            method = owner.getMethod(buildMethodName(nameLength, nameIndex, (byte) (nameIndex + 1)), Object.class, Object.class,
                                                    int.class, Object.class, Object.class, int.class, Object.class,
                                                    Object.class, int.class, Object.class, Object.class, int.class,
                                                    Object.class);
                                            CommonConfigBuilder.methodCache.put(-249127856, method);
                                        }
                                        column = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        error = e;
                                        break decode;
                                    }
                                    // First rule: the returned column equals the second
                                    // character's column. A second reflective helper computes the
                                    // first flat index, while the second index is read directly
                                    // from the second character's row and column on the state.
                                    if (column == state.secondColumn) {
                                        int firstIndex;
                                        try {
                                            Object[] args = new Object[11];
                                            args[10] = state;
                                            args[9] = (int) tableSize;
                                            args[8] = state;
                                            args[7] = (int) tableSize;
                                            args[6] = (int) tableSize;
                                            args[5] = state;
                                            args[4] = state;
                                            args[3] = (int) tableSize;
                                            args[2] = (int) tableSize;
                                            args[1] = state;
                                            args[0] = state;
                                            Object method = CommonConfigBuilder.methodCache.get(348145677);
                                            if (method == null) {
                                                method = ((Class) CommonConfigBuilder.resolveClass(73
                                                        - TextUtils.lastIndexOf("", '0', 0),
                                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                                        145 - (ViewConfiguration.getTouchSlop() >> 8)))
                                                        .getMethod("", Object.class, Object.class, int.class, int.class,
                                                        Object.class, Object.class, int.class, int.class, Object.class,
                                                        int.class, Object.class);
                                                CommonConfigBuilder.methodCache.put(348145677, method);
                                            }
                                            firstIndex = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable e) {
                                            error = e;
                                            break decode;
                                        }
                                        int secondIndex = state.secondRow * tableSize + state.secondColumn;
                                        output[state.position] = table[firstIndex];
                                        output[state.position + 1] = table[secondIndex];
                                    } else if (state.firstRow == state.secondRow) {
                                        state.firstColumn = (state.firstColumn + tableSize - 1)
                                                % tableSize;
                                        state.secondColumn = (state.secondColumn + tableSize - 1)
                                                % tableSize;
                                        int firstIndex = state.firstRow * tableSize + state.firstColumn;
                                        int secondIndex = state.secondRow * tableSize + state.secondColumn;
                                        output[state.position] = table[firstIndex];
                                        output[state.position + 1] = table[secondIndex];
                                    } else {
                                        int firstIndex = state.firstRow * tableSize + state.secondColumn;
                                        int secondIndex = state.secondRow * tableSize + state.firstColumn;
                                        output[state.position] = table[firstIndex];
                                        output[state.position + 1] = table[secondIndex];
                                    }
                                }
                                // Moves on by a whole pair, so each loop pass writes exactly two
                                // output characters.
                                state.position += 2;
                            }
                        }
                        // The XOR pass covers every position, including a lone trailing character,
                        // and removes a per-character mask laid over the grid step; XOR is its own
                        // inverse, so applying 0x359a twice gives back the starting value.
                        for (int index = 0; index < length; index++) {
                            output[index] ^= 0x359a;
                        }
                        result[0] = new String(output);
                        return;
                    }
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // the cause is thrown when present to surface the helper's own error; other
                    // failures, such as a missing method or class, are thrown as they are.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                } catch (Throwable undeclared) {
                    // Routes every throwable, checked ones included, out of a method that declares
                    // none, so createQuery can call this without a throws clause.
                    throw DocumentScanDao_Impl.rethrow(undeclared);
                }
            }

            // Builds a helper's method name as bytes: the first byte is 104 - 2 * valueSeed and
            // each later byte adds the next decodeTable delta, for lengthSeed * 2 + 1 bytes in
            // total. Every call in this class passes lengthSeed 0, so the name is one byte and the
            // table is not read. The String(byte[], int) constructor puts each byte in the low
            // half of a char whose high byte is 0.
            private static String buildMethodName(byte lengthSeed, short indexSeed, short valueSeed) {
                int value = 104 - valueSeed * 2;
                int length = lengthSeed * 2 + 1;
                int index = 4 - indexSeed * 3;
                byte[] table = decodeTable;
                byte[] name = new byte[length];
                int position;
                if (table == null) {
                    int start = index;
                    index++;
                    position = 0;
                    value = length + start;
                } else {
                    position = 0;
                }
                while (true) {
                    int following = position + 1;
                    name[position] = (byte) value;
                    if (following == length) {
                        return new String(name, 0);
                    }
                    byte delta = table[index];
                    index++;
                    position = following;
                    value += delta;
                }
            }

            // Resets the delta table to an empty array and sets decodeSeed; called once from this
            // class's static block.
            static void initDecodeTable() {
                decodeTable = new byte[]{};
                decodeSeed = 71;
            }
        };
        // Anonymous update adapter. Room's handle() binds an entity through bind and executes the
        // statement that createQuery returns, reporting how many rows changed.
        this.__updateAdapterOfDocumentScanEntity = new EntityDeletionOrUpdateAdapter<DocumentScanEntity>(__db) {
            private static byte[] decodeTable;
            private static int decodeSeed;
            private static int decodeIndexA;
            private static int decodeIndexB;
            private static int stateA;
            private static int stateB;
            private static char[] keyChars;
            private static int keyOffset;
            private static boolean decodeChars;
            private static boolean decodeBytes;

            static {
                initDecodeTable();
                decodeIndexA = 0;
                decodeIndexB = 1;
                stateA = 0;
                stateB = 1;
                keyChars = new char[]{};
                keyOffset = 1317680190;
                decodeChars = true;
                decodeBytes = true;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DocumentScanEntity entity) {
                int next = stateB + 89;
                stateA = next % 128;
                int parity = next % 2;
                bindEntity(statement, entity);
                int after = stateA + 51;
                stateB = after % 128;
                int afterParity = after % 2;
            }

            @Override
            public String createQuery() {
                int next = stateB + 71;
                stateA = next % 128;
                Object query;
                if (next % 2 != 0) {
                    int offset = 6154 >>> TextUtils.lastIndexOf("", '\u0017', 0, 0);
                    Object[] result = new Object[1];
                    decryptQuery(null, null,
                            "",
                            offset, result);
                    query = result[0];
                } else {
                    int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 128;
                    Object[] result = new Object[1];
                    decryptQuery(null, null,
                            "",
                            offset, result);
                    query = result[0];
                }
                return ((String) query).intern();
            }

            // Binds the six field values in the same order as the insert adapter, then binds the
            // id again in slot 7, so the update statement takes seven parameters and its seventh
            // receives the entity id.
            private void bindEntity(SupportSQLiteStatement statement, DocumentScanEntity entity) {
                int next = stateB + 9;
                stateA = next % 128;
                int parity = next % 2;
                long id = entity.getId();
                int flagged = 1;
                statement.bindLong(1, id);
                // Null strings use bindNull for the same reason as in the insert adapter:
                // bindString does not accept null.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // A null document type is stored as SQL NULL instead of going through
                // documentTypeToString.
                if (entity.getDocumentType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, DocumentScanDao_Impl.documentTypeToString(entity.getDocumentType()));
                }
                if (entity.getDocumentPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDocumentPath());
                    int step = stateB + 77;
                    stateA = step % 128;
                    int stepParity = step % 2;
                }
                int completed;
                if (entity.isCompleted()) {
                    int step = stateB + 29;
                    stateA = step % 128;
                    if (step % 2 == 0) {
                        completed = 1;
                    } else {
                        completed = 0;
                    }
                } else {
                    completed = 0;
                }
                statement.bindLong(5, completed);
                // The Boolean from DocumentScanEntity.dispatch is unboxed by the if; when it is
                // false, flagged binds as 0.
                if ((Boolean) DocumentScanEntity.dispatch(new Object[]{entity}, -261138058, 261138058,
                        System.identityHashCode(entity))) {
                    int step = stateB + 27;
                    stateA = step % 128;
                    if (step % 2 != 0) {
                        flagged = 0;
                    }
                } else {
                    flagged = 0;
                }
                statement.bindLong(6, flagged);
                // Slot 7 repeats the id after all field values, which is why the id appears twice
                // in this bind.
                statement.bindLong(7, entity.getId());
            }

            // Rebuilds a string from one of three encoded sources: the bytes of bytesInput, the
            // chars of input, or the int array codes, checked in that order through the static
            // flags decodeBytes and decodeChars. Each output position i takes the encoded value at
            // the mirror position length - 1 - i, shifts it by offset, looks it up in the remapped
            // grid and subtracts keyShift; the string goes to result[0].
            private static void decryptQuery(String input, int[] codes, String bytesInput, int offset, Object[] result) {
                try {
                    // getBytes uses the charset name given here; the byte values it yields are
                    // signed, -128 to 127, before offset is added to form a table index.
                    byte[] bytes = (byte[]) (bytesInput != null ? bytesInput.getBytes("") : bytesInput);
                    Object inputChars;
                    if (input != null) {
                        int next = decodeIndexB + 97;
                        decodeIndexA = next % 128;
                        int parity = next % 2;
                        inputChars = input.toCharArray();
                    } else {
                        inputChars = input;
                    }
                    char[] source = (char[]) inputChars;
                    // One ReverseDecodeState carries position and length and is passed to the
                    // helper that moves the loops forward.
                    ReverseDecodeState state = new ReverseDecodeState();
                    char[] table = keyChars;
                    Throwable error;
                    decode: {
                        if (table != null) {
                            int tableLength = table.length;
                            char[] decodedTable = new char[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                char tableChar = table[index];
                                char decodedChar;
                                try {
                                    Object[] args = {(int) tableChar};
                                    Object method = CommonConfigBuilder.methodCache.get(74796453);
                                    if (method == null) {
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        Class owner = (Class) CommonConfigBuilder.resolveClass((elapsedRealtimeNanos < 0L ? -1
                                                : elapsedRealtimeNanos == 0L ? 0 : 1) + 40,
                                                (char) View.MeasureSpec.getMode(0),
                                                3611 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                        byte nameIndex = (byte) 0;
                                        byte nameLength = (byte) nameIndex;
                                        method = owner.getMethod(buildMethodName(nameIndex, nameLength, (byte) (nameLength + 1)), int.class);
                                        CommonConfigBuilder.methodCache.put(74796453, method);
                                    }
                                    decodedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                decodedTable[index] = decodedChar;
                            }
                            table = decodedTable;
                        }
                        // keyShift is an int derived from keyOffset by a second reflective helper
                        // and is subtracted from every looked-up character, whichever source is
                        // used.
                        int key = keyOffset;
                        int keyShift;
                        try {
                            Object[] args = {key};
                            Object method = CommonConfigBuilder.methodCache.get(1504177578);
                            if (method == null) {
                                Class owner = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getPressedStateDuration()
                                        >> 16) + 67, (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        MotionEvent.axisFromString("") + 1927);
                                byte nameIndex = (byte) 0;
                                byte nameLength = (byte) nameIndex;
                                method = owner.getMethod(buildMethodName(nameIndex, nameLength, (byte) nameLength), int.class);
                                CommonConfigBuilder.methodCache.put(1504177578, method);
                            }
                            keyShift = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        // decodeBytes is set true in the static block and not changed in this
                        // class, so this byte path is the one taken and the method returns from
                        // inside it.
                        if (decodeBytes) {
                            state.length = bytes.length;
                            char[] output = new char[state.length];
                            state.position = 0;
                            // The loop body does not increment state.position itself; it advances
                            // only through the helper invoked below with the state object, or
                            // stops when that call throws.
                            while (state.position < state.length) {
                                int next = decodeIndexA + 83;
                                decodeIndexB = next % 128;
                                int parity = next % 2;
                                // Reading bytes from the end fills output in reverse: for three
                                // bytes, output[0] comes from bytes[2] and output[2] from
                                // bytes[0]. The byte path adds offset, while the char and int
                                // paths subtract it.
                                output[state.position] = (char) (table[bytes[state.length - 1 - state.position] + offset]
                                        - keyShift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    // Key -1362111163 names the helper both loops use to move the
                                    // shared state on; it is resolved once and then reused from
                                    // the cache.
                                    Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                    if (method == null) {
                                        int classId = -16777182 - Color.rgb(0, 0, 0);
                                        float length = PointF.length(0.0F, 0.0F);
                                        Class owner = (Class) CommonConfigBuilder.resolveClass(classId,
                                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                                View.MeasureSpec.getMode(0) + 2646);
                                        byte nameIndex = (byte) 0;
                                        byte nameLength = (byte) nameIndex;
                                        method = owner.getMethod(buildMethodName(nameIndex, nameLength, (byte) (nameLength + 2)), Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(-1362111163, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                            }
                            result[0] = new String(output);
                            return;
                        }
                        // The char path mirrors the byte path but reads input characters and
                        // subtracts offset before the table lookup.
                        if (decodeChars) {
                            state.length = source.length;
                            char[] output = new char[state.length];
                            state.position = 0;
                            while (state.position < state.length) {
                                output[state.position] = (char) (table[source[state.length - 1 - state.position] - offset]
                                        - keyShift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                    if (method == null) {
                                        Class owner = (Class) CommonConfigBuilder.resolveClass((byte) KeyEvent.getModifierMetaStateMask()
                                                + 35, (char) (-1 - TextUtils.indexOf("", '0')),
                                                Color.argb(0, 0, 0, 0) + 2646);
                                        byte nameIndex = (byte) 0;
                                        byte nameLength = (byte) nameIndex;
                                        method = owner.getMethod(buildMethodName(nameIndex, nameLength, (byte) (nameLength + 2)), Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(-1362111163, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                            }
                            result[0] = new String(output);
                            return;
                        }
                        // The int-array path moves position forward itself, one step per
                        // character, instead of through a helper.
                        state.length = codes.length;
                        char[] output = new char[state.length];
                        state.position = 0;
                        while (state.position < state.length) {
                            int next = decodeIndexB + 9;
                            decodeIndexA = next % 128;
                            int parity = next % 2;
                            output[state.position] = (char) (table[codes[state.length - 1 - state.position] - offset]
                                    - keyShift);
                            state.position++;
                        }
                        String decoded = new String(output);
                        int tail = decodeIndexB + 99;
                        decodeIndexA = tail % 128;
                        if (tail % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        result[0] = decoded;
                        return;
                    }
                    // As in the insert adapter's decoder, a wrapped helper exception is unwrapped
                    // to its cause before being rethrown.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                } catch (Throwable undeclared) {
                    throw DocumentScanDao_Impl.rethrow(undeclared);
                }
            }

            // Name builder for this class: the first byte is valueSeed + 119 and each later byte
            // subtracts the next decodeTable entry, for lengthSeed * 3 + 1 bytes. Every call in
            // this class passes lengthSeed 0, which gives a one-byte name without reading the
            // table.
            private static String buildMethodName(int indexSeed, int lengthSeed, byte valueSeed) {
                byte[] table = decodeTable;
                int value = valueSeed + 119;
                int index = 3 - indexSeed * 3;
                int last = lengthSeed * 3;
                byte[] name = new byte[last + 1];
                int position = -1;
                if (table == null) {
                    int previous;
                    last = previous = last;
                    value = index + -previous;
                }
                while (true) {
                    position++;
                    index++;
                    name[position] = (byte) value;
                    if (position == last) {
                        return new String(name, 0);
                    }
                    value += -table[index];
                }
            }

            // Resets this class's delta table to empty and sets its decodeSeed; called from the
            // static block.
            static void initDecodeTable() {
                decodeTable = new byte[]{};
                decodeSeed = 233;
            }
        };
    }

    // Rebuilds a string of input.length characters with a running key. Key and seed are copied to
    // arrays mutated below, keyCopy[0] is XORed with keyMask and seedCopy[2] raised by seedShift.
    // For each position, helpers pick a seed index and a key index from the state, a third helper
    // consumes a key product and a seed character, and the results replace entries in both copies
    // before the output character is formed by XOR. Because those copies change as decoding
    // proceeds, characters must be produced in order.
    private static void decryptStringWithKey(String key, int seedShift, String seed, char keyMask, String input, Object[] result) {
        try {
            int counter = decodeIndexA;
            int next = counter + 9;
            decodeIndexB = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            Object inputChars;
            if (input != null) {
                counter += 53;
                decodeIndexB = counter % 128;
                int parity = counter % 2;
                inputChars = input.toCharArray();
            } else {
                inputChars = input;
            }
            char[] source = (char[]) inputChars;
            char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
            Object keyObject;
            if (key != null) {
                keyObject = key.toCharArray();
                int step = decodeIndexA + 25;
                decodeIndexB = step % 128;
                int stepParity = step % 2;
            } else {
                keyObject = key;
            }
            char[] keyArray = (char[]) keyObject;
            // One KeyStreamState object is shared with every helper in the loop; its position and
            // nextChar fields are read back after the helper calls.
            KeyStreamState state = new KeyStreamState();
            int keyLength = keyArray.length;
            // String.toCharArray already returns a new array; the extra copies keep keyArray and
            // seedChars untouched while keyCopy and seedCopy are rewritten.
            char[] keyCopy = new char[keyLength];
            int seedLength = seedChars.length;
            char[] seedCopy = new char[seedLength];
            System.arraycopy(keyArray, 0, keyCopy, 0, keyLength);
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
            // keyMask toggles bits of the first key character only; a keyMask of 0 leaves it
            // unchanged.
            keyCopy[0] ^= keyMask;
            // The char cast keeps the low 16 bits of seedShift, so a shift of 1630498573 raises
            // the third seed character by 1630498573 mod 65536 = 28429.
            seedCopy[2] += (char) seedShift;
            int inputLength = source.length;
            char[] output = new char[inputLength];
            state.position = 0;
            // One pass per input character; state.position is both the loop index and the value
            // the helpers read.
            while (state.position < inputLength) {
                int step = decodeIndexA + 21;
                decodeIndexB = step % 128;
                int stepParity = step % 2;
                Throwable error;
                round: {
                    int seedIndex;
                    int keyIndex;
                    try {
                        Object[] args = {state};
                        Object method = CommonConfigBuilder.methodCache.get(-741942535);
                        if (method == null) {
                            int classId = 45 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            char classKey = (char) (Color.red(0) + 4878);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class owner = (Class) CommonConfigBuilder.resolveClass(classId, classKey,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 3304);
                            byte nameValue = (byte) -decodeTable[3];
                            byte nameLength = (byte) 0;
                            method = owner.getMethod(buildMethodName(nameValue, nameLength, (byte) nameLength), Object.class);
                            CommonConfigBuilder.methodCache.put(-741942535, method);
                        }
                        // seedIndex and keyIndex come from two different cached helpers given the
                        // same state, and both are used as indexes into the copies below.
                        seedIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] keyArgs = {state};
                        Object keyMethod = CommonConfigBuilder.methodCache.get(-926250207);
                        if (keyMethod == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int classId = 79 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            char classKey = (char) (12796 - (android.os.Process.myPid() >> 22));
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class owner = (Class) CommonConfigBuilder.resolveClass(classId, classKey,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 875);
                            byte nameLength = (byte) 0;
                            keyMethod = owner.getMethod(buildMethodName((byte) 10, nameLength, (byte) nameLength), Object.class);
                            CommonConfigBuilder.methodCache.put(-926250207, keyMethod);
                        }
                        keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable e) {
                        error = e;
                        break round;
                    }
                    // Only the first four key characters feed this product: position % 4 cycles 0,
                    // 1, 2, 3, so position 5 uses keyCopy[1]. A char is at most 65535, so
                    // multiplying by 32718 stays below int overflow.
                    int keyProduct = keyCopy[state.position % 4] * 32718;
                    char seedChar = seedCopy[seedIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) seedChar;
                        args[1] = keyProduct;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-1287371856);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) CommonConfigBuilder.resolveClass(78
                                    - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (char) (android.os.Process.myPid() >> 22), 3799 - Color.alpha(0)))
                                    .getMethod("", Object.class, int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1287371856, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break round;
                    }
                    // A second product, from the key character at keyIndex, is paired with the
                    // seed character at seedIndex and reduced by another helper to one char.
                    int nextProduct = keyCopy[keyIndex] * 32718;
                    char nextSeedChar = seedCopy[seedIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) nextSeedChar;
                        args[0] = nextProduct;
                        Object method = CommonConfigBuilder.methodCache.get(-1881309358);
                        if (method == null) {
                            Class owner = (Class) CommonConfigBuilder.resolveClass(37
                                    - ExpandableListView.getPackedPositionType(0L),
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    ExpandableListView.getPackedPositionChild(0L) + 3469);
                            byte nameLength = (byte) 0;
                            method = owner.getMethod(buildMethodName((byte) 15, nameLength, (byte) nameLength), int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1881309358, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break round;
                    }
                    // The mixed char replaces the seed entry at keyIndex, and the key entry at the
                    // same index takes state.nextChar from the shared state; later positions read
                    // these updated entries, which is what makes the key run.
                    seedCopy[keyIndex] = mixed;
                    keyCopy[keyIndex] = state.nextChar;
                    int position = state.position;
                    char inputChar = source[state.position];
                    // The output character XORs the updated key char, the input char and the three
                    // masks, each mask first XORed with the same 64-bit constant. The long result
                    // is cast to int and then to char, so only its low 16 bits survive.
                    output[position] = (char) (int) (keyCopy[keyIndex] ^ inputChar ^ (longMask ^ 0xa7e7a9e6dee6e449L)
                            ^ (int) (intMask ^ 0xa7e7a9e6dee6e449L)
                            ^ (char) (int) (charMask ^ 0xa7e7a9e6dee6e449L));
                    state.position++;
                    int tail = decodeIndexA + 17;
                    decodeIndexB = tail % 128;
                    int tailParity = tail % 2;
                    continue;
                }
                // Reached only through a break out of the round block; a wrapped helper exception
                // is unwrapped to its cause first.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Written only after every position succeeds; a helper failure leaves result[0] unset
            // and throws instead.
            result[0] = new String(output);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Completable update(final DocumentScanEntity entity) {
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int stateB = 1;
            private static int stateA;

            @Override
            public Void call() throws Exception {
                int next = stateA + 29;
                stateB = next % 128;
                int parity = next % 2;
                Void done = runUpdate();
                int after = stateA + 17;
                stateB = after % 128;
                int afterParity = after % 2;
                return done;
            }

            private Void runUpdate() throws Exception {
                int next = stateB + 7;
                stateA = next % 128;
                if (next % 2 == 0) {
                    __db.beginTransaction();
                    try {
                        // handle binds the entity through the update adapter and executes the
                        // statement; the transaction commits only if setTransactionSuccessful is
                        // reached before endTransaction in finally.
                        __updateAdapterOfDocumentScanEntity.handle(entity);
                        __db.setTransactionSuccessful();
                    } finally {
                        __db.endTransaction();
                    }
                    return null;
                }
                __db.beginTransaction();
                try {
                    __updateAdapterOfDocumentScanEntity.handle(entity);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                ((Object) null).hashCode();
                throw null;
            }
        });
        int next = stateB + 21;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return completable;
    }

    @Override
    public final Maybe<DocumentScanEntity> getDocumentScanById(long id) {
        Drawable.resolveOpacity(0, 0);
        ExpandableListView.getPackedPositionType(0L);
        // The SQL text comes from decryptString. TextUtils.getOffsetAfter on an empty string at
        // offset 0 returns 0, so length is 40; myPid() >> 22 is 0 for process ids below 4194304,
        // so shift is 58.
        int length = 40 - TextUtils.getOffsetAfter("", 0);
        byte shift = (byte) ((android.os.Process.myPid() >> 22) + 58);
        Object[] result = new Object[1];
        decryptString(length, "",
                shift, result);
        // acquire is given an argument count of 1 so the pooled query has a slot for the id; the
        // query is given back to the pool in the callable's finalize, not after the read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) result[0]).intern(), 1);
        // The id is bound now, on the calling thread, so every subscription of the Maybe reads the
        // same id.
        query.bindLong(1, id);
        Maybe<DocumentScanEntity> maybe = Maybe.fromCallable(new Callable<DocumentScanEntity>() {
            private static byte[] decodeTable;
            private static int decodeSeed;
            private static int decodeIndexA;
            private static int decodeIndexB;
            private static int stateA;
            private static int stateB;
            private static int keyOffset;

            static {
                initDecodeTable();
                decodeIndexA = 0;
                decodeIndexB = 1;
                stateA = 0;
                stateB = 1;
                keyOffset = -778713642;
            }

            // Rebuilds a column name of length characters. Each input char is raised by offset and
            // passed with keyOffset through a reflective helper; the array may then be rotated
            // left by rotation places and reversed. Both loops rely on the two-argument helper
            // under key 182075930 to move state.position on, since neither increments it directly.
            private static void decryptColumn(boolean reverse, int rotation, int length, int offset, String input, Object[] result) {
                try {
                    Object inputChars;
                    if (input != null) {
                        int next = decodeIndexA + 121;
                        decodeIndexB = next % 128;
                        int parity = next % 2;
                        inputChars = input.toCharArray();
                    } else {
                        inputChars = input;
                    }
                    char[] source = (char[]) inputChars;
                    ShiftDecodeState state = new ShiftDecodeState();
                    char[] output = new char[length];
                    state.position = 0;
                    Throwable error;
                    decode: while (true) {
                        if (state.position >= length) {
                            // Rotation moves the first rotation characters to the end: for length
                            // 5 and rotation 2, abcde becomes cdeab. The copy is taken first so
                            // neither arraycopy reads characters already overwritten; a rotation
                            // above length would give a negative destination index and make
                            // arraycopy throw.
                            if (rotation > 0) {
                                state.shift = rotation;
                                char[] copy = new char[length];
                                System.arraycopy(output, 0, copy, 0, length);
                                System.arraycopy(copy, 0, output, length - state.shift, state.shift);
                                System.arraycopy(copy, state.shift, output, 0, length - state.shift);
                            }
                            // Reversal runs after rotation, so abcde with rotation 2 and reverse
                            // true ends as baedc.
                            if (reverse) {
                                int next = decodeIndexB + 121;
                                decodeIndexA = next % 128;
                                int parity = next % 2;
                                char[] reversed = new char[length];
                                state.position = 0;
                                while (state.position < length) {
                                    reversed[state.position] = output[length - state.position - 1];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = state;
                                        args[0] = state;
                                        Object method = CommonConfigBuilder.methodCache.get(182075930);
                                        if (method == null) {
                                            int classId = Color.alpha(0) + 48;
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            Class owner = (Class) CommonConfigBuilder.resolveClass(classId,
                                                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                                    + 2532);
                                            byte nameIndex = (byte) 0;
                                            byte nameValue = (byte) (nameIndex + 1);
                                            method = owner.getMethod(buildMethodName(nameIndex, nameValue, (byte) (nameValue - 1)), Object.class, Object.class);
                                            CommonConfigBuilder.methodCache.put(182075930, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        error = e;
                                        break decode;
                                    }
                                }
                                output = reversed;
                            }
                            String decoded = new String(output);
                            int tail = decodeIndexA + 23;
                            decodeIndexB = tail % 128;
                            int tailParity = tail % 2;
                            result[0] = decoded;
                            return;
                        }
                        // Each encoded char is raised by offset before the helper maps it, and the
                        // helper's result replaces that same output slot.
                        state.current = source[state.position];
                        output[state.position] = (char) (offset + state.current);
                        int position = state.position;
                        char shifted = output[position];
                        int key = keyOffset;
                        char decodedChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = key;
                            args[0] = (int) shifted;
                            Object method = CommonConfigBuilder.methodCache.get(597457832);
                            if (method == null) {
                                int classId = (ViewConfiguration.getTouchSlop() >> 8) + 45;
                                char classKey = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 9460);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class owner = (Class) CommonConfigBuilder.resolveClass(classId, classKey,
                                        2398 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                                byte nameIndex = (byte) 0;
                                byte nameValue = (byte) nameIndex;
                                method = owner.getMethod(buildMethodName(nameIndex, nameValue, (byte) nameValue), int.class, int.class);
                                CommonConfigBuilder.methodCache.put(597457832, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        output[position] = decodedChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(182075930);
                            if (method == null) {
                                Class owner = (Class) CommonConfigBuilder.resolveClass(View.MeasureSpec.getMode(0) + 48,
                                        (char) (android.os.Process.getGidForName("") + 1),
                                        2532 - TextUtils.indexOf("", "", 0, 0));
                                byte nameIndex = (byte) 0;
                                byte nameValue = (byte) (nameIndex + 1);
                                method = owner.getMethod(buildMethodName(nameIndex, nameValue, (byte) (nameValue - 1)), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(182075930, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                        }
                        break;
                    }
                    // The loop leaves only by returning or by a break after a helper failure, so
                    // error is set whenever this line is reached.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                } catch (Throwable undeclared) {
                    throw DocumentScanDao_Impl.rethrow(undeclared);
                }
            }

            @Override
            public DocumentScanEntity call() throws Exception {
                int next = stateA + 73;
                stateB = next % 128;
                int parity = next % 2;
                DocumentScanEntity entity = loadEntity();
                int after = stateA + 77;
                stateB = after % 128;
                if (after % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return entity;
            }

            // Runs the bound query, resolves the six column indexes by name, and reads at most the
            // first row into an entity; the cursor is closed in finally whether the read succeeds
            // or throws.
            private DocumentScanEntity loadEntity() throws Exception {
                DocumentScanEntity entity = null;
                // DBUtil.query with maybeCopy false returns the live cursor over the result and
                // passes no cancellation signal.
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    int idRotation = 2 - KeyEvent.keyCodeFromString("");
                    // getPackedPositionType(0L) is 0, the group type, so the id column name is 2
                    // characters long.
                    int idLength = 2 - ExpandableListView.getPackedPositionType(0L);
                    int idOffset = TextUtils.indexOf("", "") + 244;
                    Object[] idName = new Object[1];
                    decryptColumn(false, idRotation, idLength, idOffset, "", idName);
                    // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no
                    // column of that name, so a name that decodes differently from the query's
                    // columns fails here, before any row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) idName[0]).intern());
                    int nameRotation = 9 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    // AndroidCharacter.getMirror returns '0' unchanged because the digit has no
                    // mirror form, so the name column length is 61 - 48 = 13.
                    int nameLength = 61 - AndroidCharacter.getMirror('0');
                    int nameOffset = View.resolveSize(0, 0) + 248;
                    Object[] nameName = new Object[1];
                    decryptColumn(true, nameRotation, nameLength, nameOffset,
                            "", nameName);
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) nameName[0]).intern());
                    int typeRotation = MotionEvent.axisFromString("") + 5;
                    int typeLength = 13 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int typeOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 249;
                    Object[] typeName = new Object[1];
                    decryptColumn(true, typeRotation, typeLength, typeOffset, "",
                            typeName);
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) typeName[0]).intern());
                    int pathRotation = TextUtils.getCapsMode("", 0, 0) + 4;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int pathLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 8;
                    int pathOffset = 249 - View.MeasureSpec.getSize(0);
                    Object[] pathName = new Object[1];
                    decryptColumn(true, pathRotation, pathLength, pathOffset, "", pathName);
                    int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) pathName[0]).intern());
                    int completedRotation = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11;
                    int completedLength = 12 - (android.os.Process.myTid() >> 22);
                    int completedOffset = 248 - Color.red(0);
                    Object[] completedName = new Object[1];
                    decryptColumn(true, completedRotation, completedLength, completedOffset,
                            "", completedName);
                    int completedColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) completedName[0]).intern());
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int flaggedRotation = (convertQuartSecToDecDegrees > 0.0 ? 1
                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 6;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int flaggedLength = 8 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int flaggedOffset = 249 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] flaggedName = new Object[1];
                    decryptColumn(true, flaggedRotation, flaggedLength, flaggedOffset, "", flaggedName);
                    int flaggedColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) flaggedName[0]).intern());
                    // Only the first row is read; a query returning several rows still yields a
                    // single entity, and an empty result leaves entity null.
                    if (cursor.moveToFirst()) {
                        int step = stateA + 49;
                        stateB = step % 128;
                        int stepParity = step % 2;
                        long rowId = cursor.getLong(idColumn);
                        String name;
                        if (!cursor.isNull(nameColumn)) {
                            name = cursor.getString(nameColumn);
                        } else {
                            int nullStep = stateB + 33;
                            stateA = nullStep % 128;
                            int nullParity = nullStep % 2;
                            if (nullParity != 0) {
                                throw null;
                            }
                            name = null;
                        }
                        // The type column is read without a null check and handed to
                        // documentTypeFromString, which compares it with the stored names and
                        // throws IllegalArgumentException for a string it does not recognise.
                        DocumentType type = DocumentScanDao_Impl.documentTypeFromString(cursor.getString(typeColumn));
                        String filePath = !cursor.isNull(filePathColumn) ? cursor.getString(filePathColumn) : null;
                        boolean completed;
                        // Any nonzero integer counts as true, matching the 1 or 0 the adapters
                        // bind.
                        if (cursor.getInt(completedColumn) == 0) {
                            completed = false;
                        } else {
                            int counter = stateA;
                            int first = counter + 121;
                            stateB = first % 128;
                            int firstParity = first % 2;
                            int second = counter + 115;
                            stateB = second % 128;
                            int secondParity = second % 2;
                            completed = true;
                        }
                        boolean flagged;
                        if (cursor.getInt(flaggedColumn) == 0) {
                            flagged = false;
                        } else {
                            int flagStep = stateA + 33;
                            stateB = flagStep % 128;
                            int flagParity = flagStep % 2;
                            flagged = true;
                        }
                        // Constructor arguments follow the same field order the adapters bind: id,
                        // name, type, path, completed, flagged.
                        entity = new DocumentScanEntity(rowId, name, type, filePath, completed, flagged);
                    }
                    return entity;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                int next = stateB + 49;
                stateA = next % 128;
                int parity = next % 2;
                query.release();
                int after = stateB + 87;
                stateA = after % 128;
                if (after % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            // Name builder for this callable: the name is 1 - lengthSeed * 4 bytes long, starting
            // at valueSeed * 3 + 98 and subtracting decodeTable entries. Calls here pass
            // lengthSeed 0, giving one byte, for example 101 for valueSeed 1; a lengthSeed of -1
            // would give five bytes.
            private static String buildMethodName(short indexSeed, byte valueSeed, int lengthSeed) {
                int value = valueSeed * 3 + 98;
                byte[] table = decodeTable;
                int scaled = lengthSeed * 4;
                int index = 3 - indexSeed * 4;
                byte[] name = new byte[1 - scaled];
                int last = 0 - scaled;
                int position;
                if (table == null) {
                    value = index + -last;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    index++;
                    name[position] = (byte) value;
                    if (position == last) {
                        return new String(name, 0);
                    }
                    position++;
                    value += -table[index];
                }
            }

            // Resets this callable's delta table to empty and sets its decodeSeed; called from its
            // static block.
            static void initDecodeTable() {
                decodeTable = new byte[]{};
                decodeSeed = 253;
            }
        });
        int next = stateB + 101;
        stateA = next % 128;
        int parity = next % 2;
        return maybe;
    }

    // Outer-class counterpart of the insert adapter's decoder: the same grid remap of keyChars,
    // tableSize from keyChar, lone trailing character for an odd length and three pair rules,
    // ending with an XOR pass. It produces the read queries' SQL and the DocumentType names that
    // documentTypeToString returns and documentTypeFromString compares.
    private static void decryptString(int length, String input, byte shift, Object[] result) {
        try {
            Object inputChars;
            if (input != null) {
                int next = decodeIndexA + 5;
                decodeIndexB = next % 128;
                int parity = next % 2;
                inputChars = input.toCharArray();
            } else {
                inputChars = input;
            }
            char[] source = (char[]) inputChars;
            PairDecodeState state = new PairDecodeState();
            char[] table = keyChars;
            Throwable error;
            decode: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int next = decodeIndexB + 15;
                        decodeIndexA = next % 128;
                        if (next % 2 != 0) {
                            char tableChar = table[index];
                            char decodedChar;
                            try {
                                Object[] args = {(int) tableChar};
                                Object method = CommonConfigBuilder.methodCache.get(136519697);
                                if (method == null) {
                                    int classId = KeyEvent.keyCodeFromString("") + 47;
                                    char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class owner = (Class) CommonConfigBuilder.resolveClass(classId, classKey,
                                            2718 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                                    byte nameValue = (byte) 2;
                                    byte nameLength = (byte) (nameValue - 2);
                                    method = owner.getMethod(buildMethodName(nameValue, nameLength, (byte) nameLength), int.class);
                                    CommonConfigBuilder.methodCache.put(136519697, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            decodedTable[index] = decodedChar;
                            index %= 0;
                            continue;
                        }
                        // Each grid entry is mapped by the helper cached under key 136519697, the
                        // same key and cache slot the insert adapter's decoder fills.
                        char tableChar = table[index];
                        char decodedChar;
                        try {
                            Object[] args = {(int) tableChar};
                            Object method = CommonConfigBuilder.methodCache.get(136519697);
                            if (method == null) {
                                int classId = MotionEvent.axisFromString("") + 48;
                                char classKey = (char) KeyEvent.normalizeMetaState(0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class owner = (Class) CommonConfigBuilder.resolveClass(classId, classKey,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2717);
                                byte nameValue = (byte) 2;
                                byte nameLength = (byte) (nameValue - 2);
                                method = owner.getMethod(buildMethodName(nameValue, nameLength, (byte) nameLength), int.class);
                                CommonConfigBuilder.methodCache.put(136519697, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decodedTable[index] = decodedChar;
                        index++;
                    }
                    int after = decodeIndexA + 5;
                    decodeIndexB = after % 128;
                    int afterParity = after % 2;
                    table = decodedTable;
                }
                // tableSize is again keyChar passed through the key-136519697 helper, so this
                // decoder and the insert adapter's use grids of the same width when their keys
                // match.
                char key = keyChar;
                char tableSize;
                try {
                    Object[] args = {(int) key};
                    Object method = CommonConfigBuilder.methodCache.get(136519697);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class owner = (Class) CommonConfigBuilder.resolveClass(48
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (char) KeyEvent.getDeadChar(0, 0), KeyEvent.getDeadChar(0, 0) + 2718);
                        byte nameValue = (byte) 2;
                        byte nameLength = (byte) (nameValue - 2);
                        method = owner.getMethod(buildMethodName(nameValue, nameLength, (byte) nameLength), int.class);
                        CommonConfigBuilder.methodCache.put(136519697, method);
                    }
                    tableSize = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                char[] output = new char[length];
                int pairLength;
                // For an odd length the last character is decoded alone by subtracting shift, so a
                // length of 13 leaves pairs 0-1 through 10-11 and index 12 on its own.
                if (length % 2 != 0) {
                    int next = decodeIndexB + 87;
                    decodeIndexA = next % 128;
                    int parity = next % 2;
                    pairLength = length - 1;
                    output[pairLength] = (char) (source[pairLength] - shift);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    state.position = 0;
                    while (state.position < pairLength) {
                        int next = decodeIndexA + 29;
                        decodeIndexB = next % 128;
                        int parity = next % 2;
                        state.first = source[state.position];
                        state.second = source[state.position + 1];
                        if (state.first == state.second) {
                            int step = decodeIndexA + 57;
                            decodeIndexB = step % 128;
                            if (step % 2 == 0) {
                                output[state.position] = (char) (state.first / shift);
                                output[state.position] = (char) (state.second + shift);
                            } else {
                                // Equal characters in a pair bypass the grid and are each lowered
                                // by shift.
                                output[state.position] = (char) (state.first - shift);
                                output[state.position + 1] = (char) (state.second - shift);
                            }
                        } else {
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) tableSize;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) tableSize;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) tableSize;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) tableSize;
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-249127856);
                                if (method == null) {
                                    Class owner = (Class) CommonConfigBuilder.resolveClass(ExpandableListView.getPackedPositionChild(0L)
                                            + 51, (char) TextUtils.getOffsetAfter("", 0),
                                            3217 - KeyEvent.keyCodeFromString(""));
                                    byte nameValue = (byte) 0;
                                    byte nameLength = (byte) nameValue;
                                    method = owner.getMethod(buildMethodName(nameValue, nameLength, (byte) nameLength), Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-249127856, method);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            // When the helper's column matches the second character's column, the
                            // first index comes from the eleven-argument helper and the second
                            // from the second character's own row and column.
                            if (column == state.secondColumn) {
                                int step = decodeIndexA + 45;
                                decodeIndexB = step % 128;
                                int stepParity = step % 2;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) tableSize;
                                    args[8] = state;
                                    args[7] = (int) tableSize;
                                    args[6] = (int) tableSize;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) tableSize;
                                    args[2] = (int) tableSize;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(348145677);
                                    if (method == null) {
                                        int classId = (byte) KeyEvent.getModifierMetaStateMask() + 75;
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        method = ((Class) CommonConfigBuilder.resolveClass(classId,
                                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 145))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(348145677, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * tableSize + state.secondColumn;
                                output[state.position] = table[firstIndex];
                                output[state.position + 1] = table[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                // Same-row rule: both columns step one place left with
                                // wrap-around, exactly as in the insert adapter's decoder.
                                state.firstColumn = (state.firstColumn + tableSize - 1) % tableSize;
                                state.secondColumn = (state.secondColumn + tableSize - 1)
                                        % tableSize;
                                int firstIndex = state.firstRow * tableSize + state.firstColumn;
                                int secondIndex = state.secondRow * tableSize + state.secondColumn;
                                output[state.position] = table[firstIndex];
                                output[state.position + 1] = table[secondIndex];
                            } else {
                                // Rectangle rule: each character keeps its row and takes the
                                // other's column.
                                int firstIndex = state.firstRow * tableSize + state.secondColumn;
                                int secondIndex = state.secondRow * tableSize + state.firstColumn;
                                output[state.position] = table[firstIndex];
                                output[state.position + 1] = table[secondIndex];
                                int step = decodeIndexB + 69;
                                decodeIndexA = step % 128;
                                int stepParity = step % 2;
                            }
                        }
                        state.position += 2;
                    }
                }
                int index = 0;
                // The final XOR pass picks its key and stride from the counter parity at each
                // step: an odd sum XORs with 0x31db and skips the next character, an even sum XORs
                // with 0x359a and moves on by one.
                while (index < length) {
                    int next = decodeIndexB + 19;
                    int wrapped = next % 128;
                    decodeIndexA = wrapped;
                    if (next % 2 != 0) {
                        output[index] ^= 0x31db;
                        index += 2;
                    } else {
                        output[index] ^= 0x359a;
                        index++;
                    }
                    wrapped += 43;
                    decodeIndexB = wrapped % 128;
                    int parity = wrapped % 2;
                }
                result[0] = new String(output);
                return;
            }
            // Unwraps a helper's InvocationTargetException to its cause before rethrowing, as the
            // other decoders do.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Single<List<DocumentScanEntity>> getFilesForDeletion() {
        ViewConfiguration.getWindowTouchSlop();
        KeyEvent.normalizeMetaState(0);
        // getMinimumFlingVelocity() >> 16 is 0 for velocities below 65536, and
        // getPackedPositionChild(0L) is -1 because 0L packs a group position, so length 77 and
        // shift 70 reach decryptString.
        int length = 77 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        byte shift = (byte) (ExpandableListView.getPackedPositionChild(0L) + 71);
        Object[] result = new Object[1];
        decryptString(length, "",
                shift, result);
        // acquire is given 0 arguments because nothing is bound; the query is given back to the
        // pool in the callable's finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) result[0]).intern(), 0);
        Single<List<DocumentScanEntity>> single = RxRoom.createSingle(new Callable<List<DocumentScanEntity>>() {
            private static byte[] decodeTable;
            private static int decodeSeed;
            private static int decodeIndexA;
            private static int decodeIndexB;
            private static int stateA;
            private static int stateB;
            private static char[] keyChars;
            private static int keyOffset;
            private static boolean decodeChars;
            private static boolean decodeBytes;

            static {
                initDecodeTable();
                decodeIndexA = 0;
                decodeIndexB = 1;
                stateA = 0;
                stateB = 1;
                keyChars = new char[]{};
                keyOffset = 1317680182;
                decodeChars = true;
                decodeBytes = true;
            }

            // Same three-source reverse decoder as the update adapter's, with its own grid and
            // keyOffset. loadFiles calls it with only the byte source and the offset each column
            // computes to obtain that column's name.
            private static void decryptColumn(String input, int[] codes, String bytesInput, int offset, Object[] result) {
                try {
                    Object bytesObject = bytesInput;
                    if (bytesInput != null) {
                        int next = decodeIndexA + 79;
                        decodeIndexB = next % 128;
                        if (next % 2 == 0) {
                            bytesInput.getBytes("");
                            ((Object) null).hashCode();
                            throw null;
                        }
                        bytesObject = bytesInput.getBytes("");
                        int after = decodeIndexB + 65;
                        decodeIndexA = after % 128;
                        int afterParity = after % 2;
                    }
                    // The byte array is used by the byte path, which is the one taken while
                    // decodeBytes stays true as set in the static block.
                    byte[] bytes = (byte[]) bytesObject;
                    char[] source = (char[]) (input != null ? input.toCharArray() : input);
                    ReverseDecodeState state = new ReverseDecodeState();
                    char[] table = keyChars;
                    Throwable error;
                    decode: {
                        if (table != null) {
                            int next = decodeIndexB + 93;
                            decodeIndexA = next % 128;
                            int tableLength;
                            char[] decodedTable;
                            int index;
                            if (next % 2 != 0) {
                                tableLength = table.length;
                                decodedTable = new char[tableLength];
                                index = 1;
                            } else {
                                tableLength = table.length;
                                decodedTable = new char[tableLength];
                                index = 0;
                            }
                            for (; index < tableLength; index++) {
                                char tableChar = table[index];
                                char decodedChar;
                                try {
                                    Object[] args = {(int) tableChar};
                                    Object method = CommonConfigBuilder.methodCache.get(74796453);
                                    if (method == null) {
                                        Class owner = (Class) CommonConfigBuilder.resolveClass(Color.green(0) + 41,
                                                (char) Color.green(0),
                                                3611 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                        byte nameIndex = (byte) 0;
                                        byte nameValue = (byte) (nameIndex + 1);
                                        method = owner.getMethod(buildMethodName(nameIndex, nameValue, (byte) (nameValue - 1)), int.class);
                                        CommonConfigBuilder.methodCache.put(74796453, method);
                                    }
                                    decodedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                                decodedTable[index] = decodedChar;
                            }
                            table = decodedTable;
                        }
                        // keyShift comes from the helper under key 1504177578, the same cache slot
                        // the update adapter's decoder uses, applied to this class's keyOffset.
                        int key = keyOffset;
                        int keyShift;
                        try {
                            Object[] args = {key};
                            Object method = CommonConfigBuilder.methodCache.get(1504177578);
                            if (method == null) {
                                Class owner = (Class) CommonConfigBuilder.resolveClass(67
                                        - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L)), Color.red(0) + 1926);
                                byte nameIndex = (byte) 0;
                                byte nameValue = (byte) nameIndex;
                                method = owner.getMethod(buildMethodName(nameIndex, nameValue, (byte) nameValue), int.class);
                                CommonConfigBuilder.methodCache.put(1504177578, method);
                            }
                            keyShift = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        if (decodeBytes) {
                            state.length = bytes.length;
                            char[] output = new char[state.length];
                            state.position = 0;
                            // As in the update adapter, position advances only through the helper
                            // invoked with the state object, and values are read from the end of
                            // the byte array.
                            while (state.position < state.length) {
                                output[state.position] = (char) (table[bytes[state.length - 1 - state.position] + offset]
                                        - keyShift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                    if (method == null) {
                                        Class owner = (Class) CommonConfigBuilder.resolveClass(34
                                                - TextUtils.getOffsetAfter("", 0),
                                                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                                2646 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                        byte nameIndex = (byte) 0;
                                        byte nameValue = (byte) (nameIndex + 2);
                                        method = owner.getMethod(buildMethodName(nameIndex, nameValue, (byte) (nameValue - 2)), Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(-1362111163, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                            }
                            result[0] = new String(output);
                            return;
                        }
                        if (decodeChars) {
                            int next = decodeIndexB + 119;
                            decodeIndexA = next % 128;
                            int parity = next % 2;
                            state.length = source.length;
                            char[] output = new char[state.length];
                            state.position = 0;
                            while (state.position < state.length) {
                                output[state.position] = (char) (table[source[state.length - 1 - state.position] - offset]
                                        - keyShift);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                    if (method == null) {
                                        Class owner = (Class) CommonConfigBuilder.resolveClass(TextUtils.indexOf("", "", 0, 0)
                                                + 34, (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                                2646 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                        byte nameIndex = (byte) 0;
                                        byte nameValue = (byte) (nameIndex + 2);
                                        method = owner.getMethod(buildMethodName(nameIndex, nameValue, (byte) (nameValue - 2)), Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(-1362111163, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break decode;
                                }
                            }
                            result[0] = new String(output);
                            return;
                        }
                        state.length = codes.length;
                        char[] output = new char[state.length];
                        state.position = 0;
                        while (state.position < state.length) {
                            int next = decodeIndexA + 83;
                            decodeIndexB = next % 128;
                            int advanced;
                            if (next % 2 == 0) {
                                int position = state.position;
                                int stateLength = state.length;
                                output[position] = (char) (table[codes[0 - state.position] >> offset] * keyShift);
                                advanced = state.position % 0;
                            } else {
                                output[state.position] = (char) (table[codes[state.length - 1 - state.position] - offset]
                                        - keyShift);
                                advanced = state.position + 1;
                            }
                            state.position = advanced;
                        }
                        result[0] = new String(output);
                        return;
                    }
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                } catch (Throwable undeclared) {
                    throw DocumentScanDao_Impl.rethrow(undeclared);
                }
            }

            @Override
            public List<DocumentScanEntity> call() throws Exception {
                int next = stateA + 25;
                stateB = next % 128;
                List<DocumentScanEntity> list;
                if (next % 2 == 0) {
                    list = loadFiles();
                    int trap = 74 / 0;
                } else {
                    list = loadFiles();
                }
                return list;
            }

            private List<DocumentScanEntity> loadFiles() throws Exception {
                // Resolves the six column indexes once, then walks the cursor with moveToNext,
                // building one entity per row in cursor order; the list is presized to the row
                // count and the cursor is closed in finally.
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    int idOffset = 127 - TextUtils.indexOf("", "");
                    Object[] idName = new Object[1];
                    decryptColumn(null, null, "", idOffset, idName);
                    // getColumnIndexOrThrow fails fast with IllegalArgumentException if a decoded
                    // name is not a column of the result, before any row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idName[0]).intern());
                    int nameOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 127;
                    Object[] nameName = new Object[1];
                    decryptColumn(null, null, "",
                            nameOffset, nameName);
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) nameName[0]).intern());
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int typeOffset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                            + 127;
                    Object[] typeName = new Object[1];
                    decryptColumn(null, null, "",
                            typeOffset, typeName);
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) typeName[0]).intern());
                    int pathOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127;
                    Object[] pathName = new Object[1];
                    decryptColumn(null, null, "", pathOffset, pathName);
                    int filePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) pathName[0]).intern());
                    int completedOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
                    Object[] completedName = new Object[1];
                    decryptColumn(null, null, "", completedOffset,
                            completedName);
                    int completedColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) completedName[0]).intern());
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int flaggedOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126;
                    Object[] flaggedName = new Object[1];
                    decryptColumn(null, null, "", flaggedOffset, flaggedName);
                    int flaggedColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) flaggedName[0]).intern());
                    List<DocumentScanEntity> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int step = stateA + 61;
                        stateB = step % 128;
                        int stepParity = step % 2;
                        long rowId = cursor.getLong(idColumn);
                        // A NULL name column becomes a null name rather than whatever getString
                        // would return.
                        String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        // The type string goes through documentTypeFromString, so an unrecognised
                        // stored type aborts the whole list with IllegalArgumentException.
                        DocumentType type = DocumentScanDao_Impl.documentTypeFromString(cursor.getString(typeColumn));
                        String filePath;
                        if (!cursor.isNull(filePathColumn)) {
                            filePath = cursor.getString(filePathColumn);
                        } else {
                            int nullStep = stateA + 69;
                            stateB = nullStep % 128;
                            int nullParity = nullStep % 2;
                            filePath = null;
                        }
                        boolean completed;
                        // Any nonzero stored value reads as true, matching the 1 or 0 the adapters
                        // bind.
                        if (cursor.getInt(completedColumn) != 0) {
                            completed = true;
                        } else {
                            int falseStep = stateB + 93;
                            stateA = falseStep % 128;
                            int falseParity = falseStep % 2;
                            completed = false;
                        }
                        boolean flagged;
                        if (cursor.getInt(flaggedColumn) == 0) {
                            flagged = false;
                        } else {
                            int trueStep = stateB + 79;
                            stateA = trueStep % 128;
                            int trueParity = trueStep % 2;
                            flagged = true;
                        }
                        // Field order matches the adapters' bind order, so a row read here
                        // round-trips what insert or update wrote.
                        list.add(new DocumentScanEntity(rowId, name, type, filePath, completed, flagged));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                int next = stateB + 113;
                stateA = next % 128;
                int parity = next % 2;
                query.release();
                int after = stateA + 75;
                stateB = after % 128;
                int afterParity = after % 2;
            }

            // Name builder for this callable: the first byte is valueSeed + 119 and lengthSeed * 2
            // more bytes follow, each adding a decodeTable delta read from index indexSeed * 2 + 4
            // onward. Calls here pass lengthSeed 0, so the name is one byte and the table is not
            // read.
            private static String buildMethodName(short indexSeed, short valueSeed, int lengthSeed) {
                byte[] table = decodeTable;
                int value = valueSeed + 119;
                int index = indexSeed * 2 + 4;
                int last = lengthSeed * 2;
                byte[] name = new byte[last + 1];
                int position;
                if (table == null) {
                    value = index + last;
                    index++;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    name[position] = (byte) value;
                    if (position == last) {
                        return new String(name, 0);
                    }
                    position++;
                    byte delta = table[index];
                    index++;
                    value += delta;
                }
            }

            // Resets this callable's delta table to empty and sets its decodeSeed; called from its
            // static block.
            static void initDecodeTable() {
                decodeTable = new byte[]{};
                decodeSeed = 188;
            }
        });
        int next = stateB + 93;
        stateA = next % 128;
        int parity = next % 2;
        return single;
    }

    // Returns Collections.emptyList(), the shared immutable empty list; adding to it throws
    // UnsupportedOperationException.
    public static List<Class<?>> emptyClassList() {
        int next = stateA + 13;
        stateB = next % 128;
        int parity = next % 2;
        List<Class<?>> list = Collections.emptyList();
        int after = stateB + 95;
        stateA = after % 128;
        int afterParity = after % 2;
        return list;
    }

    // Maps each DocumentType constant to its stored string. Every case computes a length and shift
    // for decryptString, or a seed shift and key mask for decryptStringWithKey, from platform
    // calls with fixed results, and interns the decoded name. A null type maps to null; a constant
    // without a case throws IllegalArgumentException. documentTypeFromString must compute the same
    // parameters for each name, or stored values would not map back.
    static String documentTypeToString(DocumentType type) {
        if (type == null) {
            int next = stateA + 59;
            stateB = next % 128;
            int parity = next % 2;
            return null;
        }
        switch (type) {
            case NONE:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // With a positive zoom-controls timeout and a touch slop under 256 this is
                    // length 4 and shift 64. documentTypeFromString reaches the same 4 and 64
                    // through Drawable.resolveOpacity(0, 0), which returns 0, and
                    // TextUtils.indexOf on an empty string, which returns -1.
                    int length = 5 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    byte shift = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 64);
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    return ((String) result[0]).intern();
                }
            case FRONT_ID:
                {
                    // getMirror('0') returns '0' because the digit has no mirror, so seedShift is
                    // 0, and complexToFraction of zero is 0, so keyMask is 0; the matching case in
                    // documentTypeFromString also arrives at 0 and 0.
                    int seedShift = AndroidCharacter.getMirror('0') - 48;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char keyMask = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    Object[] result = new Object[1];
                    decryptStringWithKey("", seedShift, "\0\0\0\0", keyMask, "",
                            result);
                    return ((String) result[0]).intern();
                }
            case BACK_ID:
                {
                    // With a scroll delay under 65536 ms the shift is 1630498573, which
                    // decryptStringWithKey reduces to 28429 when adding it to the third seed
                    // character; the key mask is View.getDefaultSize(0, 0), which is 0.
                    int seedShift = 1630498573 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    char keyMask = (char) View.getDefaultSize(0, 0);
                    Object[] result = new Object[1];
                    decryptStringWithKey("", seedShift, "\0\0\0\0", keyMask, "", result);
                    String value = ((String) result[0]).intern();
                    int next = stateA + 47;
                    stateB = next % 128;
                    int parity = next % 2;
                    return value;
                }
            case ADDRESS_STATEMENT:
                {
                    // resolveSizeAndState(0, 0, 0) is 0 for an unspecified measure spec, so length
                    // is 17, and with a positive zoom timeout the shift is 21;
                    // documentTypeFromString computes 16 - (-1) = 17 and the same 21.
                    int length = 17 - View.resolveSizeAndState(0, 0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    byte shift = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 20);
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    return ((String) result[0]).intern();
                }
            case PAYMENT_PROOF:
                {
                    // Length 13 and, with a key-repeat delay under 65536 ms, shift 31;
                    // documentTypeFromString gets 14 - 1 = 13 from a positive scroll friction.
                    int length = View.resolveSizeAndState(0, 0, 0) + 13;
                    byte shift = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 31);
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    return ((String) result[0]).intern();
                }
            case MEDICAL_DOC:
                {
                    // Color.red(0) is 0 and getMaxKeyCode() >> 16 is 0, so length 11 and shift 98;
                    // the matching case in documentTypeFromString gets 11 and 98 as well.
                    int length = Color.red(0) + 11;
                    byte shift = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 98);
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    return ((String) result[0]).intern();
                }
            case OTHER_DOCUMENT_1:
                {
                    int seedShift = ViewConfiguration.getLongPressTimeout() >> 16;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // With a positive elapsed time keyMask is 32511 - 1 = 32510;
                    // documentTypeFromString gets the same mask as Color.rgb(0, 0, 0) + 16809726,
                    // because rgb of black is 0xFF000000, that is -16777216.
                    char keyMask = (char) (32511 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    Object[] result = new Object[1];
                    decryptStringWithKey("", seedShift, "\0\0\0\0", keyMask,
                            "",
                            result);
                    return ((String) result[0]).intern();
                }
            case OTHER_DOCUMENT_2:
                {
                    // Length 16 and, with a positive scroll friction, shift 60;
                    // documentTypeFromString gets 16 as 15 minus ImageFormat.getBitsPerPixel(0),
                    // which returns -1 for the unknown format.
                    int length = 16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    byte shift = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 59);
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    return ((String) result[0]).intern();
                }
            case OTHER_DOCUMENT_3:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // Length 16 and shift 6 on a device with positive timeout and uptime; the
                    // reverse lookup computes 16 as -16777200 minus Color.rgb(0, 0, 0) and 6 as
                    // Color.green(0) + 6.
                    int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 15;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    byte shift = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 5);
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    String value = ((String) result[0]).intern();
                    int next = stateB + 39;
                    stateA = next % 128;
                    int parity = next % 2;
                    return value;
                }
            case PASSPORT:
                {
                    // TextUtils.indexOf finds no '0' in an empty string and returns -1, so
                    // seedShift is 0, and View.getDefaultSize(0, 0) gives a key mask of 0.
                    int seedShift = TextUtils.indexOf("", '0', 0, 0) + 1;
                    char keyMask = (char) View.getDefaultSize(0, 0);
                    Object[] result = new Object[1];
                    decryptStringWithKey("", seedShift, "\0\0\0\0", keyMask, "",
                            result);
                    return ((String) result[0]).intern();
                }
            default:
                {
                    // Builds the error message as a decoded prefix followed by the constant's
                    // toString, so the rejected value appears in the exception text.
                    StringBuilder builder = new StringBuilder();
                    int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 50;
                    byte shift = (byte) (ExpandableListView.getPackedPositionType(0L) + 82);
                    Object[] result = new Object[1];
                    decryptString(length, "",
                            shift, result);
                    String message = builder.append(((String) result[0]).intern()).append(type).toString();
                    throw new IllegalArgumentException(message);
                }
        }
    }

    // Maps a stored string back to its DocumentType in two steps. A switch on String.hashCode
    // narrows the input to one candidate, whose name is rebuilt with the decode parameters
    // documentTypeToString uses and compared with equals, so a string that only shares a hash is
    // rejected. A match sets an index that the second switch turns into the constant; a mismatch
    // or unknown hash sets -1, which throws IllegalArgumentException naming the value.
    static DocumentType documentTypeFromString(String value) {
        int next = stateB + 105;
        stateA = next % 128;
        if (next % 2 != 0) {
            int trap = 58 / 0;
            if (value == null) {
                return null;
            }
        } else if (value == null) {
            return null;
        }
        // Hashing first means at most one name is decoded per call instead of decoding every name
        // and comparing each.
        int hashCode = value.hashCode();
        // Starts at 3 because the case whose decode parameters, 17 and 21, match ADDRESS_STATEMENT
        // breaks on a match without setting index, leaving 3 to select that constant.
        int index = 3;
        switch (hashCode) {
            case -1949300036:
                {
                    int seedShift = android.os.Process.myPid() >> 22;
                    char keyMask = (char) (Color.rgb(0, 0, 0) + 16809726);
                    Object[] result = new Object[1];
                    decryptStringWithKey("", seedShift, "\0\0\0\0", keyMask,
                            "",
                            result);
                    // equals confirms the match, guarding against a different string that happens
                    // to share this hash.
                    if (value.equals(((String) result[0]).intern())) {
                        index = 6;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1949300035:
                {
                    int length = 15 - ImageFormat.getBitsPerPixel(0);
                    byte shift = (byte) (60 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    if (value.equals(((String) result[0]).intern())) {
                        int step = stateA + 73;
                        stateB = step % 128;
                        int stepParity = step % 2;
                        index = 7;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1949300034:
                {
                    int length = -16777200 - Color.rgb(0, 0, 0);
                    byte shift = (byte) (Color.green(0) + 6);
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    if (value.equals(((String) result[0]).intern())) {
                        int step = stateA + 53;
                        stateB = step % 128;
                        int stepParity = step % 2;
                        index = 8;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -460136687:
                {
                    int seedShift = TextUtils.indexOf("", "");
                    char keyMask = (char) View.MeasureSpec.getSize(0);
                    Object[] result = new Object[1];
                    decryptStringWithKey("", seedShift, "\0\0\0\0", keyMask,
                            "", result);
                    if (value.equals(((String) result[0]).intern())) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -310362550:
                {
                    int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 11;
                    byte shift = (byte) (98 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    if (value.equals(((String) result[0]).intern())) {
                        int step = stateB + 111;
                        stateA = step % 128;
                        int stepParity = step % 2;
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 2402104:
                {
                    int length = Drawable.resolveOpacity(0, 0) + 4;
                    byte shift = (byte) (TextUtils.indexOf("", '0', 0, 0) + 65);
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    if (value.equals(((String) result[0]).intern())) {
                        int step = stateA + 71;
                        stateB = step % 128;
                        int stepParity = step % 2;
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 370799475:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int seedShift = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1630498573;
                    char keyMask = (char) Color.blue(0);
                    Object[] result = new Object[1];
                    decryptStringWithKey("", seedShift, "\0\0\0\0", keyMask, "", result);
                    if (!value.equals(((String) result[0]).intern())) {
                        index = -1;
                        break;
                    }
                    int step = stateB + 69;
                    stateA = step % 128;
                    if (step % 2 != 0) {
                        break;
                    }
                    index = 2;
                    break;
                }
            case 1508470155:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int length = 14 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    byte shift = (byte) (31 - KeyEvent.keyCodeFromString(""));
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    if (value.equals(((String) result[0]).intern())) {
                        int step = stateA + 21;
                        stateB = step % 128;
                        int stepParity = step % 2;
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1999404050:
                {
                    int seedShift = Gravity.getAbsoluteGravity(0, 0);
                    char keyMask = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                    Object[] result = new Object[1];
                    decryptStringWithKey("", seedShift, "\0\0\0\0", keyMask,
                            "", result);
                    if (value.equals(((String) result[0]).intern())) {
                        int step = stateB + 115;
                        stateA = step % 128;
                        int stepParity = step % 2;
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 2085790372:
                {
                    int length = 16 - TextUtils.indexOf("", '0', 0, 0);
                    byte shift = (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 21);
                    Object[] result = new Object[1];
                    decryptString(length, "", shift, result);
                    if (value.equals(((String) result[0]).intern())) {
                        break;
                    }
                    index = -1;
                    break;
                }
            default:
                index = -1;
                break;
        }
        // Index values 0 to 9 follow the declaration order of the cases in documentTypeToString,
        // from NONE to PASSPORT.
        switch (index) {
            case 0:
                return DocumentType.NONE;
            case 1:
                return DocumentType.FRONT_ID;
            case 2:
                return DocumentType.BACK_ID;
            case 3:
                return DocumentType.ADDRESS_STATEMENT;
            case 4:
                {
                    DocumentType type = DocumentType.PAYMENT_PROOF;
                    int step = stateB + 79;
                    stateA = step % 128;
                    int stepParity = step % 2;
                    return type;
                }
            case 5:
                return DocumentType.MEDICAL_DOC;
            case 6:
                return DocumentType.OTHER_DOCUMENT_1;
            case 7:
                return DocumentType.OTHER_DOCUMENT_2;
            case 8:
                return DocumentType.OTHER_DOCUMENT_3;
            case 9:
                {
                    DocumentType type = DocumentType.PASSPORT;
                    int step = stateA + 113;
                    stateB = step % 128;
                    int stepParity = step % 2;
                    return type;
                }
            default:
                {
                    // The message is a decoded prefix followed by the unrecognised string itself.
                    StringBuilder builder = new StringBuilder();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 43;
                    byte shift = (byte) (TextUtils.indexOf("", '0') + 13);
                    Object[] result = new Object[1];
                    decryptString(length, "",
                            shift, result);
                    String message = builder.append(((String) result[0]).intern()).append(value).toString();
                    throw new IllegalArgumentException(message);
                }
        }
    }

    @Override
    public final Single<Long> insertDocumentScan(DocumentScanEntity entity) {
        return (Single<Long>) dispatchInsert(new Object[]{this, entity}, -2129351220, 2129351220, System.identityHashCode(this));
    }

    // Outer-class name builder: the first byte is valueSeed + 102, the name is 1 - lengthSeed * 4
    // bytes, and each further byte adds a decodeTable delta read from index indexSeed * 2 + 4
    // onward. Every call in the outer class passes lengthSeed 0, so names are one byte, for
    // example 112 for valueSeed 10, and the table is not read.
    private static String buildMethodName(byte valueSeed, byte lengthSeed, int indexSeed) {
        int value = valueSeed + 102;
        int scaled = lengthSeed * 4;
        byte[] table = decodeTable;
        int index = indexSeed * 2 + 4;
        byte[] name = new byte[1 - scaled];
        int last = 0 - scaled;
        int position;
        if (table == null) {
            value = last + index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            name[position] = (byte) value;
            int following = position + 1;
            if (position == last) {
                return new String(name, 0);
            }
            byte delta = table[index];
            index++;
            position = following;
            value += delta;
        }
    }

    static void initDecodeTable() {
        // Resets the outer delta table to empty and sets decodeSeed; called first in the static
        // block.
        decodeTable = new byte[]{};
        decodeSeed = 180;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged, checked
        // exceptions included. Callers write throw rethrow(...) so the compiler sees their path
        // end, although this method itself never returns normally.
        throw (T) thrown;
    }
}
