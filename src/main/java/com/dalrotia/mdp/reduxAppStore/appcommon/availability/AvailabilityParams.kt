/*
 * Builds the form parameters posted to a booking web view, as string-keyed maps, for two kinds of
 * request. loadWebView picks the kind: buildTravelerRequest fills route, traveller codes and flow
 * flags for the REFX page, while buildAvailabilityRequest runs addEmbeddedTransaction,
 * addSearchParams and the card and insurance steps in that order, so later steps overwrite keys
 * set by earlier ones. Both then pass the map through addProfileFields, which may add profile data
 * asynchronously before handing the map to the callback. Market, miles flag and language come from
 * DatabaseHolder, and switches come from RemoteConfig and SearchConfig, so the same input can
 * yield different keys per market and configuration.
 */
@file:JvmName("AvailabilityParams")

package com.dalrotia.mdp.reduxAppStore.appcommon.availability

import android.text.TextUtils
import app.availability.AvailabilityData
import app.booking.model.StopoverData
import app.booking.model.MultiCityData
import app.booking.model.ObjectData
import app.booking.model.PaxData
import logging.Logger2
import app.network2.RequestFacade
import app.text.isAffirmative
import app.text.normalizeCountryCode
import app.webview3.WebViewData
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.formatDateInZone
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toQueryString
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.reduxAppStore.appcommon.profile.ProfileUtilsKt.fetchUserProfiles
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestHelper
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestParams
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import database.DatabaseHolder
import app.config.remote.RemoteConfigManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import strings.RemoteConfig

// Puts either the cabin or the commercial fare family, using the default values when the cabin class is hidden.
fun MutableMap<String, String>.applyCabinFlags(
    isMultiCity: Boolean,
    hideCabin: Boolean,
    hasCabinOverride: Boolean,
    defaultCFF: String,
    cabinCode: String,
    defaultCabin: String
) {
    // Multi-city searches write CABIN and CABIN_CLASS and ignore hasCabinOverride and defaultCFF,
    // e.g. hideCabin true with defaultCabin "Y" gives CABIN=Y and CABIN_CLASS=Y.
    if (isMultiCity) {
        if (hideCabin) {
            this["CABIN"] = defaultCabin
            this["CABIN_CLASS"] = defaultCabin
        } else {
            this["CABIN"] = cabinCode
            this["CABIN_CLASS"] = cabinCode
        }
        return
    }
    // For other trips, hasCabinOverride chooses between the CABIN key and
    // COMMERCIAL_FARE_FAMILY_1, and hideCabin chooses between the default and the selected value;
    // CABIN_CLASS is set in all four cases.
    if (hideCabin) {
        if (hasCabinOverride) {
            this["CABIN"] = defaultCabin
            this["CABIN_CLASS"] = defaultCabin
        } else {
            this["COMMERCIAL_FARE_FAMILY_1"] = defaultCFF
            this["CABIN_CLASS"] = defaultCFF
        }
    } else {
        if (hasCabinOverride) {
            this["CABIN"] = cabinCode
            this["CABIN_CLASS"] = cabinCode
        } else {
            this["COMMERCIAL_FARE_FAMILY_1"] = cabinCode
            this["CABIN_CLASS"] = cabinCode
        }
    }
}

/**
 * The market check ignores case, so "ma" also matches. A PAYMENT_TYPE put earlier is replaced
 * here, as happens to CC1 in ProfileFieldsCallback.
 */
fun addPaymentType(postParamMap: HashMap<String, String>) {
    if (DatabaseHolder.market.equals("MA", ignoreCase = true)) {
        postParamMap["PAYMENT_TYPE"] = "EXT_1"
    }
}

// Returns true when a stopover is set and has a positive number of days.
fun hasStopover(stopover: StopoverData?): Boolean = stopover != null && stopover.count > 0

