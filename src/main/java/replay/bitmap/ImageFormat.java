package replay.bitmap;

public final class ImageFormat {

    // Maps a format number to its short name; any other number throws
    public static String getFormatName(int format) {
        if (format != 1) {
            if (format != 2) {
                // Throwing null raises a NullPointerException.
                throw null;
            }
            return "wpl";
        }
        return "wpm";
    }
}
