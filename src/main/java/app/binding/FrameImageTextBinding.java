/*
 * Binds a ConstraintLayout-rooted layout with a required FrameLayout, ImageView and TextView, each
 * exposed as a final field. inflate creates the tree and calls bind. bind finds the three children
 * in order and either returns a binding holding all of them or throws naming the first id not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageTextBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final FrameLayout frame;
    @NonNull public final ImageView imageView;
    @NonNull public final TextView textView;

    private FrameImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame, @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.frame = frame;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Each step stores its id before searching, so leaving the block early keeps the failing id.
     * Example: if the frame is found but the image is missing, id is frame_image_text_image, the
     * text view is never searched, and that name appears in the exception.
     */
    @NonNull
    public static FrameImageTextBinding bind(@NonNull View rootView) {
        int id;
        FrameLayout frame;
        ImageView img;
        TextView text;

        // Leaves the block with the id of the first missing child view.
        view: {
            id = ViewIds.frame_image_text_frame;
            frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break view;
            }

            id = ViewIds.frame_image_text_image;
            img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break view;
            }

            id = ViewIds.frame_image_text_text;
            text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break view;
            }

            // Casting only at this point means a missing child is reported ahead of any root type
            // mismatch.
            return new FrameImageTextBinding((ConstraintLayout) rootView, frame, img, text);
        }

        // The resource name replaces the raw integer id so the failure message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters during inflation but is only attached to when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(LayoutIds.frame_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
