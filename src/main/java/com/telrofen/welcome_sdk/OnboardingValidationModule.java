package com.telrofen.welcome_sdk;

/**
 * A validation the server runs on an onboarding session; a session's configuration lists the ones it asks for.
 * They are the checks the session's score reports.
 */
public enum OnboardingValidationModule {
    ID_VALIDATION,
    LIVENESS,
    FACE_RECOGNITION,
    GOVERNMENT_VALIDATION
}
