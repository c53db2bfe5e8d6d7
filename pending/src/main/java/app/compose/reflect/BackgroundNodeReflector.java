package app.compose.reflect;

import W.q_2;

import java.lang.reflect.Field;

import jg.D_2;

public final class BackgroundNodeReflector extends ReflectiveFieldAccessor {

    /**
     * A null field makes the matching read return its fallback instead of throwing.
     */
    private final Field colorField = field("color");
    private final Field brushField = field("brush");
    private final Field alphaField = field("alpha");
    private final Field shapeField = field("shape");

    public BackgroundNodeReflector() {
        super("androidx.compose.foundation.BackgroundNode");
    }

    public final long readColor(Q.g_2.c_2 node) {
        Long value;
        try {
            Object raw = colorField != null ? colorField.get(node) : null;
            value = raw instanceof Long ? (Long) raw : null;
        } catch (Throwable e) {
            value = null;
        }
        // The colour is expected boxed as a Long. A missing value or one of another type gives
        // q_2.b.e().
        if (value != null) return q_2.g(D_2.g(value.longValue()));
        else return q_2.b.e();
    }

    public final float readAlpha(Q.g_2.c_2 node) {
        Float value;
        try {
            Object raw = alphaField != null ? alphaField.get(node) : null;
            value = raw instanceof Float ? (Float) raw : null;
        } catch (Throwable e) {
            value = null;
        }
        // A missing or non-Float alpha reads as fully opaque 1.0.
        return value != null ? value.floatValue() : 1.0F;
    }

    public final W.i_2 readBrush(Q.g_2.c_2 node) {
        try {
            Object raw = brushField != null ? brushField.get(node) : null;
            // Null when the brush is absent, unreadable or of another type.
            return raw instanceof W.i_2 ? (W.i_2) raw : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public final W.D_2 readShape(Q.g_2.c_2 node) {
        try {
            Object raw = shapeField != null ? shapeField.get(node) : null;
            return raw instanceof W.D_2 ? (W.D_2) raw : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
