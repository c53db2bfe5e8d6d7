package com.dalrotia.mdp.parser;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import airline.auth.TokenRepository;

import app.checkin2.CheckInWindows;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppEvents;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.PreferenceKey;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.DxApiController;

import com.google.gson.GsonBuilder;

import app.homepage.HomePageDataMerger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import logging.Logger2;

import app.booking.model2.TripObject;
import app.booking.model2.TripSegment;

import booking.model.OrderReply;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

import strings.RemoteConfig;

import app.text.StringUtilsKt;

/**
 * Reads and stores trip lists, groups multi-segment trips, merges return
 * trips, and maintains trip state and check-ins.
 */
public final class TripListStore {

    /**
     * Inner callbacks reach the store through this instance.
     */
    public static final TripListStore INSTANCE = new TripListStore();

    private TripListStore() {
    }

    private void scheduleCheckIns(ArrayList<TripObject> tripList) {
        for (TripObject tripObject : tripList) {

            // Past, on-hold, pay-later, unconfirmed and cancelled trips get no check-in state
            // update.
            if (tripObject.getPastTrip() || tripObject.getOnHold() || tripObject.getPayLater() ||
                    tripObject.getNotConfirmed() || tripObject.isFlightCancelled()) {
                continue;
            }

            Date currentDate = new Date();

            String checkInWindows = RemoteConfig.INSTANCE.getString("checkinWindow");
            String checkInCountdown= RemoteConfig.INSTANCE.getString("checkinCountDown");

            CheckInWindows.INSTANCE.updateCheckInStatus(
                    tripObject, currentDate, checkInWindows,checkInCountdown, false);

        }
    }

    private void updateFlightStatus(TripObject tripObject) {
        String flightStatusHours = "flightStatusWindow";

        int flightStatusWindow = StringUtilsKt.parseIntOrZero(RemoteConfig.INSTANCE.getString(flightStatusHours));

        // A missing or non-numeric window parses to 0, and the segments' eligibility flags are
        // then left unchanged.
        if (flightStatusWindow != 0) {
            List<TripSegment> tripSegments = tripObject.getSegments();

            for (TripSegment segment: tripSegments) {

                // TimeUnit.toHours truncates toward zero, so 5 h 59 min ahead counts as 5 hours,
                // and a departure up to 59 minutes in the past still gives 0. With a window of 6,
                // segments from 59 minutes ago to 6 h 59 min ahead are eligible.
                long diffInMillis = segment.getDepartureDateTimeGMT() - System.currentTimeMillis();
                long flightStatusTime = TimeUnit.MILLISECONDS.toHours(diffInMillis);

                segment.setEligibleForStatusCheck((0 <= flightStatusTime) && (flightStatusTime <= flightStatusWindow));
            }
        }
    }

    private void groupTrip(ArrayList<TripObject> tripList, Map<String, ArrayList<TripObject>> multiCityTrips, Map<String, Integer> multiCityTripIndexes, int ListIndex, TripObject tripObject) {
        // The first bound of a booking reference is added to the list and its slot recorded. Later
        // bounds only join the group, and mergeGroups replaces that slot with the merged trip.
        if (multiCityTrips.containsKey(tripObject.getBookingRef())) {
            ArrayList<TripObject> multiCityTrip = multiCityTrips.get(tripObject.getBookingRef());
            if ( multiCityTrip != null ) {
                multiCityTrip.add(tripObject);
            }
        } else {
            ArrayList<TripObject> multiCityTrip = new ArrayList<>();
            multiCityTrip.add(tripObject);
            multiCityTrips.put( String.valueOf(tripObject.getBookingRef()),multiCityTrip);
            multiCityTripIndexes.put( String.valueOf(tripObject.getBookingRef()), ListIndex );
            tripList.add(tripObject);
        }
    }

    private void mergeReturnTrip(ArrayList<TripObject> tripList, Map<String, Integer> journeyTripIdx, int listIndex, Map<String, TripObject> journeyTrips, TripObject newTrip) {
        if (journeyTrips.containsKey(newTrip.getBookingRef())) {

            TripObject tripObject = new TripObject();

            TripObject prevTrip = journeyTrips.get(newTrip.getBookingRef());

            if (prevTrip != null) {
                // If the earlier bound is already past and the new one has not landed, the new
                // bound becomes the trip shown. The earlier flights and segments are appended
                // after its own. Otherwise the earlier bound absorbs the new one.
                if (prevTrip.getPastTrip() && !newTrip.isLanded()) {

                    newTrip.setRTReturnBound(true);
                    newTrip.getFlights().addAll(prevTrip.getFlights());
                    newTrip.getSegments().addAll(prevTrip.getSegments());
                    tripObject = newTrip;

                } else {

                    prevTrip.getFlights().addAll(newTrip.getFlights());
                    prevTrip.getSegments().addAll(newTrip.getSegments());
                    tripObject = prevTrip;
                }
            }

            tripObject.setTravelDates(joinRoute(prevTrip != null ? prevTrip.getTravelDates() : null, newTrip.getTravelDates()));

            // The merged trip overwrites the slot recorded for the first bound, so a round trip
            // occupies one list entry.
            tripList.set(Objects.requireNonNull(journeyTripIdx.get(newTrip.getBookingRef())), tripObject);

        } else {
            // journeyTrips is reset for each booking key, so a return trip pairs only with bounds
            // from the same booking array. The index map is shared with groupTrip.
            journeyTrips.put(Objects.requireNonNull(newTrip.getBookingRef()), newTrip);
            journeyTripIdx.put(Objects.requireNonNull(newTrip.getBookingRef()), listIndex);
            tripList.add(newTrip);
        }
    }

    public static void saveTripListWithDefaults(TripListStore store, String tripList, Function1 callback, int mask, Object marker) {
        // Mask bit 2 drops the callback; every shown caller passes 2.
        store.saveTripList(tripList, (mask & 2) != 0 ? null : callback);
    }

    /**
     * "O" trips are added as they are, and "R" trips are paired per booking. Any other type is
     * grouped as multi-city. Entries without tripType are added unchanged.
     */
    private void addTripByType(ArrayList<TripObject> tempTripList, Map<String, ArrayList<TripObject>> multiCityTrips, Map<String, Integer> multiCityTripIdx, int i, Map<String, TripObject> journeyTrips, JSONObject trip, TripObject tripObject) throws JSONException {
        if (trip.has("tripType")) {
            String tripType = trip.getString("tripType");
            tripObject.setTripType(tripType);

            if (Objects.equals(tripType, "O")) {
                tempTripList.add(tripObject);

            } else if (Objects.equals(tripType, "R")) {
                mergeReturnTrip(tempTripList, multiCityTripIdx, i, journeyTrips, tripObject);

            } else {
                groupTrip(tempTripList, multiCityTrips, multiCityTripIdx, i, tripObject);
            }
        } else {
            tempTripList.add(tripObject);
        }
    }

    public static final String callParseJson(TripListStore store, String storedNewListCopy, String tripJSON, boolean useStoredTripTime) {
        return store.parseAndStoreTrips(storedNewListCopy, tripJSON, useStoredTripTime);
    }

    /**
     * Only when useStoredTripTime is set, with the booking reference stored as both key and value.
     */
    private void saveTripKey(boolean useStoredTripTime, String recLoc) {
        if (useStoredTripTime) {
            SharedPreferences.Editor editor = AppPreferences.INSTANCE.get().edit();
            editor.putString(recLoc, recLoc);
            editor.apply();
        }
    }

