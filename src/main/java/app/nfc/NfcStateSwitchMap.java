package app.nfc;

import app.boarding.UpdateStage;
import app.boarding.LoadStatus;

public final class NfcStateSwitchMap {
    /**
     * Maps enum ordinals to case numbers for switch statements. Slots left at 0 hit no case, so
     * only LoadStatus.Success gets its own branch.
     */
    public static final int[] $SwitchMap$app$nfc$model$ResultStatus = new int[LoadStatus.values().length];
    public static final int[] $SwitchMap$app$nfc$model$NfcUpdateState;

    static {
        $SwitchMap$app$nfc$model$ResultStatus[LoadStatus.Success.ordinal()] = 1;
        // Sized from values().length, so reordering the enum constants keeps the lookup
        // consistent.
        $SwitchMap$app$nfc$model$NfcUpdateState = new int[UpdateStage.values().length];
        $SwitchMap$app$nfc$model$NfcUpdateState[UpdateStage.NFC_DETECTED.ordinal()] = 1;
        $SwitchMap$app$nfc$model$NfcUpdateState[UpdateStage.CONNECTING.ordinal()] = 2;
        $SwitchMap$app$nfc$model$NfcUpdateState[UpdateStage.UPDATING.ordinal()] = 3;
        $SwitchMap$app$nfc$model$NfcUpdateState[UpdateStage.VERIFYING.ordinal()] = 4;
        $SwitchMap$app$nfc$model$NfcUpdateState[UpdateStage.SUCCESS.ordinal()] = 5;
        $SwitchMap$app$nfc$model$NfcUpdateState[UpdateStage.ERROR.ordinal()] = 6;
    }
}
