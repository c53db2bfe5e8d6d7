/*
 * Reports whether the given ConnectivityManager's active network is metered.
 */
package app.network;

import android.net.ConnectivityManager;

public final class NetworkMeter {
    public static boolean isNetworkMetered(ConnectivityManager cm) {
        return cm.isActiveNetworkMetered();
    }
}
