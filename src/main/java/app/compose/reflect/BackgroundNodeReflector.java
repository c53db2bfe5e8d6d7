/*
 * Reads the colour, brush, alpha and shape fields of a Compose BackgroundNode through reflection,
 * and each reader falls back to a default when the field is absent, holds a value of another type,
 * or the read throws. The four Field handles are resolved once per instance, by name, through the
 * inherited getField.
 */
package app.compose.reflect;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

import java.lang.reflect.Field;

public final class BackgroundNodeReflector extends ReflectiveFieldAccessor {

    /**
     * These initializers run only after the super call below has been given the node's class name.
     * A handle may be null, and every reader checks for that before use.
     */
    private final Field colorField = getField("color");
    private final Field brushField = getField("brush");
    private final Field alphaField = getField("alpha");
    private final Field shapeField = getField("shape");

    public BackgroundNodeReflector() {
        super("androidx.compose.foundation.BackgroundNode");
    }

    public final long readColor(Modifier.Node node) {
        Long value;
        try {
            Object raw = colorField != null ? colorField.get(node) : null;
            value = raw instanceof Long ? (Long) raw : null;
        } catch (Throwable e) {
            value = null;
        }
        // The colour is expected boxed as a Long (Color's packed value). A missing value or one of
        // another type gives Color.Unspecified (Java cannot call its mangled getter; this is how
        // Color's static init computes it).
        if (value != null) return value.longValue();
        else return ColorKt.Color(0f, 0f, 0f, 0f, ColorSpaces.INSTANCE.getUnspecified$ui_graphics_release());
    }

    public final float readAlpha(Modifier.Node node) {
        Float value;
        try {
            Object raw = alphaField != null ? alphaField.get(node) : null;
            value = raw instanceof Float ? (Float) raw : null;
        } catch (Throwable e) {
            value = null;
        }
        // Alpha defaults to 1.0, fully opaque, when it cannot be read.
        return value != null ? value.floatValue() : 1.0F;
    }

    public final Brush readBrush(Modifier.Node node) {
        try {
            Object raw = brushField != null ? brushField.get(node) : null;
            // Brush and shape have no default: anything but an instance of the expected type,
            // including null, becomes null.
            return raw instanceof Brush ? (Brush) raw : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public final Shape readShape(Modifier.Node node) {
        try {
            Object raw = shapeField != null ? shapeField.get(node) : null;
            return raw instanceof Shape ? (Shape) raw : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
