/*
 * Feeds a list of CustomCard2 items into a RecyclerView, with one full-size AdhocContent view per
 * item. onCreateViewHolder builds the view and wraps it in an AdhocViewHolder. onBindViewHolder
 * then passes the item, its position, the total count and the shared AutoScrollCallback to that
 * view's bindContent, so each page knows where it sits among the others.
 */
package home.cards;

import app.homepage.data.CustomCard2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.dhpPage.AdhocContent;

import java.util.List;

import scrollcallback.AutoScrollCallback;

public final class AdhocContentAdapter extends RecyclerView.Adapter<AdhocContentAdapter.AdhocViewHolder> {
    /**
     * Held as passed in, so getItemCount and each bind read the caller's list directly; its size
     * and order decide the pages.
     */
    private final List<CustomCard2> items;
    private final AutoScrollCallback pageNavigator;

    public AdhocContentAdapter(List<CustomCard2> data, AutoScrollCallback pageNavigator) {
        this.items = data;
        this.pageNavigator = pageNavigator;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(AdhocContentAdapter.AdhocViewHolder holder, int position) {
        holder.getContent().bindContent(this.items.get(position), position, getItemCount(), this.pageNavigator);
    }

    @Override
    public AdhocContentAdapter.AdhocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        AdhocContent view = new AdhocContent(context);
        // -1 is MATCH_PARENT for both width and height, so each item fills the RecyclerView.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new AdhocContentAdapter.AdhocViewHolder(view);
    }

    public static final class AdhocViewHolder extends RecyclerView.ViewHolder {
        private final AdhocContent adhocContent;

        public AdhocViewHolder(AdhocContent adhocContent) {
            super(adhocContent);
            this.adhocContent = adhocContent;
        }

        public final AdhocContent getContent() {
            return this.adhocContent;
        }
    }
}
