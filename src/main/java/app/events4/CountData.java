/*
 * Action carrying a single int count, stored as given with no range check.
 */
package app.events4;

import org.rekotlin.Action;

public final class CountData implements Action {

    private final int count;

    public CountData(int count) {
        this.count = count;
    }

    public final int getCount() {
        return count;
    }
}
