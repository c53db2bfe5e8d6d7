/*
 * Holds the two views of a status layout, a progress bar and a status text, which the protected
 * constructor stores once in final fields.
 */
package app.bridavia.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BridaviaStatusBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView statusText;

    protected BridaviaStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, AppCompatTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.statusText = statusText;
    }
}
