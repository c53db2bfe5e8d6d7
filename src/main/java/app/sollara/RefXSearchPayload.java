/*
 * Turns an AvailabilityData search into the JSON body for the REFX booking flow, and parses
 * pipe-separated integer settings. toSearchJson gathers cabin preferences and segments. A
 * multi-city search (trip type "C") gets one segment per leg; any other trip type gets an outbound
 * segment, plus a return segment for "R". It then adds one passenger entry per counted traveller
 * and an optional promo, and serializes the result with the shared Gson instance. findIntParam
 * stands apart from that path; SollaRaController uses it to read the "SEARCH" version from a
 * remote setting.
 */
package app.sollara;

import app.availability.AvailabilityData;
import app.booking.model.MultiCityData;
import app.booking.model.ObjectData;
import app.booking.model.RefXPassenger;
import app.booking.model.RefXPromo;
import app.booking.model.RefXSearchData;
import app.booking.model.RefXSegment;
import app.search.SearchUtils;
import app.text.CalendarUtilsKt;
import app.text.StringUtilsKt;

import chrono.CalendarFormatter;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class RefXSearchPayload {
    public static final String toSearchJson(AvailabilityData availData) {
        Intrinsics.checkNotNullParameter(availData, "availData");
        List<String> cabinPreferences = new ArrayList<>();
        // Each comma-separated piece of the fare-family filter becomes one preference as is, with
        // no trimming, and an empty piece between adjacent commas is kept as an empty string.
        for (String cabin : StringsKt.split(SearchUtils.buildFareFamilyFilter(availData.getCabinCode()), new String[]{","}, false, 0)) {
            cabinPreferences.add(cabin);
        }
        List<RefXSegment> segments = new ArrayList<>();
        // Only the exact trip type "C" takes the multi-city legs; every other value goes through
        // buildTripSegments, which adds a return leg only for "R".
        if (Intrinsics.areEqual(availData.getTripType(), "C")) {
            segments.addAll(buildDateSegments(availData));
        } else {
            segments.addAll(buildTripSegments(availData));
        }
        // Regular passenger types come first, then concession types, each repeated by its count:
        // type A with count 2 and type B with count 1 give [A, A, B]. A count of zero or less adds
        // nothing.
        List<RefXPassenger> passengers = new ArrayList<>();
        for (ObjectData passenger : availData.getPaxData().getPaxList()) {
            if (passenger.getCount() > 0) {
                int i = passenger.getCount();
                for (int i2 = 0; i2 < i; i2++) {
                    passengers.add(new RefXPassenger(passenger.getType()));
                }
            }
        }
        for (ObjectData concession : availData.getPaxData().getConcessionPaxTypes()) {
            if (concession.getCount() > 0) {
                int i3 = concession.getCount();
                for (int i4 = 0; i4 < i3; i4++) {
                    passengers.add(new RefXPassenger(concession.getType()));
                }
            }
        }
        // The promo stays null when the code is empty, so RefXSearchData gets no promo object at
        // all rather than one wrapping an empty string.
        RefXPromo refXPromo = null;
        if (availData.getPromoCode().length() > 0) {
            refXPromo = new RefXPromo(availData.getPromoCode());
        }
        RefXSearchData refXSearchData = new RefXSearchData(cabinPreferences, segments, passengers, refXPromo);
        String json = AppDataKt.getGson().toJson(refXSearchData);
        Intrinsics.checkNotNullExpressionValue(json, "GSON.toJson(refXSearchData)");
        return json;
    }

    public static final List<RefXSegment> buildDateSegments(AvailabilityData $this$buildDateSegments) {
        Intrinsics.checkNotNullParameter($this$buildDateSegments, "<this>");
        List<RefXSegment> segments = new ArrayList<>();
        for (MultiCityData cityData : $this$buildDateSegments.getMultiCityList()) {
            String dateString = null;
            Date date = StringUtilsKt.parseDate$default(cityData.getDateParamString(), null, null, false, 7, null);
            // A date string that does not parse leaves dateString null, and the segment is still
            // added with a null date instead of being skipped.
            if (date != null) {
                Calendar startOfDay = CalendarUtilsKt.getStartOfDay(date.getTime());
                dateString = startOfDay != null ? new CalendarFormatter(startOfDay).toString() : null;
            }
            String origin = cityData.getArrivalCode();
            String destination = cityData.getDepartureCode();
            // The departure code goes first and the arrival code second, the same order the
            // outbound segment uses in buildTripSegments.
            segments.add(new RefXSegment(destination, origin, dateString));
        }
        return segments;
    }

    /**
     * The outbound segment is always returned, dated at the start of day of the departure time.
     * The return segment swaps the codes and takes its date from the arrival time; it is built on
     * every call but added only for trip type "R".
     */
    public static final List<RefXSegment> buildTripSegments(AvailabilityData $this$buildTripSegments) {
        Intrinsics.checkNotNullParameter($this$buildTripSegments, "<this>");
        List<RefXSegment> segments = new ArrayList<>();
        String tripOrigin = $this$buildTripSegments.getArrCode();
        String tripDestination = $this$buildTripSegments.getDepCode();
        String depDate = new CalendarFormatter(CalendarUtilsKt.getStartOfDay($this$buildTripSegments.getDepTime())).toString();
        RefXSegment outboundSegment = new RefXSegment(tripDestination, tripOrigin, depDate, true);
        RefXSegment returnSegment = new RefXSegment($this$buildTripSegments.getArrCode(), $this$buildTripSegments.getDepCode(), new CalendarFormatter(CalendarUtilsKt.getStartOfDay($this$buildTripSegments.getArrTime())).toString(), true);
        segments.add(outboundSegment);
        if (Intrinsics.areEqual($this$buildTripSegments.getTripType(), "R")) {
            segments.add(returnSegment);
        }
        return segments;
    }

    /**
     * Returns the value for key from a string such as "SEARCH=3|BOOK=5", matching the key
     * case-insensitively, so key "search" yields 3. The first matching pair wins. A missing key or
     * empty input yields -1, and a matching value that is not a number throws
     * NumberFormatException.
     */
    public static final int findIntParam(String parameterVal, String key) {
        Intrinsics.checkNotNullParameter(parameterVal, "parameterVal");
        Intrinsics.checkNotNullParameter(key, "key");
        List<String> entries = new Regex("\\|").split(parameterVal, 0);
        Collection<String> trimmedEntries;
        // drop trailing empty entries
        trimEntries:
        {
            // Walks back from the end to the last non-empty entry and keeps everything up to it,
            // so "A=1|B=2||" becomes [A=1, B=2] while empty entries in the middle survive.
            if (!entries.isEmpty()) {
                ListIterator<String> iterator = entries.listIterator(entries.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        // After previous(), nextIndex() is the index of the entry just read, so
                        // adding 1 makes take() include it.
                        trimmedEntries = CollectionsKt.take(entries, iterator.nextIndex() + 1);
                        break trimEntries;
                    }
                }
            }
            trimmedEntries = CollectionsKt.emptyList();
        }
        for (String pair : trimmedEntries.toArray(new String[0])) {
            List<String> parts = new Regex("=").split(pair, 0);
            Collection<String> trimmedParts;
            trimParts:
            {
                if (!parts.isEmpty()) {
                    ListIterator<String> iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            trimmedParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break trimParts;
                        }
                    }
                }
                trimmedParts = CollectionsKt.emptyList();
            }
            String[] split = trimmedParts.toArray(new String[0]);
            // Only pairs with exactly two parts count. "SEARCH=" trims to one part and
            // "SEARCH=1=2" has three, so both are skipped.
            if (split.length == 2 && StringsKt.equals(split[0], key, true)) {
                return Integer.parseInt(split[1]);
            }
        }
        return -1;
    }
}
