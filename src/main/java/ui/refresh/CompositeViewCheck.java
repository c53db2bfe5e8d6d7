package ui.refresh;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.autostart.AutostartModule;

import filter.ViewGroupFilter;

import kotlin.jvm.internal.Intrinsics;

/**
 * CompositeViewCheck is a ViewCheck implementation that checks if a view matches any of the predicates.
 *
 * @param predicates The list of ViewCheck objects to check the view against.
 * @see ViewCheck
 */
public final class CompositeViewCheck implements ViewCheck {

    public final List<ViewCheck> predicates;

    /**
     * Default constructor for the CompositeViewCheck class.
     */
    public CompositeViewCheck() {
        // The filter is read only once, here. The ParentDelegateCheck keeps this value for the
        // life of this object.
        ViewGroupFilter viewGroupFilter = AutostartModule.viewGroupFilter.getValue();
        // The predicates run in this order, and the first match ends the search, so cheaper checks
        // should stay in front.
        this.predicates = CollectionsKt.listOf(new SwipeRefreshImageCheck(), new ParentDelegateCheck(viewGroupFilter),
                new OverlayViewCheck());
    }

    /**
     * A view matches if any predicate matches. An empty list matches nothing.
     */
    @Override
    public boolean matches(View thisView, ViewGroup withThisParent) {
        Intrinsics.checkNotNullParameter(thisView, "thisView");
        Intrinsics.checkNotNullParameter(withThisParent, "withThisParent");
        List<ViewCheck> predicates = this.predicates;
        if ((predicates instanceof Collection) && predicates.isEmpty()) {
            return false;
        }
        for (ViewCheck predicate : predicates) {
            if (predicate.matches(thisView, withThisParent)) {
                return true;
            }
        }
        return false;
    }
}
