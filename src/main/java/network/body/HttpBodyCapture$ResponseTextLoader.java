/*
 * Decodes the event's response body as UTF-8 when invoked and returns null when there is no body;
 * HttpBodyCapture wraps it in a lazy, so decoding happens at most once.
 */
package network.body;

import events.NetworkEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

final class HttpBodyCapture$ResponseTextLoader extends Lambda<String> implements Function0<String> {
    final NetworkEvent event;

    public HttpBodyCapture$ResponseTextLoader(NetworkEvent event) {
        super(0);
        this.event = event;
    }

    @Override
    public final String invoke() {
        byte[] body = event.getResponseBody();
        return body != null ? new String(body, Charsets.UTF_8) : null;
    }
}
