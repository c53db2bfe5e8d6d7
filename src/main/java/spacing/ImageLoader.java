package spacing;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads an image URL into a view through Glide. A non-empty signature keys the cached copy, so a
 * new signature fetches the URL again.
 */
public final class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();

    private ImageLoader() {
    }

    public final void loadImage(ImageView imageView, String url, String signature) {
        RequestBuilder<?> request = Glide.with(imageView).load(url);
        if (signature != null && !signature.isEmpty()) {
            request = request.signature(new ObjectKey(signature));
        }
        request.into(imageView);
    }
}
