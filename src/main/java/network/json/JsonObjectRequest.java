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
 * A Request with JSON Array request body with JSON Object response.
 *
 */
public class JsonObjectRequest extends JsonRequest<JSONObject> {

    /**
     * Creates a new request.
     * @param method      HTTP method
     * @param requestBody Request body, or null for none
     * @param url         URL to fetch the JSON at
     * @param listener    Listener to receive the JSON response
     * @param errorListener Listener to receive errors
     */
    public JsonObjectRequest(
            int method,
            String url,
            JSONArray requestBody,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        // The array body is sent as its JSON text; null sends no body.
        super(method, url, requestBody != null ? requestBody.toString() : null, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Decoding works as in JsonArrayRequest. Missing response or data becomes empty text,
        // which fails JSONObject parsing and comes back as a ParseError.
        try {
            byte[] bytes = (response != null) ? response.data : null;
            if (bytes == null) bytes = new byte[0];
            // An unknown charset name throws from Charset.forName and escapes this method.
            Charset charset = Charset.forName(HttpHeaderParser.parseCharset(response != null ? response.headers : null));
            Intrinsics.checkNotNullExpressionValue(charset, "forName(HttpHeaderParser…arset(response?.headers))");
            String jsonText = new String(bytes, charset);
            return Response.success(
                    new JSONObject(jsonText),
                    HttpHeaderParser.parseCacheHeaders(response)
            );
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
