/*
 * Action exposing a name and a count; a new instance holds a null name and a zero count.
 */
package app.events4;

import org.rekotlin.Action;

public final class NamedCounter implements Action {

    private String name;

    private int count;

    public final String getName() {
        return name;
    }

    public final int getCount() {
        return count;
    }
}
