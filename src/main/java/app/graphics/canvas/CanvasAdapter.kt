/*
 * Converts between Android and Compose canvas wrappers and exposes one shared Android Canvas
 * created with no bitmap.
 */
package app.graphics.canvas

import android.graphics.Canvas
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
import androidx.compose.ui.graphics.nativeCanvas

object CanvasAdapter {
    private val sharedCanvas = Canvas()
    fun toComposeCanvas(canvas: Canvas): ComposeCanvas = ComposeCanvas(canvas)
    fun fromComposeCanvas(canvas: ComposeCanvas) = canvas.nativeCanvas
    val sharedCanvasInstance: Canvas get() = sharedCanvas
}
