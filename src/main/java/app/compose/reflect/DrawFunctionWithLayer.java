package app.compose.reflect;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/** Calls a node's draw method that takes the canvas and a graphics layer, passing no layer. */
public final class DrawFunctionWithLayer extends Lambda implements Function2 {
    public final Method method;

    public DrawFunctionWithLayer(Method method) {
        super(2);
        this.method = method;
    }

    @Override
    public final Object invoke(Object node, Object canvas) {
        try {
            // Null fills the graphics-layer parameter, so the node draws without a layer. The
            // argument count must match the two-parameter signature.
            return method.invoke(node, canvas, null);
        } catch (Throwable e) {
            // The caught throwable is rethrown unchanged, and a failure inside draw arrives
            // wrapped in InvocationTargetException.
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
