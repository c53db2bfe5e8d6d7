@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPE_PARAMETER_BOUND")

package app.compose.reflect

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.ComposeView

/**
 * Compose screens for the tests, built from layout nodes (the build has no Compose compiler plugin, so no
 * @Composable code): a ComposeView on the activity, and nodes laid out in a column.
 */
object ComposeHost {

	// Lays its children out in a column.
	private val column = MeasurePolicy { measurables, constraints ->
		val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
		layout(constraints.maxWidth, constraints.maxHeight) {
			var y = 0
			placeables.forEach { it.place(0, y); y += it.height }
		}
	}

	fun node(modifier: Modifier, vararg children: LayoutNode) =
		LayoutNode().apply { measurePolicy = column; this.modifier = modifier; children.forEachIndexed { i, it -> insertAt(i, it) } }

	/**
	 * The Owner of a ComposeView set as the activity's content, with the given content (a @Composable lambda,
	 * taken as the (Composer, Int) function it compiles to; empty by default).
	 */
	fun owner(activity: ComponentActivity, content: (Composer, Int) -> Unit = { _, _ -> }): Owner {
		val composeView = ComposeView(activity)
		activity.setContentView(composeView)
		ComposeView::class.java.getMethod("setContent", Function2::class.java).invoke(composeView, content)
		return composeView.getChildAt(0) as Owner
	}
}
