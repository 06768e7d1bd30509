/*
 * A dependency-injection factory for IncodeWelcomeRepository. get() calls createInstance, which
 * pulls one LocalDataSource and one RemoteDataSource from the stored providers and passes them to
 * newInstance. Each get() constructs a new repository because nothing is cached here. create()
 * only wraps the providers, so dependencies are resolved at get() time rather than at
 * construction. The branch counters are static and shared by every factory instance.
 */
package com.telrofen.welcome_sdk.data;

import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncodeWelcomeRepository_Factory implements Factory {
    // Counters driving the opaque branch checks below.
    private static int branchMix = 1;
    private static int branchSeed;
    /**
     * These are set once in the constructor and queried again on every get().
     */
    private final Provider<LocalDataSource> localDataSourceProvider;
    private final Provider<RemoteDataSource> remoteDataSourceProvider;

    public final IncodeWelcomeRepository createInstance() {
        int i = branchSeed + 103;
        branchMix = i % 128;
        int i2 = i % 2;
        // The local provider is queried before the remote one, and both are asked again on every
        // call.
        IncodeWelcomeRepository newInstance = newInstance(this.localDataSourceProvider.get(), this.remoteDataSourceProvider.get());
        int i3 = branchMix + 37;
        branchSeed = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 18 / 0;
        }
        return newInstance;
    }

    @Override
    public final Object get() {
        int i = branchSeed + 39;
        branchMix = i % 128;
        IncodeWelcomeRepository createInstance;
        if (i % 2 == 0) {
            createInstance = createInstance();
            int i2 = 9 / 0;
        } else {
            createInstance = createInstance();
        }
        return createInstance;
    }

    public IncodeWelcomeRepository_Factory(Provider<LocalDataSource> provider, Provider<RemoteDataSource> provider2) {
        this.localDataSourceProvider = provider;
        this.remoteDataSourceProvider = provider2;
    }

    /**
     * No provider is called here, so a provider that fails only shows this at get() time.
     */
    public static IncodeWelcomeRepository_Factory create(Provider<LocalDataSource> provider, Provider<RemoteDataSource> provider2) {
        IncodeWelcomeRepository_Factory incodeWelcomeRepository_Factory = new IncodeWelcomeRepository_Factory(provider, provider2);
        int i = branchMix + 69;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            int i2 = 72 / 0;
        }
        return incodeWelcomeRepository_Factory;
    }

    /**
     * This builds a repository directly from dependencies already in hand, bypassing the
     * providers.
     */
    public static IncodeWelcomeRepository newInstance(LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        IncodeWelcomeRepository incodeWelcomeRepository = new IncodeWelcomeRepository(localDataSource, remoteDataSource);
        int i = branchSeed + 71;
        branchMix = i % 128;
        int i2 = i % 2;
        return incodeWelcomeRepository;
    }
}
