package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_ebt layout. Each one is found once, when the binding is made.
 * Every field is final and marked non-null, so callers use them without null checks.
 */
public abstract class BridaviaEbtBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final AppCompatImageView infoIcon;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final BridaviaEbtTextLayoutBinding ebtTextBinding;

    @NonNull
    public final BridaviaEbtInfoLayoutBinding ebtInfoBinding;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final BridaviaToolbarEbtBinding toolbarBinding;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Group group;

    /**
     * Subclasses pass the views already taken from the inflated tree. _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected BridaviaEbtBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton primaryButton, AppCompatButton secondaryButton,
        AppCompatImageView infoIcon, AppCompatImageView statusIcon, LinearLayout contentLayout,
        View divider, BridaviaEbtTextLayoutBinding ebtTextBinding,
        BridaviaEbtInfoLayoutBinding ebtInfoBinding, ProgressBar progressBar,
        BridaviaToolbarEbtBinding toolbarBinding, AppCompatTextView titleText, Group group) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.infoIcon = infoIcon;
        this.statusIcon = statusIcon;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.ebtTextBinding = ebtTextBinding;
        this.ebtInfoBinding = ebtInfoBinding;
        this.progressBar = progressBar;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.group = group;
    }

    @NonNull
    public static BridaviaEbtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component, so binding adapters registered on it apply to this layout.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload for an explicit component. attachToParent only takes effect when parent is
     * non-null.
     */
    @NonNull
    @Deprecated
    public static BridaviaEbtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_ebt, parent, attachToParent, component);
    }
}
