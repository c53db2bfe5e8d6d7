/*
 * Opens a GET request for a URL and returns the connected HttpURLConnection as an HttpResponse.
 * The connection passes through ConnectionWrapper.wrap, and connect runs before returning, so
 * connection failures throw IOException here.
 */
package app.net;

import instrumentation.ConnectionWrapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnector implements Connector {

    @Override
    public HttpResponse open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) ConnectionWrapper.wrap(new URL(url)
                .openConnection());
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpConnectionResponse(connection);
    }
}
