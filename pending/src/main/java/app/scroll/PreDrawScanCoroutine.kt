package app.scroll

import kotlinx.coroutines.flow.debounce

internal suspend fun ScrollWatcherController.runPreDrawScan() {
    // Debounce collapses a burst of pre-draw events into one attach after the quiet period.
    preDrawEvents
        .debounce(ScrollWatcherController.debounceMillis)
        .collect {
            // Events arriving after the activity is gone are dropped.
            val activity = activityRef?.get()
            if (activity != null) {
                ScrollWatcherController.log.d("preDrawFlow")
                attachToDecorView(activity)
            }
        }
}
