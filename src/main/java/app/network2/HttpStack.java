/*
 * Adapts Volley's HTTP stack to OkHttp: executeRequest turns each Volley request into an OkHttp
 * call and turns the OkHttp response back into a Volley HttpResponse. Every call builds a new
 * OkHttpClient whose connect, read and write timeouts all equal the request's timeout and which
 * routes traffic through the NetworkCapture interceptor. Headers are copied first, applyMethod
 * then picks the method and body with help from buildBody, the call runs synchronously on the
 * calling thread, and convertHeaders maps the response headers back.
 */
package app.network2;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import network.body.NetworkCapture;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpStack extends BaseHttpStack {
    /**
     * Returns null when the request has no body. Otherwise it pairs the bytes with the request's
     * content type, which must be non-null or the check below throws.
     */
    private final RequestBody buildBody(com.android.volley.Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            return null;
        }

        String contentType = request.getBodyContentType();

        // For "15_BELOW" requests, keep only the media type and drop its parameters.
        if (contentType != null && request.getTag().toString().contains("15_BELOW")) {
            contentType = contentType.split(";")[0];
        }

        RequestBody.Companion companion = RequestBody.Companion;
        MediaType.Companion mediaTypeCompanion = MediaType.Companion;
        Intrinsics.checkNotNullExpressionValue(contentType, "contentType");
        return companion.create(body, mediaTypeCompanion.get(contentType));
    }

    /**
     * Keeps OkHttp's header order and repeats, producing one Volley Header per name/value pair, so
     * a header received twice yields two entries.
     */
    private final List<Header> convertHeaders(Headers headers) {
        List<Header> result = new ArrayList<>();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            result.add(new Header(name, value));
        }
        return result;
    }

    private final void applyMethod(Request.Builder builder, com.android.volley.Request<?> request) throws AuthFailureError {
        // Codes follow Volley's Request.Method constants: -1 is the legacy get-or-post, and 0
        // through 7 run from GET to PATCH. Any other code throws.
        switch (request.getMethod()) {
            case -1: {
                // The legacy code posts only when a body exists; with no body, the builder keeps
                // OkHttp's default GET.
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    RequestBody.Companion companion = RequestBody.Companion;
                    MediaType.Companion mediaTypeCompanion = MediaType.Companion;
                    String contentType = request.getBodyContentType();
                    Intrinsics.checkNotNullExpressionValue(contentType, "request.bodyContentType");
                    builder.post(companion.create(postBody, mediaTypeCompanion.get(contentType)));
                }
                break;
            }
            case 0:
                builder.get();
                break;
            case 1: {
                RequestBody body = buildBody(request);
                // POST, PUT and PATCH need a body: a null from buildBody throws here instead of
                // sending an empty request.
                Intrinsics.checkNotNull(body);
                builder.post(body);
                break;
            }
            case 2: {
                RequestBody body = buildBody(request);
                Intrinsics.checkNotNull(body);
                builder.put(body);
                break;
            }
            case 3:
                // DELETE accepts a missing body, so a null from buildBody passes straight through.
                builder.delete(buildBody(request));
                break;
            case 4:
                builder.head();
                break;
            case 5:
                builder.method("OPTIONS", null);
                break;
            case 6:
                builder.method("TRACE", null);
                break;
            case 7: {
                RequestBody body = buildBody(request);
                Intrinsics.checkNotNull(body);
                builder.patch(body);
                break;
            }
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    @Override
    public HttpResponse executeRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(additionalHeaders, "additionalHeaders");

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        long timeoutMs = request.getTimeoutMs();
        client.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        client.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        client.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        // the replay SDK records the call with its bodies (while it runs)
        client.addInterceptor(NetworkCapture.INSTANCE);

        Request.Builder builder = new Request.Builder();
        String url = request.getUrl();
        Intrinsics.checkNotNullExpressionValue(url, "request.url");
        builder.url(url);

        // Headers from the request
        Map<String, String> headerMap = request.getHeaders();
        // addHeader appends rather than replaces, so a name present in both maps is sent twice,
        // with the request's own headers first; null values are sent as empty strings.
        for (String name : headerMap.keySet()) {
            String value = headerMap.get(name);
            if (value == null) value = "";
            builder.addHeader(name, value);
        }
        // Headers coming from additionalHeaders parameter
        for (String name : additionalHeaders.keySet()) {
            String value = additionalHeaders.get(name);
            if (value == null) value = "";
            builder.addHeader(name, value);
        }

        // Replace any User-Agent header with the system "http.agent" value.
        builder.removeHeader("User-Agent");
        String userAgent = System.getProperty("http.agent");
        // Without an http.agent property the header is still sent, with an empty value.
        if (userAgent == null) userAgent = "";
        builder.addHeader("User-Agent", userAgent);

        applyMethod(builder, request);

        // execute() blocks until the response arrives and throws IOException on a network failure
        // or timeout.
        Response okResponse = client.build().newCall(builder.build()).execute();
        int code = okResponse.code();

        ResponseBody result = okResponse.body();
        InputStream content = result != null ? result.byteStream() : null;
        // OkHttp reports -1 when the length is unknown, and that -1 is passed on unchanged; a
        // missing body gives a null stream and length 0.
        int contentLength = result != null ? (int) result.contentLength() : 0;

        List<Header> responseHeaders = convertHeaders(okResponse.headers());
        return new HttpResponse(code, responseHeaders, contentLength, content);
    }
}
