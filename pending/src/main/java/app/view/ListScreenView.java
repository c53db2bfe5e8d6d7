/*
 * Declares the parts a list screen exposes: paired getters and setters for a TripListAdapter, an
 * EmptyView, a PastTripPresenter and a RecyclerView. The interface holds no state and sets no call
 * order.
 */
package app.view;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.trip.PastTripPresenter;
import app.trip2.TripListAdapter;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

public interface ListScreenView {
    TripListAdapter getListener();

    EmptyView getEmptyView();

    PastTripPresenter getPresenter();

    RecyclerView getRecyclerView();

    /**
     * The FrameLayout container is the one member with no matching getter, so callers can set it
     * but not read it back here.
     */
    void setContainer(FrameLayout frameLayout);

    void setEmptyView(EmptyView emptyView);

    void setListener(TripListAdapter tripListAdapter);

    void setPresenter(PastTripPresenter pastTripPresenter);

    void setRecyclerView(RecyclerView recyclerView);
}
