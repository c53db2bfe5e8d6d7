package app.device;

/**
 * The kinds of electronic bag tag. DeviceTypeResolver matches the first two by name against the
 * prefix of the device's type string.
 */
public enum DeviceType {
    RIMOWA,
    BRIDAVIA,
    BRIDAVIA_FLEX
}
