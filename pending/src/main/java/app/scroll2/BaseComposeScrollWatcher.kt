package app.scroll2

import app.core.StyleContext
import app.log.AppLog
import app.watcher.NodeStyle
import N.g_2
import y.y_2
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
        val scrollState: y_2?
        val registry: g_2?
    }

    companion object {
        private val log = AppLog("BaseComposeScrollWatcher")
    }

    private var scrollJob: Job? = null
    /**
     * Held weakly, so get() may return null once the object is collected.
     */
    private var registryRef: WeakReference<g_2?> = WeakReference(null)
    private var scrollStateRef: WeakReference<y_2?> = WeakReference(null)

    val scrollState: y_2?
        get() {
            updateRegistry()
            return scrollStateRef.get()
        }

    private fun updateRegistry(){
        val oldRegistry = registryRef.get()
        // if registry is stale, update
        val newRegistry = nodeStates.registry
        // A null registry keeps the previous references; scroll state is re-read only when the
        // registry changes.
        if (newRegistry != null && newRegistry != oldRegistry) {
            // registry changed
            registryRef = WeakReference(newRegistry)
            log.d("New registry: ${System.identityHashCode(newRegistry)}, old ${System.identityHashCode(oldRegistry)} for ${javaClass.simpleName}")

            val oldScrollState = scrollStateRef.get()
            val newScrollState = nodeStates.scrollState
            if (newScrollState != null && newScrollState != oldScrollState){
                // scroll state changed
                scrollStateRef = WeakReference(newScrollState)
                log.d("New scroll state: ${System.identityHashCode(newScrollState)}, old: ${System.identityHashCode(oldScrollState)} for ${javaClass.simpleName}")
            }

            attachRegistry(newRegistry)
        }
    }

    fun startMonitoring() {
        // A restart cancels the prior job, whose finally block still calls onCanceled.
        scrollJob?.cancel()
        scrollJob = coroutineScope.launch {
            log.d("Starting monitoring ${this@BaseComposeScrollWatcher}")
            try {
                // polls the scroll value every 60 ms until it is no longer available
                flow<Any?>{
                    while (true) {
                        // A null value ends the flow, completing the job and triggering
                        // onCanceled.
                        val value = readScrollValue(scrollState) ?: break
                        emit(value)
                        delay(60L)
                    }
                }.distinctUntilChanged().collect {
                    onScrollChanged()
                }
            } finally {
                log.d("End monitoring ${this@BaseComposeScrollWatcher}")
                onCanceled()
            }
        }
    }

    override fun dispose() {
        scrollJob?.cancel()
        scrollJob = null
        super.dispose()
    }

    abstract fun attachRegistry(registry: g_2)
    abstract fun readScrollValue(scrollableState: y_2?): Any?
}
