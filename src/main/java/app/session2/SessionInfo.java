/*
 * Process-wide session and device values held in public static fields, read and written through
 * static getters and setters. Strings start empty and flags false; deviceName and buildTime are
 * taken from Build when the class loads. Several getters return a field other than their name
 * suggests, so one setter can change more than one value: setLanguage feeds getLanguage,
 * getCountry and getMarket, and setUserAgent feeds getUserAgent and getDefaultLangCode. getLocale
 * and isLoggedIn read state outside this class.
 */
package app.session2;

import android.graphics.Bitmap;
import android.os.Build;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import preferences.AppPreferences;

public final class SessionInfo {

    public static String sessionToken = "";
    public static String language = "";
    public static String userAgent = "";

    /**
     * Brand and model are joined with no separator, so brand B and model M1 give "BM1".
     */
    public static String deviceName = Build.BRAND + Build.MODEL;
    public static String tokenValue = "";
    public static boolean firstLaunch = false;
    public static String refererUrl = "";
    /**
     * Null until assigned and has no setter here, so it is written through the field; because the
     * reference is weak, get() may return null once the bitmap is collected.
     */
    public static WeakReference<Bitmap> cachedBitmap;
    public static boolean trackingEnabled = false;
    public static boolean debugEnabled = false;
    public static String mode = "";
    public static String channel = "";
    public static String buildTag = "";
    public static String appName = "";
    /**
     * Build.TIME is the build time in milliseconds since the epoch, stored as its decimal string.
     */
    public static String buildTime = String.valueOf(Build.TIME);
    public static String region = "";

    public static final String getUserAgent() {
        return userAgent;
    }

    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static final String getMode() {
        return mode;
    }

    public static final String getRefererUrl() {
        return refererUrl;
    }

    /** The language code: userAgent holds it (see the callers' getter pairing). */
    public static final String getDefaultLangCode() {
        return userAgent;
    }

    /** The country site: language holds it. */
    public static final String getCountry() {
        return language;
    }

    public static final String getMarket() {
        // Returns the same field as getCountry and getLanguage.
        return language;
    }

    /** The app locale, which setAppLocale sets from the language code. */
    public static final Locale getLocale() {
        // Reads the JVM default at each call; nothing in this class stores a locale.
        return Locale.getDefault();
    }

    public static final boolean isLoggedIn() {
        // Reads the IS_LOGGED_IN flag from the shared preferences, giving false when it was never
        // written.
        return AppPreferences.INSTANCE.getPreferences().getBoolean("IS_LOGGED_IN", false);
    }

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
        // May return null before anything assigns the field.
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
        // Each string setter rejects null with an exception before assigning, which keeps the
        // string fields non-null.
        Intrinsics.checkNotNullParameter(channel, "<set-?>");
        SessionInfo.channel = channel;
    }

    public static final void setDebugEnabled(boolean debugEnabled) {
        SessionInfo.debugEnabled = debugEnabled;
    }

    public static final void setLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "<set-?>");
        // Changes what getLanguage, getCountry and getMarket return together.
        SessionInfo.language = language;
    }

    public static final void setSessionToken(String sessionToken) {
        Intrinsics.checkNotNullParameter(sessionToken, "<set-?>");
        SessionInfo.sessionToken = sessionToken;
    }

    public static final void setAppName(String appName) {
        Intrinsics.checkNotNullParameter(appName, "<set-?>");
        SessionInfo.appName = appName;
    }

    public static final void setTrackingEnabled(boolean trackingEnabled) {
        SessionInfo.trackingEnabled = trackingEnabled;
    }

    public static final void setBuildTag(String buildTag) {
        Intrinsics.checkNotNullParameter(buildTag, "<set-?>");
        SessionInfo.buildTag = buildTag;
    }

    public static final void setFirstLaunch(boolean firstLaunch) {
        SessionInfo.firstLaunch = firstLaunch;
    }

    public static final void setRegion(String region) {
        Intrinsics.checkNotNullParameter(region, "<set-?>");
        SessionInfo.region = region;
    }

    public static final void setMode(String mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        SessionInfo.mode = mode;
    }

    public static final void setRefererUrl(String refererUrl) {
        Intrinsics.checkNotNullParameter(refererUrl, "<set-?>");
        SessionInfo.refererUrl = refererUrl;
    }

    public static final void setTokenValue(String tokenValue) {
        Intrinsics.checkNotNullParameter(tokenValue, "<set-?>");
        SessionInfo.tokenValue = tokenValue;
    }

    public static final void setUserAgent(String userAgent) {
        Intrinsics.checkNotNullParameter(userAgent, "<set-?>");
        // Also changes what getDefaultLangCode returns, since both read this field.
        SessionInfo.userAgent = userAgent;
    }
}
