/*
 * Turns booking data into one TripObject per bound. The data comes either as raw JSON trip text
 * (parseTripJson, parseFirstTripArray) or as a typed OrderReply (parseOrder). Both paths go
 * through parseBounds, which fills route, segment, check-in, staff and hold fields for each bound.
 * They then go through buildTripObjects, which stamps the same passenger, price and ticket data on
 * every trip and attaches a JSON snapshot of the whole list. The *WithDefaults static helpers take
 * a bit mask that replaces chosen arguments with defaults before calling the real method. All work
 * runs on the single INSTANCE, whose synchronized methods lock on that one object.
 */
package com.dalrotia.mdp.parser;

import android.content.SharedPreferences;

import com.dalrotia.dxapi.helpers.common.CurrencyFormatter;
import com.dalrotia.dxapi.invoker.TripListCallbacks;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import strings.RemoteConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger2;

import model.AirItem;
import model.Bound;
import booking.model.CurrencyInfo;
import booking.model.Dictionaries;
import model.Endpoint;
import model.FareInfo;
import model.Flight;
import model.FlightItem;
import model.Location;
import booking.model.OrderReply;
import booking.model.OrderData;
import booking.model.PaymentRecord;
import booking.model.SpecialKeyword;
import model.TravelDocument;
import booking.model.TravelerName;
import booking.model.TravelerProfile;
import model.Warning;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

import app.config.remote.RemoteConfigManager;

import app.booking.model2.TripObject;
import app.booking.model2.TripSegment;

import app.text.StringUtilsKt;

/**
 * Parses booking responses (search results and orders) into app-level TripObject models.
 */
public final class AirTripParser {

    /**
     * Single shared parser; the constructor is private, so this is the only instance and the lock
     * object for the synchronized methods below.
     */
    public static final AirTripParser INSTANCE = new AirTripParser();

    // Uses the remote enableSelfReacc value when enableRemoteConfig is set
    private boolean isSelfReaccEnabled() {
        RemoteConfig.AppStringsAccessor config = RemoteConfig.Companion;
        boolean remoteAvailable = StringUtilsKt.isAffirmative(config.getFlag("enableRemoteConfig"));
        return remoteAvailable
            ? RemoteConfigManager.INSTANCE.getRemoteConfig().getBoolean("enableSelfReacc")
            : StringUtilsKt.isAffirmative(config.getFlag("enableSelfReacc"));
    }

    /**
     * Called by applyStatusFlags for a flight item whose status is UN; records that status through
     * the flightCancelled flag.
     */
    private void setUnconfirmed(TripObject trip) {
        trip.setFlightCancelled(true);
    }

    /**
     * Called by applyStatusFlags for a flight item whose status is TK; records that status through
     * the flightDelayed flag.
     */
    private void setTicketed(TripObject trip) {
        trip.setFlightDelayed(true);
    }

    /**
     * The hold flag and its time are always set together; the time is epoch milliseconds, or 0
     * when a parsed date came back null.
     */
    private void setOnHoldWithTime(TripObject trip, long holdTime) {
        trip.setOnHold(true);
        trip.setOnHoldTime(holdTime);
    }

    /**
     * Copies names and codes from the departure/arrival Location pair onto the trip, replacing
     * null with an empty string. It then builds the display labels bLoc and eLoc from the already
     * stored fields, so the setters above must run first.
     */
    private void setLocationFields(TripObject trip, Pair<? extends Location, ? extends Location> locations, Bound source) throws JSONException {
        String depCity = locations.getFirst().getCityName();
        trip.setDepCity(depCity == null ? "" : depCity);
        String arrCity = locations.getSecond().getCityName();
        trip.setArrCity(arrCity == null ? "" : arrCity);

        String depCityCode = locations.getFirst().getCityCode();
        // Codes are upper-cased with the device's default locale; a missing code becomes an empty
        // string, not null.
        trip.setDepCityIATA(depCityCode != null ? depCityCode.toUpperCase(Locale.getDefault()) : "");
        String arrCityCode = locations.getSecond().getCityCode();
        trip.setArrCityIATA(arrCityCode != null ? arrCityCode.toUpperCase(Locale.getDefault()) : "");
        // Airport codes come from the Bound itself rather than from the Location pair, so they are
        // set even when the location lookup produced an empty Location.
        String depAirportCode = source.getOriginLocationCode();
        trip.setDepAirportIATA(depAirportCode != null ? depAirportCode.toUpperCase(Locale.getDefault()) : "");
        String arrAirportCode = source.getDestinationLocationCode();
        trip.setArrAirportIATA(arrAirportCode != null ? arrAirportCode.toUpperCase(Locale.getDefault()) : "");
        String depCountryCode = locations.getFirst().getCountryCode();
        trip.setDepCountryIATA(depCountryCode != null ? depCountryCode.toUpperCase(Locale.getDefault()) : "");
        String arrCountryCode = locations.getSecond().getCountryCode();
        trip.setArrCountryIATA(arrCountryCode != null ? arrCountryCode.toUpperCase(Locale.getDefault()) : "");

        CharSequence depCityName = trip.getDepCity();
        // Example: city "Paris" and code "PAR" give "Paris (PAR)"; an empty city name gives just
        // "PAR".
        trip.setBLoc(depCityName != null && depCityName.length() != 0 ? trip.getDepCity() + " (" + trip.getDepCityIATA() + ")" : trip.getDepCityIATA());
        CharSequence arrCityName = trip.getArrCity();
        trip.setELoc(arrCityName != null && arrCityName.length() != 0 ? trip.getArrCity() + " (" + trip.getArrCityIATA() + ")" : trip.getArrCityIATA());
    }

    /**
     * Final step of both parse paths. It classifies the trip type from the bound count, copies the
     * shared passenger and booking fields onto every trip, then serializes the list once and gives
     * each trip that same JSON text.
     */
    private List<TripObject> buildTripObjects(
        AirItem air,
        ArrayList<TripObject> trips,
        TravelerName traveler,
        String ticketNumber,
        String price,
        String travelerCount,
        String pnr,
        boolean warning,
        boolean bppEleg,
        long bookingDate,
        List<? extends PaymentRecord> paymentRecords,
        boolean notConfirmed
    ) throws JSONException {
        String type = getTripType(air);

        applyPassengerInfo(trips, traveler, ticketNumber, pnr, price, type, travelerCount, warning, bppEleg, bookingDate, paymentRecords, notConfirmed);

        // Serialization happens after applyPassengerInfo so the snapshot carries the passenger
        // fields, and before any allTripJson is assigned here.
        String allTripJson = AppDataKt.toJsonArray(trips, TripObject.class).toString();
        for (TripObject trip : trips) {
            trip.setAllTripJson(allTripJson);
        }

        return trips;
    }

