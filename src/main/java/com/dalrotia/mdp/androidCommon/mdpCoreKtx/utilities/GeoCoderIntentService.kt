package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import logging.Logger2

/**
 * Looks up the home page user's location in the background: the country code picks the page
 * background, "cityName=<city>" names the city for the home cards. Both arrive on geocodeResults;
 * a location with no address gives nothing.
 */
object GeoCoderIntentService {
    private val results = PublishSubject.create<String>()

    fun geocodeResults(): Observable<String> = results

    fun geocodeForBackground(context: Context, location: Location) = lookup(context, location) { it.countryCode ?: "" }

    fun geocodeForHomeCards(context: Context, location: Location) = lookup(context, location) { "cityName=" + (it.locality ?: "") }

    private fun lookup(context: Context, location: Location, result: (Address) -> String) {
        Schedulers.io().scheduleDirect {
            try {
                @Suppress("DEPRECATION")
                Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.let { results.onNext(result(it)) }
            } catch (e: Exception) {
                Logger2.error(e, "Home page geocoding failed")
            }
        }
    }
}
