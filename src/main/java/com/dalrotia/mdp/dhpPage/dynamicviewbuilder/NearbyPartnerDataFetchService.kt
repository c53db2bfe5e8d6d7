/*
 * Fetches nearby partners with a GET to the given link and stores the raw reply per card type,
 * stamping the fetch time first. A failed request only logs, leaving any earlier reply and time as
 * stored.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import app.errors.ApiError
import app.network2.RequestCallback
import app.network2.RequestFacade
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import logging.Logger2
import preferences.AppPreferences

/**
 * Fetches the partners near the user that a maps card links to, keeps the reply under the card
 * type's entry ("NEARBY_PARTNER_<type>") and the time of the fetch in NEARBY_PARTNER_DATA.
 */
object NearbyPartnerDataFetchService {
    fun fetch(link: String, context: Context, type: String) {
        RequestFacade.sendRequest(
            mapOf(
                RequestFacade.RequestProperty.URL to link,
                RequestFacade.RequestProperty.METHOD to "GET",
                RequestFacade.RequestProperty.TYPE to "FORM",
                RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED to false,
                RequestFacade.RequestProperty.REQ_TAG to "NEARBY_PARTNER_DATA"
            ),
            object : RequestCallback {
                override fun onRequestSuccess(tag: String, data: String, extraParameters: Map<RequestFacade.RequestProperty, Any?>) {
                    // The time key is shared by all types, so a fetch for one type moves the stamp
                    // for every type.
                    AppPreferences.getSharedPrefs().edit().putLong("NEARBY_PARTNER_DATA", System.currentTimeMillis()).apply()
                    // Saved under the type's own key with no completion callback, so nothing is
                    // rebuilt here after the save.
                    EntryStore.instance.saveEntry("NEARBY_PARTNER_$type", data, null)
                }

                override fun onRequestResponse(tag: String, error: ApiError, extraParameters: Map<RequestFacade.RequestProperty, Any?>) {
                    Logger2.logError("Nearby partners $link failed: $error")
                }
            }
        )
    }
}
