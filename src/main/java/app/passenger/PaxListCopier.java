/*
 * Produces new lists of new model objects, each built field by field from its source entry, so
 * later changes to an entry's own fields in one list do not reach the other. A null source gives
 * an empty list. Values such as the field selectors are passed to the new objects' constructors as
 * they are.
 */
package app.passenger;

import app.booking.model.InfoType;
import app.booking.model.ObjectData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * Utility for copying lists of passenger data objects.
 */
public final class PaxListCopier {

    @NotNull
    public static final ArrayList<ObjectData> copyPaxList(@Nullable ArrayList<ObjectData> paxList) {
        ArrayList<ObjectData> retList = new ArrayList<>();
        if (paxList != null) {
            for (ObjectData pax : paxList) {
                // Only these twelve getter values are passed on; anything else ObjectData holds is
                // left to its constructor.
                retList.add(new ObjectData(
                        pax.getType(),
                        pax.getName(),
                        pax.getDescription(),
                        pax.getCount(),
                        pax.isPrimary(),
                        pax.isDisabled(),
                        pax.getReasonToDisable(),
                        pax.getDisableMinus(),
                        pax.getDisablePlus(),
                        pax.getRestrictCount(),
                        pax.isSelected(),
                        pax.getFieldSelectors()
                ));
            }
        }
        return retList;
    }

    @NotNull
    public static final ArrayList<InfoType> copyPaxInfoList(@Nullable ArrayList<InfoType> paxInfoList) {
        ArrayList<InfoType> retPaxInfoList = new ArrayList<>();
        if (paxInfoList != null) {
            for (InfoType pax : paxInfoList) {
                // Likewise, only these seven values reach the new InfoType.
                retPaxInfoList.add(new InfoType(
                        pax.getId(),
                        pax.getInfoMsgString(),
                        pax.getStringName(),
                        pax.getType(),
                        pax.getMoreInfoMsgString(),
                        pax.getMoreInfoURL(),
                        pax.isSelected()
                ));
            }
        }
        return retPaxInfoList;
    }
}
