package app.scroll3

import app.log.AppLog
import app.scroll4.GridBaseScroller
import k0.e_2
import ui.hittest.TraversableView
import kotlinx.coroutines.delay

/**
 * startIndex is fixed at 0, while endIndex is read from scrollRange on every access.
 */
class VerticalScrollNodeUiNodeScroller(
    private val node: TraversableView,
    private val scrollByAction: (Float, Float) -> Boolean,
    private val scrollRange: e_2,
) : GridBaseScroller() {

    private val logger = AppLog("VerticalScrollNodeUiNodeScroller")

    override val startIndex: Int = 0

    /**
     * Truncated to Int and re-read each time, so it changes as the node scrolls.
     */
    override val endIndex: Int
        get() = scrollRange.b().invoke().toInt()

    override suspend fun scrollBy(rowIndex: Int, scrollAmount: Int) {
        var startPos = scrollRange.b().invoke()

        logger.debug("scrollBy: $scrollAmount, start pos: $startPos")
        scrollByAction(0F, scrollAmount.toFloat())
        // Settles like the lazy scroller: 60 ms before the first read, then returns on two equal
        // consecutive reads.
        delay(60L)

        // wait until the scroll position stops changing
        while (true) {
            val endPos = scrollRange.b().invoke()

            if (endPos == startPos) break
            startPos = endPos

            delay(60L)
        }
        logger.debug("scrollBy end pos: $startPos")
    }

    override suspend fun loadRows(rowIndex: Int, scrollAmount: Int) {
        // scroll by the distance between the target and the current position
        logger.debug("scrollTo: $scrollAmount, b calling scrollBy")
        scrollBy(rowIndex - startIndex, scrollAmount - endIndex)
    }

    override fun onStartScrolling() {
        val rect = node.getOutline()?.g() ?: error("Not a scrolling node")
        visibleRect.set(
            rect.d().toInt(),
            rect.g().toInt(),
            rect.e().toInt(),
            rect.b().toInt(),
        )
        logger.debug("start scrolling, scroll rect: $visibleRect")

    }
}
