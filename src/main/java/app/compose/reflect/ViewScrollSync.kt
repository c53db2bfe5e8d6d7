@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.compose.reflect

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.replay.snapshot.ViewState
import app.scroll4.ViewNode
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The Compose nodes built so far, by their layout node (held weakly): a node finds its parent's node and a
 * scroll watcher its node's current scroll state through it.
 */
object ViewScrollSync {
	private val nodes = WeakHashMap<LayoutNode, WeakReference<ComposeSemanticsNode>>()

	/** Builds the node of [node] and keeps it. */
	@JvmStatic
	fun wrap(node: LayoutNode, context: ViewNode.ViewNodeFactory): ComposeSemanticsNode =
		ComposeSemanticsNode(node, context).also { synchronized(nodes) { nodes[node] = WeakReference(it) } }

	/** The kept node of [node], or null when none was built (or it was collected). */
	@JvmStatic
	fun lookup(node: LayoutNode): ComposeSemanticsNode? = synchronized(nodes) { nodes[node]?.get() }

	/** The kept node of a parent layout node; null sends the caller to the owner view. */
	@JvmStatic
	fun find(node: LayoutNode, context: ViewNode.ViewNodeFactory): ViewNode? = lookup(node)

	/**
	 * Fills a node's snapshot entry: [bounds] is the node clipped to what shows (on screen), [unclipped] its
	 * whole box (the entry's bitmap is cut from it), [shown] the share of it that shows; [sensitive] is the
	 * node's own toggle, null when nothing sets it.
	 */
	@JvmStatic
	fun sync(state: ViewState, id: Long, semantics: SemanticsNode?, layout: LayoutInfo, bounds: Rect, shown: Float, unclipped: Rect, alpha: Float, sensitive: Boolean?) {
		state.id = id
		state.x = bounds.left
		state.y = bounds.top
		state.left = bounds.left
		state.top = bounds.top
		state.width = bounds.width
		state.height = bounds.height
		state.sourceLeft = unclipped.left
		state.sourceTop = unclipped.top
		state.alpha = alpha
		state.isVisible = layout.isPlaced && shown > 0f && alpha > 0f
		state.maskValue(sensitive)
		semantics?.config?.let { config ->
			state.text = config.getOrNull(SemanticsProperties.EditableText)?.text ?: config.getOrNull(SemanticsProperties.Text)?.joinToString("\n")
		}
	}

	/** The modifier node as a draw node, or null when it draws nothing itself. */
	@JvmStatic
	fun toModifierNode(node: Modifier.Node): DrawModifierNode? = node as? DrawModifierNode
}
