/*
 * Shows the verification results screen. safeOnCreate inflates the layout, resolves the result
 * file paths, wires the Done and Report buttons and starts one RxJava chain in loadData. That
 * chain may save the cropped ID images, downloads two event reports, then requests the results,
 * all on the IO scheduler, and hands results or an error to the main thread. showResults or
 * showError then run, and the outcome is published on the IncodeWelcome show-results bus, either
 * at once or on back press. Click and dialog callbacks go through the static dispatch. File names,
 * JSON keys, intent values and log texts are built at run time by decodeString and decodeKeyed,
 * which look up helper methods by reflection and cache them.
 */
package com.telrofen.welcome_sdk.ui.results;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.ThresholdHolder;
import com.telrofen.welcome_sdk.commons.Constants;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEventReport;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityResultsBinding;
import com.telrofen.welcome_sdk.DecodeState;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.UserScoreResult;
import com.telrofen.welcome_sdk.ui.BaseActivity;
import com.telrofen.welcome_sdk.ui.results.common.SlidePagerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

public class ResultsActivity extends BaseActivity {
    // bytes used to build reflective method names
    private static byte[] nameBytes;
    private static int nameSeed;
    // counters that drive the opaque branches of the string decoders
    private static int decoderCounter;
    private static int decoderState;
    // counters that drive the opaque branches of the activity code
    private static int opaqueCounter;
    private static int opaqueState;
    // tables and keys of the string decoders
    private static char[] charTable;
    /**
     * Not used directly as an offset. decodeString passes it to a reflective helper and subtracts
     * the returned value from every table char it looks up.
     */
    private static int charOffset;
    /**
     * These two flags select the decodeString branch. decodeFromBytes is tested first and wins
     * when set. Only when it is false does decodeFromChars choose between the char input (true)
     * and the int input (false).
     */
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;
    /**
     * Inside decodeKeyed each of these three values is XORed with the same 64-bit mask, and the
     * three results are XORed into every output char, so together they act as one fixed per-char
     * XOR term.
     */
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;

    /**
     * Assigned in safeOnCreate before any listener or the load chain can reach a view; every view
     * access in this class goes through it.
     */
    OnboardSdkActivityResultsBinding binding;

    /**
     * The first four paths are resolved once in safeOnCreate. faceFile and signatureFile are
     * filled by the report downloads on the IO scheduler and read later on the main thread when a
     * provider is picked; they stay null until their report emits.
     */
    private File frontIdFile, backIdFile, avatarFile, reportFile, faceFile, signatureFile;
    /**
     * Null until showResults runs. onBackPressed uses it to choose between publishing the score
     * and handing off to handleExit. showError does not set it.
     */
    private UserScoreResult lastResult;
    /**
     * Holds the load subscription so safeOnDestroy can dispose it; clear() there leaves the
     * container itself usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    static {
        // Runs first, so nameBytes exists before the decoder statics below are assigned;
        // methodName reads nameBytes whenever a reflective helper is first looked up.
        initStatics();
        decoderCounter = 0;
        decoderState = 1;
        opaqueCounter = 0;
        opaqueState = 1;
        charTable = new char[]{};
        charOffset = 1317680258;
        decodeFromChars = true;
        decodeFromBytes = true;
        xorKeyLong = -6347918340708178871L;
        xorKeyInt = -555293623;
        xorKeyChar = '\uac02';
    }

    // Picks the handler for a click or dialog callback from the three keys.
    public static Object dispatch(Object[] args, int selectorLow, int selectorHigh, int salt) {
        int notLow = ~selectorLow;
        int notHigh = ~selectorHigh;
        // Worked bit by bit over all eight combinations of selectorLow, selectorHigh and salt
        // bits, this expression reduces to selectorLow + selectorHigh, and salt cancels out. The
        // report button passes 1424984303 and -1424984303, giving 0. The provider dialog passes
        // 153830900 and -153830898, giving 2. The exit listener passes -223393365 and 223393366,
        // giving 1.
        int choice = selectorLow * -317 + selectorHigh * 319
                + (~(selectorHigh | (~salt | selectorLow)) | ~(notLow | notHigh | salt)) * -318
                + (~(selectorLow | salt) | ~(notHigh | selectorLow)) * -318
                + (~(notLow | salt) | notHigh) * 318;
        Object result;
        // Choice 1 runs the cancel path inline and 2 goes to handleProviderChosen. Every other
        // value, including the report button's 0, goes to handleReportClick. Each target casts the
        // array itself, so the layout of args must match the branch it reaches.
        if (choice != 1) {
            result = choice != 2 ? handleReportClick(args) : handleProviderChosen(args);
        } else {
            // exit confirmed before any result was available
            Activity activity = (ResultsActivity) args[0];
            DialogInterface dialog = (DialogInterface) args[1];
            ((Number) args[2]).intValue();
            // USER_CANCELLED is published on the bus before finishing, so a listener on the bus
            // learns the outcome even though no score was fetched.
            IncodeWelcome.getInstance().getShowResultsBus().onNext(new UserScoreResult(ResultCode.USER_CANCELLED));
            activity.finish();
            // The static counters advance by a fixed step and are kept in 0..127 by the modulo.
            // For example, opaqueCounter 10 plus 121 gives 131, which is stored as 3.
            int step = opaqueCounter + 121;
            opaqueState = step % 128;
            int parity = step % 2;
            result = null;
        }
        return result;
    }

    @Override
    public void safeOnCreate(Bundle savedInstanceState) {
        int step = opaqueCounter + 87;
        opaqueState = step % 128;
        int parity = step % 2;
        super.safeOnCreate(savedInstanceState);

        // The binding must be inflated and set as the content view before any listener or the load
        // chain touches views.
        binding = OnboardSdkActivityResultsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // All four result files live in the repository's images directory. Their names come from
        // decodeString or decodeKeyed, and intern() returns the canonical String instance for each
        // name.
        final File imagesDir = getRepo().getImagesDirectory();
        int frontNameKey = 127 - TextUtils.getTrimmedLength("");
        Object[] frontName = new Object[1];
        decodeString(null, null, "", frontNameKey, frontName);
        // These paths are computed here, before loadData starts, because setupPager and the avatar
        // load read them as soon as results arrive.
        frontIdFile = FileUtils.getFile(imagesDir, ((String) frontName[0]).intern());
        int backNameKey = 126 - MotionEvent.axisFromString("");
        Object[] backName = new Object[1];
        decodeString(null, null, "", backNameKey, backName);
        backIdFile = FileUtils.getFile(imagesDir, ((String) backName[0]).intern());
        int avatarShift = TextUtils.indexOf("", "", 0, 0);
        char avatarMask = (char) (TextUtils.lastIndexOf("", '0') + 36738);
        Object[] avatarName = new Object[1];
        // The avatar name comes from the keyed decoder rather than the table decoder, with a shift
        // and mask taken from platform calls.
        decodeKeyed(avatarShift, "", avatarMask, "", "", avatarName);
        avatarFile = FileUtils.getFile(imagesDir, ((String) avatarName[0]).intern());
        int reportNameKey = (byte) KeyEvent.getModifierMetaStateMask() + 128;
        Object[] reportName = new Object[1];
        decodeString(null, null, "", reportNameKey, reportName);
        reportFile = FileUtils.getFile(imagesDir, ((String) reportName[0]).intern());

        // Done reuses the back-press logic. It publishes the score and finishes when results
        // exist, and otherwise hands off to handleExit.
        binding.btnDone.setOnClickListener(view -> {
            int clickStep = opaqueCounter + 75;
            opaqueState = clickStep % 128;
            int clickParity = clickStep % 2;
            onBackPressed();
            int doneStep = opaqueState + 59;
            opaqueCounter = doneStep % 128;
            int doneParity = doneStep % 2;
        });
        // The two selectors sum to 0, so dispatch routes this click to handleReportClick, which
        // opens the provider chooser.
        binding.btnReport.setOnClickListener(view -> dispatch(new Object[]{this, view}, 1424984303, -1424984303,
                System.identityHashCode(this)));

        // The download chain starts last, once the file paths and listeners exist.
        loadData();
        int endStep = opaqueState + 83;
        opaqueCounter = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Reached from dispatch with choice 0. args[0] must be the activity and args[1] the clicked
     * view.
     */
    private static Object handleReportClick(Object[] args) {
        ResultsActivity activity = (ResultsActivity) args[0];
        View view = (View) args[1];
        int step = opaqueCounter + 11;
        opaqueState = step % 128;
        int parity = step % 2;
        activity.chooseProvider();
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int endStep = opaqueCounter + 3;
        opaqueState = endStep % 128;
        int endParity = endStep % 2;
        return null;
    }

