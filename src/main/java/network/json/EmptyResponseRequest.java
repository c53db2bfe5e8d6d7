package network.json;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import kotlin.Unit;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * A Request with JSON Object request body with empty response. Returns an error response if the
 * response received is not empty.
 *
 */
public class EmptyResponseRequest extends JsonRequest<Unit> {

    /**
     * Creates a new request.
     * @param method      HTTP method
     * @param requestBody Request body, or null for none
     * @param url         URL to send the request to
     * @param listener    Listener to receive the response
     * @param errorListener Listener to receive errors
     */
    public EmptyResponseRequest(
            int method,
            String url,
            JSONObject requestBody,
            Response.Listener<Unit> listener,
            Response.ErrorListener errorListener
    ) {
        // The object body is sent as its JSON text; null sends no body.
        super(method, url, requestBody != null ? requestBody.toString() : null, listener, errorListener);
    }


    public EmptyResponseRequest(
            String url,
            Response.Listener<Unit> listener,
            Response.ErrorListener errorListener
    ) {
        // Uses method code 0 and sends no body.
        super(0, url, null, listener, errorListener);
    }

    @Override
    protected Response<Unit> parseNetworkResponse(NetworkResponse response) {
        // Only a zero-length body counts as success; any bytes, even whitespace, give an error. A
        // null response returns null, not an error response.
        if(response != null) {
            byte[] data = response.data;
            // A null data array fails this check instead of being treated as empty.
            Intrinsics.checkNotNullExpressionValue(data, "response.data");
            return (data.length == 0) ? Response.success(
                    Unit.INSTANCE, HttpHeaderParser.parseCacheHeaders(response)
            ) : Response.error(new VolleyError("unexpected data"));
        }
        return null;
    }
}
