/*
 * Action wrapping a null-checked ArrayList of City objects, stored as the same reference the
 * caller passed in.
 */
package app.events4;

import org.rekotlin.Action;
import enrollment.data.City;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CityListData implements Action {

    private final ArrayList<City> cityList;

    public CityListData(ArrayList<City> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "cityList");
        this.cityList = arrayList;
    }

    public final ArrayList<City> getCityList() {
        return cityList;
    }
}
