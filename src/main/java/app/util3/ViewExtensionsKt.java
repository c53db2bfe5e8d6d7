/*
 * Android view helpers: one tints an ImageView from a color resource id, the other maps a category
 * name to a drawable id.
 */
package app.util3;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import resources.DrawableIds;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final void setImageTint(ImageView imageView, int colorResId) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // The color resource is resolved against the view's own context and wrapped in a
        // single-color ColorStateList, so every view state uses that color.
        imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(imageView.getContext(), colorResId)));
    }

    // Picks the icon for a category name; unknown or missing categories get the default icon.
    public static final int getCategoryIcon(String str) {
        if (str == null) {
            return DrawableIds.DEFAULT_ICON;
        }
        // Lowercasing with Locale.US keeps the match independent of the device locale, so "FLIGHT"
        // and "Flight" both become "flight".
        Locale US = Locale.US;
        Intrinsics.checkNotNullExpressionValue(US, "US");
        String lowerCase = str.toLowerCase(US);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        // The hash only narrows the choice, and each branch still calls equals, so a different
        // string with the same hash gets the default icon. Only "flight", "feedback" and "news",
        // after lowercasing, can reach a non-default icon; an empty string matches none of them.
        int hashCode = lowerCase.hashCode();
        if (hashCode != -1271823248) {
            if (hashCode != -191501435) {
                if (hashCode == 3377875 && lowerCase.equals("news")) {
                    return DrawableIds.NEWS_ICON;
                }
                return DrawableIds.DEFAULT_ICON;
            } else if (lowerCase.equals("feedback")) {
                return DrawableIds.FEEDBACK_ICON;
            } else {
                return DrawableIds.DEFAULT_ICON;
            }
        } else if (lowerCase.equals("flight")) {
            return DrawableIds.FLIGHT_ICON;
        } else {
            return DrawableIds.DEFAULT_ICON;
        }
    }
}
