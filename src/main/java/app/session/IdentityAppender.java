/*
 * Returns the builder unchanged, so a cookie built with it has an empty value; expiredCookie uses
 * the shared INSTANCE when it deletes an environment cookie.
 */
package app.session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IdentityAppender extends Lambda<StringBuilder> implements Function1<StringBuilder, StringBuilder> {
    public static final IdentityAppender INSTANCE = new IdentityAppender();

    IdentityAppender() {
        super(1);
    }

    @Override
    public final StringBuilder invoke(StringBuilder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
