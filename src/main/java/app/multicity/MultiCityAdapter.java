/*
 * Drives a RecyclerView of multi-city flight legs, one card per MultiCityData entry, each with an
 * AirportSelector for departure and arrival, a date selector and a delete icon. Taps on a card are
 * forwarded, with the card's adapter position, to the optional callbacks passed to the
 * constructor; the adapter does not change the list on those taps. The owner then calls
 * addMultiCity, removeMultiCity or replaceMultiCityList, which update the list and the showDelete
 * flag and send the matching notifications so that cards rebind. pendingPosition links a tap on a
 * card's date selector to a later replaceMultiCityList that animates that card moving.
 */
package app.multicity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiCitySearchBinding;

import app.booking.model.MultiCityData;

import app.res.Dimens;

import background.ViewBackgrounds;

import com.dalrotia.mdp.uikit.airportselector.AirportSelector;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.RemoteConfig;

public final class MultiCityAdapter extends RecyclerView.Adapter<MultiCityAdapter.MultiCityViewHolder> {
    private final Function2<AirportSelector, Integer, Unit> onDepartureClick;
    private final Function2<AirportSelector, Integer, Unit> onArrivalClick;
    private final Function1<Integer, Unit> onRemoveClick;
    private final Function2<MultiCityData, Integer, Unit> onItemClick;
    /**
     * The caller's list is held by reference, not copied: addMultiCity and removeMultiCity change
     * it in place, and replaceMultiCityList swaps the reference.
     */
    private ArrayList<MultiCityData> multiCityList;
    /**
     * Set when the list grows past minCount and cleared when it shrinks back to minCount;
     * replaceMultiCityList leaves it unchanged. bindFlight reads it to decide whether the third
     * and later cards show the delete icon.
     */
    private boolean showDelete;
    /**
     * Fixed at 2; notifyRemoveSelected reports no removal while the list holds this many legs or
     * fewer.
     */
    private final int minCount;
    /**
     * Position of the card whose date selector was tapped last, or -1 when none is pending;
     * replaceMultiCityList reads it and resets it.
     */
    private int pendingPosition;

    public MultiCityAdapter(@NotNull ArrayList<MultiCityData> multiCityData,
            @Nullable Function2<? super AirportSelector, ? super Integer, Unit> onDepartureClick,
            @Nullable Function2<? super AirportSelector, ? super Integer, Unit> onArrivalClick,
            @Nullable Function1<? super Integer, Unit> onRemoveClick,
            @Nullable Function2<? super MultiCityData, ? super Integer, Unit> onItemClick) {
        super();
        // Unchecked casts from the wildcard types; the callbacks are only invoked with
        // AirportSelector, Integer and MultiCityData arguments, which the wildcards accept.
        this.onDepartureClick = (Function2<AirportSelector, Integer, Unit>) onDepartureClick;
        this.onArrivalClick = (Function2<AirportSelector, Integer, Unit>) onArrivalClick;
        this.onRemoveClick = (Function1<Integer, Unit>) onRemoveClick;
        this.onItemClick = (Function2<MultiCityData, Integer, Unit>) onItemClick;
        this.multiCityList = multiCityData;
        this.minCount = 2;
        this.pendingPosition = -1;
        // A list that starts with three or more legs shows delete icons at once; with two or fewer
        // they stay hidden until addMultiCity grows the list.
        if (multiCityData.size() > 2) {
            this.showDelete = true;
        }
    }

    /**
     * Runs once per holder at creation, so a recycled card keeps this layout without redoing it on
     * each bind.
     */
    private void applyMultiCityLayout(AirportSelector selector) {
        selector.setMultiCityType(true);
        selector.getDepartureFromText().setVisibility(View.GONE);
        selector.getArrivalToText().setVisibility(View.GONE);
        selector.getSwitchIcon().setVisibility(View.GONE);
    }

    private void updateAirportText(AirportSelector selector, String text, boolean isDeparture) {
        // Only the length of the code is tested; the label text itself is set in bindFlight. A
        // null code would fail on length(), so the data must supply a string.
        if (text.length() == 0) {
            selector.setEmptyState(isDeparture, true);
        } else {
            selector.setFilledState(isDeparture, true);
        }
    }

    /**
     * Notifies the insertion at the new last index. Example: going from 2 to 3 legs turns
     * showDelete on and rebinds positions 0 and 1 so their icon state is recomputed. Only the step
     * from exactly 2 to 3 does this; later additions leave earlier cards alone because the flag is
     * already set.
     */
    public final void addMultiCity(@NotNull MultiCityData multiCityData) {
        multiCityList.add(multiCityData);
        notifyItemInserted(multiCityList.size() - 1);
        if (multiCityList.size() == minCount + 1) {
            showDelete = true;
            notifyItemRangeChanged(0, minCount);
        }
    }

