/*
 * Immutable action carrying route restriction data as one JSON string, kept as raw text and not
 * parsed in this class.
 */
package app.events4;

import org.rekotlin.Action;

/**
 * Carries route restriction JSON
 */
public final class RouteRestrictionEvent implements Action {
    private final String routeRestrictionJson;

    public RouteRestrictionEvent(String routeRestrictionJson) {
        this.routeRestrictionJson = routeRestrictionJson;
    }

    public final String getRouteRestrictionJson() {
        return routeRestrictionJson;
    }
}
