// Stand-in for the Droppy drop-down menu (com.shehabic.droppy, in the fork the app uses: menu font,
// item and animation classes of its own; the registry's 0.6.0 needs the old support library): a
// PopupWindow under the anchor with one row (icon, title) for each item.
package com.shehabic.droppy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import popupanimation.PopupMenuAnimation;
import popupmenu.PopupMenuClickListener;
import popupmenu.PopupMenuItem;
import popupstyle.PopupMenuFont;

public class DroppyMenuPopup {
    public interface OnDismissCallback {
        void call();
    }

    private final Builder builder;
    private PopupWindow window;

    private DroppyMenuPopup(Builder builder) {
        this.builder = builder;
    }

    /** Shows the menu below the anchor; a tap on a row calls the click listener with its position and closes the menu. */
    public void show() {
        Context context = builder.context;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (int i = 0; i < builder.items.size(); i++) {
            PopupMenuItem item = builder.items.get(i);
            TextView row = new TextView(context);
            row.setText(item.title);
            row.setTextColor(Color.BLACK);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            if (item.iconRes != 0) row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            if (builder.font != null) {
                row.setTypeface(Typeface.create(builder.font.typeface, Typeface.NORMAL));
                if (builder.font.size > 0) row.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.font.size);
            }
            final int position = i;
            row.setOnClickListener(v -> {
                if (builder.clickListener != null) builder.clickListener.onItemClick(v, position);
                window.dismiss();
            });
            list.addView(row);
        }
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOnDismissListener(() -> {
            if (builder.dismissCallback != null) builder.dismissCallback.call();
        });
        window.showAsDropDown(builder.anchor);
        if (builder.animation != null) builder.animation.animateShow(list);
    }

    public void dismiss() {
        if (window != null) window.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final View anchor;
        private final List<PopupMenuItem> items = new ArrayList<>();
        private PopupMenuClickListener clickListener;
        private OnDismissCallback dismissCallback;
        private PopupMenuAnimation animation;
        private PopupMenuFont font;

        public Builder(Context context, View anchor) {
            this.context = context;
            this.anchor = anchor;
        }

        public Builder addMenuItem(PopupMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnClick(PopupMenuClickListener listener) {
            clickListener = listener;
            return this;
        }

        public Builder setOnDismissCallback(OnDismissCallback callback) {
            dismissCallback = callback;
            return this;
        }

        public Builder setPopupAnimation(PopupMenuAnimation popupAnimation) {
            animation = popupAnimation;
            return this;
        }

        public Builder setFont(PopupMenuFont menuFont) {
            font = menuFont;
            return this;
        }

        public DroppyMenuPopup build() {
            return new DroppyMenuPopup(this);
        }
    }
}
