/*
 * Holds the views of the layout that inflate loads,
 * LayoutIds.bridavia_fragment_bluetooth_disabled, in public final fields set once by the protected
 * constructor. A subclass locates the views and passes them in, with the toolbar before the title
 * and subtitle texts in argument order. Callers get an instance through inflate: the
 * three-argument form fetches the default component from DataBindingUtil and delegates to the
 * four-argument form, which inflates and casts.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

    /**
     * Typed access to the views of the button_toolbar layout. The included toolbar is exposed as
     * its own BridaviaButtonBarBinding, not as a view.
     */
    public abstract class ButtonToolbarBinding extends ViewDataBinding {

    public final AppCompatButton button;
    public final AppCompatImageView imageView;
    public final BridaviaButtonBarBinding toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    protected ButtonToolbarBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   AppCompatButton button,
                                   AppCompatImageView imageView,
                                   BridaviaButtonBarBinding toolbar,
                                   AppCompatTextView titleText,
                                   AppCompatTextView subtitleText) {
        // localFieldCount is the number of observable fields ViewDataBinding tracks for the
        // subclass.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Uses the process-wide default component held by DataBindingUtil.
     */
    public static ButtonToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only while LayoutIds.bridavia_fragment_bluetooth_disabled inflates to a ButtonToolbarBinding
     * subclass.
     */
    @Deprecated
    public static ButtonToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ButtonToolbarBinding) inflateInternal(inflater, LayoutIds.bridavia_fragment_bluetooth_disabled, root, attachToRoot, component);
    }
}
