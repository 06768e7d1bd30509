/*
 * Shows a dialog fragment that reports three readings from a selfie recognition result: spoof
 * confidence, blurriness and brightness. newInstance stores the three doubles in the fragment
 * arguments, onCreate reads them back under the same keys, and onCreateView formats each one into
 * a string resource on the inflated layout. Every bundle key, the number format and the attach
 * error message are produced at run time by decode, which walks its input one character at a time
 * through helper methods found by reflection and cached in CommonConfigBuilder.methodCache. The
 * hosting context must implement RecogDataDialogListener, which is told when the dialog is
 * dismissed.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie.recog_response_data;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.telrofen.welcome_sdk.CipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.databinding.OnboardSdkDialogRecogDataBinding;

import java.lang.reflect.Method;
import java.util.Locale;

public class RecogDataDialog extends DialogFragment {

    /**
     * Byte steps that decodeName adds one at a time to build each character after the first.
     */
    private static byte[] nameTable;
    /**
     * Shifted right by two in decode to derive the start value for one reflective lookup name.
     */
    private static int nameOffset;
    /**
     * These three constants are mixed into every decoded character, each first XORed with the same
     * 64-bit value inside decode.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;

    static {
        nameTable = new byte[]{};
        nameOffset = 20;
        keyLong = -6347918340708178871L;
        keyInt = -555293623;
        keyChar = '\ucf79';
    }

    /**
     * Callback the host implements; onDismiss calls it whether the dialog closes through the OK
     * button or any other dismissal.
     */
    public interface RecogDataDialogListener {
        void onRecogDataDialogDismissed();
    }

    /**
     * Readings shown by the dialog; they stay at the Java default of 0.0 when the fragment has no
     * arguments, because onCreate fills them only from the bundle.
     */
    private double spoofConfidence;
    private double blurriness;
    private double brightness;

    /**
     * Set in onAttach and cleared in onDetach, so the fragment does not reference its host after
     * detachment.
     */
    private RecogDataDialogListener listener;

    /**
     * Puts the readings in the argument bundle rather than in fields, so they survive the fragment
     * being recreated; the keys decoded here must match the ones rebuilt in onCreate.
     */
    public static RecogDataDialog newInstance(double spoofConfidence, double blurriness, double brightness) {
        RecogDataDialog fragment = new RecogDataDialog();
        Bundle args = new Bundle();
        // The shift and mask passed to decode are computed from platform calls on constant inputs,
        // such as the packed position of child 0 in group 0; changing any of these expressions
        // changes the decoded key.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] spoofKey = new Object[1];
        decode("\0\0\0\0", (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1,
                (char) (Color.red(0) + 58999), "", "", spoofKey);
        // putSerializable boxes the double, and getDouble in onCreate reads it back under the same
        // interned key.
        args.putSerializable(((String) spoofKey[0]).intern(), spoofConfidence);
        Object[] blurrinessKey = new Object[1];
        decode("\0\0\0\0", (android.os.Process.myTid() >> 22) - 1568128900,
                (char) (39576 - TextUtils.lastIndexOf("", '0', 0, 0)), "", "", blurrinessKey);
        args.putSerializable(((String) blurrinessKey[0]).intern(), blurriness);
        // The sign of the maximum track volume feeds the mask for the brightness key.
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] brightnessKey = new Object[1];
        decode("\0\0\0\0", -665698814 - TextUtils.getTrimmedLength(""),
                (char) (55185 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), "", "", brightnessKey);
        args.putSerializable(((String) brightnessKey[0]).intern(), brightness);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is decoded again here and must equal the key used in newInstance; a key that
        // does not match makes getDouble return 0.0 instead of the stored reading.
        if (getArguments() != null) {
            Object[] spoofKey = new Object[1];
            decode("\0\0\0\0", -1 - TextUtils.indexOf("", '0'),
                    (char) (58998 - android.os.Process.getGidForName("")), "", "", spoofKey);
            spoofConfidence = getArguments().getDouble(((String) spoofKey[0]).intern());
            Object[] blurrinessKey = new Object[1];
            decode("\0\0\0\0", View.combineMeasuredStates(0, 0) - 1568128900,
                    (char) (39576 - TextUtils.indexOf("", '0', 0)), "", "", blurrinessKey);
            blurriness      = getArguments().getDouble(((String) blurrinessKey[0]).intern());
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] brightnessKey = new Object[1];
            decode("\0\0\0\0", (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 665698814,
                    (char) (55184 - ExpandableListView.getPackedPositionGroup(0L)), "", "", brightnessKey);
            brightness      = getArguments().getDouble(((String) brightnessKey[0]).intern());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardSdkDialogRecogDataBinding dialogBinding = OnboardSdkDialogRecogDataBinding.inflate(inflater, container);

        // Each reading is formatted with the decoded number pattern and then inserted as the
        // argument of its own string resource.
        dialogBinding.txtSpoofConfidence.setText(formatString(R.string.onboard_sdk_spoof_confidence, spoofConfidence));
        dialogBinding.txtBlurriness.setText(formatString(R.string.onboard_sdk_blurriness, blurriness));
        dialogBinding.txtBrightness.setText(formatString(R.string.onboard_sdk_brightness, brightness));

        // dismiss also triggers onDismiss, which is where the listener is notified.
        dialogBinding.btnOk.setOnClickListener(v -> {
            dismiss();
        });

        return dialogBinding.getRootLayout();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach time with a decoded message, rather than
        // silently missing the dismissal callback later.
        if (context instanceof RecogDataDialogListener) listener = (RecogDataDialogListener) context;
        else {
            Object[] message = new Object[1];
            decode("\0\0\0\0", 637130119 - Color.rgb(0, 0, 0),
                    (char) TextUtils.getOffsetBefore("", 0), "", "", message);
            throw new RuntimeException(((String) message[0]).intern());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a dismissal arriving after detach, which onDismiss checks for, does not call
        // back into a host that is gone.
        listener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onRecogDataDialogDismissed();
    }

    /**
     * Formats value with a decoded pattern in the default locale, so separators follow the device
     * setting, then passes the text as the single argument of stringRes.
     */
    private String formatString(@StringRes int stringRes, double value) {
        Object[] format = new Object[1];
        decode("\0\0\0\0", android.os.Process.myTid() >> 22,
                (char) (28919 - TextUtils.indexOf("", "", 0)), "", "", format);
        return getString(stringRes, String.format(Locale.getDefault(), ((String) format[0]).intern(), value));
    }

    // Decodes an obfuscated string and stores the result in result[0].
    private static void decode(String table, int shift, char mask, String key, String encoded, Object[] result) {
        // Works on char copies of key and table; mask is XORed into the first key character and
        // shift added to the third table character before the loop, so both arguments enter the
        // state the loop draws from.
        try {
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            char[] keySource = key != null ? key.toCharArray() : null;
            char[] tableSource = table != null ? table.toCharArray() : null;
            // CipherState carries the loop position and the value that is written back into
            // keyChars on each step.
            CipherState state = new CipherState();
            char[] keyChars = new char[keySource.length];
            char[] tableChars = new char[tableSource.length];
            System.arraycopy(keySource, 0, keyChars, 0, keySource.length);
            System.arraycopy(tableSource, 0, tableChars, 0, tableSource.length);
            keyChars[0] ^= mask;
            tableChars[2] += (char) shift;
            int length = encodedChars.length;
            char[] decoded = new char[length];
            state.position = 0;
            while (state.position < length) {
                try {
                    // Each helper is resolved once by reflection and stored in the shared
                    // methodCache under a fixed integer id, so later iterations and later decode
                    // calls reuse it.
                    Object method = CommonConfigBuilder.methodCache.get(-741942535);
                    if (method == null) {
                        Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(TextUtils.indexOf("", '0', 0, 0) + 46,
                                (char) (TextUtils.indexOf("", "", 0) + 4878),
                                (byte) KeyEvent.getModifierMetaStateMask() + 3305);
                        byte first = (byte) 1;
                        byte second = (byte) (first - 1);
                        method = type.getMethod(decodeName(first, second, (byte) second), Object.class);
                        CommonConfigBuilder.methodCache.put(-741942535, method);
                    }
                    // The first two helpers take the state and return an index into tableChars and
                    // an index into keyChars for this step.
                    int tableIndex = (Integer) ((Method) method).invoke(null, new Object[]{state});

                    method = CommonConfigBuilder.methodCache.get(-926250207);
                    if (method == null) {
                        Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(TextUtils.indexOf("", "") + 79,
                                (char) (12795 - TextUtils.lastIndexOf("", '0')), 876 - Color.alpha(0));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        method = type.getMethod(decodeName(first, second, (byte) second), Object.class);
                        CommonConfigBuilder.methodCache.put(-926250207, method);
                    }
                    int keyIndex = (Integer) ((Method) method).invoke(null, new Object[]{state});

                    // position % 4 makes this key lookup cycle over the first four key characters.
                    int keyProduct = keyChars[state.position % 4] * 32718;
                    char tableChar = tableChars[tableIndex];
                    method = CommonConfigBuilder.methodCache.get(-1287371856);
                    if (method == null) {
                        method = ((Class<?>) CommonConfigBuilder.resolveClass(77 - View.MeasureSpec.getSize(0),
                                (char) Gravity.getAbsoluteGravity(0, 0),
                                ExpandableListView.getPackedPositionGroup(0L) + 3799))
                                .getMethod("", Object.class, int.class, int.class);
                        CommonConfigBuilder.methodCache.put(-1287371856, method);
                    }
                    ((Method) method).invoke(null, new Object[]{state, keyProduct, (int) tableChar});

                    int nextProduct = keyChars[keyIndex] * 32718;
                    char nextTableChar = tableChars[tableIndex];
                    method = CommonConfigBuilder.methodCache.get(-1881309358);
                    if (method == null) {
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(36 - TextUtils.lastIndexOf("", '0', 0),
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 3467);
                        byte first = (byte) (nameOffset >>> 2);
                        byte second = (byte) (first - 5);
                        method = type.getMethod(decodeName(first, second, (byte) second), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(-1881309358, method);
                    }
                    char nextChar = (Character) ((Method) method).invoke(null, new Object[]{nextProduct, (int) nextTableChar});

                    // Writing results back into both arrays carries state forward into later
                    // iterations.
                    tableChars[keyIndex] = nextChar;
                    keyChars[keyIndex] = state.value;
                    int position = state.position;
                    char encodedChar = encodedChars[state.position];
                    // The output character is the updated key character XOR the encoded character
                    // XOR the three static constants, each unmasked with the same 64-bit value,
                    // then narrowed to a char.
                    decoded[position] = (char) (int) (keyChars[keyIndex] ^ encodedChar ^ (keyLong ^ 0xa7e7a9e6dee6e449L)
                            ^ (int) (keyInt ^ 0xa7e7a9e6dee6e449L)
                            ^ (char) (int) (keyChar ^ 0xa7e7a9e6dee6e449L));
                    state.position++;
                } catch (Throwable e) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing the cause surfaces the helper's own exception instead of the
                    // wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result[0] = new String(decoded);
        } catch (Throwable e) {
            // rethrow lets checked throwables leave this method without a throws clause.
            throw rethrow(e);
        }
    }

    // Builds a reflective method name from the name table.
    private static String decodeName(int start, int offset, short count) {
        int length = 1 - count * 2;
        int value = start + 112;
        int index = 4 - offset * 3;
        byte[] table = nameTable;
        byte[] name = new byte[length];
        int position = 0;
        // With no table the first byte becomes index + length and reading begins one entry later.
        if (table == null) {
            value = index + length;
            index++;
        }
        while (true) {
            name[position] = (byte) value;
            if (++position == length) {
                // The two-argument byte constructor uses 0 as the high byte, so each byte maps to
                // one char in the range 0 to 255.
                return new String(name, 0);
            }
            byte step = table[index];
            index++;
            value += step;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
