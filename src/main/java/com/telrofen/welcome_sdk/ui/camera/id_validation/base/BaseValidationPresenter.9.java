/*
 * Runs the camera step of ID, passport and document validation. onPictureTaken passes the bitmap
 * to dispatch on an io thread, then hands the original and resampled bitmaps to dispatch again.
 * routeCapturedBitmap saves document scans to capturedFile and emits them on captureSubject, and
 * emits other phases as a bitmap and file pair on resultSubject. The captureSubject subscriber
 * picks the review screen, capture-only handling, upload, or a delayed result. The delayed path
 * sets the in-progress state, waits delayMillis on the main thread, then reports the capture to
 * the shared DelayedOnboardingHandler. validationPhase, capturedFile and the subjects are shared
 * between these paths across io and main threads.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.util.Pair;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

  // Counters stepped throughout the class; their parity selects branches.
  private static int sequenceA;
  private static int sequenceB;

  private final String className = BaseValidationPresenter.class.getName();

  private final IncodeWelcomeRepository repository;
  private final BaseValidationContract.View view;
  private final boolean maskEnabled;
  private final boolean spoofEnabled;
  /**
   * Holds work started for the current capture (picture processing, delayed result), kept apart
   * from the long-lived subject subscriptions in uiSubscriptions.
   */
  private final CompositeDisposable phaseDisposables = new CompositeDisposable();
  private ValidationPhase validationPhase;
  private DocumentType documentType;
  private IdCategory idCategory;
  private IdScanResult idScanResult;
  /**
   * Public and volatile, so a write from one thread is visible to reads on the io and main threads
   * used here.
   */
  public volatile IdValidationResult validationResult;
  private DocumentValidationResult documentResult;
  private boolean delayedIntroShown;
  private final DelayedOnboardingHandler onboardingHandler =
      DelayedOnboardingHandler.getInstance();
  /**
   * Receives only document-phase bitmaps, after saveCapturedBitmap has written them to
   * capturedFile; consumed by subscribeCapturedImages.
   */
  private final PublishSubject<Bitmap> captureSubject = PublishSubject.create();
  private final PublishSubject<Bitmap> imageSubject = PublishSubject.create();
  /**
   * Length of the pause in proceedDelayedScanResult between the in-progress state and the
   * completion step; 750 ms unless changed.
   */
  private long delayMillis = 750L;
  private Disposable captureDisposable;
  private Disposable themeDisposable;
  /**
   * Carries the resampled bitmap with the target file for every phase except SCAN_DOCUMENT.
   */
  private final PublishSubject<Pair<Bitmap, File>> resultSubject = PublishSubject.create();
  private File capturedFile;
  private final CompositeDisposable uiSubscriptions = new CompositeDisposable();

  /**
   * Processing runs in a Single on Schedulers.io, and its result is cast to Bitmap. The follow-up
   * dispatch receives both the untouched image and the resampled one. Errors from either step are
   * only logged, and the disposable joins phaseDisposables so it can be cancelled with the phase.
   */
  @Override
  public void onPictureTaken(Bitmap image) {
    int Sequence = sequenceB + 23;
    sequenceA = Sequence % 128;
    int parity = Sequence % 2;
    phaseDisposables.add(Single.fromCallable(() -> (Bitmap) dispatch(new Object[]{this, image}, 1402666307,
        -1402666299, System.identityHashCode(this))).subscribeOn(Schedulers.io())
        .subscribe(resampledImage -> dispatch(new Object[]{this, image, resampledImage}, -1285412125, 1285412142,
            System.identityHashCode(this)), Timber::e));
    int Sequence2 = sequenceB + 59;
    sequenceA = Sequence2 % 128;
    int parity2 = Sequence2 % 2;
  }

  private void subscribeImageTaken() {
    int Sequence = sequenceB + 57;
    sequenceA = Sequence % 128;
    // Bitmaps emitted on imageSubject reach view.onImageTaken on the main thread, because view
    // calls belong there. An error is logged and ends this subscription.
    uiSubscriptions.add(imageSubject.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::onImageTaken, Timber::e));
    if (Sequence % 2 != 0) {
      int crash = 42 / 0;
    }
  }

  private void subscribeCapturedImages() {
    int Sequence = sequenceA + 53;
    sequenceB = Sequence % 128;
    uiSubscriptions.add(captureSubject.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(capturedImage -> {
      int step = sequenceA + 41;
      sequenceB = step % 128;
      int stepParity = step % 2;
      // The auto-capture retake setting applies when auto-capture is on, or when it is off but the
      // mask is enabled in SCAN_DOCUMENT. For example, auto-capture off, maskEnabled true and
      // phase SCAN_FRONT selects the manual-capture setting.
      boolean useAutoCaptureSetting = true;
      if (!isIdAutoCaptureEnabled()) {
        int step2 = sequenceB + 39;
        sequenceA = step2 % 128;
        int stepParity2 = step2 % 2;
        if (!maskEnabled || !ValidationPhase.SCAN_DOCUMENT.equals(this.validationPhase)) {
          useAutoCaptureSetting = false;
        }
      }
      boolean showRetakeScreen;
      if (useAutoCaptureSetting) {
        showRetakeScreen = this.repository.isShowRetakeScreenForAutoCapture();
        int step3 = sequenceB + 57;
        sequenceA = step3 % 128;
        int stepParity3 = step3 % 2;
      } else {
        showRetakeScreen = this.repository.isShowRetakeScreenForManualCapture();
      }
      // The review screen opens only while voice-over is inactive. With voice-over active, the
      // flow falls through as if no retake screen were configured.
      if (showRetakeScreen) {
        int step4 = sequenceB + 41;
        sequenceA = step4 % 128;
        if (step4 % 2 != 0) {
          this.view.isVoiceOverActive();
          throw null;
        }
        if (!this.view.isVoiceOverActive()) {
          this.view.showReviewActivity(this.documentType);
          return;
        }
      }
      // Precedence is mask, then spoof. With the mask on, only the captured file is handled. With
      // both off, the saved scan is uploaded. Only with spoof on and mask off is the delayed
      // result path taken.
      if (this.maskEnabled) {
        int step5 = sequenceA + 45;
        sequenceB = step5 % 128;
        proceedCaptureOnlyIdScanResult();
        if (step5 % 2 == 0) {
          throw null;
        }
        return;
      }
      if (!this.spoofEnabled) {
        uploadSavedScan();
        int step6 = sequenceA + 73;
        sequenceB = step6 % 128;
        int stepParity6 = step6 % 2;
        return;
      }
      int step7 = sequenceB + 9;
      sequenceA = step7 % 128;
      int stepParity7 = step7 % 2;
      proceedDelayedScanResult();
    }, throwable -> {
      int step = sequenceB + 113;
      sequenceA = step % 128;
      int stepParity = step % 2;
      float complexToFloat = TypedValue.complexToFloat(0);
      int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 16;
      char key = (char) ExpandableListView.getPackedPositionGroup(0L);
      float maxVolume = AudioTrack.getMaxVolume();
      int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1357;
      Object[] decoded = new Object[1];
      decodeString(length, key, offset, decoded);
      Timber.e(throwable, ((String) decoded[0]).intern());
      // An Rx error terminates the subscription, so it is rebuilt here after the error is handled;
      // otherwise later captures on captureSubject would be ignored.
      handleScanError(throwable);
      subscribeCapturedImages();
      int step2 = sequenceA + 123;
      sequenceB = step2 % 128;
      int stepParity2 = step2 % 2;
    }));
    if (Sequence % 2 == 0) {
      throw null;
    }
    int Sequence2 = sequenceB + 89;
    sequenceA = Sequence2 % 128;
    if (Sequence2 % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }

  public void proceedCaptureOnlyIdScanResult() {
    int Sequence = sequenceB + 75;
    sequenceA = Sequence % 128;
    // Passes the file to handleCapturedFile before the dispatch below. The same dispatch call ends
    // the delayed path in proceedDelayedScanResult.
    handleCapturedFile(this.capturedFile);
    // invokes the member selected by the given ids
    dispatch(new Object[]{this}, 1979061539, -1979061536, System.identityHashCode(this));
    if (Sequence % 2 != 0) {
      int crash = 58 / 0;
    }
    int Sequence2 = sequenceB + 79;
    sequenceA = Sequence2 % 128;
    int parity = Sequence2 % 2;
  }

  public void proceedDelayedScanResult() {
    int Sequence = sequenceA + 31;
    sequenceB = Sequence % 128;
    int parity = Sequence % 2;
    // The in-progress state is set on the main thread. The chain then waits delayMillis, runs
    // onValidationDelayElapsed, and only after both reports the capture in doOnComplete. Errors
    // anywhere in the chain are only logged.
    phaseDisposables.add(Completable.fromAction(this::applyValidationState)
        .subscribeOn(AndroidSchedulers.mainThread())
        .delay(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .andThen(Completable.fromAction(this::onValidationDelayElapsed))
        .doOnComplete(() -> {
          // Document scans are marked SUCCESS and reported with the file and type. Every other
          // phase reports the ID image path and phase instead.
          if (this.validationPhase == ValidationPhase.SCAN_DOCUMENT) {
            documentResult.resultCode = ResultCode.SUCCESS;
            onboardingHandler.onDocumentCaptured(capturedFile,
                documentType, documentTypeName());
            int step = sequenceA + 31;
            sequenceB = step % 128;
            int stepParity = step % 2;
          } else {
            boolean z;
            if (this.idCategory == IdCategory.SECOND) {
              int step = sequenceA + 35;
              sequenceB = step % 128;
              if (step % 2 != 0) {
                z = true;
              } else {
                z = false;
              }
            } else {
              z = false;
            }
            // A missing chosenIdType is reported as an empty name rather than null.
            onboardingHandler.onIdCaptured(idScanResult.idImagePath, idScanResult.chosenIdType != null ? idScanResult.chosenIdType.name() : "", z, validationPhase);
          }
          dispatch(new Object[]{this}, 1979061539, -1979061536, System.identityHashCode(this));
        })
        .subscribe(() -> { }, Timber::e));
    int Sequence2 = sequenceA + 7;
    sequenceB = Sequence2 % 128;
    if (Sequence2 % 2 == 0) {
      throw null;
    }
  }

  private void applyValidationState() {
    int Sequence = sequenceA + 95;
    sequenceB = Sequence % 128;
    int parity = Sequence % 2;
    // Maps each scan phase to its in-progress state. A phase outside these four leaves the state
    // unchanged.
    switch (this.validationPhase) {
      case SCAN_FRONT: {
        setValidationState(ValidationState.ID_FRONT_VALIDATION_IN_PROGRESS);
        int Sequence2 = sequenceA + 121;
        sequenceB = Sequence2 % 128;
        if (Sequence2 % 2 == 0) {
          throw null;
        }
        return;
      }
      case SCAN_BACK:
        setValidationState(ValidationState.ID_BACK_VALIDATION_IN_PROGRESS);
        return;
      case SCAN_DOCUMENT:
        setValidationState(ValidationState.DOCUMENT_VALIDATION_IN_PROGRESS);
        return;
      case SCAN_PASS:
        setValidationState(ValidationState.PASSPORT_VALIDATION_IN_PROGRESS);
        break;
      default:
        break;
    }
  }

  /**
   * Takes its arguments packed in an Object array and returns null. It logs whether a bitmap is
   * present and then forwards the image to onPictureTaken, even when the image is null.
   */
  private static Object logAndDeliverPicture(Object[] objArr) {
    CameraPresenter presenter = (BaseValidationPresenter) objArr[0];
    boolean hasBitmap = true;
    Bitmap originalImage = (Bitmap) objArr[1];
    int length = 14 - (ViewConfiguration.getEdgeSlop() >> 16);
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    char key = (char) (50722 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
    int offset = 1374 - ExpandableListView.getPackedPositionGroup(0L);
    Object[] decoded = new Object[1];
    decodeString(length, key, offset, decoded);
    String message = ((String) decoded[0]).intern();
    Object[] logArgs = new Object[1];
    // The logged flag is true for a bitmap and false for null.
    if (originalImage != null) {
      int Sequence = sequenceB + 89;
      sequenceA = Sequence % 128;
      int parity = Sequence % 2;
    } else {
      hasBitmap = false;
    }
    logArgs[0] = hasBitmap;
    Timber.d(message, logArgs);
    presenter.onPictureTaken(originalImage);
    int Sequence2 = sequenceA + 35;
    sequenceB = Sequence2 % 128;
    if (Sequence2 % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return null;
  }

  /**
   * Sets the completed state matching the current phase. When maskEnabled is true, no state is set
   * at all.
   */
  private static Object notifyValidationCompleted(Object[] objArr) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) objArr[0];
    int Sequence = sequenceB + 117;
    sequenceA = Sequence % 128;
    int parity = Sequence % 2;
    if (!presenter.maskEnabled) {
      switch (presenter.validationPhase) {
        case SCAN_FRONT:
          presenter.setValidationState(ValidationState.ID_FRONT_VALIDATION_COMPLETED);
          break;
        case SCAN_BACK:
          presenter.setValidationState(ValidationState.ID_BACK_VALIDATION_COMPLETED);
          return null;
        case SCAN_DOCUMENT: {
          presenter.setValidationState(ValidationState.DOCUMENT_VALIDATION_COMPLETED);
          int Sequence2 = sequenceB + 29;
          sequenceA = Sequence2 % 128;
          if (Sequence2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
          }
          return null;
        }
        case SCAN_PASS:
          presenter.setValidationState(ValidationState.PASSPORT_VALIDATION_COMPLETED);
          break;
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Expects the presenter, raw bitmap and resampled bitmap at indexes 0 to 2 of the array.
   */
  private static Object routeCapturedBitmap(Object[] objArr) {
    BaseValidationPresenter presenter = (BaseValidationPresenter) objArr[0];
    Bitmap raw = (Bitmap) objArr[1];
    Bitmap resampled = (Bitmap) objArr[2];
    int Sequence = sequenceB + 25;
    sequenceA = Sequence % 128;
    int parity = Sequence % 2;
    // SCAN_DOCUMENT keeps the raw bitmap and goes through saveCapturedBitmap. Other phases send
    // the resampled bitmap with capturedFile on resultSubject, so the two destinations never both
    // receive the same capture.
    if (ValidationPhase.SCAN_DOCUMENT.equals(presenter.validationPhase)) {
      int Sequence2 = sequenceA + 55;
      sequenceB = Sequence2 % 128;
      presenter.saveCapturedBitmap(raw, presenter.capturedFile);
      if (Sequence2 % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return null;
    }
    presenter.resultSubject.onNext(new Pair<>(resampled, presenter.capturedFile));
    int Sequence3 = sequenceA + 113;
    sequenceB = Sequence3 % 128;
    if (Sequence3 % 2 == 0) {
      throw null;
    }
    return null;
  }

  /**
   * Writes the bitmap before emitting it, so the captureSubject subscriber, whose capture-only
   * path hands capturedFile to handleCapturedFile, runs only after the write call has returned.
   */
  private void saveCapturedBitmap(Bitmap raw, File capturedFile) {
    int Sequence = sequenceB + 85;
    sequenceA = Sequence % 128;
    int parity = Sequence % 2;
    BitmapUtils.saveBitmapToFile(raw, capturedFile);
    captureSubject.onNext(raw);
    int Sequence2 = sequenceB + 117;
    sequenceA = Sequence2 % 128;
    int parity2 = Sequence2 % 2;
  }
}
