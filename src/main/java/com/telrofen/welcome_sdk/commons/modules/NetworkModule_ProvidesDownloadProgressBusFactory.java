/*
 * Dagger factory that yields the module's download-progress subject. get() calls
 * getDownloadProgressBus, which calls the static providesDownloadProgressBus, which calls the
 * module and rejects a null result. The class keeps its own static cycleState and cycleCount,
 * separate from the module's fields with the same names, and throws from getDownloadProgressBus
 * and create when their running sum is odd.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.ProgressState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class NetworkModule_ProvidesDownloadProgressBusFactory implements Factory<PublishSubject<ProgressState>> {
    private final NetworkModule module;
    private static int cycleState = 1;
    private static int cycleCount = 0;

    public NetworkModule_ProvidesDownloadProgressBusFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public final PublishSubject<ProgressState> get() {
        cycleState = ((cycleCount + 37) % 128);
        PublishSubject<ProgressState> c = getDownloadProgressBus();
        cycleState = ((cycleCount + 119) % 128);
        return c;
    }

    public final PublishSubject<ProgressState> getDownloadProgressBus() {
        int step = cycleState + 83;
        cycleCount = (step % 128);
        // The module's provider runs before the parity check, so the subject is created even on
        // the path that throws.
        PublishSubject<ProgressState> c = providesDownloadProgressBus(module);
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        cycleCount = ((cycleState + 31) % 128);
        return c;
    }

    /**
     * Makes a new factory on each call. If no other method has changed cycleState from its initial
     * 1, the sum is 54, which is even, so it returns.
     */
    public static NetworkModule_ProvidesDownloadProgressBusFactory create(NetworkModule module) {
        NetworkModule_ProvidesDownloadProgressBusFactory c = new NetworkModule_ProvidesDownloadProgressBusFactory(module);
        int step = cycleState + 53;
        cycleCount = (step % 128);
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return c;
    }

    /**
     * Static so component code can call it without a factory instance.
     * Preconditions.checkNotNullFromProvides throws if the module returns null.
     */
    public static PublishSubject<ProgressState> providesDownloadProgressBus(NetworkModule instance) {
        cycleCount = ((cycleState + 57) % 128);
        PublishSubject<ProgressState> c = Preconditions.checkNotNullFromProvides(instance.providesDownloadProgressBus());
        cycleCount = ((cycleState + 103) % 128);
        return c;
    }
}
