/*
 * Receives the results state from the event bus after register subscribes it through
 * PastTripStateSelector, and keeps the latest non-empty trip list for the fragment to read through
 * getTrips. An update is dropped unless the fragment is still reachable and added and the result
 * is non-null. A non-empty list replaces the stored trips, fires the empty-state callback with
 * false and then fires the loaded callback. A null or empty list fires only the empty-state
 * callback with true. Callbacks are plain fields, so only those set before an update are called,
 * and unregister stops further updates.
 */
package app.trip;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.booking.model2.TripObject;
import app.eventbus.EventBus;
import app.state.ResultsState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for Past Trip Fragment
 */
public final class PastTripPresenter implements org.rekotlin.StoreSubscriber<ResultsState> {
    private final TripWebViewLauncher webViewLauncher;
    private final WeakReference<Fragment> fragmentRef;
    /**
     * Starts as an empty list, so getTrips never returns null; after an empty update it still
     * holds the last non-empty list.
     */
    private List<TripObject> trips;
    private Function0<Unit> onLoadedCallback;
    private Function1<? super Boolean, Unit> emptyStateCallback;
    private Context context;

    public PastTripPresenter(WeakReference<Fragment> pastTripFragmentRef) {
        Intrinsics.checkNotNullParameter(pastTripFragmentRef, "pastTripFragmentRef");

        this.fragmentRef = pastTripFragmentRef;
        Fragment owner = pastTripFragmentRef.get();
        // requireContext runs only when the fragment is still reachable; otherwise the launcher
        // holds a reference to null.
        this.webViewLauncher = new TripWebViewLauncher(new WeakReference<>(owner != null ? owner.requireContext() : null));
        this.trips = new ArrayList<>(0);

        Context context;
        Fragment fragment = pastTripFragmentRef.get();
        if (fragment != null && (context = fragment.getContext()) != null) {
            this.context = context;
        }
    }

    @Override
    public void newState(ResultsState result) {
        Fragment fragment = this.fragmentRef.get();
        if (fragment != null && fragment.isAdded() && result != null) {
            if (result.getTripObjects() != null && !result.getTripObjects().isEmpty()) {
                this.trips = result.getTripObjects();

                if (this.emptyStateCallback != null) {
                    this.emptyStateCallback.invoke(false);
                }

                if (this.onLoadedCallback != null) {
                    this.onLoadedCallback.invoke();
                }
            } else {
                if (this.emptyStateCallback != null) {
                    this.emptyStateCallback.invoke(true);
                }
            }
        }
    }

    public final void register() {
        EventBus.getInstance().subscribe(this, PastTripStateSelector.instance);
    }

    public final void unregister() {
        EventBus.getInstance().unsubscribe(this);
    }

    public final List<TripObject> getTrips() {
        return this.trips;
    }

    public final void setEmptyStateCallback(Function1<? super Boolean, Unit> emptyStateCallback) {
        this.emptyStateCallback = emptyStateCallback;
    }

    public final void setOnLoadedCallback(Function0<Unit> onLoadedCallback) {
        this.onLoadedCallback = onLoadedCallback;
    }
}