    public final void removeMultiCity(int position) {
        // Out-of-range positions, including -1 for RecyclerView.NO_POSITION, are ignored.
        if (position > -1 && position < multiCityList.size()) {
            multiCityList.remove(position);
            notifyItemRemoved(position);
            // Rebinds every card from the removed slot to the end so their numbers shift down.
            // Example: removing index 1 from 4 legs rebinds positions 1 and 2 of the remaining 3.
            notifyItemRangeChanged(position, multiCityList.size() - position);
            // Reaching exactly minCount hides the icons again and rebinds the two remaining cards.
            if (multiCityList.size() == minCount) {
                showDelete = false;
                notifyItemRangeChanged(0, minCount);
            }
        }
    }

    // Drops the callback when bit 4 of the mask marks it as omitted.
    public static /* synthetic */ void replaceMultiCityList$default(MultiCityAdapter multiCityAdapter, ArrayList multiCityList, int pendingPosition, Function0 notifyChanges, int i, Object obj) {
        Function0 callback = (i & 4) != 0 ? null : notifyChanges;
        multiCityAdapter.replaceMultiCityList(multiCityList, pendingPosition, callback);
    }

    /**
     * If a date-selector tap set pendingPosition and the caller passes a new position that is not
     * negative, the card's move is animated, pendingPosition is cleared and notifyChanges runs.
     * Otherwise every position from 0 to the new size minus one is rebound, notifyChanges is not
     * called and pendingPosition stays as it was. Example: pending 3 and new position 1 animate
     * card 3 into slot 1.
     */
    public final void replaceMultiCityList(@NotNull ArrayList<MultiCityData> newMultiCityList,
                                           int newPendingPosition,
                                           @Nullable Function0<Unit> notifyChanges) {
        multiCityList = newMultiCityList;
        if (pendingPosition > -1 && newPendingPosition > -1) {
            notifyItemMoved(pendingPosition, newPendingPosition);
            pendingPosition = -1;
            if (notifyChanges != null) {
                notifyChanges.invoke();
            }
        } else {
            notifyItemRangeChanged(0, newMultiCityList.size());
        }
    }

    @NotNull
    public final ArrayList<MultiCityData> getMultiCityList() {
        return multiCityList;
    }

