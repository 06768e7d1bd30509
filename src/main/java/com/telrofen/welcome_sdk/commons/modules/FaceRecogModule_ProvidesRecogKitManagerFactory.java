/*
 * Builds the RecogManager for a Dagger graph from the Application and the app's SharedPreferences,
 * by way of FaceRecogModule. get calls getManager, which reads both providers and hands the values
 * to the static providesRecogKitManager, and that method asks the module for the manager and
 * checks the result for null. create builds the factory with the module and both providers. The
 * static counter pair is shared by all instances and rewritten on each call.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.commons.RecogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceRecogModule_ProvidesRecogKitManagerFactory implements Factory {
    /**
     * Every write is a sum modulo 128, keeping both values in 0 to 127; they are shared by all
     * instances of this factory.
     */
    private static int counter = 1;
    private static int nextCounter;
    /**
     * Read on each getManager call so the manager is always built with the Application the graph
     * supplies at that moment.
     */
    private final Provider<Application> applicationProvider;
    /**
     * The module that actually constructs the RecogManager; this factory adds only the provider
     * lookups and the null check.
     */
    private final FaceRecogModule module;
    /**
     * Also read on each call, after the Application provider, because Java evaluates method
     * arguments from left to right.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    @Override
    public final Object get() {
        int i = nextCounter + 67;
        counter = i % 128;
        int i2 = i % 2;
        RecogManager manager = getManager();
        int i3 = counter + 119;
        nextCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return manager;
    }

    public FaceRecogModule_ProvidesRecogKitManagerFactory(FaceRecogModule faceRecogModule, Provider<Application> application, Provider<SharedPreferences> sharedPreferences) {
        this.module = faceRecogModule;
        this.applicationProvider = application;
        this.sharedPreferencesProvider = sharedPreferences;
    }

    public final RecogManager getManager() {
        int i = counter + 37;
        nextCounter = i % 128;
        if (i % 2 != 0) {
            providesRecogKitManager(this.module, this.applicationProvider.get(), this.sharedPreferencesProvider.get());
            throw null;
        }
        // Nothing is cached here; every get produces a fresh call into the module, so a single
        // shared instance needs a scoped binding in the component.
        return providesRecogKitManager(this.module, this.applicationProvider.get(), this.sharedPreferencesProvider.get());
    }

    /**
     * Used by the component to build the factory once; the factory holds the three arguments and
     * does nothing until get is called.
     */
    public static FaceRecogModule_ProvidesRecogKitManagerFactory create(FaceRecogModule faceRecogModule, Provider<Application> application, Provider<SharedPreferences> sharedPreferences) {
        FaceRecogModule_ProvidesRecogKitManagerFactory faceRecogModule_ProvidesRecogKitManagerFactory = new FaceRecogModule_ProvidesRecogKitManagerFactory(faceRecogModule, application, sharedPreferences);
        int i = counter + 19;
        nextCounter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return faceRecogModule_ProvidesRecogKitManagerFactory;
    }

    public static RecogManager providesRecogKitManager(FaceRecogModule faceRecogModule, Application application, SharedPreferences sharedPreferences) {
        int i = nextCounter + 37;
        counter = i % 128;
        int i2 = i % 2;
        // A null from the module's providesRecogKitManager becomes a NullPointerException here, so
        // callers of get never see null.
        RecogManager recogManager = Preconditions.checkNotNullFromProvides(faceRecogModule.providesRecogKitManager(application, sharedPreferences));
        int i3 = nextCounter + 9;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return recogManager;
    }
}
