/*
 * Shows a numbered property row with an index label, a name and a status icon. The constructors
 * inflate the bound layout and, when attributes are given, read onboard_sdk_index and
 * onboard_sdk_name to set the index and the label. setIndex formats the index into tvIndex with a
 * pattern that decodeArgs builds at run time. decodeArgs gets that pattern from helper methods it
 * finds by reflection and caches in CommonConfigBuilder.methodCache. setValue uses only the status
 * half of its pair, and updateIcon shows that status's icon.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.CharDecodeState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsPropertyViewIconBinding;

import java.lang.reflect.Method;
import java.util.Locale;

public class PropertyViewIcon extends LinearLayout {
	/**
	 * Byte deltas read by decodeString; it is filled by initDecodeTable from the static
	 * initializer before any decoding runs.
	 */
	private static byte[] decodeTable = null;
	private static int decodeKey = 0;
	// Counters driving the opaque branch checks inside the decoder.
	private static int decodeFlow;
	private static int decodeFlowMirror;
	// Counters driving the opaque branch checks of the view methods.
	private static int flowState;
	private static int flowSeed;
	/**
	 * Passed as the second argument to the per-character helper in decodeArgs, with the same value
	 * for every character.
	 */
	private static int charKey;
	/**
	 * Bound once in initViews; every setter reads it, so none may be called before construction
	 * finishes.
	 */
	private OnboardSdkResultsPropertyViewIconBinding binding;
	private ResultsStatus status;

	static {
		initDecodeTable();
		decodeFlow = 0;
		decodeFlowMirror = 1;
		flowState = 0;
		flowSeed = 1;
		charKey = -778713616;
	}

	public PropertyViewIcon(Context context) {
		this(context, null);
	}

	public PropertyViewIcon(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PropertyViewIcon(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(attrs);
	}

	public PropertyViewIcon(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews(attrs);
	}

	private void initViews(AttributeSet attrs) {
		int flow = flowSeed + 15;
		flowState = flow % 128;
		if (flow % 2 != 0) {
			binding = OnboardSdkResultsPropertyViewIconBinding.bind(inflate(getContext(), R.layout.onboard_sdk_results_property_view_icon, this));
			((Object) null).hashCode();
			throw null;
		}
		binding = OnboardSdkResultsPropertyViewIconBinding.bind(inflate(getContext(), R.layout.onboard_sdk_results_property_view_icon, this));
		if (attrs != null) {
			int nextFlow = flowSeed + 113;
			flowState = nextFlow % 128;
			TypedArray typedArray;
			int value;
			if (nextFlow % 2 != 0) {
				typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyView, 1, 0);
				// getInteger falls back to 0, so when attributes are present setIndex always runs
				// and the index label always gets text.
				setIndex(typedArray.getInteger(R.styleable.onboard_sdk_PropertyView_onboard_sdk_index, 0));
				// A zero resource id means the attribute is missing, and the label then keeps its
				// layout text.
				value = typedArray.getResourceId(R.styleable.onboard_sdk_PropertyView_onboard_sdk_name, 0);
				if (value != 0) {
					binding.tvName.setText(value);
				}
			} else {
				typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyView, 0, 0);
				setIndex(typedArray.getInteger(R.styleable.onboard_sdk_PropertyView_onboard_sdk_index, 0));
				value = typedArray.getResourceId(R.styleable.onboard_sdk_PropertyView_onboard_sdk_name, 0);
				if (value != 0) {
					binding.tvName.setText(value);
				}
			}
			// Recycled only after both attributes are read.
			typedArray.recycle();
			int exitFlow = flowSeed + 55;
			flowState = exitFlow % 128;
			int parity = exitFlow % 2;
		}
	}

	public void setIndex(int index) {
		int flow = flowState + 29;
		flowSeed = flow % 128;
		int parity = flow % 2;
		TextView view = binding.tvIndex;
		Locale locale = Locale.US;
		// getMirror('0') returns '0' itself, because a digit has no mirror, so this is 50 - 48 =
		// 2; the two lines below likewise give length 2 and offset 236.
		int rotation = 50 - AndroidCharacter.getMirror('0');
		float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		int length = 2 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
		int offset = ExpandableListView.getPackedPositionType(0L) + 236;
		Object[] out = new Object[1];
		decodeArgs(false, rotation, length, offset, "", out);
		// Locale.US keeps the digits ASCII whatever the device locale is; the decoded pattern is
		// interned before it is used as the format string.
		view.setText(String.format(locale, ((String) out[0]).intern(), Integer.valueOf(index)));
		int exitFlow = flowState + 1;
		flowSeed = exitFlow % 128;
		int exitParity = exitFlow % 2;
	}

	public void setName(String name) {
		int flow = flowSeed + 77;
		flowState = flow % 128;
		int parity = flow % 2;
		binding.tvName.setText(name);
		int exitFlow = flowState + 79;
		flowSeed = exitFlow % 128;
		if (exitFlow % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	/**
	 * Takes a string resource id, unlike the String overload, which sets literal text.
	 */
	public void setName(int name) {
		int flow = flowSeed + 121;
		flowState = flow % 128;
		int parity = flow % 2;
		binding.tvName.setText(name);
		int exitFlow = flowSeed + 93;
		flowState = exitFlow % 128;
		if (exitFlow % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	/**
	 * Only value.second is read; value.first is ignored, and a null pair fails on value.second.
	 */
	public void setValue(Pair<String, ResultsStatus> value) {
		int flow = flowState + 57;
		flowSeed = flow % 128;
		if (flow % 2 == 0) {
			status = value.second;
			updateIcon();
			int trap = 30 / 0;
		} else {
			status = value.second;
			updateIcon();
		}
	}

	private void updateIcon() {
		int flow = flowSeed + 33;
		flowState = flow % 128;
		int parity = flow % 2;
		// Needs status to be non-null, so setValue must pass a pair with a status before this
		// runs.
		binding.ivStatus.setImageResource(status.getIconResId());
		int exitFlow = flowState + 113;
		flowSeed = exitFlow % 128;
		if (exitFlow % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	// Decodes an obfuscated string and stores the result in out[0].
	private static void decodeArgs(boolean reverse, int rotation, int length, int offset, String encoded, Object[] out) {
		try {
			char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
			CharDecodeState state = new CharDecodeState();
			// The output is sized by length, not by the encoded string, so the loop reads exactly
			// length source characters.
			char[] decoded = new char[length];
			state.index = 0;
			Throwable failure;
			decode: while (true) {
				if (state.index < length) {
					int flow = decodeFlow + 51;
					decodeFlowMirror = flow % 128;
					int parity = flow % 2;
					state.current = source[state.index];
					// Each character is shifted by offset first; the helper below then maps it
					// with charKey to its final value.
					decoded[state.index] = (char) (offset + state.current);
					int position = state.index;
					char shifted = decoded[position];
					int key = charKey;
					char charValue;
					try {
						Object[] args = new Object[2];
						args[1] = key;
						args[0] = (int) shifted;
						// The resolved Method is cached under a fixed key, so resolveClass and
						// getMethod run only on the first character of the first call.
						Object method = CommonConfigBuilder.methodCache.get(597457832);
						if (method == null) {
							int nameLength = 45 - TextUtils.getOffsetAfter("", 0);
							long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
							Class decoderClass = (Class) CommonConfigBuilder.resolveClass(nameLength,
									(char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
									+ 9460), Gravity.getAbsoluteGravity(0, 0) + 2397);
							byte first = (byte) 0;
							byte second = (byte) first;
							method = decoderClass.getMethod(decodeString(first, second, (byte) second), int.class, int.class);
							CommonConfigBuilder.methodCache.put(597457832, method);
						}
						charValue = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break;
					}
					decoded[position] = charValue;
					// The loop never increments state.index itself; it ends only because this
					// helper, given the state object twice, advances it.
					try {
						Object[] args = new Object[2];
						args[1] = state;
						args[0] = state;
						Object method = CommonConfigBuilder.methodCache.get(182075930);
						if (method == null) {
							Class stepClass = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getMinimumFlingVelocity()
									>> 16) + 48, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
									TextUtils.getOffsetAfter("", 0) + 2532);
							byte first = (byte) 1;
							byte second = (byte) (first - 1);
							method = stepClass.getMethod(decodeString(first, second, (byte) second), Object.class, Object.class);
							CommonConfigBuilder.methodCache.put(182075930, method);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break;
					}
					int exitFlow = decodeFlowMirror + 113;
					decodeFlow = exitFlow % 128;
					int exitParity = exitFlow % 2;
					continue;
				}
				// Left-rotates by shift. For example, with length 5, shift 2 and "abcde",
				// copy[0..1] moves to the end and copy[2..4] moves to the front, giving "cdeab";
				// shift must not exceed length.
				if (rotation > 0) {
					state.shift = rotation;
					char[] copy = new char[length];
					System.arraycopy(decoded, 0, copy, 0, length);
					System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
					System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
				}
				// Builds a reversed copy; state.index is reset and again advanced only by the
				// cached helper, and the same cache key is reused.
				if (reverse) {
					char[] reversed = new char[length];
					state.index = 0;
					while (state.index < length) {
						reversed[state.index] = decoded[length - state.index - 1];
						try {
							Object[] args = new Object[2];
							args[1] = state;
							args[0] = state;
							Object method = CommonConfigBuilder.methodCache.get(182075930);
							if (method == null) {
								float pointLength = PointF.length(0.0F, 0.0F);
								Class stepClass = (Class) CommonConfigBuilder.resolveClass(48
										- (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
										(char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
										2532 - View.combineMeasuredStates(0, 0));
								byte first = (byte) 1;
								byte second = (byte) (first - 1);
								method = stepClass.getMethod(decodeString(first, second, (byte) second), Object.class, Object.class);
								CommonConfigBuilder.methodCache.put(182075930, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable e) {
							failure = e;
							break decode;
						}
					}
					decoded = reversed;
				}
				out[0] = new String(decoded);
				return;
			}
			// Method.invoke wraps a helper's exception in InvocationTargetException, so the
			// underlying cause is rethrown when there is one.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable throwable) {
			// rethrow lets checked throwables escape without a throws clause, so callers see the
			// helper's original exception type.
			throw rethrow(throwable);
		}
	}

	/**
	 * Builds a byte string: the first byte comes from start, and each later byte subtracts the
	 * next table entry from the previous one. The length is 1 - size * 2, so with size 0 the
	 * result has one byte and the table is never read.
	 */
	private static String decodeString(byte start, short position, byte size) {
		int length = 1 - size * 2;
		byte[] table = decodeTable;
		int current = start * 3 + 98;
		int tableIndex = 3 - position * 3;
		byte[] result = new byte[length];
		int index;
		if (table == null) {
			current = tableIndex + -length;
			index = 0;
		} else {
			index = 0;
		}
		while (true) {
			tableIndex++;
			int nextIndex = index + 1;
			result[index] = (byte) current;
			if (nextIndex == length) {
				// The hibyte constructor with 0 widens each byte to a char with a zero high byte.
				return new String(result, 0);
			}
			byte delta = table[tableIndex];
			index = nextIndex;
			current += -delta;
		}
	}

	/**
	 * Runs from the static initializer, so decodeTable is non-null before any decodeString call.
	 */
	static void initDecodeTable() {
		decodeTable = new byte[]{};
		decodeKey = 16;
	}

	/**
	 * Erasure turns the cast to T into a no-op, so any Throwable, checked or not, is thrown
	 * unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
