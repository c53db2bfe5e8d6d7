package path;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import format.PathFormat;

/**
 * A view's place in its window as a path of class names, each with its index among the siblings of
 * the same class ("/DecorView[0]/LinearLayout[0]/Button[1]").
 */
public final class PathDescriptor {
    private final PathFormat format;

    public PathDescriptor(PathFormat format) {
        this.format = format;
    }

    public int indexInParent(View view, ViewGroup parent) {
        int index = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View sibling = parent.getChildAt(i);
            if (sibling == view) {
                return index;
            }
            if (sibling.getClass() == view.getClass()) {
                index++;
            }
        }
        return index;
    }

    /** Appends the path from the root to the view; with fromParent, the view's own step is left out. */
    public void appendPath(View view, StringBuilder out, boolean fromParent) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            appendPath((ViewGroup) parent, out, false);
        }
        if (!fromParent) {
            out.append(format.step(view.getClass().getSimpleName(), parent instanceof ViewGroup ? indexInParent(view, (ViewGroup) parent) : 0));
        }
    }
}
