package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import app.errors.ApiError
import app.network2.RequestCallback
import app.network2.RequestFacade
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import logging.Logger2
import org.json.JSONObject
import preferences.AppPreferences

/**
 * Fetches a custom card (POST of its base facts to the card's URL) and caches the reply under the
 * card's key as {"lastUpdated", "url", "cardType", "data", "basefacts"}, the form isCacheExpired and
 * parseCards read; the key joins storedDHPCustomCard. The cards are then built again, so the
 * fetched card shows.
 */
object CustomCardDataFetchService {
    fun fetch(url: String, key: String, keyValues: HashMap<String, String>, context: Context, type: String) {
        RequestFacade.sendRequest(
            mapOf(
                RequestFacade.RequestProperty.URL to url,
                RequestFacade.RequestProperty.METHOD to "POST",
                RequestFacade.RequestProperty.TYPE to "JSON",
                RequestFacade.RequestProperty.JSON_PARAM to JSONObject(keyValues as Map<*, *>),
                RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED to false,
                RequestFacade.RequestProperty.REQ_TAG to key
            ),
            object : RequestCallback {
                override fun onRequestSuccess(tag: String, data: String, extraParameters: Map<RequestFacade.RequestProperty, Any?>) {
                    val entry = JSONObject()
                        .put("lastUpdated", System.currentTimeMillis())
                        .put("url", url)
                        .put("cardType", type)
                        .put("data", data)
                        .put("basefacts", JSONObject(keyValues as Map<*, *>))
                    val stored = HashSet(AppPreferences.getSharedPrefs().getStringSet("storedDHPCustomCard", HashSet<String>()) ?: HashSet())
                    stored.add(key)
                    AppPreferences.getSharedPrefs().edit().putStringSet("storedDHPCustomCard", stored).apply()
                    EntryStore.instance.saveEntry(key, entry.toString()) {
                        CustomCardCache.loadDhpCards(context) { RulePostAction.INSTANCE.postRuleList(it) }
                    }
                }

                override fun onRequestResponse(tag: String, error: ApiError, extraParameters: Map<RequestFacade.RequestProperty, Any?>) {
                    Logger2.logError("Custom card $url failed: $error")
                }
            }
        )
    }
}
