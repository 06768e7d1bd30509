package com.telrofen.welcome_sdk.ui.camera.qr_code

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent
import dagger.Component

@Component(dependencies = [IncodeWelcomeRepositoryComponent::class], modules = [QRCodeScanPresenterModule::class])
interface QRCodeScanComponent {
    fun inject(activity: QRCodeScanActivity)
}
