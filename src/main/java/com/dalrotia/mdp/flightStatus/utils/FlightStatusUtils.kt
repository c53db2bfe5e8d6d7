/*
 * Stateless helpers for the flight status screens: column width and status badge drawables, the
 * searchable date range read from remote config, parsing and sorting of flight lists, and a fetch
 * that either opens the results or shows a toast. buildDateRange produces the list that
 * findSelectedDateIndex searches through indexOfDate, and getStatusStyle builds its badge
 * background through createRoundedDrawable. fetchFlights passes the query to FlightStatusRequest
 * and hands any non-empty result to FlightResultsNavigator.
 */
@file:JvmName("FlightStatusUtils")

package com.dalrotia.mdp.flightStatus.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.flight.FlightStatusRequest
import logging.Logger2
import app.model2.Flight
import app.model2.FlightStatus
import app.model2.FlightStatusDisplay
import app.model2.FlightStatusStyle
import app.model2.NamedCode
import res.ColorIds
import resources.DimenIds
import resources.DrawableIds
import android.view.Gravity
import app.text.parseIntOrZero
import app.toast.ToastUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON
import com.google.gson.reflect.TypeToken
import strings.RemoteConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale

// Fallback when the restriction doesn't consist of exactly two values
private val DEFAULT_DATE_RESTRICTION = listOf("1", "1")

/**
 * The margin is counted four times and the spacing once; e.g. total 1080, margin 16, spacing 8, 2
 * columns gives (1080 - 72) / 2 = 504. Integer division drops any remainder, and numColumns of 0
 * throws.
 */
fun getItemWidth(
    context: Context,
    totalWidth: Int,
    horizontalMarginRes: Int,
    horizontalSpacingRes: Int,
    numColumns: Int
): Int {
    val margins = context.resources.getDimensionPixelSize(horizontalMarginRes) * 4
    val spacing = context.resources.getDimensionPixelSize(horizontalSpacingRes)
    return (totalWidth - (margins + spacing)) / numColumns
}

/**
 * backgroundColor and borderColor are resolved color ints, not resource ids; getStatusStyle
 * resolves them first.
 */
fun createRoundedDrawable(
    context: Context,
    backgroundColor: Int,
    borderColor: Int,
    borderWidth: Int = context.resources.getDimensionPixelSize(DimenIds.status_border_width),
    cornerRadius: Float = context.resources.getDimensionPixelSize(DimenIds.status_corner_radius).toFloat()
): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(backgroundColor)
        setStroke(borderWidth, borderColor)
        setCornerRadius(cornerRadius)
    }
}

/**
 * Matches on year, month and day only, ignoring the time of day, and returns the first match or -1
 * when none matches.
 */
private fun indexOfDate(list: List<Calendar>, today: Calendar): Int {
    for ((i, date) in list.withIndex()) {
        if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            date.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
            date.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
        ) {
            return i
        }
    }

    return -1
}

// Function to load airlines
fun loadAirlines(): List<NamedCode> {
    var airlines: List<NamedCode> = emptyList()

    // The result is whatever the callback has stored by the time readConfigValue returns; if the
    // callback runs later, the caller gets the empty list.
    RemoteConfig.readConfigValue("flightStatusAirlines") { value ->
        val parsedValue = try {
            GSON.fromJson<List<NamedCode>>(value.toString(), AirlineListTypeToken().type)
        } catch (e: Exception) {
            Logger2.error(e.toString())
            null // Return null in case of an error to allow safe handling
        }
        // A parse failure, or a null result from Gson, leaves the list empty.
        airlines = parsedValue ?: emptyList()

    }
    return airlines
}

fun List<NamedCode>.findAirlineName(airlineName: String): String {
    // The first airline whose code matches case-insensitively wins; no match or a null name gives
    // "".
    return firstOrNull { it.code?.equals(airlineName, ignoreCase = true) == true }?.name
        ?: ""
}

// Function to generate the date range around baseDate
fun buildDateRange(baseDate: Calendar): List<Calendar> {
    // E.g. restriction "3|7" gives daysBefore 3 and daysAfter 7, so 11 days from base minus 3 to
    // base plus 7; the default "1|1" gives 3 days. Values that are not numbers count as 0.
    val limitValues = loadDateRestriction()

    val daysBefore = limitValues[0].parseIntOrZero()
    val daysAfter = limitValues[1].parseIntOrZero()

    val dateList = mutableListOf<Calendar>()

    // Generates the range: [baseDate - daysBefore ... baseDate + daysAfter]
    val startDate = baseDate.clone() as Calendar
    // Works on a clone so the caller's baseDate is not moved, and each entry is cloned so the
    // entries stay independent.
    startDate.add(Calendar.DAY_OF_MONTH, -daysBefore)

    repeat(daysBefore + daysAfter + 1) {
        dateList.add(startDate.clone() as Calendar)
        startDate.add(Calendar.DAY_OF_MONTH, 1)
    }
    return dateList
}

// Function to parse the API response
fun parseFlights(flightResponse: String): List<Flight> {
    val type = object : TypeToken<FlightStatus>() {}.type
    // Malformed JSON makes Gson throw, and nothing here catches it; a missing flights field gives
    // an empty list.
    val flightData: FlightStatus = GSON.fromJson(flightResponse, type)
    return flightData.flights ?: emptyList()
}

