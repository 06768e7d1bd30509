package com.telrofen.welcome_sdk.ui

import androidx.fragment.app.Fragment

/**
 * Base of the SDK's fragments.
 */
abstract class BaseFragment : Fragment()
