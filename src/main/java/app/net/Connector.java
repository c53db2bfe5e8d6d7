package app.net;

import java.io.IOException;

/** Opens a URL and hands back its response. */
public interface Connector {
    HttpResponse open(String url) throws IOException;
}
