// Stand-in for Sardine's device-intelligence SDK update options (the SDK is not served): the flow the user is in now,
// which nothing here reads, as there is no server to report to.
package com.sardine.ai.mdisdk;

public class UpdateOptions {

    private UpdateOptions() {
    }

    public static class Builder {

        public Builder setFlow(String flow) {
            return this;
        }

        public UpdateOptions build() {
            return new UpdateOptions();
        }
    }
}
