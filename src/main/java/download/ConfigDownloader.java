/*
 * Fetches the project configuration over HTTP without blocking the caller. download queues the
 * work on the executor; there the URL is built from a remote-config value and the package name,
 * the body is read as UTF-8 text and stored in the provider. Any failure is logged to the
 * provider's monitor, if there is one. onDone then runs on the executor's thread in both cases.
 */
package download;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import monitoring.LogMonitor;
import remoteconfig.ConfigProvider;
import strings.RemoteConfig;

/**
 * GET {configUrl}/{package}, where the site parameter configName holds configUrl: the project
 * configuration, handed to the provider; then onDone runs (also when the download failed, when
 * the stored configuration stays in use).
 */
public final class ConfigDownloader {
    /**
     * Receives the downloaded text and supplies the log monitor used on failure.
     */
    private final ConfigProvider configuration;
    private final Executor executor;

    public ConfigDownloader(ConfigProvider configuration, Executor executor) {
        this.configuration = configuration;
        this.executor = executor;
    }

    public void download(String configName, String packageName, Function0<Unit> onDone) {
        executor.execute(() -> {
            // With a config value of "base" and package "p", the URL is "base/p".
            String url = RemoteConfig.getString(configName) + "/" + packageName;
            try {
                // An HTTP error status makes getInputStream throw, so it ends in the catch below
                // like a network error.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // The stream is closed by try-with-resources, and the finally block disconnects
                // even when reading fails.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    configuration.setConfiguration(out.toString(StandardCharsets.UTF_8.name()));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Every exception in the block, including one from setConfiguration, is swallowed
                // here; without a monitor the failure leaves no trace.
                LogMonitor monitor = configuration.getLogMonitor();
                if (monitor != null) {
                    monitor.log("Project configuration not loaded from " + url, e);
                }
            }
            // Runs after success or failure alike, so callers waiting on it always continue.
            onDone.invoke();
        });
    }
}
