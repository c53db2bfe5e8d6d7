/*
 * Turns a time table search into a web view request and hands back the store's answer once.
 * launchSearch keeps the caller's function and gathers host and site settings from RemoteConfig
 * and AppConfig. It adds the search's tab, airports, dates and session token and dispatches them
 * all as TimeTableWebViewData. newState receives WebState changes through WebStateSelector and
 * passes the first one to the kept function; subscribe must come before launchSearch for that
 * answer to be seen, and unsubscribe ends delivery.
 */
package timetable;

import org.rekotlin.StoreSubscriber;
import org.rekotlin.Store;

import app.eventbus.EventBus;

import android.content.Context;

import app.session2.SessionInfo;

import app.webview3.WebViewData;

import com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig;

import app.appstate.AppEvent;

import kotlin.Unit;

import app.timetable.model.SearchDetailState;
import app.timetable.model.TimeTableWebInfo;

import app.events4.TimeTableWebViewData;

import states.WebState;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TimeTableWebLauncher implements StoreSubscriber<WebState> {
    private Context context;
    /**
     * Pending one-shot callback, set by launchSearch and cleared after its first delivery; null
     * when nothing is awaited.
     */
    private Function1<? super WebViewData, Unit> timeTableWebCallback;

    public TimeTableWebLauncher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void launchSearch(SearchDetailState timeTableData, Function1<? super WebViewData, Unit> timeTableWebView) {
        Intrinsics.checkNotNullParameter(timeTableData, "timeTableData");
        Intrinsics.checkNotNullParameter(timeTableWebView, "timeTableWebView");
        // Stored before posting the request, because the result arrives later through
        // newState.
        this.timeTableWebCallback = timeTableWebView;
        RemoteConfig.AppStringsAccessor appStringsAccessor = RemoteConfig.instance;
        // Config values are read on each launch rather than cached, so the next search picks up
        // any changed setting.
        String host = appStringsAccessor.getConfig("host");
        AppConfig appConfig = AppConfig.instance;
        String siteName = appConfig.getValue(this.context, "DX_SITE_NAME");
        String protocol = appStringsAccessor.getConfig("protocol");
        String countrySite = appStringsAccessor.getConfig("countrySite");
        String siteCode = appConfig.getValue(this.context, "DX_SITE_CODE");
        String language = appStringsAccessor.getConfig("language");
        String externalId = appStringsAccessor.getConfig("externalId");
        String siteOfficeId = appStringsAccessor.getConfig("siteOfficeID");
        Store<AppEvent> dispatcher = EventBus.getDispatcher();
        String text = appStringsAccessor.getText("tx_merciapps_timetable_search");
        String tabCode = timeTableData.getTabState().getTabViewObject().getCode();
        String origin = timeTableData.getAirportData().getDepartureCode();
        String destination = timeTableData.getAirportData().getArrivalCode();
        long departureDate = timeTableData.getCalendarData().getDepartureTime();
        // Both dates are passed on unchanged as longs, and the calendar's arrival time serves as
        // the return date.
        long returnDate = timeTableData.getCalendarData().getArrivalTime();
        String sessionToken = SessionInfo.getSessionToken();
        dispatcher.dispatch(new TimeTableWebViewData(text, "DX", new TimeTableWebInfo(tabCode, origin, destination, departureDate, returnDate, host, siteName, protocol, countrySite, siteCode, language, externalId, siteOfficeId, sessionToken)));
    }

    @Override
    public void newState(WebState webState) {
        // A state that arrives with no pending callback is ignored, and clearing after the call
        // means a second WebState change for the same launch is not delivered.
        if (webState != null && this.timeTableWebCallback != null) {
            ((Function1) this.timeTableWebCallback).invoke(webState.getWebViewData());
            this.timeTableWebCallback = null;
        }
    }

    public final void subscribe() {
        // WebStateSelector skips equal consecutive WebStates, so only a changed state reaches
        // newState.
        EventBus.getDispatcher().subscribe(this, WebStateSelector.INSTANCE);
    }

    public final void unsubscribe() {
        EventBus.getDispatcher().unsubscribe(this);
    }
}
