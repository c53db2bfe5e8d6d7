package app.snapshot

import app.scroll4.LanreVan

internal suspend fun restoreScrollState(
    processor: VerticalScrollSnapshotProvider, scroller: LanreVan
) {
    // Release the captured bitmap and reset the builder to its initial state
    val builder = processor.scrollAreaBitmapBuilder
    // Recycling frees the bitmap's pixel memory now rather than waiting for garbage collection.
    builder.bitmap?.recycle()
    builder.bitmap = null
    builder.rowOffset = 0
    builder.maxPixels = 12000000
    builder.scale = 1.0

    processor.logger.debug("Restoring scroller initial state")
    scroller.scrollForward()
    processor.logger.debug("Scroller done")
}
