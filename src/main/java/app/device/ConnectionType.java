package app.device;

/** The device's network as the SDK reports it. */
public enum ConnectionType {
    WIFI, CELLULAR, ETHERNET, OFFLINE, CONNECTIVITY_ERROR
}
