package tracking;

/** The SDK's tracking state: the tracking callback in use, null while none is set. */
public final class CabinData {
    public volatile TrackingCallback callback;
}