// Builds traveller-type, infant and unaccompanied-minor params for each selected passenger type.
// When a concession pax type is selected, its count and type are used instead of the ADT ones.
fun buildTravellerParams(paxData: PaxData, isCompanionFlow: Boolean, timeZone: String): Map<String, String> {
    // TRAVELLER_TYPE_n keys share one running index across every type, in paxList order. Infants
    // are numbered separately through HAS_INFANT_n, so they never take a traveller slot.
    val map = HashMap<String, String>()
    var infantIndex = 1
    var index = 1
    var unnCount = 0
    var adultCount = 0
    var b15Count = 0
    var chdCount = 0
    var disCount = 0
    var infCount = 0
    var lbrCount = 0
    var milCount = 0
    var ofwCount = 0
    var srcCount = 0
    var stuCount = 0
    var ycdCount = 0
    var ythCount = 0
    for (data in paxData.paxList) {
        when (data.type) {
            "ADT" -> {
                // findConcessionPax runs again for each ADT entry. When it finds a selected
                // concession with a positive count, that concession's count replaces the ADT
                // entry's count.
                val (hasConcession, concessionPax) = findConcessionPax(paxData.concessionPaxTypes)
                adultCount += if (hasConcession) concessionPax.count else data.count
                // The returned index is where the next passenger type continues, e.g. two adults
                // from index 1 fill TRAVELLER_TYPE_1 and _2 and return 3.
                index = addAdultTravellerTypes(isCompanionFlow, adultCount, map, index, hasConcession, concessionPax)
            }
            "B15" -> {
                b15Count += data.count
                // Each branch adds this entry's count to the running total for its type, then
                // writes that many entries and advances index once per entry.
                repeat(b15Count) { map["TRAVELLER_TYPE_$index"] = "B15"; index++ }
            }
            "CHD" -> {
                chdCount += data.count
                repeat(chdCount) { map["TRAVELLER_TYPE_$index"] = "CHD"; index++ }
            }
            "DIS" -> {
                disCount += data.count
                repeat(disCount) { map["TRAVELLER_TYPE_$index"] = "DIS"; index++ }
            }
            "INF" -> {
                infCount += data.count
                // HAS_INFANT_n only flags an infant per slot; no traveller type is written for
                // infants.
                repeat(infCount) { map["HAS_INFANT_$infantIndex"] = "TRUE"; infantIndex++ }
            }
            "LBR" -> {
                lbrCount += data.count
                repeat(lbrCount) { map["TRAVELLER_TYPE_$index"] = "LBR"; index++ }
            }
            "MIL" -> {
                milCount += data.count
                repeat(milCount) { map["TRAVELLER_TYPE_$index"] = "MIL"; index++ }
            }
            "OFW" -> {
                ofwCount += data.count
                repeat(ofwCount) { map["TRAVELLER_TYPE_$index"] = "OFW"; index++ }
            }
            "SRC" -> {
                srcCount += data.count
                repeat(srcCount) { map["TRAVELLER_TYPE_$index"] = "SRC"; index++ }
            }
            "STU" -> {
                stuCount += data.count
                repeat(stuCount) { map["TRAVELLER_TYPE_$index"] = "STU"; index++ }
            }
            "UNN" -> {
                unnCount += data.count
                // Unaccompanied minors are numbered from 1 and carry their date of birth.
                for (traveller in 0 until unnCount) {
                    val travellerNumber = traveller + 1
                    map["TRAVELLER_TYPE_$travellerNumber"] = "UNN"
                    // fieldSelectors must hold one parseable dd/MM/yyyy text per minor. The date
                    // is read in the given time zone and reformatted in the same zone, e.g.
                    // "05/03/2012" becomes DATE_OF_BIRTH_1=201203050000. Unparseable text or too
                    // few selectors makes the call throw.
                    val dob = SimpleDateFormat("dd/MM/yyyy").also { it.timeZone = TimeZone.getTimeZone(timeZone) }.parse(
                        data.fieldSelectors[traveller].valueLabelText
                    )
                    map["DATE_OF_BIRTH_$travellerNumber"] = formatDateInZone(dob.time, "yyyyMMdd", timeZone) + "0000"
                    // IS_UMNR_FLOW is written on every pass with the same value, so it is present
                    // whenever at least one minor is listed.
                    map["IS_UMNR_FLOW"] = "TRUE"
                }
            }
            "YCD" -> {
                ycdCount += data.count
                repeat(ycdCount) { map["TRAVELLER_TYPE_$index"] = "YCD"; index++ }
            }
            "YTH" -> {
                ythCount += data.count
                repeat(ythCount) { map["TRAVELLER_TYPE_$index"] = "YTH"; index++ }
            }
        }
    }
    return map
}

/**
 * Adds date-range, cabin, promo code, miles, corporate, currency and traveller params.
 */
