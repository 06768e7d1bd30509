/*
 * Dagger module that picks a platform location fetcher for the device and builds the
 * GeolocationManager on top of it. providesILocationFetcher chooses the fetcher, and
 * providesGeolocationManager receives that choice from the graph. Both bindings are in
 * ApplicationScope, so a component of that scope builds each of them once and reuses it.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.GoogleUtils;
import com.telrofen.welcome_sdk.commons.utils.HuaweiUtils;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;
import com.telrofen.welcome_sdk.ui.geolocation.impl.GoogleLocationFetcherImpl;
import com.telrofen.welcome_sdk.ui.geolocation.impl.HuaweiLocationFetcherImpl;

import dagger.Provides;

@dagger.Module
public class GeolocationModule {

    /**
     * Static counters shared by both provider methods; each write is a sum modulo 128, so the
     * values stay between 0 and 127.
     */
    private static int counter = 1;
    private static int nextCounter;

    // Prefers the Google location fetcher, falls back to Huawei, otherwise null.
    @ApplicationScope
    @Provides
    LocationFetcher providesILocationFetcher(Application application) {
        int i = counter + 45;
        nextCounter = i % 128;
        boolean z;
        if (i % 2 != 0) {
            z = GoogleUtils.ApiManager(application);
            int i2 = 91 / 0;
        } else {
            z = GoogleUtils.ApiManager(application);
        }
        // The Google check comes first, so on a device where both Google and Huawei services
        // report as available the Google fetcher wins and the Huawei check is never made.
        if (z) {
            GoogleLocationFetcherImpl googleLocationFetcher = new GoogleLocationFetcherImpl(application);
            int i3 = nextCounter + 95;
            counter = i3 % 128;
            int i4 = i3 % 2;
            return googleLocationFetcher;
        }
        if (HuaweiUtils.isHmsAvailable(application)) {
            return new HuaweiLocationFetcherImpl(application);
        }
        // The generated ILocationFetcher factory applies no null check, so this null reaches
        // providesGeolocationManager unchanged.
        return null;
    }

    @ApplicationScope
    @Provides
    GeolocationManager providesGeolocationManager(Application application, LocationFetcher locationFetcher) {
        // The manager is built with whatever fetcher the graph supplies, which can be null when
        // neither platform service was found.
        GeolocationManager geolocationManager = new GeolocationManager(application, locationFetcher);
        int i = counter + 17;
        nextCounter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return geolocationManager;
    }
}
