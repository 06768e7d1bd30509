// Stand-in for Sardine's device-intelligence SDK (the SDK is not served): keeps the session it was started with and the
// flows it was told of; submitting data succeeds once the SDK is started and fails before.
package com.sardine.ai.mdisdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class MobileIntelligence {

    public interface Callback<T> {
        void onSuccess(T response);

        void onError(Exception exception);
    }

    public static class SubmitResponse {
        public final String sessionKey;
        public final List<String> flows;

        SubmitResponse(String sessionKey, List<String> flows) {
            this.sessionKey = sessionKey;
            this.flows = flows;
        }
    }

    private static Options options;
    private static final List<String> flows = new ArrayList<>();

    private MobileIntelligence() {
    }

    public static synchronized void init(Application application, Options options) {
        MobileIntelligence.options = options;
        flows.clear();
    }

    public static synchronized void updateOptions(UpdateOptions updateOptions) {
        flows.add(updateOptions.flow);
    }

    public static void submitData(Callback<SubmitResponse> callback) {
        SubmitResponse response;
        synchronized (MobileIntelligence.class) {
            if (options == null) {
                response = null;
            } else {
                response = new SubmitResponse(options.sessionKey, new ArrayList<>(flows));
            }
        }
        if (response == null) {
            callback.onError(new IllegalStateException("MobileIntelligence.init was not called"));
        } else {
            callback.onSuccess(response);
        }
    }
}
