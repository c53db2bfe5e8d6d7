package keys;

import app.R;

/** View tag keys of the replay SDK: the scroll watcher a scroller carries, and the marker of a watched view. */
public final class ViewKeys {
    public static final int watcherTag = R.id.replay_scroll_watcher;
    public static final int markerTag = R.id.replay_scroll_marker;

    private ViewKeys() {
    }
}
