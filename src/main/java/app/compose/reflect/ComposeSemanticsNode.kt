/*
 * Wraps a Compose LayoutNode as a TraversableView so that view-tree traversal can treat it like an
 * Android view node. It reads the node's semantics configuration and its modifier chain, through
 * inspectable values and reflective field reads, to derive a name, bounds, alpha, offsets, scroll
 * state, a color and pager indices. Parents and children are resolved through ViewScrollSync or
 * the ViewNodeFactory. Several values are cached in lazies, so they are computed once per wrapper
 * on first access. Scroll watchers are kept in a shared weak map keyed by layout node; getStyle
 * fills it and getPlatformStyle reads it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package app.compose.reflect

import app.core.StyleContext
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
import app.watcher.NodeStyle
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.layout.ModifierInfo
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import androidx.compose.ui.geometry.Rect as ComposeRect
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * One wrapper per LayoutNode; context creates wrappers for Android views met while walking parents
 * and children.
 */
class ComposeSemanticsNode(private val layoutNode: LayoutNode, private val context: ViewNode.ViewNodeFactory) : TraversableView {

	/**
	 * Finds this node among the parent's children by node key. indexOfFirst gives -1 when the node
	 * is not found, and a missing parent gives 0.
	 */
	private val childIndexLazy = lazy { getParent()?.children?.indexOfFirst { it.nodeKey == layoutNode } ?: 0 }
	/**
	 * The label comes from the unmerged semantics: a role wins, then editable text, then plain
	 * text. A node with no semantics, or with none of these, is just "Sem".
	 */
	private val nameLazy = lazy {
		val semantics = configLazy.value
		val role = semantics?.config?.getOrNull(SemanticsProperties.Role)
		when {
			semantics != null -> {
				when {
					// For example, a button role yields "Sem.Role." followed by the role's string
					// form.
					role != null -> "Sem.Role.$role"
					semantics.config.contains(SemanticsProperties.EditableText) -> "Sem.EditableText"
					semantics.config.contains(SemanticsProperties.Text) -> "Sem.Text"
					else -> "Sem"
				}
			}
			else -> "Sem"
		}
	}
	/**
	 * Only a non-negative child index with a TraversableView parent is passed to
	 * NodeUtilsKt.scrollOffset; every other case yields 0.
	 */
	private val indexInParentLazy = lazy { getParent()?.takeIf { childIndexLazy.value >= 0 }?.let { it as? TraversableView }?.let { NodeUtilsKt.scrollOffset(it, childIndexLazy.value) } ?: 0 }
	/**
	 * Joins the name and the index, for example "Sem.Text:eq(2)" for a text node whose index in
	 * its parent is 2.
	 */
	private val incrementalPathLazy = lazy { "${getName()}:eq(${getIndexInParent()})" }

	/**
	 * mergingEnabled is false, so only this node's own semantics are read. If construction throws,
	 * the value is null and every semantics-based query falls back to its default.
	 */
	private val configLazy = lazy { try { SemanticsNode(layoutNode, false) } catch (_: Throwable) { null } }

	/**
	 * Identity hash of the layout node, so two wrappers of the same node share a recording id.
	 */
	override fun getRecordingId(): Long = System.identityHashCode(ownerNode).toLong()
	override fun getView(): View? = layoutNode.getInteropView()
	override fun getBackground(): LayoutInfo = ownerNode
	override fun getNodeKey(): Any = layoutNode
	/**
	 * Returns the watcher that getStyle stored for this layout node, or null if none has been
	 * stored yet.
	 */
	override fun getPlatformStyle(): NodeStyle? = scrollWatchers[layoutNode]

