package app.reducers;

import app.events4.AnalyticsEventData;
import app.state.ContactsState;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsReducer {
    public static final ContactsState reduce(org.rekotlin.Action action, ContactsState contactsState) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (contactsState == null) {
            contactsState = new ContactsState(null, null, 3, null);
        }
        if (action instanceof AnalyticsEventData) {
            return contactsState.withAnalyticsEvent(((AnalyticsEventData) action).getEventKey(), ((AnalyticsEventData) action).getEventData());
        }
        // Any other action keeps the state (it returned null, which broke the store's non-null
        // contactsState readers at the app's start).
        return contactsState;
    }
}
