/*
 * Turns a fetched profile into the passenger, contact, frequent flyer and billing params of a
 * booking request, then hands the map to the stored callback. It implements the function type that
 * fetchUserProfiles takes, so addProfileFields can pass an instance built from the country list,
 * the map and the callback. The map is updated in place rather than copied.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.availability

import app.passenger2.Flight
import app.settings.CountryLanguageFormatter
import com.dalrotia.mdp.reduxAppStore.appcommon.profile.ProfileUtilsKt.formatPhoneNumber
import com.dalrotia.mdp.reduxAppStore.appcommon.profile.ProfileUtilsKt.isValidPassenger

/**
 * countryName holds the countryCodeList string that addProfileFields passes in, used as the third
 * argument of matchCountry.
 */
internal class ProfileFieldsCallback(
    val countryName: String,
    val postParamMap: HashMap<String, String>,
    val callback: (HashMap<String, String>) -> Unit
) : (Flight?) -> Unit {
    /**
     * A null profile sends the map unchanged, and a non-null profile sends it after the profile
     * fields are added; either way the callback runs once per invocation.
     */
    override fun invoke(flight: Flight?) {
        flight?.let {
            // The profile's nationality is matched by country name; no match or a null nationality
            // gives an empty NATIONALITY_1.
            val nationalityCode = CountryLanguageFormatter.instance.matchCountry(
                it.nationality ?: "", "COUNTRY_NAME", countryName
            )?.countryCode ?: ""

            postParamMap.putAll(
                mapOf(
                    "NATIONALITY_1" to nationalityCode,
                    "PREF_AIR_FREQ_AIRLINE_1_1" to (it.frequentFlyerAirline ?: ""),
                    "DATE_OF_BIRTH_1" to (it.dateOfBirth ?: ""),
                    "CONTACT_POINT_EMAIL_1" to (it.email),
                    "USER_ID" to (it.frequentFlyerNumber ?: ""),
                    "TITLE_1" to (it.title ?: ""),
                    "CONTACT_POINT_HOME_PHONE_1" to (it.contactObject?.homePhone ?: ""),
                    "PREF_AIR_FREQ_LEVEL_NAME_1_1" to (it.frequentFlyerLevelName ?: ""),
                    "LAST_NAME_1" to (it.lastName),
                    "AIR_CC_ADDRESS_STATE" to (it.billingAddress?.state ?: ""),
                    "PREF_AIR_FREQ_NUMBER_1_1" to (it.frequentFlyerNumber ?: ""),
                    "AIR_CC_ADDRESS_ZIPCODE" to (it.billingAddress?.zipCode ?: ""),
                    "PASSWORD_2" to "PASSWORD_PLACEHOLDER",
                    "PASSWORD_1" to "PASSWORD_PLACEHOLDER",
                    "AIR_CC_ADDRESS_FIRSTLINE" to (it.billingAddress?.addressLine1 ?: ""),
                    "PREF_AIR_FREQ_MILES_1_1" to (it.frequentFlyerMiles ?: ""),
                    "AIR_CC_ADDRESS_SECONDLINE" to (it.billingAddress?.addressLine2 ?: ""),
                    "PREF_AIR_FREQ_LEVEL_1_1" to (it.frequentFlyerLevel ?: ""),
                    "FIRST_NAME_1" to (it.firstName),
                    "CONTACT_POINT_MOBILE_1_OC" to (it.contactObject?.mobileOc ?: ""),
                    "CONTACT_POINT_MOBILE_PHONE_1" to (it.contactObject?.mobilePhone ?: ""),
                    "PAYMENT_TYPE" to "CC1",
                    "NUMBER_OF_PROFILES" to "1",
                    "CONTACT_POINT_HOME_PHONE" to (formatPhoneNumber(
                        it.contactObject?.homePhoneOc, it.contactObject?.homePhone
                    )),
                    "AIR_CC_ADDRESS_COUNTRY" to (it.billingAddress?.country ?: ""),
                    "AIR_CC_ADDRESS_CITY" to (it.billingAddress?.cityName ?: ""),
                    "DIRECT_LOGIN" to (if (isValidPassenger(it)) "YES" else "NO"),
                    "CONTACT_POINT_MOBILE" to (it.contactObject?.contactPointMobile ?: ""),
                    "CONTACT_POINT_HOME_PHONE_OC" to (it.contactObject?.homePhoneOc ?: "")
                )
            )
            // This runs after putAll, so in the MA market EXT_1 replaces the CC1 payment type
            // written above.
            addPaymentType(postParamMap)
            callback.invoke(postParamMap)
        }
            ?: callback.invoke(postParamMap)
    }
}
