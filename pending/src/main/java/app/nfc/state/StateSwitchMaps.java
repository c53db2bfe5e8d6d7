package app.nfc.state;

/** Ordinal lookup tables for switches over the state enums. */
public final class StateSwitchMaps {
    /**
     * Every status except Success keeps 0, which a switch reading this table treats as its default
     * case.
     */
    public static final int[] resultStatusMap = new int[ResultStatus.values().length];
    public static final int[] nfcUpdateStateMap;

    static {
        resultStatusMap[ResultStatus.Success.ordinal()] = 1;
        // The values 1 to 6 must match the case labels of the switches that read this table.
        // Indexing by ordinal() keeps the lookup right if the constants are reordered.
        nfcUpdateStateMap = new int[NfcUpdateState.values().length];
        nfcUpdateStateMap[NfcUpdateState.NFC_DETECTED.ordinal()] = 1;
        nfcUpdateStateMap[NfcUpdateState.CONNECTING.ordinal()] = 2;
        nfcUpdateStateMap[NfcUpdateState.UPDATING.ordinal()] = 3;
        nfcUpdateStateMap[NfcUpdateState.VERIFYING.ordinal()] = 4;
        nfcUpdateStateMap[NfcUpdateState.SUCCESS.ordinal()] = 5;
        nfcUpdateStateMap[NfcUpdateState.ERROR.ordinal()] = 6;
    }
}
