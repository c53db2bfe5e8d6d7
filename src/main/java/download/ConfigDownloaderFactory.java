package download;

import java.util.concurrent.Executor;

import remoteconfig.ConfigProvider;

/** Makes the downloaders of the project configuration, which run on the executor. */
public final class ConfigDownloaderFactory {
    private final Executor executor;

    public ConfigDownloaderFactory(Executor executor) {
        this.executor = executor;
    }

    public ConfigDownloader createDownloader(ConfigProvider configuration) {
        return new ConfigDownloader(configuration, executor);
    }
}
