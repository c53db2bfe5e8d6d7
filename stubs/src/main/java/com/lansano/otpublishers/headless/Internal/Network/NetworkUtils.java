// Stand-in for the consent SDK core's network check (outside code no registry serves).
package com.lansano.otpublishers.headless.Internal.Network;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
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
