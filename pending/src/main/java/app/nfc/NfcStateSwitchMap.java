package app.nfc;

import app.nfc.model.NfcUpdateState;
import app.nfc.model.ResultStatus;

public final class NfcStateSwitchMap {
    /**
     * Maps enum ordinals to case numbers for switch statements. Slots left at 0 hit no case, so
     * only ResultStatus.Success gets its own branch.
     */
    public static final int[] $SwitchMap$app$nfc$model$ResultStatus = new int[ResultStatus.values().length];
    public static final int[] $SwitchMap$app$nfc$model$NfcUpdateState;

    static {
        $SwitchMap$app$nfc$model$ResultStatus[ResultStatus.Success.ordinal()] = 1;
        // Sized from values().length, so reordering the enum constants keeps the lookup
        // consistent.
        $SwitchMap$app$nfc$model$NfcUpdateState = new int[NfcUpdateState.values().length];
        $SwitchMap$app$nfc$model$NfcUpdateState[NfcUpdateState.NFC_DETECTED.ordinal()] = 1;
        $SwitchMap$app$nfc$model$NfcUpdateState[NfcUpdateState.CONNECTING.ordinal()] = 2;
        $SwitchMap$app$nfc$model$NfcUpdateState[NfcUpdateState.UPDATING.ordinal()] = 3;
        $SwitchMap$app$nfc$model$NfcUpdateState[NfcUpdateState.VERIFYING.ordinal()] = 4;
        $SwitchMap$app$nfc$model$NfcUpdateState[NfcUpdateState.SUCCESS.ordinal()] = 5;
        $SwitchMap$app$nfc$model$NfcUpdateState[NfcUpdateState.ERROR.ordinal()] = 6;
    }
}
