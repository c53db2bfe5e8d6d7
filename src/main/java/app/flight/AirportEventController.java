/*
 * Connects a date-search screen to the app's event bus. loadAirport, selectAirport, postDateRange
 * and reset post events, while register subscribes this object so newState receives
 * DateSearchState updates. Those updates pass through DistinctEventMapper first, so a state equal
 * to the previous one is not delivered again. Each delivered state first fires one of the two
 * callbacks, chosen by its loading flag, and is then handed to the data listener. Callbacks and
 * listener are nullable fields set through the setters, and updates flow only between register and
 * unregister.
 */
package app.flight;

import app.events4.TravelDatesEvent;
import app.events4.DividerViewData;
import app.events4.ExitEvent;
import app.events4.OpenDialogData;
import app.events4.SelectedDataEvent;
import app.events4.SelectedItemData;

import app.model2.FlightStatusData;

import app.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.state.DateSearchState;

import org.rekotlin.StoreSubscriber;

public final class AirportEventController implements StoreSubscriber<DateSearchState> {
    private Function1<? super FlightStatusData, Unit> dataListener;
    private Function0<Unit> failureCallback;
    private Function0<Unit> successCallback;

    /**
     * Exactly one of the success and failure callbacks runs, depending on the loading flag.
     */
    private void dispatchResult(DateSearchState item) {
        if (item.getFlightStatusData().isLoading()) {
            Function0<Unit> callback = successCallback;
            // An unset callback means nothing runs for this branch, so a state can pass with
            // neither callback firing.
            if (callback != null) callback.invoke();
        } else {
            Function0<Unit> callback = failureCallback;
            if (callback != null) callback.invoke();
        }
    }

    private void postRefreshEvent() {
        EventBus.getInstance().dispatch(new DividerViewData());
    }

    private void postResetEvent() {
        EventBus.getInstance().dispatch(new ExitEvent());
    }

    private void postAirportEvent(String data, int type) {
        EventBus.getInstance().dispatch(new SelectedItemData(data, type));
    }

    public final void loadAirport(String airportCode, int type) {
        postAirportEvent(airportCode, type);
    }

    @Override
    public void newState(DateSearchState item) {
        // A null state is ignored, so neither callback nor listener is called for it.
        if (item != null) {
            // Callbacks run before the listener, so a listener sees data only after the success or
            // failure callback has fired.
            dispatchResult(item);
            Function1<? super FlightStatusData, Unit> function1 = dataListener;
            if (function1 != null) function1.invoke(item.getFlightStatusData());
        }
    }

    public final void postDateRange(long from, long to) {
        EventBus.getInstance().dispatch(new TravelDatesEvent(from, to, 0));
    }

    public final void register() {
        // The mapper narrows each app event to its DateSearchState and drops consecutive equal
        // states before newState is called.
        EventBus.getInstance().subscribe(this, DistinctEventMapper.instance);
    }

    /**
     * These three events are posted in this order: divider (loading) first, then open dialog, then
     * exit, which ends the loading so the parent's tabs are unlocked again.
     */
    public final void reset() {
        postRefreshEvent();
        EventBus.getInstance().dispatch(new OpenDialogData());
        postResetEvent();
    }

    public final void selectAirport(String airportCode, int type) {
        // SelectedDataEvent goes out before the same SelectedItemData that loadAirport posts on
        // its own.
        EventBus.getInstance().dispatch(new SelectedDataEvent(airportCode));
        postAirportEvent(airportCode, type);
    }

    public final void setDataListener(Function1<? super FlightStatusData, Unit> listener) {
        dataListener = listener;
    }

    public final void setFailureCallback(Function0<Unit> callback) {
        failureCallback = callback;
    }

    public final void setSuccessCallback(Function0<Unit> callback) {
        successCallback = callback;
    }

    public final void unregister() {
        // Pairs with register; after this call newState no longer receives updates.
        EventBus.getInstance().unsubscribe(this);
    }
}
