/*
 * Abstract data-binding class for a three-text layout. inflate builds the layout through the
 * library's inflateInternal with the default binding component and returns the generated subclass.
 * That subclass passes the title, subtitle and description TextViews into the constructor. The
 * three setters then write text straight into those views, with no binding variables involved.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_layout_ebt_text layout: the title, subtitle and description of a bag-tag screen.
 */
public abstract class BridaviaEbtTextLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView description;

    /**
     * The view references are final and set once here; callers can use them as soon as the
     * subclass constructor returns.
     */
    protected BridaviaEbtTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView subtitle, TextView description) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
    }

    public void setDescription(CharSequence text) {
        description.setText(text);
    }

    @NonNull
    public static BridaviaEbtTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_layout_ebt_text, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BridaviaEbtTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so no parent layout params apply; the
        // caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }
}
