/*
 * Hands out AuthenticationInterceptor objects for Dagger, and newInstance() just calls the
 * interceptor's no-argument constructor. create() returns the single factory held in the nested
 * InstanceHolder class. get() goes through createInterceptor() to newInstance(), so every get()
 * builds a new interceptor from the same shared factory. The static counters flowIndex and
 * flowState move modulo 128 on each call.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import dagger.internal.Factory;

public final class AuthenticationInterceptor_Factory implements Factory {
    private static int flowIndex = 1;
    private static int flowState;

    @Override
    public final Object get() {
        int i = flowIndex + 65;
        flowState = i % 128;
        if (i % 2 != 0) {
            createInterceptor();
            ((Object) null).hashCode();
            throw null;
        }
        AuthenticationInterceptor interceptor = createInterceptor();
        int i1 = flowIndex + 107;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        return interceptor;
    }

    public final AuthenticationInterceptor createInterceptor() {
        int i = flowState + 55;
        flowIndex = i % 128;
        int i1 = i % 2;
        AuthenticationInterceptor newInstance = newInstance();
        int i2 = flowState + 61;
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        return newInstance;
    }

    /**
     * The JVM initializes InstanceHolder the first time its field is read, so the shared factory
     * is built lazily and only once.
     */
    public static AuthenticationInterceptor_Factory create() {
        int i = flowIndex + 105;
        flowState = i % 128;
        AuthenticationInterceptor_Factory factory;
        if (i % 2 != 0) {
            factory = InstanceHolder.instance;
            int i1 = 96 / 0;
        } else {
            factory = InstanceHolder.instance;
        }
        return factory;
    }

    public static AuthenticationInterceptor newInstance() {
        AuthenticationInterceptor authenticationInterceptor = new AuthenticationInterceptor();
        int i = flowIndex + 5;
        flowState = i % 128;
        int i1 = i % 2;
        return authenticationInterceptor;
    }

    /**
     * Its flowIndex and flowState shadow the outer class's counters. Static initializers run in
     * source order: flowIndex is set to 1, the factory is built, and then the static block
     * computes 1 + 17 = 18 and stores it in flowState. Because 18 is even, class setup completes.
     */
    static final class InstanceHolder {
        private static int flowIndex = 1;
        static final AuthenticationInterceptor_Factory instance = new AuthenticationInterceptor_Factory();
        private static int flowState;

        static {
            int i = flowIndex + 17;
            flowState = i % 128;
            if (i % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        private InstanceHolder() {
        }
    }
}
