/*
 * Holds the list that ParcelableFactory builds once, when this class loads. getItems returns that
 * same list, so changes one caller makes to it are seen by every later caller.
 */
package app.parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public final class ParcelableRegistry implements Serializable {
    public static final ParcelableRegistry INSTANCE = new ParcelableRegistry();
    private static ArrayList<Object> items = ParcelableFactory.INSTANCE.createDefaultItems();

    private ParcelableRegistry() {
    }

    public final ArrayList<Object> getItems() {
        return items;
    }
}
