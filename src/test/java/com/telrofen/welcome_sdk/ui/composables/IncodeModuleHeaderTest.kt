package com.telrofen.welcome_sdk.ui.composables

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The module header the Compose screens show: a close button only when the screen hands a close action, which a tap runs. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IncodeModuleHeaderTest {

    @Test
    fun closeButtonShowsOnlyWithACloseActionAndRunsIt() {
        var closes = 0
        val closable = mutableStateOf(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { IncodeModuleHeader(onClose = if (closable.value) ({ closes++ }) else null) }
        val exit = activity.getString(R.string.onboard_sdk_exit_dialog_positive_button)
        fun closeButtons() = semanticsNodes(activity).filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(exit) == true
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, closeButtons().size)

        closable.value = true
        shadowOf(Looper.getMainLooper()).idle()
        closeButtons().single { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(1, closes)
    }
}