    @Override
    @NotNull
    public MultiCityViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the holder's root view itself.
        MultiCitySearchBinding binding = MultiCitySearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MultiCityViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NotNull MultiCityViewHolder holder, int position) {
        MultiCitySearchBinding binding = holder.getBinding();
        holder.bind(binding, position);
    }

    @Override
    public int getItemCount() {
        return multiCityList.size();
    }

    /**
     * Inner, not static, so each holder reads the adapter's current list, showDelete flag and
     * callbacks when a tap happens, not values taken at bind time.
     */
    public final class MultiCityViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final MultiCitySearchBinding binding;

        public MultiCityViewHolder(@NotNull MultiCitySearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            View section = binding.section;
            // The background is built once per holder and kept across rebinds.
            section.setBackground(ViewBackgrounds.create(section, "widgetBg", Dimens.widgetBg, "widgetBorderShadow", Dimens.widgetBorderShadow));
            AirportSelector airportSelector = binding.airportSelector;
            applyMultiCityLayout(airportSelector);
            // Listeners are attached once here, not in bind; they read the position through
            // getAdapterPosition when tapped, so they still match the card after it moves or is
            // recycled.
            airportSelector.getDepartureContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDepartureContainerClick(MultiCityAdapter.MultiCityViewHolder.this, v);
                }
            });
            airportSelector.getArrivalContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onArrivalContainerClick(MultiCityAdapter.MultiCityViewHolder.this, v);
                }
            });
            binding.selector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditContainerClick(MultiCityAdapter.MultiCityViewHolder.this, v);
                }
            });
        }

        public final void bind(@NotNull MultiCitySearchBinding binding, int index) {
            // The index must be inside multiCityList, or ArrayList.get throws
            // IndexOutOfBoundsException.
            MultiCityData multiCityItem = multiCityList.get(index);
            MultiCityData multiCityData = multiCityItem;
            bindFlight(binding, multiCityData, index);
        }

        // Mirrors the rounded corners for right-to-left layouts.
        private void applyCornerRadii(View view) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            boolean isRtl = view.getLayoutDirection() == 1;
            float cornerRadiusPx = view.getResources().getDimensionPixelSize(Dimens.cornerRadius);

            Drawable background = view.getBackground();
            // Only GradientDrawable backgrounds are changed; any other background is left as it
            // is.
            if (background instanceof GradientDrawable) {
                GradientDrawable gd = (GradientDrawable) background;
                // setCornerRadii takes four x/y pairs: top-left, top-right, bottom-right,
                // bottom-left. Left-to-right rounds top-right and bottom-left; right-to-left
                // rounds top-left and bottom-right.
                float[] cornerRadii = isRtl
                        ? new float[]{cornerRadiusPx, cornerRadiusPx, 0f, 0f, cornerRadiusPx, cornerRadiusPx, 0f, 0f}
                        : new float[]{0f, 0f, cornerRadiusPx, cornerRadiusPx, 0f, 0f, cornerRadiusPx, cornerRadiusPx};
                gd.setCornerRadii(cornerRadii);
            }
        }

        @NotNull
        public MultiCitySearchBinding getBinding() {
            return binding;
        }

        private void notifyDepartureSelected() {
            Function2<AirportSelector, Integer, Unit> departureCallback = onDepartureClick;
            if (departureCallback != null) {
                AirportSelector departureSelector = binding.airportSelector;
                // Passes the whole selector and the position at tap time, which is -1
                // (RecyclerView.NO_POSITION) if the holder is no longer tied to an item.
                departureCallback.invoke(departureSelector, getAdapterPosition());
            }
        }

        private void notifyEditSelected() {
            // Recorded before the callback check, so a later replaceMultiCityList can animate this
            // card even when onItemClick is null.
            pendingPosition = getAdapterPosition();
            Function2<MultiCityData, Integer, Unit> itemCallback = onItemClick;
            if (itemCallback != null) {
                // The position must be a valid index here, because it is used straight away to
                // read the list.
                MultiCityData item = multiCityList.get(getAdapterPosition());
                itemCallback.invoke(item, getAdapterPosition());
            }
        }

        // Hands the selector over after a short delay on the main thread.
        private void scheduleArrivalCallback() {
            // The main looper makes the callback run on the UI thread; nothing cancels the posted
            // runnable, so each tap leads to exactly one later call.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getAdapterPosition() is called when this runs, 100 ms after the tap, not at the tap itself.
                    notifyArrivalSelected(MultiCityAdapter.this, MultiCityViewHolder.this);
                }
            }, 100L);
        }

        private void notifyArrivalSelected(MultiCityAdapter adapter, MultiCityViewHolder holder) {
            // Fields are read through explicit adapter and holder references, so the values are
            // taken when the runnable runs.
            Function2<AirportSelector, Integer, Unit> arrivalCallback = adapter.onArrivalClick;
            if (arrivalCallback != null) {
                AirportSelector arrivalSelector = holder.binding.airportSelector;
                arrivalCallback.invoke(arrivalSelector, holder.getAdapterPosition());
            }
        }

        private void notifyRemoveSelected() {
            // Removal is reported only while more than minCount legs exist; with 2 legs the tap
            // does nothing. The list changes only if the callback's owner then calls
            // removeMultiCity.
            if (multiCityList.size() > minCount) {
                Function1<Integer, Unit> removeCallback = onRemoveClick;
                if (removeCallback != null) {
                    removeCallback.invoke(getAdapterPosition());
                }
            }
        }

        private void bindFlight(MultiCitySearchBinding binding, MultiCityData multiCityData, int index) {
            AirportSelector airportSelector = binding.airportSelector;
            // Every label is set on each bind, so a recycled card never keeps text from a leg it
            // showed before.
            airportSelector.getDepartureAirportCode().setText(multiCityData.getDepartureCode());
            airportSelector.getDepartureAirportCity().setText(multiCityData.getDepartureTitle());
            airportSelector.getDepartureAirportDes().setText(multiCityData.getDepartureAirportTitle());
            airportSelector.getArrivalAirportCode().setText(multiCityData.getArrivalCode());
            airportSelector.getArrivalAirportCity().setText(multiCityData.getArrivalTitle());
            airportSelector.getArrivalAirportDes().setText(multiCityData.getArrivalAirportTitle());
            updateAirportText(airportSelector, multiCityData.getDepartureCode(), true);
            updateAirportText(airportSelector, multiCityData.getArrivalCode(), false);
            binding.selector.setDates(multiCityData.getDateParamString(), multiCityData.getDateUIString());
            // Corner radii are set on a later pass of the footer's message queue, not during bind;
            // the runnable reads the footer's background at that later moment.
            binding.footer.post(new Runnable() {
                @Override
                public void run() {
                    applyCornerRadii(binding.footer);
                }
            });
            // The card number is 1-based: index 0 is shown as 1.
            binding.label.setText(RemoteConfig.instance.getString("tx_merciapps_flight_card_number", String.valueOf(index + 1)));
            // The first two flights can never be removed.
            if (showDelete && getAdapterPosition() != 0 && getAdapterPosition() != 1) {
                View multiCityDelete = binding.icon;
                multiCityDelete.setVisibility(View.VISIBLE);
                // The listener is set again on every bind and replaces any earlier one on the
                // icon.
                binding.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteButtonClick(MultiCityViewHolder.this, v);
                    }
                });
                // Returning here skips the hiding step below.
                return;
            }
            View multiCityDelete = binding.icon;
            // GONE takes the icon out of the layout and stops it from receiving taps, even though
            // its older listener stays attached.
            multiCityDelete.setVisibility(View.GONE);
        }

        /**
         * Static bridges called by the anonymous listeners; each forwards the tap to the holder.
         */
        private static void onDepartureContainerClick(MultiCityViewHolder holder, View view) {
            holder.notifyDepartureSelected();
        }

        private static void onArrivalContainerClick(MultiCityViewHolder holder, View view) {
            // Arrival taps go through the 100 ms delay, while departure taps notify at once.
            holder.scheduleArrivalCallback();
        }

        private static void onEditContainerClick(MultiCityViewHolder holder, View view) {
            holder.notifyEditSelected();
        }

        private static void onDeleteButtonClick(MultiCityViewHolder holder, View view) {
            holder.notifyRemoveSelected();
        }
    }
}
