package com.telrofen.welcome_sdk.ui.id_info

import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityIdInfoBinding
import kotlin.jvm.internal.Lambda

// Shows the picked date and stores it as the model's expiration date.
internal class IdInfoDateUpdater3(
    private val binding: OnboardSdkActivityIdInfoBinding,
    private val activity: IdInfoActivity
) : Lambda<Unit>(1), Function1<Long, Unit> {

    override fun invoke(selection: Long) {
        binding.expiryDate.setText(activity.parseMillisecondsToDate(selection))
        // The expiration date is kept as the millisecond value in string form, while the field
        // shows the formatted date instead.
        activity.idInfoModel = activity.idInfoModel.copy(
            expiryDate = selection.toString(),
        )
    }
}
