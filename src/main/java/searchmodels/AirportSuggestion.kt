package searchmodels

/** An airport offered while typing in the airport field. */
data class AirportSuggestion(val title: String = "", val subtitle: String = "", val code: String = "")
