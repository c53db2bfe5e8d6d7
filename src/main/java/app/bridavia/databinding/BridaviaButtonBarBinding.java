/*
 * The abstract binding keeps four toolbar views in final fields that a subclass fills once through
 * the protected constructor, and its inflate methods create the binding through inflateInternal
 * with the default binding component.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_toolbar layout: the check-in toolbar with back, close and profile buttons and the title.
 */
public abstract class BridaviaButtonBarBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton btnBack;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final AppCompatImageButton btnProfile;

    @NonNull
    public final TextView labelTitle;

    /**
     * The views arrive in a fixed order, back, close, profile, then title, and a subclass must
     * pass them that way.
     */
    protected BridaviaButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton btnBack, AppCompatImageButton btnClose, AppCompatImageButton btnProfile, TextView labelTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnProfile = btnProfile;
        this.labelTitle = labelTitle;
    }

    @NonNull
    public static BridaviaButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the inflated root is added to parent.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_toolbar, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BridaviaButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller must place the root view itself.
        return inflate(inflater, null, false);
    }
}
