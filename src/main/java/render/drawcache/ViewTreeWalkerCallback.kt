/*
 * Builds the snapshot tree during a Compose hierarchy walk. Each visited node gets a pooled
 * ViewState appended as the next child of its parent, or of androidViewLight for top-level nodes.
 * That ViewState is filled with bounds, alpha and outline, and optionally with a class and
 * resource name. When the node has draw modifiers, their nodes are bundled into a CompositionData
 * and attached as the view state's bitmap source, backed by the renderer's node cache.
 */
package render.drawcache

import android.view.View
import androidx.compose.ui.geometry.Rect
import app.compose.reflect.ModifiersSummary
import app.compose.reflect.ViewScrollSync
import app.replay.snapshot.ViewState
import ui.hittest.TraversableView
import ui.hittest.TraversalCallback

class ViewTreeWalkerCallback(
  @JvmField val androidViewLight: ViewState,
  @JvmField val renderer: ComposeTreeRenderer,
  @JvmField val includeNames: Boolean
) : TraversalCallback<ViewState?> {

  override fun onVisit(parent: ViewState?, node: TraversableView, bounds: Rect, unclippedBounds: Rect, nodeName: String, index: Int, elevation: Float): ViewState {
    val parentLight = parent
    val realParent = parentLight ?: this.androidViewLight

    val summary: ModifiersSummary = node.getSpacing()

    val androidViewLight = ViewState.POOL.obtain()
    // The child copies the parent's depth index and takes the parent's current child count as its
    // own index, so siblings are numbered 0, 1, 2 in visit order.
    androidViewLight.setDepthIndex(realParent.getDepthIndex())
    androidViewLight.setChildIndex(realParent.getChildren().size)
    realParent.getChildren().add(androidViewLight)

    if (includeNames)
    {
      androidViewLight.setClassName(nodeName)
      val layoutId = summary.getLayoutId()
      var handled: Unit? = null
      // With a layout id the resource name reads nodeName:eq(2)#title for index 2 and id "title";
      // without one it stops after the eq part.
      if (layoutId != null)
      {
        androidViewLight.setResourceName(nodeName + ":eq(" + index + ")#" + layoutId)
        handled = Unit
      }
      if (handled == null) {
        androidViewLight.setResourceName(nodeName + ":eq(" + index + ")")
      }
    }
    androidViewLight.setImage(nodeName == "Sem.Role.Image")
    val outline = node.getOutline()

    val nodeId = ComposeTreeRenderer.identityIdOf(renderer, node.getBackground())

    // Alpha multiplies down the tree: modifier alpha 0.5 under a parent at 0.8 gives 0.4, and a
    // top-level node keeps its own alpha.
    val alpha = summary.getAlpha() * (if (parentLight == null) 1.0F else parentLight.getAlpha())

    ViewScrollSync.sync(androidViewLight, nodeId, outline, node.getBackground(), bounds, elevation, unclippedBounds, alpha, node.isEnabled2())

    // Tags the view hosting this node with its snapshot entry.
    val view = node.getView()
    if (view != null)
    {
      val viewParent = view.getParent()
      var parentView: View? = null
      if ((viewParent is View)) {
        parentView = viewParent
      }
      if (parentView != null) {
        parentView.setTag(34163346, androidViewLight)
      }
    }
    val modifiers: Iterable<Any?> = summary.getModifierList()
    val gestures: Iterable<androidx.compose.ui.Modifier.Node> = node.getGestures()
    val iterator = modifiers.iterator()
    val gestureList = gestures.iterator()

    // The capacity is the smaller of the two sizes, using 10 for any iterable that is not a
    // Collection; it only presizes the list.
    val size = Math.min((modifiers as? Collection<*>)?.size ?: 10, (gestures as? Collection<*>)?.size ?: 10)

    val drawableNodes = ArrayList<DrawableNode?>(size)

    // Pairs each modifier with its node; modifiers without a draw node become null entries.
    while ((iterator.hasNext()) && (gestureList.hasNext()))
    {
      val modifier = iterator.next()
      val gesture = gestureList.next()

      // Pairing stops at the shorter sequence. Each modifier is cast to ModifierInfoData, so any
      // other type throws ClassCastException here.
      val modifierInfoData = modifier as ModifierInfoData

      val drawModifierNode = ViewScrollSync.toModifierNode(gesture)

      drawableNodes.add(if (drawModifierNode != null)
        DrawableNode(drawModifierNode, modifierInfoData) else null)
    }
    val nodes = drawableNodes.filterNotNull()

    // When no modifier yields a draw node, no CompositionData is built and the view gets no bitmap
    // source.
    if (!nodes.isEmpty())
    {
      val isPasswordInput = ComposeTreeRenderer.hasImageRoleOf(renderer, node)
      var string = summary.getLayoutId()
      // The name falls back to "NN" when the node has no layout id.
      if (string == null) {
        string = "NN"
      }
      val hashCode = node.getNodeKey().hashCode().toLong()
      // Size and offset come from the parent bounds, with width and height truncated to Int.
      val width = node.getParentBounds().width.toInt()
      val height = node.getParentBounds().height.toInt()
      val density = node.getBackground().density
      val layoutDirection = node.getBackground().layoutDirection
      val offset = node.getParentBounds().topLeft
      // The new ViewState is passed in, so recording later reads the lightweight flag from this
      // very node.
      val data = CompositionData(string, hashCode, width, height, density, layoutDirection, offset, nodes, isPasswordInput, androidViewLight)

      val cache = ComposeTreeRenderer.nodeCacheOf(renderer)
      androidViewLight.setBitmapSource(NodeBitmapSource(data, cache))
    }
    return androidViewLight
  }
}
