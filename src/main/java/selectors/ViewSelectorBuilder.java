package selectors;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

import ui.refresh.ViewCheck;

/**
 * A view's selector: one "ClassName:eq(index)" step a level from the window's root down to the view,
 * joined by ">"; the index counts the earlier siblings of the same class. Siblings the check matches
 * (a refresh spinner, the views of a Compose host, overlays) come and go, so they are not counted.
 */
public final class ViewSelectorBuilder {
    private final ViewCheck check;

    public ViewSelectorBuilder(ViewCheck check) {
        this.check = check;
    }

    public String buildSelector(View view) {
        ArrayList<String> steps = new ArrayList<>();
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            int index = 0;
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View sibling = group.getChildAt(i);
                    if (sibling == current) {
                        break;
                    }
                    if (sibling.getClass() == current.getClass() && !check.matches(sibling, group)) {
                        index++;
                    }
                }
            }
            steps.add(0, current.getClass().getSimpleName() + ":eq(" + index + ")");
            current = parent instanceof View ? (View) parent : null;
        }
        return String.join(">", steps);
    }
}
