package booking.model

import com.google.gson.annotations.SerializedName

/** A warning in the "warnings" list of a back-end reply envelope (errors/warnings beside data). */
data class ApiWarning(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("status") val status: Int? = null
)
