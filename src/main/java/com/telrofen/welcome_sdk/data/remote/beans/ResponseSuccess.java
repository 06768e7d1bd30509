/*
 * Holds one success flag read from an HTTP response body. parse reads the whole OkHttp body and
 * parses it as a JSON object. It reads a boolean under a key that decode builds at runtime, then
 * wraps it in a new instance; toString builds its text prefix the same way. decode turns an
 * encoded string into text through methods looked up by reflection and cached in
 * CommonConfigBuilder.methodCache, and decodeName supplies those method names from cipherBytes.
 * isSuccess, setSuccess, toString, parse and decode also step static counters, so that state is
 * shared by the whole class rather than held per instance.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CharDecodeState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseSuccess {
  /**
   * Source bytes for decodeName; only initCipher assigns them, and the static initializer runs it
   * before setting the counters.
   */
  private static byte[] cipherBytes;
  private static int keyOffset;
  /**
   * decodeFlow and decodeFlowAlt are stepped only inside decode, and accessFlow and accessFlowAlt
   * by the other methods. Each update adds a constant and keeps the result mod 128, and the parity
   * of the sum picks a branch.
   */
  private static int decodeFlow;
  private static int decodeFlowAlt;
  private static int accessFlow;
  private static int accessFlowAlt;
  /**
   * XORed with a second fixed constant to form the 64-bit mask that decode applies to every value
   * returned by the per-character reflective call.
   */
  private static long cipherKey;
  private boolean success;

  static {
    initCipher();
    decodeFlow = 0;
    decodeFlowAlt = 1;
    accessFlow = 0;
    accessFlowAlt = 1;
    cipherKey = 7934833686996521063L;
  }

  public ResponseSuccess(boolean success) {
    this.success = success;
  }

  public boolean isSuccess() {
    // With the initial accessFlow of 0 the sum is 111, which is odd, so the plain branch runs and
    // accessFlowAlt becomes 111.
    int next = accessFlow + 111;
    accessFlowAlt = next % 128;
    boolean success;
    if (next % 2 == 0) {
      success = this.success;
      int unused = 68 / 0;
    } else {
      success = this.success;
    }
    return success;
  }

  public void setSuccess(boolean success) {
    // From the initial accessFlowAlt of 1 the sum is 22, which is even, so accessFlow becomes 22;
    // the second step below gives 81, which ends up in accessFlowAlt.
    int next = accessFlowAlt + 21;
    int flow = next % 128;
    accessFlow = flow;
    if (next % 2 != 0) {
      this.success = success;
      int unused = 52 / 0;
    } else {
      this.success = success;
    }
    // Continues from the value just stored in accessFlow, so each counter feeds the other.
    flow += 59;
    accessFlowAlt = flow % 128;
    if (flow % 2 == 0) {
      int unused = 47 / 0;
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    int key = 26538 - TextUtils.lastIndexOf("", '0');
    Object[] result = new Object[1];
    // decode fills result[0] with the prefix text; the flag and a closing brace are appended after
    // it.
    decode("",
        key, result);
    String text = builder.append(((String) result[0]).intern()).append(success).append('}').toString();
    int next = accessFlow + 101;
    accessFlowAlt = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return text;
  }

  public static ResponseSuccess parse(ResponseBody responseBody) throws IOException, JSONException {
    // string() reads the entire body into memory; IOException from the read and JSONException from
    // malformed JSON both propagate to the caller.
    String body = responseBody.string();
    JSONObject resJson = new JSONObject(body);
    int key = 23356 - TextUtils.indexOf("", '0', 0, 0);
    Object[] result = new Object[1];
    decode("", key, result);
    // getBoolean throws JSONException when the decoded key is absent or its value is neither a
    // boolean nor the text true/false, so a missing flag fails the parse instead of defaulting.
    boolean success = resJson.getBoolean(((String) result[0]).intern());
    ResponseSuccess response = new ResponseSuccess(success);
    int next = accessFlow + 47;
    accessFlowAlt = next % 128;
    if (next % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return response;
  }

  // Decodes an obfuscated string; the result is stored in result[0].
  private static void decode(String encoded, int key, Object[] result) {
    // Everything is wrapped so that any Throwable, including checked ones from reflection, leaves
    // through sneakyThrow without being declared.
    try {
      Object chars;
      if (encoded != null) {
        int next = decodeFlow + 69;
        decodeFlowAlt = next % 128;
        if (next % 2 == 0) {
          encoded.toCharArray();
          throw null;
        }
        // A null encoded string gives a null array; reading its length below then raises
        // NullPointerException, which reaches the caller through the outer catch.
        chars = encoded.toCharArray();
      } else {
        chars = encoded;
      }
      char[] input = (char[]) chars;
      // state carries the key and the current position into every reflective call. Those calls,
      // not this method, move state.position forward, so both loops end only because they advance
      // it.
      CharDecodeState state = new CharDecodeState();
      state.key = key;
      int length = input.length;
      long[] decoded = new long[length];
      state.position = 0;
      int next = decodeFlow + 95;
      decodeFlowAlt = next % 128;
      int parity = next % 2;
      Throwable error;
      // In the first pass each input char becomes a long through a reflective call and is masked.
      // Once the position passes the end, the second pass converts the stored longs into chars.
      decoding: while (true) {
        if (state.position >= input.length) {
          char[] output = new char[length];
          state.position = 0;
          while (state.position < input.length) {
            int step = decodeFlow + 57;
            decodeFlowAlt = step % 128;
            if (step % 2 == 0) {
              output[state.position] = (char) (int) decoded[state.position];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                // A Method is looked up only when the cache has none for this id; later calls
                // reuse the cached object.
                Object method = CommonConfigBuilder.methodCache.get(-693219838);
                if (method == null) {
                  Class type = (Class) CommonConfigBuilder.loadClass(87
                      - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                      (char) View.resolveSize(0, 0), 955 - TextUtils.getOffsetBefore("", 0));
                  byte first = (byte) -1;
                  byte second = (byte) (first + 1);
                  // decodeName builds the method name. invoke is called with a null receiver, so
                  // the method found must be a public static one taking two Object parameters.
                  method = type.getMethod(decodeName(first, second, (byte) second), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(-693219838, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                error = thrown;
                break decoding;
              }
              ((Object) null).hashCode();
              throw null;
            }
            output[state.position] = (char) (int) decoded[state.position];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = CommonConfigBuilder.methodCache.get(-693219838);
              if (method == null) {
                Class type = (Class) CommonConfigBuilder.loadClass(87
                    - (ViewConfiguration.getEdgeSlop() >> 16),
                    (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 955);
                byte first = (byte) -1;
                byte second = (byte) (first + 1);
                method = type.getMethod(decodeName(first, second, (byte) second), Object.class, Object.class);
                CommonConfigBuilder.methodCache.put(-693219838, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break decoding;
            }
            int after = decodeFlowAlt + 95;
            decodeFlow = after % 128;
            int afterParity = after % 2;
          }
          // Each decoded long was narrowed to int and then to char, so only its low 16 bits reach
          // the string.
          result[0] = new String(output);
          return;
        }
        int position = state.position;
        // The char is widened to an int so that the argument fits the int parameter of the
        // reflective method.
        char c = input[state.position];
        long longValue;
        try {
          Object[] args = new Object[3];
          args[2] = state;
          args[1] = state;
          args[0] = (int) c;
          Object method = CommonConfigBuilder.methodCache.get(-889751658);
          if (method == null) {
            int classId = TextUtils.getTrimmedLength("") + 71;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            method = ((Class) CommonConfigBuilder.loadClass(classId,
                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                TextUtils.indexOf("", ""))).getMethod("", int.class, Object.class, Object.class);
            CommonConfigBuilder.methodCache.put(-889751658, method);
          }
          // The returned value is unboxed as a Long; a null or a value of another type raises an
          // exception, which is caught below.
          longValue = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          error = thrown;
          break;
        }
        // The same mask, cipherKey XOR a fixed constant, is applied to every character; only the
        // low 16 bits of the result survive the later narrowing.
        decoded[position] = longValue ^ (cipherKey ^ 0x7924f04176545a52L);
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          Object method = CommonConfigBuilder.methodCache.get(-693219838);
          if (method == null) {
            Class type = (Class) CommonConfigBuilder.loadClass((ViewConfiguration.getScrollDefaultDelay()
                >> 16) + 87, (char) View.MeasureSpec.getMode(0), TextUtils.getCapsMode("", 0, 0) + 955);
            byte first = (byte) -1;
            byte second = (byte) (first + 1);
            method = type.getMethod(decodeName(first, second, (byte) second), Object.class, Object.class);
            CommonConfigBuilder.methodCache.put(-693219838, method);
          }
          ((Method) method).invoke(null, args);
          // On success the loop moves on to the next character; reaching the break below means the
          // advancing call failed.
          continue;
        } catch (Throwable thrown) {
          error = thrown;
        }
        break;
      }
      // Reflection wraps the target's exception in InvocationTargetException, so its cause is
      // rethrown when present to surface the original failure.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds a reflective member name from cipherBytes.
  private static String decodeName(int start, short seed, byte size) {
    // The output holds 1 - 3*size bytes, so size must be zero or negative. The first byte comes
    // from seed, and each later byte is the previous value minus the next cipherBytes entry, read
    // from index start + 5 onward.
    byte[] bytes = cipherBytes;
    int value = seed * 3 + 105;
    int index = start + 4;
    int scaled = size * 3;
    byte[] out = new byte[1 - scaled];
    int last = 0 - scaled;
    int pos;
    // With null cipherBytes the starting value is replaced, and any name longer than one byte then
    // fails when reading bytes[index].
    if (bytes == null) {
      value = -index + last;
      pos = 0;
    } else {
      pos = 0;
    }
    while (true) {
      out[pos] = (byte) value;
      if (pos == last) {
        // This String constructor sets each char's high byte to zero, so every output char lies in
        // 0..255.
        return new String(out, 0);
      }
      index++;
      pos++;
      value = -bytes[index] + value;
    }
  }

  static void initCipher() {
    // The static initializer calls this before it sets the counters and cipherKey.
    cipherBytes = new byte[]{};
    keyOffset = 53;
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets checked exceptions escape undeclared; the RuntimeException return
    // type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
