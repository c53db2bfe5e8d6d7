/*
 * Checks ViewScrollSync.processRules and the card loads that depend on its outcome. startApp
 * initialises preferences, the app database and the event-bus store. Each test writes home-page
 * data and a rule JSON into dhpSharedPreferences, runs processRules, and reads the kept card types
 * through DynamicCardUtils.loadFilteredData. The outcome is saved on another thread, so
 * keptCardsOnceSaved reads again until the expected list appears or 30 retries pass. The assert
 * still compares against that expected list.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;

import org.rekotlin.Store;

/**
 * Only the cards of rules whose conditions hold on the stored facts are kept, in rule order; unreadable rules keep none.
 * Two card loads in flight together each report their cards.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewScrollSyncTest {
    private static List<String> keptCards() throws InterruptedException {
        AtomicReference<List<String>> types = new AtomicReference<>();
        // The save of the rule outcome finishes before the read (one store, in order).
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        DynamicCardUtils.loadFilteredData(cards -> {
            List<String> list = new ArrayList<>();
            // Only each card's type is kept, in the order the cards arrive.
            for (DynamicCardItem card : cards.getCards()) list.add(card.getType());
            types.set(list);
            return Unit.INSTANCE;
        });
        // Up to 300 rounds of 10 ms; the method returns null if the callback never ran.
        for (int i = 0; i < 300 && types.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return types.get();
    }

    /** Preferences, database and store as the Application sets them up. */
    private static Application startApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(app));
        // A Store built from AuthStateMapper's reducer with no initial state is dispatched to the
        // event bus.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        return app;
    }

    /** The save runs on the store's own thread: read again until it has landed (or give up). */
    private static List<String> keptCardsOnceSaved(List<String> expected) throws InterruptedException {
        List<String> kept = keptCards();
        // Up to 30 further reads, each taking at least 200 ms; the last read is returned even if
        // it still differs from the expected list.
        for (int i = 0; i < 30 && !expected.equals(kept); i++) kept = keptCards();
        return kept;
    }

    @Test
    public void rulesKeepTheCardsWhoseConditionsHold() throws Exception {
        Application app = startApp();
        // commit writes synchronously, so processRules sees these values.
        AppPreferences.INSTANCE.dhpSharedPreferences().edit()
                .putString("DATA_JSON_STRNG", AppDataKt.readAssetJson(app, "www/dynamichomedata.json"))
                .putString("recentSearch", "false").putString("appCountry", "US")
                .putString("RULE_JSON_STRNG", "[{\"id\": 3, \"conditions\": [{\"fact\": \"appCountry\", \"value\": \"US\"}]},"
                        + " {\"id\": 2, \"conditions\": [{\"fact\": \"recentSearch\", \"operator\": \"notEqual\", \"value\": \"false\"}]},"
                        + " {\"id\": 1}]").commit();
        ViewScrollSync.instance.processRules();
        assertEquals(List.of("pushNotification", "upcomingTrip"), keptCardsOnceSaved(List.of("pushNotification", "upcomingTrip")));

        // Unreadable rule JSON; the expected outcome is an empty card list, replacing the two
        // cards saved before.
        AppPreferences.INSTANCE.dhpSharedPreferences().edit().putString("RULE_JSON_STRNG", "{not rules").commit();
        ViewScrollSync.instance.processRules();
        assertEquals(List.of(), keptCardsOnceSaved(List.of()));
    }

    @Test
    public void twoLoadsInFlightEachReportTheirCards() throws Exception {
        Application app = startApp();
        AppPreferences.INSTANCE.dhpSharedPreferences().edit()
                .putString("DATA_JSON_STRNG", AppDataKt.readAssetJson(app, "www/dynamichomedata.json"))
                .putString("RULE_JSON_STRNG", "[{\"id\": 1}, {\"id\": 2}]").commit();
        ViewScrollSync.instance.processRules();
        assertEquals(List.of("upcomingTrip", "recentSearch"), keptCardsOnceSaved(List.of("upcomingTrip", "recentSearch")));

        // A one-element array lets the lambdas change the count.
        int[] reports = {0};
        CustomCardCache.instance.loadDhpCards(app, cards -> { reports[0]++; return Unit.INSTANCE; });
        // The second load starts before the first has reported, and each must still call its own
        // callback.
        CustomCardCache.instance.loadDhpCards(app, cards -> { reports[0]++; return Unit.INSTANCE; });
        for (int i = 0; i < 300 && reports[0] < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly 2 means neither load was dropped and neither reported twice.
        assertEquals(2, reports[0]);
    }
}
