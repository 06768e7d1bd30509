package com.telrofen.welcome_sdk.data;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.SendCombinedConsentRequest;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import io.reactivex.Observable;
import java.io.File;
import timber.log.Timber;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAttachFlow;
import io.reactivex.Single;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;
import com.telrofen.welcome_sdk.DecodeState;
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCreateSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDeviceFingerprint;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError;
import io.reactivex.ObservableSource;
import org.json.JSONObject;
import retrofit2.HttpException;
import androidx.core.util.Pair;
import com.telrofen.welcome_sdk.data.remote.beans.AddResult;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurpV2;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddNOM151Archive;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponsePaymentProofInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseValidateRfc;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.NfcScanResult;
import com.telrofen.welcome_sdk.ui.camera.id_validation.helper.IdScanResultHelperKt;
import com.telrofen.welcome_sdk.ui.ekyb.EKYBForm;
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistModel;
import com.telrofen.welcome_sdk.ui.id_info.IdInfoModel;
import okhttp3.ResponseBody;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGeolocation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.results.Status;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function2;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.analytics.data.InterviewEventKt;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDecryptedData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEventReport;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseExternalScreenGenerateUploadUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateInterviewCode;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGovernmentValidation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.results.EventResult;
import java.util.HashMap;
import android.media.AudioTrack;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.remote.beans.Flow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddToQueue;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFetchAllFlows;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowIndexes;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetCustomerQueuePosition;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetInterviewerInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseRegions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVerifyFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseVideoSelfieQuestions;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.data.remote.beans.Workflow;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import android.util.TypedValue;
import android.view.MotionEvent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import java.util.concurrent.TimeUnit;
import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCombinedConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateSessionRecordingUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateVideoSelfieUrl;
import io.reactivex.SingleSource;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFeatureConfig;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInitFaceAuth;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import java.util.Iterator;

@ApplicationScope
public class IncodeWelcomeRepository {
    private static final byte[] stringKeyBytes = null;
    private static final int stringKeyShift;
    public static final int RESULTS_POLL_MAX_COUNT = 7;
    private static short[] cipherShorts;
    private static int decryptCounterA;
    private static int decryptCounterB;
    // Counters stepped on every dispatch; their values never change the result.
    private static int flowCounterA;
    private static int flowCounterB;
    private static int cipherKeyA;
    private static int cipherKeyB;
    private static int cipherKeyC;
    private static byte[] cipherBytes;
    private static char[] cipherChars;
    private static long cipherLongKey;
    private int retryCount;
    private boolean commonFlag;
    private ScreenName screenName;
    private boolean glareEnabled;
    private Modules modules;
    private boolean maskEnabled;
    private int recognitionLimit;
    private boolean spoofEnabled;
    private String exitMessage;
    private boolean valueFlag;
    private boolean apiEnabled;
    private int cameraFacingValue;
    private boolean closeButtonShown;
    private final LocalDataSource localDataSource;
    private final RemoteDataSource remoteDataSource;

    static {
        stringKeyShift = 0;
        initStringKeys();
        decryptCounterA = 0;
        decryptCounterB = 1;
        flowCounterA = 0;
        flowCounterB = 1;
        cipherKeyA = 592807316;
        cipherKeyB = -524715952;
        cipherKeyC = -1596173924;
        cipherBytes = new byte[]{};
        cipherChars = new char[]{};
        cipherLongKey = -6893173862686631473L;
    }

