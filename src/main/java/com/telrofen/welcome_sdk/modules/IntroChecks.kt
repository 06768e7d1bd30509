package com.telrofen.welcome_sdk.modules

import androidx.annotation.StringRes
import java.io.Serializable

/**
 * One statement the intro screen lists for the user to check before the onboarding starts;
 * [introCheckResId] is the statement's text.
 */
class IntroChecks(@StringRes val introCheckResId: Int) : Serializable
