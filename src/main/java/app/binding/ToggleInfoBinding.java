/*
 * Binds a LinearLayout-rooted layout holding a divider and a ToggleInfoView. inflate builds the
 * tree from LayoutIds.toggleInfo, and bind resolves both children, throwing a NullPointerException
 * that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de un layout con un ToggleInfoView.
 */
public final class ToggleInfoBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final ToggleInfoView toggleInfo;
    public final View dividerView;

    /**
     * Takes the divider before toggleInfo, matching bind's lookup order rather than field order.
     */
    private ToggleInfoBinding(LinearLayout rootLayout, View dividerView, ToggleInfoView toggleInfo) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.toggleInfo = toggleInfo;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ToggleInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, and addView runs only when attachToParent is true, so it needs a
        // non-null parent in that case.
        View view = inflater.inflate(LayoutIds.toggleInfo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ToggleInfoBinding bind(View view) {
        int id;
        // The divider is searched first, via ViewIds.toggleDivider. So if both views are missing,
        // the message names the divider.
        id = ViewIds.toggleDivider;
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            id = ViewIds.toggleInfo;
            ToggleInfoView toggleInfo = (ToggleInfoView) ViewBindings.findChildViewById(view, id);
            if (toggleInfo != null) {
                // The root must be a LinearLayout; any other root type fails this cast.
                return new ToggleInfoBinding((LinearLayout) view, dividerView, toggleInfo);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
