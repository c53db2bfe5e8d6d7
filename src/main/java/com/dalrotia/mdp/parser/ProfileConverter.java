/*
 * Converts customer profile data between three shapes: a raw response holding a profileData array,
 * a flat key object with keys such as FIRST_NAME_1 and CONTACT_POINT_MOBILE, and lists of Flight
 * with their contact, passport, address, billing and preference objects. buildProfileJson picks
 * the primary traveler with findPrimaryTraveler and flattens it through fillProfileFields, which
 * uses findContactPair to choose one email and one mobile phone. parseProfileJson reads a flat key
 * object back into a Flight and also stores token values in app preferences, while parseLoginReply
 * builds the same kind of Flight from a typed LoginReply. Both parse methods catch any exception,
 * log it and return their list as it stands. Country codes are resolved to CountryObject values
 * through CountryLanguageFormatter against the caller's countryCodeList.
 */
package com.dalrotia.mdp.parser;

import android.content.SharedPreferences;

import app.customer.AwardCategory;
import app.customer.CustomerInformation;
import app.customer.CustomerProfile;
import app.customer.FrequentFlyerCardProfile;
import app.customer.LoginReply;
import app.customer.LoyaltyAward;

import app.passenger2.BillingAddress;
import app.passenger2.ContactObject;
import app.passenger2.Flight;
import app.passenger2.PassportObject;
import app.passenger2.PaxAddress;
import app.passenger2.PreferenceObject;

import app.settings.CountryLanguageFormatter;

import app.text.StringUtilsKt;

import booking.model.Contact;
import booking.model.ContactAddress;
import booking.model.EmailContact;
import booking.model.FrequentFlyerCard;
import booking.model.PhoneContact;
import booking.model.TravelerName;
import booking.model.TravelerProfile;

import chrono.BirthDate;

import kotlin.collections.CollectionsKt;

import com.dalrotia.mdp.reduxAppStore.appcommon.profile.ProfileUtilsKt;
import com.dalrotia.mdp.viewProfilePage.ProfilePageUtils;
import com.dalrotia.mdp.viewProfilePage.ProfileViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dateformat.ZonedDateFormatter;

import kotlin.Pair;

import logging.Logger2;

import model.CountryObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

