/*
 * Gives the deregister EBT screen's layout the shared BridaviaEbtBinding type, so code written
 * against that type can drive this screen too. Code gets an instance through inflate. The
 * constructor only passes the inflated views up to the parent.
 */
package databinding;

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

import app.bridavia.databinding.BridaviaEbtBinding;
import app.bridavia.databinding.BridaviaEbtInfoLayoutBinding;
import app.bridavia.databinding.BridaviaEbtTextLayoutBinding;
import app.bridavia.databinding.BridaviaToolbarBinding;
import app.resid.LayoutIds;

/**
 * The views of the bridavia_fragment_deregister_ebt layout: the same as the register screen's.
 */
public abstract class BridaviaFragmentDeregisterBinding extends BridaviaEbtBinding {

    /**
     * Receives the layout's views, such as the buttons, icons, text and info sub-bindings,
     * progress bar, toolbar and progress group.
     */
    protected BridaviaFragmentDeregisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnCloseFramework, AppCompatButton btnTryAgain,
        AppCompatImageView infoIcon, AppCompatImageView ivRegisterResult, LinearLayout layoutEbtInstructions,
        View divider, BridaviaEbtTextLayoutBinding layoutEbtText,
        BridaviaEbtInfoLayoutBinding layoutRegisterEbtInfo, ProgressBar progressBar,
        BridaviaToolbarBinding toolbar, AppCompatTextView tvRegisterProgress, Group updateProgressGroup) {
        // The arguments must keep the parent constructor's parameter order; swapping two views of
        // the same type would still compile but would wire the wrong view.
        super(_bindingComponent, _root, _localFieldCount, btnCloseFramework, btnTryAgain, infoIcon, ivRegisterResult,
            layoutEbtInstructions, divider, layoutEbtText, layoutRegisterEbtInfo, progressBar, toolbar, tvRegisterProgress,
            updateProgressGroup);
    }

    @NonNull
    public static BridaviaFragmentDeregisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates bridavia_fragment_deregister_ebt with the default binding component; if
        // attachToParent is true, the root view is also added to parent.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_fragment_deregister_ebt, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
