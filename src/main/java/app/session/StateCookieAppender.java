/*
 * Captures one environment state and, when buildCookie invokes it, writes that state's URL-encoded
 * JSON with session id, user id and identity as the cookie value into the given builder, then
 * returns the builder.
 */
package app.session;

import io.heap.core.common.proto.EnvironmentStateProtos;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateCookieAppender extends Lambda<StringBuilder> implements Function1<StringBuilder, StringBuilder> {
    final EnvironmentStateProtos.EnvironmentState environment;

    StateCookieAppender(EnvironmentStateProtos.EnvironmentState environmentState) {
        super(1);
        this.environment = environmentState;
    }

    @Override
    public final StringBuilder invoke(StringBuilder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return SessionJsonKt.appendEnvironment(it, this.environment);
    }
}
