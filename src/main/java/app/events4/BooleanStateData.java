/*
 * Action carrying one boolean value, fixed at construction and read through getValue.
 */
package app.events4;

import org.rekotlin.Action;

public final class BooleanStateData implements Action {

    private final boolean value;

    public BooleanStateData(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return value;
    }
}
