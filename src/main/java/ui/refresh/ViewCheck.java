package ui.refresh;

import android.view.View;
import android.view.ViewGroup;

/**
 * This class is responsible for checking if a view matches a certain criteria.
 * @param thisView the view to be checked
 * @param withThisParent the parent view to be used in the check
 */
public interface ViewCheck {

    /**
     * The parent is passed separately so that a check can test the parent, the child, or both.
     */
    boolean matches(View thisView, ViewGroup withThisParent);
}
