package com.telrofen.welcome_sdk.ui.results.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.remote.beans.FacialRecognitionResults
import com.telrofen.welcome_sdk.data.remote.beans.LivenessCheckResults
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The results screen's pages show the scores of the checks. (The screen itself and ResponseResults.parse
 * decode hidden strings, so the pages get the check results the test gives, as the screen hands them on.)
 */
@RunWith(RobolectricTestRunner::class)
class ResultsFragmentsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(fragment: Fragment): View {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()

    private fun View.rowValue(rowId: Int): TextView = requireViewById<View>(rowId).requireViewById(R.id.tvValue)

    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    @Test
    fun livenessPageShowsTheOverallScoreAndEachCheck() {
        val results = LivenessCheckResults.parse(
            JSONObject(
                """{"value":"93.2","status":"OK","livenessScore":{"value":"97.5","status":"OK"},
                   "photoQuality":{"value":"41","status":"FAIL"}}"""
            )
        )

        val page = show(LivenessCheckResultsFragment.newInstance(results))

        assertEquals("93.2", page.text(R.id.tvOverallStatus))
        assertEquals(color(R.color.onboard_sdk_state_success), page.requireViewById<TextView>(R.id.tvOverallStatus).currentTextColor)
        assertEquals("97.5", page.rowValue(R.id.pvLivenessScore).text.toString())
        assertEquals("41", page.rowValue(R.id.pvPhotoQuality).text.toString())
        assertEquals(color(R.color.onboard_sdk_state_destructive), page.rowValue(R.id.pvPhotoQuality).currentTextColor)
    }

    @Test
    fun faceMatchPageShowsAMatchOfANewUser() {
        val results = FacialRecognitionResults.parse(JSONObject("""{"value":"88","status":"OK","existingUser":false}"""))

        val page = show(FacialRecognitionResultsFragment.newInstance(null, null, results))

        assertEquals("88", page.text(R.id.tvOverallStatus))
        assertEquals(activity.getString(R.string.onboard_sdk_facial_recognition_match), page.text(R.id.tvLabelMatchingResults))
        assertEquals(activity.getString(R.string.onboard_sdk_results_no), page.rowValue(R.id.pvUserAlreadyInDatabase).text.toString())
        assertEquals(color(R.color.onboard_sdk_state_success), page.rowValue(R.id.pvUserAlreadyInDatabase).currentTextColor)
    }

    @Test
    fun faceMatchPageShowsAMismatchAndAKnownUserAsFailures() {
        val results = FacialRecognitionResults.parse(JSONObject("""{"value":"12","status":"FAIL","existingUser":true}"""))

        val page = show(FacialRecognitionResultsFragment.newInstance(null, null, results))

        assertEquals(color(R.color.onboard_sdk_state_destructive), page.requireViewById<TextView>(R.id.tvOverallStatus).currentTextColor)
        assertEquals(activity.getString(R.string.onboard_sdk_facial_recognition_mismatch), page.text(R.id.tvLabelMatchingResults))
        assertEquals(activity.getString(R.string.onboard_sdk_results_yes), page.rowValue(R.id.pvUserAlreadyInDatabase).text.toString())
        assertEquals(color(R.color.onboard_sdk_state_destructive), page.rowValue(R.id.pvUserAlreadyInDatabase).currentTextColor)
    }
}
