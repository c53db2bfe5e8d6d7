package config

/**
 * The moments of an EBT screen the host app can hook a callback to (Framework.actionEvents).
 */
enum class EbtAction {
    ON_APPEAR,
    DEVICE_FOUND,
    CONNECTING,
    SENDING,
    VERIFYING,
    SUCCESS,
    ERROR,
    EBT_CLOSE,
    TRY_AGAIN,
    ACTIVATE_NFC
}
