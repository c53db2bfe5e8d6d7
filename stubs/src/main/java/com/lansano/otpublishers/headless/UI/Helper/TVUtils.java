// Stand-in for the consent SDK core's TV helpers (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.Helper;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.ImageButton;

import androidx.core.widget.ImageViewCompat;

import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils;

public class TVUtils {
    /** The colour a third of the way to white. */
    public int getLighterColor(String color) {
        int base = ColorUtils.parseColor(Color.BLACK, color);
        return Color.rgb(Color.red(base) + (255 - Color.red(base)) / 3, Color.green(base) + (255 - Color.green(base)) / 3,
            Color.blue(base) + (255 - Color.blue(base)) / 3);
    }

    /** The TV action of a key (see EventTrackingHelper.getKeyCode). */
    public int getKeyAction(int keyCode, KeyEvent event) {
        return EventTrackingHelper.getKeyCode(keyCode, event);
    }

    /** A focused icon button takes the button's focus colours; unfocused, its background and the tint. */
    public void setFocusStyle(boolean focused, ButtonProperty property, ImageButton button, String tintColor) {
        String background = focused ? property.focusBackgroundColor : property.getBackgroundColor();
        String tint = focused ? property.focusTextColor : tintColor;
        if (button.getBackground() != null) button.getBackground().setTint(ColorUtils.parseColor(Color.TRANSPARENT, background));
        ImageViewCompat.setImageTintList(button, ColorStateList.valueOf(ColorUtils.parseColor(Color.GRAY, tint)));
    }
}