	/**
	 * Builds a scroll watcher matched to the state type. Any other ScrollableState, such as a
	 * PagerState, yields null and nothing is stored.
	 */
	override fun getStyle(debouncer: StyleContext): NodeStyle? {
		val effect = getSpacing()
		return if (effect.isScrollable) {
			val nodeRef = WeakReference(layoutNode)
			// The callback holds the node only through a weak reference, so the watcher stored as
			// the map value does not keep its own key reachable.
			val onRemove: () -> Unit = {
				nodeRef.get()?.let { node ->
					val removed = scrollWatchers.remove(node)
					logger.debug("scrollWatchers num = ${scrollWatchers.size}, removed $removed")
				}
			}
			val nodeStateProvider = NodeStateProvider(nodeRef)
			// This reads getSpacing's scrollableState, which is the last recognized scroll state
			// in the modifier chain.
			when (effect.scrollableState) {
				is ScrollState -> PlainScrollWatcher(nodeStateProvider, debouncer, onRemove)
				is LazyListState -> LazyListScrollWatcher(nodeStateProvider, debouncer, onRemove)
				is LazyGridState -> LazyGridScrollWatcher(nodeStateProvider, debouncer, onRemove)
				else -> null
			}?.apply {
				// A later call for the same node replaces the earlier watcher in the shared map.
				scrollWatchers[layoutNode] = this
				logger.debug("scrollWatchers num = ${scrollWatchers.size}, added ${this}")
			}
		} else null
	}

	private val ownerNode = layoutNode

	// ARGB color collected from the node's modifier chain
	private val identityLazy = lazy {
		// Ref holders let the LayerModifierUpdater callback write the color and size while the
		// chain is walked. The color starts as transparent.
		val colorRef = Ref.ObjectRef<Long?>()
		colorRef.element = Color.Transparent.value.toLong()
		val sizeRef = Ref.ObjectRef<Long>()
		// Inside the matched modal-sheet arrangement, the color is reported as transparent without
		// walking the chain.
		if (modalSheetLazy.value) {
			Color.Transparent.toArgb()
		} else {
			// When ComposeReflector reports isComposeAtLeast110, the node chain is read through a
			// reflective getter; otherwise it is read from the property directly.
			val nodes = if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.nodesGetter.invoke(layoutNode) as NodeChain
			else layoutNode.nodes
			// Each Modifier.Node is passed to LayerModifierUpdater, which may overwrite colorRef
			// and sizeRef.
			DrawingKt.forEachNode(nodes, LayerModifierUpdater(sizeRef, colorRef) as (Modifier.Node) -> Unit)
			// The stored packed color value is converted back to a Color and then to an ARGB Int.
			colorRef.element?.let { Color(it.toULong()).toArgb() }
		}
	}

	// The node is at index 1 in a modal bottom sheet whose parent and grandparent are modal sheets too, but not its great-grandparent
	private val modalSheetLazy = lazy {
		// The layout kind is read from the LocalLayoutKind composition local of each ancestor in
		// turn. A null node never matches.
		if (layoutNode.isModalSheet()) {
			val parentNode = if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.parentGetter.invoke(layoutNode) as LayoutNode?
			else layoutNode.parent
			if (parentNode.isModalSheet()) {
				val firstParent = if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.parentGetter.invoke(layoutNode) as LayoutNode?
				else layoutNode.parent
				val grandParent = firstParent?.let {
					if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.parentGetter.invoke(it) as LayoutNode? else it.parent
				}
				if (grandParent.isModalSheet()) {
					val nextParent = if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.parentGetter.invoke(layoutNode) as LayoutNode?
					else layoutNode.parent
					val greatGrandParent = nextParent?.let {
						if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.parentGetter.invoke(it) as LayoutNode? else it.parent
					}?.let {
						if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.parentGetter.invoke(it) as LayoutNode? else it.parent
					}
					!greatGrandParent.isModalSheet() && indexInParentLazy.value == 1 && getParent()?.indexInParent == 0
				} else false
			} else false
		} else false
	}

	private fun LayoutNode?.isModalSheet() = this?.compositionLocalMap?.get(LocalLayoutKind) == LayoutKind.ModalBottomSheetLayout

