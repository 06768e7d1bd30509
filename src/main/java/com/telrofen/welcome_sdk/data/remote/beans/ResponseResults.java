/*
 * Holds one parsed verification response. The status pair, four per-check result objects and a map
 * of the whole JSON are fixed at construction, and no setter is shown. parse reads the body once
 * and looks up five sub-objects under keys that decodeString rebuilds at run time. It hands each
 * sub-object that is present to that type's own parse method and leaves absent ones null.
 * getStatus and the getters read the stored fields. Most static methods also update shared
 * modulo-128 counters. decodeString and decodeName find their helper methods by reflection and
 * cache them in CommonConfigBuilder.methodCache under fixed integer keys.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.StringDecodeState;
import com.telrofen.welcome_sdk.commons.utils.JSONUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResults {

    /**
     * Byte table that decodeName walks to build a method name; initNameTable replaces it with an
     * empty array during static initialisation, so it is not null when decodeName runs.
     */
    private static byte[] nameBytes = null;
    /**
     * Its low two bits become the first argument to decodeName in decodeString, so initNameTable
     * must run before any decoding.
     */
    private static int nameSeed;
    /**
     * This counter and the three after it are shared by every instance and thread; each update
     * wraps it modulo 128, and its parity picks a branch.
     */
    private static int decodeCounter;
    private static int decodeToggle;
    private static int opaqueCounter;
    private static int opaqueToggle;
    /**
     * Characters that decodeString maps through a reflective call before indexing into them.
     */
    private static char[] decodeTable;
    /**
     * Passed through a reflective call in decodeString; the result is subtracted from every
     * decoded character.
     */
    private static int decodeKey;
    /**
     * Together with useByteInput, chooses which input array decodeString reads; both are private
     * and set only to true here, so the byte branch is the one taken.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;

    /**
     * first is the overall text that getOverall returns and getStatusText formats; second is the
     * status that getStatus returns.
     */
    private Pair<String, ResultsStatus> statusPair;

    private IdVerificationResults idVerificationResults;

    private LivenessCheckResults livenessCheckResults;

    private FacialRecognitionResults facialRecognitionResults;

    private GovernmentValidationResults governmentValidationResults;

    /**
     * Built by JSONUtils.toMap from the entire response object, not from the keys left over after
     * the typed sections.
     */
    private Map<String, Object> extras;

    static {
        nameSeed = 0;
        // Must come after nameSeed is zeroed, because it overwrites nameSeed with the value
        // decodeName depends on.
        initNameTable();
        decodeCounter = 0;
        decodeToggle = 1;
        opaqueCounter = 0;
        opaqueToggle = 1;
        decodeTable = new char[]{};
        decodeKey = 1317680236;
        useCharInput = true;
        useByteInput = true;
    }

    /**
     * The three int arguments are ignored; only args[0], the instance, is used by statusOf.
     */
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        return statusOf(args);
    }

    public ResponseResults() {
    }

    /**
     * Used only by parse; any argument may be null when the matching section was missing from the
     * response.
     */
    private ResponseResults(Pair<String, ResultsStatus> statusPair, IdVerificationResults idResult, LivenessCheckResults livenessCheckResults,
                            FacialRecognitionResults facialRecognitionResults, GovernmentValidationResults governmentValidationResults,
                            Map<String, Object> extras) {
        this.statusPair = statusPair;
        this.idVerificationResults = idResult;
        this.livenessCheckResults = livenessCheckResults;
        this.facialRecognitionResults = facialRecognitionResults;
        this.governmentValidationResults = governmentValidationResults;
        this.extras = extras;
    }

    /**
     * @return display text for the status, or null if no status is present
     */
    public final String getStatusText(Context context) {
        int counter = ResponseResults.opaqueCounter;
        int i = counter + 17;
        opaqueToggle = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // A MANUAL status returns the localised review message from resources; any other status
        // formats statusPair.first into a run-time decoded pattern; no pair returns null.
        Pair pair = this.statusPair;
        if (pair != null) {
            if (pair.second == ResultsStatus.MANUAL) {
                int i1 = opaqueToggle + 99;
                ResponseResults.opaqueCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    context.getString(R.string.onboard_sdk_results_needs_review);
                    throw null;
                }
                return context.getString(R.string.onboard_sdk_results_needs_review);
            }
            // The offset is built from a library call instead of a literal and is passed to
            // decodeString as its offset argument.
            int i1 = 126 - TextUtils.lastIndexOf("", '0');
            Object[] out = new Object[1];
            decodeString(null, null, "", i1, out);
            return String.format(((String) out[0]).intern(), this.statusPair.first);
        }
        counter += 101;
        opaqueToggle = counter % 128;
        int i1 = counter % 2;
        return null;
    }

    /**
     * Backs getStatus through dispatch; it returns the ResultsStatus half of the pair, or null
     * when parse found no status object.
     */
    private static Object statusOf(Object[] args) {
        ResponseResults responseResults = (ResponseResults) args[0];
        int i = opaqueToggle + 107;
        int i1 = i % 128;
        opaqueCounter = i1;
        int i2 = i % 2;
        // Reads the pair through the passed instance, not through this, because the method is
        // static and reached through the Object[] argument.
        Pair pair = responseResults.statusPair;
        if (pair != null) {
            i1 += 23;
            opaqueToggle = i1 % 128;
            int i3 = i1 % 2;
            ResultsStatus second = (ResultsStatus) pair.second;
            if (i3 == 0) {
                throw null;
            }
            return second;
        }
        i1 += 51;
        opaqueToggle = i1 % 128;
        if (i1 % 2 == 0) {
            int i3 = 83 / 0;
        }
        return null;
    }

    /**
     * @return the result for id capture and verification
     */
    public final IdVerificationResults getIdVerificationResults() {
        // Both branches read the same field; only the shared counter update differs.
        int i = opaqueCounter + 9;
        opaqueToggle = i % 128;
        IdVerificationResults results;
        if (i % 2 == 0) {
            results = this.idVerificationResults;
            int i1 = 95 / 0;
        } else {
            results = this.idVerificationResults;
        }
        return results;
    }

    /**
     * @return the result for liveness check
     */
    public final LivenessCheckResults getLivenessCheckResults() {
        int counter = ResponseResults.opaqueCounter;
        int i = counter + 75;
        opaqueToggle = i % 128;
        int i1 = i % 2;
        LivenessCheckResults livenessCheckResults = this.livenessCheckResults;
        int i2 = counter + 5;
        opaqueToggle = i2 % 128;
        int i3 = i2 % 2;
        return livenessCheckResults;
    }

    /**
     * @return the result for facial recognition
     */
    public final FacialRecognitionResults getFacialRecognitionResults() {
        int toggle = ResponseResults.opaqueToggle;
        int i = toggle + 115;
        opaqueCounter = i % 128;
        int i1 = i % 2;
        FacialRecognitionResults facialRecognitionResults = this.facialRecognitionResults;
        int i2 = toggle + 47;
        opaqueCounter = i2 % 128;
        int i3 = i2 % 2;
        return facialRecognitionResults;
    }

    /**
     * @return the result gov validation
     */
    public final GovernmentValidationResults getGovernmentValidationResults() {
        int i = opaqueToggle + 107;
        opaqueCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.governmentValidationResults;
    }

    /**
     * @return the result for id capture and verification, as the results screen reports it
     */
    public final IdVerificationResults getIdValidation() {
        // Plain alias of getIdVerificationResults; the getters below it follow the same pattern,
        // so their counter updates still run.
        return getIdVerificationResults();
    }

    /**
     * @return the result for liveness check, as the results screen reports it
     */
    public final LivenessCheckResults getLiveness() {
        return getLivenessCheckResults();
    }

    /**
     * @return the result for facial recognition, as the results screen reports it
     */
    public final FacialRecognitionResults getFaceRecognition() {
        return getFacialRecognitionResults();
    }

    /**
     * @return the result gov validation, as the results screen reports it
     */
    public final GovernmentValidationResults getGovernmentValidation() {
        return getGovernmentValidationResults();
    }

    /**
     * @return the overall score of the session, or null if no status is present
     */
    public final String getOverall() {
        // Unlike the other getters, this touches no shared counter; with no status object in the
        // response it returns null.
        return statusPair != null ? statusPair.first : null;
    }

    /**
     * @return the result extras
     */
    public final Map<String, Object> getExtras() {
        // The counter is updated twice, from the same starting toggle value, before and after the
        // field read.
        int toggle = ResponseResults.opaqueToggle;
        int i = toggle + 1;
        opaqueCounter = i % 128;
        int i1 = i % 2;
        Map<String, Object> map = this.extras;
        int i2 = toggle + 103;
        opaqueCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return map;
    }

    /**
     * @param responseBody request body
     * @return the parsed results
     * @throws IOException   exception while trying to parse
     * @throws JSONException exception while trying to parse
     */
    public static ResponseResults parse(ResponseBody responseBody) throws IOException, JSONException {
        // ResponseBody.string() consumes the body, so the same body cannot be parsed again after
        // this call.
        String body = responseBody.string();
        // Malformed JSON throws JSONException here before any field is looked up.
        JSONObject object = new JSONObject(body);
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the offset is -16777089 +
        // 16777216 = 127.
        int i = -16777089 - Color.rgb(0, 0, 0);
        Object[] out = new Object[1];
        GovernmentValidationResults governmentValidationResults = null;
        decodeString(null, null, "", i, out);
        // optJSONObject returns null both for a missing key and for a value that is not an object,
        // so either case leaves status null instead of failing.
        JSONObject statusObject = object.optJSONObject(((String) out[0]).intern());
        Pair status = statusObject != null ? JSONUtils.parseStatus(statusObject) : null;
        // The key for the ID section is decoded the same way; each section gets its own
        // decodeString call and output array.
        int i1 = 126 - ExpandableListView.getPackedPositionChild(0L);
        Object[] out1 = new Object[1];
        decodeString(null, null, "", i1, out1);
        JSONObject idObject = object.optJSONObject(((String) out1[0]).intern());
        IdVerificationResults idVerificationResults;
        // A missing ID section leaves the result null, and getIdVerificationResults then returns
        // null.
        if (idObject != null) {
            int i2 = opaqueCounter + 67;
            opaqueToggle = i2 % 128;
            int i3 = i2 % 2;
            idVerificationResults = IdVerificationResults.parse(idObject);
        } else {
            idVerificationResults = null;
        }
        int i2 = 127 - KeyEvent.keyCodeFromString("");
        Object[] out2 = new Object[1];
        decodeString(null, null, "", i2, out2);
        JSONObject livenessObject = object.optJSONObject(((String) out2[0]).intern());
        LivenessCheckResults livenessCheckResults;
        if (livenessObject != null) {
            int i3 = opaqueToggle + 21;
            opaqueCounter = i3 % 128;
            int i4 = i3 % 2;
            livenessCheckResults = LivenessCheckResults.parse(livenessObject);
            int i5 = opaqueCounter + 1;
            opaqueToggle = i5 % 128;
            int i6 = i5 % 2;
        } else {
            livenessCheckResults = null;
        }
        int i3 = 127 - View.resolveSizeAndState(0, 0, 0);
        Object[] out3 = new Object[1];
        decodeString(null, null, "", i3, out3);
        JSONObject facialObject = object.optJSONObject(((String) out3[0]).intern());
        // Facial recognition uses the same null-if-absent rule, written as a conditional
        // expression.
        FacialRecognitionResults facialRecognitionResults = facialObject != null ? FacialRecognitionResults.parse(facialObject) : null;
        // View.resolveSize(0, 0) returns 0 for an unspecified measure spec, so this offset is 127.
        int i4 = View.resolveSize(0, 0) + 127;
        Object[] out4 = new Object[1];
        decodeString(null, null, "", i4, out4);
        JSONObject governmentObject = object.optJSONObject(((String) out4[0]).intern());
        // governmentValidationResults starts as null above, so a missing government section needs
        // no else branch.
        if (governmentObject != null) {
            int i5 = opaqueToggle + 1;
            opaqueCounter = i5 % 128;
            if (i5 % 2 != 0) {
                governmentValidationResults = GovernmentValidationResults.parse(governmentObject);
                int i6 = 11 / 0;
            } else {
                governmentValidationResults = GovernmentValidationResults.parse(governmentObject);
            }
        }
        // extras is built from the same top-level JSON object that the typed sections were read
        // from.
        return new ResponseResults(status, idVerificationResults, livenessCheckResults, facialRecognitionResults,
                governmentValidationResults, JSONUtils.toMap(object));
    }

    // Decodes an obfuscated string and stores the result in out[0]
    private static void decodeString(String charInput, int[] intInput, String byteInput, int offset, Object[] out) {
        // Any failure, checked or not, is rethrown unchecked through sneakyThrow, so callers see
        // the original exception type without it being declared.
        try {
            byte[] bytes = (byte[]) (byteInput != null ? byteInput.getBytes("") : byteInput);
            char[] chars = (char[]) (charInput != null ? charInput.toCharArray() : charInput);
            StringDecodeState state = new StringDecodeState();
            // Each call builds its own mapped copy and leaves the static table unchanged.
            char[] table = ResponseResults.decodeTable;
            Throwable e;
            decode: {
                if (table != null) {
                    int i1 = decodeToggle + 45;
                    decodeCounter = i1 % 128;
                    int length;
                    char[] mapped;
                    int i2;
                    // The counter's parity sets the loop's starting index: an odd value starts at
                    // 1, so slot 0 of mapped keeps its default character.
                    if (i1 % 2 != 0) {
                        length = table.length;
                        mapped = new char[length];
                        i2 = 1;
                    } else {
                        length = table.length;
                        mapped = new char[length];
                        i2 = 0;
                    }
                    for (; i2 < length; i2++) {
                        char c = table[i2];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            // The looked-up Method is cached under a fixed key, so loadClass and
                            // decodeName run only on the first miss for that key.
                            Object cached = CommonConfigBuilder.methodCache.get(74796453);
                            if (cached == null) {
                                int i3 = TextUtils.lastIndexOf("", '0', 0, 0) + 42;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class clazz = (Class) CommonConfigBuilder.loadClass(i3,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                        TextUtils.indexOf("", "", 0) + 3611);
                                byte b = (byte) (nameSeed & 3);
                                byte b1 = (byte) (b - 1);
                                // The argument nameSeed & 3 makes the name depend on the value
                                // initNameTable set.
                                cached = clazz.getMethod(decodeName(b, b1, (byte) b1), int.class);
                                CommonConfigBuilder.methodCache.put(74796453, cached);
                            }
                            // The reflective result is unboxed as a Character; a mismatched return
                            // type fails with ClassCastException and leaves the labelled block.
                            charValue = (Character) ((Method) cached).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decode;
                        }
                        mapped[i2] = charValue;
                    }
                    table = mapped;
                }
                // The key is passed through a reflective call resolved the same way, and the
                // Integer it returns is subtracted from every decoded character.
                int key = ResponseResults.decodeKey;
                int intValue;
                try {
                    Object[] args = {key};
                    Object cached = CommonConfigBuilder.methodCache.get(1504177578);
                    if (cached == null) {
                        Class clazz = (Class) CommonConfigBuilder.loadClass(Color.red(0) + 67,
                                (char) Color.argb(0, 0, 0, 0), 1926 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        byte b = (byte) 2;
                        byte b1 = (byte) (b - 2);
                        cached = clazz.getMethod(decodeName(b, b1, (byte) b1), int.class);
                        CommonConfigBuilder.methodCache.put(1504177578, cached);
                    }
                    intValue = (Integer) ((Method) cached).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break decode;
                }
                // Characters are produced in reverse input order: output position p reads input
                // index length - 1 - p, and each looked-up table value has intValue subtracted.
                if (useByteInput) {
                    int i1 = decodeCounter + 15;
                    decodeToggle = i1 % 128;
                    int i2 = i1 % 2;
                    state.length = bytes.length;
                    char[] decoded = new char[state.length];
                    state.position = 0;
                    while (state.position < state.length) {
                        // Here offset is added to the input byte before indexing, whereas the char
                        // and int branches subtract it.
                        decoded[state.position] = (char) (table[bytes[state.length - 1
                                - state.position] + offset] - intValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object cached = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (cached == null) {
                                int i3 = 33 - TextUtils.indexOf("", '0');
                                char c = (char) KeyEvent.keyCodeFromString("");
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class clazz = (Class) CommonConfigBuilder.loadClass(i3, c,
                                        2646 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                cached = clazz.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, cached);
                            }
                            // advances state.position
                            ((Method) cached).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decode;
                        }
                        int i3 = decodeToggle + 85;
                        decodeCounter = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    // The loop ends only when the reflective step has moved state.position past
                    // state.length; each step fills exactly one slot.
                    out[0] = new String(decoded);
                    return;
                }
                // Reached only if useByteInput is false; it reads the char input with the same
                // reversed, table-then-subtract rule.
                if (useCharInput) {
                    int i1 = decodeToggle + 33;
                    decodeCounter = i1 % 128;
                    int i2 = i1 % 2;
                    state.length = chars.length;
                    char[] decoded = new char[state.length];
                    state.position = 0;
                    while (state.position < state.length) {
                        decoded[state.position] = (char) (table[chars[state.length - 1
                                - state.position] - offset] - intValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object cached = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (cached == null) {
                                int i3 = KeyEvent.getDeadChar(0, 0) + 34;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class clazz = (Class) CommonConfigBuilder.loadClass(i3,
                                        (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                        2646 - (android.os.Process.myPid() >> 22));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                cached = clazz.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, cached);
                            }
                            // advances state.position
                            ((Method) cached).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decode;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Last fallback: the int input is walked the same way, but position advances with
                // a plain increment instead of a reflective call.
                state.length = intInput.length;
                char[] decoded = new char[state.length];
                state.position = 0;
                while (state.position < state.length) {
                    decoded[state.position] = (char) (table[intInput[state.length - 1 - state.position]
                            - offset] - intValue);
                    state.position++;
                }
                out[0] = new String(decoded);
                return;
            }
            // Failures from reflective calls usually arrive wrapped, for example in
            // InvocationTargetException, so the underlying cause is thrown when one exists.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * @return status. If status is MANUAL it means that the onboarding was success but needs user handler to call manual API. @see ResultsStatus
     */
    public final ResultsStatus getStatus() {
        // The instance is passed inside an Object[] because dispatch takes untyped arguments; the
        // three ints do not affect the result.
        return (ResultsStatus) dispatch(new Object[]{this}, -260232272, 260232272, System.identityHashCode(this));
    }

    // Builds a reflective method name from the name table
    private static String decodeName(byte valueBase, int lengthBase, byte indexBase) {
        // Result length is 1 - 3 * lengthBase; with lengthBase 0 it is 1, so the loop returns
        // after writing the first byte and never reads the table.
        int length = 1 - lengthBase * 3;
        int value = 121 - valueBase;
        int index = indexBase * 2 + 4;
        byte[] source = nameBytes;
        byte[] result = new byte[length];
        int position;
        // Only a null table changes the start; an empty array, which initNameTable installs, keeps
        // value and index as computed above.
        if (source == null) {
            value = length + -index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (++position == length) {
                // The two-argument String(byte[], int) constructor puts the second argument in
                // each char's high byte, so 0 maps each byte straight to a char from 0 to 255.
                return new String(result, 0);
            }
            // Each later byte is the previous value minus the next table byte, starting at index 4
            // + 2 * indexBase.
            value += -source[index];
            index++;
        }
    }

    /**
     * Called from the static initialiser; it sets both the table and nameSeed.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 173;
    }

    /**
     * Generic cast trick that lets a checked Throwable be thrown from a method that does not
     * declare it; it never returns, so callers write throw around it only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
