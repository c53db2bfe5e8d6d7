// Stand-in for the consent SDK core's logo loader (outside code no registry serves): the placeholder
// first, then the image at the (proxied) URL, fetched on a worker thread within the timeout.
package com.lansano.otpublishers.headless.UI.extensions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(int placeholder, int timeoutMs, ImageView target, String proxiedUrl, String url, String tag) {
        load(placeholder, timeoutMs, target, proxiedUrl, url, tag);
    }

    public static void load(int placeholder, int timeoutMs, ImageView target, String proxiedUrl, String url, String tag) {
        target.setImageResource(placeholder);
        String source = proxiedUrl != null ? proxiedUrl : url;
        if (source == null || source.isEmpty()) return;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap != null) new Handler(Looper.getMainLooper()).post(() -> target.setImageBitmap(bitmap));
            } catch (Exception e) {
                OTLogger.log(tag, 6, "Logo not loaded from " + source + ": " + e);
            }
        }).start();
    }
}