fun findSelectedDateIndex(
    flightSelectedDate: String,
    dateList: List<Calendar>,
): Int {
    // "0" means use the current day; otherwise the string must be yyyy-MM-dd. The result is -1
    // when that day is not in dateList.
    val today = if (flightSelectedDate != "0") {
        val sdf = DateFormatter("yyyy-MM-dd", Locale.getDefault())
        sdf.parse(flightSelectedDate)
    } else {
        Calendar.getInstance().time
    }
    val calendarDate = Calendar.getInstance().apply { time = today }
    return indexOfDate(dateList, calendarDate)
}

fun getStatusStyle(context: Context, flightStatus: String): FlightStatusDisplay {
    val status = flightStatus.uppercase()

    // The status is upper-cased before matching the FlightStatusType keys; ARRIVED, DEPARTED and
    // SCHEDULED share the primary colors, and any other value gets the default icon, white and
    // gray, and an empty label.
    val style = when (status) {
        FlightStatusType.ARRIVED.key -> FlightStatusStyle(
            DrawableIds.ic_flight_arrived,
            ColorIds.status_bg_primary,
            ColorIds.status_border_primary,
            RemoteConfig.getTranslation("tx_merciapps_flightStatus_arrived")
        )

        FlightStatusType.DELAYED.key -> FlightStatusStyle(
            DrawableIds.ic_flight_delayed,
            ColorIds.status_bg_tertiary,
            ColorIds.status_border_tertiary,
            RemoteConfig.getTranslation("tx_merciapps_flightStatus_delayed")
        )

        FlightStatusType.CANCELLED.key -> FlightStatusStyle(
            DrawableIds.ic_flight_cancelled,
            ColorIds.status_bg_danger,
            ColorIds.status_border_danger,
            RemoteConfig.getTranslation("tx_merciapps_flightStatus_cancelled")
        )

        FlightStatusType.DEPARTED.key -> FlightStatusStyle(
            DrawableIds.ic_flight_departed,
            ColorIds.status_bg_primary,
            ColorIds.status_border_primary,
            RemoteConfig.getTranslation("tx_merciapps_flightStatus_departed")
        )

        FlightStatusType.SCHEDULED.key -> FlightStatusStyle(
            DrawableIds.ic_flight_scheduled,
            ColorIds.status_bg_primary,
            ColorIds.status_border_primary,
            RemoteConfig.getTranslation("tx_merciapps_flightStatus_schedule")
        )

        else -> FlightStatusStyle(
            DrawableIds.ic_flight_status_default,
            android.R.color.white,
            android.R.color.darker_gray,
            ""
        )
    }

    // The style holds color resource ids, which are turned into color ints here before the
    // drawable is built.
    val drawable = createRoundedDrawable(
        context,
        ContextCompat.getColor(context, style.bgColor),
        ContextCompat.getColor(context, style.borderColor)
    )

    return FlightStatusDisplay(style.flightImg, drawable, style.flightStatus)
}

// Function to load date restriction from Remote Config
fun loadDateRestriction(): List<String> {
    val dateRestriction = RemoteConfig.getConfigString("flightStatusDateRestriction")
    // E.g. "2|5" gives ["2", "5"], while "2" or "1|2|3" falls back to ["1", "1"].
    return dateRestriction.split("|").takeIf { it.size == 2 } ?: DEFAULT_DATE_RESTRICTION
}

fun fetchFlights(
    context: Context,
    arrCode: String = "",
    depCode: String = "",
    arrCity: String = "",
    depCity: String = "",
    carrierCode: String,
    flightNumber: String = "",
    date: String,
    carrierName: String = "",
) {
    // Only the codes, flight number and date go into the request; the city and carrier names are
    // only passed on to the results navigator.
    FlightStatusRequest(context).fetchFlightStatus(
        arrCode,
        depCode,
        carrierCode,
        flightNumber,
        date
    ) { flights ->
        if (flights.isNotEmpty()) {
            FlightResultsNavigator.showFlightResults(
                context,
                arrCode,
                depCode,
                arrCity,
                depCity,
                carrierCode,
                flightNumber,
                date,
                carrierName,
                flights
            )
        } else {
            // An empty result shows a long toast at the bottom centre instead of opening the
            // results.
            ToastUtils.show(context, RemoteConfig.getTranslation("tx_no_flights_found"), Toast.LENGTH_LONG, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }
}

fun sortFlightsByDeparture(flights: List<Flight>): List<Flight> {
    // One formatter, without seconds and in the US locale, serves every comparison in this sort.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)

    return flights.sortedWith(Comparator { o1, o2 ->
        val date1: Date? = try {
            // The departure time comes from actual.local, else estimated.local, else ""; anything
            // that fails to parse, including "" or a null local, becomes null.
            when (val departure = o1.sectors.firstOrNull()?.departure) {
                null -> ""
                else -> {
                    when {
                        departure.actual?.local != null -> departure.actual?.local
                        departure.estimated != null -> departure.estimated?.local
                        else -> ""
                    }
                }
            }.let { dateFormat.parse(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val date2: Date? = try {
            // Same rule as for the first flight.
            when (val departure = o2.sectors.firstOrNull()?.departure) {
                null -> ""
                else -> {
                    when {
                        departure.actual?.local != null -> departure.actual?.local
                        departure.estimated != null -> departure.estimated?.local
                        else -> ""
                    }
                }
            }.let { dateFormat.parse(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // compareValues orders null before any date, so flights with no readable departure time
        // sort first, followed by the rest from earliest to latest.
        compareValues(date1, date2)
    })
}
