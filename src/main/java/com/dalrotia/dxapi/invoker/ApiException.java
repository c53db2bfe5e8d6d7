/*
 * Carries a failed call as a checked exception: the message-only and cause-only constructors leave
 * code at 0 and headers and body null, while the four-argument one records the HTTP status, reply
 * headers and body.
 */
package com.dalrotia.dxapi.invoker;

import java.util.List;
import java.util.Map;

/** A failed API call: a missing parameter, a transport failure, or an HTTP error with its reply. */
public class ApiException extends Exception {
    private int code;
    private Map<String, List<String>> responseHeaders;
    private String responseBody;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(int code, String message, Map<String, List<String>> responseHeaders, String responseBody) {
        super(message);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }

    @Override
    public String toString() {
        // Code 0 marks a failure without an HTTP reply; code 404 with body x gives "... (HTTP
        // 404): x".
        return super.toString() + (code != 0 ? " (HTTP " + code + "): " + responseBody : "");
    }
}
