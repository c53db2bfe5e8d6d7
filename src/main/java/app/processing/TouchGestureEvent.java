package app.processing;

import android.content.res.Resources;
import android.view.View;

import events.Event;

/**
 * A finished touch gesture: a tap (or a swipe from x/y to endX/endY), in dp of the screen, with the
 * view it was aimed at ("Button#login_button") and, for heatmaps, the position relative to the
 * scroller it fell in (heatmapRef; null when none was resolved).
 */
public final class TouchGestureEvent implements Event {
    public static final String TAP = "tap";
    public static final String SWIPE = "swipe";

    public final long timestamp;
    public final String type;
    public final int x;
    public final int y;
    public final int endX;
    public final int endY;
    public final String target;
    public final boolean unresponsive;
    public String heatmapRef;
    public int heatmapX;
    public int heatmapY;

    public TouchGestureEvent(long timestamp, String type, int x, int y, int endX, int endY, String target, boolean unresponsive) {
        this.timestamp = timestamp;
        this.type = type;
        this.x = x;
        this.y = y;
        this.endX = endX;
        this.endY = endY;
        this.target = target;
        this.unresponsive = unresponsive;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /** The view as a selector: its class, and its id's resource name when it has one. */
    public static String describe(View view) {
        if (view == null) {
            return "";
        }
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                name += "#" + view.getId();
            }
        }
        return name;
    }

    @Override
    public String toString() {
        return "TouchGestureEvent(" + type + " " + x + "," + y + " on " + target + ", heatmap " + heatmapRef + " " + heatmapX + "," + heatmapY + ")";
    }
}