    /**
     * Bit 128 forces warning to false, bit 256 forces bppEleg to true, and bit 512 forces
     * bookingDate to 0; arguments whose bit is clear pass through unchanged.
     */
    static List<TripObject> buildTripObjectsWithDefaults(AirTripParser receiver, AirItem air, ArrayList<TripObject> trips, TravelerName traveler, String ticketNumber, String price, String travelerCount, String pnr, boolean warning, boolean bppEleg, long bookingDate, List<? extends PaymentRecord> paymentRecords, boolean notConfirmed, int mask, Object object) throws JSONException {
        if ((mask & 128) != 0) {
            warning = false;
        }
        if ((mask & 256) != 0) {
            bppEleg = true;
        }
        if ((mask & 512) != 0) {
            bookingDate = 0L;
        }
        return receiver.buildTripObjects(air, trips, traveler, ticketNumber, price, travelerCount, pnr, warning, bppEleg, bookingDate, paymentRecords, notConfirmed);
    }

    /**
     * JSON-path assembly for one trip. It pulls currency, the first traveler, traveler count,
     * e-ticket id, price, creation time, payment records and special keywords from the trip
     * object. It then builds per-bound trips and finishes them with buildTripObjects.
     */
    private List<TripObject> parseTrip(AirItem air, JSONObject data, JSONObject airJson, TripListCallbacks jsonConverter, String pnr) throws JSONException {
        CurrencyInfo currencyInfo = parseCurrency(data, jsonConverter);
        TravelerProfile traveler = parseTraveler(data, jsonConverter);

        String numberOfTravellers = String.valueOf(data.getJSONArray("travelers").length());
        TravelerName passenger = findPreferredName(traveler.getNames());
        // Mask 2 clears the order argument, so the e-ticket id is read only from the JSON
        // travelDocuments.
        String ticketNumber = findEticketIdWithDefaults(this, data, null, 2, null);
        String price = formatTotalPrice(air, currencyInfo);
        long bookingDate = parseCreationTime(data);

        List<PaymentRecord> paymentRecords = parsePaymentRecords(data);

        // True when no travelDocuments entry has documentType eticket; this value is what ends up
        // in each trip's notConfirmed field.
        boolean isNotCommissionable = !hasEticketDocument(data);
        // The specialKeywords array is decoded through Gson with SpecialKeywordListType; a missing
        // key, or a decode that yields null, leaves an empty list.
        List<SpecialKeyword> keywords = data.opt("specialKeywords") != null ?
            (List<SpecialKeyword>) AppDataKt.getGson().fromJson(data.opt("specialKeywords").toString(), new SpecialKeywordListType().getType()) : new ArrayList<>();

        if (keywords == null)
            keywords = new ArrayList<>();

        // Mask 24 (8 + 16) sets order to null and bookingDate to 0, which selects the JSON branch
        // of parseBounds. The keywords, pnr and root data are passed through as given.
        ArrayList<TripObject> trips = parseBoundsWithDefaults(this, air, jsonConverter, airJson, null, 0L, keywords, pnr, data, 24, null);

        // Mask 384 (128 + 256) sets warning to false and bppEleg to true. The bookingDate from
        // parseCreationTime is kept and overwrites the 0 used in parseBounds.
        return buildTripObjectsWithDefaults(this, air, trips, passenger, ticketNumber, price, numberOfTravellers, pnr, false, false, bookingDate, paymentRecords, isNotCommissionable, 384, null);
    }

    /**
     * Requires a non-empty segment list: first and last throw on an empty list.
     */
    private void setSegmentSummary(TripObject trip, ArrayList<TripSegment> segments, Bound source) {
        // Number of connections, not flights: three segments give "2" and a single segment gives
        // "0".
        trip.setLegsOfFlight(String.valueOf(segments.size() - 1));
        // The bound duration is in seconds and is stored as milliseconds text; for example 7200
        // becomes "7200000".
        trip.setTripDuration(String.valueOf(source.getDuration().intValue() * 1000));

        trip.setBDatetimeGMT(String.valueOf(((TripSegment) CollectionsKt.first(segments)).getDepartureDateTimeGMT()));
        trip.setEDatetimeGMT(String.valueOf(((TripSegment) CollectionsKt.last(segments)).getArrivalDateTimeGMT()));

        trip.setBeginDateTime(String.valueOf(((TripSegment) CollectionsKt.first(segments)).getDepartureDateTime()));
        trip.setEndDateTime(String.valueOf(((TripSegment) CollectionsKt.last(segments)).getArrivalDateTime()));
    }

    /**
     * Each label is the airline code joined directly to the flight number, for example "XX" and
     * "123" give "XX123".
     */
    private void setSegmentLabels(TripObject trip, ArrayList<TripSegment> segments) {
        ArrayList<String> flightNumbers = new ArrayList<>();
        for (TripSegment segment : segments) {
            flightNumbers.add(segment.getAirlineCode() + segment.getFlightNumber());
        }
        trip.setFlights(flightNumbers);
    }

    /**
     * Scans every flight item of every bound in the list, not only the bound this trip came from,
     * so any UN or TK status anywhere marks each trip the method is called for.
     */
    private void applyStatusFlags(TripObject trip, List<? extends Bound> bounds) {
        for (Bound bound : bounds) {
            for (FlightItem item : bound.getFlights()) {
                // The status is trimmed and upper-cased so that " un " still matches; a null
                // status matches neither branch.
                String status = item.getStatusCode() != null ? StringsKt.trim(item.getStatusCode()).toString().toUpperCase(Locale.ROOT) : null;
                if (Intrinsics.areEqual(status, "UN".toUpperCase(Locale.ROOT))) {
                    setUnconfirmed(trip);
                } else if (Intrinsics.areEqual(status, "TK".toUpperCase(Locale.ROOT))) {
                    setTicketed(trip);
                }
            }
        }
    }

