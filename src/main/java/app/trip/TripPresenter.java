/*
 * Links the trip fragment to the event bus: user actions become dispatched events, and booking
 * details open through a TripWebViewLauncher built from the fragment's context. After register
 * subscribes it through TripStateSelector, each results state that reaches a live, added fragment
 * fires the success or the empty callback. A closed result also dispatches a CloseEvent and then
 * fires the complete callback. Callbacks are plain fields, so only those set before an update are
 * called, and unregister stops updates.
 */
package app.trip;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.booking.model2.TripObject;
import app.eventbus.EventBus;
import app.events4.BannerViewData;
import app.events4.CancelActionData;
import app.events4.CloseEvent;
import app.events4.NavigationData;
import app.events4.TripListData;
import app.events4.TripObjectsData;
import preferences.AppPreferences;
import app.state.ResultsState;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for Trip Fragment
 */
public final class TripPresenter implements org.rekotlin.StoreSubscriber<ResultsState> {
    private final TripWebViewLauncher webViewLauncher;
    /**
     * Set only when the fragment and its context exist at construction; otherwise it stays null.
     */
    public Context context;
    private Function0<Unit> onSuccessCallback;
    private Function0<Unit> onEmptyCallback;
    private Function0<Unit> onCompleteCallback;
    private final WeakReference<Fragment> fragmentRef;

    public TripPresenter(WeakReference<Fragment> tripFragmentRef) {
        Intrinsics.checkNotNullParameter(tripFragmentRef, "tripFragmentRef");

        this.fragmentRef = tripFragmentRef;
        Fragment owner = tripFragmentRef.get();
        // requireContext runs only on a reachable fragment; a collected fragment gives a launcher
        // with a null context reference, so its web view steps return before navigating.
        this.webViewLauncher = new TripWebViewLauncher(new WeakReference<>(owner != null ? owner.requireContext() : null));

        Context context;
        Fragment fragment = tripFragmentRef.get();
        if (fragment != null && (context = fragment.getContext()) != null) {
            setContext(context);
        }
    }

    public final void requestFf() {
        // The banner event is dispatched only while the ff_request preference is false or absent,
        // because false is the default value read.
        if (!AppPreferences.INSTANCE.getPreferences().getBoolean("ff_request", false)) {
            EventBus.getInstance().dispatch(new BannerViewData());
        }
    }

    public final void dispatchTripObjects(List<TripObject> tripObjects) {
        Intrinsics.checkNotNullParameter(tripObjects, "tripObjects");
        EventBus.getInstance().dispatch(new TripObjectsData(tripObjects));
    }

    public final void dispatchTripUpdate(List<TripObject> tripObjects) {
        Intrinsics.checkNotNullParameter(tripObjects, "tripObjects");
        EventBus.getInstance().dispatch(new TripListData(tripObjects));
    }

    public final void openBookingDetails(String recLoc, String lastName, String key) {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(key, "key");

        // Booking details opened from this page always report TRIP_PAGE as their source.
        this.webViewLauncher.showBookingDetails(recLoc, lastName, key, "TRIP_PAGE");
    }

    public final void openWebView(String source, String destination, WeakReference<AppCompatActivity> contextRef, Bundle bundle) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // The activity reference and the bundle are not checked and are passed through as they
        // are, even when null.
        EventBus.getInstance().dispatch(new NavigationData(source, destination, contextRef, bundle));
    }

    @Override
    public void newState(ResultsState tripResult) {
        Fragment fragment = this.fragmentRef.get();
        // An update is ignored when the fragment has been collected, is not added, or the
        // result is null.
        if (fragment != null && fragment.isAdded() && tripResult != null) {
            // Exactly one of the success and empty callbacks is considered for each update, chosen
            // by isSuccess.
            if (tripResult.isSuccess()) {
                if (this.onSuccessCallback != null)
                    this.onSuccessCallback.invoke();
            } else {
                if (this.onEmptyCallback != null)
                    this.onEmptyCallback.invoke();
            }
            // The close check does not depend on success: a closed, failed result fires the empty
            // callback, then dispatches CloseEvent, then fires the complete callback.
            if (tripResult.isClosed()) {
                EventBus.getInstance().dispatch(new CloseEvent());
                if (this.onCompleteCallback != null)
                    this.onCompleteCallback.invoke();
            }
        }
    }

    public final void register() {
        EventBus.getInstance().subscribe(this, TripStateSelector.instance);
    }

    public final void unregister() {
        EventBus.getInstance().unsubscribe(this);
    }

    public final void setOnEmptyCallback(Function0<Unit> onEmpty) {
        this.onEmptyCallback = onEmpty;
    }

    public final void setOnCompleteCallback(Function0<Unit> onCompleteCallback) {
        this.onCompleteCallback = onCompleteCallback;
    }

    public final void setContext(Context context) {
        // A null context throws here, unlike the callback setters, which accept null.
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setOnSuccessCallback(Function0<Unit> onSuccessCallback) {
        this.onSuccessCallback = onSuccessCallback;
    }

    /** Ends the refresh requestRefresh started (the results' refreshing flag), once the stored trips are dispatched. */
    public final void finishUpdate() {
        EventBus.getInstance().dispatch(new BannerViewData());
    }

    public final void requestRefresh() {
        EventBus.getInstance().dispatch(new CancelActionData());
    }
}
