/*
 * Fetches the route network once a DAPI token is available and caches it. register asks
 * TokenRepository for a token, with FetchRoutesAction as the callback. That action sends a
 * localized GET request through RequestFacade. On success it parses the JSON on an IO coroutine
 * and stores, through RequestDispatch, the airport dictionary first and then the routes keyed by
 * origin airport. Failures at each stage are only logged.
 */
package routes

import airline.auth.TokenRepository
import app.network2.RequestCallback
import app.network2.RequestFacade
import app.text.fillPlaceholders
import strings.RemoteConfig
import logging.Logger2 as Logger
import app.errors.ApiError
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestDispatch
import com.dalrotia.mdp.reduxAppStore.appcommon.search.buildOriginAirportsJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

object RoutesUpdateScheduler {

    fun register() {
        TokenRepository.INSTANCE.fetchDapiToken(FetchRoutesAction)
    }

    private object FetchRoutesAction : Function2<String?, String?, Unit> {
        override fun invoke(token: String?, ignored: String?) {
            fetchRoutes(token)
        }

        private fun fetchRoutes(token: String?) {
            // A null or empty token ends the fetch with a log entry, and no request is sent.
            if (token.isNullOrEmpty()) {
                Logger.error("Failed to retrieve access token.")
                return
            }

            val locale = Locale.getDefault().language
            // The device language code, for example "fr", is passed as the only placeholder value
            // for the configured URL.
            val url = RemoteConfig["ondUpdateRoutesUrl"].fillPlaceholders(listOf(locale))
            val reqTag = "DYNAMIC_ROUTES_REQ"

            val request = mapOf(
                RequestFacade.RequestProperty.URL to url,
                RequestFacade.RequestProperty.METHOD to "GET",
                RequestFacade.RequestProperty.TYPE to "JSON",
                RequestFacade.RequestProperty.REQ_TAG to reqTag,
                RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED to true,
                RequestFacade.RequestProperty.DISTIL_TOKEN_TYPE to RequestFacade.TokenType.DAPI,
                RequestFacade.RequestProperty.REQUEST_HEADERS to mapOf("Authorization" to "Bearer $token")
            )

            val callback = object : RequestCallback {
                // This is the error path: the failure is only logged, and no retry is scheduled
                // here.
                override fun onRequestResponse(
                    reqTag: String,
                    error: ApiError,
                    originalRequest: Map<RequestFacade.RequestProperty, Any>
                ) {
                    Logger.error("Request failed for tag: $reqTag. Error: $error")
                }

                override fun onRequestSuccess(
                    reqTag: String,
                    data: String,
                    originalRequest: Map<RequestFacade.RequestProperty, Any>
                ) {
                    // Parsing and storing run in a new IO-dispatcher scope that is not kept, so
                    // this work cannot be cancelled from here.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val jsonObject = JSONObject(data)
                            val routes = jsonObject.optString("data")
                            val dictionary = jsonObject.optJSONObject("dictionary")?.optString("airports")
                            // Both the "data" routes and the airports dictionary must be present
                            // and non-empty, otherwise nothing is stored; optString gives an empty
                            // string for a missing key.
                            if (routes.isNotEmpty() && !dictionary.isNullOrEmpty()) {
                                // The airports go first: the origin airports JSON takes their names from them.
                                RequestDispatch.storeAirports(dictionary)
                                val buildOriginAirportsJson = buildOriginAirportsJson(routes)

                                // Cache data based on origin airports
                                RequestDispatch.storeAirportRoutes(routes, dictionary, buildOriginAirportsJson)
                                RequestDispatch.storeAirportRoutesMap(routes, dictionary, buildOriginAirportsJson)
                            } else {
                                Logger.error("Invalid or missing JSON fields in response.")
                            }
                        } catch (e: Exception) {
                            // Malformed JSON or a failure in a store call is caught and logged
                            // here, so no exception leaves the coroutine.
                            Logger.error(e, "Error processing response for tag: $reqTag")
                        }
                    }
                }
            }
            RequestFacade.sendRequest(request, callback)
        }
    }
}
