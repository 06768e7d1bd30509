/*
 * Shows the tutorial screen for the back of an ID and passes its capture settings on to a
 * validation screen. safeOnCreate inflates the layout, injects the presenter, reads each setting
 * from the launching intent under a key built by decodeString or decodeCharString, styles the
 * title and sets up how the continue button slides in. Pressing continue runs finishWithResult,
 * which either starts the validation activity with the same settings and finishes, or reports a
 * cancelled result through the presenter; the back key goes through handleExit to the cancelled
 * path. The static counters stateA and stateB are shared by every instance and are moved on modulo
 * 128 in most methods. The decoders fetch helper methods by reflection and keep them in
 * CommonConfigBuilder.methodCache, keyed by an int, for reuse.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;

import com.telrofen.welcome_sdk.CharDecodeState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.PairDecodeState;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityTutorialBackBinding;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.ui.BaseActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase;

import java.lang.reflect.Method;

import javax.inject.Inject;

/**
 * Acts as the view for the injected presenter and sends the tutorial-shown and continue events
 * through EventUtils with the repository from getRepo.
 */
public class TutorialBackActivity extends BaseActivity implements TutorialContract.View {
    /**
     * Shared counters, with stateB below, that most instance methods recompute as the other
     * counter plus a constant, modulo 128, so both stay in 0..127; being static, every instance of
     * this screen moves the same pair.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Character grid used by decodeCharString; each entry is mapped through a reflective helper
     * before use, and pair positions index into it as row * width + column.
     */
    private static char[] lookupTable = new char[]{};
    /**
     * Counters moved on by the two decoders, kept apart from stateA and stateB so that decoding
     * does not change the counters used by the screen methods.
     */
    private static int opIndexA = 0;
    private static int decodeSeed;
    private static int opIndexB = 1;
    private static boolean useForwardDecode = true;
    /**
     * Byte table that decodeLookupString reads to build method names; it is assigned in
     * initStatics.
     */
    private static byte[] encodedStrings;
    /**
     * Character table used by decodeString; decoded characters are picked from it by index after
     * it has been mapped through a reflective helper.
     */
    private static char[] decodedCharsA = new char[]{};
    /**
     * Starts true and no method here changes it, so decodeString takes its byte-index branch
     * before the useForwardDecode and indexes branches.
     */
    private static boolean useEncodedIndexes = true;
    /**
     * Passed through a reflective helper to produce the amount that decodeString subtracts from
     * every looked-up character.
     */
    private static int decodeKey = 1317680191;
    /**
     * Passed through the same reflective helper as the grid entries in decodeCharString; the
     * result becomes the grid width used for row and column arithmetic.
     */
    private static char xorKey = '\u599d';

    static {
        // Runs when the class is loaded, so encodedStrings and decodeSeed are set before the first
        // decode call in safeOnCreate.
        initStatics();
    }
    /**
     * Guards the voice-over in onStart so it is spoken only the first time this instance starts,
     * not each time the screen comes back to the foreground.
     */
    private boolean tutorialStarted = false;

    /**
     * Set in safeOnCreate; every view access, including showFrameAnimated and disableButton,
     * relies on it having been inflated first.
     */
    private OnboardSdkActivityTutorialBackBinding binding;

    /**
     * The settings from here to showCloseButton are read from the launching intent in safeOnCreate
     * and written back unchanged onto the validation intent in finishWithResult.
     */
    private boolean spoofThreshold;
    private int idBlurThreshold;
    private int exitConfirmation;
    private int idGlareThreshold;
    private IdScan.ScanStep scanStep;
    private IdScan.AutocaptureUXMode autocaptureUXMode;
    private boolean flagValue;
    private boolean showCloseButton;

    // nullable
    private ValidationPhase validationPhase;

    // nullable
    private Class<? extends BaseValidationActivity> validationActivityClass;

    /**
     * Loaded in safeOnCreate before showFrameAnimated can first run, so the button animation is
     * never started with a null animation.
     */
    private Animation slideUpAnimation;
    /**
     * Read from the intent and may be null when the extra is absent; getScreenName and the
     * tutorial-shown event both use it.
     */
    private IdCategory idCategory;

