package app.ebt.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sdk.error.CodedSdkException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * HTTP client of the EBT back end. The base URL and the user's access token are set once by the
 * framework configuration (Framework.initialise).
 */
class ApiClient(private val gson: Gson = Gson()) {

    companion object {
        @JvmStatic
        var baseUrl: String = ""

        @JvmStatic
        var accessToken: String? = null
    }

    /** GET or POST (when [body] is given) of a JSON document; a non-2xx reply throws a CodedSdkException. */
    fun <T> call(path: String, body: Any?, type: Class<T>): T {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        try {
            connection.setRequestProperty("Accept", "application/json")
            accessToken?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            }
            val code = connection.responseCode
            if (code !in 200..299) {
                val details = connection.errorStream?.bufferedReader()?.use { it.readText() }
                throw CodedSdkException(IOException("HTTP $code for $path"), code, details)
            }
            return gson.fromJson(connection.inputStream.bufferedReader().use { it.readText() }, type)
        } finally {
            connection.disconnect()
        }
    }

    /** The e-mail address of the signed-in user, or null when the back end knows none. */
    suspend fun fetchEmail(): String? = withContext(Dispatchers.IO) {
        try {
            call("/account", null, JsonObject::class.java).get("email")?.takeUnless { it.isJsonNull }?.asString
        } catch (e: CodedSdkException) {
            if (e.code == HttpURLConnection.HTTP_NOT_FOUND) null else throw e
        }
    }
}
