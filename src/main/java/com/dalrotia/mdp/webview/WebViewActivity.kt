package com.dalrotia.mdp.webview

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.webview.WebViewRegistry
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import app.calendar.TripCalendar
import com.dalrotia.mdesmdp.R
import preferences.AppPreferences
import java.lang.ref.WeakReference

/** Runs block once the view has been laid out (at once when it already is). */
fun View.whenLaidOut(block: () -> Unit) {
    if (isLaidOut && !isLayoutRequested) block() else doOnLayout { block() }
}

/**
 * The hybrid web screen: loads the page the extras name (WV_REQ_URL with WV_REQ_PARAMS, GET or
 * POST by WV_REQ_METHOD), shows the header the page sets, injects the native bridge script, and
 * hands the page's calls (NativeBridge, "NativeBridge" in JavaScript) to WebViewRequestHandler.
 * WV_TYPE is the page's type (REFX, DX, CHATBOT, or "" for a plain link), WV_SOURCE the feature
 * that opened it (FeatureType codes).
 */
class WebViewActivity : AppCompatActivity() {

    lateinit var requestHandler: WebViewRequestHandler
        private set
    lateinit var webView: WebView
        private set
    private lateinit var rootLayout: View
    private lateinit var titleView: TextView
    private lateinit var leftButton: TextView
    private lateinit var rightButton: TextView
    private var pageType = ""
    private var currentFeature = ""
    private var postUrl: String? = null
    var pageStatus = ""
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_webview)
        rootLayout = findViewById<View>(R.id.webViewRoot)!!
        titleView = findViewById<TextView>(R.id.webViewTitle)!!
        leftButton = findViewById<TextView>(R.id.webViewLeftButton)!!
        rightButton = findViewById<TextView>(R.id.webViewRightButton)!!
        webView = findViewById<WebView>(R.id.webView)!!

        val extras = intent.extras ?: Bundle()
        pageType = extras.getString("WV_TYPE") ?: ""
        currentFeature = extras.getString("WV_SOURCE") ?: ""
        if (extras.getBoolean("WV_HIDE_HEADER")) findViewById<View>(R.id.webViewHeader)!!.visibility = View.GONE

        requestHandler = WebViewRequestHandler(WeakReference(this))
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        requestHandler.enableThirdPartyCookies(webView)
        // Plain links (WV_IS_CUSTOM_LINK) get no bridge into the app.
        if (!extras.getBoolean("WV_IS_CUSTOM_LINK")) webView.addJavascriptInterface(NativeBridge(this), NativeBridge.NAME)
        // the replay SDK records the pages shown (screen views) and their script errors
        WebViewRegistry.track(webView)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                if (request.url.toString() == postUrl) requestHandler.openPostConnectionResponse(postUrl!!) else null

            override fun onPageFinished(view: WebView, url: String) {
                requestHandler.injectNativeBridge(pageType)
                requestHandler.injectChatbotScript(pageType)
                WebViewRegistry.onPageFinished(view, url)
            }
        }
        leftButton.setOnClickListener { requestHandler.handleBackPress(true) }
        rightButton.setOnClickListener { closeScreen() }
        requestHandler.handleBundle(extras)
    }

    override fun onStart() {
        super.onStart()
        requestHandler.subscribe()
    }

    override fun onStop() {
        requestHandler.unsubscribe()
        super.onStop()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        requestHandler.handleBackPress()
    }

    fun getCurrentFeature(): String = currentFeature

    fun getRootLayout(): View = rootLayout

    fun loadUrl(url: String) = webView.loadUrl(url)

    fun postUrl(url: String, params: String) {
        postUrl = url
        webView.postUrl(url, params.toByteArray())
    }

    fun evaluateScript(script: String?) {
        if (!script.isNullOrEmpty()) webView.evaluateJavascript(script, null)
    }

    /** The title, and the back label ("BACK") or none. */
    fun setToolbar(title: String, backLabel: String) {
        titleView.text = title
        leftButton.visibility = if (backLabel.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The page's header: a null title keeps the current one; left is BACK/HOME_NAV, right CLOSE. */
    fun updateHeader(title: String?, left: String?, right: String?) {
        if (title != null) titleView.text = title
        leftButton.visibility = if (left.isNullOrEmpty()) View.GONE else View.VISIBLE
        rightButton.visibility = if (right.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun updateStatus(status: String) {
        pageStatus = status
    }

    fun onPageChanged(pageCode: String) {
        webView.contentDescription = pageCode
    }

    /** Back in the page's history; force, or no history left, closes the screen. */
    fun goBack(force: Boolean) {
        if (!force && webView.canGoBack()) webView.goBack() else closeScreen()
    }

    /** Request code 2: the account TripCalendar asked to pick; its calendar gets the trip. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val account = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
        if (requestCode == 2 && resultCode == RESULT_OK && account != null) TripCalendar.requestTripData(this, "tripData", account)
    }

    /** Request code 3: the calendar permission TripCalendar asked for; granted, the kept trip is added. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 3 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            AppPreferences.preferences().edit().putBoolean("allow_access_calendar", true).apply()
            TripCalendar.ensureAccount(this)
        }
    }

    fun closeScreen() {
        setResult(RESULT_OK)
        finish()
    }
}
