/*
 * Singleton three-argument lambda: invoking it with a key, a callback and an argument list asks
 * RemoteConfig.config.fetchValue for that key, handing it an ArgsCallback that later forwards the
 * fetched value together with the args to the callback.
 */
package app.session2;

import java.util.ArrayList;

import kotlin.Unit;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ArgsInvoker extends Lambda implements Function3 {

    public static final ArgsInvoker INSTANCE = new ArgsInvoker();

    ArgsInvoker() {
        super(3);
    }

    public final void registerCallback(String key, Function1<? super ArrayList<Object>, Unit> callback, ArrayList<Object> args) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(args, "args");
        RemoteConfig.config.fetchValue(key, new ArgsCallback(callback, args));
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The untyped arguments are cast here, so a caller passing other types gets a
        // ClassCastException.
        registerCallback((String) p1, (Function1) p2, (ArrayList) p3);
        return Unit.INSTANCE;
    }
}
