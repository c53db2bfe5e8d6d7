/*
 * Supplies session builders and sends screen-view events to a HeapBridge. createSessionBuilder
 * gets the events factory through the CoreModule singleton. isHeapEnabled and needsHeapSync check
 * a builder's concrete type, and synchronizeHeapBridge pushes a built screen view on a background
 * dispatcher.
 */
package app.events2

import app.autostart.CoreModule
import app.events.ScreenViewEvent
import app.events.SessionEvent
import app.events2.EventsBuildersFactory.Companion.builderForCurrentSession
import heap.HeapBridge
import app.log.AppLog
import app.providers.SessionEventProvider
import app.scroll4.CaptureRecord
import app.scroll4.CaptureRecord.RecordBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionEventProviderImpl : SessionEventProvider {

    private val backgroundDispatcher =Dispatchers.Default
    private val logger= AppLog("SessionEventProviderImpl")

    /**
     * Returns null when the CoreModule instance or its factory is missing. The cast holds because
     * the factory maps type -2 to SessionEvent.Builder.
     */
    override fun createSessionBuilder(firstSession: Boolean): RecordBuilder<out CaptureRecord>? =
        CoreModule.getInstance()?.let {
            (it.getEventsBuildersFactory()?.let { factory ->
                factory.builderForCurrentSession<SessionEvent>(-2) as SessionEvent.Builder
            })?.apply {
                isFirstSession = firstSession
            }
        }

    /**
     * Only session builders can report true here, and only when they were created for a first
     * session; every other builder type gives false.
     */
    override fun isHeapEnabled(builder: RecordBuilder<out CaptureRecord>): Boolean =
        when (builder) {
            is SessionEvent.Builder -> {
                builder.isFirstSession
            }
            else -> {
                false
            }
        }

    override fun needsHeapSync(builder: RecordBuilder<out CaptureRecord>): Boolean =
        when(builder) {
            is ScreenViewEvent.Builder ->  builder.heapSyncRequired
            else -> false
        }

    /**
     * Only ScreenViewEvent is pushed, and the same event object is returned in every case. A null
     * screen name becomes an empty string and null properties become an empty map.
     */
    override suspend fun synchronizeHeapBridge(heapBridge: HeapBridge, event: CaptureRecord) : CaptureRecord {
        when(event) {
            is ScreenViewEvent -> {
                withContext(backgroundDispatcher) {
                    logger.debug("Pushing screen view event: [ ${event.toString()} ] through Heap")
                    heapBridge.pushScreenView(
                        event.screenName ?: "",
                        event.timestamp(),
                        event.properties?.associate { it.getKey() to it.getValue() } ?: mapOf(),
                        event.heapFlag,
                        null
                    )
                }
            }
        }
        return event
    }
}
