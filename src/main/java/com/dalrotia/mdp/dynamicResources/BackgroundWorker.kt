/*
 * Runs background work that downloads app resource lists or the airport routes map, waits for the
 * asynchronous replies and then for storage to finish, and returns a WorkManager result.
 * enqueueUpdates in the companion decides which jobs to queue and passes instructions as input
 * data, and doWork reads that data to pick one of two paths. Each reply reaches onRequestSuccess
 * or onRequestResponse, which fills resourceMap and counts down countDownLatchNetwork. Unless a
 * failure was recorded, doWork then calls saveResourcesToDb, whose storage callback sets success
 * and counts down countDownLatchDb. The latches must exist before any request is sent, because the
 * callbacks count them down.
 */
package com.dalrotia.mdp.dynamicResources

import logging.Logger2
import android.content.Context
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.cache.AppCache
import app.events4.RouteRestrictionEvent
import app.network2.RequestCallback
import app.network2.RequestFacade
import app.network2.RequestManager
import app.session2.SessionInfo
import app.text.fillPlaceholders
import app.text.isAffirmative
import text.toLanguageTag
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.androidCommon.mdpstorage.FileStore
import com.dalrotia.mdp.androidCommon.mdpstorage.KeyValueStore
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestHelper
import com.dalrotia.mdp.reduxAppStore.appcommon.search.buildOriginAirportsJson
import preferences.AppPreferences
import app.eventbus.EventBus
import routes.RouteCache
import strings.RemoteConfig
import app.errors.ApiError
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CountDownLatch

/**
 * Acts as its own request callback, so every reply to the requests it sends comes back through
 * onRequestSuccess or onRequestResponse.
 */
class BackgroundWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams), RequestCallback {

    /**
     * Counts outstanding network replies; doWork sizes it to the number of requests it expects
     * before sending any.
     */
    private lateinit var countDownLatchNetwork: CountDownLatch
    /**
     * Sized to one and released only by the storage callback in saveResourcesToDb.
     */
    private lateinit var countDownLatchDb: CountDownLatch
    /**
     * A single-slot array shared by doWork and the callbacks. A callback writes the outcome and
     * doWork returns whatever the slot holds once the latches open.
     */
    private val result: Array<Result>
    private var resourcesVersion = ""
    /**
     * Keys written here become the entries handed to storage, including the version key added in
     * saveResourcesToDb.
     */
    private var resourceMap: MutableMap<String, String> = mutableMapOf()

    private var altSiteName = ""
    private var altSiteCode = ""
    private var useAltSite = false


    /**
     * Starts at retry. On a run where no reply fails, the slot changes to success only when the
     * storage callback runs.
     */
    init {
        result = arrayOf(Result.retry())
    }

    /**
     * Maps the type case-insensitively: "PARAMETER" becomes "parameters", "LABEL" becomes
     * "labels", and any other type becomes an empty resType. The request tag routes the reply to
     * the DYNAMIC_RESOURCES_REQ branch.
     */
    private fun requestResources(context: Context, resourceType: String) {
        val resType =
            if ("PARAMETER".equals(resourceType, ignoreCase = true)) "parameters" else if ("LABEL".equals(
                    resourceType,
                    ignoreCase = true
                )
            ) "labels" else ""
        val propertiesMap: Map<RequestFacade.RequestProperty, Any> = mapOf(
            RequestFacade.RequestProperty.URL to buildResourceUrl(context, mapOf("resType" to resType)),
            RequestFacade.RequestProperty.METHOD to "GET",
            RequestFacade.RequestProperty.TYPE to "FORM",
            RequestFacade.RequestProperty.REQ_TAG to "DYNAMIC_RESOURCES_REQ"
        )
        RequestFacade.sendRequest(propertiesMap, this)
    }

    /**
     * No request is sent for GLOBAL, so nothing counts the network latch down for that entry.
     */
    private fun requestResourceIfNotGlobal(resourceType: String, context: Context) {
        if (!"GLOBAL".equals(resourceType, ignoreCase = true)) {
            requestResources(context, resourceType)
        }
    }

