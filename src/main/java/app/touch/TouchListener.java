package app.touch;

import android.view.MotionEvent;
import android.view.ViewGroup;

/** Told of every touch of the current window before the window dispatches it (SessionReplayBridge). */
public interface TouchListener {
    void onTouch(MotionEvent event, ViewGroup rootView);
}
