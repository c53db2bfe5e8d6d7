package imageload;

/** Typical options for BitmapFactory.Options#inPreferredColorSpace field. */
public enum ColorSpace {

    /** Use sRGB colors. */
    SRGB,

    /** Use Display P3 colors. */
    DISPLAY_P3
}
