package app.webview

import android.os.Build
import android.webkit.WebView
import app.bridge.MessageHandler
import app.bridge.WebViewApi
import app.component.AppComponent
import app.events.GlobalEventDispatcher
import app.events3.JsErrorEvent
import app.log.AppLog
import app.screen.ScreenTracker
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1
import errors.JsError
import mirazo.ScreenViewQueue
import screenview.ScreenView
import java.util.Collections
import java.util.WeakHashMap

/** The web views the SDK tracks, each with its tracker (held no longer than the web view). */
object WebViewRegistry {
    @JvmField
    val trackers: MutableMap<WebView, WebViewTracker> = Collections.synchronizedMap(WeakHashMap())

    /** Tracks the web view (once): its pages post to the SDK's bridge object. */
    @JvmStatic
    fun track(webView: WebView): WebViewTracker = synchronized(trackers) { trackers.getOrPut(webView) { WebViewTracker(webView) } }

    /** A page the web view finished loading: recorded by its tracker. */
    @JvmStatic
    fun onPageFinished(webView: WebView, url: String) {
        trackers[webView]?.webViewApi?.onPageView(url, webView.title)
    }
}

/**
 * Records what one web view shows: each page as a screen view (named by its title, else its url)
 * and the pages' script errors, at most 20 of them a screen.
 */
class WebViewTracker(webView: WebView) : WebViewApi {
    @JvmField val log = AppLog("WebViewTracker")
    @JvmField val eventTracker = WebViewRecorder()
    @JvmField val webViewApi: WebViewApi? = if (isWebViewApisAvailable()) this else null
    private val messageHandler by lazy { LazySessionWrapper(this).invoke() as MessageHandler? }

    init {
        messageHandler?.let {
            webView.addJavascriptInterface(it, MessageHandler.NAME)
            eventTracker.start()
        }
    }

    override fun onPageView(url: String, title: String?) {
        log.debug("Page $url")
        eventTracker.recordPage(if (title.isNullOrEmpty()) url else title)
    }

    override fun onJsError(error: JsError) = eventTracker.recordJsError(error)

    companion object {
        /** JavaScript interfaces and evaluateJavascript, which the bridge needs (API 19). */
        @JvmStatic
        fun isWebViewApisAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }
}

/** The recording side of a web view's tracker: pages go to the screen-view queue, errors to the SDK's events. */
class WebViewRecorder {
    @Volatile
    var recording = false
        private set
    private val filter: ScreenViewEventFilter? by lazy {
        AppComponent.getInstance()?.preferencesStore?.let { ScreenViewEventFilter(ScreenTracker(it)) }
    }

    fun start() {
        recording = true
    }

    fun stop() {
        recording = false
    }

    fun recordPage(name: String) {
        if (recording) ScreenViewQueue.trackScreenView(ScreenView(name, System.currentTimeMillis()))
    }

    fun recordJsError(error: JsError) {
        if (!recording) return
        val id = SessionRecordingV1.Event.EventCase.JS_ERROR.number
        filter?.let {
            synchronized(it) {
                if (it.isTrackedEvent(id)) return
                it.eventCounts[id] = (it.eventCounts[id] ?: 0) + 1
            }
        }
        GlobalEventDispatcher.dispatch(JsErrorEvent(error))
    }
}
