/*
 * Keeps the search form's competing data sources (recent, chat and miles search data, plus a
 * selected deal) and picks one in applySearchData, which records the active flow in
 * CurrentFlowStore and then dispatches that data to the store. newState() uses a delivered state
 * only when its search data is initialized and CurrentFlowStore's flow equals currentFlow;
 * otherwise it calls applySearchData again, so a mismatched state leads to another dispatch
 * instead of reaching the callbacks. Accepted states go to the registered callbacks, and changed
 * search data is saved through the SearchDataDb worker unless a deal is selected. register() must
 * run before states can arrive, and unregister() stops delivery and unregisters the airport
 * searcher and recent search helper. Route restriction JSON is parsed into FlightRouteCache, and
 * checkFlightRouteSale turns it into a DateChanged window for the current airport pair.
 */
package app.flightsearch;

import kotlin.sequences.SequencesKt;
import kotlin.collections.MapsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;

import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;
import org.rekotlin.Subscription;

import android.content.Context;

import app.airport.OriginsByGeoInfo;
import app.booking.model.Destination;
import app.booking.model.InfoType;
import app.booking.model.MilesAndCash;
import app.booking.model.MultiCityData;
import app.booking.model.ObjectData;
import app.booking.model.PaymentObject;
import app.booking.model.SearchData;
import app.booking.model.SearchPageRes;
import app.booking.model.TabSelection;
import app.card.DealObject;
import app.sollara.SollaRaController;
import app.events4.AirportPairEvent;
import app.events4.AirportWithCount;
import app.events4.AirportWithIndex;
import app.events4.BackData;
import app.events4.BooleanStateData;
import app.events4.CabinTypeSelection;
import app.events4.CollapseSectionData;
import app.events4.ConfirmData;
import app.events4.DateChanged;
import app.events4.DatesChanged;
import app.events4.FlagData;
import app.events4.GroupIndexData;
import app.events4.IndexEvent;
import app.events4.MilesAndCashListEvent;
import app.events4.MilesAndCashRestrictionEvent;
import app.events4.NextStepData;
import app.events4.OpenMapData;
import app.events4.OptionEvent;
import app.events4.PaxListsEvent;
import app.events4.PaxTypeSelectionEvent;
import app.events4.PaymentEvent;
import app.events4.RefreshData;
import app.events4.RefreshEvent;
import app.events4.RouteEvent;
import app.events4.RouteSwapEvent;
import app.events4.SearchDataHolder;
import app.events4.SearchEvent;
import app.events4.SearchListStatusData;
import app.events4.SelectedDataWithPosition;
import app.events4.SelectedIndexData;
import app.events4.SelectedValueData;
import app.events4.TabViewData;
import app.events4.TimestampedIndex;
import app.events4.ToggleData;
import app.events4.ToggleEvent;
import app.events4.ToggleState;
import app.text.StringUtilsKt;
import app.webview3.WebViewData;
import autocomplete.AutoCompleteItem;
import search.routes.SearchFormHelper;
import strings.RemoteConfig;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;

import recent.RecentSearchHelper;
import db.RecentSearchDb;
import db.SearchDataDb;
import dbworker.DefaultRecentSearchDb;
import dbworker.DefaultSearchDataDb;

import app.eventbus.EventBus;

import app.appstate.AppEvent;

import kotlin.Unit;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.Pair;

import searchstate.CurrentFlowStore;
import searchstate.PaymentMethodData;
import state.RecentSearchType;
import searchstate.SearchScreenState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Drives the flight search screen through the shared EventBus store: the post* methods send events
 * to it, and newState() receives each search screen state that register() subscribes to.
 */
public final class SearchPresenter implements StoreSubscriber<SearchScreenState> {

