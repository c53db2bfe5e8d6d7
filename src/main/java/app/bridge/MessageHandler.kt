package app.bridge

import android.webkit.JavascriptInterface
import app.log.AppLog
import errors.JsError
import org.json.JSONException
import org.json.JSONObject

/** The side of a tracked web view that its pages' messages can reach. */
interface WebViewApi {
    /** The page (or a view of a single-page app) the web view shows. */
    fun onPageView(url: String, title: String?)

    fun onJsError(error: JsError)
}

/**
 * The object a tracked web view's pages post their messages to (as JSON with a "type"): page
 * views ("pageview": url, title) and script errors ("jserror": message, filename, pageUrl,
 * lineNumber, colNumber, errorSource, relativeTime, timestamp).
 */
class MessageHandler(private val api: WebViewApi) {
    @JavascriptInterface
    fun postMessage(message: String) {
        try {
            val json = JSONObject(message)
            when (val type = json.getString("type")) {
                "pageview" -> api.onPageView(json.getString("url"), json.optString("title").ifEmpty { null })
                "jserror" -> api.onJsError(
                    JsError(
                        json.optStringOrNull("message"),
                        json.optStringOrNull("filename"),
                        json.optStringOrNull("pageUrl"),
                        if (!json.isNull("lineNumber")) json.getInt("lineNumber") else null,
                        if (!json.isNull("colNumber")) json.getInt("colNumber") else null,
                        json.optStringOrNull("errorSource"),
                        if (!json.isNull("relativeTime")) json.getLong("relativeTime") else null,
                        json.optLong("timestamp", System.currentTimeMillis()),
                    )
                )
                else -> logger.debug("Unknown message type $type from WebView.")
            }
        } catch (e: JSONException) {
            logger.error("Failed to process message from WebView: $e")
        }
    }

    private fun JSONObject.optStringOrNull(key: String): String? = if (has(key) && !isNull(key)) getString(key) else null

    companion object {
        const val NAME = "SolrarenAndroidBridge"
        private val logger = AppLog("MessageHandler")
    }
}
