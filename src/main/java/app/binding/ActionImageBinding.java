/*
 * Inflates or wraps the action image layout and keeps typed references to its views. inflate
 * builds the view tree from LayoutIds.actionImage and hands it to bind. bind casts the root to
 * ConstraintLayout and then looks up the text, action button and image children by id, one after
 * another. The finished binding holds the root twice, as rootView and as ConstraintLayout1, and
 * every reference is fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

public final class ActionImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ConstraintLayout1;

    @NonNull
    public final TextView ITEMnNAME;

    @NonNull
    public final ActionButton actionButton1;

    @NonNull
    public final ImageView imageView17;

    private ActionImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ConstraintLayout1, @NonNull TextView ITEMnNAME,
            @NonNull ActionButton actionButton1, @NonNull ImageView imageView17) {
        this.rootView = rootView;
        this.ConstraintLayout1 = ConstraintLayout1;
        this.ITEMnNAME = ITEMnNAME;
        this.actionButton1 = actionButton1;
        this.imageView17 = imageView17;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
     * before any child lookup runs.
     */
    @NonNull
    public static ActionImageBinding bind(@NonNull View rootView) {
        ConstraintLayout ConstraintLayout1 = (ConstraintLayout) rootView;
        // id is overwritten before each lookup, so a failed lookup is reported under its own id.
        // For example, with ITEMnNAME found and actionButton1 absent, the message names
        // ViewIds.actionButton1.
        int id = ViewIds.ITEMnNAME;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            TextView iTEMnNAME = ViewBindings.findChildViewById(rootView, id);
            if (iTEMnNAME == null) {
                break missingId;
            }

            id = ViewIds.actionButton1;
            ActionButton actionButton1 = ViewBindings.findChildViewById(rootView, id);
            if (actionButton1 == null) {
                break missingId;
            }

            id = ViewIds.imageView17;
            ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
            if (imageView17 == null) {
                break missingId;
            }

            return new ActionImageBinding((ConstraintLayout) rootView, ConstraintLayout1, iTEMnNAME,
                    actionButton1, imageView17);
        }
        // Reached only through break missingId; getResourceName turns the failing int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActionImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from the parent
        // without adding the view. Adding is done by hand below, and attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(LayoutIds.actionImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
