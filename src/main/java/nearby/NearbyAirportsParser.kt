package nearby

import airports.Airport
import org.json.JSONObject

object NearbyAirportsParser {
    /**
     * The "airports" array of a nearby-airports response ({code, name, distance in kilometres}) by
     * airport code, in response order; distances are given in miles when distanceUnits is "MI".
     */
    fun parse(response: JSONObject, distanceUnits: String): MutableMap<String, Airport> {
        val factor = if (distanceUnits.equals("MI", true)) 0.621371 else 1.0
        val airports = response.getJSONArray("airports")
        val map = LinkedHashMap<String, Airport>()
        for (i in 0 until airports.length()) {
            val airport = airports.getJSONObject(i)
            val code = airport.getString("code")
            map[code] = Airport(code, airport.optString("name"), airport.getDouble("distance") * factor)
        }
        return map
    }
}
