/*
 * Holds two LongSparseArrays of BitmapHash keyed by long, one for the previous frame and one for
 * the next. Both start empty, and because the fields are final, callers change their contents
 * rather than replacing the arrays.
 */
package replay.bitmap;

import kotlin.jvm.internal.Intrinsics;
import androidx.collection.LongSparseArray;

public final class FrameHashes {
    public final LongSparseArray<BitmapHash> previousFrameHashes;

    public final LongSparseArray<BitmapHash> nextFrameHashes;

    public FrameHashes(int i) {
        LongSparseArray<BitmapHash> previousFrameBitmapHashes = new LongSparseArray<>();
        LongSparseArray<BitmapHash> nextFrameBitmapHashes = new LongSparseArray<>();
        Intrinsics.checkNotNullParameter(previousFrameBitmapHashes, "previousFrameBitmapHashes");
        Intrinsics.checkNotNullParameter(nextFrameBitmapHashes, "nextFrameBitmapHashes");
        this.previousFrameHashes = previousFrameBitmapHashes;
        this.nextFrameHashes = nextFrameBitmapHashes;
    }
}
