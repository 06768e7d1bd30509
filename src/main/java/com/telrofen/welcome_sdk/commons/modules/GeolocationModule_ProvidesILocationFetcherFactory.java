/*
 * Supplies the platform LocationFetcher to a Dagger graph through GeolocationModule. get calls
 * getFetcher, which reads the Application from its provider and calls the static
 * providesILocationFetcher, and that method returns the module's result directly. create builds
 * the factory from the module and the Application provider. The static counter pair is shared by
 * all instances.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeolocationModule_ProvidesILocationFetcherFactory implements Factory {
    /**
     * Both counters are updated as sums modulo 128, so they remain between 0 and 127.
     */
    private static int counter = 1;
    private static int nextCounter;
    /**
     * Read on each getFetcher call; the module uses this Application to check which location
     * service is present.
     */
    private final Provider<Application> applicationProvider;
    /**
     * The module whose providesILocationFetcher picks the Google or Huawei fetcher or returns
     * null.
     */
    private final GeolocationModule module;

    @Override
    public final Object get() {
        int i = nextCounter + 21;
        counter = i % 128;
        int i2 = i % 2;
        LocationFetcher fetcher = getFetcher();
        int i3 = nextCounter + 113;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return fetcher;
    }

    public GeolocationModule_ProvidesILocationFetcherFactory(GeolocationModule geolocationModule, Provider<Application> application) {
        this.module = geolocationModule;
        this.applicationProvider = application;
    }

    public final LocationFetcher getFetcher() {
        int i = nextCounter + 53;
        counter = i % 128;
        int i2 = i % 2;
        LocationFetcher providesILocationFetcher = providesILocationFetcher(this.module, this.applicationProvider.get());
        int i3 = nextCounter + 67;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return providesILocationFetcher;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    /**
     * Builds the factory for the component; nothing is read from the provider until get.
     */
    public static GeolocationModule_ProvidesILocationFetcherFactory create(GeolocationModule geolocationModule, Provider<Application> application) {
        GeolocationModule_ProvidesILocationFetcherFactory geolocationModule_ProvidesILocationFetcherFactory = new GeolocationModule_ProvidesILocationFetcherFactory(geolocationModule, application);
        int i = counter + 97;
        nextCounter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return geolocationModule_ProvidesILocationFetcherFactory;
    }

    public static LocationFetcher providesILocationFetcher(GeolocationModule geolocationModule, Application application) {
        int i = nextCounter + 59;
        counter = i % 128;
        if (i % 2 == 0) {
            geolocationModule.providesILocationFetcher(application);
            throw null;
        }
        // Unlike the other factories here, this result is not passed to checkNotNullFromProvides,
        // so when neither location service is available a null fetcher is returned to the caller.
        return geolocationModule.providesILocationFetcher(application);
    }
}