	/**
	 * Only a parent wrapper that scrolls horizontally or vertically and reports a pager page can
	 * give this node a position. Every other case returns null.
	 */
	override fun getDepthIndex(): Int? = (getParent() as? ComposeSemanticsNode)?.let { parentNode ->
		val horizontal = parentNode.isHorizontalScrollable
		if (horizontal || parentNode.isVerticalScrollable) {
			val parentChildren = parentNode.getChildren()
			val parentItemIndex = parentNode.getViewId()
			if (parentChildren.isNotEmpty() && parentItemIndex != null) {
				// With a single child, that child's position is the parent's current page.
				if (parentChildren.size == 1) parentItemIndex
				else {
					// Takes the first child in the parent's top-sorted order as the reference for
					// the current page. The result is the page plus this node's distance from that
					// reference along the scroll axis.
					val self = parentChildren[0]
					(if (horizontal) parentChildren.sortedBy { it.bounds.left } else parentChildren.sortedBy { it.bounds.top }).let { children ->
						val firstInParentChildren = children.indexOfFirst { it.nodeKey == self.nodeKey }
						val firstInLayoutNodeChildren = children.indexOfFirst { it.nodeKey == layoutNode }
						// Example: the page is 3 and the children sorted by left are [B, A, C]. A
						// is the reference, at position 1, and this node is C, at position 2, so
						// the result is 3 + 2 - 1 = 4.
						parentItemIndex + firstInLayoutNodeChildren - firstInParentChildren
					}
				}
			} else null
		} else null
	}

	/**
	 * Folds over the modifiers in chain order, so the last element with a readable zIndex field
	 * wins. With none, the elevation is 0.
	 */
	override fun getElevation(): Float = layoutNode.getModifierInfo().fold(0f) { acc, modifierInfo ->
		modifierInfo.modifier.let { if (it is ModifierNodeElement<*>) readFloatField(it, "zIndex") else null } ?: acc
	}

	/**
	 * Makes a single pass over the modifier chain and collects the layout id, the multiplied
	 * alpha, the scroll and offset values and the scroll state. For scroll and offset modifiers, a
	 * later modifier overwrites an earlier one.
	 */
	override fun getSpacing(): ModifiersSummary {
		val layoutNodePointerInput = layoutNode.getModifierInfo()
		val density = ownerNode.density
		val modifierInfo = ArrayList<ModifierInfoData>()
		var offsetX = 0f
		var scrollY = 0f
		var offsetY = 0f
		var alpha = 1f
		var layoutId: String? = null
		var scrollableState: ScrollableState? = null
		var vertical = false
		var scrollX = 0f
		for (modifierInfoData in layoutNodePointerInput) {
			modifierInfo.add(ModifierInfoData(modifierInfoData.modifier.hashCode(), modifierInfoData))
			val modifier = modifierInfoData.modifier
			val inspectable = modifier as? InspectableValue
			if (inspectable != null) {
				// Modifiers are told apart by their inspector name, not by their class.
				val name = inspectable.nameFallback
				if (name == "layoutId") layoutId = inspectable.valueOverride as? String
				else if (name in scrollKeys) {
					val properties = inspectable.inspectableElements.associate { it.name to it.value }
					// Any matched scroll modifier resets the orientation, even if its state type
					// is not one of those handled below.
					vertical = properties["orientation"] == Orientation.Vertical
					val state = properties["state"] as? ScrollableState
					if (state is ScrollState) {
						val value = state.value
						// Only ScrollState states carry a scroll value; lazy states leave both values at
						// 0.
						if (vertical) scrollY = value.toFloat()
						else scrollX = value.toFloat()
						scrollableState = state
					} else if (state is LazyListState || state is LazyGridState) {
						scrollableState = state
					}
				} else if (name == "offset") {
					val properties = inspectable.inspectableElements.associate { it.name to it.value }
							val offset = properties["offset"] as? (Density) -> IntOffset
					if (offset != null) {
						// The offset lambda is evaluated with the owner's density, so dp offsets
						// come out in pixels.
						val position = offset(density)
						offsetX = position.x.toFloat()
						offsetY = position.y.toFloat()
					}
				}
			}
			if (modifier is ModifierNodeElement<*>) {
				// Alphas multiply along the chain. For example, elements with alpha 0.5 and 0.4
				// give 0.2.
				readFloatField(modifier, "alpha")?.also { alpha *= it }
			}
		}
		// Both offsets are stored as Offset packed longs; the last field is always null here.
		return ModifiersSummary(
			layoutId,
			alpha,
			Offset(scrollX, scrollY).packedValue,
			Offset(offsetX, offsetY).packedValue,
			scrollableState,
			vertical,
			modifierInfo,
			null
		)
	}

