package com.telrofen.welcome_sdk.commons.exceptions

/** The user declined the biometric consent. */
class BiometricConsentNotGiven : Exception()
