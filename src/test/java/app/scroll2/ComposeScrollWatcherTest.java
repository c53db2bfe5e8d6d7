/*
 * Checks two Compose scroll watchers under Robolectric. Each watcher reads a scroll state and a
 * saveable-state registry through a node-state provider and polls them on the main looper. A test
 * reads the result through a scroll listener or getScrollY. The plain watcher reports a raw scroll
 * delta once the looper has run. The lazy-list watcher turns a first-visible index and offset into
 * pixels, using item sizes restored from the registry, and hands those sizes back on save.
 */
package app.scroll2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;

import app.core.StyleContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Compose scroll watchers poll a node's scroll state and report its offset after a scroll. */
@RunWith(RobolectricTestRunner.class)
public class ComposeScrollWatcherTest {

    /**
     * Wraps a fixed scroll state and registry in the provider interface the watchers read, so each
     * test picks both directly.
     */
    private static BaseComposeScrollWatcher.NodeStateProvider node(ScrollableState state, SaveableStateRegistry registry) {
        return new BaseComposeScrollWatcher.NodeStateProvider() {
            @Override public ScrollableState getScrollState() { return state; }
            @Override public SaveableStateRegistry getRegistry() { return registry; }
        };
    }

    /** Runs the main looper's clock forward (the watchers poll every 60 ms) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        // Caps the wait at 100 steps of 60 ms, six seconds of looper time. The assert after the
        // loop fails the test if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void plainScrollStateIsReportedAfterItSettles() {
        ScrollState state = new ScrollState(0);
        List<Integer> reported = new ArrayList<>();
        // The registry starts with no restored map and accepts every value as saveable. The last
        // argument is a callback that only returns Unit.
        PlainScrollWatcher watcher = new PlainScrollWatcher(node(state, SaveableStateRegistryKt.SaveableStateRegistry(null, v -> true)), new StyleContext(), () -> Unit.INSTANCE);
        watcher.setScrollListener((x, y, time) -> { reported.add(y); return Unit.INSTANCE; });

        // dispatchRawDelta moves the ScrollState by 300 px at once, without animation, so the
        // watcher's next poll sees offset 300.
        state.dispatchRawDelta(300f);
        idleUntil(() -> reported.contains(300));
        assertEquals(300, watcher.getScrollY());
        watcher.dispose();
    }

    @Test
    public void lazyListOffsetAddsTheRestoredSizesOfTheItemsAboveAndSavesThem() {
        // sizes of items 0..2 saved by an earlier watcher of this list
        Map<String, List<Object>> saved = Collections.singletonMap("LazyColumnScrollWatcher", Collections.singletonList(new ArrayList<>(Arrays.asList(100, 120, 80))));
        // The registry is restored from a map under the watcher's key, whose single saved value is
        // the list of item heights.
        SaveableStateRegistry registry = SaveableStateRegistryKt.SaveableStateRegistry(saved, v -> true);
        // Item 3 is the first visible item, scrolled 20 px into it, so items 0 to 2 lie above the
        // viewport.
        LazyListState state = new LazyListState(3, 20);
        LazyListScrollWatcher watcher = new LazyListScrollWatcher(node(state, registry), new StyleContext(), () -> Unit.INSTANCE);

        // The expected offset is the restored heights of items 0, 1 and 2 plus the offset inside
        // item 3: 100 + 120 + 80 + 20 = 320.
        idleUntil(() -> watcher.getScrollY() == 100 + 120 + 80 + 20);
        // the sizes are handed back to the registry when the screen's state is saved
        assertEquals(Arrays.asList(100, 120, 80), registry.performSave().get("LazyColumnScrollWatcher").get(0));
        watcher.dispose();
    }
}
