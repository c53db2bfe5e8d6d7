/*
 * Extracts image URLs from JSON response strings into maps keyed by image name or airport code.
 * Each parser follows a fixed nested path and, on a parse error, logs it and returns the entries
 * gathered so far.
 */
package app.parser

import logging.Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ImageParser {

    fun parseImageUrls(data: String, isBookingImages: Boolean): HashMap<String, String> {
        val images = HashMap<String, String>()

        try {
            // The two modes differ only in reading "images" or "cityimg" under booking; a missing
            // level throws, giving an empty map.
            val imageObject =
                if (isBookingImages) {
                    JSONObject(data).getJSONObject("data").getJSONObject("booking")
                        .getJSONObject("images").getJSONObject("requestParam")
                        .getJSONObject("images")

                } else {
                    JSONObject(data).getJSONObject("data").getJSONObject("booking")
                        .getJSONObject("cityimg").getJSONObject("requestParam")
                        .getJSONObject("images")
                }

            val keys = imageObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val imagesJSONObject = imageObject.getJSONObject(key)


                // Entries flagged default or lacking urls are skipped; a missing "default" field
                // throws instead and ends the scan.
                if (imagesJSONObject.getBoolean("default") || !imagesJSONObject.has("urls"))
                    continue

                val urlsJSONObject = imagesJSONObject.getJSONObject("urls")
                val urlKeys = urlsJSONObject.keys()

                while (urlKeys.hasNext()) {
                    val urlKey = urlKeys.next()

                    // Only size keys containing 900x600 (case-insensitive) are used, each giving
                    // its first URL; if several match, the last one iterated wins.
                    if (urlKey.contains("900x600", ignoreCase = true)) {
                        val urlArray = urlsJSONObject.getJSONArray(urlKey)
                        // A booking key without "###" makes the index throw
                        // IndexOutOfBoundsException, which the JSONException handler does not
                        // catch; keys with the same segment overwrite each other.
                        if (isBookingImages) {
                            // booking image keys are stored under the part after "###"
                            images[key.split("###")[1]] = urlArray.getString(0)
                        } else {
                            images[key] = urlArray.getString(0)
                        }
                    }
                }
            }

        } catch (exception: JSONException){
            Logger2.logException(exception)
        }

        return images
    }


    fun parseAirportImageUrls(data: String): HashMap<String, String> {

        val images = HashMap<String, String>()


        try {
            val responseJSONObject = JSONObject(data)
            val mediaData: JSONArray? = responseJSONObject
                .getJSONObject("files")
                .getJSONObject("format")
                .let { formats ->
                    return@let when {
                        // custom2 takes precedence over billboard; with neither, mediaData is null
                        // and the map stays empty.
                        formats.has("custom2") -> formats.getJSONArray("custom2")
                        formats.has("billboard") -> formats.getJSONArray("billboard")
                        else -> return@let null
                    }
                }

            mediaData?.let {
                for (i in 0 until it.length()) {
                    val jsonObject = it.getJSONObject(i)

                    // Entries lacking airportCode get optString's default and share one key, so
                    // the last wins.
                    val airportCode = jsonObject.optString("airportCode")
                    images[airportCode] = jsonObject.getJSONArray("url").get(0).toString()

                }
            }
        } catch (e: Exception) {
            // Any exception is logged as text and the partial map is returned.
            Logger2.logMessage(e.toString())
        }

        return images
    }
}
