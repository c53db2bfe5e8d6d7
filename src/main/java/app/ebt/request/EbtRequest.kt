package app.ebt.request

import com.google.gson.annotations.SerializedName

/**
 * The body part of an EBT update or verify call that says what is written to the tag: the
 * back end turns it into the tag commands, and checks the written tag against it.
 */
sealed class EbtRequest(@SerializedName("type") val type: String)

/** Clears the tag's owner: the tag must belong to the holder of the access token. */
class TokenOnlyRequest(@SerializedName("accessToken") val accessToken: String?) : EbtRequest("token")

/** Writes an image (Base64) to the tag of the holder of the access token. */
class ImageEbtRequest(
    @SerializedName("accessToken") val accessToken: String?,
    @SerializedName("image") val base64Image: String?
) : EbtRequest("image")

/** Registers the tag to the holder of the token. */
class RegisterTokenRequest(@SerializedName("token") val token: String?) : EbtRequest("register")

/** Brings the tag of the holder of the token to the current firmware and checks it. */
class VerifyTokenRequest(@SerializedName("token") val token: String?) : EbtRequest("verify")
