package com.telrofen.welcome_sdk.ui.dynamic_forms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsDateInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.FormsDateInputScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A date question's picker, as the form's item content shows it: its Cancel closes the picker and keeps no date. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FormsDatePickerTest {

    @Test
    fun cancelClosesThePickerWithoutADate() {
        val dismissed = mutableListOf<String>()
        val picked = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            FormsDateInputScreen(FormsDateInputUiState("birth", "Date of birth", showDatePicker = true), {}, { date, _ -> picked += date }, { dismissed += it })
        }
        shadowOf(Looper.getMainLooper()).idle()

        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val picker = root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.rootSemanticsNode
        all(picker).single { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Cancel" } == true && node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf("birth"), dismissed)
        assertEquals(emptyList<String>(), picked)
    }
}
