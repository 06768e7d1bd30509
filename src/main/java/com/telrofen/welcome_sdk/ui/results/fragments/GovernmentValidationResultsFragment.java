/*
 * Shows the outcome of a government ID check on an onboarding results screen. newInstance stores
 * the selfie file and the result object, and onCreateView inflates the view binding and reads a
 * numeric status code from the results to choose between an error message and the full data view.
 * bindResults fills in the overall status, the face-match label, the selfie image and one
 * PropertyViewIcon row per OCR validation entry, with names and values looked up through
 * ResourceUtils using strings that decryptString builds at run time. decryptString and
 * decodeMethodName resolve helper methods by reflection and cache them in
 * CommonConfigBuilder.reflectionCache. The static counters flowState and flowStep are shared by
 * all instance methods and advanced on each call.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrofen.welcome_sdk.CipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.ResourceUtils;
import com.telrofen.welcome_sdk.data.remote.beans.GovernmentValidationResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsFragmentGovernmentValidationBinding;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewIcon;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;

public class GovernmentValidationResultsFragment extends Fragment {

    /**
     * Set only by newInstance and not stored in a Bundle, so a fragment recreated through the
     * empty constructor has null results and onCreateView then shows the bare layout.
     */
    private GovernmentValidationResults results;
    private File imageFile;
    private OnboardSdkResultsFragmentGovernmentValidationBinding binding;

    /**
     * Kept public and argument-free because the framework can recreate fragments through it; the
     * data still only arrives through newInstance.
     */
    public GovernmentValidationResultsFragment() {
        // Required empty public constructor
    }
    
    /**
     * Assigns the file and results straight to fields; either may be null, and null results skips
     * all binding in onCreateView.
     */
    public static GovernmentValidationResultsFragment newInstance(File imageFile, GovernmentValidationResults result) {
        GovernmentValidationResultsFragment fragment = new GovernmentValidationResultsFragment();
        fragment.imageFile = imageFile;
        fragment.results = result;
        int step = flowState + 87;
        flowStep = step % 128;
        if (step % 2 == 0) {
            int trap = 21 / 0;
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int step = flowStep + 63;
        flowState = step % 128;
        int parity = step % 2;
        // Inflate the layout for this fragment
        binding = OnboardSdkResultsFragmentGovernmentValidationBinding.inflate(inflater, container);
        View view = binding.getRoot();


        if (results != null) {

            // Zero is the fallback when the status pair, its inner pair or the code string is
            // missing or empty; zero falls to the default branch and binds the data view.
            int status = 0;
            if ((results.getStatus() != null) &&
                    (results.getStatus().second != null) &&
                    (!TextUtils.isEmpty(results.getStatus().second.first))) {
                // parseInt throws NumberFormatException for a non-numeric code such as "x"; with
                // "7" the status becomes 7, and the switch below shows the user-not-found message.
                status = Integer.parseInt(results.getStatus().second.first);

            }

            // Codes 2 through 9 show an error; every other value, including 0, 1 and anything
            // above 9, binds the results.
            switch (status) {
                default:
                    bindResults(view.getContext());
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    showErrorState(status);
                    int errorStep = flowStep + 93;
                    flowState = errorStep % 128;
                    int errorParity = errorStep % 2;
                    break;
            }
        }

        // When results is null, the inflated layout is returned with nothing bound.
        return view;
    }

    /**
     * Relies on results being non-null and on binding being inflated, which onCreateView ensures
     * before calling it.
     */
    private void bindResults(Context context) {
        int step = flowState + 7;
        flowStep = step % 128;
        int parity = step % 2;

        binding.containerData.setVisibility(View.VISIBLE);
        binding.ivOverallStatus.setImageResource(results.getOverallStatusIconResId());
        binding.tvOverallStatus.setTextColor(ContextCompat.getColor(context, results.getOverallStatusColorResId()));
        binding.tvOverallStatus.setText(results.getOverallScore());

        // Add according to recognition confidence result
        if (results.getRecognitionConfidence() != null) {
            int confidenceStep = flowState + 97;
            flowStep = confidenceStep % 128;
            if (confidenceStep % 2 == 0) {
                Object confidenceStatus = results.getRecognitionConfidence().second;
                int trap = 41 / 0;
            }
            // A missing status counts as negative, so a null second value shows the mismatch label
            // rather than the match label.
            boolean isNegative = (results.getRecognitionConfidence().second == null) || !results.getRecognitionConfidence().second.isPositive();
            if (!isNegative) {
                int matchStep = flowStep + 45;
                flowState = matchStep % 128;
                int matchParity = matchStep % 2;
            }
            binding.tvLabelMatchingResults.setText(isNegative ? R.string.onboard_sdk_government_face_mismatch : R.string.onboard_sdk_government_face_match);
        }

        // Both the memory and disk caches are bypassed, so each load reads imageFile from storage,
        // and a file rewritten at the same path is not served from a cached copy.
        Glide.with(this)
                .load(imageFile)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.onboard_sdk_placeholder_face)
                .into(binding.ivSelfie);

        binding.pvRecognitionConfidence.setValue(results.getRecognitionConfidence());

        // Counts every key, including keys whose row is not added because the pair or its value is
        // null, so the OCR section is hidden only when the map has no keys at all.
        int validationIndex = 0;
        for (String key : results.getOcrValidationMap().keySet()) {

            // A fresh row per key; it joins the container only when the entry has a non-null
            // value.
            PropertyViewIcon view = new PropertyViewIcon(getContext());
            view.setIndex(++validationIndex);
            Object[] nameKey = new Object[1];
            // decryptString leaves its string in nameKey[0]; the row name is the translation
            // looked up from that string together with the map key.
            decryptString("", 39659 - TextUtils.getOffsetBefore("", 0), nameKey);
            view.setName(ResourceUtils.getTranslatedString(getContext(), ((String) nameKey[0]).intern(), key));

            Pair<String, ResultsStatus> validation = results.getOcrValidationMap().get(key);
            if (validation != null) {
                int validationStep = flowState + 93;
                flowStep = validationStep % 128;
                int validationParity = validationStep % 2;
                if (validation.first != null) {
                    Object[] valueKey = new Object[1];
                    decryptString("", 57637 - (ViewConfiguration.getTouchSlop() >> 8), valueKey);
                    // Lowercased with Locale.US so the lookup does not depend on the device
                    // locale; a Turkish locale, for example, would otherwise turn "I" into a
                    // dotless i.
                    String value = ResourceUtils.getTranslatedString(getContext(), ((String) valueKey[0]).intern(), validation.first.toLowerCase(Locale.US));
                    ResultsStatus status = validation.second;
                    view.setValue(new Pair<>(value, status));

                    // Each row fills the container width and wraps its height; rows appear in the
                    // map's key iteration order.
                    binding.containerOcrValidation.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            
        }

        if (validationIndex == 0) {
            binding.tvTitleOcrValidation.setVisibility(View.GONE);
            binding.containerOcrValidation.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the error icon and message but leaves containerData untouched, so its visibility stays
     * as the layout declares it.
     */
    private void showErrorState(int status) {
        int step = flowStep + 91;
        flowState = step % 128;
        int parity = step % 2;

        binding.ivOverallStatus.setImageResource(R.drawable.onboard_sdk_ine_error_small);
        binding.tvError.setVisibility(View.VISIBLE);

        int stringId;
        switch (status) {
            case 2:
                stringId = R.string.onboard_sdk_ine_validation_connection_error;
                break;
            case 3:
                stringId = R.string.onboard_sdk_ine_validation_ine_infrastructure_error;
                break;
            case 4:
                stringId = R.string.onboard_sdk_ine_validation_module_not_supported_error;
                break;
            case 5:
                stringId = R.string.onboard_sdk_ine_validation_missing_document_identifier_error;
                break;
            case 6:
                stringId = R.string.onboard_sdk_ine_validation_missing_selfie_error;
                break;
            case 7:
                stringId = R.string.onboard_sdk_ine_validation_user_not_found_error;
                int notFoundStep = flowStep + 73;
                flowState = notFoundStep % 128;
                int notFoundParity = notFoundStep % 2;
                break;
            case 8:
                stringId = R.string.onboard_sdk_ine_validation_user_not_in_database;
                break;
            case 9:
                stringId = R.string.onboard_sdk_ine_validation_insufficient_lookup_data;
                break;
            default:
                stringId = R.string.onboard_sdk_ine_validation_failure;
                break;
        }

        binding.tvError.setText(stringId);
    }

    /**
     * Gives the byte table and the seed their starting values; it is called from the static block
     * during class initialization.
     */
    static void initCipher() {
        methodNameBytes = new byte[]{};
        cipherSeed = 202;
    }
    static {
        initCipher();
        decryptFlowState = 0;
        decryptFlowStep = 1;
        flowState = 0;
        flowStep = 1;
        keyMask = -1690852703264318255L;
    }

    // Decodes an obfuscated string through reflectively resolved cipher helpers; the result is written to output[0].
    private static void decryptString(String stringText, int key, Object[] output) {
        try {
            Object source;
            if (stringText != null) {
                int step = decryptFlowState + 103;
                decryptFlowStep = step % 128;
                if (step % 2 == 0) {
                    stringText.toCharArray();
                    throw null;
                }
                source = stringText.toCharArray();
            } else {
                source = stringText;
            }
            // Two passes run over the same length: the first fills decoded through the helpers,
            // and the second narrows those values into result.
            char[] chars = (char[]) source;
            // cipherState carries the key and the current index; the reflective helpers receive it
            // as arguments, and the loops re-read index after each advance call, so index moves
            // only through those calls.
            CipherState cipherState = new CipherState();
            cipherState.key = key;
            int length = chars.length;
            long[] decoded = new long[length];
            cipherState.index = 0;
            Throwable error;
            while (true) {
                if (cipherState.index >= chars.length) {
                    char[] result = new char[length];
                    cipherState.index = 0;
                    int outputStep = decryptFlowStep + 99;
                    decryptFlowState = outputStep % 128;
                    int outputParity = outputStep % 2;
                    while (true) {
                        if (cipherState.index >= chars.length) {
                            output[0] = new String(result);
                            return;
                        }
                        // The cast keeps only the low 16 bits of each decoded long.
                        result[cipherState.index] = (char) (int) decoded[cipherState.index];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cipherState;
                            advanceArgs[0] = cipherState;
                            // Looked up by a fixed integer key and stored after the first
                            // reflective resolve, so later characters and later calls reuse the
                            // Method without loading the class again.
                            Object advanceMethod = CommonConfigBuilder.reflectionCache.get(-693219838);
                            if (advanceMethod == null) {
                                Class advanceClass = (Class) CommonConfigBuilder.loadCipherClass(86 - TextUtils.indexOf("", '0', 0, 0),
                                        (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                        TextUtils.lastIndexOf("", '0') + 956);
                                byte zero = (byte) 0;
                                byte seed = (byte) zero;
                                advanceMethod = advanceClass.getMethod(decodeMethodName(zero, seed, (byte) seed), Object.class, Object.class);
                                CommonConfigBuilder.reflectionCache.put(-693219838, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                int inputStep = decryptFlowStep + 125;
                decryptFlowState = inputStep % 128;
                int inputParity = inputStep % 2;
                // The index is captured before the helper calls, so the decoded value lands in
                // this character's slot even after the helpers move index.
                int position = cipherState.index;
                char character = chars[cipherState.index];
                long decodedValue;
                try {
                    Object[] decodeArgs = new Object[3];
                    decodeArgs[2] = cipherState;
                    decodeArgs[1] = cipherState;
                    decodeArgs[0] = (int) character;
                    Object decodeMethod = CommonConfigBuilder.reflectionCache.get(-889751658);
                    if (decodeMethod == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        decodeMethod = ((Class) CommonConfigBuilder.loadCipherClass(71
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1), -1 - MotionEvent.axisFromString("")))
                                .getMethod("", int.class, Object.class, Object.class);
                        CommonConfigBuilder.reflectionCache.put(-889751658, decodeMethod);
                    }
                    // The helper returns a boxed Long; a null result would fail on unboxing and be
                    // caught below like any other failure.
                    decodedValue = (Long) ((Method) decodeMethod).invoke(null, decodeArgs);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                // The two masks are combined first, so every decoded value is XORed with one fixed
                // 64-bit constant.
                decoded[position] = decodedValue ^ (keyMask ^ 0x7924f04176545a52L);
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cipherState;
                    advanceArgs[0] = cipherState;
                    Object advanceMethod = CommonConfigBuilder.reflectionCache.get(-693219838);
                    if (advanceMethod == null) {
                        int classSeed = TextUtils.indexOf("", "") + 87;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class advanceClass = (Class) CommonConfigBuilder.loadCipherClass(classSeed,
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                View.combineMeasuredStates(0, 0) + 955);
                        byte zero = (byte) 0;
                        byte seed = (byte) zero;
                        advanceMethod = advanceClass.getMethod(decodeMethodName(zero, seed, (byte) seed), Object.class, Object.class);
                        CommonConfigBuilder.reflectionCache.put(-693219838, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by a helper in InvocationTargetException, so
            // the underlying cause is rethrown when there is one, and otherwise the failure itself
            // is.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable, checked or not, leave this method even though it
            // declares none.
            throw rethrow(undeclared);
        }
    }

    // Builds a reflective method name from the encoded byte table.
    private static String decodeMethodName(byte indexSeed, byte lengthSeed, short valueSeed) {
        // The result has 1 - 3*lengthSeed bytes; each following byte is the previous value minus
        // the next table entry, and the loop stops once it has written index lastIndex.
        int value = valueSeed * 2 + 105;
        int lengthOffset = lengthSeed * 3;
        byte[] source = methodNameBytes;
        int sourceIndex = indexSeed * 3 + 4;
        byte[] result = new byte[1 - lengthOffset];
        int lastIndex = 0 - lengthOffset;
        int position;
        // With a null table the start value comes from the indexes instead; when lengthSeed is 0
        // the loop returns after the first write, before any table read.
        if (source == null) {
            value = lastIndex + -sourceIndex;
            sourceIndex++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == lastIndex) {
                // This constructor uses 0 as the high byte, so each byte becomes a char with a
                // zero high byte.
                return new String(result, 0);
            }
            position++;
            value += -source[sourceIndex];
            sourceIndex++;
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so callers need not declare the checked
     * exceptions thrown here; the RuntimeException return type lets callers write throw
     * rethrow(...) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Counters used only by decryptString; each update is reduced modulo 128, so the values stay
     * between 0 and 127.
     */
    private static int decryptFlowState;
    private static int decryptFlowStep;
    /**
     * Counters shared by newInstance and every instance method, updated the same way modulo 128.
     */
    private static int flowState;
    private static int flowStep;
    /**
     * Static initializers run in textual order, so this initializer and the next run after the
     * static block above and leave methodNameBytes null and cipherSeed 0 once initialization ends.
     */
    private static byte[] methodNameBytes = null;
    private static int cipherSeed = 0;
    /**
     * Set only in the static block; decryptString combines it with a second constant into the XOR
     * mask.
     */
    private static long keyMask;
}
