/*
 * Completes a voucher fetch once the OAuth token manager delivers auth headers, building the
 * request map and sending it with the VouchersRequestHandler as the facade's callback. It reads
 * the handler's context for the connectivity check and its vouchersTag for the request tag, so
 * replies are matched in the handler's response methods. When offline it calls the caller's
 * callback directly with false.
 */
package app.claim;

import strings.RemoteConfig;
import app.network2.RequestFacade;
import app.network2.RequestFacade.RequestProperty;
import app.text.ContextUtilsKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Passed to requestAuthHeaders as a one-argument callback; invoke forwards to onTokenReady.
 */
final class VouchersTokenCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    final Function2<? super Boolean, ? super String, Unit> callBack;
    final VouchersRequestHandler handler;
    final String url;
    final Map<String, String> params;

    VouchersTokenCallback(String url, Map<String, String> properties, VouchersRequestHandler vouchersRequestHandler, Function2<? super Boolean, ? super String, Unit> callback) {
        // Declares an arity of one for the Kotlin Lambda base.
        super(1);
        this.url = url;
        this.params = properties;
        this.handler = vouchersRequestHandler;
        this.callBack = callback;
    }

    public final void onTokenReady(Object it) {
        // The delivered headers must not be null, or this check throws.
        Intrinsics.checkNotNullParameter(it, "it");
        // OAUTH2 profiles send a GET with the received auth headers, others a POST without them
        Map requestParams = StringsKt.equals(RemoteConfig.INSTANCE.getConfigValue("profileType"), "OAUTH2", true) ? MapsKt.mapOf(new Pair(RequestProperty.URL, url), new Pair(RequestProperty.METHOD, "GET"), new Pair(RequestProperty.TYPE, "JSON"), new Pair(RequestProperty.JSON_PARAM, AppDataKt.toJSON(params, null, 1, null)), new Pair(RequestProperty.REQUEST_HEADERS, it), new Pair(RequestProperty.REQ_TAG, this.handler.vouchersTag)) : MapsKt.mapOf(new Pair(RequestProperty.URL, url), new Pair(RequestProperty.METHOD, "POST"), new Pair(RequestProperty.TYPE, "JSON"), new Pair(RequestProperty.JSON_PARAM, AppDataKt.toJSON(params, null, 1, null)), new Pair(RequestProperty.REQ_TAG, this.handler.vouchersTag));
        // When offline nothing is sent and the caller's callback gets false and an empty string
        // directly.
        if (ContextUtilsKt.isNetworkConnected(this.handler.context)) {
            // The handler receives the response and matches it by vouchersTag.
            RequestFacade.Companion.sendRequest(requestParams, this.handler);
        } else {
            this.callBack.invoke(false, "");
        }
    }

    @Override
    public Unit invoke(Object obj) {
        onTokenReady(obj);
        return Unit.INSTANCE;
    }
}
