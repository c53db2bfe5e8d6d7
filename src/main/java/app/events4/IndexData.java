/*
 * Action carrying one int index, stored with no bounds check.
 */
package app.events4;

import org.rekotlin.Action;

public final class IndexData implements Action {

    private final int index;

    public IndexData(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
