package app.events

import app.scroll4.CaptureRecord
import model.ViewSlice

/**
 * A screen view (type 4): the screen link it was built for (the builder's url) names the screen.
 * The builder's count is the screen number of the session, so a count of 0 means no screen was
 * shown before this one.
 */
class ScreenViewEvent(builder: Builder) : CaptureRecord(builder) {
    @JvmField val screenName: String? = builder.url
    @JvmField val source: Int = builder.source
    @JvmField val homeScreen: Boolean = builder.homeScreen
    @JvmField val properties: List<ViewSlice>? = builder.customVars?.toList()

    class Builder : RecordBuilder<ScreenViewEvent>(4) {
        @JvmField var source = 0
        @JvmField var eventCreateTime: String? = null
        @JvmField var homeScreen = false
        @JvmField var customVars: Array<ViewSlice>? = null

        fun setScreenViewTimestamp(timestamp: Long) {
            withTimestamp(timestamp)
        }

        fun getScreenCount(): Int = count

        override fun build() = ScreenViewEvent(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

/** The start of a session (type -2); the builder tells whether it is the first session of the user. */
class SessionEvent(builder: Builder) : CaptureRecord(builder) {
    @JvmField val isFirstSession: Boolean = builder.isFirstSession

    class Builder : RecordBuilder<SessionEvent>(-2) {
        var isFirstSession = false

        override fun build() = SessionEvent(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}
