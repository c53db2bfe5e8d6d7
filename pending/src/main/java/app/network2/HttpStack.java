package app.network2;

import com.android.volley.Header;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import Hg.n_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley transport backed by OkHttp; a fresh client is built for each request.
 */
public final class HttpStack extends BaseHttpStack {
    private final RequestBody buildBody(com.android.volley.Request<?> request) {
        byte[] body = request.u();
        // A request without a body yields null, and the DELETE branch passes that null straight
        // on.
        if (body == null) {
            return null;
        }

        String contentType = request.v();

        // For "15_BELOW" requests, keep only the media type and drop its parameters.
        if (contentType != null && n_2.R(request.Q().toString(), "15_BELOW", false, 2, null)) {
            // Example: "application/json; charset=utf-8" becomes "application/json".
            contentType = n_2.G0(contentType, new String[]{";"}, false, 0, 6, null).get(0);
        }

        RequestBody.Companion companion = RequestBody.a;
        MediaType.Companion mediaTypeCompanion = MediaType.g;
        Intrinsics.e(contentType, "contentType");
        return RequestBody.Companion.h(companion, body, mediaTypeCompanion.b(contentType), 0, 0, 6, null);
    }

    private final List<Header> convertHeaders(Headers headers) {
        List<Header> result = new ArrayList<>();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.h(i);
            String value = headers.p(i);
            result.add(new Header(name, value));
        }
        return result;
    }

    private final void applyMethod(Request.Builder builder, com.android.volley.Request<?> request) {
        // Cases follow Volley's Request.Method numbering: -1 deprecated GET-or-POST, 0 GET, 1
        // POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH.
        switch (request.z()) {
            case -1: {
                byte[] postBody = request.u();
                // Without a body nothing is set, so the builder keeps its default method; the
                // content type here is never trimmed as it is in buildBody.
                if (postBody != null) {
                    RequestBody.Companion companion = RequestBody.a;
                    MediaType.Companion mediaTypeCompanion = MediaType.g;
                    String contentType = request.v();
                    Intrinsics.e(contentType, "request.bodyContentType");
                    builder.k(RequestBody.Companion.h(companion, postBody, mediaTypeCompanion.b(contentType), 0, 0, 6, null));
                }
                break;
            }
            case 0:
                builder.e();
                break;
            case 1: {
                RequestBody body = buildBody(request);
                Intrinsics.c(body);
                builder.k(body);
                break;
            }
            case 2: {
                RequestBody body = buildBody(request);
                Intrinsics.c(body);
                builder.l(body);
                break;
            }
            case 3:
                builder.d(buildBody(request));
                break;
            case 4:
                builder.f();
                break;
            case 5:
                builder.i("OPTIONS", null);
                break;
            case 6:
                builder.i("TRACE", null);
                break;
            case 7: {
                RequestBody body = buildBody(request);
                Intrinsics.c(body);
                builder.j(body);
                break;
            }
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    @Override
    public HttpResponse a(com.android.volley.Request<?> request, Map<String, String> additionalHeaders) {
        Intrinsics.f(request, "request");
        Intrinsics.f(additionalHeaders, "additionalHeaders");

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // One request timeout, in milliseconds, is applied to all three client timeouts.
        long timeoutMs = request.T();
        client.d(timeoutMs, TimeUnit.MILLISECONDS);
        client.J(timeoutMs, TimeUnit.MILLISECONDS);
        client.L(timeoutMs, TimeUnit.MILLISECONDS);

        Request.Builder builder = new Request.Builder();
        String url = request.V();
        Intrinsics.e(url, "request.url");
        builder.p(url);

        // Headers from the request
        Map<String, String> headerMap = request.y();
        for (String name : headerMap.keySet()) {
            String value = headerMap.get(name);
            // Null header values are sent as empty strings rather than dropped; request headers go
            // in before additionalHeaders.
            if (value == null) value = "";
            builder.a(name, value);
        }
        // Headers coming from additionalHeaders parameter
        for (String name : additionalHeaders.keySet()) {
            String value = additionalHeaders.get(name);
            if (value == null) value = "";
            builder.a(name, value);
        }

        // Replace any User-Agent header with the system "http.agent" value.
        builder.m("User-Agent");
        String userAgent = System.getProperty("http.agent");
        // With the property unset, an empty User-Agent is sent.
        if (userAgent == null) userAgent = "";
        builder.a("User-Agent", userAgent);

        applyMethod(builder, request);

        Response okResponse = client.b().b(builder.b()).k();
        int code = okResponse.e();

        ResponseBody result = okResponse.a();
        InputStream content = result != null ? result.a() : null;
        // A missing body gives a null stream and length 0; the long-to-int cast truncates lengths
        // above Integer.MAX_VALUE.
        int contentLength = result != null ? (int) result.d() : 0;

        List<Header> responseHeaders = convertHeaders(okResponse.n());
        return new HttpResponse(code, responseHeaders, contentLength, content);
    }
}
