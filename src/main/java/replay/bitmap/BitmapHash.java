package replay.bitmap;

/** The hash a view's bitmap had in a frame. */
public final class BitmapHash {
    public final String hash;

    public BitmapHash(String hash) {
        this.hash = hash;
    }
}