fun MutableMap<String, String>.applyCommonParams(
    tripType: String,
    dateRangeValue: String,
    hasCabinOverride: Boolean,
    defaultCFF: String,
    cabinCode: String,
    defaultCabin: String,
    paxData: PaxData,
    isCompanionFlow: Boolean,
    promoCode: String,
    corporateCode: String,
    isCabinFlagSet: Boolean = false,
    isCabinOverrideSet: Boolean = false,
    preferredCurrency: String = "",
    timeZone: String = TimeZone.getDefault().id
) {
    // Multi-city searches take their date ranges from addEmbeddedTransaction instead. A return
    // trip with dateRangeValue "3" gets DATE_RANGE_QUALIFIER_1/2=C and DATE_RANGE_VALUE_1/2=3,
    // while a one-way trip gets only the _1 keys.
    if (tripType != "C") {
        this["DATE_RANGE_QUALIFIER_1"] = "C"
        if (tripType == "R") {
            this["DATE_RANGE_QUALIFIER_2"] = "C"
        }
        this["DATE_RANGE_VALUE_1"] = dateRangeValue
        if (tripType == "R") {
            this["DATE_RANGE_VALUE_2"] = dateRangeValue
        }
    }
    // The hide-cabin switch is read from remote config on each call, so its value at request time
    // decides which cabin keys are sent.
    val hideCabin = RemoteConfig.getString("appHideCabinClass").isAffirmative()
    val isMultiCity = tripType == "C"

    // addSearchParams leaves isCabinFlagSet false, so its requests go through
    // applyCabinOrFareFamily; only callers that pass true get the CABIN_CLASS keys.
    if (isCabinFlagSet) {
        applyCabinFlags(isMultiCity, hideCabin, hasCabinOverride, defaultCFF, cabinCode, defaultCabin)
    } else {
        applyCabinOrFareFamily(isMultiCity, hideCabin, isCabinOverrideSet, hasCabinOverride, defaultCFF, cabinCode, defaultCabin)
    }
    if (promoCode.isNotEmpty()) {
        this["PROMOCODE"] = promoCode
    }

    // Both miles options need the global miles flag plus a search config switch, and neither
    // applies to multi-city trips.
    if (DatabaseHolder.isMilesEnabled && SearchConfig.INSTANCE.getPaxInfoEnabled()) {
        if (tripType != "C") {
            this["SO_SITE_AWARD_CONVERTER_MODE"] = "MILES"
            this["SO_SITE_FP_CONVERT_TO_MILES"] = "TRUE"
        }
    }
    if (DatabaseHolder.isMilesEnabled && SearchConfig.INSTANCE.getCompanionEnabled()) {
        if (tripType != "C") {
            this["SO_SITE_SLD_USE_NG_SLIDER"] = "TRUE"
        }
    }
    // A corporate code writes three keys together; an empty code writes none of them.
    if (corporateCode.isNotEmpty()) {
        this["LIST_CORPORATE_NUMBER_1_1"] = corporateCode
        this["TYPE_OF_CORPORATE_FARE_1"] = "2"
        this["IS_PRICE_BY_INPUT_1"] = "TRUE"
    }
    if (preferredCurrency.isNotEmpty()) {
        this["CURRENCY_PREFERENCE"] = preferredCurrency
    }
    // Traveller keys are added last, so they replace any earlier key with the same name.
    putAll(buildTravellerParams(paxData, isCompanionFlow, timeZone))
}

/**
 * Adds the request, device, route, stopover and common params, then merges the three JSON
 * parameter blocks from searchJson, so those blocks override any computed key of the same name.
 * isDefaultFlow is forwarded as isCabinOverrideSet.
 */
fun AvailabilityData.addSearchParams(
    postParamMap: HashMap<String, String>,
    searchJson: JSONObject,
    isDefaultFlow: Boolean
) {
    // RequestFacade.version is passed as the session argument of addRequestFields.
    val sessionId = RequestFacade.version
    RequestParams.addRequestFields(
        postParamMap,
        this.countrySite,
        this.langCode,
        sessionId
    )
    RequestHelper.INSTANCE.addDeviceParams(postParamMap)
    postParamMap.addRouteParams(
        this.tripType,
        this.depCode,
        this.arrCode,
        this.depTime,
        this.arrTime,
        this.multiCityList,
        this.timeZone
    )
    // A one-way or return trip carries the search page's stopover, as the traveller request does.
    if (this.tripType != "C") this.stopoverData?.takeIf { hasStopover(it) }?.let { stopover ->
        postParamMap["STOPOVER_TYPE"] = stopover.direction.name
        postParamMap["STOPOVER_DAYS"] = stopover.count.toString()
    }

    postParamMap.applyCommonParams(
        tripType = this.tripType,
        dateRangeValue = this.dateRangeValue,
        hasCabinOverride = this.showCabinClass,
        defaultCFF = this.defaultCFF,
        cabinCode = this.cabinCode,
        defaultCabin = this.defaultCabin,
        paxData = this.paxData,
        isCompanionFlow = this.isCompanionFlowEnabled,
        promoCode = this.promoCode,
        corporateCode = this.corporateCode,
        isCabinOverrideSet = isDefaultFlow,
        preferredCurrency = this.preferredCurrency,
        timeZone = this.timeZone
    )

    // Merge order matters: requestParameters is applied last and wins over backendParameters and
    // siteParameters for shared keys.
    parseJsonMapInto(postParamMap, searchJson, "siteParameters")
    parseJsonMapInto(postParamMap, searchJson, "backendParameters")
    parseJsonMapInto(postParamMap, searchJson, "requestParameters")

    // addPostParams runs after every merge, so any key it writes takes precedence over all params
    // above.
    RequestHelper.INSTANCE.addPostParams(postParamMap)
}

/**
 * Adds the site, the embedded transaction and the pricing params for the trip type.
 */