import strings.RemoteConfig;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class ProfileConverter {
    /**
     * Shared instance through which all conversions run; the class keeps no other fields, so
     * separate calls do not affect each other.
     */
    public static final ProfileConverter INSTANCE = new ProfileConverter();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private ProfileConverter() {}

    /**
     * Returns a new flat object for the primary traveler, or null when the response has no
     * profileData array or no entry is marked primary. Text that is not a JSON object makes the
     * JSONObject constructor throw JSONException. fillProfileFields can also throw, for example
     * when a required name field is missing or when no suitable email or mobile contact exists.
     */
    public final JSONObject buildProfileJson(String profileData) throws JSONException {
        JSONObject profileDataJSON = new JSONObject(profileData);
        JSONArray profileArray = profileDataJSON.optJSONArray("profileData");
        if (profileArray == null) {
            return null;
        }

        JSONObject primaryProfile = findPrimaryTraveler(profileArray);
        if (primaryProfile == null) {
            return null;
        }

        JSONObject profileJson = new JSONObject();
        // Miles are read from the top level of the response, not from the traveler entry, and
        // default to the string "0" when the key is absent.
        String miles = profileDataJSON.optString("miles", "0");
        // INSTANCE is the same object this method runs on, so this is an ordinary call on the
        // current converter.
        INSTANCE.fillProfileFields(profileJson, primaryProfile, miles);
        return profileJson;
    }

    /**
     * Reads a flat key object, using the keys fillProfileFields writes and several more, into a
     * list holding one Flight. The Flight is added only as the final step, so any exception leaves
     * the returned list empty. Token values written to preferences before the failure stay stored.
     * Country codes are resolved against countryCodeList.
     */
    public final ArrayList<Flight> parseProfileJson(
            String profileJson,
            String countryCodeList) {
        ArrayList<Flight> flights;
        Flight flight;
        ContactObject contactObject;
        PassportObject passportObject;
        PaxAddress paxAddress;
        BillingAddress billingAddress;
        PreferenceObject preferenceObject;
        ArrayList<Flight> allFlights = new ArrayList<Flight>();
        try {
            // Every holder starts empty, and each field is set only when its key is present, so
            // absent keys leave those fields unset.
            flight = new Flight();
            contactObject = new ContactObject(
                    null, null, null, null, null, null, null, null, null, null,
                    1023,
                    null
            );
            passportObject = new PassportObject(
                    null, null, null, null, null, null, null,
                    127,
                    null
            );
            paxAddress = new PaxAddress(
                    null, null, null, null, null, null, null, null, null,
                    511,
                    null
            );
            billingAddress = new BillingAddress(
                    null, null, null, null, null, null,
                    false,
                    null,
                    255,
                    null
            );
            preferenceObject = new PreferenceObject(
                    null, null, null, null, null,
                    31,
                    null
            );
            JSONObject profileObject = new JSONObject(profileJson);
            // Both spellings of the token key are checked on their own and stored under their own
            // names, so a response that carries both writes both entries.
            if (profileObject.has("AccessToken")) {
                SharedPreferences.Editor accesstoken = AppPreferences.prefsHolder.getPrefs().edit();
                accesstoken.putString("AccessToken", profileObject.getString("AccessToken"));
                accesstoken.apply();
            }

            if (profileObject.has("access_token")) {
                SharedPreferences.Editor accesstoken = AppPreferences.prefsHolder.getPrefs().edit();
                accesstoken.putString("access_token", profileObject.getString("access_token"));
                accesstoken.apply();
            }

            if (profileObject.has("expires_in")) {
                // expires_in is given in seconds
                long expiryTime = System.currentTimeMillis() + 1000L * StringUtilsKt.parseIntOrZero(profileObject.getString("expires_in"));
                SharedPreferences.Editor tokens = AppPreferences.prefsHolder.getPrefs().edit();
                tokens.putLong("ACCESS_TOKEN_EXPIRY_IN", expiryTime);
                tokens.putLong("ACCESS_TOKEN_EXPIRY_INTERVAL",
                        expiryTime - (1000L * StringUtilsKt.parseIntOrZero(RemoteConfig.holder.getString("loyaltyOauth2RefreshTokenInterval"))));
                tokens.apply();
            }

            // The flat format describes a single traveler, so the Flight built from it is always
            // marked as the primary customer.
            flight.setPrimaryCustomer(true);
            if (profileObject.has("TYPE_1")) {
                flight.setType(profileObject.getString("TYPE_1"));
            }

            if (profileObject.has("TITLE_1")) {
                flight.setTitle(profileObject.getString("TITLE_1"));
            }

            if (profileObject.has("FIRST_NAME_1")) {
                String firstName = profileObject.getString("FIRST_NAME_1");
                flight.setFirstName(firstName);
            }

            if (profileObject.has("MIDDLE_NAME_1")) {
                flight.setMiddleName(profileObject.getString("MIDDLE_NAME_1"));
            }

            if (profileObject.has("LAST_NAME_1")) {
                String lastName = profileObject.getString("LAST_NAME_1");
                flight.setLastName(lastName);
            }

            if (profileObject.has("SUFFIX_1")) {
                flight.setSuffix(profileObject.getString("SUFFIX_1"));
            }

            if (profileObject.has("DATE_OF_BIRTH_1")) {
                flight.setDateOfBirth(profileObject.getString("DATE_OF_BIRTH_1"));
            }

            // Declared ahead of the lookups with "-" as its default, so the passport nationality
            // becomes "-" whenever its code matches no country or the matched country has no name.
            String passportNationality = "-";
            if (profileObject.has("NATIONALITY_1")) {
                // The nationality code is matched by COUNTRY_CODE and stored as a country name, or
                // as "-" when nothing matches. If the key is absent, nationality stays unset.
                CountryObject nationalityCountry = CountryLanguageFormatter.instance.matchCountry(profileObject.getString("NATIONALITY_1"), "COUNTRY_CODE", countryCodeList);
                String nationality = nationalityCountry != null ? nationalityCountry.getCountryName() : null;
                if (nationality == null) {
                    nationality = "-";
                }

                flight.setNationality(nationality);
            }

            if (profileObject.has("PREF_AIR_FREQ_AIRLINE_1_1")) {
                flight.setFrequentFlyerAirline(profileObject.getString("PREF_AIR_FREQ_AIRLINE_1_1"));
            }

            if (profileObject.has("PREF_AIR_FREQ_NUMBER_1_1")) {
                flight.setFrequentFlyerNumber(profileObject.getString("PREF_AIR_FREQ_NUMBER_1_1"));
            }

            if (profileObject.has("PREF_AIR_FREQ_PIN_1_1")) {
                flight.setFrequentFlyerPin(profileObject.getString("PREF_AIR_FREQ_PIN_1_1"));
            }

            if (profileObject.has("PREF_AIR_FREQ_LEVEL_1_1")) {
                flight.setFrequentFlyerLevel(profileObject.getString("PREF_AIR_FREQ_LEVEL_1_1"));
            }

            if (profileObject.has("PREF_AIR_FREQ_LEVEL_NAME_1_1")) {
                flight.setFrequentFlyerLevelName(profileObject.getString("PREF_AIR_FREQ_LEVEL_NAME_1_1"));
            }

            if (profileObject.has("PREF_AIR_FREQ_MILES_1_1")) {
                flight.setFrequentFlyerMiles(profileObject.getString("PREF_AIR_FREQ_MILES_1_1"));
            }

            if (profileObject.has("CONTACT_POINT_EMAIL_1")) {
                String email = profileObject.getString("CONTACT_POINT_EMAIL_1");
                flight.setEmail(email);
            }

            // The same meal value is copied into preferenceObject further down, so Flight and its
            // preference object both hold it.
            if (profileObject.has("PREF_AIR_MEAL_1")) {
                flight.setMeal(profileObject.getString("PREF_AIR_MEAL_1"));
            }

            if (profileObject.has("CONTACT_POINT_SOS_NAME")) {
                flight.setEmergencyContactName(profileObject.getString("CONTACT_POINT_SOS_NAME"));
            }

            if (profileObject.has("GENDER_1")) {
                flight.setGender(profileObject.getString("GENDER_1"));
            }

            if (profileObject.has("previousProfile")) {
                flight.setPreviousProfile(profileObject.getString("previousProfile"));
            }

            if (profileObject.has("PREF_AIR_FREQ_NEXT_LEVEL_1_1")) {
                flight.setFrequentFlyerNextLevel(profileObject.getString("PREF_AIR_FREQ_NEXT_LEVEL_1_1"));
            }

            if (profileObject.has("PREF_AIR_FREQ_TIER_MILES_1_1")) {
                flight.setFrequentFlyerTierMiles(profileObject.getString("PREF_AIR_FREQ_TIER_MILES_1_1"));
            }

            if (profileObject.has("PREF_AIR_FREQ_SECTOR_1_1")) {
                flight.setFrequentFlyerSector(profileObject.getString("PREF_AIR_FREQ_SECTOR_1_1"));
            }

            if (profileObject.has("PREF_AIR_FREQ_REQ_POINTS_1_1")) {
                flight.setFrequentFlyerRequiredPoints(profileObject.getString("PREF_AIR_FREQ_REQ_POINTS_1_1"));
            }

            if (profileObject.has("PREF_AIR_FREQ_VALID_FROM_1_1")) {
                flight.setFrequentFlyerValidFrom(profileObject.getString("PREF_AIR_FREQ_VALID_FROM_1_1"));
            }

            if (profileObject.has("PREF_AIR_FREQ_VALID_UNTIL_1_1")) {
                flight.setFrequentFlyerValidUntil(profileObject.getString("PREF_AIR_FREQ_VALID_UNTIL_1_1"));
            }

            // CONTACT_POINT_MOBILE is stored as given. Only the value from
            // CONTACT_POINT_MOBILE_PHONE_1 feeds the country lookup below.
            if (profileObject.has("CONTACT_POINT_MOBILE")) {
                contactObject.setContactPointMobile(profileObject.getString("CONTACT_POINT_MOBILE"));
            }

            if (profileObject.has("CONTACT_POINT_HOME_PHONE_1")) {
                contactObject.setHomePhone(profileObject.getString("CONTACT_POINT_HOME_PHONE_1"));
            }

            if (profileObject.has("CONTACT_POINT_BUSINESS_PHONE_1")) {
                contactObject.setBusinessPhone(profileObject.getString("CONTACT_POINT_BUSINESS_PHONE_1"));
            }

            if (profileObject.has("CONTACT_POINT_MOBILE_PHONE_1")) {
                contactObject.setMobilePhone(profileObject.getString("CONTACT_POINT_MOBILE_PHONE_1"));
            }

            if (profileObject.has("CONTACT_POINT_MOBILE_1_OC")) {
                contactObject.setMobileOc(profileObject.getString("CONTACT_POINT_MOBILE_1_OC"));
            }

            if (profileObject.has("CONTACT_POINT_HOME_PHONE_OC")) {
                contactObject.setHomePhoneOc(profileObject.getString("CONTACT_POINT_HOME_PHONE_OC"));
            }

            if (profileObject.has("CONTACT_POINT_SOS_PHONE")) {
                contactObject.setEmergencyPhone(profileObject.getString("CONTACT_POINT_SOS_PHONE"));
            }

            // Resolve the mobile number's country from its leading part, or from the stored prefix when that part is too long
            if (contactObject.getMobilePhone() != null) {
                String mobilePhone = contactObject.getMobilePhone();
                // Splits on runs of whitespace. For example, "+44 7700 900123" gives "+44", "7700"
                // and "900123", and the first part, stripped of "+", becomes "44" for matching by
                // NUMBER_CODE.
                List<String> mobileParts = CollectionsKt.toMutableList(new Regex("\\s+").split(mobilePhone == null ? "" : mobilePhone, 0));
                if (!mobileParts.isEmpty()) {
                    // A first part longer than five characters is a whole number with no separate
                    // prefix, such as "07700900123". It is replaced by the stored prefix from
                    // CONTACT_POINT_MOBILE_1_OC, or by "" when no prefix was read.
                    if (mobileParts.get(0).length() > 5) {
                        String mobileOc = contactObject.getMobileOc();
                        mobileParts.set(0, mobileOc == null ? "" : mobileOc);
                    }

                    CountryObject mobileCountry = CountryLanguageFormatter.instance.matchCountry(StringsKt.replace(mobileParts.get(0), "+", "", false), "NUMBER_CODE", countryCodeList);
                    // Stores the matched country's code, not its name, or null when no country has
                    // that dialling code.
                    contactObject.setMobilePhoneCountry(mobileCountry != null ? mobileCountry.getCountryCode() : null);
                }
            }

            if (profileObject.has("IDENTITY_DOCUMENT_NUMBER_1_PSPT_BK_GLOBAL_DEFAULT_1")) {
                passportObject.setPspNumber(profileObject.getString("IDENTITY_DOCUMENT_NUMBER_1_PSPT_BK_GLOBAL_DEFAULT_1"));
            }

            if (profileObject.has("IDENTITY_DOCUMENT_TYPE_1_PSPT_BK_GLOBAL_DEFAULT_1")) {
                passportObject.setPspType(profileObject.getString("IDENTITY_DOCUMENT_TYPE_1_PSPT_BK_GLOBAL_DEFAULT_1"));
            }

            if (profileObject.has("IDENTITY_DOCUMENT_EXPIRY_DATE_1_PSPT_BK_GLOBAL_DEFAULT_1")) {
                passportObject.setPspExpiryDate(profileObject.getString("IDENTITY_DOCUMENT_EXPIRY_DATE_1_PSPT_BK_GLOBAL_DEFAULT_1"));
            }

            // Works like the nationality lookup: the issuing country code becomes a country name,
            // or "-" when it matches nothing.
            if (profileObject.has("IDENTITY_DOCUMENT_ISSUING_COUNTRY_1_PSPT_BK_GLOBAL_DEFAULT_1")) {
                CountryObject issuingCountry = CountryLanguageFormatter.instance.matchCountry(profileObject.getString("IDENTITY_DOCUMENT_ISSUING_COUNTRY_1_PSPT_BK_GLOBAL_DEFAULT_1"), "COUNTRY_CODE", countryCodeList);
                String countryOfIssue = issuingCountry != null ? issuingCountry.getCountryName() : null;
                if (countryOfIssue == null) {
                    countryOfIssue = "-";
                }

                passportObject.setPspCountryOfIssue(countryOfIssue);
            }

            if (profileObject.has("IDENTITY_DOCUMENT_ISSUE_DATE_1_PSPT_BK_GLOBAL_DEFAULT_1")) {
                passportObject.setPspIssueDate(profileObject.getString("IDENTITY_DOCUMENT_ISSUE_DATE_1_PSPT_BK_GLOBAL_DEFAULT_1"));
            }

            if (profileObject.has("IDENTITY_DOCUMENT_NATIONALITY_1_PSPT_BK_GLOBAL_DEFAULT_1")) {
                CountryObject passportCountry = CountryLanguageFormatter.instance.matchCountry(profileObject.getString("IDENTITY_DOCUMENT_NATIONALITY_1_PSPT_BK_GLOBAL_DEFAULT_1"), "COUNTRY_CODE", countryCodeList);
                if (passportCountry != null) {
                    String countryName = passportCountry.getCountryName();
                    if (countryName != null) {
                        passportNationality = countryName;
                    }
                }

                // Set only when the key is present; it uses the "-" fallback declared earlier when
                // the lookup fails.
                passportObject.setPspNationality(passportNationality);
            }

            if (profileObject.has("CONTACT_1_ADDRESS_INFORMATION_CITY")) {
                paxAddress.setCityName(profileObject.getString("CONTACT_1_ADDRESS_INFORMATION_CITY"));
            }

            if (profileObject.has("CONTACT_1_ADDRESS_INFORMATION_ZIP_CODE")) {
                paxAddress.setZipCode(profileObject.getString("CONTACT_1_ADDRESS_INFORMATION_ZIP_CODE"));
            }

            if (profileObject.has("CONTACT_1_ADDRESS_INFORMATION_EMAIL")) {
                paxAddress.setEmail(profileObject.getString("CONTACT_1_ADDRESS_INFORMATION_EMAIL"));
            }

            if (profileObject.has("CONTACT_1_ADDRESS_INFORMATION_NAME")) {
                paxAddress.setNameField(profileObject.getString("CONTACT_1_ADDRESS_INFORMATION_NAME"));
            }

            if (profileObject.has("CONTACT_1_ADDRESS_INFORMATION_FIRST_ADDRESS_LINE")) {
                paxAddress.setAddressLine1(profileObject.getString("CONTACT_1_ADDRESS_INFORMATION_FIRST_ADDRESS_LINE"));
            }

            if (profileObject.has("CONTACT_1_ADDRESS_INFORMATION_COMPANY_NAME")) {
                paxAddress.setCompanyName(profileObject.getString("CONTACT_1_ADDRESS_INFORMATION_COMPANY_NAME"));
            }

            // The raw code is kept in country and the matched CountryObject is stored beside it;
            // that object is null when the code matches nothing.
            if (profileObject.has("CONTACT_1_ADDRESS_INFORMATION_COUNTRY")) {
                paxAddress.setCountry(profileObject.getString("CONTACT_1_ADDRESS_INFORMATION_COUNTRY"));
                paxAddress.setAddressCountryObject(CountryLanguageFormatter.instance.matchCountry(profileObject.getString("CONTACT_1_ADDRESS_INFORMATION_COUNTRY"), "COUNTRY_CODE", countryCodeList));
            }

            if (profileObject.has("AIR_CC_ADDRESS_FIRSTLINE") && profileObject.getString("AIR_CC_ADDRESS_FIRSTLINE") != null) {
                billingAddress.setAddressLine1(profileObject.getString("AIR_CC_ADDRESS_FIRSTLINE"));
            }

            if (profileObject.has("AIR_CC_ADDRESS_SECONDLINE")) {
                billingAddress.setAddressLine2(profileObject.getString("AIR_CC_ADDRESS_SECONDLINE"));
            }

            if (profileObject.has("AIR_CC_ADDRESS_CITY")) {
                billingAddress.setCityName(profileObject.getString("AIR_CC_ADDRESS_CITY"));
            }

            if (profileObject.has("AIR_CC_ADDRESS_STATE")) {
                billingAddress.setState(profileObject.getString("AIR_CC_ADDRESS_STATE"));
            }

            if (profileObject.has("AIR_CC_ADDRESS_ZIPCODE")) {
                billingAddress.setZipCode(profileObject.getString("AIR_CC_ADDRESS_ZIPCODE"));
            }

            // Like the personal address, the billing address keeps both the raw country code and
            // its matched CountryObject.
            if (profileObject.has("AIR_CC_ADDRESS_COUNTRY")) {
                billingAddress.setCountry(profileObject.getString("AIR_CC_ADDRESS_COUNTRY"));
                CountryLanguageFormatter countryFormatter = CountryLanguageFormatter.instance;
                String billingCountry = profileObject.getString("AIR_CC_ADDRESS_COUNTRY");
                billingAddress.setBillingAddressCountry(countryFormatter.matchCountry(billingCountry, "COUNTRY_CODE", countryCodeList));
            }

            if (profileObject.has("PREF_AIR_MEAL_1")) {
                preferenceObject.setMeal(profileObject.getString("PREF_AIR_MEAL_1"));
            }

            if (profileObject.has("PREF_AIR_SEAT_1")) {
                preferenceObject.setSeat(profileObject.getString("PREF_AIR_SEAT_1"));
            }

            if (profileObject.has("MARITAL_STATUS_1")) {
                preferenceObject.setMaritalStatus(profileObject.getString("MARITAL_STATUS_1"));
            }

            if (profileObject.has("PREF_AIR_CONSENT_EMAIL_1")) {
                preferenceObject.setEmailConsent(profileObject.getString("PREF_AIR_CONSENT_EMAIL_1"));
            }

            if (profileObject.has("PREF_AIR_CONSENT_ESTATEMENT_1")) {
                preferenceObject.setEStatementConsent(profileObject.getString("PREF_AIR_CONSENT_ESTATEMENT_1"));
            }

            // The sub-objects are attached even when none of their keys were present, so callers
            // get empty holders rather than nulls.
            flight.setPaxAddress(paxAddress);
            flight.setBillingAddress(billingAddress);
            flight.setContactObject(contactObject);
            flight.setPassportObject(passportObject);
            flight.setPreferenceObject(preferenceObject);
            // Adding is the last step inside the try, so a Flight is returned only when every read
            // above succeeded.
            allFlights.add(flight);
        } catch (Exception ex) {
            // Only the exception text is logged. Control continues to the return, so callers
            // cannot tell a failure from input that yielded no entry.
            Logger2.error(ex.toString());
        }

        flights = allFlights;
        return flights;
    }

    /**
     * Builds at most one Flight, from the first customer profile in the reply. The list is empty
     * when the reply has no data, no profile list, an empty profile list, or when any step throws.
     * No passport, pax address or preference object is set on this path.
     */
    public final ArrayList<Flight> parseLoginReply(
            LoginReply loginReply,
            String countryCodeList) {
        Flight flight;
        ContactObject contactObject;
        BillingAddress billingAddress;
        ArrayList<Flight> allFlights = new ArrayList<Flight>();

        try {
            flight = new Flight();
            contactObject = new ContactObject(
                    null, null, null, null, null, null, null, null, null, null,
                    1023,
                    null
            );
            billingAddress = new BillingAddress(
                    null, null, null, null, null, null,
                    false,
                    null,
                    255,
                    null
            );
            CustomerInformation customerInformation = loginReply.getData();
            if (customerInformation != null) {
                List<CustomerProfile> customerProfiles = customerInformation.getCustomerProfiles();
                if (customerProfiles != null) {
                    CustomerProfile customerProfile = (CustomerProfile) CollectionsKt.firstOrNull(customerProfiles);
                    if (customerProfile != null) {
                        Boolean isPrimary = customerProfile.getIsPrimaryCustomer();
                        // A missing primary flag is treated as primary, matching parseProfileJson,
                        // which always sets it.
                        flight.setPrimaryCustomer(isPrimary != null ? isPrimary.booleanValue() : true);
                        TravelerProfile traveler = customerProfile.getTraveler();
                        String billingCountryCode = null;
                        List<TravelerName> names;
                        TravelerName travelerName;
                        // Only the first name entry is used. With no traveler or no names, title
                        // and middle name are null, while first and last name fall back to "".
                        if (traveler != null && (names = traveler.getNames()) != null) {
                            travelerName = (TravelerName) CollectionsKt.firstOrNull(names);
                        } else {
                            travelerName = null;
                        }

                        flight.setTitle(travelerName != null ? travelerName.getTitle() : null);
                        String firstName = travelerName != null ? travelerName.getFirstName() : null;
                        if (firstName == null) {
                            firstName = "";
                        }

                        flight.setFirstName(firstName);
                        flight.setMiddleName(travelerName != null ? travelerName.getMiddleName() : null);
                        String lastName = travelerName != null ? travelerName.getLastName() : null;
                        if (lastName == null) {
                            lastName = "";
                        }

                        flight.setLastName(lastName);
                        TravelerProfile birthTraveler = customerProfile.getTraveler();
                        BirthDate birthDate;
                        ZonedDateFormatter dateFormatter;
                        String dateOfBirth;
                        // The birth date is formatted as "yyyyMMddHHmm", the same 12-digit shape
                        // fillProfileFields writes for DATE_OF_BIRTH_1; for example, 17 May 1990
                        // at midnight gives "199005170000". A missing traveler, date or formatter
                        // leaves the date null.
                        if (birthTraveler != null && (birthDate = birthTraveler.getDateOfBirth()) != null
                                && (dateFormatter = birthDate.getFormatter()) != null) {
                            dateOfBirth = dateFormatter.format("yyyyMMddHHmm");
                        } else {
                            dateOfBirth = null;
                        }

                        flight.setDateOfBirth(dateOfBirth);
                        CountryLanguageFormatter countryFormatter = CountryLanguageFormatter.instance;
                        TravelerProfile nationalityTraveler = customerProfile.getTraveler();
                        String nationalityCode;
                        // The first nationality code is taken, with "" when there is none. That
                        // value still goes through matchCountry, and a failed match gives "-".
                        if (nationalityTraveler != null) {
                            List<String> nationalityCountryCodes = nationalityTraveler.getNationalityCountryCodes();
                            if (nationalityCountryCodes != null) {
                                nationalityCode = (String) CollectionsKt.firstOrNull(nationalityCountryCodes);
                                if (nationalityCode == null) {
                                    nationalityCode = "";
                                }
                            } else {
                                nationalityCode = "";
                            }
                        } else {
                            nationalityCode = "";
                        }

                        CountryObject nationalityCountry = countryFormatter.matchCountry(nationalityCode, "COUNTRY_CODE", countryCodeList);
                        String nationality;
                        if (nationalityCountry == null || (nationality = nationalityCountry.getCountryName()) == null) {
                            nationality = "-";
                        }

                        flight.setNationality(nationality);
                        FrequentFlyerCardProfile cardProfile = customerProfile.getFrequentFlyerCardProfile();
                        FrequentFlyerCard frequentFlyerCard;
                        if (cardProfile != null) {
                            frequentFlyerCard = cardProfile.getFrequentFlyerCard();
                        } else {
                            frequentFlyerCard = null;
                        }

                        // Airline, number and tier come straight from the card and are null when
                        // there is no card profile or card.
                        flight.setFrequentFlyerAirline(frequentFlyerCard != null ? frequentFlyerCard.getCompanyCode() : null);
                        flight.setFrequentFlyerNumber(frequentFlyerCard != null ? frequentFlyerCard.getCardNumber() : null);
                        flight.setFrequentFlyerLevel(frequentFlyerCard != null ? frequentFlyerCard.getTierLevel() : null);
                        // The level name is looked up from the airline code through
                        // ProfileViewModel, not read from the card, and is null when forCompany
                        // returns nothing.
                        ProfileViewModel levelModel = ProfileViewModel.Companion.forCompany(flight.getFrequentFlyerAirline());
                        flight.setFrequentFlyerLevelName(levelModel != null ? levelModel.getLevelName() : null);
                        // Takes the first EmailContact among the contacts, whatever its purpose or
                        // category. findContactPair, by contrast, requires a standard personal
                        // email. With no email contact the address becomes "".
                        Iterable<?> emailSource = customerProfile.getContacts();
                        EmailContact emailContact;
                        if (emailSource != null) {
                            ArrayList<EmailContact> emailContacts = new ArrayList<>();

                            for (Object contact : emailSource) {
                                if (contact instanceof EmailContact) {
                                    emailContacts.add((EmailContact) contact);
                                }
                            }

                            emailContact = (EmailContact) CollectionsKt.firstOrNull(emailContacts);
                        } else {
                            emailContact = null;
                        }

                        String emailAddress = emailContact != null ? emailContact.getAddress() : null;
                        if (emailAddress == null) {
                            emailAddress = "";
                        }

                        flight.setEmail(emailAddress);
                        FrequentFlyerCardProfile awardProfile = customerProfile.getFrequentFlyerCardProfile();
                        List<LoyaltyAward> awards = awardProfile != null ? awardProfile.getLoyaltyAwards() : null;
                        // Award categories map to fields as follows: Standard gives miles, Benefit
                        // gives tier miles, and Tier gives the sector value. Each is null when the
                        // profile has no awards or no award of that category.
                        LoyaltyAward standard = awards != null ? ProfilePageUtils.findByCategory(awards, AwardCategory.Standard) : null;
                        flight.setFrequentFlyerMiles(standard != null ? standard.getAmount() : null);
                        LoyaltyAward tierMiles = awards != null ? ProfilePageUtils.findByCategory(awards, AwardCategory.Benefit) : null;
                        flight.setFrequentFlyerTierMiles(tierMiles != null ? tierMiles.getAmount() : null);
                        LoyaltyAward points = awards != null ? ProfilePageUtils.findByCategory(awards, AwardCategory.Tier) : null;
                        flight.setFrequentFlyerSector(points != null ? points.getAmount() : null);
                        // The contact list is scanned a second time for phones, and the first one
                        // whose device type is MOBILE is used, whatever its purpose or category.
                        Iterable<?> phoneSource = customerProfile.getContacts();
                        ArrayList<PhoneContact> phoneContacts;
                        if (phoneSource != null) {
                            phoneContacts = new ArrayList<>();

                            for (Object contact : phoneSource) {
                                if (contact instanceof PhoneContact) {
                                    phoneContacts.add((PhoneContact) contact);
                                }
                            }
                        } else {
                            phoneContacts = null;
                        }

                        PhoneContact mobileContact = null;
                        if (phoneContacts != null) {
                            Iterator<PhoneContact> phoneIterator = phoneContacts.iterator();

                            while (phoneIterator.hasNext()) {
                                PhoneContact phone = phoneIterator.next();
                                if (phone.getDeviceType() == PhoneContact.DeviceType.MOBILE) {
                                    mobileContact = phone;
                                    break;
                                }
                            }
                        }

                        contactObject.setMobilePhone(mobileContact != null ? mobileContact.getNumber() : null);
                        // The home phone and contact point mobile both copy the mobile number.
                        // mobileOc holds the extension in the form returned by toPhonePrefix,
                        // while homePhoneOc keeps the raw extension.
                        contactObject.setHomePhone(contactObject.getMobilePhone());
                        contactObject.setContactPointMobile(contactObject.getMobilePhone());
                        contactObject.setMobileOc(ProfileUtilsKt.toPhonePrefix(mobileContact != null ? mobileContact.getCountryPhoneExtension() : null));
                        contactObject.setHomePhoneOc(mobileContact != null ? mobileContact.getCountryPhoneExtension() : null);
                        // Resolve the mobile number's country from its leading part, or from the stored prefix when that part is too long
                        if (contactObject.getMobilePhone() != null) {
                            String mobilePhone = contactObject.getMobilePhone();
                            // Uses the same splitting and fallback as parseProfileJson. Here the
                            // fallback prefix is the value toPhonePrefix produced from the phone's
                            // country extension.
                            List<String> mobileParts = CollectionsKt.toMutableList(new Regex("\\s+").split(mobilePhone == null ? "" : mobilePhone, 0));
                            if (!mobileParts.isEmpty()) {
                                if (mobileParts.get(0).length() > 5) {
                                    String mobileOc = contactObject.getMobileOc();
                                    mobileParts.set(0, mobileOc != null ? mobileOc : "");
                                }

                                CountryObject mobileCountry = CountryLanguageFormatter.instance.matchCountry(StringsKt.replace(mobileParts.get(0), "+", "", false),
                                        "NUMBER_CODE", countryCodeList);
                                contactObject.setMobilePhoneCountry(mobileCountry != null ? mobileCountry.getCountryCode() : null);
                            }
                        }

                        // The first address in the PERSONAL category is used. Each element is cast
                        // to ContactAddress, and an element of another type throws
                        // ClassCastException, which the catch below turns into an empty result.
                        Iterable<?> addresses = customerProfile.getAddresses();
                        ContactAddress personalAddress = null;
                        if (addresses != null) {
                            Iterator<?> addressIterator = addresses.iterator();

                            while (addressIterator.hasNext()) {
                                ContactAddress address = (ContactAddress) addressIterator.next();
                                if (address.getCategory() == Contact.ContactCategory.PERSONAL) {
                                    personalAddress = address;
                                    break;
                                }
                            }
                        }

                        billingAddress.setAddressLine1(personalAddress != null ? personalAddress.getAddresseeName() : null);
                        billingAddress.setCityName(personalAddress != null ? personalAddress.getCityName() : null);
                        billingAddress.setState(personalAddress != null ? personalAddress.getStateCode() : null);
                        if (personalAddress != null) {
                            String countryCode = personalAddress.getCountryCode();
                            if (countryCode != null) {
                                billingAddress.setBillingAddressCountry(CountryLanguageFormatter.instance.matchCountry(countryCode, "COUNTRY_CODE", countryCodeList));
                                billingCountryCode = countryCode;
                            }
                        }

                        // The billing country code and its matched CountryObject are set only when
                        // the personal address has a country code; otherwise the code is null and
                        // the object is left unset.
                        billingAddress.setCountry(billingCountryCode);
                        flight.setContactObject(contactObject);
                        flight.setBillingAddress(billingAddress);
                        // Only contact and billing data are attached here.
                        allFlights.add(flight);
                    }
                }
            }
        } catch (Exception ex) {
            // As in parseProfileJson, only the exception text is logged and the list returned is
            // empty, because the Flight is added last.
            Logger2.error(ex.toString());
        }

        return allFlights;
    }

    // Maps the primary traveler's profile onto the flat booking field keys
    private final void fillProfileFields(
            JSONObject profileJson,
            JSONObject profile,
            String miles) throws JSONException {
        // Only the first name entry is read. An empty names array makes getJSONObject(0) throw
        // JSONException. A missing array leaves name null, and org.json's put with a null value
        // removes the key, so TITLE_1, FIRST_NAME_1 and LAST_NAME_1 are then absent.
        JSONArray namesArray = profile.optJSONArray("names");
        JSONObject name = namesArray != null ? namesArray.getJSONObject(0) : null;
        JSONObject frequentFlyerCard = profile.optJSONObject("frequentFlyerCard");
        JSONArray nationalityCodes = profile.optJSONArray("nationalityCountryCodes");
        Pair<EmailContact, PhoneContact> emailPhonePair = this.findContactPair(profile);
        EmailContact emailContact = emailPhonePair.component1();
        PhoneContact phoneContact = emailPhonePair.component2();
        profileJson.put("TITLE_1", name != null ? name.optString("title", "") : null);
        // First and last name are required and throw JSONException when missing, while title
        // defaults to "".
        profileJson.put("FIRST_NAME_1", name != null ? name.getString("firstName") : null);
        profileJson.put("LAST_NAME_1", name != null ? name.getString("lastName") : null);
        // Gender is required. It is lowercased with the default locale, so "Male" gives "M",
        // "FEMALE" gives "F", and any other value, including "", gives "U".
        String gender = profile.getString("gender");
        String genderNormalized = gender.toLowerCase(Locale.getDefault());
        profileJson.put("GENDER_1", genderNormalized.equals("male") ? "M" : genderNormalized.equals("female") ? "F" : "U");
        String dobString = profile.getString("dateOfBirth");
        // The dashes are dropped and a midnight time is appended, so "1990-05-17" becomes
        // "199005170000". This is the 12-digit date form parseLoginReply produces.
        profileJson.put("DATE_OF_BIRTH_1", StringsKt.replace(dobString, "-", "", false) + "0000");
        // Each card field defaults to "" when absent, so these keys are always written.
        profileJson.put("PREF_AIR_FREQ_AIRLINE_1_1", frequentFlyerCard.optString("companyCode", ""));
        profileJson.put("PREF_AIR_FREQ_NUMBER_1_1", frequentFlyerCard.optString("cardNumber", ""));
        profileJson.put("PREF_AIR_FREQ_LEVEL_1_1", frequentFlyerCard.optString("tierLevel", ""));
        profileJson.put("PREF_AIR_FREQ_LEVEL_NAME_1_1", frequentFlyerCard.optString("tierLevelName", ""));
        profileJson.put("PREF_AIR_FREQ_MILES_1_1", miles);
        // USER_ID repeats the card number.
        profileJson.put("USER_ID", frequentFlyerCard.optString("cardNumber", ""));
        String emailAddress = emailContact != null ? emailContact.getAddress() : null;
        profileJson.put("CONTACT_POINT_EMAIL_1", emailAddress != null ? emailAddress : "");
        String phoneNumber = phoneContact != null ? phoneContact.getNumber() : null;
        // Number and extension come from the mobile contact chosen by findContactPair, each
        // defaulting to "".
        profileJson.put("CONTACT_POINT_MOBILE", phoneNumber != null ? phoneNumber : "");
        String phoneExtension = phoneContact != null ? phoneContact.getCountryPhoneExtension() : null;
        // The "+" is always prefixed, so extension "44" gives "+44" and a missing extension gives
        // "+" alone.
        profileJson.put("CONTACT_POINT_MOBILE_1_OC", "+" + (phoneExtension != null ? phoneExtension : ""));
        // Only the first nationality code is written, with "" when the array is empty.
        profileJson.put("NATIONALITY_1", nationalityCodes.optString(0, ""));
        profileJson.put("PASSWORD_1", "PASSWORD_PLACEHOLDER");
        profileJson.put("PASSWORD_2", "PASSWORD_PLACEHOLDER");
        profileJson.put("PAYMENT_TYPE", "CC");
        // A fixed count of "1", since exactly one traveler is flattened here.
        profileJson.put("NUMBER_OF_PROFILES", "1");
        profileJson.put("DIRECT_LOGIN", !profileJson.has("CONTACT_POINT_MOBILE_1_OC") || !profileJson.has("CONTACT_POINT_MOBILE") ? "NO" : "YES");
    }

    /**
     * Picks one email and one mobile phone from the contacts array, parsing each entry into a
     * model class with Gson. It returns a pair of nulls only when the array is absent. An array
     * with no matching email or phone throws NoSuchElementException instead, and that exception
     * propagates out of buildProfileJson.
     */
    private final Pair<EmailContact, PhoneContact> findContactPair(JSONObject profile) throws JSONException {
        JSONArray contacts = profile.optJSONArray("contacts");
        if (contacts == null) {
            return new Pair<>(null, null);
        } else {
            // Gson fills each model object from a contact entry's JSON fields by name, one entry
            // at a time.
            Gson gson = new GsonBuilder().serializeNulls().create();
            ArrayList<EmailContact> emailContacts = new ArrayList<>();
            ArrayList<PhoneContact> phoneContacts = new ArrayList<>();
            int count = contacts.length();

            for (int i = 0; i < count; ++i) {
                JSONObject contact = contacts.getJSONObject(i);
                // contactType is required and compared in upper case under Locale.ROOT, so "email"
                // and "Email" both match. Entries of other types are skipped.
                String contactType = contact.getString("contactType");
                String contactTypeUpper = contactType.toUpperCase(Locale.ROOT);
                if (contactTypeUpper.equals("EMAIL")) {
                    emailContacts.add(gson.fromJson(contact.toString(), EmailContact.class));
                } else if (contactTypeUpper.equals("PHONE")) {
                    phoneContacts.add(gson.fromJson(contact.toString(), PhoneContact.class));
                }
            }

            Iterator<EmailContact> emailIterator = emailContacts.iterator();

            EmailContact emailContact;
            // Selects the first email whose purpose is STANDARD and whose category is PERSONAL. If
            // none matches, including when the array is empty, the loop reaches the throw.
            while (true) {
                if (emailIterator.hasNext()) {
                    emailContact = emailIterator.next();
                    if (emailContact.getPurpose() != EmailContact.ContactPurpose.STANDARD || emailContact.getCategory() != Contact.ContactCategory.PERSONAL) {
                        continue;
                    }
                    break;
                }

                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            Iterator<PhoneContact> phoneIterator = phoneContacts.iterator();

            PhoneContact phoneContact;
            // The phone must also be STANDARD and PERSONAL, and in addition its device type must
            // be MOBILE. A list with no such phone throws even when an email was found.
            while (true) {
                if (phoneIterator.hasNext()) {
                    phoneContact = phoneIterator.next();
                    if (phoneContact.getPurpose() != PhoneContact.PhonePurpose.STANDARD || phoneContact.getCategory() != Contact.ContactCategory.PERSONAL || phoneContact.getDeviceType() != PhoneContact.DeviceType.MOBILE) {
                        continue;
                    }
                    break;
                }

                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            return new Pair<>(emailContact, phoneContact);
        }
    }

    /**
     * Returns the first entry whose isPrimaryTraveler flag is true, ignoring any later ones. A
     * missing flag counts as false, and null is returned when no entry qualifies. An element that
     * is not an object makes getJSONObject throw JSONException.
     */
    private final JSONObject findPrimaryTraveler(JSONArray travelers) throws JSONException {
        int count = travelers.length();

        for (int i = 0; i < count; ++i) {
            JSONObject traveler = travelers.getJSONObject(i);
            if (traveler.optBoolean("isPrimaryTraveler")) {
                return traveler;
            }
        }

        return null;
    }
}
