package network;

/** The app's network traffic at one moment: bytes received and sent so far, and whether it was offline. */
public final class NetworkSnapshot {
    private final long receivedBytes;
    private final long sentBytes;
    private final boolean offline;

    public NetworkSnapshot(long receivedBytes, long sentBytes, boolean offline) {
        this.receivedBytes = receivedBytes;
        this.sentBytes = sentBytes;
        this.offline = offline;
    }

    public long totalBytes() {
        return receivedBytes + sentBytes;
    }

    public long receivedBytes() {
        return receivedBytes;
    }

    public long sentBytes() {
        return sentBytes;
    }

    public boolean isOffline() {
        return offline;
    }
}
