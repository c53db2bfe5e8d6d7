/*
 * Parses JSON messages that pages post through the bridge object and branches on their type field.
 * attachToWebView registers the singleton as the listener only when the WEB_MESSAGE_LISTENER
 * feature is supported, and logs otherwise. onPostMessage parses the data, passes it to
 * handleMessage and posts any non-null reply back through the reply proxy. In both paths, failures
 * other than ThreadDeath are logged rather than thrown to the WebView.
 */
package app.session;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import settings.SettingsEvent;

/**
 * Receives messages that pages in a WebView post to the "HeapAndroidBridge" object,
 * which is only injected into origins matching allowedOriginRules.
 */
public final class WebMessageBridge implements WebViewCompat.WebMessageListener {
    public static final WebMessageBridge INSTANCE = new WebMessageBridge();

    private WebMessageBridge() {}

    /**
     * For the extend-session type, getString and getLong throw JSONException if sessionId or
     * expirationDate is missing or has the wrong type, and onPostMessage logs that. Both branches
     * return null.
     */
    private final JSONObject handleMessage(String type, JSONObject messageJson) throws JSONException {
        if (Intrinsics.areEqual(type, "heapjs-extend-session")) {
            messageJson.getString("sessionId");
            messageJson.getLong("expirationDate");
        } else {
            Logger.log$default(Logger.INSTANCE, "Unknown message type " + type + " from WebView.", null, null, 6, null);
        }
        return null;
    }

    @Override
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        JSONObject reply;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(sourceOrigin, "sourceOrigin");
        Intrinsics.checkNotNullParameter(replyProxy, "replyProxy");
        try {
            String messageData = message.getData();
            // Messages without data are dropped silently.
            if (messageData == null) {
                return;
            }
            JSONObject messageJson = new JSONObject(messageData);
            // A message with no type field throws here and ends in the error log below.
            String type = messageJson.getString("type");
            Intrinsics.checkNotNullExpressionValue(type, "type");
            JSONObject reply2 = handleMessage(type, messageJson);
            // A null reply means nothing is sent back to the page.
            if (reply2 == null) {
                return;
            }
            reply = reply2;
            if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                replyProxy.postMessage(reply.toString());
            }
        } catch (ThreadDeath e) {
            throw e;
        } catch (Throwable th) {
            Logger.INSTANCE.error("Failed to process message from WebView.", null, th);
        }
    }

    public final void attachToWebView(WebView webView, Set<String> allowedOriginRules) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(allowedOriginRules, "allowedOriginRules");
        try {
            if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                WebViewCompat.addWebMessageListener(webView, "HeapAndroidBridge", allowedOriginRules, this);
            } else {
                Logger.log$default(Logger.INSTANCE, "Device does not support WebView message listeners.", null, null, 6, null);
            }
        } catch (ThreadDeath e) {
            throw e;
        } catch (IllegalArgumentException e2) {
            Logger.INSTANCE.error("Failed to attach to WebView because " + allowedOriginRules + " is an invalid origin list.", null, e2);
        } catch (Throwable th) {
            Logger.INSTANCE.error("Failed to attach to WebView due to an unexpected exception.", null, th);
        }
    }

    public final void onSettings(SettingsEvent settings) {
    }
}
