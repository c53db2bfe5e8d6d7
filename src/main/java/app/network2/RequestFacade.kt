/*
 * Sends HTTP requests through Volley for callers that describe each request as a map keyed by
 * RequestProperty. sendRequest first gets a token asynchronously from one of RequestManager's two
 * providers and adds it as a header. It then picks one of six builders by the TYPE string. Each
 * builder reads URL, REQ_TAG, TIMEOUT_MS and METHOD, builds an anonymous Volley request whose
 * headers come from mergeRequestHeaders, and enqueues it through RequestManager without caching.
 * Every response or error goes through notifySuccess or notifyError, which call the
 * RequestCallback and then mark the tag REQ_FINISHED in RequestManager's shared status map.
 */
package app.network2

import app.errors.ApiError
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import com.google.gson.Gson
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import java.io.UnsupportedEncodingException
import network.json.EmptyResponseRequest
import network.json.JsonObjectRequest as JsonArrayBodyRequest
import network.json.JsonArrayRequest
import org.json.JSONArray
import org.json.JSONObject
import yb.e_2
import yb.g_2
import timber.log.Timber

/**
 * Facade per eseguire richieste HTTP tramite Volley e [RequestManager].
 *
 * Il companion gestisce la versione, il recupero dei token
 * e l'invio delle richieste, con parametri in una [Map] con chiavi [RequestProperty].
 */
class RequestFacade {

    /**
     * Chooses which RequestManager provider supplies the token in sendRequest; PROTECTION is used
     * when DISTIL_TOKEN_TYPE is absent or is not a TokenType.
     */
    enum class TokenType {
        DAPI,
        PROTECTION
    }

    /**
     * Keys of the parameter map taken by sendRequest. TYPE selects the request class and METHOD
     * selects the HTTP verb.
     */
    enum class RequestProperty {
        /**
         * Read by sendRequest as a string: JSON, FORM, POST_WITHOUT_PARAMS, JSONARRAY,
         * JSONARRAY_REQUEST_JSONOBJECT_RESPONSE or EMPTYRESPONSEJSON; any other value sends
         * nothing.
         */
        TYPE,
        /**
         * Compared against the strings POST, PUT and DELETE; which of them a builder honours
         * depends on TYPE, and an unmatched value takes that builder's non-body path.
         */
        METHOD,
        URL,
        /**
         * Body for a POST under FORM (a HashMap<String, String> sent as form fields) and under
         * POST_WITHOUT_PARAMS (serialized to JSON with Gson).
         */
        POST_PARAM,
        /**
         * Body for the JSON types: a JSONObject for JSON, EMPTYRESPONSEJSON and JSONARRAY, and a
         * JSONArray for JSONARRAY_REQUEST_JSONOBJECT_RESPONSE.
         */
        JSON_PARAM,
        BODY_PARAM,
        /**
         * Required String, used as the Volley queue tag, passed back to the callback, and used as
         * the key in RequestManager's status map.
         */
        REQ_TAG,
        /**
         * Optional Map<String, String> of extra headers; they override Volley's defaults but not
         * the CHANNEL header.
         */
        REQUEST_HEADERS,
        /**
         * When false, the fetched token is not added as X-D-Token; an absent or non-Boolean value
         * counts as true.
         */
        DISTIL_TOKEN_NEEDED,
        DISTIL_TOKEN_TYPE,
        /**
         * Int timeout in milliseconds for the retry policy; 10000 when absent or not an Int.
         */
        TIMEOUT_MS
    }

