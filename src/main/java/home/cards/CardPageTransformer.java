/*
 * Scales and fades ViewPager pages as they scroll. Pages moving off centre shrink to no less than
 * 85% of their size and are pulled back toward the centre, and pages more than one page away are
 * hidden.
 */
package home.cards;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CardPageTransformer implements ViewPager.PageTransformer {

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
            float vertMargin = pageHeight * scaleDifference / 2;
            float horzMargin = pageWidth * scaleDifference / 2;

            if (position < 0) {
                // The translation offsets the shrink: the horizontal margin minus a quarter of the
                // vertical one. For example, a 1000x400 page at scale 0.9 gets horz 50 and vert
                // 20, so a page on the left shifts 40 to the right.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Alpha maps scale 0.85..1 onto 0.5..1. For example, position 0.1 gives scale 0.9 and
            // alpha 0.5 + (0.05/0.15)*0.5 ≈ 0.667.
            view.setAlpha(0.5f + ((scaleFactor - 0.85f) / (1 - 0.85f) * 0.5f));
        } else {
            // Page is off-screen to the right
            view.setAlpha(0.0f);
        }
    }
}
