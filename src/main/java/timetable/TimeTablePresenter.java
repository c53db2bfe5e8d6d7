/*
 * Drives the time table screen. It gathers three remote-config airport values, builds a
 * TimeTableConfig once they have arrived and hands it to TimeTableHelper. It then listens to the
 * store's DetailState, passing each search state to a UI callback and persisting complete ones as
 * JSON. User picks of airport, tab and date range go out as events on the shared EventBus store,
 * and opening a search creates a fresh TimeTableWebLauncher that returns the WebViewData through
 * the caller's function. changeDateRange needs the config built through observeStoreData, and
 * release undoes the subscriptions.
 */
package timetable;

import org.rekotlin.StoreSubscriber;
import org.rekotlin.Store;

import app.eventbus.EventBus;

import android.content.Context;

import app.booking.model.AirportSearchData;
import app.booking.model.TabSelection;

import app.events4.DatesSet;
import app.events4.SelectedDataWithIndex;
import app.events4.TabViewSelection;

import app.text.StringUtilsKt;

import app.timetable2.TimeTableHelper;

import app.webview3.WebViewData;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import com.google.gson.Gson;

import app.appstate.AppEvent;

import java.util.ArrayList;

import kotlin.Unit;

import app.timetable.model.SearchDetailState;

import state.DetailState;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TimeTablePresenter implements StoreSubscriber<DetailState> {
    private String airportList;
    private String airportRoutesMap;
    private String favAirports;
    /**
     * Count of non-null deliveries that must be seen before the config is built, one per observed
     * key when each key reports once.
     */
    private final int expectedReadyCount = 3;
    /**
     * Reset to 0 by observeStoreData and raised on every non-null delivery, under the instance
     * lock in buildIfReady.
     */
    private int readyCount;
    /**
     * Null until the first build; changeDateRange reads its offset days.
     */
    private TimeTableConfig resources;
    private Function1<? super SearchDetailState, Unit> timeTableCallback;
    /**
     * At most one launcher is kept; openTimeTable unsubscribes the previous one before replacing
     * it.
     */
    private TimeTableWebLauncher webLauncher;

    public TimeTablePresenter() {
        // Start empty so the fields are never null when passed to TimeTableConfig.
        this.airportRoutesMap = "";
        this.airportList = "";
        this.favAirports = "";
    }

    // Builds the time table configuration once all observed airport values have arrived.
    private final synchronized void buildIfReady() {
        // The build fires only when the count equals exactly 3. The count does not track which
        // keys reported, and later deliveries push it past 3 without rebuilding until
        // observeStoreData resets it.
        int i = this.readyCount + 1;
        this.readyCount = i;
        if (i == this.expectedReadyCount) {
            ArrayList<TabSelection> tabs = new ArrayList<>();
            RemoteConfig.AppStringsAccessor appStringsAccessor = RemoteConfig.instance;
            tabs.add(new TabSelection("R", appStringsAccessor.getText("tx_merci_text_tt_round_trip")));
            tabs.add(new TabSelection("O", appStringsAccessor.getText("tx_merci_text_tt_one_way")));
            TimeTableConfig timeTableConfig = new TimeTableConfig(this.airportRoutesMap, this.airportList, this.favAirports, tabs, appStringsAccessor.getText("tx_merciapps_departure"), appStringsAccessor.getText("tx_merciapps_select"), appStringsAccessor.getText("tx_merciapps_arrival"), appStringsAccessor.getText("tx_merciapps_select"), StringUtilsKt.isAffirmative(appStringsAccessor.getRawText("routeRestriction")), StringUtilsKt.parseIntOrZero(appStringsAccessor.getRawText("departureUIOffsetDate")), StringUtilsKt.parseIntOrZero(appStringsAccessor.getRawText("returnDayRange")), false);
            // Saved before loading so changeDateRange can use it; loadTimeTable is given the store
            // dispatcher, which posts each SearchDetailState it receives as a TimeTableDataHolder
            // event.
            this.resources = timeTableConfig;
            TimeTableHelper.loadTimeTable(timeTableConfig, TimeTableStoreDispatcher.instance);
        }
    }

    /**
     * Persists a time table only when newState sees a complete search state.
     */
    private final void storeTimeTable(SearchDetailState searchDetailState) {
        // Stored copy carries empty booking details
        SearchDetailState timeTableDataCopy = searchDetailState.copy(searchDetailState.isComplete(), searchDetailState.getTitle(), searchDetailState.getTabState(), searchDetailState.getAirportData(), new AirportSearchData(), searchDetailState.getCalendarData(), searchDetailState.getButtonText());
        EntryStore.Accessor accessor = EntryStore.instance;
        // A new Gson per call serializes the copy; TimeTableStoredLogger is passed as the
        // completion function and ignores the Long it gets.
        String json = new Gson().toJson(timeTableDataCopy);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(timeTableDataCopy)");
        accessor.saveEntry("TIME_TABLE", json, TimeTableStoredLogger.INSTANCE);
    }

    public final void observeStoreData() {
        // Resetting the counter means a repeated call needs three fresh deliveries before it
        // rebuilds.
        this.readyCount = 0;
        RemoteConfig.AppStringsAccessor appStringsAccessor = RemoteConfig.instance;
        appStringsAccessor.observe("airportRoutesMap", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                onValue(obj);
                return Unit.INSTANCE;
            }

            public final void onValue(Object obj) {
                // Null values are ignored, so a delivery of null never counts toward readiness;
                // the stored text is whatever toString gives for the delivered object.
                if (obj != null) {
                    TimeTablePresenter timeTablePresenter = TimeTablePresenter.this;
                    timeTablePresenter.airportRoutesMap = obj.toString();
                    timeTablePresenter.buildIfReady();
                }
            }
        });
        appStringsAccessor.observe("airportList", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                onValue(obj);
                return Unit.INSTANCE;
            }

            public final void onValue(Object obj) {
                if (obj != null) {
                    TimeTablePresenter timeTablePresenter = TimeTablePresenter.this;
                    timeTablePresenter.airportList = obj.toString();
                    timeTablePresenter.buildIfReady();
                }
            }
        });
        appStringsAccessor.observe("favAirportsList", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                onValue(obj);
                return Unit.INSTANCE;
            }

            public final void onValue(Object obj) {
                if (obj != null) {
                    TimeTablePresenter timeTablePresenter = TimeTablePresenter.this;
                    timeTablePresenter.favAirports = obj.toString();
                    timeTablePresenter.buildIfReady();
                }
            }
        });
    }

    public final void openTimeTable(Context context, SearchDetailState timeTableData, Function1<? super WebViewData, Unit> launchTimeTableWebView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(timeTableData, "timeTableData");
        Intrinsics.checkNotNullParameter(launchTimeTableWebView, "launchTimeTableWebView");
        // Drops the previous launcher's subscription so its pending callback cannot fire for the
        // new search.
        if (this.webLauncher != null) {
            this.webLauncher.unsubscribe();
        }
        TimeTableWebLauncher timeTableWebLauncher = new TimeTableWebLauncher(context);
        this.webLauncher = timeTableWebLauncher;
        // Subscribing before launchSearch dispatches the request lets the launcher see the
        // WebState change that follows.
        timeTableWebLauncher.subscribe();
        if (this.webLauncher != null) {
            this.webLauncher.launchSearch(timeTableData, launchTimeTableWebView);
        }
    }

    @Override
    public void newState(DetailState detailState) {
        // Every non-null state goes to the callback, complete or not; only complete ones are
        // persisted.
        if (detailState != null) {
            Function1<? super SearchDetailState, Unit> callback = this.timeTableCallback;
            if (callback != null) {
                callback.invoke(detailState.getSearchDetailState());
            }
            if (detailState.getSearchDetailState().isComplete()) {
                storeTimeTable(detailState.getSearchDetailState());
            }
        }
    }

    public final void observeTimeTableState() {
        // TimeTableStateSelector narrows AppEvent to DetailState and skips equal consecutive
        // values, so newState runs only on a change.
        EventBus.getDispatcher().subscribe(this, TimeTableStateSelector.INSTANCE);
        this.webLauncher = null;
    }

    /**
     * Unsubscribes the presenter and any current launcher; the launcher reference itself is kept.
     */
    public final void release() {
        EventBus.getDispatcher().unsubscribe(this);
        TimeTableWebLauncher timeTableWebLauncher = this.webLauncher;
        if (timeTableWebLauncher != null) {
            timeTableWebLauncher.unsubscribe();
        }
    }

    /**
     * Passing null clears the callback, after which newState only persists complete states.
     */
    public final void setTimeTableCallback(Function1<? super SearchDetailState, Unit> function1) {
        this.timeTableCallback = function1;
    }

    public final void selectAirport(String airportData, int i) {
        Intrinsics.checkNotNullParameter(airportData, "airportData");
        EventBus.getDispatcher().dispatch(new SelectedDataWithIndex(airportData, i));
    }

    /**
     * Needs the config from buildIfReady; before it exists the call throws an
     * uninitialized-property exception instead of dispatching. DatesSet carries both timestamps
     * together with the config's offset days.
     */
    public final void changeDateRange(long startDate, long endDate) {
        Store<AppEvent> dispatcher = EventBus.getDispatcher();
        TimeTableConfig timeTableConfig = this.resources;
        if (timeTableConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("res");
            timeTableConfig = null;
        }
        dispatcher.dispatch(new DatesSet(startDate, endDate, timeTableConfig.getOffsetDays()));
    }

    public final void selectTab(TabSelection tabViewObject) {
        Intrinsics.checkNotNullParameter(tabViewObject, "tabViewObject");
        EventBus.getDispatcher().dispatch(new TabViewSelection(tabViewObject));
    }
}
