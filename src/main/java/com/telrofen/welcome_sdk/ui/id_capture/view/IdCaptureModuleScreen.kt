/*
 * Shows the ID-capture flow as one composable that picks a screen from the view model's current
 * step and slides between steps. The step is read from the model's state flow, and each child
 * screen sends user actions back through model.onEvent, which moves the flow to its next step.
 * Permission onboarding gets its own Koin view model built with the current activity, and it
 * reports success as a PermissionGranted event.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.composables.AnimateContent
import com.telrofen.welcome_sdk.ui.composables.slideInSlideOut
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.event.InitIdCaptureUiEvent
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import com.telrofen.welcome_sdk.ui.permission_onboarding.view.PermissionOnboardingEntryPoint
import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun IdCaptureModuleScreen(
    initializer: ScreenRecordingInitializer,
    model: InitIdCaptureViewModel,
    activityActionsHandler: ActivityActionsHandler,
    audioPermissionHandler: AudioPermissionHandler,
) {
    val state = model.state.collectAsState()
    // The host must supply an Activity as LocalContext, or this cast throws; the activity is
    // needed to build the permission view model.
    val activity = LocalContext.current as Activity

    AnimateContent(
        targetState = state.value.idCaptureStep,
        transitionSpec = slideInSlideOut(),
    ) {
        // Steps not matched below render nothing inside the animated container.
        when (it) {
            is InitIdCaptureViewModel.IdCaptureStep.DocumentSelection -> {
                DocumentSelectionScreen(
                    eventListener = model::onEvent,
                    closeButtonHandler = activityActionsHandler.closeButtonHandlerOrNull()
                )
            }

            is InitIdCaptureViewModel.IdCaptureStep.IdCaptureTutorial -> {

                // The document type is read from the current state rather than from the step, and
                // falls back to IdScan.IdType.ID when no document has been selected.
                CaptureTutorialScreen(
                    onEvent = model::onEvent,
                    onBack = activityActionsHandler.closeButtonHandlerOrNull(),
                    type = (model.state.value as InitIdCaptureViewModel.IdCaptureState).selectedDocument ?: IdScan.IdType.ID,
                )
            }
            is InitIdCaptureViewModel.IdCaptureStep.PermissionOnboarding -> {
                // The activity is passed to Koin as a parameter, so the permission view model is
                // bound to this host activity.
                val permissionModel = koinViewModel<PermissionViewModel>{ parametersOf(activity) }
                PermissionOnboardingEntryPoint(
                    viewModel = permissionModel
                ) {
                    model.onEvent(InitIdCaptureUiEvent.PermissionGranted)
                }
            }
            is InitIdCaptureViewModel.IdCaptureStep.Capture -> {
                val screenNameHolder: ScreenNameHolder = model.screenNameHolder

                // Unlike the tutorial branch, the ID type here comes from the Capture step itself.
                IdCaptureScreen(
                    screenNameHolder = screenNameHolder,
                    initializer = initializer,
                    model = model,
                    idType = it.selectedIdType,
                    activityActionsHandler = activityActionsHandler,
                    audioPermissionHandler = audioPermissionHandler
                )
            }


            else -> {}
        }
    }

}
