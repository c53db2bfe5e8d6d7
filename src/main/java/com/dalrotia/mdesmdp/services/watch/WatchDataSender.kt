package com.dalrotia.mdesmdp.services.watch

import android.content.Context
import com.google.android.gms.wearable.Wearable
import logging.Logger2

/**
 * Sends the app's data to the paired watch app through the Wearable message API: every connected
 * node gets the text under the path "/<type>" (TYPE_TRIP, TYPE_LANGUAGE, TYPE_LABELS ...). With no
 * watch (or no Wearable service) nothing is sent.
 */
object WatchDataSender {

    @JvmStatic
    fun send(context: Context, data: String, type: String) {
        val appContext = context.applicationContext
        try {
            Wearable.getNodeClient(appContext).connectedNodes
                .addOnSuccessListener { nodes ->
                    for (node in nodes) {
                        Wearable.getMessageClient(appContext).sendMessage(node.id, "/$type", data.toByteArray(Charsets.UTF_8))
                    }
                }
                .addOnFailureListener { Logger2.warning("No watch reachable for $type: ${it.message}") }
        } catch (e: RuntimeException) {
            Logger2.warning("Wearable API unavailable, $type not sent: ${e.message}")
        }
    }
}
