/*
 * Scrolls a Compose lazy vertical list through supplied actions and returns it to a recorded
 * position. onStartScrolling must run first: it copies the node's window bounds into the visible
 * rect and records the first visible index and the pixel offset of the first child.
 * loadInitialState then jumps to that index and scrolls by the saved offset. Each scroll waits
 * until two reads of the range value, 60 ms apart, match.
 */
package app.scroll3

import app.compose.reflect.NodeUtilsKt
import app.log.AppLog
import app.scroll4.VerticalLazyBaseScroller
import androidx.compose.ui.semantics.ScrollAxisRange
import ui.hittest.TraversableView
import kotlinx.coroutines.delay

class VerticalLazyUiNodeScroller(
    private val composeNode: TraversableView,
    private val scrollToIndex: (Int) -> Boolean,
    private val scrollByAction: (Float, Float) -> Boolean,
    private val scrollRange: ScrollAxisRange,
) : VerticalLazyBaseScroller(composeNode) {

    private val logger = AppLog("VerticalLazyUiNodeScroller")
    private var firstVisibleIndex: Int = 0
    private var topOffset: Int = 0

    override suspend fun loadInitialState() {
        // scroll to the previously visible item
        scrollByOffset(firstVisibleIndex)
        // scroll to exact offset of prior visible item
        scrollByHeight(topOffset)
    }

    override suspend fun scrollByHeight(offset: Int) {
        var startPos = scrollRange.value.invoke()

        logger.debug("scrollBy: $offset, start pos: $startPos")
        scrollByAction(0F, offset.toFloat())
        // This delay gives the action time to move the list; if the value has not changed after
        // it, the loop below exits on its first check.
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

    override suspend fun scrollByOffset(offset: Int) {
        var startPos = scrollRange.value.invoke()

        logger.debug("scrollTo: $offset, start pos: $startPos")
        scrollToIndex(offset)
        delay(60L)

        // wait until the scroll position stops changing
        while (true) {
            val endPos = scrollRange.value.invoke()

            if (endPos == startPos) break
            startPos = endPos

            delay(60L)
        }
        logger.debug("scrollTo end pos: $startPos")
    }

    override fun onStartScrolling() {
        val rect = composeNode.outline?.boundsInWindow ?: error("Not a scrolling node")

        getVisibleRect().set(
            rect.left.toInt(),
            rect.top.toInt(),
            rect.right.toInt(),
            rect.bottom.toInt(),
        )
        firstVisibleIndex = NodeUtilsKt.scrollOffset(composeNode, 0)
        // Example: a rect top of 200 and a first-child top of 150 give 50, which is later passed
        // to scrollByHeight; with no children the rect top itself is stored.
        topOffset = getVisibleRect().top - (getNode().children.firstOrNull()?.bounds?.top ?: 0)
    }
}
