/*
 * Check-in status states, each tying a message key to a title and an icon resource id.
 */
package app.trips.instagram;

import app.resources2.ResourceIds;

public enum CheckInState {
    OpensIn("tx_merciapps_checkin_open", ResourceIds.opensInTitle, ResourceIds.opensInIcon),
    ClosesIn("tx_merciapps_checkin_close_msg", ResourceIds.closesInTitle, ResourceIds.closesInIcon),
    CheckedIn("tx_checked_in_status", ResourceIds.checkedInTitle, ResourceIds.checkedInIcon);

    private final String messageKey;
    private final int iconRes;
    private final int titleRes;

    /**
     * Takes the title id before the icon id, matching the argument order in the constants above;
     * swapping the two parameters here would silently swap title and icon for every state.
     */
    CheckInState(final String messageKey, final int titleRes, final int iconRes) {
        this.messageKey = messageKey;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final String getMessageKey() {
        return messageKey;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
