/*
 * Shows upcoming TripObject entries as full-size MyTripsCard views in a RecyclerView.
 * onCreateViewHolder builds the card and its holder. onBindViewHolder then makes four calls on the
 * card for the same trip: click wiring with the shared TripClickHandler and the position, then the
 * trip details, then the position, and finally a view update.
 */
package home.cards;

import app.booking.model2.TripObject;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripClickHandler;

import java.util.List;

public final class TripListAdapter extends RecyclerView.Adapter<TripListAdapter.TripCardViewHolder> {
    private final List<TripObject> upcomingTrips;
    private final TripClickHandler tripClickHandler;

    public TripListAdapter(List<TripObject> upcomingTrips, TripClickHandler tripClickHandler) {
        this.upcomingTrips = upcomingTrips;
        this.tripClickHandler = tripClickHandler;
    }

    public static final class TripCardViewHolder extends RecyclerView.ViewHolder {
        private final MyTripsCard card;

        public TripCardViewHolder(MyTripsCard tripCard) {
            super(tripCard);
            this.card = tripCard;
        }

        public final MyTripsCard getCard() {
            return this.card;
        }
    }

    @Override
    public int getItemCount() {
        return upcomingTrips.size();
    }

    @Override
    public void onBindViewHolder(TripCardViewHolder holder, int position) {
        // These four calls run in this order on each bind, with updateTripView last, after the
        // click, details and position calls.
        holder.getCard().bindTripClick(upcomingTrips.get(position), position, tripClickHandler);
        holder.getCard().bindTripDetails(upcomingTrips.get(position));
        holder.getCard().bindTripPosition(upcomingTrips.get(position), position);
        holder.getCard().updateTripView(upcomingTrips.get(position));
    }

    @Override
    public TripCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        MyTripsCard view = new MyTripsCard(context);
        // -1 is MATCH_PARENT, so each trip card fills the parent on both axes.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new TripListAdapter.TripCardViewHolder(view);
    }
}