    /**
     * Each map value is passed through applyAltSiteParams before it is appended. The finished URL
     * then goes through the same replacement as a whole.
     */
    private fun buildResourceUrl(context: Context, map: Map<String, String>): String {
        val actionBasedUrl = RequestHelper.INSTANCE.buildUrl(context, SessionInfo.userAgent, RequestFacade.version)
            .buildUpon()
            .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MGetMobileAppResourceAction")
        actionBasedUrl.appendQueryParameter("doNotProcessFareData", "true")
        if (map.isNotEmpty()) {
            for ((key, value) in map) {
                actionBasedUrl.appendQueryParameter(key, applyAltSiteParams(value, map["resType"]))
            }
        }
        // The sales-period flag is added only when the remote setting reads as affirmative.
        if (isAffirmative(RemoteConfig.getString("flightRouteSaleEnabled"))) {
            actionBasedUrl.appendQueryParameter("SALES_PERIOD", "TRUE")
        }
        val resourceUrl = actionBasedUrl.toString()
        return applyAltSiteParams(resourceUrl, map["resType"])
    }


    // Persist the downloaded resources, then clear the cached entries of the changed ids
    private fun saveResourcesToDb() {
        // An empty version is not stored, so the stored DB_DYNAMIC_RESOURCE_VERSION keeps its last
        // value.
        if (resourcesVersion.isNotEmpty()) {
            resourceMap["DB_DYNAMIC_RESOURCE_VERSION"] = resourcesVersion
        }

        // Entries go to EntryStore first and then to KeyValueStore inside its callback. Ids that
        // either store reports as changed are evicted from RouteCache.
        EntryStore.instance.saveEntries(resourceMap,
            { changedResources ->
                resourceMap.let {
                    KeyValueStore.companion.saveAll(it) { resChangedFromNetworkDownload ->
                        result[0] = Result.success()
                        // The latch opens before the ids from the second store are invalidated, so
                        // doWork may return while that loop is still running.
                        countDownLatchDb.countDown()
                        resChangedFromNetworkDownload?.let { it.forEach {id -> RouteCache.invalidate(id) } }
                    }
                }
                changedResources?.let { it.forEach { id -> RouteCache.invalidate(id) } }
            })
    }

    /**
     * For the global list, replaces the site name and site code in the URL with the alternative ones
     * when both are configured.
     */
    private fun applyAltSiteParams(url: String, resType: String?): String {
        var new_url = url
        // A null or empty type leaves the text unchanged.
        if (resType == null || resType.isEmpty()) {
            return url
        }

        // Only the exact type "globalList" is rewritten, and only when doWork has set useAltSite
        // because both alternative values are non-empty.
        if (resType == "globalList") {
            val siteName = RemoteConfig.getStringValue("siteName")
            val siteCode = RemoteConfig.getStringValue("siteCode")

            if (useAltSite) {
                new_url = new_url.replace(siteName, altSiteName).replace(siteCode, altSiteCode)
            }
        }
        return new_url
    }

    private fun parseResourcesResponse(data: String) {
        // The reply must contain data.booking.mindexa, or a JSONException is thrown; the caller
        // turns that into a failure.
        val mIndexa: JSONObject =
            JSONObject(data).getJSONObject("data").getJSONObject("booking")
                .getJSONObject("mindexa")

        // Each section is copied only when present. A reply without labels or siteParam adds
        // nothing, yet still counts as a success.
        if (mIndexa.has("labels")) {
            resourceMap["labels"] =
                mIndexa.getJSONObject("labels").toString()
        }
        if (mIndexa.has("siteParam")) {
            resourceMap["siteParams"] = mIndexa.getJSONObject("siteParam").toString()
        }
    }

    /**
     * Turns rows of the form [code, name] into {"array": [{"name", "code"}]}. For example,
     * [["X1","Name1"]] becomes {"array":[{"name":"Name1","code":"X1"}]}. A row that is not an
     * array throws a ClassCastException.
     */
    private fun convertAirportList(data: String): JSONObject {
        val obj = JSONArray(data)
        val airportlist = JSONObject()
        val airportArray = JSONArray()
        for (i in 0 until obj.length()) {
            val airport1 = JSONObject()
            airport1.put("name", (obj[i] as JSONArray)[1])
            airport1.put("code", (obj[i] as JSONArray)[0])
            airportArray.put(airport1)
        }
        airportlist.put("array", airportArray)
        return airportlist
    }

    private fun requestAirportRoutes() {
        // Fills the URL template from remote config with the session's language tag.
        val url: String = fillPlaceholders(
            RemoteConfig.getString("ondListAirportRoutesMapUrl"),
            listOf(toLanguageTag(SessionInfo.userAgent, false))
        )
        val propertiesMap: Map<RequestFacade.RequestProperty, Any> = mapOf(
            RequestFacade.RequestProperty.URL to url,
            RequestFacade.RequestProperty.METHOD to "GET",
            RequestFacade.RequestProperty.TYPE to "FORM",
            RequestFacade.RequestProperty.REQ_TAG to "DYNAMIC_ROUTES_REQ"
        )
        RequestFacade.sendRequest(propertiesMap, this)
    }

