package com.telrofen.welcome_sdk;

/**
 * The settings the app sets once for every module's screens; the repository keeps it for the
 * session. Made with {@link Builder}.
 */
public class CommonConfig {

    private final boolean showCloseButton;

    private CommonConfig(Builder builder) {
        showCloseButton = builder.showCloseButton;
    }

    /** Whether the screens show a close button that cancels the flow. */
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    /** Builder for {@link CommonConfig}. */
    public static class Builder {
        private boolean showCloseButton;

        public Builder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        public CommonConfig build() {
            return new CommonConfig(this);
        }
    }
}
