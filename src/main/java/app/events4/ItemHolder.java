/*
 * Action holding an optional InboxMessage; the no-argument constructor leaves it null, and the
 * other stores whatever it is given, null included.
 */
package app.events4;

import org.rekotlin.Action;
import com.dalrotia.mdp.notificationCenter.ui.InboxMessage;

public final class ItemHolder implements Action {

    private InboxMessage message;

    public ItemHolder() {
    }

    public ItemHolder(InboxMessage message) {
        this.message = message;
    }

    public final InboxMessage getMessage() {
        return message;
    }
}
