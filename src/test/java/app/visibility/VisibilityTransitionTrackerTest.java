package app.visibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.visibility.model.TrackedComponent;

import io.heap.core.Heap;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** Component transitions reach Heap only while tracking is on, each batch with the hierarchy it was seen in. */
public class VisibilityTransitionTrackerTest {
    private final TrackedComponent banner = new TrackedComponent("banner");
    private final TrackedComponent card = new TrackedComponent("card");

    @After
    public void stopHeap() {
        Heap.stopRecording();
    }

    @Test
    public void sendsBatchesOnlyWhileTrackingIsEnabled() {
        // tracking off: nothing is sent and the hierarchy does not change
        VisibilityTransitionTracker.INSTANCE.dispatchTransitions(List.of(banner), List.of());
        assertTrue(Heap.getTrackedEvents().isEmpty());
        assertTrue(ComponentHierarchy.INSTANCE.snapshot().isEmpty());

        Heap.startRecording("env-1");
        VisibilityTransitionTracker.INSTANCE.dispatchTransitions(List.of(banner, card), List.of());
        // banner is already visible: only card's leaving is news, against the hierarchy both were in
        VisibilityTransitionTracker.INSTANCE.dispatchTransitions(List.of(banner), List.of(card));
        // nothing changes: nothing is sent
        VisibilityTransitionTracker.INSTANCE.dispatchTransitions(List.of(banner), List.of(card));

        List<Heap.TrackedEvent> events = Heap.getTrackedEvents();
        assertEquals(2, events.size());
        Map<String, Object> first = events.get(0).properties;
        assertEquals(List.of(banner, card), first.get("invisibleToVisible"));
        assertEquals(List.of(), first.get("hierarchy"));
        Map<String, Object> second = events.get(1).properties;
        assertEquals(List.of(), second.get("invisibleToVisible"));
        assertEquals(List.of(card), second.get("visibleToInvisible"));
        assertEquals(List.of(banner, card), second.get("hierarchy"));
        assertEquals(List.of(banner), ComponentHierarchy.INSTANCE.snapshot());
    }
}
