package app.reducers;

import static org.junit.Assert.assertEquals;

import app.events4.ErrorEvent;
import app.events4.RetryViewData;
import app.states.ToggleState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;

public class StoreFlowTest {
    @Test
    public void dispatchedActionReachesReducerAndSelectedSliceArrivesOncePerChange() {
        Store<ToggleState> store = new Store<>(ToggleReducer::reduce, null);
        List<String> received = new ArrayList<>();
        StoreSubscriber<String> subscriber = received::add;
        store.subscribe(subscriber, it -> it.select(ToggleState::getMessage).skipRepeats());

        store.dispatch(new ErrorEvent("No flights"));
        store.dispatch(new ErrorEvent("No flights"));
        store.dispatch(new RetryViewData());

        // ToggleReducer yields no state for the store's start action, so nothing comes on
        // subscribing; the repeated error is skipped, and the retry clears the message.
        assertEquals(Arrays.asList("No flights", null), received);
    }
}
