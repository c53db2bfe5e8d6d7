package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/** The user's location for the home page, once the location permission is granted. */
object LocationUtils {
    /** One location update: the newest known location. */
    class LocationUpdate(val lastLocation: Location)

    private var listener: LocationListener? = null

    /** Network-provider updates, at most one a minute, each handed to callback on the main thread. A new call replaces the previous callback. */
    @SuppressLint("MissingPermission")
    fun locationUpdates(context: Context, callback: (LocationUpdate) -> Unit) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        listener?.let { manager.removeUpdates(it) }
        val newListener = LocationListener { location -> callback(LocationUpdate(location)) }
        listener = newListener
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60_000L, 0f, newListener, Looper.getMainLooper())
    }
}
