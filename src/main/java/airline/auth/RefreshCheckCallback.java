/*
 * Function1 adapter passed to AppBootstrap logout that turns its Boolean result into the auth
 * header map, using a token captured when requestAuthHeaders ran.
 */
package airline.auth;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class RefreshCheckCallback extends Lambda implements Function1 {
    final Function1<Object, Unit> callback;
    final String token;

    RefreshCheckCallback(Function1<Object, Unit> callback, String token) {
        super(1);
        this.callback = callback;
        this.token = token;
    }

    /**
     * On false the caller's callback is never invoked, so the caller gets no answer on this path.
     */
    public final void onRefreshChecked(boolean isRefreshed) {
        if (isRefreshed) {
            callback.invoke(MapsKt.mapOf(new Pair[]{new Pair("Authorization", "Bearer " + token),
                    new Pair("API_KEY", RemoteConfig.INSTANCE.getString("loyaltyOAuth2ApiKey"))}));
        }
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing the argument throws if logout passes null.
        onRefreshChecked((Boolean) o);
        return Unit.INSTANCE;
    }
}
