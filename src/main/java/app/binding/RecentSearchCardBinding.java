/*
 * Wraps the recent search card layout: one required child card plus the ConstraintLayout root.
 * inflate builds LayoutIds.recent_search_card and passes its root to bind, which finds the card or
 * throws through missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.searchpage.recentsearchcard.RecentSearchCard;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecentSearchCardBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final RecentSearchCard recentSearchCard;

    private RecentSearchCardBinding(ConstraintLayout rootLayout, RecentSearchCard recentSearchCard) {
        this.rootLayout = rootLayout;
        this.recentSearchCard = recentSearchCard;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static RecentSearchCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recent_search_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RecentSearchCardBinding bind(View rootView) {
        int id;
        id = ViewIds.recent_search_card;
        RecentSearchCard recentSearchCard = (RecentSearchCard) ViewBindings.findChildViewById(rootView, id);
        if (recentSearchCard == null) return missing(rootView, id);

        // The root is cast only after the card is found, so a root that is not a ConstraintLayout
        // fails with a ClassCastException after that check.
        return new RecentSearchCardBinding((ConstraintLayout) rootView, recentSearchCard);
    }

    /**
     * Always throws a NullPointerException naming the absent id's full resource name; the return
     * type only lets bind return the call.
     */
    private static RecentSearchCardBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
