/*
 * Action with a final field carrying one OriginsByGeoInfo option, set at construction and returned
 * as the same reference by getOption.
 */
package app.events4;

import app.airport.OriginsByGeoInfo;
import org.rekotlin.Action;

/**
 * Action of airport option event
 */
public final class OptionEvent implements Action {
    private final OriginsByGeoInfo option;

    public OptionEvent(OriginsByGeoInfo option) {
        this.option = option;
    }

    public final OriginsByGeoInfo getOption() {
        return option;
    }


}
