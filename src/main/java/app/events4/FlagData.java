/*
 * Action carrying one final boolean flag, read back through getFlag.
 */
package app.events4;

import org.rekotlin.Action;

public final class FlagData implements Action {

    private final boolean flag;

    public FlagData(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
