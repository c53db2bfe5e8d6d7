package app.homepage.data

/** One key/value param of a home page card's deep link (e.g. origin, tripType, travelStart). */
data class DeepLinkParam(val key: String = "", val value: String? = null)
