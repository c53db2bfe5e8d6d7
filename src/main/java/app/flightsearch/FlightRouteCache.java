/*
 * Process-wide route cache: two static collections that SearchPresenter.loadRouteRestrictions
 * fills and checkFlightRouteSale reads, handed out as live objects, so all callers share the same
 * instances.
 */
package app.flightsearch;

import app.booking.model.Destination;

import autocomplete.AutoCompleteItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FlightRouteCache {

    private static ArrayList<AutoCompleteItem> routeList = new ArrayList<>();
    private static Map<String, List<Destination>> restrictionMap = new LinkedHashMap<>();

    public static final ArrayList<AutoCompleteItem> getRouteList() {
        return routeList;
    }

    public static final Map<String, List<Destination>> getRestrictionMap() {
        return restrictionMap;
    }
}
