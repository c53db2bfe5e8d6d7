@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.compose.reflect

import androidx.compose.ui.node.LayoutNode
import app.scroll4.ViewNode
import ui.hittest.TraversableView

/** The Compose node tree under [root] (its children are built as they are read). */
fun buildViewTree(root: LayoutNode, factory: ViewNode.ViewNodeFactory): TraversableView = ViewScrollSync.wrap(root, factory)
