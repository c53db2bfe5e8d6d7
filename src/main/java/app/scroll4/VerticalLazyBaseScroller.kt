/*
 * Pages a vertical lazy list held by a ViewNode one visible height at a time and reports each step
 * as a LanreVan.Page. reset records the last child's index as the final item, and the first
 * nextPage only scrolls by zero. Later calls scroll by the rect height and work out the real
 * distance moved from child bottoms taken before and after. scrollForward hands the restore to
 * loadInitialState.
 */
package app.scroll4

import android.graphics.Rect
import app.log.AppLog
import kotlin.math.min

abstract class VerticalLazyBaseScroller(
  private val node: ViewNode
) : LanreVan {

  private val logger = AppLog("VerticalLazyBaseUiNodeScroller")

  private val visibleRect = Rect()

  private var finalItem = -1

  private var lastProcessedItem = -1

  private var firstScroll = true

  override fun getVisibleRect(): Rect {
    return visibleRect
  }

  override suspend fun scrollForward() {
    logger.debug("restoring initial state")
    loadInitialState()
    logger.debug("end scroller")
  }

  // Maps each child's index to the bottom edge of its bounds.
  private fun getItemBottoms(): Map<Int, Int> {
    return getNode().children.associate { it.indexInParent to it.bounds.bottom }
  }

  private fun getFirstVisibleIndex(): Int {
    return getNode().children.lastOrNull()?.indexInParent ?: 0
  }

  private fun computeScrollDelta(
    itemBottoms: Map<Int, Int>,
    newItemBottoms: Map<Int, Int>
  ): Int {
    // The first index, in child order, present in both snapshots gives the distance: a bottom of
    // 800 before and 300 after means 500, and with no shared child the full visible height is
    // assumed.
    return itemBottoms.keys.intersect(newItemBottoms.keys).firstOrNull()
      ?.let { commonIndex ->
        (itemBottoms[commonIndex] ?: 0) - (newItemBottoms[commonIndex] ?: 0)
      } ?: getVisibleRect().height()
  }

  override suspend fun nextPage(): LanreVan.Page {
    if (firstScroll) {
      firstScroll = false
      scrollByOffset(0)
      updateLastProcessed(getItemBottoms())
      return LanreVan.Page(
        true,
        lastProcessedItem >= finalItem,
        getVisibleRect(),
        lastProcessedItem + 1,
        finalItem + 1
      ).also {
        logger.debug("returning: $it")
      }
    } else {
      val itemBottoms = getItemBottoms()
      val scrollByHeight = getVisibleRect().height()
      scrollByHeight(scrollByHeight)
      val newItemBottoms = getItemBottoms()
      val scrolledBy = computeScrollDelta(itemBottoms, newItemBottoms)
      logger.debug("scrolledBy: $scrolledBy")
      updateLastProcessed(newItemBottoms)

      // Paging ends once the final item has been fully shown or the list did not move.
      val isLast = !(lastProcessedItem < finalItem && scrolledBy > 0)
      val pageBounds = Rect(getVisibleRect())
      // On the last page the bounds shrink to the newly revealed strip, clipped at the lowest
      // bottom among items up to finalItem: a rect from 0 to 1000 scrolled by 300, with that
      // bottom at 900, yields 700 to 900.
      if (isLast) {
        pageBounds.top = pageBounds.bottom - scrolledBy
        val lastChildBottom = newItemBottoms
          .filterKeys { it <= finalItem }
          .maxOfOrNull { it.value } ?: pageBounds.bottom
        pageBounds.bottom = min(pageBounds.bottom, lastChildBottom)
        pageBounds.top = min(pageBounds.top, pageBounds.bottom)
      }

      // The min keeps the offset from passing count.
      val firstItemOffset = min(lastProcessedItem, finalItem) + 1
      val count = finalItem + 1

      return LanreVan.Page(
        false,
        isLast,
        pageBounds,
        firstItemOffset,
        count
      ).also {
        logger.debug("returning: $it")
      }
    }
  }

  // Remembers the last item whose bottom edge lies inside the visible rect.
  private fun updateLastProcessed(itemBottoms: Map<Int, Int>) {
    val fullyVisibleItems = itemBottoms.filter { it.value <= getVisibleRect().bottom }
    // Map order follows child order, so the last entry is the last child in that order, not the
    // highest index, and if no child fits the previous value is kept.
    fullyVisibleItems.map { it.key }.lastOrNull()?.let {
      lastProcessedItem = it
      logger.debug("last fully processed item: $lastProcessedItem")
    }
  }

  override fun reset() {
    onStartScrolling()
    logger.debug("start scrolling, scroll rect: ${getVisibleRect()}")
    finalItem = getFirstVisibleIndex()
    logger.debug("final item: $finalItem")
    lastProcessedItem = -1
    firstScroll = true
  }

  open fun getNode(): ViewNode {
    return node
  }

  abstract fun onStartScrolling()

  abstract suspend fun loadInitialState()

  abstract suspend fun scrollByOffset(heightOffset: Int)

  abstract suspend fun scrollByHeight(scrollHeight: Int)
}