    /**
     * Assigned in this class only through setSearchState from newState(); getSearchState throws
     * while it is still null.
     */
    public SearchScreenState searchState;
    /**
     * Only its presence matters to applySearchData, which then parses fresh miles data from
     * searchPageRes instead of posting this object; setMilesSearchData has already dispatched it
     * as a SearchEvent.
     */
    private SearchData milesSearchData;
    private SearchData chatSearchData;
    private SearchData recentSearchData;
    /**
     * Compared by newState() with the flow that applySearchData last stored in CurrentFlowStore;
     * every flow setter replaces it.
     */
    public PaymentMethodData currentFlow;
    private SollaRaController airportSearcher;
    private SearchFormHelper routeRestrictionHelper;
    private Function1<? super SearchData, Unit> onSearchData;
    private Function1<? super RecentSearchType, Unit> routeCallback;
    private Function2<? super SearchData, ? super OriginsByGeoInfo, Unit> onSearchDataWithAction;
    private Function2<? super String, ? super String, Unit> onSearchCallback;
    private Function0<Unit> onFirstLoad;
    private Function1<? super String, Unit> onCodeChanged;
    private Function1<? super Boolean, Unit> onLoadingChanged;
    private Function0<Unit> onDone;
    /**
     * Cleared at the end of every newState() call, so onFirstLoad and onDone run from the first
     * delivered state only if that state passes the initialized-and-flow check; if the first state
     * falls through to applySearchDataDefault, later states no longer run them.
     */
    private boolean pendingRefresh;
    /**
     * Built once in the constructor by routeRestrictionHelper; it supplies the return day range of
     * every DatesChanged and DateChanged event, the count for postSetSearchPageState, and the
     * input to the miles and default branches of applySearchData.
     */
    private SearchPageRes searchPageRes;
    /**
     * Set by selectDeal or setDealSelected; while true, newState() skips saving changed search
     * data to searchDataDb.
     */
    private boolean dealSelected;
    /**
     * Passed to loadSearchData when applySearchData reaches its last branch; nothing in this class
     * clears it, and setDealSelected(false) leaves it in place.
     */
    private DealObject selectedDeal;
    private final SearchDataDb searchDataDb;
    private final RecentSearchDb recentSearchDb;
    private RecentSearchHelper recentSearchHelper;

    /**
     * Mask 3 sets both bits, so this builds a DefaultSearchDataDb and a DefaultRecentSearchDb and
     * the two nulls are never used.
     */
    public SearchPresenter() {
        this(null, null, 3, null);
    }

    public SearchPresenter(SearchDataDb searchDataDbWorker, RecentSearchDb recentSearchDbWorker) {
        super();
        this.searchDataDb = searchDataDbWorker;
        this.recentSearchDb = recentSearchDbWorker;
        // The helper gets only a weak reference to this presenter, so the reference handed over
        // here does not keep the presenter reachable; register() and unregister() forward to it.
        this.recentSearchHelper = new RecentSearchHelper(new WeakReference<>(this));
        this.routeRestrictionHelper = new SearchFormHelper();
        // Starting as true makes the first state delivered to newState() push its search data and run
        // onFirstLoad and onDone, even if isSearchDataChanged is false. newState() resets it after every
        // call, including a null state.
        this.pendingRefresh = true;
        this.searchPageRes = routeRestrictionHelper.buildSearchConfig();
        // The plain form's flow until a chat, miles, recent or deal setter replaces it (the
        // assignment was lost: applySearchData and newState() read it from the first call).
        this.currentFlow = PaymentMethodData.SearchFormFlow.INSTANCE;
    }

    // Bits of mask select the default database workers.
    public SearchPresenter(SearchDataDb searchDataDbWorker, RecentSearchDb recentSearchDbWorker, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example mask 2 keeps the given searchDataDbWorker and replaces recentSearchDbWorker
        // with a new DefaultRecentSearchDb, while mask 0 keeps both arguments as given.
        this(((mask & 1) != 0) ? new DefaultSearchDataDb() : searchDataDbWorker, ((mask & 2) != 0) ? new DefaultRecentSearchDb() : recentSearchDbWorker);
    }

    /**
     * These static accessors let the save lambda in newState() reach the final worker fields
     * through the presenter instance.
     */
    public static final SearchDataDb getSearchDataDb(SearchPresenter searchPresenter) {
        return searchPresenter.searchDataDb;
    }

    public static final RecentSearchDb getRecentSearchDb(SearchPresenter searchPresenter) {
        return searchPresenter.recentSearchDb;
    }

    /**
     * Fills default dates on the first multi-city leg only, and only when both its parameter and
     * UI date strings have length zero; an empty leg list is left alone, and a null first element
     * fails the not-null check.
     */
    private void resetEmptyMultiCity(SearchData searchData) {
        if (searchData.getMultiCityList().size() > 0) {
            Intrinsics.checkNotNullExpressionValue(searchData.getMultiCityList().get(0), "searchData.multiCityList[0]");
            MultiCityData multiCityData = (MultiCityData) searchData.getMultiCityList().get(0);
            if (multiCityData.getDateParamString().length() == 0 && multiCityData.getDateUIString().length() == 0) {
                multiCityData.applyDefaultDates();
            }
        }
    }

    /**
     * Dispatches the data as a SearchEvent before storing it and switching to ChatFlow, so the
     * store gets the event while currentFlow still holds the previous flow; applySearchData later
     * posts the stored copy when no recent data is set.
     */
    public final void setChatSearchData(SearchData chatSearchData) {
        Intrinsics.checkNotNullParameter(chatSearchData, "chatSearchData");
        postSearchDataEvent(chatSearchData);
        this.chatSearchData = chatSearchData;
        setCurrentFlow(new PaymentMethodData.ChatFlow(chatSearchData));
    }

