package app.webview;

/**
 * Represents the asset access modes of the WebView.
 */
public enum AssetAccessPolicy {
    /**
     * ApplyAccessModeToAll applies one of these to every registered tracker.
     */
    NONE,
    ONLY_LOCAL_ASSETS;

    AssetAccessPolicy() {}
}
