package app.nfc2;

import app.nfc.NfcUpdateState;
import app.nfc.ResultStatus;

/** Ordinal lookup tables for switches over the NFC result and state enums. */
public final class NfcStateMapping {
    /**
     * Indexed by enum ordinal. Constants not listed stay 0, which no switch case matches. A new
     * constant needs an entry here to get its own case.
     */
    public static final int[] resultStatusSwitch = new int[ResultStatus.values().length];
    public static final int[] nfcStateSwitch;

    static {
        resultStatusSwitch[ResultStatus.Success.ordinal()] = 1;
        nfcStateSwitch = new int[NfcUpdateState.values().length];
        nfcStateSwitch[NfcUpdateState.NFC_DETECTED.ordinal()] = 1;
        nfcStateSwitch[NfcUpdateState.CONNECTING.ordinal()] = 2;
        nfcStateSwitch[NfcUpdateState.UPDATING.ordinal()] = 3;
        nfcStateSwitch[NfcUpdateState.VERIFYING.ordinal()] = 4;
        nfcStateSwitch[NfcUpdateState.SUCCESS.ordinal()] = 5;
        nfcStateSwitch[NfcUpdateState.ERROR.ordinal()] = 6;
    }
}
