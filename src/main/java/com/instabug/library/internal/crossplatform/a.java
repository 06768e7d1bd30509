package com.instabug.library.internal.crossplatform;

/**
 * {@link CoreFeaturesStateProvider} as the bundled core library's compiled classes name it: its
 * network interception configuration handler is handed {@code a.a} as its features-state
 * notifier ({@code b}, the compiled {@link FeaturesStateNotifier}) and calls {@code a()} once a
 * features response is applied; this hands that on to the provider's listener.
 */
public final class a implements b {

    public static final a a = new a();

    private a() {
    }

    @Override
    public void a() {
        CoreFeaturesStateProvider.INSTANCE.notifyListener();
    }
}
