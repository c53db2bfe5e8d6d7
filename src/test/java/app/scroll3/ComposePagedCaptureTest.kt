/*
 * Builds a bare LayoutNode with a vertical scroll range and a scrollBy action, hosted under a
 * Compose owner in an activity. The test finds it through the view-node tree and drives its
 * LanreVan scroller. The scroller is reset, asked for pages until one is marked last, then
 * scrolled forward. The test checks the page count, the rect of the last partial page and every
 * requested delta. The file-level suppression lets the test reach Compose members not visible from
 * this module, such as LayoutNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scroll3

import android.graphics.Rect
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.verticalScrollAxisRange
import app.autostart.AutostartModule
import app.compose.reflect.ComposeHost
import app.scroll4.LanreVan
import app.scroll4.ViewNodeTreeKt
import kotlinx.coroutines.runBlocking
import nodes.ViewNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Compose scroller is captured page by page (from its top down to where the user was) and put back after. */
@RunWith(RobolectricTestRunner::class)
class ComposePagedCaptureTest {

	@Test
	fun aScrollNodeIsPagedFromTheTopAndRestored() {
		val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
		val owner = ComposeHost.owner(activity)
		// a 100 px high scroller, scrolled by the user to 250 px of its 400
		var position = 250f
		val scrolls = mutableListOf<Float>()
		val scroller = LayoutNode().apply {
			measurePolicy = MeasurePolicy { _, constraints -> layout(constraints.maxWidth, constraints.maxHeight) {} }
			modifier = Modifier.size(with(owner.density) { 80.toDp() }, with(owner.density) { 100.toDp() }).semantics {
				// The range reads position and the 400 px maximum through lambdas, so each change
				// scrollBy makes is seen on the next read.
				verticalScrollAxisRange = ScrollAxisRange({ position }, { 400f })
				// Records each requested delta and clamps position to 0..400, so a request past
				// either end stops at that end.
				scrollBy { _, y -> scrolls.add(y); position = (position + y).coerceIn(0f, 400f); true }
			}
		}
		// under a node that lets it take its own size
		owner.root.insertAt(0, ComposeHost.node(Modifier, scroller))
		shadowOf(Looper.getMainLooper()).idle()

		val factory = ViewNode.ViewNodeFactory(AutostartModule.viewGroupFilter.value, false)
		// The predicate keeps only nodes that have a LanreVan, and single() fails unless exactly
		// one such node is found.
		val node = ViewNodeTreeKt.collectNodes(factory.createNode(activity.window.decorView), true, false, false, 0) { it.lanreVan != null }.single()
		val lanreVan = node.lanreVan as VerticalScrollNodeUiNodeScroller
		val pages = mutableListOf<LanreVan.Page>()
		runBlocking {
			lanreVan.reset()
			// With the scroller reset to the top (delta -250), this yields four pages. The first
			// is at offset 0 and the rest come after scrolls of 100, 100 and 50 px, which end at
			// the user's 250.
			do pages.add(lanreVan.nextPage()) while (!pages.last().isLast)
			// Paging already stopped at 250, so this call asks for a delta of 0, the last entry
			// checked below.
			lanreVan.scrollForward()
		}

		val viewport = Rect(lanreVan.visibleRect)
		assertEquals(100, viewport.height())
		// progressCount runs 1 to 4 while progressTotal stays 4 from the first page on.
		assertEquals(listOf(1, 2, 3, 4), pages.map { it.progressCount })
		assertTrue(pages.all { it.progressTotal == 4 })
		// the last page is the 50 px that the 4th step reveals
		assertEquals(Rect(viewport.left, viewport.bottom - 50, viewport.right, viewport.bottom), pages.last().rect)
		// The deltas sum to zero (-250 + 100 + 100 + 50 + 0), leaving the scroller where the user
		// had it.
		assertEquals(listOf(-250f, 100f, 100f, 50f, 0f), scrolls)
		assertEquals(250f, position)
	}
}
