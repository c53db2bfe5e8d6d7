package imageload;

/**
 * Enumeration of the possible sources for obtaining data.
 */
public enum DataSource {

    /**
     * This records where loaded data came from: local, network or one of the caches.
     */
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE

}
