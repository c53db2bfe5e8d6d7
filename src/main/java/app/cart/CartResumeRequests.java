/*
 * Builds the form fields for resuming a booking cart and packs them with a booking URL into a web
 * view request. buildBookingRequest calls buildParams, so both always carry the same fixed set of
 * flags. Only the cart id, the market and the language vary; the language comes from the session
 * user agent. The booking URL is read either from RemoteConfigManager or from RemoteConfig.
 */
package app.cart;

import app.config.remote.RemoteConfigManager;
import app.session2.SessionInfo;
import app.text.StringUtilsKt;
import app.webview3.WebViewData;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import java.util.HashMap;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import strings.RemoteConfig;

/**
 * Builds the parameters and the web view request used to resume a booking cart.
 */
public final class CartResumeRequests {

    /**
     * Returns a new map on each call. cartId and market go in as given, and LANGUAGE is
     * normalizeCountryCode applied to SessionInfo's user agent.
     */
    public static final HashMap<String, String> buildParams(String cartId, String market) {
        return MapsKt.hashMapOf(
                TuplesKt.to("TRIP_FLOW_TYPE", "CARTRESUME"),
                TuplesKt.to("CARTID", cartId),
                TuplesKt.to("WDS_MOBILEAPP_OS", "ANDROID"),
                TuplesKt.to("WDS_MOBILEAPP_DEVICE", "MOBILEAPP"),
                TuplesKt.to("WDS_ENABLE_FLOATING_LOGIN", "FALSE"),
                TuplesKt.to("LANGUAGE", StringUtilsKt.normalizeCountryCode(SessionInfo.getUserAgent())),
                TuplesKt.to("CHANNEL", "MOBILEAPP"),
                TuplesKt.to("WDS_MOBILEAPP_EMBEDDED", "TRUE"),
                TuplesKt.to("WDS_ENABLE_GDPR", "FALSE"),
                TuplesKt.to("WDS_ENABLE_ADOBE_LAUNCH", "FALSE"),
                TuplesKt.to("WDS_ENABLE_GTM", "FALSE"),
                TuplesKt.to("WDS_ENABLE_BACKHOME", "FALSE"),
                TuplesKt.to("MARKET", market)
        );
    }

    public static final WebViewData buildBookingRequest(String cartId, String market) {
        // The booking URL comes from remote config only when remote config is enabled.
        String bookingUrl = StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getParam("enableRemoteConfig"))
                ? RemoteConfigManager.INSTANCE.getRemoteConfig().getString("langRefxBookingUrl")
                : RemoteConfig.INSTANCE.getParam("langRefxBookingUrl");
        // Serializes exactly the map buildParams returns, so any key added there also reaches this
        // string.
        String postData = AppDataKt.toQueryString(buildParams(cartId, market));
        return new WebViewData("", bookingUrl, postData, "RESUME_BOOKING");
    }

}
