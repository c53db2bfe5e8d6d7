/*
 * Action carrying a boolean flag; no method here changes it after construction.
 */
package app.events4;

import org.rekotlin.Action;

public final class FlagStateHolder implements Action {

    private boolean flag;

    public FlagStateHolder(boolean flag) {
        this.flag = flag;
    }

    public final boolean isFlag() {
        return flag;
    }
}
