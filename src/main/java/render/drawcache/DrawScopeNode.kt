/*
 * Gives a DrawModifierNode a ContentDrawScope whose drawing goes onto a caller-supplied canvas
 * with a fixed size, density and layout direction. Drawing calls are delegated to a private
 * CanvasDrawScope, and init points that scope's draw context at the params. drawContext, density,
 * fontScale and layoutDirection are overridden to read the params directly. DrawParams bundles the
 * four inputs with value equality.
 */
package render.drawcache

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draw scope that sends a node's drawing to a fixed canvas with the given density and layout direction.
 * The drawing calls (drawRect, drawPath, ...) are those of Compose's CanvasDrawScope, pointed at the same canvas.
 */
class DrawScopeNode private constructor(
  val params: DrawParams,
  private val canvasScope: CanvasDrawScope
) : ContentDrawScope, DrawScope by canvasScope {

  /**
   * Each instance gets its own fresh CanvasDrawScope, so no draw state is shared between nodes.
   */
  constructor(params: DrawParams) : this(params, CanvasDrawScope())

  private val widthState: Paint
  private val heightState: Paint
  private val delegate: DrawContext

  init {
    var paint = Paint()
    paint.style = PaintingStyle.Fill
    widthState = paint
    paint = Paint()
    paint.style = PaintingStyle.Stroke
    heightState = paint
    // Points the delegate scope's context at the params, so drawRect and the other delegated calls
    // land on params.canvas at params.size.
    canvasScope.drawContext.let {
      it.canvas = params.canvas
      it.size = params.size
      it.density = params.density
      it.layoutDirection = params.layoutDirection
    }

    // This is the drawContext the modifier sees. canvas and size always read from params and the
    // setters discard assignments, so a modifier cannot redirect or resize the drawing. transform
    // is the delegate scope's, so translations and clips act on the same canvas.
    delegate = object : DrawContext {
      private val drawScope: DrawTransform = canvasScope.drawContext.transform

      override var canvas: Canvas
        get() = this@DrawScopeNode.params.canvas
        set(value) {}

      override var size: Size
        get() = this@DrawScopeNode.params.size
        set(value) {}

      override val transform: DrawTransform get() = drawScope
    }
  }

  override val fontScale: Float
    get() = params.density.fontScale

  override val drawContext: DrawContext get() = delegate

  override val density: Float
    get() = params.density.density

  override val layoutDirection: LayoutDirection
    get() = params.layoutDirection

  /**
   * Empty, so no content below the node is drawn and a modifier that calls drawContent records
   * only its own drawing.
   */
  override fun drawContent() {}

  /**
   * Drawing inputs for one recording: canvas, size, density and layout direction.
   */
  class DrawParams(
    val canvas: Canvas,
    val size: Size,
    val density: Density,
    val layoutDirection: LayoutDirection
  ) {
    /**
     * Equal only when canvas, size, density and layout direction all match; the canvas is compared
     * with its own equals.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is DrawParams) {
        return false
      }
      if (canvas != other.canvas) {
        return false
      }
      if (size != other.size) {
        return false
      }
      if (density != other.density) {
        return false
      }
      if (layoutDirection != other.layoutDirection) {
        return false
      }
      return true
    }

    /**
     * Hashes the same four fields with the 31 multiplier, consistent with equals.
     */
    override fun hashCode(): Int {
      var result = canvas.hashCode()
      result = size.hashCode() + result * 31
      result = density.hashCode() + result * 31
      return layoutDirection.hashCode() + result * 31
    }

    override fun toString(): String {
      var str = "Params("
      str = str + "canvas=" + canvas + ", " + "size=" + size + ", " + "density=" + density + ", " + "layoutDirection=" + layoutDirection + ")"

      return str
    }
  }
}
