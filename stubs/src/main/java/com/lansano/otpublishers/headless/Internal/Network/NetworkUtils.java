// Stand-in for the consent SDK core's network check (outside code no registry serves).
package com.lansano.otpublishers.headless.Internal.Network;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The app may read the network state (ACCESS_NETWORK_STATE granted). */
    public static boolean canAccessNetworkState(Context context) {
        return context != null && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The SDK version sent to the consent servers: the app's pinned one, else the SDK's own. */
    public static String sdkVersion(String ownVersion, OTSdkParams params) {
        return params != null && params.otSdkApiVersion != null && !params.otSdkApiVersion.isEmpty() ? params.otSdkApiVersion : ownVersion;
    }
}
