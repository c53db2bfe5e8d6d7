package tracking;

/** A callback the SDK's tracking holds on to; release() lets go of what it keeps. */
public interface TrackingCallback {
    void release();
}
