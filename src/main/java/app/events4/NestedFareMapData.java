package app.events4;

import org.rekotlin.Action;
import app.passenger2.DateObject;
import app.passenger2.YearObject;
import app.passenger2.MilesActivityObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A two-level map: each YearObject maps to dates, and each date maps to its
 * MilesActivityObject list. Iteration follows insertion order. The map is not checked, so it may
 * be null.
 */
public final class NestedFareMapData implements Action {

    private final LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivityMap;

    public NestedFareMapData(LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap) {
        this.milesActivityMap = linkedHashMap;
    }

    public final LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> getMilesActivityMap() {
        return milesActivityMap;
    }
}
