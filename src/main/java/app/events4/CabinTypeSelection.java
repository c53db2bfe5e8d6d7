/*
 * Action carrying two sets of cabin type strings, one for disabled and one for enabled types. Both
 * are null-checked and stored as the given LinkedHashSet references, so iteration keeps the
 * caller's insertion order.
 */
package app.events4;

import org.rekotlin.Action;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class CabinTypeSelection implements Action {

    private final LinkedHashSet<String> disabledCabinTypes;

    private final LinkedHashSet<String> enabledCabinTypes;

    public CabinTypeSelection(LinkedHashSet<String> disabledCabinTypes, LinkedHashSet<String> enabledCabinTypes) {
        // Empty sets are accepted; only null fails, and nothing here keeps a string from appearing
        // in both sets.
        Intrinsics.checkNotNullParameter(disabledCabinTypes, "disabledCabinTypes");
        Intrinsics.checkNotNullParameter(enabledCabinTypes, "enabledCabinTypes");
        this.disabledCabinTypes = disabledCabinTypes;
        this.enabledCabinTypes = enabledCabinTypes;
    }

    public final LinkedHashSet<String> getDisabledCabinTypes() {
        return disabledCabinTypes;
    }

    public final LinkedHashSet<String> getEnabledCabinTypes() {
        return enabledCabinTypes;
    }
}