    private void markExpiredSegments(TripObject tripObject) {
        List<TripSegment> tripSegments = tripObject.getSegments();

        for (TripSegment segment: tripSegments) {

            long departureGMTDateTime = segment.getDepartureDateTimeGMT() - System.currentTimeMillis();
            long arrivalGMTDateTime = segment.getArrivalDateTimeGMT() - System.currentTimeMillis();

            // A segment counts as past only when both departure and arrival are before now. The
            // flag is never cleared here.
            if (departureGMTDateTime < 0 && arrivalGMTDateTime < 0) {
                segment.setPastSegment(true);
            }
        }
    }

    public static String removeTripFromListWithDefaults(TripListStore store, String bookingRef, String tripList, boolean updateCache, int mask, Object marker) {
        // Mask bit 4 forces updateCache to true regardless of the argument.
        try {
            return store.removeTripFromList(bookingRef, tripList, (mask & 4) != 0 ? true : updateCache);
        } catch (JSONException e) {
            // Unchecked, as the code this was built from let it pass.
            throw new RuntimeException(e);
        }
    }

    private void fillTripDates(JSONObject tripJson, TripObject tripObject, boolean isRefreshTimerEnabled,
                               SimpleDateFormat dtFormat, SimpleDateFormat displayFormat,
                               SimpleDateFormat dbDtFormat, SimpleDateFormat dhDtFormat,
                               SimpleDateFormat monthFormat) throws JSONException {

        long beginDatetime = tripJson.optLong("beginDateTime");
        long endDatetime = tripJson.optLong("endDateTime");
        long beginTimeGmt = tripJson.optLong("beginDateTimeGMT");
        long endTimeGmt = tripJson.optLong("endDateTimeGMT");

        dbDtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The parameter named dbDtFormat receives the "yyyyMMdd" formatter from parseTripDates,
        // and displayFormat receives the "yyyyMMddHHmm" one. Both are set to GMT so the digits do
        // not shift with the device's time zone.
        String getDepTrip = dbDtFormat.format(new Date(beginDatetime));
        String getEndTrip = dbDtFormat.format(new Date(endDatetime));

        displayFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String getDtDepTrip = displayFormat.format(new Date(beginDatetime));
        String getDtEndTrip = displayFormat.format(new Date(endDatetime));

        Date depTripDate;

        if (!tripJson.has("blocCode")) {
            dtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            depTripDate = StringUtilsKt.parseDate$default(getDepTrip, "yyyyMMdd", null, true, 2, null);

        } else {

            // With blocCode, a failed parse falls back to the current time; without it there is no
            // fallback.
            depTripDate = Objects.requireNonNullElse(StringUtilsKt.parseDate$default(getDepTrip, "yyyyMMdd", null, false, 6, null), new Date());

        }

        String departureDate = dtFormat.format(depTripDate);
        // Characters 6 and 7 of the "yyyyMMdd" string are the day of month, kept with its leading
        // zero, e.g. "07".
        String departureDateDayVal = getDepTrip.substring(6, 8);

        tripObject.setDepDate(departureDateDayVal);
        tripObject.setDepMonth(monthFormat.format(depTripDate));
        tripObject.setDhDateDepart(dhDtFormat.format(depTripDate));
        Date arrivalTripDate;

        if (tripJson.has("blocCode")) {
            arrivalTripDate = Objects.requireNonNullElse(StringUtilsKt.parseDate$default(getEndTrip, "yyyyMMdd", null, false, 6, null), new Date());
        } else {
            arrivalTripDate = StringUtilsKt.parseDate$default(getEndTrip, "yyyyMMdd", null, true, 2, null);
        }
        tripObject.setDhDateArrival(dhDtFormat.format(arrivalTripDate));
        tripObject.setArrivalDate(dtFormat.format(arrivalTripDate));
        tripObject.setDepartureDate(dtFormat.format(depTripDate));
        tripObject.setBDatetimeGMT(String.valueOf(beginTimeGmt));
        tripObject.setEDatetimeGMT(String.valueOf(endTimeGmt));

        tripObject.setDhTimeDepart(formatTripTime(tripJson, "DEPARTURE_TIME"));
        tripObject.setDhTimeArrival(formatTripTime(tripJson, "ARRIVAL_TIME"));
        // Milliseconds until departure, negative once departed, e.g. 90 minutes ahead gives
        // "5400000".
        tripObject.setTripTime(String.valueOf(beginTimeGmt - new Date().getTime()));
        tripObject.setLocalbDatetime(getDtDepTrip);
        tripObject.setLocaleDatetime(getDtEndTrip);
        tripObject.setTime(beginTimeGmt);
        tripObject.setTravelDates(departureDate);

        // parseTripList always passes false, so there the trip is past, and landed, once the end
        // time in GMT has passed. With the timer flag, the departure time decides.
        if (isRefreshTimerEnabled) {
            if (Long.parseLong(tripObject.getTripTime()) < 0) {
                tripObject.setPastTrip(true);
            }
        } else {
            if (endTimeGmt - new Date().getTime() < 0) {
                tripObject.setPastTrip(true);
            }
            tripObject.setLanded(endTimeGmt - new Date().getTime() < 0);
        }
    }

    private void fillTripDatesFromBdate(JSONObject tripJson, TripObject tripObject, boolean isRefreshTimerEnabled, SimpleDateFormat displayFormat, SimpleDateFormat dhFormat, SimpleDateFormat monthFormat) throws JSONException {

        String bdate = tripJson.optString("bdate");

        String getDepTrip = bdate;
        // When bdate is missing or unparsable, the dates fall back to the current time, but
        // depDate is still taken from the raw characters.
        Date depTripDate = Objects.requireNonNullElse(StringUtilsKt.parseDate$default(getDepTrip, "yyyyMMdd", null, false, 6, null), new Date());

        String departureDate = displayFormat.format(depTripDate);

        // A non-empty bdate shorter than eight characters throws StringIndexOutOfBoundsException
        // here. parseTripList catches it and stops with the trips gathered so far.
        if (getDepTrip.length() != 0) {

            String departureDateDayVal = getDepTrip.substring(6, 8);

            tripObject.setDepDate(departureDateDayVal);

        }
        tripObject.setBDatetimeGMT(tripJson.optString("bdatetimeGMT"));
        tripObject.setEDatetimeGMT(tripJson.optString("edatetimeGMT"));

        long beginTimeGmt = tripJson.optLong("bdatetimeGMT");

        tripObject.setDepMonth(monthFormat.format(depTripDate));
        tripObject.setDhDateDepart(dhFormat.format(depTripDate));

        String getArrTrip = tripJson.optString("edate");
        Date arrivalTripDate = Objects.requireNonNullElse(StringUtilsKt.parseDate$default(getArrTrip, "yyyyMMdd", null, false, 6, null), new Date());

        tripObject.setDhDateArrival(dhFormat.format(arrivalTripDate));
        tripObject.setArrivalDate(displayFormat.format(arrivalTripDate));
        tripObject.setDhTimeDepart(formatTripTime(tripJson, "DEPARTURE_TIME"));
        tripObject.setDhTimeArrival(formatTripTime(tripJson, "ARRIVAL_TIME"));

        tripObject.setTripTime(String.valueOf(beginTimeGmt - new Date().getTime()));

        tripObject.setLocalbDatetime(tripJson.optString("localbdatetime"));
        tripObject.setTime(beginTimeGmt);
        tripObject.setTravelDates(departureDate);

        if (isRefreshTimerEnabled) {

            if (Long.parseLong(tripObject.getTripTime()) < 0) {

                tripObject.setPastTrip(true);

            }

        } else if (tripJson.optLong("edatetimeGMT") - new Date().getTime() < 0) {

            tripObject.setPastTrip(true);

        }
    }

