/*
 * Shows the front-side ID capture tutorial as a ViewPager of pages with Skip and Continue buttons,
 * then sends the user on to an ID validation activity. safeOnCreate reads the capture settings
 * from the launching Intent into fields, and openNextScreen copies those same fields into the
 * Intent for the next activity, so anything added on one side has to be added on the other. Intent
 * extra keys are not literals; decodePairString and decodeShiftString build them at run time from
 * static tables, calling helper methods found by reflection and cached in
 * CommonConfigBuilder.methodCache. Skip, Continue when goToNextPage finds no further page, and a
 * confirmed exit from the first page all go through openNextScreen, which disables both buttons
 * before doing anything else.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.ViewPager;

import com.telrofen.welcome_sdk.CharPairState;
import com.telrofen.welcome_sdk.CharShiftState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityTutorialFrontBinding;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.ui.BaseActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase;
import com.telrofen.welcome_sdk.ui.tutorial.adapters.TutorialFrontAdapter;

import java.lang.reflect.Method;

import javax.inject.Inject;

/**
 * Implements TutorialContract.View because the presenter module is built with this activity as its
 * view. getScreenName and getModule report this screen's name and module to BaseActivity.
 */
public class TutorialFrontActivity extends BaseActivity implements TutorialContract.View {

    // Data used to rebuild the names of reflectively resolved methods
    private static byte[] methodNameBytes = null;
    /**
     * Masked as methodNameKey & 7 and methodNameKey & 3 when the reflective method names are
     * built. initDecoderData sets it to 158, so & 3 gives 2 and the nameLength derived from it, (2
     * - 2), is 0.
     */
    private static int methodNameKey;
    // Counters that drive the parity checks spread through this class
    private static int decoderState;
    private static int decoderSeed;
    private static int flowSeed;
    private static int flowState;
    /**
     * decodePairString maps this table char by char through a reflective helper, then indexes into
     * the mapped copy as row * width + column.
     */
    private static char[] substitutionTable;
    /**
     * decodePairString maps this through the same one-int helper to get the table width used in
     * every row and column calculation.
     */
    private static char encodedTableWidth;
    /**
     * Passed as the second int argument to the two-int helper that decodeShiftString applies to
     * every char.
     */
    private static int charShiftKey;

    /**
     * Filled by the Dagger component built in safeOnCreate. In this class it is used only to
     * submit a cancelled result when the user leaves without going on to a next screen.
     */
    @Inject
    TutorialFrontPresenter presenter;

    OnboardSdkActivityTutorialFrontBinding binding;
    /**
     * This field and the ones below it, up to uxMode, hold the settings read from the launching
     * Intent. openNextScreen writes them unchanged into the Intent for the next activity.
     */
    private boolean commonConfig;
    private boolean hasBackSide;
    /**
     * The activity opened after the tutorial. safeOnCreate sets it to ValidationActivity when the
     * Intent carries no class.
     */
    private Class<? extends BaseValidationActivity> targetActivity;
    private IdScan.ScanStep scanStep;
    /**
     * Defaults to 60 when the extra is missing.
     */
    private int glareThreshold;
    /**
     * Defaults to 25 when the extra is missing.
     */
    private int threshold;
    private IdCategory idCategory;
    private ValidationPhase validationPhase;
    private boolean spoofFlag;
    private boolean themeFlag;
    private boolean showCloseButton;
    /**
     * Defaults to 3 when the extra is missing.
     */
    private int exitConfirmation;
    private IdScan.AutocaptureUXMode uxMode;
    /**
     * Created in safeOnCreate. Its page count decides which page is last, both for the Continue
     * label and in goToNextPage.
     */
    TutorialFrontAdapter pagerAdapter;
    /**
     * Limits the talkback announcement in onStart to the first start of this instance, since
     * onStart runs again each time the activity returns to the foreground.
     */
    private boolean delayedIntroShown = false;

    static {
        // methodNameKey is set to 0 before initDecoderData runs, so the 158 assigned there is the
        // value that remains. These fields have to be ready in the static initializer because
        // safeOnCreate decodes extra keys from them.
        methodNameKey = 0;
        initDecoderData();
        decoderState = 0;
        decoderSeed = 1;
        flowSeed = 0;
        flowState = 1;
        substitutionTable = new char[]{};
        encodedTableWidth = '\u599d';
        charShiftKey = -778713703;
    }

