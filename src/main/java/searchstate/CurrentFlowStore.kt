package searchstate

/** The flow of the last search that was run, so the search form can tell whether it shows the same one. */
object CurrentFlowStore {
    @JvmStatic
    var flow: PaymentMethodData? = null
}
