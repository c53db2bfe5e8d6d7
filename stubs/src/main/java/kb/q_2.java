// Stand-in for the bot-protection token SDK's client: b(context, url) binds it to the token service
// at url, a() fetches a token there once and then hands out the same one (sent by the app as X-D-Token).
package kb;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import yb.e_2;
import yb.g_2;

public final class q_2 {
    private final URL url;
    private String token;

    private q_2(URL url) {
        this.url = url;
    }

    public static q_2 b(Context context, URL url) {
        return new q_2(url);
    }

    public synchronized String a() throws e_2, g_2 {
        if (token != null) return token;
        int code;
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
        } catch (IOException e) {
            throw new e_2("token service unreachable: " + url, e);
        }
        if (code != 200 || body.isEmpty()) throw new g_2("token refused (" + code + "): " + body);
        token = body;
        return body;
    }
}
