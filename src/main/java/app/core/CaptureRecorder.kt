package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

/**
 * Draws views into bitmaps for one capture session (the draw path: the view tree renders itself
 * into a software canvas) and keeps the bitmaps it made, so the session can free them at once.
 */
class CaptureRecorder {
    private val bitmaps = mutableListOf<Bitmap>()

    /** The view as it is drawn now, at its laid-out size (at least one pixel each way), on white where the view draws nothing. */
    fun record(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        view.draw(Canvas(bitmap))
        bitmaps.add(bitmap)
        return bitmap
    }

    /** Frees every bitmap this session recorded. */
    fun release() {
        bitmaps.forEach { it.recycle() }
        bitmaps.clear()
    }
}
