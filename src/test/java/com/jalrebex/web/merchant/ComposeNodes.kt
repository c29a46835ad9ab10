package com.jalrebex.web.merchant

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** The Compose screens as the job tests reach them: their semantics nodes, typing and clicking. */
object ComposeNodes {

    /** The semantics nodes under the view. */
    fun nodes(root: View): List<SemanticsNode> = when (root) {
        // Robolectric draws no frames, so the layout (and the lazy list items it composes) is run here
        is ViewRootForTest -> generateSequence(listOf(root.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().toList()
        is ViewGroup -> (0 until root.childCount).flatMap { nodes(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types into the text field of the screen at this index. */
    fun type(activity: Activity, index: Int, text: String) {
        nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        AppRunner.settle()
    }

    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    /** Clicks the nearest clickable node around the node that shows this text. */
    fun click(root: View, text: String) {
        var node: SemanticsNode? = nodes(root).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!()
        AppRunner.settle()
    }
}
