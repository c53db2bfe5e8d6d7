package com.dalrotia.mdp.homepage.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * HTML rendering and layout-direction helpers.
 */
public final class HtmlTextUtils {

    /** Whether the default locale is laid out right to left, resolved once when the class loads. */
    private static final boolean IS_RTL =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    /**
     * Resolved once when the class loads, so a later change of the default locale is not reflected
     * here.
     */
    public static boolean isRtlLayout() {
        return IS_RTL;
    }

    /**
     * Compact mode separates block-level elements with single line breaks instead of blank lines.
     */
    public static Spanned toSpanned(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
    }
}
