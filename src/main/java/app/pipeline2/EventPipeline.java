/*
 * Filters events by type and passes the rest through three stages in fixed order: URL processing,
 * then compression, then encryption, each stage receiving the event its predecessor returned.
 */
package app.pipeline2;

import privacy.filter.Transformer;

import app.processing.EventCompressor;
import app.processing.EventEncryptor;
import app.processing.UrlProcessor;

import app.model.Event2;

import kotlin.jvm.internal.Intrinsics;

public final class EventPipeline implements Transformer {

    private final UrlProcessor urlProcessor;

    private final EventCompressor eventCompressor;

    private final EventEncryptor encryptor;

    /**
     * Each collaborator is checked before it is stored, so a null argument fails here rather than
     * on the first transform.
     */
    public EventPipeline(UrlProcessor urlProcessor, EventCompressor eventCompressor, EventEncryptor encryptor) {
        Intrinsics.checkNotNullParameter(urlProcessor, "urlProcessor");
        Intrinsics.checkNotNullParameter(eventCompressor, "eventCompressor");
        Intrinsics.checkNotNullParameter(encryptor, "encryptor");

        this.urlProcessor = urlProcessor;
        this.eventCompressor = eventCompressor;
        this.encryptor = encryptor;
    }

    @Override
    public Event2 transform(Event2 rawEvent) {
        Intrinsics.checkNotNullParameter(rawEvent, "rawEvent");

        // Events with a type below 400 are not passed on.
        if (rawEvent.getEventType() < 400) {
            // Null marks a dropped event; a type of 399 returns here while 400 goes on to the
            // stages.
            return null;
        }

        rawEvent = urlProcessor.process(rawEvent);

        rawEvent = eventCompressor.compress(rawEvent);

        rawEvent = encryptor.encrypt(rawEvent);

        return rawEvent;
    }
}
