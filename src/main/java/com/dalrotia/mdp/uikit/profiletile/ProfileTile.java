package com.dalrotia.mdp.uikit.profiletile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import strings.RemoteConfig;

/** A tile of the profile page: an icon over a value and its label. */
public class ProfileTile extends LinearLayout {
    private final ImageView tileIcon;
    private final TextView tileValue;
    private final TextView tileLabel;

    public ProfileTile(Context context) {
        this(context, null);
    }

    public ProfileTile(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tileIcon = new ImageView(context);
        tileValue = new TextView(context);
        tileLabel = new TextView(context);
        addView(tileIcon);
        addView(tileValue);
        addView(tileLabel);
    }

    public ImageView getTileIcon() {
        return tileIcon;
    }

    public TextView getTileValue() {
        return tileValue;
    }

    public TextView getTileLabel() {
        return tileLabel;
    }

    /** Labels the tile with the configured text of the key and runs the action on a click. */
    public void setAction(String labelKey, Runnable action) {
        tileLabel.setText(RemoteConfig.getString(labelKey));
        setOnClickListener(v -> action.run());
    }
}
