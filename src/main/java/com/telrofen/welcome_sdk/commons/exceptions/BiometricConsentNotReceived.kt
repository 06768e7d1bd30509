package com.telrofen.welcome_sdk.commons.exceptions

/** The server did not take the user's biometric consent answer. */
class BiometricConsentNotReceived : Exception()
