package app.calendar

import android.Manifest
import android.accounts.AccountManager
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import app.airport.Airport
import app.text.fillPlaceholders
import app.text.StringUtilsKt.parseDate
import app.text.showMessageWithAction
import app.toast.ToastUtils
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import com.dalrotia.mdp.webview.WebViewActivity
import logging.Logger2
import org.jetbrains.anko.alert
import org.jetbrains.anko.runOnUiThread
import org.json.JSONObject
import preferences.AppPreferences
import strings.RemoteConfig
import java.util.Calendar
import java.util.Locale
import kotlin.concurrent.thread

object TripCalendar {

    private var dialog: AlertDialog? = null
    lateinit var tripData: String

    private fun insertEvent(
        dtstartInMillis: Long, dtendInMillis: Long,
        title: String, description: String, location: String,
        calId: Int, context: Context
    ) {
        val cr = context.contentResolver
        val values = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, dtstartInMillis)
            put(CalendarContract.Events.DTEND, dtendInMillis)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.EVENT_LOCATION, location)
            put(CalendarContract.Events.CALENDAR_ID, calId)
            // Start and end are absolute millis, so the device's zone only affects how the event
            // is displayed.
            put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().timeZone.id)
        }
        val uri: Uri? = cr.insert(CalendarContract.Events.CONTENT_URI, values)
        val eventID = uri?.lastPathSegment?.let { it.toLongOrNull() }

        Logger2.tag("event_id").log("$eventID")
        // The trip JSON is cleared after every insert. A later requestTripData then fails to parse
        // "" and only logs the error until new data is stored.
        tripData = ""
    }

    private fun chooseAccount(activity: WebViewActivity) {
        val pickAccount = AccountManager.newChooseAccountIntent(
            null, null, arrayOf("com.google"),
            false, RemoteConfig.getString("tx_merciapps_account_chooser"), null, null, null)
        ActivityCompat.startActivityForResult(activity, pickAccount, 2, null)
    }

    fun ensureAccount(webViewActivity: WebViewActivity) {
        // An empty stored email means no calendar has been matched yet, so the user picks a Google
        // account (request code 2) first.
        val emailId = AppPreferences.preferences().getString("EMAIL_ID", "")!!
        if (emailId.isEmpty()) {
            chooseAccount(webViewActivity)
        } else {
            requestTripData(webViewActivity, "tripData", emailId)
        }
    }

    private fun addFlightEvents(trips: JSONObject, calendarId: Int, context: Context) {
        val keys = trips.names()
        if (keys != null && keys.length() > 0) {
            // Only the first trip name is read; any other trips in the object are ignored.
            val trip = trips.getJSONObject(keys.getString(0)) as JSONObject
            val air = trip.get("air") as JSONObject
            val bounds = air.getJSONArray("bounds")

            for (i in 0 until bounds.length()) {
                val bound = bounds.get(i) as JSONObject
                val flights = bound.getJSONArray("flights")
                if (flights != null && flights.length() > 0) {
                    for (k in 0 until flights.length()) {
                        val flight = flights.getJSONObject(k).getJSONObject("flight")
                        val flightNumber = flight.optString("operatingAirlineCode") + flight.optString("operatingAirlineFlightNumber")
                        val departure = flight.getJSONObject("departure")
                        val arrival = flight.getJSONObject("arrival")

                        var departDate: String = departure.optString("dateTime")
                        var arrivalDate: String = arrival.optString("dateTime")

                        // If the date is missing or fails to parse, the time falls back to 0L, and
                        // that value still reaches insertEvent.
                        val depDateTime = parseDate(
                            departure.optString("dateTimeConsideringTimezone"),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            Locale.ENGLISH,
                            true
                        )?.time?: 0L

                        val arrDateTime = parseDate(
                            arrival.optString("dateTimeConsideringTimezone"),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            Locale.ENGLISH,
                            true
                        )?.time?: 0L

                        // A missing calendar ends the whole method, so no flight of the trip is
                        // added.
                        if (calendarId == -1) {
                            return
                        }

                        // {0} takes the localized "To" word, leaving the %n$s slots for
                        // String.format, e.g. "AB123 - Paris (CDG)  To  Rome (FCO) ".
                        val format = fillPlaceholders("%1\$s - %2\$s  {0}  %3\$s ",
                            listOf(RemoteConfig.getString("tx_merci_ts_search_To"))
                        )

                        val fromLoc = departure.getJSONObject("location")
                        val arrLoc = arrival.getJSONObject("location")
                        val fromAirport = SearchConfig.INSTANCE.dataCache[departure.optString("locationCode")] as Airport?
                        val fromAirportCity = fromAirport?.cityName?: fromLoc.optString("cityName")
                        val toAirport = SearchConfig.INSTANCE.dataCache[arrival.optString("locationCode")] as Airport?
                        val toAirportCity = toAirport?.cityName?: arrLoc.optString("cityName")
                        val title = String.format(
                            format, flightNumber, String.format(
                                "%s (%s)", fromAirportCity,
                                departure.optString("locationCode").uppercase(Locale.getDefault())
                            ), String.format(
                                "%s (%s)", toAirportCity,
                                arrival.optString("locationCode").uppercase(Locale.getDefault())
                            )
                        )

                        // A flight already in the calendar is skipped, and later flights are
                        // still added.
                        if (isEventAdded(context, depDateTime, arrDateTime, flightNumber)) {
                            continue
                        }

                        // The raw dateTime is tagged with the airport city, e.g. "... (Paris
                        // time)", since the event itself is stored in the device time zone.
                        departDate = String.format("%1\$s (%2\$s time)", departDate, fromAirportCity)
                        arrivalDate = String.format("%1\$s (%2\$s time)", arrivalDate, toAirportCity)
                        val descrFormat = RemoteConfig.getString("tx_merciapps_calendar_description")

                        val args = listOf(
                            departure.optString("airportName"),
                            departDate,
                            arrival.optString("airportName"),
                            arrivalDate
                        )

                        val description = fillPlaceholders(descrFormat, args)

                        insertEvent(
                            depDateTime,
                            arrDateTime, title, description, fromAirportCity, calendarId, context
                        )

                        // This runs on the background thread from requestTripData, so the toast
                        // has to be posted to the UI thread.
                        context.runOnUiThread {
                            ToastUtils.show(context, RemoteConfig.getString("tx_merciapps_calendar_your_trip_added"), Toast.LENGTH_LONG, 87, 0, 0)
                        }
                    }
                }
            }
        }
    }

     fun findCalendarId(email: String, context: Context): Int {
        val projection: Array<String> = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME)
        // Matches calendars whose account is the email and whose name or display name is the same
        // email; only the first row is used.
        val cur = context.contentResolver.query(Uri.parse("content://com.android.calendar/calendars"),
            projection,
            CalendarContract.Calendars.ACCOUNT_NAME + "=? and (" + CalendarContract.Calendars.NAME + "=? or "
                    + CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + "=?)",
            arrayOf(email, email, email),
            null
        )
        var calendarId = -1
        if (cur != null) {
            if (cur.moveToFirst()) {
                val name = cur.getString(1)
                if (name == email) {
                    calendarId = cur.getInt(0)
                }
            }
            cur.close()
        }
        // The email is saved only when a calendar is found, so ensureAccount keeps opening the
        // chooser until one matches.
        if (calendarId != -1) {
            val editor = AppPreferences.preferences().edit()
            editor.putString("EMAIL_ID", email)
            editor.apply()
        }
        return calendarId
    }


    fun showPermissionDialog(data: String,
                             context: Context,
                             webViewActivity: WebViewActivity) {

        // This keeps a repeated call from stacking a second permission dialog.
        if (dialog?.isShowing == true) {
            return
        }
        dialog = context.alert(
            fillPlaceholders(
                RemoteConfig.getString("tx_merciapps_calendar_access_title"),
                listOf(RemoteConfig.getString("tx_merciapps_company")
                )
            ),
            RemoteConfig.getString("tx_merciapps_calendar_permission_description")
        ) {
            positiveButton(RemoteConfig.getString("tx_merciapps_allow")) {
                dialog?.dismiss()
                // The trip data is kept before the permission request so the result handler for
                // request code 3 can add it afterwards.
                storeTripData(data)

                ActivityCompat.requestPermissions(
                    webViewActivity,
                    arrayOf(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    ),
                    3
                )
            }
            negativeButton(RemoteConfig.getString("tx_merciapps_dont_allow")) {
                dialog?.dismiss()
                   // The refusal is persisted, and the user is pointed to settings to grant access
                   // later.
                   AppPreferences.preferences().edit {
                    putBoolean(
                        "allow_access_calendar",
                        false
                    ) }

                webViewActivity.currentFocus?.showMessageWithAction(
                    context,
                    RemoteConfig.getString("tx_merciapps_calendar_access_denied"),
                    RemoteConfig.getString("tx_merciapps_settings")
                )
            }
            // The user has to pick Allow or Don't allow.
            isCancelable = false
        }.show() as AlertDialog
    }

    fun storeTripData(data: String) {
        this.tripData = data
    }

    fun requestTripData(webViewActivity: WebViewActivity,
                        dataType: String,
                        emailId: String) {
        // Only "tripData" is handled; any other type does nothing.
        when(dataType) {
            "tripData" -> {
                // Calendar queries and inserts run off the main thread
                thread {
                    try {
                        val trips = JSONObject(tripData)
                        val calendarId = if (emailId != "") {
                            findCalendarId(emailId, webViewActivity)
                        } else {
                            -1
                        }
                        addFlightEvents(
                            trips, calendarId, webViewActivity
                        )
                    } catch (ex: Exception) {
                        // This also catches a tripData that was never set or is empty, so those
                        // cases only get logged.
                        Logger2.error(ex.toString())
                    }
                }
            }
        }
    }

    fun isEventAdded(
        context: Context, start: Long, end: Long,
        flightNumber: String
    ): Boolean {
        val projection = arrayOf<String>(CalendarContract.EventsEntity.TITLE)
        // Times that failed to parse arrive as 0, so the check is skipped and the flight counts as
        // not yet added.
        if (start > 0 && end > 0) {
            val cr: ContentResolver = context.contentResolver
            var uri: Uri = CalendarContract.Instances.CONTENT_URI
            // Appending begin and end to the Instances URI selects event occurrences that overlap
            // that window, not only events with exactly these times.
            uri = uri.buildUpon().also {
                ContentUris.appendId(it, start)
            }.also {
                ContentUris.appendId(it, end)
            }.build()
            val cursor = cr.query(uri, projection, null, null, null)
            if (cursor != null) {
                if (cursor.count > 0) {
                    var isAdded = false
                    if (cursor.moveToFirst()) {
                        do {
                            val eventTitle = cursor.getString(0)
                            if (!TextUtils.isEmpty(eventTitle)) {
                                // An event matches when the first word of its title is the flight number
                                val words = eventTitle.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                // The match ignores case. It depends on titles built in
                                // addFlightEvents, which put the flight number first.
                                if (words.isNotEmpty() && words[0].equals(flightNumber, true)) {
                                    isAdded = true
                                }
                            }
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                    return isAdded
                }
                cursor.close()
            }
        }
        return false
    }
}
