/*
 * Function1 adapter that receives the refreshed token string and answers the caller of
 * requestAuthHeaders with the Authorization and API_KEY header map.
 */
package airline.auth;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class TokenReadyCallback extends Lambda implements Function1 {
    final Function1<Object, Unit> callback;

    TokenReadyCallback(Function1<Object, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    /**
     * The API key is read from remote config on each call rather than captured.
     */
    public final void onTokenReceived(String token) {
        callback.invoke(MapsKt.mapOf(new Pair[]{new Pair("Authorization", "Bearer " + token),
                new Pair("API_KEY", RemoteConfig.INSTANCE.getString("loyaltyOAuth2ApiKey"))}));
    }

    @Override
    public Object invoke(Object o) {
        onTokenReceived((String) o);
        return Unit.INSTANCE;
    }
}