    public final void setCurrentFlow(PaymentMethodData paymentMethodData) {
        Intrinsics.checkNotNullParameter(paymentMethodData, "<set-?>");
        this.currentFlow = paymentMethodData;
    }

    /**
     * Reading this before any flow setter has run throws UninitializedPropertyAccessException.
     * applySearchData and newState() both read it.
     */
    public final PaymentMethodData getCurrentFlow() {
        PaymentMethodData paymentMethodData = this.currentFlow;

        if (paymentMethodData != null) {
            return paymentMethodData;
        }

        Intrinsics.throwUninitializedPropertyAccessException("currentFlow");
        return null;
    }

    public final void setDealSelected(boolean selected) {
        dealSelected = selected;
    }

    public final void setDoneCallback(Function0<Unit> onDone) {
        this.onDone = onDone;
    }

    /**
     * Same order of steps as setChatSearchData, ending in MilesFlow; applySearchData only reaches
     * miles data when neither recent nor chat data is set.
     */
    public final void setMilesSearchData(SearchData searchData) {
        Intrinsics.checkNotNullParameter(searchData, "milesSearchData");
        postSearchDataEvent(searchData);
        this.milesSearchData = searchData;
        setCurrentFlow(new PaymentMethodData.MilesFlow(searchData));
    }

    public final void setOnSearchCallback(Function2<? super String, ? super String, Unit> callback) {
        this.onSearchCallback = callback;
    }

    public final void setOnLoadingChanged(Function1<? super Boolean, Unit> callback) {
        this.onLoadingChanged = callback;
    }

    public final void setRouteCallback(Function1<? super RecentSearchType, Unit> callback) {
        this.routeCallback = callback;
    }

    public final void setOnSearchData(Function1<? super SearchData, Unit> callback) {
        this.onSearchData = callback;
    }

    /**
     * Narrows the app-wide subscription to the search form state and drops any state equal to the
     * one before it, so newState() runs only when that state changes.
     */
    static final class StateFlowMapper extends Lambda<Subscription<SearchScreenState>> implements Function1<Subscription<AppEvent>, Subscription<SearchScreenState>> {

        public static final StateFlowMapper INSTANCE = new StateFlowMapper();

        static final class SearchResultMapper extends Lambda<SearchScreenState> implements Function1<AppEvent, SearchScreenState> {

            public static final SearchResultMapper INSTANCE = new SearchResultMapper();

            SearchResultMapper() {
                super(1);
            }

            @Override
            public final SearchScreenState invoke(AppEvent appEvent) {
                Intrinsics.checkNotNullParameter(appEvent, "it");
                return appEvent.getSearchFormState();
            }
        }

        static final class StateEquality extends Lambda<Boolean> implements Function2<SearchScreenState, SearchScreenState, Boolean> {

            public static final StateEquality INSTANCE = new StateEquality();

            StateEquality() {
                super(2);
            }

            @Override
            public final Boolean invoke(SearchScreenState searchScreenState, SearchScreenState searchScreenState2) {
                // Null-safe equality: two nulls count as equal, and a null never equals a non-null
                // state.
                return searchScreenState != null ? searchScreenState.equals(searchScreenState2) : searchScreenState2 == null;
            }
        }

        StateFlowMapper() {
            super(1);
        }

        @Override
        public final Subscription<SearchScreenState> invoke(Subscription<AppEvent> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it.select(SearchResultMapper.INSTANCE).skipRepeats(StateEquality.INSTANCE);
        }
    }

    /**
     * Used by loadRouteRestrictions: only items whose isValidForToday() returns true reach
     * FlightRouteCache's route list.
     */
    static final class RouteSaleFilter extends Lambda<Boolean> implements Function1<AutoCompleteItem, Boolean> {

        public static final RouteSaleFilter INSTANCE = new RouteSaleFilter();

        RouteSaleFilter() {
            super(1);
        }

        @Override
        public final Boolean invoke(AutoCompleteItem it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it.isValidForToday();
        }
    }

    public final void postEnableToggle() {
        EventBus.getStore().dispatch(new ToggleState(true));
    }

