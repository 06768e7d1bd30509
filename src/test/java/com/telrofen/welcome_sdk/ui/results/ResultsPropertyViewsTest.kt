package com.telrofen.welcome_sdk.ui.results

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus
import com.telrofen.welcome_sdk.ui.results.common.PropertyView
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rows of the results screen show a score the server gave in the colour of its status. */
@RunWith(RobolectricTestRunner::class)
class ResultsPropertyViewsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun propertyViewShowsTheScoreInItsStatusColour() {
        val row = PropertyView(activity)
        row.setName("Liveness")
        row.setValue(Pair("97.5", ResultsStatus.OK))

        val value = row.requireViewById<TextView>(R.id.tvValue)
        assertEquals("97.5", value.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.onboard_sdk_state_success), value.currentTextColor)
        assertEquals("Liveness", row.requireViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun boldRowShowsAFailedScoreInTheFailureColour() {
        val row = PropertyViewBold(activity)
        row.setValue(Pair("12", ResultsStatus.FAIL))

        val value = row.requireViewById<TextView>(R.id.tvValue)
        assertEquals("12", value.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.onboard_sdk_state_destructive), value.currentTextColor)
    }
}
