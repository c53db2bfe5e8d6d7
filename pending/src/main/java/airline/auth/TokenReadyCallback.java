package airline.auth;

import jg.J_2;

import kg.N_2;

import kotlin.Pair;

import strings.RemoteConfig;

import xg.l_2;

import yg.u_2;

/**
 * Builds the Authorization and API_KEY headers from a freshly fetched token and passes them on.
 */
final class TokenReadyCallback extends u_2 implements l_2 {
    final l_2<Object, J_2> callback;

    TokenReadyCallback(l_2<Object, J_2> callback) {
        super(1);
        this.callback = callback;
    }

    public final void onTokenReceived(String token) {
        callback.k(N_2.k(new Pair[]{new Pair("Authorization", "Bearer " + token),
                new Pair("API_KEY", RemoteConfig.INSTANCE.getString("loyaltyOAuth2ApiKey"))}));
    }

    @Override
    public Object k(Object o) {
        onTokenReceived((String) o);
        return J_2.a;
    }
}
