/*
 * Static helpers for a timetable search screen. They remember the last departure and arrival
 * selections, build a default search state from a TimeTableConfig, restore saved state fetched
 * asynchronously, and open the autocomplete, calendar and web-view screens. loadTimeTable fetches
 * the stored "TIME_TABLE" entry and hands it to parseTimeTable, which falls back to
 * createTimeTableData when the entry is null or empty. createTimeTableData combines
 * createAutoCompleteData, which relies on pickAirportList, with buildCalendarData. storeSelection
 * and updateChangedFlag share three static fields that every caller in the process sees.
 */
package app.timetable2;

import kotlin.text.StringsKt;

import app.text.StringUtilsKt;

import app.eventbus.EventBus;

import logging.Logger;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import app.booking.model.AirportData;
import app.booking.model.AirportSearchData;
import app.booking.model.CalendarData;
import app.booking.model.TabSelection;
import app.booking.model.TabsData;

import app.calendar.FeatureType;

import app.calendar2.CalendarDialogFragment;

import app.callbacks.StringCallback;

import app.events4.NavigationData;

import app.strings.AppStrings;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import com.dalrotia.mdp.solraren.SolraRenScreen;

import com.dalrotia.mdp.uikit.airportselector.AirportSelector;

import com.dalrotia.mdp.uikit.autocomplete.AirportAutoCompleteFragment;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.TuplesKt;
import kotlin.Unit;

import app.timetable.model.SearchDetailState;

import kotlin.Pair;

import app.webview3.WebViewData;

