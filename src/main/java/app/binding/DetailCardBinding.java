/*
 * Holds typed references to the nine child views of the detail card layout, so callers can reach
 * them without repeating lookups. bind resolves each child by resource ID in a fixed order and
 * stops at the first one absent by calling error, which throws a NullPointerException. Only when
 * all nine are found is the root cast to ConstraintLayout and the binding built. inflate feeds a
 * freshly inflated layout into bind, and getRoot hands back the root layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCardBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView valueText;

    public final TextView labelText;

    public final ConstraintLayout contentLayout;

    public final TextView amountText;

    public final TextView dateText;

    public final View dividerView;

    public final TextView noteText;

    public final TextView codeText;

    private DetailCardBinding(ConstraintLayout rootLayout, TextView titleText, TextView valueText,
            TextView labelText, ConstraintLayout contentLayout, TextView amountText,
            TextView dateText, View dividerView, TextView noteText, TextView codeText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.amountText = amountText;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.noteText = noteText;
        this.codeText = codeText;
    }

    /**
     * Lookups run in field order: title, value, label, content, amount, date, divider, note, code.
     * If only the amount view is absent, the first four succeed, the amount check fails, and the
     * exception names the amount ID, so the later views are never searched for. id is assigned
     * only on a failure path, just before it is handed to error.
     */
    public static DetailCardBinding bind(View rootView) {
        int id;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.detail_card_title);
        if (titleText == null) {
            id = app.resources2.ViewIds.detail_card_title;
            return error(rootView, id);
        }

        TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.detail_card_value);
        if (valueText == null) {
            id = app.resources2.ViewIds.detail_card_value;
            return error(rootView, id);
        }

        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.detail_card_label);
        if (labelText == null) {
            id = app.resources2.ViewIds.detail_card_label;
            return error(rootView, id);
        }

        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.detail_card_content);
        if (contentLayout == null) {
            id = app.resources2.ViewIds.detail_card_content;
            return error(rootView, id);
        }

        TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.detail_card_amount);
        if (amountText == null) {
            id = app.resources2.ViewIds.detail_card_amount;
            return error(rootView, id);
        }

        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.detail_card_date);
        if (dateText == null) {
            id = app.resources2.ViewIds.detail_card_date;
            return error(rootView, id);
        }

        // The divider is kept as a plain View, so no cast is applied and a view of any type under
        // this ID is accepted.
        View dividerView = ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.detail_card_divider);
        if (dividerView == null) {
            id = app.resources2.ViewIds.detail_card_divider;
            return error(rootView, id);
        }

        TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.detail_card_note);
        if (noteText == null) {
            id = app.resources2.ViewIds.detail_card_note;
            return error(rootView, id);
        }

        TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.detail_card_code);
        if (codeText == null) {
            id = app.resources2.ViewIds.detail_card_code;
            return error(rootView, id);
        }

        // The root cast comes last, so a root that is not a ConstraintLayout fails with
        // ClassCastException only after every child lookup has passed.
        return new DetailCardBinding((ConstraintLayout) rootView, titleText, valueText, labelText, contentLayout, amountText, dateText, dividerView, noteText, codeText);
    }

    public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        // Inflating with attachToRoot false still lets the parent supply layout parameters, and
        // the view is added by hand only when asked. With attachToParent true and a null parent,
        // addView throws NullPointerException.
        View root = inflater.inflate(app.resid.LayoutIds.detail_card, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Always throws and never returns; the return type only lets bind write return error(...). The
     * message carries the resource name rather than the raw integer, which makes the absent view
     * readable in a crash log.
     */
    private static DetailCardBinding error(View view, int id){
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    public ConstraintLayout getRoot() { return rootLayout; }
}