    /**
     * Gives Skip and Continue the same width, then fixes Continue at that width. The method is
     * static and takes the activity as args[0], so safeOnCreate can queue it as a Runnable.
     * args[0] must be a TutorialFrontActivity whose binding is already set.
     */
    public static Object equalizeButtonWidths(Object[] args, int hashA, int hashB, int identity) {
        TutorialFrontActivity activity = (TutorialFrontActivity) args[0];
        int counter = flowSeed + 107;
        flowState = counter % 128;
        LayoutUtils.equalizeWidths(activity.binding.btnSkip, activity.binding.btnContinue);
        LayoutUtils.setFixedWidth(activity.binding.btnContinue);
        counter = flowSeed + 59;
        flowState = counter % 128;
        return null;
    }

    @Override
    public void safeOnCreate(Bundle savedInstanceState) {
        super.safeOnCreate(savedInstanceState);
        // The binding has to exist before any code below touches the buttons or the pager.
        binding = OnboardSdkActivityTutorialFrontBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Injection fills presenter and hands this activity to TutorialPresenterModule as the
        // view. It needs IncodeWelcome's repository component to be available already.
        DaggerTutorialFrontComponent
                .builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent())
                .tutorialPresenterModule(new TutorialPresenterModule(this))
                .build()
                .inject(this);

        // Posting defers the width work to a later turn of the UI thread's queue, after the
        // content view has been set.
        binding.btnSkip.post(() ->
                equalizeButtonWidths(new Object[]{this}, -1803572618, 1803572618, System.identityHashCode(this)));

