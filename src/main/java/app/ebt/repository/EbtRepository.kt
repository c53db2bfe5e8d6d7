/*
 * Maps the EBT operations onto three ApiClient.call paths: "/preflight" as a GET, and "/update"
 * and "/verify" as POSTs whose map bodies Gson writes as JSON objects keyed by the map keys.
 * Update and verify each come in two forms on the same path, told apart only by the keys they
 * send.
 */
package app.ebt.repository

import app.ebt.data.PreflightData
import app.ebt.data.ProtocolDescription
import app.ebt.data.UpdateData
import app.ebt.data.VerifyData
import app.ebt.request.EbtRequest
import com.google.gson.JsonObject

/**
 * The EBT back-end calls: the protocol data, the commands that update a tag, and the check of
 * the tag after the update. Each call blocks; the library runs them on its IO dispatcher.
 */
class EbtRepository(private val apiClient: ApiClient) {

    /**
     * The null body makes call send a GET.
     */
    fun fetchPreflightData(): PreflightData =
        apiClient.call("/preflight", null, PreflightData::class.java)

    /**
     * Both update forms post to "/update": this one sends the EbtRequest, the next an email and
     * signed label in its place.
     */
    fun updateData(protocolDescription: ProtocolDescription, verifyData: VerifyData, request: EbtRequest): UpdateData =
        apiClient.call("/update", mapOf("protocolDescription" to protocolDescription, "verifyData" to verifyData,
            "request" to request), UpdateData::class.java)

    fun updateDataForEmail(email: String, protocolDescription: ProtocolDescription, signedLabel: String,
                           verifyData: VerifyData): UpdateData =
        apiClient.call("/update", mapOf("email" to email, "protocolDescription" to protocolDescription,
            "signedLabel" to signedLabel, "verifyData" to verifyData), UpdateData::class.java)

    /**
     * The JsonObject reply is dropped; only a non-2xx status, thrown by call as CodedSdkException,
     * reaches the caller.
     */
    fun verifyEbt(deviceType: String?, protocolDescription: ProtocolDescription, data: VerifyData, request: EbtRequest) {
        apiClient.call("/verify", mapOf("deviceType" to deviceType, "protocolDescription" to protocolDescription,
            "data" to data, "request" to request), JsonObject::class.java)
    }

    /**
     * Same path as verifyEbt, with a label id in place of the EbtRequest.
     */
    fun verifyEbtWithLabel(deviceType: String?, protocolDescription: ProtocolDescription, data: VerifyData, labelId: String) {
        apiClient.call("/verify", mapOf("deviceType" to deviceType, "protocolDescription" to protocolDescription,
            "data" to data, "labelId" to labelId), JsonObject::class.java)
    }
}
