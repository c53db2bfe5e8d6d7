/*
 * Shows each CustomCard2 in a RecyclerView as a full-size DHPCustomCard. onCreateViewHolder builds
 * the card view and its holder, and onBindViewHolder passes the item at that position to
 * bindCustomCard. The item count and order come straight from the list given to the constructor.
 */
package home.cards;

import app.homepage.data.CustomCard2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.dhpPage.dhpCustomCard.DHPCustomCard;

import java.util.List;

public final class CustomCardAdapter extends RecyclerView.Adapter<CustomCardAdapter.CustomCardViewHolder> {
    private final List<CustomCard2> cards;

    public CustomCardAdapter(List<CustomCard2> customCards) {
        this.cards = customCards;
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    @Override
    public void onBindViewHolder(CustomCardViewHolder holder, int position) {
        holder.getCard().bindCustomCard(this.cards.get(position));
    }

    @Override
    public CustomCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        DHPCustomCard view = new DHPCustomCard(context);
        // -1 is MATCH_PARENT, so each card fills the parent in both width and height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new CustomCardViewHolder(view);
    }

    /**
     * Keeps a typed reference to the card, so binding needs no cast of itemView.
     */
    public static final class CustomCardViewHolder extends RecyclerView.ViewHolder {
        private final DHPCustomCard card;

        public CustomCardViewHolder(DHPCustomCard dhpCustomCard) {
            super(dhpCustomCard);
            this.card = dhpCustomCard;
        }

        public final DHPCustomCard getCard() {
            return this.card;
        }
    }
}
