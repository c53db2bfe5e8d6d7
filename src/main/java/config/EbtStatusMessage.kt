package config

/**
 * The texts an EBT screen shows for each stage; the host configures a string resource for each
 * (Framework.textValues).
 */
enum class EbtStatusMessage {
    DEVICE_FOUND,
    CONNECTING,
    UPDATING,
    VERIFYING,
    SUCCESS,
    ERROR
}
