/*
 * Lists Cart bookings as full-size DHPResumeBookingCard views in a RecyclerView.
 * onCreateViewHolder builds a card sized to its parent. onBindViewHolder passes the Cart at that
 * position, together with the Context given to the constructor, to bindBooking. That Context is
 * kept for the adapter's lifetime and used for every bind, rather than the parent's Context used
 * when creating views.
 */
package home.cards;

import app.cart2.Cart;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.dhpPage.dhpresumebookingcard.DHPResumeBookingCard;

import java.util.List;

public final class ResumeBookingCardAdapter extends RecyclerView.Adapter<ResumeBookingCardAdapter.ResumeBookingViewHolder> {
    private final List<Cart> bookings;
    private final Context context;

    public final class ResumeBookingViewHolder extends RecyclerView.ViewHolder {
        private final DHPResumeBookingCard card;

        public ResumeBookingViewHolder(DHPResumeBookingCard view) {
            // The holder's itemView is whatever getRootView returns, while card keeps the view
            // itself for binding.
            super(view.getRootView());

            card = view;
        }

        public final DHPResumeBookingCard getCard() {
            return card;
        }
    }

    public ResumeBookingCardAdapter(List<Cart> list, Context ctx) {
        this.bookings = list;
        this.context = ctx;
    }

    @Override
    public ResumeBookingCardAdapter.ResumeBookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DHPResumeBookingCard view = new DHPResumeBookingCard(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ResumeBookingCardAdapter.ResumeBookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResumeBookingCardAdapter.ResumeBookingViewHolder holder, int position) {
        holder.getCard().bindBooking(bookings.get(position), context);
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }
}
