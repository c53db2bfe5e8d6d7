package app.capture

import android.graphics.Bitmap
import android.view.View
import app.core.CaptureRecorder
import app.lifecycle2.CurrentActivityTracker
import java.io.ByteArrayOutputStream

/**
 * One capture session of the client mode: screenshots of the live activity's views, and regions
 * of them encoded as Base64 PNG.
 */
class BitmapTiling(
    private val recorder: CaptureRecorder,
    private val liveActivityProvider: CurrentActivityTracker,
) {
    /** An inspector of the views of the activity that is live now. */
    fun inspect(): ViewInspector = object : ViewInspector {
        override fun isSupported(): Boolean {
            val decor = liveActivityProvider.currentActivity?.get()?.window?.peekDecorView()
            return decor != null && decor.width > 0 && decor.height > 0
        }

        override fun captureBitmap(view: View): Bitmap = recorder.record(view)

        /** The view's screenshot as Base64 PNG; null when the view has no area. */
        override fun describeView(view: View): String? {
            if (view.width <= 0 || view.height <= 0) return null
            val bitmap = captureBitmap(view)
            return CaptureResult(bitmap, true).encodeRegion(0, 0, bitmap.width, bitmap.height)
        }

        override fun describeViewType(view: View): String = view.javaClass.name

        override fun formatBounds(left: Int, top: Int, right: Int, bottom: Int): String =
            "{\"x\":$left,\"y\":$top,\"width\":${right - left},\"height\":${bottom - top}}"
    }

    /** A captured bitmap (the whole screen when isFullScreen) whose regions are encoded on demand. */
    open class CaptureResult(val bitmap: Bitmap, val isFullScreen: Boolean) {
        /** Names the region; equal regions of one capture get equal keys. */
        open fun regionKey(x: Int, y: Int, width: Int, height: Int): String = "$x:$y:$width:$height"

        /** The region, clipped to the bitmap, as Base64 PNG; null when nothing of it lies inside the bitmap. */
        fun encodeRegion(x: Int, y: Int, width: Int, height: Int): String? {
            val left = x.coerceAtLeast(0)
            val top = y.coerceAtLeast(0)
            val right = (x + width).coerceAtMost(bitmap.width)
            val bottom = (y + height).coerceAtMost(bitmap.height)
            if (right <= left || bottom <= top) return null
            val region = if (left == 0 && top == 0 && right == bitmap.width && bottom == bitmap.height) bitmap
            else Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
            val bytes = ByteArrayOutputStream()
            region.compress(Bitmap.CompressFormat.PNG, 100, bytes)
            return Base64Encoder.encode(bytes.toByteArray())
        }
    }
}
