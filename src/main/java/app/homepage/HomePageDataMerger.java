/*
 * Builds and stores home-page data and the upcoming-trip preferences. loadHomePageData first
 * merges incoming static JSON, section by section, with the copy kept in EntryStore under
 * STATIC_HOME_DATA and saves the result. Only when that save completes, or parsing fails, does it
 * ask HomeDataLoader for home data. updateTripList keeps future trips sorted earliest first and
 * stores the earliest one as JSON plus separate upcomingTrip fields, or else marks futureTrip
 * false and blanks those fields. Every preference write goes through savePreference, which commits
 * synchronously.
 */
package app.homepage;

import app.booking.model2.TripObject;

import app.eventbus.EventBus;

import app.events4.CloseDialogData;

import app.homeloader.HomeDataLoader;

import app.homepage.data.HomePageContent;
import app.homepage.data.HomePageData;

import logging.Logger2;

import preferences.AppPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.parser.TripListStore;
import com.google.gson.Gson;

import app.text.DateUtilsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomePageDataMerger {
    /**
     * existingData may be null. In that case each section keeps only the new cards that pass its
     * check, and becomes null when too few pass.
     */
    public static final HomePageData merge(HomePageData newData, HomePageData existingData) {
        return mergeInternal(newData, existingData);
    }

    // Each section takes the new cards that pass its check, otherwise the stored ones.
    private static final HomePageData mergeInternal(HomePageData newData, HomePageData existingData) {
        // The version always comes from the new data, even when every section falls back to stored
        // cards.
        int version = newData.getVersion();
        HomePageContent newContent = newData.getContent();
        List newPromoCards = newContent != null ? newContent.getPromoContent() : null;
        HomePageContent oldContent;
        List oldPromoContent;
        // A missing stored copy or missing stored content leaves the fallback null, so a section
        // whose new cards fail the check becomes null.
        if (existingData != null && (oldContent = existingData.getContent()) != null) {
            oldPromoContent = oldContent.getPromoContent();
        } else {
            oldPromoContent = null;
        }
        // Example: three new promo cards with one passing isExtrasFilledFor gives a list of that
        // one card. With none passing, the stored promo list is kept whole and unfiltered.
        List mergedFlightCards = filterWithFallback(newPromoCards, oldPromoContent, FlightTripFilter.INSTANCE, 1);
        HomePageContent newContent2 = newData.getContent();
        List newCustomCards = newContent2 != null ? newContent2.getCustomCard() : null;
        HomePageContent oldContent2;
        List oldCustomCards;
        if (existingData != null && (oldContent2 = existingData.getContent()) != null) {
            oldCustomCards = oldContent2.getCustomCard();
        } else {
            oldCustomCards = null;
        }
        List mergedHotelCards = filterWithFallback(newCustomCards, oldCustomCards, HotelTripFilter.INSTANCE, 1);
        HomePageContent newContent3 = newData.getContent();
        List newLoyaltyCards = newContent3 != null ? newContent3.getLoyaltyCard() : null;
        HomePageContent oldContent3;
        List oldLoyaltyCards;
        if (existingData != null && (oldContent3 = existingData.getContent()) != null) {
            oldLoyaltyCards = oldContent3.getLoyaltyCard();
        } else {
            oldLoyaltyCards = null;
        }
        List mergedCarCards = filterWithFallback(newLoyaltyCards, oldLoyaltyCards, CarTripFilter.INSTANCE, 1);
        HomePageContent newContent4 = newData.getContent();
        List newDiscoverContent = newContent4 != null ? newContent4.getDiscoverContent() : null;
        HomePageContent oldContent4;
        List oldDiscoverContent;
        if (existingData != null && (oldContent4 = existingData.getContent()) != null) {
            oldDiscoverContent = oldContent4.getDiscoverContent();
        } else {
            oldDiscoverContent = null;
        }
        // Discover cards need two passing entries. One passing new card is not enough, and the
        // stored list is used instead, however many cards it holds.
        List mergedRailCards = filterWithFallback(newDiscoverContent, oldDiscoverContent, RailTripFilter.INSTANCE, 2);
        HomePageContent newContent5 = newData.getContent();
        List newAdhocContent = newContent5 != null ? newContent5.getAdhocContent() : null;
        List oldAdhocContent = null;
        if (existingData != null) {
            HomePageContent oldContent5 = existingData.getContent();
            if (oldContent5 != null) {
                oldAdhocContent = oldContent5.getAdhocContent();
            }
        }
        List mergedActivityCards = filterWithFallback(newAdhocContent, oldAdhocContent, ActivityTripFilter.INSTANCE, 1);
        // The argument order decides which section each merged list fills (each section merges with its own stored cards).
        HomePageContent mergedContent = new HomePageContent(mergedFlightCards, mergedHotelCards, mergedCarCards, mergedRailCards, mergedActivityCards);
        return new HomePageData(version, mergedContent);
    }

    // Keeps the items that pass the check; falls back to the other list when fewer than requiredCount remain.
    private static final <T> List<T> filterWithFallback(List<? extends T> newList, List<? extends T> fallback, Function1<? super T, Boolean> hasData, int requiredCount) {
        List<T> list;
        // A null new list counts as nothing passing. Kept items stay in the order of newList.
        if (newList != null) {
            list = new ArrayList<>();
            for (T item : newList) {
                if (hasData.invoke(item).booleanValue()) {
                    list.add(item);
                }
            }
        } else {
            list = null;
        }
        // Example with requiredCount 2: two passing items are returned, while one passing item
        // returns fallback. The fallback is returned as given, not filtered, and may itself be
        // null.
        if (list == null || list.size() < requiredCount) {
            return (List<T>) fallback;
        }
        return list;
    }

    public static final ArrayList<TripObject> parseTrips(String tripList) {
        Intrinsics.checkNotNullParameter(tripList, "tripList");
        ArrayList<TripObject> futureTrips = new ArrayList<>();
        // Keeps only trips not marked as past, in the order the parser returns them.
        for (TripObject trip : (ArrayList<TripObject>) TripListStore.parseTripListWithDefaults(TripListStore.INSTANCE, tripList, true, false, 4, null)) {
            if (!trip.getPastTrip()) {
                futureTrips.add(trip);
            }
        }
        // Sorts ascending by getTime so that index 0 is the earliest future trip, which
        // saveFutureTrip stores. Lists of zero or one trip skip the sort.
        if (futureTrips.size() > 1) {
            CollectionsKt.sortWith(futureTrips, new Comparator<TripObject>() {
                @Override
                public final int compare(TripObject first, TripObject second) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(first.getTime(), second.getTime());
                }
            });
        }
        return futureTrips;
    }

    public static final HomePageData parseHomePageData(String staticData) {
        HomePageData result;
        // Null input and malformed JSON both give null, so callers treat unreadable stored data as
        // absent. Only a warning is logged, without the exception.
        if (staticData != null) {
            try {
                result = AppDataKt.getGson().fromJson(staticData, HomePageData.class);
            } catch (Exception e) {
                Logger2.warn("Failed to parse HomePageData JSON");
                return null;
            }
        } else {
            result = null;
        }
        return result;
    }

    private static final void saveFutureTrip(ArrayList<TripObject> tripObjects) {
        if (tripObjects.size() > 0) {
            // Uses only the first trip, which is the earliest after sorting in parseTrips.
            TripObject newTripObject = tripObjects.get(0);
            Intrinsics.checkNotNullExpressionValue(newTripObject, "newTripObjects[0]");
            try {
                // Serializing first means a Gson failure reaches the catch before any preference
                // is written.
                String jsonInString = new Gson().toJson(newTripObject);
                savePreference("futureTrip", "true");
                // Stored as the text true or false.
                savePreference("checkIn", String.valueOf(newTripObject.isCheckInOpen()));
                Intrinsics.checkNotNullExpressionValue(jsonInString, "jsonInString");
                savePreference("futureTripValue", jsonInString);
                saveUpcomingTrip(newTripObject);
                return;
            } catch (Throwable t) {
                Logger2.error(t);
                savePreference("futureTrip", "false");
                clearUpcomingTrip();
                return;
            }
        }
        // An empty list gets the same reset as a failure.
        savePreference("futureTrip", "false");
        clearUpcomingTrip();
    }

    public static final void loadHomePageData(final Context context, final String staticData, final Function1<? super HomePageData, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Runs once the static home data has been stored.
        final class HomeDataLoadAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
            HomeDataLoadAction() {
                super(0);
            }

            public final void loadData() {
                // Wraps the typed callback so HomeDataLoader can invoke it. This runs only after
                // the static data step has finished.
                HomeDataLoader.instance.loadHomeData(context, new HomeCallbackAdapter(callback));
            }

            @Override
            public Unit invoke() {
                loadData();
                return Unit.INSTANCE;
            }
        }
        // Order matters here: the static data merge and store write finish before HomeDataLoader
        // is started.
        loadStaticHomeData(context, staticData, new HomeDataLoadAction());
    }

    private static final void loadStaticHomeData(final Context context, final String staticData, final kotlin.jvm.functions.Function0<Unit> onComplete) {
        try {
            // Malformed staticData throws here and skips the merge, but the catch still calls
            // onComplete, so home loading goes on. Null staticData parses to null instead of
            // throwing.
            final HomePageData newHomeData = AppDataKt.getGson().fromJson(staticData, HomePageData.class);
            // Merges the new data into the stored copy and saves the result.
            final class StaticHomeDataWriter extends Lambda<Unit> implements Function1<String, Unit> {
                StaticHomeDataWriter() {
                    super(1);
                }

                public final void writeStaticHomeData(String existingStaticData) {
                    HomePageData updatedHomeData;
                    // The stored entry comes first. If it is missing or unreadable, the copy from
                    // AppDataKt.loadStaticHomeData(context) becomes the base.
                    HomePageData oldHomeData = HomePageDataMerger.parseHomePageData(existingStaticData);
                    if (oldHomeData == null) {
                        oldHomeData = HomePageDataMerger.parseHomePageData(AppDataKt.loadStaticHomeData(context));
                    }
                    if (newHomeData != null) {
                        Intrinsics.checkNotNullExpressionValue(newHomeData, "newHomeData");
                        updatedHomeData = HomePageDataMerger.merge(newHomeData, oldHomeData);
                    } else {
                        // With no new data, the base copy is saved again unchanged, and it may be
                        // null.
                        updatedHomeData = oldHomeData;
                    }
                    // onComplete runs through SaveCompleteCallback once EntryStore reports the
                    // save as done.
                    EntryStore.instance.saveEntry("STATIC_HOME_DATA", AppDataKt.getGson().toJson(updatedHomeData), new SaveCompleteCallback(onComplete));
                }

                @Override
                public Unit invoke(String existingStaticData) {
                    writeStaticHomeData(existingStaticData);
                    return Unit.INSTANCE;
                }
            }
            // The merge and save run inside the callback that EntryStore invokes with the stored
            // string.
            EntryStore.instance.fetchEntry("STATIC_HOME_DATA", new StaticHomeDataWriter());
        } catch (Exception e) {
            Logger2.error(e);
            onComplete.invoke();
        }
    }

    public static final void clearUpcomingTrip() {
        // Each key is set to an empty string instead of being removed.
        savePreference("upcomingTripOrigin", "");
        savePreference("upcomingTripDest", "");
        savePreference("upcomingTripDepDate", "");
        savePreference("upcomingTripDuration", "");
        savePreference("upcomingTripCabin", "");
        savePreference("upcomingTripPaxCount", "");
    }

    public static final void savePreference(String key, String value) {
        SharedPreferences.Editor editor = AppPreferences.holder.getSharedPreferences().edit();
        editor.putString(key, value);
        // commit() writes synchronously and returns only after the write. Each call is its own
        // commit, so saving a trip performs several blocking writes.
        editor.commit();
    }

    public static final void saveUpcomingTrip(TripObject newTripObject) {
        Intrinsics.checkNotNullParameter(newTripObject, "newTripObject");
        // Null trip fields are stored as empty strings, matching clearUpcomingTrip.
        String depAirport = newTripObject.getDepAirportIATA();
        if (depAirport == null) {
            depAirport = "";
        }
        savePreference("upcomingTripOrigin", depAirport);
        String arrAirport = newTripObject.getArrAirportIATA();
        if (arrAirport == null) {
            arrAirport = "";
        }
        savePreference("upcomingTripDest", arrAirport);
        // The departure time uses the pattern yyyyMMddHHmm: twelve digits of year, month, day,
        // hour and minute with no separators.
        savePreference("upcomingTripDepDate", DateUtilsKt.formatDateWithDefaultZone$default(new Date(newTripObject.getTime()), "yyyyMMddHHmm", null, 2, null));
        String duration = newTripObject.getTripDuration();
        if (duration == null) {
            duration = "";
        }
        savePreference("upcomingTripDuration", duration);
        String cabinClass = newTripObject.getCabinClass();
        if (cabinClass == null) {
            cabinClass = "";
        }
        savePreference("upcomingTripCabin", cabinClass);
        String paxCount = newTripObject.getNumberOfTravellers();
        savePreference("upcomingTripPaxCount", paxCount != null ? paxCount : "");
    }

    public static final void updateTripList(Context context, String tripList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tripList, "tripList");
        ArrayList<TripObject> newTripObjects = parseTrips(tripList);
        if (newTripObjects.size() > 0) {
            saveFutureTrip(newTripObjects);
        } else {
            // Same reset as the empty case in saveFutureTrip.
            savePreference("futureTrip", "false");
            clearUpcomingTrip();
        }
        // Dispatched in both branches, after the preferences are written.
        EventBus.getInstance().dispatch(new CloseDialogData());
    }
}
