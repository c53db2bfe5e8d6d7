package app.screenrecord;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/** The screen recorder's side of a capture: which container's direct children it records. */
public final class FlightSelectionListener {
    private FlightSelectionListener() {
    }

    /** Holds the container weakly, so a capture does not keep a closed screen alive. */
    public static final class ParentViewHolder {
        public final WeakReference<ViewGroup> container;

        public ParentViewHolder(ViewGroup container) {
            this.container = new WeakReference<>(container);
        }
    }
}
