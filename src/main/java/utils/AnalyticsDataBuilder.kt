/*
 * Builds the analytics record for an event from the session values, the OS release, the device
 * name, the active network type and the current time, passing the caller's map through whole.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.analytics.AnalyticsData
import app.session2.SessionInfo

/** Fills an AnalyticsData with the session, device and network state plus the event's own values. */
object AnalyticsDataBuilder {
    /**
     * Without an active network the type is -1; flowSource is empty when absent.
     */
    fun build(context: Context, connectivityManager: ConnectivityManager, additionalValues: HashMap<String, String>) =
        AnalyticsData(
            null, null, SessionInfo.getCountry(), SessionInfo.getLanguage(), false, false, SessionInfo.isLoggedIn(), "",
            "", false, "Android " + Build.VERSION.RELEASE, SessionInfo.getDeviceName(),
            (connectivityManager.activeNetworkInfo?.type ?: -1).toLong(), System.currentTimeMillis(), "", null,
            additionalValues["flowSource"] ?: "", "", false, additionalValues, false, null, null, null
        )
}
