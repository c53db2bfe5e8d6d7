/*
 * Records the draw modifiers of one Compose node into Pictures once, at construction, and replays
 * them into a reusable snapshot bitmap on each render. The constructor keeps the size, the offset,
 * the lightweight flag and each node's modifier hash in order. needsUpdate compares those against
 * newer data to tell the caller when a new recording is due. In lightweight mode the pictures are
 * drawn through a MaskingCanvas, using the password masking type for password inputs.
 */
package render.drawcache

import android.graphics.Bitmap
import android.graphics.Picture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.node.DrawModifierNode
import app.replay.snapshot.MaskingCanvas
import app.replay.snapshot.MaskingType
import app.replay.snapshot.ViewSnapshot
import androidx.compose.ui.graphics.Canvas as ComposeCanvas

class NodeRecording(data: CompositionData) {
  private val surface: ViewSnapshot
  private val width: Int
  private val height: Int
  private val offset: Offset
  private val viewLightFlag: Boolean
  private val nodeIds: List<Int>
  private val pictures: MutableList<Pair<Picture, Offset>>

  init {
    // Starts at 1x1; render resizes it to the recorded size before drawing.
    surface = ViewSnapshot(1, 1, null, null, 12, null)
    this.pictures = ArrayList()
    viewLightFlag = data.isLightweight()
    width = data.width
    height = data.height
    offset = data.offset
    val nodes: Iterable<DrawableNode> = data.nodes
    val ids = ArrayList<Int>(data.nodes.size)

    // Keeps each node's modifier hash in list order, because hasNodesChanged compares them
    // position by position.
    for (drawableNode in nodes) {
      ids.add(drawableNode.modifierInfoData.hashCode)
    }
    this.nodeIds = ids
    try {
      // If recording fails partway, nodeIds is emptied so that needsUpdate asks for a new
      // recording instead of reusing the partial pictures.
      recordNodes(data)
    } catch (e: Exception) {
      // Recording errors are not rethrown; pictures recorded so far are kept until re-recorded.
      ids.clear()
    }
  }

  /**
   * A different count, or a different hash at any index, counts as a change. For example, after a
   * failed recording nodeIds is empty, so new data with one or more nodes reports a change, while
   * an empty node list reports none.
   */
  private fun hasNodesChanged(newData: CompositionData): Boolean {
    if (newData.nodes.size != nodeIds.size) {
      return true
    }
    val indices = newData.nodes.indices
    for (index in indices) {

      val recordedId = nodeIds[index]
      val drawableNode = newData.nodes[index]

      val currentId = drawableNode.modifierInfoData.hashCode

      if (recordedId != currentId) {
        return true
      }
    }
    return false
  }

  /**
   * Records each node's drawing into a picture, paired with the position of its bounds.
   */
  private fun recordNodes(data: CompositionData) {
    val iterator = data.nodes.iterator()
    while (iterator.hasNext()) {
      val node = iterator.next()
      // Root-coordinate bounds give both the picture's recording size, truncated to whole pixels,
      // and the top-left used later by render.
      val bounds = node.modifierInfoData.modifierInfo.coordinates.boundsInRoot()
      val drawNode: DrawModifierNode = node.drawModifierNode

      val picture = Picture()
      val canvas = picture.beginRecording(bounds.width.toInt(), bounds.height.toInt())
      val composeCanvas: ComposeCanvas
      if (data.isLightweight()) {
        val maskingType = if (data.isPasswordInput) MaskingType.PASSWORD else MaskingType.DEFAULT
        composeCanvas = ComposeCanvas(MaskingCanvas(canvas, maskingType))
      } else {
        composeCanvas = ComposeCanvas(canvas)
      }
      val density = data.density
      val size = Size(bounds.width, bounds.height)
      val params = DrawScopeNode.DrawParams(composeCanvas, size, density, data.layoutDirection)
      // Runs the modifier's draw with a DrawScopeNode as receiver, so its output goes into this
      // picture's canvas.
      with(drawNode) { DrawScopeNode(params).draw() }
      picture.endRecording()

      val list = this.pictures
      val topLeft = bounds.topLeft

      val entry = picture to topLeft
      list.add(entry)
    }
  }

  fun render(): Bitmap {
    // The surface is resized on every render to the width and height captured at construction.
    surface.resize(width, height)
    val canvas = surface.canvas
    val list = pictures

    for (pair in list) {
      // save and restore keep each translate from adding to the next picture's position.
      canvas.save()
      // The picture's top-left is taken relative to the offset captured at construction (the
      // node's own top-left), not to the current node's offset.
      val pos = pair.second - offset
      canvas.translate(pos.x, pos.y)
      canvas.drawPicture(pair.first)
      canvas.restore()
    }
    return surface.toBitmap()
  }

  /**
   * True when the width, the height, the lightweight flag or the node list differs. Density,
   * offset, layout direction and the password flag are not compared, so a change only there keeps
   * the existing pictures.
   */
  fun needsUpdate(newData: CompositionData): Boolean {
    return (newData.width != width) ||
      (newData.height != height) ||
      (viewLightFlag != newData.isLightweight()) ||
      (hasNodesChanged(newData))
  }
}
