/*
 * Holds three views of a progress layout, an action button, a progress bar and a message text,
 * which a subclass finds and the protected constructor stores once in final fields.
 */
package app.bridavia.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BridaviaProgressBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * The button comes first, ahead of the progress bar and the message text, and a subclass must
     * pass the views in that order.
     */
    protected BridaviaProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton actionButton, ProgressBar progressBar, AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }
}
