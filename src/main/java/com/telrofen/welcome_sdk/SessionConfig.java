package com.telrofen.welcome_sdk;

import java.util.List;

/**
 * The onboarding session a flow runs in: the interview to resume or the configuration to start one from,
 * the validations to run, the queue, and the host app's ids for the user.
 */
public class SessionConfig {

    private String interviewId;
    private final String configurationId;
    private final List<OnboardingValidationModule> validationModuleList;
    private final String queueName;
    private final String externalId;
    private final String externalCustomerId;
    private final String externalToken;
    private final boolean e2eEncryptionEnabled;

    private SessionConfig(Builder builder) {
        interviewId = builder.interviewId;
        configurationId = builder.configurationId;
        validationModuleList = builder.validationModuleList;
        queueName = builder.queueName;
        externalId = builder.externalId;
        externalCustomerId = builder.externalCustomerId;
        externalToken = builder.externalToken;
        e2eEncryptionEnabled = builder.e2eEncryptionEnabled;
    }

    public String getInterviewId() {
        return interviewId;
    }

    /** Set once the server has created the session, so the flow resumes that interview. */
    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public List<OnboardingValidationModule> getValidationModuleList() {
        return validationModuleList;
    }

    public String getQueueName() {
        return queueName;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getExternalCustomerId() {
        return externalCustomerId;
    }

    public String getExternalToken() {
        return externalToken;
    }

    public boolean isE2eEncryptionEnabled() {
        return e2eEncryptionEnabled;
    }

    /** Builder for {@link SessionConfig}. */
    public static class Builder {
        private String interviewId;
        private String configurationId;
        private List<OnboardingValidationModule> validationModuleList;
        private String queueName;
        private String externalId;
        private String externalCustomerId;
        private String externalToken;
        private boolean e2eEncryptionEnabled;

        public Builder setInterviewId(String interviewId) {
            this.interviewId = interviewId;
            return this;
        }

        public Builder setConfigurationId(String configurationId) {
            this.configurationId = configurationId;
            return this;
        }

        public Builder setValidationModuleList(List<OnboardingValidationModule> validationModuleList) {
            this.validationModuleList = validationModuleList;
            return this;
        }

        public Builder setQueueName(String queueName) {
            this.queueName = queueName;
            return this;
        }

        public Builder setExternalId(String externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder setExternalCustomerId(String externalCustomerId) {
            this.externalCustomerId = externalCustomerId;
            return this;
        }

        public Builder setExternalToken(String externalToken) {
            this.externalToken = externalToken;
            return this;
        }

        public Builder setE2eEncryptionEnabled(boolean e2eEncryptionEnabled) {
            this.e2eEncryptionEnabled = e2eEncryptionEnabled;
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
