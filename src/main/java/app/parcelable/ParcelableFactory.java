/*
 * Builds a new list each time, holding one DefaultParcel, one SingleIntParcel and one ExtraParcel,
 * in that order. ParcelableRegistry fills its static list from it.
 */
package app.parcelable;

import java.util.ArrayList;

public final class ParcelableFactory {
    public static final ParcelableFactory INSTANCE = new ParcelableFactory();

    private ParcelableFactory() {
    }

    public final ArrayList<Object> createDefaultItems() {
        ArrayList<Object> list = new ArrayList<>();
        list.add(new DefaultParcel());
        list.add(new SingleIntParcel());
        list.add(new ExtraParcel());
        return list;
    }
}