fun AvailabilityData.addEmbeddedTransaction(
    postParamMap: HashMap<String, String>,
    searchJson: JSONObject,
    isFlexPricer: Boolean,
    isComplexItinerary: Boolean
) {
    // A "site" field that is present but empty counts as missing and falls back to siteCode.
    if (searchJson.has("site") && !TextUtils.isEmpty(searchJson.getString("site"))) {
        postParamMap["SITE"] = searchJson.getString("site")
    } else {
        postParamMap["SITE"] = this.siteCode
    }
    if (this.tripType == "C") {
        var dateRangeValue = "0"
        // A complex itinerary with exactly two legs is priced like a simple search with two date
        // ranges. With flex dates on, both values carry the user's range; otherwise both are "0".
        if (isComplexItinerary && this.multiCityList.size == 2) {
            postParamMap["EMBEDDED_TRANSACTION"] = "FlexPricerAvailability"
            postParamMap["PRICING_TYPE"] = RemoteConfig.getString("dxPricingType")
            postParamMap["DISPLAY_TYPE"] = RemoteConfig.getString("dxDisplayType")
            postParamMap["ARRANGE_BY"] = RemoteConfig.getString("dxArrangeBy")
            postParamMap["DATE_RANGE_QUALIFIER_1"] = "C"
            postParamMap["DATE_RANGE_QUALIFIER_2"] = "C"
            if (this.isFlexDateEnabled) {
                postParamMap["DATE_RANGE_VALUE_1"] = this.dateRangeValue
                postParamMap["DATE_RANGE_VALUE_2"] = this.dateRangeValue
            } else {
                postParamMap["DATE_RANGE_VALUE_1"] = "0"
                postParamMap["DATE_RANGE_VALUE_2"] = "0"
            }
        } else if (isFlexPricer) {
            // Other flex-priced multi-city searches get one qualifier and one value per leg, e.g.
            // three legs with flex dates off give DATE_RANGE_VALUE_1..3="0" and
            // DATE_RANGE_QUALIFIER_1..3="C".
            postParamMap["EMBEDDED_TRANSACTION"] = "FlexPricerComplexItineraryAvailability"
            postParamMap["PRICING_TYPE"] = RemoteConfig.getString("multicityFpcDxPricingType")
            postParamMap["DISPLAY_TYPE"] = RemoteConfig.getString("multicityFpcDxDisplayType")
            postParamMap["ARRANGE_BY"] = RemoteConfig.getString("multicityFpcDxArrangeBy")
            postParamMap["FROMPAGE"] = "FPCOMPLEXSEARCH"
            if (this.isFlexDateEnabled) {
                dateRangeValue = this.dateRangeValue
            }
            val sizeMultiCity = this.multiCityList.size
            for (i in 1..sizeMultiCity) {
                postParamMap["DATE_RANGE_VALUE_$i"] = dateRangeValue
                postParamMap["DATE_RANGE_QUALIFIER_$i"] = "C"
            }
        } else {
            // Multi-city searches that are neither complex two-leg nor flex-priced set only the
            // transaction here, with no pricing, display or date-range keys.
            postParamMap["EMBEDDED_TRANSACTION"] = "AirComplexAvailability"
        }
    } else {
        postParamMap["EMBEDDED_TRANSACTION"] = "FlexPricerAvailability"
    }
    postParamMap["EXTERNAL_ID"] = this.externalId

    // One-way and return trips get fixed pricing and display types here; their date ranges are
    // added later by applyCommonParams.
    if (this.tripType != "C") {
        postParamMap["PRICING_TYPE"] = "O"
        postParamMap["DISPLAY_TYPE"] = "2"
        postParamMap["ARRANGE_BY"] = RemoteConfig.getString("dxArrangeBy")
    }
}

// Parses a JSON string field from searchJson and merges its entries into the map; returns the updated map.
private fun parseJsonMapInto(
    map: MutableMap<String, String>,
    searchJson: JSONObject,
    key: String
): MutableMap<String, String> {
    // The field holds a JSON object encoded as a string. An absent or empty field leaves the map
    // untouched.
    if (searchJson.has(key) && !TextUtils.isEmpty(searchJson.getString(key))) {
        try {
            // The TypeToken keeps the generic HashMap<String, String> type for Gson, which a plain
            // class literal would lose through erasure.
            val type = object : TypeToken<java.util.HashMap<String, String>>() {}.type
            val parsed = Gson().fromJson<java.util.HashMap<String, String>>(searchJson.getString(key), type)
            // Parsed entries replace existing keys of the same name. Malformed JSON is logged, and
            // the map keeps its earlier contents.
            map.putAll(parsed)
        } catch (e: JSONException) {
            Logger2.error(e)
        } catch (e: JsonParseException) {
            Logger2.error(e)
        }
    }
    return map
}

// Adds departure/arrival location codes, date params, and optional stopover config for a single-leg or return trip.
fun HashMap<String, String>.addLocationAndDates(availabilityData: AvailabilityData) {
    // Unlike addRouteParams, the location keys here are unnumbered, and dates use the default time
    // zone through toDateParam.
    this["B_LOCATION"] = availabilityData.depCode
    this["E_LOCATION"] = availabilityData.arrCode
    this["DATE_1"] = availabilityData.depTime.toDateParam()

    if (availabilityData.tripType == "R") {
        this["DATE_2"] = availabilityData.arrTime.toDateParam()
    }

    // The stopover is added for any trip type that reaches this method; buildTravelerRequest calls
    // it only for trips that are not multi-city.
    availabilityData.stopoverData?.takeIf { hasStopover(it) }?.let { stopover ->
        this["STOPOVER_TYPE"] = stopover.direction.name
        this["STOPOVER_DAYS"] = stopover.count.toString()
    }
}

