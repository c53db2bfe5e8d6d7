/*
 * Wraps a reflected draw method that takes only a canvas as a Kotlin two-argument function,
 * passing the node as the receiver.
 */
package app.compose.reflect;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/** Calls a node's draw method that takes only the canvas. */
public final class DrawFunctionWithoutLayer extends Lambda implements Function2 {
    public final Method method;

    public DrawFunctionWithoutLayer(Method method) {
        super(2);
        this.method = method;
    }

    @Override
    public final Object invoke(Object node, Object canvas) {
        try {
            return method.invoke(node, canvas);
        } catch (Throwable e) {
            // Any error, including the reflective wrapper exception, is rethrown as-is without
            // being declared.
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
