/*
 * Drives the past-trips screen by wiring a data presenter, obtained through the fragment
 * interface, to a recycler view and an empty-state panel. The presenter's loaded callback builds
 * or refreshes the trip adapter, and its empty-state callback switches which of the two views is
 * shown. Trip clicks from the adapter come back through the TripListener methods and are forwarded
 * to the TripActions singleton. start must run before loading so the callbacks exist, and
 * onPause/onResume unregister and re-register the data presenter.
 */
package app.trips2;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripButtonHandler;
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.booking.model2.TripObject;

import resources.DrawableIds;

import strings.RemoteConfig;

import app.text.ContextUtilsKt;

import app.trip2.TripListAdapter;

import triplist.TripActions;
import tripbutton.TripButtonType;
import app.trip.ui.TripListener;

import interfaces.PastTripFragmentInterface;

import java.lang.ref.WeakReference;

public class PastTripPresenter implements TripListener {
    /**
     * Context and fragment are held weakly so this presenter does not keep them alive; every use
     * must handle get() returning null.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<Fragment> fragmentRef;
    private final PastTripFragmentInterface pastTripFragmentInterface;
    /**
     * Button handler built once for the past-trip screen; the same instance goes to TripActions
     * and to every adapter created here.
     */
    private final TripButtonHandler tripListHelper;
    private final TripActions tripActions;
    public PastTripPresenter(Context context, Fragment pastTripFragment,
                             PastTripFragmentInterface pastTripFragmentInterface) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pastTripFragment, "fragment");
        Intrinsics.checkNotNullParameter(pastTripFragmentInterface, "pastTripFragmentInterface");
        this.pastTripFragmentInterface = pastTripFragmentInterface;
        this.tripActions = TripActions.INSTANCE;
        this.contextRef = new WeakReference<>(context);
        this.fragmentRef = new WeakReference<>(pastTripFragment);
        // Mask 8 leaves the fourth constructor argument at its default value.
        this.tripListHelper = new TripButtonHandler(contextRef, fragmentRef, SolraRenScreen.PAST_TRIP_PAGE,
                null);
        // Installs this screen's handler on the shared TripActions instance before any trip action
        // is forwarded to it.
        tripActions.setButtonHandler(tripListHelper);
    }

    /**
     * Both callbacks are set on the data presenter reached through the fragment interface, so that
     * interface must already return a presenter when this runs.
     */
    public void registerCallbacks() {
        pastTripFragmentInterface.getPresenter().setOnLoadedCallback(() -> {
            displayPastTripList();
            // The callbacks are Kotlin function types, so each lambda has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });

        // The data presenter reports whether the trip list is empty, and the view pair is switched
        // to match.
        pastTripFragmentInterface.getPresenter().setEmptyStateCallback(isEmpty -> {
            toggleEmptyView(isEmpty);
            return Unit.INSTANCE;
        });
    }

    /**
     * On the first load an adapter is created and stored on the fragment interface; later loads
     * reuse it, so scroll position and views survive a refresh.
     */
    private void displayPastTripList() {
        Context context = contextRef.get();
        // If the context has been collected, nothing is drawn and no images are requested.
        if (context != null) {
            if (pastTripFragmentInterface.getListener() == null) {
                // This presenter is passed as the adapter's TripListener, so item clicks come back
                // to the override methods below.
                pastTripFragmentInterface.setListener(new TripListAdapter(
                        pastTripFragmentInterface.getPresenter().getTrips(), context, this, tripListHelper,
                        "PAST_TRIP_FRAGMENT"));
            } else {
                if (pastTripFragmentInterface.getListener() != null) {
                    // Later loads swap in the current trip list and force a full redraw.
                    pastTripFragmentInterface.getListener().
                            setTripList(pastTripFragmentInterface.getPresenter().getTrips());
                }
                if (pastTripFragmentInterface.getListener() != null) {
                    pastTripFragmentInterface.getListener().notifyDataSetChanged();
                }
            }

            // The layout manager and adapter are assigned only when the recycler view does not
            // already have them.
            if (pastTripFragmentInterface.getRecyclerView().getLayoutManager() == null) {
                pastTripFragmentInterface.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
            }
            // Compared by identity so the adapter is only attached when it changed, avoiding a
            // needless rebuild of all rows.
            if (pastTripFragmentInterface.getRecyclerView().getAdapter() != pastTripFragmentInterface.getListener()) {
                pastTripFragmentInterface.getRecyclerView().setAdapter(pastTripFragmentInterface.getListener());
            }
            // Image requests run on every load, covering trips added since the previous load.
            TripHelper.requestDestinationImages(context, pastTripFragmentInterface.getPresenter().getTrips());
        }
    }

    /**
     * True shows the empty panel and hides the list; false does the reverse.
     */
    private void toggleEmptyView(boolean isEmpty) {
        if (isEmpty)
            PastTripPresenter.this.showEmptyView();
        else
            PastTripPresenter.this.showTripList();
    }

    /**
     * Texts come from remote config keys, so the shown wording can change without a new build.
     */
    public final void showEmptyView() {
        pastTripFragmentInterface.getRecyclerView().setVisibility(View.GONE);
        pastTripFragmentInterface.getEmptyView().setVisibility(View.VISIBLE);
        pastTripFragmentInterface.getEmptyView().
                getEmptyHeadingText().setVisibility(View.VISIBLE);
        RemoteConfig.AppStringsAccessor remoteConfig = RemoteConfig.Companion;
        pastTripFragmentInterface.getEmptyView().getEmptyHeadingText()
                .setText(remoteConfig.getString("tx_merciapps_no_past_trips_avail"));

        pastTripFragmentInterface.getEmptyView().getEmptyContentText()
                .setText(remoteConfig.getString("tx_merciapps_past_trips_msg"));
        // The icon's own context is used to load the drawable, so it does not depend on the weak
        // context reference.
        Context iconContext = pastTripFragmentInterface.getEmptyView().getEmptyIcon().getContext();
        Intrinsics.checkNotNullExpressionValue(iconContext, "pastTripEmptyView.emptyIcon.context");
        pastTripFragmentInterface.getEmptyView().getEmptyIcon()
                .setImageDrawable(ContextUtilsKt.getDrawable(
                        iconContext,
                        DrawableIds.ic_empty_trip_list));

        // INVISIBLE keeps the login area and buttons in the layout, so the panel's size stays the
        // same while they are hidden.
        pastTripFragmentInterface.getEmptyView().getEmptyViewLoginLayout().setVisibility(View.INVISIBLE);
        pastTripFragmentInterface.getEmptyView().getEmptyViewButton().setVisibility(View.INVISIBLE);
        pastTripFragmentInterface.getEmptyView().getEmptyViewLoginButton().setVisibility(View.INVISIBLE);
    }

    /**
     * Only the two containers are toggled; the heading, texts and icon set by showEmptyView stay
     * as they were.
     */
    public final void showTripList() {
        pastTripFragmentInterface.getEmptyView().setVisibility(View.GONE);
        pastTripFragmentInterface.getRecyclerView().setVisibility(View.VISIBLE);
    }

    @Override
    public void openTripWebView(TripObject tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        // Whatever contextRef holds is passed on, including null if the context has been
        // collected.
        TripHelper.openTripWebView(tripObject, contextRef.get());
    }

    /**
     * The primary, secondary and button callbacks only check their arguments and then delegate to
     * TripActions.
     */
    public void onTripPrimaryAction(TripObject tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        tripActions.handlePrimaryAction(tripObject);
    }

    public void onTripSecondaryAction(TripObject tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        tripActions.handleSecondaryAction(tripObject);
    }

    @Override
    public void onTripButtonClick(TripObject tripObject, TripButtonType tripButtonType) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
        tripActions.handleButtonClick(tripObject, tripButtonType);
    }

    /**
     * Must run before the data presenter delivers its first load, or that load is not shown.
     */
    public void start() {
        registerCallbacks();
    }

    public void onPause() {
        // Stops updates while the screen is paused; onResume registers again.
        pastTripFragmentInterface.getPresenter().unregister();
    }

    public void onResume() {
        pastTripFragmentInterface.getPresenter().register();
        // Redraws the existing rows so state that changed while paused becomes visible; before the
        // first load there is no adapter yet.
        if(pastTripFragmentInterface.getListener() != null) {
            pastTripFragmentInterface.getListener().notifyDataSetChanged();
        }
    }
}
