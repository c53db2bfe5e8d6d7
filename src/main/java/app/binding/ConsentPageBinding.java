/*
 * Binds a layout whose ConstraintLayout root holds one required ConsentPage child, exposed through
 * a final field once bind has confirmed the child exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.consentpage.ConsentPage;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConsentPageBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ConsentPage consentPage;

    private ConsentPageBinding(final ConstraintLayout root, final ConsentPage consentPage) {
        this.root = root;
        this.consentPage = consentPage;
    }

    /**
     * Throws a NullPointerException naming the consent page id when the child is absent. The view
     * is cast to ConstraintLayout only after the lookup, so a missing child is reported first.
     */
    @NonNull
    public static ConsentPageBinding bind(@NonNull final View view) {
        final int id = ViewIds.consent_page_view;
        final ConsentPage consentPage = ViewBindings.findChildViewById(view, id);
        if (consentPage == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ConsentPageBinding((ConstraintLayout) view, consentPage);
    }

    @NonNull
    public static ConsentPageBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout parameters only; passing
        // true requires a non-null parent for addView.
        final View root = inflater.inflate(LayoutIds.consent_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