// Adds numbered location and date params for each leg of a multi-city itinerary.
fun HashMap<String, String>.addMultiCityDates(multiCityList: List<MultiCityData>) {
    // Legs are numbered from 1 in list order, e.g. the second leg writes B_LOCATION_2,
    // E_LOCATION_2 and DATE_2, with "0000" appended to dateParamString.
    multiCityList.forEachIndexed { index, item ->
        val max = index + 1
        this["B_LOCATION_$max"] = item.departureCode
        this["E_LOCATION_$max"] = item.arrivalCode
        this["DATE_$max"] = "${item.dateParamString}0000"
    }
}

// When miles are enabled, adds the light-login token or the logged-in user's profile fields
// before invoking the callback; otherwise invokes it directly.
fun addProfileFields(
    postParamMap: HashMap<String, String>,
    hasLoggedInUser: Boolean,
    callback: (HashMap<String, String>) -> Unit
) {
    // With miles disabled, the callback runs at once and synchronously. In every other branch it
    // runs from inside a fetch callback, so callers should use the map only inside their callback.
    if (!DatabaseHolder.isMilesEnabled) {
        callback(postParamMap)
        return
    }
    when {
        // Only the "1ALOY" profile type with a logged-in user uses the light-login entry. A
        // missing entry still invokes the callback, but without lightLogin or the payment type.
        RemoteConfig.getString("profileType") == "1ALOY" && hasLoggedInUser -> {
            EntryStore.instance.fetchEntry("LIGHT_LOGIN") { lightLogin ->
                lightLogin?.let {
                    postParamMap.putAll(mapOf(
                        "lightLogin" to it
                    ))
                    addPaymentType(postParamMap)
                    callback(postParamMap)
                } ?: callback(postParamMap)
            }
        }

        // Birth dates are reformatted from yyyyMMdd to yyyy-MM-dd; a null title, date or frequent
        // flyer number becomes an empty string.
        hasLoggedInUser -> {
            fetchUserProfiles { flight ->
                flight?.let {
                    postParamMap.putAll(mapOf(
                        "TITLE_1" to (it.title ?: ""),
                        "FIRST_NAME_1" to it.firstName,
                        "LAST_NAME_1" to it.lastName,
                        "DATE_OF_BIRTH_1" to (formatBirthDate(it.dateOfBirth) ?: ""),
                        "FF_NUMBER_1" to (it.frequentFlyerNumber ?: ""),
                        "CONTACT_POINT_EMAIL" to it.email,
                        "WDS_ACTIVATE_OWD_ROLLING_CAL" to "TRUE",
                        "WDS_ENABLE_PAYMENT_CHECKOUT_SDK" to "TRUE"
                    ))
                    addPaymentType(postParamMap)
                    callback(postParamMap)
                } ?: callback(postParamMap)
            }
        }

        else -> {
            // Callers passing hasLoggedInUser false, such as buildAvailabilityRequest, end up
            // here. A blank countryCodeList skips the profile fetch and sends the map as is.
            RemoteConfig.observeString("countryCodeList") { value ->
                val countryCodeList = value.toString()
                if (countryCodeList.isNotBlank()) {
                    fetchUserProfiles(ProfileFieldsCallback(countryCodeList, postParamMap, callback))
                } else {
                    callback(postParamMap)
                }
            }
        }
    }
}

// Adds numbered origin/destination and time params for a multi-city itinerary (uses B_DATE / B_ANY_TIME variant).
fun MutableMap<String, String>.addMultiCityLocations(multiCityList: List<MultiCityData>) {
    // Unlike addMultiCityDates, these keys use the B_DATE_n prefix, and every leg is marked
    // B_ANY_TIME_n=TRUE.
    var index = 1
    multiCityList.forEach { multiCity ->
        this["B_LOCATION_$index"] = multiCity.departureCode
        this["E_LOCATION_$index"] = multiCity.arrivalCode
        this["B_DATE_$index"] = "${multiCity.dateParamString}0000"
        this["B_ANY_TIME_$index"] = "TRUE"
        index++
    }
}

// Adds the payment card type to the map when the selected card is enabled and has a non-empty code.
fun AvailabilityData.addCardType(hashMap: HashMap<String, String>) {
    // CARD_TYPE is written only when payment methods are enabled and the selected card has a
    // non-empty type.
    val creditCardDetails = this.paymentMethodData
    if (creditCardDetails.isPaymentMethodEnabled) {
        if (creditCardDetails.selectedPaymentObject.type.isNotEmpty()) {
            hashMap["CARD_TYPE"] = creditCardDetails.selectedPaymentObject.type
        }
    }
}

