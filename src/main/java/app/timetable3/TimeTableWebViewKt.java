/*
 * Builds the data for a timetable web view and applies airport picks to the search state.
 * createWebViewData pairs a URL made from the info's base URL, path and query with a separate
 * request query string from buildQuery. buildQuery fills one map in a fixed order: site and
 * external id, common request fields, RequestHelper pre-parameters, trip fields, then
 * RequestHelper post-parameters. applySelectedData parses a picker result and writes it into the
 * state's AirportData.
 */
package app.timetable3;

import app.booking.model.AirportData;

import app.network2.RequestFacade;

import app.timetable.model.SearchDetailState;
import app.timetable.model.TimeTableWebInfo;

import app.webview3.WebViewData;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestHelper;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class TimeTableWebViewKt {

    /**
     * Only trip types "O" and "R" get locations and dates, and "R" also gets B_ANY_TIME_2; any
     * other type receives just the transaction and trip type entries.
     */
    private static final void addTripFields(Map<String, String> map, String tripType, String originString, String destinationString, long startDateMillis, long endDateMillis) {
        map.put("EMBEDDED_TRANSACTION", "TimeTable");

        map.put("TRIP_TYPE", tripType);

        if (Intrinsics.areEqual(tripType, "R")) {
            map.put("B_ANY_TIME_2", "TRUE");
        }

        if (Intrinsics.areEqual(tripType, "O") || Intrinsics.areEqual(tripType, "R")) {
            map.put("B_LOCATION", originString);
            map.put("E_LOCATION", destinationString);
            map.put("B_ANY_TIME_1", "TRUE");

            // The trailing 4 is the Kotlin default mask, which leaves the third formatDate
            // argument at its default. Each date becomes eight yyyyMMdd digits with "0000"
            // appended, twelve characters in all, and the return date is sent for one-way trips as
            // well.
            String startDateFormatted = AppDataKt.formatDate(startDateMillis, "yyyyMMdd", null, 4, null);
            String endDateFormatted = AppDataKt.formatDate(endDateMillis, "yyyyMMdd", null, 4, null);

            map.put("B_DATE", startDateFormatted + "0000");
            map.put("E_DATE", endDateFormatted + "0000");
        }
    }

    @NotNull
    private static final String buildQuery(@NotNull TimeTableWebInfo webViewData) {
        // HashMap.put replaces an earlier value for the same key, so a later step in this sequence
        // overrides any entry that an earlier step wrote.
        Map<String, String> map = new HashMap();

        map.put("SITE", webViewData.getSite());
        map.put("EXTERNAL_ID", webViewData.getExternalId());

        RequestParams.addRequestFields(map, webViewData.getMarket(), webViewData.getLocale(), RequestFacade.Companion.getVersion());

        RequestHelper.instance.addPreParams(map);

        addTripFields(map, webViewData.getTripType(), webViewData.getOrigin(), webViewData.getDestination(), webViewData.getDepartureMillis(), webViewData.getReturnMillis());

        RequestHelper.instance.addPostParams(map);

        return AppDataKt.toQueryString(map);
    }

    @NotNull
    public static final String buildWebViewUrl(@NotNull TimeTableWebInfo $this$buildWebViewUrl) {
        Intrinsics.checkNotNullParameter($this$buildWebViewUrl, "<this>");
        // The URL takes the query stored on the info object; the parameters from buildQuery travel
        // separately in the WebViewData.
        return RequestHelper.instance.buildUrl($this$buildWebViewUrl.getBaseUrl(), $this$buildWebViewUrl.getPath(), $this$buildWebViewUrl.getQuery());
    }

    @NotNull
    public static final WebViewData createWebViewData(@NotNull String title, @NotNull String type, @NotNull TimeTableWebInfo timeTableWebViewData) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(timeTableWebViewData, "timeTableWebViewData");

        String url = buildWebViewUrl(timeTableWebViewData);
        String query = buildQuery(timeTableWebViewData);

        return new WebViewData(title, url, query, type);
    }

    @NotNull
    public static final SearchDetailState applySelectedData(@NotNull SearchDetailState searchDetailState, @NotNull String selectedData, int pickerMode) {
        Intrinsics.checkNotNullParameter(searchDetailState, "<this>");
        Intrinsics.checkNotNullParameter(selectedData, "selectedData");

        // selectedData is "code#name#city"
        List arrayList = StringsKt.split(selectedData, new String[]{"#"}, false, 0);
        // At least three parts are needed, and with fewer the state is returned unchanged; parts
        // past the third are ignored, so "ABC#Name#City#x" still sets code "ABC", name "Name" and
        // city "City".
        if (arrayList.size() > 2) {
            // Picker mode 4 fills the departure fields and every other mode fills the arrival
            // fields; the setters act on the object that getAirportData returns, and the same
            // state object is returned.
            if (pickerMode == 4) {
                AirportData airportData = searchDetailState.getAirportData();
                airportData.setDepartureCode((String) arrayList.get(0));
                airportData.setDepartureName((String) arrayList.get(1));
                airportData.setDepartureCity((String) arrayList.get(2));
            } else {
                AirportData airportData2 = searchDetailState.getAirportData();
                airportData2.setArrivalCode((String) arrayList.get(0));
                airportData2.setArrivalName((String) arrayList.get(1));
                airportData2.setArrivalCity((String) arrayList.get(2));
            }
        }

        return searchDetailState;
    }
}
