/*
 * Shows ID verification results: newInstance stores the front and back image files and the results
 * object on the fragment, and onCreateView inflates the binding and sets the status icon. It then
 * either fills in the score, both ID images and two property lists, or hides those and shows a
 * manual-check notice. Property rows get their labels and values from
 * ResourceUtils.getTranslatedString, keyed by strings built at run time by decodeString.
 * decodeString calls its per-character step methods reflectively through CommonConfigBuilder,
 * which caches the resolved Method objects in methodCache.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.StringDecodeState;
import com.telrofen.welcome_sdk.commons.utils.ResourceUtils;
import com.telrofen.welcome_sdk.data.remote.beans.IdVerificationResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsFragmentIdVerificationBinding;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewIcon;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class IdVerificationResultsFragment extends Fragment {
    /**
     * Read by decodeMethodName as its byte source; its first byte, minus one, also seeds the
     * method name lookup in decodeString.
     */
    private static byte[] methodNameBytes;
    /**
     * XORed with a fixed constant to mask each value the step method returns in decodeString.
     */
    private static long decodeKey;
    /**
     * Set in onCreateView; bindResults and updateManualCheckVisibility read it, so they can only
     * run after inflation.
     */
    private OnboardSdkResultsFragmentIdVerificationBinding binding;
    /**
     * These three are assigned only by newInstance; a fragment made any other way has null results
     * and shows just the bare layout.
     */
    private File frontFile;
    private File backFile;
    private IdVerificationResults results;

    static {
        // Must run before any decodeMethodName call, because that method reads methodNameBytes.
        initMethodNameBytes();
        decodeKey = 1560063270061806494L;
    }

    public static IdVerificationResultsFragment newInstance(File frontFile, File backFile, IdVerificationResults results) {
        IdVerificationResultsFragment fragment = new IdVerificationResultsFragment();
        fragment.frontFile = frontFile;
        fragment.backFile = backFile;
        fragment.results = results;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardSdkResultsFragmentIdVerificationBinding.inflate(inflater, container);
        View view = binding.getRoot();
        // With no results, the status icon and all data are left at their layout defaults.
        if (results == null)
            return view;
        // The status icon is set in both branches below, including the manual-check one.
        binding.ivOverallStatus.setImageResource(results.getOverallStatusIconResId());
        if (!results.isManualCheckNeeded())
            bindResults(view.getContext());
        else
            updateManualCheckVisibility();
        return view;
    }

    // Decodes an obfuscated string into result[0]; each step goes through reflectively resolved methods.
    private static void decodeString(String encoded, int key, Object[] result) {
        try {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            // state carries the key and the current index into each reflective call; nothing in
            // this method increments state.index, so the loops rely on the advance step to move it
            // forward.
            StringDecodeState state = new StringDecodeState();
            state.key = key;
            int length = chars.length;
            long[] decoded = new long[length];
            state.index = 0;
            while (state.index < chars.length) {
                // Captured before the calls so the value is stored at the position being
                // processed, even after the step changes state.index.
                int index = state.index;
                char c = chars[state.index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    // The Method is resolved once per integer key and reused from
                    // CommonConfigBuilder.methodCache on later characters and calls.
                    Object method = CommonConfigBuilder.methodCache.get(-889751658);
                    if (method == null) {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // complexToFraction(0, 0, 0) is 0, so the sign term is 0 and classId is
                        // 71; the Color.rgb term wraps to char 0, and the complexToFloat sign is
                        // 0.
                        int classId = 71 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        char classKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) CommonConfigBuilder.loadClass(classId, classKey,
                                complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                .getMethod("", int.class, Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-889751658, method);
                    }
                    // The target is static (null receiver) and its result must be a Long, or the
                    // cast throws.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the target's exception, so its cause is rethrown to surface
                    // the original error; a throwable with no cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The mask decodeKey ^ constant is the same for every character, so each value is
                // XORed with one fixed long.
                decoded[index] = value ^ (decodeKey ^ 0x7924f04176545a52L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = CommonConfigBuilder.methodCache.get(-693219838);
                    if (method == null) {
                        // These arguments evaluate to 87, char 0 and 955, since Color.blue(0),
                        // complexToFloat(0) and getPackedPositionGroup(0L) are all 0.
                        int classId = 87 - Color.blue(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class advanceClass = (Class) CommonConfigBuilder.loadClass(classId,
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                ExpandableListView.getPackedPositionGroup(0L) + 955);
                        // The same byte serves as length, offset and seed for decodeMethodName.
                        byte nameSeed = (byte) (methodNameBytes[0] - 1);
                        byte nameOffset = (byte) nameSeed;
                        method = advanceClass.getMethod(decodeMethodName(nameSeed, nameOffset, (byte) nameOffset),
                                Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-693219838, method);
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
            char[] decodedChars = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                // The cast keeps only the low 16 bits of each decoded long.
                decodedChars[state.index] = (char) (int) decoded[state.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = CommonConfigBuilder.methodCache.get(-693219838);
                    if (method == null) {
                        // Evaluates to the same 87, char 0 and 955 as the first loop and uses the
                        // same cache key, so after a non-empty first pass this is normally a cache
                        // hit.
                        Class advanceClass = (Class) CommonConfigBuilder.loadClass(87 - View.combineMeasuredStates(0, 0),
                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                955 - View.resolveSizeAndState(0, 0, 0));
                        byte nameSeed = (byte) (methodNameBytes[0] - 1);
                        byte nameOffset = (byte) nameSeed;
                        method = advanceClass.getMethod(decodeMethodName(nameSeed, nameOffset, (byte) nameOffset),
                                Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-693219838, method);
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
            // The result goes out through result[0] because the method returns void.
            result[0] = new String(decodedChars);
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables alike without wrapping them.
            throw rethrow(thrown);
        }
    }

    private void bindResults(Context context) {
        binding.tvOverallStatus.setTextColor(ContextCompat.getColor(context, results.getOverallStatusColorResId()));
        binding.tvOverallStatus.setText(results.getOverallScore());
        loadImage(frontFile, R.drawable.onboard_sdk_placeholder_id_front, binding.ivIdFront);
        loadImage(backFile, R.drawable.onboard_sdk_placeholder_id_back, binding.ivIdBack);
        addPropertySection(binding.containerPhotoSecurityAndQuality, results.getPhotoSecurityAndQualityMap());
        addPropertySection(binding.containerIdSpecific, results.getIdSpecificMap());
    }

    private void loadImage(final File file, int placeholderId, ImageView imageView) {
        // The dimension is truncated to whole pixels and raised to at least 1, because Glide's
        // RoundedCorners rejects a radius of 0.
        int radius = Math.max((int) getResources().getDimension(R.dimen.onboard_sdk_id_corners_rounding_radius), 1);
        Glide.with(this)
                .load(file)
                .transform(new RoundedCorners(radius))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(placeholderId)
                .into(imageView);
    }

    private void addPropertySection(LinearLayout linearLayout, Map<String, Pair<String, ResultsStatus>> data) {
        // Pre-incremented per key, so numbering starts at 1; skipped entries still use up a
        // number. With keys A (null pair) and B, B gets index 2.
        int index = 0;
        Set<String> keys = data.keySet();
        // Rows appear in the map's own iteration order.
        for (String name : keys) {
            PropertyViewIcon propertyView = createPropertyIcon(data, ++index, name);
            if (propertyView != null)
                linearLayout.addView(propertyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    private PropertyViewIcon createPropertyIcon(Map<String, Pair<String, ResultsStatus>> data, int index, String name) {
        Pair<String, ResultsStatus> pair = data.get(name);
        // Entries with a null pair or a null first value produce no row.
        if (pair == null)
            return null;
        if (pair.first != null) {
            PropertyViewIcon propertyView = new PropertyViewIcon(getContext());
            propertyView.setIndex(index);
            Context nameContext = getContext();
            Object[] nameKey = new Object[1];
            // The int argument evaluates to 36241, because the default pressed-state duration
            // shifted right by 16 is 0; the decoded key is interned and passed with the raw name
            // to getTranslatedString.
            decodeString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 36241, nameKey);
            propertyView.setName(ResourceUtils.getTranslatedString(nameContext, ((String) nameKey[0]).intern(), name));
            Context valueContext = getContext();
            Object[] valueKey = new Object[1];
            // lastIndexOf on an empty string gives -1, so the key argument is 29629.
            decodeString("", 29628 - TextUtils.lastIndexOf("", '0'), valueKey);
            String translatedValue = ResourceUtils.getTranslatedString(valueContext, ((String) valueKey[0]).intern(),
                    pair.first.toLowerCase(Locale.US));
            // Only the text is translated; the status is passed through unchanged.
            propertyView.setValue(new Pair<>(translatedValue, pair.second));
            return propertyView;
        }
        return null;
    }

    private void updateManualCheckVisibility() {
        // Only the score text and both property containers are hidden; the ID image views keep
        // their layout state.
        binding.tvOverallStatus.setVisibility(View.GONE);
        binding.containerPhotoSecurityAndQuality.setVisibility(View.GONE);
        binding.containerIdSpecific.setVisibility(View.GONE);
        binding.tvManualCheckNeeded.setVisibility(View.VISIBLE);
    }

    // Rebuilds a reflective method name from methodNameBytes.
    private static String decodeMethodName(byte length, byte offset, byte seed) {
        // Output has length * 3 + 1 bytes; the first is seed * 4 + 105, and each later byte
        // subtracts the next source byte, with position pre-incremented from 3 - offset * 3.
        int position = 3 - offset * 3;
        int current = seed * 4 + 105;
        byte[] source = methodNameBytes;
        int size = length * 3 + 1;
        byte[] out = new byte[size];
        int count;
        if (source == null) {
            count = 0;
            current = -position + current;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            out[count] = (byte) current;
            position++;
            if (next == size) {
                // The deprecated hibyte constructor turns each byte into a char with a zero high
                // byte, so the result is effectively Latin-1.
                return new String(out, 0);
            }
            byte delta = source[position];
            count = next;
            current = -delta + current;
        }
    }

    static void initMethodNameBytes() {
        // Called once from the static initializer.
        methodNameBytes = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
