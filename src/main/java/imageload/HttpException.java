package imageload;

import java.io.IOException;

/**
 * An exception that indicates an unsuccessful http request, carrying its status code.
 */
public final class HttpException extends IOException {
    private final int statusCode;

    public HttpException(int status) {
        this("Http request failed", status);
    }

    public HttpException(String message, int status) {
        this(message, status, null /* cause */);
    }

    public HttpException(String message, int status, Throwable cause) {
        // The status is appended to the message, e.g. "Http request failed, status code: 404", and
        // is also kept in statusCode.
        super(message + ", status code: " + status, cause);
        this.statusCode = status;
    }

}
