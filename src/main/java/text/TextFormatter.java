package text;

import app.model.ScreenContent;
import com.dalrotia.mdp.notificationCenter.ui.InboxMessage;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns stored notification rows into inbox messages. The row fields follow the columns of
 * NotificationDao_Impl: count is id, secondaryText ctaType, linkUrl ctaAction, visible isRead.
 */
public final class TextFormatter {
    private TextFormatter() {}

    /** A null list (the store failed to load) gives no messages. */
    public static List<InboxMessage> create(List<ScreenContent> notifications) {
        List<InboxMessage> messages = new ArrayList<>();
        if (notifications == null) return messages;
        for (ScreenContent row : notifications) {
            messages.add(new InboxMessage(row.getCount(), row.getTitle(), row.getBody(), row.getTimestamp(),
                    row.getCategory(), row.getSecondaryText(), row.getLinkUrl(), row.isVisible()));
        }
        return messages;
    }

    public static ArrayList<InboxMessage> box(List<InboxMessage> messages) {
        return messages instanceof ArrayList ? (ArrayList<InboxMessage>) messages : new ArrayList<>(messages);
    }
}
