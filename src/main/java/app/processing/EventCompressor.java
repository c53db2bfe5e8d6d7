/*
 * Replaces an event's payload with its gzip-compressed bytes and passes events without a payload
 * through unchanged.
 */
package app.processing;

import app.model.Event2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPOutputStream;

/** Gzips an event's body. */
public final class EventCompressor {
    public Event2 compress(Event2 event) {
        byte[] payload = event.getPayload();
        if (payload == null) {
            return event;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream at the end of the try writes the gzip trailer before toByteArray
        // is called. Reading the bytes inside the try would give incomplete data. An I/O failure
        // is rethrown unchecked.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(payload);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return event.withCompressedPayload(out.toByteArray());
    }
}
