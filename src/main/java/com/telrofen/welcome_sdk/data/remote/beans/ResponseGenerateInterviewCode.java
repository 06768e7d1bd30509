/*
 * Turns an HTTP response body into an object holding one string code. parse reads the body as
 * JSON, gets the key name from decryptString, and requires that key through getString. toString
 * puts another decoded string before the code and closes it with '}'. decryptString offsets each
 * input char and passes it through a cached reflected transform keyed by charKey. It can then
 * rotate the buffer left and reverse it, and decodeString supplies the reflected method names.
 * Counters and keys are static, set once in the static initializer and shared by all instances.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.ShiftCursor;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGenerateInterviewCode {
	private static byte[] keyBytes = null;
	private static int keyOffset;
	private static int counterA;
	private static int counterB;
	private static int stateA;
	private static int stateB;
	/**
	 * Second argument to the per-char transform; it is fixed when the class is initialized.
	 */
	private static int charKey;
	private String code;

	static {
		initKeys();
		counterA = 0;
		counterB = 1;
		stateA = 0;
		stateB = 1;
		charKey = -778713802;
	}

	private ResponseGenerateInterviewCode(String code) {
		this.code = code;
	}

	/**
	 * Returns the code captured at construction; the surrounding arithmetic only updates the
	 * shared counters.
	 */
	public final String getCode() {
		int i = stateB + 45;
		int i1 = stateA = i % 128;
		int i2 = i % 2;
		String str = this.code;
		int i3 = i1 + 19;
		stateB = i3 % 128;
		if (i3 % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return str;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		int rotation = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 28;
		int length = ExpandableListView.getPackedPositionGroup(0L) + 44;
		// TextUtils.indexOf finds nothing in an empty string and returns -1, so offset is 213.
		int offset = 212 - TextUtils.indexOf("", '0', 0);
		Object[] obj = new Object[1];
		ResponseGenerateInterviewCode.decryptString(false, rotation, length, offset, "", obj);
		// Result is the decoded prefix, then the code (appended as "null" when it is null), then
		// '}'.
		String sb2 = sb.append(((String) obj[0]).intern()).append(this.code).append('}').toString();
		int i = stateB + 109;
		stateA = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return sb2;
	}

	public static ResponseGenerateInterviewCode parse(ResponseBody responseBody) throws IOException, JSONException {
		JSONObject jSONObject = new JSONObject(responseBody.string());
		// Color.green(0) is 0, so rotation is 9.
		int rotation = 9 - Color.green(0);
		// For a touch slop below 256 the shift gives 0 and length is 13. Likewise, a thread id
		// below 2^22 gives an offset of 215.
		int length = 13 - (ViewConfiguration.getWindowTouchSlop() >> 8);
		int offset = (android.os.Process.myTid() >> 22) + 215;
		Object[] obj = new Object[1];
		ResponseGenerateInterviewCode.decryptString(false, rotation, length, offset, "", obj);
		// getString throws JSONException when the key is missing, so a response without it fails
		// parse instead of yielding an empty code.
		String string = jSONObject.getString(((String) obj[0]).intern());
		ResponseGenerateInterviewCode responseGenerateInterviewCode = new ResponseGenerateInterviewCode(string);
		int i = stateA + 77;
		stateB = i % 128;
		if (i % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return responseGenerateInterviewCode;
	}

	// Shifts and transforms each char, then rotates and optionally reverses the result; helpers are resolved by reflection and cached.
	private static void decryptString(boolean reverse, int rotation, int length, int offset, String str, Object[] objArr) {
		try {
			int i2 = counterA + 37;
			counterB = i2 % 128;
			int i3 = i2 % 2;
			char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
			ShiftCursor cursor = new ShiftCursor();
			// Output length comes from length, not from str, so str must hold at least length
			// chars or charArray[cursor.index] goes out of bounds.
			char[] cArr = new char[length];
			cursor.index = 0;
			while (cursor.index < length) {
				int i4 = counterB + 55;
				counterA = i4 % 128;
				int i5 = i4 % 2;
				cursor.current = charArray[cursor.index];
				// Each char is first raised by offset, wrapping to 16 bits through the char cast.
				// The reflected transform's result then replaces it in place.
				cArr[cursor.index] = (char) (offset + cursor.current);
				int index = cursor.index;
				char c = cArr[index];
				int key = charKey;
				char charValue;
				try {
					Object[] args = new Object[2];
					args[1] = key;
					args[0] = (int) c;
					// The class is loaded and the method resolved only while cache entry 597457832
					// is empty.
					Object method = CommonConfigBuilder.methodCache.get(597457832);
					if (method == null) {
						Class cls = (Class) CommonConfigBuilder.loadClass(44 - TextUtils.lastIndexOf("", '0'),
								(char) (9460 - (ViewConfiguration.getEdgeSlop() >> 16)),
								(ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2397);
						byte b = (byte) 0;
						byte b1 = (byte) b;
						method = cls.getMethod(decodeString(b, b1, (byte) (b1 + 1)), int.class, int.class);
						CommonConfigBuilder.methodCache.put(597457832, method);
					}
					charValue = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				cArr[index] = charValue;
				// Nothing else in this loop changes cursor.index, so the loop ends only if this
				// call moves the cursor forward.
				try {
					Object[] args = new Object[2];
					args[1] = cursor;
					args[0] = cursor;
					Object method = CommonConfigBuilder.methodCache.get(182075930);
					if (method == null) {
						float maxVolume = AudioTrack.getMaxVolume();
						Class cls = (Class) CommonConfigBuilder.loadClass(49
								- (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
								(char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
								View.MeasureSpec.makeMeasureSpec(0, 0) + 2532);
						byte b = (byte) 0;
						byte b1 = (byte) b;
						method = cls.getMethod(decodeString(b, b1, (byte) b1), Object.class, Object.class);
						CommonConfigBuilder.methodCache.put(182075930, method);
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
			// Rotates left by rotation places: chars from index rotation onward move to the front,
			// and the first rotation chars go to the end. For example, length 5 and rotation 2
			// turn abcde into cdeab. rotation must not exceed length, or arraycopy throws
			// IndexOutOfBoundsException.
			if (rotation > 0) {
				int i6 = counterA + 63;
				counterB = i6 % 128;
				int i7 = i6 % 2;
				cursor.shift = rotation;
				char[] cArr2 = new char[length];
				// The copy keeps the original order, because both arraycopy calls below write into
				// cArr.
				System.arraycopy(cArr, 0, cArr2, 0, length);
				System.arraycopy(cArr2, 0, cArr, length - cursor.shift, cursor.shift);
				System.arraycopy(cArr2, cursor.shift, cArr, 0, length - cursor.shift);
			}
			// Reversal always follows the rotation. cursor.index is reset so the shared advance
			// method can walk the cursor again.
			if (reverse) {
				char[] cArr3 = new char[length];
				cursor.index = 0;
				int i8 = counterB + 95;
				counterA = i8 % 128;
				int i9 = i8 % 2;
				while (cursor.index < length) {
					// Reads from the end: position k receives cArr[length - 1 - k].
					cArr3[cursor.index] = cArr[length - cursor.index - 1];
					try {
						Object[] args = new Object[2];
						args[1] = cursor;
						args[0] = cursor;
						// Same cache key 182075930 as the forward loop, so once either block
						// resolves the method the other reuses it.
						Object method = CommonConfigBuilder.methodCache.get(182075930);
						if (method == null) {
							long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
							Class cls = (Class) CommonConfigBuilder.loadClass(49
									- (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
									(char) KeyEvent.getDeadChar(0, 0), TextUtils.lastIndexOf("", '0') + 2533);
							byte b = (byte) 0;
							byte b1 = (byte) b;
							method = cls.getMethod(decodeString(b, b1, (byte) b1), Object.class, Object.class);
							CommonConfigBuilder.methodCache.put(182075930, method);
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
				cArr = cArr3;
			}
			String result = new String(cArr);
			int i10 = counterA + 109;
			counterB = i10 % 128;
			if (i10 % 2 == 0) {
				throw null;
			}
			objArr[0] = result;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rebuilds a method name from keyBytes.
	private static String decodeString(byte b, short s, byte b2) {
		byte[] bArr = keyBytes;
		// Output holds b * 4 + 1 bytes; both calls pass b = 0, so each name is one char and
		// keyBytes is never read.
		int i = b * 4;
		int i2 = 3 - (s * 3);
		// First byte is 101 minus three times b2: 98 for the call with b2 = 1 and 101 for b2 = 0.
		int i3 = 101 - (b2 * 3);
		byte[] bArr2 = new byte[i + 1];
		int i4 = -1;
		if (bArr == null) {
			i4 = -1;
			i3 = -i + i3;
		}
		while (true) {
			i4++;
			bArr2[i4] = (byte) i3;
			if (i4 == i) {
				return new String(bArr2, 0);
			}
			i2++;
			// Each further byte subtracts the next keyBytes entry. Because i2 is incremented
			// first, reading starts at index 4 when s is 0.
			i3 = -bArr[i2] + i3;
		}
	}

	static void initKeys() {
		keyBytes = new byte[]{};
		keyOffset = 153;
	}

	/**
	 * Lets checked exceptions caught in decryptString leave it unchanged without being declared.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
