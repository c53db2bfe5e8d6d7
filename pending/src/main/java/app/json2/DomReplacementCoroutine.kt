/*
 * Rewrites a serialized DOM so cached asset URLs point at local resources, parses it into the
 * target snapshot, then hands control back to the processor on the main thread. When a view id is
 * given, it holds the waiter's lock while polling the cache, and it shares that waiter's retries
 * counter.
 */
package app.json2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

internal class DomReplacementCoroutine(
    private val idAndDom: Pair<String?, String>,
    private val processor: ExternalViewsProcessor,
    private val target: RawSnapshot
) {

    suspend operator fun invoke() {
        var dom: String = idAndDom.second
        val viewId: String? = idAndDom.first
        if (viewId != null) {
            with(processor.waiter) {
                // Sleeping happens inside this lock, so other callers synchronizing on the waiter
                // block for up to 15 seconds.
                synchronized(this) {
                    logger.log("Start dom replacement for $viewId serialization id.")
                    // Wait for 15 seconds maximum that the cache is properly populated
                    while (retries < 30) {
                        var assetList = cache.assets.values.filter {
                            it.serializationId == viewId
                        }
                        // Remove css files from replacement
                        assetList = assetList.filter { !it.name.contains(".css") }
                        // Polls every 500 ms for 30 tries; if assets never appear, the DOM is
                        // parsed without replacement.
                        if (assetList.isEmpty()) {
                            Thread.sleep(500L)
                            retries++
                            logger.log("Assets not in cache for $viewId, wait and retry")
                        } else {
                            logger.log("Assets in cache, replacement will start")
                            for (asset in assetList) {
                                dom = dom.replace(asset.url, "cs://resources/" + asset.fileName)
                            }
                            break
                        }
                    }
                    // Resets the shared counter so the next invocation gets the full retry budget.
                    retries = 0
                }
            }
        }

        try {
            target.json = JSONObject(dom)
            // Set only when parsing succeeds; on failure json and state keep their previous
            // values.
            target.state = 2
        } catch (e: JSONException) {
            logw(
                processor.logTag,
                "WebView DOM retrieval failure: CS Tag not or badly integrated. Please refer to the documentation https://docs.solraren.com",
                e
            )
        }

        withContext(Dispatchers.Main) {
            // Completes with no pending assets; otherwise the queued assets are flushed instead.
            if (processor.pendingAssets.isEmpty()) {
                processor.pendingAssets.clear()
                processor.completeReplacement(null)
            } else {
                processor.flushPendingAssets()
            }
        }
    }
}
