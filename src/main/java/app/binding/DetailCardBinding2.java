/*
 * Binds the detail layout, whose root is a CoordinatorLayout. inflate builds the tree from
 * LayoutIds.detailCard and passes it to bind, which resolves fourteen required children in a fixed
 * order, including an inner ConstraintLayout content area. The resulting holder exposes each child
 * as a public final field and the root through getRoot. Lookup stops at the first absent child and
 * throws a NullPointerException naming its id. A root or child of an unexpected type fails its
 * cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de un layout de detalle.
 */
public final class DetailCardBinding2 implements ViewBinding {
    /**
     * Typed as CoordinatorLayout, so bind requires the inflated root to be one. getRoot returns
     * this type to callers.
     */
    private final CoordinatorLayout rootLayout;

    /**
     * An inner ConstraintLayout found by ViewIds.detailContentLayout. It is a child of the root,
     * not the root itself, whereas some bindings reuse their root as contentLayout.
     */
    public final ConstraintLayout contentLayout;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView detailText;
    public final LinearLayout infoLayout;
    public final TextView footerText;
    public final View topDivider;
    public final View bottomDivider;
    public final View separatorView;
    public final TextView priceText;
    public final FrameLayout frameContainer;

    /**
     * Parameters follow bind's lookup order rather than field declaration order. Several
     * parameters share a type, such as the six TextViews, so a swapped pair would compile and
     * silently misassign. Match names carefully when editing.
     */
    private DetailCardBinding2(CoordinatorLayout rootLayout, ConstraintLayout contentLayout, View topDivider, View bottomDivider, LinearLayout infoLayout, FrameLayout frameContainer, ImageView leadingIcon, View separatorView, ImageView trailingIcon, TextView titleText, TextView subtitleText, TextView priceText, TextView detailText, TextView footerText, TextView statusText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.infoLayout = infoLayout;
        this.frameContainer = frameContainer;
        this.leadingIcon = leadingIcon;
        this.separatorView = separatorView;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.statusText = statusText;
    }

    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without attaching, then adds the view to parent only when requested. parent may be
     * null only if attachToParent is false.
     */
    public static DetailCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.detailCard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * One nested check runs per child, in a fixed order, and id is reassigned before every lookup,
     * so on failure the message names the first missing child. Example: if contentLayout and both
     * dividers are present but infoLayout is absent, id is ViewIds.infoLayout and the remaining
     * ten lookups never run.
     */
    public static DetailCardBinding2 bind(View view) {
        int id;
        id = ViewIds.detailContentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = ViewIds.separatorView;
            View topDivider = ViewBindings.findChildViewById(view, id);
            if (topDivider != null) {
                id = ViewIds.bottomDivider;
                View bottomDivider = ViewBindings.findChildViewById(view, id);
                if (bottomDivider != null) {
                    id = ViewIds.infoLayout;
                    LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (infoLayout != null) {
                        id = ViewIds.detailFrameContainer;
                        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameContainer != null) {
                            id = ViewIds.detailLeadingIcon;
                            ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (leadingIcon != null) {
                                id = ViewIds.detailSeparatorView;
                                View separatorView = ViewBindings.findChildViewById(view, id);
                                if (separatorView != null) {
                                    id = ViewIds.detailTrailingIcon;
                                    ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (trailingIcon != null) {
                                        id = ViewIds.detailTitleText;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (titleText != null) {
                                            id = ViewIds.subtitleText;
                                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (subtitleText != null) {
                                                id = ViewIds.priceText;
                                                TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (priceText != null) {
                                                    id = ViewIds.detailText;
                                                    TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (detailText != null) {
                                                        id = ViewIds.footerText;
                                                        TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (footerText != null) {
                                                            id = ViewIds.statusText;
                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (statusText != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // views. The root cast fails with ClassCastException
                                                                // if the layout's root is not a CoordinatorLayout.
                                                                return new DetailCardBinding2((CoordinatorLayout) view, contentLayout, topDivider, bottomDivider, infoLayout, frameContainer, leadingIcon, separatorView, trailingIcon, titleText, subtitleText, priceText, detailText, footerText, statusText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException instead if the id is unknown.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