    /**
     * Builds one TripObject per bound, in bound order, using a running index that other lookups
     * treat as the bound's position. With order null it reads route and flights from the JSON
     * airJson/root. Otherwise it reads them from the typed order and its dictionaries.
     */
    public final ArrayList<TripObject> parseBounds(AirItem air, TripListCallbacks jsonConverter, JSONObject airJson, OrderReply order, long bookingDate, List<SpecialKeyword> keywords, String pnr, JSONObject root) throws JSONException {
        ArrayList<TripObject> trips = new ArrayList<>();

        int index = 0;
        for (Bound bound : air.getBounds()) {
            // Starts from an all-default trip; a bound with no flights is still added with only
            // its booking date set.
            TripObject trip = new TripObject(0L, null, null, null, null, null, null, null, null, false, null, null, false, false, false,
                false, false, false, 0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, false,
                null, null, null, false, false, 0L, null, false, false, null, 0L, null, null, false, false, 0L,
                false, false, false, false, null, null, -1, -1, 63, null);
            trip.setBookingDate(bookingDate);

            if (bound.getFlights().size() > 0) {
                if (order == null) {
                    // The staff marker is written to preferences under the key pnr + "_STAFF" only
                    // when true; a false result leaves any earlier stored value untouched.
                    boolean staffPnr = hasStaffKeyword(CollectionsKt.toList(keywords));
                    if (staffPnr) {
                        SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit();
                        editor.putBoolean(pnr + "_STAFF", staffPnr);
                        editor.apply();
                    }

                    // Finds the matching bound JSON by airBoundId, trying the same index first.
                    JSONObject boundJson = findBound(airJson, bound.getAirBoundId(), index);
                    // The check-in flag uses the fare info at this bound's index in each travel
                    // document, so fare infos are expected to line up with bound order.
                    boolean isCheckedIn = hasCheckedInCoupon(root, index);

                    fillBoundData(trip, boundJson, bound, jsonConverter, isCheckedIn);

                    // Hold data is read only when the full trip JSON was supplied; parseOrder
                    // passes null here.
                    if (root != null) applyOnHold(trip, root);

                    applyStatusFlags(trip, air.getBounds());
                }
                else {
                    // Finds the order bound with the same airBoundId, preferring the same index.
                    // Only its location codes are used; the airport codes and segments below still
                    // come from the outer bound.
                    Bound orderBound = findBoundById(air, bound.getAirBoundId(), index);

                    // Missing dictionary entries become empty Location objects, so
                    // setLocationFields falls back to codes and empty strings.
                    Location depLoc = order.getDictionaries().getLocation().get(orderBound.getOriginLocationCode());
                    if (depLoc == null)
                        depLoc = new Location();

                    Location arrLoc = order.getDictionaries().getLocation().get(orderBound.getDestinationLocationCode());
                    if (arrLoc == null)
                        arrLoc = new Location();

                    boolean isCheckedIn = false;
                    // Checked in when any travel document's fare info at this bound's index has
                    // couponStatus "checkedIn", ignoring case; the first such match ends the
                    // search.
                    if (order.getData() != null && order.getData().getTravelDocuments() != null && !order.getData().getTravelDocuments().isEmpty()) {
                        for (TravelDocument doc : order.getData().getTravelDocuments()) {

                            if (doc.getFareInfos() != null) {
                                FareInfo fareInfo = CollectionsKt.getOrNull(doc.getFareInfos(), index);

                                if (fareInfo != null) {
                                    if (fareInfo.getCouponStatus() != null && fareInfo.getCouponStatus().getValue() != null && StringsKt.equals(fareInfo.getCouponStatus().getValue(), "checkedIn", true)) {
                                        isCheckedIn = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    Pair<Location, Location> locPair = new Pair<>(depLoc, arrLoc);

                    setLocationFields(trip, locPair, bound);

                    // A non-numeric or missing airBoundId becomes 0 and is stored as the segment
                    // id.
                    ArrayList<TripSegment> segments = buildSegments(StringUtilsKt.parseIntOrZero(bound.getAirBoundId()), bound.getFlights(), order.getDictionaries(), isCheckedIn);
                    String watchJson = AppDataKt.toJsonArray(segments, TripSegment.class).toString();

                    setSegmentsJson(trip, segments, watchJson);
                    setSegmentSummary(trip, segments, bound);
                    setSegmentLabels(trip, segments);

                    // The staff flag is set only when the order carries a keyword list; otherwise
                    // the trip keeps its default.
                    Boolean isStaffPnr = order.getData().getSpecialKeywords() != null ? hasStaffKeyword(order.getData().getSpecialKeywords()) : null;
                    if (isStaffPnr != null)
                        trip.setStaffPnr(isStaffPnr);

                    // In the order path the hold comes only from the issuance time limit; the
                    // payment time limit is not considered here.
                    applyIssuanceLimit(trip, order.getData().getIssuanceTimeLimit());

                    // Status flags here come from the order's own air bounds.
                    applyStatusFlags(trip, order.getData().getAir().getBounds());
                }
            }

            trips.add(trip);
            index++;
        }

        return trips;
    }

    /**
     * Bit 8 clears order, 16 zeroes bookingDate, 32 substitutes an empty keyword list, 64 an empty
     * pnr, and 128 a null root. For example, mask 224 applies the last three.
     */
    public static ArrayList<TripObject> parseBoundsWithDefaults(AirTripParser receiver, AirItem air, TripListCallbacks jsonConverter, JSONObject airJson, OrderReply order, long bookingDate, List<SpecialKeyword> keywords, String pnr, JSONObject root, int mask, Object object) throws JSONException {
        if ((mask & 8) != 0) {
            order = null;
        }
        if ((mask & 16) != 0) {
            bookingDate = 0L;
        }
        if ((mask & 32) != 0) {
            keywords = new ArrayList<>();
        }
        if ((mask & 64) != 0) {
            pnr = "";
        }
        if ((mask & 128) != 0) {
            root = null;
        }
        return receiver.parseBounds(air, jsonConverter, airJson, order, bookingDate, keywords, pnr, root);
    }

    /**
     * Entry point for raw trip JSON. An empty string, or any parse or lookup failure, is logged
     * and yields null rather than throwing.
     */
    public final List<TripObject> parseTripJson(String json) {
        try {
            if (json.length() <= 0)
                return null;

            TripListCallbacks jsonConverter = new TripListCallbacks();

            JSONObject data = new JSONObject(json);
            // The trip object's "id" is used as the booking reference (pnr) throughout.
            String pnr = data.getString("id");

            Pair<AirItem, JSONObject> airResult = parseAirItem(data, jsonConverter);
            AirItem air = airResult.getFirst();
            JSONObject airJson = airResult.getSecond();

            return parseTrip(air, data, airJson, jsonConverter, pnr);
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * One bound gives "O". Two bounds give "R" when the second bound reverses the first exactly
     * (A→B then B→A). Everything else gives "C", including zero bounds and A→B then B→C.
     */
    public final String getTripType(AirItem airItem) {
        return airItem.getBounds().size() == 1 ? "O" : airItem.getBounds().size() == 2 && Intrinsics.areEqual(airItem.getBounds().get(0).getOriginLocationCode(), airItem.getBounds().get(1).getDestinationLocationCode()) && Intrinsics.areEqual(airItem.getBounds().get(1).getOriginLocationCode(), airItem.getBounds().get(0).getDestinationLocationCode()) ? "R" : "C";
    }

    /**
     * True only for a non-empty travelDocuments array; a missing key or an exception gives false.
     */
    public final boolean hasTravelDocuments(JSONObject pageTripData) {
        Boolean hasDocuments;
        try {
            JSONArray documents = pageTripData.optJSONArray("travelDocuments");
            hasDocuments = documents != null && documents.length() > 0;
        } catch (Exception e) {
            Logger2.logWarning(e.toString());
            hasDocuments = null;
        }

        return hasDocuments != null ? hasDocuments.booleanValue() : false;
    }

    /**
     * Order-side counterpart of hasTravelDocuments: false for a null or empty list.
     */
    public final boolean hasTravelDocumentsOf(OrderData orderData) {
        Collection<?> documents = orderData.getTravelDocuments();
        return !(documents == null || documents.isEmpty());
    }

    /**
     * Expects the JSON to have a "pageTripData" object. On hold means a time limit exists but no
     * travel documents were issued yet. Malformed JSON or a missing key is logged and treated as
     * false.
     */
    public final boolean isOnHoldWithoutTickets(String tripDataJson) {
        Boolean onHold;
        try {
            JSONObject pageTripData = new JSONObject(tripDataJson).getJSONObject("pageTripData");
            AirTripParser parser = INSTANCE;
            onHold = parser.hasTimeLimit(pageTripData) && !parser.hasTravelDocuments(pageTripData);
        } catch (Exception e) {
            Logger2.logWarning(e.toString());
            onHold = null;
        }

        return onHold != null ? onHold.booleanValue() : false;
    }

    /**
     * Typed counterpart of isOnHoldWithoutTickets: no travel documents plus at least one time
     * limit.
     */
    public final boolean isPendingTicketing(OrderData orderData) {
        return !hasTravelDocumentsOf(orderData) && hasTimeLimits(orderData);
    }

    /**
     * The issuance time limit is checked first and the payment time limit only when the first is
     * empty; optString returns an empty string for a missing key.
     */
    public final boolean hasTimeLimit(JSONObject pageTripData) {
        Boolean hasLimit;
        try {
            CharSequence issuanceTimeLimit = pageTripData.optString("issuanceTimeLimit");
            if (issuanceTimeLimit.length() <= 0) {
                CharSequence paymentTimeLimit = pageTripData.optString("paymentTimeLimit");
                hasLimit = paymentTimeLimit.length() > 0;
            } else {
                hasLimit = true;
            }
        } catch (Exception e) {
            Logger2.logWarning(e.toString());
            hasLimit = null;
        }

        return hasLimit != null ? hasLimit.booleanValue() : false;
    }

    /**
     * Either limit being non-null is enough.
     */
    public final boolean hasTimeLimits(OrderData orderData) {
        return orderData.getIssuanceTimeLimit() != null || orderData.getPaymentTimeLimit() != null;
    }

    /**
     * JSON branch of parseBounds for one bound. Locations come from the bound JSON's
     * originLocation/destinationLocation, and segments from its "flights" array matched against
     * the typed flight items.
     */
    private void fillBoundData(TripObject trip, JSONObject boundDataObject, Bound originalBound, TripListCallbacks jsonConverter, boolean isCheckedIn) throws JSONException {
        Pair<Location, Location> locations = parseOriginDestination(boundDataObject, jsonConverter);

        setLocationFields(trip, locations, originalBound);

        String airBoundId = originalBound.getAirBoundId();
        // A non-numeric or missing airBoundId becomes 0 and is used as the segment id.
        ArrayList<TripSegment> segments = buildFlights(StringUtilsKt.parseIntOrZero(airBoundId), originalBound.getFlights(), jsonConverter, boundDataObject.getJSONArray("flights"), isCheckedIn);
        String watchJson = AppDataKt.toJsonArray(segments, TripSegment.class).toString();

        setSegmentsJson(trip, segments, watchJson);
        setSegmentSummary(trip, segments, originalBound);
        setSegmentLabels(trip, segments);
    }

    /**
     * Uses the issuance time limit, or the payment time limit when the first is blank, as the hold
     * time. A blank value leaves the trip untouched. A parse failure is logged and also leaves the
     * hold unset.
     */
    public final void applyOnHold(TripObject trip, JSONObject data) {
        try {
            String holdDate = data.optString("issuanceTimeLimit");
            if (StringsKt.isBlank(holdDate)) {
                holdDate = data.optString("paymentTimeLimit");
            }
            if (!StringsKt.isBlank(holdDate)) {
                // Parsed in the device's default time zone with the pattern shown and an English
                // locale.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.ENGLISH).parse(holdDate);
                setOnHoldWithTime(trip, date != null ? date.getTime() : 0L);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * A null limit leaves the trip's hold state as it was.
     */
    public final void applyIssuanceLimit(TripObject trip, DateTime issuanceTimeLimit) {
        if (issuanceTimeLimit != null) {
            long holdTime = issuanceTimeLimit.getMillis();
            setOnHoldWithTime(trip, holdTime);
        }
    }

    /**
     * Removes the {"date": ...} wrapper around date values.
     */
    public final String stripDateWrapper(String json) {
        // For example, {"dateOfBirth":{"date":"…000Z"}} becomes {"dateOfBirth":"…000Z"}. The first
        // replace drops the opening wrapper and the second drops its closing brace, which is
        // matched only after a literal 000Z".
        String cleaned = StringsKt.replace(json, "{\"date\":", "", false);
        return StringsKt.replace(cleaned, "000Z\"}", "000Z\"", false);
    }

    /**
     * Reads the first object of the first inner array; an empty outer or inner array, or an
     * exception, gives null.
     */
    public final List<TripObject> parseFirstTripArray(JSONArray data) {
        if (data.length() > 0) {
            try {
                if (data.getJSONArray(0).length() > 0)
                    return parseTripJson(data.getJSONArray(0).getJSONObject(0).toString());
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return null;
    }

    /**
     * Typed counterpart of findBound; preferredIndex must be a valid position, since get throws
     * otherwise.
     */
    public final Bound findBoundById(AirItem orderAirItem, String boundId, int preferredIndex) {
        if (Intrinsics.areEqual(orderAirItem.getBounds().get(preferredIndex).getAirBoundId(), boundId)) {
            return orderAirItem.getBounds().get(preferredIndex);
        }

        int size = orderAirItem.getBounds().size();
        for (int i = 0; i < size; i++) {
            Bound bound = orderAirItem.getBounds().get(i);
            if (Intrinsics.areEqual(bound.getAirBoundId(), boundId)) {
                return bound;
            }
        }

        // With no id match, the first bound is returned rather than null.
        return orderAirItem.getBounds().get(0);
    }

    /**
     * Maps a single booking class letter to a cabin key. For example "y" becomes "Y" and gives
     * "eco", "J" gives "business", and "F" gives "first". Null or an unlisted code gives "".
     */
    public final String mapBookingClassToCabin(String classCode) {
        String code = classCode != null ? classCode.toUpperCase(Locale.getDefault()) : null;

        if (StringsKt.split("B|E|G|H|K|L|M|N|O|Q|R|S|T|U|V|W|X|Y", new String[]{"|"}, false, 0).contains(code)) {
            return "eco";
        } else if (StringsKt.split("C|D|I|J|Z", new String[]{"|"}, false, 0).contains(code)) {
            return "business";
        } else if (StringsKt.split("A|F|P", new String[]{"|"}, false, 0).contains(code)) {
            return "first";
        } else {
            return "";
        }
    }

    /**
     * Bit 16 sets extraJson to null and bit 32 sets dictionaries to null; buildSegments uses 16
     * and buildFlights uses 32.
     */
    static TripSegment buildFlightWithDefaults(AirTripParser receiver, int id, Flight flight, FlightItem flightItem, Pair locations, JSONObject extraJson, Dictionaries dictionaries, boolean isCheckedIn, int mask, Object object) throws JSONException {
        if ((mask & 16) != 0) {
            extraJson = null;
        }
        if ((mask & 32) != 0) {
            dictionaries = null;
        }
        return receiver.buildFlight(id, flight, flightItem, locations, extraJson, dictionaries, isCheckedIn);
    }

    /**
     * Builds one TripSegment, merging the typed Flight with two optional sources: the raw flight
     * JSON (extraJson, JSON path) and the order dictionaries (order path). Most text fields fall
     * back to an empty string when missing.
     */
    private TripSegment buildFlight(int id, Flight flight, FlightItem flightItem, Pair<? extends Location, ? extends Location> locations, JSONObject extraJson, Dictionaries dictionaries, boolean isCheckedIn) throws JSONException {
        String aircraftCode;
        // With extraJson present, getString throws a JSONException when "aircraft" is absent, so
        // that key is required on the JSON path.
        if (extraJson == null || (aircraftCode = extraJson.getString("aircraft")) == null) {
            aircraftCode = flight.getAircraftCode();
        }
        String departureDateTimeStr = "";
        String arrivalDateTimeStr = "";

        // Only the JSON path has the time-zone-adjusted time strings; otherwise they stay empty
        // and the parse below falls back to the Flight's own times.
        if (extraJson != null) {
            departureDateTimeStr = extraJson.getJSONObject("departure").getString("dateTimeConsideringTimezone");
            arrivalDateTimeStr = extraJson.getJSONObject("arrival").getString("dateTimeConsideringTimezone");
        }

        String operatingAirlineName;
        // With dictionaries, the airline name comes from the operating airline code. The aircraft
        // value is replaced by the dictionary entry for the aircraft code, falling back to the raw
        // code, then "".
        if (dictionaries != null) {
            operatingAirlineName = (String) dictionaries.getAirline().get(flight.getOperatingAirlineCode());
            if (operatingAirlineName == null) {
                operatingAirlineName = "";
            }

            aircraftCode = (String) dictionaries.getAircraft().get(flight.getAircraftCode());
            if (aircraftCode == null) {
                aircraftCode = flight.getAircraftCode();
                if (aircraftCode == null) {
                    aircraftCode = "";
                }
            }
        } else {
            operatingAirlineName = "";
        }

        String flightNumber = flight.getMarketingFlightNumber();
        if (flightNumber == null) {
            flightNumber = "";
        }

        // When the dictionary gave nothing, the name comes from the Flight, then from the JSON
        // "operatingAirline". Without extraJson it can stay null.
        if (StringsKt.isBlank(operatingAirlineName)) {
            operatingAirlineName = flight.getOperatingAirlineName();
            if (operatingAirlineName == null) {
                if (extraJson != null) {
                    operatingAirlineName = extraJson.getString("operatingAirline");
                }
            }
        }

        String marketingAirlineCode = flight.getMarketingAirlineCode();
        if (marketingAirlineCode == null) {
            marketingAirlineCode = "";
        }

        String operatingAirlineCode = flight.getOperatingAirlineCode();
        // A missing operating carrier falls back to the marketing carrier code, which can itself
        // be null.
        if (operatingAirlineCode == null) {
            operatingAirlineCode = flight.getMarketingAirlineCode();
        }

        String fareFamilyCode = flightItem.getFareFamilyCode();
        if (fareFamilyCode == null) {
            fareFamilyCode = "";
        }

        FlightItem.Cabin cabin = flightItem.getCabin();
        String cabinValue = cabin != null ? cabin.getValue() : null;
        // The cabin value is used when present; otherwise it is derived from the booking class. It
        // is then turned into a display name, so an unrecognised value shows as "-".
        String cabinName = mapCabinName(cabinValue == null ? mapBookingClassToCabin(flightItem.getBookingClass()) : cabinValue);

        // Durations arrive in seconds and are stored in milliseconds: 5400 becomes 5400000, and a
        // null connection time gives a layover of 0.
        int trip_duration = flight.getDuration().intValue() * 1000;
        Integer connectionTime = flightItem.getConnectionTime();
        int layover = (connectionTime != null ? connectionTime.intValue() : 0) * 1000;

        String depCityCode = locations.getFirst().getCityCode();
        if (depCityCode == null) {
            depCityCode = "";
        }

        String depCityName = locations.getFirst().getCityName();
        if (depCityName == null) {
            depCityName = "";
        }

        String depAirportCode = flight.getDeparture().getLocationCode();
        if (depAirportCode == null) {
            depAirportCode = "";
        }

        String depAirportName = locations.getFirst().getAirportName();
        if (depAirportName == null) {
            depAirportName = "";
        }

        Long departureMillisParsed = parseIsoMillis(departureDateTimeStr);
        // The parsed ISO string wins when present; for the empty string used without extraJson,
        // parseIsoMillis returns null and the Flight's DateTime is used.
        long departureMillis = departureMillisParsed != null ? departureMillisParsed.longValue() : flight.getDeparture().getDateTime().getMillis();
        DateTime departureDateTime = flight.getDeparture().getDateTime();
        DateTimeZone utc = DateTimeZone.UTC;
        // withZone keeps the same instant, so the GMT value is the Flight's epoch milliseconds.
        long departureDateTimeGmt = departureDateTime.withZone(utc).getMillis();

        String arrivalCityCode = locations.getSecond().getCityCode();
        if (arrivalCityCode == null) {
            arrivalCityCode = "";
        }

        String arrivalCityName = locations.getSecond().getCityName();
        if (arrivalCityName == null) {
            arrivalCityName = "";
        }

        String arrivalAirportCode = flight.getArrival().getLocationCode();
        if (arrivalAirportCode == null) {
            arrivalAirportCode = "";
        }

        String arrivalAirportName = locations.getSecond().getAirportName();
        if (arrivalAirportName == null) {
            arrivalAirportName = "";
        }

        Long arrivalMillisParsed = parseIsoMillis(arrivalDateTimeStr);
        long arrivalMillis = arrivalMillisParsed != null ? arrivalMillisParsed.longValue() : flight.getArrival().getDateTime().getMillis();
        long arrivalDateTimeGmt = flight.getArrival().getDateTime().withZone(utc).getMillis();
        String arrivalTerminal = flight.getArrival().getTerminal();
        if (arrivalTerminal == null) {
            arrivalTerminal = "";
        }

        String departureTerminal = flight.getDeparture().getTerminal();
        if (departureTerminal == null) {
            departureTerminal = "";
        }

        String serviceType = "AIR";
        ArrayList enrichedLegs = new ArrayList<>();
        booking.model.FlightStatusInfo.FlightStatus flightStatus = flight.getFlightStatus();
        return new TripSegment(id, flightNumber, operatingAirlineName, marketingAirlineCode, operatingAirlineCode, aircraftCode, fareFamilyCode, cabinName, trip_duration, layover, depCityCode, depCityName, depAirportCode, depAirportName, departureMillis, departureDateTimeGmt, arrivalCityCode, arrivalCityName, arrivalAirportCode, arrivalAirportName, arrivalMillis, arrivalDateTimeGmt, arrivalTerminal, departureTerminal, serviceType, false, false, false, false, enrichedLegs, flightStatus, isCheckedIn, 503316480, null);
    }

    /**
     * Extracts segment details from bound flight items, using dictionary lookups.
     */
    private ArrayList<TripSegment> buildSegments(int id, List<? extends FlightItem> flightItems, Dictionaries dictionaries, boolean isCheckedIn) throws JSONException {
        // Order-path segment builder: every Flight and Location is looked up in the dictionaries
        // by id and code, with empty Locations for missing codes.
        ArrayList<TripSegment> result = new ArrayList<>();

        for (FlightItem flightItem : flightItems) {
            Flight flightInfo = (Flight) dictionaries.getFlight().get(flightItem.getId());
            Map<String, Location> locations = dictionaries.getLocation();

            Endpoint departure;
            String departureCode;
            if (flightInfo != null && (departure = flightInfo.getDeparture()) != null) {
                departureCode = departure.getLocationCode();
            } else {
                departureCode = null;
            }
            Location departureLoc = locations.get(departureCode);
            if (departureLoc == null) {
                departureLoc = new Location();
            }

            String arrivalCode = null;
            if (flightInfo != null) {
                Endpoint arrival = flightInfo.getArrival();
                if (arrival != null) {
                    arrivalCode = arrival.getLocationCode();
                }
            }
            Location arrivalLoc = dictionaries.getLocation().get(arrivalCode);
            if (arrivalLoc == null) {
                arrivalLoc = new Location();
            }

            Pair<Location, Location> locationPair = new Pair<>(departureLoc, arrivalLoc);
            // Flight items with no dictionary Flight are skipped, so the result can be shorter
            // than the input, or empty.
            if (flightInfo != null) {
                result.add(buildFlightWithDefaults(INSTANCE, id, flightInfo, flightItem, locationPair, null, dictionaries, isCheckedIn, 16, null));
            }
        }

        return result;
    }

    /**
     * JSON-path segment builder: each flight item is matched by id in the bound's "flights" array,
     * and its departure and arrival locations are read from the matched flight JSON.
     */
    public final ArrayList<TripSegment> buildFlights(int id, List<? extends FlightItem> flightsList, TripListCallbacks jsonConverter, JSONArray flightData, boolean isCheckedIn) throws JSONException {
        ArrayList<TripSegment> result = new ArrayList<>();

        for (FlightItem flightItem : flightsList) {
            Pair<Flight, JSONObject> flightInfoPair = findFlightById(flightData, flightItem.getId(), jsonConverter);
            Flight flightInfo = flightInfoPair.getFirst();

            // When no entry matched, the pair holds an empty JSONObject, and parseLocations throws
            // a JSONException on its missing "departure" key.
            Pair<Location, Location> locationPair = parseLocations(flightInfoPair.getSecond(), jsonConverter);
            if (flightInfo != null) {
                result.add(buildFlightWithDefaults(this, id, flightInfo, flightItem, locationPair, flightInfoPair.getSecond(), null, isCheckedIn, 32, null));
            }
        }

        return result;
    }

    /**
     * Only the first traveler is read; an empty array gives an empty TravelerProfile.
     */
    public final TravelerProfile parseTraveler(JSONObject jsonObj, TripListCallbacks jsonConverter) throws JSONException {
        JSONArray travelers = jsonObj.getJSONArray("travelers");

        if (travelers.length() > 0) {
            // This removes regulatoryDetails from the caller's own JSON object, so the change is
            // visible in the data passed in.
            if (travelers.getJSONObject(0).has("regulatoryDetails")) {
                travelers.getJSONObject(0).remove("regulatoryDetails");
            }

            String jsonStr = travelers.getJSONObject(0).toString();
            // Date values are unwrapped before decoding, and dateOfBirth is then dropped entirely
            // from the copy that is decoded.
            jsonStr = stripDateWrapper(jsonStr);
            JSONObject traveler = new JSONObject(jsonStr);
            if (traveler.has("dateOfBirth")) {
                traveler.remove("dateOfBirth");
            }

            // A null decode result is replaced by an empty profile, so callers never get null.
            TravelerProfile profile = (TravelerProfile) jsonConverter.deserialize(traveler.toString(), TravelerProfile.class);
            return profile != null ? profile : new TravelerProfile();
        }

        return new TravelerProfile();
    }

    private Long parseIsoMillis(String value) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        // The time is read as GMT because the pattern's Z is a literal, and any parse failure
        // gives null.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

        try {
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date parsed = formatter.parse(value);
            return parsed != null ? parsed.getTime() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The key must exist, since getJSONObject throws otherwise; a null decode gives an empty
     * Location.
     */
    public final Location parseLocation(JSONObject jsonObj, TripListCallbacks jsonConverter, String key) throws JSONException {
        Location location = (Location) jsonConverter.deserialize(jsonObj.getJSONObject(key).toString(), Location.class);
        return location != null ? location : new Location();
    }

    private Pair<Location, Location> parseOriginDestination(JSONObject jsonObj, TripListCallbacks jsonConverter) throws JSONException {
        return new Pair<>(parseLocation(jsonObj, jsonConverter, "originLocation"), parseLocation(jsonObj, jsonConverter, "destinationLocation"));
    }

    /**
     * Returns null, not an empty list, when the array is absent or decoding fails; callers store
     * that null as is.
     */
    private List<PaymentRecord> parsePaymentRecords(JSONObject pageTripData) {
        List<PaymentRecord> records = null;
        try {
            JSONArray array = pageTripData.optJSONArray("paymentRecords");
            if (array != null) {
                records = (List<PaymentRecord>) AppDataKt.getGson().fromJson(array.toString(), new PaymentRecordListType().getType());
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        return records;
    }

    /**
     * Turns the cabin keys from mapBookingClassToCabin into display names; any other input,
     * including "", gives "-".
     */
    public final String mapCabinName(String cabin) {
        Map<String, String> cabins = MapsKt.mapOf(TuplesKt.to("eco", "Economy"), TuplesKt.to("business", "Business"), TuplesKt.to("first", "First"));
        String name = cabins.get(cabin);
        return name != null ? name : "-";
    }

    /**
     * Follows air.prices.totalPrices[0].total.currency with opt calls, so any missing level leaves
     * currency null. Its text form is then decoded, and a null result becomes an empty
     * CurrencyInfo.
     */
    public final CurrencyInfo parseCurrency(JSONObject data, TripListCallbacks jsonConverter) {
        JSONObject air = data.optJSONObject("air");
        JSONObject prices;
        JSONArray totalPrices;
        JSONObject totalPrice;
        JSONObject total;
        JSONObject currency;
        if (air != null && (prices = air.optJSONObject("prices")) != null
                && (totalPrices = prices.optJSONArray("totalPrices")) != null
                && (totalPrice = totalPrices.optJSONObject(0)) != null
                && (total = totalPrice.optJSONObject("total")) != null) {
            currency = total.optJSONObject("currency");
        } else {
            currency = null;
        }
        CurrencyInfo currencyInfo = (CurrencyInfo) jsonConverter.deserialize(String.valueOf(currency), CurrencyInfo.class);
        return currencyInfo != null ? currencyInfo : new CurrencyInfo();
    }

    /**
     * Typed-order entry point. It returns null when data, dictionaries or air is missing. It
     * requires at least one traveler, because the first traveler's name list is indexed directly.
     */
    public final List<TripObject> parseOrder(OrderReply orderAirReply) throws JSONException {
        if (orderAirReply.getData() == null
            || orderAirReply.getDictionaries() == null
            || orderAirReply.getData().getAir() == null) {
            return null;
        } else {
            OrderData orderData = orderAirReply.getData();
            String pnr = orderData.getId().toString();

            Iterable<Warning> warnings = orderAirReply.getWarnings();
            boolean warning = false;
            if (warnings != null) {
                Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(warnings, 10));
                for (Warning it : warnings) {
                    // The warning flag is set only when self-reacc is enabled and a warning code
                    // equals "65227"; the flag check runs once per warning.
                    if (INSTANCE.isSelfReaccEnabled() && Intrinsics.areEqual(it.getCode(), "65227"))
                        warning = true;
                    results.add(Unit.INSTANCE);
                }
            }

            AirItem airItem = orderData.getAir();
            // The string "null" is the sentinel both for a failed lookup and for a null code,
            // since "" + null gives "null"; the dictionary lookup is skipped in that case.
            String currencyCode = "null";

            try {
                currencyCode = "" + airItem.getPrices().getTotalPrices().get(0).getTotal().getCurrencyCode();
            } catch (Exception e) {
            }

            CurrencyInfo currencyInfo = new CurrencyInfo();
            if (orderAirReply.getDictionaries().getCurrency() != null && !Intrinsics.areEqual(currencyCode, "null")) {
                currencyInfo = (CurrencyInfo) orderAirReply.getDictionaries().getCurrency().get(currencyCode);
                if (currencyInfo == null) {
                    currencyInfo = new CurrencyInfo();
                }
            }

            String numberOfTravellers = String.valueOf(orderData.getTravelers().size());
            // Uses the preferred name of the first traveler, or that traveler's first name entry.
            TravelerName passenger = findPreferredName(orderData.getTravelers().get(0).getNames());
            String ticketNumber = findEticketIdWithDefaults(INSTANCE, null, orderData, 1, null);

            String price = formatTotalPrice(airItem, currencyInfo);
            String creationDateTime = orderAirReply.getData().getCreationDateTime().toString();
            // A creation time that does not parse gives a booking date of 0.
            Date creationDate = StringUtilsKt.parseDate$default(creationDateTime, "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH, false, 4, null);
            long bookingDate = creationDate != null ? creationDate.getTime() : 0L;
            List<PaymentRecord> paymentRecords = orderAirReply.getData().getPaymentRecords();

            AirItem orderAir = orderAirReply.getData().getAir();
            TripListCallbacks jsonConverter = new TripListCallbacks();
            JSONObject emptyJson = new JSONObject();
            // Mask 224 substitutes empty keywords, an empty pnr and a null root. The typed order
            // drives parseBounds, so the empty JSON object is never read.
            ArrayList<TripObject> trips = parseBoundsWithDefaults(INSTANCE, orderAir, jsonConverter, emptyJson, orderAirReply, bookingDate, null, null, null, 224, null);

            // Starts true and becomes false at the first travel document whose document type value
            // is exactly "eticket".
            boolean isNotCommissionable = true;
            if (orderAirReply.getData().getTravelDocuments() != null && !orderAirReply.getData().getTravelDocuments().isEmpty()) {
                Iterator<TravelDocument> iterator = orderAirReply.getData().getTravelDocuments().iterator();

                while (iterator.hasNext()) {
                    TravelDocument travelDocument = iterator.next();
                    if (Intrinsics.areEqual(travelDocument.getDocumentType().getValue(), "eticket")) {
                        isNotCommissionable = false;
                        break;
                    }
                }
            }
            // bppEleg is passed as true directly, with no defaults helper.
            return buildTripObjects(airItem, trips, passenger, ticketNumber, price, numberOfTravellers, pnr, warning, true, bookingDate, paymentRecords, isNotCommissionable);
        }
    }

    /**
     * Gives the first total price formatted with the currency info. It gives "" when prices are
     * absent, the value is 0 or less, the currency code is empty, or any step throws.
     */
    private String formatTotalPrice(AirItem airItem, CurrencyInfo currencyInfo) {
        String formatted = "";
        try {
            if (airItem.getPrices() != null && airItem.getPrices().getTotalPrices().size() > 0) {
                Long totalPriceValue = airItem.getPrices().getTotalPrices().get(0).getTotal().getValue();
                long totalPrice = totalPriceValue != null ? totalPriceValue.longValue() : 0L;
                String currencyCode = airItem.getPrices().getTotalPrices().get(0).getTotal().getCurrencyCode();
                if (totalPrice > 0L && (currencyCode == null ? "" : currencyCode).length() > 0) {
                    formatted = String.valueOf(CurrencyFormatter.getInstance().formatCurrencyValue(totalPrice, currencyInfo));
                }
            }
        } catch (Exception e) {
        }

        return formatted;
    }

    /**
     * A missing "creationDateTime" key throws a JSONException, which parseTripJson logs before
     * returning null. An unparseable value gives 0.
     */
    private long parseCreationTime(JSONObject pageTripData) throws JSONException {
        CharSequence creationDateTime = pageTripData.getString("creationDateTime");
        long creationTime = 0L;
        if (creationDateTime != null && creationDateTime.length() != 0) {
            String value = pageTripData.getString("creationDateTime");
            Date date = StringUtilsKt.parseDate$default(value, "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH, false, 4, null);
            if (date != null) {
                creationTime = date.getTime();
            }
        }
        return creationTime;
    }

    public final String findEticketId(JSONObject data, OrderData order) throws JSONException {
        // The JSON source takes priority: the order is consulted only when data is null or has no
        // travelDocuments key.
        if (data != null && data.has("travelDocuments")) {
            JSONArray docs = data.getJSONArray("travelDocuments");
            int length = docs.length();
            for (int i = 0; i < length; i++) {
                JSONObject doc = docs.getJSONObject(i);
                // The document type is matched case-insensitively by lower-casing it; the first
                // eticket document's id is returned, and "" when none matches.
                if (Intrinsics.areEqual(doc.getString("documentType").toLowerCase(Locale.getDefault()), "eticket")) {
                    String id = doc.getString("id");
                    return id != null ? id : "";
                }
            }
        } else if (order != null && order.getTravelDocuments() != null) {
            // Same rule on the typed order, using the text form of the document type.
            List<TravelDocument> docs = order.getTravelDocuments();
            int size = docs.size();
            for (int i = 0; i < size; i++) {
                TravelDocument doc = docs.get(i);
                if (Intrinsics.areEqual(doc.getDocumentType().toString().toLowerCase(Locale.getDefault()), "eticket")) {
                    String id = doc.getId();
                    return id != null ? id : "";
                }
            }
        }
        return "";
    }

    /**
     * True when any travel document's fare info at position index has couponStatus "checkedIn",
     * ignoring case; null data, missing arrays or short arrays give false.
     */
    private boolean hasCheckedInCoupon(JSONObject data, int index) {
        boolean checkedIn = false;
        if (data != null) {
            JSONArray travelDocuments = data.optJSONArray("travelDocuments");
            if (travelDocuments != null) {
                for (int i = 0; i < travelDocuments.length(); i++) {
                    String couponStatus = null;
                    JSONObject td = travelDocuments.optJSONObject(i);
                    if (td != null && td.optJSONArray("fareInfos") != null) {
                        // The fare info is picked by bound index, so this relies on fare infos
                        // being in bound order.
                        JSONObject fareInfo = td.optJSONArray("fareInfos").optJSONObject(index);

                        if (fareInfo != null) {
                            couponStatus = fareInfo.optString("couponStatus");
                        }
                    }

                    if (StringsKt.equals(couponStatus, "checkedIn", true)) {
                        checkedIn = true;
                        break;
                    }
                }
            }
        }

        return checkedIn;
    }

    /**
     * Locate the bound for a segment, preferring the index-matched entry.
     */
    private JSONObject findBound(JSONObject segmentData, String boundId, int preferredIndex) throws JSONException {
        // The preferred index must exist in the bounds array, since getJSONObject throws
        // otherwise; a match there skips the scan.
        if (Intrinsics.areEqual(segmentData.getJSONArray("bounds").getJSONObject(preferredIndex).getString("airBoundId"), boundId)) {
            return segmentData.getJSONArray("bounds").getJSONObject(preferredIndex);
        }

        int length = segmentData.getJSONArray("bounds").length();
        for (int i = 0; i < length; i++) {
            JSONObject bound = segmentData.getJSONArray("bounds").getJSONObject(i);
            if (Intrinsics.areEqual(bound.getString("airBoundId"), boundId)) {
                return bound;
            }
        }

        // With no id match, the first bound is used instead of failing.
        return segmentData.getJSONArray("bounds").getJSONObject(0);
    }

    /**
     * Reads departure.location and arrival.location from one flight JSON; every key is required.
     */
    private synchronized Pair<Location, Location> parseLocations(JSONObject jsonObject, TripListCallbacks jsonConverter) throws JSONException {
        JSONObject departureJson = jsonObject.getJSONObject("departure");
        Location departureLocation = parseLocation(departureJson, jsonConverter, "location");

        JSONObject arrivalJson = jsonObject.getJSONObject("arrival");
        Location arrivalLocation = parseLocation(arrivalJson, jsonConverter, "location");

        return new Pair<>(departureLocation, arrivalLocation);
    }

    /**
     * Linear scan for the first entry whose non-empty "id" equals flightId. It returns the decoded
     * "flight" object with its raw JSON, or null with an empty JSONObject when nothing matches.
     */
    public final synchronized Pair<Flight, JSONObject> findFlightById(JSONArray flightData, String flightId, TripListCallbacks jsonConverter) throws JSONException {
        JSONObject flightJson = new JSONObject();
        Flight flight = null;

        int length = flightData.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = flightData.getJSONObject(i);
            CharSequence entryId = json.getString("id");
            if (entryId != null && entryId.length() != 0 && Intrinsics.areEqual(entryId, flightId)) {
                flight = (Flight) jsonConverter.deserialize(json.getJSONObject("flight").toString(), Flight.class);
                flightJson = json.getJSONObject("flight");
                break;
            }
        }

        return new Pair<>(flight, flightJson);
    }

    /**
     * The "air" object is required. It is returned both decoded and as a new JSONObject parsed
     * from its text, so the copy is separate from the one inside data.
     */
    public final Pair<AirItem, JSONObject> parseAirItem(JSONObject data, TripListCallbacks jsonConverter) throws JSONException {
        String airJson = data.getJSONObject("air").toString();

        AirItem airItem = (AirItem) jsonConverter.deserialize(airJson, AirItem.class);
        return new Pair<>(airItem, new JSONObject(airJson));
    }

    /**
     * Returns the first name marked preferred, else the first name; the list must be non-empty,
     * since get(0) throws otherwise.
     */
    public final TravelerName findPreferredName(List<? extends TravelerName> names) {
        for (TravelerName name : names) {
            if (name.isIsPreferred()) {
                return name;
            }
        }

        return names.get(0);
    }

    /**
     * Writes the same booking-wide values to every trip in the list; a null traveler or null name
     * parts give empty strings.
     */
    private void applyPassengerInfo(List<TripObject> trips, TravelerName traveler, String eticketNumber, String bookingRef, String price, String tripType, String travellers, boolean warningPresent, boolean bppEleg, long bookingDate, List<? extends PaymentRecord> paymentRecords, boolean notConfirmed) {
        for (TripObject trip : trips) {
            trip.setTotalAmount(price);
            String lastName;
            if (traveler == null || (lastName = traveler.getLastName()) == null) {
                lastName = "";
            }
            trip.setLastName(lastName);
            String firstName;
            if (traveler == null || (firstName = traveler.getFirstName()) == null) {
                firstName = "";
            }
            trip.setFirstName(firstName);
            trip.setETicketNumber(eticketNumber);
            trip.setBookingRef(bookingRef);
            trip.setTripType(tripType);
            trip.setNumberOfTravellers(travellers);
            // The cabin class is always cleared here; cabin names live on the segments instead.
            trip.setCabinClass("");
            trip.setWarningPresent(warningPresent);
            trip.setForRefxDX(bppEleg);
            // This overwrites the booking date set earlier in parseBounds, which is 0 on the JSON
            // path.
            trip.setBookingDate(bookingDate);

            trip.setPaymentRecords(paymentRecords);
            trip.setNotConfirmed(notConfirmed);
        }
    }

    /**
     * JSON counterpart of parseOrder's eticket scan, but the document type is compared ignoring
     * case.
     */
    private boolean hasEticketDocument(JSONObject data) {
        boolean found = false;
        if (data != null) {
            JSONArray documents = data.optJSONArray("travelDocuments");
            if (documents != null) {
                for (int i = 0; i < documents.length(); i++) {
                    JSONObject doc = documents.optJSONObject(i);
                    String documentType = doc != null ? doc.optString("documentType") : null;
                    if (StringsKt.equals(documentType, "eticket", true)) {
                        found = true;
                        break;
                    }
                }
            }
        }

        return found;
    }

    /**
     * Bit 1 clears data and bit 2 clears order, so exactly one source is searched: parseOrder uses
     * 1 and parseTrip uses 2.
     */
    public static String findEticketIdWithDefaults(AirTripParser receiver, JSONObject data, OrderData order, int mask, Object object) throws JSONException {
        if ((mask & 1) != 0) {
            data = null;
        }
        if ((mask & 2) != 0) {
            order = null;
        }
        return receiver.findEticketId(data, order);
    }

    /**
     * True when any keyword is exactly "STFS" or "STFD"; the comparison is case-sensitive, and an
     * empty list gives false.
     */
    private boolean hasStaffKeyword(List<? extends SpecialKeyword> keywords) {
        for (SpecialKeyword keyword : keywords) {
            if (keyword.getKeyword().equals("STFS") || keyword.getKeyword().equals("STFD")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the segments both as objects and as their JSON text in watchData.
     */
    private void setSegmentsJson(TripObject trip, ArrayList<TripSegment> segments, String watchJson) {
        trip.setWatchData(watchJson);
        trip.setSegments(segments);
    }

    /**
     * Private so that INSTANCE stays the only parser.
     */
    private AirTripParser() {
    }
}