    /**
     * Filled by the Dagger component in safeOnCreate; it is used only on the cancelled path of
     * finishWithResult.
     */
    @Inject
    TutorialBackPresenter presenter;

    /**
     * Static so that it can be invoked with the activity packed into args[0]; it gets the binding
     * and animation from that instance rather than from this.
     */
    public static Object showFrameAnimated(Object[] args, int i, int i1, int i2) {
        TutorialBackActivity activity = (TutorialBackActivity) args[0];

        stateA = (stateB + 97) % 128;
        int parity = stateA % 2;

        // The visibility check makes repeated calls harmless: once the button is showing, neither
        // the animation end nor a second call replays the slide-up.
        if (!ViewKt.isVisible(activity.binding.btnContinue)) {
            activity.binding.btnContinue.startAnimation(activity.slideUpAnimation);
            activity.binding.btnContinue.setVisibility(View.VISIBLE);
            stateB = (stateA + 81) % 128;
            int nextParity = stateB % 2;
        }
        return null;
    }

    @Override
    public void safeOnCreate(Bundle bundle) {
        // The base setup runs before inflation, so the binding and injection below happen on an
        // activity that is already initialised by the parent class.
        super.safeOnCreate(bundle);

        // Inflation must come before setContentView and before any code that touches binding views
        // later in this method.
        binding = OnboardSdkActivityTutorialBackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Builds the injector from the singleton's repository component and a module holding this
        // view, then injects the presenter field; this must precede any path that reaches
        // finishWithResult.
        DaggerTutorialBackComponent.builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent())
                .tutorialPresenterModule(new TutorialPresenterModule(this))
                .build()
                .inject(this);

        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Each key below follows the same pattern: a one-element array receives the decoded
        // String, which is interned and used as the extra name, and the extra's default applies
        // when the key is missing.
        Object[] categoryKey = new Object[1];
        decodeString(null, null, "", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126,
                categoryKey);
        // getSerializableExtra returns null when nothing is stored under the key, leaving
        // idCategory null.
        idCategory = (IdCategory) getIntent().getSerializableExtra(((String) categoryKey[0]).intern());

        Object[] spoofKey = new Object[1];
        decodeString(null, null, "", View.MeasureSpec.getMode(0) + 127, spoofKey);
        // Defaults to false when the intent carries no such boolean.
        spoofThreshold = getIntent().getBooleanExtra(((String) spoofKey[0]).intern(), false);

        Object[] flagKey = new Object[1];
        decodeCharString((byte) (KeyEvent.keyCodeFromString("") + 44), TextUtils.indexOf("", "", 0, 0) + 32, "",
                flagKey);
        flagValue = getIntent().getBooleanExtra(((String) flagKey[0]).intern(), false);

        byte classSeed = (byte) (62 - (ViewConfiguration.getScrollBarSize() >> 8));
        float pointLength = PointF.length(0.0F, 0.0F);
        Object[] classKey = new Object[1];
        decodeCharString(classSeed, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 20, "", classKey);
        // Unchecked cast of the serialized class; a null result is replaced with
        // ValidationActivity a few lines below.
        validationActivityClass = (Class<? extends BaseValidationActivity>) getIntent()
                .getSerializableExtra(((String) classKey[0]).intern());

        Object[] uxModeKey = new Object[1];
        decodeString(null, null, "", 127 - TextUtils.getCapsMode("", 0, 0), uxModeKey);
        // May be null if the extra is absent; it is forwarded as is.
        autocaptureUXMode = getIntent().getParcelableExtra(((String) uxModeKey[0]).intern());

        Object[] scanStepKey = new Object[1];
        decodeString(null, null, "", Color.green(0) + 127, scanStepKey);
        scanStep = (IdScan.ScanStep) getIntent()
                .getSerializableExtra(((String) scanStepKey[0]).intern());

        Object[] blurKey = new Object[1];
        decodeString(null, null, "", 127 - View.getDefaultSize(0, 0), blurKey);
        // Falls back to 25 when the intent has no int under this key.
        idBlurThreshold = getIntent()
                .getIntExtra(((String) blurKey[0]).intern(), 25);

