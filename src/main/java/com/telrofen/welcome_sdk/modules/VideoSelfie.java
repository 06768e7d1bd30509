package com.telrofen.welcome_sdk.modules;

/**
 * Configuration of the video selfie module: the recorded interview's steps and what its frames are
 * compared with.
 */
public class VideoSelfie extends BaseModule {

    /** What the selfie in the video is matched against: the enrolled selfie, or the face on the ID. */
    public enum SelfieMode {
        SELFIE_MATCH,
        FACE_MATCH
    }

    private final boolean showTutorials;
    private final boolean livenessEnabled;
    private final boolean idScanEnabled;
    private final boolean documentScanEnabled;
    private final boolean voiceConsentEnabled;
    private final boolean frontIdComparisonEnabled;
    private final boolean frontIdOcrComparisonEnabled;
    private final boolean backIdComparisonEnabled;
    private final boolean backIdOcrComparisonEnabled;
    private final boolean randomQuestionsEnabled;
    private final int randomQuestionsCount;
    private final SelfieMode selfieMode;

    private VideoSelfie(Builder builder) {
        super(Modules.VIDEO_ONBOARDING);
        showTutorials = builder.showTutorials;
        livenessEnabled = builder.livenessEnabled;
        idScanEnabled = builder.idScanEnabled;
        documentScanEnabled = builder.documentScanEnabled;
        voiceConsentEnabled = builder.voiceConsentEnabled;
        frontIdComparisonEnabled = builder.frontIdComparisonEnabled;
        frontIdOcrComparisonEnabled = builder.frontIdOcrComparisonEnabled;
        backIdComparisonEnabled = builder.backIdComparisonEnabled;
        backIdOcrComparisonEnabled = builder.backIdOcrComparisonEnabled;
        randomQuestionsEnabled = builder.randomQuestionsEnabled;
        randomQuestionsCount = builder.randomQuestionsCount;
        selfieMode = builder.selfieMode;
    }

    public boolean isShowTutorials() {
        return showTutorials;
    }

    public boolean isLivenessEnabled() {
        return livenessEnabled;
    }

    public boolean isIdScanEnabled() {
        return idScanEnabled;
    }

    public boolean isDocumentScanEnabled() {
        return documentScanEnabled;
    }

    public boolean isVoiceConsentEnabled() {
        return voiceConsentEnabled;
    }

    public boolean isFrontIdComparisonEnabled() {
        return frontIdComparisonEnabled;
    }

    public boolean isFrontIdOcrComparisonEnabled() {
        return frontIdOcrComparisonEnabled;
    }

    public boolean isBackIdComparisonEnabled() {
        return backIdComparisonEnabled;
    }

    public boolean isBackIdOcrComparisonEnabled() {
        return backIdOcrComparisonEnabled;
    }

    public boolean isRandomQuestionsEnabled() {
        return randomQuestionsEnabled;
    }

    public int getRandomQuestionsCount() {
        return randomQuestionsCount;
    }

    public SelfieMode getSelfieMode() {
        return selfieMode;
    }

    /** Builder for the video selfie configuration. */
    public static class Builder {
        private boolean showTutorials = true;
        private boolean livenessEnabled = false;
        private boolean idScanEnabled = false;
        private boolean documentScanEnabled = false;
        private boolean voiceConsentEnabled = false;
        private boolean frontIdComparisonEnabled = false;
        private boolean frontIdOcrComparisonEnabled = false;
        private boolean backIdComparisonEnabled = false;
        private boolean backIdOcrComparisonEnabled = false;
        private boolean randomQuestionsEnabled = false;
        private int randomQuestionsCount = 0;
        private SelfieMode selfieMode = SelfieMode.SELFIE_MATCH;

        public Builder setShowTutorials(boolean showTutorials) {
            this.showTutorials = showTutorials;
            return this;
        }

        public Builder setLivenessEnabled(boolean livenessEnabled) {
            this.livenessEnabled = livenessEnabled;
            return this;
        }

        public Builder setIdScanEnabled(boolean idScanEnabled) {
            this.idScanEnabled = idScanEnabled;
            return this;
        }

        public Builder setDocumentScanEnabled(boolean documentScanEnabled) {
            this.documentScanEnabled = documentScanEnabled;
            return this;
        }

        public Builder setVoiceConsentEnabled(boolean voiceConsentEnabled) {
            this.voiceConsentEnabled = voiceConsentEnabled;
            return this;
        }

        public Builder setFrontIdComparisonEnabled(boolean frontIdComparisonEnabled) {
            this.frontIdComparisonEnabled = frontIdComparisonEnabled;
            return this;
        }

        public Builder setFrontIdOcrComparisonEnabled(boolean frontIdOcrComparisonEnabled) {
            this.frontIdOcrComparisonEnabled = frontIdOcrComparisonEnabled;
            return this;
        }

        public Builder setBackIdComparisonEnabled(boolean backIdComparisonEnabled) {
            this.backIdComparisonEnabled = backIdComparisonEnabled;
            return this;
        }

        public Builder setBackIdOcrComparisonEnabled(boolean backIdOcrComparisonEnabled) {
            this.backIdOcrComparisonEnabled = backIdOcrComparisonEnabled;
            return this;
        }

        public Builder setRandomQuestionsEnabled(boolean randomQuestionsEnabled) {
            this.randomQuestionsEnabled = randomQuestionsEnabled;
            return this;
        }

        public Builder setRandomQuestionsCount(int randomQuestionsCount) {
            this.randomQuestionsCount = randomQuestionsCount;
            return this;
        }

        public Builder setSelfieMode(SelfieMode selfieMode) {
            this.selfieMode = selfieMode;
            return this;
        }

        public VideoSelfie build() {
            return new VideoSelfie(this);
        }
    }
}
