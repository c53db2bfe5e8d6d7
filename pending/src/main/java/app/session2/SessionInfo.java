package app.session2;

import android.graphics.Bitmap;
import android.os.Build;

import java.lang.ref.WeakReference;

import yg.Intrinsics;

/**
 * Process-wide session state held in plain static fields with no locking; every caller shares one
 * copy until the process ends.
 */
public final class SessionInfo {

    /**
     * String fields start as empty strings rather than null.
     */
    private static String sessionToken = "";
    private static String language = "";
    private static String userAgent = "";

    /**
     * Brand and model are joined with no separator, e.g. brand "A" and model "B1" give "AB1".
     */
    private static String deviceName = Build.BRAND + Build.MODEL;
    private static String tokenValue = "";
    /**
     * Flags start false until a setter changes them.
     */
    private static boolean firstLaunch = false;
    private static String refererUrl = "";
    /**
     * The getter can return null, and a non-null reference can still yield a bitmap that has been
     * collected.
     */
    private static WeakReference<Bitmap> cachedBitmap;
    private static boolean trackingEnabled = false;
    private static boolean debugEnabled = false;
    private static String mode = "";
    private static String channel = "";
    private static String buildTag = "";
    private static String appName = "";
    /**
     * Build time in milliseconds since the epoch, held as decimal digits.
     */
    private static String buildTime = String.valueOf(Build.TIME);
    private static String region = "";

    public static final String getChannel() {
        return channel;
    }

    public static final String getLanguage() {
        return language;
    }

    public static final String getSessionToken() {
        return sessionToken;
    }

    public static final String getDeviceName() {
        return deviceName;
    }

    public static final String getAppName() {
        return appName;
    }

    public static final boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public static final String getBuildTag() {
        return buildTag;
    }

    public static final WeakReference<Bitmap> getCachedBitmap() {
        return cachedBitmap;
    }

    public static final boolean isFirstLaunch() {
        return firstLaunch;
    }

    public static final String getRegion() {
        return region;
    }

    public static final String getTokenValue() {
        return tokenValue;
    }

    public static final String getBuildTime() {
        return buildTime;
    }

    public static final void setChannel(String channel) {
        Intrinsics.f(channel, "<set-?>");
        SessionInfo.channel = channel;
    }

    public static final void setDebugEnabled(boolean debugEnabled) {
        SessionInfo.debugEnabled = debugEnabled;
    }

    public static final void setLanguage(String language) {
        Intrinsics.f(language, "<set-?>");
        SessionInfo.language = language;
    }

    public static final void setSessionToken(String sessionToken) {
        Intrinsics.f(sessionToken, "<set-?>");
        SessionInfo.sessionToken = sessionToken;
    }

    public static final void setAppName(String appName) {
        Intrinsics.f(appName, "<set-?>");
        SessionInfo.appName = appName;
    }

    public static final void setTrackingEnabled(boolean trackingEnabled) {
        SessionInfo.trackingEnabled = trackingEnabled;
    }

    public static final void setBuildTag(String buildTag) {
        Intrinsics.f(buildTag, "<set-?>");
        SessionInfo.buildTag = buildTag;
    }

    public static final void setFirstLaunch(boolean firstLaunch) {
        SessionInfo.firstLaunch = firstLaunch;
    }

    public static final void setRegion(String region) {
        Intrinsics.f(region, "<set-?>");
        SessionInfo.region = region;
    }

    public static final void setMode(String mode) {
        Intrinsics.f(mode, "<set-?>");
        SessionInfo.mode = mode;
    }

    public static final void setRefererUrl(String refererUrl) {
        Intrinsics.f(refererUrl, "<set-?>");
        SessionInfo.refererUrl = refererUrl;
    }

    public static final void setTokenValue(String tokenValue) {
        Intrinsics.f(tokenValue, "<set-?>");
        SessionInfo.tokenValue = tokenValue;
    }

    public static final void setUserAgent(String userAgent) {
        Intrinsics.f(userAgent, "<set-?>");
        SessionInfo.userAgent = userAgent;
    }
}
