/*
 * Watches a Compose scrollable by polling it and calls onScrollChanged when the polled value
 * changes. The registry and the scroll state come from a NodeStateProvider and are cached behind
 * weak references. Each read of scrollState first checks for a new registry, and only then
 * refreshes the cached scroll state and calls attachRegistry. startMonitoring polls in the given
 * scope until readScrollValue returns null or the job is canceled, and then calls onCanceled;
 * dispose cancels the job.
 */
package app.scroll2

import app.core.StyleContext
import app.log.AppLog
import app.watcher.NodeStyle
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.foundation.gestures.ScrollableState
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

abstract class BaseComposeScrollWatcher(
    private val nodeStates: NodeStateProvider,
    debouncer: StyleContext,
    val onCanceled: () -> Unit,
    private val coroutineScope: CoroutineScope
) : NodeStyle(debouncer) {

    interface NodeStateProvider {
        val scrollState: ScrollableState?
        val registry: SaveableStateRegistry?
    }

    companion object {
        private val log = AppLog("BaseComposeScrollWatcher")
    }

    /**
     * At most one polling job is kept, because startMonitoring cancels the previous job before it
     * replaces it.
     */
    private var scrollJob: Job? = null
    private var registryRef: WeakReference<SaveableStateRegistry?> = WeakReference(null)
    private var scrollStateRef: WeakReference<ScrollableState?> = WeakReference(null)

    val scrollState: ScrollableState?
        get() {
            updateRegistry()
            return scrollStateRef.get()
        }

    private fun updateRegistry(){
        val oldRegistry = registryRef.get()
        // if registry is stale, update
        val newRegistry = nodeStates.registry
        // The scroll state is re-read only when a different non-null registry appears. A null
        // registry keeps both cached values.
        if (newRegistry != null && newRegistry != oldRegistry) {
            // registry changed
            registryRef = WeakReference(newRegistry)
            log.debug("New registry: ${System.identityHashCode(newRegistry)}, old ${System.identityHashCode(oldRegistry)} for ${javaClass.simpleName}")

            val oldScrollState = scrollStateRef.get()
            val newScrollState = nodeStates.scrollState
            // A null scroll state from the provider keeps the old cached reference and does not
            // clear it.
            if (newScrollState != null && newScrollState != oldScrollState){
                // scroll state changed
                scrollStateRef = WeakReference(newScrollState)
                log.debug("New scroll state: ${System.identityHashCode(newScrollState)}, old: ${System.identityHashCode(oldScrollState)} for ${javaClass.simpleName}")
            }

            attachRegistry(newRegistry)
        }
    }

    fun startMonitoring() {
        scrollJob?.cancel()
        scrollJob = coroutineScope.launch {
            log.debug("Starting monitoring ${this@BaseComposeScrollWatcher}")
            try {
                // polls the scroll value every 60 ms until it is no longer available
                flow<Any?>{
                    while (true) {
                        // Each tick reads through the scrollState getter, so registry changes are
                        // seen while polling. A null value breaks the loop and ends the flow
                        // normally.
                        val value = readScrollValue(scrollState) ?: break
                        emit(value)
                        delay(60L)
                    }
                }.distinctUntilChanged().collect {
                    onScrollChanged()
                }
            } finally {
                log.debug("End monitoring ${this@BaseComposeScrollWatcher}")
                onCanceled()
            }
        }
    }

    override fun dispose() {
        scrollJob?.cancel()
        scrollJob = null
        super.dispose()
    }

    abstract fun attachRegistry(registry: SaveableStateRegistry)
    /**
     * Returning null stops monitoring. The argument is null when no scroll state is cached or the
     * cached one has been collected.
     */
    abstract fun readScrollValue(scrollableState: ScrollableState?): Any?
}
