/*
 * Builds CompositionData for a 40x40 Box at density 2 with one draw node placed at (10, 20)-(30,
 * 40) of the root, and feeds it to NodeBitmapSource and NodeCache. The draw nodes log the size and
 * density of each scope into drawn, so its length counts how often a node was recorded. One test
 * captures a bitmap, then checks that getOrCreate reuses the recording for the same modifier hash
 * and makes a new one for another hash. The other test checks that a failed recording is not
 * reused.
 */
package render.drawcache

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.ModifierInfo
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.replay.snapshot.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Compose draw cache records a node's draw modifiers once and replays them at their place in the node's bitmap. */
@RunWith(RobolectricTestRunner::class)
class NodeRecordingTest {

    /** A modifier laid out at the given bounds of the root. */
    private class Placed(val bounds: Rect) : LayoutCoordinates {
        /**
         * The size comes from the bounds: 20x20 for (10, 20)-(30, 40).
         */
        override val size get() = IntSize(bounds.width.toInt(), bounds.height.toInt())
        override val providedAlignmentLines: Set<AlignmentLine> get() = emptySet()
        override val parentLayoutCoordinates: LayoutCoordinates? get() = null
        override val parentCoordinates: LayoutCoordinates? get() = null
        override val isAttached get() = true
        /**
         * Window and root positions differ from local ones only by the bounds' top-left corner,
         * since there is no parent.
         */
        override fun windowToLocal(relativeToWindow: Offset) = relativeToWindow - bounds.topLeft
        override fun localToWindow(relativeToLocal: Offset) = relativeToLocal + bounds.topLeft
        override fun localToRoot(relativeToLocal: Offset) = relativeToLocal + bounds.topLeft
        override fun localPositionOf(sourceCoordinates: LayoutCoordinates, relativeToSource: Offset) = relativeToSource
        /**
         * Assumes the source is a Placed, as every coordinates object this test builds is.
         */
        override fun localBoundingBoxOf(sourceCoordinates: LayoutCoordinates, clipBounds: Boolean) = (sourceCoordinates as Placed).bounds
        override fun get(alignmentLine: AlignmentLine) = AlignmentLine.Unspecified
    }

    /** Tells the size and density of each scope it is drawn in (the test host's canvases keep no pixels). */
    private class Background(val drawn: MutableList<String>) : Modifier.Node(), DrawModifierNode {
        override fun ContentDrawScope.draw() {
            drawn.add("${size.width}x${size.height}@$density")
            drawRect(Color.Red)
        }
    }

    /** Throws on its first draw (its content not ready yet), then draws as Background does. */
    private class FailsOnce(val drawn: MutableList<String>) : Modifier.Node(), DrawModifierNode {
        /**
         * The flag is kept on the node, so reusing one instance for two recordings fails only the
         * first.
         */
        var tried = false
        override fun ContentDrawScope.draw() {
            if (!tried) {
                tried = true
                throw IllegalStateException("not ready")
            }
            drawn.add("${size.width}x${size.height}@$density")
        }
    }

    private val drawn = mutableListOf<String>()

    /**
     * Each call builds a new Background by default, and all of them log into the same drawn list,
     * so entries add up across calls.
     */
    private fun data(modifierHash: Int, node: DrawModifierNode = Background(drawn)) = CompositionData("Box", 7L, 40, 40, Density(2f), LayoutDirection.Ltr, Offset(5f, 5f),
        listOf(DrawableNode(node, ModifierInfoData(modifierHash, ModifierInfo(Modifier, Placed(Rect(10f, 20f, 30f, 40f)), null)))),
        false, ViewState.POOL.obtain())

    @Test
    fun drawModifiersAreRecordedAtTheirSizeOnceAndAgainOnlyWhenTheyChange() {
        val cache = NodeCache()
        val source = NodeBitmapSource(data(1), cache)
        source.capture()
        // the 20x20 background of the root's (10, 20)-(30, 40), drawn once into a 40x40 node bitmap
        assertEquals(listOf("20.0x20.0@2.0"), drawn)
        // !! fails the test if capture produced no bitmap.
        val bitmap = source.bitmap!!
        assertEquals(40, bitmap.width)
        assertEquals(40, bitmap.height)

        // There is still one entry after this lookup, because the recording made by capture is
        // reused for hash 1.
        val recording = cache.getOrCreate(data(1))
        assertSame(recording, cache.getOrCreate(data(1)))
        assertEquals(1, drawn.size)
        // Hash 2 finds no recording, so the node is drawn again.
        assertNotSame(recording, cache.getOrCreate(data(2)))
        assertEquals(2, drawn.size)
    }

    @Test
    fun aRecordingThatFailedIsRecordedAgain() {
        val cache = NodeCache()
        val node = FailsOnce(drawn)
        val failed = cache.getOrCreate(data(1, node))
        // The first draw threw before logging anything. The second lookup draws again and gets a
        // new recording.
        assertTrue(drawn.isEmpty())
        assertNotSame(failed, cache.getOrCreate(data(1, node)))
        assertEquals(listOf("20.0x20.0@2.0"), drawn)
    }
}
