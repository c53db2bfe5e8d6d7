/*
 * Turns a miles-activity JSON response into a map of year to date to activities for a requested
 * range. groupActivitiesByYear parses the two range ends and seeds one empty entry per year from
 * newest to oldest. For each element of the "data" array it then builds a MilesActivityObject,
 * derives the year and date keys from its formatted date and appends the activity. The date
 * formats are shared static instances in the default time zone, except the UTC parser that
 * parseActivity creates on each call. Failures such as a bad date or a malformed element propagate
 * as the original exception through sneakyThrow, so one bad activity aborts the whole result.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import kotlin.text.StringsKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import strings.RemoteConfig;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.TuplesKt;

import kotlin.Pair;

import app.passenger2.DateObject;
import app.passenger2.MilesActivityObject;
import app.passenger2.MilesStatementObject;
import app.passenger2.YearObject;

import org.json.JSONArray;
import org.json.JSONObject;

import app.text.StringUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityParser {
    public static final ActivityParser INSTANCE = new ActivityParser();
    /**
     * Used by parseDate on the first eight characters of the range strings, e.g. 20230115 for 15
     * January 2023.
     */
    private static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
    /**
     * Formats the display date stored on each activity, and parseActivityKey parses that same text
     * back, so both sides of the round trip share this one pattern.
     */
    private static final SimpleDateFormat longDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);

    private ActivityParser() {
    }

    /**
     * Example: dates in 2021 and 2023 give years 2023, 2022, 2021; a start year after the end year
     * gives an empty list.
     */
    public final ArrayList<YearObject> yearsBetween(Date startDate, Date endDate) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        ArrayList<YearObject> years = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = yearFormat;
        String startYearText = simpleDateFormat.format(startDate);
        Intrinsics.checkNotNullExpressionValue(startYearText, "yearFormatter.format(startDate)");
        int startYear = Integer.parseInt(startYearText);
        String endYearText = simpleDateFormat.format(endDate);
        Intrinsics.checkNotNullExpressionValue(endYearText, "yearFormatter.format(endDate)");
        int endYear = Integer.parseInt(endYearText);
        // Years are listed from the end year down to the start year.
        if (startYear <= endYear) {
            while (true) {
                years.add(new YearObject(String.valueOf(endYear)));
                // The equality check comes before the decrement, so the start year is the last one
                // added.
                if (endYear == startYear) {
                    break;
                }
                endYear--;
            }
        }
        return years;
    }

    /**
     * Example: "05 March 2023" gives year 2023 and a DateObject with day "05", month "Mar" (under
     * an English default locale) and year "2023".
     */
    private final Pair<YearObject, DateObject> parseActivityKey(String activityDateStr) {
        try {
            Date date = longDateFormat.parse(activityDateStr);
            SimpleDateFormat simpleDateFormat = yearFormat;
            String yearText = simpleDateFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(yearText, "yearFormatter.format(date)");
            YearObject yearObject = new YearObject(yearText);
            String dayText = dayFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(dayText, "dateFormatter.format(date)");
            String monthText = monthFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(monthText, "monthFormatter.format(date)");
            // The numeric month goes through monthShortName, so the month name follows the default
            // locale even though parsing used English.
            String monthShortName = monthShortName(monthText);
            String dateYearText = simpleDateFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(dateYearText, "yearFormatter.format(date)");
            return TuplesKt.to(yearObject, new DateObject(dayText, monthShortName, dateYearText));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String monthShortName(String numericMonth) {
        Intrinsics.checkNotNullParameter(numericMonth, "numericMonth");
        // Example: "03" becomes 3 and selects index 2; any input that parseIntOrZero turns into 0
        // selects index -1 and throws ArrayIndexOutOfBoundsException.
        String str = new DateFormatSymbols().getShortMonths()[StringUtilsKt.parseIntOrZero(numericMonth) - 1];
        Intrinsics.checkNotNullExpressionValue(str, "DateFormatSymbols().shor…cMonth.toIntOrZero() - 1]");
        return str;
    }

    /**
     * LinkedHashMap keeps the insertion order of the list, so years iterate in the descending
     * order yearsBetween produced.
     */
    private final LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> initYearMap(List<YearObject> years) {
        LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap = new LinkedHashMap<>();
        Iterator<YearObject> it = years.iterator();
        while (it.hasNext()) {
            linkedHashMap.put(it.next(), new LinkedHashMap<>());
        }
        return linkedHashMap;
    }

    private final void addActivity(LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> yearMap, YearObject year, DateObject date, MilesActivityObject activity) {
        // A year outside the seeded range is appended after all seeded years; within a year, dates
        // keep the order in which they were first seen.
        if (!yearMap.containsKey(year)) {
            yearMap.put(year, new LinkedHashMap<>());
        }
        LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> linkedHashMap = yearMap.get(year);
        Intrinsics.checkNotNull(linkedHashMap);
        LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> dateMap = linkedHashMap;
        if (!dateMap.containsKey(date)) {
            dateMap.put(date, new ArrayList<>());
        }
        ArrayList<MilesActivityObject> arrayList = dateMap.get(date);
        Intrinsics.checkNotNull(arrayList);
        // Whether two activities share a list depends on YearObject and DateObject equality, as
        // for any map key.
        arrayList.add(activity);
    }

    private final List<JSONObject> extractActivities(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            // getJSONArray throws when "data" is missing or is not an array, and getJSONObject
            // throws for any element that is not an object; the list keeps the array order.
            JSONArray dataArray = responseJson.getJSONArray("data");
            int length = dataArray.length();
            ArrayList<JSONObject> activities = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                activities.add(dataArray.getJSONObject(i));
            }
            return activities;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final Date parseDate(String dateString) {
        try {
            SimpleDateFormat simpleDateFormat = compactDateFormat;
            // Characters after the eighth are ignored; a string shorter than eight characters
            // throws StringIndexOutOfBoundsException.
            String substring = dateString.substring(0, 8);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            return simpleDateFormat.parse(substring);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final MilesActivityObject parseActivity(JSONObject activityJson) {
        try {
            // Mask 63 flags all six arguments, so every field starts at its default before the
            // setters below overwrite it.
            MilesStatementObject milesStatementObject = new MilesStatementObject(null, null, null, null, null, null, 63, null);
            // optString returns a default for a missing key rather than throwing, so the text
            // fields do not fail here; the timestamp parse below is the step that rejects bad
            // input.
            String activityText = activityJson.optString("activity");
            Intrinsics.checkNotNullExpressionValue(activityText, "activityJson.optString(\"activity\")");
            milesStatementObject.setActivity(activityText);
            String awardPointsText = activityJson.optString("awardPoints");
            Intrinsics.checkNotNullExpressionValue(awardPointsText, "activityJson.optString(\"awardPoints\")");
            milesStatementObject.setAwardPoints(awardPointsText);
            String redeemedPointsText = activityJson.optString("redeemedPoints");
            Intrinsics.checkNotNullExpressionValue(redeemedPointsText, "activityJson.optString(\"redeemedPoints\")");
            milesStatementObject.setRedeemedPoints(redeemedPointsText);
            String definitionText = activityJson.optString("definition");
            Intrinsics.checkNotNullExpressionValue(definitionText, "activityJson.optString(\"definition\")");
            milesStatementObject.setDefinition(definitionText);
            String activityDateText = activityJson.optString("activityDate");
            Intrinsics.checkNotNullExpressionValue(activityDateText, "activityJson.optString(\"activityDate\")");
            milesStatementObject.setActivityDate(activityDateText);
            String tierPointsText = activityJson.optString("tierPoints");
            Intrinsics.checkNotNullExpressionValue(tierPointsText, "activityJson.optString(\"tierPoints\")");
            milesStatementObject.setTierPoints(tierPointsText);
            // The formatter is fixed to UTC, so the trailing Z is read as UTC time; the result is
            // then formatted in the default zone, e.g. 2023-03-01T23:30:00Z becomes "02 March
            // 2023" at UTC+2.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parse = simpleDateFormat.parse(activityJson.optString("activityDate"));
            String format = longDateFormat.format(parse);
            // Example: "Flight - LHR" gives "Flight" and "LHR"; text without a hyphen stays whole
            // in the first part, and any parts after the second are dropped.
            List<String> activityParts = StringsKt.split((CharSequence) milesStatementObject.getActivity(), new String[]{"-"}, false, 0);
            String activityPart = StringsKt.trim((CharSequence) activityParts.get(0)).toString();
            // Element 1 is read only when present, so a result with a single element gives an
            // empty detail part.
            String activityDetailPart = activityParts.size() > 1 ? StringsKt.trim((CharSequence) activityParts.get(1)).toString() : "";
            String definition = milesStatementObject.getDefinition();
            String activity = milesStatementObject.getActivity();
            String redeemedPoints = milesStatementObject.getRedeemedPoints();
            String awardPoints = milesStatementObject.getAwardPoints();
            Intrinsics.checkNotNullExpressionValue(format, "formattedDate");
            // The long-form date stored here is what groupActivitiesByYear parses back for its
            // keys; mask 64 leaves the seventh argument, the null passed there, at its default.
            return new MilesActivityObject(definition, activity, activityPart, activityDetailPart, redeemedPoints, awardPoints, null, format, RemoteConfig.Companion.getString("tx_merciapps_loyalty_tier_miles"), milesStatementObject.getTierPoints(), 64, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Example: fromDate 20210101 and toDate 20231231 seed 2023, 2022 and 2021; an activity at
     * 2022-06-10T08:00:00Z lands under 2022 and a DateObject of 10, Jun, 2022, and years without
     * activities stay as empty maps.
     */
    public final LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> groupActivitiesByYear(String response, String fromDate, String toDate) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        Intrinsics.checkNotNullParameter(toDate, "toDate");
        Date parseDate = parseDate(fromDate);
        Date parseDate2 = parseDate(toDate);
        Intrinsics.checkNotNullExpressionValue(parseDate, "startDate");
        Intrinsics.checkNotNullExpressionValue(parseDate2, "endDate");
        LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> initYearMap = initYearMap(yearsBetween(parseDate, parseDate2));
        for (JSONObject jSONObject : extractActivities(response)) {
            MilesActivityObject parseActivity = parseActivity(jSONObject);
            Pair<YearObject, DateObject> parseActivityKey = parseActivityKey(parseActivity.getDate());
            addActivity(initYearMap, parseActivityKey.component1(), parseActivityKey.component2(), parseActivity);
        }
        return initYearMap;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape unchanged; the RuntimeException
        // return type lets callers write throw sneakyThrow(...) so the catch blocks type-check.
        throw (T) thrown;
    }
}
