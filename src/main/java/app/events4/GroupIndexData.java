/*
 * Action carrying one group index int, stored without a range check, so negatives pass through.
 */
package app.events4;

import org.rekotlin.Action;

public final class GroupIndexData implements Action {

    private final int groupIndex;

    public GroupIndexData(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public final int getGroupIndex() {
        return groupIndex;
    }
}
