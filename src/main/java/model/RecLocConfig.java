package model;

import java.util.ArrayList;

/**
 * The lengths a booking reference (record locator) may have: the longest one and the list of all
 * of them, as InputHelpersKt.applyRecordLengths reads them from a pipe-separated setting.
 */
public final class RecLocConfig {
    private int recLocLength;
    private final ArrayList<Integer> recLocLengthList = new ArrayList<>();

    public int getRecLocLength() {
        return recLocLength;
    }

    public void setRecLocLength(int recLocLength) {
        this.recLocLength = recLocLength;
    }

    public ArrayList<Integer> getRecLocLengthList() {
        return recLocLengthList;
    }
}
