/*
 * Lists three payment modes as plain constants, with no fields or behaviour.
 */
package app.booking.model;

public enum PaymentMode {
    CASH_AND_CARD,
    MILES,
    CASH_AND_MILES
}
