package app.visibility.prepare

import app.lifecycle2.CurrentActivityTracker
import app.visibility.state.TrackingState

/** Notes the screen in front (the resumed activity) as the context of the transitions about to be sent. */
object DispatchPreparer {
    fun prepare() {
        TrackingState.screen = CurrentActivityTracker.instance?.currentActivity?.get()?.javaClass?.simpleName
    }
}
