package ui.refresh;

import android.view.View;
import android.view.ViewGroup;

import filter.ViewGroupFilter;

import kotlin.jvm.internal.Intrinsics;

/**
 * A ViewCheck implementation that applies a ViewGroupFilter to the parent of a view.
 *
 * @property checker The ViewGroupFilter to be applied on the parent of the view.
 */
public final class ParentDelegateCheck implements ViewCheck {

    public final ViewGroupFilter checker;

    public ParentDelegateCheck(ViewGroupFilter checker) {
        // A null filter is allowed and makes this check never match.
        this.checker = checker;
    }

    /**
     * Only the parent is tested; thisView must be non-null but plays no part in the result.
     */
    @Override
    public boolean matches(View thisView, ViewGroup withThisParent) {
        Intrinsics.checkNotNullParameter(thisView, "thisView");
        Intrinsics.checkNotNullParameter(withThisParent, "withThisParent");
        return checker != null ? checker.matches(withThisParent) : false;
    }
}
