package mirazo;

import app.events.GlobalEventDispatcher;
import app.events3.EventDslFactory;
import app.lifecycle2.CurrentActivityTracker;

import app.scroll4.CaptureRecord;

import batch.BatchUploader;

import com.solraren.proto.sessionreplay.v1.EventKt;
import com.solraren.proto.sessionreplay.v1.ScreenViewKtKt;
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import events.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import kotlin.Unit;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

import screenview.ScreenView;

/** Turns the screen views ScreenViewQueue holds into recording events and sends them as one batch. */
public final class ScreenEventSender {
    public final CurrentActivityTracker activityTracker;
    public final PreferencesStore storage;
    private final BatchUploader uploader;
    /** Where the screen trackers hand their event builders: built and recorded as SDK events. */
    public final GlobalEventDispatcher<CaptureRecord> dispatcher = new GlobalEventDispatcher<>();
    /** The builder of the last screen view sent through the screen tracker. */
    public volatile CaptureRecord.RecordBuilder<?> lastScreenViewBuilder;
    /** When set (by AutoStart), queued screen views go through it as screen-view events. */
    public volatile BaseScreenTracker screenTracker;

    public ScreenEventSender(CurrentActivityTracker activityTracker, PreferencesStore storage, BatchUploader uploader) {
        this.activityTracker = activityTracker;
        this.storage = storage;
        this.uploader = uploader;
    }

    /** Empties the queue, oldest first; the last view's time is kept as SCREEN_TIMESTAMP. */
    public void sendPending(Queue<?> queue) {
        List<Event> recorded = new ArrayList<>();
        List<SessionRecordingV1.Event> events = new ArrayList<>();
        Object next;
        while ((next = queue.poll()) != null) {
            ScreenView view = (ScreenView) next;
            BaseScreenTracker tracker = screenTracker;
            if (tracker != null) {
                tracker.trackScreenView(view, null);
                continue;
            }
            EventKt.Dsl event = EventDslFactory.newEventDsl("newBuilder()", EventKt.Dsl.Companion);
            event.setScreenView(ScreenViewKtKt._initializescreenView(dsl -> {
                dsl.setScreenName(view.name);
                dsl.setUnixTimestampMs(view.timestamp);
                return Unit.INSTANCE;
            }));
            events.add(event._build());
            recorded.add(view);
            storage.putLong(FeatureFlags.SCREEN_TIMESTAMP, view.timestamp);
        }
        if (!events.isEmpty()) {
            uploader.send(recorded, events);
        }
    }
}
