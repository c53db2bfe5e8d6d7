package request

import android.content.Context
import app.network2.RequestCallback
import app.network2.RequestFacade
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RefreshRequestBuilder

/**
 * The trip refresh request of the REFX flow: the retrieve form (RefreshRequestBuilder) posted for
 * the trip's reference and traveller; the reply comes back under the tag TRIP_REFRESH_REQ.
 */
object TripRefreshRequest {
    @JvmStatic
    fun send(context: Context, recLoc: String, lastName: String, callback: RequestCallback) {
        val request = RefreshRequestBuilder.build(context, recLoc, lastName, RequestFacade.version)
        RequestFacade.sendRequest(
            mapOf(
                RequestFacade.RequestProperty.TYPE to "FORM",
                RequestFacade.RequestProperty.METHOD to "POST",
                RequestFacade.RequestProperty.URL to request["REQ_URL"]!!,
                RequestFacade.RequestProperty.POST_PARAM to request["REQ_PARAMS"]!!,
                RequestFacade.RequestProperty.REQ_TAG to "TRIP_REFRESH_REQ",
            ),
            callback,
        )
    }
}
