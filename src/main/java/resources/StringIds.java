package resources;

/**
 * Resource identifiers.
 */
public final class StringIds {
    /**
     * Constant IDs used at compile time; changing a value points callers elsewhere.
     */
    public static final int stringOne = 2131099768;
    public static final int stringTwo = 2131099769;

    // Part 12: the bag-tag framework's texts.
    public static final int bluetoothPermissionDisabledDescription = R.string.bridavia_bluetooth_permission_disabled_description;
    public static final int cancel = R.string.bridavia_cancel;
    public static final int dangerousGoodsConfirm = R.string.bridavia_dangerous_goods_confirm;
    public static final int dangerousGoodsTitle = R.string.bridavia_dangerous_goods_title;
    public static final int ebt_title = R.string.bridavia_register_ebt_title;
    public static final int ebt_subtitle = R.string.bridavia_register_ebt_subtitle;
    public static final int ebt_text_title = R.string.bridavia_ebt_text_title;
    public static final int ebt_text_description = R.string.bridavia_ebt_text_description;
    public static final int nfcPromptMessage = R.string.bridavia_nfc_prompt_message;
    public static final int openSettings = R.string.bridavia_open_settings;
    public static final int sessionEnded = R.string.bridavia_session_ended;
    public static final int wirelessSettingsMessage = R.string.bridavia_wireless_settings_message;
    public static final int wirelessSettingsTitle = R.string.bridavia_wireless_settings_title;
}
