/*
 * Scrolls a vertically scrollable Compose node by pixel amounts for the grid base scroller.
 * getStartIndex is fixed at 0, and getEndIndex reports the range's current scroll value truncated
 * to Int. onStartScrolling must run first to copy the node's window bounds into the visible rect.
 * Each scroll sends a vertical-only action, then polls the range every 60 ms until two reads
 * match.
 */
package app.scroll3

import app.log.AppLog
import app.scroll4.GridBaseScroller
import androidx.compose.ui.semantics.ScrollAxisRange
import ui.hittest.TraversableView
import kotlinx.coroutines.delay

class VerticalScrollNodeUiNodeScroller(
    private val node: TraversableView,
    private val scrollByAction: (Float, Float) -> Boolean,
    private val scrollRange: ScrollAxisRange,
) : GridBaseScroller() {

    private val logger = AppLog("VerticalScrollNodeUiNodeScroller")

    override fun getStartIndex(): Int = 0

    override fun getEndIndex(): Int
        = scrollRange.value.invoke().toInt()

    override suspend fun scrollByRows(rowIndex: Int, scrollAmount: Int) {
        var startPos = scrollRange.value.invoke()

        logger.debug("scrollBy: $scrollAmount, start pos: $startPos")
        // The horizontal delta is 0; scrollAmount is passed as a pixel delta.
        scrollByAction(0F, scrollAmount.toFloat())
        delay(60L)

        // wait until the scroll position stops changing
        while (true) {
            val endPos = scrollRange.value.invoke()

            if (endPos == startPos) break
            startPos = endPos

            delay(60L)
        }
        logger.debug("scrollBy end pos: $startPos")
    }

    override suspend fun loadRows(rowIndex: Int, scrollAmount: Int) {
        // scroll by the distance between the target and the current position
        logger.debug("scrollTo: $scrollAmount, b calling scrollBy")
        scrollByRows(rowIndex - getStartIndex(), scrollAmount - getEndIndex())
    }

    override fun onStartScrolling() {
        // This throws IllegalStateException when the node has no outline, so scrolling cannot
        // start without window bounds.
        val rect = node.outline?.boundsInWindow ?: error("Not a scrolling node")
        getVisibleRect().set(
            rect.left.toInt(),
            rect.top.toInt(),
            rect.right.toInt(),
            rect.bottom.toInt(),
        )
        logger.debug("start scrolling, scroll rect: ${getVisibleRect()}")

    }
}
