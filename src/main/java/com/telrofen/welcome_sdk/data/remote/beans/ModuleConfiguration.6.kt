/*
 * Groups per-module settings as immutable holders under one abstract parent, so a caller can keep
 * any module's settings as the parent type and narrow it with a type check to read its fields.
 * Every field is set once at construction and has no default.
 */
package com.telrofen.welcome_sdk.data.remote.beans

/**
 * The parent has no members of its own and is not sealed, so a when over it needs an else branch.
 */
abstract class ModuleConfiguration {

    /**
     * A plain class, not a data class, so two instances with equal fields still compare unequal.
     */
    class SelfieConfiguration(val showTutorial: Boolean,
                              val showPreview: Boolean,
                              val assistedOnboarding: Boolean,
                              val enableFaceRecording: Boolean,
                              val autoCaptureTimeout: Int,
                              val captureAttempts: Int,
                              val livenessEnabled: Boolean,
                              val validateClosedEyes: Boolean,
                              val validateLenses: Boolean,
                              val validateFaceMask: Boolean,
                              val validateBrightness: Boolean,
                              val validateHeadCover: Boolean,
                              val allowManualReview: Boolean,
                              val ageAssurance: Boolean) : ModuleConfiguration()

    /**
     * Both strings must be non-null, though an empty one is accepted.
     */
    class UserConsentConfiguration(val title: String, val text: String) : ModuleConfiguration()

    class VideoConferenceConfiguration(val enableConferenceOtp: Boolean): ModuleConfiguration()

    /**
     * The Int fields have no range check, so zero or negative values pass through unchanged.
     */
    class VideoOnboardingConfiguration(val useAsSelfie: Boolean,
                                       val showTutorials: Boolean,
                                       val authorizationScreen: Boolean,
                                       val companyName: String,
                                       val checkLiveness: Boolean,
                                       val checkIdScan: Boolean,
                                       val checkDocumentScan: Boolean,
                                       val compareIdEnabled: Boolean,
                                       val compareOcrEnabled: Boolean,
                                       val compareBackIdEnabled: Boolean,
                                       val compareBackOcrEnabled: Boolean,
                                       val checkVoiceConsent : Boolean,
                                       val voiceConsentQuestions : Int,
                                       val maxVideoLength: Int) : ModuleConfiguration()

}
