/*
 * Handles a result bundle by reading a StopoverData parcelable stored under the stopover_data key.
 * When one is found, it sets the stopover section's night count from it and dispatches an event
 * wrapping it on the event bus. The requestKey argument is never read.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import android.os.Bundle
import app.eventbus.EventBus
import app.booking.model.StopoverData
import com.dalrotia.mdp.searchpage.searchPage.interfaces.SearchPageInterface
import app.events4.DetailsDataHolder as StopoverSelectedEvent

/**
 * Stopover Result Listener
 */
internal class StopoverResultListener(
    private val pageInterface: SearchPageInterface
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // API 33 and above use the typed getParcelable overload; older versions fall back to the
        // deprecated untyped call.
        val stopover = if (android.os.Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("stopover_data", StopoverData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<StopoverData>("stopover_data")
        }

        // A missing key yields null, and then nothing is updated or dispatched.
        stopover?.let {
            // The night count is set before the event goes out, so listeners see the section
            // already updated.
            pageInterface.stopoverSection.setNightCount(it.count)
            EventBus.getInstance().dispatch(StopoverSelectedEvent(it))
        }
    }
}
