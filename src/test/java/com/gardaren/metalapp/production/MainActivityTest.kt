package com.gardaren.metalapp.production

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.react.CleverTapModule
import io.branch.rnbranch.RNBranchModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val launchUri = Uri.parse("metalapp://open/home")

    @Test
    fun startSetsThemeAndHandsLaunchDataToCleverTapAndBranch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, launchUri))
            .create().start().get()

        assertEquals(R.style.AppTheme, activity.themeResId)
        assertEquals(launchUri, CleverTapModule.getInitialUri())
        assertEquals(launchUri, RNBranchModule.getSessionUri())
        assertSame(activity, RNBranchModule.getSessionActivity())
    }

    @Test
    fun newIntentIsStoredReInitsBranchAndReportsNotificationClicksWithExtras() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, launchUri))
            .create().start()
        val activity = controller.get()
        val clicks = CleverTapAPI.getDefaultInstance(activity).notificationClicks
        val plain = Intent(Intent.ACTION_VIEW, Uri.parse("metalapp://open/plain"))

        controller.newIntent(plain)
        assertSame(plain, activity.intent)
        assertEquals(plain.data, RNBranchModule.getSessionUri())
        assertTrue(clicks.isEmpty())

        val pushed = Intent(Intent.ACTION_VIEW, Uri.parse("metalapp://open/push")).putExtra("wzrk_id", "campaign-7")
        controller.newIntent(pushed)
        assertEquals(pushed.data, RNBranchModule.getSessionUri())
        assertEquals(listOf("campaign-7"), clicks.map { it.getString("wzrk_id") })

        controller.stop().start()
        assertEquals(pushed.data, RNBranchModule.getSessionUri())
    }

    @Test
    fun backFinishesOnLaterAndroidAndMovesTaskToBackOnROrEarlier() {
        val later = Robolectric.buildActivity(MainActivity::class.java).create().start().resume().get()
        later.onBackPressed()
        assertTrue(later.isFinishing)

        val earlier = Robolectric.buildActivity(MainActivity::class.java).create().start().resume().get()
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            earlier.onBackPressed()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertFalse(earlier.isFinishing)
    }
}
