/*
 * Holds a region as an immutable label, code and emoji, and looks regions up in a list by code.
 * toString() joins the fields with separator text produced at runtime by decode(), which offsets
 * each input char, maps it through a method found by reflection and cached in
 * CommonConfigBuilder.methodCache, then may rotate and reverse the buffer. decodeName() builds the
 * names of those reflective methods from the static nameBytes table. Accessors and lookups also
 * step the static stateA and stateB counters modulo 128, so that state is shared across all Region
 * instances.
 */
package com.telrofen.welcome_sdk.data.local;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecryptState;

import java.lang.reflect.Method;
import java.util.List;

public class Region {
  private final String label;
  private final String code;
  private final String emoji;
  private static int stateA = 1;
  private static int stateB = 0;

  /**
   * Passed as the second int to the per-character mapping method in decode.
   */
  private static int hashSeed;

  /**
   * Delta table read by decodeName; set by initNameBytes from the static initializer.
   */
  private static byte[] nameBytes;

  private static int nameSeed;

  private static int decodeStateA;

  private static int decodeStateB;

  public Region(String label, String code, String emoji) {
    this.label = label;
    this.code = code;
    this.emoji = emoji;
  }

  public String getLabel() {
    int n = (stateA + 55) % 128;
    stateB = n;
    int n1 = n % 2;
    String label = this.label;
    int val = (n + 77) % 128;
    stateA = val;
    int n2 = val % 2;
    return label;
  }

  public String getCode() {
    int n = this.stateB + 55;
    stateA = n % 128;
    int n1 = n % 2;
    String code = this.code;
    int n2 = this.stateB + 117;
    stateA = n2 % 128;
    if (n2 % 2 == 0) {
      int i = 13 / 0;
    }
    return code;
  }

  public String getEmoji() {
    int n = (stateB + 121) % 128;
    stateA = n;
    if (n % 2 == 0) {
      throw null;
    }
    return emoji;
  }

  /**
   * Produces separator1 + label + ' + separator2 + code + ' + separator3 + emoji, where each
   * separator comes from a decode call whose arguments are built from platform calls that return
   * fixed values for these inputs; for example Color.blue(0) and Color.red(0) are 0, so length2 =
   * 8 and offset2 = 206.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    int shift = KeyEvent.keyCodeFromString("") + 8;
    int length = 14 - KeyEvent.getDeadChar(0, 0);
    float scrollFriction = ViewConfiguration.getScrollFriction();
    int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 228;
    Object[] result = new Object[1];
    decode(false, shift, length, offset, "", result);
    StringBuilder append =
            builder.append(((String) result[0]).intern()).append(label).append('\'');
    int shift2 = 7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
    int length2 = Color.blue(0) + 8;
    int offset2 = 206 - Color.red(0);
    Object[] result2 = new Object[1];
    decode(true, shift2, length2, offset2, "", result2);
    StringBuilder append2 =
            append.append(((String) result2[0]).intern()).append(code).append('\'');
    int shift3 = 7 - (ViewConfiguration.getLongPressTimeout() >> 16);
    int length3 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 9;
    int offset3 = 211 - KeyEvent.keyCodeFromString("");
    Object[] result3 = new Object[1];
    decode(false, shift3, length3, offset3, "", result3);
    String text = append2.append(((String) result3[0]).intern()).append(emoji).append("").toString();
    int n = (stateA + 97) % 128;
    stateB = n;
    int n1 = n % 2;
    return text;
  }

  /**
   * Returns the first region whose code equals iso, or null when none match or the list is empty.
   * Because the test is iso.equals(region.code), a null iso throws, while a region with a null
   * code simply fails to match.
   */
  public static Region findByIsoCode(List<Region> regions, String iso) {
    int n =
            (stateA + 91)
                    % 128;
    stateB = n;
    boolean n1 = n % 2 != 0;
    for (Region region : regions) {
      int n2 =
              (stateA + 77)
                      % 128;
      stateB = n2;
      if (n2 % 2 != 0) {
        iso.equals(region.code);
        Object o = null;
        o.hashCode();
        throw null;
      } else if (iso.equals(region.code)) {
        return region;
      }
    }
    return null;
  }

  /**
   * Same first-match scan as the two-argument overload, but yields defaultValue instead of null
   * when nothing matches, including for an empty list.
   */
  public static Region findByIsoCode(List<Region> regions, String isoCode, Region defaultValue) {
    int n =
            (stateB + 119)
                    % 128;
    stateA = n;
    boolean n1 = n % 2 != 0;

    for (Region region : regions) {
      Region region1;
      int val =
              (stateA + 49)
                      % 128;
      stateB = val;
      if (val % 2 != 0) {
        region1 = region;
        boolean b = isoCode.equals(region1.code);
        int x = 64 / 0;
        if (!b) continue;
      } else {
        region1 = region;
        if (!isoCode.equals(region1.code)) continue;
      }
      int n2 =
              (stateA + 87)
                      % 128;
      stateB = n2;
      if (n2 % 2 != 0) {
        Object o = null;
        o.hashCode();
        throw null;
      }
      return region1;
    }
    return defaultValue;
  }

