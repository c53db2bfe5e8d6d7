/*
 * Parses the JSON reply of the encrypt service and builds that service's request URL. parse reads
 * the result field as an &-separated string and returns its first two values together with the
 * encryption flag. buildEncryptUrl joins the protocol, host and a fixed path taken from remote and
 * app configuration, then adds SITE and LANGUAGE query parameters. The two methods share no state.
 */
package airline.auth;

import android.net.Uri;

import app.session2.SessionInfo;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig;

import kotlin.text.StringsKt;

import kotlin.Triple;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import strings.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptionResponseParser {

    public static final EncryptionResponseParser INSTANCE = new EncryptionResponseParser();

    private EncryptionResponseParser() {
    }

    /**
     * A missing result reads as an empty string, which splits into one part and throws. A missing
     * encryption flag reads as false. Parts after the second are ignored.
     */
    public final Triple<String, String, Boolean> parse(String data) throws JSONException {
        Intrinsics.checkNotNullParameter(data, "data");
        JSONObject jsonObject = AppDataKt.toJsonObject(data, null, 1, null);
        String resultString = jsonObject.optString("result");
        boolean isEncryption = jsonObject.optBoolean("encryption");
        Intrinsics.checkNotNullExpressionValue(resultString, "result");
        // At least two parts are required; fewer is a parse error.
        List parts = StringsKt.split(resultString, new String[]{"&"}, false, 0);
        if (parts.size() < 2) {
            throw new JSONException("result has fewer than two parts");
        }
        // Each value is the text after the first '=', or the whole part when it has none, so
        // "n=ab=c&c=9" gives "ab=c" and "9".
        String nonce = StringsKt.substringAfter((String) parts.get(0), "=", (String) parts.get(0));
        String code = StringsKt.substringAfter((String) parts.get(1), "=", (String) parts.get(1));
        return new Triple<>(nonce, code, isEncryption);
    }

    /**
     * Returns a URL of the form
     * <protocol>://<host>/merciClientWS/api/mobile/Encrypt?SITE=…&LANGUAGE=… paired with an empty
     * header map. LANGUAGE takes whatever SessionInfo.getUserAgent() returns, and Uri.Builder
     * encodes both query values.
     */
    public final Pair<String, Map<String, String>> buildEncryptUrl() {
        RemoteConfig.AppStringsAccessor stringsAccessor = RemoteConfig.INSTANCE;
        String host = stringsAccessor.getValue("host");
        String siteCode = stringsAccessor.getValue("siteCode");
        StringBuilder uriAndParamsBuffer = new StringBuilder();
        uriAndParamsBuffer.insert(0, AppConfig.INSTANCE.getProtocol());
        uriAndParamsBuffer.insert(uriAndParamsBuffer.length(), "://");
        uriAndParamsBuffer.insert(uriAndParamsBuffer.length(), host);
        uriAndParamsBuffer.insert(uriAndParamsBuffer.length(), "/" + "merciClientWS/api/mobile/Encrypt");
        String url = uriAndParamsBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(url, "StringBuilder().apply(builderAction).toString()");

        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("SITE", siteCode);
        builder.appendQueryParameter("LANGUAGE", SessionInfo.getUserAgent());
        String dataBuffer = builder.build().toString();

        Intrinsics.checkNotNullExpressionValue(dataBuffer, "buildString {\n          \u2026)\n            .toString()");
        return new Pair<>(dataBuffer, MapsKt.emptyMap());
    }
}