import timetable.TimeTableConfig;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimeTableHelper {
    /**
     * Each field holds the key part (text before the first "#") of the last selection stored for
     * that side. An empty string means nothing has been stored or the selection was cleared.
     */
    private static String departureSelection = "";
    private static String arrivalSelection = "";
    /**
     * Overwritten on every storeSelection call with source 4 or 5, so it only reflects whichever
     * side was stored most recently.
     */
    private static boolean selectionChanged = false;

    /**
     * Source 4 updates the departure side and 5 the arrival side; any other value is ignored and
     * leaves the flag untouched. The flag is computed before the field is overwritten; in the
     * other order the new key would be compared with itself and the flag would always be false.
     */
    public static final void storeSelection(int source, String airportData) {
        Intrinsics.checkNotNullParameter(airportData, "airportData");
        switch (source) {
            case 4:
                updateChangedFlag(airportData, departureSelection);
                departureSelection = extractSelectionKey(airportData);
                break;
            case 5:
                updateChangedFlag(airportData, arrivalSelection);
                arrivalSelection = extractSelectionKey(airportData);
                break;
        }
    }

    /**
     * Compares the key of the incoming data with the previously stored key. For example, a stored
     * "PAR" and new data "PAR#Paris" give key "PAR", so the flag becomes false.
     */
    private static void updateChangedFlag(String selectedData, String with) {

        String selectionKey = extractSelectionKey(selectedData);
        selectionChanged = !Intrinsics.areEqual(selectionKey, with);

    }

    public static final void clearArrivalSelection() {
        arrivalSelection = "";
    }

    /**
     * A value of 0 is treated as "no date" and yields null rather than the epoch.
     */
    private static Date toDate(long dateTimeInMillis)
    {
        return (dateTimeInMillis == 0L) ? null : new Date(dateTimeInMillis);
    }

    /**
     * Splits on every "#" (limit 0 means no limit) and returns the first piece only when there are
     * at least two pieces. "NCE#Nice" gives "NCE"; "NCE" has one piece and gives ""; "#Nice" also
     * gives "" because its first piece is empty.
     */
    public static final String extractSelectionKey(String selectedData) {
        Intrinsics.checkNotNullParameter(selectedData, "selectedData");
        String selectionKey = "";
        List<String> selectionList = StringsKt.split((CharSequence) selectedData, new String[]{"#"}, false, 0);
        if (selectionList.size() > 1) {
            selectionKey = selectionList.get(0);
        }
        return selectionKey;
    }

    /**
     * With the restriction enabled, the route-restriction JSON is reshaped into the array form;
     * otherwise the plain airport list is returned unchanged.
     */
    public static final String pickAirportList(String airportList, String routeRestrictionList, boolean enableRouteRestriction) {
        Intrinsics.checkNotNullParameter(airportList, "airportList");
        Intrinsics.checkNotNullParameter(routeRestrictionList, "routeRestrictionList");
        return enableRouteRestriction ? buildAirportArray(routeRestrictionList) : airportList;
    }

    /**
     * Expects a JSON object whose values are objects carrying "name" and "code". Builds
     * {"array":[{"name":…,"code":…},…]} in key-iteration order and drops all other fields.
     */
    private static String buildAirportArray(String routeRestrictionJson) {
        JSONObject airportsList = new JSONObject();

        try {
            JSONArray airportsArray = new JSONArray();
            JSONObject airportData = new JSONObject(routeRestrictionJson);

            // If parsing fails, a value is not an object, or "name" or "code" is missing, the
            // exception skips the put below. The error is logged and the result is "{}" with no
            // "array" key, even if some airports were already collected.
            for (Iterator<String> itr = airportData.keys(); itr.hasNext(); ) {
                String key = itr.next();
                JSONObject airportSelected = airportData.getJSONObject(key);
                String airportCity = airportSelected.getString("name");
                String airportCode = airportSelected.getString("code");

                JSONObject Airport = new JSONObject();
                Airport.put("name", airportCity);
                Airport.put("code", airportCode);

                airportsArray.put(Airport);

            }
            airportsList.put("array", airportsArray);
        } catch (JSONException e) {
            Logger.logError(e);
        }
        return airportsList.toString();
    }

    /**
     * Produces formatted strings and millisecond values for a departure and a return date, both
     * relative to now and keeping the current time of day. Day is "dd", month is the locale's
     * abbreviated form, year is "yyyy", and the weekday is the full localized name. Both pairs
     * carry the default time zone ID.
     */
    public static final CalendarData buildCalendarData(String tripType, int departureDateShift, int returnDateShift)
    {
        Calendar departureDate = Calendar.getInstance();
        Calendar returnDate = Calendar.getInstance();

        DateFormat df = new SimpleDateFormat("MMM", Locale.getDefault());
        DateFormat df1 = new SimpleDateFormat("dd", Locale.getDefault());
        DateFormat df2 = new SimpleDateFormat("yyyy", Locale.getDefault());

        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // The selectable range runs from now to 361 days ahead.
        maxDate.add(Calendar.DAY_OF_YEAR, 361);

        departureDate.add(Calendar.DATE, departureDateShift);
        // The return shift is relative to the departure date, so both shifts are applied. With
        // shifts 2 and 7, departure is today+2 and return is today+9.
        returnDate.add(Calendar.DATE, departureDateShift);
        returnDate.add(Calendar.DATE, returnDateShift);

        String formatDepDate = df1.format(departureDate.getTime());
        String formatDepMonth = df.format(departureDate.getTime());
        String formatDepYear = df2.format(departureDate.getTime());
        String depDay = departureDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

        String arrDate = df1.format(returnDate.getTime());
        String arrMonth = df.format(returnDate.getTime());
        String arrYear = df2.format(returnDate.getTime());
        String arrDay = returnDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

        return new CalendarData(
                formatDepDate, formatDepMonth, formatDepYear, depDay,
                arrDate, arrMonth, arrYear, arrDay,
                departureDate.getTimeInMillis(), returnDate.getTimeInMillis(),
                tripType,
                minDate.getTimeInMillis(), maxDate.getTimeInMillis(),
                new Pair<>(departureDate.getTimeInMillis(), TimeZone.getDefault().getID()),
                new Pair<>(returnDate.getTimeInMillis(), TimeZone.getDefault().getID())
        );
    }
    /**
     * pickAirportList decides the second argument, so it changes with the config's
     * route-restriction switch. The first and third arguments always receive the raw
     * route-restriction list.
     */
    public static final AirportSearchData createAutoCompleteData(TimeTableConfig res)
    {
        String airportList = pickAirportList(res.getAirportList(), res.getRouteRestrictionList(), res.isRouteRestricted());

        return new AirportSearchData(
                res.getRouteRestrictionList(),
                airportList, res.getRouteRestrictionList(),
                res.getDefaultAirport(),
                "AutoComplete", true,
                res.getRecentSearches(), false, true, null, null
        );
    }

    /**
     * Builds the default state with tabs in the order "R" then "O", labelled by localized strings.
     * The trip type passed to the calendar is the code of whatever tab TabsData reports through
     * getTabViewObject. Airport codes and cities come straight from the config, and the calendar
     * is built from the config's date shifts.
     */
    public static final SearchDetailState createTimeTableData(TimeTableConfig res) {

        ArrayList<TabSelection> tabsList = new ArrayList<>();
        AppStrings.Companion appStrings = AppStrings.Companion;
        tabsList.add(new TabSelection("R", appStrings.getString("tx_merci_text_tt_round_trip")));
        tabsList.add(new TabSelection("O", appStrings.getString("tx_merci_text_tt_one_way")));

        TabsData tabsData = new TabsData(tabsList);
        AirportSearchData airportAutoCompleteData = createAutoCompleteData(res);

        AirportData airportData = new AirportData(
                res.getDepartureCode(),
                res.getDepartureCity(),
                res.getArrivalCode(),
                res.getArrivalCity(),null,null,48,null
            );

        return new SearchDetailState(true,
                appStrings.getString("tx_merciapps_timetable_search"),
                tabsData,
                airportData,
                airportAutoCompleteData,
                buildCalendarData(tabsData.getTabViewObject().getCode(), res.getDepartureDateShift(), res.getReturnDateShift()),
                appStrings.getString("tx_merci_showtimetable")
        );
    }

    /**
     * Asynchronous: this returns immediately, and the callback runs only when EntryStore delivers
     * the entry. The local class extends Kotlin's Lambda with arity 1 so it can be passed where a
     * Function1 is expected. invoke casts the payload to String, so a non-String payload would
     * throw ClassCastException.
     */
    public static void loadTimeTable(TimeTableConfig res, final Function1<? super SearchDetailState, Unit> onTimeTableDataInitialized) {
        final class TimeTableDataCallback extends Lambda implements Function1 {
            TimeTableDataCallback() {
                super(1);
            }

            public final void onTimeTableResponse(String timeTableData) {
                onTimeTableDataInitialized.invoke(TimeTableHelper.parseTimeTable(timeTableData, res));
            }

            @Override
            public Object invoke(Object data) {
                this.onTimeTableResponse((String) data);
                return Unit.INSTANCE;
            }
        }
        EntryStore.instance.fetchEntry("TIME_TABLE", new TimeTableDataCallback());
    }

    /**
     * A null or empty string yields a freshly built default state. Otherwise the JSON is
     * deserialized with Gson. If either airport code is empty, only the search data is replaced
     * with newly built autocomplete data and the other restored fields are kept.
     */
    public static final SearchDetailState parseTimeTable(String timeTableData, TimeTableConfig res) {
        SearchDetailState response;
        if (timeTableData != null) {
            if (timeTableData.length() > 0) {
                response = new Gson().fromJson(timeTableData, SearchDetailState.class);
                if (response.getAirportData().getArrivalCode().length() == 0
                        || response.getAirportData().getDepartureCode().length() == 0) {
                    response.setSearchData(createAutoCompleteData(res));
                }
            } else {
                response = createTimeTableData(res);
            }
        } else {
            response = createTimeTableData(res);
        }
        return response;
    }

    /**
     * True when the strings differ. areEqual accepts nulls, so two nulls count as equal and give
     * false.
     */
    public static final boolean isDifferentFromDefault(String depDesc, String defaultString) {
        return !Intrinsics.areEqual(depDesc, defaultString);
    }

    /**
     * Navigates only when webViewData is present with a non-empty URL and a context is given;
     * otherwise nothing happens. The context is cast to AppCompatActivity, so another Context type
     * throws ClassCastException.
     */
    public static final void openWebView(Context context, WebViewData webViewData) {
        CharSequence url;
        if (webViewData != null) {
            url = webViewData.getUrl();
        } else {
            url = null;
        }
        if (url != null && url.length() != 0 && context != null && webViewData != null) {
            // Packs the web-view title, URL, type and params, and tags the source with the
            // timetable feature code so the receiver knows where the request came from.
            Bundle bundle = BundleKt.bundleOf(TuplesKt.to("WV_TITLE", webViewData.getTitle()), TuplesKt.to("WV_REQ_URL", webViewData.getUrl()), TuplesKt.to("WV_TYPE", webViewData.getType()), TuplesKt.to("WV_SOURCE", FeatureType.TIME_TABLE.getCode()), TuplesKt.to("WV_REQ_PARAMS", webViewData.getParams()));
            var eventBus = EventBus.getInstance();
            // The activity is held through a WeakReference, so the dispatched event does not by
            // itself keep the activity alive.
            NavigationData navigationData = new NavigationData("TIME_TABLE", "WEB_VIEW", new WeakReference<AppCompatActivity>((AppCompatActivity) context), bundle);
            eventBus.dispatch(navigationData);
        }
    }

    /**
     * A city string containing a comma is split at its first comma. The text before it becomes the
     * code label, and the trimmed remainder follows " - " in the city label. For departure, "CDG,
     * Paris" gives code "CDG" and city "<departure name> - Paris". The arrival city label uses the
     * arrival code as its prefix instead. Without a comma, the code and city are shown unchanged.
     */
    public static final void setAirportSelectorText(AirportData airportData, AirportSelector airportSelector) {
        Intrinsics.checkNotNullParameter(airportData, "airportData");
        Intrinsics.checkNotNullParameter(airportSelector, "airportSelector");
        String departureCity;
        String arrivalCity;

        if (StringsKt.contains((CharSequence) airportData.getDepartureCity(), (CharSequence) ",", false)) {
            departureCity = airportData.getDepartureName() + " - " + StringsKt.trim((CharSequence) airportData.getDepartureCity().substring(StringsKt.indexOf((CharSequence) airportData.getDepartureCity(), ",", 0, false) + 1, airportData.getDepartureCity().length())).toString();
        } else {
            departureCity = airportData.getDepartureCity();
        }

        if (StringsKt.contains((CharSequence) airportData.getArrivalCity(), (CharSequence) ",", false)) {
            arrivalCity = airportData.getArrivalCode() + " - " + StringsKt.trim((CharSequence) airportData.getArrivalCity().substring(StringsKt.indexOf((CharSequence) airportData.getArrivalCity(), ",", 0, false) + 1, airportData.getArrivalCity().length())).toString();
        } else {
            arrivalCity = airportData.getArrivalCity();
        }

        // Taking the first split element equals the text before the first comma, and it is not
        // trimmed: "CDG , Paris" gives "CDG ".
        String departureCode = StringsKt.contains((CharSequence) airportData.getDepartureCity(), (CharSequence) ",", false) ? StringsKt.split((CharSequence) airportData.getDepartureCity(), new String[]{","}, false, 0).get(0) : airportData.getDepartureCode();
        String arrivalCode = StringsKt.contains((CharSequence) airportData.getArrivalCity(), (CharSequence) ",", false) ? StringsKt.split((CharSequence) airportData.getArrivalCity(), new String[]{","}, false, 0).get(0) : airportData.getArrivalCode();
        airportSelector.getDepartureAirportCode().setText(departureCode);
        airportSelector.getDepartureAirportCity().setText(departureCity);
        airportSelector.getArrivalAirportCode().setText(arrivalCode);
        airportSelector.getArrivalAirportCity().setText(arrivalCity);
    }

    /**
     * Nothing is shown when airportSearchData is null. A String is passed as the preselected value
     * with no list. Any other type is cast to ArrayList and passed as the list with an empty
     * preselection; a non-list type throws ClassCastException. The enableGeoLocation and
     * routeRestriction config values are read on every call.
     */
    public static final void showAutoCompleteFragment(Fragment fragment, String title, String hintText, String emptyTitleText, String emptyDescText, Object airportSearchData, String tag, int requestCode) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(hintText, "hintText");
        Intrinsics.checkNotNullParameter(emptyTitleText, "emptyTitleText");
        Intrinsics.checkNotNullParameter(emptyDescText, "emptyDescText");
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (airportSearchData != null) {
            if (airportSearchData instanceof String) {
                                String preSelectedDep = (String) airportSearchData;
                AppStrings.Companion appStrings = AppStrings.Companion;
                boolean geoLocationButtonVisisble = StringUtilsKt.isAffirmative(appStrings.getConfigValue("enableGeoLocation"));
                boolean routeRestriction = StringUtilsKt.isAffirmative(appStrings.getConfigValue("routeRestriction"));
                AirportAutoCompleteFragment airportAutocomplete = AirportAutoCompleteFragment.Factory.create(preSelectedDep, null, "AutoComplete", title, hintText, emptyTitleText, emptyDescText, true, false, geoLocationButtonVisisble, routeRestriction, null, false, false, null, false, false, null, true, null);
                // Setting the target fragment and request code lets the dialog report its result
                // back to the calling fragment. It is shown on the parent fragment manager under
                // the given tag.
                airportAutocomplete.setTargetFragment(fragment, requestCode);
                airportAutocomplete.show(fragment.getParentFragmentManager(), tag);
            } else {
                
                String preSelectedList = "";
                AppStrings.Companion appStrings = AppStrings.Companion;
                boolean geoLocationButtonVisisble = StringUtilsKt.isAffirmative(appStrings.getConfigValue("enableGeoLocation"));
                boolean routeRestriction = StringUtilsKt.isAffirmative(appStrings.getConfigValue("routeRestriction"));
                AirportAutoCompleteFragment airportAutocomplete = AirportAutoCompleteFragment.Factory.create(preSelectedList, null, "AutoComplete", title, hintText, emptyTitleText, emptyDescText, true, false, geoLocationButtonVisisble, routeRestriction, (ArrayList) airportSearchData, false, false, null, false, false, null, true, null);

                airportAutocomplete.setTargetFragment(fragment, requestCode);
                airportAutocomplete.show(fragment.getParentFragmentManager(), tag);
            }
        }
    }

    /**
     * Opens the calendar dialog with the departure and return times and trip type from
     * calendarData. A min or max date of 0 becomes null through toDate. The time zone comes from
     * the second element of the start pair and falls back to the default zone when null.
     */
    public static final void showCalendarFragment(Fragment fragment, String headerTitle, CalendarData calendarData, String tag, int requestCode, StringCallback fragmentCallbacks) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(headerTitle, "headerTitle");
        Intrinsics.checkNotNullParameter(calendarData, "calendarData");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");

        CalendarDialogFragment.Companion companion = CalendarDialogFragment.companion;
        long depDateMills = calendarData.getDepartureTime();
        long arrDateMills = calendarData.getArrivalTime();
        String defaultSelectedTab = calendarData.getTripType();
        Date minDate = TimeTableHelper.toDate(calendarData.getMinDate());
        Date maxDate = TimeTableHelper.toDate(calendarData.getMaxDate());
        String timeZoneID = (String) calendarData.getStart().getSecond();
        if (timeZoneID == null) {
            timeZoneID = TimeZone.getDefault().getID();
        }

        // The fallback above has already replaced any null, so this check cannot fail here.
        Intrinsics.checkNotNullExpressionValue(timeZoneID, "depTimePair.second ?: TimeZone.getDefault().id");
        CalendarDialogFragment calendarDialogFragment = CalendarDialogFragment.Companion.newInstance$default(companion, headerTitle, depDateMills, arrDateMills, defaultSelectedTab, minDate, maxDate, fragmentCallbacks, null, null, timeZoneID, null, null, null, null, false, SolraRenScreen.SEARCH_PAGE_ROUND_TRIP, 32128, null);
        // As with the autocomplete dialog, the target fragment and request code route the result
        // back to the caller. fragmentCallbacks is also passed to the dialog directly.
        calendarDialogFragment.setTargetFragment(fragment, requestCode);
        calendarDialogFragment.show(fragment.getParentFragmentManager(), tag);
    }
}
