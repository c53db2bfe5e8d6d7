/*
 * Builds the home card list. When a logged-in Flight is present, a HomeLoggedInCard comes first,
 * followed by one DiscoverCard per CustomCard2. getItemViewType picks type 0 or 1 from the
 * position and whether loggedInUser is set, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder shifts the position back by one so adapter positions line up with list indexes.
 * loggedInUser is final, so the layout cannot change without a new adapter.
 */
package home.cards;

import app.homepage.data.CustomCard2;
import app.passenger2.Flight;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.dhpPage.DiscoverCard;
import com.dalrotia.mdp.dhpPage.HomeLoggedInCard;

import java.util.List;

public final class HomeCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion();
    private final List<CustomCard2> cards;
    /**
     * May be null; null means there is no leading logged-in card and no position offset.
     */
    private final Flight loggedInUser;

    public HomeCardsAdapter(List<CustomCard2> list, Flight loggedInUser) {
        this.cards = list;
        this.loggedInUser = loggedInUser;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public final class HomeLoggedInViewHolder extends RecyclerView.ViewHolder {
        private final HomeLoggedInCard card;

        public HomeLoggedInViewHolder(HomeLoggedInCard homeLoggedInCard) {
            super(homeLoggedInCard);
            this.card = homeLoggedInCard;
        }

        public final HomeLoggedInCard getCard() {
            return this.card;
        }
    }

    public final class DiscoverCardViewHolder extends RecyclerView.ViewHolder {
        private final DiscoverCard card;

        public DiscoverCardViewHolder(DiscoverCard discoverCard) {
            super(discoverCard);
            this.card = discoverCard;
        }

        public final DiscoverCard getCard() {
            return this.card;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the logged-in card at position 0. For example, 3 cards with a user
        // give 4 items; without a user they give 3.
        if (loggedInUser != null)
            return this.cards.size() + 1; // +1 for the logged in card
        return this.cards.size();
    }

    // View type 0 is the logged-in card shown first, 1 a discover card
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && loggedInUser != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeLoggedInViewHolder && loggedInUser != null) {
            ((HomeLoggedInViewHolder) holder).getCard().bindLoggedInUser(loggedInUser);
        } else {
            // Removes the leading card's slot: with a user, adapter position 1 reads cards index
            // 0, and position 3 reads index 2.
            if (loggedInUser != null)
                position--;
            ((DiscoverCardViewHolder) holder).getCard().bindDiscoverCard(this.cards.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            Context context = parent.getContext();

            // Unlike the other views in these adapters, this view gets no layout params, so the
            // RecyclerView's layout manager supplies its defaults.
            HomeLoggedInCard view = new HomeLoggedInCard(context);
            return new HomeLoggedInViewHolder(view);
        } else {
            Context context = parent.getContext();

            DiscoverCard discoverCard = new DiscoverCard(context);
            return new DiscoverCardViewHolder(discoverCard);
        }
    }
}
