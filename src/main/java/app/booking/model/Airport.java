package app.booking.model;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One rule of the search management data: the routes (departure, arrival; an empty end matches
 * any airport) it applies to, its action, and the trip types, passenger types and cabins it names.
 */
public final class Airport {
    private final ArrayList<Pair<String, String>> routes;
    private String action;
    private final ArrayList<String> tripTypes;
    private final ArrayList<String> passengers;
    private final ArrayList<String> cabins;

    public Airport(ArrayList<Pair<String, String>> routes, String action, ArrayList<String> tripTypes, ArrayList<String> passengers, ArrayList<String> cabins) {
        this.routes = routes;
        this.action = action;
        this.tripTypes = tripTypes;
        this.passengers = passengers;
        this.cabins = cabins;
    }

    /**
     * Each set bit of mask defaults one argument in order: 1 routes, 2 action, 4 tripTypes,
     * 8 passengers, 16 cabins. Lists default to new empty lists and action to "".
     */
    public Airport(ArrayList<Pair<String, String>> routes, String action, ArrayList<String> tripTypes, ArrayList<String> passengers, ArrayList<String> cabins, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : routes, (mask & 2) != 0 ? "" : action, (mask & 4) != 0 ? new ArrayList<>() : tripTypes, (mask & 8) != 0 ? new ArrayList<>() : passengers, (mask & 16) != 0 ? new ArrayList<>() : cabins);
    }

    public final ArrayList<Pair<String, String>> getRoutes() {
        return this.routes;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final ArrayList<String> getTripTypes() {
        return this.tripTypes;
    }

    public final ArrayList<String> getPassengers() {
        return this.passengers;
    }

    public final ArrayList<String> getCabins() {
        return this.cabins;
    }
}
