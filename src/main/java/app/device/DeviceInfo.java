/*
 * Reads device and app facts through the application context kept at construction: display density
 * for dp and pixel conversion, the configuration's orientation, the active network's transports,
 * the SIM operator and the installed package's version. Every getter asks the system again on each
 * call, and nothing is cached. getAppVersion builds on getAppInfo, and formatVersion cuts a
 * version name down to its first dotted run of digits. The failures caught here give fixed values,
 * such as OFFLINE, CONNECTIVITY_ERROR, or a null name with -1, instead of throwing.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/** What the replay SDK reports of the device and app: density conversions, network, carrier, orientation, version. */
public final class DeviceInfo {
    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    /** The host app's version. */
    public static final class AppInfo {
        private final String versionName;
        private final long versionCode;

        public AppInfo(String versionName, long versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public long getVersionCode() {
            return versionCode;
        }
    }

    /**
     * Digits with optional dot-digit groups; find() takes the first run anywhere, so "v5.2.1-beta"
     * gives "5.2.1".
     */
    private static final Pattern VERSION = Pattern.compile("\\d+(\\.\\d+)*");
    private final Context context;

    public DeviceInfo(Context context) {
        // The application context is kept, not the one passed in, so an Activity handed here is
        // not held by this object.
        this.context = context.getApplicationContext();
    }

    private float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    /** Pixels to density-independent pixels. */
    public int toDp(float px) {
        // Math.round rounds halves up: at density 2.75, 100 px is 36.36 and gives 36 dp.
        return Math.round(px / density());
    }

    public int toPixels(float dp) {
        // At density 2.75, 10 dp is 27.5 and rounds to 28 px.
        return Math.round(dp * density());
    }

    /** A screen measure as recorded: in dp. */
    public int scale(float px) {
        return toDp(px);
    }

    public Orientation getOrientation() {
        // Any value but landscape, undefined included, counts as portrait.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    public ConnectionType getConnectionType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm != null ? cm.getNetworkCapabilities(cm.getActiveNetwork()) : null;
            // No ConnectivityManager, or no capabilities for the active network, is reported as
            // offline.
            if (caps == null) {
                return ConnectionType.OFFLINE;
            }
            // Order matters: a network with both Wi-Fi and cellular transports reports WIFI, and
            // one with none of the three checked transports falls through to OFFLINE.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return ConnectionType.WIFI;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return ConnectionType.CELLULAR;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return ConnectionType.ETHERNET;
            }
            return ConnectionType.OFFLINE;
        } catch (SecurityException e) {
            return ConnectionType.CONNECTIVITY_ERROR;
        }
    }

    /** The SIM operator (MCC+MNC), "" without one. */
    public String getCarrierId() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm != null ? tm.getSimOperator() : null;
        return operator != null ? operator : "";
    }

    public AppInfo getAppInfo() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28; older systems give the int versionCode,
            // widened to long.
            long code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
            return new AppInfo(info.versionName, code);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives a null name and -1, and getAppVersion turns the null into
            // "".
            return new AppInfo(null, -1L);
        }
    }

    public String getAppVersion() {
        String name = getAppInfo().getVersionName();
        return name != null ? name : "";
    }

    /** The numeric part of a version name ("5.2.1-beta" gives {"version":"5.2.1"}); "" when it has none. */
    public JSONObject formatVersion(String version) {
        // A null version is matched as empty, so find() fails and "version" is empty.
        Matcher m = VERSION.matcher(version != null ? version : "");
        JSONObject origin = new JSONObject();
        try {
            origin.put("version", m.find() ? m.group() : "");
        } catch (JSONException e) {
            // a string value under a fixed key: not thrown
        }
        return origin;
    }
}
