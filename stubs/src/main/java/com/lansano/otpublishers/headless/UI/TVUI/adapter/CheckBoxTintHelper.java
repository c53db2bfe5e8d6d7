// Stand-in for the consent SDK core's check box tint helper (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.TVUI.adapter;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

public final class CheckBoxTintHelper {
    private CheckBoxTintHelper() {
    }

    public static void applyTint(int[][] states, int[] colors, CompoundButton button) {
        CompoundButtonCompat.setButtonTintList(button, new ColorStateList(states, colors));
    }
}
