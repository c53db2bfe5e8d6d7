package app.screenrecord

import android.graphics.Rect

/**
 * What a client-mode capture takes: a region of the screen (null: all of it), every child of the
 * root (expanded) or only its scrollers, and whether the scrollers' children are captured page by page.
 */
data class CaptureConfig(
    val region: Rect? = null,
    val expanded: Boolean = false,
    val collectChildren: Boolean = true,
)
