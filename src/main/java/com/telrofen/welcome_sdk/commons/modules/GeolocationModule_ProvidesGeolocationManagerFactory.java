/*
 * Supplies the GeolocationManager to a Dagger graph by delegating to GeolocationModule. get calls
 * getManager, which reads the Application and the LocationFetcher from their providers, and then
 * the static providesGeolocationManager, where the module constructs the manager and the result is
 * checked for null. create builds the factory from the module and both providers. Two static
 * counters are shared by all instances and are rewritten on each call.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeolocationModule_ProvidesGeolocationManagerFactory implements Factory {
    /**
     * Every write takes a sum modulo 128, so both values stay from 0 to 127; counter starts at 1
     * and nextCounter at 0.
     */
    private static int counter = 1;
    private static int nextCounter;
    /**
     * Read on each getManager call; supplies the Application passed as the first argument to the
     * module.
     */
    private final Provider<Application> applicationProvider;
    /**
     * Also read on each call; it can yield null, because the module method behind it may return
     * null and its factory has no null check.
     */
    private final Provider<LocationFetcher> locationFetcherProvider;
    /**
     * Holds the module whose providesGeolocationManager does the construction; this class adds
     * only provider lookups and a null check.
     */
    private final GeolocationModule module;

    @Override
    public final Object get() {
        int i = counter + 57;
        nextCounter = i % 128;
        if (i % 2 != 0) {
            getManager();
            throw null;
        }
        GeolocationManager manager = getManager();
        int i2 = nextCounter + 57;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return manager;
    }

    public GeolocationModule_ProvidesGeolocationManagerFactory(GeolocationModule geolocationModule, Provider<Application> application, Provider<LocationFetcher> locationFetcher) {
        this.module = geolocationModule;
        this.applicationProvider = application;
        this.locationFetcherProvider = locationFetcher;
    }

    public final GeolocationManager getManager() {
        int i = counter + 57;
        nextCounter = i % 128;
        int i2 = i % 2;
        // The Application provider is read before the LocationFetcher provider, following Java's
        // left-to-right argument order, so the fetcher choice happens after the Application is
        // obtained.
        GeolocationManager providesGeolocationManager = providesGeolocationManager(this.module, this.applicationProvider.get(), this.locationFetcherProvider.get());
        int i3 = counter + 71;
        nextCounter = i3 % 128;
        int i4 = i3 % 2;
        return providesGeolocationManager;
    }

    /**
     * Used by the component to build the factory once; the three arguments are stored and not
     * called.
     */
    public static GeolocationModule_ProvidesGeolocationManagerFactory create(GeolocationModule geolocationModule, Provider<Application> application, Provider<LocationFetcher> locationFetcher) {
        GeolocationModule_ProvidesGeolocationManagerFactory geolocationModule_ProvidesGeolocationManagerFactory = new GeolocationModule_ProvidesGeolocationManagerFactory(geolocationModule, application, locationFetcher);
        int i = counter + 119;
        nextCounter = i % 128;
        if (i % 2 != 0) {
            int i2 = 89 / 0;
        }
        return geolocationModule_ProvidesGeolocationManagerFactory;
    }

    public static GeolocationManager providesGeolocationManager(GeolocationModule geolocationModule, Application application, LocationFetcher locationFetcher) {
        int i = counter + 55;
        nextCounter = i % 128;
        int i2 = i % 2;
        // Only the manager is checked for null here; a null LocationFetcher argument is passed to
        // the module as is.
        GeolocationManager geolocationManager = Preconditions.checkNotNullFromProvides(geolocationModule.providesGeolocationManager(application, locationFetcher));
        int i3 = nextCounter + 29;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return geolocationManager;
    }
}
