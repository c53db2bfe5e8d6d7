package frequentflyer

import android.content.Context
import app.galdelix.FFTripRefresher
import app.passenger2.Flight
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.google.gson.reflect.TypeToken
import logging.Logger2
import java.lang.ref.WeakReference

/**
 * Refreshes the signed-in member's trips by frequent-flyer number: the first stored profile
 * (DB_USERPROFILES) gives airline, number and name; the callback gets whether the retrieval went
 * through. Without a stored member there is nothing to refresh (false).
 */
object FrequentFlyerRefresher {

    @JvmStatic
    @JvmOverloads
    fun refreshFlyer(context: Context, force: Boolean = false, callback: (Boolean) -> Unit) {
        EntryStore.instance.fetchEntry("DB_USERPROFILES") { stored ->
            val member = try {
                stored?.takeIf { it.isNotEmpty() }?.let {
                    getGson().fromJson<List<Flight>>(it, object : TypeToken<List<Flight>>() {}.type)?.firstOrNull()
                }
            } catch (e: RuntimeException) {
                Logger2.error(e.toString())
                null
            }
            val number = member?.frequentFlyerNumber
            if (member == null || number.isNullOrEmpty()) {
                callback(false)
            } else {
                FFTripRefresher(WeakReference(context)) { ok, _ -> callback(ok) }.retrieveTrips(
                    "FF_REFRESH", member.frequentFlyerAirline ?: "", number, member.lastName ?: "", member.firstName ?: "", force
                )
            }
        }
    }
}
