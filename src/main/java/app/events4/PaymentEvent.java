/*
 * Action with final fields carrying a boolean flag, a country code string and the selected
 * PaymentObject, all fixed at construction.
 */
package app.events4;

import app.booking.model.PaymentObject;
import org.rekotlin.Action;

/**
 * Action of selected payment event
 */
public final class PaymentEvent implements Action {
    private final boolean enabled;

    private final String countryCode;

    private final PaymentObject selectedPayment;

    /**
     * Argument order differs from getter order: enabled comes first here; selectedPaymentObject is
     * stored as selectedPayment.
     */
    public PaymentEvent(boolean enabled, String countryCode, PaymentObject selectedPaymentObject) {
        this.enabled = enabled;
        this.countryCode = countryCode;
        this.selectedPayment = selectedPaymentObject;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final PaymentObject getSelectedPayment() {
        return selectedPayment;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
