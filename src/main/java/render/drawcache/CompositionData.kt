/*
 * Holds the inputs for recording one Compose node's draw modifiers: a name, a hash, the pixel
 * size, density, layout direction, the offset of the node's top-left, its draw nodes, a
 * password-input flag and its snapshot view state. NodeRecording reads the size, offset, nodes and
 * lightweight flag to record pictures and later to judge whether a recording is stale. equals and
 * hashCode treat all ten fields as one value.
 */
package render.drawcache

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.replay.snapshot.ViewState

class CompositionData(
  private val name: String,
  private val dataHashCode: Long,
  val width: Int,
  val height: Int,
  val density: Density,
  val layoutDirection: LayoutDirection,
  val offset: Offset,
  /**
   * The nodes list is stored as given.
   */
  val nodes: List<DrawableNode>,
  val isPasswordInput: Boolean,
  private val viewLight: ViewState
) {

  /**
   * Returns the hash given at construction, where the walker passes its node key's hash. It is
   * separate from the structural hashCode() below.
   */
  fun getHashCode(): Long {
    return dataHashCode
  }

  fun isLightweight(): Boolean {
    val lightweight = viewLight.isLightweight()
    // A null lightweight flag on the view state counts as false.
    return lightweight ?: false
  }

  /**
   * Two instances are equal only when all ten fields match, and nodes is compared element by
   * element as a List.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CompositionData) {
      return false
    }
    val data = other
    if (name != data.name) {
      return false
    }
    if (dataHashCode != data.dataHashCode) {
      return false
    }
    if (width != data.width) {
      return false
    }
    if (height != data.height) {
      return false
    }
    if (density != data.density) {
      return false
    }
    if (layoutDirection != data.layoutDirection) {
      return false
    }
    if (offset != data.offset) {
      return false
    }
    if (nodes != data.nodes) {
      return false
    }
    if (isPasswordInput != data.isPasswordInput) {
      return false
    }
    if (viewLight != data.viewLight) {
      return false
    }
    return true
  }

  /**
   * Folds the same ten fields as equals with the usual 31 multiplier, counting the Boolean as 1 or
   * 0, so equal instances hash alike.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = dataHashCode.hashCode() + result * 31
    result = width.hashCode() + result * 31
    result = height.hashCode() + result * 31
    result = density.hashCode() + result * 31
    result = layoutDirection.hashCode() + result * 31
    result = offset.hashCode() + result * 31
    result = nodes.hashCode() + result * 31
    result = (if (isPasswordInput) 1 else 0) + result * 31
    return viewLight.hashCode() + result * 31
  }

  override fun toString(): String {
    var str = "CompositionData("
    str = str + "name=" + name + ", " + "hashCode=" + dataHashCode + ", " + "width=" + width + ", " + "height=" + height + ", " + "density=" + density + ", " + "layoutDirection=" + layoutDirection + ", " + "offset=" + offset + ", " + "nodes=" + nodes + ", " + "isPasswordInput=" + isPasswordInput + ", " + "viewLight=" + viewLight + ")"

    return str
  }
}
