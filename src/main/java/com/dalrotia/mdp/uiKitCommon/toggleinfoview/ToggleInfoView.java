/*
 * Builds a horizontal row in code, centred vertically: a text that takes the spare width, then an
 * info icon and a switch at their own sizes. Callers style and wire the three children through the
 * getters; the row adds no listeners or state of its own.
 */
package com.dalrotia.mdp.uiKitCommon.toggleinfoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/** A row with a text, an info icon and a switch. */
public class ToggleInfoView extends LinearLayout {
    private final TextView toggleText;
    private final ImageView infoImage;
    private final SwitchCompat toggleSwitch;

    public ToggleInfoView(Context context) {
        this(context, null);
    }

    public ToggleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        toggleText = new TextView(context);
        infoImage = new ImageView(context);
        toggleSwitch = new SwitchCompat(context);
        // Zero width with weight 1 gives the text whatever width the icon and switch leave, so a
        // long text wraps rather than pushing the switch off the row.
        addView(toggleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(infoImage);
        addView(toggleSwitch);
    }

    public TextView getToggleText() {
        return toggleText;
    }

    public ImageView getInfoImage() {
        return infoImage;
    }

    public SwitchCompat getToggleSwitch() {
        return toggleSwitch;
    }
}
