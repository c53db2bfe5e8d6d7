package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import callbacks.CallbackQueue

/**
 * Connectivity changes (registered by HomeActivity while started): each change runs the callback;
 * once connected, the callbacks waiting in CallbackQueue run.
 */
class NetworkChangeReceiver : BroadcastReceiver() {
    var callback: (() -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        callback?.invoke()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        if (manager.activeNetworkInfo?.isConnected == true) CallbackQueue.flush()
    }
}
