@file:JvmName("AppDataExtensions")

package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.content.Context
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

// The helpers of the Java facades AppDataKt and DurationKt in the call forms the Kotlin callers
// use: extension calls and top-level calls.

fun readAssetJson(context: Context, jsonName: String): String? = AppDataKt.readAssetJson(context, jsonName)
fun loadLabels(context: Context, languageCode: String): String = AppDataKt.loadLabels(context, languageCode)
fun buildSiteParams(context: Context, localizedSiteParams: String?): String = AppDataKt.buildSiteParams(context, localizedSiteParams)
fun getLocalizedSiteParam(appData: String?): String = AppDataKt.getLocalizedSiteParam(appData)
fun Context.getButtonCornerRadiusMultiplier() = AppDataKt.getButtonCornerRadiusMultiplier(this)
@JvmName("buttonCornerRadiusMultiplierOf") fun getButtonCornerRadiusMultiplier(context: Context) = AppDataKt.getButtonCornerRadiusMultiplier(context)
fun Map<String, String>.toQueryString(): String = AppDataKt.toQueryString(this)
fun Any.toJsonObject(): JSONObject = AppDataKt.toJsonObject(this, null)
fun Any.toJSON(): JSONObject = AppDataKt.toJsonObject(this, null)
fun parseJsonObject(json: String): JSONObject = JSONObject(json)
fun toJsonArray(value: Any): JSONArray = AppDataKt.toJsonArray(value, null)
fun Any.toJSONArray(clazz: Class<*>?): JSONArray = AppDataKt.toJsonArray(this, clazz)
fun formatDateInZone(timeMillis: Long, pattern: String, timeZone: String, locale: Locale = Locale.US): String =
    AppDataKt.formatDateInZone(timeMillis, pattern, timeZone, locale)
fun hoursToMillis(hours: Int) = DurationKt.hoursToMillis(hours)
@get:JvmName("gsonInstance") val gson: Gson get() = AppDataKt.getGson()
@get:JvmName("gsonShared") val GSON: Gson get() = AppDataKt.getGson()
fun getGson(): Gson = AppDataKt.getGson()

/** Clears the text of a field that still shows its placeholder, so the empty field stands out. */
fun android.widget.TextView.resetText() {
    text = ""
}
