@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.compose.reflect

import androidx.compose.ui.node.LayoutNode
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
}
