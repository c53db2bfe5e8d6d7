package node

import android.graphics.Rect
import app.watcher.NodeStyle

/**
 * One node of a Compose screen as the replay snapshot sees it: where it lies, how it looks (colour
 * or Base64 bitmap) and what it does (role, scroll style), linked to its parent and children.
 */
class ComposeNode(
    val id: String,
    val name: String,
    val parent: ComposeNode?,
    val bounds: Rect,
    val elevation: Float,
    val isVisible: Boolean,
    val index: Int,
    val alpha: Float,
    val backgroundColor: String,
    val bitmap: String?,
    val children: MutableList<ComposeNode>? = ArrayList(),
    val role: Role,
    val isFocusable: Boolean,
    val isScrollContainer: Boolean,
    val isRoot: Boolean,
    val style: NodeStyle?,
) {
    val width: Int get() = bounds.width()
    val height: Int get() = bounds.height()

    override fun toString(): String = "ComposeNode(id=$id, name=$name, bounds=$bounds, role=$role)"

    sealed class Role {
        object None : Role()
        object Scroll : Role()
        object Other : Role()
    }
}
