package app.booking.model

/** A payment option of the search form (cash, miles, cash and miles) and whether a rule blocks it. */
data class MilesAndCash(
    var paymentMode: PaymentMode = PaymentMode.CASH_AND_CARD,
    var isDisabled: Boolean = false,
    var disabledReason: String = ""
)