    /**
     * A null side becomes "null"; otherwise e.g. "A" and "B" give "A - B".
     */
    private String joinRoute(String depCity, String arrCity) {
        return depCity + " - " +
                arrCity;
    }

    private String formatTripTime(JSONObject tripJson, String departureTime) throws JSONException {


        SimpleDateFormat dbDtFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        dbDtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String timeFormat = departureTime;

        switch (timeFormat) {

            case "DEPARTURE_TIME" -> {

                // Like fillTripDates, this formatter uses GMT. The
                // last four digits are HHmm, e.g. a value ending in "0905" gives "09:05". If
                // neither key is present, getLong throws JSONException.
                String getDepTrip = String.valueOf(tripJson.has("beginDateTime") ? Long.parseLong(dbDtFormat.format(new Date(tripJson.getLong("beginDateTime")))) : tripJson.getLong("localbdatetime"));
                String dhDepHour = getDepTrip.substring(getDepTrip.length() - 4, getDepTrip.length() - 2);
                String dhDepMin = getDepTrip.substring(getDepTrip.length() - 2);
                return dhDepHour + ":" + dhDepMin;
            }

            case "ARRIVAL_TIME" -> {

                String getArrTrip = String.valueOf(tripJson.has("endDateTime") ? Long.parseLong(dbDtFormat.format(new Date(tripJson.getLong("endDateTime")))) : tripJson.getLong("localedatetime"));
                String dhArrHour = getArrTrip.substring(getArrTrip.length() - 4, getArrTrip.length() - 2);
                String dhArrMin = getArrTrip.substring(getArrTrip.length() - 2);
                return dhArrHour + ":" + dhArrMin;
            }

            default -> {
                return null;
            }
        }
    }

    // The object-style calls of the trip page's Kotlin callers (TripRefresher, TripListController).
    /** The trips of a stored trip list, with the parser's defaults. */
    public static ArrayList<TripObject> parseTripList(String json) {
        return parseTripListWithDefaults(INSTANCE, json, false, false, 6, null);
    }

    /** Reloads the stored trip list (saving it again when asked) and reports it. */
    public static void updateTripList(boolean saveToDb, Function2<? super Boolean, ? super String, Unit> callback) {
        INSTANCE.loadTripList(saveToDb, callback);
    }

    /** Merges a trip's JSON into the stored trip list under its key and reports the new list. */
    public static void saveTripKey(String key, String tripJson, Function2<? super Boolean, ? super String, Unit> callback) {
        INSTANCE.saveTripData(key, tripJson, false, callback);
    }

    public static ArrayList parseTripListWithDefaults(TripListStore store, String json, boolean isLatestFirstEnabled, boolean isOneTimeRequest, int mask, Object marker) {
        // Mask bit 2 forces latest-first on and bit 4 forces isOneTimeRequest off.
        return store.parseTripList(json, (mask & 2) != 0 ? true : isLatestFirstEnabled, (mask & 4) != 0 ? false : isOneTimeRequest);
    }

