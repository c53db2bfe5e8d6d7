/*
 * Captures a vertically scrolling node as one snapshot by stepping its scroller page by page and
 * gathering the children revealed on each page. runLanreVan builds the container's JSON, resets
 * both bitmap builders, rewinds the scroller, runs captureScrollFrames and always restores the
 * scroll state afterwards. Each page emits progress, waits the configured delay, captures a bitmap
 * and optionally collects children. lastChildIndex is shared across pages so no child index is
 * added twice.
 */
package app.snapshot

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import preferences.FeatureFlags
import app.json2.RawSnapshot
import app.log.AppLog
import app.screenrecord.RecordingState
import app.scroll4.LanreVan
import app.scroll4.ViewNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lanrevan.BitmapPageWriter
import lanrevan.ScrollAreaBitmapBuilder
import kotlin.time.Duration.Companion.milliseconds
import model.SelectorJson
import model.StyleJson

internal class VerticalScrollSnapshotProvider(
 @JvmField val processor:NodeSnapshotBuilder,
 @JvmField val previewBitmapBuilder: BitmapPageWriter,
 @JvmField val scrollAreaBitmapBuilder: ScrollAreaBitmapBuilder,
 @JvmField val scrollingNode: ViewNode) : BitmapProvider {
  val logger = AppLog("UiVerticalScrollNodeSnapshotProvider");

  @JvmField val scrollerContext = processor.provider;
  @JvmField val view = processor.rootNode.view

  /**
   * Returns whatever bitmap the preview builder holds; runLanreVan clears it to null before
   * capture starts.
   */
  override fun getBitmap()=previewBitmapBuilder.bitmap;

  companion object {
    // Shifts the view and all of its descendants vertically by dy.
    fun offsetViewY(jsonView: RawSnapshot, dy: Int) {
      // Adds dy to the stored y and recurses into every child, so a subtree keeps its internal
      // layout while moving. For example, y 40 with dy 1000 becomes 1040.
      jsonView.bounds.put("y", jsonView.bounds.getInt("y") + dy);
      jsonView.children?.forEach { offsetViewY(it, dy); }
    }
  }


  // Index in parent of the last child that was captured; -1 before the first page.
  var lastChildIndex = -1;
  /**
   * The scroller must exist before anything is built; a node without one throws before any builder
   * state is touched.
   */
  suspend fun runLanreVan(): RawSnapshot {
    val scroller = scrollingNode.getLanreVan() ?: throw IllegalStateException("No scroller!");
    val json = RawSnapshot().apply {
      nodeJson = SelectorJson(scrollingNode.getName(), incrementalPath = scrollingNode.getIncrementalPath()).toJson();
      bounds = StyleJson(
       scrollingNode.getBounds().width(),
       scrollingNode.getBounds().height(),
       scrollingNode.getBounds().left,
       scrollingNode.getBounds().top,
       backgroundImage = null,
       backgroundColor = "#00FFFFFF",
       visible = scrollingNode.isVisible(),
       alpha = 1.0f,
       scrollable = scrollingNode.isScrollable()
      ).toJson()
      style = scrollingNode.getPlatformStyle()?.toJson()
    };
    try {
      // Both builders and lastChildIndex are reset on every call, so a provider instance can be
      // reused for another run.
      lastChildIndex = -1;
      with(previewBitmapBuilder) {
        bitmap = null;
        offset = 0;
        width = 0;
        height = 0;
      }

      with(previewBitmapBuilder) {
        width = view.width;
        height = view.height;
      }
      with(scrollAreaBitmapBuilder) {
        bitmap?.recycle();
        bitmap = null;
        rowOffset = 0;
        maxPixels = 12000000;
        scale = 1.0;
      }

      // This replaces the 12000000 set just above with a budget of six node areas. For example, a
      // 1080 by 2000 node allows 12960000 pixels.
      scrollAreaBitmapBuilder.maxPixels = scrollingNode.getBounds().width() * scrollingNode.getBounds().height() * 6;

      logger.debug("Starting scrolling ${scrollingNode.getName()}");
      scroller.reset();
      val totalScroll = captureScrollFrames(scroller, json);
      // The item built on the default dispatcher from the total scroll is placed first, ahead of
      // the children collected page by page.
      json.children =
       listOf(
        withContext(scrollerContext.dispatcherDefault,
          ScrollItemJsonSuspend(
           this@VerticalScrollSnapshotProvider,
           scroller,
           totalScroll, null
          ) as suspend CoroutineScope.() -> RawSnapshot)
       ) + (json.children ?: emptyList())
    } finally {
      // NonCancellable lets the restore finish even if the coroutine was cancelled or capture
      // threw.
      withContext(NonCancellable) {
        restoreScrollState(this@VerticalScrollSnapshotProvider, scroller);
      }
    }
    return json;
  }

  /**
   * Opens a session, takes one bitmap from it and hands it, with the page and visible bounds, to
   * PageBitmapContinuation on the default dispatcher.
   */
  private suspend fun awaitScrollSetup(page: LanreVan.Page, captureBounds: Rect) {
    val bmp = scrollerContext.viewBitmapProviderFactory.createSession().inspect();
    withContext(scrollerContext.dispatcherDefault,
      PageBitmapContinuation(bmp, this@VerticalScrollSnapshotProvider, page, captureBounds, null) as suspend CoroutineScope.() -> Unit)
  }

  private suspend fun collectChildNodes(
   page: LanreVan.Page,
   scrollingNode: ViewNode,
   captureBounds: Rect,
   totalScroll: Int,
   children: MutableList<RawSnapshot>,
   processor:NodeSnapshotBuilder) {
    // Maps child positions from the current page into the whole scroll content. For example,
    // captureBounds.top 200, totalScroll 2000 and page bottom 1200 give an offset of 1000.
    val scrollOffset = captureBounds.top + totalScroll - page.getRect().bottom
    val descendantCaptureBounds = Rect(page.getRect()).apply {
      // Removing the top limit lets a child that began on an earlier page still be captured whole.
      top=Int.MIN_VALUE
    }
    // This checks the children for the current super-scroll.
    val processedItems = mutableListOf<Int>();
    for (child in scrollingNode.getChildren()) {
      val bounds = child.getBounds();
      // A child qualifies if it ends at or above the page bottom, or on the last page if it
      // crosses that bottom. Its index must also exceed the last captured one.
      if (
       (page.getRect().bottom >= bounds.bottom || (page.isLast() && bounds.top < page.getRect().bottom && page.getRect().bottom < bounds.bottom))
       && child.getIndexInParent() > lastChildIndex) {
        processedItems.add(child.getIndexInParent());
        val childJson = processor.captureNode(child, descendantCaptureBounds, true);
        if (childJson != null) {
          offsetViewY(childJson, scrollOffset)
          children.add(childJson);
          // Only a non-null capture advances lastChildIndex, so a skipped child can be tried again
          // on a later page.
          lastChildIndex = child.getIndexInParent();
        }
      }

    }
    logger.debug("processed items: $processedItems");
  }

  private suspend fun captureScrollFrames(scroller: LanreVan, json: RawSnapshot): Int {
    var totalScroll = 0;
    val children = mutableListOf<RawSnapshot>()
    // The delay defaults to 0 milliseconds when the flag is unset, which makes the delay call
    // return at once.
    val delayMs = scrollerContext.preferencesStore
     .getInt(FeatureFlags.CLIENT_MODE_LONG_SNAPSHOT_SCROLL_DELAY_MILLISECONDS, 0)
     .milliseconds;

    val captureBounds = scroller.getVisibleRect();


    // Pages are fetched one by one until the scroller reports the last one.
    while (true) {
      val page = scroller.nextPage();
      logger.debug("processing: $page");
      // totalScroll sums the page heights fetched so far, and collectChildNodes uses this running
      // value.
      totalScroll += page.getRect().height()

      scrollerContext.snapshotStatusPublisher.progressChannel.emit(RecordingState.SnapshotProgress(page.getProgressCount(), page.getProgressTotal()));

      delay(delayMs);
      awaitScrollSetup(page, captureBounds)
      if (processor.config.collectChildren) {
        collectChildNodes(page, scrollingNode, captureBounds, totalScroll, children, processor)
      }
      // Runs after the bitmap and children for this page are done, under the pausing controller's
      // exclusive lock.
      scrollerContext.snapshotPausingController.runExclusive(ReportStateAction(this))
      if (page.isLast()) {
        break;
      }
    }
    // Overwrites any earlier children, and runLanreVan then puts its scroll item in front of them.
    json.children = children;
    return totalScroll;
  }
}
