/*
 * Holds an action button and three LinearLayout panels, set once by the constructor, plus the
 * expanded value that a subclass reads when it binds. It declares no inflate method, so instances
 * come only from a subclass constructor.
 */
package app.bridavia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

    public abstract class ExpandableBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final LinearLayout footer;
    // variables
    protected Boolean expanded;

    /**
     * localFieldCount goes straight to ViewDataBinding, and the views are stored as passed.
     */
    protected ExpandableBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                AppCompatButton actionButton,
                                LinearLayout leftPanel,
                                LinearLayout rightPanel,
                                LinearLayout footer) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.footer = footer;
    }
    }