    /**
     * n == -1 posts a date range. Any other n posts the single timestamp startDate tagged with index n.
     */
    public final void postDateRange(long startDate, long endDate, int n) {
        if (n == -1) {
            Store<AppEvent> dispatcher = EventBus.getStore();
            // 24 * 60 * 60 * 1000 - 1 = 86,399,999 ms moves endDate from the start of a day to its
            // last millisecond, e.g. midnight becomes 23:59:59.999 of that day; the int product
            // stays well below Integer.MAX_VALUE before being added to the long.
            long endOfDayMillis = 24 * 60 * 60 * 1000 - 1;
            dispatcher.dispatch(new DatesChanged(startDate, endDate + endOfDayMillis, searchPageRes.getReturnDayRange()));
        } else {
            // Only startDate is sent on this branch; endDate is ignored.
            EventBus.getStore().dispatch(new TimestampedIndex(n, startDate));
        }
    }

    public final void postTripType(int n) {
        EventBus.getStore().dispatch(new SelectedIndexData(n));
    }

    public final void postSearchReset() {
        EventBus.getStore().dispatch(new CollapseSectionData());
    }

    public final void postSetDirectFlights(boolean directFlights) {
        EventBus.getStore().dispatch(new BooleanStateData(directFlights));
    }

    public final void postSetFlexibleDates(boolean flexibleDates) {
        EventBus.getStore().dispatch(new ToggleData(flexibleDates));
    }

    public final void postRefreshPax() {
        EventBus.getStore().dispatch(new NextStepData());
    }

    /**
     * Sends two separate events with the cabin one first, which is not the order of the
     * parameters.
     */
    public final void postPaxCabinFilters(LinkedHashSet<String> disabledPaxList, LinkedHashSet<String> enabledPaxList, LinkedHashSet<String> disabledCabinList, LinkedHashSet<String> enabledCabinList) {
        Intrinsics.checkNotNullParameter(disabledPaxList, "disabledPaxList");
        Intrinsics.checkNotNullParameter(enabledPaxList, "enabledPaxList");
        Intrinsics.checkNotNullParameter(disabledCabinList, "disabledCabinList");
        Intrinsics.checkNotNullParameter(enabledCabinList, "enabledCabinList");
        EventBus.getStore().dispatch(new CabinTypeSelection(disabledCabinList, enabledCabinList));
        EventBus.getStore().dispatch(new PaxTypeSelectionEvent(disabledPaxList, enabledPaxList));
    }

    public final void postPaxList(ArrayList<ObjectData> paxList, ArrayList<InfoType> paxInfoTypes, ArrayList<ObjectData> concessionPaxList) {
        Intrinsics.checkNotNullParameter(paxList, "paxList");
        Intrinsics.checkNotNullParameter(paxInfoTypes, "paxInfoTypes");
        Intrinsics.checkNotNullParameter(concessionPaxList, "concessionPaxList");
        EventBus.getStore().dispatch(new PaxListsEvent(paxList, paxInfoTypes, concessionPaxList));
    }

    public final void postSetRoundTrip(boolean roundTrip) {
        EventBus.getStore().dispatch(new ToggleEvent(roundTrip));
    }

    public final void postClearSearch() {
        EventBus.getStore().dispatch(new RefreshData());
    }

    public final void postClearCache() {
        EventBus.getStore().dispatch(new OpenMapData());
    }

