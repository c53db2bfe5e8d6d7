package app.webview2;

import android.content.Context;

import java.util.Map;

/**
 * Operations a web-view component offers: attach to and detach from a Context, close, send data or
 * events, and show messages.
 */
public interface CsqWebViewApi {
    void attach(Context context);

    void close();

    void detach();

    void sendData(Map<String, ?> stringMap);

    void sendEvent(String type, String data);

    void showMessage(int resultCodeCode, String type, String data);

}