    /**
     * Each multi-city group replaces the slot recorded for its first bound. Every group key has an
     * index, because groupTrip records both together.
     */
    private void mergeGroups(ArrayList<TripObject> tempTripList, Map<String, ArrayList<TripObject>> journeyTrips, Map<String, Integer> journeyTripIdx, boolean isLatestFirstEnabled) {
        Iterator<Map.Entry<String, ArrayList<TripObject>>> iterator = journeyTrips.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<TripObject>> entry = iterator.next();
            String key = entry.getKey();
            TripObject tripObject = mergeMultiCity(entry.getValue(), isLatestFirstEnabled);
            tempTripList.set(Objects.requireNonNull(journeyTripIdx.get(key)), tripObject);
        }
    }

    public static void saveTripDataWithDefaults(TripListStore store, String bookingRef, String data, boolean isUpdate, Function2 callback, int mask, Object marker) {
        // Mask bit 4 forces isUpdate to false.
        store.saveTripData(bookingRef, data, (mask & 4) != 0 ? false : isUpdate, callback);
    }

    private void parseTripDates(JSONObject tripJson, TripObject tripObject, boolean isRefreshTimerEnabled, boolean isOneTimeRequest) throws JSONException {
        // The formatters are created per call, so the time zones set in fillTripDates do not carry
        // over to other trips.
        SimpleDateFormat dtFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        SimpleDateFormat dbDtFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        SimpleDateFormat dhFormat = new SimpleDateFormat("EEE, dd MMM", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

        if (!tripJson.has("blocCode")) {
           // This mutates the entry in place, so the allTripJson stored below also carries the two
           // copied keys. optString writes "" when the source key is absent, so has() is then true
           // for both keys.
           tripJson.put("beginDateTimeGMT", tripJson.optString("bDatetimeGMT"));
           tripJson.put("endDateTimeGMT", tripJson.optString("eDatetimeGMT"));
        }

        // Only an entry with all four keys uses the millisecond fields. Any other entry is read
        // from bdate and edate strings in "yyyyMMdd".
        if (tripJson.has("beginDateTimeGMT") && tripJson.has("endDateTimeGMT") && tripJson.has("beginDateTime") && tripJson.has("endDateTime")) {
            fillTripDates(tripJson, tripObject, isRefreshTimerEnabled, dtFormat, dbDtFormat, displayFormat, dhFormat, monthFormat);
        } else {
            // Here displayFormat receives the "d MMM yyyy" formatter, so departure and arrival
            // dates use that pattern.
            fillTripDatesFromBdate(tripJson, tripObject, isRefreshTimerEnabled, dtFormat,  dhFormat, monthFormat);
        }
    }

    private TripObject parseTripFromJson(JSONObject tripJson) throws JSONException {
        TripObject tripObject = new TripObject();

        // Only when both locations contain "(" is the city cut to the trimmed text before it, e.g.
        // "City (XYZ)" gives "City".
        boolean containsDash = tripJson.optString("bloc").contains("(") &&
                tripJson.optString("eloc").contains("(");
        if (containsDash) {
            String[] depCity = tripJson.getString("bloc").split("\\(");
            String[] arrCity = tripJson.getString("eloc").split("\\(");
            tripObject.setDepCity(depCity[0].trim());
            tripObject.setArrCity(arrCity[0].trim());
        } else {
            tripObject.setDepCity(tripJson.optString("bloc"));
            tripObject.setArrCity(tripJson.optString("eloc"));
        }

        String depAirportIATA = tripJson.has("blocCode") ? tripJson.optString("blocCode").toUpperCase(Locale.getDefault()) : tripJson.optString("depAirportIATA");

        tripObject.setDepAirportIATA(depAirportIATA);
        String arrAirportIATA = tripJson.has("elocCode") ? tripJson.optString("elocCode").toUpperCase(Locale.getDefault()) : tripJson.optString("arrAirportIATA");
        tripObject.setArrAirportIATA(arrAirportIATA);
        if (tripJson.has("recLoc")) {
            tripObject.setBookingRef(tripJson.getString("recLoc"));
        }
        // bookingRef wins over recLoc when both are present.
        if (tripJson.has("bookingRef")) {
            tripObject.setBookingRef(tripJson.getString("bookingRef"));
        }

        tripObject.setOnHold(tripJson.optBoolean("onHold"));
        tripObject.setPayLater(tripJson.optBoolean("enablePayNowBtn"));


        if (tripObject.getOnHold() && tripJson.has("onHoldLimitDate")) {
            tripObject.setOnHoldTime(tripJson.optLong("onHoldLimitDate"));

            // A limit of 0 never counts as expired; any other limit at or before now does.
            if (tripObject.getOnHoldTime() != 0 && (tripObject.getOnHoldTime() - System.currentTimeMillis() <= 0)) {
                tripObject.setPayLaterExpired(true);

            }
        }

        tripObject.setNotConfirmed(tripJson.optBoolean("notConfirmed"));
        tripObject.setCabinClass(tripJson.optString("cabinClass"));
        if (tripJson.has("numberOfStops")) {
            tripObject.setLegsOfFlight(tripJson.getString("numberOfStops"));
        } else if (tripJson.has("legsOfFlight")) {
            tripObject.setLegsOfFlight(tripJson.getString("legsOfFlight"));
        }
        if (tripJson.has("isRefreshing")) {
            tripObject.setRefreshing(tripJson.optBoolean("isRefreshing"));
        }
        tripObject.setTripLinkedToFF(tripJson.has("isFFLinked") && tripJson.getString("isFFLinked").length() > 0);
        if (tripJson.has("numberOfTravellers")) {
            tripObject.setNumberOfTravellers(tripJson.getString("numberOfTravellers"));
        }

        if (tripJson.has("checkInOpen")) {
            tripObject.setCheckInOpen(tripJson.getBoolean("checkInOpen"));
        }
        if (tripJson.has("checkInOpenCounter")) {
            tripObject.setCheckInOpenCounter(tripJson.getLong("checkInOpenCounter"));
        }

        if (tripJson.has("duration")) {
            tripObject.setTripDuration(tripJson.getString("duration"));
        }

        if (tripJson.has("blocCountryCode")) {
            tripObject.setDepCountryIATA(tripJson.getString("blocCountryCode"));
        }

        if (tripJson.has("elocCountryCode")) {
            tripObject.setArrCountryIATA(tripJson.getString("elocCountryCode"));
        }

        if (tripJson.has("blocCityCode")) {
            tripObject.setDepCityIATA(tripJson.getString("blocCityCode"));
        } else if (tripJson.has("depCityIATA")) {
            tripObject.setDepCityIATA(tripJson.getString("depCityIATA"));
        }

        if (tripJson.has("elocCityCode")) {
            tripObject.setArrCityIATA(tripJson.getString("elocCityCode"));
        } else if (tripJson.has("arrCityIATA")) {
            tripObject.setArrCityIATA(tripJson.getString("arrCityIATA"));
        }

        if (tripJson.has("bloc")) {
            tripObject.setBLoc(tripJson.getString("bloc"));
        }

        if (tripJson.has("eloc")) {
            tripObject.setELoc(tripJson.getString("eloc"));
        }

        if (tripJson.has("eTicketNumber")) {
            tripObject.setETicketNumber(tripJson.getString("eTicketNumber"));
        }

        if (tripJson.has("ffNumber")) {
            tripObject.setFfNumber(tripJson.getString("ffNumber"));
        }

        if (tripJson.has("edatetimeGMT")) {
            tripObject.setEDatetimeGMT(tripJson.getString("edatetimeGMT"));
        }

        if (tripJson.has("addServiceCatalogue")) {
            tripObject.setAddServiceEnabled(tripJson.optBoolean("addServiceCatalogue"));
        }

        if (tripJson.has("disableCheckinCodeshare")) {
            tripObject.setDisableCheckinCodeshare(tripJson.optBoolean("disableCheckinCodeshare"));
        }

        if (tripJson.has("watchData")) {

            // If an entry fails, segments added before it are kept, the flight names are not set,
            // and the status and expiry steps below still run.
            try {
                tripObject.setWatchData(tripJson.getJSONArray("watchData").toString());
                JSONArray watchDataArray = new JSONArray(tripObject.getWatchData());
                ArrayList<String> flightNames = new ArrayList<>();
                for (int index = 0; index < watchDataArray.length(); index++) {

                    JSONObject data = watchDataArray.getJSONObject(index);

                    TripSegment segmentObject = new GsonBuilder().create().fromJson(data.toString(), TripSegment.class);
                    tripObject.getSegments().add(segmentObject);

                    flightNames.add(data.optString("airlineCode") + StringsKt.trim((CharSequence) data.optString("flightNumber")).toString());

                }
                tripObject.setFlights(flightNames);
            } catch (Exception e) {
                Logger2.warn(e.toString());
            }

            updateFlightStatus(tripObject);
            markExpiredSegments(tripObject);

        }

        tripObject.setLastName(tripJson.optString("lastName"));
        tripObject.setFirstName(tripJson.optString("firstName"));
        tripObject.setTotalAmount(tripJson.optString("totalAmount"));
        if (tripJson.has("bookingDate")) {
            String bookingDateObject = tripJson.optString("bookingDate");
            // A non-numeric bookingDate throws NumberFormatException, which ends parseTripList's
            // loop.
            tripObject.setBookingDate(Long.parseLong(bookingDateObject));
        }
        return tripObject;
    }

    private String mergeTripArray(String storedNewListCopy, JSONArray tripArrayList,
                                  boolean useStoredTripTime) {
        String result;
        // With no stored list, a new object is built; otherwise the stored JSON is parsed and
        // updated.
        try {
        if (storedNewListCopy == null) {
            JSONObject source = new JSONObject();
            storeNewTrips(tripArrayList, source, useStoredTripTime);
            result = source.toString();
        } else {
            JSONObject storedTripsObject = new JSONObject(storedNewListCopy);
            mergeTripsIntoStored(tripArrayList, storedTripsObject, useStoredTripTime);
            result = storedTripsObject.toString();
        }
        } catch (JSONException e) {
            // Unchecked, as the code this was built from let it pass.
            throw new RuntimeException(e);
        }
        return result;
    }

    private String parseAndStoreTrips(String storedNewListCopy, String tripJSON, boolean useStoredTripTime) {
        try {
            // A root array whose first entry lacks recLoc is converted and wrapped as a single
            // booking array. Otherwise the input must be an object, and only its first key's array
            // is used.
            if (isTripArrayFormat(tripJSON)) {
                JSONArray tripArrayList = new JSONArray();
                tripArrayList.put(AppDataKt.toJsonArray(tripJSON, TripObject.class));
                String mergedTrips = mergeTripArray(storedNewListCopy, tripArrayList, useStoredTripTime);
                if (mergedTrips.length() > 0) {
                    // Saved without a write callback. The merged string is the JSON of an object,
                    // so it is never empty.
                    TripListStore.saveTripListWithDefaults(this, mergedTrips, null, 2, null);
                }
                return mergedTrips;
            } else {
                JSONObject tripJson = new JSONObject(tripJSON);
                JSONArray nameArray = tripJson.names();
                if (nameArray != null && nameArray.length() > 0) {
                    JSONArray jArray = tripJson.getJSONArray(nameArray.getString(0));
                    JSONArray tripArrayList = new JSONArray();
                    tripArrayList.put(jArray);
                    String mergedTrips = mergeTripArray(storedNewListCopy, tripArrayList, useStoredTripTime);
                    if (mergedTrips.length() > 0) {
                        TripListStore.saveTripListWithDefaults(this, mergedTrips, null, 2, null);
                    }
                    return mergedTrips;
                }
                // An object with no keys yields null, as does any JSON error.
                return null;
            }
        } catch (JSONException e) {
            Logger2.error(e);
            return null;
        }
    }

    private void persistTrips(ArrayList<TripObject> tempTripList) {
        for (TripObject tempTrip:tempTripList) {
            // Runs after scheduleCheckIns so boarding state sees the updated check-in state.
            CheckInWindows.INSTANCE.updateBoardingPassStatus(tempTrip);
            CheckInWindows.INSTANCE.updateBoardingPassFlags(tempTrip);
        }
    }

    /**
     * Merges the bounds of one multi-city booking into a single trip holding all their segments.
     *
     * @param multiCityList the bounds of one booking, in list order
     * @param isLatestFirstEnabled whether the first upcoming bound becomes the merged trip instead of the first bound
     * @return the merged trip, marked as past when the last bound has ended
     */
    public TripObject mergeMultiCity(ArrayList<TripObject> multiCityList, boolean isLatestFirstEnabled) {
        // An empty list throws IndexOutOfBoundsException.
        TripObject tripObject = multiCityList.get(0);
        List<TripSegment> segments = new ArrayList<>();
        for (TripObject bound : multiCityList) {
            segments.addAll(bound.getSegments());
        }
        int size = multiCityList.size();
        // Only the first bound that is not past sets the active bound. If every bound is past, no
        // active bound is set.
        for (int i = 0; i < size; i++) {
            TripObject bound = multiCityList.get(i);
            if (bound.getPastTrip()) {
                continue;
            }
            // Without latest-first, the first bound stays the merged trip and only takes the
            // active bound's info.
            if (isLatestFirstEnabled) {
                tripObject = bound;
            }
            // The active bound's info is its departure time (GMT), which the check-in windows read.
            tripObject.setActiveBoundDepartTime(bound.getBDatetimeGMT() != null ? Long.parseLong(bound.getBDatetimeGMT()) : 0L);
            break;
        }
        // The chosen bound is mutated in place; its own segments are replaced by those of every
        // bound in list order.
        tripObject.setSegments(segments);
        String lastEndTime = multiCityList.get(multiCityList.size() - 1).getEDatetimeGMT();
        // A missing end time on the last bound reads as 0, which marks the whole group as past.
        tripObject.setPastTrip((lastEndTime != null ? Long.parseLong(lastEndTime) : 0L) < new Date().getTime());
        // Dropped: setLastBoundIndex(size - 1) — TripObject has no such field and nothing reads it.
        return tripObject;
    }

    /**
     * Persists the given trip list, stores the number of upcoming trips and notifies the trip-list listener.
     *
     * @param tripList the serialized trip list JSON to persist
     * @param callback optional callback handed to the storage write
     */
    public void saveTripList(String tripList, Function1<? super Long, Unit> callback) {

        // The write result reaches only the callback; the count and listener below run without
        // waiting for it.
        EntryStore.instance.saveEntry("DB_TRIPLIST", tripList, callback);

        ArrayList<TripObject> tripObjectList = HomePageDataMerger.parseTrips(tripList);

        SharedPreferences.Editor editor = AppPreferences.INSTANCE.get().edit();
        // The stored count is the size of the list HomePageDataMerger.parseTrips returns for this
        // JSON.
        editor.putString(PreferenceKey.NUMBEROF_UPCOMINGTRIPS.key(), String.valueOf(tripObjectList.size()));
        editor.apply();

        Function1<String, Unit> listener = AppEvents.getOnTripListChanged();
        if (listener != null) {
            listener.invoke(tripList);
        }
    }

    /**
     * Loads the persisted trip list on a background thread and reports it through the callback.
     *
     * @param saveToDb whether the loaded list is saved again before it is reported
     * @param callback invoked with a success flag and the loaded trip list JSON
     */
    public void loadTripList(boolean saveToDb, Function2<? super Boolean, ? super String, Unit> callback) {

        EntryStore.instance.fetchEntry(
                "DB_TRIPLIST",  // Key for trip list
                new LoadTripsCallback(callback, saveToDb)
        );
    }

    /**
     * Loads the persisted trip list and reports it through the callback.
     *
     * @param saveToDb whether the loaded list is saved again before it is reported
     * @param callback invoked with a success flag and the loaded trip list JSON
     */
    public void loadTripListAsync(boolean saveToDb, Function2<? super Boolean, ? super String, Unit> callback) {
        EntryStore.instance.fetchEntry(
                "DB_TRIPLIST",  // Key for trip list
                new LoadStoredTripsCallback(callback, saveToDb));
    }

    /**
     * Returns whether both trip lists parse to non-empty lists whose first trips are equal.
     *
     * @param tripList source trip list JSON string
     * @param storedNewListCopy JSON string containing stored trip data
     * @param isRefreshTimerEnabled not used
     * @return true if both lists exist and have the same first trip entry; otherwise false
     */
    public boolean isSameTripList(String tripList, String storedNewListCopy, boolean isRefreshTimerEnabled) {
        ArrayList<TripObject> trips = parseTripList(tripList, false, false, false);
        ArrayList<TripObject> oldTripData = parseTripList(storedNewListCopy, false, false, false);
        // Relies on TripObject.equals; later trips are not compared.
        return trips.size() > 0 && oldTripData.size() > 0 && Objects.equals(trips.get(0), oldTripData.get(0));
    }

    /**
     * Builds a new JSON object containing a single booking reference key mapped to the provided trip array.
     *
     * @param tripArray the trip objects associated with the booking reference
     * @param bookingRef the booking reference used as the JSON key
     * @return a {@link JSONObject} with root key "newList" and nested bookingRef entry
     */
    public JSONObject buildNewListJson(JSONArray tripArray, String bookingRef) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject newList = new JSONObject();
        jsonObject.put("newList", newList);
        newList.put(bookingRef, tripArray);
        return jsonObject;
    }

    /**
     * Removes a booking entry from the trip list JSON by booking reference.
     *
     * @param bookingRef booking reference key to remove
     * @param tripList existing trip list JSON string
     * @param updateCache whether to persist the updated trip list through saveTripList
     * @return JSON string of the trip list after removal, or empty string when no bookings remain
     */
    public String removeTripFromList(String bookingRef, String tripList, boolean updateCache) throws JSONException {
        // A malformed tripList throws JSONException to the caller.
        JSONObject jsonObject = new JSONObject(tripList);
        JSONObject filteredList = new JSONObject();
        if (jsonObject.has("newList")) {
            filteredList = jsonObject.getJSONObject("newList");
            filteredList.remove(bookingRef);
            jsonObject.put("newList", filteredList);
        }
        // With no "newList" key, or no bookings left, the result is "" and that is what gets
        // saved. Removal is case-sensitive here.
        String resultString = filteredList.length() == 0 ? "" : jsonObject.toString();
        if (updateCache) {
            TripListStore.saveTripListWithDefaults(this, resultString, null, 2, null);
        }
        return resultString;
    }

    /**
     * Extracts a single-booking JSON payload from a stored trip list by matching a booking key, ignoring case.
     *
     * @param pnrKey booking reference key to retrieve from the stored trip map
     * @param storedTripList stored trip list JSON string containing the "newList" map
     * @return a JSONObject containing the selected booking entry, or null if not found or input is empty
     */
    public JSONObject getTripJsonFromKey(String pnrKey, String storedTripList) throws JSONException {
        if (!TextUtils.isEmpty(storedTripList)) {
            JSONObject jsonObject = new JSONObject(storedTripList);
            // A stored list without "newList" throws JSONException. The match ignores case, and
            // the returned key keeps the stored casing.
            JSONObject newTrip = jsonObject.getJSONObject("newList");
            JSONArray keys = newTrip.names();

            if (keys != null) {
                for (int j = 0; j < keys.length(); j++) {
                    String key = keys.getString(j);

                    if (key.equalsIgnoreCase(pnrKey)) {

                        JSONArray jArray = newTrip.getJSONArray(key);
                        return buildNewListJson(jArray, key);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Parses and normalizes a stored trip list JSON string into a list of {@link TripObject} items.
     * Refunded, cancelled and incomplete bookings are removed from the stored list.
     *
     * @param json stored trip list JSON string used for parsing and later persistence
     * @param isLatestFirstEnabled whether multi-city groups take the first upcoming bound as the merged trip
     * @param isOneTimeRequest not used by the date parsing
     * @return parsed trips list; empty when {@code json} is empty, partial when parsing fails midway
     */
    public ArrayList<TripObject> parseTripList(String json, boolean isLatestFirstEnabled, boolean isOneTimeRequest) {
        return parseTripList(json, isLatestFirstEnabled, isOneTimeRequest, true);
    }

    private ArrayList<TripObject> parseTripList(String json, boolean isLatestFirstEnabled, boolean isOneTimeRequest, boolean persistRemovals) {
        ArrayList<TripObject> tempTripList = new ArrayList<>();
        Map<String, ArrayList<TripObject>> multiCityTrips = new HashMap<>();
        Map<String, Integer> multiCityTripIdx = new HashMap<>();
        String remainingJson = json;
        if (TextUtils.isEmpty(json)) {
            return tempTripList;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject newTrip = jsonObject.getJSONObject("newList");
                Map<String, TripObject> journeyTrips;
                JSONArray keys = newTrip.names();
                JSONArray jArray;
                JSONObject trip;
                if (keys != null) {
                    int tripArrayLength = keys.length();

                    for (int j = 0; j < tripArrayLength; ++j) {
                        jArray = newTrip.getJSONArray(keys.getString(j));
                        int tripObjectLength;
                        journeyTrips = new HashMap<>();
                        tripObjectLength = jArray.length();

                        for (int i = 0; i < tripObjectLength; ++i) {
                            Object object = jArray.get(i);

                            if (object instanceof JSONObject) {

                                if (((JSONObject) object).optBoolean("refunded") ||
                                        ((JSONObject) object).optBoolean("cancelled")) {

                                    trip = (JSONObject) object;
                                    // The booking is removed under the key it is stored under
                                    // (recLoc or bookingRef, upper-cased); its own recLoc, absent
                                    // or in other case, removed nothing and saved the list again
                                    // without end.
                                    String recLoc = keys.getString(j);
                                    // Mask bit 4 overrides the false, so updateCache is true and
                                    // the list minus this booking is persisted through
                                    // saveTripList. Each removal starts from the list left by the
                                    // previous one; a parse for comparison persists nothing.
                                    if (persistRemovals && !remainingJson.isEmpty()) {
                                        remainingJson = removeTripFromListWithDefaults(this, recLoc, remainingJson, false, 4, null);
                                    }

                                } else {

                                    // Entries without watchData are removed from the stored list
                                    // just like refunded or cancelled ones.
                                    if (((JSONObject) object).has("watchData")) {

                                        TripObject tripObject;
                                        boolean isRefreshTimerEnabledValue;
                                        // Entries without blocCode are deserialized whole by Gson.
                                        // Entries with blocCode are read field by field.
                                        if (!((JSONObject) object).has("blocCode")) {
                                            isRefreshTimerEnabledValue = true;
                                        } else {
                                            isRefreshTimerEnabledValue = false;
                                        }

                                        if (isRefreshTimerEnabledValue) {
                                            tripObject = AppDataKt.getGson().fromJson(object.toString(), TripObject.class);
                                        } else {
                                            tripObject = parseTripFromJson((JSONObject) object);
                                        }

                                        if (isRefreshTimerEnabledValue) {
                                            updateFlightStatus(tripObject);
                                            markExpiredSegments(tripObject);
                                        }
                                        parseTripDates((JSONObject) object, tripObject, false, isOneTimeRequest);

                                        // Every trip keeps the full JSON of its booking's array,
                                        // not just its own entry.
                                        tripObject.setAllTripJson(jArray.toString());

                                        // The list size, the slot a newly added trip takes, is
                                        // what groupTrip and mergeReturnTrip record as the slot
                                        // that the merged trip later overwrites.
                                        addTripByType(tempTripList, multiCityTrips, multiCityTripIdx, tempTripList.size(), journeyTrips, (JSONObject) object, tripObject);

                                    } else {

                                        trip = (JSONObject) object;
                                        String recLoc = keys.getString(j);
                                        if (persistRemovals && !remainingJson.isEmpty()) {
                                            remainingJson = removeTripFromListWithDefaults(this, recLoc, remainingJson, false, 4, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Groups are merged only after all bookings are read, so every bound is present.
                // Check-ins and boarding state then see the merged trips.
                mergeGroups(tempTripList, multiCityTrips, multiCityTripIdx, isLatestFirstEnabled);

                scheduleCheckIns(tempTripList);

                persistTrips(tempTripList);

            } catch (Exception e) {
               Logger2.error(e);
            }

            return tempTripList;
        }
    }

    /**
     * Stores new trip arrays into a source JSON object using booking reference keys.
     *
     * @param tripList JSON array of trips to store
     * @param source target JSON object that receives the "newList" mapping
     * @param useStoredTripTime whether to record each booking reference in shared preferences
     */
    public void storeNewTrips(JSONArray tripList, JSONObject source, boolean useStoredTripTime) throws JSONException {
        int tripListLength = tripList.length();

        for (int i = 0; i < tripListLength; ++i) {
            JSONArray tripArray = tripList.getJSONArray(i);

            if (tripArray.length() > 0) {
                Object object = tripArray.get(0);
                // Empty arrays and arrays whose first entry is null or not an object are skipped.
                if (!Objects.equals(object, JSONObject.NULL) && object instanceof JSONObject) {
                    if (source.has("newList")) {
                        JSONObject newListJarray = source.getJSONObject("newList");
                        JSONObject tripObject = (JSONObject) object;

                        // The key comes from the first entry only and is upper-cased with the
                        // device locale. Without recLoc or bookingRef, getString throws
                        // JSONException.
                        String recLoc = tripObject.has("recLoc") ? tripObject.getString("recLoc") : tripObject.getString("bookingRef");
                        recLoc = recLoc.toUpperCase(Locale.getDefault());

                        // A later array with the same reference replaces the earlier one.
                        newListJarray.put(recLoc, tripArray);
                        saveTripKey(useStoredTripTime, recLoc);
                    } else {
                        JSONObject newList = new JSONObject();
                        source.put("newList", newList);
                        JSONObject tripObject = (JSONObject) object;

                        String recLoc = tripObject.has("recLoc") ? tripObject.getString("recLoc") : tripObject.getString("bookingRef");
                        recLoc = recLoc.toUpperCase(Locale.getDefault());

                        newList.put(recLoc, tripArray);
                        saveTripKey(useStoredTripTime, recLoc);
                    }
                }
            }
        }
    }

    /**
     * Merges booking arrays from an incoming trip list into stored trip data by booking reference.
     *
     * @param tripList JSON array containing newly fetched bookings
     * @param storedTripList existing stored trip data under "newList"
     * @param useStoredTripTime whether only changed bookings are replaced and recorded in shared preferences
     */
    public void mergeTripsIntoStored(JSONArray tripList, JSONObject storedTripList, boolean useStoredTripTime) throws JSONException {
        // Without a "newList" map, the incoming trips are stored as a fresh map instead.
        if (storedTripList.has("newList")) {
            JSONObject newListObj = storedTripList.getJSONObject("newList");
            int tripListLength = tripList.length();

            for (int i = 0; i < tripListLength; ++i) {
                JSONArray tripArray = tripList.getJSONArray(i);

                if (tripArray.length() > 0) {
                    Object object = tripArray.get(0);
                    if (!Objects.equals(object, JSONObject.NULL) && object instanceof JSONObject) {
                        JSONObject tripObject = (JSONObject) object;
                        String recLoc = tripObject.has("recLoc") ? tripObject.getString("recLoc") : tripObject.getString("bookingRef");
                        recLoc = recLoc.toUpperCase(Locale.getDefault());
                        JSONObject jsonObject = buildNewListJson(tripArray, recLoc);
                        // With useStoredTripTime, a booking is replaced and recorded in
                        // preferences only when its first trip differs from the stored one.
                        if (useStoredTripTime) {
                            String newTrip = jsonObject.toString();
                            JSONObject oldTripJson = getTripJsonFromKey(recLoc, storedTripList.toString());
                            String oldTripString = oldTripJson != null ? oldTripJson.toString() : null;
                            // isSameTripList runs parseTripList on both strings without persisting
                            // removals, so its check-in and boarding steps run here as well. Only
                            // the first trip of each list is compared.
                            if (!this.isSameTripList(newTrip, oldTripString, useStoredTripTime)) {
                                newListObj.put(recLoc, tripArray);
                                SharedPreferences.Editor editor = AppPreferences.INSTANCE.get().edit();
                                editor.putString(recLoc, recLoc);
                                editor.apply();
                            }
                        } else {
                            newListObj.put(recLoc, tripArray);
                        }
                    }
                }
            }
        } else {
            this.storeNewTrips(tripList, storedTripList, useStoredTripTime);
        }
    }

    /**
     * Merges trip data into the stored trip list, or removes a booking from it, and reports the result.
     *
     * @param bookingRef booking reference used for removal
     * @param data JSON string containing trip data
     * @param isUpdate when true the booking is removed from the stored list instead of merging {@code data}
     * @param callback receives a success flag and the resulting trip list JSON
     */
    public void saveTripData(String bookingRef, String data, boolean isUpdate, Function2<? super Boolean, ? super String, Unit> callback) {

        EntryStore.instance.fetchEntry(
                "DB_TRIPLIST",  // Key for trip list
                new SaveTripsCallback(isUpdate, bookingRef, callback, data)
        );
    }

    /**
     * Checks whether the input JSON is a root array that does not contain a booking locator field.
     *
     * @param tripJSON JSON string to validate and inspect
     * @return true when the value parses to an array whose first entry does not include "recLoc";
     *         false for non-array JSON, JSON objects, or parse failures
     */
    public boolean isTripArrayFormat(String tripJSON) {
        boolean isTripArrayFormat = false;
        try {
            JSONArray jsonArray = new JSONArray(tripJSON);
            if ((jsonArray.length() > 0) && !jsonArray.getJSONObject(0).has("recLoc")) {
                isTripArrayFormat = true;
            }
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return isTripArrayFormat;
    }

    /**
     * Retrieves an access token and invokes the callback with matching trips for the requested record locator.
     *
     * @param context context used for the retrieve-order call
     * @param lastName traveler last name used in trip retrieval
     * @param recLoc booking reference to retrieve
     * @param callback returns parsed trips on success and {@code null} when retrieval fails
     */
    public void fetchTripsByRecLoc(Context context, String lastName, String recLoc, Function1<? super List<TripObject>, Unit> callback) {
        TokenRepository.INSTANCE.fetchDapiToken(new AccessTokenCallback(callback, context, lastName, recLoc));
    }

    /**
     * Receives the stored trip list read by saveTripData.
     */
    static final class SaveTripsCallback extends Lambda implements Function1 {
        final boolean useExisting;

        final String bookingRef;

        final Function2<Boolean, String, Unit> callback;

        final String data;

        SaveTripsCallback(boolean useExisting, String bookingRef, Function2<? super Boolean, ? super String, Unit> callback, String data) {
            super(1);
            this.useExisting = useExisting;
            this.bookingRef = bookingRef;
            this.callback = (Function2<Boolean, String, Unit>) callback;
            this.data = data;
        }

        public final void onDataLoaded(String storedData) {
            List<String> emptyValues = Arrays.asList("{}", "[]");

            if (storedData != null && storedData.length() != 0) {
                if (this.useExisting) {
                    // Mask bit 4 makes this persist the shortened list before reporting it. An
                    // empty string result is still reported as success.
                    String updatedTrips = removeTripFromListWithDefaults(
                            INSTANCE, this.bookingRef, storedData, false, 4, null);
                    this.callback.invoke(true, updatedTrips);

                } else {
                    DSLStyleUtilitiesKt.asyncCoroutinesExecutor(
                            new ParseTripsTask(storedData, this.data),
                            new ParseResultCallback(this.callback));
                }
            } else if (!this.useExisting) {
                DSLStyleUtilitiesKt.asyncCoroutinesExecutor(
                        new ParseTripsTask(null, this.data),
                        new ParseResultCallback(this.callback));
            } else {
                // With nothing stored, a removal leaves an empty list and reports it as success.
                Logger2.warn("No trips found in DB");
                this.callback.invoke(true, "");
            }
        }

        @Override
        public Object invoke(Object storedData) {
            onDataLoaded((String) storedData);
            return Unit.INSTANCE;
        }

        /**
         * Merges the new trip data into the stored trip list.
         */
        static final class ParseTripsTask extends Lambda<String> implements Function0<String> {
            final String storedTrips;

            final String newTrips;

            ParseTripsTask(String storedTrips, String newTrips) {
                super(0);
                this.storedTrips = storedTrips;
                this.newTrips = newTrips;
            }

            @Override
            public final String invoke() {
                // useStoredTripTime is true, so only bookings whose first trip changed are
                // replaced.
                return callParseJson(INSTANCE, this.storedTrips, this.newTrips, true);
            }
        }

        /**
         * Reports the merged trip list to the caller of saveTripData.
         */
        static final class ParseResultCallback extends Lambda implements Function1 {
            final Function2<Boolean, String, Unit> callback;

            ParseResultCallback(Function2<? super Boolean, ? super String, Unit> callback) {
                super(1);
                this.callback = (Function2<Boolean, String, Unit>) callback;
            }

            public final void notifyResult(String updatedTrips) {
                // An empty or null merge result reports failure.
                if (updatedTrips == null || updatedTrips.length() == 0) {
                    this.callback.invoke(false, null);

                } else {
                    this.callback.invoke(true, updatedTrips);
                }
            }

            @Override
            public Object invoke(Object updatedTrips) {
                notifyResult((String) updatedTrips);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Receives the access token and requests the order of the booking.
     */
    static final class AccessTokenCallback extends Lambda implements Function2 {
        final Function1<List<TripObject>, Unit> onTripsCallback;

        final Context context;

        final String lastName;

        final String recLoc;

        AccessTokenCallback(Function1<? super List<TripObject>, Unit> onTripsCallback, Context context, String lastName, String recLoc) {
            super(2);
            this.onTripsCallback = (Function1<List<TripObject>, Unit>) (Function1) onTripsCallback;
            this.context = context;
            this.lastName = lastName;
            this.recLoc = recLoc;
        }

        public final void onAccessToken(String token, String tokenError) {
            // tokenError is not examined; only a null token counts as failure.
            if (token == null) {
                Logger2.warn("Failed to get Dapi access token");
                this.onTripsCallback.invoke(null);

            } else {
                DxApiController.INSTANCE.makeRetrieveOrderCall(
                        this.context, this.lastName, this.recLoc, token,
                        new OrderReplyCallback(this.onTripsCallback, this.recLoc));
            }
        }

        @Override
        public Object invoke(Object token, Object tokenError) {
            onAccessToken((String) token, (String) tokenError);
            return Unit.INSTANCE;
        }

        /**
         * Parses the retrieve-order reply into trips.
         */
        static final class OrderReplyCallback extends Lambda implements Function2 {
            final Function1<List<TripObject>, Unit> onTripsCallback;

            final String recLoc;

            OrderReplyCallback(Function1<? super List<TripObject>, Unit> onTripsCallback, String recLoc) {
                super(2);
                this.onTripsCallback = (Function1<List<TripObject>, Unit>) (Function1) onTripsCallback;
                this.recLoc = recLoc;
            }

            public final void onOrderReply( OrderReply orderReply, boolean isSuccess) throws JSONException {
                List<TripObject> parsedTrips = null;
                if (isSuccess) {
                    List<TripObject> parsed = AirTripParser.INSTANCE.parseOrder(orderReply);
                    // A null parse result is passed on as null, the same as a failed call.
                    if (parsed == null) {
                        parsed = parsedTrips;
                    }
                    this.onTripsCallback.invoke(parsed);

                } else {
                    Logger2.warn("Retrieve Order API call failed for RecLoc: " + this.recLoc + ".");
                    this.onTripsCallback.invoke(null);
                }
            }

            @Override
            public Object invoke(Object orderReply, Object isSuccess) {
                try {
                    onOrderReply((OrderReply) orderReply, (Boolean) isSuccess);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Receives the stored trip list read by loadTripList and handles it on a new thread.
     */
    static final class LoadTripsCallback extends Lambda implements Function1 {
        final Function2<Boolean, String, Unit> callback;

        final boolean saveToDb;

        LoadTripsCallback(Function2<? super Boolean, ? super String, Unit> callback, boolean saveToDb) {
            super(1);
            this.callback = (Function2<Boolean, String, Unit>) callback;
            this.saveToDb = saveToDb;
        }

        public final void onDataLoaded(final String tripJson) {
            if (tripJson != null && tripJson.length() != 0) {
                // Starts a non-daemon thread with the default name and priority, so the JSON work
                // runs off the storage callback.
                ThreadsKt.thread(true, false, null,
                        null, -1, new LoadTripsTask(tripJson, this.saveToDb, this.callback));

            } else {
                Logger2.warn("No trips found in DB");
                this.callback.invoke(false, null);
            }
        }

        @Override
        public Object invoke(Object tripJson) {
            onDataLoaded((String) tripJson);
            return Unit.INSTANCE;
        }

        /**
         * Checks that the loaded trip list is valid JSON and optionally saves it again.
         */
        static final class LoadTripsTask extends Lambda implements Function0 {
            final String tripJson;

            final boolean saveToDb;

            final Function2<Boolean, String, Unit> callback;

            LoadTripsTask(String tripJson, boolean saveToDb, Function2<? super Boolean, ? super String, Unit> callback) {
                super(0);
                this.tripJson = tripJson;
                this.saveToDb = saveToDb;
                this.callback = (Function2<Boolean, String, Unit>) callback;
            }

            public final void saveInBackground() {
                try {
                    // Round-tripping through JSONObject checks the text. Invalid JSON reports
                    // false with null.
                    final JSONObject tripJsonObject = new JSONObject(this.tripJson);
                    if (this.saveToDb) {
                        // With saveToDb, the caller hears back only after the write result
                        // arrives.
                        INSTANCE.saveTripList(tripJsonObject.toString(), new SaveLoadedCallback(this.callback, tripJsonObject));

                    } else {
                        this.callback.invoke(true, tripJsonObject.toString());
                    }
                } catch (JSONException e) {
                    Logger2.error(e);
                    this.callback.invoke(false, null);
                }
            }

            @Override
            public Object invoke() {
                saveInBackground();
                return Unit.INSTANCE;
            }

            /**
             * Reports the loaded trip list once it is saved again; a result of -1 marks a failed write.
             */
            static final class SaveLoadedCallback extends Lambda implements Function1 {
                final Function2<Boolean, String, Unit> callback;

                final JSONObject tripJson;

                SaveLoadedCallback(Function2<? super Boolean, ? super String, Unit> callback, JSONObject tripJson) {
                    super(1);
                    this.callback = (Function2<Boolean, String, Unit>) callback;
                    this.tripJson = tripJson;
                }

                public final void onSaveResult(Long it) {
                    // A null write result leaves the callback uninvoked. -1 reports false but
                    // still passes the JSON.
                    if (it != null) {
                        if (it.longValue() != -1L) {
                            this.callback.invoke(true, this.tripJson.toString());

                        } else {
                            this.callback.invoke(false, this.tripJson.toString());
                        }
                    }
                }

                @Override
                public Object invoke(Object it) {
                    onSaveResult((Long) it);
                    return Unit.INSTANCE;
                }
            }
        }
    }

    /**
     * Receives the stored trip list read by loadTripListAsync.
     */
    static final class LoadStoredTripsCallback extends Lambda implements Function1 {
        final Function2<Boolean, String, Unit> callback;

        final boolean saveToDb;

        LoadStoredTripsCallback(Function2<? super Boolean, ? super String, Unit> callback, boolean saveToDb) {
            super(1);
            this.callback = (Function2<Boolean, String, Unit>) callback;
            this.saveToDb = saveToDb;
        }

        /**
         * Same checks as LoadTripsTask, run on the storage callback's thread.
         */
        public final void onDataLoaded(String tripJson) {
            if (tripJson != null && tripJson.length() != 0) {
                try {
                    final JSONObject tripJsonObject = new JSONObject(tripJson);
                    if (this.saveToDb) {
                        INSTANCE.saveTripList(tripJsonObject.toString(), new SaveStoredCallback(this.callback, tripJsonObject));

                    } else {
                        this.callback.invoke(true, tripJsonObject.toString());
                    }
                } catch (JSONException e) {
                    Logger2.error(e);
                    this.callback.invoke(false, null);
                }
            } else {
                Logger2.warn("No trips found in DB");
                this.callback.invoke(false, null);
            }
        }

        @Override
        public Object invoke(Object tripJson) {
            onDataLoaded((String) tripJson);
            return Unit.INSTANCE;
        }

        /**
         * Reports the loaded trip list once it is saved again; a result of -1 marks a failed write.
         */
        static final class SaveStoredCallback extends Lambda implements Function1 {
            final Function2<Boolean, String, Unit> callback;

            final JSONObject tripJson;

            SaveStoredCallback(Function2<? super Boolean, ? super String, Unit> callback, JSONObject tripJson) {
                super(1);
                this.callback = (Function2<Boolean, String, Unit>) callback;
                this.tripJson = tripJson;
            }

            public final void onSaveResult(Long it) {
                // A null write result leaves the callback uninvoked. -1 reports false but still
                // passes the JSON.
                if (it != null) {
                    if (it.longValue() != -1L) {
                        this.callback.invoke(true, this.tripJson.toString());

                    } else {
                        this.callback.invoke(false, this.tripJson.toString());
                    }
                }
            }

            @Override
            public Object invoke(Object it) {
                onSaveResult((Long) it);
                return Unit.INSTANCE;
            }
        }
    }
}
