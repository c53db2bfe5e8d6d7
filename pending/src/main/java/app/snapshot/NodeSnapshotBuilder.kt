package app.snapshot

import android.graphics.Rect
import app.events2.ViewNode
import app.json2.RawSnapshot
import app.nodejson.NodeJsonData
import app.nodejson.NodeStyleData
import app.scroll4.ViewNode as ScrollViewNode
import app.scroll4.collectNodes
import app.screenrecord.CaptureConfig
import kotlinx.coroutines.withContext
import lanrevan.BitmapPageWriter
import lanrevan.ScrollAreaBitmapBuilder

internal class NodeSnapshotBuilder(
    private val provider: SnapshotDependencies,
    private val config: CaptureConfig,
    private val rootNode: ViewNode
) {
    var screenName: String? = null
        private set

    suspend fun buildSnapshot(): RawSnapshot {
        val inspection = provider.viewBitmapProviderFactory.create().inspect()
        // rootNodeData runs on provider.dispatcherDefault. Its result becomes screenName before
        // any node style is built.
        screenName = withContext(provider.dispatcherDefault) {
            rootNodeData(inspection, config)
        }

        val rawSnapshot = RawSnapshot()
        return rawSnapshot.apply {
            nodeJson = NodeJsonData(
                name = rootNode.name,
                incrementalPath = rootNode.incrementalPath
            ).json()
            val rootBounds = rootNode.bounds
            // This JSON keeps the screenName value from rootNodeData. A later scroll capture in
            // this call may replace the property, but not this JSON.
            styleJson = NodeStyleData(
                width = rootBounds.width(),
                height = rootBounds.height(),
                positionX = rootBounds.left,
                positionY = rootBounds.top,
                screenName = screenName,
                backgroundColor = "#00FFFFFF",
                visible = rootNode.isVisible,
                alpha = 1.0f,
                scrollable = rootNode.isScrollable
            ).json()

            val boundRect = rootNode.bounds
            // When not expanded, collectNodes starting at depth 0 with NodeWithViewFilter picks
            // the nodes. When expanded, only the root's direct children are used.
            this.children = (if (!config.expanded) collectNodes(
                rootNode,
                depth = 0,
                filter = NodeWithViewFilter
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

    private suspend fun captureNode(
        node: ScrollViewNode,
        boundRect: Rect?,
        noFilter: Boolean
    ): RawSnapshot? {
        // Root nodes yield null, so mapNotNull drops them.
        if (node.isRoot) return null

        return if (noFilter || node.lanreVan == null) {
            captureNodeTree(
                node = node,
                boundRect = boundRect,
                noFilter = noFilter
            )
        } else {
            VerticalScrollSnapshotProvider(
                nodeSnapshotBuilder = this@NodeSnapshotBuilder,
                bitmapPageWriter = BitmapPageWriter(),
                scrollAreaBitmapBuilder = ScrollAreaBitmapBuilder(),
                lanreVanNode = node
            ).run {
                runLanreVan().also {
                    bitmap?.run {
                        // A captured bitmap's Base64 form overwrites screenName.
                        screenName = withContext(provider.dispatcherDefault) {
                            encodeBase64()
                        }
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
        val nodeBounds = node.bounds
        // Clip the node's bounds to the parent's; skip nodes lying fully outside it
        if (boundRect != null && !nodeBounds.intersect(boundRect)) {
            return null
        }
        val snapshot = RawSnapshot()

        snapshot.nodeJson = NodeJsonData(
            name = node.name,
            incrementalPath = node.incrementalPath
        ).json()
        // Rect.intersect has already narrowed nodeBounds to the part inside boundRect, so size and
        // position here are the clipped values.
        snapshot.styleJson = NodeStyleData(
            width = nodeBounds.width(),
            height = nodeBounds.height(),
            positionX = nodeBounds.left,
            positionY = nodeBounds.top,
            screenName = null,
            backgroundColor = "#00FFFFFF",
            visible = node.isVisible,
            alpha = 1.0f,
            scrollable = node.isScrollable
        ).json()

        if (node is ViewNode) {
            provider.externalViewsProcessor.process(node.view, snapshot)
        }

        // Children are clipped against this node's clipped bounds and inherit noFilter.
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
