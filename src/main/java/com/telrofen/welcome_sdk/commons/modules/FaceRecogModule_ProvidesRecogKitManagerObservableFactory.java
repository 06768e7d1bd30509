/*
 * Supplies an RxJava Observable of RecogManager to a Dagger graph. The RecogManager provider is
 * not called directly: getObservable wraps it in a dagger Lazy and passes that to the static
 * providesRecogKitManagerObservable, where FaceRecogModule builds the Observable and the result is
 * checked for null. get goes through getObservable, and create builds the factory from the module
 * and the provider. The static counters are shared by every instance and the static methods.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.RecogManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class FaceRecogModule_ProvidesRecogKitManagerObservableFactory implements Factory {
    /**
     * Kept in 0 to 127 by the modulo 128 on every write and shared by all instances of this
     * factory.
     */
    private static int counter = 1;
    private static int nextCounter;
    private final FaceRecogModule module;
    /**
     * Never called by this factory itself; it is only wrapped in a Lazy, so the RecogManager is
     * created only when something calls get on that Lazy.
     */
    private final Provider<RecogManager> recogKitManagerLazyProvider;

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
        int i2 = nextCounter + 39;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            return observable;
        }
        Object obj2 = null;
        obj2.hashCode();
        throw null;
    }

    public FaceRecogModule_ProvidesRecogKitManagerObservableFactory(FaceRecogModule faceRecogModule, Provider<RecogManager> provider) {
        this.module = faceRecogModule;
        this.recogKitManagerLazyProvider = provider;
    }

    public final Observable<RecogManager> getObservable() {
        int i = counter + 81;
        nextCounter = i % 128;
        if (i % 2 != 0) {
            providesRecogKitManagerObservable(this.module, DoubleCheck.lazy(this.recogKitManagerLazyProvider));
            throw null;
        }
        // DoubleCheck.lazy returns a Lazy that calls the provider at most once and then returns
        // the cached value; a new Lazy is made on each getObservable call, so that caching covers
        // one Observable and not calls across get.
        Observable<RecogManager> providesRecogKitManagerObservable = providesRecogKitManagerObservable(this.module, DoubleCheck.lazy(this.recogKitManagerLazyProvider));
        int i2 = nextCounter + 93;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            return providesRecogKitManagerObservable;
        }
        throw null;
    }

    /**
     * Builds the factory for the component; the provider is stored as passed and is not called
     * here.
     */
    public static FaceRecogModule_ProvidesRecogKitManagerObservableFactory create(FaceRecogModule faceRecogModule, Provider<RecogManager> provider) {
        FaceRecogModule_ProvidesRecogKitManagerObservableFactory faceRecogModule_ProvidesRecogKitManagerObservableFactory = new FaceRecogModule_ProvidesRecogKitManagerObservableFactory(faceRecogModule, provider);
        int i = nextCounter + 81;
        counter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return faceRecogModule_ProvidesRecogKitManagerObservableFactory;
    }

    public static Observable<RecogManager> providesRecogKitManagerObservable(FaceRecogModule faceRecogModule, Lazy<RecogManager> lazy) {
        int i = counter + 63;
        nextCounter = i % 128;
        int i2 = i % 2;
        // checkNotNullFromProvides throws NullPointerException if the module returns a null
        // Observable.
        Observable<RecogManager> observable = Preconditions.checkNotNullFromProvides(faceRecogModule.providesRecogKitManagerObservable(lazy));
        if (i2 != 0) {
            int i3 = 62 / 0;
        }
        int i4 = counter + 49;
        nextCounter = i4 % 128;
        int i5 = i4 % 2;
        return observable;
    }
}
