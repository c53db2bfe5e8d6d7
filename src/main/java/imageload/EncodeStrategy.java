package imageload;

/** Strategies for encoding resources to disk. */
public enum EncodeStrategy {

    /**
     * This is returned by ResourceEncoder.getEncodeStrategy to choose what is written to disk.
     */
    SOURCE,
    TRANSFORMED,
    NONE
}
