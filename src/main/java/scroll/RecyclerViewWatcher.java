/*
 * Tracks a RecyclerView's content scroll offset for the base watcher. The offset is set once when
 * the watcher is built and refreshed on each scroll event, and the listener is removed on dispose.
 */
package scroll;

import androidx.recyclerview.widget.RecyclerView;

import app.core.StyleContext;
import app.scroll.ViewBoundWatcher;

/** Watches a RecyclerView: its scroll offset is the offset of its content, from the list's scroll events. */
public final class RecyclerViewWatcher extends ViewBoundWatcher<RecyclerView> {
    /**
     * Held in a field so dispose removes the same listener instance that the constructor added.
     */
    private final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dx and dy are only deltas, so the full offset is read from the list.
            updateScrollOffset(recyclerView.computeHorizontalScrollOffset(), recyclerView.computeVerticalScrollOffset());
            onScrollChanged();
        }
    };

    public RecyclerViewWatcher(RecyclerView view, StyleContext debouncer) {
        super(view, debouncer);
        updateScrollOffset(view.computeHorizontalScrollOffset(), view.computeVerticalScrollOffset());
        view.addOnScrollListener(listener);
    }

    @Override
    public void dispose() {
        RecyclerView view = viewRef.get();
        if (view != null) {
            view.removeOnScrollListener(listener);
        }
        super.dispose();
    }
}
