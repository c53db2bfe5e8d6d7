/*
 * Stacks a message text above a redeem button in a vertical column built in code. The button
 * starts hidden, so only the message shows until a caller makes the button visible through
 * getRedeemButton.
 */
package com.dalrotia.mdp.uikit.expiringMilesBox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

/** The expiring-miles box of the miles statement: a message and a redeem button, hidden until the page offers it. */
public class ExpiringMilesBox extends LinearLayout {
    private final TextView expiringMilesMessage;
    private final ActionButton redeemButton;

    public ExpiringMilesBox(Context context) {
        this(context, null);
    }

    public ExpiringMilesBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        expiringMilesMessage = new TextView(context);
        redeemButton = new ActionButton(context, null);
        // GONE rather than INVISIBLE, so the hidden button takes no space and the box is only as
        // tall as the message.
        redeemButton.setVisibility(GONE);
        addView(expiringMilesMessage);
        addView(redeemButton);
    }

    public TextView getExpiringMilesMessage() {
        return expiringMilesMessage;
    }

    public ActionButton getRedeemButton() {
        return redeemButton;
    }
}
