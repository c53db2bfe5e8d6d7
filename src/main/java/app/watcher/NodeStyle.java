package app.watcher;

import app.core.StyleContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The watcher of one scroller (a scrollable view or Compose node): it keeps the scroll offset, the
 * heatmap id the scan gives it (its ref in tap positions) and whether it is the screen's main
 * scroller. A scroll change is told to the scroll listener (x, y, time) once the scroller has been
 * still for SETTLE_MS; a tap while it moves may be discarded (shouldDiscardOnScroll).
 */
public abstract class NodeStyle {
    public static final long SETTLE_MS = 200;

    protected final StyleContext debouncer;
    private Function3<? super Integer, ? super Integer, ? super Long, Unit> scrollListener;
    private boolean main;
    private String heatmapId;
    private volatile int scrollX;
    private volatile int scrollY;
    private volatile long lastScrollChange;

    public NodeStyle(StyleContext debouncer) {
        this.debouncer = debouncer;
    }

    /** Watchers are made for scrollers only. */
    public boolean isScrollable() {
        return true;
    }

    public int getScrollX() {
        return scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void updateScrollOffset(int x, int y) {
        scrollX = x;
        scrollY = y;
    }

    /**
     * Re-reads the vertical offset from the scroller (the Compose watchers compute theirs from the
     * scroll state); the view watchers keep theirs from the view's scroll events.
     */
    public int updateScrollOffset() {
        return scrollY;
    }

    /** Pixels above the first item that the offset leaves out; none unless a watcher knows of some. */
    public int getHeadOffset() {
        return 0;
    }

    /** A scroll happened: the listener hears of it once the scroller settles. */
    public void onScrollChanged() {
        scrollY = updateScrollOffset();
        lastScrollChange = System.currentTimeMillis();
        debouncer.debounce(this, SETTLE_MS, this::update);
    }

    /** Tells the scroll listener the current offset. */
    public void update() {
        Function3<? super Integer, ? super Integer, ? super Long, Unit> listener = scrollListener;
        if (listener != null) {
            listener.invoke(getScrollX(), getScrollY(), System.currentTimeMillis());
        }
    }

    /** True while the scroller moves: a tap then mostly stops a fling rather than aims at something. */
    public boolean shouldDiscardOnScroll() {
        return System.currentTimeMillis() - lastScrollChange < SETTLE_MS;
    }

    public boolean isDiscardTapOnScroll() {
        return shouldDiscardOnScroll();
    }

    public void setScrollListener(Function3<? super Integer, ? super Integer, ? super Long, Unit> listener) {
        this.scrollListener = listener;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public String getHeatmapId() {
        return heatmapId;
    }

    public void setHeatmapId(String heatmapId) {
        this.heatmapId = heatmapId;
    }

    /** The scroller's name in tap positions: its heatmap id. */
    public String getRef() {
        return heatmapId;
    }

    /** Stops watching: no more scroll updates. */
    public void dispose() {
        debouncer.cancel(this);
        scrollListener = null;
    }

    public void destroy() {
        dispose();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ref", heatmapId);
            json.put("main", main);
            json.put("scrollX", getScrollX());
            json.put("scrollY", getScrollY());
        } catch (JSONException e) {
            // the keys are fixed strings
        }
        return json;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(ref=" + heatmapId + ", main=" + main + ", scroll=" + getScrollX() + "," + getScrollY() + ")";
    }
}
