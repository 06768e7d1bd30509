/*
 * Shows a paged passport-capture tutorial and then hands off to an ID validation screen,
 * forwarding the capture settings it received. On create it reads a set of intent extras whose key
 * strings come from the two decrypt helpers, fills a ViewPager from TutorialPassportAdapter, and
 * wires the skip and continue buttons. Continue steps through pages and on the last one calls
 * launchValidation(true); skip reaches the same call through continueFlow, while back on the first
 * page goes through handleExit and reports a cancelled result through the presenter. Static
 * counters phaseA, phaseB, phaseCounter and lastPhase are shared by every instance and stepped
 * modulo 128 throughout.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.ViewPager;

import com.telrofen.welcome_sdk.BlockCipher;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecryptState;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityTutorialPassportBinding;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.ui.BaseActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase;
import com.telrofen.welcome_sdk.ui.tutorial.adapters.TutorialPassportAdapter;

import java.lang.reflect.Method;

import javax.inject.Inject;

public class TutorialPassportActivity extends BaseActivity implements TutorialContract.View {

    // Bytes used to rebuild reflective method names.
    private static byte[] keyBytes;
    /**
     * Set to 0 and then to 225 by initKeys in the static initializer; decrypt masks and shifts it
     * to get the base byte handed to decodeName.
     */
    private static int keySeed;

    // Counters driving the control-flow predicates.
    private static int phaseCounter;
    private static int lastPhase;
    private static int phaseA;
    private static int phaseB;

    /**
     * Key table for the int-block decrypt: each entry goes through a reflective int-to-int method
     * before use. The round loop reads xor[0] through xor[17], so once blocks is non-empty this
     * table needs at least 18 entries.
     */
    private static int[] blockData;
    /**
     * Lookup table for the string-form decrypt: each char is remapped reflectively, then encoded
     * values shifted by the offset argument index into it.
     */
    private static char[] charTable;
    /**
     * Passed through a reflective int method once per string-form decrypt call; the result is
     * subtracted from every looked-up table char.
     */
    private static int salt;
    /**
     * These two flags pick the branch in the string-form decrypt. useByteKey is tested first, so
     * with both true, as the static initializer sets them, the byte path runs.
     */
    private static boolean useKeyArray;
    private static boolean useByteKey;

    /**
     * Keeps the voice-over announcement in onStart to the first start of this instance; later
     * onStart calls, such as after returning from the background, skip it.
     */
    private boolean introShown = false;

    /**
     * Injected by the Dagger component built in safeOnCreate; used here only to submit a cancelled
     * result when the user exits.
     */
    @Inject
    TutorialFrontPresenter presenter;

    /**
     * Read from the intent; decides the screen name reported by getScreenName and is forwarded to
     * the validation screen.
     */
    private IdCategory idCategory;
    /**
     * Its page count decides when the continue button reads start and when continuing launches
     * validation.
     */
    TutorialPassportAdapter pagerAdapter;
    OnboardSdkActivityTutorialPassportBinding binding;

    /**
     * The fields from here to themeFlag are read from intent extras in safeOnCreate and copied
     * into the validation intent, so they carry settings through this screen; themeFlag also goes
     * to the pager adapter.
     */
    private boolean extraFlag;
    private boolean flagValue;
    private IdScan.AutocaptureUXMode autocaptureMode;
    private IdScan.ScanStep scanStep;
    private boolean localFlag;
    private ValidationPhase validationPhase;
    /**
     * The three int fields default to 25, 60 and 3 respectively when their extra is absent.
     */
    private int closeButtonValue;
    private int blurThreshold;
    private int exitValue;
    private boolean spoofFlag;
    private boolean themeFlag;

    /**
     * Activity started when the tutorial is left forward; falls back to ValidationActivity when
     * the intent carries no class.
     */
    private Class<? extends BaseValidationActivity> targetActivity;

    /**
     * Entry point for the skip button. The three int arguments are not read; the call reduces to
     * continueFromTutorial(args), which expects args[0] to be this activity.
     */
    public static Object continueFlow(Object[] args, int keyA, int keyB, int hash) {
        return continueFromTutorial(args);
    }

    @Override
    public void safeOnCreate(Bundle savedInstanceState) {
        super.safeOnCreate(savedInstanceState);

        // The binding is inflated and its root set as content view before the listeners and the
        // posted runnable below touch its views.
        binding = OnboardSdkActivityTutorialPassportBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Builds the Dagger component from the app-wide repository component and a presenter
        // module bound to this view, then injects presenter; this has to happen before any click
        // can reach launchValidation, which may call presenter.
        DaggerTutorialPassportComponent.builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().getIncodeWelcomeRepositoryComponent())
                .tutorialPresenterModule(new TutorialPresenterModule(this))
                .build()
                .inject(this);

        // Posted to the view's message queue so it runs after the current setup, once the buttons
        // are laid out; it makes skip and continue equal width and then fixes continue's width.
        // The parity of the counter step selects between two equalizeWidths calls.
        binding.btnSkip.post(() -> {
            int step = phaseB + 3;
            phaseA = step % 128;
            if (step % 2 != 0) {
                View[] views = new View[2];
                views[0] = binding.btnSkip;
                views[0] = binding.btnContinue;
                LayoutUtils.equalizeWidths(views);
            } else {
                LayoutUtils.equalizeWidths(
                        binding.btnSkip,
                        binding.btnContinue
                );
            }
            LayoutUtils.setFixedWidth(binding.btnContinue);
            int nextStep = phaseA + 99;
            phaseB = nextStep % 128;
            if (nextStep % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        });

        // Each extra below follows one pattern: compute an offset from an Android call plus a
        // constant, decrypt the key string into a one-element array, intern it, and read the
        // extra. No read depends on another.
        final Intent intent = getIntent();
        int decKeyA = View.resolveSizeAndState(0, 0, 0);
        Object[] key = new Object[1];
        decrypt(new int[]{}, decKeyA + 15, key);
        // Cast from a Serializable extra; a missing extra gives null, which getScreenName treats
        // as the second-passport case.
        idCategory = (IdCategory) intent.getSerializableExtra(((String) key[0]).intern());

        Intent intent2 = getIntent();
        int decKeyB = Color.alpha(0);
        Object[] key2 = new Object[1];
        decrypt("", null, null, 127 - decKeyB, key2);
        // Boolean extras fall back to false when the key is absent.
        extraFlag = intent2.getBooleanExtra(((String) key2[0]).intern(), false);

        Intent intent3 = getIntent();
        int decKeyC = Color.blue(0);
        Object[] key3 = new Object[1];
        decrypt(new int[]{}, 32 - decKeyC, key3);
        flagValue = intent3.getBooleanExtra(((String) key3[0]).intern(), false);

        Intent intent4 = getIntent();
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] key4 = new Object[1];
        // The sign of the thread CPU time, mapped to -1, 0 or 1, is subtracted from 128 to form
        // the offset; a positive time gives 127.
        decrypt("", null, null, 128 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), key4);
        autocaptureMode = (IdScan.AutocaptureUXMode) intent4.getParcelableExtra(((String) key4[0]).intern());

        Intent intent5 = getIntent();
        int decKeyE = TextUtils.getCapsMode("", 0, 0);
        Object[] key5 = new Object[1];
        decrypt("", null, null, 127 - decKeyE, key5);
        scanStep = (IdScan.ScanStep) intent5.getSerializableExtra(((String) key5[0]).intern());

        Intent intent6 = getIntent();
        int decKeyF = View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] key6 = new Object[1];
        decrypt("", null, null, 127 - decKeyF, key6);
        localFlag = intent6.getBooleanExtra(((String) key6[0]).intern(), false);

        Intent intent7 = getIntent();
        int decKeyG = View.MeasureSpec.getSize(0);
        Object[] key7 = new Object[1];
        decrypt(new int[]{}, 23 - decKeyG, key7);
        // An absent key gives 25.
        closeButtonValue = intent7.getIntExtra(((String) key7[0]).intern(), 25);

        Intent intent8 = getIntent();
        int decKeyH = TextUtils.lastIndexOf("", '0');
        Object[] key8 = new Object[1];
        decrypt(new int[]{}, 26 - decKeyH, key8);
        // An absent key gives 60.
        blurThreshold = intent8.getIntExtra(((String) key8[0]).intern(), 60);

        Intent intent9 = getIntent();
        int decKeyI = ViewConfiguration.getKeyRepeatDelay();
        Object[] key9 = new Object[1];
        // Only the bits above the low 16 of the key repeat delay enter the offset; the shift drops
        // the rest.
        decrypt("", null, null, 127 - (decKeyI >> 16), key9);
        exitValue = intent9.getIntExtra(((String) key9[0]).intern(), 3);

        Intent intent10 = getIntent();
        int decKeyJ = TextUtils.indexOf("", "", 0);
        Object[] key10 = new Object[1];
        decrypt(new int[]{}, 23 - decKeyJ, key10);
        spoofFlag = intent10.getBooleanExtra(((String) key10[0]).intern(), false);

        Intent intent11 = getIntent();
        float decKeyK = PointF.length(0.0F, 0.0F);
        Object[] key11 = new Object[1];
        // PointF.length(0, 0) is 0, so the sign term is 0 and the offset passed is 26.
        decrypt(new int[]{}, 26 - (decKeyK > 0.0F ? 1 : decKeyK == 0.0F ? 0 : -1), key11);
        themeFlag = intent11.getBooleanExtra(((String) key11[0]).intern(), false);

        // Reported each time safeOnCreate runs, before the pager is filled.
        EventUtils.sendTutorialShownEvent(getRepo(), this, idCategory);

        // The adapter receives themeFlag, the same value later forwarded to the validation screen.
        pagerAdapter = new TutorialPassportAdapter(getSupportFragmentManager(), themeFlag);
        binding.viewPager.setAdapter(pagerAdapter);
        // Only onPageSelected changes the UI: the continue label reads start on the last page and
        // next elsewhere. The other two callbacks only step the listener's own counters.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private static int pageB;
            private static int pageA = 1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int step = pageB + 97;
                pageA = step % 128;
                int parity = step % 2;
            }

            @Override
            public void onPageSelected(int pos) {
                int step = pageB + 29;
                pageA = step % 128;
                int parity = step % 2;
                // Example: with 3 pages, position 2 shows start, while positions 0 and 1 show
                // next.
                if (pos == pagerAdapter.getCount() - 1) {
                    binding.btnContinue.setText(R.string.onboard_sdk_btn_start);
                    return;
                }
                binding.btnContinue.setText(R.string.onboard_sdk_btn_next);
                int nextStep = pageA + 117;
                pageB = nextStep % 128;
                if (nextStep % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int step = pageA + 67;
                pageB = step % 128;
                if (step % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        });

        Intent intent12 = getIntent();
        int decKeyL = KeyEvent.normalizeMetaState(0);
        Object[] key12 = new Object[1];
        decrypt("", null, null, decKeyL + 127, key12);
        // Unchecked cast of a Serializable extra to a class token; whatever class is stored
        // becomes the target of the validation intent.
        targetActivity = (Class<? extends BaseValidationActivity>) intent12.getSerializableExtra(((String) key12[0]).intern());
        if (targetActivity == null) {
            int step = phaseB + 33;
            phaseA = step % 128;
            int parity = step % 2;
            targetActivity = ValidationActivity.class;
        }

        Intent intent13 = getIntent();
        float decKeyM = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] key13 = new Object[1];
        decrypt("", null, null, 127 - (decKeyM > 0.0F ? 1 : decKeyM == 0.0F ? 0 : -1), key13);
        // May stay null; launchValidation then leaves this extra out instead of forwarding null.
        validationPhase = (ValidationPhase) intent13.getSerializableExtra(((String) key13[0]).intern());

        // Skip jumps straight to validation from any page through continueFlow, with the same
        // effect as continuing on the last page.
        binding.btnSkip.setOnClickListener(view1 -> {
            int step = phaseB + 95;
            phaseA = step % 128;
            int parity = step % 2;
            continueFlow(new Object[]{this}, -483908830, 483908830, System.identityHashCode(this));
            int nextStep = phaseA + 39;
            phaseB = nextStep % 128;
            if (nextStep % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        });
        // Continue advances one page, or launches validation when already on the last page.
        binding.btnContinue.setOnClickListener(view1 -> {
            int step = phaseA + 67;
            phaseB = step % 128;
            int parity = step % 2;
            goToNextPage();
            int nextStep = phaseB + 87;
            phaseA = nextStep % 128;
            int nextParity = nextStep % 2;
        });

        int throttle = phaseA + 33;
        phaseB = throttle % 128;
        if (throttle % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Decodes an obfuscated string from its int blocks into out[0].
    private static void decrypt(int[] blocks, int length, Object[] out) {
        // Decodes pairs of ints from blocks with a 16-round Feistel-style loop keyed by blockData,
        // writes four chars per pair, and stores the first length chars as a String in out[0].
        try {
            BlockCipher cipher = new BlockCipher();
            char[] chunk = new char[4];
            // Two chars per int: each int is split into a high and a low 16-bit char, so n ints
            // yield 2n chars.
            char[] chars = new char[blocks.length * 2];
            int[] keys = blockData;
            Throwable error;
            decode: {
                // Each key is replaced by the result of a static int method found by reflection;
                // if any such call fails, decoding is abandoned and the error is rethrown at the
                // end.
                if (keys != null) {
                    int step = phaseCounter + 51;
                    lastPhase = step % 128;
                    int keyCount;
                    int[] mapped;
                    if (step % 2 == 0) {
                        keyCount = keys.length;
                        mapped = new int[keyCount];
                    } else {
                        keyCount = keys.length;
                        mapped = new int[keyCount];
                    }
                    for (int k = 0; k < keyCount; k++) {
                        int keyValue = keys[k];
                        int value;
                        try {
                            Object[] args = {keyValue};
                            // The Method is resolved once, from a class returned by
                            // CommonConfigBuilder.loadClass and a name from decodeName, then
                            // stored in methodCache under this id, the same id the second key pass
                            // reads.
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(51
                                        - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) Color.green(0),
                                        (android.os.Process.myTid() >> 22) + 746);
                                byte base = (byte) (keyBytes[0] - 1);
                                byte count = (byte) (base - 3);
                                method = type.getMethod(decodeName(base, count, (byte) count), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        mapped[k] = value;
                    }
                    // Only the length of the mapped keys is used further: it sizes xor.
                    keys = mapped;
                }
                int keyCount = keys.length;
                int[] xor = new int[keyCount];
                // Both passes read blockData, so sourceKeys and keys have the same length and the
                // arraycopy below fills xor exactly; this second mapped copy supplies the round
                // keys.
                int[] sourceKeys = blockData;
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] mapped = new int[sourceCount];
                    for (int k = 0; k < sourceCount; k++) {
                        int keyValue = sourceKeys[k];
                        int value;
                        try {
                            Object[] args = {keyValue};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                int classId = TextUtils.indexOf("", '0', 0, 0) + 52;
                                char classChar = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class type = (Class) CommonConfigBuilder.loadClass(classId, classChar,
                                        745 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                                byte base = (byte) (keyBytes[0] - 1);
                                byte count = (byte) (base - 3);
                                method = type.getMethod(decodeName(base, count, (byte) count), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        mapped[k] = value;
                    }
                    sourceKeys = mapped;
                }
                System.arraycopy(sourceKeys, 0, xor, 0, keyCount);
                // cipher.index marks the current pair; each pass reads blocks[index] and
                // blocks[index + 1], so the int at index + 1 must exist.
                cipher.index = 0;
                rounds: while (true) {
                    if (cipher.index < blocks.length) {
                        // Splitting each int into high and low chars and rejoining them rebuilds
                        // the same 32-bit halves; example: 0x00010002 gives chars 1 and 2, and (1
                        // << 16) + 2 is 0x00010002 again.
                        chunk[0] = (char) (blocks[cipher.index] >> 16);
                        chunk[1] = (char) blocks[cipher.index];
                        chunk[2] = (char) (blocks[cipher.index + 1] >> 16);
                        chunk[3] = (char) blocks[cipher.index + 1];
                        cipher.left = (chunk[0] << 16) + chunk[1];
                        cipher.right = (chunk[2] << 16) + chunk[3];
                        BlockCipher.expandKey(xor);
                        // Sixteen rounds: the left half is XORed with round key i and fed through
                        // BlockCipher.mix, and a reflective call combining that output with the
                        // cipher state gives the new right half while the old right half moves
                        // left.
                        for (int i = 0; i < 16; i++) {
                            int step = phaseCounter + 41;
                            lastPhase = step % 128;
                            int parity = step % 2;
                            cipher.left ^= xor[i];
                            int mixed = BlockCipher.mix(cipher.left);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipher;
                                args[2] = cipher;
                                args[1] = mixed;
                                args[0] = cipher;
                                Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.loadClass(50 - TextUtils.indexOf("", '0'),
                                            (char) View.MeasureSpec.getMode(0),
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 746);
                                    byte base = (byte) 0;
                                    byte count = (byte) base;
                                    method = type.getMethod(decodeName(base, count, (byte) count), Object.class,
                                            int.class, Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-1309309778, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break rounds;
                            }
                            cipher.left = cipher.right;
                            cipher.right = value;
                        }
                        // The final swap undoes the last round's exchange, then xor[16] and
                        // xor[17] are mixed into the two halves, which is why xor needs at least
                        // 18 entries.
                        int tmp = cipher.left;
                        cipher.left = cipher.right;
                        cipher.right = tmp;
                        cipher.right ^= xor[16];
                        cipher.left ^= xor[17];
                        int l = cipher.left;
                        int r = cipher.right;
                        chunk[0] = (char) (cipher.left >>> 16);
                        chunk[1] = (char) cipher.left;
                        chunk[2] = (char) (cipher.right >>> 16);
                        chunk[3] = (char) cipher.right;
                        BlockCipher.expandKey(xor);
                        // The four chars land at chars[index * 2] through chars[index * 2 + 3];
                        // example: the pair at index 2 writes chars 4 to 7.
                        chars[cipher.index * 2] = chunk[0];
                        chars[cipher.index * 2 + 1] = chunk[1];
                        chars[cipher.index * 2 + 2] = chunk[2];
                        chars[cipher.index * 2 + 3] = chunk[3];
                        // A reflective call on the cipher state follows each block; when it
                        // succeeds the loop goes on to the next pair.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(50 - View.combineMeasuredStates(0, 0),
                                        (char) View.MeasureSpec.getMode(0),
                                        3217 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                byte base = (byte) (keySeed & 7);
                                byte count = (byte) (base - 1);
                                method = type.getMethod(decodeName(base, count, (byte) count), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-1770567972, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Keeps the first length decoded chars; new String throws if length exceeds
                    // chars.length, so length may not be larger than twice blocks.length.
                    String result = new String(chars, 0, length);
                    int step = lastPhase + 105;
                    phaseCounter = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    out[0] = result;
                    return;
                }
            }
            // Reached only when a key-mapping call failed. Reflective invoke wraps the target's
            // exception, so the cause is rethrown when present, otherwise the error itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions, such as the unwrapped cause, leave this method
            // without a throws clause.
            throw sneakyThrow(t);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // introShown is set before announcing, so the voice-over text is spoken on the first
        // onStart of this instance only.
        if (!introShown) {
            int step = phaseB + 17;
            phaseA = step % 128;
            int parity = step % 2;
            introShown = true;
            talkBackAccessibilityText(R.string.onboard_sdk_tutorial_passport_voice_over);
            int nextStep = phaseA + 5;
            phaseB = nextStep % 128;
            int nextParity = nextStep % 2;
        }
    }

    // Decodes an obfuscated string from one of its encoded forms into out[0].
    private static void decrypt(String encodedBytes, String encodedChars, int[] encodedInts, int offset,
                                Object[] out) {
        // Maps encoded values to chars through charTable in reverse order: result[i] uses the
        // encoded element at length - 1 - i, shifted by offset, as a table index, minus a salt
        // derived by a reflective call. Exactly one source is used, chosen by useByteKey, then
        // useKeyArray, then the int array.
        try {
            // Null sources stay null; the branch chosen below needs a non-null source, or reading
            // its length fails.
            char[] encChars = encodedChars != null ? encodedChars.toCharArray() : null;
            byte[] encBytes = encodedBytes != null ? encodedBytes.getBytes("") : null;
            DecryptState bc = new DecryptState();
            char[] keyChars = charTable;
            Throwable error;
            decode: {
                // Each table char is remapped by a reflective int-to-char method cached under one
                // id; both parity branches resolve and store that same cached method.
                if (keyChars != null) {
                    int count = keyChars.length;
                    char[] mapped = new char[count];
                    int k = 0;
                    while (k < count) {
                        int step = phaseCounter + 7;
                        lastPhase = step % 128;
                        if (step % 2 == 0) {
                            char source = keyChars[k];
                            char value;
                            try {
                                Object[] args = {(int) source};
                                Object method = CommonConfigBuilder.methodCache.get(74796453);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.loadClass(41 - Color.argb(0, 0, 0, 0),
                                            (char) KeyEvent.normalizeMetaState(0),
                                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3611);
                                    byte nameCount = (byte) 0;
                                    method = type.getMethod(decodeName((byte) 55, nameCount, (byte) nameCount), int.class);
                                    CommonConfigBuilder.methodCache.put(74796453, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            mapped[k] = value;
                        } else {
                            char source = keyChars[k];
                            char value;
                            try {
                                Object[] args = {(int) source};
                                Object method = CommonConfigBuilder.methodCache.get(74796453);
                                if (method == null) {
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class type = (Class) CommonConfigBuilder.loadClass((degrees
                                            > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 41,
                                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                            TextUtils.lastIndexOf("", '0', 0) + 3612);
                                    byte nameCount = (byte) 0;
                                    method = type.getMethod(decodeName((byte) 55, nameCount, (byte) nameCount), int.class);
                                    CommonConfigBuilder.methodCache.put(74796453, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            mapped[k] = value;
                            k++;
                        }
                        int nextStep = phaseCounter + 43;
                        lastPhase = nextStep % 128;
                        int nextParity = nextStep % 2;
                    }
                    keyChars = mapped;
                }
                // The salt goes through its own reflective int method once; the result is
                // subtracted from every output char.
                int saltInt = salt;
                int parsedSalt;
                try {
                    Object[] args = {saltInt};
                    Object method = CommonConfigBuilder.methodCache.get(1504177578);
                    if (method == null) {
                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class type = (Class) CommonConfigBuilder.loadClass(67
                                - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getTapTimeout() >> 16),
                                (android.os.Process.myPid() >> 22) + 1926);
                        byte nameCount = (byte) 0;
                        method = type.getMethod(decodeName((byte) 54, nameCount, (byte) nameCount), int.class);
                        CommonConfigBuilder.methodCache.put(1504177578, method);
                    }
                    parsedSalt = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                // Byte path: the encoded byte plus offset is the table index, so with bytes read
                // as signed values the offset has to keep each sum inside charTable.
                if (useByteKey) {
                    bc.length = encBytes.length;
                    char[] result = new char[bc.length];
                    bc.index = 0;
                    while (bc.index < bc.length) {
                        // Example: with offset 4 and a last byte of 2, result[0] is charTable[6]
                        // minus the salt result, cut to 16 bits by the char cast.
                        result[bc.index] = (char) (keyChars[encBytes[bc.length - 1 - bc.index] + offset] - parsedSalt);
                        try {
                            Object[] args = new Object[2];
                            args[1] = bc;
                            args[0] = bc;
                            Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (method == null) {
                                int classId = 34 - Color.argb(0, 0, 0, 0);
                                char classChar = (char) (android.os.Process.myTid() >> 22);
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class type = (Class) CommonConfigBuilder.loadClass(classId, classChar,
                                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 2647);
                                byte base = (byte) (keySeed >>> 2);
                                byte nameCount = (byte) 0;
                                method = type.getMethod(decodeName(base, nameCount, (byte) nameCount), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                // Char path: unlike the byte path, offset is subtracted from each encoded char
                // before indexing.
                if (useKeyArray) {
                    bc.length = encChars.length;
                    char[] result = new char[bc.length];
                    bc.index = 0;
                    while (bc.index < bc.length) {
                        result[bc.index] = (char) (keyChars[encChars[bc.length - 1 - bc.index] - offset] - parsedSalt);
                        try {
                            Object[] args = new Object[2];
                            args[1] = bc;
                            args[0] = bc;
                            Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(34
                                        - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) Color.green(0),
                                        ExpandableListView.getPackedPositionGroup(0L) + 2646);
                                byte base = (byte) (keySeed >>> 2);
                                byte nameCount = (byte) 0;
                                method = type.getMethod(decodeName(base, nameCount, (byte) nameCount), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                    }
                    String decryptedChars2 = new String(result);
                    int step = lastPhase + 9;
                    phaseCounter = step % 128;
                    int parity = step % 2;
                    out[0] = decryptedChars2;
                    return;
                }
                // Int path, the only branch that advances bc.index itself. Example: ints {5, 9}
                // with offset 3 give result[0] = charTable[6] - s and result[1] = charTable[2] -
                // s, where s is the salt result.
                bc.length = encodedInts.length;
                char[] result = new char[bc.length];
                bc.index = 0;
                while (bc.index < bc.length) {
                    result[bc.index] = (char) (keyChars[encodedInts[bc.length - 1 - bc.index] - offset] - parsedSalt);
                    bc.index++;
                }
                out[0] = new String(result);
                return;
            }
            // Reached when a table-mapping, salt or per-char reflective call failed; the invoke
            // wrapper's cause is rethrown if present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public ScreenName getScreenName() {
        ScreenName result;
        // Only IdCategory.FIRST maps to the passport-capture tutorial; any other category, or null
        // when the extra was absent, reports the second-passport tutorial.
        if (idCategory == IdCategory.FIRST) {
            result = ScreenName.PASSPORT_CAPTURE_TUTORIAL;
            int step = phaseB + 41;
            phaseA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        } else {
            result = ScreenName.TUTORIAL_SECOND_PASSPORT;
            int step = phaseB + 9;
            phaseA = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
        return result;
    }

    /**
     * The module returned is Modules.ID, so this tutorial is attributed to the ID module.
     */
    @Override
    public Modules getModule() {
        int step = phaseA + 23;
        phaseB = step % 128;
        Modules modules;
        if (step % 2 == 0) {
            modules = Modules.ID;
            int crash = 11 / 0;
        } else {
            modules = Modules.ID;
        }
        return modules;
    }

    /**
     * Returns true; the counter steps before the return do not change the result.
     */
    @Override
    public boolean isDelayedOnboardingSupported() {
        int step = phaseB + 23;
        int current = phaseA = step % 128;
        int parity = step % 2;
        int nextStep = current + 5;
        phaseB = nextStep % 128;
        if (nextStep % 2 == 0) {
            int crash = 10 / 0;
        }
        return true;
    }

    /**
     * Called by the continue button. On the last page it launches validation and then sends the
     * continue event; otherwise it moves forward one page, which fires onPageSelected to relabel
     * the button.
     */
    private void goToNextPage() {
        int step = phaseA + 57;
        phaseB = step % 128;
        int parity = step % 2;
        int currentItem = binding.viewPager.getCurrentItem();

        if (currentItem == pagerAdapter.getCount() - 1) {
            int lastStep = phaseB + 85;
            phaseA = lastStep % 128;
            int lastParity = lastStep % 2;
            // launchValidation calls finish, but the event below is still sent because finish only
            // schedules the close.
            launchValidation(true);
            EventUtils.sendContinueEvent(getRepo(), this);
            return;
        }
        binding.viewPager.setCurrentItem(currentItem + 1);
        int nextStep = phaseA + 109;
        phaseB = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    /**
     * Same effect as goToNextPage on the last page, whatever page is showing: launch validation
     * forward, then send the continue event. args[0] must be a TutorialPassportActivity or the
     * cast fails.
     */
    private static Object continueFromTutorial(Object[] args) {
        TutorialPassportActivity activity = (TutorialPassportActivity) args[0];
        int step = phaseB + 55;
        phaseA = step % 128;
        int parity = step % 2;
        activity.launchValidation(true);
        EventUtils.sendContinueEvent(activity.getRepo(), activity);
        int nextStep = phaseB + 11;
        phaseA = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The superclass back handler is not called: on the first page the exit goes through
        // handleExit, and on any other page the pager steps back one.
        int currentItem = binding.viewPager.getCurrentItem();

        if (currentItem == 0) {
            int step = phaseB + 119;
            phaseA = step % 128;
            if (step % 2 != 0) {
                handleExit((dialog, whichButton) -> {
                    int exitStep = phaseB + 81;
                    phaseA = exitStep % 128;
                    int exitParity = exitStep % 2;
                    launchValidation(false);
                    int doneStep = phaseA + 121;
                    phaseB = doneStep % 128;
                    int doneParity = doneStep % 2;
                });
                throw null;
            }
            // When handleExit invokes this listener, launchValidation(false) disables the buttons
            // and submits a cancelled result through the presenter instead of starting validation.
            handleExit((dialog, whichButton) -> {
                int exitStep = phaseB + 81;
                phaseA = exitStep % 128;
                int exitParity = exitStep % 2;
                launchValidation(false);
                int doneStep = phaseA + 121;
                phaseB = doneStep % 128;
                int doneParity = doneStep % 2;
            });
            int nextStep = phaseB + 57;
            phaseA = nextStep % 128;
            if (nextStep % 2 != 0) {
                int crash = 9 / 0;
            }
            return;
        }
        binding.viewPager.setCurrentItem(currentItem - 1);
        int step = phaseA + 45;
        phaseB = step % 128;
        int parity = step % 2;
    }

    /**
     * Disables both buttons first, so repeated taps cannot start validation twice. With
     * continueFlow false it only submits a cancelled result; with true it builds an intent to
     * targetActivity, copies the settings, starts it and finishes this activity.
     */
    private void launchValidation(boolean continueFlow) {
        int step = phaseB + 93;
        phaseA = step % 128;
        cancel: {
            if (step % 2 != 0) {
                disableButtons();
                int crash = 22 / 0;
                if (!continueFlow) {
                    break cancel;
                }
            } else {
                disableButtons();
                if (!continueFlow) {
                    break cancel;
                }
            }
            Intent intent = new Intent(this, targetActivity);

            // validationPhase is put only when set, so the target sees the extra missing rather
            // than null.
            if (validationPhase != null) {
                int phaseStep = phaseB + 33;
                phaseA = phaseStep % 128;
                int phaseParity = phaseStep % 2;
                int keyLen = TextUtils.indexOf("", "");
                Object[] key = new Object[1];
                decrypt("", null, null, keyLen + 127, key);
                intent.putExtra(((String) key[0]).intern(), validationPhase);
            }

            // The remaining extras are put unconditionally, including a null idCategory or
            // autocaptureMode when those were absent from the incoming intent.
            int keyLen2 = TextUtils.indexOf("", '0', 0, 0);
            Object[] key2 = new Object[1];
            decrypt(new int[]{}, 14 - keyLen2, key2);
            intent.putExtra(((String) key2[0]).intern(), idCategory);

            int keyLen3 = TextUtils.getOffsetAfter("", 0);
            Object[] key3 = new Object[1];
            decrypt("", null, null, keyLen3 + 127, key3);
            intent.putExtra(((String) key3[0]).intern(), extraFlag);

            int keyLen4 = android.os.Process.myPid();
            Object[] key4 = new Object[1];
            decrypt(new int[]{}, 32 - (keyLen4 >> 22), key4);
            intent.putExtra(((String) key4[0]).intern(), flagValue);

            int keyLen5 = Color.green(0);
            Object[] key5 = new Object[1];
            decrypt("", null, null, 127 - keyLen5, key5);
            intent.putExtra(((String) key5[0]).intern(), autocaptureMode);

            long elapsed = SystemClock.elapsedRealtime();
            Object[] key6 = new Object[1];
            decrypt("", null, null, (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 126, key6);
            intent.putExtra(((String) key6[0]).intern(), scanStep);

            int viewDelay = ViewConfiguration.getScrollDefaultDelay();
            Object[] key7 = new Object[1];
            decrypt("", null, null, 127 - (viewDelay >> 16), key7);
            intent.putExtra(((String) key7[0]).intern(), localFlag);

            float volume = AudioTrack.getMaxVolume();
            Object[] key8 = new Object[1];
            decrypt(new int[]{}, (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) + 22, key8);
            intent.putExtra(((String) key8[0]).intern(), closeButtonValue);

            char mirror = AndroidCharacter.getMirror('0');
            Object[] key9 = new Object[1];
            decrypt(new int[]{}, mirror - 21, key9);
            intent.putExtra(((String) key9[0]).intern(), blurThreshold);

            int lastIndex = TextUtils.lastIndexOf("", '0');
            Object[] key10 = new Object[1];
            decrypt("", null, null, 126 - lastIndex, key10);
            intent.putExtra(((String) key10[0]).intern(), exitValue);

            float fontSize = TypedValue.complexToFloat(0);
            Object[] key11 = new Object[1];
            decrypt(new int[]{}, (fontSize > 0.0F ? 1 : fontSize == 0.0F ? 0 : -1) + 23, key11);
            intent.putExtra(((String) key11[0]).intern(), spoofFlag);

            int lastIndex2 = TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] key12 = new Object[1];
            decrypt(new int[]{}, lastIndex2 + 27, key12);
            intent.putExtra(((String) key12[0]).intern(), themeFlag);

            // finish after startActivity removes the tutorial from the back stack, so back from
            // validation does not return here.
            startActivity(intent);
            finish();
            int doneStep = phaseA + 9;
            phaseB = doneStep % 128;
            int doneParity = doneStep % 2;
            return;
        }
        // Reached only when continueFlow is false, through the break out of the cancel block.
        presenter.submitCancelledResult();
        int cancelStep = phaseB + 61;
        phaseA = cancelStep % 128;
        int cancelParity = cancelStep % 2;
    }

    /**
     * Turns off continue and skip so no further clicks reach goToNextPage or continueFlow; nothing
     * in this class turns them back on.
     */
    private void disableButtons() {
        int step = phaseB + 37;
        phaseA = step % 128;
        int parity = step % 2;
        binding.btnContinue.setEnabled(false);
        binding.btnSkip.setEnabled(false);
        int nextStep = phaseB + 89;
        phaseA = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * Runs the same continue path as the skip button, passing this as args[0].
     */
    private void triggerContinue() {
        continueFlow(new Object[]{this}, -483908830, 483908830, System.identityHashCode(this));
    }

    // Rebuilds a method name from keyBytes.
    private static String decodeName(byte base, short count, int offset) {
        // Builds count * 2 + 1 bytes: the first is base + 65, and each later one adds
        // keyBytes[position] to the previous, starting at position offset * 4 + 4. Example: count
        // 1 and offset 2 give 3 bytes, reading keyBytes[12] and keyBytes[13]. With count 0 the
        // single byte is returned before keyBytes is read.
        byte[] source = keyBytes;
        int length = count * 2 + 1;
        int position = offset * 4 + 4;
        int value = base + 65;
        byte[] result = new byte[length];
        int index;
        // With a null table the start value becomes length + position and position moves one
        // ahead.
        if (source == null) {
            value = length + position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                // new String(bytes, 0) is the hibyte constructor: each byte becomes a char with
                // high byte 0, so values map to 0..255 without a charset.
                return new String(result, 0);
            }
            value += source[position];
            position++;
            index = next;
        }
    }

    /**
     * Called from the static initializer after keySeed is set to 0, so 225 is the value decrypt
     * reads.
     */
    static void initKeys() {
        keyBytes = new byte[]{};
        keySeed = 225;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException and the cast is erased, so any checked
        // Throwable passes through unchanged.
        throw (T) thrown;
    }

    static {
        // Runs once at class load, before any instance method, so every decrypt call and counter
        // step starts from these tables, flags and counter values.
        keySeed = 0;
        initKeys();
        phaseCounter = 0;
        lastPhase = 1;
        phaseA = 0;
        phaseB = 1;
        blockData = new int[]{};
        charTable = new char[]{};
        salt = 1317680355;
        useKeyArray = true;
        useByteKey = true;
    }

}
