/*
 * Declares typed views for a form screen: cancel and confirm buttons, a check box, a text input,
 * an icon, two ConstraintLayout containers, a scroll view, a nested toolbar binding and five text
 * labels. A subclass finds the views and passes them to the protected constructor, which stores
 * each in a final field. The static inflate methods inflate a layout resource through the data
 * binding library and return the resulting binding, so the fields are ready as soon as inflate
 * returns.
 */
package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_form layout. All fields are final and non-null, and are set once
 * by the constructor.
 */
public abstract class BridaviaFormBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatButton confirmButton;

    /**
     * Its checked state lives only in the widget, because no binding variable mirrors it.
     */
    @NonNull
    public final AppCompatCheckBox rememberCheckBox;

    /**
     * The only editable view held by this binding.
     */
    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * The root layout is a different view, which the concrete subclass keeps privately.
     */
    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * A nested binding, not a view. The ebt screen's toolbar uses the same type.
     */
    @NonNull
    public final BridaviaToolbarBinding toolbarBinding;

    @NonNull
    public final AppCompatTextView nameLabel;

    @NonNull
    public final AppCompatTextView numberLabel;

    @NonNull
    public final AppCompatTextView dateLabel;

    @NonNull
    public final AppCompatTextView noteLabel;

    @NonNull
    public final AppCompatTextView errorLabel;

    /**
     * The five labels come last, in the order name, number, date, note, error. All are
     * AppCompatTextView, so a swapped argument still compiles and binds the wrong label.
     */
    protected BridaviaFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton cancelButton, AppCompatButton confirmButton,
        AppCompatCheckBox rememberCheckBox, AppCompatEditText inputField,
        AppCompatImageView iconView, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
        NestedScrollView scrollView, BridaviaToolbarBinding toolbarBinding,
        AppCompatTextView nameLabel, AppCompatTextView numberLabel, AppCompatTextView dateLabel,
        AppCompatTextView noteLabel, AppCompatTextView errorLabel) {
        // The local field count passes through to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.rememberCheckBox = rememberCheckBox;
        this.inputField = inputField;
        this.iconView = iconView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.toolbarBinding = toolbarBinding;
        this.nameLabel = nameLabel;
        this.numberLabel = numberLabel;
        this.dateLabel = dateLabel;
        this.noteLabel = noteLabel;
        this.errorLabel = errorLabel;
    }

    @NonNull
    public static BridaviaFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component, which is null if none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BridaviaFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates the resource under the given parent, honouring attachToParent, and casts the
        // library's binding for that layout to this type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_start, parent, attachToParent, component);
    }
}
