package app.lifecycle

import com.solraren.android.internal.core.telemetry.event.AppLifeCycleEvent

/**
 * Cache for solraren app lifecycle events.
 */
class LifecycleEventCache(currentTime: () -> Long = { System.currentTimeMillis() }) {
    var lastEventTime: Long = 0
    // Clock function to get the current time
    private val clock: () -> Long = currentTime
    // Pending events; an event recorded again is merged into the pending one.
    private val pendingEvents: LinkedHashMap<String, AppLifeCycleEvent> = linkedMapOf<String, AppLifeCycleEvent>()

    public fun recordEvent(event: AppLifeCycleEvent) {

        // One pending event per key. A repeat key is merged through b and keeps its original
        // insertion position. A non-AppLifeCycleEvent result throws ClassCastException.
        var existing = pendingEvents[event.a]
        if (existing != null) {
            pendingEvents[event.a] = existing.b(event) as AppLifeCycleEvent
        } else {
            pendingEvents[event.a] = event
        }
    }
 }
