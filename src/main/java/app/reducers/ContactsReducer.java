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
        // A null state is replaced by a default first, yet any action that is not an analytics
        // event still returns null.
        return null;
    }
}
