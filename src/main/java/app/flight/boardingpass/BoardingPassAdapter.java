/*
 * RecyclerView adapter that shows one boarding-pass card for each FlightInfo in the given list.
 * onCreateViewHolder inflates a BoardingPassCardBinding without attaching it to the parent and
 * wraps it in a view holder. onBindViewHolder hands the FlightInfo at the bound position and the
 * shared listener to the holder, which forwards both to the card view's bind method. The item
 * count is the list's size, so the list must not change without notifying the adapter.
 */
package app.flight.boardingpass;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BoardingPassCardBinding;

import flights.BoardingPass;
import flights.FlightInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BoardingPassAdapter extends RecyclerView.Adapter<BoardingPassAdapter.BoardingPassViewHolder> {
    private final List<FlightInfo> flightIds;
    private final Function1<ArrayList<BoardingPass>, Unit> listener;

    public BoardingPassAdapter(
        final List<FlightInfo> flightIds,
        final Function1<? super ArrayList<BoardingPass>, Unit> listener
    ) {
        Intrinsics.checkNotNullParameter(flightIds, "flightIds");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.flightIds = flightIds;
        // The cast stores the listener under the field's type; this one instance is later passed
        // to every holder.
        this.listener = (Function1) listener;
    }

    @Override
    public void onBindViewHolder(@NotNull BoardingPassViewHolder boardingPassListViewHolder, int position) {
        Intrinsics.checkNotNullParameter(boardingPassListViewHolder, "boardingPassListViewHolder");
        // The FlightInfo is looked up by position on every bind, so a recycled holder gets the
        // flight for its new position.
        boardingPassListViewHolder.bindFlight(flightIds.get(position), listener);
    }

    @Override
    public BoardingPassViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BoardingPassCardBinding binding = BoardingPassCardBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new BoardingPassViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return flightIds.size();
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    public final class BoardingPassViewHolder extends RecyclerView.ViewHolder {
        private final BoardingPassCardBinding binding;

        public BoardingPassViewHolder(@NotNull BoardingPassCardBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

        }

        public final void bindFlight(
            @NotNull FlightInfo flightID,
            @NotNull Function1<? super ArrayList<BoardingPass>, Unit> listener
        ) {
            Intrinsics.checkNotNullParameter(flightID, "flightID");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // This call runs on every bind, so the card shows the newly bound flight and keeps the
            // shared listener.
            binding.passCard.bind(listener, flightID);
        }
    }
}
