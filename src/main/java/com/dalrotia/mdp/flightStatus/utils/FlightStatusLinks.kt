/*
 * Hands a flight status URL and its parameters to the app's web view by dispatching a navigation
 * event on the EventBus. The title comes from RemoteConfig and the source is the flight status
 * feature code.
 */
package com.dalrotia.mdp.flightStatus.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.calendar.FeatureType
import app.eventbus.EventBus
import app.events4.NavigationData
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toQueryString
import strings.RemoteConfig
import java.lang.ref.WeakReference

/** Opens the flight status web page with its request parameters in the app's web view. */
object FlightStatusLinks {

    @JvmStatic
    fun openFlightStatusLink(context: Context, url: String, params: Map<String, String>) {
        val bundle = bundleOf(
            "WV_TITLE" to RemoteConfig.getString("tx_merci_text_flight_status"),
            "WV_REQ_URL" to url,
            "WV_TYPE" to "DX",
            "WV_SOURCE" to FeatureType.FLIGHT_STATUS.code,
            "WV_REQ_PARAMS" to params.toQueryString(),
        )
        // The cast needs an AppCompatActivity, and any other context throws ClassCastException.
        // The event holds the activity only weakly.
        EventBus.getInstance().dispatch(
            NavigationData("FLIGHT_STATUS", "WEB_VIEW", WeakReference(context as AppCompatActivity), bundle)
        )
    }
}
