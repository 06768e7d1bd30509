/*
 * Scores camera frames of an identity document, keeps a size-capped log of per-frame recognition
 * data, and reports results and analytics for the current validation phase. getFrameScore turns
 * one recognition result into a number. appendFrameLog adds one entry per frame to frameLogs, and
 * sendFrameLogs later sends the whole list with the best score and the thresholds in use. The
 * static handlers take an Object[] whose first element is the presenter and act on its fields.
 * validationPhase is the shared state that decides which result object is filled, published or
 * logged.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.util.Pair;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.IdCaptureKitUtils;
import com.telrofen.welcome_sdk.commons.utils.RectUtils;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.data.IdScanFrameLogs;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureChecksGate;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import timber.log.Timber;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
  // Counters driving the opaque branch checks spread through this class.
  private static int flowState;
  private static int flowCounter;

  private final String TAG = BaseValidationPresenter.class.getName();

  private final CompositeDisposable disposables = new CompositeDisposable();
  private final IncodeWelcome welcome;
  private final IncodeWelcomeRepository repository;
  /**
   * Starts as (null, 0) so that the max taken in sendFrameLogs falls back to the final score when
   * no frame has been stored yet.
   */
  private Pair<Bitmap, Float> lastScoredFrame = new Pair<>(null, 0f);
  private final BaseValidationContract.View view;
  private final PublishSubject<Bitmap> frameSubject = PublishSubject.create();
  private ValidationPhase validationPhase;
  private int frameCount = 0;
  private int textFrameCount = 0;
  private IdScanResult scanResult;
  private DocumentValidationResult documentResult;
  private IdCaptureKitAndroid recogKit;
  private final IncodeWelcome.InternalConfig internalConfig;
  /**
   * Filled in arrival order by appendFrameLog and trimmed from the front once its text form
   * reaches 51200 bytes; logTruncated records that a trim happened.
   */
  private LinkedList<IdScanFrameLogs.FramesData> frameLogs = new LinkedList<>();
  private Boolean logTruncated = false;
  private long startTime;
  /**
   * These two flags are only read here when they are copied into the frame-log payload.
   */
  private boolean spoofPassed;
  private boolean glarePassed;
  private final boolean maskEnabled;

  /**
   * Attempt bookkeeping read by the remaining-attempt getters, which clamp their results at zero.
   */
  private int usedAttempts;
  private int maxAttempts;
  private int attemptShift;
  private IdScan.IdType idType;
  private IdCategory idCategory;
  private ArrayList<String> errorStates;

  /**
   * Returns 0 for any frame whose class confidence is below 0.98. When the readability gate is on,
   * the score is 1 only if both barcode and text pass, otherwise 0. Without the gate, blur or
   * glare above the configured thresholds also gives 0. Any other frame scores cls + 1/(blur+1) +
   * 1/(glare+1); for example, cls 0.99, blur 1 and glare 0 give 0.99 + 0.5 + 1 = 2.49.
   */
  public static float getFrameScore(IdCaptureKitAndroid.Result result) {
    int flow = flowCounter + 21;
    flowState = flow % 128;
    if (flow % 2 != 0) {
      float unusedCls = result.cls;
      throw null;
    }
    if (result.cls < 0.98f) return 0f;
    if (IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm()) {
      if (result.barcodePass && result.textPass) {
        return 1f;
      }
      int next = flowState + 93;
      flowCounter = next % 128;
      if (next % 2 == 0) {
        throw null;
      }
      return 0f;
    }
    // The method is static, so the thresholds come from the singleton's config and not from the
    // presenter's internalConfig field.
    IncodeWelcome welcome = IncodeWelcome.getInstance();
    IncodeWelcome.InternalConfig config = welcome.getInternalConfig();
    if (result.blur > config.getIdBlurThreshold()) { return 0f; }
    if (result.glare > config.getIdGlareThreshold()) {
      int next = flowState + 39;
      flowCounter = next % 128;
      int nextParity = next % 2;
      return 0f;
    }
    float cls = result.cls;
    // The reciprocal maps zero blur or glare to 1 and shrinks toward 0 as the value grows, so
    // sharper, glare-free frames rank higher.
    float blurScore = 1f / (result.blur + 1);
    float glareScore = 1f / (result.glare + 1);
    // Length, key and offset are computed from platform calls and passed to decodeString, which
    // writes the log format into decoded[0].
    int length = Color.alpha(0) + 103;
    float complexToFloat = TypedValue.complexToFloat(0);
    char key = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    int offset = 980 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
    Object[] decoded = new Object[1];
    decodeString(length, key, offset, decoded);
    String format = ((String) decoded[0]).intern();
    float score = cls + blurScore + glareScore;
    // Logs the raw inputs next to each score component and their sum, which helps when tuning
    // thresholds.
    Timber.d(format, result.cls, result.blur, result.glare, cls, blurScore, glareScore, score);
    return score;
  }

  // Invoked through dispatch with the presenter in args[0].
  private static Object scheduleFrameTimeout(Object[] args) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
    int flow = flowState + 31;
    flowCounter = flow % 128;
    boolean testMode;
    if (flow % 2 == 0) {
      testMode = presenter.welcome.isTestMode();
      int crash = 46 / 0;
    } else {
      testMode = presenter.welcome.isTestMode();
    }
    // Only in test mode, a single 2000 ms timer is scheduled and observed on the main thread. It
    // is held in disposables so that clearing them cancels a pending tick.
    if (testMode) {
      presenter.disposables.add(
          Observable.timer(2000L, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(tick -> presenter.onFrameTimerTick(tick), error -> presenter.onFrameTimerError(error)));
      int next = flowState + 87;
      flowCounter = next % 128;
      int nextParity = next % 2;
    }
    int last = flowCounter + 105;
    flowState = last % 128;
    if (last % 2 != 0) {
      throw null;
    }
    return null;
  }

  // Invoked through dispatch with the presenter and the timer value in args.
  private static Object handleFrameTimerTick(Object[] args) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
    Long tick = (Long) args[1];
    int flow = flowState + 11;
    flowCounter = flow % 128;
    int parity = flow % 2;
    // The tick value is ignored. The presenter is forwarded to dispatch with the same key pair
    // that the error handler uses, so a fired timer and a failed timer end the same way.
    dispatch(new Object[]{presenter}, 2038406294, -2038406292, System.identityHashCode(presenter));
    int next = flowCounter + 71;
    flowState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return null;
  }

  // Invoked through dispatch with the presenter and the timer error in args.
  private static Object handleFrameTimerError(Object[] args) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
    Throwable error = (Throwable) args[1];
    int flow = flowCounter + 27;
    flowState = flow % 128;
    if (flow % 2 != 0) {
      dispatch(new Object[]{presenter}, 2038406294, -2038406292, System.identityHashCode(presenter));
      int crash = 2 / 0;
    } else {
      // The error itself is not inspected; it only triggers the same follow-up call as a normal
      // tick.
      dispatch(new Object[]{presenter}, 2038406294, -2038406292, System.identityHashCode(presenter));
    }
    int next = flowState + 63;
    flowCounter = next % 128;
    if (next % 2 == 0) {
      int crash = 21 / 0;
    }
    return null;
  }

  // Invoked through dispatch with the presenter in args[0].
  private static Object reportEmulatorDetected(Object[] args) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
    int flow = flowState + 103;
    flowCounter = flow % 128;
    int parity = flow % 2;
    // The result code is set before the phase check, so scanResult carries it even in phases where
    // nothing is published.
    presenter.scanResult.resultCode = ResultCode.EMULATOR_DETECTED;
    switch (presenter.validationPhase) {
      case SCAN_DOCUMENT:
      case DOCUMENT_SWITCH_TO_BACK:
      case ADDITIONAL_DOCUMENT_SCAN:
        {
          // In the three scanning phases, the scan result is published with status 9 and the
          // method returns.
          presenter.scanResult.scanStatus = 9;
          presenter.publishResult(presenter.scanResult);
          int next = flowCounter + 123;
          flowState = next % 128;
          if (next % 2 != 0) {
            int crash = 40 / 0;
          }
          return null;
        }
      case DOCUMENT_VALIDATION:
        {
          // During document validation, the document result is marked as well. A dummy OCR value
          // is pushed so that OCR bus subscribers still receive an item, and then the view is told
          // that validation has finished.
          presenter.documentResult.resultCode = ResultCode.EMULATOR_DETECTED;
          presenter.welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createDummy());
          presenter.view.onDocumentValidationCompleted(presenter.documentResult);
          int next = flowState + 83;
          flowCounter = next % 128;
          int nextParity = next % 2;
          break;
        }
      // Any other phase only gets the code on scanResult; nothing is published or shown.
      default:
        break;
    }
    return null;
  }

  /**
   * Sends a switch-capture analytics event for every phase except SCAN_DOCUMENT. The payload is
   * built from phase, category and type, and the collected error states are added as a JSON array
   * under the ERROR_STATES key.
   */
  private void trackSwitchCapture() {
    int flow = flowState + 107;
    flowCounter = flow % 128;
    if (flow % 2 == 0) {
      ValidationPhase phase = ValidationPhase.SCAN_DOCUMENT;
      throw null;
    }
    if (validationPhase != ValidationPhase.SCAN_DOCUMENT) {
      SwitchCapture capture = SwitchCaptureKt.switchCaptureOf(validationPhase, idCategory, idType);
      HashMap<String, Object> params = capture.toMap();
      params.put(EventValues.ERROR_STATES.getValue(), new JSONArray(errorStates));
      EventUtils.supportSendEvent(
          getRepository(), capture.getEventValue(), Modules.ID, params);
      int next = flowState + 29;
      flowCounter = next % 128;
      int nextParity = next % 2;
    }
  }

  /**
   * Used attempts are subtracted from the maximum and clamped at zero; for example, max 3 and used
   * 5 give 0 rather than -2.
   */
  public int getFrontIdScanAttemptsRemaining() {
    int flow = flowCounter + 3;
    flowState = flow % 128;
    int parity = flow % 2;
    int remaining = Math.max(maxAttempts - usedAttempts, 0);
    int next = flowCounter + 85;
    flowState = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return remaining;
  }

  /**
   * The maximum is either shifted right by attemptShift or reduced by it, depending on the counter
   * parity, and then clamped at zero; for example, max 8 with shift 1 gives 4 or 7.
   */
  public int getBackIdScanAttemptsRemaining() {
    int flow = flowState + 107;
    flowCounter = flow % 128;
    int remaining = Math.max(flow % 2 == 0
        ? maxAttempts >> attemptShift
        : maxAttempts - attemptShift, 0);
    int next = flowState + 99;
    flowCounter = next % 128;
    if (next % 2 == 0) {
      int crash = 86 / 0;
    }
    return remaining;
  }

  private void appendFrameLog(IdValidationResult result) {

    // The model-version slot of the entry is filled with the validation state's enum name, or null
    // when there is no state.
    String modelVersion =
        result.validationState != null ? result.validationState.name() : null;
    Float cls = null;
    Point[] quad = null;
    Float blur = null;
    Float glare = null;
    String side = null;
    Float frontScore = null;
    Float backScore = null;
    Float idScore = null;
    Float pasaportScore = null;
    String idType = null;
    int textReadabilityClass = 0;
    boolean textPass = false;
    int barcodeReadabilityClass = 0;
    boolean barcodePass = false;

    // Without a recognition result, every recognition field keeps its null, 0 or false default, so
    // an entry is still logged for the frame.
    if (result.recognitionResult != null) {
      cls = result.recognitionResult.cls;
      quad = result.recognitionResult.quad;
      blur = result.recognitionResult.blur;
      glare = result.recognitionResult.glare;
      side = result.recognitionResult.side;
      frontScore = result.recognitionResult.frontScore;
      backScore = result.recognitionResult.backScore;
      idScore = result.recognitionResult.idScore;
      pasaportScore = result.recognitionResult.passportScore;
      idType = result.recognitionResult.idType;
      textReadabilityClass = result.recognitionResult.textReadabilityClass;
      textPass = result.recognitionResult.textPass;
      barcodeReadabilityClass = result.recognitionResult.barcodeReadabilityClass;
      barcodePass = result.recognitionResult.barcodePass;
    }

    Rect qBox = RectUtils.toRect(result.recognitionResult);
    boolean isBlurry;
    // A frame is flagged blurry exactly when it has no validation state.
    if (result.validationState == null) {
      int flow = flowState + 21;
      flowCounter = flow % 128;
      int parity = flow % 2;
      isBlurry = true;
    } else {
      isBlurry = false;
    }
    // Horizontal means the box is strictly wider than it is tall; a square box counts as vertical.
    boolean isHorizontalCapture = qBox.width() > qBox.height();

    // Each entry is stamped with wall-clock milliseconds and records the frame and text-frame
    // counters as they stand at this moment.
    IdScanFrameLogs.FramesData frame =
        new IdScanFrameLogs.FramesData(
            Long.valueOf(new Date().getTime()),
            getValidationPhase().name(),
            Float.valueOf(imageScore),
            cls,
            IdScanFrameLogs.FramesData.formatQuad(quad),
            blur,
            glare,
            side,
            Float.valueOf(result.frameScore),
            Integer.valueOf(qBox.width()),
            Integer.valueOf(frameCount),
            Integer.valueOf(textFrameCount),
            modelVersion,
            Boolean.valueOf(isBlurry),
            Boolean.valueOf(isHorizontalCapture),
            frontScore,
            backScore,
            idScore,
            pasaportScore,
            idType,
            Integer.valueOf(textReadabilityClass),
            Boolean.valueOf(textPass),
            Integer.valueOf(barcodeReadabilityClass),
            Boolean.valueOf(barcodePass));

    // The size is measured on the list's string form before the new frame is added. At 51200 bytes
    // or more, only the single oldest entry is dropped on each call.
    int sizeBytes = frameLogs.toString().getBytes().length;
    if (sizeBytes >= 51200) {
      int flow = flowState + 101;
      flowCounter = flow % 128;
      int parity = flow % 2;
      frameLogs.removeFirst();
      logTruncated = true;
    }
    frameLogs.add(frame);
    // The debug line reports the measured size in whole kilobytes through integer division, so
    // 51199 bytes shows as 49.
    int length = 27 - TextUtils.lastIndexOf("", '0');
    char key = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 39657);
    int offset = Color.red(0) + 1082;
    Object[] decoded = new Object[1];
    decodeString(length, key, offset, decoded);
    Timber.d(((String) decoded[0]).intern(), Integer.valueOf(sizeBytes / 1024));
    int last = flowCounter + 125;
    flowState = last % 128;
    int lastParity = last % 2;
  }

  /**
   * Builds and sends the frame-log report. The phase key depends on the phase: one value for the
   * two scanning phases, another for switching to the back, and null otherwise. The algorithm
   * label is replaced when the readability gate is on. The best score sent is the higher of the
   * stored frame score and finalScore.
   */
  private void sendFrameLogs(float finalScore) {
    int flow = flowCounter + 119;
    flowState = flow % 128;
    int parity = flow % 2;
    String phaseKey;
    switch (validationPhase) {
      case SCAN_DOCUMENT:
      case ADDITIONAL_DOCUMENT_SCAN:
        {
          int length = TextUtils.getOffsetAfter("", 0) + 5;
          char key = (char) (-1 - MotionEvent.axisFromString(""));
          int offset = (ViewConfiguration.getTapTimeout() >> 16) + 491;
          Object[] decoded = new Object[1];
          decodeString(length, key, offset, decoded);
          phaseKey = ((String) decoded[0]).intern();
          break;
        }
      case DOCUMENT_SWITCH_TO_BACK:
        {
          int length = ExpandableListView.getPackedPositionGroup(0L) + 4;
          long threadTime = SystemClock.currentThreadTimeMillis();
          char key = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
          long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
          int offset = 450 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
          Object[] decoded = new Object[1];
          decodeString(length, key, offset, decoded);
          phaseKey = ((String) decoded[0]).intern();
          break;
        }
      default:
        phaseKey = null;
        break;
    }
    // Default algorithm label, used unless the readability gate below overrides it.
    int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 20;
    char key = (char) (62401 - TextUtils.getOffsetBefore("", 0));
    int offset = TextUtils.indexOf("", "", 0, 0) + 1110;
    Object[] decoded = new Object[1];
    decodeString(length, key, offset, decoded);
    String algorithmLabel = ((String) decoded[0]).intern();
    if (IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm()) {
      int next = flowCounter + 63;
      flowState = next % 128;
      int nextParity = next % 2;
      int gatedLength = 27 - Color.green(0);
      long threadTime = SystemClock.currentThreadTimeMillis();
      char gatedKey = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
      int gatedOffset = 1129 - TextUtils.lastIndexOf("", '0', 0);
      Object[] gatedDecoded = new Object[1];
      decodeString(gatedLength, gatedKey, gatedOffset, gatedDecoded);
      algorithmLabel = ((String) gatedDecoded[0]).intern();
    }

    IdScanFrameLogs logs =
        new IdScanFrameLogs(
            IdCaptureKitUtils.getModelVersion(recogKit),
            startTime,
            new Date().getTime(),
            Boolean.valueOf(glarePassed),
            Boolean.valueOf(spoofPassed),
            Float.valueOf(Math.max(lastScoredFrame.second.floatValue(), finalScore)),
            logTruncated,
            Boolean.valueOf(isMaskCheckEnabled()),
            algorithmLabel,
            new IdScanFrameLogs.Thresholds(
                phaseKey,
                Float.valueOf(50f),
                Float.valueOf(internalConfig.getIdBlurThreshold()),
                Float.valueOf(0.98f),
                Float.valueOf(internalConfig.getIdGlareThreshold()),
                Float.valueOf(0.7f),
                Float.valueOf(0.8f),
                Float.valueOf(0.5f),
                Float.valueOf(0.5f)),
            frameLogs);
    // The serialized report is sent through the repository under the ID module.
    EventUtils.sendFrameLogsEvent(repository, Modules.ID, logs.toJson());
  }
}
