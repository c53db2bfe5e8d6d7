/*
 * Pages through a range of items in steps of the visible rect's height and reports each step as a
 * LanreVan.Page. reset captures the start and end indices and sizes the step, nextPage loads the
 * first page and then scrolls, and subclasses supply the loading and scrolling.
 */
package app.scroll4

import android.graphics.Rect
import kotlin.math.min

abstract class GridBaseScroller : LanreVan {

  private val visibleRect = Rect()

  private var firstIndex = 0

  private var lastIndex = 0

  private var columnCount = 0

  private var rowCount = 0

  private var firstScroll = true

  override fun getVisibleRect(): Rect {
    return visibleRect
  }

  override suspend fun scrollForward() {
    loadRows(firstIndex, lastIndex)
  }

  // Number of pages needed to cover the given amount, at least one.
  private fun countRows(items: Int): Int {
    // With columnCount 100 and items 250, this gives 1 + 349 / 100 = 4.
    return if (columnCount > 0) 1 + (items + columnCount - 1) / columnCount else 1
  }

  override suspend fun nextPage(): LanreVan.Page {
    if (firstScroll) {
      firstScroll = false
      loadRows(getStartIndex(), 0)
      return LanreVan.Page(
        true,
        rowCount == 1,
        getVisibleRect(),
        1,
        rowCount
      )
    } else {
      // Each step moves at most one height: with columnCount 100, lastIndex 1000 and end index 950
      // it moves 50, and the page top is then raised to bottom - 50 so only the new strip is
      // reported.
      val scrollByHeightOffset = min(columnCount, lastIndex - getEndIndex())
      scrollByRows(0, scrollByHeightOffset)

      val firstRow = countRows(getEndIndex())
      val isLast = firstRow >= rowCount

      val pageBounds = Rect(getVisibleRect())
      if (scrollByHeightOffset < columnCount) {
        pageBounds.top = pageBounds.bottom - scrollByHeightOffset
      }

      val firstItemOffset = firstRow
      val count = rowCount
      return LanreVan.Page(
        false,
        isLast,
        pageBounds,
        firstItemOffset,
        count
      )
    }
  }

  override fun reset() {
    firstIndex = getStartIndex()
    lastIndex = getEndIndex()
    onStartScrolling()
    columnCount = getVisibleRect().height()
    rowCount = countRows(lastIndex)
    firstScroll = true
  }

  abstract fun onStartScrolling()

  abstract suspend fun loadRows(startIndex: Int, clickOffset: Int)

  abstract fun getStartIndex(): Int

  abstract fun getEndIndex(): Int

  abstract suspend fun scrollByRows(rowCount: Int, clickOffset: Int)
}
