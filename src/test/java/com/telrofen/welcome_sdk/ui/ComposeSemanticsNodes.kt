package com.telrofen.welcome_sdk.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode

/** Every semantics node of the Compose content [activity] shows, its root first. */
fun semanticsNodes(activity: ComponentActivity): List<SemanticsNode> {
    fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return all(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
}
