/*
 * Builds a tree of RawSnapshot records from a root view node, each holding selector JSON and style
 * JSON for one node. buildSnapshot first sets screenName through RootNodeDataSuspend on the
 * default dispatcher, then writes the root record. It then walks the top-level nodes with
 * captureNode. Plain nodes recurse through captureNodeTree, each clipped to its parent's bounds.
 * Nodes carrying a lanreVan go instead to VerticalScrollSnapshotProvider, whose bitmap, when
 * present, is Base64-encoded into screenName.
 */
package app.snapshot

import android.graphics.Rect
import nodes.ViewNode
import app.json2.RawSnapshot
import model.SelectorJson
import model.StyleJson
import app.scroll4.ViewNode as ScrollViewNode
import app.scroll4.ViewNodeTreeKt.collectNodes
import app.screenrecord.CaptureConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import lanrevan.BitmapPageWriter
import lanrevan.ScrollAreaBitmapBuilder

internal class NodeSnapshotBuilder(
    val provider: SnapshotDependencies,
    val config: CaptureConfig,
    @JvmField val rootNode: ViewNode
) {
    /**
     * Starts as the result of RootNodeDataSuspend and is replaced each time a scroll capture
     * yields a bitmap, so the last such capture decides the final value.
     */
    var screenName: String? = null
        private set

    /** The scroller whose pages are stitched into the screen's preview: the first one captured. */
    @JvmField val context = Context()

    /**
     * Shared with every VerticalScrollSnapshotProvider created here; node is written only while it
     * is still null.
     */
    class Context {
        @JvmField var node: ScrollViewNode? = null
    }

    /**
     * The root's backgroundImage reads screenName before any child is captured, so a later update
     * from scroll capture does not reach the root's style JSON.
     */
    suspend fun buildSnapshot(): RawSnapshot {
        val inspection = provider.viewBitmapProviderFactory.createSession().inspect()
        screenName = withContext(provider.dispatcherDefault,
            RootNodeDataSuspend(inspection, this, null) as suspend CoroutineScope.() -> String?)

        val rawSnapshot = RawSnapshot()
        return rawSnapshot.apply {
            nodeJson = SelectorJson(
                name = rootNode.name,
                incrementalPath = rootNode.incrementalPath
            ).toJson()
            val rootBounds = rootNode.bounds
            bounds = StyleJson(
                width = rootBounds.width(),
                height = rootBounds.height(),
                positionX = rootBounds.left,
                positionY = rootBounds.top,
                backgroundImage = screenName,
                backgroundColor = "#00FFFFFF",
                visible = rootNode.isVisible,
                alpha = 1.0f,
                scrollable = rootNode.isScrollable
            ).toJson()

            val boundRect = rootNode.bounds
            // When config.expanded is false, the nodes come from collectNodes with
            // NodeWithViewFilter; otherwise only the root's direct children are used. Nulls from
            // captureNode are dropped by mapNotNull.
            this.children = (if (!config.expanded) collectNodes(
                rootNode,
                false, false, false, 0,
                NodeWithViewFilter.INSTANCE
            ) else rootNode.children).mapNotNull {
                // Top-level calls pass noFilter = false, so nodes with a lanreVan go through
                // scroll capture.
                captureNode(
                    node = it,
                    boundRect = boundRect,
                    noFilter = false
                )
            }
        }
    }

    suspend fun captureNode(
        node: ScrollViewNode,
        boundRect: Rect?,
        noFilter: Boolean
    ): RawSnapshot? {
        // Root nodes return null, and the calling mapNotNull leaves them out of the children list.
        if (node.isRoot) return null

        // With noFilter true, even a node with a lanreVan is captured as a plain tree.
        return if (noFilter || node.lanreVan == null) {
            captureNodeTree(
                node = node,
                boundRect = boundRect,
                noFilter = noFilter
            )
        } else {
            if (context.node == null) context.node = node
            VerticalScrollSnapshotProvider(
                processor = this@NodeSnapshotBuilder,
                previewBitmapBuilder = BitmapPageWriter(),
                scrollAreaBitmapBuilder = ScrollAreaBitmapBuilder(),
                scrollingNode = node
            ).run {
                // Only a non-null bitmap from the run updates screenName; the snapshot from
                // runLanreVan is returned either way.
                runLanreVan().also {
                    bitmap?.run {
                        screenName = withContext(provider.dispatcherDefault,
                            BitmapBase64Encoder(this, null) as suspend CoroutineScope.() -> String)
                    }
                }
            }
        }
    }

    private suspend fun captureNodeTree(
        node: ScrollViewNode,
        boundRect: Rect?,
        noFilter: Boolean
    ): RawSnapshot? {
        // Rect.intersect changes the rect it is called on. For example, a node at 0,0,100,300
        // inside a parent at 0,0,100,200 becomes 0,0,100,200.
        val nodeBounds = node.bounds
        // Clip the node's bounds to the parent's; skip nodes lying fully outside it
        if (boundRect != null && !nodeBounds.intersect(boundRect)) {
            return null
        }
        val snapshot = RawSnapshot()

        snapshot.nodeJson = SelectorJson(
            name = node.name,
            incrementalPath = node.incrementalPath
        ).toJson()
        // Width and height come from the clipped bounds, so the example node reports height 200,
        // not 300.
        snapshot.bounds = StyleJson(
            width = nodeBounds.width(),
            height = nodeBounds.height(),
            positionX = nodeBounds.left,
            positionY = nodeBounds.top,
            backgroundImage = null,
            backgroundColor = "#00FFFFFF",
            visible = node.isVisible,
            alpha = 1.0f,
            scrollable = node.isScrollable
        ).toJson()

        if (node is ViewNode) {
            provider.externalViewsProcessor.process(node.view, snapshot)
        }

        // Each child is clipped against this node's clipped bounds, and noFilter is passed down
        // unchanged.
        snapshot.children = node.children.mapNotNull {
            captureNode(
                node = it,
                boundRect = nodeBounds,
                noFilter = noFilter
            )
        }

        return snapshot
    }
}
