package app.homeloader

import android.content.Context
import app.homepage.data.HomePageContent
import app.homepage.data.HomePageData
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore

/**
 * Loads the home page data: the stored STATIC_HOME_DATA entry (kept up to date by
 * HomePageDataMerger), else the bundled www/staticHomeData.json.
 */
object HomeDataLoader {
    @JvmField
    val instance = this

    /** The callback gets the home data, or null when neither source parses. */
    fun loadHomeData(context: Context, callback: (HomePageData?) -> Unit) {
        EntryStore.instance.fetchEntry("STATIC_HOME_DATA") { stored ->
            callback(parse(stored) ?: parse(AppDataKt.loadStaticHomeData(context)))
        }
    }

    /** Hands the callback the part of the home content the selector picks (null without content). */
    fun <T> loadStaticHomeData(context: Context, selector: (HomePageContent?) -> T?, callback: (T?) -> Unit) {
        loadHomeData(context) { callback(selector(it?.content)) }
    }

    private fun parse(json: String?): HomePageData? = try {
        json?.let { AppDataKt.getGson().fromJson(it, HomePageData::class.java) }
    } catch (e: Exception) {
        null
    }
}
