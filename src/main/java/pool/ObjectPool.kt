/*
 * Keeps up to maxSize released objects in an array stack for reuse; acquire hands back the most
 * recently released one, or null when the pool is empty.
 */
package pool

import androidx.core.util.Pools.Pool

class ObjectPool<T : Any>(maxSize: Int) : Pool<T> {
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
    }

    private val pool = arrayOfNulls<Any>(maxSize)
    private var size = 0

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: T): Boolean {
        // The check compares by identity, so releasing an instance that is already pooled throws
        // IllegalStateException.
        check(!isInPool(instance)) {
            "Already in the pool!"
        }
        // When the pool is full, the instance is not kept and false is returned.
        if (size < pool.size) {
            pool[size] = instance
            size++
            return  true
        }
        return  false
    }

    override fun acquire(): T? {
        if (size > 0) {
            size--
            val instance = pool[size] as T
            pool[size] = null
            return instance
        }
        return null
    }
}