    /**
     * All behavior lives in the companion, so requests are sent without an instance; the shared
     * token providers, queue and request status live in RequestManager.INSTANCE.
     */
    companion object {

        /**
         * Gates logDebug; no code in this file changes it, so debug logging stays on.
         */
        private var enabled = true

        var version = "1.0"

        /**
         * Synchronous counterpart of fetchDapiToken: calls the provider on the caller's thread and
         * returns null when there is no provider or when it throws either of the two caught
         * exception types.
         */
        fun getDapiToken(): String? =
            RequestManager.INSTANCE.dapiTokenProvider?.let {
                try {
                    RequestManager.INSTANCE.dapiTokenProvider!!.a()
                } catch (tokenException: e_2) {
                    Timber.e(tokenException)
                    null
                } catch (stateException: g_2) {
                    Timber.e(stateException)
                    null
                }
            }

        /**
         * Same as getDapiToken for the protection provider; only the two listed exception types
         * become null, and any other exception propagates to the caller.
         */
        fun getProtectionToken(): String? =
            RequestManager.INSTANCE.protectionTokenProvider?.let {
                try {
                    RequestManager.INSTANCE.protectionTokenProvider!!.a()
                } catch (tokenException: e_2) {
                    Timber.e(tokenException)
                    null
                } catch (stateException: g_2) {
                    Timber.e(stateException)
                    null
                }
            }

        /**
         * Copies parameters so the caller's map is never modified, fetches a token of the
         * requested type, and dispatches on TYPE only inside the token callback, so no request is
         * built until the lookup finishes. A null token (no provider or a provider failure) still
         * sends the request, only without the added header. Example: REQUEST_HEADERS {Accept:
         * json}, token abc and DISTIL_TOKEN_NEEDED absent give headers {Accept: json, X-D-Token:
         * abc}.
         */
        fun sendRequest(
            parameters: Map<RequestProperty, Any?>,
            listener: RequestCallback
        ) {
            val requestParams = parameters.toMutableMap()
            var addDistil = true
            val requestedType = parameters[RequestProperty.DISTIL_TOKEN_TYPE] as? TokenType
                ?: TokenType.PROTECTION

            fetchToken(requestedType) { token ->
                if (token != null) {
                    // The caller's headers are copied into a new mutable map, so adding the token
                    // never writes into the caller's map; a missing or non-map value starts from
                    // an empty map.
                    @Suppress("UNCHECKED_CAST")
                    val headers =
                        (parameters[RequestProperty.REQUEST_HEADERS] as? Map<String, String>)
                            ?.toMutableMap()
                            ?: mutableMapOf()
                    addDistil = parameters[RequestProperty.DISTIL_TOKEN_NEEDED] as? Boolean ?: true
                    // With DISTIL_TOKEN_NEEDED false the token is skipped, but REQUEST_HEADERS is
                    // still replaced by the copy.
                    if (addDistil) headers["X-D-Token"] = token
                    // Stored back into the copy, so mergeRequestHeaders in every builder sees the
                    // token alongside the caller's headers.
                    requestParams[RequestProperty.REQUEST_HEADERS] = headers
                }

                // Each TYPE string maps to exactly one builder; a missing or unknown TYPE matches
                // no branch, so nothing is enqueued and the listener is not called.
                when (requestParams[RequestProperty.TYPE]) {
                    "JSON" -> sendJsonObjectRequest(requestParams, listener)
                    "FORM" -> sendStringRequest(requestParams, listener)
                    "POST_WITHOUT_PARAMS" ->
                        sendStringBodyRequest(requestParams, listener)
                    "JSONARRAY" ->
                        sendJsonArrayRequest(requestParams, listener)
                    "JSONARRAY_REQUEST_JSONOBJECT_RESPONSE" ->
                        sendJsonArrayBodyRequest(requestParams, listener)
                    "EMPTYRESPONSEJSON" ->
                        sendJsonGetRequest(requestParams, listener)
                }
            }
        }

        /**
         * Routes by type; every type other than DAPI uses the protection provider.
         */
        private fun fetchToken(
            type: TokenType,
            l: (String?) -> Unit
        ) {
            if (type == TokenType.DAPI)
                fetchDapiToken(l)
            else
                fetchProtectionToken(l)
        }

        /**
         * The provider is called through asyncCoroutinesExecutor, and its result goes to l once the call
         * completes. Both provider exceptions become a null token. With no provider, l runs at
         * once on the calling thread.
         */
        private fun fetchDapiToken(l: (String?) -> Unit) {
            if (RequestManager.INSTANCE.dapiTokenProvider != null)
                asyncCoroutinesExecutor(
                    {
                        try {
                            RequestManager.INSTANCE.dapiTokenProvider?.a()
                        } catch (tokenException: e_2) {
                            Timber.e(tokenException)
                            null
                        } catch (stateException: g_2) {
                            Timber.e(stateException)
                            null
                        }
                    },
                    { v -> l(v) }
                )
            else l(null)
        }

        /**
         * Same flow as fetchDapiToken, but every Exception from the provider is logged by its
         * toString and becomes a null token.
         */
        private fun fetchProtectionToken(l: (String?) -> Unit) {
            if (RequestManager.INSTANCE.protectionTokenProvider != null)
                asyncCoroutinesExecutor(
                    {
                        try {
                            RequestManager.INSTANCE.protectionTokenProvider!!.a()
                        } catch (e: Exception) {
                            Timber.e(e.toString())
                            null
                        }
                    },
                    { v -> l(v) }
                )
            else l(null)
        }

        /**
         * Final step shared by every builder: sets caching and the retry policy, then hands the
         * request to RequestManager under the tag.
         */
        private fun <T> enqueueRequest(
            request: Request<T>,
            tag: String,
            timeoutMs: Int
        ) {
            // Volley's response cache is bypassed, so each call goes out to the server.
            request.setShouldCache(false)
            // TIMEOUT_MS becomes the initial timeout; the retry count and backoff multiplier stay
            // at Volley's defaults.
            request.setRetryPolicy(
                DefaultRetryPolicy(
                    timeoutMs,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
            RequestManager.INSTANCE.enqueue(request, tag)
        }

        /**
         * Handles POST_WITHOUT_PARAMS: a POST sends POST_PARAM serialized by Gson as a UTF-8 JSON
         * body, and any other METHOD sends a plain Volley GET; both deliver the raw response
         * string.
         */
        private fun sendStringBodyRequest(
            parameters: Map<RequestProperty, Any?>,
            listener: RequestCallback
        ) {
            // URL and REQ_TAG are hard casts, so a missing or non-String value throws before any
            // request is built; every builder reads them the same way.
            val url = parameters[RequestProperty.URL] as String
            logDebug(url)

            val tag = parameters[RequestProperty.REQ_TAG] as String
            // Example: TIMEOUT_MS 5000 gives 5000, while an absent value or a Long gives 10000.
            val timeout = (parameters[RequestProperty.TIMEOUT_MS] as? Int)
                ?: 10000

            val request: StringRequest = when (parameters[RequestProperty.METHOD]) {

                "POST" -> object :
                    StringRequest(
                        com.android.volley.Request.Method.POST,
                        url,
                        { data -> onStringBodyResponse(tag, listener, parameters, data) },
                        { e -> onStringBodyError(tag, listener, parameters, e) }
                    ) {
                    // With POST_PARAM null the request carries no body at all rather than a JSON
                    // null.
                    override fun getBody(): ByteArray? =
                        try {
                            if (parameters[RequestProperty.POST_PARAM] != null)
                                Gson().toJson(parameters[RequestProperty.POST_PARAM])
                                    .toByteArray(charset = Charsets.UTF_8)
                            else null
                        } catch (e: UnsupportedEncodingException) {
                            VolleyLog.wtf(
                                "Unsupported Encoding while trying to get the bytes of %s using %s",
                                parameters[RequestProperty.POST_PARAM],
                                "utf-8"
                            )
                            null
                        }

                    // Declares a JSON content type so the Gson output is sent as JSON rather than
                    // as form data.
                    override fun getBodyContentType(): String =
                        "application/json; charset=utf-8"

                    // Every request class merges headers the same way, so the caller's headers and
                    // the token added in sendRequest go out with each request.
                    override fun getHeaders(): Map<String, String> =
                        mergeRequestHeaders(super.getHeaders(), parameters)
                }

                else -> object :
                    StringRequest(
                        url,
                        { data -> onStringDefaultResponse(tag, listener, parameters, data) },
                        { e -> onStringDefaultError(tag, listener, parameters, e) }
                    ) {
                    override fun getHeaders(): Map<String, String> =
                        mergeRequestHeaders(super.getHeaders(), parameters)
                }
            }

            enqueueRequest(request, tag, timeout)
        }

        /**
         * Handles FORM: a POST sends POST_PARAM as form fields through Volley's getParams, and any
         * other METHOD sends a GET; responses arrive as strings.
         */
        private fun sendStringRequest(
            parameters: Map<RequestProperty, Any?>,
            listener: RequestCallback
        ) {
            val url = parameters[RequestProperty.URL] as String
            logDebug(url)

            val tag = parameters[RequestProperty.REQ_TAG] as String
            val timeout = (parameters[RequestProperty.TIMEOUT_MS] as? Int)
                ?: 10000

            val request: StringRequest = if (parameters[RequestProperty.METHOD] == "POST") {
                // POST_PARAM is logged in full through logDebug before the request is built.
                logDebug(parameters[RequestProperty.POST_PARAM].toString())
                object :
                    StringRequest(
                        com.android.volley.Request.Method.POST,
                        url,
                        { data -> onStringPostResponse(tag, listener, parameters, data) },
                        { e -> onStringPostError(tag, listener, parameters, e) }
                    ) {
                    // Volley URL-encodes this map into the body; the value must be a HashMap,
                    // because anything else fails this cast when Volley builds the body.
                    override fun getParams(): Map<String, String> =
                        @Suppress("UNCHECKED_CAST")
                        (parameters[RequestProperty.POST_PARAM] as HashMap<String, String>)

                    override fun getHeaders(): Map<String, String> =
                        mergeRequestHeaders(super.getHeaders(), parameters)
                }
            } else {
                object :
                    StringRequest(
                        url,
                        { data -> onStringGetResponse(tag, listener, parameters, data) },
                        { e -> onStringGetError(tag, listener, parameters, e) }
                    ) {
                    override fun getHeaders(): Map<String, String> =
                        mergeRequestHeaders(super.getHeaders(), parameters)
                }
            }

            enqueueRequest(request, tag, timeout)
        }

        /**
         * Handles JSON: POST, PUT and DELETE send JSON_PARAM as the body, and any other METHOD
         * goes to the else branch with a null body, which Volley's JsonObjectRequest sends as a
         * GET; the JSONObject reply is forwarded as its string form.
         */
        private fun sendJsonObjectRequest(
            parameters: Map<RequestProperty, Any?>,
            listener: RequestCallback
        ) {
            val url = parameters[RequestProperty.URL] as String
            logDebug(url)

            val tag = parameters[RequestProperty.REQ_TAG] as String
            val timeout = (parameters[RequestProperty.TIMEOUT_MS] as? Int)
                ?: 10000

            val request: JsonObjectRequest = when (parameters[RequestProperty.METHOD]) {

                "POST", "PUT", "DELETE" -> {
                    // Example: METHOD PUT gives 2, and DELETE falls through to 3; the code goes
                    // straight to the Volley constructor as the method.
                    val method =
                        if (parameters[RequestProperty.METHOD] == "POST") 1
                        else if (parameters[RequestProperty.METHOD] == "PUT") 2 else 3
                    logDebug(parameters[RequestProperty.JSON_PARAM].toString())
                    // JSON_PARAM is a hard cast to JSONObject, so a missing or differently typed
                    // body throws here.
                    object : JsonObjectRequest(
                        method,
                        url,
                        parameters[RequestProperty.JSON_PARAM] as JSONObject,
                        { json -> onJsonBodyResponse(tag, listener, parameters, json) },
                        { err -> onJsonBodyError(tag, listener, parameters, err) }
                    ) {
                        override fun getHeaders(): Map<String, String> =
                            mergeRequestHeaders(super.getHeaders(), parameters)
                    }
                }

                else -> object : JsonObjectRequest(
                    url,
                    null,
                    { json -> onJsonGetResponse(tag, listener, parameters, json) },
                    { err -> onJsonGetError(tag, listener, parameters, err) }
                ) {
                    override fun getHeaders(): Map<String, String> =
                        mergeRequestHeaders(super.getHeaders(), parameters)
                }
            }

            enqueueRequest(request, tag, timeout)
        }

        /**
         * Handles EMPTYRESPONSEJSON with EmptyResponseRequest, whose listeners receive Unit
         * instead of a parsed body; METHOD becomes 1, 2 or 3 exactly as in sendJsonObjectRequest.
         */
        private fun sendJsonGetRequest(
            parameters: Map<RequestProperty, Any?>,
            listener: RequestCallback
        ) {
            val url = parameters[RequestProperty.URL] as String
            logDebug(url)

            val tag = parameters[RequestProperty.REQ_TAG] as String
            val timeout = (parameters[RequestProperty.TIMEOUT_MS] as? Int)
                ?: 10000

            val request: EmptyResponseRequest = when (parameters[RequestProperty.METHOD]) {

                "POST", "PUT", "DELETE" -> {
                    val method =
                        if (parameters[RequestProperty.METHOD] == "POST") 1
                        else if (parameters[RequestProperty.METHOD] == "PUT") 2 else 3
                    logDebug(parameters[RequestProperty.JSON_PARAM].toString())
                    object : EmptyResponseRequest(
                        method,
                        url,
                        parameters[RequestProperty.JSON_PARAM] as JSONObject,
                        { json -> onPostResponse(tag, listener, parameters, json) },
                        { err -> onPostError(tag, listener, parameters, err) }
                    ) {
                        override fun getHeaders(): Map<String, String> =
                            mergeRequestHeaders(super.getHeaders(), parameters)
                    }
                }

                else -> object : EmptyResponseRequest(
                    url,
                    { json -> onGetResponse(tag, listener, parameters, json) },
                    { err -> onGetError(tag, listener, parameters, err) }
                ) {
                    override fun getHeaders(): Map<String, String> =
                        mergeRequestHeaders(super.getHeaders(), parameters)
                }
            }

            enqueueRequest(request, tag, timeout)
        }

        /**
         * Handles JSONARRAY: a POST sends a JSONObject body, any other METHOD uses the URL-only
         * constructor, and the JSONArray reply is forwarded as its string form.
         */
        private fun sendJsonArrayRequest(
            parameters: Map<RequestProperty, Any?>,
            listener: RequestCallback
        ) {
            val url = parameters[RequestProperty.URL] as String
            logDebug(url)

            val tag = parameters[RequestProperty.REQ_TAG] as String
            val timeout = (parameters[RequestProperty.TIMEOUT_MS] as? Int)
                ?: 10000

            val request: JsonArrayRequest = if (parameters[RequestProperty.METHOD] == "POST") {
                logDebug(parameters[RequestProperty.JSON_PARAM].toString())
                object : JsonArrayRequest(
                    com.android.volley.Request.Method.POST,
                    url,
                    parameters[RequestProperty.JSON_PARAM] as JSONObject,
                    { json -> onPostJsonArrayResponse(tag, listener, parameters, json) },
                    { err -> onPostJsonArrayError(tag, listener, parameters, err) }
                ) {
                    override fun getHeaders(): Map<String, String> =
                        mergeRequestHeaders(super.getHeaders(), parameters)
                }
            } else {
                object : JsonArrayRequest(
                    url,
                    { json -> onGetJsonArrayResponse(tag, listener, parameters, json) },
                    { err -> onGetJsonArrayError(tag, listener, parameters, err) }
                ) {
                    override fun getHeaders(): Map<String, String> =
                        mergeRequestHeaders(super.getHeaders(), parameters)
                }
            }

            enqueueRequest(request, tag, timeout)
        }

        /**
         * Handles JSONARRAY_REQUEST_JSONOBJECT_RESPONSE with the aliased network.json request,
         * which takes a JSONArray body and yields a JSONObject. Only METHOD POST builds and
         * enqueues a request; with any other METHOD nothing is sent and the listener is not
         * called.
         */
        private fun sendJsonArrayBodyRequest(
            parameters: Map<RequestProperty, Any?>,
            listener: RequestCallback
        ) {
            val url = parameters[RequestProperty.URL] as String
            logDebug(url)

            val tag = parameters[RequestProperty.REQ_TAG] as String
            val timeout = (parameters[RequestProperty.TIMEOUT_MS] as? Int)
                ?: 10000

            when (parameters[RequestProperty.METHOD]) {

                "POST" -> {
                    logDebug(parameters[RequestProperty.JSON_PARAM].toString())
                    val request: JsonArrayBodyRequest = object : JsonArrayBodyRequest(
                        com.android.volley.Request.Method.POST,
                        url,
                        parameters[RequestProperty.JSON_PARAM] as JSONArray,
                        { json -> onJsonObjectResponse(tag, listener, parameters, json) },
                        { err -> onJsonObjectError(tag, listener, parameters, err) }
                    ) {
                        override fun getHeaders(): Map<String, String> =
                            mergeRequestHeaders(super.getHeaders(), parameters)
                    }

                    enqueueRequest(request, tag, timeout)
                }
            }
        }

        /**
         * Every success handler ends here: the listener runs first, then the tag is marked
         * REQ_FINISHED and the whole status map is emitted, so observers see the finished state
         * only after the callback returns.
         */
        private fun notifySuccess(
            resp: String,
            tag: String,
            l: RequestCallback,
            params: Map<RequestProperty, Any?>
        ) {
            l.onRequestSuccess(tag, resp, params)
            RequestManager.INSTANCE.requestStatus[tag] = "REQ_FINISHED"
            RequestManager.INSTANCE.statusSubject.onNext(RequestManager.INSTANCE.requestStatus)
        }

        /**
         * Error counterpart of notifySuccess: wraps the VolleyError in ApiError for
         * onRequestResponse, then records the same REQ_FINISHED status, so the status map alone
         * does not tell success from failure.
         */
        private fun notifyError(
            e: VolleyError,
            tag: String,
            l: RequestCallback,
            params: Map<RequestProperty, Any?>
        ) {
            l.onRequestResponse(tag, ApiError(e), params)
            RequestManager.INSTANCE.requestStatus[tag] = "REQ_FINISHED"
            RequestManager.INSTANCE.statusSubject.onNext(RequestManager.INSTANCE.requestStatus)
        }

        /**
         * Each handler below takes the tag, callback and parameter map bound in its builder's
         * lambda, turns the payload into a String where needed and forwards to notifySuccess or
         * notifyError.
         */
        private fun onStringDefaultResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            s: String
        ) = notifySuccess(s, tag, l, p)

        private fun onStringDefaultError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        private fun onStringBodyResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            s: String
        ) = notifySuccess(s, tag, l, p)

        private fun onStringBodyError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        private fun onStringGetResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            s: String
        ) = notifySuccess(s, tag, l, p)

