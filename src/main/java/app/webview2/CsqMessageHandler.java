/*
 * Passes JSON messages from a web view to CsqWebViewApi.showMessage and reports whether each
 * message was consumed. Only types 6, 100 and 101 whose "data" object has a "hrchy" string are
 * shown. The "text" field may be absent, in which case null is passed.
 */
package app.webview2;

import app.core.ViewHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CsqMessageHandler {

    public static final Companion companion = new Companion(null);
    private final CsqWebViewApi api;

    public CsqMessageHandler(CsqWebViewApi csqWebViewApi) {
        Intrinsics.checkNotNullParameter(csqWebViewApi, "csqWebViewApi");
        this.api = csqWebViewApi;
    }

    public final boolean handleMessage(JSONObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        try {
            Integer typeInt = ViewHelper.getInteger(obj, "type");
            if (typeInt != null) {
                int type = typeInt;
                // Any other type, or a missing type, data object or hrchy value, falls through to
                // false without calling the API.
                if (ViewHelper.isAnyOf(typeInt, 6, 101, 100)) {
                    JSONObject data = ViewHelper.getJsonObject(obj, "data");
                    String codeString = data != null ? ViewHelper.getString(data, "hrchy") : null;
                    String message = data != null ? ViewHelper.getString(data, "text") : null;
                    if (codeString != null) {
                        api.showMessage(type, codeString, message);
                        // Type 6 is shown but still returns false; only 100 and 101 return true.
                        if (type == 6) {
                            return false;
                        }
                        return type == 100 || type == 101;
                    }
                }
            }
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable th) {
            // any other failure counts as an unhandled message
        }
        return false;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
