package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import com.telrofen.welcome_sdk.commons.PermissionManager
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.event.InitIdCaptureUiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The steps before the camera: the document choice when [IdScan] leaves it to the user, the
 * tutorial when it asks for one, the camera permission, then the capture of the chosen document.
 */
internal class InitIdCaptureViewModel(
    private val permissionManager: PermissionManager,
    private val analytics: IdCaptureAnalytics,
    val screenNameHolder: ScreenNameHolder,
    private val idScan: IdScan,
) : ViewModel() {

    sealed class IdCaptureStep {
        object DocumentSelection : IdCaptureStep()
        object IdCaptureTutorial : IdCaptureStep()
        object PermissionOnboarding : IdCaptureStep()
        data class Capture(val selectedIdType: IdScan.IdType) : IdCaptureStep()
    }

    data class IdCaptureState(
        val idCaptureStep: IdCaptureStep,
        val selectedDocument: IdScan.IdType?,
    )

    private val mutableState = MutableStateFlow(
        if (idScan.idType == null && idScan.isShowIdTypeChooser) {
            IdCaptureState(IdCaptureStep.DocumentSelection, null)
        } else {
            val selected = idScan.idType ?: IdScan.IdType.ID
            IdCaptureState(stepAfterSelection(), selected)
        }
    )
    val state: StateFlow<IdCaptureState> = mutableState.asStateFlow()

    fun onEvent(event: InitIdCaptureUiEvent) {
        when (event) {
            InitIdCaptureUiEvent.DocumentSelectionUiEventInit.IdentityCardSelected -> select(IdScan.IdType.ID)
            InitIdCaptureUiEvent.DocumentSelectionUiEventInit.PassportSelected -> select(IdScan.IdType.PASSPORT)
            InitIdCaptureUiEvent.ContinueFromTutorial -> moveTo(IdCaptureStep.PermissionOnboarding)
            InitIdCaptureUiEvent.PermissionGranted -> {
                permissionManager.onPermissionResultReceived()
                moveTo(IdCaptureStep.Capture(mutableState.value.selectedDocument ?: IdScan.IdType.ID))
            }
        }
    }

    private fun select(idType: IdScan.IdType) {
        mutableState.update { IdCaptureState(stepAfterSelection(), idType) }
    }

    private fun stepAfterSelection(): IdCaptureStep =
        if (idScan.isShowIdTutorials) IdCaptureStep.IdCaptureTutorial else IdCaptureStep.PermissionOnboarding

    private fun moveTo(step: IdCaptureStep) {
        mutableState.update { it.copy(idCaptureStep = step) }
    }
}
