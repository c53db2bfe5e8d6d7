// Stand-in for the consent SDK core's preference-center callback (outside code no registry serves):
// its implementers answer an action code under one of the names below; the others do nothing.
package com.lansano.otpublishers.headless.UI;

public interface PreferenceCenterCallback {
    /** The groups' consent changed elsewhere: show it again. */
    default void refreshGroups() {
    }

    default void handleAction(int action) {
        onAction(action);
    }

    default void onAction(int action) {
        onActionEvent(action);
    }

    default void onActionEvent(int action) {
    }
}
