/*
 * Holds typed references for a layout that shows a name, a booking provider and three rows. Each
 * row has a container, a label, a flight code, a destination and a date. The protected constructor
 * receives every view from a subclass and stores each one in a final field. Nothing here binds
 * data, so how the views are found and filled is left to the subclass.
 */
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
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvBookingProvider;

    /**
     * Each row's label, flight code, destination and date follow this naming pattern. The first
     * row's container is layoutFirst.
     */
    @NonNull
    public final AppCompatTextView labelFirst;

    /**
     * The first of the three row containers. The second and third are in layoutSecond and
     * layoutThird.
     */
    @NonNull
    public final LinearLayout layoutFirst;

    @NonNull
    public final LinearLayout layoutSecond;

    @NonNull
    public final LinearLayout layoutThird;

    @NonNull
    public final AppCompatTextView tvFirstFlightCode;

    @NonNull
    public final AppCompatTextView tvFirstDestination;

    @NonNull
    public final AppCompatTextView tvFirstFlightDate;

    @NonNull
    public final AppCompatTextView labelSecond;

    @NonNull
    public final AppCompatTextView tvSecondFlightCode;

    @NonNull
    public final AppCompatTextView tvSecondDestination;

    @NonNull
    public final AppCompatTextView tvSecondFlightDate;

    @NonNull
    public final AppCompatTextView labelThird;

    @NonNull
    public final AppCompatTextView tvThirdFlightCode;

    @NonNull
    public final AppCompatTextView tvThirdDestination;

    @NonNull
    public final AppCompatTextView tvThirdFlightDate;

    /**
     * The order is: name, provider and first label, then the three row containers, then code,
     * destination and date for each row, with the second and third labels placed before their
     * rows. Most arguments are AppCompatTextView, so passing them in a different order still
     * compiles but fills the wrong fields.
     */
    protected BridaviaBarcodeLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView tvName, AppCompatTextView tvBookingProvider,
        AppCompatTextView labelFirst, LinearLayout layoutFirst, LinearLayout layoutSecond,
        LinearLayout layoutThird, AppCompatTextView tvFirstFlightCode, AppCompatTextView tvFirstDestination,
        AppCompatTextView tvFirstFlightDate, AppCompatTextView labelSecond, AppCompatTextView tvSecondFlightCode,
        AppCompatTextView tvSecondDestination, AppCompatTextView tvSecondFlightDate, AppCompatTextView labelThird,
        AppCompatTextView tvThirdFlightCode, AppCompatTextView tvThirdDestination, AppCompatTextView tvThirdFlightDate) {
        // The count of locally observed fields passes straight through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvBookingProvider = tvBookingProvider;
        this.labelFirst = labelFirst;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.tvFirstFlightCode = tvFirstFlightCode;
        this.tvFirstDestination = tvFirstDestination;
        this.tvFirstFlightDate = tvFirstFlightDate;
        this.labelSecond = labelSecond;
        this.tvSecondFlightCode = tvSecondFlightCode;
        this.tvSecondDestination = tvSecondDestination;
        this.tvSecondFlightDate = tvSecondFlightDate;
        this.labelThird = labelThird;
        this.tvThirdFlightCode = tvThirdFlightCode;
        this.tvThirdDestination = tvThirdDestination;
        this.tvThirdFlightDate = tvThirdFlightDate;
    }
}
