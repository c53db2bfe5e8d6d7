package imageload;

/**
 * Typical options for BitmapFactory#Options#inPreferredConfig field.
 */
public enum DecodeFormat {

    PREFER_ARGB_8888,
    PREFER_RGB_565;

    /**
     * This is used when no format is requested, and keeps the alpha channel.
     */
    public static final DecodeFormat DEFAULT_FORMAT = PREFER_ARGB_8888;
}
