/*
 * Renders a vertical list of titled sections, one row for each category key, with a stack of
 * buttons in each row. onBindViewHolder takes the key at the row's position from categoryKeys and
 * looks up that key's button list in menuItems. It hands both to CategoryViewHolder.bindCategory,
 * which inflates one MoreButton per item and wires each button to the shared listener. The row
 * count comes from categoryKeys alone, so a key with no entry in menuItems gives a row with a
 * title and no buttons.
 */
package app.morepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.button.CustomButton;
import app.binding.MoreButtonBinding;
import app.binding.TitleListBinding;
import strings.RemoteConfig;

import com.dalrotia.mdp.uiKitCommon.customButton.MoreButton;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuAdapter.CategoryViewHolder> {
    private final Context context;
    private final Map<String, List<CustomButton>> menuItems;
    /**
     * Iteration order of this set decides row order. Positions are mapped to keys by walking the
     * set, so it must not change while the list is shown.
     */
    private final Set<String> categoryKeys;
    /**
     * Receives whichever button was tapped; the same function is handed to every MoreButton in
     * every row.
     */
    private final Function1<CustomButton, Unit> listener;

    public MoreMenuAdapter(Context context, Map<String, ? extends List<CustomButton>> menuItems, Set<String> categoryKeys, Function1<? super CustomButton, Unit> listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(menuItems, "menuItems");
        Intrinsics.checkNotNullParameter(categoryKeys, "categoryKeys");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.menuItems = (Map)menuItems;
        this.categoryKeys = categoryKeys;
        this.listener = (Function1)listener;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // elementAt walks the set from its start, so position 2 returns the third key in iteration
        // order; for a LinkedHashMap key set that is the third key inserted.
        String category = (String)CollectionsKt.elementAt((Iterable)this.categoryKeys, position);
        // get returns null for a key that is absent from the map, and bindCategory treats that as
        // a category with no buttons.
        holder.bindCategory(category, (List)this.menuItems.get(category));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        TitleListBinding binding = TitleListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new CategoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.categoryKeys.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryTitle;
        private final LinearLayout itemsList;

        public CategoryViewHolder(TitleListBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView title = binding.titleText;
            Intrinsics.checkNotNullExpressionValue(title, "binding.categoryTitle");
            this.categoryTitle = title;
            LinearLayout list = binding.listLayout;
            Intrinsics.checkNotNullExpressionValue(list, "binding.itemsList");
            this.itemsList = list;
        }

        public final void bindCategory(String category, List<CustomButton> menuItems) {
            // The category string is used as a text key into RemoteConfig; a null category clears
            // the title.
            this.categoryTitle.setText(category != null ? (CharSequence)RemoteConfig.holder.getText(category) : null);
            // Holders are reused for other positions, so the buttons of the previously bound
            // category must be removed before new ones are added, or they would pile up.
            this.itemsList.removeAllViews();
            if (menuItems != null) {
                MoreMenuAdapter adapter = MoreMenuAdapter.this;
                Iterator iterator = menuItems.iterator();

                int index = 0;
                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    // index turns negative only after wrapping past Integer.MAX_VALUE;
                    // throwIndexOverflow then ends the loop with an exception.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    CustomButton menuItem = (CustomButton) item;
                    // The button view is inflated against itemsList for its layout params but is
                    // not attached until addView below.
                    MoreButtonBinding itemBinding = MoreButtonBinding.inflate(LayoutInflater.from(adapter.context), this.itemsList, false);
                    Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.f\u2026ntext), itemsList, false)");
                    MoreButton moreButton = itemBinding.moreButton;
                    Context itemContext = adapter.context;
                    Function1 itemListener = adapter.listener;
                    boolean isLast;
                    // Only the final button is marked: with three items, index 2 equals size 3
                    // minus 1, so only the third button gets true.
                    if (index == menuItems.size() - 1) {
                        isLast = true;
                    } else {
                        isLast = false;
                    }

                    moreButton.bind(menuItem, itemContext, itemListener, isLast);
                    this.itemsList.addView(itemBinding.getRoot());
                    index = nextIndex;
                }
            }

        }
    }
}
