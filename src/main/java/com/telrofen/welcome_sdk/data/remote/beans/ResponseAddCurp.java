/*
 * Parses a server response into a holder of a validity flag, an error text, a CURP string and a
 * map of the whole JSON object. parse reads the body once, builds each of the three lookup keys at
 * runtime through decodeString, reads them with org.json's lenient opt accessors and converts the
 * full object with JSONUtils.toMap. decodeString gets its helper methods by reflection, caching
 * them in CommonConfigBuilder.methodCache, then derives a length and a start index and builds the
 * text character by character from the static tables. methodName supplies the reflective method
 * names, and every getter also advances the shared static accessStep and accessParity counters.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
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

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.StringDecodeState;
import com.telrofen.welcome_sdk.commons.utils.JSONUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseAddCurp {
	/**
	 * Byte source read by methodName; it is filled by initMethodNameData from the static
	 * initializer.
	 */
	private static byte[] methodNameData;
	private static int methodNameKey;
	/**
	 * Fallback table of encoded values that decodeString reads when the byte table path is not
	 * taken.
	 */
	private static short[] encodedShorts;
	/**
	 * decodeStep and decodeParity are static counters shared by every decodeString call, so they
	 * are not tied to any one instance or thread.
	 */
	private static int decodeStep;
	private static int decodeParity;
	private static int accessStep;
	private static int accessParity;
	/**
	 * offsetKey, lengthKey and cipherKey are fixed seeds passed to the reflective helpers
	 * alongside each call's own arguments.
	 */
	private static int offsetKey;
	private static int lengthKey;
	private static int cipherKey;
	private static byte[] encodedBytes;
	private boolean valid;
	private String error;
	private String curp;
	private Map<String, Object> data;

	static {
		// Must run before any decodeString call, because methodName reads methodNameData when it
		// builds reflective method names.
		initMethodNameData();
		decodeStep = 0;
		decodeParity = 1;
		accessStep = 0;
		accessParity = 1;
		offsetKey = -1555276086;
		lengthKey = -524715914;
		cipherKey = -429461875;
		encodedBytes = new byte[]{};
	}

	/**
	 * Stores the arguments as given; the map reference is assigned directly, so later changes made
	 * through the caller's map show up in getData.
	 */
	public ResponseAddCurp(boolean valid, String error, String curp, Map<String, Object> data) {
		this.valid = valid;
		this.error = error;
		this.curp = curp;
		this.data = data;
	}

	/**
	 * Each getter updates the static access counters before it returns its field, so calling a
	 * getter changes state shared by all instances.
	 */
	public boolean isValid() {
		int step = accessStep + 91;
		accessParity = step % 128;
		boolean valid;
		if (step % 2 == 0) {
			valid = this.valid;
			int unused = 77 / 0;
		} else {
			valid = this.valid;
		}
		return valid;
	}

	public String getError() {
		int step = accessParity + 51;
		int stepMod = accessStep = step % 128;
		int parity = step % 2;
		String error = this.error;
		int nextStep = stepMod + 75;
		accessParity = nextStep % 128;
		int nextParity = nextStep % 2;
		return error;
	}

	public String getCurp() {
		int current = accessStep;
		int step = current + 1;
		accessParity = step % 128;
		int parity = step % 2;
		String curp = this.curp;
		int nextStep = current + 95;
		accessParity = nextStep % 128;
		int nextParity = nextStep % 2;
		return curp;
	}

	public Map<String, Object> getData() {
		int step = accessStep + 19;
		int stepMod = accessParity = step % 128;
		int parity = step % 2;
		Map<String, Object> data = this.data;
		int nextStep = stepMod + 59;
		accessStep = nextStep % 128;
		if (nextStep % 2 != 0) {
			int unused = 26 / 0;
		}
		return data;
	}

	/**
	 * Consumes the OkHttp body with string(), so the body cannot be read again afterwards. Missing
	 * keys do not throw: optBoolean gives false and optString gives an empty string. Malformed
	 * JSON throws JSONException.
	 */
	public static ResponseAddCurp parse(ResponseBody body) throws IOException, JSONException {
		String json = body.string();
		JSONObject object = new JSONObject(json);
		// The arguments for each decodeString call come from platform calls made with constant
		// inputs, so every key is rebuilt the same way on each parse.
		float validFloat = TypedValue.complexToFloat(0);
		int validKey = -115316337 - (validFloat > 0.0F ? 1 : validFloat == 0.0F ? 0 : -1);
		byte validMask = (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
		short validShift = (short) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
		int validLength = -24 - TextUtils.indexOf("", "");
		float scrollFriction = ViewConfiguration.getScrollFriction();
		int validOffset = -1140139684 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
		Object[] validOut;
		Object[] validResult = validOut = new Object[1];
		decodeString(validKey, validMask, validShift, validLength, validOffset, validOut);
		// The decoded key is interned, so repeated parses share one String instance for it.
		boolean valid = object.optBoolean(((String) validResult[0]).intern());
		int errorKey = -132093567 - Color.rgb(0, 0, 0);
		long uptimeMillis = SystemClock.uptimeMillis();
		byte errorMask = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
		short errorShift = (short) (-1 - MotionEvent.axisFromString(""));
		int errorLength = -26 - View.MeasureSpec.getMode(0);
		int errorOffset = -1140139629 - AndroidCharacter.getMirror('0');
		Object[] errorOut;
		Object[] errorResult = errorOut = new Object[1];
		decodeString(errorKey, errorMask, errorShift, errorLength, errorOffset, errorOut);
		String error = object.optString(((String) errorResult[0]).intern());
		float curpFloat = TypedValue.complexToFloat(0);
		int curpKey = -115316353 - (curpFloat > 0.0F ? 1 : curpFloat == 0.0F ? 0 : -1);
		byte curpMask = (byte) TextUtils.getTrimmedLength("");
		short curpShift = (short) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
		int curpLength = -27 - (ViewConfiguration.getTouchSlop() >> 8);
		int curpOffset = Color.red(0) - 1140139673;
		Object[] curpOut;
		Object[] curpResult = curpOut = new Object[1];
		decodeString(curpKey, curpMask, curpShift, curpLength, curpOffset, curpOut);
		String curp = object.optString(((String) curpResult[0]).intern());
		// The map is built from the entire object, so it also includes the three fields read
		// above.
		Map<String, Object> data = JSONUtils.toMap(object);
		ResponseAddCurp response = new ResponseAddCurp(valid, error, curp, data);
		int step = accessParity + 17;
		accessStep = step % 128;
		if (step % 2 != 0) {
			throw null;
		}
		return response;
	}

	// Decodes an obfuscated string from the encoded tables and stores it in out[0].
	private static void decodeString(int key, byte mask, short shift, int encodedLength, int encodedOffset, Object[] out) {
		// Every failure leaves through rethrow, which lets checked exceptions from the reflective
		// calls propagate even though this method declares none.
		try {
			StringDecodeState state = new StringDecodeState();
			StringBuilder builder = new StringBuilder();
			int lengthSeed = lengthKey;
			Throwable failure;
			decode: {
				int length;
				try {
					Object[] args = new Object[2];
					args[1] = lengthSeed;
					args[0] = encodedLength;
					// The method is looked up by a fixed integer key. On a miss it is resolved
					// once and stored, so later calls skip the class resolution and getMethod.
					Object method = CommonConfigBuilder.methodCache.get(-1293342587);
					if (method == null) {
						Class helperClass = (Class) CommonConfigBuilder.resolveClass(39 - Color.argb(0, 0, 0, 0),
								(char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17520),
								ImageFormat.getBitsPerPixel(0) + 1994);
						byte zero = (byte) 0;
						byte minusOne = (byte) (zero - 1);
						method = helperClass.getMethod(methodName(zero, minusOne, (byte) (minusOne & 0x37)), int.class, int.class);
						CommonConfigBuilder.methodCache.put(-1293342587, method);
					}
					// The helper receives the per-call encodedLength and the shared lengthSeed. A
					// result of -1 selects the byte-table path below.
					length = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					failure = e;
					break decode;
				}
				int useTable;
				if (length == -1) {
					useTable = 1;
				} else {
					useTable = 0;
				}
				if (useTable != 0) {
					// Each table byte is passed through a single-argument helper into a fresh
					// array, so encodedBytes itself is never modified.
					byte[] table = encodedBytes;
					if (table != null) {
						int tableLength = table.length;
						byte[] decoded = new byte[tableLength];
						for (int index = 0; index < tableLength; index++) {
							byte value = table[index];
							byte decodedValue;
							try {
								Object[] args = {(int) value};
								Object method = CommonConfigBuilder.methodCache.get(-987807742);
								if (method == null) {
									Class helperClass = (Class) CommonConfigBuilder.resolveClass(ExpandableListView.getPackedPositionChild(0L)
											+ 80, (char) (MotionEvent.axisFromString("") + 11006),
											TextUtils.lastIndexOf("", '0') + 1580);
									byte zero = (byte) 0;
									byte minusOne = (byte) (zero - 1);
									method = helperClass.getMethod(methodName(zero, minusOne, (byte) (minusOne + 1)), int.class);
									CommonConfigBuilder.methodCache.put(-987807742, method);
								}
								decodedValue = (Byte) ((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break decode;
							}
							decoded[index] = decodedValue;
						}
						table = decoded;
					}
					if (table != null) {
						byte[] source = encodedBytes;
						int offsetSeed = ResponseAddCurp.offsetKey;
						int tableIndex;
						try {
							Object[] args = new Object[2];
							args[1] = offsetSeed;
							args[0] = encodedOffset;
							Object method = CommonConfigBuilder.methodCache.get(-1293342587);
							if (method == null) {
								double zeroDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
								Class helperClass = (Class) CommonConfigBuilder.resolveClass(39 - (zeroDegrees
										> 0.0 ? 1 : zeroDegrees == 0.0 ? 0 : -1),
										(char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 17520),
										1993 - (ViewConfiguration.getJumpTapTimeout() >> 16));
								byte zero = (byte) 0;
								byte minusOne = (byte) (zero - 1);
								method = helperClass.getMethod(methodName(zero, minusOne, (byte) (minusOne & 0x37)), int.class, int.class);
								CommonConfigBuilder.methodCache.put(-1293342587, method);
							}
							tableIndex = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable e) {
							failure = e;
							break decode;
						}
						// On the byte path, the length is a table byte combined with the keyed
						// lengthKey and truncated to a byte.
						length = (byte) ((byte) (int) (source[tableIndex] ^ 0x8c09094e0b97869L)
								+ (int) (lengthKey ^ 0x8c09094e0b97869L));
					} else {
						// On the short-table path, the length is read from encodedShorts at an
						// offset-keyed index and truncated to a short.
						length = (short) ((short) (int) (encodedShorts[encodedOffset
								+ (int) (ResponseAddCurp.offsetKey ^ 0x8c09094e0b97869L)] ^ 0x8c09094e0b97869L)
								+ (int) (lengthKey ^ 0x8c09094e0b97869L));
					}
				}
				// A length of zero or less skips decoding, so out[0] receives an empty string
				// rather than null.
				if (length > 0) {
					int step = decodeStep;
					int nextStep = step + 119;
					decodeParity = nextStep % 128;
					int start;
					int adjust;
					// The start index depends on the parity of the shared decodeStep counter, and
					// adjust adds one only on the byte-table path.
					startIndex: {
						if (nextStep % 2 == 0) {
							start = (encodedOffset - length >>> 2) - (int) (ResponseAddCurp.offsetKey + 630662916931680361L);
							if (useTable == 0) {
								adjust = 0;
								break startIndex;
							}
						} else {
							start = encodedOffset + length - 2 + (int) (ResponseAddCurp.offsetKey ^ 0x8c09094e0b97869L);
							if (useTable == 0) {
								adjust = 0;
								break startIndex;
							}
						}
						step += 37;
						decodeParity = step % 128;
						int parity = step % 2;
						adjust = 1;
					}
					state.index = start + adjust;
					int cipherSeed = cipherKey;
					Object result;
					try {
						// The helper takes the state, the per-call key, cipherSeed and the
						// builder. Its return value is cast back to a StringBuilder, and
						// state.current is appended to it as the first character.
						Object[] args = new Object[4];
						args[3] = builder;
						args[2] = cipherSeed;
						args[1] = key;
						args[0] = state;
						Object method = CommonConfigBuilder.methodCache.get(1823500468);
						if (method == null) {
							Class helperClass = (Class) CommonConfigBuilder.resolveClass(32
									- (ViewConfiguration.getKeyRepeatTimeout() >> 16),
									(char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
									TextUtils.indexOf("", '0', 0) + 2158);
							byte zero = (byte) 0;
							byte minusOne = (byte) (zero - 1);
							method = helperClass.getMethod(methodName(zero, minusOne, (byte) (minusOne & 0x33)), Object.class, int.class, int.class,
									Object.class);
							CommonConfigBuilder.methodCache.put(1823500468, method);
						}
						result = ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break decode;
					}
					((StringBuilder) result).append(state.current);
					// previous carries the last emitted character, because each later character is
					// built as an offset from it.
					state.previous = state.current;
					byte[] table = encodedBytes;
					if (table != null) {
						int tableLength = table.length;
						byte[] decoded = new byte[tableLength];
						for (int index = 0; index < tableLength; index++) {
							int loopStep = decodeStep + 99;
							decodeParity = loopStep % 128;
							int loopParity = loopStep % 2;
							decoded[index] = (byte) (int) (table[index] ^ 0x8c09094e0b97869L);
						}
						table = decoded;
					}
					int hasTable = table != null ? 1 : 0;
					// Position starts at 1 because the first character is already emitted, so the
					// loop produces length characters in total.
					state.position = 1;
					while (state.position < length) {
						int loopStep = decodeParity + 47;
						decodeStep = loopStep % 128;
						if (loopStep % 2 != 0) {
							((Object) null).hashCode();
							throw null;
						}
						if ((hasTable ^ 1) != 0) {
							// state.index counts down, so the table is consumed backwards from the
							// start index. Each character is previous plus ((value + shift) ^
							// mask), truncated to 16 bits. For example, previous 97 ('a') with
							// value + shift = 3 and mask 0 gives 100 ('d').
							short value = (short) (int) (encodedShorts[state.index--] ^ 0x8c09094e0b97869L);
							state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
						} else {
							byte value = (byte) (int) (encodedBytes[state.index--] ^ 0x8c09094e0b97869L);
							state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
						}
						builder.append(state.current);
						state.previous = state.current;
						state.position++;
					}
				}
				out[0] = builder.toString();
				return;
			}
			// Reflection wraps an exception thrown by the invoked helper in
			// InvocationTargetException, so the cause is rethrown when present and the caller sees
			// the helper's own exception.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Builds the name of a reflectively looked-up method from methodNameData.
	private static String methodName(short length, byte index, int seed) {
		int dataIndex = index + 4;
		int value = 122 - seed;
		byte[] data = methodNameData;
		int lastIndex = length * 2;
		byte[] chars = new byte[lastIndex + 1];
		int position;
		if (data == null) {
			position = 0;
			value = lastIndex + -value;
		} else {
			position = 0;
		}
		while (true) {
			dataIndex++;
			chars[position] = (byte) value;
			int nextPosition = position + 1;
			if (position == lastIndex) {
				return new String(chars, 0);
			}
			byte delta = data[dataIndex];
			position = nextPosition;
			value += -delta;
		}
	}

	/**
	 * Assigns both statics every time it is called. The static initializer is its only caller
	 * here.
	 */
	static void initMethodNameData() {
		methodNameData = new byte[]{};
		methodNameKey = 134;
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
