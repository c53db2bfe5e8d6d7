package com.dalrotia.mdp.dhpPage.dhpresumebookingcard

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.R
import app.cart.CartResumeRequests
import app.cart2.Cart
import com.dalrotia.mdp.homepage.utils.WebViewLauncher
import java.math.BigDecimal

/**
 * One page of the home page's resume-booking pager: the route, departure, passengers and price of a
 * saved cart. A tap reopens the cart's booking in the web view.
 */
class DHPResumeBookingCard(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.dhp_resume_booking_card, this, true)
    }

    private val route = findViewById<TextView>(R.id.resumeRoute)!!
    private val dates = findViewById<TextView>(R.id.resumeDates)!!
    private val pax = findViewById<TextView>(R.id.resumePax)!!
    private val price = findViewById<TextView>(R.id.resumePrice)!!

    fun bindBooking(cart: Cart, context: Context) {
        route.text =
            "${cart.departureCityName} (${cart.depAirportCode}) - ${cart.arrivalCityName} (${cart.arrAirportCode})"
        dates.text = cart.depDateTime
        pax.text = cart.paxCount.toString()
        // The total is in minor units of the currency, e.g. 12345 with 2 decimal places is 123.45.
        price.text =
            "${cart.currencyCode} ${BigDecimal.valueOf(cart.totalPrice.toLong(), cart.decimalPlaces).toPlainString()}"
        setOnClickListener {
            WebViewLauncher.launchWebView(context, CartResumeRequests.buildBookingRequest(cart.id, cart.market))
        }
    }
}
