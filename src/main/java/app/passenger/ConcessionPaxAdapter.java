/*
 * Drives a concessionary-passenger picker: row 0 is a switch with a selector field, and while the
 * list is expanded one row per passenger follows it. The adapter keeps its own copy of the
 * passengers plus three pieces of state that both holder types share: whether a concession is on,
 * the selected passenger's list index, and whether the list is expanded. Switch changes and
 * passenger taps update that state, rewrite the copied passengers' selected flags and report
 * through the callback. Tapping the selector flips expansion and refreshes every row. Binding a
 * passenger row also rewrites that passenger's flag and count.
 */
package app.passenger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.concessionPaxSelector.ConcessionPaxSelector;

import app.binding.ConcessionPaxBinding;
import app.binding.ImageTextBinding3;
import app.booking.model.ObjectData;
import app.cabin.CabinColorParser;
import app.style.ViewStyleUtils;
import strings.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConcessionPaxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NotNull
    private final Context context;
    @NotNull
    private final ConcessionPaxCallback callback;
    @NotNull
    private ArrayList<ObjectData> paxList;
    /**
     * True once any passenger is both selected and has a count above zero; the switch handler also
     * sets it directly.
     */
    private boolean hasEligiblePax;
    /**
     * An index into paxList, not an adapter position; the header pushes passenger rows down by
     * one, so row position p maps to index p - 1.
     */
    private int selectedIndex;
    /**
     * While false only the header row exists; see getItemCount.
     */
    private boolean listExpanded;
    /**
     * Hold the binding most recently inflated by onCreateViewHolder; holder constructors read
     * their views from these fields, so each must be assigned before its holder is built.
     */
    private ConcessionPaxBinding headerBinding;
    private ImageTextBinding3 itemBinding;

    public ConcessionPaxAdapter(@NotNull Context context, @NotNull ArrayList<ObjectData> concessionPaxData, @NotNull ConcessionPaxCallback concessionPaxListAdaptorCallback) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(concessionPaxData, "concessionPaxData");
        Intrinsics.checkNotNullParameter(concessionPaxListAdaptorCallback, "concessionPaxListAdaptorCallback");
        this.context = context;
        this.callback = concessionPaxListAdaptorCallback;
        // Works on new ObjectData copies, so the selected and count changes made here land on the
        // copies, which callers read back through getPaxList.
        this.paxList = PaxListCopier.copyPaxList(concessionPaxData);
        this.hasEligiblePax = this.computeHasEligiblePax();
        Iterator iterator = this.paxList.iterator();
        int index = 0;

        // index of the first selected passenger, or -1 if none is selected
        int selectedIndex;
        // Finds the first selected passenger: for [unselected, selected, selected] it stops at
        // index 1; with no selected entry it ends with -1.
        while (true) {
            if (iterator.hasNext()) {
                if (!((ObjectData) iterator.next()).isSelected()) {
                    ++index;
                    continue;
                }

                selectedIndex = index;
                break;
            }

            selectedIndex = -1;
            break;
        }

        this.selectedIndex = selectedIndex;
    }

    private final ConcessionPaxBinding requireHeaderBinding() {
        ConcessionPaxBinding binding = this.headerBinding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final ImageTextBinding3 requireItemBinding() {
        ImageTextBinding3 binding = this.itemBinding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Returns at the first passenger that is selected with a count above zero; an empty list gives
     * false.
     */
    private boolean computeHasEligiblePax() {
        Iterator<ObjectData> iterator = this.paxList.iterator();

        while (iterator.hasNext()) {
            ObjectData pax = iterator.next();
            if (pax.isSelected() && pax.getCount() > 0) {
                return true;
            }
        }

        return false;
    }

    @NotNull
    public final ArrayList<ObjectData> getPaxList() {
        return this.paxList;
    }

    public final boolean getHasEligiblePax() {
        return this.hasEligiblePax;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setHasEligiblePax(boolean hasEligiblePax) {
        this.hasEligiblePax = hasEligiblePax;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        // One header row plus the passengers, but only while expanded: three passengers give 4
        // rows expanded and 1 collapsed.
        return (this.listExpanded ? this.paxList.size() : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the switch header (type 0); every other position is a passenger row (type
        // 1).
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast follows the view type, which onCreateViewHolder also used to choose the holder
        // class.
        if (holder.getItemViewType() == 0) {
            ((ConcessionPaxAdapter.ConcessionarySwitchHolder) holder).bindSelectedText();
        } else {
            ((ConcessionPaxAdapter.PaxItemHolder) holder).bind(position);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // Stored in the field first because the holder constructor pulls its views from
            // headerBinding.
            this.headerBinding = ConcessionPaxBinding.inflate(LayoutInflater.from(this.context), parent, false);
            ConstraintLayout root = this.requireHeaderBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            holder = new ConcessionPaxAdapter.ConcessionarySwitchHolder(root);
        } else {
            this.itemBinding = ImageTextBinding3.inflate(LayoutInflater.from(this.context), parent, false);
            ConstraintLayout root = this.requireItemBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");
            holder = new ConcessionPaxAdapter.PaxItemHolder(root);
        }

        return holder;
    }

    /**
     * Row for one passenger in the expanded list, showing its name and a selection icon.
     */
    public final class PaxItemHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final TextView paxText;
        private final ImageView selectionIcon;
        @NotNull
        private final FrameLayout divider;

        public PaxItemHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            TextView text = ConcessionPaxAdapter.this.requireItemBinding().title;
            Intrinsics.checkNotNullExpressionValue(text, "itemBinding.concessionPaxText");
            this.paxText = text;
            this.selectionIcon = ConcessionPaxAdapter.this.requireItemBinding().icon;
            FrameLayout frame = ConcessionPaxAdapter.this.requireItemBinding().frame;
            Intrinsics.checkNotNullExpressionValue(frame, "itemBinding.concessionPaxDivider");
            this.divider = frame;
            this.divider.setBackgroundColor(CabinColorParser.parseColor("divider1"));
        }

        /**
         * Makes the tapped passenger the only selected one and stores its list index (position 1
         * gives index 0). It then marks the list collapsed and reports the new index to the
         * callback.
         */
        private void onPaxClicked(ConcessionPaxAdapter this$0, ObjectData paxObject, int position, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(paxObject, "$paxObject");
            Iterator iterator = this$0.getPaxList().iterator();

            while (iterator.hasNext()) {
                ObjectData pax = (ObjectData) iterator.next();
                pax.setSelected(false);
            }

            paxObject.setSelected(true);
            this$0.setSelectedIndex(position - 1);
            this$0.listExpanded = false;
            this$0.callback.onPaxSelected(this$0.getSelectedIndex());
        }

        public final void bind(int position) {
            ArrayList<ObjectData> list = ConcessionPaxAdapter.this.getPaxList();
            ConcessionPaxAdapter adapter = ConcessionPaxAdapter.this;
            // Position 0 is the header, so a passenger row reads index position - 1.
            Object it = list.get(position - 1);
            Intrinsics.checkNotNullExpressionValue(it, "it[position - 1]");
            ObjectData paxObject = (ObjectData) it;
            this.paxText.setText(paxObject.getName());
            // Selection follows selectedIndex rather than the stored flag: with selectedIndex 2,
            // only position 3 shows the icon and the selected style.
            if (position == adapter.getSelectedIndex() + 1) {
                this.selectionIcon.setVisibility(View.VISIBLE);
                paxObject.setSelected(true);
                ViewStyleUtils.applyViewStyle(this.paxText, "list3SelectedText", adapter.context);
            } else {
                // Every other passenger row loses its selection and has its count reset to zero
                // when it is bound.
                paxObject.setCount(0);
                paxObject.setSelected(false);
                this.selectionIcon.setVisibility(View.GONE);
                ViewStyleUtils.applyViewStyle(this.paxText, "list3ItemText", adapter.context);
            }

            // The listener captures this row's position and passenger and is replaced on each
            // bind, so a recycled row never acts on an earlier passenger.
            this.itemView.setOnClickListener(view -> onPaxClicked(adapter, paxObject, position, view));
        }
    }

    /**
     * Header row: a switch that turns the concession on or off, and a selector whose clicks expand
     * or collapse the passenger list.
     */
    public final class ConcessionarySwitchHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        private final ToggleView toggleView;
        private final ConcessionPaxSelector paxSelector;
        private final View divider;

        public ConcessionarySwitchHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            ToggleView toggle = ConcessionPaxAdapter.this.requireHeaderBinding().toggle;
            Intrinsics.checkNotNullExpressionValue(toggle, "binding.concessionarySwitch");
            this.toggleView = toggle;
            this.paxSelector = ConcessionPaxAdapter.this.requireHeaderBinding().selector;
            this.divider = ConcessionPaxAdapter.this.requireHeaderBinding().divider;
            this.toggleView.setText(RemoteConfig.accessor.getString("tx_merciapps_concessionary"));
            // The initial state comes from hasEligiblePax; listeners are attached only afterwards,
            // so this setChecked does not run onCheckedChanged.
            this.toggleView.setChecked(ConcessionPaxAdapter.this.getHasEligiblePax());
            this.paxSelector.setVisibility(ConcessionPaxAdapter.this.getHasEligiblePax() ? 0 : 8);
            this.paxSelector.setOnClickListener(this);
            this.toggleView.setOnCheckedChangeListener(this);
            this.toggleView.getText();
            this.setupLabels();
        }

        private final void setupLabels() {
            ViewStyleUtils.applyViewStyle(this.toggleView, "searchHeading2", ConcessionPaxAdapter.this.context);
            this.divider.setBackgroundColor(CabinColorParser.parseColor("divider1"));
            ViewStyleUtils.applyViewStyle(this.paxSelector.getFieldSelectorText(), "searchContent2", ConcessionPaxAdapter.this.context);
            this.paxSelector.getFieldSelectorText().setContentDescription("text_concessionary_passengers");
            this.paxSelector.getFieldSelectorText().setGravity(8388611);
        }

        /**
         * Shows the name at selectedIndex while a concession is on, otherwise a fixed "No
         * Selection" label; selectedIndex must therefore point into paxList whenever
         * hasEligiblePax is true.
         */
        public final void bindSelectedText() {
            TextView selectorText = this.paxSelector.getFieldSelectorText();
            String text;
            if (ConcessionPaxAdapter.this.getHasEligiblePax()) {
                text = ((ObjectData) ConcessionPaxAdapter.this.getPaxList().get(ConcessionPaxAdapter.this.getSelectedIndex())).getName();
            } else {
                text = "No Selection";
            }

            selectorText.setText(text);
        }

        /**
         * Switching on expands the list and resets selectedIndex to 0. Switching off collapses it
         * and clears the selection as below. The callback receives the new state either way, and
         * the selector's visibility follows it.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            this.paxSelector.setVisibility(isChecked ? 0 : 8);
            ConcessionPaxAdapter.this.setSelectedIndex(0);
            ConcessionPaxAdapter.this.listExpanded = isChecked;
            ConcessionPaxAdapter.this.setHasEligiblePax(isChecked);
            // On switch-off, every selection is cleared and then the last passenger is marked
            // selected; CollectionsKt.last throws on an empty list.
            if (!isChecked) {
                Iterator iterator = ConcessionPaxAdapter.this.getPaxList().iterator();

                while (iterator.hasNext()) {
                    ObjectData item = (ObjectData) iterator.next();
                    item.setSelected(false);
                }

                ((ObjectData) kotlin.collections.CollectionsKt.last(ConcessionPaxAdapter.this.getPaxList())).setSelected(true);
            }

            ConcessionPaxAdapter.this.callback.onSwitchChanged(isChecked);
        }

        @Override
        public void onClick(@Nullable View v) {
            // notifyDataSetChanged is needed because flipping listExpanded changes getItemCount
            // between 1 and the full row count.
            ConcessionPaxAdapter.this.listExpanded = !ConcessionPaxAdapter.this.listExpanded;
            ConcessionPaxAdapter.this.notifyDataSetChanged();
        }
    }
}
