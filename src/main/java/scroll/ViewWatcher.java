/*
 * Tracks a view's own scroll position for the base watcher, seeded from getScrollX and getScrollY
 * and refreshed by its scroll-change listener.
 */
package scroll;

import android.view.View;

import app.core.StyleContext;
import app.scroll.ViewBoundWatcher;

/** Watches a ScrollView or NestedScrollView: its scroll offset is the view's own. */
public final class ViewWatcher extends ViewBoundWatcher<View> {
    public ViewWatcher(View view, StyleContext debouncer) {
        super(view, debouncer);
        updateScrollOffset(view.getScrollX(), view.getScrollY());
        view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            updateScrollOffset(x, y);
            onScrollChanged();
        });
    }

    @Override
    public void dispose() {
        View view = viewRef.get();
        if (view != null) {
            // A view holds only one such listener, so this clears whatever listener the view has
            // at that moment.
            view.setOnScrollChangeListener(null);
        }
        super.dispose();
    }
}