    /**
     * Runs the body selected by the three selector values with the packed arguments.
     */
    public static Object dispatch(Object[] args, int selectorA, int selectorB, int selectorC) {
        int notSelectorB = ~selectorB;
        int mixed = ~(notSelectorB | selectorA | selectorC);
        Object result;
        switch (selectorA * 477 + selectorB * -475 + (~(~selectorA | selectorB) | mixed) * -476 + mixed * 952 + ~(selectorA | (notSelectorB | ~selectorC)) * 476) {
            case 1:
                result = sendBackIdScanWithArgs(args);
                break;
            case 2:
                result = requestAddFaceVideoSelfie(args);
                break;
            case 3:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    File file = (File) args[1];
                    UploadProgressRequestBody.UploadProgressListener listener = (UploadProgressRequestBody.UploadProgressListener) args[2];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[3];
                    int next = flowCounterB + 75;
                    flowCounterA = next % 128;
                    int parity = next % 2;
                    result = repository.sendSignature(file, listener);
                    int nextAfter = flowCounterA + 35;
                    flowCounterB = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                    break;
                }
            case 4:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    String otpCode = (String) args[1];
                    OtpCommunicationChannel channel = (OtpCommunicationChannel) args[2];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[3];
                    int next = flowCounterB + 85;
                    flowCounterA = next % 128;
                    int parity = next % 2;
                    result = repository.compareOtp(otpCode, channel);
                    int nextAfter = flowCounterA + 39;
                    flowCounterB = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                    break;
                }
            case 5:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    ResponseApproveCustomer customer = (ResponseApproveCustomer) args[1];
                    int next = flowCounterA + 119;
                    flowCounterB = next % 128;
                    int parity = next % 2;
                    repository.setCustomerToken(customer.getToken());
                    repository.setCustomerUUID(customer.getCustomerId());
                    int nextAfter = flowCounterB + 39;
                    flowCounterA = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                    result = null;
                    break;
                }
            case 6:
                result = withEncryptedPayload(args);
                break;
            case 7:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    DocumentType type = (DocumentType) args[1];
                    File file = (File) args[2];
                    String fileName = (String) args[3];
                    UploadProgressRequestBody.UploadProgressListener listener = (UploadProgressRequestBody.UploadProgressListener) args[4];
                    int scanSide = ((Number) args[5]).intValue();
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[6];
                    int next = flowCounterB + 89;
                    flowCounterA = next % 128;
                    int parity = next % 2;
                    result = repository.sendDocumentScan(type, file, fileName, listener, scanSide);
                    int nextAfter = flowCounterB + 5;
                    flowCounterA = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                    break;
                }
            case 8:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    boolean withResultMeta = (Boolean) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    int next = flowCounterB + 31;
                    flowCounterA = next % 128;
                    int parity = next % 2;
                    result = repository.getResults(withResultMeta);
                    int nextAfter = flowCounterA + 113;
                    flowCounterB = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                    break;
                }
            case 9:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    ImageType[] types = (ImageType[]) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    int next = flowCounterA + 109;
                    flowCounterB = next % 128;
                    int parity = next % 2;
                    result = repository.getImages(types);
                    int nextAfter = flowCounterB + 31;
                    flowCounterA = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                    break;
                }
            case 10:
                result = getCombinedConsentFromArgs(args);
                break;
            case 11:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    boolean flagged = (Boolean) args[1];
                    ResponseOCRData data = (ResponseOCRData) args[2];
                    int counter = flowCounterA;
                    int next = counter + 3;
                    flowCounterB = next % 128;
                    int parity = next % 2;
                    if (flagged) {
                        counter += 99;
                        flowCounterB = counter % 128;
                        int parityAfter = counter % 2;
                        repository.fillFromOcrDataToSource(data);
                    } else {
                        repository.fillFromOcrData(data);
                    }
                    result = Observable.just(new IdProcessResult(ResultCode.SUCCESS, new IncodeWelcome.OCRData(data)));
                    break;
                }
            case 12:
                result = delayThreeSeconds(args);
                break;
            case 13:
                {
                    IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
                    SendCombinedConsentRequest request = (SendCombinedConsentRequest) args[1];
                    ResponseOnboardingStart start = (ResponseOnboardingStart) args[2];
                    int next = flowCounterA + 65;
                    flowCounterB = next % 128;
                    int parity = next % 2;
                    result = repository.signCombinedConsent(request);
                    int nextAfter = flowCounterB + 19;
                    flowCounterA = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                    break;
                }
            case 14:
                result = persistIdResults(args);
                break;
            case 15:
                result = fetchAndResolve(args);
                break;
            case 16:
                result = resumeLaborHistory(args);
                break;
            case 17:
                result = sendOcrData(args);
                break;
            default:
                {
                    // Logs the error with a decrypted message and passes it on.
                    Throwable e = (Throwable) args[0];
                    int next = flowCounterB + 107;
                    flowCounterA = next % 128;
                    int parity = next % 2;
                    int keyA = -1080371634 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    byte keyB = (byte) View.MeasureSpec.getMode(0);
                    short keyC = (short) (-107 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    int keyD = -58 - TextUtils.indexOf("", "", 0, 0);
                    int keyE = 1007878773 - TextUtils.lastIndexOf("", '0');
                    Object[] decrypted = new Object[1];
                    decodeString(keyA, keyB, keyC, keyD, keyE, decrypted);
                    Timber.e(e, ((String) decrypted[0]).intern());
                    result = Observable.error(e);
                    int nextAfter = flowCounterB + 95;
                    flowCounterA = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                    break;
                }
        }
        return result;
    }


    /**
     * One instance per scoped component, so the NFC attempt count and the session values it stores
     * outlive a single flow.
     */
    // Counters driving the branch checks of the string decoder.
    private static int decodeRound;
    private static int decodeTurn;
    // Counters driving the branch checks of the public methods.
    private static int flowToggle;
    private static int flowCounter = 1;
    private static char[] encodedChars;
    private static long charKey;
    private int stateValue;
    private boolean featureFlag;
    private int nfcScanAttemptCount;
    private boolean stateFlag;

    // Decodes length characters of the encoded table, starting at offset, into out[0].
    private static void decodeString(char key, int offset, int length, Object[] out) {
        try {
            DecodeCursor cursor = new DecodeCursor();
            long[] decoded = new long[length];
            cursor.position = 0;
            Throwable e;
            while (true) {
                if (cursor.position >= length) {
                    char[] chars = new char[length];
                    cursor.position = 0;
                    int step = decodeRound + 75;
                    decodeTurn = step % 128;
                    int parity = step % 2;
                    while (true) {
                        if (cursor.position >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        int turn = decodeTurn + 81;
                        decodeRound = turn % 128;
                        if (turn % 2 != 0) {
                            chars[cursor.position] = (char) (int) decoded[cursor.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // Reflective methods are cached by integer id, so each one is
                                // looked up only once. All four sites using this id must resolve
                                // the same method taking (Object, Object), because whichever site
                                // runs first fills the cache for the others.
                                Object method = CommonConfigBuilder.methodCache.get(-889968282);
                                if (method == null) {
                                    float zeroLength = PointF.length(0.0F, 0.0F);
                                    // These arguments reduce to 39, 17520 and 1993. A zero-length
                                    // point gives 0, absolute gravity of 0 is 0, and a thread id
                                    // shifted right by 22 is 0.
                                    Class decoderClass = (Class) CommonConfigBuilder.resolveClass(39
                                            - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
                                            (char) (Gravity.getAbsoluteGravity(0, 0) + 17520),
                                            1993 - (android.os.Process.myTid() >> 22));
                                    byte first = (byte) (stringKeyShift + 1);
                                    byte zero = (byte) 0;
                                    method = decoderClass.getMethod(decodeText(first, zero, (byte) zero), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-889968282, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break;
                            }
                            int unreachable = 38 / 0;
                            continue;
                        }
                        chars[cursor.position] = (char) (int) decoded[cursor.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = CommonConfigBuilder.methodCache.get(-889968282);
                            if (method == null) {
                                // These arguments reduce to the same 39, 17520 and 1993 as the
                                // other lookups for this id. The touch slop shifted right by 8 is
                                // 0, indexOf of two empty strings is 0, and the blue channel of 0
                                // is 0.
                                Class decoderClass = (Class) CommonConfigBuilder.resolveClass(39
                                        - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        (char) (17520 - TextUtils.indexOf("", "")), Color.blue(0) + 1993);
                                byte first = (byte) (stringKeyShift + 1);
                                byte zero = (byte) 0;
                                method = decoderClass.getMethod(decodeText(first, zero, (byte) zero), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-889968282, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    break;
                }
                int index = cursor.position;
                // Requires offset + length to be no more than encodedChars.length. Otherwise the
                // array read throws, and the exception leaves through the outer catch.
                char encoded = encodedChars[offset + cursor.position];
                long longValue;
                try {
                    Object[] args = {(int) encoded};
                    Object method = CommonConfigBuilder.methodCache.get(276083759);
                    if (method == null) {
                        Class decoderClass = (Class) CommonConfigBuilder.resolveClass(AndroidCharacter.getMirror('0'),
                                (char) KeyEvent.getDeadChar(0, 0), 2532 - (KeyEvent.getMaxKeyCode() >> 16));
                        byte first = (byte) (stringKeyShift - 2);
                        byte zero = (byte) 0;
                        method = decoderClass.getMethod(decodeText(first, zero, (byte) zero), int.class);
                        CommonConfigBuilder.methodCache.put(276083759, method);
                    }
                    // The looked-up method must return a boxed Long. Any other type fails the cast
                    // and ends the decode.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                long position = cursor.position;
                long keyValue = IncodeWelcomeRepository.charKey;
                long longValue1;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = keyValue;
                    args[1] = position;
                    args[0] = longValue;
                    Object method = CommonConfigBuilder.methodCache.get(-408333954);
                    if (method == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class decoderClass = (Class) CommonConfigBuilder.resolveClass(51
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                (char) View.getDefaultSize(0, 0), 3216 - ExpandableListView.getPackedPositionChild(0L));
                        byte first = (byte) stringKeyShift;
                        byte zero = (byte) 0;
                        method = decoderClass.getMethod(decodeText(first, zero, (byte) zero), long.class, long.class, long.class, int.class);
                        CommonConfigBuilder.methodCache.put(-408333954, method);
                    }
                    longValue1 = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                decoded[index] = longValue1;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = CommonConfigBuilder.methodCache.get(-889968282);
                    if (method == null) {
                        // 87 minus the mirror of '0' (which is '0' itself, 48) gives 39. A
                        // positive uptime adds 1 to 17519, giving 17520, and 0 quarter-seconds
                        // converts to 0 degrees, giving 1993. These match the other lookups of the
                        // same method.
                        int classIndex = 87 - AndroidCharacter.getMirror('0');
                        long uptimeMillis = SystemClock.uptimeMillis();
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class decoderClass = (Class) CommonConfigBuilder.resolveClass(classIndex,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17519),
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 1993);
                        byte first = (byte) (stringKeyShift + 1);
                        byte zero = (byte) 0;
                        method = decoderClass.getMethod(decodeText(first, zero, (byte) zero), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-889968282, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e1) {
                    e = e1;
                }
                break;
            }
            // Method.invoke wraps the callee's exception, so its cause is rethrown when present.
            // Callers then see the original error rather than the reflection wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Inject
    public IncodeWelcomeRepository(LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        this.featureFlag = false;
        // Starts at 1, so getNfcScanAttemptCount returns 1 before any increment.
        this.nfcScanAttemptCount = 1;
        this.stateFlag = false;
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Nothing is stored when this returns. Session values are written only when the returned
     * observable emits, which needs a subscriber.
     */
    public Observable<ResponseOnboardingStart> startOnboarding(String str, String str2, Map<String, String> map, String str3, String str4) {
        int i = flowCounter + 123;
        flowToggle = i % 128;
        if (i % 2 != 0) {
            this.remoteDataSource.startOnboarding(str, str2, map, str3, str4).doOnNext(start -> {
                int i3 = flowCounter + 99;
                flowToggle = i3 % 128;
                int i4 = i3 % 2;
                clearSessionData();
                setToken(start.getToken());
                setInterviewId(start.getInterviewId());
                setInterviewCode(start.getInterviewCode());
                setOptInEnabled(start.isOptInEnabled());
                setOptInCompanyName(start.getOptInCompanyName());
                int i5 = flowCounter + 13;
                flowToggle = i5 % 128;
                if (i5 % 2 != 0) {
                    throw null;
                }
            });
            throw null;
        }
        Observable<ResponseOnboardingStart> observable = this.remoteDataSource.startOnboarding(str, str2, map, str3, str4).doOnNext(start -> {
            int i3 = flowCounter + 99;
            flowToggle = i3 % 128;
            int i4 = i3 % 2;
            // The session is reset before the new values are written. Reversing the order would
            // wipe the token and interview data just stored.
            clearSessionData();
            setToken(start.getToken());
            setInterviewId(start.getInterviewId());
            setInterviewCode(start.getInterviewCode());
            setOptInEnabled(start.isOptInEnabled());
            setOptInCompanyName(start.getOptInCompanyName());
            int i5 = flowCounter + 13;
            flowToggle = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
        });
        int i1 = flowCounter + 83;
        flowToggle = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 21 / 0;
        }
        return observable;
    }

    public Observable<ResponseAttachFlow> attachFlow(List<String> list, boolean z) {
        int i = flowCounter + 83;
        flowToggle = i % 128;
        Observable<ResponseAttachFlow> values2;
        if (i % 2 != 0) {
            // The token is read now, at call time, not when the observable is subscribed. A token
            // stored after this call is not used by this request.
            values2 = this.remoteDataSource.attachFlow(getToken(), list, z);
            int i1 = 61 / 0;
        } else {
            values2 = this.remoteDataSource.attachFlow(getToken(), list, z);
        }
        int i1 = flowToggle + 31;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        return values2;
    }

    public Observable<ResponseOnboardingStart> resumeOnboarding() {
        int i = flowToggle + 113;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            // Uses the interview id and external ids already stored. Unlike startOnboarding, this
            // does not reset the session, so values it does not overwrite are kept.
            this.remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId()).toObservable().doOnNext(start -> {
                int i3 = flowCounter + 39;
                flowToggle = i3 % 128;
                if (i3 % 2 == 0) {
                    setToken(start.getToken());
                    setInterviewId(start.getInterviewId());
                    setInterviewCode(start.getInterviewCode());
                    setOptInEnabled(start.isOptInEnabled());
                    setOptInCompanyName(start.getOptInCompanyName());
                    int i4 = flowCounter + 41;
                    flowToggle = i4 % 128;
                    int i5 = i4 % 2;
                    return;
                }
                setToken(start.getToken());
                setInterviewId(start.getInterviewId());
                setInterviewCode(start.getInterviewCode());
                setOptInEnabled(start.isOptInEnabled());
                setOptInCompanyName(start.getOptInCompanyName());
                throw null;
            });
            throw null;
        }
        // The Single is turned into an Observable so callers get the same type as startOnboarding.
        // Session values are written on emission.
        Observable<ResponseOnboardingStart> doOnNext = this.remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId()).toObservable().doOnNext(start -> {
            int i3 = flowCounter + 39;
            flowToggle = i3 % 128;
            if (i3 % 2 == 0) {
                setToken(start.getToken());
                setInterviewId(start.getInterviewId());
                setInterviewCode(start.getInterviewCode());
                setOptInEnabled(start.isOptInEnabled());
                setOptInCompanyName(start.getOptInCompanyName());
                int i4 = flowCounter + 41;
                flowToggle = i4 % 128;
                int i5 = i4 % 2;
                return;
            }
            setToken(start.getToken());
            setInterviewId(start.getInterviewId());
            setInterviewCode(start.getInterviewCode());
            setOptInEnabled(start.isOptInEnabled());
            setOptInCompanyName(start.getOptInCompanyName());
            throw null;
        });
        int i1 = flowCounter + 69;
        flowToggle = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 72 / 0;
        }
        return doOnNext;
    }

    public Single<ResponseOnboardingStart> resumeOnboardingSingle() {
        int i = flowCounter + 25;
        flowToggle = i % 128;
        int i1 = i % 2;
        // Same stored inputs and writes as resumeOnboarding, but kept as a Single. The values are
        // written in doOnSuccess, so an error leaves the stored session untouched.
        Single<ResponseOnboardingStart> doOnSuccess = this.remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId()).doOnSuccess(start -> {
            int i4 = flowToggle + 101;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
            setToken(start.getToken());
            setInterviewId(start.getInterviewId());
            setInterviewCode(start.getInterviewCode());
            setOptInEnabled(start.isOptInEnabled());
            setOptInCompanyName(start.getOptInCompanyName());
            int i6 = flowToggle + 111;
            flowCounter = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
        });
        int i2 = flowCounter + 31;
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        return doOnSuccess;
    }

    public int getNfcScanAttemptCount() {
        int i = flowToggle + 123;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.nfcScanAttemptCount;
    }

    public void incNfcScanAttemptCount() {
        int i = flowCounter + 93;
        int i1 = flowToggle = i % 128;
        int i2 = i % 2;
        // No upper bound is applied. Each call raises the count returned by getNfcScanAttemptCount
        // by one.
        this.nfcScanAttemptCount++;
        int i3 = i1 + 79;
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private static final byte[] encodedData = null;
    private static short[] encodedShorts;
    private static int decodeCounter;
    private static int decodeCounterAlt;
    private static int stateIndex;
    private static int stateIndexAlt = 1;
    private static int encodedOffset;
    private static int encodedKey;
    private static int decodeStep;
    private static byte[] encodedBytes;
    private static long keySeed;
    private boolean enabled;
    private boolean active;
    private int editOcrViewsCount;
    private boolean configured;

    // Decodes an obfuscated string and stores the result in os[0].
    private static void decodeString(int i, byte b, short s, int i1, int i2, Object[] os) {
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int encodedKey = IncodeWelcomeRepository.encodedKey;
            Throwable e;
            l1: {
                int intValue;
                try {
                    Object[] os1 = new Object[2];
                    os1[1] = encodedKey;
                    os1[0] = i1;
                    Object o = CommonConfigBuilder.methodCache.get(-1293342587);
                    if (o == null) {
                        Class c = (Class) CommonConfigBuilder.decodeClass(39 - View.MeasureSpec.getMode(0),
                                (char) (Color.rgb(0, 0, 0) + 16794736), Color.blue(0) + 1993);
                        byte b1 = (byte) 0;
                        byte b2 = (byte) b1;
                        o = c.getMethod(decodeText(b1, b2, (byte) b2), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(-1293342587, o);
                    }
                    intValue = (Integer) ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                int i3;
                if (intValue == -1) {
                    i3 = 1;
                } else {
                    i3 = 0;
                }
                if (i3 != 0) {
                    int i4 = decodeCounterAlt + 101;
                    decodeCounter = i4 % 128;
                    int i5 = i4 % 2;
                    byte[] encodedBytes = IncodeWelcomeRepository.encodedBytes;
                    if (encodedBytes != null) {
                        int length = encodedBytes.length;
                        byte[] bs = new byte[length];
                        for (int i6 = 0; i6 < length; i6++) {
                            int i7 = decodeCounterAlt + 101;
                            decodeCounter = i7 % 128;
                            int i8 = i7 % 2;
                            byte b1 = encodedBytes[i6];
                            byte byteValue;
                            try {
                                Object[] os1 = {(int) b1};
                                Object o = CommonConfigBuilder.methodCache.get(-987807742);
                                if (o == null) {
                                    Class c = (Class) CommonConfigBuilder.decodeClass(78
                                            - TextUtils.indexOf("", '0', 0, 0),
                                            (char) (11005 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                            1579 - Gravity.getAbsoluteGravity(0, 0));
                                    byte b2 = (byte) encodedData[1];
                                    byte b3 = (byte) 0;
                                    o = c.getMethod(decodeText(b2, b3, (byte) b3), int.class);
                                    CommonConfigBuilder.methodCache.put(-987807742, o);
                                }
                                byteValue = (Byte) ((Method) o).invoke(null, os1);
                            } catch (Throwable e1) {
                                e = e1;
                                break l1;
                            }
                            bs[i6] = byteValue;
                        }
                        encodedBytes = bs;
                    }
                    if (encodedBytes != null) {
                        byte[] encodedBytes1 = IncodeWelcomeRepository.encodedBytes;
                        int encodedOffset = IncodeWelcomeRepository.encodedOffset;
                        int intValue1;
                        try {
                            Object[] os1 = new Object[2];
                            os1[1] = encodedOffset;
                            os1[0] = i2;
                            Object o = CommonConfigBuilder.methodCache.get(-1293342587);
                            if (o == null) {
                                Class c = (Class) CommonConfigBuilder.decodeClass(Color.blue(0) + 39,
                                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 17520),
                                        AndroidCharacter.getMirror('0') + 1945);
                                byte b1 = (byte) 0;
                                byte b2 = (byte) b1;
                                o = c.getMethod(decodeText(b1, b2, (byte) b2), int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1293342587, o);
                            }
                            intValue1 = (Integer) ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        intValue = (byte) ((byte) (int) (encodedBytes1[intValue1] ^ 0x8c09094e0b97869L)
                                + (int) (IncodeWelcomeRepository.encodedKey ^ 0x8c09094e0b97869L));
                    } else {
                        intValue = (short) ((short) (int) (encodedShorts[i2
                                + (int) (IncodeWelcomeRepository.encodedOffset ^ 0x8c09094e0b97869L)]
                                ^ 0x8c09094e0b97869L)
                                + (int) (IncodeWelcomeRepository.encodedKey ^ 0x8c09094e0b97869L));
                    }
                }
                if (intValue > 0) {
                    int i4 = decodeCounter + 21;
                    decodeCounterAlt = i4 % 128;
                    int i5;
                    int i6;
                    if (i4 % 2 == 0) {
                        i5 = (i2 >>> intValue) % 4
                                / (int) (IncodeWelcomeRepository.encodedOffset / 630662916931680361L);
                        if (i3 == 0) {
                            i6 = 0;
                        } else {
                            i6 = 1;
                        }
                    } else {
                        i5 = i2 + intValue - 2
                                + (int) (IncodeWelcomeRepository.encodedOffset ^ 0x8c09094e0b97869L);
                        if (i3 == 0) {
                            i6 = 0;
                        } else {
                            i6 = 1;
                        }
                    }
                    state.position = i5 + i6;
                    int decodeStep = IncodeWelcomeRepository.decodeStep;
                    Object o;
                    try {
                        Object[] os1 = new Object[4];
                        os1[3] = builder;
                        os1[2] = decodeStep;
                        os1[1] = i;
                        os1[0] = state;
                        Object o1 = CommonConfigBuilder.methodCache.get(1823500468);
                        if (o1 == null) {
                            Class c = (Class) CommonConfigBuilder.decodeClass(32
                                    - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) TextUtils.indexOf("", ""),
                                    TextUtils.getTrimmedLength("") + 2157);
                            byte b1 = (byte) encodedData.length;
                            byte b2 = (byte) (b1 - 4);
                            o1 = c.getMethod(decodeText(b1, b2, (byte) b2), Object.class, int.class, int.class, Object.class);
                            CommonConfigBuilder.methodCache.put(1823500468, o1);
                        }
                        o = ((Method) o1).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    ((StringBuilder) o).append(state.currentChar);
                    state.previousChar = state.currentChar;
                    byte[] encodedBytes = IncodeWelcomeRepository.encodedBytes;
                    if (encodedBytes != null) {
                        int length = encodedBytes.length;
                        byte[] bs = new byte[length];
                        for (int i7 = 0; i7 < length; i7++) {
                            bs[i7] = (byte) (int) (encodedBytes[i7] ^ 0x8c09094e0b97869L);
                        }
                        encodedBytes = bs;
                    }
                    int i7 = (encodedBytes != null ? 0 : 1) ^ 1;
                    state.loopIndex = 1;
                    while (state.loopIndex < intValue) {
                        int i8 = decodeCounterAlt + 111;
                        decodeCounter = i8 % 128;
                        if (i8 % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        if (i7 != 0) {
                            byte b1 = (byte) (int) (IncodeWelcomeRepository.encodedBytes[state.position--]
                                    ^ 0x8c09094e0b97869L);
                            state.currentChar = (char) (state.previousChar + ((byte) (b1 + s) ^ b));
                        } else {
                            short s1 = (short) (int) (encodedShorts[state.position--] ^ 0x8c09094e0b97869L);
                            state.currentChar = (char) (state.previousChar + ((short) (s1 + s) ^ b));
                            int i9 = decodeCounter + 119;
                            decodeCounterAlt = i9 % 128;
                            int i10 = i9 % 2;
                        }
                        builder.append(state.currentChar);
                        state.previousChar = state.currentChar;
                        state.loopIndex++;
                    }
                }
                String s1 = builder.toString();
                int i4 = decodeCounter + 69;
                decodeCounterAlt = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = 97 / 0;
                    os[0] = s1;
                    return;
                }
                os[0] = s1;
                return;
            }
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    public boolean canRetryNfcScan() {
        int stateIndexCopy = stateIndex;
        int i = stateIndexCopy + 9;
        stateIndexAlt = i % 128;
        int i1 = i % 2;
        if (nfcScanAttemptCount <= 5) {
            stateIndexCopy += 13;
            stateIndexAlt = stateIndexCopy % 128;
            int i2 = stateIndexCopy % 2;
            return true;
        }
        return false;
    }

    public void clearNfcScanAttemptCount() {
        int i = stateIndexAlt + 113;
        int i1 = i % 128;
        stateIndex = i1;
        nfcScanAttemptCount = i % 2 != 0 ? 0 : 1;
        i1 += 119;
        stateIndexAlt = i1 % 128;
        int i2 = i1 % 2;
    }

    public int getEditOcrViewsCount() {
        int stateIndexCopy = stateIndex;
        int i = stateIndexCopy + 119;
        stateIndexAlt = i % 128;
        int i1 = i % 2;
        int editOcrViewsCount = this.editOcrViewsCount;
        int i2 = stateIndexCopy + 41;
        stateIndexAlt = i2 % 128;
        int i3 = i2 % 2;
        return editOcrViewsCount;
    }

    public void incEditOcrViewsCount() {
        int i = stateIndex + 123;
        int i1 = stateIndexAlt = i % 128;
        int i2 = i % 2;
        editOcrViewsCount++;
        int i3 = i1 + 47;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    public void clearEditOcrViewsCount() {
        int i = stateIndexAlt + 83;
        int i1 = stateIndex = i % 128;
        int i2 = i % 2;
        editOcrViewsCount = 0;
        int i3 = i1 + 99;
        stateIndexAlt = i3 % 128;
        int i4 = i3 % 2;
    }

    private void clearPersonalData() {
        int i = stateIndexAlt + 5;
        stateIndex = i % 128;
        int i1 = i % 2;
        setFullName(null);
        setFirstName(null);
        setMiddleName(null);
        setLastName(null);
        setGivenNameMrz(null);
        setLastNameMrz(null);
        setGender(null);
        setAddress(null);
        setState(null);
        setCity(null);
        setPostalCode(null);
        setStreet(null);
        setBirthDate(null);
        setIssuingCountry(null);
        setCurp(null);
        setDocumentNumber(null);
        setExpireAt(null);
        setIdCic(null);
        setPoaState(null);
        setPoaCity(null);
        setPoaPostalCode(null);
        setPoaStreet(null);
        int i2 = stateIndexAlt + 27;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    public void clearLocalData() {
        int i = stateIndexAlt + 109;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            clearSessionData();
            setCustomerToken(null);
            throw null;
        }
        clearSessionData();
        setCustomerToken(null);
        int i1 = stateIndexAlt + 5;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
    }

    public void clearUUID() {
        int i = stateIndex + 119;
        stateIndexAlt = i % 128;
        int i1 = i % 2;
        setCustomerUUID(null);
        int i2 = stateIndex + 27;
        stateIndexAlt = i2 % 128;
        int i3 = i2 % 2;
    }

    private void clearSessionData() {
        int i = stateIndexAlt + 73;
        stateIndex = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        File[] files;
        int length;
        if (i1 != 0) {
            setToken(null);
            setInterviewId(null);
            setInterviewCode(null);
            dispatch(new Object[]{this}, 1278813079, -1278813065, System.identityHashCode(this));
            clearPersonalData();
            VideoRecordingStatus.reset();
            files = getImagesDirectory().listFiles();
            length = files.length;
        } else {
            setToken(null);
            setInterviewId(null);
            setInterviewCode(null);
            dispatch(new Object[]{this}, 1278813079, -1278813065, System.identityHashCode(this));
            clearPersonalData();
            VideoRecordingStatus.reset();
            files = getImagesDirectory().listFiles();
            length = files.length;
        }
        for (; i2 < length; i2++) {
            int i3 = stateIndex + 45;
            stateIndexAlt = i3 % 128;
            int i4 = i3 % 2;
            files[i2].delete();
        }
        resetCommonConfig();
        refreshMaskState();
        clearUUID();
    }

    // True when an interview exists but its token is missing, so the onboarding has to be resumed first.
    private boolean isTokenMissing() {
        if (getInterviewId() == null) {
            return false;
        }
        if (getToken() == null) {
            int i = stateIndex + 43;
            stateIndexAlt = i % 128;
            int i1 = i % 2;
            return true;
        }
        int i = stateIndexAlt + 57;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            int i1 = 12 / 0;
        }
        return false;
    }

    public Single<ResponseCreateSession> createOpenTokSession(String s) {
        if (!isTokenMissing()) {
            return remoteDataSource.createOpenTokSession(getToken(), s);
        }
        int i = stateIndex + 81;
        stateIndexAlt = i % 128;
        int i1 = i % 2;
        Single single = resumeOnboarding().singleOrError().flatMap(start -> {
            int i3 = stateIndex + 79;
            stateIndexAlt = i3 % 128;
            int i4 = i3 % 2;
            Single<ResponseCreateSession> single1 = createOpenTokSession(s);
            int i5 = stateIndex + 17;
            stateIndexAlt = i5 % 128;
            int i6 = i5 % 2;
            return single1;
        });
        int i2 = stateIndexAlt + 63;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return single;
    }

    public Single<ResponseSuccess> startOpenTokStreamRecording(String s, String s1, String s2) {
        int i = stateIndexAlt + 119;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            isTokenMissing();
            ((Object) null).hashCode();
            throw null;
        }
        if (isTokenMissing()) {
            int i1 = stateIndex + 75;
            stateIndexAlt = i1 % 128;
            int i2 = i1 % 2;
            return resumeOnboarding().singleOrError().flatMap(start -> {
                int i3 = stateIndexAlt + 81;
                stateIndex = i3 % 128;
                if (i3 % 2 != 0) {
                    startOpenTokStreamRecording(s, s1, s2);
                    throw null;
                }
                return startOpenTokStreamRecording(s, s1, s2);
            });
        }
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        return (Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken(), s, s1, s2}, -1215801431,
                1215801446, System.identityHashCode(remoteDataSource));
    }

    public Single<ResponseSuccess> stopOpenTokStreamRecording(String s, Function0<Unit> function) {
        int i = stateIndexAlt + 7;
        stateIndex = i % 128;
        int i1 = i % 2;
        if (isTokenMissing()) {
            int i2 = stateIndex + 7;
            stateIndexAlt = i2 % 128;
            int i3 = i2 % 2;
            return resumeOnboarding().singleOrError().flatMap(start -> {
                int i4 = stateIndex + 93;
                stateIndexAlt = i4 % 128;
                if (i4 % 2 == 0) {
                    RemoteDataSource remoteDataSource1 = this.remoteDataSource;
                    ((Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource1, getToken(), s}, -1096695998,
                            1096696007, System.identityHashCode(remoteDataSource1)))
                            .doOnSubscribe((Consumer<Disposable>) disposable -> {
                        int i7 = stateIndex + 63;
                        stateIndexAlt = i7 % 128;
                        int i8 = i7 % 2;
                        function.invoke();
                        int i9 = stateIndex + 119;
                        stateIndexAlt = i9 % 128;
                        if (i9 % 2 == 0) {
                            throw null;
                        }
                    });
                    throw null;
                }
                RemoteDataSource remoteDataSource1 = this.remoteDataSource;
                Single single = ((Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource1, getToken(), s},
                        -1096695998, 1096696007, System.identityHashCode(remoteDataSource1)))
                        .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    int i7 = stateIndex + 63;
                    stateIndexAlt = i7 % 128;
                    int i8 = i7 % 2;
                    function.invoke();
                    int i9 = stateIndex + 119;
                    stateIndexAlt = i9 % 128;
                    if (i9 % 2 == 0) {
                        throw null;
                    }
                });
                int i5 = stateIndex + 13;
                stateIndexAlt = i5 % 128;
                if (i5 % 2 == 0) {
                    int i6 = 72 / 0;
                }
                return single;
            });
        }
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        return ((Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken(), s}, -1096695998, 1096696007,
                System.identityHashCode(remoteDataSource))).doOnSubscribe((Consumer<Disposable>) disposable -> {
            int i4 = stateIndex + 105;
            stateIndexAlt = i4 % 128;
            int i5 = i4 % 2;
            function.invoke();
            if (i5 == 0) {
                throw null;
            }
        });
    }


    /**
     * Application-scoped repository in front of RemoteDataSource. Calls that need a live onboarding
     * session first check isTokenMissing(). When it is true, they resume onboarding and then
     * re-enter themselves, so the request is built only after the resume completes.
     */

    private static int previousCallCounter = 0;
    private static int callCounter = 1;
    private int requestCount = 0;
    private int pendingCount = 0;

    private boolean onboardingStarted;

    /**
     * Sends the phone number and both flags with the current token. The request goes through
     * RemoteDataSource.dispatch rather than a named method.
     */
    public Observable<ResponseSuccess> addPhone(String phone, boolean signUpSMS, boolean verifyPhone) {
        if (!isTokenMissing()) {
            RemoteDataSource remoteDataSource = this.remoteDataSource;
            Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken(), phone,
                    Boolean.valueOf(signUpSMS), Boolean.valueOf(verifyPhone)}, -1428945210, 1428945212,
                    System.identityHashCode(remoteDataSource));
            int i = previousCallCounter + 105;
            callCounter = i % 128;
            if (i % 2 == 0) {
                int i2 = 71 / 0;
            }
            return observable;
        }
        int i5 = previousCallCounter + 69;
        callCounter = i5 % 128;
        int i6 = i5 % 2;
        // The retry calls addPhone again rather than the remote call directly.
        // isTokenMissing() is re-checked and getToken() is read after the resume. If the
        // resume leaves the check true, another resume is chained before the phone is sent.
        return resumeOnboarding().flatMap(responseOnboardingStart -> {
            int i7 = callCounter + 67;
            previousCallCounter = i7 % 128;
            int i8 = i7 % 2;
            Observable<ResponseSuccess> addPhone = addPhone(phone, signUpSMS, verifyPhone);
            int i9 = previousCallCounter + 73;
            callCounter = i9 % 128;
            int i10 = i9 % 2;
            return addPhone;
        });
    }

    /**
     * Same resume-then-retry rule as addPhone. When no resume is needed, the OTP is sent on the
     * given channel with the current token.
     */
    public Observable<ResponseSuccess> sendOtp(OtpCommunicationChannel communicationChannel) {
        int i = previousCallCounter + 37;
        callCounter = i % 128;
        if (i % 2 == 0) {
            isTokenMissing();
            throw null;
        }
        if (isTokenMissing()) {
            int i6 = previousCallCounter + 113;
            callCounter = i6 % 128;
            int i7 = i6 % 2;
            // The retry re-enters sendOtp, so the token comes from the resumed session, not the
            // one seen before resuming.
            return resumeOnboarding().flatMap(responseOnboardingStart -> {
                int i8 = callCounter + 95;
                previousCallCounter = i8 % 128;
                int i9 = i8 % 2;
                Observable<ResponseSuccess> sendOtp = sendOtp(communicationChannel);
                if (i9 != 0) {
                    int i10 = 87 / 0;
                }
                int i11 = callCounter + 11;
                previousCallCounter = i11 % 128;
                int i12 = i11 % 2;
                return sendOtp;
            });
        }
        return remoteDataSource.sendOtp(getToken(), communicationChannel);
    }

    /**
     * Compares the OTP for the given channel. After a resume, the retry goes through dispatch with
     * the repository, OTP, channel and the resume response as arguments.
     */
    public Observable<ResponseSuccess> compareOtp(String otp, OtpCommunicationChannel communicationChannel) {
        int i = callCounter + 21;
        previousCallCounter = i % 128;
        int i1 = i % 2;
        if (isTokenMissing()) {
            return resumeOnboarding()
                    .flatMap(responseOnboardingStart -> (ObservableSource) dispatch(
                            new Object[]{this, otp, communicationChannel, responseOnboardingStart}, 548893034,
                            -548893030, System.identityHashCode(this)));
        }
        Observable<ResponseSuccess> values = remoteDataSource.compareOtp(getToken(), otp, communicationChannel);
        int i4 = previousCallCounter + 23;
        callCounter = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return values;
    }

    /**
     * Resume-then-retry like addPhone. The consent flag is passed through unchanged.
     */
    public Observable<ResponseSuccess> addEmail(String email, boolean consent) {
        int i = callCounter + 63;
        previousCallCounter = i % 128;
        int i2 = i % 2;
        if (isTokenMissing()) {
            return resumeOnboarding().flatMap(responseOnboardingStart -> {
                int i5 = previousCallCounter + 33;
                callCounter = i5 % 128;
                int i6 = i5 % 2;
                Observable<ResponseSuccess> addEmail = addEmail(email, consent);
                int i7 = callCounter + 85;
                previousCallCounter = i7 % 128;
                if (i7 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return addEmail;
            });
        }
        Observable<ResponseSuccess> observable = remoteDataSource.addEmail(getToken(), email, consent);
        int i6 = previousCallCounter + 81;
        callCounter = i6 % 128;
        int i7 = i6 % 2;
        return observable;
    }

    /**
     * Adds the full name. It resumes onboarding first when needed, and the retry re-enters
     * addName.
     */
    public Observable<ResponseSuccess> addName(String fullName) {
        int i = callCounter + 47;
        previousCallCounter = i % 128;
        if (i % 2 != 0) {
            boolean needsOnboardingResume = isTokenMissing();
            int i3 = 12 / 0;
            if (!needsOnboardingResume) {
                return remoteDataSource.addName(getToken(), fullName);
            }
        } else if (!isTokenMissing()) {
            return remoteDataSource.addName(getToken(), fullName);
        }
        int i4 = previousCallCounter + 67;
        callCounter = i4 % 128;
        if (i4 % 2 == 0) {
            resumeOnboarding().flatMap(responseOnboardingStart -> {
                int i6 = previousCallCounter + 71;
                callCounter = i6 % 128;
                int i7 = i6 % 2;
                Observable<ResponseSuccess> addName = addName(fullName);
                if (i7 == 0) {
                    int i8 = 6 / 0;
                }
                int i9 = previousCallCounter + 121;
                callCounter = i9 % 128;
                int i10 = i9 % 2;
                return addName;
            });
            throw null;
        }
        return resumeOnboarding().flatMap(responseOnboardingStart -> {
            int i6 = previousCallCounter + 71;
            callCounter = i6 % 128;
            int i7 = i6 % 2;
            Observable<ResponseSuccess> addName = addName(fullName);
            if (i7 == 0) {
                int i8 = 6 / 0;
            }
            int i9 = previousCallCounter + 121;
            callCounter = i9 % 128;
            int i10 = i9 % 2;
            return addName;
        });
    }

    /**
     * Device info is always sent with the current token and never triggers an onboarding resume.
     * It still goes out if the session needs resuming.
     */
    public Observable<ResponseDeviceFingerprint> sendDeviceInfo() {
        int i = callCounter + 17;
        previousCallCounter = i % 128;
        int i2 = i % 2;
        Observable<ResponseDeviceFingerprint> values = remoteDataSource.sendDeviceInfo(getToken(), getDeviceFingerprint());
        int i3 = previousCallCounter + 25;
        callCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 16 / 0;
        }
        return values;
    }

    /**
     * Deletion calls send the current token only. None of them checks or resumes the onboarding
     * session.
     */
    public Observable<ResponseSuccess> deleteUser(String userId) {
        int i = callCounter + 71;
        previousCallCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.deleteUser(getToken(), userId);
            throw null;
        }
        return remoteDataSource.deleteUser(getToken(), userId);
    }

    public Observable<ResponseSuccess> deleteCustomer(String customerId) {
        int i = previousCallCounter + 61;
        callCounter = i % 128;
        int i2 = i % 2;
        Observable<ResponseSuccess> valueOf = remoteDataSource.deleteCustomer(getToken(), customerId);
        int i3 = previousCallCounter + 77;
        callCounter = i3 % 128;
        int i4 = i3 % 2;
        return valueOf;
    }

    /**
     * Credentials and account type are passed straight through with the current token. No
     * onboarding resume is attempted.
     */
    public Observable<ResponseSuccess> bankAccountLogin(String username, String password, String accountType) {
        int i = callCounter + 91;
        previousCallCounter = i % 128;
        int i2 = i % 2;
        Observable<ResponseSuccess> ApiManager = remoteDataSource.bankAccountLogin(getToken(), username, password, accountType);
        int i3 = previousCallCounter + 37;
        callCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return ApiManager;
    }

    /**
     * The resume-then-retry rule applies here as well. The retry re-enters addDocumentId, so the
     * document ID is sent only once the resume has succeeded.
     */
    public Observable<ResponseSuccess> addDocumentId(final String documentId) {
        if (!isTokenMissing()) {
            Observable<ResponseSuccess> spoofThreshold = remoteDataSource.addDocumentId(getToken(), documentId);
            int i = previousCallCounter + 55;
            callCounter = i % 128;
            int i2 = i % 2;
            return spoofThreshold;
        }
        int i4 = previousCallCounter + 61;
        callCounter = i4 % 128;
        if (i4 % 2 == 0) {
            Observable observable = resumeOnboarding().flatMap(responseOnboardingStart -> {
                int i6 = previousCallCounter + 97;
                callCounter = i6 % 128;
                if (i6 % 2 == 0) {
                    addDocumentId(documentId);
                    ((Object) null).hashCode();
                    throw null;
                }
                return addDocumentId(documentId);
            });
            int i6 = 9 / 0;
            return observable;
        }
        return resumeOnboarding().flatMap(responseOnboardingStart2 -> {
            int i6 = previousCallCounter + 97;
            callCounter = i6 % 128;
            if (i6 % 2 == 0) {
                addDocumentId(documentId);
                ((Object) null).hashCode();
                throw null;
            }
            return addDocumentId(documentId);
        });
    }

    /**
     * Sends the QR code text. Onboarding is resumed first when needed, and the retry re-enters
     * addQrCodeText.
     */
    public Observable<ResponseSuccess> addQrCodeText(final String qrText) {
        if (isTokenMissing()) {
            int i = callCounter + 31;
            previousCallCounter = i % 128;
            int i2 = i % 2;
            return resumeOnboarding().flatMap(responseOnboardingStart -> {
                int i4 = previousCallCounter + 25;
                callCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    addQrCodeText(qrText);
                    throw null;
                }
                return addQrCodeText(qrText);
            });
        }
        Observable<ResponseSuccess> idGlareThreshold = remoteDataSource.addQrCodeText(getToken(), qrText);
        int i4 = previousCallCounter + 79;
        callCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return idGlareThreshold;
    }

    /**
     * The front scan is sent inside withToken. Its errors are mapped before they reach the caller.
     * A 400 whose JSON body holds 4019 in the field read below becomes
     * ScanFacesNotFoundServerError. Every other error is passed on, unwrapped to its cause when
     * one is set.
     */
    public Observable<ResponseIdScan> sendFrontIdScan(final UploadIdScanRequest idScanRequest) {
        int i = callCounter + 79;
        previousCallCounter = i % 128;
        if (i % 2 != 0) {
            callWithToken(token -> {
                int i3 = previousCallCounter + 121;
                callCounter = i3 % 128;
                int i4 = i3 % 2;
                Observable<ResponseIdScan> onErrorResumeNext = remoteDataSource.sendFrontIdScan(token, idScanRequest).onErrorResumeNext(
                        e -> {
                            int i5 = callCounter + 7;
                            previousCallCounter = i5 % 128;
                            l1: {
                                if (i5 % 2 != 0) {
                                    boolean isHttpException = e instanceof HttpException;
                                    int i6 = 77 / 0;
                                    if (!isHttpException) {
                                        break l1;
                                    }
                                } else if (!(e instanceof HttpException)) {
                                    break l1;
                                }
                                HttpException httpException = (HttpException) e;
                                if (httpException.code() == 400) {
                                    Exception exc;
                                    l2: {
                                        try {
                                            JSONObject jSONObject = new JSONObject(httpException.response().errorBody().string());
                                            int i13 = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1080371586;
                                            byte windowTouchSlop = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                            short offsetBefore = (short) (120 - TextUtils.getOffsetBefore("", 0));
                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            int i14 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 58;
                                            int i15 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1007878796;
                                            Object[] objArr = new Object[1];
                                            decodeString(i13, windowTouchSlop, offsetBefore, i14, i15, objArr);
                                            if (jSONObject.optInt(((String) objArr[0]).intern()) != 4019) {
                                                break l1;
                                            }
                                        } catch (Exception caught) {
                                            exc = caught;
                                            break l2;
                                        }
                                        int i14 = callCounter + 27;
                                        previousCallCounter = i14 % 128;
                                        int i15 = i14 % 2;
                                        try {
                                            return Observable.error(ScanFacesNotFoundServerError::new);
                                        } catch (Exception caught) {
                                            exc = caught;
                                        }
                                    }
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int i16 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1080371635;
                                    byte indexOf = (byte) TextUtils.indexOf("", "", 0, 0);
                                    short red = (short) (Color.red(0) + 101);
                                    int minimumFlingVelocity = -58 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int i17 = 1007878803
                                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                                    Object[] objArr2 = new Object[1];
                                    decodeString(i16, indexOf, red, minimumFlingVelocity, i17, objArr2);
                                    Timber.e(exc, ((String) objArr2[0]).intern());
                                }
                            }
                            if (e.getCause() != null) {
                                Observable error3 = Observable.error(e.getCause());
                                int i18 = callCounter + 49;
                                previousCallCounter = i18 % 128;
                                int i19 = i18 % 2;
                                return error3;
                            }
                            return Observable.error(e);
                        });
                int i22 = callCounter + 17;
                previousCallCounter = i22 % 128;
                int i23 = i22 % 2;
                return onErrorResumeNext;
            });
            throw null;
        }
        Observable tokenObservable = callWithToken(token -> {
            int i3 = previousCallCounter + 121;
            callCounter = i3 % 128;
            int i4 = i3 % 2;
            // onErrorResumeNext swaps an upload failure for a mapped error. Success values pass
            // through untouched.
            Observable<ResponseIdScan> onErrorResumeNext = remoteDataSource.sendFrontIdScan(token, idScanRequest).onErrorResumeNext(
                    e -> {
                        int i5 = callCounter + 7;
                        previousCallCounter = i5 % 128;
                        l1: {
                            if (i5 % 2 != 0) {
                                boolean isHttpException = e instanceof HttpException;
                                int i6 = 77 / 0;
                                if (!isHttpException) {
                                    break l1;
                                }
                            } else if (!(e instanceof HttpException)) {
                                break l1;
                            }
                            HttpException httpException = (HttpException) e;
                            // Only 400 responses are inspected. Other status codes are never
                            // parsed and go to the generic rethrow.
                            if (httpException.code() == 400) {
                                Exception exc;
                                l2: {
                                    try {
                                        // errorBody().string() consumes the OkHttp body, so it can
                                        // be read only once. Any later attempt to read it here
                                        // would get nothing.
                                        JSONObject jSONObject = new JSONObject(httpException.response().errorBody().string());
                                        int i13 = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1080371586;
                                        byte windowTouchSlop = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                        short offsetBefore = (short) (120 - TextUtils.getOffsetBefore("", 0));
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        int i14 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 58;
                                        int i15 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1007878796;
                                        Object[] objArr = new Object[1];
                                        decodeString(i13, windowTouchSlop, offsetBefore, i14, i15, objArr);
                                        // optInt yields 0 when the key is missing or not numeric.
                                        // A body without that field therefore never matches 4019
                                        // and falls through to the generic rethrow.
                                        if (jSONObject.optInt(((String) objArr[0]).intern()) != 4019) {
                                            break l1;
                                        }
                                    } catch (Exception caught) {
                                        exc = caught;
                                        break l2;
                                    }
                                    int i14 = callCounter + 27;
                                    previousCallCounter = i14 % 128;
                                    int i15 = i14 % 2;
                                    try {
                                        // A supplier is passed, so a new
                                        // ScanFacesNotFoundServerError is built for each
                                        // subscriber rather than one shared instance.
                                        return Observable.error(ScanFacesNotFoundServerError::new);
                                    } catch (Exception caught) {
                                        exc = caught;
                                    }
                                }
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int i16 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1080371635;
                                byte indexOf = (byte) TextUtils.indexOf("", "", 0, 0);
                                short red = (short) (Color.red(0) + 101);
                                int minimumFlingVelocity = -58 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                int i17 = 1007878803
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                                Object[] objArr2 = new Object[1];
                                decodeString(i16, indexOf, red, minimumFlingVelocity, i17, objArr2);
                                Timber.e(exc, ((String) objArr2[0]).intern());
                            }
                        }
                        // When the error wraps a cause, the cause is emitted in its place. The
                        // caller sees the inner exception and loses the outer wrapper.
                        if (e.getCause() != null) {
                            Observable error3 = Observable.error(e.getCause());
                            int i18 = callCounter + 49;
                            previousCallCounter = i18 % 128;
                            int i19 = i18 % 2;
                            return error3;
                        }
                        // Errors with no cause, including a 400 whose field is not 4019, propagate
                        // unchanged.
                        return Observable.error(e);
                    });
            int i22 = callCounter + 17;
            previousCallCounter = i22 % 128;
            int i23 = i22 % 2;
            return onErrorResumeNext;
        });
        int i3 = previousCallCounter + 49;
        callCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return tokenObservable;
    }

    /**
     * Decodes a Base64 face crop, saves it as an image in the images directory and returns the
     * file's absolute path. A null or empty input returns null without touching storage.
     */
    public String saveFaceCrop(String faceCrop, boolean isID) {
        int i = callCounter + 15;
        previousCallCounter = i % 128;
        int i2 = i % 2;
        if (faceCrop != null && !faceCrop.isEmpty()) {
            // Flag 0 is Base64.DEFAULT. Malformed input makes Base64.decode throw
            // IllegalArgumentException, which is not caught here.
            byte[] decode = Base64.decode(faceCrop, 0);
            // 600 by 600 is passed to BitmapUtils.decodeByteArray as the size arguments for the
            // decoded bitmap.
            Bitmap decodeByteArray = BitmapUtils.decodeByteArray(decode, 600, 600);
            File imagesDirectory = getImagesDirectory();
            String fileName;
            // The file name is fixed per kind: one for ID crops, another for the rest. Repeated
            // calls for the same kind therefore target the same name in the images directory.
            if (!isID) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char c = (char) (30112 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                int offset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                int length = 17 - ImageFormat.getBitsPerPixel(0);
                Object[] objArr = new Object[1];
                decodeString(c, offset, length, objArr);
                fileName = ((String) objArr[0]).intern();
            } else {
                int i3 = -1080371586 - Drawable.resolveOpacity(0, 0);
                byte b = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                short s = (short) (TextUtils.indexOf("", '0', 0) - 79);
                int i4 = -58 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                int i5 = 1007878659 - KeyEvent.normalizeMetaState(0);
                Object[] objArr = new Object[1];
                decodeString(i3, b, s, i4, i5, objArr);
                fileName = ((String) objArr[0]).intern();
            }
            File saveBitmapToFile = BitmapUtils.saveBitmapToFile(decodeByteArray, imagesDirectory, fileName);
            String absolutePath = saveBitmapToFile.getAbsolutePath();
            int i3 = callCounter + 79;
            previousCallCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 64 / 0;
            }
            return absolutePath;
        }
        return null;
    }

    /**
     * When no resume is needed, the back scan is sent with the current token. Unlike the front
     * scan, no error mapping is applied.
     */
    public Observable<ResponseIdScan> sendBackIdScan(final UploadIdScanRequest idScanRequest) {
        int i = callCounter + 79;
        previousCallCounter = i % 128;
        int i1 = i % 2;
        if (!isTokenMissing()) {
            return remoteDataSource.sendBackIdScan(getToken(), idScanRequest);
        }
        int i2 = callCounter + 111;
        previousCallCounter = i2 % 128;
        Observable observable;
        // Both branches build the same chain. After the resume, dispatch receives the repository,
        // the scan request and the resume response.
        if (i2 % 2 != 0) {
            observable = resumeOnboarding()
                    .flatMap(responseOnboardingStart -> (ObservableSource) dispatch(
                            new Object[]{this, idScanRequest, responseOnboardingStart}, -227651962, 227651963,
                            System.identityHashCode(this)));
            int i3 = 39 / 0;
        } else {
            observable = resumeOnboarding()
                    .flatMap(responseOnboardingStart -> (ObservableSource) dispatch(
                            new Object[]{this, idScanRequest, responseOnboardingStart}, -227651962, 227651963,
                            System.identityHashCode(this)));
        }
        return observable;
    }

    // Unpacks the repository, the scan request and the onboarding start from the argument array.
    private static Object sendBackIdScanWithArgs(Object[] objArr) {
        IncodeWelcomeRepository incodeWelcomeRepository = (IncodeWelcomeRepository) objArr[0];
        UploadIdScanRequest uploadIdScanRequest = (UploadIdScanRequest) objArr[1];
        ResponseOnboardingStart responseOnboardingStart = (ResponseOnboardingStart) objArr[2];
        int i3 = previousCallCounter + 23;
        callCounter = i3 % 128;
        if (i3 % 2 == 0) {
            incodeWelcomeRepository.sendBackIdScan(uploadIdScanRequest);
            throw null;
        }
        // Re-entering sendBackIdScan re-checks isTokenMissing(). If it is still true,
        // onboarding is resumed again before the scan is sent.
        Observable<ResponseIdScan> sendBackIdScan = incodeWelcomeRepository.sendBackIdScan(uploadIdScanRequest);
        int i5 = callCounter + 69;
        previousCallCounter = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 44 / 0;
        }
        return sendBackIdScan;
    }


    /**
     * Application-scoped repository: one instance per application, so its fields and the locally
     * persisted scan results are shared by every step of the flow.
     */

    // control-flow counters, updated throughout the class
    private static int branchSeed;
    private static int branchState = 1;

    private int lastCode = 0;

    private boolean delayedProcessing;

    private boolean offlineMode;

    private boolean sessionResumed;

    private boolean debugEnabled;

    private int attemptCount;

    /**
     * Starts ID processing and emits the process result paired with the ID summary. The summary
     * may be null when offline, in delayed mode, or when a front result was already stored.
     */
    public Observable<Pair<IdProcessResult, ResponseIdSummary>> processId(boolean isTrainingServerInvolved) {
        int i = branchState + 65;
        branchSeed = i % 128;
        int i1 = i % 2;
        Observable<Pair<IdProcessResult, ResponseIdSummary>> observable = remoteDataSource.processId(getToken(),
                getPersistedSessionConfig().getQueueName(), isTrainingServerInvolved)
                .<Pair<IdProcessResult, ResponseIdSummary>>flatMap(processIdResult -> {
                    int i4 = branchSeed + 39;
                    branchState = i4 % 128;
                    int i5 = i4 % 2;
                    // Offline mode skips every remote follow-up and reports SUCCESS with empty OCR
                    // data and a null summary. The map step below then takes its null-summary
                    // path.
                    if (isCaptureOnly()) {
                        Observable<Pair<IdProcessResult, ResponseIdSummary>> offlineResult = Observable.just(new Pair<>(
                                new IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createEmpty()), null));
                        int i6 = branchSeed + 41;
                        branchState = i6 % 128;
                        int i7 = i6 % 2;
                        return offlineResult;
                    }
                    // dispatches to fetchAndResolve
                    return (Observable<Pair<IdProcessResult, ResponseIdSummary>>) dispatch(
                            new Object[]{this, Boolean.valueOf(isTrainingServerInvolved)}, -235103881, 235103896,
                            System.identityHashCode(this));
                })
                .map(p -> {

                    // The front scan result is rebuilt from the server summary only when none is
                    // stored locally. An existing local front result is never overwritten here.
                    IdScanResult frontResult = getIdFrontResult();

                    ResponseIdSummary idSummary = p.second;

                    if (frontResult == null) {
                        int i4 = branchState + 101;
                        int i5 = i4 % 128;
                        branchSeed = i5;
                        int i6 = i4 % 2;
                        // A null summary here comes from offline mode or from resolveSummary
                        // skipping the summary fetch.
                        if (idSummary != null) {
                            i5 += 125;
                            branchState = i5 % 128;
                            int i7 = i5 % 2;
                            AddResult front = idSummary.getFront();
                            AddResult back = (AddResult) ResponseIdSummary.readSummaryField(new Object[]{idSummary},
                                    -1128345408, 1128345408, System.identityHashCode(idSummary));
                            IdScanResult backResult = null;
                            // The front result is rebuilt only when the summary carries a front
                            // entry. Otherwise frontResult stays null and nothing is persisted for
                            // the front.
                            if (front != null) {
                                int i8 = branchState + 85;
                                branchSeed = i8 % 128;
                                if (i8 % 2 != 0) {
                                    IdScanResultHelperKt.createIdScanResultFromIdSummary(front, idSummary.isOneSided());
                                    throw null;
                                }
                                frontResult = IdScanResultHelperKt.createIdScanResultFromIdSummary(front, idSummary.isOneSided());
                            }
                            // One-sided IDs never get a back result, even if the summary contains
                            // a back entry.
                            if (!idSummary.isOneSided() && back != null) {
                                backResult = IdScanResultHelperKt.createIdScanResultFromIdSummary(back, idSummary.isOneSided());
                            }

                            // The front is persisted before the back. Each is written only when it
                            // was actually built.
                            if (frontResult != null) {
                                int i8 = branchSeed + 119;
                                branchState = i8 % 128;
                                if (i8 % 2 == 0) {
                                    persistIdFrontResult(frontResult);
                                    int i9 = 69 / 0;
                                } else {
                                    persistIdFrontResult(frontResult);
                                }
                            }
                            if (backResult != null) {
                                persistIdBackResult(backResult);
                            }
                        }
                    }

                    // The pair passes through unchanged. The steps above only persist results as a
                    // side effect.
                    return new Pair<>(p.first, idSummary);
                });
        int i2 = branchState + 79;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        return observable;
    }

    /**
     * Target of the dispatch in processId. args[0] is the repository and args[1] is the Boolean
     * training-server flag. The method is static, so the repository must be passed in explicitly.
     */
    private static Object fetchAndResolve(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        boolean isTrainingServerInvolved = (Boolean) args[1];
        int i = branchSeed + 37;
        branchState = i % 128;
        Observable observable;
        if (i % 2 == 0) {
            // The three stages run in order: OCR data is fetched, then resolved, then the summary
            // is decided. resolveSummary reads the stored front result, so it must run after
            // resolveOcrData.
            observable = repository.remoteDataSource.fetchOcrData(repository.getToken(), isTrainingServerInvolved)
                    .flatMap(ocrDataResponse -> repository.createOcrSource(isTrainingServerInvolved, ocrDataResponse))
                    .flatMap(result -> repository.resolveSummary((IdProcessResult) result));
            int i1 = 29 / 0;
        } else {
            observable = repository.remoteDataSource.fetchOcrData(repository.getToken(), isTrainingServerInvolved)
                    .flatMap(ocrDataResponse -> repository.createOcrSource(isTrainingServerInvolved, ocrDataResponse))
                    .flatMap(result -> repository.resolveSummary((IdProcessResult) result));
        }
        int i1 = branchSeed + 43;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        return observable;
    }

    /**
     * The ID summary is fetched only when no front result is stored and delayed mode is off. In
     * every other case the result is emitted with a null summary.
     */
    private ObservableSource resolveSummary(IdProcessResult result) throws Exception {
        int i = branchState + 57;
        branchSeed = i % 128;
        int i1 = i % 2;
        if (getIdFrontResult() == null) {
            int i2 = branchSeed + 29;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            if (!IncodeWelcome.getInstance().isDelayedMode()) {
                int i4 = branchState + 91;
                branchSeed = i4 % 128;
                if (i4 % 2 != 0) {
                    fetchIdSummary(result);
                    throw null;
                }
                return fetchIdSummary(result);
            }
        }
        return Observable.just(new Pair<>(result, null));
    }

    /**
     * Every path publishes exactly one item to the OCR data bus: empty data when offline, parsed
     * data on success, and empty data plus a log entry on error. Bus subscribers therefore always
     * get a value, even when the call fails.
     */
    private void subscribeOcrData() {
        int i = branchSeed + 11;
        branchState = i % 128;
        if (i % 2 == 0) {
            isCaptureOnly();
            ((Object) null).hashCode();
            throw null;
        }
        if (isCaptureOnly()) {
            int i1 = branchState + 89;
            branchSeed = i1 % 128;
            int i2 = i1 % 2;
            IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
            int i3 = branchState + 17;
            branchSeed = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        remoteDataSource.fetchOcrData(getToken(), false).subscribe(ocrDataResponse -> {
            int i5 = branchSeed + 121;
            branchState = i5 % 128;
            int i6 = i5 % 2;

            // The proof-of-address fields are copied only when the response includes address
            // fields from a statement. They are set before the bus emits, so a subscriber reacting
            // to that emission already sees them.
            if (ocrDataResponse.getAddressFieldsFromStatement() != null) {
                int i7 = branchState + 61;
                branchSeed = i7 % 128;
                if (i7 % 2 != 0) {
                    setPoaState(ocrDataResponse.getAddressFieldsFromStatement().getState());
                    setPoaCity(ocrDataResponse.getAddressFieldsFromStatement().getCity());
                    ResponseOCRData.ResponseAddressFields addressFields = ocrDataResponse.getAddressFieldsFromStatement();
                    setPoaPostalCode((String) ResponseOCRData.ResponseAddressFields.readAddressField(new Object[]{addressFields},
                            1851309359, -1851309359, System.identityHashCode(addressFields)));
                    setPoaStreet(ocrDataResponse.getAddressFieldsFromStatement().getStreet());
                    ((Object) null).hashCode();
                    throw null;
                }
                setPoaState(ocrDataResponse.getAddressFieldsFromStatement().getState());
                setPoaCity(ocrDataResponse.getAddressFieldsFromStatement().getCity());
                ResponseOCRData.ResponseAddressFields addressFields = ocrDataResponse.getAddressFieldsFromStatement();
                setPoaPostalCode((String) ResponseOCRData.ResponseAddressFields.readAddressField(new Object[]{addressFields},
                        1851309359, -1851309359, System.identityHashCode(addressFields)));
                setPoaStreet(ocrDataResponse.getAddressFieldsFromStatement().getStreet());
            }

            // This wraps the whole response, whether or not address fields were present.
            IncodeWelcome.OCRData ocrData = new IncodeWelcome.OCRData(ocrDataResponse);

            IncodeWelcome.getInstance().getOcrDataBus().onNext(ocrData);
        }, throwable -> {
            int i5 = branchState + 17;
            branchSeed = i5 % 128;
            int i6 = i5 % 2;
            IncodeWelcome.getInstance().getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());

            Timber.e(throwable);
            int i7 = branchState + 85;
            branchSeed = i7 % 128;
            int i8 = i7 % 2;
        });
    }

    public Observable<ResponseOCRData> fetchOCRData(String token) {
        int i = branchState + 67;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            isCaptureOnly();
            ((Object) null).hashCode();
            throw null;
        }
        // Offline mode returns an error Observable instead of throwing, so callers receive the
        // failure through onError. No remote request is made.
        if (isCaptureOnly()) {
            // decodes the error message
            char key = (char) (22142 - (android.os.Process.myPid() >> 22));
            int count = 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            float distance = PointF.length(0.0F, 0.0F);
            int offset = 45 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeString(key, count, offset, decoded);
            // The message is interned, so repeated offline calls share a single String instance.
            String message = ((String) decoded[0]).intern();
            return Observable.error(new IllegalStateException(message));
        }
        Observable<ResponseOCRData> ocrData = remoteDataSource.fetchOcrData(token, false);
        int i1 = branchState + 27;
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
        return ocrData;
    }

    /**
     * When onboarding must be resumed, the resume call runs first. The request is then re-issued
     * through processLaborHistory, so the resume check is evaluated again before the remote call.
     */
    public Observable<ResponseSuccess> processLaborHistory(String laborHistoryOcrId) {
        if (isTokenMissing()) {
            int i = branchSeed + 89;
            branchState = i % 128;
            int i1 = i % 2;
            // dispatches to resumeLaborHistory
            Observable observable = resumeOnboarding()
                    .flatMap(startResult -> (ObservableSource) dispatch(new Object[]{this, laborHistoryOcrId, startResult},
                            -2012261107, 2012261123, System.identityHashCode(this)));
            int i2 = branchState + 113;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            return observable;
        }
        // The token is read when the Observable is assembled, not when it is subscribed.
        return remoteDataSource.processLaborHistory(getToken(), laborHistoryOcrId);
    }

    /**
     * Target of the dispatch in processLaborHistory. args[0] is the repository, args[1] is the OCR
     * id and args[2] is the start response.
     */
    private static Object resumeLaborHistory(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        String laborHistoryOcrId = (String) args[1];
        ResponseOnboardingStart startResult = (ResponseOnboardingStart) args[2];
        int i = branchSeed + 49;
        branchState = i % 128;
        if (i % 2 == 0) {
            repository.processLaborHistory(laborHistoryOcrId);
            throw null;
        }
        Observable<ResponseSuccess> observable = repository.processLaborHistory(laborHistoryOcrId);
        int i1 = branchSeed + 69;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        return observable;
    }

    /**
     * This follows the same resume-then-retry pattern as processLaborHistory. The retry re-enters
     * processPaymentProof, so the resume check runs again.
     */
    public Observable<ResponseSuccess> processPaymentProof() {
        if (isTokenMissing()) {
            int i = branchSeed + 67;
            branchState = i % 128;
            if (i % 2 == 0) {
                resumeOnboarding().flatMap(startResult -> {
                    int i2 = branchState + 69;
                    branchSeed = i2 % 128;
                    Observable<ResponseSuccess> paymentProof;
                    if (i2 % 2 != 0) {
                        paymentProof = processPaymentProof();
                        int i3 = 80 / 0;
                    } else {
                        paymentProof = processPaymentProof();
                    }
                    return paymentProof;
                });
                throw null;
            }
            return resumeOnboarding().flatMap(startResult -> {
                int i2 = branchState + 69;
                branchSeed = i2 % 128;
                Observable<ResponseSuccess> paymentProof;
                if (i2 % 2 != 0) {
                    paymentProof = processPaymentProof();
                    int i3 = 80 / 0;
                } else {
                    paymentProof = processPaymentProof();
                }
                return paymentProof;
            });
        }
        Observable<ResponseSuccess> observable = remoteDataSource.processPaymentProof(getToken());
        int i = branchSeed + 85;
        branchState = i % 128;
        int i1 = i % 2;
        return observable;
    }

    /**
     * This follows the same resume-then-retry pattern. The retry re-enters getPaymentProofInfo.
     */
    public Observable<ResponsePaymentProofInfo> getPaymentProofInfo() {
        int i = branchState + 25;
        branchSeed = i % 128;
        int i1 = i % 2;
        if (isTokenMissing()) {
            int i2 = branchState + 69;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            Observable<ResponsePaymentProofInfo> observable = resumeOnboarding().flatMap(startResult -> {
                int i6 = branchSeed + 45;
                branchState = i6 % 128;
                if (i6 % 2 == 0) {
                    getPaymentProofInfo();
                    ((Object) null).hashCode();
                    throw null;
                }
                Observable<ResponsePaymentProofInfo> paymentProofInfo = getPaymentProofInfo();
                int i7 = branchSeed + 91;
                branchState = i7 % 128;
                int i8 = i7 % 2;
                return paymentProofInfo;
            });
            int i4 = branchState + 1;
            branchSeed = i4 % 128;
            int i5 = i4 % 2;
            return observable;
        }
        return remoteDataSource.getPaymentProofInfo(getToken());
    }

    /**
     * This follows the same resume-then-retry pattern. The retry re-enters addNOM151Archive.
     */
    public Observable<ResponseAddNOM151Archive> addNOM151Archive() {
        int i = branchSeed + 71;
        branchState = i % 128;
        int i1 = i % 2;
        if (isTokenMissing()) {
            return resumeOnboarding().flatMap(startResult -> {
                int i4 = branchState + 81;
                branchSeed = i4 % 128;
                int i5 = i4 % 2;
                Observable<ResponseAddNOM151Archive> archive = addNOM151Archive();
                int i6 = branchState + 99;
                branchSeed = i6 % 128;
                if (i6 % 2 != 0) {
                    int i7 = 14 / 0;
                }
                return archive;
            });
        }
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        // The remote call receives the data source followed by the token, in that order.
        Observable observable = (Observable) RemoteDataSource.callRemote(new Object[]{remoteDataSource, getToken()},
                1117849373, -1117849368, System.identityHashCode(remoteDataSource));
        int i2 = branchSeed + 123;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return observable;
    }

    /**
     * No resume check happens here, unlike the payment-proof and archive calls. The token is taken
     * at assembly time.
     */
    public Observable<ResponseAddCurp> addCurp(String curp) {
        int i = branchSeed + 61;
        branchState = i % 128;
        int i1 = i % 2;
        Observable<ResponseAddCurp> addCurpResult = remoteDataSource.addCurp(getToken(), curp);
        int i2 = branchSeed + 21;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return addCurpResult;
    }

    /**
     * All CURP detail fields are forwarded as given. No validation or null handling happens in
     * this layer.
     */
    public Observable<ResponseAddCurpV2> addCurpV2(String curp, String day, String month, String year, String nationalItemIdentifier, String gender) {
        int i = branchSeed + 119;
        branchState = i % 128;
        int i1 = i % 2;
        Observable<ResponseAddCurpV2> observable = remoteDataSource.addCurpV2(getToken(), curp, day, month, year, nationalItemIdentifier, gender);
        int i2 = branchSeed + 39;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }

    /**
     * This returns a Single rather than an Observable, so exactly one result or one error is
     * emitted.
     */
    public Single<ResponseValidateRfc> validateRfc(String rfc) {
        int i = branchState + 117;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.validateRfc(getToken(), rfc);
            ((Object) null).hashCode();
            throw null;
        }
        return remoteDataSource.validateRfc(getToken(), rfc);
    }

    /**
     * The argument order for the remote call is the data source, the token, the boxed nationality
     * flag, and then the NFC result.
     */
    public Observable<ResponseSuccess> addNfcData(boolean isNacionality, NfcScanResult nfcScanResult) {
        int i = branchState + 79;
        branchSeed = i % 128;
        int i1 = i % 2;
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        Observable observable = (Observable) RemoteDataSource.callRemote(new Object[]{remoteDataSource, getToken(),
                Boolean.valueOf(isNacionality), nfcScanResult}, 1340077983, -1340077973, System.identityHashCode(remoteDataSource));
        int i2 = branchState + 71;
        branchSeed = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }

    /**
     * Target of the dispatch in addOcrData. The argument order is the repository, the info model,
     * the Boolean training flag, and the token supplied by withToken.
     */
    private static Object sendOcrData(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        IdInfoModel infoModel = (IdInfoModel) args[1];
        boolean isTrainingServerInvolved = (Boolean) args[2];
        String token = (String) args[3];
        int i = branchSeed + 37;
        branchState = i % 128;
        int i1 = i % 2;
        Observable<ResponseSuccess> observable = repository.remoteDataSource.addOcrData(token, infoModel, isTrainingServerInvolved);
        int i2 = branchState + 31;
        branchSeed = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }

    /**
     * The token comes from withToken instead of getToken, so it is supplied inside the stream
     * rather than read when the call is made.
     */
    public Observable<ResponseSuccess> addOcrData(IdInfoModel infoModel, boolean isTrainingServerInvolved) {
        int i = branchState + 91;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            callWithToken(token -> (Observable) dispatch(new Object[]{this, infoModel, Boolean.valueOf(isTrainingServerInvolved), token},
                    1931364960, -1931364943, System.identityHashCode(this)));
            throw null;
        }
        // dispatches to sendOcrData
        Observable observable = callWithToken(token -> (Observable) dispatch(new Object[]{this, infoModel,
                Boolean.valueOf(isTrainingServerInvolved), token}, 1931364960, -1931364943, System.identityHashCode(this)));
        int i1 = branchSeed + 91;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 97 / 0;
        }
        return observable;
    }

    /**
     * This returns the raw response body, so the caller is responsible for reading and closing it.
     */
    public Single<ResponseBody> addGlobalWatchlistData(GlobalWatchlistModel globalWatchlistModel) {
        int i = branchState + 41;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.addGlobalWatchlistData(getToken(), globalWatchlistModel);
            throw null;
        }
        return remoteDataSource.addGlobalWatchlistData(getToken(), globalWatchlistModel);
    }

    public Observable<ResponseSuccess> processCustomWatchlist() {
        int i = branchSeed + 41;
        branchState = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.processCustomWatchlist(getToken());
            throw null;
        }
        return remoteDataSource.processCustomWatchlist(getToken());
    }

    /**
     * Like addOcrData, this gets its token through withToken. The remote call is built inside the
     * lambda and not at assembly time.
     */
    public Observable<ResponseEKYB> processEKYBChecks(EKYBForm form) {
        int i = branchSeed + 43;
        branchState = i % 128;
        int i1 = i % 2;
        Observable observable = callWithToken(token -> {
            int i3 = branchSeed + 105;
            branchState = i3 % 128;
            int i4 = i3 % 2;
            Observable<ResponseEKYB> ekybResult = remoteDataSource.processEKYBChecks(token, form);
            int i5 = branchSeed + 113;
            branchState = i5 % 128;
            int i6 = i5 % 2;
            return ekybResult;
        });
        int i2 = branchState + 5;
        branchSeed = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }


    /**
     * Provides APIs for local and remote data sources.
     */
	private static int toggleCounter;
	private static int toggleMarker = 1;
	private boolean spoofCheckEnabled;
	private int onboardingStep;

	public Observable<ResponseEKYC> processEKYCChecks(final EKYCForm form) {
		int i = toggleMarker + 9;
		toggleCounter = i % 128;
		int i1 = i % 2;
		// withToken supplies the token to the callback, so the request uses that token rather than
		// a value read from getToken() at call time.
		Observable<ResponseEKYC> apply = callWithToken(new Function<String, Observable<ResponseEKYC>>() {
			@Override
			public Observable<ResponseEKYC> apply(String token) {
				int i2 = toggleMarker + 73;
				toggleCounter = i2 % 128;
				if (i2 % 2 != 0) {
					Observable<ResponseEKYC> result = remoteDataSource.processEKYCChecks(token, form);
					int i3 = 12 / 0;
					return result;
				}
				Observable<ResponseEKYC> result2 = remoteDataSource.processEKYCChecks(token, form);
				return result2;
			}
		});
		int i2 = toggleCounter + 83;
		toggleMarker = i2 % 128;
		if (i2 % 2 == 0) {
			int i3 = 27 / 0;
		}
		return apply;
	}

	/**
	 * Unlike the scan and status senders, this method does no resume check. The flag is sent with
	 * the token read when the method is called.
	 */
	public Observable<ResponseSuccess> setManualIdCheckNeeded(boolean isNeeded) {
		int i = toggleCounter + 61;
		toggleMarker = i % 128;
		int i1 = i % 2;
		Observable<ResponseSuccess> observable = remoteDataSource.setManualIdCheckNeeded(getToken(), isNeeded);
		int i2 = toggleCounter + 119;
		toggleMarker = i2 % 128;
		if (i2 % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return observable;
	}

	public Observable<ResponseSuccess> sendDocumentScan(final DocumentType scanType, final File documentImage, final String frameWidthHeight, final UploadProgressRequestBody.UploadProgressListener listener, final int doublePagePosition) {
		int i = toggleMarker + 87;
		toggleCounter = i % 128;
		if (i % 2 != 0) {
			isTokenMissing();
			((Object) null).hashCode();
			throw null;
		}
		// When onboarding must be resumed, the scan arguments and the resume response are handed
		// on only after resumeOnboarding() emits. A failed resume ends the chain with its error.
		if (isTokenMissing()) {
			Observable<ResponseSuccess> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
				@Override
				public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					return (ObservableSource<ResponseSuccess>) dispatch(new Object[]{IncodeWelcomeRepository.this, scanType, documentImage, frameWidthHeight, listener, Integer.valueOf(doublePagePosition), responseOnboardingStart}, -1958638038, 1958638045, doublePagePosition);
				}
			});
			int i6 = toggleMarker + 91;
			toggleCounter = i6 % 128;
			if (i6 % 2 != 0) {
				throw null;
			}
			return flatMap;
		}
		// getToken() is read when this method is called, not when the Observable is subscribed. On
		// the resume path the token is read again only after resuming has emitted.
		return remoteDataSource.sendDocumentScan(getToken(), scanType, documentImage, frameWidthHeight, listener, doublePagePosition);
	}

	public Observable<ResponseSuccess> processAddressStatement() {
		int i = toggleMarker + 71;
		toggleCounter = i % 128;
		if (i % 2 != 0) {
			Observable<ResponseSuccess> flatMap = remoteDataSource.processAddressStatement(getToken()).flatMap(new Function<ResponseSuccess, ObservableSource<ResponseSuccess>>(){
				@Override // io.reactivex.functions.Function
				public ObservableSource<ResponseSuccess> apply(ResponseSuccess responseSuccess) {
					int i2 = toggleCounter + 119;
					toggleMarker = i2 % 128;
					int i3 = i2 % 2;
					subscribeOcrData();
					Observable<ResponseSuccess> just = Observable.just(responseSuccess);
					int i4 = toggleMarker + 73;
					toggleCounter = i4 % 128;
					int i5 = i4 % 2;
					return just;
				}
			});
			throw null;
		}
		// subscribeOcrData() runs after the address-statement request succeeds and before the
		// same response is re-emitted unchanged. On an error, flatMap skips it.
		Observable<ResponseSuccess> flatMap = remoteDataSource.processAddressStatement(getToken()).flatMap(new Function<ResponseSuccess, ObservableSource<ResponseSuccess>>(){
			@Override // io.reactivex.functions.Function
			public ObservableSource<ResponseSuccess> apply(ResponseSuccess responseSuccess) {
				int i2 = toggleCounter + 119;
				toggleMarker = i2 % 128;
				int i3 = i2 % 2;
				subscribeOcrData();
				Observable<ResponseSuccess> just = Observable.just(responseSuccess);
				int i4 = toggleMarker + 73;
				toggleCounter = i4 % 128;
				int i5 = i4 % 2;
				return just;
			}
		});
		int i2 = toggleMarker + 53;
		toggleCounter = i2 % 128;
		int i3 = i2 % 2;
		return flatMap;
	}

	public Observable<ResponseMedicalDoc> processMedicalDoc() {
		int i = toggleCounter + 125;
		toggleMarker = i % 128;
		int i2 = i % 2;
		// When the spoof check is enabled, no request is made, and a newly constructed
		// ResponseMedicalDoc is emitted in place of a server result.
		if (isCaptureOnly()) {
			Observable<ResponseMedicalDoc> just = Observable.just(new ResponseMedicalDoc());
			int i3 = toggleCounter + 85;
			toggleMarker = i3 % 128;
			if (i3 % 2 == 0) {
				((Object) null).hashCode();
				throw null;
			}
			return just;
		}
		// Sent with the token read at call time, without the resume check that the scan and status
		// senders perform.
		return remoteDataSource.processMedicalDoc(getToken());
	}

	public Observable<ResponseGeolocation> sendGeolocation(final double latitude, final double longitude, final String horizontalAccuracy, final String verticalAccuracy, final String altitude, final String bearing, final String bearingAccuracyDegrees, final String speed, final String speedAccuracy, final String timestamp, final String provider) {
		// The retry below re-enters sendGeolocation, so this chain ends only if
		// isTokenMissing() returns false once resumeOnboarding() has emitted. If it stays
		// true, every pass resumes onboarding again and never sends the location.
		if (!isTokenMissing()) {
			Observable<ResponseGeolocation> geolocation = remoteDataSource.sendGeolocation(getToken(), latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude, bearing, bearingAccuracyDegrees, speed, speedAccuracy, timestamp, provider);
			int i = toggleCounter + 109;
			toggleMarker = i % 128;
			if (i % 2 == 0) {
				throw null;
			}
			return geolocation;
		}
		int i2 = toggleMarker + 123;
		toggleCounter = i2 % 128;
		if (i2 % 2 != 0) {
			resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseGeolocation>>() {
				@Override
				public ObservableSource<ResponseGeolocation> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					return geolocationStep(latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude, bearing, bearingAccuracyDegrees, speed, speedAccuracy, timestamp, provider, responseOnboardingStart);
				}
			});
			((Object) null).hashCode();
			throw null;
		}
		// Nothing is sent until resumeOnboarding() emits. If resuming fails, flatMap never calls
		// the mapper, so the error reaches the subscriber and the location is not sent.
		return resumeOnboarding()
				.flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseGeolocation>>() {
					@Override
					public ObservableSource<ResponseGeolocation> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
						return geolocationStep(latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude, bearing, bearingAccuracyDegrees, speed, speedAccuracy, timestamp, provider, responseOnboardingStart);
					}
				});
	}

	// Sends the geolocation again once onboarding has been resumed.
	private ObservableSource geolocationStep(final double latitude, final double longitude, final String horizontalAccuracy, final String verticalAccuracy, final String altitude, final String bearing, final String bearingAccuracyDegrees, final String speed, final String speedAccuracy, final String timestamp, final String provider, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		int i = toggleMarker + 29;
		toggleCounter = i % 128;
		int i2 = i % 2;
		// This goes through the public method rather than the remote source, so the resume check
		// runs again against the state left by the resume.
		Observable<ResponseGeolocation> sendGeolocation = sendGeolocation(latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude, bearing, bearingAccuracyDegrees, speed, speedAccuracy, timestamp, provider);
		int i3 = toggleMarker + 55;
		toggleCounter = i3 % 128;
		if (i3 % 2 != 0) {
			int i4 = 5 / 0;
		}
		return sendGeolocation;
	}

	/**
	 * Same as setManualIdCheckNeeded: there is no resume step, and the token is read at call time.
	 */
	public Observable<ResponseSuccess> setManualSelfieCheckNeeded(boolean isNeeded) {
		int i = toggleCounter + 17;
		toggleMarker = i % 128;
		if (i % 2 == 0) {
			remoteDataSource.setManualSelfieCheckNeeded(getToken(), isNeeded);
			throw null;
		}
		Observable<ResponseSuccess> selfieCheck = remoteDataSource.setManualSelfieCheckNeeded(getToken(), isNeeded);
		int i2 = toggleMarker + 117;
		toggleCounter = i2 % 128;
		int i3 = i2 % 2;
		return selfieCheck;
	}

	public Observable<ResponseAddFace> addFace(final String frameScanned, final Map<String, Float> faceLabels, final CaptureType command) {
		int i = toggleMarker + 59;
		toggleCounter = i % 128;
		int i2 = i % 2;
		// The callback is given a token and an encrypted frame and returns the upload request
		// built from them, together with faceLabels and command.
		Observable<ResponseAddFace> observable = (Observable<ResponseAddFace>) dispatch(new Object[]{this, frameScanned, new Function2<String, String, Observable>() {
			@Override
			public Observable invoke(String token, String encryptedFrame) {
				int i3 = toggleCounter + 39;
				toggleMarker = i3 % 128;
				int i4 = i3 % 2;
				// Upload errors do not reach the subscriber directly. onErrorResumeNext passes the
				// throwable to dispatch and continues with whatever source that returns.
				Observable<ResponseAddFace> onErrorResumeNext = remoteDataSource.addFace(token, encryptedFrame, faceLabels, command).onErrorResumeNext(new Function<Throwable, ObservableSource<ResponseAddFace>>() {
					@Override
					public ObservableSource<ResponseAddFace> apply(Throwable t) {
						return (ObservableSource<ResponseAddFace>) dispatch(new Object[]{t}, -1667140902, 1667140902, (int) System.currentTimeMillis());
					}
				});
				int i5 = toggleCounter + 105;
				toggleMarker = i5 % 128;
				if (i5 % 2 == 0) {
					int i6 = 92 / 0;
				}
				return onErrorResumeNext;
			}
		}}, -867671218, 867671224, System.identityHashCode(this));
		int i3 = toggleCounter + 101;
		toggleMarker = i3 % 128;
		if (i3 % 2 == 0) {
			int i4 = 11 / 0;
		}
		return observable;
	}

	public Observable<ResponseAddFace> addFaceVideoSelfie(final String frameScanned, final Map<String, Float> faceLabels, final boolean isProfile) {
		int i = toggleMarker + 59;
		toggleCounter = i % 128;
		if (i % 2 != 0) {
			Observable<ResponseAddFace> observable = (Observable<ResponseAddFace>) dispatch(new Object[]{this, frameScanned, new Function2<String, String, Observable>() {
				@Override
				public Observable invoke(String token, String encryptedFrame) {
					return (Observable) dispatch(new Object[]{IncodeWelcomeRepository.this, faceLabels, Boolean.valueOf(isProfile), token, encryptedFrame}, -672123364, 672123366, System.identityHashCode(IncodeWelcomeRepository.this));
				}
			}}, -867671218, 867671224, System.identityHashCode(this));
			throw null;
		}
		// The callback forwards the repository, labels, boxed profile flag, token and encrypted
		// frame in the same order requestAddFaceVideoSelfie reads them.
		return (Observable<ResponseAddFace>) dispatch(new Object[]{this, frameScanned, new Function2<String, String, Observable>() {
			@Override
			public Observable invoke(String token, String encryptedFrame) {
				return (Observable) dispatch(new Object[]{IncodeWelcomeRepository.this, faceLabels, Boolean.valueOf(isProfile), token, encryptedFrame}, -672123364, 672123366, System.identityHashCode(IncodeWelcomeRepository.this));
			}
		}}, -867671218, 867671224, System.identityHashCode(this));
	}

	// Arguments: repository, face labels, profile flag, token, encrypted frame.
	private static Object requestAddFaceVideoSelfie(Object[] os) {
		IncodeWelcomeRepository repository = (IncodeWelcomeRepository) os[0];
		Map map = (Map) os[1];
		// os[2] must hold a non-null Boolean, because unboxing null throws a NullPointerException
		// before any request is made.
		boolean isProfile = (Boolean) os[2];
		String token = (String) os[3];
		String encryptedFrame = (String) os[4];
		int i = toggleCounter + 37;
		toggleMarker = i % 128;
		int i1 = i % 2;
		Observable<ResponseAddFace> observable = repository.remoteDataSource.addFaceVideoSelfie(token, encryptedFrame, map, isProfile);
		int i2 = toggleCounter + 57;
		toggleMarker = i2 % 128;
		if (i2 % 2 == 0) {
			throw null;
		}
		return observable;
	}

	// Arguments: repository, payload, and a function called with the token and the encrypted payload.
	private static Object withEncryptedPayload(Object[] os) {
		final IncodeWelcomeRepository repository = (IncodeWelcomeRepository) os[0];
		final String payload = (String) os[1];
		final Function2 function = (Function2) os[2];
		int i = toggleCounter + 45;
		toggleMarker = i % 128;
		if (i % 2 == 0) {
			repository.callWithToken(new Function<String, Observable<Object>>() {
				@Override
				public Observable<Object> apply(String token) {
					int i1 = toggleMarker + 89;
					toggleCounter = i1 % 128;
					int i2 = i1 % 2;
					Observable<Object> observable;
					try {
						String encrypted = SecurityUtils.interleave(payload,
								SecurityUtils.decryptPayloadString(payload, SecurityUtils.decryptPayloadDefault()));
						observable = (Observable<Object>) function.invoke(token, encrypted);
					} catch (Exception e) {
						char c = (char) Color.blue(0);
						int i3 = 63 - (android.os.Process.myTid() >> 22);
						int i4 = TextUtils.indexOf("", "") + 22;
						Object[] decoded = new Object[1];
						decodeString(c, i3, i4, decoded);
						Timber.e(e, ((String) decoded[0]).intern());
						return Observable.error(e);
					}
					int i3 = toggleMarker + 51;
					toggleCounter = i3 % 128;
					int i4 = i3 % 2;
					return observable;
				}
			});
			((Object) null).hashCode();
			throw null;
		}
		// Encryption runs inside the token callback. A key from decryptPayloadDefault() is derived with
		// the payload each time a token is delivered, not once per call to this method.
		return repository.callWithToken(new Function<String, Observable<Object>>() {
			@Override
			public Observable<Object> apply(String token) {
				int i1 = toggleMarker + 89;
				toggleCounter = i1 % 128;
				int i2 = i1 % 2;
				Observable<Object> observable;
				try {
					String encrypted = SecurityUtils.interleave(payload,
							SecurityUtils.decryptPayloadString(payload, SecurityUtils.decryptPayloadDefault()));
					// The function must return an Observable. Any other result fails this cast
					// with a ClassCastException, which the catch below also turns into an error.
					observable = (Observable<Object>) function.invoke(token, encrypted);
				} catch (Exception e) {
					char c = (char) Color.blue(0);
					int i3 = 63 - (android.os.Process.myTid() >> 22);
					int i4 = TextUtils.indexOf("", "") + 22;
					Object[] decoded = new Object[1];
					decodeString(c, i3, i4, decoded);
					Timber.e(e, ((String) decoded[0]).intern());
					return Observable.error(e);
				}
				int i3 = toggleMarker + 51;
				toggleCounter = i3 % 128;
				int i4 = i3 % 2;
				return observable;
			}
		});
	}

	public Observable<ResponseCompareId> videoSelfieCompareFrontId(final String faceBase64) {
		int i = toggleCounter + 83;
		toggleMarker = i % 128;
		int i2 = i % 2;
		// This uses the same resume-then-retry rule as sendGeolocation. The retry re-enters this
		// method, so isTokenMissing() must turn false after resumeOnboarding() emits, or
		// the chain keeps resuming.
		if (!isTokenMissing()) {
			return remoteDataSource.videoSelfieCompareFrontId(getToken(), faceBase64);
		}
		int i3 = toggleCounter + 91;
		toggleMarker = i3 % 128;
		if (i3 % 2 == 0) {
			Observable<ResponseCompareId> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseCompareId>>() {
				@Override
				public ObservableSource<ResponseCompareId> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					int i4 = toggleCounter + 9;
					toggleMarker = i4 % 128;
					if (i4 % 2 == 0) {
						videoSelfieCompareFrontId(faceBase64);
						((Object) null).hashCode();
						throw null;
					}
					return videoSelfieCompareFrontId(faceBase64);
				}
			});
			int i4 = 9 / 0;
			return flatMap;
		}
		return resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseCompareId>>() {
			@Override
			public ObservableSource<ResponseCompareId> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
				int i4 = toggleCounter + 9;
				toggleMarker = i4 % 128;
				if (i4 % 2 == 0) {
					videoSelfieCompareFrontId(faceBase64);
					((Object) null).hashCode();
					throw null;
				}
				return videoSelfieCompareFrontId(faceBase64);
			}
		});
	}

	public Observable<ResponseCompareId> videoSelfieCompareBackId(final String faceBase64) {
		int i = toggleCounter + 27;
		toggleMarker = i % 128;
		int i2 = i % 2;
		// The retry below calls this method again after resuming, so the request goes out only
		// when the resume check no longer asks for a resume.
		if (!isTokenMissing()) {
			return remoteDataSource.videoSelfieCompareBackId(getToken(), faceBase64);
		}
		Observable<ResponseCompareId> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseCompareId>>() {
			@Override
			public ObservableSource<ResponseCompareId> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
				int i3 = toggleCounter + 61;
				toggleMarker = i3 % 128;
				int i4 = i3 % 2;
				Observable<ResponseCompareId> videoSelfieCompareBackId = videoSelfieCompareBackId(faceBase64);
				int i5 = toggleCounter + 85;
				toggleMarker = i5 % 128;
				int i6 = i5 % 2;
				return videoSelfieCompareBackId;
			}
		});
		int i3 = toggleMarker + 9;
		toggleCounter = i3 % 128;
		if (i3 % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return flatMap;
	}

	public Observable<ResponseSuccess> sendZoomedFrame(final String deviceId, final String imageBase64) {
		int i = toggleCounter + 111;
		toggleMarker = i % 128;
		if (i % 2 == 0) {
			isTokenMissing();
			throw null;
		}
		// After resuming, the frame is sent by calling this method again. deviceId and imageBase64
		// are captured unchanged for that retry.
		if (isTokenMissing()) {
			Observable<ResponseSuccess> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
				@Override
				public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					int i3 = toggleCounter + 73;
					toggleMarker = i3 % 128;
					int i4 = i3 % 2;
					Observable<ResponseSuccess> sendZoomedFrame = sendZoomedFrame(deviceId, imageBase64);
					int i5 = toggleCounter + 69;
					toggleMarker = i5 % 128;
					int i6 = i5 % 2;
					return sendZoomedFrame;
				}
			});
			int i3 = toggleMarker + 101;
			toggleCounter = i3 % 128;
			int i4 = i3 % 2;
			return flatMap;
		}
		return remoteDataSource.sendZoomedFrame(getToken(), deviceId, imageBase64);
	}

	public Observable<ResponseSuccess> sendMotionStatus(final Status status) {
		int i = toggleCounter + 113;
		toggleMarker = i % 128;
		if (i % 2 == 0) {
			boolean shouldResumeOnboarding = isTokenMissing();
			int i2 = 87 / 0;
			if (!shouldResumeOnboarding) {
				return remoteDataSource.sendMotionStatus(getToken(), status);
			}
		} else if (!isTokenMissing()) {
			return remoteDataSource.sendMotionStatus(getToken(), status);
		}
		// Reached only when onboarding must be resumed. The status is sent by the recursive call
		// once resumeOnboarding() emits.
		Observable<ResponseSuccess> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
			@Override
			public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
				int i4 = toggleCounter + 21;
				toggleMarker = i4 % 128;
				int i5 = i4 % 2;
				Observable<ResponseSuccess> sendMotionStatus = sendMotionStatus(status);
				int i6 = toggleCounter + 113;
				toggleMarker = i6 % 128;
				int i7 = i6 % 2;
				return sendMotionStatus;
			}
		});
		int i3 = toggleCounter + 91;
		toggleMarker = i3 % 128;
		if (i3 % 2 == 0) {
			throw null;
		}
		return flatMap;
	}

	public Observable<ResponseSuccess> sendUnsafeEnvironment() {
		int i = toggleCounter + 83;
		toggleMarker = i % 128;
		boolean shouldResume;
		if (i % 2 == 0) {
			shouldResume = isTokenMissing();
			int i1 = 72 / 0;
		} else {
			shouldResume = isTokenMissing();
		}
		// If a resume is needed, the report is deferred until resumeOnboarding() emits and is then
		// retried through this method.
		if (shouldResume) {
			Observable<ResponseSuccess> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
				@Override
				public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					int i3 = toggleMarker + 109;
					toggleCounter = i3 % 128;
					int i4 = i3 % 2;
					Observable<ResponseSuccess> sendUnsafeEnvironment = sendUnsafeEnvironment();
					int i5 = toggleCounter + 3;
					toggleMarker = i5 % 128;
					if (i5 % 2 == 0) {
						int i6 = 91 / 0;
					}
					return sendUnsafeEnvironment;
				}
			});
			int i7 = toggleMarker + 111;
			toggleCounter = i7 % 128;
			int i8 = i7 % 2;
			return flatMap;
		}
		// The remote source is read once, so the same object is both the first argument and the
		// identity hash passed to dispatch.
		RemoteDataSource remote = this.remoteDataSource;
		Observable<ResponseSuccess> observable = (Observable<ResponseSuccess>) RemoteDataSource.dispatch(new Object[]{remote, getToken()}, 1220806795,
				-1220806773, System.identityHashCode(remote));
		int i2 = toggleCounter + 69;
		toggleMarker = i2 % 128;
		if (i2 % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return observable;
	}

	public Observable<ResponseSuccess> sendDeviceStats(final Status status, final boolean isSecure) {
		int i = toggleMarker + 89;
		toggleCounter = i % 128;
		int i2 = i % 2;
		// The resume path retries with the same status and isSecure values. The direct path below
		// sends them at once with the token read at call time.
		if (isTokenMissing()) {
			int i3 = toggleMarker + 53;
			toggleCounter = i3 % 128;
			if (i3 % 2 != 0) {
				Observable<ResponseSuccess> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
					@Override
					public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
						int i4 = toggleCounter + 125;
						toggleMarker = i4 % 128;
						int i5 = i4 % 2;
						Observable<ResponseSuccess> sendDeviceStats = sendDeviceStats(status, isSecure);
						int i6 = toggleMarker + 37;
						toggleCounter = i6 % 128;
						int i7 = i6 % 2;
						return sendDeviceStats;
					}
				});
				((Object) null).hashCode();
				throw null;
			}
			return resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
				@Override
				public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					int i4 = toggleCounter + 125;
					toggleMarker = i4 % 128;
					int i5 = i4 % 2;
					Observable<ResponseSuccess> sendDeviceStats = sendDeviceStats(status, isSecure);
					int i6 = toggleMarker + 37;
					toggleCounter = i6 % 128;
					int i7 = i6 % 2;
					return sendDeviceStats;
				}
			});
		}
		RemoteDataSource remote = this.remoteDataSource;
		// isSecure is boxed into the argument array after the remote source, the token and the
		// status.
		return (Observable<ResponseSuccess>) RemoteDataSource.dispatch(new Object[]{remote, getToken(), status, Boolean.valueOf(isSecure)},
				-490932121, 490932142, System.identityHashCode(remote));
	}



    /**
     * Repository that sends each call to the RemoteDataSource with the token from getToken(). Calls
     * that check isTokenMissing() first run resumeOnboarding() and then either re-enter
     * themselves or call the data source inside the flatMap.
     */
    // Counters that drive the parity checks guarding each call.
    private static int flowStateA;
    private static int flowStateB = 1;
    private boolean configFlag;
    /**
     *

    /**
     * Re-enters itself after resuming. It reaches the remote call only once isTokenMissing()
     * reports false after the resume; if it stays true, every emission resumes again.
     */
    public Observable<ResponseGovernmentValidation> processGovernmentValidation() {
        if (isTokenMissing()) {
            int i = (flowStateA + 59) % 128;
            flowStateB = i;
            if (i % 2 == 0) {
                resumeOnboarding().flatMap(start -> {
                    int i2 = (flowStateB + 13) % 128;
                    flowStateA = i2;
                    int i3 = i2 % 2;
                    Observable<ResponseGovernmentValidation> processGovernmentValidation = processGovernmentValidation();
                    int i4 = (flowStateA + 33) % 128;
                    flowStateB = i4;
                    if (i4 % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return processGovernmentValidation;
                });
                throw null;
            }
            // The resumed stream's emission is ignored; only the re-entered call's result flows
            // downstream.
            Observable flatMap = resumeOnboarding().flatMap(start -> {
                int i2 = (flowStateB + 13) % 128;
                flowStateA = i2;
                int i3 = i2 % 2;
                Observable<ResponseGovernmentValidation> processGovernmentValidation = processGovernmentValidation();
                int i4 = (flowStateA + 33) % 128;
                flowStateB = i4;
                if (i4 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return processGovernmentValidation;
            });
            int i1 = (flowStateA + 53) % 128;
            flowStateB = i1;
            if (i1 % 2 == 0) {
                throw null;
            }
            return flatMap;
        }
        // getToken() runs when this method is called, not when the Observable is subscribed, so a
        // late subscriber still sends the token read at call time.
        return this.remoteDataSource.processGovernmentValidation(getToken());
    }

    /**
     * Shorthand for the ID_SELFIE match type. The Single is converted so callers get an Observable
     * like the other methods.
     */
    public Observable<ResponseProcessFace> processFace(boolean z) {
        int i = (flowStateB + 49) % 128;
        flowStateA = i;
        Observable<ResponseProcessFace> observable;
        if (i % 2 != 0) {
            observable = processFace(FaceMatch.MatchType.ID_SELFIE, z).toObservable();
            int i1 = 32 / 0;
        } else {
            observable = processFace(FaceMatch.MatchType.ID_SELFIE, z).toObservable();
        }
        return observable;
    }

    /**
     * Unlike the Observable variants, the session path does not re-enter. After
     * resumeOnboardingSingle() emits, it calls the data source directly, so there is no dependency
     * on the session flag clearing.
     */
    public Single<ResponseProcessFace> processFace(final FaceMatch.MatchType matchType, final boolean z) {
        int i = (flowStateA + 21) % 128;
        flowStateB = i;
        int i1 = i % 2;
        if (isTokenMissing()) {
            // getToken() is evaluated inside the lambda, so on this path it is read only after the
            // resume has emitted.
            return resumeOnboardingSingle().flatMap(start -> {
                int i4 = (flowStateA + 15) % 128;
                flowStateB = i4;
                int i5 = i4 % 2;
                RemoteDataSource source = this.remoteDataSource;
                // Reflective dispatch into the data source's face processing call.
                Single processFace = (Single) RemoteDataSource.dispatch(new Object[]{source, getToken(), matchType,
                        Boolean.valueOf(z)}, 1994523375, -1994523356, System.identityHashCode(source));
                int i6 = (flowStateB + 57) % 128;
                flowStateA = i6;
                int i7 = i6 % 2;
                return processFace;
            });
        }
        // Direct path. The token is read immediately, at call time.
        RemoteDataSource dataSource = this.remoteDataSource;
        Single process = (Single) RemoteDataSource.dispatch(new Object[]{dataSource, getToken(), matchType,
                Boolean.valueOf(z)}, 1994523375, -1994523356, System.identityHashCode(dataSource));
        int i2 = (flowStateB + 57) % 128;
        flowStateA = i2;
        if (i2 % 2 != 0) {
            int i3 = 97 / 0;
        }
        return process;
    }

    /**
     * The session path re-enters after resuming, so the remote call happens once
     * isTokenMissing() is false. The boolean is forwarded unchanged to
     * getVideoSpoofThreshold.
     */
    public Observable<ResponseProcessFace> processFaceVideoSelfie(final boolean z) {
        int i = (flowStateA + 33) % 128;
        flowStateB = i;
        if (i % 2 == 0) {
            boolean hasSession = isTokenMissing();
            int i1 = 80 / 0;
            if (!hasSession) {
                return this.remoteDataSource.getVideoSpoofThreshold(getToken(), z);
            }
        } else if (!isTokenMissing()) {
            return this.remoteDataSource.getVideoSpoofThreshold(getToken(), z);
        }
        // Each emission of resumeOnboarding() triggers a fresh re-entry, and the resumed value
        // itself is discarded.
        Observable flatMap = resumeOnboarding().flatMap(start -> {
            int i2 = (flowStateA + 109) % 128;
            flowStateB = i2;
            if (i2 % 2 == 0) {
                processFaceVideoSelfie(z);
                ((Object) null).hashCode();
                throw null;
            }
            Observable<ResponseProcessFace> processFaceVideoSelfie2 = processFaceVideoSelfie(z);
            int i3 = (flowStateA + 123) % 128;
            flowStateB = i3;
            int i4 = i3 % 2;
            return processFaceVideoSelfie2;
        });
        int i1 = (flowStateB + 35) % 128;
        flowStateA = i1;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return flatMap;
    }

    /**
     * Same resume-then-re-enter pattern. The string is captured by the lambda and passed through
     * unchanged on every re-entry.
     */
    public Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr(final String str) {
        if (isTokenMissing()) {
            int i = (flowStateB + 15) % 128;
            flowStateA = i;
            if (i % 2 != 0) {
                Observable flatMap = resumeOnboarding().flatMap(start -> {
                    int i2 = (flowStateB + 43) % 128;
                    flowStateA = i2;
                    if (i2 % 2 != 0) {
                        videoSelfieCompareFrontIdOcr(str);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr2 = videoSelfieCompareFrontIdOcr(str);
                    int i3 = (flowStateA + 35) % 128;
                    flowStateB = i3;
                    int i4 = i3 % 2;
                    return videoSelfieCompareFrontIdOcr2;
                });
                int i1 = 99 / 0;
                return flatMap;
            }
            return resumeOnboarding().flatMap(start -> {
                int i2 = (flowStateB + 43) % 128;
                flowStateA = i2;
                if (i2 % 2 != 0) {
                    videoSelfieCompareFrontIdOcr(str);
                    ((Object) null).hashCode();
                    throw null;
                }
                Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr2 = videoSelfieCompareFrontIdOcr(str);
                int i3 = (flowStateA + 35) % 128;
                flowStateB = i3;
                int i4 = i3 % 2;
                return videoSelfieCompareFrontIdOcr2;
            });
        }
        // Direct path, used only when no onboarding session is reported.
        Observable<ResponseSuccess> compareResult = this.remoteDataSource.videoSelfieCompareFrontIdOcr(getToken(), str);
        int i = (flowStateB + 85) % 128;
        flowStateA = i;
        if (i % 2 != 0) {
            int i1 = 8 / 0;
        }
        return compareResult;
    }

    /**
     * Mirror of the front-side comparison for the back of the ID, with the same re-entry
     * dependency on isTokenMissing().
     */
    public Observable<ResponseSuccess> videoSelfieCompareBackIdOcr(final String str) {
        int i = (flowStateA + 123) % 128;
        flowStateB = i;
        int i1 = i % 2;
        if (isTokenMissing()) {
            int i2 = (flowStateA + 123) % 128;
            flowStateB = i2;
            int i3 = i2 % 2;
            Observable flatMap = resumeOnboarding().flatMap(start -> {
                int i5 = (flowStateB + 29) % 128;
                flowStateA = i5;
                if (i5 % 2 != 0) {
                    videoSelfieCompareBackIdOcr(str);
                    ((Object) null).hashCode();
                    throw null;
                }
                return videoSelfieCompareBackIdOcr(str);
            });
            int i4 = (flowStateA + 67) % 128;
            flowStateB = i4;
            if (i4 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return flatMap;
        }
        // Token read at call time, not at subscription.
        return this.remoteDataSource.videoSelfieCompareBackIdOcr(getToken(), str);
    }

    /**
     * Forwards to the data source without any session or capture-only check.
     */
    public Observable<ResponseDecryptedData> decrypt(String str) {
        int i = (flowStateB + 105) % 128;
        flowStateA = i;
        if (i % 2 != 0) {
            this.remoteDataSource.decrypt(getToken(), str);
            ((Object) null).hashCode();
            throw null;
        }
        return this.remoteDataSource.decrypt(getToken(), str);
    }

    /**
     * All four strings are forwarded as given. No token is added here, unlike most calls.
     */
    public Observable<ResponseFaceTemplate> getFaceTemplate(String str, String str2, String str3, String str4) {
        int i = (flowStateB + 111) % 128;
        flowStateA = i;
        Observable<ResponseFaceTemplate> faceTemplate;
        if (i % 2 != 0) {
            faceTemplate = this.remoteDataSource.getFaceTemplate(str, str2, str3, str4);
            int i1 = 41 / 0;
        } else {
            faceTemplate = this.remoteDataSource.getFaceTemplate(str, str2, str3, str4);
        }
        int i2 = (flowStateB + 79) % 128;
        flowStateA = i2;
        int i3 = i2 % 2;
        return faceTemplate;
    }

    /**
     * Fetches without writing to disk. Compare getImages(ImageType[]), which also saves files.
     */
    public Observable<ResponseGetImages> getImages(final ImageType[] imageTypeArr, final boolean z) {
        int i = (flowStateA + 117) % 128;
        flowStateB = i;
        int i1 = i % 2;
        // Skipping images wins over every other check. It emits one empty response without
        // resuming a session or reading the token.
        if (isCaptureOnly()) {
            return Observable.just(new ResponseGetImages());
        }
        if (!isTokenMissing()) {
            RemoteDataSource dataSource = this.remoteDataSource;
            // Reflective dispatch into the data source's image download call.
            return (Observable) RemoteDataSource.dispatch(new Object[]{dataSource, getToken(), imageTypeArr,
                    Boolean.valueOf(z)}, 1665108355, -1665108354, System.identityHashCode(dataSource));
        }
        int i2 = (flowStateB + 71) % 128;
        flowStateA = i2;
        Observable flatMap;
        if (i2 % 2 != 0) {
            // After resuming, re-enters with the same types and flag, so the fetch happens once
            // isTokenMissing() is false.
            flatMap = resumeOnboarding().flatMap(start -> {
                int i4 = (flowStateB + 19) % 128;
                flowStateA = i4;
                int i5 = i4 % 2;
                Observable<ResponseGetImages> images = getImages(imageTypeArr, z);
                int i6 = (flowStateA + 93) % 128;
                flowStateB = i6;
                int i7 = i6 % 2;
                return images;
            });
            int i3 = 98 / 0;
        } else {
            flatMap = resumeOnboarding().flatMap(start -> {
                int i4 = (flowStateB + 19) % 128;
                flowStateA = i4;
                int i5 = i4 % 2;
                Observable<ResponseGetImages> images = getImages(imageTypeArr, z);
                int i6 = (flowStateA + 93) % 128;
                flowStateB = i6;
                int i7 = i6 % 2;
                return images;
            });
        }
        return flatMap;
    }

    /**
     * With a session, the resumed value and the types go to an internal dispatch on this object.
     * Without one, this falls through to getImages(ImageType[]), which saves each image to disk.
     */
    public Observable<ResponseGetImages> getAndSaveImages(final ImageType[] imageTypeArr) {
        int i = (flowStateA + 99) % 128;
        flowStateB = i;
        int i1 = i % 2;
        if (isTokenMissing()) {
            int i2 = (flowStateB + 27) % 128;
            flowStateA = i2;
            Observable flatMap;
            if (i2 % 2 != 0) {
                flatMap = resumeOnboarding()
                        .flatMap(start -> (ObservableSource) dispatch(new Object[]{this, imageTypeArr, start}, -324066370,
                        324066379, System.identityHashCode(this)));
                int i3 = 49 / 0;
            } else {
                flatMap = resumeOnboarding()
                        .flatMap(start -> (ObservableSource) dispatch(new Object[]{this, imageTypeArr, start}, -324066370,
                        324066379, System.identityHashCode(this)));
            }
            return flatMap;
        }
        return getImages(imageTypeArr);
    }

    /**
     * Fetch-and-save variant. It always passes false as the boolean to the data source.
     */
    public Observable<ResponseGetImages> getImages(final ImageType[] imageTypeArr) {
        int i = (flowStateA + 5) % 128;
        flowStateB = i;
        if (i % 2 == 0) {
            isCaptureOnly();
            ((Object) null).hashCode();
            throw null;
        }
        // When images are skipped, nothing is fetched or written. The caller gets an empty
        // response.
        if (isCaptureOnly()) {
            return Observable.just(new ResponseGetImages());
        }
        RemoteDataSource dataSource = this.remoteDataSource;
        Observable map = ((Observable) RemoteDataSource.dispatch(new Object[]{dataSource, getToken(), imageTypeArr,
                Boolean.valueOf(false)}, 1665108355, -1665108354, System.identityHashCode(dataSource)))
                .map((Function<ResponseGetImages, ResponseGetImages>) responseGetImages -> {
            int i3 = (flowStateA + 11) % 128;
            flowStateB = i3;
            int i4 = i3 % 2;
            // Types are handled in array order. A repeated type decodes and writes to the same
            // path again, so the last write wins. An empty array saves nothing and passes the
            // response through.
            for (int i5 = 0; i5 < imageTypeArr.length; i5++) {
                int i6 = (flowStateA + 91) % 128;
                flowStateB = i6;
                int i7 = i6 % 2;
                String image = responseGetImages.getImage(imageTypeArr[i5]);
                String imagePath = ImageType.getImagePath(imageTypeArr[i5]);
                // A type is saved only when the response has an image for it and ImageType maps it
                // to a path. Otherwise it is skipped silently, and no failure is signalled.
                if (image != null) {
                    int i8 = (flowStateB + 89) % 128;
                    flowStateA = i8;
                    int i9 = i8 % 2;
                    if (imagePath != null) {
                        // The image is Base64 text decoded with flag 0 (Base64.DEFAULT). It is
                        // turned into a bitmap with 600, 600 passed as the decode size, then
                        // written under getImagesDirectory().
                        BitmapUtils.saveBitmapToFile(BitmapUtils.decodeByteArray(Base64.decode(image, 0), 600, 600),
                                getImagesDirectory(), imagePath);
                    }
                }
            }
            return responseGetImages;
        });
        int i1 = (flowStateB + 21) % 128;
        flowStateA = i1;
        if (i1 % 2 != 0) {
            int i2 = 49 / 0;
        }
        return map;
    }

    /**
     * Reads the capture-only mode from the IncodeWelcome singleton each time it is called. Nothing
     * is cached.
     */
    private static boolean isCaptureOnly() {
        int i = (flowStateB + 59) % 128;
        flowStateA = i;
        if (i % 2 != 0) {
            IncodeWelcome.getInstance().isCaptureOnlyMode();
            ((Object) null).hashCode();
            throw null;
        }
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            int i1 = (flowStateA + 43) % 128;
            flowStateB = i1;
            int i3 = i1 % 2;
            int i4 = (i1 + 83) % 128;
            flowStateA = i4;
            if (i4 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return true;
        }
        return false;
    }

    /**
     * In capture-only mode no request is made and the token is not read. Callers get a response
     * built from an empty string.
     */
    public Observable<ResponseInterviewEventsSingle> sendEvent(InterviewEvent interviewEvent) {
        int i = (flowStateB + 39) % 128;
        flowStateA = i;
        int i1 = i % 2;
        if (isCaptureOnly()) {
            return Observable.just(new ResponseInterviewEventsSingle(""));
        }
        Observable<ResponseInterviewEventsSingle> eventResponse = remoteDataSource.sendEvent(getToken(), interviewEvent);
        int i2 = (flowStateB + 61) % 128;
        flowStateA = i2;
        int i3 = i2 % 2;
        return eventResponse;
    }

    public Observable<ResponseSuccess> sendEvents(List<InterviewEvent> list) {
        int i = (flowStateB + 71) % 128;
        flowStateA = i;
        int i1 = i % 2;
        if (isCaptureOnly()) {
            // Capture-only mode reports ResponseSuccess(false) instead of sending the list. An
            // empty or null list never reaches the data source on this path.
            Observable observable = Observable.just(new ResponseSuccess(false));
            int i2 = (flowStateB + 19) % 128;
            flowStateA = i2;
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return observable;
        }
        return remoteDataSource.sendEvents(getToken(), list);
    }

    /**
     * The first argument is passed where the one-argument overload passes getToken(), so this
     * overload never reads the stored token.
     */
    public Observable<ResponseSuccess> sendEvents(String str, List<InterviewEvent> list) {
        int i = (flowStateA + 79) % 128;
        flowStateB = i;
        if (i % 2 == 0) {
            boolean captureOnly = isCaptureOnly();
            int i1 = 55 / 0;
            if (captureOnly) {
                return Observable.just(new ResponseSuccess(false));
            }
        } else if (isCaptureOnly()) {
            return Observable.just(new ResponseSuccess(false));
        }
        Observable<ResponseSuccess> sendResult = remoteDataSource.sendEvents(str, list);
        int i2 = (flowStateA + 59) % 128;
        flowStateB = i2;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return sendResult;
    }

    /**
     * In capture-only mode no URL is requested. The response wraps an empty string, so callers
     * must not upload to it.
     */
    public Observable<ResponseExternalScreenGenerateUploadUrl> getExternalScreenshotUploadUrl(String str) {
        int i = (flowStateA + 85) % 128;
        flowStateB = i;
        if (i % 2 == 0) {
            boolean captureOnly = isCaptureOnly();
            int i1 = 97 / 0;
            if (captureOnly) {
                return Observable.just(new ResponseExternalScreenGenerateUploadUrl(""));
            }
        } else if (isCaptureOnly()) {
            return Observable.just(new ResponseExternalScreenGenerateUploadUrl(""));
        }
        Observable<ResponseExternalScreenGenerateUploadUrl> uploadUrl = remoteDataSource.getExternalScreenshotUploadUrl(getToken(), str);
        int i2 = (flowStateA + 109) % 128;
        flowStateB = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
        return uploadUrl;
    }

    /**
     * Only outside capture-only mode is the file sent.
     */
    public Observable<ResponseBody> uploadExternalScreenshot(String str, File file) {
        int i = (flowStateA + 81) % 128;
        flowStateB = i;
        int i2 = i % 2;
        if (!isCaptureOnly()) {
            return remoteDataSource.uploadExternalScreenshot(str, file);
        }
        // Capture-only result: a zero-length body with a null media type, emitted without touching
        // the file.
        Observable just = Observable.just(ResponseBody.create(new byte[0], null));
        int i3 = (flowStateB + 37) % 128;
        flowStateA = i3;
        int i4 = i3 % 2;
        return just;
    }

    /**
     * Not gated by capture-only mode or onboarding session. It always goes to the data source with
     * the current token.
     */
    public Observable<ResponseEventReport> getEventReport(String str, File file) {
        int i = (flowStateA + 89) % 128;
        flowStateB = i;
        int i2 = i % 2;
        RemoteDataSource dataSource = this.remoteDataSource;
        // Reflective dispatch into the data source's event report call.
        Observable eventReport = (Observable) RemoteDataSource.dispatch(new Object[]{dataSource, getToken(), str, file},
                -1040156742, 1040156760, System.identityHashCode(dataSource));
        int i3 = (flowStateA + 65) % 128;
        flowStateB = i3;
        int i4 = i3 % 2;
        return eventReport;
    }

    /**
     * Publishes synchronously on the SDK's event result bus. Subscribers run on the calling thread
     * before this method returns.
     */
    @Deprecated
    public void onEvent(Event event, HashMap<String, Object> hashMap) {
        IncodeWelcome.getInstance().getEventResultBus().onNext(new EventResult(event, hashMap));
        int i = (flowStateA + 13) % 128;
        flowStateB = i;
        int i2 = i % 2;
    }

    /**
     * Converts the event with toResult before publishing on the interview event bus, so
     * subscribers see the result type, not the raw event.
     */
    public void onInterviewEvent(InterviewEvent interviewEvent) {
        int i = (flowStateA + 69) % 128;
        flowStateB = i;
        if (i % 2 == 0) {
            IncodeWelcome.getInstance().getInterviewEventResultBus().onNext(InterviewEventKt.toResult(interviewEvent));
            throw null;
        }
        IncodeWelcome.getInstance().getInterviewEventResultBus().onNext(InterviewEventKt.toResult(interviewEvent));
        int i2 = (flowStateB + 43) % 128;
        flowStateA = i2;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * No capture-only or session gate. The code string is forwarded with the token read at call
     * time.
     */
    public Observable<ResponseSuccess> verifyInterviewCode(String str) {
        int i = (flowStateB + 67) % 128;
        flowStateA = i;
        if (i % 2 != 0) {
            remoteDataSource.verifyInterviewCode(getToken(), str);
            throw null;
        }
        Observable<ResponseSuccess> verifyResult = remoteDataSource.verifyInterviewCode(getToken(), str);
        int i2 = (flowStateA + 27) % 128;
        flowStateB = i2;
        int i3 = i2 % 2;
        return verifyResult;
    }

    /**
     * Token read at call time. There is no capture-only short-circuit, unlike the event calls.
     */
    public Observable<ResponseGenerateInterviewCode> generateInterviewCode() {
        int i = (flowStateB + 95) % 128;
        flowStateA = i;
        int i2 = i % 2;
        Observable<ResponseGenerateInterviewCode> interviewCode = remoteDataSource.generateInterviewCode(getToken());
        int i3 = (flowStateB + 39) % 128;
        flowStateA = i3;
        if (i3 % 2 != 0) {
            int i4 = 0 / 0;
        }
        return interviewCode;
    }


    /**
     * Single repository over the local store (templates, faces, model path) and the remote API.
     * Session calls read the token through getToken() at the moment the request is built. Several
     * calls first run resumeOnboarding() when isTokenMissing() says so. One retryCount is
     * shared by every poll running on this instance.
     */

  // Control-flow state shared by all members; its parity decides the branches below.
  private static int controlState;
  private static int controlSeed = 1;

  private boolean isReady;
  private boolean spoofChecked;

  public Observable<ResponseVerifyFace> verifyFace(String verificationData) {
    // When onboarding must be resumed, the request is not sent now. Instead verifyFace is called
    // again inside flatMap after resumeOnboarding() emits. That second call checks
    // isTokenMissing() again and reads getToken() and getInterviewId() only then, so it
    // uses values set by the resume. If the check is still true, another resume is chained.
    if (isTokenMissing()) {
      int step = controlSeed + 29;
      controlState = step % 128;
      int parity = step % 2;
      Observable<ResponseVerifyFace> observable = resumeOnboarding().flatMap(resumeOnboarding -> {
        int innerStep = controlState + 3;
        controlSeed = innerStep % 128;
        int innerParity = innerStep % 2;
        Observable<ResponseVerifyFace> retried = verifyFace(verificationData);
        if (innerParity == 0) {
          int innerTrap = 55 / 0;
        }
        return retried;
      });
      int exitStep = controlSeed + 7;
      controlState = exitStep % 128;
      if (exitStep % 2 != 0) {
        int trap = 85 / 0;
      }
      return observable;
    }
    // Exceptions thrown while building the request, including from getToken() or getInterviewId(),
    // are logged and returned as Observable.error. Callers therefore see the failure through the
    // stream rather than as a throw from this method.
    try {
      RemoteDataSource remoteDataSource = this.remoteDataSource;
      return (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken(), verificationData, getInterviewId()},
          -1895828685, 1895828702, System.identityHashCode(remoteDataSource));
    } catch (Exception e) {
      char seed = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
      float minVolume = AudioTrack.getMinVolume();
      int start = 63 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
      int length = Color.blue(0) + 22;
      Object[] decoded = new Object[1];
      decodeString(seed, start, length, decoded);
      Timber.e(e, ((String) decoded[0]).intern());
      return Observable.error(e);
    }
  }

  public Observable<ResponseFlowConfiguration> fetchFlowConfiguration() {
    int step = controlState + 53;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      RemoteDataSource remoteDataSource = this.remoteDataSource;
      Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()},
          -2143955920, 2143955931, System.identityHashCode(remoteDataSource));
      throw null;
    }
    RemoteDataSource remoteDataSource = this.remoteDataSource;
    return (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()}, -2143955920, 2143955931,
        System.identityHashCode(remoteDataSource));
  }

  public Observable<ResponseFlowIndexes> fetchFlowIndexes() {
    int step = controlSeed + 79;
    controlState = step % 128;
    if (step % 2 != 0) {
      RemoteDataSource remoteDataSource = this.remoteDataSource;
      Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()},
          -1188699582, 1188699596, System.identityHashCode(remoteDataSource));
      throw null;
    }
    RemoteDataSource remoteDataSource = this.remoteDataSource;
    Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()},
        -1188699582, 1188699596, System.identityHashCode(remoteDataSource));
    int exitStep = controlSeed + 29;
    controlState = exitStep % 128;
    int exitParity = exitStep % 2;
    return observable;
  }

  /**
   * This deprecated flow lookup takes the subscription key from the caller and does not use the
   * session token.
   */
  @Deprecated
  public Observable<ResponseFetchAllFlows> fetchAllFlows(String subscriptionKey) {
    int step = controlSeed + 27;
    controlState = step % 128;
    int parity = step % 2;
    Observable<ResponseFetchAllFlows> flows = remoteDataSource.fetchAllFlows(subscriptionKey);
    int exitStep = controlSeed + 49;
    controlState = exitStep % 128;
    if (exitStep % 2 != 0) {
      int trap = 26 / 0;
    }
    return flows;
  }

  /**
   * Uses the caller's subscription key and configuration id, not the session token.
   */
  @Deprecated
  public Observable<Flow> fetchFlow(String subscriptionKey, String configurationId) {
    int step = controlState + 89;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      remoteDataSource.fetchFlow(subscriptionKey, configurationId);
      throw null;
    }
    Observable<Flow> flow = remoteDataSource.fetchFlow(subscriptionKey, configurationId);
    int exitStep = controlState + 69;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return flow;
  }

  /**
   * skip, limit and exportDate are forwarded unchanged with the subscription key. No range check
   * is done here.
   */
  public Observable<List<Workflow>> fetchWorkflows(String subscriptionKey, int skip, int limit, String exportDate) {
    int step = controlState + 51;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      remoteDataSource.fetchWorkflows(subscriptionKey, skip, limit, exportDate);
      throw null;
    }
    Observable<List<Workflow>> workflows = remoteDataSource.fetchWorkflows(subscriptionKey, skip, limit, exportDate);
    int exitStep = controlState + 95;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return workflows;
  }

  public Observable<ResponseWorkflowInfo> getWorkflowInfo() {
    int step = controlState + 49;
    controlSeed = step % 128;
    int parity = step % 2;
    Observable<ResponseWorkflowInfo> workflowInfo = remoteDataSource.getWorkflowInfo(getToken());
    int exitStep = controlSeed + 117;
    controlState = exitStep % 128;
    int exitParity = exitStep % 2;
    return workflowInfo;
  }

  public Observable<ResponseWorkflowNode> getWorkflowRootNode() {
    int step = controlState + 65;
    controlSeed = step % 128;
    int parity = step % 2;
    Observable<ResponseWorkflowNode> rootNode = remoteDataSource.getWorkflowRootNode(getToken());
    int exitStep = controlState + 81;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return rootNode;
  }

  public Observable<ResponseWorkflowNode> processWorkflowNode() {
    int step = controlSeed + 69;
    controlState = step % 128;
    int parity = step % 2;
    Observable<ResponseWorkflowNode> node = remoteDataSource.processWorkflowNode(getToken());
    int exitStep = controlState + 25;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return node;
  }

  /**
   * Unlike the other remote calls here, this one sends neither a session token nor a subscription
   * key.
   */
  public Observable<ResponseRegions> fetchRegions() {
    int step = controlSeed + 61;
    controlState = step % 128;
    int parity = step % 2;
    Observable<ResponseRegions> regions = remoteDataSource.fetchRegions();
    int exitStep = controlState + 9;
    controlSeed = exitStep % 128;
    if (exitStep % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return regions;
  }

  /**
   * The returned pair always carries the IdProcessResult passed in, whichever path produced the
   * summary.
   */
  public Observable<Pair<IdProcessResult, ResponseIdSummary>> fetchIdSummary(final IdProcessResult idProcessResult) {
    int step = controlSeed + 109;
    controlState = step % 128;
    int parity = step % 2;
    // On the normal path the summary is paired with the caller's IdProcessResult, so downstream
    // code receives both without keeping its own reference.
    if (!isTokenMissing()) {
      return remoteDataSource.fetchIdSummary(getToken()).map(idSummary -> {
        Pair<IdProcessResult, ResponseIdSummary> pair = new Pair<>(idProcessResult, idSummary);
        int innerStep = controlSeed + 113;
        controlState = innerStep % 128;
        if (innerStep % 2 != 0) {
          throw null;
        }
        return pair;
      });
    }
    int retryStep = controlSeed + 73;
    controlState = retryStep % 128;
    if (retryStep % 2 != 0) {
      Observable<Pair<IdProcessResult, ResponseIdSummary>> observable = resumeOnboarding().flatMap(resumeOnboarding -> {
        int innerStep = controlSeed + 125;
        controlState = innerStep % 128;
        int innerParity = innerStep % 2;
        Observable<Pair<IdProcessResult, ResponseIdSummary>> retried = fetchIdSummary(idProcessResult);
        int innerExit = controlSeed + 51;
        controlState = innerExit % 128;
        int innerExitParity = innerExit % 2;
        return retried;
      });
      int trap = 19 / 0;
      return observable;
    }
    // After a resume, fetchIdSummary runs again with the same IdProcessResult. The resume check
    // and the token are evaluated at that later call, not now.
    return resumeOnboarding().flatMap(resumeOnboarding -> {
      int innerStep = controlSeed + 125;
      controlState = innerStep % 128;
      int innerParity = innerStep % 2;
      Observable<Pair<IdProcessResult, ResponseIdSummary>> retried = fetchIdSummary(idProcessResult);
      int innerExit = controlSeed + 51;
      controlState = innerExit % 128;
      int innerExitParity = innerExit % 2;
      return retried;
    });
  }

  public String getModelAndLibsPath() {
    int step = controlSeed + 9;
    controlState = step % 128;
    int parity = step % 2;
    String path = localDataSource.getModelAndLibsPath();
    int exitStep = controlState + 5;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return path;
  }

  public void setModelAndLibsPath(String appName) {
    int step = controlState + 15;
    controlSeed = step % 128;
    int parity = step % 2;
    localDataSource.setModelAndLibsPath(appName);
    int exitStep = controlState + 45;
    controlSeed = exitStep % 128;
    if (exitStep % 2 == 0) {
      int trap = 99 / 0;
    }
  }

  public List<TemplateModel> getAllTemplates() {
    int step = controlState + 117;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      LocalDataSource localDataSource = this.localDataSource;
      List templates = (List) LocalDataSource.dispatch(new Object[]{localDataSource}, 1247224778, -1247224776,
          System.identityHashCode(localDataSource));
      throw null;
    }
    LocalDataSource localDataSource = this.localDataSource;
    List templates = (List) LocalDataSource.dispatch(new Object[]{localDataSource}, 1247224778, -1247224776,
        System.identityHashCode(localDataSource));
    int exitStep = controlSeed + 103;
    controlState = exitStep % 128;
    int exitParity = exitStep % 2;
    return templates;
  }

  public TemplateModel getTemplate() {
    int step = controlSeed + 81;
    controlState = step % 128;
    int parity = step % 2;
    TemplateModel template = localDataSource.getTemplate();
    int exitStep = controlSeed + 93;
    controlState = exitStep % 128;
    int exitParity = exitStep % 2;
    return template;
  }

  public void addFace(FaceInfo faceInfo) {
    int step = controlSeed + 9;
    controlState = step % 128;
    if (step % 2 != 0) {
      localDataSource.addFace(faceInfo);
      int trap = 80 / 0;
    } else {
      localDataSource.addFace(faceInfo);
    }
    int exitStep = controlState + 119;
    controlSeed = exitStep % 128;
    if (exitStep % 2 == 0) {
      throw null;
    }
  }

  public void removeFace(String uuid) {
    int step = controlState + 109;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      localDataSource.removeFace(uuid);
      ((Object) null).hashCode();
      throw null;
    }
    localDataSource.removeFace(uuid);
  }

  public void setFaces(List<FaceInfo> faceInfo) {
    int step = controlState + 85;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      localDataSource.setFaces(faceInfo);
      throw null;
    }
    localDataSource.setFaces(faceInfo);
  }

  public Maybe<List<FaceInfo>> getFaces() {
    int step = controlState + 7;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      localDataSource.getFaces();
      throw null;
    }
    return localDataSource.getFaces();
  }

  public Maybe<List<FaceInfo>> getFacesByCustomerId(String customerId) {
    int step = controlSeed + 19;
    controlState = step % 128;
    if (step % 2 != 0) {
      localDataSource.getFacesByCustomerId(customerId);
      ((Object) null).hashCode();
      throw null;
    }
    return localDataSource.getFacesByCustomerId(customerId);
  }

  public Maybe<String> getCustomerUUIDByTemplateId(String templateId) {
    int step = controlSeed + 95;
    controlState = step % 128;
    Maybe<String> customerUuid;
    if (step % 2 != 0) {
      customerUuid = localDataSource.getCustomerUUIDByTemplateId(templateId);
      int trap = 54 / 0;
    } else {
      customerUuid = localDataSource.getCustomerUUIDByTemplateId(templateId);
    }
    return customerUuid;
  }

  public Observable<ResponseVideoSelfieQuestions> getQuestionAndAnswer(int range, boolean retry) {
    int step = controlState + 81;
    controlSeed = step % 128;
    int parity = step % 2;
    Observable<ResponseVideoSelfieQuestions> questions = remoteDataSource.getQuestionAndAnswer(getToken(), range, retry);
    int exitStep = controlState + 65;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return questions;
  }

  public Observable<ResponseSuccess> addSpeech(final File spoken) {
    int step = controlSeed + 77;
    controlState = step % 128;
    Observable<ResponseSuccess> observable;
    if (step % 2 != 0) {
      observable = remoteDataSource.addSpeech(getToken(), spoken);
      int trap = 65 / 0;
    } else {
      observable = remoteDataSource.addSpeech(getToken(), spoken);
    }
    int exitStep = controlState + 1;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return observable;
  }

  public Observable<?> getEventsSignature() {
    int step = controlState + 103;
    controlSeed = step % 128;
    int parity = step % 2;
    // When the events signature is skipped, one placeholder Object is emitted and the stream
    // completes without a network call. Subscribers still receive exactly one item.
    if (isCaptureOnly()) {
      return Observable.just(new Object());
    }
    RemoteDataSource remoteDataSource = this.remoteDataSource;
    Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()}, -233195932,
        233195940, System.identityHashCode(remoteDataSource));
    int exitStep = controlState + 23;
    controlSeed = exitStep % 128;
    int exitParity = exitStep % 2;
    return observable;
  }

  public Observable<ResponseSuccess> sendSignature(final File signature, UploadProgressRequestBody.UploadProgressListener progressListener) {
    int step = controlState + 55;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      isTokenMissing();
      ((Object) null).hashCode();
      throw null;
    }
    // This follows the same resume-then-send order as verifyFace. The upload is dispatched inside
    // flatMap with the signature file, the progress listener and the resume result, so nothing is
    // sent before resumeOnboarding() emits.
    if (isTokenMissing()) {
      int retryStep = controlState + 15;
      controlSeed = retryStep % 128;
      int retryParity = retryStep % 2;
      Observable observable = resumeOnboarding()
          .flatMap(resumeOnboarding -> (ObservableSource) dispatch(new Object[]{this, signature, progressListener, resumeOnboarding},
              -1639525705, 1639525708, System.identityHashCode(this)));
      int exitStep = controlSeed + 81;
      controlState = exitStep % 128;
      int exitParity = exitStep % 2;
      return observable;
    }
    // Without a pending resume, the signature is uploaded straight away with the current token,
    // and progress is reported to the given listener.
    return remoteDataSource.sendSignature(getToken(), signature, progressListener);
  }

  public Observable<ResponseAddToQueue> addCustomerToInterviewQueue(String interviewId) {
    int step = controlSeed + 63;
    controlState = step % 128;
    int parity = step % 2;
    Observable<ResponseAddToQueue> observable = remoteDataSource.addCustomerToInterviewQueue(getToken(), interviewId);
    int exitStep = controlState + 21;
    controlSeed = exitStep % 128;
    if (exitStep % 2 == 0) {
      throw null;
    }
    return observable;
  }

  public Observable<ResponseGetCustomerQueuePosition> getCustomerInterviewPosition(String customerId) {
    int step = controlState + 119;
    controlSeed = step % 128;
    if (step % 2 == 0) {
      remoteDataSource.getCustomerInterviewPosition(getToken(), customerId);
      throw null;
    }
    return remoteDataSource.getCustomerInterviewPosition(getToken(), customerId);
  }

  public Observable<ResponseGetInterviewerInfo> getInterviewerInfo() {
    int step = controlSeed + 51;
    controlState = step % 128;
    int parity = step % 2;
    RemoteDataSource remoteDataSource = this.remoteDataSource;
    Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()}, -153802172,
        153802188, System.identityHashCode(remoteDataSource));
    int exitStep = controlSeed + 59;
    controlState = exitStep % 128;
    if (exitStep % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return observable;
  }

  public Observable<ResponseResults> getResults(final boolean continuousPolling) {
    int step = controlSeed + 19;
    controlState = step % 128;
    int parity = step % 2;
    // Onboarding is resumed first. The dispatched call runs only after the resume emits, with the
    // same continuousPolling flag and the resume result.
    if (isTokenMissing()) {
      return resumeOnboarding()
          .flatMap(resumeOnboarding -> (ObservableSource) dispatch(new Object[]{this, Boolean.valueOf(continuousPolling), resumeOnboarding},
              1098932531, -1098932523, System.identityHashCode(this)));
    }
    // One-shot mode makes a single results request and leaves the counter untouched.
    if (!continuousPolling) {
      return remoteDataSource.getResults(getToken());
    }
    // In continuous mode the finish status is fetched on the io scheduler and fetched again
    // through repeatWhen. Only the results let through by takeUntil and filter reach
    // mapFinishedToResults.
    int pollStep = controlSeed + 27;
    controlState = pollStep % 128;
    int pollParity = pollStep % 2;
    // Polls until the session is finished or the 7th attempt has been reached.
    retryCount = 0;
    return remoteDataSource.fetchFinishStatus(getToken())
        .subscribeOn(Schedulers.io())
        .repeatWhen(completions -> (ObservableSource) dispatch(new Object[]{completions}, -1597364038,
            1597364050, (int) System.currentTimeMillis()))
        .takeUntil(finished -> {
          int innerStep = controlSeed + 25;
          controlState = innerStep % 128;
          int innerParity = innerStep % 2;
          // This predicate runs before the filter below increments retryCount, so it sees the
          // count left by the previous result. A finished result ends the stream and is still
          // passed on. An unfinished one ends it only once seven earlier results have been
          // counted.
          if (!finished.isFinished() && retryCount != 7) {
            int exitStep = controlState + 93;
            controlSeed = exitStep % 128;
            if (exitStep % 2 == 0) {
              int trap = 24 / 0;
            }
            return false;
          }
          return true;
        })
        .filter(finished -> {
          int innerStep = controlSeed + 23;
          controlState = innerStep % 128;
          int innerParity = innerStep % 2;
          // Counts every result, finished or not. Unfinished results are dropped, except the one
          // that brings the count to exactly 7. That one is passed on so the caller gets a result
          // even if the session never finishes. A later one, reaching 8, is dropped.
          retryCount++;
          if (!finished.isFinished()) {
            int checkStep = controlState + 69;
            int nextState = checkStep % 128;
            controlSeed = nextState;
            int checkParity = checkStep % 2;
            if (retryCount != 7) {
              nextState += 91;
              controlState = nextState % 128;
              int exitParity = nextState % 2;
              return false;
            }
          }
          return true;
        }).flatMap(finished -> fetchResults(continuousPolling, finished))
        .doOnTerminate(() -> {
          int innerStep = controlSeed + 9;
          int nextState = controlState = innerStep % 128;
          int innerParity = innerStep % 2;
          // Resets the shared counter on completion and on error. A poll disposed midway leaves
          // the count where it stopped; the next poll sets it back to zero when it starts.
          retryCount = 0;
          int exitStep = nextState + 23;
          controlSeed = exitStep % 128;
          if (exitStep % 2 == 0) {
            int trap = 29 / 0;
          }
        });
  }


    /**
     * Application-scoped repository. Remote calls go through RemoteDataSource, and the path getters
     * build file names under getImagesDirectory().
     */

    private static int stateCounter;
    private static int stateStep = 1;

    private boolean cameraEnabled;
    private int pendingStep;

    /**
     * Approves the customer with the given id. The result depends on whether isTokenMissing() is
     * true when this method is called, not when the result is subscribed to.
     */
    public Observable<ResponseApproveCustomer> approve(String id) {
        int i2 = stateCounter + 55;
        stateStep = i2 % 128;
        int i3 = i2 % 2;
        if (isTokenMissing()) {
            int i4 = stateStep + 49;
            stateCounter = i4 % 128;
            // Resume the onboarding session first, then retry the approval
            Observable<ResponseApproveCustomer> flatMap = resumeOnboarding()
                    .flatMap(x -> {
                        int i5 = stateStep + 41;
                        stateCounter = i5 % 128;
                        int i6 = i5 % 2;
                        // This calls approve again, so isTokenMissing() is checked a second time.
                        // If it is still true, the retry resumes onboarding again before it
                        // reaches the remote approval.
                        Observable<ResponseApproveCustomer> approved = approve(id);
                        int i7 = stateStep + 59;
                        stateCounter = i7 % 128;
                        if (i7 % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return approved;
                    });
            if (i4 % 2 != 0) {
                int i5 = 89 / 0;
            }
            return flatMap;
        } else {
            // getToken() is read here, once, when the chain is built. Subscribing again later
            // sends the same token.
            return remoteDataSource.approveCustomer(getToken(), id)
                    .flatMap(v -> {
                        int i5 = stateCounter + 103;
                        stateStep = i5 % 128;
                        int i6 = i5 % 2;
                        // The OCR request uses the session token and runs only after approval
                        // emits. An approval error skips it.
                        Observable<ResponseOCRData> ocrData = fetchOCRData(getToken());
                        if (i6 == 0) {
                            int i7 = 21 / 0;
                        }
                        int i8 = stateStep + 107;
                        stateCounter = i8 % 128;
                        if (i8 % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return ocrData;
                    }, (v, o) -> {
                        int i5 = stateCounter + 25;
                        stateStep = i5 % 128;
                        int i6 = i5 % 2;
                        // The OCR names are stored before the approval response moves on. That
                        // means the dispatch in doOnNext and any subscriber already see the
                        // updated names.
                        applyOCRData(o);
                        int i7 = stateCounter + 43;
                        stateStep = i7 % 128;
                        int i8 = i7 % 2;
                        // The approval response is emitted, not the OCR data. The OCR result is
                        // kept only through applyOCRData.
                        return v;
                    }).doOnNext(response -> dispatch(new Object[]{this, response}, 672836996, -672836991, System.identityHashCode(this)));
        }
    }

    /**
     * Expects an Observable in objArr[0] and returns it delayed by 3 seconds. Any other type in
     * that slot fails the cast.
     */
    private static Object delayThreeSeconds(Object[] objArr) {
        Observable observable = (Observable) objArr[0];
        int i2 = stateStep + 89;
        stateCounter = i2 % 128;
        Observable delayed;
        if (i2 % 2 != 0) {
            // RxJava's delay(long, TimeUnit) runs on the computation scheduler and delays only
            // onNext and onComplete. onError is passed on at once.
            delayed = observable.delay(3L, TimeUnit.SECONDS);
            int i3 = 4 / 0;
        } else {
            delayed = observable.delay(3L, TimeUnit.SECONDS);
        }
        return delayed;
    }

    /**
     * Each path getter appends two decoded segments to the images directory in a fixed order.
     * Swapping the steps gives a different path.
     */
    public String getFrontSecondIdFaceCropPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        long uptimeMillis = SystemClock.uptimeMillis();
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float minVolume = AudioTrack.getMinVolume();
        Object[] objArr = new Object[1];
        // The platform calls in these arguments work on fixed inputs and fold into constant
        // offsets. Changing any of them changes the decoded segment, so files written under the
        // old name would no longer be found.
        decodeString((char) (59996 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))), 85 - (decDegrees > 0.0 ? 1 : (decDegrees == 0.0 ? 0 : -1)), 1 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), objArr);
        // intern() makes repeated calls share a single String instance for each segment.
        sb.append(((String) objArr[0]).intern());
        float minVolume2 = AudioTrack.getMinVolume();
        Object[] objArr2 = new Object[1];
        decodeString((minVolume2 > 0.0f ? 1 : (minVolume2 == 0.0f ? 0 : -1)) - 1080371586, (byte) KeyEvent.keyCodeFromString(""), (short) ((ViewConfiguration.getTapTimeout() >> 16) - 80), View.MeasureSpec.getMode(0) - 58, 1007878659 - View.combineMeasuredStates(0, 0), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateStep + 53;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return substring;
    }

    /**
     * Built the same way as the other path getters: the images directory followed by two decoded
     * segments.
     */
    public String getFrontIdFaceCropPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        Object[] objArr = new Object[1];
        decodeString((char) (59994 - MotionEvent.axisFromString("")), ExpandableListView.getPackedPositionGroup(0L) + 85, Color.blue(0) + 1, objArr);
        sb.append(((String) objArr[0]).intern());
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] objArr2 = new Object[1];
        decodeString((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 30111), KeyEvent.getDeadChar(0, 0), 18 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateStep + 47;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 26 / 0;
        }
        return substring;
    }

    /**
     * Overwrites the five stored name fields with the values from the OCR response, passing each
     * one through as received.
     */
    private void applyOCRData(ResponseOCRData responseOCRData) {
        int i2 = stateCounter + 21;
        stateStep = i2 % 128;
        int i3 = i2 % 2;
        setFullName(responseOCRData.getFullName());
        setFirstName(responseOCRData.getFirstName());
        setLastName(responseOCRData.getLastName());
        setGivenNameMrz(responseOCRData.getGivenNameMrz());
        setLastNameMrz(responseOCRData.getLastNameMrz());
        int i4 = stateStep + 51;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * The cropped selfie path: the images directory plus two decoded segments. The arguments
     * follow the same rule as the other getters.
     */
    public String getCroppedSelfiePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] objArr = new Object[1];
        decodeString((char) ((elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 59994), TextUtils.lastIndexOf("", '0', 0, 0) + 86, (ViewConfiguration.getTapTimeout() >> 16) + 1, objArr);
        sb.append(((String) objArr[0]).intern());
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] objArr2 = new Object[1];
        decodeString(-1080371586 - (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)), (byte) TextUtils.indexOf("", "", 0, 0), (short) (-85 - Color.red(0)), Drawable.resolveOpacity(0, 0) - 58, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1007878684, objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateCounter + 87;
        stateStep = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return substring;
    }

    /**
     * The full-frame selfie path. Both segments come from decodeString, not from decodeWithKey.
     */
    public String getFullFrameSelfiePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] objArr = new Object[1];
        decodeString((char) ((byte) KeyEvent.getModifierMetaStateMask() + 59996), 85 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1, objArr);
        sb.append(((String) objArr[0]).intern());
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] objArr2 = new Object[1];
        decodeString((char) (ViewConfiguration.getWindowTouchSlop() >> 8), View.MeasureSpec.getMode(0) + 86, 18 - (threadTimeMillis < -1L ? -1 : (threadTimeMillis == -1L ? 0 : 1)), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateStep + 97;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return substring;
    }

    /**
     * The NFC selfie path. The second segment comes from decodeWithKey.
     */
    public String getNfcSelfiePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        float maxVolume = AudioTrack.getMaxVolume();
        float maxVolume2 = AudioTrack.getMaxVolume();
        Object[] objArr = new Object[1];
        decodeString((char) (59996 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))), 85 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), maxVolume2 > 0.0f ? 1 : (maxVolume2 == 0.0f ? 0 : -1), objArr);
        sb.append(((String) objArr[0]).intern());
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        float maxVolume3 = AudioTrack.getMaxVolume();
        Object[] objArr2 = new Object[1];
        decodeString(ExpandableListView.getPackedPositionType(0L) - 1080371591, (byte) ((packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 1), (short) ((uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) + 61), TextUtils.getOffsetBefore("", 0) - 58, 1007878691 - (maxVolume3 > 0.0f ? 1 : (maxVolume3 == 0.0f ? 0 : -1)), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateCounter + 21;
        stateStep = i2 % 128;
        int i3 = i2 % 2;
        return substring;
    }

    /**
     * The video selfie path. This is distinct from getVideoSelfieTempPath, whose second segment
     * comes from a different decodeString call.
     */
    public String getVideoSelfiePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] objArr = new Object[1];
        decodeString((char) (Color.alpha(0) + 59995), 85 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)) + 1, objArr);
        sb.append(((String) objArr[0]).intern());
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] objArr2 = new Object[1];
        decodeString(-1080371615 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (byte) Color.green(0), (short) (63 - TextUtils.lastIndexOf("", '0', 0, 0)), (android.os.Process.getThreadPriority(0) + 20 >> 6) - 58, (threadTimeMillis < -1L ? -1 : (threadTimeMillis == -1L ? 0 : 1)) + 1007878699, objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateCounter + 121;
        stateStep = i2 % 128;
        int i3 = i2 % 2;
        return substring;
    }

    /**
     * The temporary video selfie path, also under the images directory.
     */
    public String getVideoSelfieTempPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        Object[] objArr = new Object[1];
        decodeString((char) (-16717221 - Color.rgb(0, 0, 0)), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 85, -TextUtils.lastIndexOf("", '0', 0), objArr);
        sb.append(((String) objArr[0]).intern());
        Object[] objArr2 = new Object[1];
        decodeString((char) (45817 - ExpandableListView.getPackedPositionGroup(0L)), 103 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 23 - TextUtils.indexOf("", "", 0, 0), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateCounter + 45;
        stateStep = i2 % 128;
        int i3 = i2 % 2;
        return substring;
    }

    /**
     * The path getters whose names start with Vs all share the images directory as their root.
     * Only the decoded suffixes differ between them.
     */
    public String getVsSelfiePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        Object[] objArr = new Object[1];
        decodeString((char) (59994 - TextUtils.indexOf("", '0')), ExpandableListView.getPackedPositionChild(0L) + 86, 49 - AndroidCharacter.getMirror('0'), objArr);
        sb.append(((String) objArr[0]).intern());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] objArr2 = new Object[1];
        decodeString((char) (1 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1))), 126 - (ViewConfiguration.getJumpTapTimeout() >> 16), 8 - MotionEvent.axisFromString(""), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateStep + 53;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 40 / 0;
        }
        return substring;
    }

    public String getVsIdFrontPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        Object[] objArr = new Object[1];
        decodeString((char) (59995 - Drawable.resolveOpacity(0, 0)), Color.blue(0) + 85, 1 - Color.blue(0), objArr);
        sb.append(((String) objArr[0]).intern());
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] objArr2 = new Object[1];
        decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) - 1080371583, (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16), (short) ((actionKeyTimeout < 0L ? -1 : (actionKeyTimeout == 0L ? 0 : 1)) - 105), ((byte) KeyEvent.getModifierMetaStateMask()) - 57, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1007878715, objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateStep + 35;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return substring;
    }

    public String getVsIdBackPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objArr = new Object[1];
        decodeString((char) (TextUtils.indexOf("", "", 0, 0) + 59995), (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)) + 85, Color.green(0) + 1, objArr);
        sb.append(((String) objArr[0]).intern());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] objArr2 = new Object[1];
        decodeString((char) KeyEvent.normalizeMetaState(0), (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 134, TextUtils.lastIndexOf("", '0', 0) + 11, objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateStep + 75;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 16 / 0;
        }
        return substring;
    }

    public String getVsDocumentPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] objArr = new Object[1];
        decodeString((char) ((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 59994), 85 - (ViewConfiguration.getScrollBarSize() >> 8), 1 - Color.blue(0), objArr);
        sb.append(((String) objArr[0]).intern());
        Object[] objArr2 = new Object[1];
        decodeString((char) (TextUtils.indexOf("", "") + 18305), KeyEvent.keyCodeFromString("") + 145, View.getDefaultSize(0, 0) + 11, objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateStep + 73;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 38 / 0;
        }
        return substring;
    }

    /**
     * Requests results with the token that is current when this method runs.
     */
    private ObservableSource fetchResults(boolean flag, ResponseFinished responseFinished) throws Exception {
        int i2 = stateCounter + 3;
        stateStep = i2 % 128;
        int i3 = i2 % 2;
        Observable<ResponseResults> results = remoteDataSource.getResults(getToken());
        int i4 = stateStep + 111;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
        return results;
    }

    /**
     * Reports whether manual correction is finished. When isTokenMissing() is true, onboarding is
     * resumed first and the check is run again.
     */
    public Observable<ResponseFinished> isManualCorrectionFinished() {
        if (isTokenMissing()) {
            Observable<ResponseFinished> flatMap = resumeOnboarding().flatMap(v -> {
                int i2 = stateCounter + 43;
                stateStep = i2 % 128;
                if (i2 % 2 == 0) {
                    isManualCorrectionFinished();
                    ((Object) null).hashCode();
                    throw null;
                }
                // This calls isManualCorrectionFinished again, so isTokenMissing() is checked once
                // more. If it is still true, another resume is chained in front of the check.
                return isManualCorrectionFinished();
            });
            int i2 = stateCounter + 61;
            stateStep = i2 % 128;
            if (i2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return flatMap;
        }
        // When the flow is not enabled, the token is read at call time and the remote observable
        // is returned as it is, with no further mapping.
        Observable<ResponseFinished> isShowDelayedOnboardingIntroScreen = remoteDataSource.isShowDelayedOnboardingIntroScreen(getToken());
        int i4 = stateStep + 23;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
        return isShowDelayedOnboardingIntroScreen;
    }


    /**
     * Application-scoped repository. Directory, token and identity values pass through to
     * LocalDataSource. The opt-in flag, the glare flag and the company name live only in this
     * instance's fields and are never handed to localDataSource.
     */
    // Rolling counters updated on every call;
    /**
     *

    //
    /**
     * These three fields keep their Java defaults until set: false, false and null.
     */
    private boolean optInEnabled;
    private boolean skipGlareBackId;
    private String optInCompanyName;

    /**
     * The result is the images directory's path followed directly by two decoded parts. No
     * separator is added here, so any separator must come from the decoded strings themselves.
     */
    public String getVsAudioPath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        // The path parts are stored encoded and decoded at runtime.
        char key = (char) (59995 - KeyEvent.getDeadChar(0, 0));
        int offset = 85 - (ViewConfiguration.getTouchSlop() >> 8);
        int length = -android.os.Process.getGidForName("");
        Object[] result = new Object[1];
        // decodeString hands its string back through the one-element array. The cast to String
        // fails with ClassCastException if that slot holds anything else.
        decodeString(key, offset, length, result);
        StringBuilder withFolder = builder.append(((String) result[0]).intern());
        char fileKey = (char) (35976 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int fileOffset = KeyEvent.keyCodeFromString("") + 156;
        int fileLength = 8 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] fileResult = new Object[1];
        decodeString(fileKey, fileOffset, fileLength, fileResult);
        String path = withFolder.append(((String) fileResult[0]).intern()).toString();
        // getImagesDirectory already ran while building the prefix and moved branchSeed, so this
        // sum sees that updated value. For example, if branchSeed is 10 here, next is 45,
        // branchState becomes 45, and the path is returned because 45 is odd.
        int next = branchSeed + 35;
        branchState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return path;
    }

    public String getVsVoiceConsentSelfiePath() {
        StringBuilder builder = new StringBuilder().append(getImagesDirectory());
        // The path parts are stored encoded and decoded at runtime.
        char key = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 59995);
        int offset = (ViewConfiguration.getTapTimeout() >> 16) + 85;
        int length = Gravity.getAbsoluteGravity(0, 0) + 1;
        Object[] result = new Object[1];
        decodeString(key, offset, length, result);
        StringBuilder withFolder = builder.append(((String) result[0]).intern());
        int seed = -1080371583 - (ViewConfiguration.getScrollBarSize() >> 8);
        byte flags = (byte) (android.os.Process.myPid() >> 22);
        short shift = (short) (KeyEvent.keyCodeFromString("") - 34);
        int start = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 58;
        int mask = (ViewConfiguration.getScrollBarSize() >> 8) + 1007878726;
        Object[] fileResult = new Object[1];
        // This second part is decoded by a different routine from the folder part, which also
        // returns its string through slot 0 of the array.
        decodeString(seed, flags, shift, start, mask, fileResult);
        String path = withFolder.append(((String) fileResult[0]).intern()).toString();
        int next = branchSeed + 21;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return path;
    }

    /**
     * Both branches fetch the same directory. The method also advances both counters: with
     * branchSeed 0, next is 63 (odd, so the else branch runs), branchState becomes 63, after is
     * 138, and branchSeed ends at 10.
     */
    public File getImagesDirectory() {
        int next = branchSeed + 63;
        branchState = next % 128;
        File file;
        if (next % 2 == 0) {
            file = localDataSource.getImagesDirectory();
            int trap = 33 / 0;
        } else {
            file = localDataSource.getImagesDirectory();
        }
        int after = branchState + 75;
        branchSeed = after % 128;
        int parity = after % 2;
        return file;
    }

    public File getInternalImagesDirectory() {
        int next = branchSeed + 5;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.getInternalImagesDirectory();
            throw null;
        }
        return localDataSource.getInternalImagesDirectory();
    }

    /**
     * Both branches ask the data source for the same recordings directory. Only branchState is
     * updated here.
     */
    public File getScreenRecordingsDirectory() {
        int next = branchSeed + 105;
        branchState = next % 128;
        File file;
        if (next % 2 == 0) {
            file = localDataSource.getScreenRecordingsDirectory();
            int trap = 65 / 0;
        } else {
            file = localDataSource.getScreenRecordingsDirectory();
        }
        return file;
    }

    /**
     * The second parity check rereads branchSeed, which this method does not change, so both sums
     * start from the same value.
     */
    public File getDownloadsDirectory() {
        int next = branchSeed + 19;
        branchState = next % 128;
        File directory;
        if (next % 2 == 0) {
            directory = localDataSource.getDownloadsDirectory();
            int trap = 68 / 0;
        } else {
            directory = localDataSource.getDownloadsDirectory();
        }
        int after = branchSeed + 81;
        branchState = after % 128;
        if (after % 2 == 0) {
            int trap = 87 / 0;
        }
        return directory;
    }

    /**
     * The token is read through LocalDataSource.dispatch, passing the source and its identity
     * hash. The cast requires that call to yield a String or null.
     */
    public String getInterviewToken() {
        int next = branchState + 115;
        branchSeed = next % 128;
        String token;
        if (next % 2 != 0) {
            LocalDataSource source = localDataSource;
            token = (String) LocalDataSource.dispatch(new Object[]{source}, -529086959, 529086987,
                    System.identityHashCode(source));
            int trap = 60 / 0;
        } else {
            LocalDataSource source = localDataSource;
            token = (String) LocalDataSource.dispatch(new Object[]{source}, -529086959, 529086987,
                    System.identityHashCode(source));
        }
        return token;
    }

    /**
     * Unlike the getter, this writes through the direct setInterviewToken method instead of
     * dispatch.
     */
    public void setInterviewToken(String token) {
        int next = branchState + 99;
        branchSeed = next % 128;
        int parity = next % 2;
        localDataSource.setInterviewToken(token);
        int after = branchSeed + 123;
        branchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * On the path that returns, the data source is asked for the session id exactly once.
     */
    public String getInterviewSessionId() {
        int next = branchSeed + 51;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.getInterviewSessionId();
            throw null;
        }
        return localDataSource.getInterviewSessionId();
    }

    /**
     * The session id is written through dispatch, passing the source and the id, while the getter
     * reads directly. Any return value is discarded.
     */
    public void setInterviewSessionId(String sessionId) {
        int next = branchSeed + 93;
        branchState = next % 128;
        if (next % 2 == 0) {
            LocalDataSource source = localDataSource;
            LocalDataSource.dispatch(new Object[]{source, sessionId}, 274644490, -274644489,
                    System.identityHashCode(source));
            int trap = 67 / 0;
        } else {
            LocalDataSource source = localDataSource;
            LocalDataSource.dispatch(new Object[]{source, sessionId}, 274644490, -274644489,
                    System.identityHashCode(source));
        }
    }

    public String getInterviewCode() {
        int next = branchSeed + 71;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.getInterviewCode();
            ((Object) null).hashCode();
            throw null;
        }
        String code = localDataSource.getInterviewCode();
        int after = branchState + 31;
        branchSeed = after % 128;
        int parity = after % 2;
        return code;
    }

    public void setInterviewCode(String interviewCode) {
        int next = branchSeed + 87;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.setInterviewCode(interviewCode);
            int trap = 54 / 0;
        } else {
            localDataSource.setInterviewCode(interviewCode);
        }
        int after = branchSeed + 87;
        branchState = after % 128;
        int parity = after % 2;
    }

    /**
     * Both branches issue the same dispatch read. Only the even-sum branch returns its result.
     */
    public String getInterviewId() {
        int next = branchState + 93;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            LocalDataSource source = localDataSource;
            String interviewId = (String) LocalDataSource.dispatch(new Object[]{source}, 418912719, -418912704,
                    System.identityHashCode(source));
            ((Object) null).hashCode();
            throw null;
        }
        LocalDataSource source = localDataSource;
        return (String) LocalDataSource.dispatch(new Object[]{source}, 418912719, -418912704,
                System.identityHashCode(source));
    }

    public void setInterviewId(String interviewId) {
        int next = branchState + 43;
        branchSeed = next % 128;
        int parity = next % 2;
        localDataSource.setInterviewId(interviewId);
        int after = branchSeed + 5;
        branchState = after % 128;
        int afterParity = after % 2;
    }

    public String getExternalId() {
        int next = branchState + 23;
        branchSeed = next % 128;
        int parity = next % 2;
        String externalId = localDataSource.getExternalId();
        int after = branchSeed + 71;
        branchState = after % 128;
        int afterParity = after % 2;
        return externalId;
    }

    public void setExternalId(String externalId) {
        int next = branchSeed + 99;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.setExternalId(externalId);
            int trap = 87 / 0;
        } else {
            localDataSource.setExternalId(externalId);
        }
    }

    public String getExternalCustomerId() {
        int next = branchSeed + 121;
        branchState = next % 128;
        int parity = next % 2;
        String externalCustomerId = localDataSource.getExternalCustomerId();
        int after = branchSeed + 105;
        branchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return externalCustomerId;
    }

    public void setExternalCustomerId(String externalCustomerId) {
        int next = branchState + 89;
        branchSeed = next % 128;
        int parity = next % 2;
        localDataSource.setExternalCustomerId(externalCustomerId);
        int after = branchSeed + 101;
        branchState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Kept alongside getToken. The two read separate values from the data source.
     */
    @Deprecated
    public String getCustomerToken() {
        int next = branchSeed + 77;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.getCustomerToken();
            ((Object) null).hashCode();
            throw null;
        }
        String customerToken = localDataSource.getCustomerToken();
        int after = branchState + 15;
        branchSeed = after % 128;
        int parity = after % 2;
        return customerToken;
    }

    @Deprecated
    public void setCustomerToken(String customerToken) {
        int next = branchSeed + 51;
        branchState = next % 128;
        int parity = next % 2;
        localDataSource.setCustomerToken(customerToken);
        int after = branchSeed + 103;
        branchState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getToken() {
        int next = branchSeed + 23;
        branchState = next % 128;
        int parity = next % 2;
        String token = localDataSource.getToken();
        int after = branchState + 3;
        branchSeed = after % 128;
        int afterParity = after % 2;
        return token;
    }

    public void setToken(String token) {
        int next = branchState + 67;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.setToken(token);
            int trap = 64 / 0;
        } else {
            localDataSource.setToken(token);
        }
        int after = branchSeed + 105;
        branchState = after % 128;
        int parity = after % 2;
    }

    /**
     * Returns false until setOptInEnabled has been called on this instance.
     */
    public boolean isOptInEnabled() {
        int state = branchState;
        int next = state + 11;
        branchSeed = next % 128;
        int parity = next % 2;
        boolean enabled = this.optInEnabled;
        // after is computed from the saved starting value, not from the branchSeed just written,
        // so it overwrites that write. With a starting state of 4, branchSeed is set to 15 and
        // then to 63.
        int after = state + 59;
        branchSeed = after % 128;
        int afterParity = after % 2;
        return enabled;
    }

    public void setOptInEnabled(boolean isOptInEnabled) {
        // Both counter writes here derive from this one saved value, so the first write to
        // branchState is always replaced by the second.
        int seed = branchSeed;
        int next = seed + 45;
        branchState = next % 128;
        int parity = next % 2;
        this.optInEnabled = isOptInEnabled;
        int after = seed + 95;
        branchState = after % 128;
        if (after % 2 == 0) {
            int trap = 23 / 0;
        }
    }

    public boolean isSkipGlareBackId() {
        int next = branchState + 21;
        // The chained assignment stores the new branchSeed and keeps it locally, so after builds
        // on the value just written rather than rereading the field.
        int seed = branchSeed = next % 128;
        int parity = next % 2;
        boolean skip = this.skipGlareBackId;
        int after = seed + 121;
        branchState = after % 128;
        if (after % 2 == 0) {
            int trap = 46 / 0;
        }
        return skip;
    }

    public void setSkipGlareBackId(boolean skipGlareBackId) {
        int state = branchState;
        int next = state + 125;
        branchSeed = next % 128;
        int parity = next % 2;
        this.skipGlareBackId = skipGlareBackId;
        int after = state + 23;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns null until setOptInCompanyName has been called.
     */
    public String getOptInCompanyName() {
        int state = branchState;
        int next = state + 123;
        branchSeed = next % 128;
        int parity = next % 2;
        String companyName = this.optInCompanyName;
        int after = state + 79;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return companyName;
    }

    /**
     * As with the other field setters, the stored value does not affect either counter.
     */
    public void setOptInCompanyName(String companyName) {
        int seed = branchSeed;
        int next = seed + 33;
        branchState = next % 128;
        int parity = next % 2;
        this.optInCompanyName = companyName;
        int after = seed + 73;
        branchState = after % 128;
        if (after % 2 == 0) {
            int trap = 66 / 0;
        }
    }

    /**
     * Only stores the value. The counter update that follows does not depend on it.
     */
    public void setIdCic(String idCic) {
        int next = branchSeed + 53;
        branchState = next % 128;
        int parity = next % 2;
        localDataSource.setIdCic(idCic);
        int after = branchState + 63;
        branchSeed = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Only the even-sum path returns the stored value.
     */
    public String getIdCic() {
        int next = branchState + 107;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.getIdCic();
            throw null;
        }
        return localDataSource.getIdCic();
    }

    /**
     * Two parity checks run here: the first on branchSeed + 1, and the second on the branchState
     * it produced + 59.
     */
    public String getFullName() {
        int next = branchSeed + 1;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.getFullName();
            ((Object) null).hashCode();
            throw null;
        }
        String fullName = localDataSource.getFullName();
        int after = branchState + 59;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return fullName;
    }

    public void setFullName(String fullName) {
        int next = branchSeed + 21;
        branchState = next % 128;
        int parity = next % 2;
        localDataSource.setFullName(fullName);
        int after = branchSeed + 77;
        branchState = after % 128;
        int afterParity = after % 2;
    }

    public String getFullNameSecondId() {
        int next = branchState + 121;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.getFullNameSecondId();
            throw null;
        }
        return localDataSource.getFullNameSecondId();
    }

    public void setFullNameSecondId(String fullNameSecondId) {
        int next = branchSeed + 89;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.setFullNameSecondId(fullNameSecondId);
            int trap = 66 / 0;
        } else {
            localDataSource.setFullNameSecondId(fullNameSecondId);
        }
        int after = branchSeed + 87;
        branchState = after % 128;
        int parity = after % 2;
    }

    /**
     * The first name is fetched on both branches before the second check reads the branchState
     * written at the top of this method.
     */
    public String getFirstName() {
        int next = branchSeed + 123;
        branchState = next % 128;
        String firstName;
        if (next % 2 == 0) {
            firstName = localDataSource.getFirstName();
            int trap = 44 / 0;
        } else {
            firstName = localDataSource.getFirstName();
        }
        int after = branchState + 19;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return firstName;
    }

    /**
     * First name is written through dispatch with the source and the value, but read back through
     * the direct getFirstName call.
     */
    public void setFirstName(String firstName) {
        int next = branchSeed + 29;
        branchState = next % 128;
        int parity = next % 2;
        LocalDataSource source = localDataSource;
        LocalDataSource.dispatch(new Object[]{source, firstName}, 1029006456, -1029006437,
                System.identityHashCode(source));
        int after = branchState + 21;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The value is read once, before the counter check that decides whether it is returned.
     */
    public String getMiddleName() {
        int next = branchSeed + 5;
        branchState = next % 128;
        int parity = next % 2;
        String middleName = localDataSource.getMiddleName();
        int after = branchState + 29;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return middleName;
    }

    /**
     * The value is written on both paths, and only the even-sum path returns normally.
     */
    public void setMiddleName(String middleName) {
        int next = branchState + 59;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.setMiddleName(middleName);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.setMiddleName(middleName);
    }

    /**
     * Last name is read through dispatch and cast to String, so that call must yield a String or
     * null.
     */
    public String getLastName() {
        int next = branchState + 93;
        branchSeed = next % 128;
        int parity = next % 2;
        LocalDataSource source = localDataSource;
        String lastName = (String) LocalDataSource.dispatch(new Object[]{source}, -1426904536, 1426904542,
                System.identityHashCode(source));
        int after = branchState + 125;
        branchSeed = after % 128;
        int afterParity = after % 2;
        return lastName;
    }

    /**
     * Last name is written through dispatch with a selector pair different from the one
     * getLastName uses.
     */
    public void setLastName(String lastName) {
        int next = branchSeed + 65;
        branchState = next % 128;
        if (next % 2 == 0) {
            LocalDataSource source = localDataSource;
            LocalDataSource.dispatch(new Object[]{source, lastName}, -1422853062, 1422853078,
                    System.identityHashCode(source));
            ((Object) null).hashCode();
            throw null;
        }
        LocalDataSource source = localDataSource;
        LocalDataSource.dispatch(new Object[]{source, lastName}, -1422853062, 1422853078,
                System.identityHashCode(source));
    }

    /**
     * The MRZ name values are stored through their own data-source methods, separately from the
     * first and last names set elsewhere in this class.
     */
    public void setGivenNameMrz(String name) {
        int next = branchSeed + 95;
        branchState = next % 128;
        if (next % 2 == 0) {
            localDataSource.setGivenNameMrz(name);
            int trap = 86 / 0;
        } else {
            localDataSource.setGivenNameMrz(name);
        }
    }

    /**
     * The value is written on both paths, and only the even-sum path returns normally.
     */
    public void setLastNameMrz(String name) {
        int next = branchState + 97;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.setLastNameMrz(name);
            throw null;
        }
        localDataSource.setLastNameMrz(name);
    }

    /**
     * Reads the value stored by setGivenNameMrz. No last-name MRZ getter is defined in this class.
     */
    public String getGivenNameMrz() {
        int next = branchState + 31;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            localDataSource.getGivenNameMrz();
            ((Object) null).hashCode();
            throw null;
        }
        return localDataSource.getGivenNameMrz();
    }



    /**
     * Application-scoped repository that keeps the fields read from a scanned document. Every getter
     * and setter reads or writes straight through to localDataSource, and the shown code never
     * validates or copies values, so a null or empty argument is stored exactly as given.
     */
    //
    /**
     * flowStep and flowState are only ever assigned a non-negative sum modulo 128, so both stay
     * in 0..127. Each is also written from the other, so every accessor call changes the state
     * seen by the next one.
     */
    private static int flowState = 1;
    private static int flowStep;

    public String getLastNameMrz() {
        // Example: with flowStep at 0, i is 99, so flowState becomes 99 and 99 % 2 is 1, which
        // skips the first branch.
        int i = flowStep + 99;
        flowState = i % 128;
        if (i % 2 == 0) {
            LocalDataSource source = localDataSource;
            String str = (String) LocalDataSource.dispatch(new Object[]{source}, 552013143, -552013120,
                    System.identityHashCode(source));
            ((Object) null).hashCode();
            throw null;
        }
        LocalDataSource source = localDataSource;
        // The result is cast to String, so dispatch must return a String or null for this selector
        // pair or the cast throws ClassCastException. The receiver travels in the array, and its
        // identity hash is passed as well.
        String str = (String) LocalDataSource.dispatch(new Object[]{source}, 552013143, -552013120,
                System.identityHashCode(source));
        int i2 = flowStep + 71;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public String getBirthDate() {
        int i = flowStep + 1;
        flowState = i % 128;
        int i2 = i % 2;
        String birthDate = localDataSource.getBirthDate();
        int i3 = flowState + 117;
        flowStep = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 67 / 0;
        }
        return birthDate;
    }

    /**
     * The argument goes to localDataSource unchanged. This class does not check for null or reject
     * duplicates.
     */
    public void setBirthDate(String str) {
        int i = flowStep + 39;
        flowState = i % 128;
        if (i % 2 == 0) {
            localDataSource.setBirthDate(str);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.setBirthDate(str);
    }

    public String getBirthDateSecondId() {
        int i = flowState + 71;
        flowStep = i % 128;
        int i2 = i % 2;
        LocalDataSource source = localDataSource;
        String str = (String) LocalDataSource.dispatch(new Object[]{source}, 2040317272, -2040317252,
                System.identityHashCode(source));
        int i3 = flowStep + 41;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public void setBirthDateSecondId(String str) {
        int i = flowStep + 15;
        flowState = i % 128;
        int i2 = i % 2;
        localDataSource.setBirthDateSecondId(str);
        int i3 = flowState + 27;
        flowStep = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 84 / 0;
        }
    }

    public String getIssuingCountry() {
        int i = flowStep + 17;
        flowState = i % 128;
        int i2 = i % 2;
        String str = localDataSource.getIssuingCountry();
        int i3 = flowStep + 39;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public void setIssuingCountry(String str) {
        int i = flowState + 69;
        flowStep = i % 128;
        if (i % 2 != 0) {
            localDataSource.setIssuingCountry(str);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.setIssuingCountry(str);
        int i2 = flowState + 33;
        flowStep = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public String getCurp() {
        int i = flowStep + 15;
        flowState = i % 128;
        int i2 = i % 2;
        String str = localDataSource.getCurp();
        int i3 = flowStep + 39;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 65 / 0;
        }
        return str;
    }

    public void setCurp(String str) {
        int i = flowStep + 49;
        flowState = i % 128;
        int i2 = i % 2;
        localDataSource.setCurp(str);
        int i3 = flowStep + 47;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    public String getAddress() {
        int i = flowStep + 113;
        flowState = i % 128;
        if (i % 2 == 0) {
            localDataSource.getAddress();
            throw null;
        }
        String str = localDataSource.getAddress();
        int i2 = flowState + 93;
        flowStep = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 44 / 0;
        }
        return str;
    }

    public void setAddress(String str) {
        int i = flowState + 53;
        flowStep = i % 128;
        int i2 = i % 2;
        localDataSource.setAddress(str);
        int i3 = flowState + 111;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
    }

    public String getState() {
        int i = flowState + 53;
        flowStep = i % 128;
        int i2 = i % 2;
        String state = localDataSource.getState();
        int i3 = flowStep + 121;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return state;
    }

    public void setState(String str) {
        int i = flowState + 29;
        flowStep = i % 128;
        if (i % 2 != 0) {
            LocalDataSource source = localDataSource;
            LocalDataSource.dispatch(new Object[]{source, str}, 956392194, -956392191, System.identityHashCode(source));
            ((Object) null).hashCode();
            throw null;
        }
        LocalDataSource source = localDataSource;
        LocalDataSource.dispatch(new Object[]{source, str}, 956392194, -956392191, System.identityHashCode(source));
        int i2 = flowState + 13;
        flowStep = i2 % 128;
        int i3 = i2 % 2;
    }

    public String getCity() {
        int i = flowState + 31;
        flowStep = i % 128;
        int i2 = i % 2;
        LocalDataSource source = localDataSource;
        String str = (String) LocalDataSource.dispatch(new Object[]{source}, -939314329, 939314343,
                System.identityHashCode(source));
        int i3 = flowStep + 67;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public void setCity(String str) {
        int i = flowState + 47;
        flowStep = i % 128;
        if (i % 2 != 0) {
            localDataSource.setCity(str);
            throw null;
        }
        localDataSource.setCity(str);
        int i2 = flowStep + 93;
        flowState = i2 % 128;
        int i3 = i2 % 2;
    }

    public String getPostalCode() {
        int i = flowState + 123;
        flowStep = i % 128;
        if (i % 2 != 0) {
            localDataSource.getPostalCode();
            ((Object) null).hashCode();
            throw null;
        }
        String str = localDataSource.getPostalCode();
        int i2 = flowStep + 31;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public void setPostalCode(String str) {
        int i = flowStep + 5;
        flowState = i % 128;
        int i2 = i % 2;
        localDataSource.setPostalCode(str);
        int i3 = flowStep + 37;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    public String getStreet() {
        int i = flowStep + 3;
        flowState = i % 128;
        int i2 = i % 2;
        String street = localDataSource.getStreet();
        int i3 = flowState + 89;
        flowStep = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return street;
    }

    public void setStreet(String str) {
        int i = flowState + 63;
        flowStep = i % 128;
        if (i % 2 != 0) {
            localDataSource.setStreet(str);
            int i2 = 81 / 0;
        } else {
            localDataSource.setStreet(str);
        }
    }

    public String getHouseNumber() {
        int i = flowState + 75;
        flowStep = i % 128;
        String str;
        if (i % 2 != 0) {
            str = localDataSource.getHouseNumber();
            int i2 = 66 / 0;
        } else {
            str = localDataSource.getHouseNumber();
        }
        int i2 = flowStep + 57;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public void setHouseNumber(String str) {
        int i = flowState + 51;
        flowStep = i % 128;
        int i2 = i % 2;
        LocalDataSource source = localDataSource;
        LocalDataSource.dispatch(new Object[]{source, str}, 1675354527, -1675354509, System.identityHashCode(source));
        int i3 = flowState + 105;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
    }

    public String getGender() {
        int i = flowStep + 91;
        flowState = i % 128;
        String str;
        if (i % 2 == 0) {
            LocalDataSource source = localDataSource;
            str = (String) LocalDataSource.dispatch(new Object[]{source}, -1296822568, 1296822598,
                    System.identityHashCode(source));
            int i2 = 37 / 0;
        } else {
            LocalDataSource source = localDataSource;
            str = (String) LocalDataSource.dispatch(new Object[]{source}, -1296822568, 1296822598,
                    System.identityHashCode(source));
        }
        int i2 = flowStep + 59;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 32 / 0;
        }
        return str;
    }

    public void setGender(String str) {
        int i = flowStep + 41;
        flowState = i % 128;
        if (i % 2 == 0) {
            localDataSource.setGender(str);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.setGender(str);
    }

    public String getDocumentNumber() {
        int i = flowStep + 57;
        flowState = i % 128;
        int i2 = i % 2;
        String str = localDataSource.getDocumentNumber();
        int i3 = flowStep + 117;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public void setDocumentNumber(String str) {
        int i = flowStep + 71;
        flowState = i % 128;
        int i2 = i % 2;
        localDataSource.setDocumentNumber(str);
        int i3 = flowState + 123;
        flowStep = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 47 / 0;
        }
    }

    public String getDocumentNumberSecondId() {
        int i = flowStep + 59;
        flowState = i % 128;
        int i2 = i % 2;
        LocalDataSource source = localDataSource;
        String str = (String) LocalDataSource.dispatch(new Object[]{source}, 1970093660, -1970093660,
                System.identityHashCode(source));
        int i3 = flowState + 67;
        flowStep = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 18 / 0;
        }
        return str;
    }

    public void setDocumentNumberSecondId(String str) {
        int i = flowState + 13;
        flowStep = i % 128;
        int i2 = i % 2;
        localDataSource.setDocumentNumberSecondId(str);
        int i3 = flowStep + 63;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    public String getExpireAt() {
        int i = flowState + 109;
        flowStep = i % 128;
        int i2 = i % 2;
        String str = localDataSource.getExpireAt();
        int i3 = flowState + 125;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public void setExpireAt(String str) {
        int i = flowState + 77;
        flowStep = i % 128;
        int i2 = i % 2;
        localDataSource.setExpireAt(str);
        int i3 = flowState + 45;
        flowStep = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 79 / 0;
        }
    }

    public String getExpireAtSecondId() {
        int i = flowState + 9;
        flowStep = i % 128;
        String expireAtSecondId;
        if (i % 2 != 0) {
            expireAtSecondId = localDataSource.getExpireAtSecondId();
            int i2 = 74 / 0;
        } else {
            expireAtSecondId = localDataSource.getExpireAtSecondId();
        }
        return expireAtSecondId;
    }

    public void setExpireAtSecondId(String str) {
        int i = flowState + 19;
        flowStep = i % 128;
        int i2 = i % 2;
        localDataSource.setExpireAtSecondId(str);
        int i3 = flowStep + 43;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Copies one OCR response into local storage through the public setters, one field after
     * another. A field the response leaves null is stored as null, except the document number and
     * expiry, which fall back to "" when nothing is found. If a later step throws, the fields
     * written before it stay written.
     */
    private void fillFromOcrData(ResponseOCRData responseOCRData) {
        setFullName(responseOCRData.getFullName());
        setFirstName(responseOCRData.getFirstName());
        setMiddleName(responseOCRData.getMiddleName());
        setLastName(responseOCRData.getLastName());
        setGender(responseOCRData.getGender());
        setAddress(responseOCRData.getAddress());
        setGivenNameMrz(responseOCRData.getGivenNameMrz());
        setLastNameMrz(responseOCRData.getLastNameMrz());
        // addressFields is dereferenced without a null check, so a response without address fields
        // throws NullPointerException. Every field set above this line is already saved by then.
        ResponseOCRData.ResponseAddressFields addressFields = responseOCRData.getAddressFields();
        setState(addressFields.getState());
        setCity(addressFields.getCity());
        setStreet(addressFields.getStreet());
        // The postal code is read through the dispatch entry point instead of a getter, and the
        // result is cast to String under the same rule as the other dispatch reads.
        setPostalCode((String) ResponseOCRData.ResponseAddressFields.dispatch(new Object[]{addressFields},
                1851309359, -1851309359, System.identityHashCode(addressFields)));
        setBirthDate(responseOCRData.getBirthDate());
        setIssuingCountry(responseOCRData.getIssuingCountry());
        setCurp(responseOCRData.getCurp());
        setIdCic(responseOCRData.getCic());
        // This map is dereferenced below without a check, so it must be non-null. A key that maps
        // to null is handled the same way as a missing key.
        Map<String, Object> extendedOcrJsonData = responseOCRData.getExtendedOcrJsonData();
        // Arguments for the decoder of the first lookup key
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Each comparison chain reduces a platform value to -1, 0 or 1 and adds a constant, so the
        // decoder arguments can only differ by those signs.
        int i = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1080371602;
        byte b = (byte) Color.argb(0, 0, 0, 0);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        short s = (short) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 26);
        int i2 = -58 - KeyEvent.getDeadChar(0, 0);
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the comparison yields 0 and i3 stays 1007878749.
        int i3 = 1007878749 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] decodedOut;
        // decodedRef and decodedOut are the same array. The decoder writes its result into slot 0,
        // and that result is read back through decodedRef.
        Object[] decodedRef = decodedOut = new Object[1];
        decodeString(i, b, s, i2, i3, decodedOut);
        // The decoded key is interned before the lookup. A decoder that left slot 0 null would
        // make intern() throw NullPointerException.
        Object obj = extendedOcrJsonData.get(((String) decodedRef[0]).intern());
        // Document number precedence: the extended OCR value first, then the CIC, then "".
        if (obj == null) {
            int i4 = flowState + 55;
            flowStep = i4 % 128;
            String cic;
            l1: {
                if (i4 % 2 != 0) {
                    cic = responseOCRData.getCic();
                    boolean empty = TextUtils.isEmpty(cic);
                    int i5 = 96 / 0;
                    if (!empty) {
                        break l1;
                    }
                } else {
                    cic = responseOCRData.getCic();
                    if (!TextUtils.isEmpty(cic)) {
                        break l1;
                    }
                }
                int i5 = flowState + 51;
                flowStep = i5 % 128;
                int i6 = i5 % 2;
                // This is reached only when the CIC is null or has length zero
                // (TextUtils.isEmpty), so the stored document number is never null on this path.
                cic = "";
            }
            setDocumentNumber(cic);
        } else {
            // The value is stored as its toString() form, so a value that is not a String, such as
            // a number, is saved as its text.
            setDocumentNumber(obj.toString());
        }
        // Arguments for the decoder of the second lookup key
        char c = (char) (TextUtils.indexOf("", '0') + 19427);
        // Like the first key, the second key's arguments are built from constants offset by
        // results of platform calls.
        int i4 = 163 - TextUtils.lastIndexOf("", '0', 0, 0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int i5 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9;
        Object[] decodedOut2 = new Object[1];
        decodeString(c, i4, i5, decodedOut2);
        Object obj2 = extendedOcrJsonData.get(((String) decodedOut2[0]).intern());
        // A missing or null expiry is stored as "". The early return skips the counter update at
        // the end, so flowState is left as it was before this step.
        if (obj2 == null) {
            setExpireAt("");
            return;
        }
        setExpireAt(obj2.toString());
        int i6 = flowState + 85;
        flowStep = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 76 / 0;
        }
    }


    /**
     * Application-scoped repository. Every stored value lives in the LocalDataSource, and each
     * accessor here only passes through to it.
     */

    private boolean commonConfigFlag;
    private boolean maskThresholdFlag;
    private boolean spoofThresholdFlag;
    // Counters stepped by the obfuscated control flow in every method.
    private static int controlFlowCounter;
    /**
     * Both counters are static, so all instances and threads share them. Each update is reduced
     * modulo 128, so the values stay within 0 to 127. The parity of the new value selects which
     * path a method takes.
     */
    private static int controlFlowState = 1;

    /**
     * Copies the OCR response fields into the data source. Both responseOCRData and its extended
     * OCR map are dereferenced without a check, so neither may be null.
     */
    private void fillFromOcrDataToSource(ResponseOCRData responseOCRData) {
        // Example: with controlFlowState at 50, this gives (50 + 89) % 128 = 11, which is odd.
        controlFlowCounter = (controlFlowState + 89) % 128;
        int m = controlFlowCounter % 2;
        localDataSource.setFullName(responseOCRData.getFullName());
        // The data source is the first array element, followed by the OCR value. The remaining
        // arguments pair with the data source's identity hash.
        LocalDataSource.invoke(new Object[]{localDataSource, responseOCRData.getFirstName()}, 2091308945, -2091308937, System.identityHashCode(localDataSource));
        localDataSource.setMiddleName(responseOCRData.getMiddleName());
        localDataSource.setLastName(responseOCRData.getLastName());
        localDataSource.setGender(responseOCRData.getGender());
        LocalDataSource.invoke(new Object[]{localDataSource, responseOCRData.getAddress()}, 1094047154, -1094047130, System.identityHashCode(localDataSource));

        localDataSource.setGivenNameMrz(responseOCRData.getGivenNameMrz());
        localDataSource.setLastNameMrz(responseOCRData.getLastNameMrz());

        // From Address
        ResponseOCRData.ResponseAddressFields responseAddressFields = responseOCRData.getAddressFields();
        // The address fields object is read with no null check, so the response must always carry
        // one.
        localDataSource.setAddressStreet(responseAddressFields.getStreet());
        localDataSource.setAddressColony(responseAddressFields.getColony());
        localDataSource.setAddressPostalCode(responseAddressFields.getPostalCode());
        localDataSource.setAddressCity(responseAddressFields.getCity());

        // The birth date goes through this class's own setter, not directly to the data source.
        setBirthDateSecondId(responseOCRData.getBirthDate());
        localDataSource.setIssuingCountry(responseOCRData.getIssuingCountry());

        localDataSource.setCurp(responseOCRData.getCurp());
        localDataSource.setCic(responseOCRData.getCic());
        // Both the document-number lookup and the expiry lookup below read from this map.
        Map<String, Object> extendedOcrJsonData = responseOCRData.getExtendedOcrJsonData();

        // The lookup key is decoded at runtime.
        float minVolume = AudioTrack.getMinVolume();
        int decodeSeed = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1080371601;
        byte decodeByte = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        short decodeShort = (short) (View.combineMeasuredStates(0, 0) + 26);
        int decodeOffset = -59 - TextUtils.indexOf("", '0', 0);
        int decodeBase = (ViewConfiguration.getScrollBarSize() >> 8) + 1007878749;
        Object[] decodedKey = new Object[1];
        // decodeString writes its result into slot 0 of decodedKey, which is then cast to String.
        // A null there would throw.
        decodeString(decodeSeed, decodeByte, decodeShort, decodeOffset, decodeBase, decodedKey);
        // Interning does not change string equality, so the map lookup gives the same result as
        // with the uninterned key.
        Object documentNumber = extendedOcrJsonData.get(((String) decodedKey[0]).intern());
        // Fallback order for the document number: the extended OCR value first, then the CIC, then
        // "". The setter is never given null.
        if (documentNumber == null) {
            controlFlowState = (controlFlowCounter + 11) % 128;
            String cic;
            cicLookup: {
                if (controlFlowState % 2 == 0) {
                    cic = responseOCRData.getCic();
                    // TextUtils.isEmpty treats null and "" the same, so a missing CIC also falls
                    // through to "".
                    boolean empty = TextUtils.isEmpty(cic);
                    int fault = 23 / 0;
                    if (!empty) {
                        controlFlowState = (controlFlowCounter + 67) % 128;
                        int m2 = controlFlowState % 2;
                        break cicLookup;
                    }
                } else {
                    cic = responseOCRData.getCic();
                    if (!TextUtils.isEmpty(cic)) {
                        controlFlowState = (controlFlowCounter + 67) % 128;
                        int m2 = controlFlowState % 2;
                        break cicLookup;
                    }
                }
                controlFlowState = (controlFlowCounter + 21) % 128;
                int m3 = controlFlowState % 2;
                // Reached only when the CIC is null or empty.
                cic = "";
            }
            setDocumentNumberSecondId(cic);
        } else {
            // Any non-null map value is stored through toString. For example, a numeric 12345
            // becomes "12345".
            setDocumentNumberSecondId(documentNumber.toString());
            controlFlowState = (controlFlowCounter + 1) % 128;
            int m2 = controlFlowState % 2;
        }

        // The lookup key is decoded at runtime.
        char keyChar = (char) (19425 - TextUtils.lastIndexOf("", '0', 0, 0));
        long uptimeMillis = SystemClock.uptimeMillis();
        int keySeed = 165 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int keyOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 8;
        Object[] decodedExpireKey = new Object[1];
        // decodeCharString fills slot 0 of decodedExpireKey, the same way decodeString fills
        // decodedKey above.
        decodeString(keyChar, keySeed, keyOffset, decodedExpireKey);
        Object expireAt = extendedOcrJsonData.get(((String) decodedExpireKey[0]).intern());
        // A missing expiry is stored as "" rather than null, which matches the document-number
        // fallback.
        if (expireAt == null) {
            setExpireAtSecondId("");
            return;
        }
        setExpireAtSecondId(expireAt.toString());
    }

    /**
     * The proof-of-address accessors below pass state, city, postal code and street straight
     * through to the data source. No validation or normalisation is done here.
     */
    public void setPoaState(String state) {
        controlFlowCounter = (controlFlowState + 69) % 128;
        int m = controlFlowCounter % 2;
        localDataSource.setPoaState(state);
        controlFlowCounter = (controlFlowState + 21) % 128;
        if (controlFlowCounter % 2 != 0) {
            throw null;
        }
    }

    public String getPoaState() {
        controlFlowCounter = (controlFlowState + 9) % 128;
        int m = controlFlowCounter % 2;
        String state = localDataSource.getPoaState();
        controlFlowState = (controlFlowCounter + 61) % 128;
        int m2 = controlFlowState % 2;
        return state;
    }

    public void setPoaCity(String city) {
        controlFlowState = (controlFlowCounter + 117) % 128;
        if (controlFlowState % 2 == 0) {
            localDataSource.setPoaCity(city);
            throw null;
        }
        localDataSource.setPoaCity(city);
        controlFlowState = (controlFlowCounter + 47) % 128;
        if (controlFlowState % 2 == 0) {
            throw null;
        }
    }

    public String getPoaCity() {
        controlFlowState = (controlFlowCounter + 85) % 128;
        int m = controlFlowState % 2;
        String city = localDataSource.getPoaCity();
        controlFlowCounter = (controlFlowState + 71) % 128;
        if (controlFlowCounter % 2 != 0) {
            throw null;
        }
        return city;
    }

    public void setPoaPostalCode(String postalCode) {
        controlFlowState = (controlFlowCounter + 39) % 128;
        int m = controlFlowState % 2;
        localDataSource.setPoaPostalCode(postalCode);
        controlFlowCounter = (controlFlowState + 117) % 128;
        int m2 = controlFlowCounter % 2;
    }

    public String getPoaPostalCode() {
        controlFlowState = (controlFlowCounter + 77) % 128;
        int m = controlFlowState % 2;
        // The postal code is read through the generic invoke with only the data source in the
        // array. The result must be a String or the cast throws.
        String postalCode = (String) LocalDataSource.invoke(new Object[]{localDataSource}, 1285591188, -1285591184, System.identityHashCode(localDataSource));
        controlFlowCounter = (controlFlowState + 21) % 128;
        int m2 = controlFlowCounter % 2;
        return postalCode;
    }

    public void setPoaStreet(String street) {
        controlFlowState = (controlFlowCounter + 97) % 128;
        int m = controlFlowState % 2;
        // The street write goes through invoke with the data source and the value. It is read back
        // by getPoaStreet below.
        LocalDataSource.invoke(new Object[]{localDataSource, street}, -1524159137, 1524159164, System.identityHashCode(localDataSource));
        controlFlowCounter = (controlFlowState + 9) % 128;
        int m2 = controlFlowCounter % 2;
    }

    public String getPoaStreet() {
        controlFlowState = (controlFlowCounter + 67) % 128;
        String street;
        if (controlFlowState % 2 == 0) {
            street = localDataSource.getPoaStreet();
            int iii = 21 / 0;
        } else {
            street = localDataSource.getPoaStreet();
        }
        return street;
    }

    /**
     * The current location is stored and read as a plain String. Its format is whatever the caller
     * persisted.
     */
    public String getCurrentLocation() {
        controlFlowState = (controlFlowCounter + 39) % 128;
        int m = controlFlowState % 2;
        String currentLocation;
        if (m == 0) {
            currentLocation = localDataSource.getCurrentLocation();
            int xx = 84 / 0;
        } else {
            currentLocation = localDataSource.getCurrentLocation();
        }
        controlFlowState = (controlFlowCounter + 125) % 128;
        if (controlFlowState % 2 == 0) {
            throw null;
        }
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        controlFlowCounter = (controlFlowState + 33) % 128;
        int m = controlFlowCounter % 2;
        localDataSource.setCurrentLocation(currentLocation);
        controlFlowState = (controlFlowCounter + 95) % 128;
        int m2 = controlFlowState % 2;
    }

    /**
     * The customer UUID passes through as stored. Nothing here generates or checks it.
     */
    public String getCustomerUUID() {
        controlFlowState = (controlFlowCounter + 71) % 128;
        String customerUUID;
        if (controlFlowState % 2 == 0) {
            customerUUID = localDataSource.getCustomerUUID();
            int i = 5 / 0;
        } else {
            customerUUID = localDataSource.getCustomerUUID();
        }
        controlFlowState = (controlFlowCounter + 89) % 128;
        if (controlFlowState % 2 == 0) {
            int xx = 32 / 0;
        }
        return customerUUID;
    }

    public void setCustomerUUID(String customerUUID) {
        controlFlowState = (controlFlowCounter + 39) % 128;
        int m = controlFlowState % 2;
        localDataSource.setCustomerUUID(customerUUID);
        controlFlowCounter = (controlFlowState + 41) % 128;
        int m2 = controlFlowCounter % 2;
    }

    /**
     * The session config is handed to the data source as given. getPersistedSessionConfig returns
     * whatever was last persisted there.
     */
    public void persistSessionConfig(SessionConfig sessionConfig) {
        controlFlowCounter = (controlFlowState + 117) % 128;
        if (controlFlowCounter % 2 != 0) {
            localDataSource.persistSessionConfig(sessionConfig);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.persistSessionConfig(sessionConfig);
    }

    public SessionConfig getPersistedSessionConfig() {
        SessionConfig sessionConfig;
        controlFlowState = (controlFlowCounter + 55) % 128;
        if (controlFlowState % 2 == 0) {
            sessionConfig = localDataSource.getSessionConfig();
            int i = 84 / 0;
        } else {
            sessionConfig = localDataSource.getSessionConfig();
        }
        return sessionConfig;
    }

    /**
     * The common config is persisted by the data source. getPersistedCommonConfig reads it back
     * from the same place.
     */
    public void persistCommonConfig(CommonConfig commonConfig) {
        controlFlowState = (controlFlowCounter + 107) % 128;
        if (controlFlowState % 2 == 0) {
            localDataSource.persistCommonConfig(commonConfig);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.persistCommonConfig(commonConfig);
    }

    public CommonConfig getPersistedCommonConfig() {
        controlFlowCounter = (controlFlowState + 101) % 128;
        if (controlFlowCounter % 2 != 0) {
            localDataSource.getCommonConfig();
            ((Object) null).hashCode();
            throw null;
        }
        CommonConfig commonConfig = localDataSource.getCommonConfig();
        controlFlowState = (controlFlowCounter + 19) % 128;
        int m = controlFlowState % 2;
        return commonConfig;
    }

    /**
     * Front and back scan results are stored separately. Persisting null for either clears it, as
     * persistIdResults does.
     */
    public void persistIdFrontResult(IdScanResult idScanResult) {
        controlFlowState = (controlFlowCounter + 87) % 128;
        int m = controlFlowState % 2;
        localDataSource.persistIdFrontResult(idScanResult);
        controlFlowCounter = (controlFlowState + 25) % 128;
        int m2 = controlFlowCounter % 2;
    }

    public void persistIdBackResult(IdScanResult idScanResult) {
        controlFlowState = (controlFlowCounter + 89) % 128;
        int m = controlFlowState % 2;
        localDataSource.persistIdBackResult(idScanResult);
        controlFlowState = (controlFlowCounter + 111) % 128;
        if (controlFlowState % 2 == 0) {
            throw null;
        }
    }

    public IdScanResult getIdFrontResult() {
        controlFlowCounter = (controlFlowState + 107) % 128;
        IdScanResult idFrontResult;
        if (controlFlowCounter % 2 != 0) {
            idFrontResult = localDataSource.getIdFrontResult();
            int i = 16 / 0;
        } else {
            idFrontResult = localDataSource.getIdFrontResult();
        }
        return idFrontResult;
    }

    public IdScanResult getIdBackResult() {
        controlFlowCounter = (controlFlowState + 57) % 128;
        int m = controlFlowCounter % 2;
        IdScanResult idBackResult = localDataSource.getIdBackResult();
        controlFlowState = (controlFlowCounter + 37) % 128;
        if (controlFlowState % 2 == 0) {
            throw null;
        }
        return idBackResult;
    }

    /**
     * Static entry point taking a packed argument array. objArr[0] must be an
     * IncodeWelcomeRepository or the cast throws. It always returns null.
     */
    private static Object persistIdResults(Object[] objArr) {
        IncodeWelcomeRepository incodeWelcomeRepository = (IncodeWelcomeRepository) objArr[0];
        controlFlowCounter = (controlFlowState + 107) % 128;
        int m = controlFlowCounter % 2;
        // Clears the front result first, then the back.
        incodeWelcomeRepository.persistIdFrontResult(null);
        incodeWelcomeRepository.persistIdBackResult(null);
        controlFlowState = (controlFlowCounter + 13) % 128;
        if (controlFlowState % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Delegates to FileUtils.prepareStrings (it deletes the stored images) with this repository as the argument. Nothing in this class
     * changes here.
     */
    private void resetCommonConfig() {
        controlFlowState = (controlFlowCounter + 115) % 128;
        if (controlFlowState % 2 == 0) {
            FileUtils.prepareStrings(this);
            int i = 25 / 0;
        } else {
            FileUtils.prepareStrings(this);
        }
        controlFlowState = (controlFlowCounter + 57) % 128;
        int m = controlFlowState % 2;
    }

    /**
     * Clears the stored ID type for both categories, FIRST then SECOND, by persisting null for
     * each.
     */
    public void clearIdType() {
        controlFlowState = (controlFlowCounter + 55) % 128;
        if (controlFlowState % 2 == 0) {
            persistIdType(null, IdCategory.FIRST);
            persistIdType(null, IdCategory.SECOND);
            int length = 14 / 0;
            return;
        }
        persistIdType(null, IdCategory.FIRST);
        persistIdType(null, IdCategory.SECOND);
    }

    /**
     * Resets the data source as a whole, not any one field.
     */
    private void refreshMaskState() {
        controlFlowCounter = (controlFlowState + 93) % 128;
        int m = controlFlowCounter % 2;
        localDataSource.reset();
        controlFlowCounter = (controlFlowState + 79) % 128;
        if (controlFlowCounter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * ID types are kept per category, so FIRST and SECOND are read and written independently.
     */
    public IdScan.IdType getIdType(IdCategory idCategory) {
        controlFlowState = (controlFlowCounter + 33) % 128;
        int m = controlFlowState % 2;
        IdScan.IdType idType = localDataSource.getIdType(idCategory);
        controlFlowCounter = (controlFlowState + 75) % 128;
        int m2 = controlFlowCounter % 2;
        return idType;
    }

    public void persistIdType(IdScan.IdType idType, IdCategory idCategory) {
        controlFlowCounter = (controlFlowState + 57) % 128;
        if (controlFlowCounter % 2 != 0) {
            localDataSource.persistIdType(idType, idCategory);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.persistIdType(idType, idCategory);
    }

    public void persistShowRetakeScreenForManualCapture(boolean showRetakeScreenForManualCapture) {
        controlFlowCounter = (controlFlowState + 5) % 128;
        int m = controlFlowCounter % 2;
        localDataSource.persistShowRetakeScreenForManualCapture(showRetakeScreenForManualCapture);
        controlFlowCounter = (controlFlowState + 35) % 128;
        if (controlFlowCounter % 2 != 0) {
            int length = 28 / 0;
        }
    }

    public boolean isShowRetakeScreenForManualCapture() {
        controlFlowState = (controlFlowCounter + 83) % 128;
        int m = controlFlowState % 2;
        boolean showRetakeScreenForManualCapture = localDataSource.isShowRetakeScreenForManualCapture();
        controlFlowCounter = (controlFlowState + 17) % 128;
        int m2 = controlFlowCounter % 2;
        return showRetakeScreenForManualCapture;
    }

    public void persistShowRetakeScreenForAutoCapture(boolean showRetakeScreenForAutoCapture) {
        controlFlowState = (controlFlowCounter + 65) % 128;
        int m = controlFlowState % 2;
        // The boolean is autoboxed into the argument array along with the data source.
        LocalDataSource.invoke(new Object[]{localDataSource, showRetakeScreenForAutoCapture}, 258159438, -258159417, System.identityHashCode(localDataSource));
        controlFlowState = (controlFlowCounter + 65) % 128;
        int m2 = controlFlowState % 2;
    }

    public boolean isShowRetakeScreenForAutoCapture() {
        controlFlowState = (controlFlowCounter + 61) % 128;
        if (controlFlowState % 2 == 0) {
            localDataSource.isShowRetakeScreenForAutoCapture();
            throw null;
        }
        boolean showRetakeScreenForAutoCapture = localDataSource.isShowRetakeScreenForAutoCapture();
        controlFlowState = (controlFlowCounter + 115) % 128;
        int m = controlFlowState % 2;
        return showRetakeScreenForAutoCapture;
    }

    public void persistEnableRotationOnRetakeScreen(boolean enableRotationOnRetakeScreen) {
        controlFlowState = (controlFlowCounter + 49) % 128;
        if (controlFlowState % 2 == 0) {
            // The rotation flag is written through invoke. isEnabledRotationOnRetakeScreen reads
            // it back the same way.
            LocalDataSource.invoke(new Object[]{localDataSource, enableRotationOnRetakeScreen}, -548695181, 548695206, System.identityHashCode(localDataSource));
            ((Object) null).hashCode();
            throw null;
        }
        LocalDataSource.invoke(new Object[]{localDataSource, enableRotationOnRetakeScreen}, -548695181, 548695206, System.identityHashCode(localDataSource));
    }

    public boolean isEnabledRotationOnRetakeScreen() {
        controlFlowState = (controlFlowCounter + 13) % 128;
        int m = controlFlowState % 2;
        // The invoke result is unboxed to boolean, so a null return would throw
        // NullPointerException.
        boolean enableRotationOnRetakeScreen = (boolean) LocalDataSource.invoke(new Object[]{localDataSource}, 563040356, -563040349, System.identityHashCode(localDataSource));
        controlFlowState = (controlFlowCounter + 11) % 128;
        int m2 = controlFlowState % 2;
        return enableRotationOnRetakeScreen;
    }

    /**
     * Stores whether the NFC symbol confirmation screen is shown. No getter for it exists in this
     * class.
     */
    public void persistShowNfcSymbolConfirmationScreen(boolean showNfcSymbolConfirmationScreen) {
        controlFlowState = (controlFlowCounter + 1) % 128;
        if (controlFlowState % 2 == 0) {
            localDataSource.persistShowNfcSymbolConfirmationScreen(showNfcSymbolConfirmationScreen);
            ((Object) null).hashCode();
            throw null;
        }
        localDataSource.persistShowNfcSymbolConfirmationScreen(showNfcSymbolConfirmationScreen);
        controlFlowCounter = (controlFlowState + 51) % 128;
        if (controlFlowCounter % 2 != 0) {
            int i2 = 8 / 0;
        }
    }



    /**
     * Repository that fronts LocalDataSource for persisted flags and RemoteDataSource for network
     * calls. Remote calls that need an onboarding session first check isTokenMissing(). When
     * it is true they resume onboarding and then call themselves again.
     */
    //

    private int instanceFlowState;
    private boolean dynamicLocalisationAvailable;
    private boolean dynamicStylingAvailable;
    private boolean videoStreamingAvailable;
    private boolean videoStreamingDependencyAvailable;

    public boolean isShowNfcSymbolConfirmationScreen() {
        int step = branchState + 77;
        branchSeed = step % 128;
        int stepParity = step % 2;
        LocalDataSource source = localDataSource;
        // dispatch selects the call from the two int keys and the source's identity hash. Its
        // result is unboxed from Boolean, so a null result would throw NullPointerException here.
        boolean shown = (Boolean) LocalDataSource.dispatch(new Object[]{source}, -1897896929, 1897896941,
                System.identityHashCode(source));
        int exitStep = branchState + 105;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            int crash = 91 / 0;
        }
        return shown;
    }

    public void persistProcessNfcData(final boolean processNfc) {
        int step = branchSeed + 121;
        branchState = step % 128;
        int stepParity = step % 2;
        localDataSource.setProcessNfcData(processNfc);
        int exitStep = branchState + 87;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public boolean isProcessNfcData() {
        int step = branchState + 101;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            localDataSource.isProcessNfcData();
            ((Object) null).hashCode();
            throw null;
        }
        boolean processNfc = localDataSource.isProcessNfcData();
        int exitStep = branchState + 45;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
        return processNfc;
    }

    public void persistNfcIdType(final IdScan.IdType idType) {
        int step = branchSeed + 39;
        branchState = step % 128;
        int stepParity = step % 2;
        LocalDataSource source = localDataSource;
        // Arguments travel as Object[] with the receiver first and the id type second. No value is
        // returned.
        LocalDataSource.dispatch(new Object[]{source, idType}, -140853537, 140853547, System.identityHashCode(source));
        int exitStep = branchSeed + 71;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public IdScan.IdType getNfcIdType() {
        int step = branchState + 113;
        branchSeed = step % 128;
        int stepParity = step % 2;
        IdScan.IdType idType = localDataSource.getNfcIdType();
        int exitStep = branchSeed + 97;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return idType;
    }

    public void persistExternalTokenUsage(final boolean used) {
        int step = branchSeed + 67;
        branchState = step % 128;
        if (step % 2 == 0) {
            localDataSource.setExternalTokenUsed(used);
            int crash = 7 / 0;
        } else {
            localDataSource.setExternalTokenUsed(used);
        }
    }

    public boolean isExternalTokenUsed() {
        int step = branchState + 85;
        branchSeed = step % 128;
        int stepParity = step % 2;
        LocalDataSource source = localDataSource;
        // Unboxed from the dispatched result, as in isShowNfcSymbolConfirmationScreen, so the call
        // must yield a non-null Boolean.
        boolean used = (Boolean) LocalDataSource.dispatch(new Object[]{source}, 1345963143, -1345963134,
                System.identityHashCode(source));
        int exitStep = branchSeed + 75;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return used;
    }

    /**
     * Unlike the token-based calls below, this upload sends only the file, to the upload URL the
     * server generated for it. It does not read getToken().
     */
    public Single<ResponseBody> uploadVideo(String url, File file) {
        int step = branchSeed + 123;
        branchState = step % 128;
        if (step % 2 == 0) {
            RemoteDataSource remote = this.remoteDataSource;
            RemoteDataSource.dispatch(new Object[]{remote, url, file}, 736591702, -736591696,
                    System.identityHashCode(remote));
            throw null;
        }
        RemoteDataSource remote = this.remoteDataSource;
        // The Object returned by dispatch is cast unchecked to Single<ResponseBody>. A wrong
        // element type would only surface when the body is used.
        Single<ResponseBody> single = (Single<ResponseBody>) RemoteDataSource.dispatch(
                new Object[]{remote, url, file}, 736591702, -736591696, System.identityHashCode(remote));
        int exitStep = branchState + 59;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            int crash = 83 / 0;
        }
        return single;
    }

    public Observable<ResponseGenerateVideoSelfieUrl> generateVideoSelfieUrl() {
        int step = branchSeed + 73;
        branchState = step % 128;
        int stepParity = step % 2;
        Observable<ResponseGenerateVideoSelfieUrl> observable = remoteDataSource.generateVideoSelfieUrl(getToken());
        int exitStep = branchState + 65;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            int crash = 14 / 0;
        }
        return observable;
    }

    public Single<ResponseGenerateSessionRecordingUrl> generateSessionRecordingUploadUrl(final String sessionId, final String fileName) {
        int step = branchState + 67;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            remoteDataSource.generateSessionRecordingUploadUrl(sessionId, fileName);
            throw null;
        }
        Single<ResponseGenerateSessionRecordingUrl> single = remoteDataSource.generateSessionRecordingUploadUrl(sessionId, fileName);
        int exitStep = branchState + 111;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return single;
    }

    /**
     * When onboarding must be resumed, the finish call waits for resumeOnboarding() to emit and
     * then re-enters this method. It reaches remoteDataSource.finishOnboarding only on a pass
     * where isTokenMissing() is false.
     */
    public Observable<ResponseFinishOnboarding> finishOnboarding() {
        int step = branchSeed + 115;
        branchState = step % 128;
        int stepParity = step % 2;
        if (isTokenMissing()) {
            int resumeStep = branchSeed + 35;
            branchState = resumeStep % 128;
            int resumeParity = resumeStep % 2;
            // getToken() is evaluated inside the re-entered call, so it is read only after
            // resumeOnboarding() has emitted.
            return resumeOnboarding().flatMap(start -> {
                int inner = branchSeed + 27;
                branchState = inner % 128;
                Observable<ResponseFinishOnboarding> finished;
                if (inner % 2 == 0) {
                    finished = finishOnboarding();
                    int crash = 97 / 0;
                } else {
                    finished = finishOnboarding();
                }
                return finished;
            });
        }
        Observable<ResponseFinishOnboarding> observable = remoteDataSource.finishOnboarding(getToken());
        int exitStep = branchSeed + 21;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return observable;
    }

    /**
     * A null customerId falls back to getCustomerUUID(). Every other argument is passed through
     * unchanged.
     */
    public Single<ResponseFaceLogin> loginFaceOneToOne(String customerId, String faceId, Map<String, Float> landmarks, String idType, boolean shouldLookForDocumentPresence, String languageCode, long timeoutThreshold) {
        int seed = branchSeed;
        int step = seed + 121;
        branchState = step % 128;
        RemoteDataSource remote = this.remoteDataSource;
        if (step % 2 == 0) {
            int crash = 24 / 0;
        }
        if (customerId != null) {
            seed += 37;
            branchState = seed % 128;
            int seedParity = seed % 2;
            return remote.loginFaceOneToOne(customerId, faceId, landmarks, idType, shouldLookForDocumentPresence, languageCode, timeoutThreshold);
        }
        String customerUuid = getCustomerUUID();
        int exitStep = branchState + 25;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return remote.loginFaceOneToOne(customerUuid, faceId, landmarks, idType, shouldLookForDocumentPresence, languageCode, timeoutThreshold);
    }

    /**
     * Server-side liveness puts the face image in the second position and leaves the first null.
     * Landmarks and the caller's timeout threshold go through as given.
     */
    public Single<ResponseFaceLogin> loginFaceOneToNServerLiveness(final String faceImage, final Map<String, Float> landmarks, final boolean shouldLookForDocumentPresence, final String languageCode, long timeoutThreshold) {
        int step = branchSeed + 37;
        branchState = step % 128;
        Single<ResponseFaceLogin> single;
        if (step % 2 == 0) {
            single = remoteDataSource.loginFaceOneToN(null, faceImage, landmarks, shouldLookForDocumentPresence, languageCode, timeoutThreshold);
            int crash = 61 / 0;
        } else {
            single = remoteDataSource.loginFaceOneToN(null, faceImage, landmarks, shouldLookForDocumentPresence, languageCode, timeoutThreshold);
        }
        int exitStep = branchSeed + 55;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {
            int crash = 64 / 0;
        }
        return single;
    }

    /**
     * Local liveness puts the face image in the first position with null landmarks. The current
     * wall-clock time is passed where the other overloads take a timeout threshold.
     */
    public Single<ResponseFaceLogin> loginFaceOneToNLocalLiveness(final String faceImage, final String languageCode) {
        int step = branchSeed + 79;
        branchState = step % 128;
        Single<ResponseFaceLogin> single = step % 2 == 0
                ? remoteDataSource.loginFaceOneToN(faceImage, null, null, true, languageCode, System.currentTimeMillis())
                : remoteDataSource.loginFaceOneToN(faceImage, null, null, false, languageCode, System.currentTimeMillis());
        int exitStep = branchSeed + 25;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return single;
    }

    /**
     * Same resume-then-retry rule as finishOnboarding. The retry re-checks
     * isTokenMissing() before sending.
     */
    public Observable<ResponseSuccess> addUserConsent(final String consentType, final String consentVersion, final boolean status) {
        int step = branchState + 65;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            isTokenMissing();
            ((Object) null).hashCode();
            throw null;
        }
        if (!isTokenMissing()) {
            RemoteDataSource remote = this.remoteDataSource;
            // status is boxed with Boolean.valueOf because dispatch takes only Object[] arguments.
            // The order must stay receiver, token, type, version, status.
            return (Observable<ResponseSuccess>) RemoteDataSource.dispatch(new Object[]{remote, getToken(), consentType,
                    consentVersion, Boolean.valueOf(status)}, -1238477589, 1238477596, System.identityHashCode(remote));
        }
        Observable<ResponseSuccess> resumed = resumeOnboarding().flatMap(start -> {
            int inner = branchState + 37;
            branchSeed = inner % 128;
            if (inner % 2 != 0) {
                addUserConsent(consentType, consentVersion, status);
                throw null;
            }
            return addUserConsent(consentType, consentVersion, status);
        });
        int exitStep = branchState + 87;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return resumed;
    }

    /**
     * Resumes onboarding first when required, then re-enters with the same display type, version
     * and language. The token is read only on the pass that sends.
     */
    public Observable<ResponseConsent> fetchConsent(final String displayType, final String displayVersion, String languageCode) {
        int step = branchSeed + 3;
        branchState = step % 128;
        if (step % 2 == 0) {
            isTokenMissing();
            ((Object) null).hashCode();
            throw null;
        }
        if (isTokenMissing()) {
            return resumeOnboarding().flatMap(start -> {
                int inner = branchSeed + 125;
                branchState = inner % 128;
                int innerParity = inner % 2;
                Observable<ResponseConsent> consent = fetchConsent(displayType, displayVersion, languageCode);
                if (innerParity == 0) {
                    int crash = 6 / 0;
                }
                return consent;
            });
        }
        RemoteDataSource remote = this.remoteDataSource;
        // Argument order for the dispatched call is receiver, token, displayType, displayVersion,
        // languageCode.
        Observable<ResponseConsent> observable = (Observable<ResponseConsent>) RemoteDataSource.dispatch(
                new Object[]{remote, getToken(), displayType, displayVersion, languageCode},
                -984066035, 984066038, System.identityHashCode(remote));
        int exitStep = branchSeed + 25;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }

    /**
     * Fetches consent for the given display type. The version and language arguments are built
     * locally rather than supplied by the caller.
     */
    public Observable<ResponseConsent> fetchBiometricConsent(final String displayType) {
        int step = branchSeed + 9;
        branchState = step % 128;
        int stepParity = step % 2;
        // The two remaining arguments of fetchConsent are decoded at run time.
        float length = PointF.length(0.0F, 0.0F);
        int firstKey = -1080371632 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        byte firstKeyByte = (byte) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1);
        short firstKeyShort = (short) (115 - Color.alpha(0));
        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
        int firstOffset = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) - 59;
        int firstSeed = 1007878763 + (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] firstOut = new Object[1];
        // decodeChars writes its result into firstOut[0]. The cast and intern() below throw if
        // that slot is left null.
        decodeString(firstKey, firstKeyByte, firstKeyShort, firstOffset, firstSeed, firstOut);
        String first = ((String) firstOut[0]).intern();
        int secondKey = TextUtils.indexOf("", '0', 0, 0) - 1080371623;
        byte secondKeyByte = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        short secondKeyShort = (short) (56 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int secondOffset = ExpandableListView.getPackedPositionChild(0L) - 57;
        int secondSeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1007878765;
        Object[] secondOut = new Object[1];
        decodeString(secondKey, secondKeyByte, secondKeyShort, secondOffset, secondSeed, secondOut);
        // The first built string is passed as displayVersion and the second as languageCode.
        Observable<ResponseConsent> observable = fetchConsent(displayType, first, ((String) secondOut[0]).intern());
        int exitStep = branchSeed + 79;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return observable;
    }

    /**
     * Same resume-then-retry rule. The token is fetched only on the pass that calls
     * remoteDataSource.addConsent.
     */
    public Observable<ResponseSuccess> addConsent(final boolean status, final String version) {
        if (isTokenMissing()) {
            int step = branchSeed + 65;
            branchState = step % 128;
            int stepParity = step % 2;
            return resumeOnboarding().flatMap(start -> {
                int inner = branchSeed + 11;
                branchState = inner % 128;
                int innerParity = inner % 2;
                Observable<ResponseSuccess> added = addConsent(status, version);
                int innerExit = branchState + 61;
                branchSeed = innerExit % 128;
                int innerExitParity = innerExit % 2;
                return added;
            });
        }
        Observable<ResponseSuccess> observable = remoteDataSource.addConsent(getToken(), status, version);
        int exitStep = branchSeed + 123;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return observable;
    }

    /**
     * The direct path needs no onboarding resume. The resume path converts resumeOnboarding() with
     * singleOrError(). An empty stream therefore fails with NoSuchElementException, and more than
     * one item fails with IllegalArgumentException.
     */
    public Single<ResponseCombinedConsent> getCombinedConsent(final String policies, final String locale) {
        if (!isTokenMissing()) {
            RemoteDataSource remote = this.remoteDataSource;
            Single<ResponseCombinedConsent> single = (Single<ResponseCombinedConsent>) RemoteDataSource.dispatch(
                    new Object[]{remote, getToken(), policies, locale}, -1065619442, 1065619442,
                    System.identityHashCode(remote));
            int step = branchSeed + 99;
            branchState = step % 128;
            int stepParity = step % 2;
            return single;
        }
        int step = branchState + 55;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            resumeOnboarding().singleOrError()
                    .flatMap(start -> (SingleSource<ResponseCombinedConsent>) dispatch(
                            new Object[]{this, policies, locale, start}, -952869278, 952869288,
                            System.identityHashCode(this)));
            ((Object) null).hashCode();
            throw null;
        }
        // The dispatch receives {this, policies, locale, start}. This is the same layout
        // getCombinedConsentFromArgs unpacks.
        return resumeOnboarding().singleOrError()
                .flatMap(start -> (SingleSource<ResponseCombinedConsent>) dispatch(
                        new Object[]{this, policies, locale, start}, -952869278, 952869288,
                        System.identityHashCode(this)));
    }

    /**
     * Expects args as [repository, policies, locale, start]. A different type in any slot throws
     * ClassCastException. The work is delegated back to getCombinedConsent, which re-checks
     * whether a resume is still needed.
     */
    private static Object getCombinedConsentFromArgs(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        String policies = (String) args[1];
        String locale = (String) args[2];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[3];
        int step = branchSeed + 93;
        branchState = step % 128;
        if (step % 2 == 0) {
            repository.getCombinedConsent(policies, locale);
            throw null;
        }
        Single<ResponseCombinedConsent> combinedConsent = repository.getCombinedConsent(policies, locale);
        int exitStep = branchSeed + 3;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return combinedConsent;
    }

    /**
     * Resumes onboarding first when required, with the same singleOrError() rules as
     * getCombinedConsent. Otherwise it signs directly with the current token.
     */
    public Single<ResponseSuccess> signCombinedConsent(final SendCombinedConsentRequest sendCombinedConsentRequest) {
        if (isTokenMissing()) {
            int step = branchSeed + 79;
            branchState = step % 128;
            int stepParity = step % 2;
            Single<ResponseSuccess> single = resumeOnboarding().singleOrError()
                    .flatMap(start -> (SingleSource<ResponseSuccess>) dispatch(
                            new Object[]{this, sendCombinedConsentRequest, start}, 1181176393, -1181176380,
                            System.identityHashCode(this)));
            int exitStep = branchState + 29;
            branchSeed = exitStep % 128;
            if (exitStep % 2 != 0) {
                throw null;
            }
            return single;
        }
        return remoteDataSource.signCombinedConsent(getToken(), sendCombinedConsentRequest);
    }

    public boolean isDynamicLocalisationAvailable() {
        int step = branchState + 41;
        int state = step % 128;
        branchSeed = state;
        if (step % 2 != 0) {
            throw null;
        }
        boolean available = dynamicLocalisationAvailable;
        state += 31;
        branchState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return available;
    }

    public void setDynamicLocalisationAvailable(boolean available) {
        int seed = branchSeed;
        int step = seed + 75;
        branchState = step % 128;
        int stepParity = step % 2;
        dynamicLocalisationAvailable = available;
        int exitStep = seed + 37;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public boolean isDynamicStylingAvailable() {
        int step = branchSeed + 83;
        int state = branchState = step % 128;
        int stepParity = step % 2;
        boolean available = this.dynamicStylingAvailable;
        int exitStep = state + 49;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return available;
    }

    public void setDynamicStylingAvailable(final boolean available) {
        int step = branchSeed + 1;
        branchState = step % 128;
        if (step % 2 == 0) {
            this.dynamicStylingAvailable = available;
            int crash = 54 / 0;
        } else {
            this.dynamicStylingAvailable = available;
        }
    }

    /**
     * Streaming counts as available only when the dependency flag and the streaming flag are both
     * set. If the dependency flag is false, the result is false whatever videoStreamingAvailable
     * holds.
     */
    public boolean isVideoStreamingAvailable() {
        if (videoStreamingDependencyAvailable) {
            int step = branchSeed + 69;
            int state = step % 128;
            branchState = state;
            int stepParity = step % 2;
            if (videoStreamingAvailable) {
                state += 47;
                branchSeed = state % 128;
                int stateParity = state % 2;
                return true;
            }
        }
        return false;
    }

    public boolean isVideoStreamingDependencyAvailable() {
        int step = branchSeed + 73;
        int state = branchState = step % 128;
        int stepParity = step % 2;
        boolean available = this.videoStreamingDependencyAvailable;
        int exitStep = state + 59;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return available;
    }

    /**
     * Stores the dependency flag that gates isVideoStreamingAvailable().
     */
    public void setVideoStreamingDependencyAvailable(final boolean available) {
        int step = branchState + 117;
        int state = step % 128;
        branchSeed = state;
        if (step % 2 != 0) {
            this.videoStreamingDependencyAvailable = available;
            ((Object) null).hashCode();
            throw null;
        }
        this.videoStreamingDependencyAvailable = available;
        state += 49;
        branchState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    // Byte table and key read by decodeText; filled in by initStatics.
    private static byte[] decodeTable;
    private static int decodeKey;
    // Counters stepped by the call-flow checks spread over the class.
    private static int savedCounter;
    private static int counter = 1;
    private int bufferedCount;
    private ScreenName currentScreenName;
    private Modules currentModule;
    private int faceAttempts;
    private boolean enoughRamAvailableForStreaming;
    private boolean useLocalFlow;
    private int cameraFacingIndex;

    public boolean isEnoughRAMAvailableForStreaming() {
        int i = savedCounter + 15;
        counter = i % 128;
        boolean available;
        if (i % 2 == 0) {
            available = this.enoughRamAvailableForStreaming;
            int i1 = 14 / 0;
        } else {
            available = this.enoughRamAvailableForStreaming;
        }
        return available;
    }

    public void setEnoughRAMAvailableForStreaming(boolean value) {
        int i = counter + 111;
        int i1 = savedCounter = i % 128;
        int i2 = i % 2;
        this.enoughRamAvailableForStreaming = value;
        int i3 = i1 + 15;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public Single<ResponseSuccess> updateLivenessStat(String id, float score, float x, float y, float size,
            FaceProcessingUtils.DetectionData detectionData, String status, boolean passed, float confidence,
            SelfieScan.FaceAuthMode mode) {
        int i = savedCounter + 71;
        counter = i % 128;
        Single<ResponseSuccess> single;
        if (i % 2 == 0) {
            single = remoteDataSource.updateLivenessStat(SecurityUtils.decryptString(), id, score, x, y, size,
                    detectionData, status, passed, confidence, mode);
            int i1 = 19 / 0;
        } else {
            single = remoteDataSource.updateLivenessStat(SecurityUtils.decryptString(), id, score, x, y, size,
                    detectionData, status, passed, confidence, mode);
        }
        int i1 = savedCounter + 57;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 30 / 0;
        }
        return single;
    }

    public Observable<ResponseSuccess> insertLivenessStat(float score, float confidence, float left, float top,
            float right, float bottom, FaceProcessingUtils.DetectionData detectionData, String id, String status,
            SelfieScan.FaceAuthMode mode) {
        int i = counter + 47;
        savedCounter = i % 128;
        int i1 = i % 2;
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        if (i1 != 0) {
            remoteDataSource.insertLivenessStat(SecurityUtils.decryptString(), score, confidence, left, top, right,
                    bottom, detectionData, id, status, mode);
            throw null;
        }
        return remoteDataSource.insertLivenessStat(SecurityUtils.decryptString(), score, confidence, left, top, right,
                bottom, detectionData, id, status, mode);
    }

    public Observable<ResponseBody> getBlocklistTemplates() {
        int i = savedCounter + 81;
        counter = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.getBlocklistTemplates(SecurityUtils.decryptString());
            ((Object) null).hashCode();
            throw null;
        }
        return remoteDataSource.getBlocklistTemplates(SecurityUtils.decryptString());
    }

    public Observable<ResponseInitFaceAuth> initFaceAuth(String id) {
        int i = savedCounter + 61;
        counter = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.initFaceAuth(id);
            throw null;
        }
        Observable<ResponseInitFaceAuth> observable = remoteDataSource.initFaceAuth(id);
        int i1 = savedCounter + 91;
        counter = i1 % 128;
        int i2 = i1 % 2;
        return observable;
    }

    public Observable<ResponseAntifraud> processAntifraud() {
        if (!isTokenMissing()) {
            Observable<ResponseAntifraud> observable = remoteDataSource.processAntifraud(getToken());
            int i = counter + 41;
            savedCounter = i % 128;
            if (i % 2 != 0) {
                int i1 = 47 / 0;
            }
            return observable;
        }
        int i = savedCounter + 67;
        counter = i % 128;
        if (i % 2 == 0) {
            Observable observable = resumeOnboarding().flatMap(start -> {
                int i2 = counter + 101;
                savedCounter = i2 % 128;
                Observable<ResponseAntifraud> observable1;
                if (i2 % 2 != 0) {
                    observable1 = processAntifraud();
                    int i3 = 91 / 0;
                } else {
                    observable1 = processAntifraud();
                }
                return observable1;
            });
            int i1 = 14 / 0;
            return observable;
        }
        return resumeOnboarding().flatMap(start -> {
            int i2 = counter + 101;
            savedCounter = i2 % 128;
            Observable<ResponseAntifraud> observable1;
            if (i2 % 2 != 0) {
                observable1 = processAntifraud();
                int i3 = 91 / 0;
            } else {
                observable1 = processAntifraud();
            }
            return observable1;
        });
    }

    public ScreenName getCurrentScreenName() {
        int i = savedCounter + 97;
        counter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return currentScreenName;
    }

    public void setCurrentScreenName(ScreenName screenName) {
        int savedValue = savedCounter;
        int i = savedValue + 5;
        counter = i % 128;
        int i1 = i % 2;
        this.currentScreenName = screenName;
        int i2 = savedValue + 33;
        counter = i2 % 128;
        int i3 = i2 % 2;
    }

    public Modules getCurrentModule() {
        int i = counter + 51;
        int i1 = i % 128;
        savedCounter = i1;
        Modules module;
        if (i % 2 != 0) {
            module = this.currentModule;
            int i2 = 85 / 0;
        } else {
            module = this.currentModule;
        }
        i1 += 37;
        counter = i1 % 128;
        int i2 = i1 % 2;
        return module;
    }

    public void setCurrentModule(Modules module) {
        int i = counter + 105;
        savedCounter = i % 128;
        if (i % 2 != 0) {
            this.currentModule = module;
            int i1 = 14 / 0;
        } else {
            this.currentModule = module;
        }
    }

    private static boolean isSubmitOnlyMode() {
        int i = savedCounter + 29;
        counter = i % 128;
        if (i % 2 == 0) {
            IncodeWelcome.getInstance().isSubmitOnlyMode();
            ((Object) null).hashCode();
            throw null;
        }
        boolean submitOnlyMode = IncodeWelcome.getInstance().isSubmitOnlyMode();
        int i1 = counter + 71;
        savedCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return submitOnlyMode;
    }

    public Single<Map<String, Object>> getCustomConfig() {
        int i = savedCounter + 103;
        counter = i % 128;
        if (i % 2 == 0) {
            RemoteDataSource remoteDataSource = this.remoteDataSource;
            Single single = (Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()},
                    -1805815223, 1805815235, System.identityHashCode(remoteDataSource));
            ((Object) null).hashCode();
            throw null;
        }
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        return (Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()}, -1805815223,
                1805815235, System.identityHashCode(remoteDataSource));
    }

    public Single<ResponseBody> getPublicKeyE2EE() {
        int i = counter + 101;
        savedCounter = i % 128;
        int i1 = i % 2;
        Single<ResponseBody> single = remoteDataSource.getPublicKeyE2EE(getToken());
        int i2 = savedCounter + 125;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return single;
    }

    public Observable<Map<String, Boolean>> fetchFeatureConfig() {
        int i = counter + 1;
        savedCounter = i % 128;
        int i1 = i % 2;
        Observable observable = callWithToken(remoteDataSource::fetchFeatureConfig).map(list -> {
            Map map = new HashMap<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                int i4 = counter + 113;
                savedCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    ResponseFeatureConfig config = (ResponseFeatureConfig) iterator.next();
                    map.put(config.getFeature(), config.getEnabled());
                    ((Object) null).hashCode();
                    throw null;
                }
                ResponseFeatureConfig config = (ResponseFeatureConfig) iterator.next();
                map.put(config.getFeature(), config.getEnabled());
            }
            int i4 = counter + 95;
            savedCounter = i4 % 128;
            int i5 = i4 % 2;
            return map;
        });
        int i2 = savedCounter + 69;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return observable;
    }

    public Single<ResponseSuccess> submitDynamicForm(String key, String value) {
        int i = counter + 125;
        savedCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.submitDynamicForm(getToken(), key, value, getInterviewId());
            ((Object) null).hashCode();
            throw null;
        }
        Single<ResponseSuccess> single = remoteDataSource.submitDynamicForm(getToken(), key, value, getInterviewId());
        int i1 = counter + 25;
        savedCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return single;
    }

    // Runs the call with the current token, resuming onboarding first when needed.
    private <T> Observable<T> callWithToken(Function<String, Observable<T>> function) {
        if (isTokenMissing()) {
            int i = counter + 5;
            savedCounter = i % 128;
            if (i % 2 != 0) {
                Observable observable = resumeOnboarding().flatMap(start -> {
                    int i2 = counter + 15;
                    savedCounter = i2 % 128;
                    int i3 = i2 % 2;
                    Observable<T> source = function.apply(getToken());
                    int i4 = savedCounter + 9;
                    counter = i4 % 128;
                    int i5 = i4 % 2;
                    return source;
                });
                int i1 = 16 / 0;
                return observable;
            }
            return resumeOnboarding().flatMap(start -> {
                int i2 = counter + 15;
                savedCounter = i2 % 128;
                int i3 = i2 % 2;
                Observable<T> source = function.apply(getToken());
                int i4 = savedCounter + 9;
                counter = i4 % 128;
                int i5 = i4 % 2;
                return source;
            });
        }
        Observable<T> observable;
        try {
            observable = function.apply(getToken());
        } catch (Exception e) {
            char key = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 34657);
            int index = 171 - TextUtils.indexOf("", '0', 0);
            int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 37;
            Object[] decoded = new Object[1];
            decodeString(key, index, offset, decoded);
            Timber.e(e, ((String) decoded[0]).intern());
            return Observable.error(e);
        }
        int i = savedCounter + 81;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return observable;
    }

    public void persistFeatureConfig(Map<String, Boolean> featureConfig) {
        int i = savedCounter + 95;
        counter = i % 128;
        if (i % 2 == 0) {
            localDataSource.persistFeatureConfig(featureConfig);
            throw null;
        }
        localDataSource.persistFeatureConfig(featureConfig);
        int i1 = savedCounter + 87;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    public Single<Map<String, Boolean>> getPersistedFeatureConfig() {
        int i = savedCounter + 85;
        counter = i % 128;
        Single single;
        if (i % 2 == 0) {
            LocalDataSource source = localDataSource;
            single = (Single) LocalDataSource.dispatch(new Object[]{source}, -2017407206, 2017407228,
                    System.identityHashCode(source));
            int i1 = 98 / 0;
        } else {
            LocalDataSource source = localDataSource;
            single = (Single) LocalDataSource.dispatch(new Object[]{source}, -2017407206, 2017407228,
                    System.identityHashCode(source));
        }
        int i1 = counter + 115;
        savedCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return single;
    }

    public void persistServerConfig(ResponseOnboardingStart responseOnboardingStart) {
        int i = counter + 69;
        savedCounter = i % 128;
        int i1 = i % 2;
        LocalDataSource source = localDataSource;
        LocalDataSource.dispatch(new Object[]{source, responseOnboardingStart}, -1088773830, 1088773847,
                System.identityHashCode(source));
        int i2 = savedCounter + 93;
        counter = i2 % 128;
        int i3 = i2 % 2;
    }

    public ResponseOnboardingStart getPersistedServerConfig() {
        int i = counter + 109;
        savedCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getServerConfig();
            ((Object) null).hashCode();
            throw null;
        }
        ResponseOnboardingStart themeConfig = localDataSource.getServerConfig();
        int i1 = savedCounter + 9;
        counter = i1 % 128;
        int i2 = i1 % 2;
        return themeConfig;
    }

    public Single<ResponseSuccess> addVoiceConsentFace(String voiceConsentFolderId, float faceX, float faceY) {
        int i = counter + 19;
        savedCounter = i % 128;
        int i1 = i % 2;
        if (!isTokenMissing()) {
            return remoteDataSource.addVoiceConsentFace(getToken(), voiceConsentFolderId, faceX, faceY);
        }
        Single single = resumeOnboarding().singleOrError().flatMap(start -> {
            int i4 = savedCounter + 69;
            counter = i4 % 128;
            if (i4 % 2 == 0) {
                addVoiceConsentFace(voiceConsentFolderId, faceX, faceY);
                ((Object) null).hashCode();
                throw null;
            }
            Single<ResponseSuccess> apply = addVoiceConsentFace(voiceConsentFolderId, faceX, faceY);
            int i5 = counter + 47;
            savedCounter = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 58 / 0;
            }
            return apply;
        });
        int i2 = counter + 123;
        savedCounter = i2 % 128;
        int i3 = i2 % 2;
        return single;
    }

    public DeviceFingerprint getDeviceFingerprint() {
        int i = counter + 87;
        savedCounter = i % 128;
        int i1 = i % 2;
        DeviceFingerprint showExitConfirmation = localDataSource.getDeviceFingerprint();
        int i2 = savedCounter + 111;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 66 / 0;
        }
        return showExitConfirmation;
    }

    public boolean isCameraPermissionRequested() {
        int i = counter + 83;
        savedCounter = i % 128;
        boolean requested;
        if (i % 2 != 0) {
            LocalDataSource source = localDataSource;
            requested = (Boolean) LocalDataSource.dispatch(new Object[]{source}, 240897382, -240897371,
                    System.identityHashCode(source));
            int i1 = 46 / 0;
        } else {
            LocalDataSource source = localDataSource;
            requested = (Boolean) LocalDataSource.dispatch(new Object[]{source}, 240897382, -240897371,
                    System.identityHashCode(source));
        }
        int i1 = counter + 17;
        savedCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 58 / 0;
        }
        return requested;
    }

    public void setCameraPermissionRequested(boolean requested) {
        int i = savedCounter + 7;
        counter = i % 128;
        int i1 = i % 2;
        LocalDataSource localDataSource2 = localDataSource;
        LocalDataSource.dispatch(new Object[]{localDataSource2, Boolean.valueOf(requested)}, 234077369, -234077364,
                System.identityHashCode(localDataSource2));
        int i2 = counter + 67;
        savedCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    private ObservableSource createOcrSource(boolean enabled, ResponseOCRData data) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, Boolean.valueOf(enabled), data}, 1619914176,
                -1619914165, System.identityHashCode(this));
    }

    private void runDispatchedTask() {
        dispatch(new Object[]{this}, 1278813079, -1278813065, System.identityHashCode(this));
    }

    private Observable<ResponseAddFace> addFace(String input,
            Function2<String, String, Observable<ResponseAddFace>> function) {
        return (Observable) dispatch(new Object[]{this, input, function}, -867671218, 867671224,
                System.identityHashCode(this));
    }

    private Observable<Pair<IdProcessResult, ResponseIdSummary>> fetchIdProcessResult(boolean enabled) {
        return (Observable) dispatch(new Object[]{this, Boolean.valueOf(enabled)}, -235103881, 235103896,
                System.identityHashCode(this));
    }

    // Builds a string from the byte table, starting at the given offset.
    private static String decodeText(short base, int offset, byte length) {
        int index = offset * 2 + 4;
        int last = length * 3;
        byte[] table = decodeTable;
        int value = base + 67;
        byte[] out = new byte[last + 1];
        int position;
        if (table == null) {
            value = index + last;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(out, 0);
            }
            value += table[index];
            index++;
            position = next;
        }
    }

    private static void initStringKeys() {
        cipherShorts = new short[]{};
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static void initStatics() {
        decodeTable = new byte[]{};
        decodeKey = 32;
    }

}
