/*
 * Installs a fresh store whose reducer is the auth mapper, subscribes a list to the progress slice
 * with repeats skipped, then dispatches two actions and checks exactly which slices arrived. The
 * subscriber gets the current slice when it subscribes, so the first entry is recorded before any
 * dispatch.
 */
package app.eventbus;

import static org.junit.Assert.assertEquals;

import app.appstate.AppEvent;
import app.auth.mapper.AuthStateMapper;
import app.events4.CloseEvent;
import app.events4.FooterViewData;
import app.state.ProgressState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;

public class EventBusTest {
    @Test
    public void actionReachesReducersAndSelectedSliceArrivesOncePerChange() {
        // Gives the bus a new store with a null initial state, so the reducer builds the starting
        // state and nothing from earlier tests is seen.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        List<ProgressState> received = new ArrayList<>();
        StoreSubscriber<ProgressState> subscriber = received::add;
        EventBus.getInstance().subscribe(subscriber, it -> it.select(AppEvent::getProgressState).skipRepeats());

        EventBus.getInstance().dispatch(new FooterViewData());
        EventBus.getInstance().dispatch(new CloseEvent());

        // The start slice on subscribing, then the retry; CloseEvent leaves the slice equal.
        assertEquals(Arrays.asList(new ProgressState(false, null, false), new ProgressState(true, null, false)), received);
    }
}
