package app.replay.snapshot;

import android.graphics.Bitmap;

/**
 * A captured view image with its view ID; release frees what it allocated.
 */
public interface SnapshotSource {
    /**
     * @return Bitmap holding the snapshot.
     */
    Bitmap getBitmap();

    /**
     * @return view ID
     */
    Integer getViewId();

    /**
     * Releases any allocated resources.
     */
    void release();
}
