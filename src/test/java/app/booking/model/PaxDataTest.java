package app.booking.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import org.junit.Test;

/** A search's passenger counts: a deep copy is edited apart from the original, and the total adds regular and concession passengers. */
public class PaxDataTest {
    @Test
    public void deepCopyKeepsCountsApartAndTotalAddsConcessions() {
        ObjectData adult = new ObjectData();
        adult.setCount(2);
        ObjectData concession = new ObjectData();
        concession.setCount(1);
        ArrayList<ObjectData> paxList = new ArrayList<>();
        paxList.add(adult);
        ArrayList<ObjectData> concessions = new ArrayList<>();
        concessions.add(concession);
        ArrayList<InfoType> infoTypes = new ArrayList<>();
        infoTypes.add(new InfoType());
        PaxData original = new PaxData("1", paxList, infoTypes, concessions);

        PaxData copy = original.deepCopy();
        copy.getPaxList().get(0).setCount(5);

        assertEquals(3, original.getTotalPaxCount());
        assertEquals(6, copy.getTotalPaxCount());
        assertEquals(original.getPaxInfoTypes(), copy.getPaxInfoTypes());
    }
}
