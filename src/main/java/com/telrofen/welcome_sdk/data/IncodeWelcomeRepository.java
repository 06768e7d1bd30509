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
    private final boolean apiEnabled;
    private int cameraFacingValue;
    private boolean closeButtonShown;
    private final LocalDataSource localSource;
    private final RemoteDataSource remoteSource;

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
                result = routeValues(args);
                break;
            case 2:
                result = routeApiManager(args);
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
                    repository.setCustomerUUID(customer.getUuid());
                    int nextAfter = flowCounterB + 39;
                    flowCounterA = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                    result = null;
                    break;
                }
            case 6:
                result = routeCameraFacing(args);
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
                result = routeBuildConfig(args);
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
                        repository.processOcrDataWithFlag(data);
                    } else {
                        repository.processOcrData(data);
                    }
                    result = Observable.just(new IdProcessResult(ResultCode.SUCCESS, new IncodeWelcome.OCRData(data)));
                    break;
                }
            case 12:
                result = routeGetCameraFacing(args);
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
                result = routeSpoofThreshold(args);
                break;
            case 15:
                result = routeMaskThreshold(args);
                break;
            case 16:
                result = routeRecognitionThreshold(args);
                break;
            case 17:
                result = routeValueOf(args);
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
                    decryptString(keyA, keyB, keyC, keyD, keyE, decrypted);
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
}
