package app.events4;

import org.rekotlin.Action;
import inbox.InboxMessage;

/**
 * Action that exposes one InboxMessage through getMessage.
 */
public final class ItemHolder implements Action {

    private InboxMessage message;

    public final InboxMessage getMessage() {
        return message;
    }
}
