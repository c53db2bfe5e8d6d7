/*
 * Maps each collected event to a recording proto by its runtime type and sends the original events
 * together with the protos to the uploader in one call. Events of other types produce no proto.
 * Nothing is built or sent while the configuration is disabled or the list is empty. The uploader
 * is called only when at least one event converted.
 */
package app.batch;

import app.events.ScreenViewEvent;
import app.events.Type24Event;
import app.events3.SrEvent;
import app.processing.TouchGestureEvent;

import batch.BatchUploader;

import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import config.Configuration;

import events.Event;
import events.NetworkEvent;

import attributes.BodyContent;

import java.util.ArrayList;
import java.util.List;

import screenview.ScreenView;

/**
 * Sends collected events as one recording batch, while recording is allowed (consent); without it
 * they are dropped. Events with no recording form (time marks) go along only for the session's
 * tracking params.
 */
public final class EventsToBatchProcessor {
    private final Configuration configuration;
    private final BatchUploader uploader;

    public EventsToBatchProcessor(Configuration configuration, BatchUploader uploader) {
        this.configuration = configuration;
        this.uploader = uploader;
    }

    /**
     * Returns before any work when the list is empty or recording is disabled. The recorded list
     * itself is never modified.
     */
    public void process(List<? extends Event> recorded) {
        if (recorded.isEmpty() || !configuration.enabled) {
            return;
        }
        List<SessionRecordingV1.Event> events = new ArrayList<>();
        // The instanceof checks run in order and the first match wins, so an event matching two
        // types only takes the earlier branch.
        for (Event event : recorded) {
            if (event instanceof TouchGestureEvent) {
                TouchGestureEvent gesture = (TouchGestureEvent) event;
                SessionRecordingV1.TouchGesture.Builder touch = SessionRecordingV1.TouchGesture.newBuilder()
                        .setUnixTimestampMs(gesture.timestamp).setType(gesture.type)
                        .setX(gesture.x).setY(gesture.y).setEndX(gesture.endX).setEndY(gesture.endY)
                        .setTarget(gesture.target).setUnresponsive(gesture.unresponsive);
                // The heatmap fields are set only with a reference. Without one, the heatmap
                // coordinates stay at their proto defaults even if the event has values.
                if (gesture.heatmapRef != null) {
                    touch.setHeatmapRef(gesture.heatmapRef).setHeatmapX(gesture.heatmapX).setHeatmapY(gesture.heatmapY);
                }
                events.add(SessionRecordingV1.Event.newBuilder().setTouchGesture(touch).build());
            } else if (event instanceof ScreenView) {
                ScreenView view = (ScreenView) event;
                events.add(SessionRecordingV1.Event.newBuilder().setScreenView(SessionRecordingV1.ScreenView.newBuilder()
                        .setScreenName(view.name).setUnixTimestampMs(view.timestamp)).build());
            } else if (event instanceof ScreenViewEvent) {
                ScreenViewEvent view = (ScreenViewEvent) event;
                events.add(SessionRecordingV1.Event.newBuilder().setScreenView(SessionRecordingV1.ScreenView.newBuilder()
                        .setScreenName(view.screenName).setUnixTimestampMs(view.getTimestamp())).build());
            } else if (event instanceof Type24Event) {
                events.add(SessionRecordingV1.Event.newBuilder().setEndOfScreenView(SessionRecordingV1.EndOfScreenView.newBuilder()
                        .setUnixTimestampMs(event.getTimestamp())).build());
            } else if (event instanceof NetworkEvent) {
                NetworkEvent call = (NetworkEvent) event;
                SessionRecordingV1.NetworkRequestMetric.Builder metric = SessionRecordingV1.NetworkRequestMetric.newBuilder()
                        .setUnixTimestampMs(call.getTimestamp()).setUrl(call.getUrl()).setMethod(call.getMethod())
                        .setStatusCode(call.getStatusCode()).setDurationMs(call.getDuration());
                // Protobuf's Java setters throw on null. The bodies are therefore set only when
                // present with text, and otherwise stay unset.
                BodyContent request = call.getBodies().getRequestBody();
                BodyContent response = call.getBodies().getResponseBody();
                if (request != null && request.getText() != null) {
                    metric.setRequestBody(request.getText());
                }
                if (response != null && response.getText() != null) {
                    metric.setResponseBody(response.getText());
                }
                events.add(SessionRecordingV1.Event.newBuilder().setNetworkRequestMetric(metric).build());
            } else if (event instanceof SrEvent) {
                events.add(((SrEvent) event).toProto());
            }
        }
        // For example, three events none of which converts give an empty list, so nothing is sent
        // and those events go nowhere from this call.
        if (!events.isEmpty()) {
            // The uploader gets its own shallow copy of the list, unaffected by the caller later
            // changing the original.
            uploader.send(new ArrayList<>(recorded), events);
        }
    }
}
