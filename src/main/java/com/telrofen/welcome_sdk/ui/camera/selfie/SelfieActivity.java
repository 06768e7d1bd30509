package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.StringDecodeState;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieCircleCameraBinding;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;

/**
 * Selfie camera screen. It shows the circle-camera layout and reports the front camera id to
 * CameraActivity.
 */
public class SelfieActivity extends CameraActivity implements SelfieContract.View {
    private static final byte[] nameKeyBytes = null;
    private static int decodeIntKey;
    private static char decodeCharKey;
    private static long decodeLongKey;
    private static int decodeCounter;
    private static int decodeSeed;
    private static int flowSeed;
    private static int flowCounter;
    private int defaultCameraId;
    private CompositeDisposable disposables;
    OnboardSdkActivitySelfieCircleCameraBinding binding;

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(int keyShift, String seedText, char seedMask, String encodedText,
                                     String keyText, Object[] out) {
        try {
            int flow = decodeSeed + 23;
            // decodeCounter and decodeSeed are always reduced % 128, so they stay within 0..127.
            decodeCounter = flow % 128;
            if (flow % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            Object encodedObject;
            if (encodedText != null) {
                int innerFlow = decodeSeed + 35;
                decodeCounter = innerFlow % 128;
                int innerParity = innerFlow % 2;
                encodedObject = encodedText.toCharArray();
            } else {
                encodedObject = encodedText;
            }
            char[] encodedChars = (char[]) encodedObject;
            char[] seedChars = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
            StringDecodeState state = new StringDecodeState();
            // seedText, keyText and encodedText must be non-null here. keyText needs at least
            // three chars because workKey[2] is changed.
            int seedLength = seedChars.length;
            char[] stateChars = new char[seedLength];
            int keyLength = keyChars.length;
            char[] workKey = new char[keyLength];
            System.arraycopy(seedChars, 0, stateChars, 0, seedLength);
            System.arraycopy(keyChars, 0, workKey, 0, keyLength);
            // seedMask and keyShift alter the working copies, so the same encodedText decodes
            // differently for different arguments.
            stateChars[0] ^= seedMask;
            workKey[2] += (char) keyShift;
            int encodedLength = encodedChars.length;
            char[] output = new char[encodedLength];
            state.index = 0;
            int loopFlow = decodeCounter + 69;
            decodeSeed = loopFlow % 128;
            int loopParity = loopFlow % 2;
            while (state.index < encodedLength) {
                Throwable error;
                failed: {
                    int keyIndex;
                    int stateIndex;
                    try {
                        Object[] args = {state};
                        // Each helper method is looked up once and cached in
                        // CommonConfigBuilder.methodCache under a fixed key, so later characters
                        // skip resolveClass and getMethod.
                        Object method = CommonConfigBuilder.methodCache.get(-741942535);
                        if (method == null) {
                            // TextUtils.indexOf on an empty string finds nothing and returns -1,
                            // so classKey is 45. complexToFloat(0) is 0.0, giving 4878. Scroll
                            // friction is positive, giving 3304.
                            int classKey = 44 - TextUtils.indexOf("", '0', 0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class helperClass = (Class) CommonConfigBuilder.resolveClass(classKey,
                                    (char) (4878 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                    3305 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            byte nameStart = (byte) 5;
                            byte nameOffset = (byte) (nameStart - 5);
                            method = helperClass.getMethod(decodeName(nameStart, nameOffset, (byte) nameOffset),
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(-741942535, method);
                        }
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {state};
                        Object method2 = CommonConfigBuilder.methodCache.get(-926250207);
                        if (method2 == null) {
                            // getPackedPositionChild(0L) is -1 for a group position, so the first
                            // argument is 79. indexOf("", "") is 0 and normalizeMetaState(0) is 0,
                            // giving 12796 and 876.
                            Class helperClass = (Class) CommonConfigBuilder.resolveClass(
                                    ExpandableListView.getPackedPositionChild(0L) + 80,
                                    (char) (12796 - TextUtils.indexOf("", "")),
                                    876 - KeyEvent.normalizeMetaState(0));
                            byte nameStart = (byte) nameKeyBytes.length;
                            byte nameOffset = (byte) (nameStart - 4);
                            method2 = helperClass.getMethod(decodeName(nameStart, nameOffset, (byte) nameOffset),
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(-926250207, method2);
                        }
                        stateIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // state.index % 4 cycles over the first four state chars, so seedText needs at
                    // least four chars.
                    int mixed = stateChars[state.index % 4] * 32718;
                    char keyChar = workKey[keyIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) keyChar;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-1287371856);
                        if (method == null) {
                            // lastIndexOf on an empty string returns -1, so classKey is 77.
                            // Mirroring '0' gives '0', so classChar is 0.
                            int classKey = 76 - TextUtils.lastIndexOf("", '0', 0);
                            char classChar = (char) (AndroidCharacter.getMirror('0') - 48);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) CommonConfigBuilder.resolveClass(classKey, classChar,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 3799))
                                    .getMethod("v", Object.class, int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1287371856, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    int mixed2 = stateChars[stateIndex] * 32718;
                    char keyChar2 = workKey[keyIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) keyChar2;
                        args[0] = mixed2;
                        Object method = CommonConfigBuilder.methodCache.get(-1881309358);
                        if (method == null) {
                            // Packed position 0 has type 0, so classKey is 37. Process ids below
                            // 2^22 shift to 0. A positive uptime gives 3468.
                            int classKey = ExpandableListView.getPackedPositionType(0L) + 37;
                            char classChar = (char) (android.os.Process.myPid() >> 22);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class helperClass = (Class) CommonConfigBuilder.resolveClass(classKey, classChar,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 3467);
                            byte nameOffset = (byte) 0;
                            method = helperClass.getMethod(decodeName((byte) 9, nameOffset, (byte) nameOffset),
                                    int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1881309358, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The key and state entries at stateIndex are written back before the next
                    // character, so each output char depends on every earlier step.
                    workKey[stateIndex] = charValue;
                    stateChars[stateIndex] = state.result;
                    int index = state.index;
                    char encodedChar = encodedChars[state.index];
                    // Each output char mixes the updated state char, the encoded char and the
                    // three static keys, so output is as long as encodedText.
                    output[index] = (char) (int) (stateChars[stateIndex] ^ encodedChar
                            ^ (decodeLongKey ^ 0xa7e7a9e6dee6e449L)
                            ^ (int) (decodeIntKey ^ 0xa7e7a9e6dee6e449L)
                            ^ (char) (int) (decodeCharKey ^ 0xa7e7a9e6dee6e449L));
                    state.index++;
                    continue;
                }
                // Reflective calls wrap the called method's own exception in an
                // InvocationTargetException, so the cause is rethrown when present; otherwise the
                // lookup or invocation error itself is thrown.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // out[0] is set only after every character succeeds, and out must hold at least one
            // slot.
            out[0] = new String(output);
        } catch (Throwable undeclared) {
            // Wrapping the caught Throwable lets checked exceptions leave a method that declares
            // none.
            throw rethrow(undeclared);
        }
    }

    @Override
    public int getDefaultCameraId() {
        int flow = flowSeed + 27;
        flowCounter = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return defaultCameraId;
    }

    @Override
    public void setContentView() {
        int flow = flowCounter + 1;
        flowSeed = flow % 128;
        if (flow % 2 != 0) {
            binding = OnboardSdkActivitySelfieCircleCameraBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            ((Object) null).hashCode();
            throw null;
        }
        // binding is assigned before setContentView so later code that reads binding sees the
        // inflated layout.
        binding = OnboardSdkActivitySelfieCircleCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        int nextFlow = flowSeed + 51;
        flowCounter = nextFlow % 128;
        if (nextFlow % 2 == 0) {
            int unreachable = 98 / 0;
        }
    }
}
