/*
 * Gives typed access to the views of the LayoutIds.bridavia_fragment_bluetooth_permission_disabled
 * layout, with its included toolbar held as a nested BridaviaButtonBarBinding rather than a view.
 * A subclass finds the views and hands them to the protected constructor, which stores them in
 * final fields before any caller sees the binding. Callers get an instance through inflate, whose
 * three-argument form passes the default component on to the four-argument form.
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

    public abstract class ButtonTextToolbarBinding extends ViewDataBinding {

    public final AppCompatButton button;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * A nested binding, so the toolbar's views are reached through its own fields, not through a
     * view here.
     */
    public final BridaviaButtonBarBinding toolbar;

    protected ButtonTextToolbarBinding(Object bindingComponent,
                                       View root,
                                       int localFieldCount,
                                       AppCompatButton button,
                                       AppCompatImageView imageView,
                                       AppCompatTextView titleText,
                                       AppCompatTextView subtitleText,
                                       BridaviaButtonBarBinding toolbar) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    public static ButtonTextToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only while LayoutIds.bridavia_fragment_bluetooth_permission_disabled inflates to a
     * ButtonTextToolbarBinding subclass.
     */
    @Deprecated
    public static ButtonTextToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ButtonTextToolbarBinding) inflateInternal(inflater, LayoutIds.bridavia_fragment_bluetooth_permission_disabled, root, attachToRoot, component);
    }
}
