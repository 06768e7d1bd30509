/*
 * Supplies an RxJava Observable of IdCaptureKitAndroid to a Dagger graph. The kit provider is
 * never called directly: getObservable wraps it in a dagger Lazy and passes that to the static
 * providesIdCaptureKitObservable, where IdDetectorModule builds the Observable and the result is
 * checked for null. get goes through getObservable, and create builds the factory from the module
 * and the provider. The static counters are shared by every instance and the static methods.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class IdDetectorModule_ProvidesIdCaptureKitObservableFactory implements Factory {
    /**
     * Both values are written as sums modulo 128, so they stay between 0 and 127, and they are
     * shared by all instances.
     */
    private static int counter = 1;
    private static int nextCounter;
    /**
     * Only ever wrapped in a Lazy, so the capture kit is built when something calls get on that
     * Lazy, not when the Observable is created.
     */
    private final Provider<IdCaptureKitAndroid> idCaptureKitAndroidLazyProvider;
    /**
     * The module that turns the Lazy kit into an Observable; this factory adds only the wrapping
     * and the null check.
     */
    private final IdDetectorModule module;

    @Override
    public final Object get() {
        int i = nextCounter + 85;
        counter = i % 128;
        if (i % 2 == 0) {
            getObservable();
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        Observable observable = getObservable();
        int i2 = nextCounter + 43;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            return observable;
        }
        int i3 = 2 / 0;
        return observable;
    }

    public IdDetectorModule_ProvidesIdCaptureKitObservableFactory(IdDetectorModule idDetectorModule, Provider<IdCaptureKitAndroid> provider) {
        this.module = idDetectorModule;
        this.idCaptureKitAndroidLazyProvider = provider;
    }

    public final Observable<IdCaptureKitAndroid> getObservable() {
        int i = nextCounter + 83;
        counter = i % 128;
        if (i % 2 == 0) {
            providesIdCaptureKitObservable(this.module, DoubleCheck.lazy(this.idCaptureKitAndroidLazyProvider));
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // DoubleCheck.lazy calls the provider at most once and caches the kit, but a new Lazy is
        // built on each call here, so two get calls can lead to two provider lookups.
        Observable<IdCaptureKitAndroid> providesIdCaptureKitObservable = providesIdCaptureKitObservable(this.module, DoubleCheck.lazy(this.idCaptureKitAndroidLazyProvider));
        int i2 = nextCounter + 7;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            return providesIdCaptureKitObservable;
        }
        throw null;
    }

    /**
     * Used by the component to build the factory; the provider is stored and not called here.
     */
    public static IdDetectorModule_ProvidesIdCaptureKitObservableFactory create(IdDetectorModule idDetectorModule, Provider<IdCaptureKitAndroid> provider) {
        IdDetectorModule_ProvidesIdCaptureKitObservableFactory idDetectorModule_ProvidesIdCaptureKitObservableFactory = new IdDetectorModule_ProvidesIdCaptureKitObservableFactory(idDetectorModule, provider);
        int i = counter + 15;
        nextCounter = i % 128;
        int i2 = i % 2;
        return idDetectorModule_ProvidesIdCaptureKitObservableFactory;
    }

    public static Observable<IdCaptureKitAndroid> providesIdCaptureKitObservable(IdDetectorModule idDetectorModule, Lazy<IdCaptureKitAndroid> lazy) {
        int i = nextCounter + 39;
        counter = i % 128;
        int i2 = i % 2;
        // A null Observable from the module becomes a NullPointerException through
        // checkNotNullFromProvides.
        Observable<IdCaptureKitAndroid> observable = Preconditions.checkNotNullFromProvides(idDetectorModule.providesIdCaptureKitObservable(lazy));
        if (i2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return observable;
    }
}
