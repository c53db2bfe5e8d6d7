/*
 * Int constants for string resource ids: mandatorySuffix from app.R, two literals, and the rest
 * from same-named R.string entries.
 */
package resources;

/**
 * Resource identifiers.
 */
public final class StringIds {
    public static final int mandatorySuffix = app.R.string.mandatorySuffix;
    /**
     * Fixed literals rather than R references, so they keep these values even when R changes.
     */
    public static final int stringOne = 2131099768;
    public static final int stringTwo = 2131099769;

    // The bag-tag framework's texts.
    public static final int bluetoothPermissionDisabledDescription = R.string.bluetoothPermissionDisabledDescription;
    /**
     * Each name must match its R.string entry exactly, so a renamed string breaks compilation
     * here. Snake-case ebt_ names sit beside camel-case names because each mirrors its resource.
     */
    public static final int cancel = R.string.cancel;
    public static final int poweredByText = R.string.poweredByText;
    public static final int dangerousGoodsConfirm = R.string.dangerousGoodsConfirm;
    public static final int dangerousGoodsTitle = R.string.dangerousGoodsTitle;
    public static final int ebt_title = R.string.ebt_title;
    public static final int ebt_subtitle = R.string.ebt_subtitle;
    public static final int ebt_text_title = R.string.ebt_text_title;
    public static final int ebt_text_description = R.string.ebt_text_description;
    public static final int nfcPromptMessage = R.string.nfcPromptMessage;
    public static final int openSettings = R.string.openSettings;
    public static final int sessionEnded = R.string.sessionEnded;
    public static final int wirelessSettingsMessage = R.string.wirelessSettingsMessage;
    public static final int wirelessSettingsTitle = R.string.wirelessSettingsTitle;

    // The separator after each passenger type in the cabin sheet's restriction message.
    public static final int paxLabelId = R.string.paxLabelId;
}
