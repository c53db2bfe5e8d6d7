package app.replay.snapshot;

import android.graphics.Bitmap;

/**
 * A captured view image with its background colour; capture takes the image.
 */
public interface SnapshotSource {
    /**
     * @return Bitmap holding the snapshot.
     */
    Bitmap getBitmap();

    /**
     * @return background colour, or null
     */
    Integer getBackgroundColor();

    /**
     * Takes the image that getBitmap returns.
     */
    void capture();
}
