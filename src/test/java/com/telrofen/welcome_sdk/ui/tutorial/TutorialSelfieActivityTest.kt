package com.telrofen.welcome_sdk.ui.tutorial

import android.app.Activity
import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.telrofen.welcome_sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialSelfieActivityTest {

    class SelfieCameraScreen : Activity()

    private fun startedWith(ageAssuranceUXEnabled: Boolean): TutorialSelfieActivity {
        // The SDK starts the tutorial through TutorialSelfieActivity.start; its intent is taken here.
        val context = RuntimeEnvironment.getApplication()
        TutorialSelfieActivity.start(context, SelfieCameraScreen::class.java, ageAssuranceUXEnabled)
        val intent = shadowOf(context).nextStartedActivity
        return Robolectric.buildActivity(TutorialSelfieActivity::class.java, intent).setup().get()
    }

    @Test
    fun tutorialShowsInstructionsThenContinuesToTheSelfieCamera() {
        val activity = startedWith(ageAssuranceUXEnabled = false)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.lottieAnimationView).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.ivAge).visibility)

        activity.requireViewById<View>(R.id.btnContinue).performClick()

        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(SelfieCameraScreen::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(TutorialSelfieActivity.EXTRA_AGE_ASSURANCE_UX, true).not())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ageAssuranceShowsTheAgeScreenInsteadOfTheAnimation() {
        val activity = startedWith(ageAssuranceUXEnabled = true)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.ivAge).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.lottieAnimationView).visibility)
    }
}
