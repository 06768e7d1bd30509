package com.telrofen.welcome_sdk.ui.id_capture.view

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The capture guide's title above the frame is read out by screen readers whenever it changes. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TopInfoLiveRegionTest {

    @Test
    fun guideTitleIsAnAssertiveLiveRegion() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val title = activity.getString(R.string.onboard_sdk_id_capture_fill_the_frame_id)
        activity.setContent { IncodeTheme.Theme { TopInfo(title, null, null, null) } }
        shadowOf(Looper.getMainLooper()).idle()

        val titleNode = semanticsNodes(activity).single { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true
        }
        assertEquals(LiveRegionMode.Assertive, titleNode.config.getOrNull(SemanticsProperties.LiveRegion))
    }
}
