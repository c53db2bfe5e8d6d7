/*
 * Lists Suffix labels in a RecyclerView with one highlighted row and reports the tapped position
 * through a callback. The adapter owns the list, the callback and the selected index, and
 * SuffixViewHolder reads all three through the enclosing instance on each bind. A tap records the
 * position, invokes the callback with it, then rebinds all rows so the highlight follows the tap.
 * A null list gives an empty list view.
 */
package app.enroll;

import enrollment.data.Suffix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import style.TextStyler;
import app.style.ViewStyleUtils;

public final class SuffixListAdapter extends RecyclerView.Adapter<SuffixListAdapter.SuffixViewHolder> {
    private final Context context;
    private final ArrayList<Suffix> items;
    private final Function1<Integer, Unit> onSelected;
    /**
     * Index of the highlighted row. It is seeded by the constructor and replaced on each tap, and
     * any value that matches no position, such as -1, highlights nothing.
     */
    private int selectedIndex;

    /**
     * The list and context are stored as given and only the callback is checked for null. Because
     * the list is kept by reference, edits to it appear after the next rebind.
     */
    public SuffixListAdapter(Context context, ArrayList<Suffix> arrayList, int i, Function1<? super Integer, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "onSuffixSelected");
        this.context = context;
        this.items = arrayList;
        this.selectedIndex = i;
        this.onSelected = (Function1<Integer, Unit>) function1;
    }

    @Override
    public int getItemCount() {
        ArrayList<Suffix> arrayList = this.items;
        // With no list, zero rows are reported instead of throwing.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(SuffixViewHolder suffixViewHolder, int i) {
        Intrinsics.checkNotNullParameter(suffixViewHolder, "holder");
        suffixViewHolder.bind();
    }

    @Override
    public SuffixViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false leaves attaching the row to RecyclerView, while the parent still provides
        // the layout params.
        View view = LayoutInflater.from(this.context).inflate(LayoutIds.list_selection_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(\n …      false\n            )");
        return new SuffixViewHolder(view);
    }

    public final class SuffixViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final ImageView selectionIcon;
        private final FrameLayout divider;

        public SuffixViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.titleText = (TextView) view.findViewById(ViewIds.item_text);
            this.selectionIcon = (ImageView) view.findViewById(ViewIds.selection_icon);
            this.divider = (FrameLayout) view.findViewById(ViewIds.item_divider);
            // Holders are recycled and the divider colour is the same for every item, so it is set
            // once per holder.
            this.divider.setBackgroundColor(TextStyler.resolveColor("divider1"));
        }

        /**
         * Order matters: selectedIndex is written before the refresh so the rebind draws the new
         * highlight. Example: going from row 1 to row 3 passes 3 to the callback, then row 3 shows
         * the icon and row 1 hides it.
         */
        private static void onItemClicked(SuffixListAdapter adapter, SuffixViewHolder holder, View view) {
            adapter.selectedIndex = holder.getAdapterPosition();
            adapter.onSelected.invoke(holder.getAdapterPosition());
            // Both the old and the new row must redraw, so the whole list is refreshed.
            adapter.notifyDataSetChanged();
        }

        public final void bind() {
            // Kotlin default-argument constructor: every field keeps its default value
            Suffix suffix = new Suffix();
            ArrayList<Suffix> arrayList = SuffixListAdapter.this.items;
            if (arrayList != null) {
                // The item is picked by the holder's live adapter position.
                suffix = arrayList.get(getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(suffix, "suffixList[adapterPosition]");
            }
            this.titleText.setText(suffix.getLabel());
            // Each branch sets both the visibility and the text style, so a reused holder always
            // drops the previous row's look.
            if (getAdapterPosition() == SuffixListAdapter.this.selectedIndex) {
                ImageView imageView = this.selectionIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, "selectionIcon");
                imageView.setVisibility(View.VISIBLE);
                TextView textView = this.titleText;
                Intrinsics.checkNotNullExpressionValue(textView, "suffixText");
                ViewStyleUtils.applyViewStyle(textView, "list3SelectedText", SuffixListAdapter.this.context);
            } else {
                ImageView imageView2 = this.selectionIcon;
                Intrinsics.checkNotNullExpressionValue(imageView2, "selectionIcon");
                imageView2.setVisibility(View.GONE);
                TextView textView2 = this.titleText;
                Intrinsics.checkNotNullExpressionValue(textView2, "suffixText");
                ViewStyleUtils.applyViewStyle(textView2, "list3ItemText", SuffixListAdapter.this.context);
            }
            View view = this.itemView;
            final SuffixListAdapter suffixListAdapter = SuffixListAdapter.this;
            final SuffixViewHolder suffixViewHolder = this;
            // The listener is replaced on each bind. It holds the holder rather than a fixed
            // index, so the position is read when the click happens.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    onItemClicked(suffixListAdapter, suffixViewHolder, view2);
                }
            });
        }
    }
}
