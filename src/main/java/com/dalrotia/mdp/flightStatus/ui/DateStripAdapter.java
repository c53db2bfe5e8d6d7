/*
 * Binds each Calendar in items to a three-text cell showing the weekday, the month and the
 * two-digit day, and draws one cell in a selected style. selectedIndex starts at the constructor's
 * defaultIndex. Every bind installs a click listener that calls onDateClicked, which moves the
 * selection through setSelectedIndex and then reports the position to onItemSelected. The two
 * notifyItemChanged calls make RecyclerView rebind the old and new cells. Each rebind picks
 * applySelectedStyle or applyUnselectedStyle by comparing its position with selectedIndex. The
 * cell width comes from itemWidth and the height from a dimension resource.
 */
package com.dalrotia.mdp.flightStatus.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThreeTextFrameBinding;

import app.text.DateUtilsKt;

import res.DimenRes;
import resources.DrawableIds;
import res.StyleRes;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DateStripAdapter extends RecyclerView.Adapter<DateStripAdapter.DateViewHolder> {
    /**
     * Used only to read the selected and unselected cell heights from resources.
     */
    private final Context appContext;
    /**
     * Positions and item count follow this list as passed; the reference is stored, not copied.
     */
    private final List<Calendar> items;
    /**
     * Written into each cell's existing LayoutParams on every bind, so all cells share this width.
     */
    private final int itemWidth;
    /**
     * Receives the position captured when the clicked cell was last bound.
     */
    private final Function1<Integer, Unit> onItemSelected;
    /**
     * Not range-checked: a defaultIndex outside 0..items.size()-1 matches no position, so no cell
     * is styled as selected.
     */
    private int selectedIndex;
    /**
     * The month and weekday patterns are formatted without an explicit locale, while dayPattern is
     * formatted with Locale.US.
     */
    private final String monthPattern;
    private final String weekdayPattern;
    private final String dayPattern;

    public DateStripAdapter(Context safeContext, List<? extends Calendar> items, int itemWidth, int defaultIndex, Function1<? super Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(safeContext, "safeContext");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.appContext = safeContext;
        // Unchecked casts that only widen the declared type of the same objects, so reading
        // elements as Calendar stays valid.
        this.items = (List<Calendar>) items;
        this.itemWidth = itemWidth;
        this.onItemSelected = (Function1<Integer, Unit>) callback;
        this.selectedIndex = defaultIndex;
        this.monthPattern = "MMM";
        this.weekdayPattern = "EEEE";
        this.dayPattern = "dd";
    }

    public final class DateViewHolder extends RecyclerView.ViewHolder {
        private final ThreeTextFrameBinding binding;

        public DateViewHolder(ThreeTextFrameBinding binding) {
            // The Java super call must come first, so a null binding fails at getRoot() before the
            // null check runs.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ThreeTextFrameBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        ThreeTextFrameBinding inflate = ThreeTextFrameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new DateViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final DateViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getTime turns the Calendar into a Date instant; the time zone is applied later by the
        // formatting calls.
        Date date = this.items.get(position).getTime();
        ThreeTextFrameBinding binding = holder.getBinding();
        TextView textView = binding.textView2;
        Intrinsics.checkNotNullExpressionValue(date, "date");
        // For example, a Calendar on the 5th gives "05" in textView1 through dayPattern, the full
        // weekday name in textView2 and the short month name in textView3.
        textView.setText(DateUtilsKt.formatDateWithDefaultZone$default(date, this.weekdayPattern, null, 2, null));
        binding.textView3.setText(DateUtilsKt.formatDateWithDefaultZone$default(date, this.monthPattern, null, 2, null));
        TextView textView2 = binding.textView1;
        String str = this.dayPattern;
        Locale US = Locale.US;
        Intrinsics.checkNotNullExpressionValue(US, "US");
        textView2.setText(DateUtilsKt.formatDate(date, str, US));
        // Both style methods set the same five properties, so a recycled cell never keeps the look
        // of its previous state.
        if (position == this.selectedIndex) {
            applySelectedStyle(binding);
        } else {
            applyUnselectedStyle(binding);
        }
        binding.mainFrameLayout.getLayoutParams().width = this.itemWidth;
        // A new listener replaces the old one on every bind, so the captured position is always
        // the one from the latest bind.
        binding.mainFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateStripAdapter.onDateClicked(DateStripAdapter.this, holder, position, view);
            }
        });
    }

    /**
     * The selection is taken from holder.getAdapterPosition(), while the callback gets the bound position i. The
     * selection is moved before the callback runs, so the callback sees the new selectedIndex.
     */
    private static final void onDateClicked(DateStripAdapter this$0, DateViewHolder holder, int i, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // While an adapter update is still pending, getAdapterPosition can return
        // RecyclerView.NO_POSITION (-1), and that value becomes selectedIndex.
        this$0.setSelectedIndex(holder.getAdapterPosition());
        this$0.onItemSelected.invoke(Integer.valueOf(i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Refreshes both the previously and the newly selected item
    private final void setSelectedIndex(int position) {
        // The old index is saved before it is overwritten so that the previous cell can still be
        // refreshed. Clicking the cell that is already selected notifies the same position twice.
        int i = this.selectedIndex;
        this.selectedIndex = position;
        notifyItemChanged(i);
        notifyItemChanged(position);
    }

    /**
     * The selected style gives textAppearanceLabel to the weekday and month and gives the day its
     * own selected appearance. The unselected style does the reverse for the label style.
     */
    private final void applySelectedStyle(ThreeTextFrameBinding binding) {
        TextView secondText = binding.textView2;
        int labelStyle = StyleRes.textAppearanceLabel;
        secondText.setTextAppearance(labelStyle);
        binding.textView1.setTextAppearance(StyleRes.textAppearanceDaySelected);
        binding.textView3.setTextAppearance(labelStyle);
        binding.mainFrameLayout.setBackgroundResource(DrawableIds.dateItemBackgroundSelected);
        binding.mainFrameLayout.getLayoutParams().height = this.appContext.getResources().getDimensionPixelSize(DimenRes.dateItemHeightSelected);
    }

    private final void applyUnselectedStyle(ThreeTextFrameBinding binding) {
        binding.textView2.setTextAppearance(StyleRes.textAppearanceWeekday);
        binding.textView1.setTextAppearance(StyleRes.textAppearanceLabel);
        binding.textView3.setTextAppearance(StyleRes.textAppearanceMonth);
        binding.mainFrameLayout.setBackgroundResource(DrawableIds.dateItemBackground);
        binding.mainFrameLayout.getLayoutParams().height = this.appContext.getResources().getDimensionPixelSize(DimenRes.dateItemHeight);
    }
}