    /**
     * Replies are dispatched by the tag the request was sent with. Each branch counts the network
     * latch down in finally, so doWork wakes even when parsing throws.
     */
    override fun onRequestSuccess(reqTag: String, data: String, originalRequest: Map<RequestFacade.RequestProperty, Any>) {
        Logger2.debug("Received network response with tag $reqTag")
        when (reqTag) {
            "DYNAMIC_RESOURCES_REQ" -> {
                try {
                    parseResourcesResponse(data)
                } catch (e: java.lang.Exception) {
                    Logger2.info("This is a wrong JSON!! Therefore not saving data!!")
                    result[0] = Result.failure()
                } finally {
                    // One count per response, whatever sections it holds.
                    countDownLatchNetwork.countDown()
                }
            }

            "DYNAMIC_AIRPORT_LIST_REQ" -> {
                try {
                    val jsonData = convertAirportList(data)
                    // An empty conversion result is not cached or stored.
                    if (jsonData.length() > 0) {
                        resourceMap["airportList"] = jsonData.toString()
                        AppCache.instance.cache.put("airportList", jsonData.toString())
                    }
                } catch (e: java.lang.Exception) {
                    // Unlike the other branches, a parse error here leaves the result unchanged.
                    Logger2.info("This is a wrong JSON!! Therefore not saving data!!")
                } finally {
                    countDownLatchNetwork.countDown()
                }
            }

            "DYNAMIC_ROUTES_REQ" -> {
                try {
                    try {
                        val routesObject = JSONObject(data)
                        // The map is the routes' array (read as an object before, which every reply failed).
                        val routes = routesObject.getJSONArray("airportRoutesMap")
                        val routesJSONString = routes.toString()
                        FileStore.instance.writeFile("airportRoutesMap", routesJSONString)
                        resourceMap["airportRoutesMap"] = routesJSONString
                        // The origin-airport list is derived from the same routes string and
                        // replaces any airportList already in resourceMap.
                        val airportList = buildOriginAirportsJson(routesJSONString)
                        AppCache.instance.cache.put("airportRoutesMap", routesJSONString)
                        resourceMap["airportList"] = airportList
                        AppCache.instance.cache.put("airportList", airportList)
                        // Records the version this run fetched, which is what enqueueUpdates
                        // compares against to decide whether routes must be fetched again.
                        val editor = AppPreferences.instance.edit()
                        editor.putInt("ROUTES_API_CURRENT_VERSION", routesApiVersion)
                        editor.apply()

                        // Routes ready:
                        EventBus.getInstance().dispatch(
                            RouteRestrictionEvent(routesJSONString)
                        )
                    } catch (e: java.lang.Exception) {
                        Logger2.info("This is a wrong JSON!! Therefore not saving data!!")
                        result[0] = Result.failure()
                    }
                } finally {
                    // A parse failure still releases the latch. result is set to failure first, so
                    // the save step is skipped.
                    countDownLatchNetwork.countDown()
                }
            }
        }
    }

    /**
     * Set by doWork from input data before the routes request is sent, so the success branch can
     * store it.
     */
    private var routesApiVersion = 0

