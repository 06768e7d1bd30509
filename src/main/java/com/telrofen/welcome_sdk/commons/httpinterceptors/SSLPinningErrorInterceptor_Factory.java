/*
 * Supplies SSLPinningErrorInterceptor objects for dependency injection. get() calls
 * provideInterceptor(), which calls newInstance() to build a new interceptor each time, while
 * create() returns the single factory kept in InstanceHolder. Both static counters are rewritten
 * as calls pass through.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import dagger.internal.Factory;

public final class SSLPinningErrorInterceptor_Factory implements Factory {
    private static int flowState;
    private static int flowCounter = 1;

    @Override
    public final Object get() {
        // From the starting state, flowState 0 and flowCounter 1, a first get() leaves flowState
        // at 112 and flowCounter at 59.
        int i = flowCounter + 1;
        flowState = i % 128;
        int parity = i % 2;
        SSLPinningErrorInterceptor interceptor = provideInterceptor();
        int next = flowState + 75;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return interceptor;
    }

    public final SSLPinningErrorInterceptor provideInterceptor() {
        int i = flowCounter + 125;
        flowState = i % 128;
        int parity = i % 2;
        SSLPinningErrorInterceptor interceptor = newInstance();
        int next = flowCounter + 111;
        flowState = next % 128;
        int nextParity = next % 2;
        return interceptor;
    }

    public static SSLPinningErrorInterceptor_Factory create() {
        // From flowState 0, i is 43 and next is 104, so the division is skipped and the holder's
        // instance is returned.
        int i = flowState + 43;
        flowCounter = i % 128;
        int parity = i % 2;
        SSLPinningErrorInterceptor_Factory factory = InstanceHolder.INSTANCE;
        int next = flowCounter + 61;
        flowState = next % 128;
        if (next % 2 != 0) {
            int unreachable = 23 / 0;
        }
        return factory;
    }

    public static SSLPinningErrorInterceptor newInstance() {
        SSLPinningErrorInterceptor interceptor = new SSLPinningErrorInterceptor();
        int i = flowCounter + 121;
        flowState = i % 128;
        // On that first call i is 122, so the division is skipped.
        if (i % 2 != 0) {
            int unreachable = 0 / 0;
        }
        return interceptor;
    }

    static final class InstanceHolder {
        private static int flowCounter = 1;
        /**
         * INSTANCE is built on first access to the holder under class-initialization locking, so
         * every create() call shares one factory.
         */
        static final SSLPinningErrorInterceptor_Factory INSTANCE = new SSLPinningErrorInterceptor_Factory();
        private static int flowState;

        static {
            // The field initializer above has already set flowCounter to 1, so i is 96 and the
            // throw is skipped.
            int i = flowCounter + 95;
            flowState = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        }

        private InstanceHolder() {
        }
    }
}
