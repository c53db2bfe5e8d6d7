package network.json;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * A JSON array request that uses optional request body.
 *
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {

    /**
     * Creates a new request.
     *
     * @param method      HTTP method
     * @param url         URL to fetch the JSON at
     * @param requestBody Request body, or null for none
     * @param listener    Listener to receive the JSON response
     * @param errorListener Listener to receive errors
     */
    public JsonArrayRequest(
            int method,
            String url,
            JSONObject requestBody,
            Response.Listener<JSONArray> listener,
            Response.ErrorListener errorListener
    ) {
        // The body is sent as the JSON text of the object; null sends no body.
        super(method, url, requestBody != null ? requestBody.toString() : null, listener, errorListener);
    }

    /**
     * Creates a new request without a body.
     *
     * @param url         URL to fetch the JSON at
     * @param listener    Listener to receive the JSON response
     * @param errorListener Listener to receive errors
     */
    public JsonArrayRequest(
           String url,
           Response.Listener<JSONArray> listener,
           Response.ErrorListener errorListener
   ) {
        // Uses method code 0 and sends no body.
        super(0, url, null, listener, errorListener);
   }


    /**
     * A null response or null data is decoded as empty text. new JSONArray("") throws
     * JSONException, so the result is a ParseError and not a null dereference.
     */
    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            byte[] bytes = (response != null) ? response.data : null;
            if (bytes == null) bytes = new byte[0];
            // The charset name comes from the response headers. Charset.forName throws for an
            // unknown name, and that exception is not turned into a ParseError here.
            Charset charset = Charset.forName(HttpHeaderParser.parseCharset(response != null ? response.headers : null));
            Intrinsics.checkNotNullExpressionValue(charset, "forName(HttpHeaderParser…arset(response?.headers))");
            String jsonText = new String(bytes, charset);
            Response<JSONArray> result = Response.success(
                    new JSONArray(jsonText),
                    HttpHeaderParser.parseCacheHeaders(response)
            );
            Intrinsics.checkNotNullExpressionValue(result, "{\n            val json =…ders(response))\n        }");
            return result;
        } catch (JSONException je) {
            // Malformed or non-array JSON is returned as a ParseError wrapping the JSONException.
            Response<JSONArray> result = Response.error(new ParseError(je));
            Intrinsics.checkNotNullExpressionValue(result, "{\n            Response.e…ParseError(je))\n        }");
            return result;
        }
    }
}
