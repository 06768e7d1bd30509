package com.telrofen.welcome_sdk.ui.id_info

import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityIdInfoBinding
import kotlin.jvm.internal.Lambda

// Shows the picked date and stores it as the model's date of birth.
internal class IdInfoDateUpdater2(
    private val binding: OnboardSdkActivityIdInfoBinding,
    private val activity: IdInfoActivity
) : Lambda<Unit>(1), Function1<Long, Unit> {

    override fun invoke(selection: Long) {
        binding.dateOfBirth.setText(activity.parseMillisecondsToDate(selection))
        // The model stores the raw millisecond value as a string, not the formatted text shown;
        // copy replaces the whole model.
        activity.idInfoModel = activity.idInfoModel.copy(
            dateOfBirth = selection.toString(),
        )
    }
}