// Adds the trip type and either the origin/destination/date params of a one-way or return trip
// or the params of each multi-city leg.
fun MutableMap<String, String>.addRouteParams(
    tripType: String, depCode: String, arrCode: String,
    depTime: Long, arrTime: Long, multiCityList: ArrayList<MultiCityData>, timeZone: String
) {
    // Any trip type other than "O" or "R" is treated as multi-city and uses the list; for one-way
    // and return trips the list is ignored.
    this["TRIP_TYPE"] = tripType
    when (tripType) {
        "O", "R" -> {
            this["B_LOCATION_1"] = depCode
            this["E_LOCATION_1"] = arrCode
            // Dates are formatted in the search's time zone and padded with "0000". A return trip
            // swaps origin and destination for the second leg.
            this["B_DATE_1"] = formatDateInZone(depTime, "yyyyMMdd", timeZone) + "0000"
            if (tripType == "R") {
                this["B_LOCATION_2"] = arrCode
                this["E_LOCATION_2"] = depCode
                this["B_DATE_2"] = formatDateInZone(arrTime, "yyyyMMdd", timeZone) + "0000"
            }
        }

        else -> addMultiCityLocations(multiCityList)
    }
}

// Converts an epoch-millisecond timestamp to "yyyyMMdd0000" date param format.
fun Long.toDateParam(): String {
    // SimpleDateFormat uses the JVM's default time zone here, so the day can differ from
    // formatDateInZone given another zone.
    val date = Date(this)
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    return dateFormat.format(date) + "0000"
}

// Formats a raw "yyyyMMdd" date string as "yyyy-MM-dd"; returns null if the string is shorter than 8 chars.
fun formatBirthDate(dateText: String?): String? {
    // Only the first eight characters are used, e.g. "19900215" becomes "1990-02-15". Null or
    // shorter text returns null, which callers turn into an empty string.
    val text = dateText?.takeIf { it.length >= 8 } ?: return null
    val year = text.substring(0, 4)
    val month = text.substring(4, 6)
    val day = text.substring(6, 8)
    return "$year-$month-$day"
}

/**
 * Builds the non-REFX availability request. The steps run in a fixed order, and each may overwrite
 * keys written by the ones before.
 */
private fun buildAvailabilityRequest(
    availabilityData: AvailabilityData,
    searchJson: JSONObject,
    isFlexPricer: Boolean,
    isComplexItinerary: Boolean,
    callback: (HashMap<String, String>) -> Unit
) {
    val postParamMap = HashMap<String, String>()
    availabilityData.addEmbeddedTransaction(
        postParamMap, searchJson,
        isFlexPricer, isComplexItinerary
    )
    // isFlexPricer is passed as isDefaultFlow, which addSearchParams forwards as
    // isCabinOverrideSet.
    availabilityData.addSearchParams(postParamMap, searchJson, isFlexPricer)
    availabilityData.addCardType(postParamMap)
    // Both branches write CARD_TYPE after addCardType has run, so the market decides the final
    // value. The MA market also gets PAYMENT_TYPE=EXT_1.
    if (DatabaseHolder.market.equals("MA", ignoreCase = true)) {
        postParamMap["CARD_TYPE"] = "LOCAL"
        addPaymentType(postParamMap)
    } else {
        postParamMap["CARD_TYPE"] = "INTERNATIONAL"
    }
    postParamMap["IS_INSURANCE_ENABLED"] = "FALSE"
    // Passing false for hasLoggedInUser means that, with miles enabled, profile data can only come
    // through the countryCodeList branch of addProfileFields.
    addProfileFields(postParamMap, false, callback)
}

/**
 * A missing "url" key throws JSONException, which leads to the same fallback as an empty value:
 * the URL built from host, site name and protocol.
 */
fun AvailabilityData.buildSearchUrl(searchJson: JSONObject): String {
    return try {
        if (!TextUtils.isEmpty(searchJson.getString("url"))) {
            searchJson.getString("url")
        } else {
            RequestParams.buildUrl(
                this.host,
                this.siteName,
                this.protocol
            )
        }
    } catch (e: JSONException) {
        Logger2.error(e)
        RequestParams.buildUrl(
            this.host,
            this.siteName,
            this.protocol
        )
    }
}

/**
 * Builds the REFX traveller request; the callback receives the map after addProfileFields has run
 * with hasLoggedInUser true.
 */
