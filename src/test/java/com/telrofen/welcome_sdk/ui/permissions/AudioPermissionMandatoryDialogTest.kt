package com.telrofen.welcome_sdk.ui.permissions

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrofen.welcome_sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPermissionMandatoryDialogTest {

    private class Screen : PermissionsMandatoryContract.View {
        var settingsOpened = 0
        override fun onBtnOpenSettingsClicked() {
            settingsOpened++
        }
    }

    @Test
    fun openSettingsTellsTheScreenAndClosesTheDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Screen()
        val dialog = AudioPermissionMandatoryDialog.newInstance().apply { listener = screen }

        dialog.show(activity.supportFragmentManager, "audio")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded)

        dialog.requireView().requireViewById<View>(R.id.btnOpenSettings).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, screen.settingsOpened)
        assertFalse(dialog.isAdded)
    }
}
