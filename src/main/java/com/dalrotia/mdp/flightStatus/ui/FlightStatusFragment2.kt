/*
 * Builds the flight-number search screen in code and passes the search to fetchFlights.
 * onCreateView loads the airline list and the date range, then builds the spinner, number field,
 * horizontal date strip and search button, and wires the strip's clicks into selectedDate. search
 * then reads the spinner, the field and selectedDate together. A StringCallback given to
 * newInstance hears the page name once the views exist.
 */
package com.dalrotia.mdp.flightStatus.ui

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.StringCallback
import app.model2.NamedCode
import app.toast.ToastUtils
import com.dalrotia.mdp.flightStatus.utils.buildDateRange
import com.dalrotia.mdp.flightStatus.utils.fetchFlights
import com.dalrotia.mdp.flightStatus.utils.loadAirlines
import strings.RemoteConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The flight status tab by flight number (FlightStatusFragment's second page). */
typealias FlightNumberFragment = FlightStatusFragment2

/**
 * Flight status by flight number: the airline (from flightStatusAirlines), the flight number and a
 * day of the date strip (flightStatusDateRestriction days around today); the search asks the
 * status back end and shows the flights found.
 */
class FlightStatusFragment2 : Fragment() {
    /**
     * Set only through newInstance and kept in a field, not in the fragment's arguments, so a
     * fragment the system recreates starts without one.
     */
    private var listener: StringCallback? = null
    private lateinit var airlines: List<NamedCode>
    private lateinit var dates: List<Calendar>
    /**
     * Index into dates of the chosen day. The date strip's click callback writes it and search
     * reads it.
     */
    private var selectedDate = 0

    lateinit var airlineSpinner: Spinner
    lateinit var flightNumberInput: EditText
    lateinit var searchButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        airlines = loadAirlines()
        dates = buildDateRange(Calendar.getInstance())
        // Today is the day in the middle of the strip.
        selectedDate = dates.indexOfFirst { it.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR) }.coerceAtLeast(0)

        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = RemoteConfig.getTranslation("txt_flight_status_flight_number") })
        airlineSpinner = Spinner(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, airlines.map { "${it.name} (${it.code})" })
        }
        root.addView(airlineSpinner)
        flightNumberInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = RemoteConfig.getTranslation("txt_flight_status_flight_number")
        }
        root.addView(flightNumberInput)
        val dateStrip = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Each strip cell gets an equal share of the screen width, so 1080 pixels over 9 dates
            // gives 120 per cell. coerceAtLeast(1) keeps an empty list from dividing by zero.
            adapter = DateStripAdapter(context, dates, resources.displayMetrics.widthPixels / dates.size.coerceAtLeast(1), selectedDate) {
                selectedDate = it
            }
        }
        root.addView(dateStrip)
        searchButton = Button(context).apply {
            text = RemoteConfig.getTranslation("tx_merciapps_search")
            setOnClickListener { search() }
        }
        root.addView(searchButton)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned, so the host hears about the page only once its
        // views exist.
        listener?.onString("FLIGHT_STATUS_NATIVE_PAGE")
    }

    /** A flight number is needed; the day goes to the back end as yyyy-MM-dd. */
    private fun search() {
        // A click after the fragment has detached finds no context and does nothing.
        val context = context ?: return
        val flightNumber = flightNumberInput.text.toString().trim()
        // getOrNull covers a spinner with no selection (position -1) and an empty airline list;
        // both end in the prompt below.
        val airline = airlines.getOrNull(airlineSpinner.selectedItemPosition)
        if (flightNumber.isEmpty() || airline?.code == null) {
            ToastUtils.show(context, RemoteConfig.getTranslation("tx_flight_status_enter_flight_number"), Toast.LENGTH_SHORT, android.view.Gravity.BOTTOM, 0, 0)
            return
        }
        // Locale.US keeps the digits and separators Western whatever the device language, so the
        // day always goes out as four-digit year, month and day.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dates[selectedDate].time)
        // A missing airline name is sent as an empty string.
        fetchFlights(context, carrierCode = airline.code, flightNumber = flightNumber, date = date, carrierName = airline.name ?: "")
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: StringCallback?): FlightStatusFragment2 {
            val fragment = FlightStatusFragment2()
            fragment.listener = listener
            return fragment
        }
    }
}
