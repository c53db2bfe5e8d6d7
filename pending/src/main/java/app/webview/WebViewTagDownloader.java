/*
 * Holds what a WebView tag download needs: an HTTP connection, build info, the path of the app
 * files directory, a named coroutine scope and a logger. It also checks tag text before the tag is
 * used, and each rejection is logged and reported to telemetry with its reason.
 */
package app.webview;

import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import app.autostart.AppModule;
import app.core.BuildInfo;
import app.http.HttpConnection;
import app.log.AppLog;
import app.telemetry.TelemetryManager;
import java.io.File;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class WebViewTagDownloader {
    public final HttpConnection httpConnection;
    public final BuildInfo buildConfig;
    public final String cacheDirPath;
    public final CoroutineScope downloadScope;
    public final AppLog logger;

    public WebViewTagDownloader() {
        HttpConnection connection = new HttpConnection();
        BuildInfo buildInfo = new BuildInfo();
        AppModule appModule = AppModule.getInstance();
        Context context;
        File filesDir;
        String path;
        // The path stays null if the app module, its context or its files directory is missing.
        if (appModule != null && (context = appModule.getContext()) != null && (filesDir = context.getFilesDir()) != null) {
            path = filesDir.getPath();
        } else {
            path = null;
        }
        CoroutineDispatcher ioDispatcher = Dispatchers.b();
        this.httpConnection = connection;
        this.buildConfig = buildInfo;
        this.cacheDirPath = path;
        // The CoroutineName gives coroutines run in this scope the class name as their label.
        this.downloadScope = CoroutineScopeKt.g(CoroutineScopeKt.a(ioDispatcher), new CoroutineName("WebViewTagDownloader"));
        this.logger = new AppLog("WebViewTagDownloader");
    }

    /**
     * Rejects tags larger than 1,000,000 bytes or containing control characters other than
     * tab, line feed and carriage return.
     */
    public static final boolean validateTag(WebViewTagDownloader downloader, String webViewTagText) {
        // The size counts UTF-8 bytes, not chars: 400,000 three-byte characters make 1,200,000
        // bytes and are rejected, even though the string length is under the limit.
        byte[] bytes = webViewTagText.getBytes(Charsets.UTF_8);
        int webViewTagSizeInBytes = bytes.length;
        if (webViewTagSizeInBytes > 1000000) {
            downloader.logger.error("Attempting to download a WebView tag that is exceedingly large.");
            // The byte size is sent as a string value alongside the reason.
            TelemetryManager.INSTANCE.trackCustomEvent(
                    "webview_tag_sanitization_failed",
                    MapsKt.k(
                            TuplesKt.to("reason", "size_exceeded"),
                            TuplesKt.to("size_bytes", String.valueOf(webViewTagSizeInBytes))));
            return false;
        }
        for (int charIndex = 0; charIndex < webViewTagText.length(); charIndex++) {
            char c = webViewTagText.charAt(charIndex);
            // Only characters below the space character are checked, so tab, LF, CR, DEL (0x7F)
            // and everything above it pass; the scan stops at the first bad character.
            if (c < ' ' &&
                    c != '\t' &&
                    c != '\n' &&
                    c != '\r') {
                downloader.logger.error("Attempting to download a WebView tag that contains control characters.");
                TelemetryManager.INSTANCE.trackCustomEvent(
                        "webview_tag_sanitization_failed",
                        MapsKt.mapOf(TuplesKt.to("reason", "control_characters")));
                return false;
            }
        }
        return true;
    }
}
