package app.core;

import android.view.View;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Small helpers of the replay SDK: class-name checks on views, JSON reads, colour and stack-trace text. */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** True when the view's class or one of its superclasses has this simple name. */
    public static boolean hasClassName(View view, String simpleName) {
        if (view == null) {
            return false;
        }
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    public static <T> List<T> flatten(Iterable<? extends Iterable<? extends T>> lists) {
        List<T> out = new ArrayList<>();
        for (Iterable<? extends T> list : lists) {
            for (T t : list) {
                out.add(t);
            }
        }
        return out;
    }

    /** ARGB colour as "#RRGGBB", or "#AARRGGBB" when not opaque. */
    public static String toHexString(int color) {
        if ((color >>> 24) == 0xFF) {
            return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
        }
        return String.format(Locale.ROOT, "#%08X", color);
    }

    public static Integer getInteger(JSONObject obj, String key) {
        return obj != null && obj.has(key) && !obj.isNull(key) ? Integer.valueOf(obj.optInt(key)) : null;
    }

    public static String getString(JSONObject obj, String key) {
        return obj != null && obj.has(key) && !obj.isNull(key) ? obj.optString(key) : null;
    }

    public static JSONObject getJsonObject(JSONObject obj, String key) {
        return obj != null ? obj.optJSONObject(key) : null;
    }

    public static boolean isAnyOf(Integer value, int... candidates) {
        if (value == null) {
            return false;
        }
        for (int c : candidates) {
            if (c == value) {
                return true;
            }
        }
        return false;
    }

    /** The stack trace as text, cut to maxLines lines (all lines when maxLines is 0 or bit 1 of mask is set). */
    public static String stackTraceToString(Throwable t, int maxLines, int mask, Object unused) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        String text = sw.toString();
        if ((mask & 1) != 0 || maxLines <= 0) {
            return text;
        }
        String[] lines = text.split("\n");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(maxLines, lines.length); i++) {
            sb.append(lines[i]).append('\n');
        }
        return sb.toString();
    }
}
