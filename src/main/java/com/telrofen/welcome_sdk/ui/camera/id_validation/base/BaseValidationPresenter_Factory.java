/*
 * Builds a BaseValidationPresenter from four providers: a repository, a progress-state
 * PublishSubject, an Observable of IdCaptureKitAndroid and the view. get() calls
 * createPresenter(), which takes one value from each provider per call and passes them to the
 * static newInstance, where the presenter's constructor runs. newInstance can also be called
 * directly with ready values, which skips the providers. Two static counters shared by all
 * instances advance along the way, and createPresenter throws rather than returning when its sum
 * is even.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.remote.ProgressState;

import dagger.internal.Factory;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class BaseValidationPresenter_Factory implements Factory<BaseValidationPresenter> {
  // Call counters; their parity selects the branches that throw.
  private static int state = 1;
  private static int otherState;
  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

  private final Provider<PublishSubject<ProgressState>> downloadProgressBusProvider;

  private final Provider<Observable<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider;

  private final Provider<BaseValidationContract.View> viewProvider;

  @Override
  public final BaseValidationPresenter get() {
    int i3 = otherState + 121;
    state = i3 % 128;
    int i4 = i3 % 2;
    // Trace from the initial counters (state 1, otherState 0): this call sets state to 121.
    // createPresenter makes otherState (121+103)%128 = 96, and newInstance sets state to 141%128 =
    // 13. createPresenter's check is 96+51 = 147, which is odd, so a presenter is returned.
    BaseValidationPresenter createPresenter = createPresenter();
    int i5 = otherState + 113;
    state = i5 % 128;
    int i6 = i5 % 2;
    return createPresenter;
  }

  public BaseValidationPresenter_Factory(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<PublishSubject<ProgressState>> downloadProgressBusProvider,
      Provider<Observable<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider,
      Provider<BaseValidationContract.View> viewProvider) {

    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;

    this.downloadProgressBusProvider = downloadProgressBusProvider;

    this.idCaptureKitAndroidObservableProvider = idCaptureKitAndroidObservableProvider;

    this.viewProvider = viewProvider;
  }

  public final BaseValidationPresenter createPresenter() {
    // XOR plus twice the AND is the plain sum, so this is state + 103.
    int i2 = (state ^ 103) + ((103 & state) << 1);
    otherState = i2 % 128;
    int i3 = i2 % 2;
    // The providers are read in argument order: repository, progress bus, observable, then view.
    // An exception from any get() leaves otherState already updated but builds no presenter.
    BaseValidationPresenter newInstance =
        newInstance(incodeWelcomeRepositoryProvider.get(), downloadProgressBusProvider.get(),
                    idCaptureKitAndroidObservableProvider.get(), viewProvider.get());
    int i4 = otherState + 51;
    state = i4 % 128;
    // On an even sum the presenter already built is dropped, and throwing null raises a
    // NullPointerException.
    if (i4 % 2 == 0) {
      throw null;
    }
    return newInstance;
  }

  public static BaseValidationPresenter_Factory create(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<PublishSubject<ProgressState>> downloadProgressBusProvider,
      Provider<Observable<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider,
      Provider<BaseValidationContract.View> viewProvider) {
    BaseValidationPresenter_Factory baseValidationPresenter_Factory =
        new BaseValidationPresenter_Factory(incodeWelcomeRepositoryProvider,
                                            downloadProgressBusProvider,
                                            idCaptureKitAndroidObservableProvider, viewProvider);
    int i2 = otherState + 89;
    state = i2 % 128;
    int i4 = i2 % 2;
    return baseValidationPresenter_Factory;
  }

  public static BaseValidationPresenter newInstance(IncodeWelcomeRepository
                                                        incodeWelcomeRepository,
                                                    PublishSubject<ProgressState>
                                                        downloadProgressBus,
                                                    Observable<IdCaptureKitAndroid>
                                                        idCaptureKitAndroidObservable,
                                                    BaseValidationContract.View view) {
    BaseValidationPresenter baseValidationPresenter =
        new BaseValidationPresenter(incodeWelcomeRepository, downloadProgressBus,
                                    idCaptureKitAndroidObservable, view);
    int i3 = otherState + 45;
    state = i3 % 128;
    int i4 = i3 % 2;
    return baseValidationPresenter;
  }
}