        // Each extra key below comes from decodePairString or decodeShiftString, with arguments
        // that mix constants and platform calls. intern() makes equal keys share a single String
        // instance.
        Intent incomingIntent = getIntent();
        idCategory = (IdCategory) incomingIntent.getSerializableExtra(
                decodePairString(15 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "",
                        (byte) (15 - (ViewConfiguration.getTouchSlop() >> 8))).intern()
        );
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // A missing boolean extra defaults to false, here and for the other flags read below.
        commonConfig = incomingIntent.getBooleanExtra(
                decodeShiftString(12 - KeyEvent.normalizeMetaState(0), "",
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 31,
                        293 - Color.green(0), true).intern(), false
        );
        spoofFlag = incomingIntent.getBooleanExtra(
                decodePairString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 32, "",
                        (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 74)).intern(), false
        );
        uxMode = (IdScan.AutocaptureUXMode) incomingIntent.getParcelableExtra(
                decodeShiftString(TextUtils.indexOf("", '0') + 5, "", KeyEvent.normalizeMetaState(0) + 22,
                        294 - (ViewConfiguration.getLongPressTimeout() >> 16), false).intern()
        );
        scanStep = (IdScan.ScanStep) incomingIntent.getSerializableExtra(
                decodePairString(13 - (android.os.Process.getThreadPriority(0) + 20 >> 6), "",
                        (byte) (Color.red(0) + 92)).intern()
        );
        showCloseButton = incomingIntent.getBooleanExtra(
                decodePairString(13 - Gravity.getAbsoluteGravity(0, 0), "",
                        (byte) (12 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern(), false
        );
        threshold = incomingIntent.getIntExtra(
                decodeShiftString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 21, "",
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 23,
                        AndroidCharacter.getMirror('0') + 250, true).intern(), 25
        );
        glareThreshold = incomingIntent.getIntExtra(
                decodeShiftString(android.os.Process.getGidForName("") + 26, "",
                        27 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        295 - android.os.Process.getGidForName(""), false).intern(), 60
        );
        exitConfirmation = incomingIntent.getIntExtra(
                decodeShiftString(KeyEvent.keyCodeFromString("") + 12, "",
                        20 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        299 - TextUtils.getOffsetAfter("", 0), false).intern(), 3
        );
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        themeFlag = incomingIntent.getBooleanExtra(
                decodePairString((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 22, "",
                        (byte) ((quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1) + 23)).intern(), false
        );
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        hasBackSide = incomingIntent.getBooleanExtra(
                decodePairString((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 26, "",
                        (byte) (KeyEvent.getDeadChar(0, 0) + 107)).intern(), false
        );

        // Sent after idCategory has been read, so the event carries the category taken from the
        // Intent.
        EventUtils.sendTutorialShownEvent(getRepo(), this, idCategory);

        // hasBackSide has to be read before this line because the adapter receives it when it is
        // constructed.
        pagerAdapter = new TutorialFrontAdapter(getSupportFragmentManager(), hasBackSide);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps the Continue label in step with the page. With 3 pages, for example, positions 0
        // and 1 show next and position 2 shows start.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private static int listenerSeed;
            private static int listenerState = 1;

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                int counter = listenerSeed + 37;
                listenerState = counter % 128;
                if (counter % 2 == 0) {
                    int check = 46 / 0;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // getCount() is read again on every selection, so a change in the adapter's page
                // count takes effect without registering the listener again.
                if (position == pagerAdapter.getCount() - 1) {
                    int counter = listenerSeed + 97;
                    listenerState = counter % 128;
                    binding.btnContinue.setText(R.string.onboard_sdk_btn_start);
                    return;
                }
                binding.btnContinue.setText(R.string.onboard_sdk_btn_next);
                int counter = listenerState + 105;
                listenerSeed = counter % 128;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int counter = listenerSeed + 69;
                listenerState = counter % 128;
            }
        });

        float minVolume = AudioTrack.getMinVolume();
        // Read as a Serializable and cast to a Class. The result is null when the extra is absent,
        // a case handled just below.
        targetActivity = (Class<? extends BaseValidationActivity>) incomingIntent.getSerializableExtra(
                decodeShiftString(-(byte) KeyEvent.getModifierMetaStateMask(), "",
                        19 - TextUtils.indexOf("", '0', 0, 0),
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 297, false).intern()
        );

        if (targetActivity == null) {
            int counter = flowSeed + 37;
            flowState = counter % 128;
            if (counter % 2 == 0) {
                targetActivity = ValidationActivity.class;
                ((Object) null).hashCode();
                throw null;
            }
            // When the Intent carries no class, ValidationActivity becomes the target, so
            // openNextScreen has a class to build its Intent from.
            targetActivity = ValidationActivity.class;
        }

        // Optional. When absent it stays null, and openNextScreen then leaves it out of the
        // outgoing Intent.
        validationPhase = (ValidationPhase) incomingIntent.getSerializableExtra(
                decodePairString(View.resolveSizeAndState(0, 0, 0) + 22, "",
                        (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 82)).intern()
        );

        // Skip leaves through onContinueClicked straight away, whatever page is showing.
        binding.btnSkip.setOnClickListener(view -> {
            int counter = flowSeed + 105;
            flowState = counter % 128;
            int parity = counter % 2;
            onContinueClicked();
            if (parity == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        });

        // Continue goes to the next page, and leaves the tutorial when goToNextPage finds there is
        // no page after the current one.
        binding.btnContinue.setOnClickListener(v -> {
            int counter = flowSeed + 51;
            flowState = counter % 128;
            int parity = counter % 2;
            goToNextPage();
            if (parity == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        });
        int counter = flowSeed + 51;
        flowState = counter % 128;
    }

    /**
     * Decodes a string by offsetting each char, shifting it through a reflectively resolved
     * method, then optionally rotating and reversing the result.
     */
    private static String decodeShiftString(int rotation, String encoded, int length, int offset, boolean reverse) {
        // Every exception, including failures inside the reflective calls, ends in the outer
        // catch. That catch rethrows through sneakyThrow, so the method needs no throws clause.
        try {
            int counter = decoderSeed + 121;
            decoderState = counter % 128;
            if (counter % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // source is read at each of the length positions, so encoded must hold at least length
            // chars unless length is 0.
            char[] source = encoded != null ? encoded.toCharArray() : null;
            // state carries the current index and char between this method and the reflectively
            // invoked helpers, which receive state itself as their argument.
            CharShiftState state = new CharShiftState();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable failure;
            decode:
            while (true) {
                // Once every position is filled, the buffer is rotated and, if requested, reversed
                // before it becomes the result.
                if (state.index >= length) {
                    if (rotation > 0) {
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        // This is a left rotation by rotation places: the first rotation chars
                        // move to the end. With length 5 and rotation 2, abcde becomes cdeab.
                        // rotation must not exceed length, or arraycopy throws.
                        System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
                    }
                    // Reversal reads decoded from its end, so cdeab becomes baedc. The reversed
                    // array then replaces decoded.
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        // The loop has no increment of its own, so state.index moves forward only
                        // if the reflective call below changes it.
                        while (state.index < length) {
                            reversed[state.index] = decoded[length - state.index - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // The method is looked up once under this key and then reused from
                                // methodCache. Its class comes from
                                // CommonConfigBuilder.resolveClass and its name from
                                // decodeMethodName.
                                Object method = CommonConfigBuilder.methodCache.get(182075930);
                                if (method == null) {
                                    Class holder = (Class) CommonConfigBuilder.resolveClass(47
                                            - TextUtils.lastIndexOf("", '0', 0, 0),
                                            (char) (ViewConfiguration.getTouchSlop() >> 8),
                                            TextUtils.getTrimmedLength("") + 2532);
                                    byte nameKey = (byte) 3;
                                    byte nameLength = (byte) (nameKey - 3);
                                    method = holder.getMethod(decodeMethodName(nameKey, nameLength, (byte) nameLength),
                                            Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(182075930, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                // A failed reflective call leaves both loops through the labelled
                                // break, carrying its Throwable to the unwrapping code after the
                                // outer loop.
                                failure = t;
                                break decode;
                            }
                        }
                        decoded = reversed;
                    }
                    String result = new String(decoded);
                    int endCounter = decoderSeed + 65;
                    decoderState = endCounter % 128;
                    return result;
                }
                int loopCounter = decoderState + 63;
                decoderSeed = loopCounter % 128;
                state.current = source[state.index];
                // The first step for each char adds offset to the encoded char. For example,
                // offset 293 and a char of value 10 give 303, and the char cast keeps the result
                // to 16 bits.
                decoded[state.index] = (char) (offset + state.current);
                int position = state.index;
                char value = decoded[position];
                int shiftKey = charShiftKey;
                char shifted;
                try {
                    Object[] args = new Object[2];
                    // The offset char and charShiftKey are passed as two ints, and the Character
                    // the helper returns replaces the char at the same position.
                    args[1] = shiftKey;
                    args[0] = (int) value;
                    Object method = CommonConfigBuilder.methodCache.get(597457832);
                    if (method == null) {
                        int classKey = 45 - Drawable.resolveOpacity(0, 0);
                        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class holder = (Class) CommonConfigBuilder.resolveClass(classKey,
                                (char) ((quartSecDegrees > 0.0 ? 1
                                : quartSecDegrees == 0.0 ? 0 : -1) + 9460),
                                2398 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        byte nameKey = (byte) (methodNameKey & 7);
                        byte nameLength = (byte) 0;
                        method = holder.getMethod(decodeMethodName(nameKey, nameLength, (byte) nameLength),
                                int.class, int.class);
                        CommonConfigBuilder.methodCache.put(597457832, method);
                    }
                    shifted = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                decoded[position] = shifted;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // The same cached helper as in the reversal loop, invoked with state after
                    // each char. As in that loop, the index changes only through this call.
                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                    if (method == null) {
                        Class holder = (Class) CommonConfigBuilder.resolveClass(48 - Color.red(0),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1), 2532 - TextUtils.getOffsetAfter("", 0));
                        byte nameKey = (byte) 3;
                        byte nameLength = (byte) (nameKey - 3);
                        method = holder.getMethod(decodeMethodName(nameKey, nameLength, (byte) nameLength),
                                Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(182075930, method);
                    }
                    ((Method) method).invoke(null, args);
                    // A successful call moves on to the next position. Any failure instead reaches
                    // the break and the unwrapping code below.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is thrown when present to surface the helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!delayedIntroShown) {
            int counter = flowState + 81;
            flowSeed = counter % 128;
            delayedIntroShown = true;
            // Announces the tutorial text to screen readers once per activity instance.
            talkBackAccessibilityText(R.string.onboard_sdk_tutorial_front_voice_over);
            counter = flowSeed + 117;
            flowState = counter % 128;
        }
    }

    @Override
    public ScreenName getScreenName() {
        int counter = flowSeed + 101;
        flowState = counter % 128;
        // The first ID reports the front capture tutorial screen. Any other category, including a
        // null one, reports the second-ID tutorial screen.
        if (idCategory == IdCategory.FIRST) {
            ScreenName name = ScreenName.FRONT_ID_CAPTURE_TUTORIAL;
            counter = flowSeed + 83;
            flowState = counter % 128;
            if (counter % 2 == 0) {
                int check = 94 / 0;
            }
            return name;
        }
        return ScreenName.TUTORIAL_FRONT_SECOND_ID;
    }

    @Override
    public Modules getModule() {
        int counter = flowState + 41;
        flowSeed = counter % 128;
        // Reports Modules.ID as the module this screen belongs to.
        Modules modules = Modules.ID;
        counter = flowSeed + 51;
        flowState = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return modules;
    }

    @Override
    public boolean isDelayedOnboardingSupported() {
        int counter = flowSeed + 99;
        int state = flowState = counter % 128;
        counter = state + 115;
        flowSeed = counter % 128;
        if (counter % 2 != 0) {
            int check = 92 / 0;
        }
        // Returns true, telling the base activity that delayed onboarding is supported on this
        // screen.
        return true;
    }

    /**
     * Moves the pager one page forward. If the current page is the last one, it instead opens the
     * next screen and sends the continue event.
     */
    private void goToNextPage() {
        int counter = flowState + 101;
        flowSeed = counter % 128;
        int currentPage;
        // Go to next screen if on last page
        onLastPage:
        {
            if (counter % 2 != 0) {
                currentPage = binding.viewPager.getCurrentItem();
                pagerAdapter.getCount();
                if (currentPage != 0) {
                    break onLastPage;
                }
            } else {
                currentPage = binding.viewPager.getCurrentItem();
                // With getCount() of 3, page 2 is the last and leaves the tutorial, while pages 0
                // and 1 move on to pages 1 and 2.
                if (currentPage != pagerAdapter.getCount() - 1) {
                    break onLastPage;
                }
            }
            int finishCounter = flowSeed + 15;
            flowState = finishCounter % 128;
            // openNextScreen(true) starts the target and finishes this activity. The continue
            // event is sent after the start call.
            openNextScreen(true);
            EventUtils.sendContinueEvent(getRepo(), this);
            return;
        }
        binding.viewPager.setCurrentItem(currentPage + 1);
        counter = flowSeed + 33;
        flowState = counter % 128;
    }

    /**
     * Leaves the tutorial without paging: it launches the target activity and then reports the
     * continue event. The Skip button calls it.
     */
    private void onContinueClicked() {
        int counter = flowSeed + 49;
        flowState = counter % 128;
        openNextScreen(true);
        EventUtils.sendContinueEvent(getRepo(), this);
        counter = flowSeed + 73;
        flowState = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Does not call super, so Back never closes the activity directly. It pages backward, or on
     * the first page hands the decision to handleExit.
     */
    @Override
    public void onBackPressed() {
        int counter = flowState + 107;
        flowSeed = counter % 128;
        int currentPage = binding.viewPager.getCurrentItem();
        if (currentPage == 0) {
            counter = flowSeed + 49;
            flowState = counter % 128;
            // Exit if they press back on the first page
            handleExit((di, which) -> {
                int exitCounter = flowState + 15;
                flowSeed = exitCounter % 128;
                openNextScreen(false);
                exitCounter = flowSeed + 91;
                flowState = exitCounter % 128;
            });
            return;
        }
        // Otherwise go to previous page
        binding.viewPager.setCurrentItem(currentPage - 1);
    }

    /**
     * With true, forwards every setting read in safeOnCreate to targetActivity, starts it and
     * finishes this activity. With false, it only asks the presenter to submit a cancelled result.
     * Both buttons are disabled first in either case, so a second tap cannot trigger a second
     * launch.
     */
    private void openNextScreen(boolean hasNextScreen) {
        int counter = flowState + 71;
        flowSeed = counter % 128;
        disableButtons();
        if (hasNextScreen) {
            Intent intent = new Intent(this, targetActivity);
            // validationPhase is the one setting that is forwarded only when it is non-null.
            if (validationPhase != null) {
                counter = flowState + 87;
                flowSeed = counter % 128;
                intent.putExtra(decodePairString(22 - Color.argb(0, 0, 0, 0), "",
                        (byte) (Color.green(0) + 82)).intern(), validationPhase);
            }
            // The remaining extras are always put, null values included, so a missing idCategory,
            // uxMode or scanStep reaches the next screen as null.
            intent.putExtra(
                    decodePairString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 15, "",
                            (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15)).intern(), idCategory
            );
            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            intent.putExtra(
                    decodeShiftString(12 - TextUtils.getCapsMode("", 0, 0), "",
                            32 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1),
                            293 - Color.red(0), true).intern(), commonConfig
            );
            intent.putExtra(
                    decodePairString(Gravity.getAbsoluteGravity(0, 0) + 32, "",
                            (byte) (74 - (ViewConfiguration.getFadingEdgeLength() >> 16))).intern(), spoofFlag
            );
            intent.putExtra(
                    decodeShiftString(4 - (ViewConfiguration.getJumpTapTimeout() >> 16), "", Color.alpha(0) + 22,
                            ImageFormat.getBitsPerPixel(0) + 295, false).intern(), uxMode
            );
            intent.putExtra(
                    decodePairString(13 - Drawable.resolveOpacity(0, 0), "",
                            (byte) (92 - Color.blue(0))).intern(), scanStep
            );
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            intent.putExtra(
                    decodePairString(14 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "",
                            (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 12)).intern(), showCloseButton
            );
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            intent.putExtra(
                    decodeShiftString((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 20, "",
                            23 - (ViewConfiguration.getEdgeSlop() >> 16),
                            299 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), true).intern(),
                    threshold
            );
            float maxVolume = AudioTrack.getMaxVolume();
            float secondScrollFriction = ViewConfiguration.getScrollFriction();
            intent.putExtra(
                    decodeShiftString(26 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "",
                            (secondScrollFriction > 0.0F ? 1 : secondScrollFriction == 0.0F ? 0 : -1) + 26,
                            296 - View.MeasureSpec.getSize(0), false).intern(), glareThreshold
            );
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            intent.putExtra(
                    decodeShiftString((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 11, "",
                            20 - View.combineMeasuredStates(0, 0),
                            299 - (ViewConfiguration.getScrollDefaultDelay() >> 16), false).intern(), exitConfirmation
            );
            intent.putExtra(
                    decodePairString(TextUtils.indexOf("", "", 0) + 23, "",
                            (byte) (23 - KeyEvent.keyCodeFromString(""))).intern(), themeFlag
            );
            long secondElapsedCpuTime = android.os.Process.getElapsedCpuTime();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            intent.putExtra(
                    decodePairString((secondElapsedCpuTime < 0L ? -1 : secondElapsedCpuTime == 0L ? 0 : 1) + 25, "",
                            (byte) (107 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))).intern(),
                    hasBackSide
            );

            startActivity(intent);
            // finish() follows startActivity, so pressing Back on the next screen does not return
            // to this tutorial.
            finish();
            return;
        }
        // In this case nothing is started and this method does not finish the activity; handling
        // the cancelled result is left to the presenter.
        presenter.submitCancelledResult();
    }

    /**
     * Decodes a string pair by pair through a substitution table whose chars and width are
     * first mapped through reflectively resolved methods, then XORs every char.
     */
    private static String decodePairString(int length, String encoded, byte keyShift) {
        // As in decodeShiftString, every failure, wrapped or not, ends in sneakyThrow.
        try {
            char[] source;
            if (encoded != null) {
                source = encoded.toCharArray();
                int counter = decoderSeed + 35;
                decoderState = counter % 128;
            } else {
                source = null;
            }
            CharPairState state = new CharPairState();
            // The static table is mapped into a new array and the field itself is never
            // reassigned, so each call starts from the same table.
            char[] table = substitutionTable;
            Throwable failure;
            decode:
            {
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    int i = 0;
                    // Each table char goes through the cached one-int helper. The mapped array
                    // replaces table only after every char has succeeded, because any failure
                    // leaves through the labelled break.
                    while (i < tableLength) {
                        int counter = decoderSeed + 5;
                        decoderState = counter % 128;
                        if (counter % 2 != 0) {
                            char tableChar = table[i];
                            char mappedChar;
                            try {
                                Object[] args = {(int) tableChar};
                                // This cache key also serves the width lookup below, so whichever
                                // use runs first resolves the method for both.
                                Object method = CommonConfigBuilder.methodCache.get(136519697);
                                if (method == null) {
                                    int classKey = TextUtils.indexOf("", '0', 0) + 48;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class holder = (Class) CommonConfigBuilder.resolveClass(classKey,
                                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                            2718 - View.resolveSize(0, 0));
                                    byte nameKey = (byte) 0;
                                    byte nameLength = nameKey;
                                    method = holder.getMethod(decodeMethodName(nameKey, nameLength, (byte) nameLength),
                                            int.class);
                                    CommonConfigBuilder.methodCache.put(136519697, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            mapped[i] = mappedChar;
                            continue;
                        }
                        char tableChar = table[i];
                        char mappedChar;
                        try {
                            Object[] args = {(int) tableChar};
                            Object method = CommonConfigBuilder.methodCache.get(136519697);
                            if (method == null) {
                                int classKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 47;
                                char classTag = (char) (android.os.Process.myTid() >> 22);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class holder = (Class) CommonConfigBuilder.resolveClass(classKey, classTag,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2719);
                                byte nameKey = (byte) 0;
                                byte nameLength = nameKey;
                                method = holder.getMethod(decodeMethodName(nameKey, nameLength, (byte) nameLength),
                                        int.class);
                                CommonConfigBuilder.methodCache.put(136519697, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        mapped[i] = mappedChar;
                        i++;
                    }
                    table = mapped;
                }
                // The width is mapped the same way. Every row and column position below is turned
                // into an index as row * width + column.
                char tableWidthSource = encodedTableWidth;
                char width;
                try {
                    Object[] args = {(int) tableWidthSource};
                    Object method = CommonConfigBuilder.methodCache.get(136519697);
                    if (method == null) {
                        Class holder = (Class) CommonConfigBuilder.resolveClass(47 - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) ExpandableListView.getPackedPositionGroup(0L),
                                2718 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte nameKey = (byte) 0;
                        byte nameLength = nameKey;
                        method = holder.getMethod(decodeMethodName(nameKey, nameLength, (byte) nameLength), int.class);
                        CommonConfigBuilder.methodCache.put(136519697, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                // decoded holds exactly length chars, and source must hold at least that many.
                char[] decoded = new char[length];
                int pairLength;
                // An odd trailing char is only shifted
                if (length % 2 != 0) {
                    // For length 7, pairLength is 6: chars 0 to 5 are decoded in pairs, and char 6
                    // becomes source[6] - keyShift.
                    pairLength = length - 1;
                    decoded[pairLength] = (char) (source[pairLength] - keyShift);
                } else {
                    pairLength = length;
                }
                // A pair needs two chars, so when pairLength is 0 the pair loop is skipped and
                // only the XOR pass runs.
                if (pairLength > 1) {
                    state.index = 0;
                    // Pairs start at even indices 0, 2, 4 and so on, and the index moves forward
                    // by 2 at the end of each pass.
                    while (state.index < pairLength) {
                        int counter = decoderSeed + 79;
                        decoderState = counter % 128;
                        state.firstChar = source[state.index];
                        state.secondChar = source[state.index + 1];
                        if (state.firstChar == state.secondChar) {
                            int pairCounter = decoderSeed + 51;
                            decoderState = pairCounter % 128;
                            if (pairCounter % 2 != 0) {
                                decoded[state.index] = (char) (state.firstChar >>> keyShift);
                                decoded[0] = (char) (state.secondChar % keyShift);
                            } else {
                                // Equal chars are not looked up in the table; each one is reduced
                                // by keyShift.
                                decoded[state.index] = (char) (state.firstChar - keyShift);
                                decoded[state.index + 1] = (char) (state.secondChar - keyShift);
                            }
                        } else {
                            int column;
                            try {
                                // The helper receives state and width in a fixed order of thirteen
                                // slots, and its return value is compared with secondColumn. This
                                // method never assigns the row fields, so the row and column
                                // values read from state below depend on this helper.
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
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    Class holder = (Class) CommonConfigBuilder.resolveClass(51
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            (char) TextUtils.getCapsMode("", 0, 0), 3217 - Color.argb(0, 0, 0, 0));
                                    byte nameKey = (byte) (methodNameKey & 3);
                                    byte nameLength = (byte) (nameKey - 2);
                                    method = holder.getMethod(decodeMethodName(nameKey, nameLength, (byte) nameLength),
                                            Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-249127856, method);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            // A return value equal to secondColumn selects the same-column case.
                            // There the first index comes from a further helper, while the second
                            // is computed directly.
                            if (column == state.secondColumn) {
                                int pairCounter = decoderSeed + 15;
                                decoderState = pairCounter % 128;
                                int firstIndex;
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
                                        method = ((Class) CommonConfigBuilder.resolveClass(74
                                                - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) Color.blue(0),
                                                KeyEvent.normalizeMetaState(0) + 145))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(348145677, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                // For example, with width 5, secondRow 2 and secondColumn 3 give
                                // index 2 * 5 + 3 = 13.
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                decoded[state.index] = table[firstIndex];
                                decoded[state.index + 1] = table[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                int pairCounter = decoderState + 113;
                                decoderSeed = pairCounter % 128;
                                // Same row: both columns move one step back
                                state.firstColumn = (state.firstColumn + width - 1) % width;
                                state.secondColumn = (state.secondColumn + width - 1) % width;
                                // For example, with width 5, columns 0 and 3 become 4 and 2;
                                // adding width - 1 before the modulo keeps the result from going
                                // negative. In row 1 that reads indices 9 and 7.
                                int firstIndex = state.firstRow * width + state.firstColumn;
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                decoded[state.index] = table[firstIndex];
                                decoded[state.index + 1] = table[secondIndex];
                            } else {
                                // Different rows: columns are swapped
                                int firstIndex = state.firstRow * width + state.secondColumn;
                                int secondIndex = state.secondRow * width + state.firstColumn;
                                decoded[state.index] = table[firstIndex];
                                decoded[state.index + 1] = table[secondIndex];
                            }
                        }
                        state.index += 2;
                    }
                }
                // The last step XORs every char, the odd trailing one included, with 0x359a.
                for (int i = 0; i < length; i++) {
                    decoded[i] ^= 0x359a;
                }
                return new String(decoded);
            }
            // Reached only through a labelled break after a failed reflective call.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Disables both buttons so that, once openNextScreen has begun, further taps on Skip or
     * Continue have no effect.
     */
    private void disableButtons() {
        int counter = flowSeed + 109;
        flowState = counter % 128;
        binding.btnContinue.setEnabled(false);
        binding.btnSkip.setEnabled(false);
        counter = flowState + 47;
        flowSeed = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Builds a method name from methodNameBytes. The first byte is 104 - key, and each following
     * byte is the previous byte minus the next data entry, read from index start * 2 + 4 onward.
     */
    private static String decodeMethodName(short key, short length, int start) {
        // The name has length * 3 + 1 bytes, so a length of 0 gives a one-byte name and the loop
        // returns before reading data.
        int lastIndex = length * 3;
        byte[] data = methodNameBytes;
        int value = 104 - key;
        int position = start * 2 + 4;
        byte[] result = new byte[lastIndex + 1];
        int index;
        if (data == null) {
            // When no data is set, the start value is lowered by the start position, and the
            // position then moves forward one step before the loop.
            value += -position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            // The byte cast keeps only the low 8 bits of the running value.
            result[index] = (byte) value;
            if (index == lastIndex) {
                // The String(byte[], int) constructor uses the int as the high byte of every char,
                // so 0 turns each byte into the char with the same unsigned value; byte -2, for
                // example, becomes char 254.
                return new String(result, 0);
            }
            index++;
            value += -data[position];
            position++;
        }
    }

    /**
     * Runs from the static initializer before any decoding. It fills the byte data read by
     * decodeMethodName and the key that is masked at the reflective lookups.
     */
    static void initDecoderData() {
        methodNameBytes = new byte[]{};
        methodNameKey = 158;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java erases T, so this cast is never checked and the original Throwable, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), so the compiler treats that branch as ending there.
        throw (T) thrown;
    }
}
