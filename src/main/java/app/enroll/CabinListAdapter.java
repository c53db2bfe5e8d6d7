/*
 * Shows CabinItem2 labels in a RecyclerView with one row marked as selected, and reports taps
 * through a callback. The adapter holds the list, the callback and the selected index, and each
 * CabinViewHolder reads all three through its outer-class reference when it is bound. A tap stores
 * the row's position in selectedIndex, passes it to the callback, then refreshes every row so the
 * check icon and the selected text style move to the new row. A null list makes the adapter report
 * zero rows.
 */
package app.enroll;

import enrollment.data.CabinItem2;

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

public final class CabinListAdapter extends RecyclerView.Adapter<CabinListAdapter.CabinViewHolder> {
    private final ArrayList<CabinItem2> cabins;
    private final Context context;
    private final Function1<Integer, Unit> onSelected;
    /**
     * Position of the row drawn as selected. It starts at the constructor value and each tap
     * overwrites it. A value outside 0..size-1, such as -1, matches no position, so no row shows
     * the icon.
     */
    private int selectedIndex;

    /**
     * Only the callback is null-checked. The list is held by reference, so later changes to it
     * show up at the next rebind.
     */
    public CabinListAdapter(Context context, ArrayList<CabinItem2> arrayList, int i, Function1<? super Integer, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "onCabinSelected");
        this.context = context;
        this.cabins = arrayList;
        this.selectedIndex = i;
        this.onSelected = (Function1<Integer, Unit>) function1;
    }

    @Override
    public int getItemCount() {
        ArrayList<CabinItem2> arrayList = this.cabins;
        // A null list yields zero rows rather than an exception.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(CabinViewHolder cabinViewHolder, int i) {
        Intrinsics.checkNotNullParameter(cabinViewHolder, "holder");
        cabinViewHolder.bind();
    }

    @Override
    public CabinViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(LayoutIds.list_selection_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(\n …      false\n            )");
        return new CabinViewHolder(view);
    }

    public final class CabinViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final ImageView selectionIcon;
        private final FrameLayout divider;

        public CabinViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.titleText = (TextView) view.findViewById(ViewIds.item_text);
            this.selectionIcon = (ImageView) view.findViewById(ViewIds.selection_icon);
            this.divider = (FrameLayout) view.findViewById(ViewIds.item_divider);
            // Holders are reused across rows, and the divider colour does not depend on the item,
            // so it is set once per holder rather than on each bind.
            this.divider.setBackgroundColor(TextStyler.resolveColor("divider1"));
        }

        /**
         * Example: with selectedIndex 2, tapping row 0 sets selectedIndex to 0 and passes 0 to the
         * callback. The refresh then shows the icon on row 0 and hides it on row 2.
         */
        private static void onItemClicked(CabinListAdapter adapter, CabinViewHolder holder, View view) {
            adapter.selectedIndex = holder.getAdapterPosition();
            adapter.onSelected.invoke(holder.getAdapterPosition());
            // A full refresh is used because two rows change: the old selection loses its icon and
            // the new one gains it.
            adapter.notifyDataSetChanged();
        }

        public final void bind() {
            // Kotlin default-argument constructor: every field keeps its default value
            CabinItem2 cabinItem2 = new CabinItem2();
            ArrayList<CabinItem2> arrayList = CabinListAdapter.this.cabins;
            if (arrayList != null) {
                // The row's data is found by the holder's current adapter position, not by the
                // position given to onBindViewHolder.
                cabinItem2 = arrayList.get(getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(cabinItem2, "cabinList[adapterPosition]");
            }
            this.titleText.setText(cabinItem2.getLabel());
            // The selected row gets a visible icon and the "list3SelectedText" style. Every other
            // row gets GONE and "list3ItemText", so a recycled holder never keeps a stale check.
            if (getAdapterPosition() == CabinListAdapter.this.selectedIndex) {
                ImageView imageView = this.selectionIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, "selectionIcon");
                imageView.setVisibility(View.VISIBLE);
                TextView textView = this.titleText;
                Intrinsics.checkNotNullExpressionValue(textView, "titleText");
                ViewStyleUtils.applyViewStyle(textView, "list3SelectedText", CabinListAdapter.this.context);
            } else {
                ImageView imageView2 = this.selectionIcon;
                Intrinsics.checkNotNullExpressionValue(imageView2, "selectionIcon");
                imageView2.setVisibility(View.GONE);
                TextView textView2 = this.titleText;
                Intrinsics.checkNotNullExpressionValue(textView2, "titleText");
                ViewStyleUtils.applyViewStyle(textView2, "list3ItemText", CabinListAdapter.this.context);
            }
            View view = this.itemView;
            final CabinListAdapter cabinListAdapter = CabinListAdapter.this;
            final CabinViewHolder cabinViewHolder = this;
            // A new listener is attached on every bind. It captures the holder, not a position, so
            // the click reads whatever position the holder has when it fires.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    onItemClicked(cabinListAdapter, cabinViewHolder, view2);
                }
            });
        }
    }
}
