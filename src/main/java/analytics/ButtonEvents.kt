package analytics

import android.content.Context
import android.net.ConnectivityManager
import app.eventbus.EventBus
import app.events4.AnalyticsEventData
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import utils.AnalyticsDataBuilder

/** Sends the analytics event of a button tap (eventName), with the flow it was tapped in. */
fun trackButtonEvent(context: Context, connectivityManager: ConnectivityManager, eventName: String, flowSource: String) {
    val additionalValues: HashMap<String, String> = hashMapOf(AnalyticsKey.FLOW_SOURCE.value to flowSource)
    val analyticsData = AnalyticsDataBuilder.build(context, connectivityManager, additionalValues)
    EventBus.getInstance().dispatch(AnalyticsEventData(eventName, analyticsData))
}
