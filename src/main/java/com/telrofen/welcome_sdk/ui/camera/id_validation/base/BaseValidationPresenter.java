package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.util.Pair;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.data.IdScanFrameLogs;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Presenter for the ID validation camera screen, built on the shared camera presenter and the
 * validation contract.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    private final String className = BaseValidationPresenter.class.getName();

    private final BaseValidationContract.View view;
    private final IncodeWelcome welcome;
    private final IncodeWelcomeRepository welcomeRepository;
    private final DelayedOnboardingRepository onboardingRepository;
    private final IncodeWelcome.InternalConfig internalConfig;
    private final boolean maskEnabled;

    private IdScanResult idScanResult;
    private int themeIndex;

    private ValidationPhase validationPhase;
    private ValidationState themeState;
    private ValidationState validationState;
    private int recognitionCount;
    private final boolean spoofEnabled;
    private Disposable spoofDisposable;

    /**
     * One container for the presenter's whole life; in RxJava, anything added after it is disposed
     * is disposed at once.
     */
    private final CompositeDisposable exitDisposables = new CompositeDisposable();
    private File exitConfirmationFile;
    private float exitConfirmationScore;
    private int exitConfirmationCount = 0;

    private static int decodeOffset;

    private static char[] decodeBuffer;

    private static long handlerToken;

    private static int handlerCompanion;

    private static final byte[] decodeKeys = null;
    private static final int decodeKeyBase;
    private static int cipherOffsetA;
    private static int captureAttempts;

    /**
     * Volatile so a result written on one thread is seen by readers on another; read-then-write
     * updates still need their own locking.
     */
    public volatile IdValidationResult validationResult;

    /**
     * The handler instance is fetched once, when the presenter is created, and kept for its whole
     * life.
     */
    private final DelayedOnboardingHandler onboardingHandler = DelayedOnboardingHandler.getInstance();

    private boolean showIntroScreen;
    private int introScreenCount;
    private int introScreenIndex;
    private Uri blurImageUri = null;
    private boolean localizationActive = false;
    private IdCategory idCategory;
    private IdCaptureKitAndroid captureKit;
    private IdScan.AutocaptureUXMode autocaptureUxMode;
    private IdScan.IdType idType;
    /**
     * Starts with a null bitmap and a score of 0, so readers must handle a null bitmap before any
     * frame is stored.
     */
    private Pair<Bitmap, Float> frameAndScore = new Pair<>(null, 0F);
    private IdScan.ScanStep scanStep;
    private DocumentValidationResult documentValidationResult;
    private DocumentType documentType;
    /**
     * PublishSubject replays nothing, so a subscriber only receives bitmaps emitted after it
     * subscribes.
     */
    private final PublishSubject<Bitmap> introBitmapSubject = PublishSubject.create();
    private final PublishSubject<Bitmap> bitmapSubject = PublishSubject.create();
    private boolean localizationFlag;
    private final PublishSubject<ProgressState> progressSubject;
    private boolean recognitionEnabled = true;
    private boolean spoofFlag;
    private int spoofCount = 0;
    private int blurCount = 0;
    private int blurIndex = 0;
    private boolean glareEnabled = false;
    private boolean glareFlag;
    private final CompositeDisposable glareDisposables = new CompositeDisposable();
    /**
     * LinkedList is not thread-safe; adding from several threads needs outside locking.
     */
    private LinkedList<IdScanFrameLogs.FramesData> framesData = new LinkedList<>();
    private ArrayList<String> closeButtonLabels;
    private final PublishSubject<Pair<Bitmap, File>> framePairSubject = PublishSubject.create();
    private final PublishSubject<Boolean> booleanSubject = PublishSubject.create();
    private long closeButtonDelay;
    private ValidationPhase localizationPhase;
    private Disposable themeDisposable;
    private boolean themeFlag;
    /**
     * Boxed, but set to false, so unboxing it cannot throw unless null is assigned later.
     */
    private Boolean themeEnabled = false;
    private Disposable configDisposable;

    private int builderCompanion = 0;
    private long closeButtonTimeout = 750L;

}
