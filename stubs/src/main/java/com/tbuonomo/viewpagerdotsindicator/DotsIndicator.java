// Stand-in for com.tbuonomo:dotsindicator's DotsIndicator (not served by the registry): one dot per
// page of a ViewPager2, the current page's dot opaque.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends LinearLayout {
    private int selectedDotColor = Color.DKGRAY;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    /**
     * The library styles its dots from attrs, but in this stub they only reach LinearLayout.
     */
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager2(ViewPager2 pager) {
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.DKGRAY);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(pager.getCurrentItem());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public int getSelectedDotColor() {
        return selectedDotColor;
    }

    public void setSelectedDotColor(int color) {
        // The library repaints the selected dot at once, but this stub shows the new colour only
        // after the next page change.
        selectedDotColor = color;
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == position ? selectedDotColor : Color.DKGRAY);
        }
    }
}