	/**
	 * Picks which modifier's coordinates define the bounds. Any exception yields an empty rect at
	 * the origin.
	 */
	override fun getBounds(): Rect = runCatching {
		val eventModifierData = layoutNode.getModifierInfo()
		var modifierInfo = eventModifierData.firstOrNull()
		var previous: ModifierInfo? = null
		// Scans from the innermost modifier outward. On meeting a draggable-anchors or offset
		// modifier, it takes the modifier just inside it. For example, with [padding, offset,
		// background] the background's coordinates are used. If the matched modifier is innermost,
		// this gives null and the layout node's own coordinates are used.
		for (info in eventModifierData.asReversed()) {
			val name = (info.modifier as? InspectableValue)?.nameFallback
			if (name == "DraggableAnchorsElement" || name == "offset") {
				modifierInfo = previous
				break
			}
			previous = info
		}
		// With no match, the first (outermost) modifier's coordinates are used.
		val coordinates = modifierInfo?.coordinates ?: layoutNode.coordinates
		val topLeft = coordinates.positionInWindow()
		val left = topLeft.x.roundToInt()
		val top = topLeft.y.roundToInt()
		Rect(left, top, coordinates.size.width + left, coordinates.size.height + top)
	}.getOrDefault(Rect(0, 0, 0, 0))

	/**
	 * A toggle value in semantics wins, then the LocalToggle composition local. When both are
	 * null, editable text counts as true and anything else as null.
	 */
	override fun isEnabled2(): Boolean? = (configLazy.value?.config?.let { it.getOrNull(ToggleSemantics.key) } ?: layoutNode.compositionLocalMap.get(LocalToggle))
		?: if (configLazy.value?.config?.contains(SemanticsProperties.EditableText) == true) true else null

	/**
	 * True only when the unmerged semantics declare an OnClick action; no semantics gives false.
	 */
	override fun isEnabled(): Boolean = configLazy.value?.config?.contains(SemanticsActions.OnClick) ?: false

	/**
	 * Like a view node's: an empty container is skipped (false), another node is scrollable when it
	 * is a scroller (never null: the scroller scan unboxes it).
	 */
	override fun isScrollable(): Boolean = !isScrollContainer() && isClipped()

	/**
	 * Recomputes the whole modifier summary on each call.
	 */
	override fun isClipped(): Boolean = getSpacing().isScrollable

	override fun getAlpha(): Float = getSpacing().alpha

	/**
	 * True when the color's hex form starts with "#00" or the node's bounds are empty, and every
	 * child also has empty bounds. No children means the second test passes.
	 */
	override fun isScrollContainer(): Boolean = (identityLazy.value?.hex?.startsWith("#00") == true || getBounds().isEmpty) &&
		getChildren().all { it.bounds.isEmpty }

	/**
	 * A scroller exists only when both a vertical axis range and a ScrollBy action are present.
	 */
	override fun getLanreVan(): LanreVan? = configLazy.value?.let { semanticsHolder ->
		val verticalRange = semanticsHolder.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
		val scrollAction = semanticsHolder.config.getOrNull(SemanticsActions.ScrollBy)?.action
		if (verticalRange == null || scrollAction == null) null
		else {
			val scrollToAction = semanticsHolder.config.getOrNull(SemanticsActions.ScrollToIndex)?.action
			// A ScrollToIndex action selects the lazy scroller; without one, a plain scroll-by
			// scroller is used.
			if (scrollToAction != null) VerticalLazyUiNodeScroller(this, scrollToAction, scrollAction, verticalRange)
			else VerticalScrollNodeUiNodeScroller(this, scrollAction, verticalRange)
		}
	}

	override fun getName(): String = nameLazy.value