fun buildTravelerRequest(
    searchJson: JSONObject,
    availabilityData: AvailabilityData,
    callback: (HashMap<String, String>) -> Unit
) {
    val postParamMap = HashMap<String, String>()
    if (availabilityData.tripType == "C") {
        postParamMap.addMultiCityDates(availabilityData.multiCityList)
    } else {
        postParamMap.addLocationAndDates(availabilityData)
    }

    // Comma-separated passenger type codes of all travelers.
    val jsonArray = searchJson["travelers"] as JSONArray
    // searchJson must have a "travelers" array of objects with passengerTypeCode, or the lookup or
    // cast throws. Codes are joined with commas and no trailing comma, e.g. ADT and CHD give
    // "ADT,CHD", and an empty array gives an empty string.
    val travelerCount = jsonArray.length()
    var travelers = ""
    for (i in 0 until travelerCount) {
        val passengerType = if (i == travelerCount - 1) {
            val obj: JSONObject = jsonArray.get(i) as JSONObject
            obj["passengerTypeCode"].toString()
        } else {
            val obj: JSONObject = jsonArray.get(i) as JSONObject
            obj["passengerTypeCode"].toString() + ","
        }
        travelers += passengerType
    }

    postParamMap["TRIP_TYPE"] = availabilityData.tripType
    // toCabinQualifier maps only two cabin codes; any other code sends an empty CABIN.
    postParamMap["CABIN"] = toCabinQualifier(availabilityData.cabinCode)
    postParamMap["TRAVELERS"] = travelers
    // FLOW needs both the global miles flag and the pay-with-miles choice, while
    // WDS_ENABLE_MILES_ACTIVATED and bookingInputMode follow the choice alone.
    postParamMap["FLOW"] =
        if (DatabaseHolder.isMilesEnabled && availabilityData.isPayWithMilesChecked) "AWARD" else "REVENUE"
    postParamMap["WDS_ENABLE_MILES_ACTIVATED"] =
        if (availabilityData.isPayWithMilesChecked) "TRUE" else "FALSE"
    postParamMap["TRIP_FLOW_TYPE"] = "AVAILABILITY"
    // A language that normalizeCountryCode cannot map is sent as an empty string.
    postParamMap["LANGUAGE"] = DatabaseHolder.language.normalizeCountryCode() ?: ""
    postParamMap["COUNTRY"] = availabilityData.countrySite
    postParamMap["CHANNEL"] = "MOBILEAPP"
    postParamMap["WDS_MOBILEAPP_EMBEDDED"] = "TRUE"
    postParamMap["WDS_ENABLE_BACKHOME"] = "FALSE"
    postParamMap["WDS_PROMO_CODE"] = availabilityData.promoCode
    postParamMap["bookingMethod"] = availabilityData.bookingMethod
    postParamMap["bookingInputMode"] =
        if (availabilityData.isPayWithMilesChecked) "miles" else "cash"
    postParamMap["bannerName"] = availabilityData.bannerName
    postParamMap["promoCode"] = availabilityData.promoCode
    postParamMap["WDS_ENABLE_GDPR"] = "FALSE"
    postParamMap["WDS_ENABLE_ADOBE_LAUNCH"] = "FALSE"
    postParamMap["WDS_ENABLE_GTM"] = "FALSE"
    postParamMap["WDS_MOBILEAPP_OS"] = "ANDROID"
    postParamMap["WDS_MOBILEAPP_DEVICE"] = "MOBILEAPP"
    postParamMap["WDS_ENABLE_FLOATING_LOGIN"] = "FALSE"
    postParamMap["MARKET"] = DatabaseHolder.market
    addProfileFields(postParamMap, true, callback)
}

// Central entry point for loading a booking webview; branches on REFX eligibility to build the appropriate
// request params (traveler request vs. availability request) before invoking the callback with WebViewData.
fun loadWebView(
    title: String,
    type: String,
    availabilityData: AvailabilityData,
    searchJson: JSONObject,
    isFlexPricer: Boolean = false,
    isComplexItinerary: Boolean = false,
    callback: (WebViewData) -> Unit
) {
    // Login search counts as enabled only when miles are on and either the pax-info switch or the
    // companion switch is set.
    val isEnableLoginSearch = if (DatabaseHolder.isMilesEnabled) {
        SearchConfig.INSTANCE.getPaxInfoEnabled() || SearchConfig.INSTANCE.getCompanionEnabled()
    } else false

    // The REFX traveller request is used only when login search is off; otherwise even the REFX
    // type takes the availability path.
    if (type == "REFX" && !isEnableLoginSearch) {
        // The URL comes from the remote config manager when enableRemoteConfig is affirmative, and
        // from the RemoteConfig string store otherwise.
        val url = if (RemoteConfig.getString("enableRemoteConfig").isAffirmative()) {
            RemoteConfigManager.INSTANCE.getRemoteConfig().getString("langRefxBookingUrl")
        } else {
            RemoteConfig.getString("langRefxBookingUrl")
        }
        // The traveller request page gets an empty title, while the availability page keeps the
        // given title; both encode the params with toQueryString.
        buildTravelerRequest(searchJson, availabilityData) { postParamMap ->
            callback(
                WebViewData("", url, postParamMap.toQueryString(), type)
            )
        }
    } else {
        buildAvailabilityRequest(
            availabilityData,
            searchJson,
            isFlexPricer,
            isComplexItinerary
        ) { postParamMap ->
            callback(
                WebViewData(title, availabilityData.buildSearchUrl(searchJson), postParamMap.toQueryString(), type)
            )
        }
    }
}

