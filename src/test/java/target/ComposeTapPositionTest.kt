@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package target

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import analytics.SolraRenSession
import app.autostart.AutostartModule
import app.compose.reflect.ComposeHost
import app.compose.reflect.ComposeHost.node
import app.compose.reflect.ViewScrollSync
import app.events3.ReplayBackendTest
import app.processing.TapTrackingTest
import autostart.AutoStart
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1
import nodes.ViewNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.FeatureFlags
import java.util.concurrent.TimeUnit

/** A tap on a Compose node in a scrolled Compose scroller is placed in the scroller's content when `heatmap_compose` is on. */
@RunWith(RobolectricTestRunner::class)
class ComposeTapPositionTest : ReplayBackendTest() {

	@Test
	fun aComposeTapGetsItsPositionInTheScrolledContent() {
		TapTrackingTest.startSdk()
		val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
		val activity = controller.get()
		// empty content that keeps the composition's locals (the saveable-state registry the scroll watchers read)
		var locals: CompositionLocalMap? = null
		val owner = ComposeHost.owner(activity) { c, _ -> locals = c.currentCompositionLocalMap }
		shadowOf(Looper.getMainLooper()).idle()
		// below a 30 dp header, a 300 dp scroller whose content holds a clickable item 40 dp down
		val state = ScrollState(0)
		val item = node(Modifier.size(100.dp, 50.dp).semantics { onClick { true } })
		val scroller = node(Modifier.size(200.dp, 300.dp).scrollable(state, Orientation.Vertical), node(Modifier.size(100.dp, 40.dp)), item)
		scroller.compositionLocalMap = locals!!
		owner.root.insertAt(0, node(Modifier, node(Modifier.size(200.dp, 30.dp)), scroller))
		shadowOf(Looper.getMainLooper()).idle()
		val component = AutoStart.getInstance().component
		component.preferencesStore.putString(FeatureFlags.DEVELOPER_SESSION_REPLAY_URL, backend.url("/replay"))
		SolraRenSession.start(activity)
		// the first upload brings the project configuration; the next resume scans the screen for scrollers
		tap(activity, item)
		awaitGestures(1)
		assertTrue(component.configProvider.isEnabled("heatmap_compose"))
		controller.pause().resume()
		state.dispatchRawDelta(120f)
		val watched = ViewScrollSync.wrap(scroller, ViewNode.ViewNodeFactory(AutostartModule.viewGroupFilter.value, false))
		val end = System.currentTimeMillis() + 10000
		while (watched.platformStyle?.scrollY != 120 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.MILLISECONDS)
		}

		val y = tap(activity, item)

		val onItem = awaitGestures(2)[1]
		assertEquals("0", onItem.heatmapRef)
		// the tap's place in the scroller plus what is scrolled away
		assertEquals(component.deviceInfo.toDp((y - scroller.coordinates.positionInWindow().y.toInt() + 120).toFloat()), onItem.heatmapY)

		// with heatmap on but heatmap_compose off, the tap is only placed on the screen
		component.preferencesStore.putBoolean(FeatureFlags.DEVELOPER_OVERRIDE_FEATURE_FLAGS_ENABLED, true)
		component.preferencesStore.putStringSet(FeatureFlags.DEVELOPER_OVERRIDE_FEATURE_FLAGS_STATES, setOf("heatmap"))
		tap(activity, item)
		assertEquals("[root]", awaitGestures(3)[2].heatmapRef)
	}

	private fun awaitGestures(count: Int): List<SessionRecordingV1.TouchGesture> {
		val end = System.currentTimeMillis() + 10000
		var gestures: List<SessionRecordingV1.TouchGesture>
		do {
			Thread.sleep(20)
			gestures = backend.recordings.toList().flatMap { it.payload.eventsList }
				.filter { it.eventCase == SessionRecordingV1.Event.EventCase.TOUCH_GESTURE }.map { it.touchGesture }
		} while (gestures.size < count && System.currentTimeMillis() < end)
		assertEquals(count, gestures.size)
		return gestures
	}

	/** Taps the middle of the node; gives the tap's y. */
	private fun tap(activity: ComponentActivity, node: LayoutNode): Int {
		val at = node.coordinates.positionInWindow()
		val x = at.x + node.coordinates.size.width / 2f
		val y = at.y + node.coordinates.size.height / 2f
		val now = SystemClock.uptimeMillis()
		for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
			val event = MotionEvent.obtain(now, now, action, x, y, 0)
			activity.window.decorView.dispatchTouchEvent(event)
			event.recycle()
		}
		return y.toInt()
	}
}
