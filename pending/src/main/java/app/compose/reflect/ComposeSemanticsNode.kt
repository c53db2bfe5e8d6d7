package app.compose.reflect

import app.core.Debouncer
import app.core.hex
import app.layout.LayoutKind
import app.layout.LocalLayoutKind
import app.log.AppLog
import render.drawcache.ModifierInfoData
import app.root.LocalRoot
import app.root.RootSemantics
import app.scroll2.BaseComposeScrollWatcher
import app.scroll2.LazyGridScrollWatcher
import app.scroll2.LazyListScrollWatcher
import app.scroll2.PlainScrollWatcher
import app.scroll3.VerticalLazyUiNodeScroller
import app.scroll3.VerticalScrollNodeUiNodeScroller
import app.scroll4.LanreVan
import app.scroll4.ViewNode
import app.toggle.LocalToggle
import app.toggle.ToggleSemantics
import ui.hittest.TraversableView
import app.watcher.ScrollWatcher
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import compose.node.A_2
import compose.node.K_2
import compose.node.V_2
import k0.k_2
import k0.n_2
import q0.p_2
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class ComposeSemanticsNode(private val layoutNode: A_2, private val context: ViewNode.ViewNodeFactory) : TraversableView {

	/**
	 * Gives -1 when the node is not among the parent's children, 0 when there is no parent;
	 * computed once.
	 */
	private val childIndexLazy = lazy { parent?.children?.indexOfFirst { it.nodeKey == layoutNode } ?: 0 }
	private val nameLazy = lazy {
		val semantics = semanticsHolder
		val role = semantics?.j()?.let { k0.h_2.a(it, n_2.a_5.p()) }
		when {
			semantics != null -> {
				when {
					role != null -> "Sem.Role.$role"
					semantics.j().i(n_2.a_5.d()) -> "Sem.EditableText"
					semantics.j().i(n_2.a_5.t()) -> "Sem.Text"
					else -> "Sem"
				}
			}
			else -> "Sem"
		}
	}
	/**
	 * A negative child index or a parent that is not a TraversableView gives 0.
	 */
	private val indexInParentLazy = lazy { parent?.takeIf { childIndexLazy.value >= 0 }?.let { it as? TraversableView }?.scrollOffset(childIndexLazy.value) ?: 0 }
	/**
	 * Example: "Sem.Text:eq(2)".
	 */
	private val incrementalPathLazy = lazy { "${name}:eq(${indexInParent})" }

	/**
	 * A failed semantics read is cached as null, so every semantics-based property treats the node
	 * as having none.
	 */
	private val configLazy = lazy { try { k0.l_2.a(layoutNode, false) } catch (_: Throwable) { null } }

	override val recordingId: Long get() = System.identityHashCode(ownerNode.j()).toLong()
	override val view: View? get() = layoutNode.K()
	override val outline: g0.k_2 get() = ownerNode
	override val nodeKey: Any get() = layoutNode
	override val platformStyle: ScrollWatcher? get() = scrollWatchers[layoutNode]

	override fun style(debouncer: Debouncer): ScrollWatcher? {
		val effect = spacing
		return if (effect.isScrollable) {
			// The callback holds only a weak reference, so a registered watcher does not keep the
			// layout node alive.
			val nodeRef = WeakReference(layoutNode)
			val onRemove: () -> Unit = {
				nodeRef.get()?.let { node ->
					val removed = scrollWatchers.remove(node)
					logger.debug("scrollWatchers num = ${scrollWatchers.size}, removed $removed")
				}
			}
			val nodeStateProvider = NodeStateProvider(nodeRef)
			// Unsupported state types return null and register nothing.
			when (effect.scrollableState) {
				is x.q_2 -> PlainScrollWatcher(nodeStateProvider, debouncer, onRemove)
				is LazyListState -> LazyListScrollWatcher(nodeStateProvider, debouncer, onRemove)
				is LazyGridState -> LazyGridScrollWatcher(nodeStateProvider, debouncer, onRemove)
				else -> null
			}?.apply {
				// Registering again for the same node replaces the earlier watcher.
				scrollWatchers[layoutNode] = this
				logger.debug("scrollWatchers num = ${scrollWatchers.size}, added ${this}")
			}
		} else null
	}

	private val ownerNode = layoutNode

	// ARGB color collected from the node's modifier chain
	private val identityLazy = lazy {
		val colorRef = Ref.ObjectRef<W.q_2?>()
		colorRef.element = W.q_2.f(W.q_2.b.d())
		val sizeRef = Ref.ObjectRef<p_2>()
		// Sheet content skips the modifier walk and returns the same value the colour starts from.
		if (modalSheetLazy.value) {
			W.r_2.d(W.q_2.b.d())
		} else {
			val nodes = if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.nodes.invoke(layoutNode) as androidx.compose.ui.node.a_2
			else layoutNode.`getNodes$ui_release`()
			visitNodes(nodes, BackgroundColorVisitor(sizeRef, colorRef))
			colorRef.element?.let { W.r_2.d(it.r()) }
		}
	}

	// The node is at index 1 in a modal bottom sheet whose parent and grandparent are modal sheets too, but not its great-grandparent
	private val modalSheetLazy = lazy {
		if (layoutNode.isModalSheet()) {
			val parentNode = if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.parent.invoke(layoutNode) as A_2?
			else layoutNode.`getParent$ui_release`()
			if (parentNode.isModalSheet()) {
				val firstParent = if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.parent.invoke(layoutNode) as A_2?
				else layoutNode.`getParent$ui_release`()
				val grandParent = firstParent?.let {
					if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.parent.invoke(it) as A_2? else it.`getParent$ui_release`()
				}
				if (grandParent.isModalSheet()) {
					val nextParent = if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.parent.invoke(layoutNode) as A_2?
					else layoutNode.`getParent$ui_release`()
					val greatGrandParent = nextParent?.let {
						if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.parent.invoke(it) as A_2? else it.`getParent$ui_release`()
					}?.let {
						if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.parent.invoke(it) as A_2? else it.`getParent$ui_release`()
					}
					// This node must be at index 1 and its parent at index 0; otherwise it is not
					// treated as sheet content.
					!greatGrandParent.isModalSheet() && indexInParentLazy.value == 1 && parent?.indexInParent == 0
				} else false
			} else false
		} else false
	}

	private fun A_2?.isModalSheet() = this?.C()?.a(LocalLayoutKind) == LayoutKind.ModalBottomSheetLayout

	/**
	 * Null unless the parent is scrollable and reports an item index. With one child the parent's
	 * index is used. Otherwise siblings are sorted along the scroll axis and the offset is taken
	 * from the parent's first child. Example: index 5, first child sorted at 0, this node at 3,
	 * gives 8.
	 */
	override val depthIndex: Int? get() = (parent as? ComposeSemanticsNode)?.let { parentNode ->
		val horizontal = parentNode.isHorizontalScrollable
		if (horizontal || parentNode.isVerticalScrollable) {
			val parentChildren = parentNode.children
			val parentItemIndex = parentNode.semanticsIndex
			if (parentChildren.isNotEmpty() && parentItemIndex != null) {
				if (parentChildren.size == 1) parentItemIndex
				else {
					val self = parentChildren[0]
					(if (horizontal) parentChildren.sortedBy { it.bounds.left } else parentChildren.sortedBy { it.bounds.top }).let { children ->
						val firstInParentChildren = children.indexOfFirst { it.nodeKey == self.nodeKey }
						val firstInLayoutNodeChildren = children.indexOfFirst { it.nodeKey == layoutNode }
						parentItemIndex + firstInLayoutNodeChildren - firstInParentChildren
					}
				}
			} else null
		} else null
	}

	/**
	 * The last zIndex found in the chain wins; 0 when none.
	 */
	override val elevation: Float get() = layoutNode.a0().fold(0f) { acc, modifierInfo ->
		modifierInfo.b().let { if (it is K_2) readFloatField(it, "zIndex") else null } ?: acc
	}

	override val spacing: ModifiersSummary get() {
		val layoutNodePointerInput = layoutNode.a0()
		val density = ownerNode.e()
		val modifierInfo = ArrayList<ModifierInfoData>()
		var offsetX = 0f
		var scrollY = 0f
		var offsetY = 0f
		var alpha = 1f
		var layoutId: String? = null
		var scrollableState: y.y_2? = null
		var vertical = false
		var scrollX = 0f
		// Alpha multiplies across layers (0.5 and 0.5 give 0.25); for layoutId, offset and scroll
		// state the last match wins.
		for (modifierInfoData in layoutNodePointerInput) {
			modifierInfo.add(ModifierInfoData(modifierInfoData.b().hashCode(), modifierInfoData))
			val modifier = modifierInfoData.b()
			val inspectable = modifier as? androidx.compose.ui.platform.t_2
			if (inspectable != null) {
				val name = inspectable.p()
				if (name == "layoutId") layoutId = inspectable.m() as? String
				else if (name in scrollKeys) {
					val properties = inspectable.f().associate { it.a() to it.b() }
					// A missing orientation counts as horizontal.
					vertical = properties["orientation"] == y.r_2.Vertical
					val state = properties["state"] as? y.y_2
					if (state is x.q_2) {
						val value = state.f()
						// Only x.q_2 states carry a scroll value; lazy states leave both values at
						// 0.
						if (vertical) scrollY = value.toFloat()
						else scrollX = value.toFloat()
						scrollableState = state
					} else if (state is LazyListState || state is LazyGridState) {
						scrollableState = state
					}
				} else if (name == "offset") {
					val properties = inspectable.f().associate { it.a() to it.b() }
					val offset = properties["offset"] as? (q0.d_2) -> q0.n_2
					if (offset != null) {
						val position = offset(density).n()
						offsetX = q0.n_2.j(position).toFloat()
						offsetY = q0.n_2.k(position).toFloat()
					}
				}
			}
			if (modifier is K_2) {
				readFloatField(modifier, "alpha")?.also { alpha *= it }
			}
		}
		return ModifiersSummary(
			layoutId,
			alpha,
			V.g_2.a(scrollX, scrollY),
			V.g_2.a(offsetX, offsetY),
			scrollableState,
			vertical,
			modifierInfo
		)
	}

	/**
	 * Walks the chain from the end to the last offset or DraggableAnchorsElement modifier and
	 * measures with the modifier after it. If that match is last, previous is null and the node's
	 * own coordinates are used. Any exception yields an empty rect.
	 */
	override val bounds: Rect get() = runCatching {
		val eventModifierData = layoutNode.a0()
		var modifierInfo = eventModifierData.firstOrNull()
		var previous: g0.y_2? = null
		for (info in eventModifierData.asReversed()) {
			val name = (info.b() as? androidx.compose.ui.platform.t_2)?.p()
			if (name == "DraggableAnchorsElement" || name == "offset") {
				modifierInfo = previous
				break
			}
			previous = info
		}
		val coordinates = modifierInfo?.a() ?: layoutNode.D()
		val topLeft = g0.j_2.e(coordinates)
		val left = V.f_2.l(topLeft).roundToInt()
		val top = V.f_2.m(topLeft).roundToInt()
		Rect(left, top, p_2.g(coordinates.a()) + left, p_2.f(coordinates.a()) + top)
	}.getOrDefault(Rect(0, 0, 0, 0))

	/**
	 * Falls back to LocalToggle when no toggle semantics exist; if both are null, editable text
	 * counts as enabled, anything else stays null.
	 */
	override val isEnabled2: Boolean? get() = (configLazy.value?.j()?.let { k0.h_2.a(it, ToggleSemantics.key) } ?: layoutNode.C().a(LocalToggle))
		?: if (configLazy.value?.j()?.i(n_2.a_5.d()) == true) true else null

	override val isEnabled: Boolean get() = configLazy.value?.j()?.i(k0.f_2.a.b()) ?: false

	/**
	 * Only ever false or null, never true.
	 */
	override val isScrollable: Boolean? get() = if (isScrollContainer) false else null

	override val isClipped: Boolean get() = spacing.isScrollable

	override val alpha: Float get() = spacing.alpha

	/**
	 * True when the colour's hex starts with "#00" or the bounds are empty, and every child is
	 * empty; a node with no children passes the second test.
	 */
	override val isScrollContainer: Boolean get() = (identityLazy.value?.hex?.startsWith("#00") == true || bounds.isEmpty) &&
		children.all { it.bounds.isEmpty }

	/**
	 * Needs a vertical range and a scroll action; a scroll-to-index action selects the lazy
	 * scroller.
	 */
	override val lanreVan: LanreVan? get() = configLazy.value?.let { semanticsHolder ->
		val verticalRange = k0.h_2.a(semanticsHolder.j(), n_2.a_5.y())
		val scrollAction = k0.h_2.a(semanticsHolder.j(), k0.f_2.a.d())?.a()
		if (verticalRange == null || scrollAction == null) null
		else {
			val scrollToAction = k0.h_2.a(semanticsHolder.j(), k0.f_2.a.e())?.a()
			if (scrollToAction != null) VerticalLazyUiNodeScroller(this, scrollToAction, scrollAction, verticalRange)
			else VerticalScrollNodeUiNodeScroller(this, scrollAction, verticalRange)
		}
	}

	override val name: String get() = nameLazy.value

	override val parentBounds: V.h_2 get() = layoutNode.a0().firstOrNull()?.a()?.let { g0.j_2.a(it) } ?: g0.j_2.a(layoutNode.D())

	override val zIndex: Int? get() = identityLazy.value

	override val incrementalPath: String get() = incrementalPathLazy.value

	override val indexInParent: Int get() = indexInParentLazy.value

	override val semanticsIndex: Int? get() {
		// Null for non-scrollable nodes and for states that are not D.g_2.
		if (!(isHorizontalScrollable || isVerticalScrollable)) return null
		val inspectable = layoutNode.a0().mapNotNull { it.b() as? androidx.compose.ui.platform.t_2 }.firstOrNull { it.p() in scrollKeys }
		val state = inspectable?.f()?.firstOrNull { it.a() == "state" }?.b()
		return (state as? D.g_2)?.l()
	}

	override val semanticsHolder: k_2? get() = configLazy.value

	override val parent: ViewNode? get() {
		val parentNode = if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.parent.invoke(layoutNode) as A_2?
		else layoutNode.`getParent$ui_release`()
		if (parentNode != null) {
			// When no wrapper is found for the parent layout node, the owner view is used.
			ViewScrollSync.find(parentNode, context)?.let { return it }
		}
		val owner = if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.owner.invoke(layoutNode) as V_2?
		else layoutNode.`getOwner$ui_release`()
		return (owner as? View)?.let { context.createNode(it) }
	}

	@Suppress("UNCHECKED_CAST")
	override val children: List<ViewNode> get() {
		val nodes = if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.children.invoke(layoutNode) as List<A_2>
		else layoutNode.`getChildren$ui_release`()
		// Children are ordered by top edge, not composition order, so childIndexLazy and
		// indexInParent count in that order. A node with a view becomes a platform node only while
		// the context is valid.
		return nodes.filter { it.i() && it.c() }.map { node ->
			val view = node.K()
			if (context.isValid && view != null) context.createNode(view) else ViewScrollSync.wrap(node, context)
		}.sortedBy { it.bounds.top }
	}

	/**
	 * Follows child links from the head to the end of the modifier node chain.
	 */
	override val gestures: List<Q.g_2.c_2> get() {
		val nodes = if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.LayoutNodeMethods.nodes.invoke(layoutNode) as androidx.compose.ui.node.a_2
		else layoutNode.`getNodes$ui_release`()
		val list = ArrayList<Q.g_2.c_2>()
		var node: Q.g_2.c_2? = if (ComposeReflector.isComposeAtLeast110()) ComposeReflector.NodeChainMethods.head.invoke(nodes) as Q.g_2.c_2
		else nodes.`getHead$ui_release`()
		while (node != null) {
			list.add(node)
			node = if (ComposeReflector.isComposeAtLeast110()) ModifierNodeMethods.child.invoke(node) as Q.g_2.c_2?
			else node.`getChild$ui_release`()
		}
		return list
	}

	val isHorizontalScrollable: Boolean get() = configLazy.value?.j()?.run {
		val collectionInfo = k0.h_2.a(this, n_2.a_5.a())
		val hasRange = k0.h_2.a(this, n_2.a_5.g()) != null
		val hasScrollAction = i(k0.f_2.a.d())
		// Requires a horizontal range, a scroll action, and collection info with b() equal to 1
		// and a() positive.
		hasRange && hasScrollAction && collectionInfo != null && collectionInfo.b() == 1 && collectionInfo.a() > 0
	} ?: false

	val isVerticalScrollable: Boolean get() = configLazy.value?.j()?.run {
		val collectionInfo = k0.h_2.a(this, n_2.a_5.a())
		val hasRange = k0.h_2.a(this, n_2.a_5.y()) != null
		val hasScrollAction = i(k0.f_2.a.d())
		hasRange && hasScrollAction && collectionInfo != null && collectionInfo.a() == 1 && collectionInfo.b() > 0
	} ?: false

	override val bounds2: V.h_2 get() = g0.j_2.a(layoutNode.D())

	// Draws the node alone: its children are detached for the duration of the draw
	override fun draw(canvas: Canvas): Boolean {
		val composeCanvas = W.b_2.a(canvas)
		// The live child list is copied into a temporary vector and cleared. The finally block
		// restores it even when drawing throws, so the tree is never left without children.
		val list = H.d_2<A_2>(arrayOfNulls(16), 0)
		val children = layoutNode.h0()
		list.e(list.t(), children)
		layoutNode.h0().l()
		try {
			drawNode(layoutNode, composeCanvas)
		} finally {
			layoutNode.h0().l()
			val restored = layoutNode.h0()
			restored.e(restored.t(), list)
		}
		return true
	}

	/**
	 * Always false for these nodes.
	 */
	override val isVisibleToUser: Boolean get() = false
	override val isRoot: Boolean get() = configLazy.value?.j()?.let { k0.h_2.a(it, RootSemantics.key) } ?: layoutNode.C().a(LocalRoot)
	override val isVisible: Boolean get() = bounds.isEmpty.not()

	class NodeStateProvider(private val nodeRef: WeakReference<A_2>) : BaseComposeScrollWatcher.NodeStateProvider {
		override val registry: N.g_2? get() = nodeRef.get()?.C()?.a(N.i_2.b())
		// The state is re-read from the node's current modifiers on each call.
		override val scrollState: y.y_2? get() = nodeRef.get()?.let { ViewScrollSync.lookup(it) }?.spacing?.scrollableState
	}

	companion object {
		@JvmField val scrollKeys = listOf("scrollable", "scrollingContainer", "scrollableArea")
		private val logger = AppLog("ComposeUiNodeImpl")
		/**
		 * Keys are weak, so entries for collected nodes vanish without onRemove running.
		 */
		private val scrollWatchers = WeakHashMap<A_2, ScrollWatcher>()
		@JvmField val nodeReflector = BackgroundNodeReflector()

		@JvmStatic
		fun readFloatField(modifier: K_2, fieldName: String): Float? {
			return try {
				val declaredField = modifier.javaClass.getDeclaredField(fieldName)
				declaredField.isAccessible = true
				declaredField.getFloat(modifier)
			} catch (e: NoSuchFieldException) {
				null
			} catch (e: IllegalAccessException) {
				null
			} catch (e: IllegalArgumentException) {
				null
			}
		}
	}
}