    /**
     * Both branches select SHOW_RESULTS, so the screen name is fixed for this activity.
     */
    @Override
    public ScreenName getScreenName() {
        int step = opaqueState + 95;
        opaqueCounter = step % 128;
        ScreenName name;
        if (step % 2 != 0) {
            name = ScreenName.SHOW_RESULTS;
            int unreachable = 11 / 0;
        } else {
            name = ScreenName.SHOW_RESULTS;
        }
        return name;
    }

    /**
     * Both branches select Modules.SHOW_RESULTS, so the module is fixed for this activity.
     */
    @Override
    public Modules getModule() {
        int step = opaqueCounter + 67;
        opaqueState = step % 128;
        Modules modules;
        if (step % 2 == 0) {
            modules = Modules.SHOW_RESULTS;
            int unreachable = 26 / 0;
        } else {
            modules = Modules.SHOW_RESULTS;
        }
        return modules;
    }

    // Decodes an obfuscated string with a key, a table and reflective helpers; the result goes to out[0].
    private static void decodeKeyed(int shift, String encoded, char mask, String keyText, String tableText,
            Object[] out) {
        // Any failure, including the unwrapped cause of a reflective call, leaves through rethrow
        // as an undeclared throwable, so callers see the original exception type.
        try {
            int counter = decoderCounter;
            int step = counter + 97;
            decoderState = step % 128;
            int parity = step % 2;
            Object tableSource;
            // Each text argument becomes a char array when it is non-null; a null argument is
            // passed on as null.
            if (tableText != null) {
                counter += 89;
                decoderState = counter % 128;
                if (counter % 2 == 0) {
                    tableText.toCharArray();
                    throw null;
                }
                tableSource = tableText.toCharArray();
            } else {
                tableSource = tableText;
            }
            char[] tableChars = (char[]) tableSource;
            char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            Object encodedSource;
            if (encoded != null) {
                int encodedStep = decoderCounter + 91;
                decoderState = encodedStep % 128;
                if (encodedStep % 2 == 0) {
                    encodedSource = encoded.toCharArray();
                    int unreachable = 55 / 0;
                } else {
                    encodedSource = encoded.toCharArray();
                }
            } else {
                encodedSource = encoded;
            }
            char[] encodedChars = (char[]) encodedSource;
            // ThresholdHolder is the mutable state shared with the reflective helpers. Its index
            // drives the loop, and its lastChar is read back after the helpers run.
            ThresholdHolder holder = new ThresholdHolder();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            // The loop rewrites key and table entries, so it works on copies and the arrays built
            // from the arguments are left as they were.
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            // Before the loop, the first key char is XORed with mask and the third table char is
            // raised by shift. The same text and table therefore give different output for
            // different mask and shift values.
            key[0] ^= mask;
            table[2] += (char) shift;
            int length = encodedChars.length;
            char[] result = new char[length];
            holder.index = 0;
            // One iteration runs per encoded char. Two helpers derive tableIndex and slot from
            // holder. A third updates holder from a key char and a table char. A fourth mixes a
            // key char with a table char into a new table char.
            while (holder.index < length) {
                Throwable failure;
                attempt: {
                    int tableIndex;
                    int slot;
                    try {
                        Object[] indexArgs = {holder};
                        // Each helper Method is looked up once per integer id and stored in
                        // CommonConfigBuilder.methodCache; later iterations and later calls reuse
                        // it instead of reflecting again.
                        Object indexMethod = CommonConfigBuilder.methodCache.get(-741942535);
                        if (indexMethod == null) {
                            // loadClass turns three integers into a Class, and methodName builds
                            // the method name from nameBytes. The method is static and is invoked
                            // with null as the receiver.
                            Class type = (Class) CommonConfigBuilder.loadClass((ViewConfiguration.getMinimumFlingVelocity()
                                    >> 16) + 45, (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 4878),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 3304);
                            byte start = (byte) -1;
                            byte count = (byte) (start + 1);
                            indexMethod = type.getMethod(methodName(start, count, (byte) (count + 1)), Object.class);
                            CommonConfigBuilder.methodCache.put(-741942535, indexMethod);
                        }
                        // The boxed Integer result is unboxed and used as an index into table.
                        tableIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        Object[] slotArgs = {holder};
                        Object slotMethod = CommonConfigBuilder.methodCache.get(-926250207);
                        if (slotMethod == null) {
                            float probe = PointF.length(0.0F, 0.0F);
                            Class type = (Class) CommonConfigBuilder.loadClass(79
                                    - (probe > 0.0F ? 1 : probe == 0.0F ? 0 : -1),
                                    (char) (View.getDefaultSize(0, 0) + 12796),
                                    876 - (ViewConfiguration.getTapTimeout() >> 16));
                            byte start = (byte) -1;
                            byte count = (byte) (start + 1);
                            slotMethod = type.getMethod(methodName(start, count, (byte) count), Object.class);
                            CommonConfigBuilder.methodCache.put(-926250207, slotMethod);
                        }
                        slot = (Integer) ((Method) slotMethod).invoke(null, slotArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break attempt;
                    }
                    // The key is read cyclically through index % 4, so positions 0, 4, 8 and so on
                    // use key[0], and position 5 uses key[1].
                    int product = key[holder.index % 4] * 32718;
                    char tableChar = table[tableIndex];
                    try {
                        Object[] stepArgs = new Object[3];
                        stepArgs[2] = (int) tableChar;
                        stepArgs[1] = product;
                        stepArgs[0] = holder;
                        Object stepMethod = CommonConfigBuilder.methodCache.get(-1287371856);
                        if (stepMethod == null) {
                            stepMethod = ((Class) CommonConfigBuilder.loadClass((ViewConfiguration.getPressedStateDuration()
                                    >> 16) + 77, (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                    3799 - TextUtils.getTrimmedLength("")))
                                    .getMethod("", Object.class, int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1287371856, stepMethod);
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break attempt;
                    }
                    // The mix uses key[slot], not the cyclic key char, and reads table[tableIndex]
                    // after the step helper has run.
                    int mixed = key[slot] * 32718;
                    char current = table[tableIndex];
                    char mixedChar;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) current;
                        mixArgs[0] = mixed;
                        Object mixMethod = CommonConfigBuilder.methodCache.get(-1881309358);
                        if (mixMethod == null) {
                            int classKey = 37 - TextUtils.getTrimmedLength("");
                            float minVolume = AudioTrack.getMinVolume();
                            Class type = (Class) CommonConfigBuilder.loadClass(classKey,
                                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    Drawable.resolveOpacity(0, 0) + 3468);
                            byte start = (byte) -1;
                            mixMethod = type.getMethod(methodName(start, (byte) (start + 1), (byte) nameBytes[2]),
                                    int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1881309358, mixMethod);
                        }
                        mixedChar = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break attempt;
                    }
                    // The mixed char replaces table[slot] and lastChar replaces key[slot], so both
                    // arrays change as the loop runs and each output char depends on the state
                    // left by earlier iterations.
                    table[slot] = mixedChar;
                    key[slot] = holder.lastChar;
                    int position = holder.index;
                    char encodedChar = encodedChars[holder.index];
                    // The output char is key[slot] XOR the encoded char XOR the three static keys,
                    // each first XORed with the same 64-bit mask; the long result is narrowed to
                    // char.
                    result[position] = (char) (int) (key[slot] ^ encodedChar ^ (xorKeyLong ^ 0xa7e7a9e6dee6e449L)
                            ^ (int) (xorKeyInt ^ 0xa7e7a9e6dee6e449L)
                            ^ (char) (int) (xorKeyChar ^ 0xa7e7a9e6dee6e449L));
                    holder.index++;
                    continue;
                }
                // Reflection wraps a helper's exception in InvocationTargetException, so the cause
                // is thrown when there is one. Otherwise the lookup or invocation failure itself
                // is thrown.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // out[0] is written only after every char has been produced; on failure out keeps its
            // previous content.
            out[0] = new String(result);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds the single load chain and registers it in disposables. Network and file work run on
     * Schedulers.io(), while results, errors and the fade are delivered on the main thread.
     * doOnTerminate runs fadeInResults on completion or on error, so the progress view is faded
     * out in both cases.
     */
    private void loadData() {
        int step = opaqueState + 53;
        opaqueCounter = step % 128;
        int parity = step % 2;
        // Only the cropped front and back ID images are requested.
        ImageType[] images = new ImageType[] {
                ImageType.croppedFrontID, ImageType.croppedBackID
        };

        // preload images (and then fade in the views after reports are downloaded)
        disposables.add(
                Observable.just(IncodeWelcome.getInstance().getInternalConfig().isDownloadImagesEnabled())
                        .flatMap(downloadImages -> {
                            int imagesStep = opaqueState + 3;
                            opaqueCounter = imagesStep % 128;
                            int imagesParity = imagesStep % 2;
                            // When image download is disabled, a plain Object is emitted so the
                            // report and result steps still run; saveImages is then skipped.
                            if (downloadImages) {
                                int fetchStep = opaqueCounter + 21;
                                opaqueState = fetchStep % 128;
                                int fetchParity = fetchStep % 2;
                                // getImages is called with false as its second argument. doOnNext
                                // writes the received images to disk before the next step starts.
                                return getRepo().getImages(images, false).doOnNext(this::saveImages);
                            }
                            return Observable.just(new Object());
                        })
                        .flatMap(responseGetImages -> {
                            int reportStep = opaqueState + 51;
                            opaqueCounter = reportStep % 128;
                            int reportParity = reportStep % 2;
                            IncodeWelcomeRepository repo = getRepo();
                            int reportShift = ViewConfiguration.getScrollBarSize() >> 8;
                            float minVolume = AudioTrack.getMinVolume();
                            char reportMask = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 24706);
                            Object[] faceReportName = new Object[1];
                            decodeKeyed(reportShift, "", reportMask, "", "", faceReportName);
                            // The first event report is downloaded into the downloads directory.
                            // The file it reports is kept in faceFile, which handleProviderChosen
                            // opens for choice 0.
                            Observable<ResponseEventReport> observable = repo.getEventReport(
                                    ((String) faceReportName[0]).intern(), getRepo().getDownloadsDirectory())
                                    .doOnNext(rep -> {
                                        int saveStep = opaqueState + 19;
                                        opaqueCounter = saveStep % 128;
                                        int saveParity = saveStep % 2;
                                        faceFile = rep.getReportFile();
                                        int doneStep = opaqueCounter + 31;
                                        opaqueState = doneStep % 128;
                                        if (doneStep % 2 == 0) {
                                            throw null;
                                        }
                                    });
                            int endStep = opaqueCounter + 11;
                            opaqueState = endStep % 128;
                            int endParity = endStep % 2;
                            return observable;
                        })
                        .flatMap(eventReportResponse -> {
                            int signatureStep = opaqueCounter + 77;
                            opaqueState = signatureStep % 128;
                            int signatureParity = signatureStep % 2;
                            IncodeWelcomeRepository repo = getRepo();
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int nameKey = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 127;
                            Object[] signatureReportName = new Object[1];
                            decodeString(null, null, "", nameKey, signatureReportName);
                            // The second report goes to the same directory and is kept in
                            // signatureFile, opened for provider choice 1. Because the steps are
                            // chained, it is requested only after the first report emits.
                            Observable<ResponseEventReport> observable = repo.getEventReport(
                                    ((String) signatureReportName[0]).intern(), getRepo().getDownloadsDirectory())
                                    .doOnNext(rep -> {
                                        int saveStep = opaqueState + 47;
                                        opaqueCounter = saveStep % 128;
                                        int saveParity = saveStep % 2;
                                        signatureFile = rep.getReportFile();
                                        int doneStep = opaqueState + 3;
                                        opaqueCounter = doneStep % 128;
                                        if (doneStep % 2 != 0) {
                                            throw null;
                                        }
                                    });
                            int endStep = opaqueCounter + 101;
                            opaqueState = endStep % 128;
                            int endParity = endStep % 2;
                            return observable;
                        })
                        .flatMap(rep -> {
                            IncodeWelcomeRepository repo = getRepo();
                            boolean accurate;
                            // accurate is true only when the configured ID results fetch mode is
                            // ACCURATE. Any other mode, including null, requests results with
                            // false.
                            if (IncodeWelcome.IDResultsFetchMode.ACCURATE
                                    == IncodeWelcome.getInstance().getInternalConfig().getIdResultsFetchMode()) {
                                int state = opaqueState;
                                int firstStep = state + 67;
                                opaqueCounter = firstStep % 128;
                                int firstParity = firstStep % 2;
                                int secondStep = state + 29;
                                opaqueCounter = secondStep % 128;
                                int secondParity = secondStep % 2;
                                accurate = true;
                            } else {
                                accurate = false;
                            }
                            // Results are requested last. An error in the images or in either
                            // report skips this step and goes straight to showError.
                            return repo.getResults(accurate);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(this::fadeInResults)
                        .subscribe(this::showResults, this::showError)
        );
        int endStep = opaqueState + 31;
        opaqueCounter = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Each image that is non-null and non-empty is passed as text to
     * BitmapUtils.saveBase64ImageToFile under the images directory; a missing side is skipped
     * without error.
     */
    private void saveImages(ResponseGetImages responseGetImages) {
        String frontImage = responseGetImages.getImage(ImageType.croppedFrontID);
        String backImage = responseGetImages.getImage(ImageType.croppedBackID);
        if (frontImage != null) {
            int step = opaqueCounter + 97;
            opaqueState = step % 128;
            if (step % 2 == 0) {
                frontImage.isEmpty();
                ((Object) null).hashCode();
                throw null;
            }
            if (!frontImage.isEmpty()) {
                int saveStep = opaqueCounter + 41;
                opaqueState = saveStep % 128;
                File imagesDir;
                Object fileName;
                if (saveStep % 2 == 0) {
                    imagesDir = getRepo().getImagesDirectory();
                    int nameKey = 53 % ExpandableListView.getPackedPositionChild(1L);
                    Object[] decoded = new Object[1];
                    decodeString(null, null, "", nameKey, decoded);
                    fileName = decoded[0];
                } else {
                    imagesDir = getRepo().getImagesDirectory();
                    int nameKey = 126 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] decoded = new Object[1];
                    decodeString(null, null, "", nameKey, decoded);
                    fileName = decoded[0];
                }
                // This runs on the IO thread inside doOnNext, so the files are written before the
                // report requests start and before setupPager reads the paths.
                BitmapUtils.saveBase64ImageToFile(frontImage, imagesDir, ((String) fileName).intern());
            }
        }
        if (backImage != null && !backImage.isEmpty()) {
            int step = opaqueCounter + 111;
            opaqueState = step % 128;
            File imagesDir;
            Object fileName;
            if (step % 2 == 0) {
                imagesDir = getRepo().getImagesDirectory();
                int nameKey = 122 - View.resolveSize(0, 1);
                Object[] decoded = new Object[1];
                decodeString(null, null, "", nameKey, decoded);
                fileName = decoded[0];
            } else {
                imagesDir = getRepo().getImagesDirectory();
                int nameKey = View.resolveSize(0, 0) + 127;
                Object[] decoded = new Object[1];
                decodeString(null, null, "", nameKey, decoded);
                fileName = decoded[0];
            }
            BitmapUtils.saveBase64ImageToFile(backImage, imagesDir, ((String) fileName).intern());
        }
    }

    // Decodes an obfuscated string from bytes, ints or chars through the char table; the result goes to out[0].
    private static void decodeString(String charInput, int[] intInput, String byteInput, int offset, Object[] out) {
        // As in decodeKeyed, failures are unwrapped from reflection and rethrown unchecked through
        // rethrow.
        try {
            // The byte input is converted with getBytes and the char input with toCharArray; each
            // stays null when its argument is null.
            byte[] bytes = (byte[]) (byteInput != null ? byteInput.getBytes("") : byteInput);
            char[] chars = (char[]) (charInput != null ? charInput.toCharArray() : charInput);
            // DecodeState holds length and index. The byte and char loops advance index through a
            // reflective helper that receives state as both of its arguments.
            DecodeState state = new DecodeState();
            char[] table = charTable;
            Throwable failure;
            attempt: {
                // When charTable is set, a mapped copy is built entry by entry through an
                // int-to-char helper. The static table is not written here, so each call remaps it
                // afresh.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char entry = table[index];
                        char mappedChar;
                        try {
                            Object[] entryArgs = {(int) entry};
                            Object method = CommonConfigBuilder.methodCache.get(74796453);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass((ViewConfiguration.getTouchSlop()
                                        >> 8) + 41, (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3611);
                                byte start = (byte) -1;
                                byte count = (byte) (start + 1);
                                method = type.getMethod(methodName(start, count, (byte) (count | 8)), int.class);
                                CommonConfigBuilder.methodCache.put(74796453, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, entryArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break attempt;
                        }
                        mapped[index] = mappedChar;
                    }
                    table = mapped;
                }
                // delta comes from a helper applied to charOffset. It is subtracted from every
                // table char looked up below.
                int storedOffset = charOffset;
                int delta;
                try {
                    Object[] offsetArgs = {storedOffset};
                    Object method = CommonConfigBuilder.methodCache.get(1504177578);
                    if (method == null) {
                        Class type = (Class) CommonConfigBuilder.loadClass(67
                                - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                1925 - TextUtils.lastIndexOf("", '0'));
                        byte start = (byte) -1;
                        byte count = (byte) (start + 1);
                        method = type.getMethod(methodName(start, count, (byte) (count | 7)), int.class);
                        CommonConfigBuilder.methodCache.put(1504177578, method);
                    }
                    delta = (Integer) ((Method) method).invoke(null, offsetArgs);
                } catch (Throwable e) {
                    failure = e;
                    break attempt;
                }
                // decodeFromBytes is checked first. When it is set, the byte input is decoded and
                // the char and int inputs are not read.
                if (decodeFromBytes) {
                    state.length = bytes.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        int loopStep = decoderState + 75;
                        decoderCounter = loopStep % 128;
                        int loopParity = loopStep % 2;
                        // Output position i reads input position length-1-i, so the input is
                        // reversed. With length 3, decoded[0] comes from bytes[2] and decoded[2]
                        // from bytes[0]. Each byte plus offset selects a table entry.
                        decoded[state.index] = (char) (table[bytes[state.length - 1
                                - state.index] + offset] - delta);
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (method == null) {
                                int classKey = 34 - View.resolveSize(0, 0);
                                char classMask = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                                float probe = PointF.length(0.0F, 0.0F);
                                Class type = (Class) CommonConfigBuilder.loadClass(classKey, classMask,
                                        (probe > 0.0F ? 1 : probe == 0.0F ? 0 : -1) + 2646);
                                byte start = (byte) -1;
                                byte count = (byte) (start + 1);
                                method = type.getMethod(methodName(start, count, (byte) (count | 9)), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break attempt;
                        }
                    }
                    String decodedText = new String(decoded);
                    int endStep = decoderState + 3;
                    decoderCounter = endStep % 128;
                    if (endStep % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    out[0] = decodedText;
                    return;
                }
                // With decodeFromBytes false, a false decodeFromChars selects the int input. Here
                // index is advanced directly rather than through the helper, and each value minus
                // offset selects the table entry.
                if (!decodeFromChars) {
                    state.length = intInput.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        decoded[state.index] = (char) (table[intInput[state.length - 1
                                - state.index] - offset] - delta);
                        state.index++;
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // The char path mirrors the byte path, but it subtracts offset from each char
                // instead of adding it.
                state.length = chars.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    int loopStep = decoderCounter + 65;
                    decoderState = loopStep % 128;
                    int loopParity = loopStep % 2;
                    decoded[state.index] = (char) (table[chars[state.length - 1
                            - state.index] - offset] - delta);
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                        if (method == null) {
                            Class type = (Class) CommonConfigBuilder.loadClass((android.os.Process.myTid() >> 22) + 34,
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                    2646 - View.MeasureSpec.getMode(0));
                            byte start = (byte) -1;
                            byte count = (byte) (start + 1);
                            method = type.getMethod(methodName(start, count, (byte) (count | 9)), Object.class,
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(-1362111163, method);
                        }
                        ((Method) method).invoke(null, advanceArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break attempt;
                    }
                    int afterStep = decoderCounter + 55;
                    decoderState = afterStep % 128;
                    int afterParity = afterStep % 2;
                }
                out[0] = new String(decoded);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Cross-fades from the progress container to the results layout. Both animations last 1000 ms,
     * and the fade-in is started when the fade-out starts, so the two run together.
     */
    private void fadeInResults() {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(1000L);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            // The anonymous listener keeps its own pair of counters, separate from the activity's
            // static counters.
            private static int listenerCounter = 1;
            private static int listenerState;

            @Override
            public void onAnimationStart(Animation animation) {
                Animation fadeIn = new AlphaAnimation(0, 1);
                fadeIn.setInterpolator(new DecelerateInterpolator());
                fadeIn.setDuration(1000L);

                // The coordinator layout holds the results content and is made visible together
                // with its fade-in.
                binding.coordinatorLayout.startAnimation(fadeIn);
                binding.coordinatorLayout.setVisibility(View.VISIBLE);
                int step = listenerCounter + 19;
                listenerState = step % 128;
                if (step % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int step = listenerState + 43;
                listenerCounter = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                int step = listenerState + 101;
                listenerCounter = step % 128;
                if (step % 2 == 0) {
                    int unreachable = 29 / 0;
                }
            }

        });
        binding.progressContainer.startAnimation(fadeOut);
        // INVISIBLE, unlike GONE, keeps the container's space in the layout.
        binding.progressContainer.setVisibility(View.INVISIBLE);
        int step = opaqueState + 37;
        opaqueCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Runs on the main thread for each results emission. It fills the pager, avatar, status icon,
     * name and score, then stores a SUCCESS UserScoreResult for the back press.
     */
    private void showResults(ResponseResults results) {
        int step = opaqueState + 9;
        opaqueCounter = step % 128;
        int parity = step % 2;
        setupPager(results);

        // set avatar
        Glide.with(this).load(avatarFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.onboard_sdk_placeholder_face).into(binding.ivAvatar);

        // set title and icon
        binding.ivAvatarStatus.setImageResource(((ResultsStatus) ResponseResults.dispatch(new Object[]{results},
                -260232272, 260232272, System.identityHashCode(results))).getAvatarIconResId());
        final String firstName, fullName;
        // The MRZ given name takes precedence when it is not blank; otherwise both names come from
        // OCR.
        String mrz = getRepo().getGivenNameMrz();
        // get name
        if (StringUtils.isBlank(mrz)) {
            int nameStep = opaqueState + 89;
            opaqueCounter = nameStep % 128;
            int nameParity = nameStep % 2;
            // use name from ocr, in string format "FirstName Lastname"
            fullName = getRepo().getFullName();
            // get firstName
            String ocrFirstName = getRepo().getFirstName();
            if (StringUtils.isBlank(ocrFirstName)) {
                int wordStep = opaqueState + 79;
                opaqueCounter = wordStep % 128;
                // If firstName is not provided, take the first word of fullName
                if (wordStep % 2 != 0) {
                    firstName = StringUtils.getFirstWord(fullName);
                    int unreachable = 56 / 0;
                } else {
                    firstName = StringUtils.getFirstWord(fullName);
                }
            } else {
                firstName = ocrFirstName;
            }
        } else {
            // create fullName from MRZ
            fullName = buildFullName();
            // With MRZ data, the first name is the MRZ given name, and the full name is given
            // name, separator and last name from buildFullName.
            firstName = mrz;
            int nameStep = opaqueCounter + 11;
            opaqueState = nameStep % 128;
            int nameParity = nameStep % 2;
        }
        // setName receives both forms of the name, and showFullName selects the full one for
        // display.
        binding.tvName.setName(fullName, firstName);
        binding.tvName.showFullName();
        binding.tvScore.setTextColor(ContextCompat.getColor(this,
                ((ResultsStatus) ResponseResults.dispatch(new Object[]{results}, -260232272, 260232272,
                System.identityHashCode(results))).getColorResId()));
        binding.tvScore.setText(results.getStatusText(this));

        // The status is fetched again through ResponseResults.dispatch with the same keys used for
        // the icon and colour. The score parts are copied into the result that is sent on back
        // press.
        lastResult = new UserScoreResult(ResultCode.SUCCESS, null, results.getStatusText(this),
                (ResultsStatus) ResponseResults.dispatch(new Object[]{results}, -260232272, 260232272,
                System.identityHashCode(results)), results.getIdValidation(), results.getLiveness(),
                results.getFaceRecognition(), results.getGovernmentValidation(), results.getOverall());
    }

    /**
     * Joins the MRZ given name, a decoded separator and the MRZ last name with TextUtils.concat,
     * which takes the CharSequence array as its parts.
     */
    private String buildFullName() {
        int step = opaqueCounter + 121;
        opaqueState = step % 128;
        int parity = step % 2;
        CharSequence[] parts = new CharSequence[3];
        parts[0] = getRepo().getGivenNameMrz();
        int separatorKey = TextUtils.getOffsetAfter("", 0) + 127;
        Object[] separator = new Object[1];
        decodeString(null, null, "", separatorKey, separator);
        parts[1] = ((String) separator[0]).intern();
        parts[2] = getRepo().getLastNameMrz();
        String fullName = TextUtils.concat(parts).toString();
        int endStep = opaqueCounter + 91;
        opaqueState = endStep % 128;
        int endParity = endStep % 2;
        return fullName;
    }

    /**
     * The adapter receives the results plus all four image and report paths. The tab layout takes
     * the same adapter as its icon provider, so tabs line up with pages.
     */
    private void setupPager(ResponseResults results) {
        SlidePagerAdapter adapter = new SlidePagerAdapter(results, frontIdFile, backIdFile, avatarFile, reportFile, getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPagerAndIconProvider(binding.viewPager, adapter);
        int step = opaqueState + 41;
        opaqueCounter = step % 128;
        int parity = step % 2;
    }

    /**
     * Maps the failure to a toast, then publishes an ERROR result on the show-results bus. The
     * activity stays open and lastResult stays null, so back press still goes to handleExit.
     */
    private void showError(Throwable throwable) {
        int alpha = Color.alpha(0);
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char mask = (char) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) - 1);
        Object[] logMessage = new Object[1];
        decodeKeyed(alpha, "", mask, "", "", logMessage);
        Timber.e(((String) logMessage[0]).intern());
        if (throwable instanceof HttpException) {
            String errorMessage = getString(R.string.onboard_sdk_error_unknown_error);
            try {
                // Reads the HTTP error body as text and parses it as JSON. A read failure leaves
                // the generic unknown-error text in place.
                String errorBody = ((HttpException) throwable).response().errorBody().string();
                JSONObject json = new JSONObject(errorBody);
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                int codeKey = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 126;
                Object[] codeName = new Object[1];
                decodeString(null, null, "", codeKey, codeName);
                // optInt returns 0 when the code field is missing or not numeric, and 0 falls into
                // the non-401 branch.
                int code = json.optInt(((String) codeName[0]).intern());
                // A 401 code shows the token-expired text; any other code shows the body's message
                // field.
                if (code != 401) {
                    int messageKey = 127 - (android.os.Process.myPid() >> 22);
                    Object[] messageName = new Object[1];
                    decodeString(null, null, "", messageKey, messageName);
                    errorMessage = json.optString(((String) messageName[0]).intern());
                    int step = opaqueState + 47;
                    opaqueCounter = step % 128;
                    int parity = step % 2;
                } else {
                    int step = opaqueState + 87;
                    opaqueCounter = step % 128;
                    int parity = step % 2;
                    errorMessage = getString(R.string.onboard_sdk_error_token_expired);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                int parseKey = TextUtils.getTrimmedLength("") + 127;
                Object[] parseMessage = new Object[1];
                decodeString(null, null, "", parseKey, parseMessage);
                Timber.e(e, ((String) parseMessage[0]).intern());
                // When the body is not valid JSON, the exception's own message is shown instead.
                errorMessage = throwable.getMessage();
            }
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            int step = opaqueState + 81;
            opaqueCounter = step % 128;
            int parity = step % 2;
        } else if (throwable instanceof NoConnectivityException) {
            int step = opaqueCounter + 63;
            opaqueState = step % 128;
            int parity = step % 2;
            Toast.makeText(this, R.string.onboard_sdk_no_internet_connection, Toast.LENGTH_LONG).show();
            int endStep = opaqueCounter + 51;
            opaqueState = endStep % 128;
            int endParity = endStep % 2;
        } else {
            // Any other failure type gets the generic server-error text.
            Toast.makeText(this, R.string.onboard_sdk_unknown_server_error, Toast.LENGTH_LONG).show();
        }

        // send error result
        IncodeWelcome.getInstance().getShowResultsBus().onNext(new UserScoreResult(ResultCode.ERROR, throwable));

    }

    /**
     * Shows a two-item list. The listener passes the tapped index both inside args and as salt,
     * and its selectors sum to 2, so dispatch sends the choice to handleProviderChosen.
     */
    private void chooseProvider() {
        String[] items = { getString(R.string.onboard_sdk_provider_incode), getString(R.string.onboard_sdk_provider_nom151) };
        new AlertDialog.Builder(this)
                .setTitle(R.string.onboard_sdk_choose_provider)
                .setItems(items, (di, index) -> dispatch(new Object[]{this, di, Integer.valueOf(index)}, 153830900,
                        -153830898, index)).show();
        int step = opaqueCounter + 27;
        opaqueState = step % 128;
        if (step % 2 == 0) {
            int unreachable = 57 / 0;
        }
    }

    /**
     * Index 0 opens faceFile and index 1 opens signatureFile; any other index does nothing. The
     * dialog holds two items, so only 0 and 1 arrive here.
     */
    private static Object handleProviderChosen(Object[] args) {
        ResultsActivity activity = (ResultsActivity) args[0];
        DialogInterface dialog = (DialogInterface) args[1];
        int index = ((Number) args[2]).intValue();
        int step = opaqueState + 115;
        opaqueCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        if (index != 0) {
            if (index == 1) {
                activity.openReport(activity.signatureFile);
            }
            int endStep = opaqueState + 37;
            opaqueCounter = endStep % 128;
            int endParity = endStep % 2;
            return null;
        }
        activity.openReport(activity.faceFile);
        return null;
    }

    /**
     * Opens a downloaded report in another app through a FileProvider content URI with read access
     * granted. A null or missing file produces a toast instead.
     */
    private void openReport(File file) {
        int step = opaqueState + 125;
        opaqueCounter = step % 128;
        int parity = step % 2;
        // faceFile and signatureFile are null until their downloads emit, so a provider picked
        // before then lands here.
        if (file == null || !file.exists()) {
            Toast.makeText(this, getString(R.string.onboard_sdk_report_not_available), Toast.LENGTH_LONG).show();
            int endStep = opaqueCounter + 93;
            opaqueState = endStep % 128;
            if (endStep % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return;
        }
        // FileProvider.getUriForFile needs the file to lie under a path declared for
        // Constants.FILE_PROVIDER_AUTHORITY; otherwise it throws IllegalArgumentException, which
        // is not caught in this method.
        Uri uri = FileProvider.getUriForFile(this, Constants.FILE_PROVIDER_AUTHORITY, file);
        int logKey = 126 - ImageFormat.getBitsPerPixel(0);
        Object[] logMessage = new Object[1];
        decodeString(null, null, "", logKey, logMessage);
        Timber.d(((String) logMessage[0]).intern(), uri);
        int actionShift = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        char actionMask = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 3352);
        Object[] action = new Object[1];
        decodeKeyed(actionShift, "", actionMask, "", "", action);
        // The intent action and the MIME type both come from decodeKeyed.
        Intent intent = new Intent(((String) action[0]).intern());
        int typeShift = -2030103972 - (ViewConfiguration.getTapTimeout() >> 16);
        char typeMask = (char) (TextUtils.getOffsetBefore("", 0) + 14245);
        Object[] mimeType = new Object[1];
        decodeKeyed(typeShift, "", typeMask, "", "", mimeType);
        intent.setDataAndType(uri, ((String) mimeType[0]).intern());
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
        // FLAG_ACTIVITY_CLEAR_TOP is combined with it by bitwise OR.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            int errorKey = 127 - (ViewConfiguration.getTouchSlop() >> 8);
            Object[] errorMessage = new Object[1];
            decodeString(null, null, "", errorKey, errorMessage);
            Timber.e(e, ((String) errorMessage[0]).intern());
            Toast.makeText(this, getString(R.string.onboard_sdk_show_report_app_unavailable), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces the default back handling without calling super.onBackPressed, so the activity
     * finishes only through finish() here or in the cancel path of dispatch.
     */
    @Override
    public void onBackPressed() {
        int step = opaqueCounter + 99;
        opaqueState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // A stored result is published on the bus and the screen closes.
        if (lastResult != null) {
            IncodeWelcome.getInstance().getShowResultsBus().onNext(lastResult);
            finish();
            int endStep = opaqueCounter + 115;
            opaqueState = endStep % 128;
            int endParity = endStep % 2;
        } else {
            // handleExit receives a listener whose selectors sum to 1. Confirming through it
            // therefore runs the USER_CANCELLED path in dispatch.
            handleExit((dialogInterface, which) -> dispatch(new Object[]{this, dialogInterface, Integer.valueOf(which)},
                    -223393365, 223393366, which));
        }
    }

    /**
     * disposables.clear() disposes the load chain before base teardown, so no results or errors
     * are delivered to a destroyed activity.
     */
    @Override
    public void safeOnDestroy() {
        int step = opaqueState + 19;
        opaqueCounter = step % 128;
        if (step % 2 != 0) {
            disposables.clear();
            super.safeOnDestroy();
            ((Object) null).hashCode();
            throw null;
        }
        disposables.clear();
        super.safeOnDestroy();
        int endStep = opaqueState + 23;
        opaqueCounter = endStep % 128;
        int endParity = endStep % 2;
    }

    // Builds a reflective method name from the name bytes.
    private static String methodName(int start, int count, int base) {
        // The first name byte is base + 112. Each later byte adds the next nameBytes value to the
        // previous byte, starting at index start + 5. The result has count * 2 + 1 bytes. When
        // count is 0, as in every call here, the name is one byte long and nameBytes is not read.
        int current = base + 112;
        byte[] source = nameBytes;
        int last = count * 2;
        int position = start + 4;
        byte[] name = new byte[last + 1];
        int index;
        // A null nameBytes adds start + 4 to the first byte; initStatics sets nameBytes to a
        // non-null array.
        if (source == null) {
            index = 0;
            current = position + current;
        } else {
            index = 0;
        }
        while (true) {
            name[index] = (byte) current;
            position++;
            if (index == last) {
                // new String(bytes, 0) is the hibyte constructor: each char is the byte's unsigned
                // value with a zero high byte.
                return new String(name, 0);
            }
            index++;
            current = source[position] + current;
        }
    }

    /**
     * Called first from the static initializer, before the decoder statics are assigned. It
     * supplies the nameBytes array that methodName reads.
     */
    static void initStatics() {
        nameBytes = new byte[]{};
        nameSeed = 238;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable, checked or not, leaves here
        // unchanged. The RuntimeException return type lets callers write throw rethrow(t), but the
        // method never returns.
        throw (T) thrown;
    }

}
