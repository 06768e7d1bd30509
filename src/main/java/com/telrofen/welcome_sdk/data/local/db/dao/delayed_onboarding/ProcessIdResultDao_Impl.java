/*
 * Stores and clears process-ID result rows for Room, exposing each operation as a deferred RxJava
 * type that runs inside a database transaction. The constructor creates two Room helpers: an
 * insertion adapter whose bind step maps one entity onto six positional parameters, and a shared
 * statement for clearing the table. Neither helper holds its SQL as a literal; each builds the
 * text in createQuery at runtime from static tables and from helper methods that are found by
 * reflection and cached in CommonConfigBuilder.reflectCache. Both Callables use the same
 * RoomDatabase, so their transactions are run by the same database object.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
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

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;
import com.telrofen.welcome_sdk.ScrambleState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringStringTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProcessIdResultDao_Impl implements ProcessIdResultDao {
  // Outer static counters read and rewritten by insertProcessIdResult, deleteAll and getClassList.
  // The anonymous Callables declare their own fields with the same names, which hide these inside
  // their bodies.
  private static int CALL_COUNT;

  private static int CALL_STATUS = 1;

  // The database passed to both Room helpers and used by both Callables to begin, mark and end
  // transactions.
  final RoomDatabase __db;

  // Room calls createQuery for the INSERT text and bind for each entity. insertAndReturnId in
  // insertAndGetId relies on both.
  final EntityInsertionAdapter<ProcessIdResultEntity> __insertionAdapterOfProcessIdResultEntity;

  // Shared singleton that turns the attributes and extras maps into strings for parameters 3 and
  // 4. A null result is bound as SQL NULL.
  final MapStringStringTypeConverter __mapStringStringTypeConverter = MapStringStringTypeConverter.INSTANCE;

  // Reusable DELETE statement. Room compiles it from createQuery, and deleteAllRows must pair each
  // acquire with a release.
  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the two helpers. No SQL text exists until Room first asks each helper for its
  // query.
  public ProcessIdResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProcessIdResultEntity = new EntityInsertionAdapter<ProcessIdResultEntity>(__db) {
              private static byte[] INSERT_PARAM = null;
              private static int INSERT_INDEX = 0;
              private static short[] INSERT_CODES;
              private static int INSERT_COUNT;
              private static int COUNTER_COUNT;
              private static int MASK_STATUS = 0;
              private static int MASK_FLAG = 1;

              private static int MASK_STATE = 0;

              private static int MASK_TOKEN = 0;

              private static int SEED_STATE;

              private static byte[] INSERT_LOG = null;

              static {
                initInsertTable();
                INSERT_COUNT = 0;
                COUNTER_COUNT = 1;
                MASK_STATUS = 0;
                MASK_FLAG = 1;
                MASK_STATE = 315619951;
                MASK_TOKEN = -1841670778;
                SEED_STATE = -1082978185;
                INSERT_LOG = new byte[]{};
              }

              @Override
              public String createQuery() {
                // MASK_FLAG is set only in the static block, so entry is always 1 + 39 = 40. That
                // is even, so the second branch builds the arguments. Both branches derive length,
                // key, offset, seed and index from platform values and hand them to
                // decodeInsertText, which writes its string into result[0].
                int entry = MASK_FLAG + 39;
                MASK_STATUS = entry % 128;
                Object decoded;
                if (entry % 2 != 0) {
                  int length = -1607100373 / (ViewConfiguration.getScrollDefaultDelay() - 83);
                  long threadTime = SystemClock.currentThreadTimeMillis();
                  byte key = (byte) (-1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                  short offset = (short) View.getDefaultSize(1, 1);
                  float maxVolume = AudioTrack.getMaxVolume();
                  int seed = -1921199450 - (maxVolume > 1.0F ? 1 : maxVolume == 1.0F ? 0 : -1);
                  int index = (ViewConfiguration.getTouchSlop() << 110) + 227114490;
                  Object[] result = new Object[1];
                  decodeInsertText(length, key, offset, seed, index, result);
                  decoded = result[0];
                } else {
                  int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1607100373;
                  long threadTime = SystemClock.currentThreadTimeMillis();
                  byte key = (byte) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
                  short offset = (short) View.getDefaultSize(0, 0);
                  float maxVolume = AudioTrack.getMaxVolume();
                  int seed = -1921199450 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                  int index = (ViewConfiguration.getTouchSlop() >> 8) + 227114490;
                  Object[] result = new Object[1];
                  decodeInsertText(length, key, offset, seed, index, result);
                  decoded = result[0];
                }
                // decodeInsertText always stores a String in result[0], so the cast holds. intern
                // returns the canonical instance of that text.
                String arg = ((String) decoded).intern();
                int exit = MASK_FLAG + 5;
                MASK_STATUS = exit % 128;
                if (exit % 2 != 0) {
                  int trap = 65 / 0;
                }
              return arg;
              }

              @Override
              public void bind(SupportSQLiteStatement stmt, ProcessIdResultEntity entity) {
                int entry = MASK_FLAG + 63;
                MASK_STATUS = entry % 128;
                int entryParity = entry % 2;
              bind_delegate(stmt, entity);
                int exit = MASK_FLAG + 27;
                MASK_STATUS = exit % 128;
                if (exit % 2 != 0) {
                  int trap = 24 / 0;
                }
              }

              // Parameters are 1-based and fixed by position: 1 rowId, 2 id, 3 attributes, 4
              // extras, 5 status, 6 message. If the columns in the query text are reordered, this
              // order must change with them, or values land in the wrong columns.
              private void bind_delegate(SupportSQLiteStatement statement,
                  final ProcessIdResultEntity value) {
                statement.bindLong(1, value.getRowId());
                statement.bindLong(2, value.getId());

                final String _tmp;
                // fromMap may return null, and that case binds NULL instead of calling bindString
                // with a null value.
                _tmp = __mapStringStringTypeConverter.fromMap(value.getAttributes());
                if (_tmp == null) {
                  statement.bindNull(3);
                } else {
                  statement.bindString(3, _tmp);
                }

                final String _tmp_1;
                _tmp_1 = __mapStringStringTypeConverter.fromMap(value.getExtras());
                if (_tmp_1 == null) {
                  statement.bindNull(4);
                } else {
                  statement.bindString(4, _tmp_1);
                }

                // The status is read through the static invokeGetStatus, passing the entity in an
                // array with its identity hash code. The same call runs twice: once for the null
                // check and once for the value that is bound.
                if (((String) ProcessIdResultEntity.invokeGetStatus(new Object[]{value}, 442709058, -442709058, System.identityHashCode(value))) == null) {
                  int step = MASK_FLAG + 7;
                  MASK_STATUS = step % 128;
                  int stepParity = step % 2;
                  statement.bindNull(5);
                } else {
                  statement.bindString(5, (String) ProcessIdResultEntity.invokeGetStatus(new Object[]{value}, 442709058, -442709058, System.identityHashCode(value)));
                }

                // A null message binds NULL and returns early. Otherwise the message is bound as a
                // string at index 6.
                if (value.getMessage() == null) {
                  statement.bindNull(6);
                  int step = MASK_FLAG + 73;
                  MASK_STATUS = step % 128;
                  if (step % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                  }
                  return;
                }
                statement.bindString(6, value.getMessage());
              }

              // Rebuilds the statement text from the encoded tables through reflective helpers.
              private static void decodeInsertText(int length, byte key, short offset, int seed, int index, Object[] args) {
                // state carries index, ch, current and counter between the reflective helpers and
                // the loop below. stateBuilder collects the output characters.
                ScrambleState state = new ScrambleState();
                StringBuilder stateBuilder = new StringBuilder();
                int token = MASK_TOKEN;
                int count;
                try {
                  Object[] countArgs = new Object[2];
                  countArgs[1] = token;
                  countArgs[0] = seed;
                  // Each helper is cached under an int key. On a miss, the class is loaded through
                  // CommonConfigBuilder.loadClass, the method is looked up by the name from
                  // decryptLiteral, and the Method is stored, so later calls skip the lookup.
                  Object countMethod = CommonConfigBuilder.reflectCache.get(-1293342587);
                  if (countMethod == null) {
                    int nameLength = 39 - TextUtils.indexOf("", "", 0, 0);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class<?> target = (Class<?>) CommonConfigBuilder.loadClass(nameLength,
                        (char) (17521 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                        1994 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1));
                    byte zero = (byte) 0;
                    countMethod = target.getMethod(decryptLiteral((byte) 55, zero, (byte) zero), int.class, int.class);
                    CommonConfigBuilder.reflectCache.put(-1293342587, countMethod);
                  }
                  // Invoked as a static method with a null receiver. Seed and token go in, and the
                  // int result becomes the character count.
                  count = (Integer) ((Method) countMethod).invoke(null, countArgs);
                } catch (Throwable throwable) {
                  Throwable exception = throwable.getCause();
                  if (exception != null) {
                    throw sneakyThrow(exception);
                  }
                  throw sneakyThrow(throwable);
                }
                // flag is 1 only when the helper returns -1. In that case count is recomputed from
                // the static tables, and flag is also added to the starting index below.
                int flag = count == -1 ? 1 : 0;
                if (flag != 0) {
                  int step = COUNTER_COUNT + 107;
                  INSERT_COUNT = step % 128;
                  if (step % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                  }
                  // Each byte of INSERT_LOG is passed through a reflective int-to-Byte helper into
                  // a new array, and table then refers to that copy.
                  byte[] table = INSERT_LOG;
                  if (table != null) {
                    int tableLength = table.length;
                    byte[] converted = new byte[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                      byte entry = table[i];
                      byte result;
                      try {
                        Object[] byteArgs = {(int) entry};
                        Object byteMethod = CommonConfigBuilder.reflectCache.get(-987807742);
                        if (byteMethod == null) {
                          int nameLength = 79 - (ViewConfiguration.getLongPressTimeout() >> 16);
                          long elapsed = SystemClock.elapsedRealtime();
                          Class<?> target = (Class<?>) CommonConfigBuilder.loadClass(nameLength,
                              (char) (11006 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)),
                              1579 - View.getDefaultSize(0, 0));
                          byte zero = (byte) 0;
                          byte zeroCopy = (byte) zero;
                          byteMethod = target.getMethod(decryptLiteral(zero, zeroCopy, (byte) zeroCopy), int.class);
                          CommonConfigBuilder.reflectCache.put(-987807742, byteMethod);
                        }
                        result = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                      } catch (Throwable throwable) {
                        Throwable exception = throwable.getCause();
                        if (exception != null) {
                          throw sneakyThrow(exception);
                        }
                        throw sneakyThrow(throwable);
                      }
                      converted[i] = result;
                    }
                    table = converted;
                  }
                  // When table is present, a position comes from the same cached two-int method
                  // used for count (same key), and count is rebuilt from INSERT_LOG at that
                  // position. Otherwise count comes from INSERT_CODES.
                  if (table != null) {
                    byte[] source = INSERT_LOG;
                    int stateValue = MASK_STATE;
                    int position;
                    try {
                      Object[] positionArgs = new Object[2];
                      positionArgs[1] = stateValue;
                      positionArgs[0] = index;
                      Object positionMethod = CommonConfigBuilder.reflectCache.get(-1293342587);
                      if (positionMethod == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class<?> target = (Class<?>) CommonConfigBuilder.loadClass((fraction > 0.0F ? 1
                                : fraction == 0.0F ? 0 : -1) + 39,
                            (char) (17520 - (ViewConfiguration.getEdgeSlop() >> 16)),
                            View.MeasureSpec.getMode(0) + 1993);
                        byte zero = (byte) 0;
                        positionMethod = target.getMethod(decryptLiteral((byte) 55, zero, (byte) zero), int.class, int.class);
                        CommonConfigBuilder.reflectCache.put(-1293342587, positionMethod);
                      }
                      position = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                    } catch (Throwable throwable) {
                      Throwable exception = throwable.getCause();
                      if (exception != null) {
                        throw sneakyThrow(exception);
                      }
                      throw sneakyThrow(throwable);
                    }
                    count = (byte) ((byte) (int) (source[position] ^ 0x8c09094e0b97869L)
                        + (int) (MASK_TOKEN ^ 0x8c09094e0b97869L));
                  } else {
                    count = (short) ((short) (int) (INSERT_CODES[index
                        + (int) (MASK_STATE ^ 0x8c09094e0b97869L)] ^ 0x8c09094e0b97869L)
                        + (int) (MASK_TOKEN ^ 0x8c09094e0b97869L));
                  }
                }
                // A count of zero or less skips all decoding, so args[0] receives an empty string.
                if (count > 0) {
                  // The starting index combines index, count, MASK_STATE and flag. The loop then
                  // walks down from this position.
                  state.index = index + count - 2 + (int) (MASK_STATE ^ 0x8c09094e0b97869L) + flag;
                  int seedState = SEED_STATE;
                  Object appended;
                  try {
                    Object[] appendArgs = new Object[4];
                    appendArgs[3] = stateBuilder;
                    appendArgs[2] = seedState;
                    appendArgs[1] = length;
                    appendArgs[0] = state;
                    // The helper receives state, length, the seed state and the builder. Its
                    // return value is cast to StringBuilder and gets state.ch appended, which is
                    // the first output character.
                    Object appendMethod = CommonConfigBuilder.reflectCache.get(1823500468);
                    if (appendMethod == null) {
                      Class<?> target = (Class<?>) CommonConfigBuilder.loadClass(32 - TextUtils.getOffsetBefore("", 0),
                          (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                          2157 - View.MeasureSpec.makeMeasureSpec(0, 0));
                      byte zero = (byte) 0;
                      appendMethod = target.getMethod(decryptLiteral((byte) 51, zero, (byte) zero), Object.class, int.class, int.class,
                          Object.class);
                      CommonConfigBuilder.reflectCache.put(1823500468, appendMethod);
                    }
                    appended = ((Method) appendMethod).invoke(null, appendArgs);
                  } catch (Throwable throwable) {
                    Throwable exception = throwable.getCause();
                    if (exception != null) {
                      throw sneakyThrow(exception);
                    }
                    throw sneakyThrow(throwable);
                  }
                  ((StringBuilder) appended).append(state.ch);
                  // current always holds the previous character. Each new character is current
                  // plus ((encoded + offset) ^ key), so every character depends on the one before
                  // it. For example, current 97 with (encoded + offset) ^ key equal to 3 gives
                  // 100.
                  state.current = state.ch;
                  // The transformed copy only decides useBytes through its null check. The loop
                  // itself reads INSERT_LOG directly.
                  byte[] masked = INSERT_LOG;
                  if (masked != null) {
                    int maskedLength = masked.length;
                    byte[] unmasked = new byte[maskedLength];
                    for (int i = 0; i < maskedLength; i++) {
                      unmasked[i] = (byte) (int) (masked[i] ^ 0x8c09094e0b97869L);
                    }
                    masked = unmasked;
                  }
                  int useBytes;
                  if (masked != null) {
                    int step = COUNTER_COUNT + 103;
                    INSERT_COUNT = step % 128;
                    int stepParity = step % 2;
                    useBytes = 1;
                  } else {
                    useBytes = 0;
                  }
                  // counter starts at 1 because one character is already in the builder. The loop
                  // adds count - 1 more: with count 4, it runs for counters 1, 2 and 3, giving
                  // four characters in all.
                  state.counter = 1;
                  int loopEntry = INSERT_COUNT + 125;
                  COUNTER_COUNT = loopEntry % 128;
                  int loopEntryParity = loopEntry % 2;
                  while (state.counter < count) {
                    int loopStep = COUNTER_COUNT + 79;
                    INSERT_COUNT = loopStep % 128;
                    int loopStepParity = loopStep % 2;
                    if (useBytes != 0) {
                      // The post-decrement makes the loop read the table backwards from the
                      // starting index. INSERT_CODES is read the same way when useBytes is 0.
                      byte encoded = (byte) (int) (INSERT_LOG[state.index--] ^ 0x8c09094e0b97869L);
                      state.ch = (char) (state.current + ((byte) (encoded + offset) ^ key));
                    } else {
                      short encoded = (short) (int) (INSERT_CODES[state.index--] ^ 0x8c09094e0b97869L);
                      state.ch = (char) (state.current + ((short) (encoded + offset) ^ key));
                    }
                    stateBuilder.append(state.ch);
                    state.current = state.ch;
                    state.counter++;
                  }
                }
                // The caller reads the string back from result[0]. The method itself returns
                // nothing.
                args[0] = stateBuilder.toString();
              }

              // Builds a string of offset * 3 + 1 bytes. The first byte is 122 - length, and each
              // later byte adds the next INSERT_PARAM entry, starting at type * 4 + 3. All callers
              // pass offset 0, so last is 0 and the loop returns on its first pass without reading
              // the table. The String(byte[], int) constructor turns each byte into a char with 0
              // as its high byte.
              private static String decryptLiteral(short length, byte type, int offset) {
                int position = type * 4 + 3;
                byte[] source = INSERT_PARAM;
                int last = offset * 3;
                int value = 122 - length;
                byte[] result = new byte[last + 1];
                int i = -1;
                if (source == null) {
                  position++;
                  value += last;
                  i = -1;
                }
                while (true) {
                  i++;
                  result[i] = (byte) value;
                  if (i == last) {
                    return new String(result, 0);
                  }
                  byte next = source[position];
                  position++;
                  value = next + value;
                }
              }

              // Called from the static block before any other field is set. INSERT_PARAM must be
              // in place before any decryptLiteral call.
              static void initInsertTable() {
                INSERT_PARAM = new byte[]{};
                INSERT_INDEX = 155;
              }
            };
    // DELETE counterpart. Its own static masks and constants feed scrambleText, and they hide the
    // outer fields of the same names.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
                private static byte[] DELETE_LOG = null;
                private static int DELETE_PARAM = 0;
                private static int MASK_FLAG = 1;
                private static int MASK_TOKEN = 0;

                private static int MASK_STATUS = 0;

                private static int MASK_STATE = 0;
                private static long DELETE_INDEX = 0L;

                private static int DELETE_COUNT = 0;
                private static char DELETE_STATUS = '\0';

                static {
                  // initDeleteRecord sets DELETE_LOG first, for decryptLiteral. The three
                  // constants assigned afterwards are XORed into every output character in
                  // scrambleText.
                  initDeleteRecord();
                  MASK_TOKEN = 0;
                  MASK_FLAG = 1;
                  MASK_STATUS = 0;
                  MASK_STATE = 1;
                  DELETE_INDEX = 8436181795558671355L;
                  DELETE_COUNT = -555293623;
                  DELETE_STATUS = '\ue449';
                }

                @Override
                public String createQuery() {
                  // On the first call MASK_STATE is 1, so entry is 98 and the second branch runs.
                  // MASK_STATE is rewritten on exit from MASK_STATUS, so later calls can take the
                  // other branch. Both branches compute delta and offset and read the text from
                  // result[0].
                  int entry = MASK_STATE + 97;
                  MASK_STATUS = entry % 128;
                  Object decoded;
                  if (entry % 2 != 0) {
                    android.os.Process.getGidForName("");
                    TextUtils.getTrimmedLength("");
                    int delta = 363706995 - TextUtils.indexOf("", '\0');
                    char offset = (char) (24016 >>> MotionEvent.axisFromString(""));
                    Object[] result = new Object[1];
                    scrambleText("", delta, offset, "", "", result);
                    decoded = result[0];
                  } else {
                    android.os.Process.getGidForName("");
                    TextUtils.getTrimmedLength("");
                    int delta = TextUtils.indexOf("", '0') + 363706995;
                    char offset = (char) (630 - MotionEvent.axisFromString(""));
                    Object[] result = new Object[1];
                    scrambleText("", delta, offset, "", "", result);
                    decoded = result[0];
                  }
                  String arg = ((String) decoded).intern();
                  int exit = MASK_STATUS + 101;
                  MASK_STATE = exit % 128;
                  int exitParity = exit % 2;
                  return arg;
                }

                // Runs before the static block's other assignments, so DELETE_LOG is set before
                // decryptLiteral reads it.
                static void initDeleteRecord() {
                  DELETE_LOG = new byte[]{};
                  DELETE_PARAM = 187;
                }

                // Unscrambles the statement text; each step calls reflective helpers on the cursor.
                private static void scrambleText(String param, int delta, char offset, String key, String path, Object[] args) {
                  int entry = MASK_TOKEN + 37;
                  MASK_FLAG = entry % 128;
                  int entryParity = entry % 2;
                  char[] input;
                  if (path != null) {
                    input = path.toCharArray();
                    int converted = MASK_TOKEN + 21;
                    MASK_FLAG = converted % 128;
                    int convertedParity = converted % 2;
                  } else {
                    input = null;
                  }
                  // Each char array is copied before it is changed, and every later change works
                  // on keyCopy and paramCopy.
                  char[] keyChars = key != null ? key.toCharArray() : null;
                  char[] paramChars = param != null ? param.toCharArray() : null;
                  DecodeCursor decoder = new DecodeCursor();

                  int keyLength = keyChars.length;
                  char[] keyCopy = new char[keyLength];
                  int paramLength = paramChars.length;
                  char[] paramCopy = new char[paramLength];

                  System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                  System.arraycopy(paramChars, 0, paramCopy, 0, paramLength);

                  // The key copy's first char is XORed with offset, and the param copy's third
                  // char is shifted by delta, before the loop starts.
                  keyCopy[0] ^= offset;
                  paramCopy[2] += (char) delta;

                  int inputLength = input.length;
                  char[] output = new char[inputLength];
                  decoder.pos = 0;

                  // Produces one output char per input char, so the result has exactly as many
                  // chars as path. Each pass asks two helpers for the indices first and second,
                  // updates decoder, then combines chars from the key and param copies.
                  while (decoder.pos < inputLength) {
                    int step = MASK_FLAG + 35;
                    MASK_TOKEN = step % 128;
                    int stepParity = step % 2;
                    int first;
                    int second;
                    try {
                      Object[] firstArgs = {decoder};
                      Object firstMethod = CommonConfigBuilder.reflectCache.get(-741942535);
                      if (firstMethod == null) {
                        int nameLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 45;
                        char nameKey = (char) (4878 - (android.os.Process.myPid() >> 22));
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class<?> target = (Class<?>) CommonConfigBuilder.loadClass(nameLength, nameKey,
                            3303 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                        byte zero = (byte) 0;
                        byte one = (byte) (zero + 1);
                        firstMethod = target.getMethod(decryptLiteral(zero, one, (byte) (one - 1)), Object.class);
                        CommonConfigBuilder.reflectCache.put(-741942535, firstMethod);
                      }
                      first = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                      Object[] secondArgs = {decoder};
                      Object secondMethod = CommonConfigBuilder.reflectCache.get(-926250207);
                      if (secondMethod == null) {
                        Class<?> target = (Class<?>) CommonConfigBuilder.loadClass(79
                                - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 12796),
                            (KeyEvent.getMaxKeyCode() >> 16) + 876);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        secondMethod = target.getMethod(decryptLiteral(zero, zeroCopy, (byte) zeroCopy), Object.class);
                        CommonConfigBuilder.reflectCache.put(-926250207, secondMethod);
                      }
                      second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable throwable) {
                      Throwable exception = throwable.getCause();
                      if (exception != null) {
                        throw sneakyThrow(exception);
                      }
                      throw sneakyThrow(throwable);
                    }
                    // The key char at pos % 4 is scaled by 32718 and sent with the param char at
                    // first to a helper that changes decoder.
                    int mixed = keyCopy[decoder.pos % 4] * 32718;
                    char paramChar = paramCopy[first];
                    try {
                      Object[] mixArgs = new Object[3];
                      mixArgs[2] = (int) paramChar;
                      mixArgs[1] = mixed;
                      mixArgs[0] = decoder;
                      Object mixMethod = CommonConfigBuilder.reflectCache.get(-1287371856);
                      if (mixMethod == null) {
                        mixMethod = ((Class<?>) CommonConfigBuilder.loadClass(ImageFormat.getBitsPerPixel(0) + 78,
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                            View.MeasureSpec.getSize(0) + 3799))
                            .getMethod("", Object.class, int.class, int.class);
                        CommonConfigBuilder.reflectCache.put(-1287371856, mixMethod);
                      }
                      ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable throwable) {
                      Throwable exception = throwable.getCause();
                      if (exception != null) {
                        throw sneakyThrow(exception);
                      }
                      throw sneakyThrow(throwable);
                    }
                    // The combine helper takes the scaled key char at second and the param char at
                    // first, and returns the char stored at paramCopy[second].
                    int mixedSecond = keyCopy[second] * 32718;
                    char paramCharSecond = paramCopy[first];
                    char combined;
                    try {
                      Object[] combineArgs = new Object[2];
                      combineArgs[1] = (int) paramCharSecond;
                      combineArgs[0] = mixedSecond;
                      Object combineMethod = CommonConfigBuilder.reflectCache.get(-1881309358);
                      if (combineMethod == null) {
                        Class<?> target = (Class<?>) CommonConfigBuilder.loadClass((ViewConfiguration.getFadingEdgeLength()
                                >> 16) + 37, (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                            (android.os.Process.myPid() >> 22) + 3468);
                        byte zero = (byte) 0;
                        byte five = (byte) (zero + 5);
                        combineMethod = target.getMethod(decryptLiteral(zero, five, (byte) (five - 5)), int.class, int.class);
                        CommonConfigBuilder.reflectCache.put(-1881309358, combineMethod);
                      }
                      combined = (Character) ((Method) combineMethod).invoke(null, combineArgs);
                    } catch (Throwable throwable) {
                      Throwable exception = throwable.getCause();
                      if (exception != null) {
                        throw sneakyThrow(exception);
                      }
                      throw sneakyThrow(throwable);
                    }
                    paramCopy[second] = combined;
                    // After decoder has been updated, keyCopy[second] takes its ch. The new value
                    // is XORed with the input char and the three static constants to produce this
                    // position's output.
                    keyCopy[second] = decoder.ch;
                    int pos = decoder.pos;
                    char inputChar = input[decoder.pos];
                    output[pos] = (char) (int) (keyCopy[second] ^ inputChar ^ (DELETE_INDEX ^ 0xa7e7a9e6dee6e449L)
                        ^ (int) (DELETE_COUNT ^ 0xa7e7a9e6dee6e449L)
                        ^ (char) (int) (DELETE_STATUS ^ 0xa7e7a9e6dee6e449L));
                    decoder.pos++;
                  }
                  // Stored in args[0] for createQuery to read.
                  args[0] = new String(output);
                }

                // Produces a string of 1 - 2 * type bytes, starting from length + 112 when
                // DELETE_LOG is present and subtracting table entries from there. Callers pass
                // type 0, so one byte is written and the method returns before reading the table.
                private static String decryptLiteral(byte type, short length, short offset) {
                  byte[] source = DELETE_LOG;
                  int last = type * 2;
                  int value = length + 112;
                  int position = 3 - offset * 4;
                  byte[] result = new byte[1 - last];
                  int end = 0 - last;
                  int i;
                  if (source == null) {
                    value = -value + position;
                    i = 0;
                  } else {
                    i = 0;
                  }
                  while (true) {
                    result[i] = (byte) value;
                    position++;
                    int nextIndex = i + 1;
                    if (i == end) {
                      return new String(result, 0);
                    }
                    value = -source[position] + value;
                    i = nextIndex;
                  }
                }
            };
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    // The cast to T is erased, so the original throwable is rethrown unchanged. The
    // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler sees
    // that the path ends.
    throw (T) throwable;
  }

  @Override
  public final Single<Long> insertProcessIdResult(final ProcessIdResultEntity processIdResultEntity) {
    final Single single = Single.fromCallable(
          new Callable() {

            // These hide the outer counters and belong only to this Callable.
            private static int CALL_COUNT = 0;

            private static int CALL_STATUS = 1;

            @Override
            public Object call() throws Exception {
              // CALL_COUNT starts at 0, so the first step is 117, which is odd, and call returns
              // the result of insertAndGetId.
              int step = CALL_COUNT + 117;
              CALL_STATUS = step % 128;
              if (step % 2 == 0) {
                insertAndGetId();
                ((Object) null).hashCode();
                throw null;
              }
              return insertAndGetId();
            }

              private Long insertAndGetId() throws Exception {
                int entry = CALL_COUNT + 65;
                CALL_STATUS = entry % 128;
                int entryParity = entry % 2;
                // setTransactionSuccessful is reached only if the insert returns. endTransaction
                // in finally then commits, or rolls back if the insert threw, and the exception
                // still reaches the subscriber.
                __db.beginTransaction();
                Long _result;
                try {
                  // The adapter compiles the INSERT from createQuery, binds the entity through
                  // bind, and returns the new row id, which is boxed into _result.
                  long _id = __insertionAdapterOfProcessIdResultEntity.insertAndReturnId(processIdResultEntity);
                  __db.setTransactionSuccessful();
                  _result = _id;
                } finally {
                  __db.endTransaction();
                }
                int exit = CALL_STATUS + 69;
                CALL_COUNT = exit % 128;
                int exitParity = exit % 2;
                return _result;
              }
            });
    // Uses the outer counters, not the Callable's, and runs when the Single is built, not when it
    // is subscribed.
    int step = CALL_COUNT + 107;
    CALL_STATUS = step % 128;
    if (step % 2 == 0) {
      int trap = 37 / 0;
    }
    return single;
  }

  @Override
  public final Completable deleteAll() {
    final Completable completable = Completable.fromCallable(
          new Callable() {

            private static int CALL_COUNT = 0;

            private static int CALL_STATUS = 1;

            @Override
            public Object call() throws Exception {
              // On the first call CALL_STATUS becomes 17, then 29 in deleteAllRows and 99 on its
              // exit. That makes exit 198, which is even, so call returns the null result.
              int entry = CALL_COUNT + 17;
              CALL_STATUS = entry % 128;
              int entryParity = entry % 2;
              Void _result = deleteAllRows();
              int exit = CALL_STATUS + 99;
              CALL_COUNT = exit % 128;
              if (exit % 2 != 0) {
                throw null;
              }
              return _result;
            }

            private Void deleteAllRows() throws Exception {
              int entry = CALL_COUNT + 29;
              CALL_STATUS = entry % 128;
              int entryParity = entry % 2;
              // acquire hands out the shared compiled DELETE, or a fresh one if it is in use.
              // release in finally returns it even when the delete throws.
              final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
              __db.beginTransaction();
              try {
                // The number of deleted rows is ignored. The transaction commits only if this line
                // returns.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
                __preparedStmtOfDeleteAll.release(_stmt);
              }
              int exit = CALL_COUNT + 99;
              CALL_STATUS = exit % 128;
              int exitParity = exit % 2;
              return null;
            }
          });
    // Reads and updates the outer counters when the Completable is built, before any subscription.
    int step = CALL_COUNT + 29;
    CALL_STATUS = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return completable;
  }

  public static List<Class<?>> getClassList() {
    // CALL_STATUS starts at 1, so entry is 46 and CALL_COUNT becomes 46. Then exit is 145, which
    // is odd, so the list is returned.
    int entry = CALL_STATUS + 45;
    CALL_COUNT = entry % 128;
    int entryParity = entry % 2;
    // Collections.emptyList returns a shared immutable list, so callers cannot add to it.
    List<Class<?>> list = Collections.emptyList();
    int exit = CALL_COUNT + 99;
    CALL_STATUS = exit % 128;
    if (exit % 2 == 0) {
      throw null;
    }
    return list;
  }
}
