/*
 * Shared no-argument factory that builds a new GlobalEventDispatcher on each invoke; INSTANCE lets
 * callers reuse one factory object.
 */
package app.webview;

import app.events.GlobalEventDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultObjectFactory extends Lambda implements Function0 {
    public static final DefaultObjectFactory INSTANCE = new DefaultObjectFactory();

    public DefaultObjectFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GlobalEventDispatcher<>();
    }
}
