/*
 * Maps enum ordinals to small case numbers for switches over LoadStatus and UpdateStage; the
 * arrays are sized from values(), so every ordinal has a slot.
 */
package app.nfc.state;

import app.boarding.LoadStatus;
import app.boarding.UpdateStage;

/** Ordinal lookup tables for switches over the state enums. */
public final class StateSwitchMaps {
    /**
     * Only Success is mapped; every other status stays 0, which matches none of the listed
     * numbers.
     */
    public static final int[] resultStatusMap = new int[LoadStatus.values().length];
    public static final int[] nfcUpdateStateMap;

    static {
        resultStatusMap[LoadStatus.Success.ordinal()] = 1;
        nfcUpdateStateMap = new int[UpdateStage.values().length];
        nfcUpdateStateMap[UpdateStage.NFC_DETECTED.ordinal()] = 1;
        nfcUpdateStateMap[UpdateStage.CONNECTING.ordinal()] = 2;
        nfcUpdateStateMap[UpdateStage.UPDATING.ordinal()] = 3;
        nfcUpdateStateMap[UpdateStage.VERIFYING.ordinal()] = 4;
        nfcUpdateStateMap[UpdateStage.SUCCESS.ordinal()] = 5;
        nfcUpdateStateMap[UpdateStage.ERROR.ordinal()] = 6;
    }
}
