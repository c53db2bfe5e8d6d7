/*
 * Checks that the view-tree capture reads Compose content: semantics nodes become named nodes, a
 * hit test at a node's centre lands on it, and the snapshotter keeps them with their colours. The
 * file-level Suppress gives access to internal Compose members such as LayoutNode and insertAt.
 * capture puts the given nodes in one column under a ComposeView's root, idles the looper so
 * layout runs, then collects nodes starting from the decor view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.reflect

import android.graphics.Point
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.autostart.AutostartModule
import app.compose.reflect.ComposeHost.node
import app.scroll4.ViewNodeTreeKt
import nodes.ViewNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

	// A screen holding a ComposeView whose root holds a column of the given nodes; the Compose nodes the SDK's
	// view tree (with the Compose filter) finds in it, in visit order.
	private fun capture(vararg nodes: LayoutNode): List<app.scroll4.ViewNode> {
		// A fresh activity for each call, so a capture sees only its own nodes.
		val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
		// Inserting at index 0 of the owner's root adds a single column node that holds all the
		// given nodes.
		ComposeHost.owner(activity).root.insertAt(0, node(Modifier, *nodes))
		// Idling runs measure and layout, so bounds are real before they are read.
		shadowOf(Looper.getMainLooper()).idle()
		val factory = ViewNode.ViewNodeFactory(AutostartModule.viewGroupFilter.value, false)
		return ViewNodeTreeKt.collectNodes(factory.createNode(activity.window.decorView), true, false, false, 0) { it is TraversableView }
	}

	@Test
	fun theViewTreeReadsComposeNodesAndATapFindsTheTextUnderIt() {
		val text = node(Modifier.size(200.dp, 40.dp).semantics { text = AnnotatedString("Book a flight") })
		val button = node(Modifier.size(120.dp, 48.dp).background(Color.Red).semantics { role = Role.Button; onClick { true } })
		val found = capture(text, button)
		// The first collected node serves as the root for both hit testing and the snapshot.
		val root = found.first() as TraversableView
		// A text gives Sem.Text and a button role gives Sem.Role.Button; nodes named plain Sem are
		// dropped before comparing.
		assertEquals(listOf("Sem.Text", "Sem.Role.Button"), found.map { it.name }.filter { it != "Sem" })

		val textNode = found.first { it.name == "Sem.Text" }
		val bounds = textNode.bounds
		// The hit test at the text's centre returns a chain of nodes whose last entry must be the
		// text node itself.
		val hits = HitTester().hitTest(root, Point(bounds.centerX(), bounds.centerY()))
		assertEquals(textNode.nodeKey, hits.last().nodeKey)

		val buttonNode = found.first { it.name == "Sem.Role.Button" } as TraversableView
		assertTrue(buttonNode.isEnabled)
		// zIndex carries the background colour as packed ARGB; 0xFFFF0000 is opaque red, the value
		// of Color.Red.
		assertEquals(0xFFFF0000.toInt(), buttonNode.zIndex)

		// the snapshot of the Compose tree holds both nodes, the button with its colour
		val snapshot = ViewTreeSnapshotter(HitTester()).buildSnapshot(root, false, null)
		// Flattens the snapshot level by level: each step takes all children of the current level,
		// and an empty level becomes null, which ends the sequence.
		val names = generateSequence(listOf(snapshot)) { level -> level.flatMap { it.children.orEmpty() }.ifEmpty { null } }.flatten()
		// The snapshot writes the same colour as #RRGGBB text.
		assertEquals("#FF0000", names.first { it.name == "Sem.Role.Button" }.backgroundColor)
		assertTrue(names.any { it.name == "Sem.Text" })
	}

	@Test
	fun aColourIsTakenOnlyFromOneRectangularBackground() {
		val nodes = capture(
			node(Modifier.size(10.dp).semantics { testTag = "none" }),
			node(Modifier.size(10.dp).background(Color.Blue).semantics { testTag = "one" }),
			node(Modifier.size(10.dp).background(Color.Blue, RoundedCornerShape(4.dp)).semantics { testTag = "rounded" }),
			node(Modifier.size(10.dp).background(Color.Blue).background(Color.Red).semantics { testTag = "two" }),
		).map { it as TraversableView }.associateBy { it.outline?.config?.getOrNull(SemanticsProperties.TestTag) }
		// no background: transparent, so an empty leaf counts as an empty container
		assertEquals(0, nodes["none"]!!.zIndex)
		assertTrue(nodes["none"]!!.isScrollContainer)
		// A single plain background yields its colour, here opaque blue.
		assertEquals(0xFF0000FF.toInt(), nodes["one"]!!.zIndex)
		// a shaped or a second background: no single colour (the snapshot takes an image instead)
		assertNull(nodes["rounded"]!!.zIndex)
		assertNull(nodes["two"]!!.zIndex)
	}
}