// Adds adult traveller types and returns the next traveller index. In the companion flow with more than one
// adult the types alternate CMA/CMP, and an odd last adult gets the adult or concession type.
fun addAdultTravellerTypes(
    isCompanionFlow: Boolean,
    adultCount: Int,
    passengerMap: HashMap<String, String>,
    startIndex: Int,
    hasConcession: Boolean,
    concessionPaxObject: ObjectData
): Int {
    var index = startIndex
    // Three companion-flow adults from index 1 give CMA, CMP and CMA, then the last is replaced by
    // ADT or the concession type, returning 4. Four adults give CMA, CMP, CMA, CMP. A single adult
    // takes the plain branch.
    if (isCompanionFlow && adultCount > 1) {
        for (adult in 0 until adultCount) {
            passengerMap["TRAVELLER_TYPE_$index"] = if (adult % 2 == 0) "CMA" else "CMP"
            index++
        }
        if (adultCount % 2 != 0) {
            passengerMap["TRAVELLER_TYPE_${index - 1}"] = if (hasConcession) concessionPaxObject.type else "ADT"
        }
    } else {
        repeat(adultCount) {
            passengerMap["TRAVELLER_TYPE_$index"] = if (hasConcession) concessionPaxObject.type else "ADT"
            index++
        }
    }
    return index
}

/**
 * Only the first three comma-separated values are used, e.g. "A,B,C,D" writes
 * COMMERCIAL_FARE_FAMILY_1..3 as A, B and C.
 */
fun MutableMap<String, String>.splitCommercialFareFamilies(defaultCff: String) {
    defaultCff.split(",").forEachIndexed { index, value ->
        if (index < 3) this["COMMERCIAL_FARE_FAMILY_${index + 1}"] = value
    }
}

/**
 * Used when the cabin is hidden: the override flag puts the default cabin in CABIN; otherwise the
 * default fare families are split across up to three keys.
 */
fun MutableMap<String, String>.applyDefaultCabinOrFareFamily(
    isCabinOverrideSet: Boolean,
    defaultCabin: String,
    defaultCFF: String
) {
    if (isCabinOverrideSet) this["CABIN"] = defaultCabin
    else splitCommercialFareFamilies(defaultCFF)
}

/**
 * Used when the cabin is shown: with the override flag the selected code goes to CABIN, otherwise
 * to COMMERCIAL_FARE_FAMILY_1.
 */
fun MutableMap<String, String>.applyCabinOrFareFamilyOnly(
    isCabinOverrideSet: Boolean,
    cabinCode: String
) {
    if (isCabinOverrideSet) this["CABIN"] = cabinCode
    else this["COMMERCIAL_FARE_FAMILY_1"] = cabinCode
}

// Returns whether a selected concession pax type with a positive count exists, and the last pax type checked.
private fun findConcessionPax(list: ArrayList<ObjectData>): Pair<Boolean, ObjectData> {
    var flag = false; var data = ObjectData()
    // Updating stops once a match is found, so data is the first selected concession with a
    // positive count. With no match it is the last item, and an empty list gives a new ObjectData.
    list.forEach { if (!flag) { flag = it.isSelected && it.count > 0; data = it } }
    return Pair(flag, data)
}

/**
 * The remote list is split on "|" and compared case-sensitively, so "ma" does not match an entry
 * "MA".
 */
fun isRefxExcludedMarket(market: String): Boolean =
    RemoteConfig.getString("refxExcludedMarkets").split("|").any { it.equals(market, ignoreCase = false) }

/**
 * Any code other than these two yields an empty qualifier.
 */
fun toCabinQualifier(cabinCode: String): String = when (cabinCode) {
    "RAMNEWFF" -> "E"; "RAMNEWFFBS" -> "B"; else -> ""
}

/**
 * applyCommonParams uses this when isCabinFlagSet is false; unlike applyCabinFlags, it never
 * writes CABIN_CLASS.
 */
fun MutableMap<String, String>.applyCabinOrFareFamily(
    isMultiCity: Boolean, hideCabin: Boolean,
    isCabinOverrideSet: Boolean, hasCabinOverride: Boolean, defaultCFF: String,
    cabinCode: String, defaultCabin: String
) {
    // A multi-city search without the override set writes only CABIN, with hideCabin choosing the
    // default or the selected code. Otherwise hideCabin chooses between the two helpers, e.g.
    // hideCabin false and hasCabinOverride false with cabinCode "X" gives
    // COMMERCIAL_FARE_FAMILY_1=X.
    if (isMultiCity && !isCabinOverrideSet) {
        this["CABIN"] = if (hideCabin) defaultCabin else cabinCode
    } else if (hideCabin) {
        applyDefaultCabinOrFareFamily(hasCabinOverride, defaultCabin, defaultCFF)
    } else {
        applyCabinOrFareFamilyOnly(hasCabinOverride, cabinCode)
    }
}
