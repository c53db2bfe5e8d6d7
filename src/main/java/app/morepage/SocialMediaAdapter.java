/*
 * Shows a row of image buttons, one for each CustomButton, and reports taps to a listener.
 * onCreateViewHolder inflates an image view for each holder. onBindViewHolder passes the item at
 * that position to SocialMediaViewHolder.bind, which loads the image named in the button's
 * actionData and sets the click handling and content description.
 */
package app.morepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import model.button.CustomButton;
import app.binding.ImageViewBinding;
import logging.Logger;
import app.text.StringUtilsKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.SocialMediaViewHolder> {
    private Context context;
    private final List<CustomButton> menuItems;
    private final Function1<CustomButton, Unit> listener;
    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the most recently
     * inflated view; bind finds its own image view from itemView instead.
     */
    private ImageViewBinding binding;

    public SocialMediaAdapter(Context context, List<CustomButton> menuItems, Function1<? super CustomButton, Unit> listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.menuItems = menuItems;
        this.listener = (Function1)listener;
    }

    private final ImageViewBinding getBinding() {
        ImageViewBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    @Override
    public void onBindViewHolder(SocialMediaViewHolder socialMediaMenuViewHolder, int position) {
        Intrinsics.checkNotNullParameter(socialMediaMenuViewHolder, "socialMediaMenuViewHolder");
        socialMediaMenuViewHolder.bind(this.menuItems.get(position));
    }

    @Override
    public SocialMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with the stored context rather than the parent's, and with attachToRoot false
        // so that RecyclerView attaches it.
        this.binding = ImageViewBinding.inflate(LayoutInflater.from(this.context), parent, false);
        ImageView root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return new SocialMediaViewHolder((View)root);
    }

    @Override
    public int getItemCount() {
        return this.menuItems.size();
    }

    public final class SocialMediaViewHolder extends RecyclerView.ViewHolder {
        public SocialMediaViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
        public final void bind(CustomButton customButton) {
            Intrinsics.checkNotNullParameter(customButton, "customButton");

            // Image loading sits inside the try, so a bad actionData or a missing drawable is
            // logged and the click handler and description below are still set.
            try {
                String customButtonImage = AppDataKt.toJSON(customButton.getActionData(), null, 1, null).getString("image");
                ImageView imageView = ImageViewBinding.bind(this.itemView).imageView;
                Intrinsics.checkNotNullExpressionValue(customButtonImage, "customButtonImage");
                imageView.setImageDrawable(StringUtilsKt.loadDrawableByName(customButtonImage, context));
            } catch (Exception exception) {
                Logger.error(exception.toString());
            }
            SocialMediaAdapter adapter = SocialMediaAdapter.this;
            // The listener is replaced on each bind, so a recycled holder reports the button it
            // currently shows.
            this.itemView.setOnClickListener(view -> onItemClick(adapter, customButton, view));
            this.itemView.setContentDescription(customButton.getLabel());
        }
        /**
         * Passes the captured button to the adapter's listener unchanged.
         */
        private static final void onItemClick(SocialMediaAdapter adapter, CustomButton customButton, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(customButton, "$customButton");
            adapter.listener.invoke(customButton);
        }
    }
}
