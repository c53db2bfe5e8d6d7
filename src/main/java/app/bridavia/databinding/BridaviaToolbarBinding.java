/*
 * Abstract data-binding class for a toolbar layout with back and close image buttons. The
 * generated subclass passes the two buttons into the constructor, and inflate builds the layout
 * with the default binding component and returns that subclass. Click listeners are left to
 * callers, who reach the buttons through the public fields.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_toolbar_ebt layout: the back and close buttons of a bag-tag screen.
 */
public abstract class BridaviaToolbarBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton btnBack;

    @NonNull
    public final AppCompatImageButton btnClose;

    protected BridaviaToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton btnBack, AppCompatImageButton btnClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnClose = btnClose;
    }

    @NonNull
    public static BridaviaToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_toolbar_ebt, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BridaviaToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same inflation with no parent and no attaching; the caller adds the returned root to a
        // container.
        return inflate(inflater, null, false);
    }
}
