/*
 * Turns a list of CustomCard2 entries into full-size PromoBanner views in a RecyclerView.
 * onCreateViewHolder makes one banner view per holder, and onBindViewHolder hands the entry at the
 * bound position to the banner's bindBanner. The count and order follow the constructor's list.
 */
package home.cards;

import app.homepage.data.CustomCard2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.dhpPage.PromoBanner;

import java.util.List;

public final class PromoBannerAdapter extends RecyclerView.Adapter<PromoBannerAdapter.PromoBannerViewHolder> {
    /**
     * Held as given, so getItemCount and each bind read the caller's list directly.
     */
    private final List<CustomCard2> banners;

    public PromoBannerAdapter(List<CustomCard2> data) {
        this.banners = data;
    }

    @Override
    public int getItemCount() {
        return this.banners.size();
    }

    @Override
    public void onBindViewHolder(PromoBannerAdapter.PromoBannerViewHolder holder, int position) {
        holder.getBanner().bindBanner(this.banners.get(position));
    }

    @Override
    public PromoBannerAdapter.PromoBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        PromoBanner view = new PromoBanner(context);
        // -1 is MATCH_PARENT, so a banner fills the parent on both axes.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new PromoBannerAdapter.PromoBannerViewHolder(view);
    }

    public static final class PromoBannerViewHolder extends RecyclerView.ViewHolder {
        private final PromoBanner banner;

        public PromoBannerViewHolder(PromoBanner promoBanner) {
            super(promoBanner);
            this.banner = promoBanner;
        }

        public final PromoBanner getBanner() {
            return this.banner;
        }
    }
}
