/*
 * Holds the two views of a loading layout, a progress bar and a message text, which a subclass
 * finds and passes to the protected constructor to store in final fields.
 */
package app.bridavia.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BridaviaLoadingBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView messageText;

    protected BridaviaLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.messageText = messageText;
    }
}
