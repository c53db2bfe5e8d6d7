package app.events4;

import store.Action;
import config.City;

import java.util.ArrayList;

import yg.t_2;

/**
 * Keeps the caller's ArrayList of City, so later changes to it show here.
 */
public final class CityListData implements Action {

    private final ArrayList<City> cityList;

    public CityListData(ArrayList<City> arrayList) {
        t_2.f(arrayList, "cityList");
        this.cityList = arrayList;
    }

    public final ArrayList<City> getCityList() {
        return cityList;
    }
}
