package routes

import app.cache.AppCache
import logging.Logger2

/**
 * The in-memory side of the downloaded resources: a stored row that a download changed is dropped
 * from the app cache, so the next read takes the new value; download errors are logged here.
 */
object RouteCache {
    fun invalidate(id: Long) {
        AppCache.instance.cache.remove(id)
    }

    fun reportError(error: String) {
        Logger2.error("Dynamic resources download failed: $error")
    }
}
