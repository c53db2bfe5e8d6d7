package app.trip.ui

/** One entry of a trip card's menu: its label, icon and, for flight status, the flight it asks about. */
data class TripMenuItem(val label: String, val icon: Int, val payload: Any? = null)
