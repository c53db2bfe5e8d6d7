package app.bridavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

/**
 * Holds the views of the bridavia_layout_ebt_info layout: the NFC hint and its button.
 */
public abstract class BridaviaEbtInfoLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView infoText;

    @NonNull
    public final AppCompatButton btnActivateNfc;

    protected BridaviaEbtInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView infoText, AppCompatButton btnActivateNfc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoText = infoText;
        this.btnActivateNfc = btnActivateNfc;
    }

    /**
     * With NFC on, the hint tells the user to hold the phone to the tag and the button shows how;
     * with NFC off, the button leads to switching it on.
     */
    public void setNfcAvailable(Boolean available) {
        boolean on = available != null && available;
        infoText.setText(on ? com.bridavia.ebtframework.R.string.bridavia_ebt_hold_phone : com.bridavia.ebtframework.R.string.bridavia_ebt_nfc_off);
        btnActivateNfc.setText(on ? com.bridavia.ebtframework.R.string.bridavia_ebt_show_how : com.bridavia.ebtframework.R.string.bridavia_ebt_activate_nfc);
    }

    @NonNull
    public static BridaviaEbtInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.bridavia_layout_ebt_info, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BridaviaEbtInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
