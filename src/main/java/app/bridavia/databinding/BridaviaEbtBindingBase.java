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
 * View references for the bridavia_ebt layout. Each field is final and set once in the constructor.
 * The subclass decides which inflated view goes into which field, so a field's name need not match
 * its view id.
 */
public abstract class BridaviaEbtBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatButton closeButton;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final BridaviaEbtTextLayoutBinding textInclude;
    @NonNull
    public final BridaviaEbtInfoLayoutBinding infoInclude;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final BridaviaToolbarBinding toolbarInclude;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final Group group;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, which sizes its observer slots from it.
     * It must match the count the subclass passes.
     */
    protected BridaviaEbtBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatButton closeButton, AppCompatButton confirmButton,
                                   AppCompatImageView iconLeft, AppCompatImageView iconRight,
                                   LinearLayout contentLayout, View divider,
                                   BridaviaEbtTextLayoutBinding textInclude,
                                   BridaviaEbtInfoLayoutBinding infoInclude,
                                   ProgressBar progressBar,
                                   BridaviaToolbarBinding toolbarInclude,
                                   AppCompatTextView titleText,
                                   Group group) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.textInclude = textInclude;
        this.infoInclude = infoInclude;
        this.progressBar = progressBar;
        this.toolbarInclude = toolbarInclude;
        this.titleText = titleText;
        this.group = group;
    }

    /**
     * Inflates bridavia_ebt with the process-wide default binding component.
     */
    @NonNull
    public static BridaviaEbtBindingBase inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same inflation with an explicit component. The layout id is fixed, so the result always
     * wraps bridavia_ebt whatever root or attachToRoot are.
     */
    @NonNull
    @Deprecated
    public static BridaviaEbtBindingBase inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_image_ebt, root,
                attachToRoot, component);
    }

}
