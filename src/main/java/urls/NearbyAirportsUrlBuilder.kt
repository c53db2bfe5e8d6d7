package urls

import android.content.Context
import android.location.Location
import strings.RemoteConfig

object NearbyAirportsUrlBuilder {
    /**
     * The remote "nearbyAirportsUrl" with the device position, the geocoded country code and the
     * largest distance (in kilometres) as query parameters.
     */
    fun build(context: Context, location: Location, countryCode: String, maxDistance: Long): String =
        RemoteConfig.accessor.getValue("nearbyAirportsUrl") + "?latitude=" + location.latitude +
            "&longitude=" + location.longitude + "&countryCode=" + countryCode + "&maxDistance=" + maxDistance
}