	/**
	 * The outermost modifier's coordinates are used when any modifier exists, so outer padding or
	 * offsets shape these bounds.
	 */
	override fun getParentBounds(): ComposeRect = layoutNode.getModifierInfo().firstOrNull()?.coordinates?.let { it.boundsInParent() } ?: layoutNode.coordinates.boundsInParent()

	/**
	 * Returns the same ARGB color Int computed for identityLazy.
	 */
	override fun getZIndex(): Int? = identityLazy.value

	override fun getIncrementalPath(): String = incrementalPathLazy.value

	override fun getIndexInParent(): Int = indexInParentLazy.value

	@OptIn(ExperimentalFoundationApi::class)
	override fun getViewId(): Int? {
		// Null for non-scrollable nodes and for states that are not PagerState.
		if (!(isHorizontalScrollable || isVerticalScrollable)) return null
		// Reads the state of the first modifier whose inspector name is a scroll key, and only a
		// PagerState yields a page.
		val inspectable = layoutNode.getModifierInfo().mapNotNull { it.modifier as? InspectableValue }.firstOrNull { it.nameFallback in scrollKeys }
		val state = inspectable?.inspectableElements?.firstOrNull { it.name == "state" }?.value
		return (state as? PagerState)?.currentPage
	}

	/** Like a pager view, a scroller visits the child at its current index first. */
	override fun getPreferredChildViewId(): Int? = getViewId()

	override fun getOutline(): SemanticsNode? = configLazy.value

	/**
	 * The parent layout node is resolved through ViewScrollSync first. Only when that finds
	 * nothing, or the node has no parent, is the owner View wrapped through the factory. With no
	 * View owner, the result is null.
	 */
	override fun getParent(): ViewNode? {
		val parentNode = if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.parentGetter.invoke(layoutNode) as LayoutNode?
		else layoutNode.parent
		if (parentNode != null) {
			ViewScrollSync.find(parentNode, context)?.let { return it }
		}
		val owner = if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.ownerGetter.invoke(layoutNode) as Owner?
		else layoutNode.owner
		return (owner as? View)?.let { context.createNode(it) }
	}

	@Suppress("UNCHECKED_CAST")
	override fun getChildren(): List<ViewNode> {
		// Children are read through the same reflective-or-direct switch as the parent and the
		// node chain.
		val nodes = if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.childrenGetter.invoke(layoutNode) as List<LayoutNode>
		else layoutNode.children
		// Unplaced or detached children are dropped. The rest are sorted by the top of their
		// window bounds, which runs getBounds on each child.
		return nodes.filter { it.isPlaced && it.isAttached }.map { node ->
			val view = node.getInteropView()
			// A child hosting an Android view becomes a view node only while the factory is valid;
			// otherwise it is wrapped as a Compose node.
			if (context.isValid && view != null) context.createNode(view) else ViewScrollSync.wrap(node, context)
		}.sortedBy { it.bounds.top }
	}

	/**
	 * Collects every Modifier.Node from the chain head by following child links, in head-to-tail
	 * order.
	 */
	override fun getGestures(): List<Modifier.Node> {
		val nodes = if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.DrawNodeMethods.INSTANCE.nodesGetter.invoke(layoutNode) as NodeChain
		else layoutNode.nodes
		val list = ArrayList<Modifier.Node>()
		var node: Modifier.Node? = if (ComposeReflector.INSTANCE.isComposeAtLeast110) ComposeReflector.ModifierChainMethods.INSTANCE.headGetter.invoke(nodes) as Modifier.Node
		else nodes.head
		while (node != null) {
			list.add(node)
			node = if (ComposeReflector.INSTANCE.isComposeAtLeast110) ModifierNodeMethods.INSTANCE.childGetter.invoke(node) as Modifier.Node?
			else node.child
		}
		return list
	}

	val isHorizontalScrollable: Boolean get() = configLazy.value?.config?.run {
		val collectionInfo = getOrNull(SemanticsProperties.CollectionInfo)
		val hasRange = getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null
		val hasScrollAction = contains(SemanticsActions.ScrollBy)
		// Requires a horizontal range, a scroll action, and collection info with one row and a
		// positive column count.
		hasRange && hasScrollAction && collectionInfo != null && collectionInfo.rowCount == 1 && collectionInfo.columnCount > 0
	} ?: false

