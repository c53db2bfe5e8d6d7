/*
 * Builds notification times from a JSON array of trip segments. For each segment, it subtracts a
 * lead time from the segment's GMT start time. The lead time is read as hours from the first
 * "|"-separated piece of checkInTime. The result is paired with an arrival city name looked up in
 * the airport cache, and times already reached become 0.
 */
package com.dalrotia.mdesmdp.utils;

import android.util.Pair;

import app.airport.Airport;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TripTimeParser {
    public static final TripTimeParser INSTANCE = new TripTimeParser();

    private TripTimeParser() {
    }

    /**
     * Adds a pair for a segment only when checkInTime yields at least two pieces after trailing
     * empties are dropped; otherwise the list stays empty. A JSONException stops the loop but
     * keeps the pairs built so far. A non-numeric first piece throws NumberFormatException, which
     * is not caught here.
     */
    public final ArrayList<Pair<Long, String>> buildNotificationTimes(String allTripJson, Date currentDate, String checkInTime) {
        Intrinsics.checkNotNullParameter(allTripJson, "allTripJson");
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        Intrinsics.checkNotNullParameter(checkInTime, "checkInTime");
        ArrayList timeList = new ArrayList();
        long currentTime = currentDate.getTime();

        try {
            JSONArray allJson = new JSONArray(allTripJson);
            int length = allJson.length();

            for(int i = 0; i < length; ++i) {
                JSONObject segment = allJson.getJSONObject(i);
                // optLong yields 0 when the key is missing.
                long triggerTime = segment.optLong("beginDateTimeGMT");
                Airport airport = (Airport)SearchConfig.INSTANCE.getDataCache().get(segment.optString("arrCityIATA"));
                String cityName;
                if (airport != null) {
                    String city = airport.getCityName();
                    if (city != null) {
                        // Locale.ROOT keeps the uppercased name independent of device locale.
                        // Without an airport or a city name, the segment's arrCity is used
                        // instead.
                        String upperCity = city.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCity, "toUpperCase(...)");
                        city = upperCity;
                    }

                    cityName = city != null ? city : segment.optString("arrCity");
                } else {
                    cityName = segment.optString("arrCity");
                }

                List pieces = (new Regex("\\|")).split(checkInTime, 0);
                Collection nonEmptyPieces;
                // Drops trailing empty pieces of the split.
                trim:
                {
                    if (!pieces.isEmpty()) {
                        ListIterator iterator = pieces.listIterator(pieces.size());

                        while(iterator.hasPrevious()) {
                            if (((String)iterator.previous()).length() != 0) {
                                nonEmptyPieces = CollectionsKt.take(pieces, iterator.nextIndex() + 1);
                                break trim;
                            }
                        }
                    }

                    nonEmptyPieces = CollectionsKt.emptyList();
                }

                String[] parts = (String[])nonEmptyPieces.toArray(new String[0]);
                // Only the first piece is used, but the count must exceed one. "24|2" passes,
                // while "24" and "24|" do not.
                if (parts.length > 1) {
                    long timenow;
                    // For example, a first piece of "24" gives 24 × 3600000 = 86400000 ms. With a
                    // start of 100000000 and a current time of 10000000, the result is 13600000; a
                    // current time of 20000000 gives 0.
                    if (currentTime >= (long)(triggerTime - Double.valueOf(parts[0]) * (double)3600000)) {
                        timenow = 0L;
                    } else {
                        timenow = (long)(triggerTime - Double.valueOf(parts[0]) * (double)3600000);
                    }

                    timeList.add(new Pair(timenow, cityName));
                }
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        return timeList;
    }
}
