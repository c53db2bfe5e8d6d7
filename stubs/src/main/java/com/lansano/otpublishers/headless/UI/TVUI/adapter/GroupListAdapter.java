// Stand-in for the consent SDK core's TV group list (outside code no registry serves): the events its
// rows send to the page that shows them.
package com.lansano.otpublishers.headless.UI.TVUI.adapter;

public final class GroupListAdapter {
    private GroupListAdapter() {
    }

    public interface Listener {
        /** A row opened its sub-groups. */
        void onSubGroupSelected();

        void onItemSelected(int position);

        /** A row's consent changed (notify: redraw the list). */
        void onItemChanged(int position, boolean isChecked, boolean notify);
    }
}
