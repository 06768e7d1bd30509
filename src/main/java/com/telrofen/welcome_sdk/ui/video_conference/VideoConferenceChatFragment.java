/*
 * Runs a chat panel inside a video conference screen: newInstance packs a title and a file path
 * into the argument bundle, onCreate reads them back, onCreateView builds the message list and the
 * input row, onStart subscribes to new messages published by the host activity and onStop drops
 * that subscription. The bundle keys and a log line are not literals but are rebuilt at run time
 * by decryptString, which maps each character through methods found by reflection and kept in
 * CommonConfigBuilder.methodCache. Static counters shared by every method are advanced on most
 * calls, and their parity selects branches. The host activity is cast straight to
 * VideoConferenceActivity, so this fragment only works when attached to one.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.cipherState;
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoConferenceChatBinding;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class VideoConferenceChatFragment extends Fragment {
    /**
     * Set in onCreateView and read by the text watcher, the send button, the onStart subscriber
     * and sendMessage, so none of those may run before the view exists.
     */
    OnboardSdkFragmentVideoConferenceChatBinding binding;
    /**
     * Holds the onStart subscription; onStop clears it rather than disposing the container, so the
     * same container accepts a new subscription on the next onStart.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String title;
    private File chatFile;

    /**
     * Built from the activity's message list and chatFile in onCreateView; the onStart subscriber
     * tells it when a message arrives.
     */
    private ChatAdapter adapter;
    /**
     * Fetched again from the activity in each onStart; only its size is used here, to find the
     * last row to scroll to.
     */
    private List<VideoConferenceChatMessage> chatMessages;
    /**
     * Assigned by onExpectedToHaveInternet; decryptString masks it with 5 to form the first
     * argument of decodeName.
     */
    private static int lookupSeed;
    /**
     * Byte table that decodeName walks, adding one entry per output character.
     */
    private static byte[] lookupBytes;
    // Opaque counters driving the control-flow obfuscation
    private static int phaseA;
    private static int phaseB;
    /**
     * Passed as the second int argument of the per-character reflected call in decryptString;
     * assigned once in the static block.
     */
    private static int decodeKey;
    /**
     * Each lifecycle method adds a constant to one of these two counters and stores the sum modulo
     * 128 in the other, so both always stay in 0..127.
     */
    private static int stateA;
    private static int stateB;

    public static VideoConferenceChatFragment newInstance(String title, File file) {
        VideoConferenceChatFragment fragment = new VideoConferenceChatFragment();
        Bundle bundle = new Bundle();
        Object[] objArr = new Object[1];
        // The rotation, length and offset passed here must yield the same key that onCreate
        // rebuilds, or the title cannot be read back.
        decryptString(false, (TextUtils.getOffsetAfter("", 0) + 14), (android.os.Process.getGidForName("") + 19), (297 - TextUtils.lastIndexOf("", '0', 0)), "", objArr);
        bundle.putString(((String) objArr[0]).intern(), title);
        Object[] objArr2 = new Object[1];
        decryptString(false, (6 - (ViewConfiguration.getTapTimeout() >> 16)), (16 - (byte) KeyEvent.getModifierMetaStateMask()), ((ViewConfiguration.getPressedStateDuration() >> 16) + 296), "", objArr2);
        // Only the absolute path is stored, since a File is not a bundle type; onCreate builds a
        // new File from it.
        bundle.putString(((String) objArr2[0]).intern(), file.getAbsolutePath());
        // Arguments set here are saved and restored by the framework, so title and path survive
        // fragment recreation.
        fragment.setArguments(bundle);
        int i4 = stateB + 57;
        stateA = i4 % 128;
        int i5 = i4 % 2;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object[] objArr = new Object[1];
        decryptString(false, 14 - View.MeasureSpec.makeMeasureSpec(0, 0), 18 - Color.alpha(0), View.MeasureSpec.getSize(0) + 298, "", objArr);
        // getArguments is only non-null when the fragment was made through newInstance or given
        // arguments another way; otherwise this line fails.
        title = (String) getArguments().get(((String) objArr[0]).intern());
        Object[] objArr2 = new Object[1];
        decryptString(false, View.resolveSize(0, 0) + 6, 65 - AndroidCharacter.getMirror('0'), 295 - TextUtils.lastIndexOf("", '0', 0), "", objArr2);
        chatFile = new File((String) getArguments().get(((String) objArr2[0]).intern()));
        int i2 = stateA + 5;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardSdkFragmentVideoConferenceChatBinding.inflate(inflater, container);
        // The title fills the format argument of the chat heading string resource.
        binding.tvInterviewerName.setText(getString(R.string.onboard_sdk_chat_with, title));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rvChat.setLayoutManager(layoutManager);
        // The adapter receives whatever list getChatMessages returns, so it reads the activity's
        // messages rather than keeping its own record of sends.
        adapter = new ChatAdapter(((VideoConferenceActivity) getActivity()).getChatMessages(), chatFile);
        binding.rvChat.setAdapter(adapter);
        // Captured so the anonymous watcher can reach the fragment's binding and activity.
        final VideoConferenceChatFragment fragment = this;
        binding.etChat.addTextChangedListener(new TextWatcher() {
            // The watcher keeps its own pair of counters, separate from the fragment's.
            private static int watcherPhaseA;
            private static int watcherPhaseB = 1;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                int i = watcherPhaseB + 111;
                watcherPhaseA = i % 128;
                if (i % 2 != 0) {
                    int i2 = 15 / 0;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int i = watcherPhaseA + 71;
                watcherPhaseB = i % 128;
                if (i % 2 == 0) {
                    s.toString().trim().length();
                    ((Object) null).hashCode();
                    throw null;
                }
                // Whitespace-only input counts as empty: for "  " the trimmed length is 0, so the
                // send button is disabled and greyed; any visible character enables it with the
                // default color.
                if (s.toString().trim().length() == 0) {
                    fragment.binding.btnSend.setEnabled(false);
                    fragment.binding.btnSend.setTextColor(
                            ContextCompat.getColor(fragment.getActivity(), R.color.onboard_sdk_TextColorDisabled));
                    int i2 = watcherPhaseA + 123;
                    watcherPhaseB = i2 % 128;
                    int i3 = i2 % 2;
                } else {
                    fragment.binding.btnSend.setEnabled(true);
                    fragment.binding.btnSend.setTextColor(
                            ContextCompat.getColor(fragment.getActivity(), R.color.onboard_sdk_TextColorDefault));
                    int i2 = watcherPhaseA + 43;
                    watcherPhaseB = i2 % 128;
                    int i3 = i2 % 2;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int i = watcherPhaseB + 45;
                watcherPhaseA = i % 128;
                if (i % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        });
        // A tap goes straight to sendMessage, which also clears the field and so disables the
        // button through the watcher.
        binding.btnSend.setOnClickListener(v -> {
            int next = stateB + 17;
            stateA = next % 128;
            int parity = next % 2;
            sendMessage();
            if (parity != 0) {
                throw null;
            }
        });
        ConstraintLayout layout = binding.getRoot();
        int i3 = stateB + 25;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 21 / 0;
        }
        return layout;
    }

    // Decodes an obfuscated string and stores it in result[0]
    private static void decryptString(boolean reverse, int rotation, int length, int offset, String encoded, Object[] result) {
        // Every reflective call below can raise checked exceptions; the outer catch passes them
        // through rethrow so the method need not declare them.
        try {
            int i4 = phaseA + 45;
            int next = i4 % 128;
            phaseB = next;
            int parity = i4 % 2;
            char[] chars;
            if (encoded != null) {
                next += 87;
                phaseA = next % 128;
                if (next % 2 != 0) {
                    encoded.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                chars = encoded.toCharArray();
            } else {
                chars = null;
            }
            // cipherState carries the loop index, the current input character and the rotation
            // shift, and is the object handed to the reflected helper.
            cipherState cipherstate = new cipherState();
            char[] decoded = new char[length];
            cipherstate.index = 0;
            // The loop body never increments the index itself; it only moves forward inside the
            // reflected call made with cipherstate, so the loop ends only if that call advances
            // it.
            while (cipherstate.index < length) {
                cipherstate.current = chars[cipherstate.index];
                // The sum is cast to char, so it wraps modulo 65536 before being transformed
                // further.
                decoded[cipherstate.index] = (char) (offset + cipherstate.current);
                int position = cipherstate.index;
                char c = decoded[position];
                int key = decodeKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) c;
                    // Methods are cached by a fixed int key; the first call resolves the class
                    // through CommonConfigBuilder.resolveClass and looks up the method by a name
                    // from decodeName, and later calls reuse the cached Method.
                    Object method = CommonConfigBuilder.methodCache.get(597457832);
                    if (method == null) {
                        int classArg = TextUtils.lastIndexOf("", '0', 0) + 46;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class cls = (Class) CommonConfigBuilder.resolveClass(classArg,
                                (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                + 9459), 2397 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        byte b = (byte) 0;
                        byte b1 = (byte) (b - 1);
                        method = cls.getMethod(decodeName(b, b1, (byte) (b1 + 1)), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(597457832, method);
                    }
                    // The helper is static, so invoke receives null as the target, and its boxed
                    // result is unboxed as a Character.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    // Method.invoke wraps anything the target throws; rethrowing the cause lets
                    // callers see the target's own exception.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    // The same cipherState is passed in both slots of the two-Object helper
                    // signature.
                    args[1] = cipherstate;
                    args[0] = cipherstate;
                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                    if (method == null) {
                        Class cls = (Class) CommonConfigBuilder.resolveClass(47 - TextUtils.lastIndexOf("", '0'),
                                (char) Color.argb(0, 0, 0, 0), 2532 - Color.green(0));
                        byte b = (byte) (lookupSeed & 5);
                        byte b1 = (byte) -b;
                        method = cls.getMethod(decodeName(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(182075930, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Rotates left by rotation positions: for length 5 and rotation 2, "abcde" becomes
            // "cdeab", since chars 0..1 move to the end and chars 2..4 to the front. A rotation
            // above length makes arraycopy throw; zero or negative skips the step.
            if (rotation > 0) {
                cipherstate.shift = rotation;
                char[] cArr3 = new char[length];
                System.arraycopy(decoded, 0, cArr3, 0, length);
                System.arraycopy(cArr3, 0, decoded, length - cipherstate.shift, cipherstate.shift);
                System.arraycopy(cArr3, cipherstate.shift, decoded, 0, length - cipherstate.shift);
            }
            if (reverse) {
                int i6 = phaseB + 103;
                phaseA = i6 % 128;
                char[] reversed;
                if (i6 % 2 != 0) {
                    reversed = new char[length];
                    cipherstate.index = 1;
                } else {
                    reversed = new char[length];
                    cipherstate.index = 0;
                }
                while (cipherstate.index < length) {
                    // Mirrors the buffer, so position i takes the char from length - 1 - i; the
                    // index again advances only through the reflected call.
                    reversed[cipherstate.index] = decoded[length - cipherstate.index - 1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipherstate;
                        args[0] = cipherstate;
                        Object method = CommonConfigBuilder.methodCache.get(182075930);
                        if (method == null) {
                            int classArg = 48 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class cls = (Class) CommonConfigBuilder.resolveClass(classArg,
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2531);
                            byte b = (byte) (lookupSeed & 5);
                            byte b1 = (byte) -b;
                            method = cls.getMethod(decodeName(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(182075930, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                decoded = reversed;
            }
            // The caller reads the text from slot 0 and interns it before use as a bundle key or
            // log message.
            result[0] = new String(decoded);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onStart() {
        int i = stateA + 41;
        stateB = i % 128;
        int i1 = i % 2;
        super.onStart();
        // The activity supplies both the message list and the subjects used for incoming and
        // outgoing chat.
        VideoConferenceActivity activity = (VideoConferenceActivity) getActivity();
        chatMessages = activity.getChatMessages();
        // Each incoming message logs a line, tells the adapter, then scrolls to the last index of
        // the activity's list so the newest row is visible.
        disposables.add(activity.getNewChatMessagePublishSubject().subscribe(message -> {
            int next = stateA + 117;
            stateB = next % 128;
            int parity = next % 2;
            Object[] objArr = new Object[1];
            decryptString(false, 9 - TextUtils.indexOf("", '0'), 28 - Color.argb(0, 0, 0, 0), (ViewConfiguration.getEdgeSlop() >> 16) + 287, "", objArr);
            Timber.d(((String) objArr[0]).intern());
            // The adapter is updated before scrolling, so the target row already exists when
            // scrollToPosition runs.
            adapter.onNewChatMessage();
            binding.rvChat.scrollToPosition(chatMessages.size() - 1);
            int i2 = stateA + 5;
            stateB = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
        }));
        int i4 = stateA + 67;
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 47 / 0;
        }
    }

    @Override
    public void onStop() {
        int i = stateB + 97;
        stateA = i % 128;
        if (i % 2 != 0) {
            super.onStop();
            // Clearing here stops updates to the views while the fragment is not started; onStart
            // subscribes afresh.
            disposables.clear();
            int i1 = 52 / 0;
        } else {
            super.onStop();
            disposables.clear();
        }
        int i1 = stateA + 121;
        stateB = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Sends the current input as a user-authored message stamped with the current time in
     * milliseconds, pushing it to the activity's outgoing subject instead of adding it to the list
     * here.
     */
    private void sendMessage() {
        ((VideoConferenceActivity) getActivity())
                .getUserChatPublishSubject()
                .onNext(new VideoConferenceChatMessage(
                        binding.etChat.getText().toString(),
                        new Date().getTime(),
                        VideoConferenceChatMessageAuthor.USER));
        // Emptying the field fires the text watcher, which disables the send button until new text
        // is typed.
        binding.etChat.setText("");
        int i = stateB + 79;
        stateA = i % 128;
        int i1 = i % 2;
    }

    /**
     * Runs from the static block, so decodeKey is set before any decryptString call can read it.
     */
    static void onStoragePermissionNotGranted() {
        decodeKey = -778713701;
    }

    /**
     * Sets the table and seed for decodeName; with seed 11, the mask lookupSeed & 5 used in
     * decryptString gives 1.
     */
    static void onExpectedToHaveInternet() {
        lookupBytes = new byte[]{};
        lookupSeed = 11;
    }

    // Builds a reflective member name from lookupBytes
    private static String decodeName(int base, short start, short size) {
        // Produces 1 - size*3 bytes, so size must be zero or negative; for size -1 the buffer
        // holds 4 bytes and the loop stops when the index reaches 3.
        int count = size * 3;
        // Reading starts one past this position, because position is incremented before each table
        // access.
        int position = start + 4;
        // The first output byte depends only on base; each later byte adds the next table entry to
        // the running value.
        int value = base * 3 + 98;
        byte[] bArr = lookupBytes;
        byte[] bArr2 = new byte[1 - count];
        int last = 0 - count;
        int i2;
        if (bArr == null) {
            value += position;
            i2 = 0;
        } else {
            i2 = 0;
        }
        while (true) {
            bArr2[i2] = (byte) value;
            if (i2 == last) {
                // This String constructor takes a high byte of 0, so each char is the byte's
                // unsigned value.
                return new String(bArr2, 0);
            }
            position++;
            byte b = bArr[position];
            i2++;
            value = b + value;
        }
    }

    // Throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked, so the original Throwable propagates
        // unwrapped; the RuntimeException return type lets callers write throw rethrow(th) to end
        // a path.
        throw (T) thrown;
    }

    static {
        // Static setup runs on first use of the class, such as a newInstance call, so table, seed,
        // counters and key are all set before the first decryptString call;
        // onExpectedToHaveInternet then overwrites the seed assigned here.
        lookupSeed = 0;
        onExpectedToHaveInternet();
        phaseA = 0;
        phaseB = 1;
        stateA = 0;
        stateB = 1;
        onStoragePermissionNotGranted();
        MotionEvent.axisFromString("");
        Color.argb(0, 0, 0, 0);
        Color.argb(0, 0, 0, 0);
        View.MeasureSpec.getMode(0);
        View.MeasureSpec.getMode(0);
        Gravity.getAbsoluteGravity(0, 0);
        int i = stateB + 93;
        stateA = i % 128;
        if (i % 2 != 0) {
            int i1 = 72 / 0;
        }
    }
}
