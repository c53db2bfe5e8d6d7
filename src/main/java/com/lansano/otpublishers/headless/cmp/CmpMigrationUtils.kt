package com.lansano.otpublishers.headless.cmp

import android.content.Context
import android.content.SharedPreferences
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.JsonArrayUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Network.NetworkHelper
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * This class has utility methods for migrating stored data to the CMP API flow.
 */
internal object CmpMigrationUtils {

    /**
     * This method builds a user data [JSONObject] from the stored consent data and
     * [oldConsentJson], the previously stored consent json, converts it to String,
     * encodes it and returns the encoded string. Returns an empty string on failure.
     */
    fun migrateConsentData(
        context: Context,
        sharedPreferences: SharedPreferences,
        dsId: String?,
        cdn: String?,
        appId: String?,
        oldConsentJson: String?,
        sdkParams: OTSdkParams,
        lastConsentDate: Long,
    ): String {
        // Any exception raised here, such as malformed stored JSON or an unparsable launch date,
        // ends in the catch block and returns "".
        return try {
            val isAnonymous = NetworkHelper(context).isAnonymousUser(sdkParams, sharedPreferences)
            val purposeConsent = sharedPreferences.getString("OTT_CONSENT_STATUS", "") //Get Purpose consent
            val sdkConsent = sharedPreferences.getString("OT_INTERNAL_SDK_STATUS_MAP", "") //Get Sdk consent
            val iabVendorsConsent = sharedPreferences.getString("OT_GENERAL_VENDORS", "") //Get IAB Vendor consent

            val userDataJson = JSONObject()

            //Add Purpose consent
            if (!purposeConsent.isNullOrEmpty()) {
                // Throws JSONException if the stored value is not a JSON object, which aborts the
                // whole migration.
                val groupsJson = JSONObject(purposeConsent)
                userDataJson.put("groupConsents", groupsJson)
            }

            //Add Sdk consent
            if (!sdkConsent.isNullOrEmpty()) {
                val sdksJson = JSONObject(sdkConsent)
                userDataJson.put("sdkConsents", sdksJson)
            }

            //Add IAB Vendor consent
            val iabVendorsJsonString = convertConsentValues(iabVendorsConsent)

            // Adds lastLaunchDate only when oldConsentJson holds info.lastLaunch.
            addLastLaunchDate(oldConsentJson, userDataJson)

            userDataJson.run {
                put("shouldShowBanner", 0)
                put("dsId", dsId)
                put("appId", appId)
                put("cdn", cdn)
                put("isAnonymous", if (isAnonymous) 1 else 0)
                put("lastConsentDate", lastConsentDate)

                if (!CommonUtils.isNullOrEmpty(iabVendorsJsonString)) {
                    put("generalVendorConsents", iabVendorsJsonString)
                }
            }

            OTLogger.log(
                "OTCMP",
                3,
                "migrateData: $userDataJson"
            )

            DatabaseHolder.encode(userDataJson.toString())
        } catch (exception: Exception) {
            OTLogger.log(
                "OTCMP",
                6,
                "Migrating data to CMP API flow failed: $exception",
            )

            // We only put version if current version is below 5.
            if (CmpFlags.getVersion(context) < 5) CmpFlags.setVersion(3, context)

            ""
        }
    }

    /**
     * This method converts the json string stored under OT_GENERAL_VENDORS to
     * a json string that maps each key to its "consent" value as an Int.
     * A missing or non-numeric "consent" value becomes 0.
     */
    fun convertConsentValues(iabVendorsJsonString: String?): String {
        // A null or empty input returns "", so generalVendorConsents is left out of the user data.
        if (iabVendorsJsonString.isNullOrEmpty()) {
            return ""
        }

        val jsonObject = JSONObject(iabVendorsJsonString)
        val convertedJSON = JSONObject()

        // Example: {"7":{"consent":"1"},"8":{},"9":true} becomes {"7":1,"8":0,"9":0}.
        for (key in jsonObject.keys()) {
            val nestedJsonObject = jsonObject.optJSONObject(key)
            val consentValue = nestedJsonObject?.optString("consent")
                ?: "0"

            // Non-numeric strings such as "yes" map to 0.
            convertedJSON.put(key, consentValue.toIntOrNull() ?: 0)
        }

        return convertedJSON.toString()
    }

    fun addLastLaunchDate(oldConsentJson: String?, userDataJson: JSONObject) {
        // Each missing or empty level returns early without adding lastLaunchDate.
        if (oldConsentJson.isNullOrEmpty()) return

        val dataJson = JSONObject(oldConsentJson)

        val infoJson = dataJson.optJSONObject("info")
        if (JsonArrayUtils.isNullOrEmpty(infoJson)) return

        val lastLaunchJson = infoJson?.optJSONObject("lastLaunch")
        if (JsonArrayUtils.isNullOrEmpty(lastLaunchJson)) return

        val dateString = lastLaunchJson?.optString("date")
        // The pattern requires milliseconds. A string that does not match makes parse throw, and
        // the exception propagates to the caller's catch.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        // Fall back to the current time when no date is stored
        val dateInMills = if (!dateString.isNullOrEmpty()) {
            (dateFormat.parse(dateString) as Date).time
        } else {
            Date().time
        }

        userDataJson.put("lastLaunchDate", dateInMills)
    }
}
