// Stand-in for Sardine's device-intelligence SDK update options (the SDK is not served): the flow the user is in now.
package com.sardine.ai.mdisdk;

public class UpdateOptions {

    public final String flow;

    private UpdateOptions(String flow) {
        this.flow = flow;
    }

    public static class Builder {
        private String flow;

        public Builder setFlow(String flow) {
            this.flow = flow;
            return this;
        }

        public UpdateOptions build() {
            return new UpdateOptions(flow);
        }
    }
}
