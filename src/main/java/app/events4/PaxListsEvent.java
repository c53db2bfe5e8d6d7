/*
 * Action with final fields bundling three lists: pax ObjectData entries, a list of InfoType
 * entries, and a separate concession pax ObjectData list.
 */
package app.events4;

import app.booking.model.InfoType;
import app.booking.model.ObjectData;
import org.rekotlin.Action;
import java.util.ArrayList;

/**
 * Event class
 */
public final class PaxListsEvent implements Action {
    private final ArrayList<ObjectData> paxList;

    private final ArrayList<InfoType> paxInfoTypes;

    private final ArrayList<ObjectData> concessionPaxList;

    /**
     * Parameter order is paxList, paxInfoTypes, concessionPaxList; the two ObjectData lists share
     * a type, so passing them swapped compiles without error.
     */
    public PaxListsEvent(ArrayList<ObjectData> paxList, ArrayList<InfoType> paxInfoTypes,
            ArrayList<ObjectData> concessionPaxList) {
        this.paxList = paxList;
        this.paxInfoTypes = paxInfoTypes;
        this.concessionPaxList = concessionPaxList;
    }

    public final ArrayList<ObjectData> getConcessionPaxList() {
        return concessionPaxList;
    }

    public final ArrayList<InfoType> getPaxInfoTypes() {
        return paxInfoTypes;
    }

    public final ArrayList<ObjectData> getPaxList() {
        return paxList;
    }
}
