/*
 * Runs a coroutine that waits until pre-draw events pause for debounceMillis. It then attaches the
 * controller to the activity's decor view, if an activity is still referenced.
 */
package app.scroll

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/** Starts the debounced pre-draw scan in the scope (the controller's constructor). */
fun ScrollWatcherController.launchPreDrawScan(scope: CoroutineScope) = scope.launch { runPreDrawScan() }

internal suspend fun ScrollWatcherController.runPreDrawScan() {
    preDrawEvents
        .debounce(ScrollWatcherController.debounceMillis)
        .collect {
            // A null reference or an empty reference skips this event.
            val activity = activityRef?.get()
            if (activity != null) {
                ScrollWatcherController.log.debug("preDrawFlow")
                attachToDecorView(activity)
            }
        }
}
