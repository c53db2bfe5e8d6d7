package airline.auth;

import jg.J_2;

import kg.N_2;

import kotlin.Pair;

import strings.RemoteConfig;

import xg.l_2;

import yg.u_2;

final class RefreshCheckCallback extends u_2 implements l_2 {
    final l_2<Object, J_2> callback;
    final String token;

    RefreshCheckCallback(l_2<Object, J_2> callback, String token) {
        super(1);
        this.callback = callback;
        this.token = token;
    }

    /**
     * The caller's callback runs only when the check reports true. On false it is never invoked.
     * The token is the one read before the check.
     */
    public final void onRefreshChecked(boolean isRefreshed) {
        if (isRefreshed) {
            callback.k(N_2.k(new Pair[]{new Pair("Authorization", "Bearer " + token),
                    new Pair("API_KEY", RemoteConfig.INSTANCE.getString("loyaltyOAuth2ApiKey"))}));
        }
    }

    @Override
    public Object k(Object o) {
        // A null result would throw when unboxed.
        onRefreshChecked((Boolean) o);
        return J_2.a;
    }
}
