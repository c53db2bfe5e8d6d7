package com.dalrotia.dxapi.invoker;

import java.util.Map;

/** The reply of a synchronous API call: status, headers and the decoded body. */
public class ApiResponse<T> {
    private final int statusCode;
    private final Map<String, String> headers;
    private final T data;

    public ApiResponse(int statusCode, Map<String, String> headers, T data) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public T getData() {
        return data;
    }
}
