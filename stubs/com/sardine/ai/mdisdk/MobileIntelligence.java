// Stand-in for Sardine's device-intelligence SDK (the SDK is not served, its servers can't be reached): submitting data
// succeeds once the SDK is started and fails before.
package com.sardine.ai.mdisdk;

import android.app.Application;

public final class MobileIntelligence {

    public interface Callback<T> {
        void onSuccess(T response);

        void onError(Exception exception);
    }

    public static class SubmitResponse {
    }

    private static Options options;

    private MobileIntelligence() {
    }

    public static synchronized void init(Application application, Options options) {
        MobileIntelligence.options = options;
    }

    public static synchronized void updateOptions(UpdateOptions updateOptions) {
    }

    public static void submitData(Callback<SubmitResponse> callback) {
        boolean started;
        synchronized (MobileIntelligence.class) {
            started = options != null;
        }
        if (!started) {
            callback.onError(new IllegalStateException("MobileIntelligence.init was not called"));
        } else {
            callback.onSuccess(new SubmitResponse());
        }
    }
}
