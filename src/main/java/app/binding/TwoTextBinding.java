/*
 * Binds the layout with two text views and an action button under a ConstraintLayout root. inflate
 * builds it from LayoutIds.twoText and hands it to bind, which finds both TextViews and the
 * ActionButton by id. The root is stored twice, as rootView and as constraintLayout4. Every
 * reference is set once at construction and is non-null.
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

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView BoardingLocation;

    @NonNull
    public final TextView BoardingTime;

    /**
     * Not found by id; bind fills it with the cast root, so it is the same object getRoot()
     * returns.
     */
    @NonNull
    public final ConstraintLayout constraintLayout4;

    @NonNull
    public final ActionButton startProcessButton;

    private TwoTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView BoardingLocation, @NonNull TextView BoardingTime,
            @NonNull ConstraintLayout constraintLayout4,
            @NonNull ActionButton startProcessButton) {
        this.rootView = rootView;
        this.BoardingLocation = BoardingLocation;
        this.BoardingTime = BoardingTime;
        this.constraintLayout4 = constraintLayout4;
        this.startProcessButton = startProcessButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, with BoardingLocation found and
        // BoardingTime absent, the exception names ViewIds.BoardingTime.
        int id = ViewIds.BoardingLocation;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            TextView boardingLocation = ViewBindings.findChildViewById(rootView, id);
            if (boardingLocation == null) {
                break missingId;
            }

            id = ViewIds.BoardingTime;
            TextView boardingTime = ViewBindings.findChildViewById(rootView, id);
            if (boardingTime == null) {
                break missingId;
            }

            // The cast comes after the two text lookups. A non-ConstraintLayout root holding both
            // TextViews fails here with ClassCastException before startProcessButton is looked up.
            ConstraintLayout constraintLayout41 = (ConstraintLayout) rootView;
            id = ViewIds.startProcessButton;
            ActionButton startProcessButton = ViewBindings.findChildViewById(rootView, id);
            if (startProcessButton == null) {
                break missingId;
            }

            // Positional: the cast root goes to constraintLayout4, and the two TextViews keep the
            // order of their lookups.
            return new TwoTextBinding((ConstraintLayout) rootView, boardingLocation, boardingTime, constraintLayout41, startProcessButton);
        }
        // Reached only by break missingId; the resource name of the last id tried forms the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent only shapes layout params unless attachToParent asks for
        // addView, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.twoText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
