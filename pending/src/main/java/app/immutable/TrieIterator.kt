package app.immutable

import java.util.NoSuchElementException

/** Iterator over the leaf elements of a persistent vector trie. */
class TrieIterator<out E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    private var height: Int
) : TrieIteratorBase<E>(
    index, size
) {
    private var path = arrayOfNulls<Any>(height)
    private var reachedEnd = false

    init {
        // Starting at size fills the path for the last element, so previous() can return it at
        // once; reachedEnd records that the path is one step behind index.
        val pathOffset = if (index == size) 1 else 0
        reachedEnd = pathOffset == 1
        path[0] = root
        fillPath(index - pathOffset, 1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun currentElement(): E {
        val elementIndex = index and 0x1F
        return (path[height - 1] as Array<E>)[elementIndex]
    }

    private fun fillPath(index: Int, fromHeight: Int) {
        // Shift drops by 5 per level, so the leaf array is picked with shift 5 and bits 0..4 of
        // the index choose the element.
        var shift = (height - fromHeight) * 5
        for (h in fromHeight until height) {
            path[h] = (path[h - 1] as Array<Any?>)[indexAt(index, shift)]
            shift -= 5
        }
    }

    private fun shiftPath(oldIndex: Int) {
        // Find the first level whose segment of the index no longer equals oldIndex
        var shift = 0
        while (indexAt(index, shift) == oldIndex) {
            shift += 5
        }
        if (shift > 0) {
            // Height 2, index 31 to 32: segment 0 wraps to 0 and segment 5 is 1, so shift is 5,
            // lowerIndex is 0 and only path[1] is refilled.
            val lowerIndex = height - 1 - (shift / 5)
            // Update child at [lowerIndex] down the tree
            fillPath(index, lowerIndex + 1)
        }
    }

    /** Repositions the path onto [root] with updated [index], [size], and [height]. */
    fun reset(root: Array<Any?>, index: Int, size: Int, height: Int) {
        this.index = index
        this.size = size
        this.height = height
        if (path.size < height) {
            path = arrayOfNulls(height)
        }
        path[0] = root
        val pathOffset = if (index == size) 1 else 0
        reachedEnd = pathOffset == 1
        fillPath(index - pathOffset, 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val currentElement = currentElement()
        ++index
        when (index) {
            size -> {
                reachedEnd = true
            }
            else -> shiftPath(0) // Invalidate old indices
        }
        return currentElement
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        --index

        if (reachedEnd) {
            reachedEnd = false
            return currentElement()
        }
        shiftPath(31) // Invalidate old indices
        return currentElement()
    }
}