    /**
     * Blocks the worker thread on the latches until all replies and the storage step have
     * reported.
     */
    override fun doWork(): Result {
        Logger2.debug("Resuming Work With id $id")
        val resType = inputData.getString("DYNAMIC_RESOURCES_REQ") ?: ""
        // Selects the routes path only when the input carries "DYNAMIC_ROUTES_REQ" under the
        // DYNAMIC_RESOURCES_REQ key; any other input takes the resources path.
        if (resType.isNotEmpty() && resType == "DYNAMIC_ROUTES_REQ") {
            // Defaults to 1 when the input does not carry a version.
            routesApiVersion = inputData.getInt("ROUTES_API_CURRENT_VERSION", 1)

            countDownLatchNetwork = CountDownLatch(1)
            countDownLatchDb = CountDownLatch(1)

            requestAirportRoutes()

            try {
                countDownLatchNetwork.await()
                Logger2.info("Count Down Latch Network completed")
                // Compares with a new failure result. Any recorded failure skips storage and is
                // returned as is.
                if (result[0] != Result.failure()) {
                    saveResourcesToDb()
                    countDownLatchDb.await()
                    Logger2.info("Count Down Latch DB completed")
                }
                // Returns success after a completed save, or failure.
                return result[0]
            } catch (ie: InterruptedException) {
                Logger2.error(ie)
                result[0] = Result.failure()
                return result[0]
            }
        } else {
            // Drops any pending requests with these tags before new ones are sent.
            RequestManager.INSTANCE.cancelRequests("DYNAMIC_RESOURCES_REQ")
            RequestManager.INSTANCE.cancelRequests("DYNAMIC_ROUTES_REQ")


            val resourcesToUpdate = inputData.getStringArray("RESOURCES_TO_BE_UPDATED")
            resourcesVersion = inputData.getString("RESOURCES_VERSION_NEW") ?: ""

            // These alternative site values feed applyAltSiteParams for the rest of this run.
            altSiteName = RemoteConfig.getString("refreshGlobalListAltSiteName")
            altSiteCode = RemoteConfig.getString("refreshGlobalListAltSite")

            useAltSite = altSiteName.isNotEmpty() && altSiteCode.isNotEmpty()


            // A missing type list or an empty new version sends nothing and ends in failure.
            if (resourcesToUpdate != null && resourcesVersion.isNotEmpty()) {
                // One count per listed type, matched by one reply each.
                countDownLatchNetwork = CountDownLatch(resourcesToUpdate.size)
                countDownLatchDb = CountDownLatch(1)
                for (aResourcesToUpdate in resourcesToUpdate) {
                    requestResourceIfNotGlobal(aResourcesToUpdate, applicationContext)
                }
                try {
                    countDownLatchNetwork.await()
                    Logger2.info("Count Down Latch Network completed")
                    if (result[0] != Result.failure()) {
                        saveResourcesToDb()
                        countDownLatchDb.await()
                        Logger2.info("Count Down Latch DB completed")
                    }

                    return result[0]
                } catch (ie: InterruptedException) {
                    Logger2.error(ie)
                    // An interrupted wait ends the run as a failure without touching storage.
                    return Result.failure()
                }
            }
        }
        return Result.failure()
    }

    companion object {
        /**
         * Downloads again the resource types whose stored version (DB_DYNAMIC_RESOURCE_VERSION) is
         * below the new one, GLOBAL aside (no request is sent for it), and the airport routes while
         * the stored ROUTES_API_CURRENT_VERSION is below the worker's current one (1).
         */
        @JvmStatic
        fun enqueueUpdates(context: Context, storedVersions: Map<String, Int>, newVersion: String, newVersions: Map<String, Int>) {
            // A type counts as outdated only when its stored version is lower than the new one,
            // and a missing stored version is treated as equal. For example, stored {LABEL:3} with
            // new {LABEL:4, PARAMETER:2, GLOBAL:9} leaves only LABEL.
            val outdated = newVersions.filter { (type, version) -> type != "GLOBAL" && (storedVersions[type] ?: version) < version }.keys
            // The default configuration, when the app has not set up WorkManager itself.
            val workManager = try { WorkManager.getInstance(context) } catch (e: IllegalStateException) {
                // Initialises WorkManager with a default configuration when getInstance throws
                // IllegalStateException, then fetches the instance again.
                WorkManager.initialize(context, Configuration.Builder().build())
                WorkManager.getInstance(context)
            }
            if (outdated.isNotEmpty()) {
                workManager.enqueue(OneTimeWorkRequest.Builder(BackgroundWorker::class.java).setInputData(Data.Builder()
                    .putStringArray("RESOURCES_TO_BE_UPDATED", outdated.toTypedArray()).putString("RESOURCES_VERSION_NEW", newVersion).build()).build())
            }
            // A stored routes version of 0, or none at all, queues a routes job. After a routes
            // reply has been handled, the stored value is 1 by default.
            if (AppPreferences.prefs.getInt("ROUTES_API_CURRENT_VERSION", 0) < 1) {
                workManager.enqueue(OneTimeWorkRequest.Builder(BackgroundWorker::class.java).setInputData(Data.Builder()
                    .putString("DYNAMIC_RESOURCES_REQ", "DYNAMIC_ROUTES_REQ").build()).build())
            }
        }
    }

    override fun onRequestResponse(reqTag: String, error: ApiError, originalRequest: Map<RequestFacade.RequestProperty, Any>) {
        // Errors also release the network latch, so doWork wakes and skips the save because result
        // is now failure.
        // The failure is recorded before the latch is released (it was set after, so doWork could
        // wake first and save anyway).
        result[0] = Result.failure()
        // Counts down the same latch as a successful reply, so one error answers one expected
        // reply.
        countDownLatchNetwork.countDown()
        // The error text is also passed to RouteCache.
        RouteCache.reportError(error.toString())
    }

}
