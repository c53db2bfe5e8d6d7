/*
 * Creates pre-filled event builders keyed by an integer type code. builderFor picks the concrete
 * builder, stamps device details and session counters on it, and adds a URL when one is given. The
 * companion extension takes that URL from the heapBridge field, so setting heapBridge changes
 * every later builderForCurrentSession call.
 */
package app.events2

import analytics.session.SessionIdentityProvider
import app.device.DeviceInfo
import app.events.GenericEvent
import app.events.ScreenViewEvent
import app.events.SessionEvent
import app.events.Type0Event
import app.events.Type10Event
import app.events.Type16Event
import app.events.Type18Event
import app.events.Type19Event
import app.events.Type1Event
import app.events.Type22Event
import app.events.Type23Event
import app.events.Type24Event
import app.events.Type25Event
import app.events.Type26Event
import app.events.Type28Event
import app.events.Type29Event
import app.events.Type2Event
import app.events.Type30Event
import app.events.Type5Event
import app.events.Type6Event
import app.events.Type8Event
import app.events.Type9Event
import app.scroll4.CaptureRecord
import app.scroll4.CaptureRecord.RecordBuilder
import app.glasspane.GlassPaneState
import remoteconfig.ConfigProvider

/**
 * Helps to build events
 */
class EventsBuildersFactory(
    private val deviceInfo: DeviceInfo,
    private val session: SessionIdentityProvider,
    private val configuration: ConfigProvider
) {
    /**
     * Read only by builderForCurrentSession; while it is null, builders are made without a URL.
     */
    var heapBridge: GlassPaneState? = null


    /**
     * Creates builder by event type
     */
    fun <T : RecordBuilder<out CaptureRecord>> builderFor(type: Int, url: String?): T {
        // Codes not listed here, such as 3 or 7, fall back to GenericEvent.Builder.
        val builder: RecordBuilder<out CaptureRecord> = when (type) {
            -2 -> SessionEvent.Builder()
            0 -> Type0Event.Builder()
            1 -> Type1Event.Builder()
            2 -> Type2Event.Builder()
            4 -> ScreenViewEvent.Builder()
            5 -> Type5Event.Builder()
            6 -> Type6Event.Builder()
            8 -> Type8Event.Builder()
            9 -> Type9Event.Builder()
            10 -> Type10Event.Builder()
            16 -> Type16Event.Builder()
            18 -> Type18Event.Builder()
            19 -> Type19Event.Builder()
            21 -> network.NetworkEvent.Builder()
            22 -> Type22Event.Builder()
            23 -> Type23Event.Builder()
            24 -> Type24Event.Builder()
            25 -> Type25Event.Builder()
            26 -> Type26Event.Builder()
            28 -> Type28Event.Builder()
            29 -> Type29Event.Builder()
            30 -> Type30Event.Builder()
            else -> GenericEvent.Builder()
        }
        // Each builder gets the carrier, connection type, orientation and formatted app version
        // from deviceInfo, plus the session number as total and the screen number as count, all
        // read at the time of the call.
        val configured = builder.withCarrierId(deviceInfo.getCarrierId())
            .withConnectionType(deviceInfo.getConnectionType())
            .withOrientation(deviceInfo.getOrientation())
            .withOriginVersion(deviceInfo.formatVersion(deviceInfo.getAppVersion()))
            .withTotal(session.getSessionNumber())
            .withCount(session.getScreenNumber())
        // Both null and empty URLs are skipped, so withUrl is only ever called with a non-empty
        // string.
        if (!url.isNullOrEmpty()) {
            configured.withUrl(url)
        }
        // The cast is unchecked, so the caller must choose a T that matches the builder picked for
        // the given type.
        return configured as T
    }

    companion object {
        /**
         * Creates builder with the url of the current heap bridge
         */
        fun <T : CaptureRecord> EventsBuildersFactory.builderForCurrentSession(type: Int): RecordBuilder<T> =
            builderFor<RecordBuilder<T>>(type, heapBridge?.url)
    }
}
