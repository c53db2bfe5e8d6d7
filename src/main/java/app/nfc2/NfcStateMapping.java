/*
 * Maps the ordinals of the LoadStatus and UpdateStage enums to small case numbers, so that
 * switches elsewhere can branch on fixed ints. Constants that are not listed keep the default 0.
 */
package app.nfc2;

import app.boarding.UpdateStage;
import app.boarding.LoadStatus;

/** Ordinal lookup tables for switches over the NFC result and state enums. */
public final class NfcStateMapping {
    public static final int[] resultStatusSwitch = new int[LoadStatus.values().length];
    public static final int[] nfcStateSwitch;

    static {
        resultStatusSwitch[LoadStatus.Success.ordinal()] = 1;
        // The table is sized from UpdateStage.values(), so every ordinal is a valid index.
        nfcStateSwitch = new int[UpdateStage.values().length];
        nfcStateSwitch[UpdateStage.NFC_DETECTED.ordinal()] = 1;
        nfcStateSwitch[UpdateStage.CONNECTING.ordinal()] = 2;
        nfcStateSwitch[UpdateStage.UPDATING.ordinal()] = 3;
        nfcStateSwitch[UpdateStage.VERIFYING.ordinal()] = 4;
        nfcStateSwitch[UpdateStage.SUCCESS.ordinal()] = 5;
        nfcStateSwitch[UpdateStage.ERROR.ordinal()] = 6;
    }
}
