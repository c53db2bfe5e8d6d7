package com.dalrotia.mdesmdp.utils

import app.booking.model2.TripObject

object TripUtils {
    /** The parsed trip list as the ArrayList the trip sync walks. */
    @JvmStatic
    fun toTripArrayList(trips: List<TripObject>?): ArrayList<TripObject> = ArrayList(trips ?: emptyList())
}
