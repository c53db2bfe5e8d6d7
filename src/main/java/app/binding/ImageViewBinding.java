/*
 * Wraps a layout whose root is a single ImageView. inflate builds it from LayoutIds.imageView and
 * bind only casts the root, so rootView and imageView are the same object and no child lookup
 * takes place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resid.LayoutIds;

public final class ImageViewBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView imageView;

    private ImageViewBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageViewBinding bind(@NonNull View rootView) {
        // Explicit check, so a null root fails with the message "rootView" rather than at the
        // cast; a root of another type throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView imageView = (ImageView) rootView;
        return new ImageViewBinding((ImageView) rootView, imageView);
    }

    @NonNull
    public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.imageView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
