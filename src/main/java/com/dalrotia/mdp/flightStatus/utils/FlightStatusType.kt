package com.dalrotia.mdp.flightStatus.utils

/** The flight states the status back end reports (key: its upper-case status text). */
enum class FlightStatusType(val key: String) {
    ARRIVED("ARRIVED"),
    DELAYED("DELAYED"),
    CANCELLED("CANCELLED"),
    DEPARTED("DEPARTED"),
    SCHEDULED("SCHEDULED")
}