    public final void postPaymentSelection(boolean enabled, String countryCode, PaymentObject paymentObject) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(paymentObject, "selectedPaymentObject");
        EventBus.getStore().dispatch(new PaymentEvent(enabled, countryCode, paymentObject));
    }

    public final void postSearchDataEvent(SearchData searchData) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        EventBus.getStore().dispatch(new SearchEvent(searchData));
    }

    public final void postRefresh() {
        EventBus.getStore().dispatch(new RefreshEvent());
    }

    public final void postTabView(TabSelection tabSelection) {
        Intrinsics.checkNotNullParameter(tabSelection, "tabViewObject");
        EventBus.getStore().dispatch(new TabViewData(tabSelection));
    }

    public final void postPrepareSearch() {
        EventBus.getStore().dispatch(new ConfirmData());
    }

    public final void postSetFilter(int n) {
        EventBus.getStore().dispatch(new GroupIndexData(n));
    }

    /**
     * postDepartureAirport and postArrivalAirport dispatch different event types for the given
     * index and, unlike storeAirport, leave routeRestrictionHelper unchanged.
     */
    private void postDepartureAirport(String str, int n) {
        EventBus.getStore().dispatch(new AirportWithIndex(str, n));
    }

    /**
     * checkFlightRouteSale reads the helper's departure and arrival codes, and this is the only
     * method here that updates the helper; it does so before the store hears of the airport.
     */
    private void storeAirport(String str, int n) {
        routeRestrictionHelper.updateAirport(n, str);
        EventBus.getStore().dispatch(new SelectedDataWithPosition(str, n));
    }

    private void postArrivalAirport(String str, int n) {
        EventBus.getStore().dispatch(new AirportWithCount(str, n));
    }

    /**
     * n2 == -1 takes the storeAirport path with index n; any other n2 dispatches AirportWithIndex
     * for n2 and ignores n, so (code, 0, -1) updates the helper at 0 while (code, 0, 2) only
     * dispatches for index 2.
     */
    public final void onAirportSelected(String str, int n, int n2) {
        Intrinsics.checkNotNullParameter(str, "airportData");
        if (n2 == -1) {
            storeAirport(str, n);
        } else {
            postDepartureAirport(str, n2);
        }
    }

    /**
     * Like onAirportSelected, but the -1 branch first dispatches SelectedValueData, and the other
     * branch sends AirportWithCount instead of AirportWithIndex.
     */
    public final void onAirportPicked(String str, int n, int n2) {
        Intrinsics.checkNotNullParameter(str, "airportData");
        if (n2 == -1) {
            EventBus.getStore().dispatch(new SelectedValueData(str));
            storeAirport(str, n);
        } else {
            postArrivalAirport(str, n2);
        }
    }

    public final void postSetAirports(String departureCode, String arrivalCode) {
        Intrinsics.checkNotNullParameter(departureCode, "departureCode");
        Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
        EventBus.getStore().dispatch(new RouteSwapEvent(departureCode, arrivalCode));
    }

    public final void postSetCabin(int n, String departureCode, String arrivalCode) {
        Intrinsics.checkNotNullParameter(departureCode, "departureCode");
        Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
        EventBus.getStore().dispatch(new RouteEvent(n, departureCode, arrivalCode));
    }

    public final void postSetSearchPageState() {
        Store<AppEvent> dispatcher = EventBus.getStore();
        // The site search count from searchPageRes becomes the index of the IndexEvent.
        int index = searchPageRes.getSiteSearchCount();
        dispatcher.dispatch(new IndexEvent(index));
    }

    /**
     * Wraps data in SearchDataHolder, the same event SearchDataPoster dispatches for
     * loadSearchData's result; postSearchDataEvent sends a different event, SearchEvent.
     */
    private void postSearchData(SearchData searchData) {
        EventBus.getStore().dispatch(new SearchDataHolder(searchData));
    }

    /**
     * Synchronized so concurrent calls cannot interleave their flow and search data events. The
     * source order is recent, then chat, then miles, then loading by deal and config. The flow is
     * stored first because newState() compares it to currentFlow.
     */
    public synchronized final void applySearchData(boolean isRouteSaleSearch) {
        CurrentFlowStore.setFlow(getCurrentFlow());
        // Nothing in this class clears recentSearchData, so once set it wins every later call,
        // including the calls newState() makes for mismatched states.
        SearchData recent = recentSearchData;
        if (recent != null) {
            if (recent != null) {
                // newState() only accepts states whose search data reports isInitialized(), and
                // setRecentSearchData cleared that flag.
                recent.setInitialized(true);
                postSearchData(recent);
                // Unless the tab code is "C", the recent search's airport pair is also dispatched
                // as a RouteSwapEvent after the data.
                if (!Intrinsics.areEqual(recent.getTripData().getTabViewObject().getCode(), "C")) {
                    postSetAirports(recent.getAirportData().getDepartureCode(), recent.getAirportData().getArrivalCode());
                }
            }
        } else {
            SearchData chat = chatSearchData;

            if (chat != null) {
                if (chat != null) {
                    chat.setInitialized(true);
                    postSearchData(chat);
                }
            } else {
                SearchData searchData = this.milesSearchData;

                if (searchData != null) {
                    // The stored miles data is not posted: fresh data is parsed from searchPageRes
                    // with a null first argument and then flagged as paid with miles and
                    // initialized.
                    SearchData parseSearchData = SearchUtilsKt.parseSearchData(null, searchPageRes, isRouteSaleSearch);
                    // Global setting on SearchConfig; this method never resets it.
                    SearchConfig.INSTANCE.setPaxInfoEnabled(true);
                    parseSearchData.setPayWithMilesChecked(true);
                    parseSearchData.setInitialized(true);
                    postSearchData(parseSearchData);
                } else {
                    // The selected deal, possibly null, goes to loadSearchData, and the resulting
                    // data reaches the store as a SearchDataHolder through SearchDataPoster.
                    SearchUtilsKt.loadSearchData(this.searchPageRes, isRouteSaleSearch, this.selectedDeal, SearchDataPoster.INSTANCE);
                }
            }
        }
    }

    /**
     * With a null context nothing is searched, yet the banner name is still reset at the end; with
     * a context, the previous searcher is unregistered and a new one is created on the shared
     * store, registered, and started with onSuccess and onError.
     */
    public final void startAirportSearch(
            SearchData searchData, Context context, Function1<? super WebViewData, Unit> onSuccess, Function1<? super String, Unit> onError) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        if (context != null) {
            cancelAirportSearch();
            airportSearcher = new SollaRaController(EventBus.getStore(), context);
            SollaRaController sollaRaController = airportSearcher;
            if (sollaRaController != null) {
                sollaRaController.register();
            }
            SollaRaController sollaRaController2 = airportSearcher;
            if (sollaRaController2 != null) {
                sollaRaController2.search(searchData, onSuccess, onError);
            }
        }
        // Runs after search() returns on the context branch and also when no search started.
        searchData.setBannerName("");
    }

    /**
     * The deal's data later comes through loadSearchData in applySearchData, and dealSelected
     * stops newState() from saving search data while it stays true.
     */
    public final void selectDeal(DealObject dealObject) {
        Intrinsics.checkNotNullParameter(dealObject, "dealObject");
        this.selectedDeal = dealObject;
        this.dealSelected = true;
        setCurrentFlow(new PaymentMethodData.DealFlow(dealObject));
    }

    /**
     * Only unregisters; the reference is kept until startAirportSearch replaces it, and
     * unregister() unregisters it as well.
     */
    public final void cancelAirportSearch() {
        SollaRaController sollaRaController = airportSearcher;
        if (sollaRaController != null) {
            sollaRaController.unregister();
        }
    }

    /**
     * Posts the data that loadSearchData produces as a SearchDataHolder. It returns Unit.INSTANCE as the
     * function result.
     */
    static final class SearchDataPoster extends Lambda<Unit> implements Function1<SearchData, Unit> {
        public static final SearchDataPoster INSTANCE = new SearchDataPoster();

        SearchDataPoster() {
            super(1);
        }

        public final void postSearch(SearchData searchData) {
            Intrinsics.checkNotNullParameter(searchData, "searchData");
            EventBus.getStore().dispatch(new SearchDataHolder(searchData));
        }

        @Override
        public Unit invoke(SearchData obj) {
            postSearch(obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs for each distinct search form state that StateFlowMapper lets through. The loading and
     * code callbacks fire for every non-null state, while the search data callbacks and the save
     * are gated below.
     */
    @Override
    public void newState(SearchScreenState searchScreenState) {
        if (searchScreenState != null) {
            setSearchState(searchScreenState);
            Function1<? super Boolean, Unit> function1 = this.onLoadingChanged;
            if (function1 != null) {
                function1.invoke(Boolean.valueOf(searchScreenState.isLoading()));
            }
            Function1<? super String, Unit> function12 = this.onCodeChanged;
            if (function12 != null) {
                function12.invoke(searchScreenState.getCode());
            }
            if (searchScreenState.getOriginsByGeoInfo() != null) {
                // OptionEvent(null) is dispatched before the callback runs, and the callback gets
                // the search data and geo info from this captured state, not from whatever the
                // store holds afterwards.
                EventBus.getStore().dispatch(new OptionEvent(null));
                Function2<? super SearchData, ? super OriginsByGeoInfo, Unit> searchDataAction = this.onSearchDataWithAction;
                if (searchDataAction != null) {
                    searchDataAction.invoke(searchScreenState.getSearchData(), searchScreenState.getOriginsByGeoInfo());
                }
            }
            // applySearchData writes currentFlow into CurrentFlowStore before posting, so a state
            // that arrives after a flow setter changed currentFlow but before applySearchData ran
            // fails this check and sends it to the else branch.
            if (searchScreenState.getSearchData().isInitialized() && Intrinsics.areEqual(CurrentFlowStore.getFlow(), getCurrentFlow())) {
                if (searchScreenState.isSearchDataChanged() || this.pendingRefresh) {
                    // The first multi-city leg gets its default dates before onSearchData sees the
                    // data.
                    resetEmptyMultiCity(searchScreenState.getSearchData());
                    Function1<? super SearchData, Unit> function13 = this.onSearchData;
                    if (function13 != null) {
                        function13.invoke(searchScreenState.getSearchData());
                    }
                }
                if (this.pendingRefresh) {
                    Function0<Unit> firstLoadCallback = this.onFirstLoad;
                    if (firstLoadCallback != null) {
                        firstLoadCallback.invoke();
                    }
                    Function0<Unit> doneCallback = this.onDone;
                    if (doneCallback != null) {
                        doneCallback.invoke();
                    }
                }
                // Saves only when the data changed and no deal is selected; the first accepted
                // state does not cause a save unless it also reports a change.
                if (searchScreenState.isSearchDataChanged() && !this.dealSelected) {
                    // Persists the updated search data off the main thread.
                    // Saves the search data of the state captured by this newState() call, not of
                    // a later one, off the main thread.
                    DSLStyleUtilitiesKt.asyncCoroutinesExecutor(() -> {
                        getSearchDataDb(SearchPresenter.this).save(searchScreenState.getSearchData());
                        return Unit.INSTANCE;
                    }, saved -> Unit.INSTANCE);
                }
            } else {
                // A state whose data is not initialized, or whose stored flow differs from
                // currentFlow, runs applySearchData again with isRouteSaleSearch false.
                applySearchDataDefault(this, false, 1, null);
            }
        }
        // Runs on every call, whichever branch was taken.
        pendingRefresh = false;
    }

    public final void register() {
        EventBus.getStore().subscribe(this, StateFlowMapper.INSTANCE);
        // The store subscription comes first, then the recent search helper.
        recentSearchHelper.register();
    }

    /**
     * Before newState() gets a non-null state, this throws UninitializedPropertyAccessException.
     * postHandleRecentSearch depends on it.
     */
    public final SearchScreenState getSearchState() {
        SearchScreenState searchScreenState = this.searchState;

        if (searchScreenState != null) {
            return searchScreenState;
        }

        Intrinsics.throwUninitializedPropertyAccessException("localCopyOfSearchState");
        return null;
    }

    public final void setSearchState(SearchScreenState searchScreenState) {
        Intrinsics.checkNotNullParameter(searchScreenState, "<set-?>");
        this.searchState = searchScreenState;
    }

    /**
     * Clears isInitialized so the data is accepted by newState() only after applySearchData sets
     * it again, then switches to RecentFlow; unlike the chat and miles setters, it dispatches
     * nothing.
     */
    public final void setRecentSearchData(SearchData searchData) {
        Intrinsics.checkNotNullParameter(searchData, "recentSearchData");
        searchData.setInitialized(false);
        this.recentSearchData = searchData;
        setCurrentFlow(new PaymentMethodData.RecentFlow(searchData));
    }

    /**
     * Called by checkFlightRouteSale when no matching route is found; it throws if no state has
     * been delivered yet, and dispatches FlagData(false) only while that state reports loading.
     */
    public final void postHandleRecentSearch() {
        if (getSearchState().isLoading()) {
            EventBus.getStore().dispatch(new FlagData(false));
        }
    }

    public final void postRecentSearchNull() {
        EventBus.getStore().dispatch(new SearchListStatusData("RECENT_SEARCH_NULL"));
    }

    public final void postClearRecentSearch() {
        EventBus.getStore().dispatch(new BackData());
    }

    public final void setOnFirstLoad(Function0<Unit> onFirstLoad) {
        this.onFirstLoad = onFirstLoad;
    }

    /**
     * Picks the date window for the current airport pair. With the remote flag off, the window
     * runs from now to 361 days ahead; with it on, the departure code's destinations are searched
     * for the arrival code, and the first match sends its own start and end times, or the default
     * window if either is missing. A missing list or no match sends no DateChanged and calls
     * postHandleRecentSearch instead.
     */
    public final void checkFlightRouteSale() {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Calendar field 6 is DAY_OF_YEAR, so this is the current moment plus 361 days; both
        // calendars are taken at call time, so the window starts now, not at midnight.
        calendar.add(6, 361);
        if (StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getValue("flightRouteSaleEnabled"))) {
            // Keyed by routeRestrictionHelper's departure code in the shared map that
            // loadRouteRestrictions fills; before that has run, the map is empty and the lookup
            // returns null.
            Iterable<Destination> iterable = FlightRouteCache.getRestrictionMap().get(routeRestrictionHelper.getDepartureAirportCode());

            if (iterable != null) {
                Iterator<Destination> iterator = iterable.iterator();

                while (iterator.hasNext()) {
                    Destination destination = (Destination) iterator.next();

                    if (Intrinsics.areEqual(destination.getCode(), routeRestrictionHelper.getArrivalAirportCode())) {
                        if (destination.getFlightStartTime() == null || destination.getFlightEndTime() == null) {
                            Store<AppEvent> dispatcher = EventBus.getStore();
                            long timeInMillis = now.getTimeInMillis();
                            long timeInMillis2 = calendar.getTimeInMillis();
                            SearchPageRes searchPageRes = this.searchPageRes;
                            if (searchPageRes == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("searchPageRes");
                                searchPageRes = null;
                            }

                            dispatcher.dispatch(new DateChanged(timeInMillis, timeInMillis2, searchPageRes.getReturnDayRange()));
                        } else {
                            Store<AppEvent> dispatcher2 = EventBus.getStore();
                            Long flightStartTime = destination.getFlightStartTime();
                            Intrinsics.checkNotNull(flightStartTime);
                            long longValue = flightStartTime.longValue();
                            Long flightEndTime = destination.getFlightEndTime();
                            Intrinsics.checkNotNull(flightEndTime);
                            long longValue2 = flightEndTime.longValue();
                            SearchPageRes searchPageRes2 = this.searchPageRes;
                            if (searchPageRes2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("searchPageRes");
                                searchPageRes2 = null;
                            }

                            dispatcher2.dispatch(new DateChanged(longValue, longValue2, searchPageRes2.getReturnDayRange()));

                        }
                        // Only the first destination with the arrival code is used.
                        return;
                    }
                }

            }

            postHandleRecentSearch();
            return;
        }
        // Reached only when the remote flag is not affirmative; it sends the same default window
        // as a match without times.
        Store<AppEvent> dispatcher3 = EventBus.getStore();
        long timeInMillis3 = now.getTimeInMillis();
        long timeInMillis4 = calendar.getTimeInMillis();

        SearchPageRes searchPageRes3 = this.searchPageRes;
        if (searchPageRes3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchPageRes");
            searchPageRes3 = null;
        }

        dispatcher3.dispatch(new DateChanged(timeInMillis3, timeInMillis4, searchPageRes3.getReturnDayRange()));
    }

    public final void postSetSearchRoute(String departureCode, String arrivalCode) {
        Intrinsics.checkNotNullParameter(departureCode, "departureCode");
        Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
        EventBus.getStore().dispatch(new AirportPairEvent(departureCode, arrivalCode));
    }

    public final void postMilesAndCashObject(MilesAndCash milesAndCash, ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(milesAndCash, "milesAndCashObject");
        Intrinsics.checkNotNullParameter(arrayList, "restrictedPaxTypes");
        EventBus.getStore().dispatch(new MilesAndCashRestrictionEvent(milesAndCash, arrayList));
    }

    public final void postMilesCashList(ArrayList<MilesAndCash> milesAndCashList, ArrayList<String> restrictedPaxTypes) {
        Intrinsics.checkNotNullParameter(milesAndCashList, "milesAndCashList");
        Intrinsics.checkNotNullParameter(restrictedPaxTypes, "restrictedPaxTypes");
        EventBus.getStore().dispatch(new MilesAndCashListEvent(milesAndCashList, restrictedPaxTypes));
    }

    public final void unregister() {
        // Unsubscribing first means the store stops calling newState() before the searcher and the
        // recent helper are unregistered.
        EventBus.getStore().unsubscribe(this);
        SollaRaController sollaRaController = airportSearcher;
        if (sollaRaController != null) {
            sollaRaController.unregister();
        }
        recentSearchHelper.unregister();
    }

    /**
     * Parsing happens only when either cache collection is empty; with both filled, the JSON is
     * ignored and callBack runs at once, and in both paths callBack runs on the caller's thread
     * before this returns.
     */
    public final void loadRouteRestrictions(String routeRestrictionJson, Function0<Unit> callBack) {
        Intrinsics.checkNotNullParameter(routeRestrictionJson, "routeRestrictionJson");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        if (!FlightRouteCache.getRouteList().isEmpty() && !FlightRouteCache.getRestrictionMap().isEmpty()) {
            callBack.invoke();
            return;
        }
        Pair parseRouteRestrictions = routeRestrictionHelper.parseRouteRestrictions(routeRestrictionJson);
        List list = (List) parseRouteRestrictions.component1();
        Map map = (Map) parseRouteRestrictions.component2();
        // Appends to the shared list: items already in it stay, so if only the map was empty the
        // list keeps its old items next to the newly filtered ones.
        SequencesKt.toCollection(SequencesKt.filter(CollectionsKt.asSequence(list), RouteSaleFilter.INSTANCE), FlightRouteCache.getRouteList());
        // Copies every parsed entry into the shared map, replacing any existing value under the
        // same key.
        MapsKt.toMap(map, FlightRouteCache.getRestrictionMap());
        callBack.invoke();
    }

    public final Function1<RecentSearchType, Unit> getRouteCallback() {
        return (Function1<RecentSearchType, Unit>) this.routeCallback;
    }

    public final DealObject getSelectedDeal() {
        return this.selectedDeal;
    }

    // Bit 0 of mask selects the default value for isRouteSaleSearch.
    public static void applySearchDataDefault(SearchPresenter searchPresenter, boolean isRouteSaleSearch, int mask, Object obj) {
        // newState() passes mask 1, so isRouteSaleSearch is forced to false whatever is given;
        // with mask 0 the given value goes through unchanged.
        if ((mask & 1) != 0) {
            isRouteSaleSearch = false;
        }
        searchPresenter.applySearchData(isRouteSaleSearch);
    }
}
