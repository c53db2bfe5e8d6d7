/*
 * Binds the counter-row layout. inflate builds the tree from LayoutIds.counterRow, and bind
 * fetches six required children and returns a holder whose root is the ConstraintLayout it was
 * given. Any missing child aborts bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.counterview.CounterView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de una fila con contador.
 */
public final class CounterRowBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * All six references are non-null once construction succeeds, because bind calls the
     * constructor only after every lookup has returned a view.
     */
    public final CounterView counterView;
    public final TextView labelText;
    public final View dividerView;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final TextView valueText;

    private CounterRowBinding(ConstraintLayout rootLayout, CounterView counterView, TextView labelText, View dividerView, ImageView startIcon, ImageView endIcon, TextView valueText) {
        this.rootLayout = rootLayout;
        this.counterView = counterView;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.valueText = valueText;
    }

    public static CounterRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so attaching happens explicitly below. A null parent is allowed
        // only when attachToParent is false.
        View view = inflater.inflate(LayoutIds.counterRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The shared id variable tracks the lookup in progress, so the exception names the first view
     * that was absent. For example, a layout lacking the start icon fails with ViewIds.startIcon,
     * and endIcon and valueText are never searched.
     */
    public static CounterRowBinding bind(View view) {
        int id;
        id = ViewIds.counterView;
        CounterView counterView = (CounterView) ViewBindings.findChildViewById(view, id);
        if (counterView != null) {
            id = ViewIds.labelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                // The divider is read from ViewIds.counterDivider, so the field name and the id
                // differ. Search for that id when editing the layout.
                id = ViewIds.counterDivider;
                View dividerView = ViewBindings.findChildViewById(view, id);
                if (dividerView != null) {
                    id = ViewIds.startIcon;
                    ImageView startIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (startIcon != null) {
                        id = ViewIds.endIcon;
                        ImageView endIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (endIcon != null) {
                            id = ViewIds.valueText;
                            TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (valueText != null) {
                                // The root cast requires a ConstraintLayout root; any other root
                                // type raises ClassCastException.
                                return new CounterRowBinding((ConstraintLayout) view, counterView, labelText, dividerView, startIcon, endIcon, valueText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
