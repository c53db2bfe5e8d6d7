package app.graphics.canvas

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.Canvas as ComposeCanvas

object CanvasAdapter {
    private val sharedCanvas = Canvas()
    /**
     * The returned canvas draws straight into the given Android canvas.
     */
    fun toComposeCanvas(canvas: Canvas): ComposeCanvas = AndroidCanvas().apply { internalCanvas = canvas }
    /**
     * Throws ClassCastException for any canvas that is not an AndroidCanvas.
     */
    fun fromComposeCanvas(canvas: ComposeCanvas) = (canvas as AndroidCanvas).internalCanvas
    val sharedCanvasInstance: Canvas get() = sharedCanvas
}
