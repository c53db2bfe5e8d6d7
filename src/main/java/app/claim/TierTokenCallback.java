/*
 * Receives the DAPI token for TierRequestHandler and either sends the next-tier request or reports
 * failure. With a token it fills the user ID into the remote-config URL and sends a JSON POST
 * whose responses go back to the handler; without one it logs the error and invokes the handler's
 * stored callback with false.
 */
package app.claim;

import strings.RemoteConfig;
import logging.Logger;
import app.network2.RequestFacade;
import app.network2.RequestFacade.RequestProperty;
import app.text.StringUtilsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import tier.TierProgression;

/**
 * Passed as the two-argument token callback; invoke forwards to onToken.
 */
final class TierTokenCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
    final TierRequestHandler handler;
    final String userId;

    TierTokenCallback(String str, TierRequestHandler tierRequestHandler) {
        // Declares an arity of two for the Kotlin Lambda base.
        super(2);
        this.userId = str;
        this.handler = tierRequestHandler;
    }

    public final void onToken(String token, String errorMessage) {
        if (token != null) {
            String url = StringUtilsKt.fillPlaceholders(RemoteConfig.INSTANCE.getConfigValue("calculateNextTierUrl"), CollectionsKt.listOf(this.userId));
            RequestFacade.Companion requestSender = RequestFacade.Companion;
            // Eight pairs: URL, method, body type, token flags, the Bearer header from the
            // handler, an empty JSON body, and the request tag.
            Pair[] pairs = new Pair[8];
            pairs[0] = TuplesKt.to(RequestProperty.URL, url);
            pairs[1] = TuplesKt.to(RequestProperty.METHOD, "POST");
            pairs[2] = TuplesKt.to(RequestProperty.TYPE, "JSON");
            pairs[3] = TuplesKt.to(RequestProperty.DISTIL_TOKEN_NEEDED, Boolean.valueOf(true));
            pairs[4] = TuplesKt.to(RequestProperty.DISTIL_TOKEN_TYPE, RequestFacade.TokenType.DAPI);
            pairs[5] = TuplesKt.to(RequestProperty.REQUEST_HEADERS, this.handler.buildAuthHeaders(token));
            pairs[6] = TuplesKt.to(RequestProperty.JSON_PARAM, new JSONObject());
            pairs[7] = TuplesKt.to(RequestProperty.REQ_TAG, "CALCULATE_NEXT_TIER_TAG");
            // The handler, not this callback, receives the response.
            requestSender.sendRequest(MapsKt.mapOf(pairs), this.handler);
            return;
        }
        Logger.logError("Unable to get dapi token: " + errorMessage);
        // Throws if the handler's callback was never set, though fetchNextTier always sets it
        // before creating this object.
        Function2<? super Boolean, ? super TierProgression, Unit> callback = this.handler.requestCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
            callback = null;
        }
        callback.invoke(Boolean.valueOf(false), null);
    }

    @Override
    public Unit invoke(String token, String errorMessage) {
        onToken(token, errorMessage);
        return Unit.INSTANCE;
    }
}
