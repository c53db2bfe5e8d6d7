package callbacks

import java.lang.ref.WeakReference

/**
 * Callbacks waiting for the network to come back. Each is held weakly, so a queued callback never
 * keeps its owner alive; flush runs those still alive, once.
 */
object CallbackQueue {
    private val queue = ArrayList<WeakReference<() -> Unit>>()

    @Synchronized
    fun enqueue(callback: WeakReference<() -> Unit>) {
        queue.add(callback)
    }

    fun flush() {
        val due = synchronized(this) { ArrayList(queue).also { queue.clear() } }
        due.forEach { it.get()?.invoke() }
    }
}
