/*
 * Resolves the views of the details_screen layout into seventeen typed, non-null fields: an action
 * button, a page header, five toggle info views, five dividers, a tag text, two rich-description
 * text views, a scroll view and a linear container. inflate builds the tree and hands its root to
 * bind, which finds each child in a fixed order and throws at the first one missing, then passes
 * everything to the private constructor that only stores it. The ConstraintLayout root is returned
 * by getRoot and is not exposed through any public field. Once built, none of the references
 * change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.R;

/**
 * Seventeen public views plus the private root make up the binding; each is final and assigned
 * exactly once in the constructor.
 */
public final class DetailsScreenBinding implements ViewBinding {
    /**
     * Obtained by casting bind's argument rather than by lookup, so it is whatever view the caller
     * bound.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ActionButton topActionButton;

    @NonNull public final TextView tagText;

    /**
     * The five ToggleInfoView fields each map to their own numbered id, toggle_info_view1 to
     * toggle_info_view5; they are declared and looked up with pageHeader placed between the second
     * and the third.
     */
    @NonNull public final ToggleInfoView toggleInfoView1;

    @NonNull public final ToggleInfoView toggleInfoView2;

    @NonNull public final PageHeader pageHeader;

    @NonNull public final ToggleInfoView toggleInfoView3;

    @NonNull public final ToggleInfoView toggleInfoView4;

    @NonNull public final TextView richDescriptionBadge;

    @NonNull public final ToggleInfoView toggleInfoView5;

    /**
     * Typed as plain View, so any view class placed under the divider ids is accepted without a
     * cast failure.
     */
    @NonNull public final View divider;

    @NonNull public final View divider2;

    @NonNull public final View divider3;

    @NonNull public final View divider4;

    @NonNull public final View divider5;

    @NonNull public final TextView richDescriptionText;

    /**
     * Found at any depth below the root, since the lookup searches the whole subtree of each
     * child; it need not be a direct child of the ConstraintLayout.
     */
    @NonNull public final NestedScrollView formScroll;

    /**
     * Must be a LinearLayout; a different container class under the details_container id makes
     * bind throw ClassCastException at its assignment.
     */
    @NonNull public final LinearLayout detailsContainer;

    /**
     * Private, so instances come only from bind after every argument has passed its null check.
     */
    private DetailsScreenBinding(@NonNull ConstraintLayout rootView,
        @NonNull ActionButton topActionButton, @NonNull TextView tagText,
        @NonNull ToggleInfoView toggleInfoView1, @NonNull ToggleInfoView toggleInfoView2,
        @NonNull PageHeader pageHeader, @NonNull ToggleInfoView toggleInfoView3,
        @NonNull ToggleInfoView toggleInfoView4, @NonNull TextView richDescriptionBadge,
        @NonNull ToggleInfoView toggleInfoView5, @NonNull View divider, @NonNull View divider2,
        @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
        @NonNull TextView richDescriptionText, @NonNull NestedScrollView formScroll,
        @NonNull LinearLayout detailsContainer) {
        this.rootView = rootView;
        this.topActionButton = topActionButton;
        this.tagText = tagText;
        this.toggleInfoView1 = toggleInfoView1;
        this.toggleInfoView2 = toggleInfoView2;
        this.pageHeader = pageHeader;
        this.toggleInfoView3 = toggleInfoView3;
        this.toggleInfoView4 = toggleInfoView4;
        this.richDescriptionBadge = richDescriptionBadge;
        this.toggleInfoView5 = toggleInfoView5;
        this.divider = divider;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.richDescriptionText = richDescriptionText;
        this.formScroll = formScroll;
        this.detailsContainer = detailsContainer;
    }

    /**
     * Returns the root that bind cast, typed as ConstraintLayout so callers need no cast of their
     * own.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Performs seventeen required lookups in field order and stops at the first null; if
     * toggle_info_view3 were missing, for instance, the first five lookups would succeed and the
     * sixth would throw, leaving the remaining ids unchecked.
     */
    @NonNull
    public static DetailsScreenBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so the failure branch can report whichever id
        // was tried last.
        int id = R.id.top_action_button;
        // The helper's result is cast to the declared type at this assignment, so a view of
        // another class under this id raises ClassCastException here, while an absent view yields
        // null.
        ActionButton topActionButton = ViewBindings.findChildViewById(rootView, id);
        if (topActionButton == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            // The message ends with the resource name in package:type/entry form, which identifies
            // the missing id in the stack trace.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.tag_text;
        TextView tagText = ViewBindings.findChildViewById(rootView, id);
        if (tagText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.toggle_info_view1;
        ToggleInfoView toggleInfoView1 = ViewBindings.findChildViewById(rootView, id);
        if (toggleInfoView1 == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.toggle_info_view2;
        ToggleInfoView toggleInfoView2 = ViewBindings.findChildViewById(rootView, id);
        if (toggleInfoView2 == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.page_header;
        PageHeader pageHeader = ViewBindings.findChildViewById(rootView, id);
        if (pageHeader == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.toggle_info_view3;
        ToggleInfoView toggleInfoView3 = ViewBindings.findChildViewById(rootView, id);
        if (toggleInfoView3 == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.toggle_info_view4;
        ToggleInfoView toggleInfoView4 = ViewBindings.findChildViewById(rootView, id);
        if (toggleInfoView4 == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.rich_description_badge;
        TextView richDescriptionBadge = ViewBindings.findChildViewById(rootView, id);
        if (richDescriptionBadge == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.toggle_info_view5;
        ToggleInfoView toggleInfoView5 = ViewBindings.findChildViewById(rootView, id);
        if (toggleInfoView5 == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Dividers are required as strictly as the interactive views; removing any one of them
        // from the layout makes bind throw.
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.divider2;
        View divider2 = ViewBindings.findChildViewById(rootView, id);
        if (divider2 == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.divider3;
        View divider3 = ViewBindings.findChildViewById(rootView, id);
        if (divider3 == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.divider4;
        View divider4 = ViewBindings.findChildViewById(rootView, id);
        if (divider4 == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.divider5;
        View divider5 = ViewBindings.findChildViewById(rootView, id);
        if (divider5 == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.rich_description_text;
        TextView richDescriptionText = ViewBindings.findChildViewById(rootView, id);
        if (richDescriptionText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The scroll view is checked after the rich description text, so a layout missing both
        // reports only rich_description_text.
        id = R.id.form_scroll;
        NestedScrollView formScroll = ViewBindings.findChildViewById(rootView, id);
        if (formScroll == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        id = R.id.details_container;
        LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
        if (detailsContainer == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast to ConstraintLayout runs only after every child was found, so a root of another
        // type is reported only once all lookups pass.
        return new DetailsScreenBinding((ConstraintLayout) rootView, topActionButton, tagText,
            toggleInfoView1, toggleInfoView2, pageHeader, toggleInfoView3, toggleInfoView4,
            richDescriptionBadge, toggleInfoView5, divider, divider2, divider3, divider4, divider5,
            richDescriptionText, formScroll, detailsContainer);
    }

    @NonNull
    public static DetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the call returns the layout's own root instead of parent, which
        // is the tree bind has to search.
        View root = inflater.inflate(R.layout.details_screen, parent, false);
        // Attaching is done by hand afterwards, which requires a non-null parent whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding covers the inflated tree; with attachToParent true that tree is
        // also already a child of parent.
        return bind(root);
    }
}
