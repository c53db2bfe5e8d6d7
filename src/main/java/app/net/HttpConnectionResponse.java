/*
 * Adapts an HttpURLConnection to HttpResponse, where each method reads from or acts on the one
 * wrapped connection, so the status, headers and body all come from the same request.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** The response of an opened HttpURLConnection; close() disconnects it. */
public class HttpConnectionResponse implements HttpResponse {
    private final HttpURLConnection connection;

    public HttpConnectionResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public boolean isSuccessful() {
        // Only a 2xx status counts as success: 200 and 204 pass, while 199, 304 and 404 fail.
        // Reading the code can connect, and an IOException there yields false instead of throwing.
        try {
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getContentType() {
        return connection.getContentType();
    }

    @Override
    public String getEncoding() {
        return connection.getContentEncoding();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
