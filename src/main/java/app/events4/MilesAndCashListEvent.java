/*
 * Action with final fields carrying a list of MilesAndCash entries together with a list of
 * restricted pax type strings, both set once at construction.
 */
package app.events4;

import app.booking.model.MilesAndCash;
import org.rekotlin.Action;
import java.util.ArrayList;

/**
 * Event class
 */
public final class MilesAndCashListEvent implements Action {

    private final ArrayList<MilesAndCash> milesAndCashList;

    private final ArrayList<String> restrictedPaxTypes;

    /**
     * Both lists are stored by reference, so later changes made by the caller show through the
     * getters.
     */
    public MilesAndCashListEvent(ArrayList<MilesAndCash> milesAndCashList, ArrayList<String> restrictedPaxTypes) {
        this.milesAndCashList = milesAndCashList;
        this.restrictedPaxTypes = restrictedPaxTypes;
    }

    public final ArrayList<MilesAndCash> getMilesAndCashList() {
        return milesAndCashList;
    }

    public final ArrayList<String> getRestrictedPaxTypes() {
        return restrictedPaxTypes;
    }
}
