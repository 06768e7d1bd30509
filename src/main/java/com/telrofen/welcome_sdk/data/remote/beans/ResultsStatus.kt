package com.telrofen.welcome_sdk.data.remote.beans

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.telrofen.welcome_sdk.R

/** Outcome of one check on the results screen, with the icon and text colour it shows with. */
enum class ResultsStatus(@DrawableRes val iconResId: Int, @ColorRes val colorResId: Int) {
    OK(R.drawable.onboard_sdk_ic_success, R.color.onboard_sdk_state_success),
    FAIL(R.drawable.onboard_sdk_ic_failure, R.color.onboard_sdk_state_destructive),
    MANUAL(R.drawable.onboard_sdk_results_status_warn_neutral, R.color.onboard_sdk_state_warn);

    /** The icon shown on the avatar for the session's status: the status's own icon. */
    @get:DrawableRes
    val avatarIconResId: Int
        get() = iconResId

    /** Only a passed check counts as a match. */
    fun isPositive(): Boolean = this == OK
}