        private fun onStringGetError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        private fun onStringPostResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            s: String
        ) = notifySuccess(s, tag, l, p)

        private fun onStringPostError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        /**
         * JSONObject.toString gives compact JSON text, so the callback always receives a string
         * rather than the parsed object.
         */
        private fun onJsonGetResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            j: JSONObject
        ) = notifySuccess(j.toString(), tag, l, p)

        private fun onJsonGetError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        private fun onJsonBodyResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            j: JSONObject
        ) = notifySuccess(j.toString(), tag, l, p)

        private fun onJsonBodyError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        private fun onJsonObjectResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            j: JSONObject
        ) = notifySuccess(j.toString(), tag, l, p)

        private fun onJsonObjectError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        /**
         * Unit.toString is kotlin.Unit, so EMPTYRESPONSEJSON successes pass that literal text to
         * the callback.
         */
        private fun onPostResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            j: Unit
        ) = notifySuccess(j.toString(), tag, l, p)

        private fun onPostError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        private fun onGetResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            j: Unit
        ) = notifySuccess(j.toString(), tag, l, p)

        private fun onGetError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        /**
         * JSONArray payloads are forwarded as compact JSON text, e.g. [1,2].
         */
        private fun onGetJsonArrayResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            j: JSONArray
        ) = notifySuccess(j.toString(), tag, l, p)

        private fun onGetJsonArrayError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        private fun onPostJsonArrayResponse(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            j: JSONArray
        ) = notifySuccess(j.toString(), tag, l, p)

        private fun onPostJsonArrayError(
            tag: String,
            l: RequestCallback,
            p: Map<RequestProperty, Any?>,
            e: VolleyError
        ) = notifyError(e, tag, l, p)

        /**
         * Builds the header map in three layers, each overriding the one before: Volley's base
         * headers, then REQUEST_HEADERS, then a fixed CHANNEL value. Example: base {A: 1} with
         * REQUEST_HEADERS {A: 2, CHANNEL: x} yields {A: 2, CHANNEL: MRCVA}.
         */
        private fun mergeRequestHeaders(
            base: Map<String, String>?,
            parameters: Map<RequestProperty, Any?>
        ): Map<String, String> {
            val merged = mutableMapOf<String, String>()
            // base may be null, in which case only the caller's headers and CHANNEL are sent.
            base?.let { merged.putAll(it) }
            if (parameters.containsKey(RequestProperty.REQUEST_HEADERS))
                @Suppress("UNCHECKED_CAST")
                merged.putAll(parameters[RequestProperty.REQUEST_HEADERS] as MutableMap<String, String>)
            // Written last, so a CHANNEL entry from the caller never reaches the server.
            merged["CHANNEL"] = "MRCVA"
            return merged
        }

        /**
         * All debug output, including URLs and request bodies, goes under the tag RequestFacade,
         * taken from the class's simple name.
         */
        private fun logDebug(s: String) {
            if (enabled) Timber.tag(RequestFacade::class.java.simpleName).d(s)
        }
    }
}
