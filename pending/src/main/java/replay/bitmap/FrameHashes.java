package replay.bitmap;

import kotlin.jvm.internal.Intrinsics;
import t.i_2;

/**
 * Keeps two hash collections, one for the previous frame and one for the next. The constructor
 * argument is not read.
 */
public final class FrameHashes {
    public final i_2<BitmapHash> previousFrameHashes;

    public final i_2<BitmapHash> nextFrameHashes;

    public FrameHashes(int i) {
        i_2<BitmapHash> previousFrameBitmapHashes = new i_2<>();
        i_2<BitmapHash> nextFrameBitmapHashes = new i_2<>();
        Intrinsics.f(previousFrameBitmapHashes, "previousFrameBitmapHashes");
        Intrinsics.f(nextFrameBitmapHashes, "nextFrameBitmapHashes");
        this.previousFrameHashes = previousFrameBitmapHashes;
        this.nextFrameHashes = nextFrameBitmapHashes;
    }
}
