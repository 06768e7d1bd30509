package com.telrofen.welcome_sdk.modules;

/**
 * Configuration of the selfie scan module: what the capture checks and where face recognition and
 * liveness run.
 */
public class SelfieScan extends BaseModule {

    /** What the selfie is for: enrolling the face, logging in with it, or only checking for a mask. */
    public enum Mode {
        ENROLL,
        LOGIN,
        MASK_CHECK;

        public static Mode getDefault() {
            return ENROLL;
        }
    }

    /** Where face authentication runs: on the device or on the server. */
    public enum FaceAuthMode {
        LOCAL,
        SERVER
    }

    /** Where the face is recognised: on the device or on the server. */
    public enum FaceRecognitionMode {
        LOCAL,
        SERVER;

        public static FaceRecognitionMode getDefault() {
            return SERVER;
        }
    }

    /** Where liveness is checked: on the device or on the server. */
    public enum LivenessDetectionMode {
        LOCAL,
        SERVER;

        public static LivenessDetectionMode getDefault() {
            return SERVER;
        }
    }
    private final boolean showTutorials;
    private final boolean lensesCheckEnabled;
    private final boolean maskCheckEnabled;
    private final boolean streamFramesEnabled;
    private final int autoCaptureTimeout;
    private final int captureAttempts;
    private final boolean assistedOnboardingEnabled;

    private SelfieScan(Builder builder) {
        super(Modules.SELFIE);
        showTutorials = builder.showTutorials;
        lensesCheckEnabled = builder.lensesCheckEnabled;
        maskCheckEnabled = builder.maskCheckEnabled;
        streamFramesEnabled = builder.streamFramesEnabled;
        autoCaptureTimeout = builder.autoCaptureTimeout;
        captureAttempts = builder.captureAttempts;
        assistedOnboardingEnabled = builder.assistedOnboardingEnabled;
    }

    public boolean isShowTutorials() {
        return showTutorials;
    }

    public boolean isLensesCheckEnabled() {
        return lensesCheckEnabled;
    }

    public boolean isMaskCheckEnabled() {
        return maskCheckEnabled;
    }

    public boolean isStreamFramesEnabled() {
        return streamFramesEnabled;
    }

    public int getAutoCaptureTimeout() {
        return autoCaptureTimeout;
    }

    public int getCaptureAttempts() {
        return captureAttempts;
    }

    public boolean isAssistedOnboardingEnabled() {
        return assistedOnboardingEnabled;
    }

    /** Builder for the selfie scan configuration. */
    public static class Builder {
        private boolean showTutorials = true;
        private boolean lensesCheckEnabled = false;
        private boolean maskCheckEnabled = false;
        private boolean streamFramesEnabled = false;
        private int autoCaptureTimeout = 0;
        private int captureAttempts = 0;
        private boolean assistedOnboardingEnabled = false;

        public Builder setShowTutorials(boolean showTutorials) {
            this.showTutorials = showTutorials;
            return this;
        }

        public Builder setLensesCheckEnabled(boolean lensesCheckEnabled) {
            this.lensesCheckEnabled = lensesCheckEnabled;
            return this;
        }

        public Builder setMaskCheckEnabled(boolean maskCheckEnabled) {
            this.maskCheckEnabled = maskCheckEnabled;
            return this;
        }

        public Builder setStreamFramesEnabled(boolean streamFramesEnabled) {
            this.streamFramesEnabled = streamFramesEnabled;
            return this;
        }

        public Builder setAutoCaptureTimeout(int autoCaptureTimeout) {
            this.autoCaptureTimeout = autoCaptureTimeout;
            return this;
        }

        public Builder setCaptureAttempts(int captureAttempts) {
            this.captureAttempts = captureAttempts;
            return this;
        }

        /** Turns on assisted onboarding, where someone helps the user through the capture. */
        public Builder setAssistedOnboardingEnabled() {
            this.assistedOnboardingEnabled = true;
            return this;
        }

        public SelfieScan build() {
            return new SelfieScan(this);
        }
    }
}