  // Decodes an encoded string and stores the result in out[0].
  private static void decode(
      boolean reverse, int shift, int length, int offset, String encoded, Object[] out) {
    try {
      int n = decodeStateA + 13;
      decodeStateB = n % 128;
      int n1 = n % 2;
      char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
      DecryptState state = new DecryptState();
      char[] result = new char[length];
      state.index = 0;
      Throwable error;
      decodeLoop:
      while (true) {
        // Only reached after every char has been mapped. No line in this loop increments
        // state.index; it changes only through the reflected call that receives state.
        if (state.index >= length) {
          // Rotates the buffer left by shift, so shift must not exceed length or arraycopy throws.
          // Example: length 4, shift 1 turns abcd into bcda.
          if (shift > 0) {
            int n2 = decodeStateB + 5;
            decodeStateA = n2 % 128;
            int n3 = n2 % 2;
            state.shift = shift;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, result, 0, length - state.shift);
          }
          // Reverses the buffer into a new array; reversed[i] takes result[length - 1 - i], so
          // abcd becomes dcba.
          if (reverse) {
            int n2 = decodeStateA + 123;
            decodeStateB = n2 % 128;
            int n3 = n2 % 2;
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
              reversed[state.index] = result[length - state.index - 1];
              try {
                Object[] args = new Object[2];
                args[1] = state;
                args[0] = state;
                // Method lookups are cached by integer key, so reflection resolves each method
                // only on first use and later calls reuse it.
                Object method = CommonConfigBuilder.methodCache.get(182075930);
                if (method == null) {
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                  Class cls = (Class) CommonConfigBuilder.resolveClass(49
                          - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                          (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                          TextUtils.indexOf("", "") + 2532);
                  byte b = (byte) (nameSeed - 1);
                  byte b1 = (byte) b;
                  method = cls.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                  CommonConfigBuilder.methodCache.put(182075930, method);
                }
                ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                error = e;
                break decodeLoop;
              }
            }
            result = reversed;
          }
          out[0] = new String(result);
          return;
        }
        int n2 = decodeStateB + 53;
        decodeStateA = n2 % 128;
        int n3 = n2 % 2;
        state.currentChar = chars[state.index];
        // The raw char plus offset is only an intermediate; the reflected int,int method below
        // replaces it with the final char.
        result[state.index] = (char) (offset + state.currentChar);
        int index = state.index;
        char c = result[index];
        int seed = hashSeed;
        char charValue;
        try {
          Object[] args = new Object[2];
          args[1] = seed;
          args[0] = (int) c;
          Object method = CommonConfigBuilder.methodCache.get(597457832);
          if (method == null) {
            Class cls = (Class) CommonConfigBuilder.resolveClass(TextUtils.getTrimmedLength("") + 45,
                    (char) (Color.red(0) + 9460), 2396 - ExpandableListView.getPackedPositionChild(0L));
            byte b = (byte) nameSeed;
            byte b1 = (byte) (b - 1);
            method = cls.getMethod(decodeName(b, b1, (byte) b1), int.class, int.class);
            CommonConfigBuilder.methodCache.put(597457832, method);
          }
          // The reflected method returns a boxed Character, which is unboxed here; a non-Character
          // result would throw ClassCastException and end the loop through the catch.
          charValue = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
          error = e;
          break;
        }
        result[index] = charValue;
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          Object method = CommonConfigBuilder.methodCache.get(182075930);
          if (method == null) {
            Class cls = (Class) CommonConfigBuilder.resolveClass(TextUtils.lastIndexOf("", '0') + 49,
                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    TextUtils.indexOf("", '0', 0) + 2533);
            byte b = (byte) (nameSeed - 1);
            byte b1 = (byte) b;
            method = cls.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
            CommonConfigBuilder.methodCache.put(182075930, method);
          }
          ((Method) method).invoke(null, args);
          continue;
        } catch (Throwable e) {
          error = e;
        }
        break;
      }
      // Reflection wraps exceptions from the invoked method, so the underlying cause is thrown
      // when present, otherwise the error itself.
      Throwable cause = error.getCause();
      if (cause != null) {
        throw cause;
      }
      throw error;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Builds a method name from nameBytes.
  private static String decodeName(byte valueSeed, byte startIndex, short length) {
    int value = 101 - valueSeed * 3;
    int index = startIndex * 2 + 4;
    byte[] bytes = nameBytes;
    int last = length * 4;
    byte[] out = new byte[last + 1];
    int pos;
    if (bytes == null) {
      int start = index;
      index++;
      pos = 0;
      value = last + start;
    } else {
      pos = 0;
    }
    while (true) {
      out[pos] = (byte) value;
      int next = pos + 1;
      if (pos == last) {
        // The hibyte constructor with 0 makes each byte b the char b & 0xFF, so deltas that wrap a
        // byte still yield chars in 0..255.
        return new String(out, 0);
      }
      byte delta = bytes[index];
      index++;
      pos = next;
      value += delta;
    }
  }

  static void initNameBytes() {
    nameBytes = new byte[]{};
    nameSeed = 1;
  }

  /**
   * The unchecked cast lets a checked Throwable escape without being declared or wrapped; the
   * RuntimeException return type only lets callers write throw rethrow(...) so the compiler sees
   * the branch end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    nameSeed = 0;
    // Must run before any decode or decodeName call; it leaves nameSeed at 1, overwriting the 0
    // set just above.
    initNameBytes();
    decodeStateA = 0;
    decodeStateB = 1;
    stateB = 0;
    stateA = 1;
    hashSeed = -778713635;
  }
}
