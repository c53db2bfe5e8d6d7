package analytics

import android.content.Context
import android.net.ConnectivityManager
import app.eventbus.EventBus
import app.events4.AnalyticsEventData
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import utils.AnalyticsDataBuilder

/**
 * Sends the analytics event of a button tap, with the flow it was tapped in. The signature of
 * app.input.InputHelpersKt.trackButtonEvent, which passes its calls on to this one.
 */
fun trackButtonEvent(context: Context, connectivityManager: ConnectivityManager, inputMode: String, flowSource: String, buttonText: String = "") {
    val additionalValues: HashMap<String, String> = hashMapOf(AnalyticsKey.FLOW_SOURCE.value to flowSource)
    val analyticsData = AnalyticsDataBuilder.build(context, connectivityManager, additionalValues)
    EventBus.getInstance().dispatch(AnalyticsEventData(buttonText.ifEmpty { inputMode }, analyticsData))
}
