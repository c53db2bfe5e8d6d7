/*
 * Applies the same scale-and-fade page effect as CardPageTransformer, but for ViewPager2. Pages
 * within one page of centre shrink to no less than 85%, with alpha from 0.5 to 1, and pages beyond
 * that are hidden.
 */
package home.cards;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2CardTransformer implements ViewPager2.PageTransformer {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1.0f) {
            // Page is off-screen to the left
            view.setAlpha(0.0f);
        } else if (position <= 1.0f) {
            // Animate the view
            float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            float scaleDifference = 1 - scaleFactor;
            // The margins grow as the page shrinks. For example, position -0.5 clamps the scale to
            // 0.85, so a 1000x400 page gets horz 75 and vert 30, and a translation of 75 - 15 =
            // 60.
            float vertMargin = pageHeight * scaleDifference / 2;
            float horzMargin = pageWidth * scaleDifference / 2;

            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setAlpha(0.5f + ((scaleFactor - 0.85f) / (1 - 0.85f) * 0.5f));
        } else {
            // Page is off-screen to the right
            view.setAlpha(0.0f);
        }
    }
}
