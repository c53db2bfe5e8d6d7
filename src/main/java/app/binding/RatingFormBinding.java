/*
 * Binds a rating form layout with a ConstraintLayout root and eleven required children. These are
 * a form container, a submit button, a text input layout and its edit text, an inner content
 * layout, a page header, a rating bar, three text views and a scroll view. bind resolves them in a
 * fixed order and throws naming the first id not found. inflate creates the tree and passes it to
 * bind. Here contentLayout is a child found by its own id, distinct from the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.customRatingBar.CustomRatingBar;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingFormBinding implements ViewBinding {
    /**
     * The root kept for getRoot; it is not one of the eleven views found by id.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final LinearLayout formLayout;
    @NonNull public final Button submitButton;
    @NonNull public final TextInputLayout inputLayout;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final PageHeader pageHeader;
    @NonNull public final CustomRatingBar ratingBar;
    @NonNull public final TextView titleText;
    @NonNull public final TextView descriptionText;
    @NonNull public final TextView footerText;
    @NonNull public final ScrollView scrollView;
    @NonNull public final TextInputEditText inputEdit;

    private RatingFormBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout formLayout, @NonNull Button submitButton,
            @NonNull TextInputLayout inputLayout, @NonNull ConstraintLayout contentLayout, @NonNull PageHeader pageHeader,
            @NonNull CustomRatingBar ratingBar, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView footerText,
            @NonNull ScrollView scrollView, @NonNull TextInputEditText inputEdit) {
        this.rootView = rootView;
        this.formLayout = formLayout;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.contentLayout = contentLayout;
        this.pageHeader = pageHeader;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.scrollView = scrollView;
        this.inputEdit = inputEdit;
    }

    /**
     * Each lookup stores its id before searching, so a null result leaves the block with that id.
     * Example: if the rating bar is absent, the five views before it were found, id is
     * rating_form_rating_bar, and the title, description, footer, scroll view and edit text are
     * never searched.
     */
    @NonNull
    public static RatingFormBinding bind(@NonNull View rootView) {
        int id;
        LinearLayout formLayout;
        Button submitButton;
        TextInputLayout inputLayout;
        ConstraintLayout contentLayout;
        PageHeader pageHeader;
        CustomRatingBar ratingBar;
        TextView title;
        TextView description;
        TextView footer;
        ScrollView scrollView;
        TextInputEditText inputEdit;

        // Leaves the block with the id of the first missing child view.
        view: {
            id = ViewIds.rating_form_layout;
            formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break view;
            }

            id = ViewIds.rating_form_submit;
            submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break view;
            }

            id = ViewIds.rating_form_input_layout;
            inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break view;
            }

            id = ViewIds.rating_form_content;
            contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break view;
            }

            id = ViewIds.rating_form_header;
            pageHeader = ViewBindings.findChildViewById(rootView, id);
            if (pageHeader == null) {
                break view;
            }

            id = ViewIds.rating_form_rating_bar;
            ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break view;
            }

            id = ViewIds.rating_form_title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break view;
            }

            id = ViewIds.rating_form_description;
            description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break view;
            }

            id = ViewIds.rating_form_footer;
            footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break view;
            }

            id = ViewIds.rating_form_scroll;
            scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break view;
            }

            // The edit text is checked last, so it is reported only when every other child exists.
            id = ViewIds.rating_form_input;
            inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break view;
            }

            // The root cast comes after all lookups, so a missing child is reported ahead of a
            // root type mismatch.
            return new RatingFormBinding((ConstraintLayout) rootView, formLayout, submitButton, inputLayout, contentLayout, pageHeader, ratingBar,
                    title, description, footer, scrollView, inputEdit);
        }

        // Only reached on failure; the resource name gives the message a readable id instead of an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RatingFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes the layout parameters during inflation; the view joins parent only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.rating_form, parent, false);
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
