/*
 * Binds one airline row layout to its two text views. inflate always inflates detached, optionally
 * adds the row to the parent, then hands it to bind. bind looks up each required child by id and
 * throws naming the first one missing. The result exposes the row's root and both text views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

/** Holds the views of one row of the airline selection list. */
public final class AirlineItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAirlineCode;

    @NonNull
    public final TextView tvAirlineName;

    private AirlineItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAirlineCode,
            @NonNull TextView tvAirlineName) {
        this.rootView = rootView;
        this.tvAirlineCode = tvAirlineCode;
        this.tvAirlineName = tvAirlineName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AirlineItemBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the exception names the view that was not
        // found.
        int id = ViewIds.tvAirlineCode;
        // Any break out of this labelled block skips the return and reaches the throw.
        missingId: {
            TextView tvAirlineCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAirlineCode == null) {
                break missingId;
            }

            id = ViewIds.tvAirlineName;
            TextView tvAirlineName = ViewBindings.findChildViewById(rootView, id);
            if (tvAirlineName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, and a
            // ClassCastException is thrown otherwise.
            return new AirlineItemBinding((ConstraintLayout) rootView, tvAirlineCode, tvAirlineName);
        }
        // getResourceName returns the package:type/entry form, so the message reads "Missing
        // required view with ID: " followed by that name.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static AirlineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row's own root rather than the parent. It also
        // makes the manual addView the only attach step.
        View root = inflater.inflate(LayoutIds.airline_item, parent, false);
        // Passing attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