        Object[] exitKey = new Object[1];
        decodeCharString((byte) (81 - View.MeasureSpec.getMode(0)),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 27, "", exitKey);
        // Falls back to 60 when the extra is missing.
        exitConfirmation = getIntent()
                .getIntExtra(((String) exitKey[0]).intern(), 60);

        long cpuTime = android.os.Process.getElapsedCpuTime();
        Object[] glareKey = new Object[1];
        decodeCharString((byte) (96 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20, "", glareKey);
        // Falls back to 3 when the extra is missing.
        idGlareThreshold = getIntent()
                .getIntExtra(((String) glareKey[0]).intern(), 3);

        Object[] closeKey = new Object[1];
        decodeString(null, null, "", 127 - (ViewConfiguration.getPressedStateDuration() >> 16), closeKey);
        // Defaults to false, so the close button setting is off unless the caller asks for it.
        showCloseButton = getIntent()
                .getBooleanExtra(((String) closeKey[0]).intern(), false);

        // Without a class from the caller, the continue path opens ValidationActivity, so
        // validationActivityClass is non-null before finishWithResult can build its intent.
        if (validationActivityClass == null) {
            validationActivityClass = ValidationActivity.class;
            stateB = (stateA + 121) % 128;
            int parity = stateB % 2;
        }

        Object[] phaseKey = new Object[1];
        decodeString(null, null, "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127, phaseKey);
        // Kept nullable; finishWithResult forwards it only when it is present.
        validationPhase = (ValidationPhase) getIntent()
                .getSerializableExtra(((String) phaseKey[0]).intern());

        // Reports the screen with the category read above, which may be null.
        EventUtils.sendTutorialShownEvent(getRepo(), this, idCategory);

        String highlighted = getString(R.string.onboard_sdk_tutorial_back_title_highlighted_part);
        String title = getString(R.string.onboard_sdk_tutorial_back_title);
        // indexOf gives -1 when the highlighted phrase is not in the title, for example in a
        // translation that words it differently, and then the title is shown with no colour.
        int start = title.indexOf(highlighted);
        int length = highlighted.length();
        SpannableString spannable = new SpannableString(title);
        if (start != -1) {
            // Colours the phrase's characters from start to start + length; for a title "Now the
            // back side" with highlight "back", start 8 gives the range 8 to 12. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not coloured.
            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(this, R.color.onboard_sdk_colorPrimary)),
                    start,
                    length + start,
                    33);
        }

        binding.tvTitle.setText(spannable);
        // The application context is enough here because the animation resource holds no reference
        // to this activity.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.onboard_sdk_slide_up);


        // When the configuration says to wait for tutorials, the button slides in only after the
        // Lottie animation ends; otherwise it is shown at once below.
        if (IncodeWelcome.getInstance().getInternalConfig().isWaitForIdTutorials()) {
            binding.lottieAnimationView.setOnLottieAnimationEndListener(this::onAnimationEnd);
        } else {
            showFrameAnimated(new Object[]{this}, 1388861062, -1388861062, System.identityHashCode(this));

            stateB = (stateA + 73) % 128;
            int parity = stateB % 2;
        }

