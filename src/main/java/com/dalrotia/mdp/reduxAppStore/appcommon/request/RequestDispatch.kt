package com.dalrotia.mdp.reduxAppStore.appcommon.request

import android.content.Context
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt
import org.json.JSONObject
import strings.RemoteConfig

/**
 * Hands freshly loaded app data to the config the app reads, as the splash screen's cached path
 * does with the stored entries: site params, labels, the error list and the base params.
 */
object RequestDispatch {

    /** A missing base-params node in the app data throws JSONException before onCompleted runs. */
    @JvmStatic
    @JvmOverloads
    fun loadAppData(appData: String, siteParams: String, labels: String, context: Context, language: String, onCompleted: (() -> Unit)? = null) {
        RemoteConfig.saveSiteParams(siteParams)
        RemoteConfig.saveLabels(labels)
        RemoteConfig.saveErrorList(AppDataKt.getMindexaField(appData, "errors"))
        RemoteConfig.saveBaseParams(JSONObject(appData).getJSONObject("data").getJSONObject("globalData")
            .getJSONObject("global").getJSONObject("requestParam").getJSONObject("baseParams").toString())
        onCompleted?.invoke()
    }
}
