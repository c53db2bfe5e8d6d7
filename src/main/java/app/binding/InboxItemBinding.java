/*
 * Binds the inbox item layout, a ConstraintLayout root with eleven required children. These are an
 * inner item layout, three images, two cards, an actions row, a swipe layout and three text views.
 * bind looks each up in a fixed order and throws naming the first id absent. inflate creates the
 * tree and hands it to bind. The root is also exposed as contentLayout, so two fields share one
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.inboxItem.SwipeRevealLayout;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InboxItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object that bind stores in contentLayout.
     */
    @NonNull private final ConstraintLayout rootView;
    /**
     * Not found by id; bind fills it with the root itself.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final ConstraintLayout itemLayout;
    @NonNull public final ImageView leftImage;
    @NonNull public final ImageView middleImage;
    @NonNull public final ImageView rightImage;
    @NonNull public final CardView firstCard;
    @NonNull public final CardView secondCard;
    @NonNull public final LinearLayout actionsLayout;
    @NonNull public final SwipeRevealLayout swipeLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView timeText;

    private InboxItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout itemLayout,
            @NonNull ImageView leftImage, @NonNull ImageView middleImage, @NonNull ImageView rightImage, @NonNull CardView firstCard,
            @NonNull CardView secondCard, @NonNull LinearLayout actionsLayout, @NonNull SwipeRevealLayout swipeLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.itemLayout = itemLayout;
        this.leftImage = leftImage;
        this.middleImage = middleImage;
        this.rightImage = rightImage;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.actionsLayout = actionsLayout;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    /**
     * Eleven lookups run in order, and each records its id first. A null result leaves the block
     * with that id, which is turned into a resource name for the exception. Example: if the swipe
     * layout is missing, every view up to the actions row was found, id holds inbox_item_swipe,
     * and the title, subtitle and time views are never searched.
     */
    @NonNull
    public static InboxItemBinding bind(@NonNull View rootView) {
        int id;
        // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists.
        ConstraintLayout root = (ConstraintLayout) rootView;
        ConstraintLayout item;
        ImageView left;
        ImageView middle;
        ImageView right;
        CardView card1;
        CardView card2;
        LinearLayout actions;
        SwipeRevealLayout swipe;
        TextView title;
        TextView subtitle;
        TextView time;

        // Leaves the block with the id of the first missing child view.
        view: {
            id = ViewIds.inbox_item_layout;
            item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break view;
            }

            id = ViewIds.inbox_item_left_image;
            left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break view;
            }

            id = ViewIds.inbox_item_middle_image;
            middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break view;
            }

            id = ViewIds.inbox_item_right_image;
            right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break view;
            }

            id = ViewIds.inbox_item_first_card;
            card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break view;
            }

            id = ViewIds.inbox_item_second_card;
            card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break view;
            }

            id = ViewIds.inbox_item_actions;
            actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break view;
            }

            id = ViewIds.inbox_item_swipe;
            swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
                break view;
            }

            id = ViewIds.inbox_item_title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break view;
            }

            id = ViewIds.inbox_item_subtitle;
            subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break view;
            }

            id = ViewIds.inbox_item_time;
            time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break view;
            }

            // The first argument casts rootView again and the second passes the earlier cast, so
            // both fields hold the same root view.
            return new InboxItemBinding((ConstraintLayout) rootView, root, item, left, middle, right, card1, card2, actions, swipe, title, subtitle, time);
        }

        // Only reached when some lookup returned null; getResourceName makes the message show a
        // readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is unattached so parent only provides layout parameters; addView is called on
        // parent only when attachToParent is true, so true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.inbox_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
