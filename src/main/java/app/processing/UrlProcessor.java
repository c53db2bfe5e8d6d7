package app.processing;

import app.model.Event2;

import privacy.filter.PiiPatterns;

/** Takes personal data out of an event's URL: e-mail addresses (plain or URL-encoded) become "…". */
public final class UrlProcessor {
    public Event2 process(Event2 event) {
        String url = event.getUrl();
        if (url == null) {
            return event;
        }
        return event.withUrl(PiiPatterns.INSTANCE.getEmailRegex().replace(url, "…"));
    }
}
