// Stand-in for Sardine's device-intelligence SDK options (the SDK is not served): who the session belongs to and where it
// reports, which nothing here reads, as there is no server to report to.
package com.sardine.ai.mdisdk;

public class Options {

    private Options() {
    }

    public static class Builder {

        public Builder setClientID(String clientId) {
            return this;
        }

        public Builder setParentSessionKey(String parentSessionKey) {
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setEnvironment(String environment) {
            return this;
        }

        public Options build() {
            return new Options();
        }
    }
}
