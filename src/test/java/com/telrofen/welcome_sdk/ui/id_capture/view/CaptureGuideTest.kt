package com.telrofen.welcome_sdk.ui.id_capture.view

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.clickSemanticsNodeWithText
import com.telrofen.welcome_sdk.ui.semanticsNodes
import com.telrofen.welcome_sdk.ui.semanticsTexts
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The capture screen's guide (the instruction above the frame), its suggestion box and its bottom
 * button, drawn for the capture view model's states as the screen's content composes them.
 * (The whole CaptureScreenContent can't be composed here: it decodes its animations' labels from
 * hidden strings on every composition.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CaptureGuideTest {

    private val events = mutableListOf<IdCaptureUiEvent>()

    @Composable
    private fun Guide(state: CaptureUiState) {
        Box {
            state.infoModel?.let { info ->
                TopInfo(stringResource(info.titleResId), info.subtitleResId?.let { stringResource(it) }, info.iconResId, null)
            }
            AnimatedContent(
                targetState = state.suggestionBoxModel,
                label = "suggestion",
                content = `ComposableSingletons$IdCaptureScreenKt`.`lambda-1`
            )
            state.bottomButton?.let { BottomButton({ events.add(it) }, it, state.bottomButtonEnabled) }
        }
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun guideAndSuggestionFollowTheCaptureState() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val fillTheFrame = activity.getString(R.string.onboard_sdk_id_capture_fill_the_frame_id)
        val glare = activity.getString(R.string.onboard_sdk_id_capture_help_glare_title)
        val continueText = activity.getString(R.string.onboard_sdk_btn_continue)

        val init = CaptureUiState.Init(CaptureUiState())
        val state = mutableStateOf(init)
        activity.setContent { IncodeTheme.Theme { Guide(state.value) } }
        settle()
        assertTrue(semanticsTexts(activity).contains(fillTheFrame))
        assertFalse(semanticsTexts(activity).contains(glare))
        // Screen readers announce each new instruction.
        val title = semanticsNodes(activity).single { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == fillTheFrame } == true
        }
        assertEquals(LiveRegionMode.Assertive, title.config.getOrNull(SemanticsProperties.LiveRegion))

        // The analyzer sees glare: the hint box tells so under the same instruction.
        state.value = CaptureUiState.ErrorGlareId(init)
        settle()
        assertTrue(semanticsTexts(activity).containsAll(listOf(fillTheFrame, glare)))

        // A good frame: the hint goes while the photo is taken.
        state.value = CaptureUiState.TakingPhoto(state.value, 3)
        settle()
        assertFalse(semanticsTexts(activity).contains(glare))

        // Every side done: the button continues the flow.
        state.value = CaptureUiState.SuccessfullyProcessedContinue(state.value)
        settle()
        clickSemanticsNodeWithText(activity, continueText)
        assertEquals(listOf<IdCaptureUiEvent>(IdCaptureUiEvent.ContinueClicked), events)
    }
}
