package remoteconfig;

/** Told once a (re)loaded project configuration is there. */
public interface ConfigRetrieverCallback {
    void onConfigRetrieved();
}
