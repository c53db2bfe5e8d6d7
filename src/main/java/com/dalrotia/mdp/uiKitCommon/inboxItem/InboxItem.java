package com.dalrotia.mdp.uiKitCommon.inboxItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.binding.InboxItemBinding;

/**
 * One row of the notification inbox: category icon, title, body and date on a front view that
 * swipes aside to show the delete action. Unread rows show a marker; a collapsed row shows two
 * lines of its body.
 */
public class InboxItem extends FrameLayout {
    private static final int COLLAPSED_LINES = 2;
    private final InboxItemBinding binding;

    public InboxItem(Context context) {
        this(context, null);
    }

    public InboxItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = InboxItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public SwipeRevealLayout getSwipeRevealLayout() {
        return binding.swipeLayout;
    }

    public ImageView getCategoryImage() {
        return binding.leftImage;
    }

    /** The front view that is swiped and clicked. */
    public View getDrawableView() {
        return binding.itemLayout;
    }

    public View getMenuDelete() {
        return binding.actionsLayout;
    }

    public void setRead(boolean read) {
        binding.middleImage.setVisibility(read ? GONE : VISIBLE);
    }

    public void setExpanded(boolean expanded) {
        binding.subtitleText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    public void setBody(String body) {
        binding.subtitleText.setText(body);
    }

    public void setDateTime(String dateTime) {
        binding.timeText.setText(dateTime);
    }
}
