@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.reflect

import android.graphics.Point
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.autostart.AutostartModule
import app.scroll4.ViewNodeTreeKt
import nodes.ViewNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.hittest.HitTester
import ui.hittest.TraversableView
import ui.snapshot.ViewTreeSnapshotter

@RunWith(RobolectricTestRunner::class)
class ComposeCaptureTest {

	// Lays its children out in a column.
	private val column = MeasurePolicy { measurables, constraints ->
		val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
		layout(constraints.maxWidth, constraints.maxHeight) {
			var y = 0
			placeables.forEach { it.place(0, y); y += it.height }
		}
	}

	private fun node(modifier: Modifier) = LayoutNode().apply { measurePolicy = column; this.modifier = modifier }

	@Test
	fun theViewTreeReadsComposeNodesAndATapFindsTheTextUnderIt() {
		val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
		val composeView = ComposeView(activity)
		activity.setContentView(composeView)
		// empty content (a @Composable lambda, taken as the (Composer, Int) function it compiles to)
		ComposeView::class.java.getMethod("setContent", Function2::class.java).invoke(composeView, { _: Any?, _: Int -> })
		val owner = composeView.getChildAt(0) as Owner
		val text = node(Modifier.size(200.dp, 40.dp).semantics { text = AnnotatedString("Book a flight") })
		val button = node(Modifier.size(120.dp, 48.dp).background(Color.Red).semantics { role = Role.Button; onClick { true } })
		owner.root.insertAt(0, node(Modifier).apply { insertAt(0, text); insertAt(1, button) })
		shadowOf(Looper.getMainLooper()).idle()

		// the SDK's view tree, with the Compose filter, goes on from the ComposeView into its nodes
		val factory = ViewNode.ViewNodeFactory(AutostartModule.viewGroupFilter.value, false)
		val found = ViewNodeTreeKt.collectNodes(factory.createNode(activity.window.decorView), true, false, false, 0) { it is TraversableView }
		val root = found.first() as TraversableView
		assertEquals(listOf("Sem.Text", "Sem.Role.Button"), found.map { it.name }.filter { it != "Sem" })

		val textNode = found.first { it.name == "Sem.Text" }
		val bounds = textNode.bounds
		val hits = HitTester().hitTest(root, Point(bounds.centerX(), bounds.centerY()))
		assertEquals(textNode.nodeKey, hits.last().nodeKey)

		val buttonNode = found.first { it.name == "Sem.Role.Button" } as TraversableView
		assertTrue(buttonNode.isEnabled)
		assertEquals(0xFFFF0000.toInt(), buttonNode.zIndex)

		// the snapshot of the Compose tree holds both nodes, the button with its colour
		val snapshot = ViewTreeSnapshotter(HitTester()).buildSnapshot(root, false, null)
		val names = generateSequence(listOf(snapshot)) { level -> level.flatMap { it.children.orEmpty() }.ifEmpty { null } }.flatten()
		assertEquals("#FF0000", names.first { it.name == "Sem.Role.Button" }.backgroundColor)
		assertTrue(names.any { it.name == "Sem.Text" })
	}
}
