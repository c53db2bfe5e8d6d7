/*
 * Writes one debug line per capture with each root view's class and size, e.g. "Capture of 2
 * window(s): DecorView[1080x1920] ...".
 */
package logging;

import android.view.View;

import java.util.List;

import app.log.AppLog;

/** Logs which windows (root views) a capture took, for debugging the replay. */
public final class TreeLogger {
    public final AppLog logger = new AppLog("TreeLogger");

    public void logWindows(List<View> rootViews) {
        StringBuilder line = new StringBuilder("Capture of ").append(rootViews.size()).append(" window(s):");
        for (View view : rootViews) {
            // Sizes are the views' laid-out sizes, so a view not laid out yet shows as [0x0].
            line.append(' ').append(view.getClass().getSimpleName()).append('[').append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        }
        logger.debug(line.toString());
    }
}
