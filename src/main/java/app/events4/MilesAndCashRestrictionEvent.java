/*
 * Action with final fields pairing one MilesAndCash object with a list of restricted pax type
 * strings, both fixed at construction.
 */
package app.events4;

import app.booking.model.MilesAndCash;
import org.rekotlin.Action;
import java.util.ArrayList;

/**
 * Action class
 */
public final class MilesAndCashRestrictionEvent implements Action {
    private final MilesAndCash milesAndCash;

    private final ArrayList<String> restrictedPaxTypes;

    /**
     * The parameter milesAndCashObject is stored as milesAndCash; the list is kept by reference,
     * not copied.
     */
    public MilesAndCashRestrictionEvent(MilesAndCash milesAndCashObject, ArrayList<String> restrictedPaxTypes) {
        this.milesAndCash = milesAndCashObject;
        this.restrictedPaxTypes = restrictedPaxTypes;
    }

    public final MilesAndCash getMilesAndCash() {
        return milesAndCash;
    }

    public final ArrayList<String> getRestrictedPaxTypes() {
        return restrictedPaxTypes;
    }
}
