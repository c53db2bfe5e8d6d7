/*
 * Feeds the upcoming-trips fragment from the event bus and loads destination images for it.
 * register subscribes through UpcomingTripStateSelector and starts the image load, whose results
 * arrive from DrawableResolver's subject and go to the images callback; unregister stops both. A
 * results state that reaches a live, added fragment either stores the upcoming trips sorted
 * earliest first, fires the empty-state callback with false and then fires the trips-loaded
 * callback, or fires the empty-state callback with true. A complete result then also fires the
 * all-loaded callback. The remaining methods each dispatch a single bus event for a fragment
 * action.
 */
package app.trip;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.booking.model2.TripObject;
import app.eventbus.EventBus;
import app.drawable.DrawableResolver;
import app.events4.BackEvent;
import app.events4.BannerViewData;
import app.events4.CancelActionData;
import app.events4.FlagStateHolder;
import app.events4.SubmitActionData;
import app.state.ResultsState;
import app.trip.service.DestinationImagePrefetcher;
import app.view.ItemsLoader;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for Upcoming Trip Fragment
 */
public final class UpcomingTripPresenter implements org.rekotlin.StoreSubscriber<ResultsState> {
    private final TripWebViewLauncher webViewLauncher;
    private final Handler handler;
    private final ItemsLoader imageWorker;
    /**
     * Holds only the latest image subscription, which unregister disposes.
     */
    private Disposable imageSubscription;
    private boolean registered;
    private Function0<Unit> onTripsLoaded;
    private Function0<Unit> onAllLoaded;
    private Function1<? super Boolean, Unit> emptyStateCallback;
    private Function1<? super Map<Integer, String>, Unit> imagesCallback;

    private final WeakReference<Fragment> fragmentRef;
    /**
     * Starts empty, so getTrips never returns null; after an update it is the state's own list,
     * which newState sorts in place.
     */
    private List<TripObject> trips;
    private Context context;

    public UpcomingTripPresenter(WeakReference<Fragment> upcomingTripFragmentRef, ItemsLoader destinationImageNetworkCallWorker) {
        Intrinsics.checkNotNullParameter(upcomingTripFragmentRef, "upcomingTripFragmentRef");
        Intrinsics.checkNotNullParameter(destinationImageNetworkCallWorker, "destinationImageNetworkCallWorker");

        this.fragmentRef = upcomingTripFragmentRef;
        this.imageWorker = destinationImageNetworkCallWorker;
        Fragment owner = upcomingTripFragmentRef.get();
        // requireContext runs only on a reachable fragment; otherwise the launcher holds a null
        // context reference.
        this.webViewLauncher = new TripWebViewLauncher(new WeakReference<>(owner != null ? owner.requireContext() : null));
        // A Handler built with no arguments binds to the constructing thread's looper, so the
        // presenter must be built on a thread that has one, normally the main thread.
        this.handler = new Handler();
        this.trips = new ArrayList<>(0);

        Context context;
        Fragment fragment = upcomingTripFragmentRef.get();
        if (fragment != null && (context = fragment.getContext()) != null) {
            this.context = context;
        }
    }

    public UpcomingTripPresenter(WeakReference weakReference, ItemsLoader itemsLoader, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, a new DestinationImagePrefetcher replaces the given loader:
        // mask 2 ignores itemsLoader, and mask 0 uses it.
        this(weakReference, (mask & 2) != 0 ? new DestinationImagePrefetcher() : itemsLoader);
    }


    @Override
    public void newState(ResultsState resultState) {
        Fragment fragment = this.fragmentRef.get();
        if (fragment != null && fragment.isAdded() && resultState != null) {
            Unit unit;
            if (resultState.getUpcomingTrips() != null && !resultState.getUpcomingTrips().isEmpty()) {
                this.trips = resultState.getUpcomingTrips();
                // A single trip needs no sorting; larger lists are sorted in place by departure
                // time through TripDateComparator.
                if (trips.size() > 1 ) {
                    // sort trip in ascending order
                    CollectionsKt.sortWith(trips, (Comparator)(new TripDateComparator()));
                }

                if (this.emptyStateCallback != null) {
                    this.emptyStateCallback.invoke(false);
                }
                if (this.onTripsLoaded != null) {
                    this.onTripsLoaded.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    unit = Unit.INSTANCE;
                }
            } else {
                if (this.emptyStateCallback != null) {
                    this.emptyStateCallback.invoke(true);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
            }
            // unit is null only when the list was empty and no empty-state callback was set, so
            // this check then finds no callback either and never fires a second time.
            if (unit == null && this.emptyStateCallback != null) {
                this.emptyStateCallback.invoke(true);
            }

            resultState.isComplete();
            // Completion is checked after either branch, so the all-loaded callback can also fire
            // for an empty list.
            if (resultState.isComplete() && this.onAllLoaded != null) {
                this.onAllLoaded.invoke();
            }
        }
    }

    private final void loadDestinationImages() {
        // The loader gets whatever trips are stored when register runs, which is the empty list if
        // no state has arrived yet, plus the context, which may be null, and the handler.
        this.imageWorker.load(this.trips, this.context, this.handler);
        this.imageSubscription = DrawableResolver.instance.getSubject().subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public void accept(Object o) {
                // Each emission is cast to a map from Integer to String and is forwarded only
                // while an images callback is set.
                Map<Integer, String> it = (Map<Integer, String>) o;
                Intrinsics.checkNotNullParameter(it, "it");

                Function1<Map<Integer, String>, Unit> callback = UpcomingTripPresenter.this.getImagesCallback();
                if (callback != null) {
                   callback.invoke(it);
                }
            }
        });
    }

    public final void register() {
        EventBus.getInstance().subscribe(this, UpcomingTripStateSelector.instance);
        loadDestinationImages();
    }

    public final void unregister() {
        EventBus.getInstance().unsubscribe(this);
        // The subscription is null if register never ran, hence the check.
        Disposable disposable = this.imageSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.registered = false;
    }

    public final List<TripObject> getTrips() {
        return this.trips;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Map<Integer, String>, Unit> getImagesCallback() {
        // The double cast only narrows the wildcard type of the stored callback; no conversion
        // takes place.
        return (Function1<Map<Integer, String>, Unit>) (Function1) this.imagesCallback;
    }

    public final void requestTrips() {
        EventBus.getInstance().dispatch(new BannerViewData());
    }

    public final void requestSync() {
        EventBus.getInstance().dispatch(new BackEvent());
    }

    public final void requestRefresh() {
        EventBus.getInstance().dispatch(new CancelActionData());
    }

    /** Shows the trip page's loading state while a trip button's action loads (the trip presenter's success callback). */
    public final void showProgress() {
        EventBus.getInstance().dispatch(new FlagStateHolder(true));
    }

    public final void hideProgress() {
        EventBus.getInstance().dispatch(new FlagStateHolder(false));
    }

    public final void requestExtras() {
        EventBus.getInstance().dispatch(new SubmitActionData());
    }

    public final void setOnTripsLoaded(Function0<Unit> onTripsLoaded) {
        this.onTripsLoaded = onTripsLoaded;
    }

    public final void setOnAllLoaded(Function0<Unit> onAllLoaded) {
        this.onAllLoaded = onAllLoaded;
    }

    public final void setEmptyStateCallback(Function1<? super Boolean, Unit> callback) {
            this.emptyStateCallback = callback;
    }

    public final void setImagesCallback(Function1<? super Map<Integer, String>, Unit> callback) {
        this.imagesCallback = callback;
    }
}
