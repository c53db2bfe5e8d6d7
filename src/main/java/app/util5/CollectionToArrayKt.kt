package app.util5

/**
 * Shared empty array returned for empty collections.
 */
private val EMPTY_ARRAY = emptyArray<Any?>()

/**
 * Largest array size used when growing the result.
 */
private const val MAX_SIZE = Int.MAX_VALUE - 2

/**
 * Returns a new **object array** that contains the collection elements.
 * The array is grown while iterating and trimmed to the number of
 * elements actually returned by the iterator.
 */
public fun Collection<*>.toArray(): Array<Any?> {
    // A collection whose size is 0 returns the shared empty array without creating an iterator.
    val size = size

    if (size == 0) {
        return EMPTY_ARRAY
    }

    val iterator = iterator()

    // The reported size and the iterator can disagree, so an exhausted iterator also yields the
    // empty array.
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }

    var elements = arrayOfNulls<Any>(size)
    var count = 0

    while (true) {
        elements[count++] = iterator.next()
        if (count >= elements.size) {
            if (!iterator.hasNext()) {
                // The iterator gave exactly as many elements as the array holds, so it is returned
                // without a copy.
                return elements
            }
            // grow by about half
            var newSize = (count * 3 + 1) ushr 1
            // Growth is about half again, e.g. count 10 gives (31 ushr 1) = 15. ushr reads the
            // product as unsigned, but a count near Int.MAX_VALUE still wraps so newSize is no
            // larger than count. Growth is then capped at MAX_SIZE, and it throws once count has
            // reached that cap.
            if (newSize <= count) {
                if (count >= MAX_SIZE) {
                    throw OutOfMemoryError()
                }
                newSize = MAX_SIZE
            }
            elements = elements.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The iterator gave fewer elements than size, so the result is trimmed to count.
            return elements.copyOf(count)
        }
    }
}

/**
 * Fills the given [array][target] with the collection elements
 * and returns that array or a new array instance of the same type
 * in case the original [array][target] is not large enough to
 * hold all collection elements.
 */
public fun Collection<*>.toArrayInto(target: Array<Any?>): Array<Any?> {
    var elements: Array<Any?>
    val size = size

    if (size == 0) {
        // the collection is empty => reset the first element
        if (target.isNotEmpty()) {
            // Only the first slot is cleared; later slots of target keep their old values.
            target[0] = null
        }
        // and return the target
        return target
    }

    val iterator = iterator()

    if (!iterator.hasNext()) {
        if (target.isNotEmpty()) {
            target[0] = null
        }
        return target
    }

    // A new array keeps target's runtime component type, not plain Any?.
    if (size <= target.size) {
        // reuse the given target
        elements = target
    } else {
        // create a new array of the target component type
        elements = java.lang.reflect.Array.newInstance(
            target.javaClass.componentType,
            size
        ) as Array<Any?>
    }

    var count = 0

    while (true) {
        elements[count++] = iterator.next()
        if (count >= elements.size) {
            if (!iterator.hasNext()) {
                return elements
            }
            // grow by about half
            var newSize = (count * 3 + 1) ushr 1
            if (newSize <= count) {
                if (count >= MAX_SIZE) {
                    throw OutOfMemoryError()
                }
                newSize = MAX_SIZE
            }
            elements = elements.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return when (elements === target) {
                // target array was large enough, reset the element after the last one
                true -> target.apply { target[count] = null }
                // new array instance, trimmed to the element count
                else -> elements.copyOf(count)
            }
        }
    }
}
