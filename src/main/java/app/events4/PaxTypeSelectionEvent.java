/*
 * Action with final fields carrying two sets of pax type strings, one disabled and one enabled;
 * LinkedHashSet keeps insertion order and holds no duplicates.
 */
package app.events4;

import org.rekotlin.Action;
import java.util.LinkedHashSet;

/**
 * Event class
 */
public final class PaxTypeSelectionEvent implements Action {

    private final LinkedHashSet<String> disabledPaxTypes;

    private final LinkedHashSet<String> enabledPaxTypes;

    /**
     * Both parameters share a type, so passing them in swapped order compiles silently.
     */
    public PaxTypeSelectionEvent(LinkedHashSet<String> disabledPaxTypes, LinkedHashSet<String> enabledPaxTypes) {
        this.disabledPaxTypes = disabledPaxTypes;
        this.enabledPaxTypes = enabledPaxTypes;
    }

    public final LinkedHashSet<String> getDisabledPaxTypes() {
        return disabledPaxTypes;
    }

    public final LinkedHashSet<String> getEnabledPaxTypes() {
        return enabledPaxTypes;
    }
}
