package app.booking.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The passenger information settings of the search management data, read by Gson from the top
 * level of that document: its paxInfoTypes list and its version.
 */
public final class PaxInfoConfig {
    private final List<InfoType> paxInfoTypes;
    private final int version;

    public PaxInfoConfig(List<InfoType> paxInfoTypes, int version) {
        this.paxInfoTypes = paxInfoTypes;
        this.version = version;
    }

    /**
     * Mask bit 1 defaults paxInfoTypes to an empty list, bit 2 defaults version to 0.
     */
    public PaxInfoConfig(List<InfoType> paxInfoTypes, int version, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : paxInfoTypes, (mask & 2) != 0 ? 0 : version);
    }
}
