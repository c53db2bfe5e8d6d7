/*
 * Wraps an inflated card layout so callers reach its root CardView and nine required children
 * through final fields. inflate creates the view tree and hands it to bind. bind finds every child
 * by id and fails on the first one that is absent. The constructor is private, so a binding is
 * only built after all nine lookups succeed. Its fields never change afterwards, so a binding
 * stays tied to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBarrierBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which satisfies the ViewBinding contract.
     */
    @NonNull private final CardView rootView;
    @NonNull public final ImageView imageView;
    @NonNull public final Barrier barrier;
    @NonNull public final View divider;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView detailText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView dateText;
    @NonNull public final TextView statusText;

    private CardBarrierBinding(@NonNull CardView rootView, @NonNull ImageView imageView, @NonNull Barrier barrier, @NonNull View divider,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView priceText,
            @NonNull TextView dateText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.barrier = barrier;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * Searches for each required child of rootView in a fixed order and stores its id in id before
     * each search. When a search returns null, the labelled block is left with id naming that
     * view. Example: if the image and barrier are found but the divider is not, id holds
     * card_barrier_divider, the title and later views are never searched, and the exception names
     * that resource. The order only matters for which id is reported when several views are
     * missing.
     */
    @NonNull
    public static CardBarrierBinding bind(@NonNull View rootView) {
        int id;
        ImageView img;
        Barrier barrier;
        View divider;
        TextView title;
        TextView subtitle;
        TextView detail;
        TextView price;
        TextView date;
        TextView status;

        // Leaves the block with the id of the first missing child view.
        view: {
            id = ViewIds.card_barrier_image;
            img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break view;
            }

            id = ViewIds.card_barrier_barrier;
            barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break view;
            }

            id = ViewIds.card_barrier_divider;
            divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break view;
            }

            id = ViewIds.card_barrier_title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break view;
            }

            id = ViewIds.card_barrier_subtitle;
            subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break view;
            }

            id = ViewIds.card_barrier_detail;
            detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break view;
            }

            id = ViewIds.card_barrier_price;
            price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break view;
            }

            id = ViewIds.card_barrier_date;
            date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break view;
            }

            id = ViewIds.card_barrier_status;
            status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break view;
            }

            // The CardView cast runs only after every child is found, so a missing child is
            // reported before a wrong root type could raise ClassCastException.
            return new CardBarrierBinding((CardView) rootView, img, barrier, divider, title, subtitle, detail, price, date, status);
        }

        // Reached only when a lookup failed, because a full success returns inside the block. The
        // numeric id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the card layout against parent without attaching it, so parent can still supply
     * layout parameters. It then adds the view by hand when attachToParent is true and binds the
     * result. A true flag needs a non-null parent, since addView is called on it; with false,
     * parent may be null.
     */
    @NonNull
    public static CardBarrierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.card_barrier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the CardView that was passed to bind.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
