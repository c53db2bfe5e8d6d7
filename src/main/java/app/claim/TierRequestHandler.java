/*
 * Fetches a member's next-tier progression and delivers it as a parsed TierProgression.
 * fetchNextTier stores the caller's callback before asking for a DAPI token, and TierTokenCallback
 * builds and sends the request with this handler as the facade's callback. Successful replies are
 * parsed with Gson; both response methods read requestCallback and throw if it was never set.
 */
package app.claim;

import airline.auth.TokenRepository;

import app.errors.ApiError;
import logging.Logger;
import app.network2.RequestCallback;
import app.network2.RequestFacade.RequestProperty;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import tier.NextTierReply;
import tier.TierProgression;

public final class TierRequestHandler implements RequestCallback {

    /**
     * Package-private so TierTokenCallback can report token failures through it; written by
     * fetchNextTier before the token request starts.
     */
    Function2<? super Boolean, ? super TierProgression, Unit> requestCallback;


    /**
     * Used by TierTokenCallback to build the Bearer header for the request.
     */
    final Map<String, String> buildAuthHeaders(String token) {
        return MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer " + token));
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ?> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        TierProgression progression = null;
        try {
            // A parse failure or missing field is only logged and leaves progression null.
            progression = AppDataKt.getGson().fromJson(data, NextTierReply.class).getData();
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        // This null check throws if a reply arrives before fetchNextTier has stored a callback.
        Function2<? super Boolean, ? super TierProgression, Unit> callback = this.requestCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
            callback = null;
        }
        // Reports true even when parsing failed, so callers can receive true with a null
        // progression.
        callback.invoke(Boolean.valueOf(true), progression);
    }

    public final void fetchNextTier(String userId, Function2<? super Boolean, ? super TierProgression, Unit> callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Set before the asynchronous token fetch, unlike the miles and points handlers, so every
        // later path can rely on it.
        this.requestCallback = callback;
        TokenRepository.INSTANCE.fetchDapiToken(new TierTokenCallback(userId, this));
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ?> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        Logger.logError("Error received for request tag: " + reqTag + ", error: " + error.getMessage());
        Function2<? super Boolean, ? super TierProgression, Unit> callback = this.requestCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
            callback = null;
        }
        // Errors give the caller false and a null progression.
        callback.invoke(Boolean.valueOf(false), null);
    }
}
