/*
 * Binds a panel layout with a title, a subtitle, a RecyclerView and a Space inside a
 * ConstraintLayout root. bind uses the root itself as contentLayout, looks up the four children in
 * sequence, and throws through error at the first one absent. inflate feeds newly inflated views
 * into bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    public final TextView subtitleText;

    public final RecyclerView recyclerView;

    public final Space spacer;

    private RecyclerPanelBinding(ConstraintLayout rootLayout, TextView titleText,
            ConstraintLayout contentLayout, TextView subtitleText, RecyclerView recyclerView,
            Space spacer) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.spacer = spacer;
    }

    public static RecyclerPanelBinding bind(View rootView) {
        int id;
        // The title is checked before the root cast, so an absent title is reported even when the
        // root has the wrong type.
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.panel_title);
        if (titleText == null) {
            id = app.resources2.ViewIds.panel_title;
            return error(rootView, id);
        }

        // The root cast doubles as contentLayout. It throws ClassCastException if the root is not
        // a ConstraintLayout, before the subtitle, recycler and spacer are searched for.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.panel_subtitle);
        if (subtitleText == null) {
            id = app.resources2.ViewIds.panel_subtitle;
            return error(rootView, id);
        }

        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.panel_recycler);
        if (recyclerView == null) {
            id = app.resources2.ViewIds.panel_recycler;
            return error(rootView, id);
        }

        // Even the Space, which only takes up room, is required; if it is absent, binding aborts
        // just as it would for any other child.
        Space spacer = (Space) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.panel_spacer);
        if (spacer == null) {
            id = app.resources2.ViewIds.panel_spacer;
            return error(rootView, id);
        }

        return new RecyclerPanelBinding((ConstraintLayout) rootView, titleText, contentLayout, subtitleText, recyclerView, spacer);
    }

    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        // Inflating detached keeps the parent's layout parameters; attaching happens only on
        // request and needs a non-null parent.
        View root = inflater.inflate(app.resid.LayoutIds.recycler_panel, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Always throws, with the resource name of the absent ID in the message.
     */
    private static RecyclerPanelBinding error(View view, int id){
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    public ConstraintLayout getRoot() { return rootLayout; }
}
