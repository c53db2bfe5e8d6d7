package capture;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import app.scroll4.LanreVan;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Pages through a ScrollView or NestedScrollView for a long snapshot: reset goes to the top, each
 * nextPage after the first scrolls one view height and gives the part of the view that the scroll
 * brought in (the whole view on the first page); scrollForward brings back the offset the view had
 * before reset. Runs on the main thread; the calls complete at once.
 */
public class ScrollViewCapture implements LanreVan {
    protected final View view;
    private int page;
    private int lastScroll;
    private int initialScroll;

    public ScrollViewCapture(View view) {
        this.view = view;
    }

    protected int contentHeight() {
        return view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0).getHeight() : view.getHeight();
    }

    protected int scrollOffset() {
        return view.getScrollY();
    }

    protected void scrollBy(int dy) {
        view.scrollBy(0, dy);
    }

    @Override
    public Object scrollForward(Continuation<? super Unit> continuation) {
        scrollBy(initialScroll - scrollOffset());
        return Unit.INSTANCE;
    }

    @Override
    public Object nextPage(Continuation<? super Page> continuation) {
        if (page > 0) {
            int before = scrollOffset();
            scrollBy(view.getHeight());
            lastScroll = scrollOffset() - before;
        }
        Rect visible = getVisibleRect();
        Rect rect = page == 0 ? visible : new Rect(visible.left, Math.max(visible.top, visible.bottom - lastScroll), visible.right, visible.bottom);
        int height = Math.max(1, view.getHeight());
        int total = Math.max(1, (contentHeight() + height - 1) / height);
        Page next = new Page(page == 0, !view.canScrollVertically(1) || (page > 0 && lastScroll == 0), rect, Math.min(page, total - 1), total);
        page++;
        return next;
    }

    @Override
    public void reset() {
        initialScroll = scrollOffset();
        scrollBy(-scrollOffset());
        page = 0;
        lastScroll = 0;
    }

    @Override
    public Rect getVisibleRect() {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
