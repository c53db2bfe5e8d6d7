package booking.model

import com.google.gson.annotations.SerializedName

/** An error in the "errors" list of a back-end reply envelope (errors/warnings beside data). */
data class ApiError(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("status") val status: Int? = null
)
