/*
 * Holds final references to the loading screen's back button, progress bar, included toolbar
 * binding and two text views. The constructor stores them once, from what a subclass maps. It has
 * no inflate helpers, so instances come only from a subclass such as BridaviaLoadingBindingImpl.
 */
package app.bridavia.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that the slot-to-field mapping lives in the subclass. The fields are public and
 * final.
 */
public abstract class BridaviaLoadingBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatButton backButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final BridaviaToolbarBinding toolbarInclude;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged. BridaviaLoadingBindingImpl passes
     * 1.
     */
    protected BridaviaLoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatButton backButton, ProgressBar progressBar,
                                       BridaviaToolbarBinding toolbarInclude,
                                       AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.toolbarInclude = toolbarInclude;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
