package app.model;

/**
 * A network event on its way to the recording back end: its type (the HTTP status of the call), the
 * URL called and the captured body, which the pipeline's steps replace (processed URL, compressed
 * then encrypted body).
 */
public final class Event2 {
    private final int eventType;
    private final String url;
    private final byte[] payload;
    private final boolean compressed;
    private final byte[] encryptedKey;

    public Event2(int eventType, String url, byte[] payload) {
        this(eventType, url, payload, false, null);
    }

    private Event2(int eventType, String url, byte[] payload, boolean compressed, byte[] encryptedKey) {
        this.eventType = eventType;
        this.url = url;
        this.payload = payload;
        this.compressed = compressed;
        this.encryptedKey = encryptedKey;
    }

    public int getEventType() {
        return eventType;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getPayload() {
        return payload;
    }

    public boolean isCompressed() {
        return compressed;
    }

    /** The payload's key, encrypted for the project's public key; null while the payload is plain. */
    public byte[] getEncryptedKey() {
        return encryptedKey;
    }

    public Event2 withUrl(String newUrl) {
        return new Event2(eventType, newUrl, payload, compressed, encryptedKey);
    }

    public Event2 withCompressedPayload(byte[] newPayload) {
        return new Event2(eventType, url, newPayload, true, encryptedKey);
    }

    public Event2 withEncryptedPayload(byte[] newPayload, byte[] key) {
        return new Event2(eventType, url, newPayload, compressed, key);
    }
}
