package app.bridavia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the barcode layout that BridaviaBarcodeBinding includes. This class offers no inflate
 * method of its own.
 */
public abstract class BridaviaBarcodeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final AppCompatTextView subheaderText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final LinearLayout rowOneLayout;

    @NonNull
    public final LinearLayout rowTwoLayout;

    @NonNull
    public final LinearLayout rowThreeLayout;

    @NonNull
    public final AppCompatTextView amountText;

    @NonNull
    public final AppCompatTextView balanceText;

    @NonNull
    public final AppCompatTextView feeText;

    @NonNull
    public final AppCompatTextView totalText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView merchantText;

    @NonNull
    public final AppCompatTextView cardText;

    @NonNull
    public final AppCompatTextView refText;

    @NonNull
    public final AppCompatTextView receiptText;

    @NonNull
    public final AppCompatTextView noteText;

    /**
     * Seventeen views are passed in the order the fields are declared. Most share a type, so
     * swapping two would still compile but bind the wrong view. Subclasses must keep this order.
     */
    protected BridaviaBarcodeLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView headerText, AppCompatTextView subheaderText,
        AppCompatTextView footerText, LinearLayout rowOneLayout, LinearLayout rowTwoLayout,
        LinearLayout rowThreeLayout, AppCompatTextView amountText, AppCompatTextView balanceText,
        AppCompatTextView feeText, AppCompatTextView totalText, AppCompatTextView dateText,
        AppCompatTextView timeText, AppCompatTextView merchantText, AppCompatTextView cardText,
        AppCompatTextView refText, AppCompatTextView receiptText, AppCompatTextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.footerText = footerText;
        this.rowOneLayout = rowOneLayout;
        this.rowTwoLayout = rowTwoLayout;
        this.rowThreeLayout = rowThreeLayout;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.merchantText = merchantText;
        this.cardText = cardText;
        this.refText = refText;
        this.receiptText = receiptText;
        this.noteText = noteText;
    }
}
