package com.dalrotia.dxapi.invoker;

import com.dalrotia.dxapi.ApiProvider;
import com.dalrotia.dxapi.plugins.ResponsePlugin;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Builds the HTTP calls of the API objects (OkHttp), runs them and decodes the JSON replies (Gson). */
public class ApiClient {
    private final OkHttpClient httpClient = new OkHttpClient();
    private final Gson gson = new Gson();
    private final TripListCallbacks json = new TripListCallbacks();

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public List<NameValuePair> parameterToPair(String name, Object value) {
        if (name == null || name.isEmpty() || value == null || value instanceof Collection) return Collections.emptyList();
        return Collections.singletonList(new NameValuePair(name, String.valueOf(value)));
    }

    /** "multi" gives one pair per value; csv, ssv, tsv and pipes join the values into one pair. */
    public List<NameValuePair> parameterToPairs(String collectionFormat, String name, Collection<?> value) {
        List<NameValuePair> pairs = new ArrayList<>();
        if (name == null || name.isEmpty() || value == null || value.isEmpty()) return pairs;
        if ("multi".equals(collectionFormat)) {
            for (Object item : value) pairs.add(new NameValuePair(name, String.valueOf(item)));
            return pairs;
        }
        String delimiter = "ssv".equals(collectionFormat) ? " " : "tsv".equals(collectionFormat) ? "\t" : "pipes".equals(collectionFormat) ? "|" : ",";
        StringJoiner joined = new StringJoiner(delimiter);
        for (Object item : value) joined.add(String.valueOf(item));
        pairs.add(new NameValuePair(name, joined.toString()));
        return pairs;
    }

    public String selectHeaderAccept(String[] accepts) {
        if (accepts.length == 0) return null;
        for (String accept : accepts) if (accept.contains("json")) return accept;
        return String.join(",", accepts);
    }

    public String selectHeaderContentType(String[] contentTypes) {
        if (contentTypes.length == 0) return "application/json";
        for (String contentType : contentTypes) if (contentType.contains("json")) return contentType;
        return contentTypes[0];
    }

    /** The body is sent as JSON, or form-encoded when the Content-Type says so; GET and HEAD send none. */
    public Call buildCall(String path, String method, List<NameValuePair> queryParams, List<NameValuePair> collectionQueryParams,
                          Object body, Map<String, String> headerParams, Map<String, Object> formParams, String[] authNames, String baseUrl) {
        HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
        for (NameValuePair pair : queryParams) url.addQueryParameter(pair.getName(), pair.getValue());
        for (NameValuePair pair : collectionQueryParams) url.addQueryParameter(pair.getName(), pair.getValue());
        String contentType = headerParams.getOrDefault("Content-Type", "application/json");
        RequestBody requestBody = null;
        if (!method.equals("GET") && !method.equals("HEAD")) {
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> param : formParams.entrySet()) form.add(param.getKey(), String.valueOf(param.getValue()));
                requestBody = form.build();
            } else {
                requestBody = RequestBody.create(body == null ? "" : gson.toJson(body), MediaType.get(contentType));
            }
        }
        Request.Builder request = new Request.Builder().url(url.build()).method(method, requestBody);
        for (Map.Entry<String, String> header : headerParams.entrySet()) {
            if (header.getValue() != null) request.header(header.getKey(), header.getValue());
        }
        return httpClient.newCall(request.build());
    }

    public <T> ApiResponse<T> execute(Call call, Type returnType, List<ResponsePlugin> replyPlugins, ApiProvider provider, String apiName) throws ApiException {
        try (Response response = call.execute()) {
            return handleResponse(response, returnType, replyPlugins, provider, apiName);
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    public <T> void executeAsync(Call call, Type returnType, ApiCallback<T> callback, List<ResponsePlugin> replyPlugins, ApiProvider provider, String apiName) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new ApiException(e), 0, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ApiResponse<T> result;
                try (response) {
                    result = handleResponse(response, returnType, replyPlugins, provider, apiName);
                } catch (ApiException e) {
                    callback.onFailure(e, e.getCode(), headers(response));
                    return;
                }
                callback.onSuccess(result.getData(), result.getStatusCode(), result.getHeaders());
            }
        });
    }

    /** Decodes a 2xx reply into returnType and passes it through the reply plugins in list order. */
    private <T> ApiResponse<T> handleResponse(Response response, Type returnType, List<ResponsePlugin> replyPlugins, ApiProvider provider, String apiName) throws ApiException {
        String body;
        try {
            body = response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            throw new ApiException(e);
        }
        if (!response.isSuccessful()) {
            throw new ApiException(response.code(), response.message(), response.headers().toMultimap(), body);
        }
        com.dalrotia.dxapi.plugins.ApiResponse<T> reply = new com.dalrotia.dxapi.plugins.ApiResponse<>();
        reply.setApiName(apiName);
        reply.setApiType(provider);
        reply.setStatusCode(response.code());
        reply.setHeaders(headers(response));
        reply.setData(body == null || body.isEmpty() || returnType == null ? null : json.<T>deserialize(body, returnType));
        if (replyPlugins != null) {
            for (ResponsePlugin plugin : replyPlugins) reply = plugin.load().transform(reply);
        }
        return new ApiResponse<>(reply.getStatusCode(), reply.getHeaders(), reply.getData());
    }

    private static Map<String, String> headers(Response response) {
        com.dalrotia.dxapi.plugins.ApiResponse<Object> converter = new com.dalrotia.dxapi.plugins.ApiResponse<>();
        converter.setHeadersWithListMap(response.headers().toMultimap());
        return converter.getHeaders();
    }
}
