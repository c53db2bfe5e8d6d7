/*
 * Enumerates three triggers: applied config, network change and CPU usage.
 */
package app.quality;

public enum QualityTrigger {
    CONFIG_APPLIED,
    NETWORK_CHANGED,
    CPU_USAGE
}
