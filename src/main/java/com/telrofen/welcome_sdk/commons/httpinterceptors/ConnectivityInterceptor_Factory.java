/*
 * Supplies ConnectivityInterceptor instances to Dagger. get() calls createInterceptor(), which
 * fetches the Application from the stored provider and passes it to the static newInstance();
 * create() wraps a provider in a new factory. The static counters flowIndex and flowState, shared
 * across instances, are advanced modulo 128, and their parity picks branches.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityInterceptor_Factory implements Factory {
    private static int flowIndex = 1;
    private static int flowState;
    private final Provider<Application> applicationProvider;

    @Override
    public final Object get() {
        // From the start counters, 0 + 35 = 35 sets flowIndex, and since 35 is odd the else branch
        // runs. In createInterceptor() 35 + 69 = 104 is even, newInstance sets flowState to 128 %
        // 128 = 0, and 35 + 33 = 68 is even. Back here 35 + 95 = 130 is even, so the interceptor
        // is returned.
        int i = flowState + 35;
        flowIndex = i % 128;
        ConnectivityInterceptor interceptor;
        if (i % 2 == 0) {
            interceptor = createInterceptor();
            int i1 = 82 / 0;
        } else {
            interceptor = createInterceptor();
        }
        int i1 = flowIndex + 95;
        flowState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return interceptor;
    }

    public ConnectivityInterceptor_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public final ConnectivityInterceptor createInterceptor() {
        int i = flowIndex + 69;
        flowState = i % 128;
        if (i % 2 != 0) {
            newInstance(this.applicationProvider.get());
            throw null;
        }
        ConnectivityInterceptor newInstance = newInstance(this.applicationProvider.get());
        int i1 = flowIndex + 33;
        flowState = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return newInstance;
    }

    public static ConnectivityInterceptor_Factory create(Provider<Application> provider) {
        ConnectivityInterceptor_Factory connectivityInterceptor_Factory = new ConnectivityInterceptor_Factory(provider);
        int i = flowState + 71;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return connectivityInterceptor_Factory;
    }

    public static ConnectivityInterceptor newInstance(Application application) {
        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(application);
        int i = flowIndex + 93;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return connectivityInterceptor;
    }
}
