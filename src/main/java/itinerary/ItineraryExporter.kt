package itinerary

import android.app.Activity
import android.content.Intent
import org.json.JSONArray
import org.json.JSONObject
import strings.RemoteConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Writes trips (each the JSON array of its bounds, as TripObject.allTripJson holds them: TripObjects with
 * bookingRef and segments, or the web pages' bounds with recLoc and watchData) as a plain-text itinerary
 * and hands it to the share sheet.
 */
object ItineraryExporter {

    /** One block per trip: the booking reference, then one line per flight segment. */
    @JvmStatic
    fun buildItinerary(trips: JSONArray): String {
        // Segment times are local times of the airport, kept as epoch millis read in UTC.
        val time = SimpleDateFormat("EEE dd MMM yyyy HH:mm", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val text = StringBuilder()
        for (t in 0 until trips.length()) {
            val bounds = trips.optJSONArray(t) ?: continue
            for (b in 0 until bounds.length()) {
                val bound: JSONObject = bounds.optJSONObject(b) ?: continue
                if (b == 0) {
                    if (text.isNotEmpty()) text.append('\n')
                    text.append(RemoteConfig.getString("tx_merciapps_booking_reference").ifEmpty { "Booking reference" })
                        .append(": ").append(bound.optString("bookingRef").ifEmpty { bound.optString("recLoc") }).append('\n')
                }
                val segments = bound.optJSONArray("segments") ?: bound.optJSONArray("watchData") ?: continue
                for (s in 0 until segments.length()) {
                    val seg = segments.optJSONObject(s) ?: continue
                    text.append(seg.optString("airlineCode")).append(seg.optString("flightNumber")).append("  ")
                        .append(seg.optString("departureCityName").ifEmpty { seg.optString("departureAirportCode") })
                        .append(" (").append(seg.optString("departureAirportCode")).append(") ")
                        .append(time.format(Date(seg.optLong("departureDateTime")))).append(" - ")
                        .append(seg.optString("arrivalCityName").ifEmpty { seg.optString("arrivalAirportCode") })
                        .append(" (").append(seg.optString("arrivalAirportCode")).append(") ")
                        .append(time.format(Date(seg.optLong("arrivalDateTime")))).append('\n')
                }
            }
        }
        return text.toString()
    }

    /** Opens the share sheet with the itinerary as text. */
    @JvmStatic
    fun exportItinerary(activity: Activity, itinerary: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, RemoteConfig.getString("tx_merciapps_share_trip").ifEmpty { "Itinerary" })
            .putExtra(Intent.EXTRA_TEXT, itinerary)
        activity.startActivity(Intent.createChooser(send, null))
    }

    @JvmStatic
    fun shareItinerary(activity: Activity, itinerary: String) = exportItinerary(activity, itinerary)
}
