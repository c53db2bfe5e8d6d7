package app.multicity;

import app.booking.model.MultiCityData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class MultiCityListKt {
    public static final boolean isItemInserted(@NotNull ArrayList<MultiCityData> oldMultiCityList, @NotNull ArrayList<MultiCityData> newMultiCityList) {
        // Judges only by size: a larger new list counts as an insertion; equal sizes make both
        // checks false, even when the contents differ.
        return newMultiCityList.size() > oldMultiCityList.size();
    }

    public static final boolean isItemRemoved(@NotNull ArrayList<MultiCityData> oldMultiCityList, @NotNull ArrayList<MultiCityData> newMultiCityList) {
        return newMultiCityList.size() < oldMultiCityList.size();
    }
}
