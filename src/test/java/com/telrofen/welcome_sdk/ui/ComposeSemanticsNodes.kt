package com.telrofen.welcome_sdk.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Every semantics node of the Compose content [activity] shows, its root first. */
fun semanticsNodes(activity: ComponentActivity): List<SemanticsNode> {
    fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return all(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
}

/** The texts the Compose content [activity] shows, in the order of its semantics nodes. */
fun semanticsTexts(activity: ComponentActivity): List<String> =
    semanticsNodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

/** Clicks the one clickable node of [activity]'s Compose content that shows [text], as a user's tap does. */
fun clickSemanticsNodeWithText(activity: ComponentActivity, text: String) {
    semanticsNodes(activity).single { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
            node.config.getOrNull(SemanticsActions.OnClick) != null
    }.config[SemanticsActions.OnClick].action!!.invoke()
}
