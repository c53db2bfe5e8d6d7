/*
 * Declares the parts of a swipe-to-refresh list screen: paired getters and setters for a
 * TripListAdapter, an EmptyView, a title TextView, a SwipeRefreshLayout, an UpcomingTripPresenter
 * and a RecyclerView. The interface holds no state and sets no order in which the parts must be
 * set.
 */
package app.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.trip.UpcomingTripPresenter;
import app.trip2.TripListAdapter;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

public interface SwipeListView {
    TripListAdapter getListener();

    EmptyView getEmptyView();

    TextView getTitleView();

    SwipeRefreshLayout getRefreshLayout();

    UpcomingTripPresenter getPresenter();

    RecyclerView getRecyclerView();

    /**
     * The LinearLayout empty container is the one member with no getter, so it can be set but not
     * read back through this interface.
     */
    void setEmptyContainer(LinearLayout linearLayout);

    void setEmptyView(EmptyView emptyView);

    void setListener(TripListAdapter tripListAdapter);

    void setPresenter(UpcomingTripPresenter upcomingTripPresenter);

    void setRecyclerView(RecyclerView recyclerView);

    void setRefreshLayout(SwipeRefreshLayout swipeRefreshLayout);

    void setTitleView(TextView textView);
}