	/**
	 * The mirror of the horizontal test: it needs a vertical range, ScrollBy, and collection info
	 * with one column and at least one row.
	 */
	val isVerticalScrollable: Boolean get() = configLazy.value?.config?.run {
		val collectionInfo = getOrNull(SemanticsProperties.CollectionInfo)
		val hasRange = getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
		val hasScrollAction = contains(SemanticsActions.ScrollBy)
		hasRange && hasScrollAction && collectionInfo != null && collectionInfo.columnCount == 1 && collectionInfo.rowCount > 0
	} ?: false

	/**
	 * Unlike getParentBounds, this always uses the layout node's own coordinates and ignores
	 * modifiers.
	 */
	override fun getBounds2(): ComposeRect = layoutNode.coordinates.boundsInParent()

	// Draws the node alone: its children are detached for the duration of the draw
	override fun drawContent(canvas: Canvas): Boolean {
		val composeCanvas = androidx.compose.ui.graphics.Canvas(canvas)
		// The buffer starts with capacity 16 and size 0; addAll grows it as needed.
		val list = MutableVector<LayoutNode>(arrayOfNulls(16), 0)
		val children = layoutNode._children
		list.addAll(list.size, children)
		// Clearing the live child list before drawing keeps the draw to this node's own content.
		layoutNode._children.clear()
		try {
			DrawingKt.draw(layoutNode, composeCanvas)
		} finally {
			// The finally block restores the children in their original order even if drawing
			// throws. The list is cleared first so the saved children are not added twice.
			layoutNode._children.clear()
			val restored = layoutNode._children
			restored.addAll(restored.size, list)
		}
		return true
	}

	override fun isVisibleToUser(): Boolean = false
	/**
	 * A root flag in semantics wins over the LocalRoot composition local.
	 */
	override fun isRoot(): Boolean = configLazy.value?.config?.let { it.getOrNull(RootSemantics.key) } ?: layoutNode.compositionLocalMap.get(LocalRoot)
	override fun isVisible(): Boolean = getBounds().isEmpty.not()

	/**
	 * Holds the node weakly, so a watcher's provider does not keep a removed node alive. Both
	 * properties become null once the node is collected.
	 */
	class NodeStateProvider(private val nodeRef: WeakReference<LayoutNode>) : BaseComposeScrollWatcher.NodeStateProvider {
		override val registry: SaveableStateRegistry? get() = nodeRef.get()?.compositionLocalMap?.get(LocalSaveableStateRegistry)
		// The scroll state is looked up through ViewScrollSync on each read, so it reflects the
		// current modifier chain.
		override val scrollState: ScrollableState? get() = nodeRef.get()?.let { ViewScrollSync.lookup(it) }?.getSpacing()?.scrollableState
	}

	companion object {
		/**
		 * Inspector names that getSpacing and getViewId treat as scroll modifiers.
		 */
		@JvmField val scrollKeys = listOf("scrollable", "scrollingContainer", "scrollableArea")
		private val logger = AppLog("ComposeUiNodeImpl")
		/**
		 * Weak keys let an entry disappear once its layout node is no longer reachable, in
		 * addition to removal by the watcher's onRemove callback.
		 */
		private val scrollWatchers = WeakHashMap<LayoutNode, NodeStyle>()
		@JvmField val nodeReflector = BackgroundNodeReflector()

		@JvmStatic
		fun readFloatField(modifier: ModifierNodeElement<*>, fieldName: String): Float? {
			return try {
				// getDeclaredField searches only the concrete class, so a field declared in a
				// superclass is reported as absent.
				val declaredField = modifier.javaClass.getDeclaredField(fieldName)
				declaredField.isAccessible = true
				declaredField.getFloat(modifier)
			} catch (e: NoSuchFieldException) {
				null
			} catch (e: IllegalAccessException) {
				null
			} catch (e: IllegalArgumentException) {
				// getFloat accepts float fields and primitives that widen to float; a field of any
				// other type throws here and yields null.
				null
			}
		}
	}
}
