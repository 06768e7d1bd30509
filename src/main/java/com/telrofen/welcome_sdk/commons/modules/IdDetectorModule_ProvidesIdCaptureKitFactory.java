/*
 * Supplies an IdCaptureKitAndroid to a Dagger graph, built by IdDetectorModule from the
 * Application and SharedPreferences. get goes through getCaptureKit, which reads both providers
 * and calls the static providesIdCaptureKit, where the module constructs the kit and the result is
 * checked for null. create builds the factory with the module and the two providers. The static
 * counters are shared by every instance and by the static methods.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDetectorModule_ProvidesIdCaptureKitFactory implements Factory {
    /**
     * Each assignment is a sum modulo 128, so both counters stay in 0 to 127; counter starts at 1.
     */
    private static int counter = 1;
    private static int nextCounter;
    /**
     * Read on every getCaptureKit call and passed to the module first.
     */
    private final Provider<Application> applicationProvider;
    /**
     * The module that constructs the capture kit; this factory stores no kit, so each get asks the
     * module again.
     */
    private final IdDetectorModule module;
    /**
     * Read after the Application provider on each call, following Java's left-to-right argument
     * order.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    @Override
    public final Object get() {
        int i = counter + 57;
        nextCounter = i % 128;
        int i2 = i % 2;
        IdCaptureKitAndroid captureKit = getCaptureKit();
        int i3 = counter + 91;
        nextCounter = i3 % 128;
        int i4 = i3 % 2;
        return captureKit;
    }

    public IdDetectorModule_ProvidesIdCaptureKitFactory(IdDetectorModule idDetectorModule, Provider<Application> application, Provider<SharedPreferences> sharedPreferences) {
        this.module = idDetectorModule;
        this.applicationProvider = application;
        this.sharedPreferencesProvider = sharedPreferences;
    }

    public final IdCaptureKitAndroid getCaptureKit() {
        int i = counter + 41;
        nextCounter = i % 128;
        int i2 = i % 2;
        // Both providers are queried at call time, so the factory can be created before the
        // Application or SharedPreferences are available in the graph.
        IdCaptureKitAndroid providesIdCaptureKit = providesIdCaptureKit(this.module, this.applicationProvider.get(), this.sharedPreferencesProvider.get());
        int i3 = counter + 25;
        nextCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return providesIdCaptureKit;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    /**
     * Static entry point for the component; it only wraps the module and providers and does not
     * call them.
     */
    public static IdDetectorModule_ProvidesIdCaptureKitFactory create(IdDetectorModule idDetectorModule, Provider<Application> application, Provider<SharedPreferences> sharedPreferences) {
        IdDetectorModule_ProvidesIdCaptureKitFactory idDetectorModule_ProvidesIdCaptureKitFactory = new IdDetectorModule_ProvidesIdCaptureKitFactory(idDetectorModule, application, sharedPreferences);
        int i = nextCounter + 83;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return idDetectorModule_ProvidesIdCaptureKitFactory;
    }

    public static IdCaptureKitAndroid providesIdCaptureKit(IdDetectorModule idDetectorModule, Application application, SharedPreferences sharedPreferences) {
        int i = counter + 117;
        nextCounter = i % 128;
        int i2 = i % 2;
        // checkNotNullFromProvides turns a null kit from the module into a NullPointerException,
        // so a null is never handed back from this method.
        IdCaptureKitAndroid idCaptureKitAndroid = Preconditions.checkNotNullFromProvides(idDetectorModule.providesIdCaptureKit(application, sharedPreferences));
        if (i2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        int i3 = nextCounter + 99;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return idCaptureKitAndroid;
    }
}
