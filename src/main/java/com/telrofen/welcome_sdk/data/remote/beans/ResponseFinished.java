/*
 * Turns an HTTP response body into a single flag: parse reads the body as JSON, gets the key name
 * from decryptString, and stores that key's boolean in a new instance that isFinished returns.
 * decryptString mixes chars two at a time over 16 rounds. Its round step and cursor advance are
 * static methods looked up through CommonConfigBuilder.loadClass and kept in
 * CommonConfigBuilder.methodCache under fixed integer keys. decodeString supplies the method
 * names. The keys and counters are set once in the static initializer and shared by every instance
 * and call.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.PairCursor;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseFinished {
	/**
	 * Read by decodeString; initKeys sets it before the static initializer assigns any field
	 * below.
	 */
	private static byte[] keyBytes = null;
	private static int keySeed;
	private static int counterA;
	private static int counterB;
	/**
	 * stateA and stateB are rewritten modulo 128 on each isFinished and parse call, so they stay
	 * within 0..127 and are shared by all instances.
	 */
	private static int stateA;
	private static int stateB;
	private static char key0;
	private static char key1;
	private static char key2;
	private static char key3;
	private boolean finished;

	static {
		initKeys();
		counterA = 0;
		counterB = 1;
		stateA = 0;
		stateB = 1;
		key0 = '\u4e51';
		key1 = '\u5fba';
		key2 = '\ue805';
		key3 = '\uabf2';
	}

	private ResponseFinished(boolean finished) {
		this.finished = finished;
	}

	/**
	 * Returns the flag captured at construction; the arithmetic around the read only updates the
	 * shared counters.
	 */
	public final boolean isFinished() {
		int i = stateA;
		int i2 = i + 47;
		stateB = i2 % 128;
		if (i2 % 2 == 0) {
			throw null;
		}
		boolean j = this.finished;
		i += 11;
		stateB = i % 128;
		if (i % 2 == 0) {
			int i3 = 92 / 0;
		}
		return j;
	}

	public static ResponseFinished parse(ResponseBody responseBody) throws IOException, JSONException {
		// string() reads the body to its end, so the same body cannot be read a second time.
		JSONObject jSONObject = new JSONObject(responseBody.string());
		// Output length for the decoded key: when the fade duration is below 65536 the shift gives
		// 0, so the key is cut to 8 chars.
		int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 8;
		Object[] obj = new Object[1];
		ResponseFinished.decryptString("", length, obj);
		// optBoolean yields false when the key is absent or cannot be read as a boolean, so a
		// missing field reads as not finished.
		boolean finishedValue = jSONObject.optBoolean(((String) obj[0]).intern());
		ResponseFinished responseFinished = new ResponseFinished(finishedValue);
		int i = stateB + 19;
		stateA = i % 128;
		if (i % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return responseFinished;
	}

	// Decodes the given chars pairwise in 16 rounds; the round and advance routines are resolved by reflection and cached.
	private static void decryptString(String str, int length, Object[] objArr) {
		try {
			int i = counterA + 3;
			counterB = i % 128;
			if (i % 2 == 0) {
				((Object) null).hashCode();
				throw null;
			}
			char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
			PairCursor cursor = new PairCursor();
			char[] cArr = new char[charArray.length];
			cursor.index = 0;
			// Chars are consumed two at a time into pair, so the input needs an even length or
			// charArray[cursor.index + 1] goes out of bounds.
			char[] pair = new char[2];
			while (cursor.index < charArray.length) {
				int i2 = counterB + 91;
				counterA = i2 % 128;
				int i3 = i2 % 2;
				pair[0] = charArray[cursor.index];
				pair[1] = charArray[cursor.index + 1];
				// Round constant: it starts at 58224 and drops by 40503 after each of the 16
				// rounds, wrapping as an int.
				int i4 = 58224;
				for (int i5 = 0; i5 < 16; i5++) {
					int i6 = counterB + 9;
					counterA = i6 % 128;
					int i7 = i6 % 2;
					char c = pair[1];
					char c1 = pair[0];
					// By operator precedence this is (c1 + i4) XOR ((c1 << 4) + a key2-derived
					// char); c1 >>> 5 goes to the method as a separate argument.
					int i8 = c1 + i4 ^ (c1 << 4) + (char) (int) (key2 ^ 0x1fb2fb6080829335L);
					int i9 = c1 >>> 5;
					char k3 = key3;
					char charValue;
					try {
						Object[] args = new Object[4];
						args[3] = (int) k3;
						args[2] = i9;
						args[1] = i8;
						args[0] = (int) c;
						// Both half-round blocks share cache key 450110991, so after the first
						// lookup neither block loads the class again.
						Object method = CommonConfigBuilder.methodCache.get(450110991);
						if (method == null) {
							long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
							Class cls = (Class) CommonConfigBuilder.loadClass((elapsedRealtimeNanos < 0L ? -1
									: elapsedRealtimeNanos == 0L ? 0 : 1) + 36,
									(char) (26628 - android.os.Process.getGidForName("")),
									3085 - KeyEvent.getDeadChar(0, 0));
							byte b = (byte) 0;
							byte b1 = (byte) (b + 1);
							method = cls.getMethod(decodeString(b, b1, (byte) (b1 - 1)), int.class, int.class, int.class,
									int.class);
							CommonConfigBuilder.methodCache.put(450110991, method);
						}
						charValue = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						// Method.invoke wraps errors thrown by the target in
						// InvocationTargetException; rethrowing the cause surfaces the original
						// error.
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// The right char is replaced first, and the second half-round reads this new
					// value, so the two halves cannot be swapped.
					pair[1] = charValue;
					char c2 = pair[0];
					int i10 = charValue + i4
							^ (charValue << 4) + (char) (int) (key0 ^ 0x1fb2fb6080829335L);
					int i11 = charValue >>> 5;
					char k1 = key1;
					char charValue1;
					try {
						Object[] args = new Object[4];
						args[3] = (int) k1;
						args[2] = i11;
						args[1] = i10;
						args[0] = (int) c2;
						Object method = CommonConfigBuilder.methodCache.get(450110991);
						if (method == null) {
							int i12 = 37 - Color.blue(0);
							double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
							Class cls = (Class) CommonConfigBuilder.loadClass(i12,
									(char) (26629 - (convertQuartSecToDecDegrees > 0.0 ? 1
									: convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
									Color.argb(0, 0, 0, 0) + 3085);
							byte b = (byte) 0;
							byte b1 = (byte) (b + 1);
							method = cls.getMethod(decodeString(b, b1, (byte) (b1 - 1)), int.class, int.class, int.class,
									int.class);
							CommonConfigBuilder.methodCache.put(450110991, method);
						}
						charValue1 = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					pair[0] = charValue1;
					i4 -= 40503;
				}
				// After the 16 rounds the pair is written back to the positions it was read from.
				cArr[cursor.index] = pair[0];
				cArr[cursor.index + 1] = pair[1];
				// Nothing else in the loop changes cursor.index, so the loop ends only if this
				// cached method moves it forward.
				try {
					Object[] args = new Object[2];
					args[1] = cursor;
					args[0] = cursor;
					Object method = CommonConfigBuilder.methodCache.get(2107310261);
					if (method == null) {
						long elapsedRealtime = SystemClock.elapsedRealtime();
						Class cls = (Class) CommonConfigBuilder.loadClass(38
								- (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
								(char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 26629),
								3085 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
						byte b = (byte) 0;
						byte b1 = (byte) b;
						method = cls.getMethod(decodeString(b, b1, (byte) b1), Object.class, Object.class);
						CommonConfigBuilder.methodCache.put(2107310261, method);
					}
					((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			// Keeps only the first length chars of the decoded array.
			objArr[0] = new String(cArr, 0, length);
		} catch (Throwable t) {
			// rethrow lets any Throwable, checked ones included, leave this method without a
			// throws clause.
			throw rethrow(t);
		}
	}

	// Rebuilds a method name from keyBytes.
	private static String decodeString(int i, short s, int i2) {
		// First output byte is 114 minus six times s: 108 for the call with s = 1, and 114 for the
		// call with s = 0.
		int i5 = 114 - (s * 6);
		int keyOffset = i * 3;
		int readIndex = i2 * 3 + 4;
		byte[] bArr = keyBytes;
		// Output holds keyOffset + 1 bytes; both calls pass i = 0, so the name is one char and the
		// loop returns before reading keyBytes.
		byte[] bArr2 = new byte[keyOffset + 1];
		int i3 = -1;
		if (bArr == null) {
			i5 = keyOffset + readIndex;
			readIndex++;
			i3 = -1;
		}
		while (true) {
			i3++;
			bArr2[i3] = (byte) i5;
			if (i3 == keyOffset) {
				// With a high byte of 0, each byte becomes one char in the range 0..255.
				return new String(bArr2, 0);
			}
			// Each later byte is the previous byte plus the next keyBytes entry.
			i5 += bArr[readIndex];
			readIndex++;
		}
	}

	static void initKeys() {
		keyBytes = new byte[]{};
		keySeed = 177;
	}

	/**
	 * The cast to type variable T makes the compiler treat the throw as unchecked; at run time the
	 * original Throwable propagates unchanged and no RuntimeException is ever returned.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
