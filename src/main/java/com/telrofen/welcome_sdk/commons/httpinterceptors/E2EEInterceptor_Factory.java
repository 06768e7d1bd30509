/*
 * Supplies E2EEInterceptor objects for dependency injection. get() goes through
 * provideInterceptor() to newInstance(), which builds a new interceptor on every call, while
 * create() returns the one shared factory held in InstanceHolder. flowCounter is never reassigned
 * here, so it stays 1, and flowState is rewritten on each call.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import dagger.internal.Factory;

public final class E2EEInterceptor_Factory implements Factory {
    private static int flowCounter = 1;
    private static int flowState;

    @Override
    public final Object get() {
        // With flowCounter at 1, i is 122 and later next is 20; both are even, so get() returns
        // the interceptor.
        int i = flowCounter + 121;
        flowState = i % 128;
        int parity = i % 2;
        E2EEInterceptor interceptor = provideInterceptor();
        int next = flowCounter + 19;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return interceptor;
    }

    public final E2EEInterceptor provideInterceptor() {
        // Here i is 78, so the call reaches the plain return of newInstance().
        int i = flowCounter + 77;
        flowState = i % 128;
        if (i % 2 != 0) {
            newInstance();
            throw null;
        }
        return newInstance();
    }

    public static E2EEInterceptor_Factory create() {
        // i is 22 and next is 32, so create() returns the holder's instance.
        int i = flowCounter + 21;
        flowState = i % 128;
        if (i % 2 != 0) {
            E2EEInterceptor_Factory factory = InstanceHolder.INSTANCE;
            ((Object) null).hashCode();
            throw null;
        }
        E2EEInterceptor_Factory factory = InstanceHolder.INSTANCE;
        int next = flowCounter + 31;
        flowState = next % 128;
        if (next % 2 != 0) {
            int unreachable = 93 / 0;
        }
        return factory;
    }

    public static E2EEInterceptor newInstance() {
        E2EEInterceptor interceptor = new E2EEInterceptor();
        int i = flowCounter + 99;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return interceptor;
    }

    /**
     * The holder is initialized on first access under the JVM's class-initialization lock, so the
     * factory is built once and lazily.
     */
    static final class InstanceHolder {
        private static int flowState;
        static final E2EEInterceptor_Factory INSTANCE;
        private static int flowCounter;

        static {
            flowCounter = 1;
            INSTANCE = new E2EEInterceptor_Factory();
            // flowState starts at 0, so i is 31 and flowCounter becomes 31; the odd value passes
            // the check.
            int i = flowState + 31;
            flowCounter = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        private InstanceHolder() {
        }
    }
}
