/*
 * Collects typed references to the flight search layout, including an action button, two
 * FieldSelector instances, several texts and a divider. bind checks each lookup in sequence and
 * throws from error at the first absent ID, so the reported name is always the earliest view not
 * found. contentLayout is not looked up but is the root itself, which means rootLayout and
 * contentLayout refer to one object. inflate wraps bind for newly inflated views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlightSearchBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final Button actionButton;

    public final TextView headerText;

    public final View dividerView;

    public final FieldSelector originSelector;

    public final FieldSelector destinationSelector;

    public final TextView summaryText;

    public final ConstraintLayout contentLayout;

    public final TextView footerText;

    private FlightSearchBinding(ConstraintLayout rootLayout, Button actionButton,
            TextView headerText, View dividerView, FieldSelector originSelector,
            FieldSelector destinationSelector, TextView summaryText, ConstraintLayout contentLayout,
            TextView footerText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.headerText = headerText;
        this.dividerView = dividerView;
        this.originSelector = originSelector;
        this.destinationSelector = destinationSelector;
        this.summaryText = summaryText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    public static FlightSearchBinding bind(View rootView) {
        int id;
        // Lookup order is button, header, divider, origin, destination, summary, then the view
        // stored as footerText. With both the header and the summary absent, the header ID is the
        // one reported.
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.flight_search_button);
        if (actionButton == null) {
            id = app.resources2.ViewIds.flight_search_button;
            return error(rootView, id);
        }

        TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.flight_search_header);
        if (headerText == null) {
            id = app.resources2.ViewIds.flight_search_header;
            return error(rootView, id);
        }

        // The divider ID is also read by ItemListBinding and PagerHeaderBinding. Each lookup only
        // searches below its own root view, so the shared ID does not clash between layouts.
        View dividerView = ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.divider);
        if (dividerView == null) {
            id = app.resources2.ViewIds.divider;
            return error(rootView, id);
        }

        FieldSelector originSelector = (FieldSelector) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.origin_selector);
        if (originSelector == null) {
            id = app.resources2.ViewIds.origin_selector;
            return error(rootView, id);
        }

        FieldSelector destinationSelector = (FieldSelector) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.destination_selector);
        if (destinationSelector == null) {
            id = app.resources2.ViewIds.destination_selector;
            return error(rootView, id);
        }

        TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.flight_search_summary);
        if (summaryText == null) {
            id = app.resources2.ViewIds.flight_search_summary;
            return error(rootView, id);
        }

        // No lookup here: the root doubles as the content layout, and the cast throws
        // ClassCastException before the footer check if the root is another type.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // footerText is resolved from the page_title ID, which PagerHeaderBinding also reads as
        // its title text.
        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.page_title);
        if (footerText == null) {
            id = app.resources2.ViewIds.page_title;
            return error(rootView, id);
        }

        return new FlightSearchBinding((ConstraintLayout) rootView, actionButton, headerText, dividerView, originSelector, destinationSelector, summaryText, contentLayout, footerText);
    }

    public static FlightSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        // Inflated detached so the parent still provides layout parameters. addView runs only when
        // attachToParent is true, and in that case it throws on a null parent.
        View root = inflater.inflate(app.resid.LayoutIds.flight_search, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    private static FlightSearchBinding error(View view, int id){
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
