/*
 * Read side of a fetched response: success check, content type, encoding and body stream, closed
 * by the caller when done.
 */
package app.net;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse extends Closeable {

    boolean isSuccessful();

    String getContentType();

    String getEncoding();

    InputStream getInputStream() throws IOException;
}
