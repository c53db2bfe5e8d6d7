/*
 * Shows one panel per outer key of a two-level grouping of miles activity, and each panel holds a
 * nested list of that group's dated entries. The outer key order is copied once into monthList, so
 * an adapter position maps to its key. Each bind shows either a "no records" message for an empty
 * group or a new MilesActivityAdapter built from that group's date map.
 */
package app.loyalty.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerPanelBinding;
import strings.RemoteConfig;
import app.passenger2.DateObject;
import app.passenger2.MilesActivityObject;
import app.passenger2.YearObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class MonthListAdapter extends RecyclerView.Adapter<MonthListAdapter.MonthViewHolder> {

    private RecyclerPanelBinding binding;

    private final Context context;

    /**
     * Outer map keyed by YearObject, inner map keyed by DateObject with that date's entries. If
     * this is null there are no rows.
     */
    private final LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> monthsByGroup;

    /**
     * Key snapshot taken in the constructor in the map's insertion order; index i holds the key
     * shown at adapter position i.
     */
    private final List<YearObject> monthList;

    public static final class MonthViewHolder extends RecyclerView.ViewHolder {

        private final TextView monthAndYear;
        private final TextView noTransactions;
        private final RecyclerView datesList;
        private final Space spaceCard;

        public MonthViewHolder(RecyclerPanelBinding binding) {
            super(binding.getRoot());

            TextView monthAndYearView = binding.titleText;
            monthAndYear = monthAndYearView;
            RecyclerView datesListView = binding.recyclerView;
            datesList = datesListView;
            TextView noTransactionsView = binding.subtitleText;
            noTransactions = noTransactionsView;
            Space spaceCardView = binding.spacer;
            spaceCard = spaceCardView;
        }

        public final TextView getMonthAndYear() {
            return monthAndYear;
        }

        public final TextView getNoTransactions() {
            return noTransactions;
        }

        public final RecyclerView getDatesList() {
            return datesList;
        }

        public final Space getSpaceCard() {
            return spaceCard;
        }
    }

    public MonthListAdapter(LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> monthsByGroup, Context context) {
        super();
        this.monthsByGroup = monthsByGroup;
        this.context = context;
        this.monthList = monthsByGroup != null ? CollectionsKt.toList(monthsByGroup.keySet()) : null;
    }

    public final RecyclerPanelBinding getBinding() {
        RecyclerPanelBinding binding = this.binding;
        Objects.requireNonNull(binding);
        return binding;
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        TextView monthAndYear = holder.getMonthAndYear();
        StringBuilder append = new StringBuilder();
        List<YearObject> list = this.monthList;
        YearObject monthGroup = list != null ? list.get(holder.getAdapterPosition()) : null;
        monthAndYear.setText(append.append(monthGroup != null ? monthGroup.getYear() : null));

        RecyclerView datesList = holder.getDatesList();
        // A fresh vertical LinearLayoutManager is attached on every bind, replacing whatever the
        // recycled holder had.
        datesList.setLayoutManager(new LinearLayoutManager(holder.getDatesList().getContext()));

        // A month without entries shows the "no records" text instead of the dates list.
        LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap = this.monthsByGroup;
        if (linkedHashMap != null) {
            List<YearObject> list2 = this.monthList;
            LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> linkedHashMap2 = linkedHashMap.get(list2 != null ? list2.get(holder.getAdapterPosition()) : null);
            // Only an inner map that exists and has no entries takes this branch. A missing (null)
            // inner map falls through to the list branch, where no adapter gets attached.
            if (linkedHashMap2 != null && linkedHashMap2.size() == 0) {
                holder.getDatesList().setVisibility(View.GONE);
                holder.getNoTransactions().setVisibility(View.VISIBLE);
                holder.getSpaceCard().setVisibility(View.VISIBLE);
                holder.getNoTransactions().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_loyalty_no_records"));
                // Returning here skips the adapter setup, so an empty group never gets a nested
                // adapter.
                return;
            }
        }

        // Visibility is restored because the holder may have shown the empty state for an earlier
        // group.
        holder.getDatesList().setVisibility(View.VISIBLE);
        holder.getNoTransactions().setVisibility(View.GONE);
        LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap3 = this.monthsByGroup;
        if (linkedHashMap3 != null) {
            List<YearObject> list3 = this.monthList;
            LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> linkedHashMap4 = linkedHashMap3.get(list3 != null ? list3.get(holder.getAdapterPosition()) : null);
            if (linkedHashMap4 != null) {
                // Each bind builds a new nested adapter from this group's date map and the same
                // context.
                datesList.setAdapter(new MilesActivityAdapter(linkedHashMap4, this.context));
            }
        }
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is stored before the holder reads it through getBinding, so these two lines
        // must stay in this order.
        this.binding = RecyclerPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MonthViewHolder(getBinding());
    }

    @Override
    public int getItemCount() {
        LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap = this.monthsByGroup;
        // The row count comes from the map itself, which matches monthList only while the map
        // keeps its keys from construction time.
        return linkedHashMap != null ? linkedHashMap.size() : 0;
    }
}
