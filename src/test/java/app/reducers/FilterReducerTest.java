/*
 * Checks FilterReducer directly and through a rekotlin Store whose root reducer is
 * AuthStateMapper::mapState. The direct test feeds the state left by a SpacerViewData into the
 * NotificationsEvent reduction and traces each ScreenContent field to its InboxMessage field. The
 * store test shows that a later, unrelated action leaves the inbox list in place.
 */
package app.reducers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.auth.mapper.AuthStateMapper;
import app.appstate.AppEvent;
import app.events4.ErrorEvent;
import app.events4.NotificationsEvent;
import app.events4.SpacerViewData;
import app.model.ScreenContent;
import app.state.FilterState;
import com.dalrotia.mdp.notificationCenter.ui.InboxMessage;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.RobolectricTestRunner;

/** Stored notification rows dispatched as NotificationsEvent become the inbox list of FilterState. */
@RunWith(RobolectricTestRunner.class)
public class FilterReducerTest {
    @Test
    public void storedNotificationsBecomeInboxMessages() {
        ScreenContent row = new ScreenContent();
        row.setCount(42);
        row.setTitle("Gate change");
        row.setBody("Now boarding at B12");
        row.setTimestamp(1700000000000L);
        row.setCategory("flight");
        row.setSecondaryText("website");
        row.setLinkUrl("https://127.0.0.1/gate");
        row.setVisible(true);
        ArrayList<ScreenContent> rows = new ArrayList<>();
        rows.add(row);

        // SpacerViewData yields a state flagged as an error, so the later check that isError is
        // false shows that NotificationsEvent clears the flag.
        FilterState loading = FilterReducer.reduce(new SpacerViewData(), null);
        assertTrue(loading.isError());
        FilterState state = FilterReducer.reduce(new NotificationsEvent(rows), loading);

        assertFalse(state.isError());
        assertEquals(1, state.getMessages().size());
        InboxMessage message = state.getMessages().get(0);
        // The row's count becomes the message id, the secondary text becomes the action, the link
        // URL becomes the url and visible becomes the read flag; the message starts collapsed.
        assertEquals(Integer.valueOf(42), message.getNotificationId());
        assertEquals("Gate change", message.getTitle());
        assertEquals("Now boarding at B12", message.getBody());
        assertEquals(1700000000000L, message.getCreatedAt());
        assertEquals("flight", message.getCategory());
        assertEquals("website", message.getAction());
        assertEquals("https://127.0.0.1/gate", message.getUrl());
        assertTrue(message.isRead());
        assertFalse(message.isExpanded());
    }

    @Test
    public void anUnrelatedActionKeepsTheInboxList() {
        ScreenContent row = new ScreenContent();
        row.setTitle("Gate change");
        ArrayList<ScreenContent> rows = new ArrayList<>();
        rows.add(row);
        // With a null initial state, the store builds its whole state through mapState starting
        // from its own start action.
        Store<AppEvent> store = new Store<>(AuthStateMapper::mapState, null);

        store.dispatch(new NotificationsEvent(rows));
        store.dispatch(new ErrorEvent("No flights"));

        assertEquals("Gate change", store.getState().getFilterState().getMessages().get(0).getTitle());
    }
}
