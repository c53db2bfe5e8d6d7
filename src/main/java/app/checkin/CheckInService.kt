package app.checkin

import app.boarding.Bag
import app.boarding.UiState
import app.ebt.repository.ApiClient
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The bag check-in service of the EBT back end: the passengers whose bags can be checked in, and
 * for a bag the signed label token ("header.payload.signature", the payload is the label data).
 */
class CheckInService(private val apiClient: ApiClient = ApiClient()) {

    suspend fun getEligibleBags(): UiState = withContext(Dispatchers.IO) {
        apiClient.call("/checkin/eligible", null, UiState.Loaded::class.java)
    }

    /** The page of the dangerous-goods declaration the passenger confirms before checking a bag in. */
    fun getDangerousGoodsUrl(): String = ApiClient.baseUrl + "/checkin/dangerous-goods"

    suspend fun getCheckInToken(bag: Bag?): String = withContext(Dispatchers.IO) {
        apiClient.call("/checkin/token", mapOf("labelData" to bag?.labelData), JsonObject::class.java)
            .get("token").asString
    }
}