        // Each tap runs onContinue, which disables the button through finishWithResult, so a
        // second tap cannot start the validation screen twice.
        binding.btnContinue.setOnClickListener(v -> {
            stateB = (stateA + 97) % 128;
            int parity = stateB % 2;

            onContinue();

            if (parity == 0) {
                ((Object) null).hashCode();
                throw null;
            }

            stateA = (stateB + 29) % 128;
            int nextParity = stateA % 2;
        });
    }

    /**
     * Shows the continue button once the tutorial animation has ended.
     */
    private void onAnimationEnd() {
        // Wraps this instance in an array because showFrameAnimated is static and reads the
        // activity from args[0].
        showFrameAnimated(new Object[]{this}, 1388861062, -1388861062,
                System.identityHashCode(this));
    }

    @Override
    protected void onStart() {
        stateB = (stateA + 123) % 128;
        if (stateB % 2 == 0) {
            super.onStart();
            throw null;
        }

        // The parent's onStart runs before the voice-over check so the base class has finished
        // starting when the text is announced.
        super.onStart();
        if (!tutorialStarted) {
            tutorialStarted = true;
            // Announces the back-of-ID instructions for screen readers once per instance, thanks
            // to the flag set just above.
            talkBackAccessibilityText(R.string.onboard_sdk_tutorial_back_voice_over);
            stateB = (stateA + 43) % 128;
            int parity = stateB % 2;
        }
    }

    @Override
    public ScreenName getScreenName() {
        stateB = (stateA + 35) % 128;
        int parity = stateB % 2;

        // Only the FIRST category maps to the back-ID capture screen; any other value, including a
        // null idCategory when the extra was missing, gives TUTORIAL_BACK_SECOND_ID.
        if (idCategory == IdCategory.FIRST) {
            ScreenName screenName = ScreenName.BACK_ID_CAPTURE_TUTORIAL;

            stateA = (stateB + 7) % 128;
            if (stateA % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }

            return screenName;
        }

        return ScreenName.TUTORIAL_BACK_SECOND_ID;
    }

    @Override
    public Modules getModule() {
        stateA = (stateB + 89) % 128;

        if (stateA % 2 != 0) {
            Modules module = Modules.ID;

            ((Object) null).hashCode();
            throw null;
        }

        // The screen is reported as part of the ID module.
        return Modules.ID;
    }

    @Override
    public boolean isDelayedOnboardingSupported() {
        int next = stateA + 59;
        stateB = next % 128;
        int parity = next % 2;

        stateA = (stateB + 21) % 128;
        int nextParity = stateA % 2;

        // Apart from moving the counters the result is fixed at true.
        return true;
    }

    private void onContinue() {
        // finishWithResult receives true when next is odd, that is when stateA is even; with
        // stateA = 0, next is 101 and the validation screen is launched, while stateA = 1 gives
        // 102 and the cancelled path.
        int next = stateA + 101;

        stateB = next % 128;
        finishWithResult(next % 2 != 0);
        // The continue event is sent after finishWithResult has already started the next screen or
        // reported the cancellation.
        EventUtils.sendContinueEvent(getRepo(), this);
    }

    @Override
    public void onBackPressed() {
        int next = stateB + 95;

        stateA = next % 128;
        if (next % 2 != 0) {
            // handleExit takes a (dialog, which) listener; the listener here ends the flow with
            // finishWithResult(false), which reports a cancelled result through the presenter.
            handleExit((dialog, which) -> {
                stateB = (stateA + 3) % 128;
                int exitParity = stateB % 2;
                finishWithResult(false);
                int exitStep = stateA + 125;

                stateB = exitStep % 128;
                if (exitStep % 2 == 0) {
                    throw null;
                }
            });

            ((Object) null).hashCode();
            throw null;
        } else {
            // Same listener as in the other branch: choosing to exit reaches
            // presenter.submitCancelledResult through finishWithResult(false).
            handleExit((dialog, which) -> {
                stateB = (stateA + 3) % 128;
                int exitParity = stateB % 2;
                finishWithResult(false);
                int exitStep = stateA + 125;

                stateB = exitStep % 128;
                if (exitStep % 2 == 0) {
                    throw null;
                }
            });

            stateB = (stateA + 107) % 128;
            int parity = stateB % 2;
        }
    }

    private void finishWithResult(boolean allow) {
        // The button is disabled on both paths, so after a cancel or a launch the continue button
        // cannot fire again.
        disableButton();
        if (allow) {
            // Targets the caller-supplied validation class, or ValidationActivity as set in
            // safeOnCreate.
            Intent intent = new Intent(this, validationActivityClass);

            // The phase is optional, so the target only receives it when the caller supplied one;
            // every other setting is put on the intent even when it is null.
            if (validationPhase != null) {
                stateA = (stateB + 97) % 128;
                int parity = stateA % 2;

                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Object[] phaseKey = new Object[1];
                // Each key below is built with the same decoders and call pattern used when
                // reading the extras in safeOnCreate, and the matching field is copied onto the
                // new intent.
                decodeString(null, null, "",
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 126, phaseKey);
                intent.putExtra(((String) phaseKey[0]).intern(), validationPhase);
            }

            Object[] categoryKey = new Object[1];
            decodeString(null, null, "", TextUtils.indexOf("", '0', 0) + 128, categoryKey);
            intent.putExtra(((String) categoryKey[0]).intern(), idCategory);

            Object[] spoofKey = new Object[1];
            decodeString(null, null, "", Gravity.getAbsoluteGravity(0, 0) + 127, spoofKey);
            intent.putExtra(((String) spoofKey[0]).intern(), spoofThreshold);

            byte flagSeed = (byte) (ImageFormat.getBitsPerPixel(0) + 45);
            float pointLength = PointF.length(0.0F, 0.0F);
            Object[] flagKey = new Object[1];
            decodeCharString(flagSeed, (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 32, "", flagKey);
            intent.putExtra(((String) flagKey[0]).intern(), flagValue);

            Object[] uxModeKey = new Object[1];
            decodeString(null, null, "", 126 - ImageFormat.getBitsPerPixel(0), uxModeKey);
            intent.putExtra(((String) uxModeKey[0]).intern(), autocaptureUXMode);

            Object[] scanStepKey = new Object[1];
            decodeString(null, null, "", (ViewConfiguration.getTouchSlop() >> 8) + 127, scanStepKey);
            intent.putExtra(((String) scanStepKey[0]).intern(), scanStep);

            Object[] blurKey = new Object[1];
            decodeString(null, null, "", 127 - (android.os.Process.myTid() >> 22), blurKey);
            intent.putExtra(((String) blurKey[0]).intern(), idBlurThreshold);

            Object[] exitKey = new Object[1];
            decodeCharString((byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 82),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 27, "", exitKey);
            intent.putExtra(((String) exitKey[0]).intern(), exitConfirmation);

            Object[] glareKey = new Object[1];
            decodeCharString((byte) (95 - TextUtils.getOffsetAfter("", 0)), 20 - View.resolveSizeAndState(0, 0, 0),
                    "", glareKey);
            intent.putExtra(((String) glareKey[0]).intern(), idGlareThreshold);


            Object[] closeKey = new Object[1];
            decodeString(null, null, "", Color.blue(0) + 127, closeKey);
            intent.putExtra(((String) closeKey[0]).intern(), showCloseButton);
            // Starting the next screen before finish() keeps the transition in order; finishing
            // removes this tutorial from the back stack, so back from validation does not return
            // here.
            startActivity(intent);
            finish();

            stateB = (stateA + 23) % 128;
            int parity = stateB % 2;
        } else {
            // On this path the activity is not finished here; the presenter handles the cancelled
            // result.
            presenter.submitCancelledResult();
        }
    }

    private void disableButton() {
        stateA = (stateB + 65) % 128;
        int parity = stateA % 2;

        // Blocks further clicks, which is what stops repeated taps from running onContinue again.
        binding.btnContinue.setEnabled(false);

        stateA = (stateB + 107) % 128;
        if (stateA % 2 != 0) {
            throw null;
        }
    }

    private static void initStatics() {
        // Called only from the static initializer; it sets the byte table read by
        // decodeLookupString and the decodeSeed field.
        encodedStrings = new byte[]{};
        decodeSeed = 16;
    }

    // Builds the name of a method that is looked up by reflection.
    private static String decodeLookupString(short len, int skip, int delta) {
        // Reading starts at skip + 5, because position is pre-incremented before each read; with
        // skip = -1 as passed by the decoders, the first read is index 4.
        int position = skip + 4;
        byte[] table = encodedStrings;
        int value = delta + 102;
        // The output holds len * 4 + 1 bytes; the decoders pass len 0, giving a size of 1, so the
        // loop stores only the starting value and returns before touching the table.
        int size = len * 4 + 1;
        byte[] out = new byte[size];
        int index;
        if (table == null) {
            index = 0;
            // With no table the starting value is lowered by the output size; the decoders always
            // reach this method after initStatics has assigned the table.
            value = -size + value;
        } else {
            index = 0;
        }

        while (true) {
            int next = index + 1;
            out[index] = (byte) value;
            if (next == size) {
                // The two-argument String(byte[], int) constructor uses 0 as the high byte, so
                // every byte becomes a character in the range 0 to 255.
                return new String(out, 0);
            }

            position++;
            byte current = table[position];
            index = next;
            // Each following byte is the previous value minus the next table entry, so the output
            // is a running difference over the table.
            value = -current + value;
        }
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeString(String str, int[] indexes, String name, int offset, Object[] result) {
        try {
            byte[] bytes;
            // The byte and char inputs are optional; only the branch selected by the flags below
            // actually reads one of them.
            if (name != null) {
                int step = opIndexA + 33;
                opIndexB = step % 128;
                int parity = step % 2;
                bytes = name.getBytes("");
            } else {
                bytes = null;
            }

            char[] chars;
            if (str != null) {
                chars = str.toCharArray();
            } else {
                chars = null;
            }

            // The state object carries the loop index and length so that the reflective helper
            // called inside the loop can read and change them.
            CharDecodeState state = new CharDecodeState();
            char[] table = decodedCharsA;
            Throwable error;
            decode:
            {
                // Maps every table entry through a reflective helper taking an int and returning a
                // Character. When the counter step is even, the copy starts at position 1 and
                // leaves converted[0] as the zero character.
                if (table != null) {
                    int step = opIndexA + 53;
                    opIndexB = step % 128;
                    int size;
                    char[] converted;
                    int position;
                    if (step % 2 == 0) {
                        size = table.length;
                        converted = new char[size];
                        position = 1;
                    } else {
                        size = table.length;
                        converted = new char[size];
                        position = 0;
                    }

                    for (; position < size; position++) {
                        char current = table[position];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            // The helper Method is resolved once, then cached under this int key
                            // and reused by later calls and other decodes.
                            Object method = CommonConfigBuilder.methodCache.get(74796453);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class type = (Class) CommonConfigBuilder.resolveClass(42
                                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (char) TextUtils.indexOf("", "", 0), 3611 - TextUtils.indexOf("", "", 0, 0));
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                // The method name comes from decodeLookupString and the parameter
                                // type is int, matching the single boxed argument in args.
                                method = type.getMethod(decodeLookupString(zero, minusOne, (byte) (minusOne & 0x12)),
                                        int.class);
                                CommonConfigBuilder.methodCache.put(74796453, method);
                            }
                            // Static method, so invoke gets a null receiver; a failure is caught
                            // below and breaks out of the decode block with the error kept.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        converted[position] = charValue;
                    }
                    table = converted;
                }

                // The key is turned into the subtraction amount by another cached reflective
                // helper taking an int and returning an Integer.
                int key = decodeKey;
                int keyValue;
                try {
                    Object[] args = {key};
                    Object method = CommonConfigBuilder.methodCache.get(1504177578);
                    if (method == null) {
                        Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getEdgeSlop() >> 16) + 67,
                                (char) ExpandableListView.getPackedPositionGroup(0L),
                                View.combineMeasuredStates(0, 0) + 1926);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        method = type.getMethod(decodeLookupString(zero, minusOne, (byte) (minusOne & 0x11)), int.class);
                        CommonConfigBuilder.methodCache.put(1504177578, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }

                // Builds the result back to front: decoded[i] comes from bytes[length - 1 - i]
                // plus offset, used as an index into the table, minus keyValue. The offset is what
                // lets the same table serve many keys.
                if (useEncodedIndexes) {
                    state.length = bytes.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    // This loop never increments state.index itself; it relies on the reflective
                    // helper, which gets state in both argument slots, to move the index on,
                    // otherwise the loop would not end.
                    while (state.index < state.length) {
                        decoded[state.index] = (char) (table[bytes[state.length - 1 - state.index] + offset]
                                - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.resolveClass(
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 34,
                                        (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                        TextUtils.indexOf("", '0', 0) + 2647);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = type.getMethod(decodeLookupString(zero, minusOne, (byte) (minusOne & 0x13)),
                                        Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }

                        int step = opIndexB + 69;
                        opIndexA = step % 128;
                        int parity = step % 2;
                    }

                    // The result goes out through result[0] because the method returns nothing;
                    // callers cast it to String and intern it.
                    result[0] = new String(decoded);
                    return;
                }

                if (useForwardDecode) {
                    state.length = chars.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        int step = opIndexB + 125;
                        opIndexA = step % 128;
                        if (step % 2 != 0) {
                            decoded[state.index] = (char) (table[chars[state.length % 0
                                    >> state.index] % offset] * keyValue);
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                if (method == null) {
                                    int first = (ViewConfiguration.getScrollBarSize() >> 8) + 34;
                                    char second = (char) (android.os.Process.myTid() >> 22);
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    Class type = (Class) CommonConfigBuilder.resolveClass(first, second,
                                            2647 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decodeLookupString(zero, minusOne, (byte) (minusOne & 0x13)),
                                            Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-1362111163, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                        } else {
                            // Same reversed walk as the byte branch, but over the char input, and
                            // here the offset is subtracted from the character before the table
                            // lookup.
                            decoded[state.index] = (char) (table[chars[state.length - 1 - state.index] - offset]
                                    - keyValue);
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                if (method == null) {
                                    int first = 34 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class type = (Class) CommonConfigBuilder.resolveClass(first,
                                            (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                            (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 2646);
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decodeLookupString(zero, minusOne, (byte) (minusOne & 0x13)),
                                            Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-1362111163, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                        }
                    }

                    result[0] = new String(decoded);
                    return;
                }

                // Last branch, reached only when both flags are false: the int indexes are walked
                // in reverse, offset is subtracted before the lookup, and unlike the branches
                // above the loop moves on its own index.
                state.length = indexes.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    decoded[state.index] = (char) (table[indexes[state.length - 1 - state.index] - offset]
                            - keyValue);
                    state.index++;
                }

                String text = new String(decoded);
                int step = opIndexA + 39;
                opIndexB = step % 128;
                int parity = step % 2;
                result[0] = text;
                return;
            }

            // Reflective calls wrap thrown exceptions, so the underlying cause is rethrown when
            // present and the caught error itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // rethrow sends any throwable, checked ones included, up to the caller unchanged,
            // without a throws clause on this method.
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string pair by pair and stores it in result[0].
    private static void decodeCharString(byte seed, int count, String data, Object[] result) {
        try {
            char[] chars;
            if (data != null) {
                int step = opIndexA + 111;
                opIndexB = step % 128;
                if (step % 2 == 0) {
                    chars = data.toCharArray();
                    int trap = 67 / 0;
                } else {
                    chars = data.toCharArray();
                }
            } else {
                chars = null;
            }

            // The state holds the current pair index, the two characters and their row and column
            // positions, which the reflective helpers below read and fill in.
            PairDecodeState state = new PairDecodeState();
            char[] table = lookupTable;
            Throwable error;
            decode:
            {
                // Maps each grid entry through a cached reflective helper taking an int and
                // returning a Character, stored under cache key 136519697.
                if (table != null) {
                    int step = opIndexA + 15;
                    opIndexB = step % 128;
                    int parity = step % 2;
                    int size = table.length;
                    char[] converted = new char[size];
                    for (int position = 0; position < size; position++) {
                        char current = table[position];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            Object method = CommonConfigBuilder.methodCache.get(136519697);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.resolveClass(46 - TextUtils.indexOf("", '0', 0),
                                        (char) View.resolveSize(0, 0), TextUtils.getTrimmedLength("") + 2718);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = type.getMethod(decodeLookupString(zero, minusOne, (byte) (minusOne + 3)),
                                        int.class);
                                CommonConfigBuilder.methodCache.put(136519697, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        converted[position] = charValue;
                    }
                    table = converted;
                }

                char key = xorKey;
                char width;
                try {
                    Object[] args = {(int) key};
                    // Uses the same cache key as the grid mapping, so whichever of the two lookups
                    // runs first resolves the method and the other reuses it.
                    Object method = CommonConfigBuilder.methodCache.get(136519697);
                    if (method == null) {
                        Class type = (Class) CommonConfigBuilder.resolveClass(TextUtils.getTrimmedLength("") + 47,
                                (char) (-16777216 - Color.rgb(0, 0, 0)),
                                2718 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        method = type.getMethod(decodeLookupString(zero, minusOne, (byte) (minusOne + 3)), int.class);
                        CommonConfigBuilder.methodCache.put(136519697, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }

                // An odd count leaves one unpaired character at the end, which is decoded by
                // subtracting seed; for count 5, index 4 is handled here and indexes 0 to 3 form
                // two pairs.
                char[] decoded = new char[count];
                int pairLimit;
                if (count % 2 != 0) {
                    pairLimit = count - 1;
                    decoded[pairLimit] = (char) (chars[pairLimit] - seed);
                } else {
                    pairLimit = count;
                }

                if (pairLimit > 1) {
                    state.index = 0;
                    while (state.index < pairLimit) {
                        state.first = chars[state.index];
                        state.second = chars[state.index + 1];
                        // A pair of identical characters is not looked up in the grid; each one is
                        // just lowered by seed.
                        if (state.first == state.second) {
                            int step = opIndexA + 35;
                            opIndexB = step % 128;
                            int parity = step % 2;
                            decoded[state.index] = (char) (state.first - seed);
                            decoded[state.index + 1] = (char) (state.second - seed);
                            int nextStep = opIndexB + 89;
                            opIndexA = nextStep % 128;
                            int nextParity = nextStep % 2;
                        } else {
                            int positionCheck;
                            try {
                                // The helper gets the state several times, with the width between
                                // them, and returns an int that is compared with
                                // state.secondColumn; the row and column fields read below are not
                                // set anywhere in this method.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-249127856);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.resolveClass(
                                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 50,
                                            (char) (-1 - android.os.Process.getGidForName("")),
                                            3217 - ExpandableListView.getPackedPositionGroup(0L));
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = type.getMethod(decodeLookupString(zero, minusOne, (byte) (minusOne + 1)),
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-249127856, method);
                                }
                                positionCheck = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }

                            // When the returned value equals the second column, a second helper
                            // gives the first grid position, and the second position is computed
                            // directly as row * width + column.
                            if (positionCheck == state.secondColumn) {
                                int firstPosition;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(348145677);
                                    if (method == null) {
                                        int first = ExpandableListView.getPackedPositionChild(0L) + 75;
                                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                        method = ((Class) CommonConfigBuilder.resolveClass(first,
                                                (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                                145 - View.MeasureSpec.getMode(0)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                        Object.class, Object.class, int.class, int.class, Object.class,
                                                        int.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(348145677, method);
                                    }
                                    firstPosition = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decode;
                                }

                                int secondPosition = state.secondRow * width + state.secondColumn;
                                decoded[state.index] = table[firstPosition];
                                decoded[state.index + 1] = table[secondPosition];
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                state.secondColumn = (state.secondColumn + width - 1) % width;
                                int firstPosition = state.firstRow * width + state.firstColumn;
                                int secondPosition = state.secondRow * width + state.secondColumn;
                                decoded[state.index] = table[firstPosition];
                                decoded[state.index + 1] = table[secondPosition];
                            } else {
                                // Otherwise the columns are swapped: with width 5, rows 1 and 3
                                // and columns 2 and 4, the characters come from positions 1 * 5 +
                                // 4 = 9 and 3 * 5 + 2 = 17.
                                int firstPosition = state.firstRow * width + state.secondColumn;
                                int secondPosition = state.secondRow * width + state.firstColumn;
                                decoded[state.index] = table[firstPosition];
                                decoded[state.index + 1] = table[secondPosition];
                                int step = opIndexB + 57;
                                opIndexA = step % 128;
                                int parity = step % 2;
                            }
                        }
                        // Moves to the next pair; pairLimit is even, so the index stops exactly at
                        // pairLimit and the odd trailing character decoded earlier is left as it
                        // is.
                        state.index += 2;
                    }
                }

                // Every character, including any unpaired last one, is XORed with 0x359a as the
                // final step before the string is built.
                for (int position = 0; position < count; position++) {
                    decoded[position] ^= 0x359a;
                }

                result[0] = new String(decoded);
                return;
            }

            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets the compiler treat any throwable as unchecked, so the decoders
     * can rethrow checked exceptions; the declared RuntimeException return type is never produced,
     * which is why callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
