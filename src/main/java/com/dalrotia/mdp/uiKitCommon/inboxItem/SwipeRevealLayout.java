package com.dalrotia.mdp.uiKitCommon.inboxItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row that slides its front view (the last child) sideways to reveal the actions behind it (the
 * first child).
 */
public class SwipeRevealLayout extends FrameLayout {
    private boolean opened;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpened() {
        return opened;
    }

    /** Slides the front view over by the width of the actions. */
    public void open(boolean animate) {
        move(getChildCount() > 1 ? -getChildAt(0).getWidth() : 0, animate);
        opened = true;
    }

    public void close(boolean animate) {
        move(0, animate);
        opened = false;
    }

    private void move(float x, boolean animate) {
        if (getChildCount() == 0) {
            return;
        }
        View front = getChildAt(getChildCount() - 1);
        if (animate) {
            front.animate().translationX(x).start();
        } else {
            front.setTranslationX(x);
        }
    }
}
