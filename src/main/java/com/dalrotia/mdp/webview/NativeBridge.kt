package com.dalrotia.mdp.webview

import android.webkit.JavascriptInterface

/**
 * The page's way into the app (window.NativeBridge, wrapped by the injected nativeBridge.js). Calls
 * come on the WebView's bridge thread and are handed to WebViewRequestHandler on the main thread.
 */
class NativeBridge(private val activity: WebViewActivity) {

    private fun onMain(block: WebViewRequestHandler.() -> Unit) =
        activity.runOnUiThread { block(activity.requestHandler) }

    @JavascriptInterface fun loadAccessToken(data: String) = onMain { loadAccessToken(data) }
    @JavascriptInterface fun saveBoardingPass(data: String, type: String) = onMain { saveBoardingPass(data, type) }
    @JavascriptInterface fun saveLoyaltyData(data: String) = onMain { saveLoyaltyData(data) }
    @JavascriptInterface fun saveTripData(data: String) = onMain { saveTripData(data) }
    @JavascriptInterface fun navigateTo(data: String) = onMain { navigateTo(data) }
    @JavascriptInterface fun addToCalendar(tripData: String) = onMain { addToCalendar(tripData, activity) }
    @JavascriptInterface fun handleWebData(data: String) = onMain { handleWebData(data) }
    @JavascriptInterface fun postJsonData(json: String, flag: Boolean) = onMain { postJsonData(json, flag) }
    @JavascriptInterface fun openUrlInApp(data: String) = onMain { openUrlInApp(data) }
    @JavascriptInterface fun logCheckinList(data: String) = onMain { logCheckinList(data) }

    companion object {
        const val NAME = "NativeBridge"
    }
}
