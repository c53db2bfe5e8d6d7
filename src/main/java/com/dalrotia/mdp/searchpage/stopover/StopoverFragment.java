/*
 * A bottom sheet where the user picks a stopover on the outbound leg or, for a round trip, the
 * inbound leg, and chooses how many days it lasts. onCreate reads the SearchData argument and
 * onCreateView inflates the binding. onViewCreated fills the texts, binds the leg rows and
 * restores any stopover already held in the search data; without that argument nothing past
 * inflation happens. Selecting a row records its direction in stopoverData, deselects the other
 * row and reconfigures the day counter, whose changes also land in stopoverData. Confirm sends
 * stopoverData back as a fragment result and closes the sheet.
 */
package com.dalrotia.mdp.searchpage.stopover;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentKt;

import app.password.ScreenViewBottomSheet;

import strings.RemoteConfig;

import app.binding.StopoverBinding;
import app.booking.model.DatePickerDirection;
import app.booking.model.StopoverData;
import app.booking.model.SearchData;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.uikit.counterview.CounterView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class StopoverFragment extends ScreenViewBottomSheet {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView, and every helper reads it through a check that throws if it is still
     * unset, so none of them may run before onCreateView.
     */
    private StopoverBinding binding;
    /**
     * Null until onCreate finds the "search_data" argument; onViewCreated skips all setup while it
     * is null.
     */
    private SearchData searchData;
    /**
     * Holds the user's choice, created with default values: row selection writes its direction,
     * the counter writes its count, and confirm sends this object as the result.
     */
    private final StopoverData stopoverData = new StopoverData(null, 0, 3, null);
    /**
     * Built on first use, which must come after the binding exists, and then cached; it holds both
     * leg rows even when the inbound row is not shown.
     */
    private final Lazy stopoverItems$delegate = LazyKt.lazy(new StopoverItemsProvider(this));

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the search data under "search_data", which onCreate reads back, and adds the
         * screen view only when one is given.
         */
        public final StopoverFragment newInstance(SearchData searchData, SolraRenScreen screen) {
            Intrinsics.checkNotNullParameter(searchData, "searchData");
            StopoverFragment stopoverFragment = new StopoverFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("search_data", searchData);
            if (screen != null) {
                ScreenViewBottomSheet.ARGS.putScreenView(bundle, screen);
            }
            stopoverFragment.setArguments(bundle);
            return stopoverFragment;
        }
    }

    /**
     * Lazy initializer for the row list. It reads the binding at call time, so the first
     * getStopoverItems call must come after onCreateView; the list order is outbound, then
     * inbound.
     */
    private static final class StopoverItemsProvider extends Lambda<List<? extends StopoverTypeItem>> implements Function0<List<? extends StopoverTypeItem>> {
        final StopoverFragment this$0;

        StopoverItemsProvider(StopoverFragment stopoverFragment) {
            super(0);
            this.this$0 = stopoverFragment;
        }

        @Override
        public final List<StopoverTypeItem> invoke() {
            StopoverBinding outboundBinding = this.this$0.binding;
            StopoverBinding stopoverBinding = null;
            if (outboundBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                outboundBinding = null;
            }
            StopoverTypeItem stopoverTypeItem = outboundBinding.outboundStopoverTypeItem;
            StopoverBinding inboundBinding = this.this$0.binding;
            if (inboundBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                stopoverBinding = inboundBinding;
            }
            return CollectionsKt.listOf(new StopoverTypeItem[]{stopoverTypeItem, stopoverBinding.inboundStopoverTypeItem});
        }
    }

    private final List<StopoverTypeItem> getStopoverItems() {
        return (List) this.stopoverItems$delegate.getValue();
    }

    // Trip type code "R" marks a round trip.
    private final boolean isRoundTrip(SearchData searchData) {
        return Intrinsics.areEqual(searchData.getTripData().getTabViewObject().getCode(), "R");
    }

    /**
     * The day limit comes from the "stopoverMaxDays" config value and falls back to 2 when that
     * value is missing or not an integer. Only a round-trip outbound stopover is also bounded by
     * the trip: whole days between departure and return, minus one, clamped to 0..limit, with the
     * conversion truncating partial days. Example: a 4.5-day gap truncates to 4 and gives 3, which
     * limit 2 clamps to 2; a gap of 1.9 days gives 1 - 1 = 0.
     */
    private final int maxStayDays(long departureTime, long arrivalTime, boolean isRoundTrip, DatePickerDirection datePickerDirection) {
        Integer intOrNull = StringsKt.toIntOrNull(RemoteConfig.Companion.getValue("stopoverMaxDays"));
        int limit = 2;
        if (intOrNull != null) {
            limit = intOrNull.intValue();
        }
        if (datePickerDirection != DatePickerDirection.DEPARTURE || !isRoundTrip) {
            return limit;
        }
        return RangesKt.coerceIn((int) TimeUnit.DAYS.convert(arrivalTime - departureTime, TimeUnit.MILLISECONDS) - 1, 0, limit);
    }

    private final void updateMaxDaysText(int maxDays) {
        // Only a count of exactly 1 takes the singular word; 0 and counts of 2 or more use the
        // plural.
        String dayWord = maxDays == 1 ? RemoteConfig.Companion.getText("tx_day_singular") : RemoteConfig.Companion.getText("tx_day_plural");
        StopoverBinding stopoverBinding = this.binding;
        if (stopoverBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stopoverBinding = null;
        }
        stopoverBinding.titleText.setText(RemoteConfig.Companion.getFormatted("tx_stopover_max_days_count", String.valueOf(maxDays), dayWord));
    }

    private final void updateCounter(int minValue, int maxValue, int counterValue) {
        // The starting count is stored before the counter is configured, so stopoverData holds a
        // count even if the user never touches the counter. Later changes arrive through
        // SelectDateListenerStub.
        this.stopoverData.setCount(counterValue);
        StopoverBinding stopoverBinding = this.binding;
        if (stopoverBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stopoverBinding = null;
        }
        stopoverBinding.counter.configure(CounterView.CounterType.STOP_OVER_DAYS, minValue, maxValue, counterValue, new SelectDateListenerStub(this));
    }

    /**
     * The counter's lowest count: one day, or maxDays if that is lower for a round-trip departure.
     */
    private final int returnDayCount(int maxDays, boolean isRoundTrip, DatePickerDirection datePickerDirection) {
        return (datePickerDirection == DatePickerDirection.DEPARTURE && isRoundTrip) ? RangesKt.coerceAtMost(1, maxDays) : 1;
    }

    /**
     * The counter's starting count: maxDays for a round-trip departure, otherwise 1.
     */
    private final int departureDayCount(int maxDays, boolean isRoundTrip, DatePickerDirection datePickerDirection) {
        return (datePickerDirection == DatePickerDirection.DEPARTURE && isRoundTrip) ? maxDays : 1;
    }

    /**
     * Restores a saved choice: an ARRIVAL direction selects the inbound row, and any other
     * direction selects the outbound row. Selecting fires the row's listener, which resets the
     * counter to its starting count, so the saved count is applied last to override it.
     */
    private final void bindStopoverData(StopoverData datePickerTarget) {
        StopoverBinding stopoverBinding = null;
        if (datePickerTarget.getDirection() == DatePickerDirection.ARRIVAL) {
            StopoverBinding stopoverBinding2 = this.binding;
            if (stopoverBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                stopoverBinding2 = null;
            }
            stopoverBinding2.inboundStopoverTypeItem.selectStopoverType(DatePickerDirection.ARRIVAL);
        } else {
            StopoverBinding stopoverBinding3 = this.binding;
            if (stopoverBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                stopoverBinding3 = null;
            }
            stopoverBinding3.outboundStopoverTypeItem.selectStopoverType(DatePickerDirection.DEPARTURE);
        }
        StopoverBinding stopoverBinding4 = this.binding;
        if (stopoverBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            stopoverBinding = stopoverBinding4;
        }
        stopoverBinding.counter.setCounter(datePickerTarget.getCount());
    }

    /**
     * Rows are matched by the type each one last recorded on selection; a row never selected
     * reports DatePickerDirection's default. Matching rows are collected first and then
     * deselected. Deselecting changes only the row's look, leaves its recorded type as it was and
     * notifies no listener.
     */
    private final void deselectOthers(DatePickerDirection datePickerDirection) {
        List<StopoverTypeItem> others = new ArrayList<>();
        for (StopoverTypeItem stopoverTypeItem : getStopoverItems()) {
            if (stopoverTypeItem.getStopoverType() != datePickerDirection) {
                others.add(stopoverTypeItem);
            }
        }
        Iterator<StopoverTypeItem> iterator = others.iterator();
        while (iterator.hasNext()) {
            iterator.next().deselect();
        }
    }

    /**
     * The outbound row is always bound, and it starts selected for a one-way search or when
     * DEPARTURE is the default selection. The inbound row is shown and bound only for a round
     * trip, and starts selected only when ARRIVAL is the default. Binding a row as selected clicks
     * it at once, which runs the listener set up in setupItem.
     */
    private final void setupItems(final SearchData searchData) {
        final boolean isRoundTrip = isRoundTrip(searchData);
        StopoverBinding stopoverBinding = this.binding;
        if (stopoverBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stopoverBinding = null;
        }
        StopoverTypeItem stopoverTypeItem = stopoverBinding.outboundStopoverTypeItem;
        Intrinsics.checkNotNullExpressionValue(stopoverTypeItem, "outboundStopoverTypeItem");
        final DatePickerDirection datePickerDirection = DatePickerDirection.DEPARTURE;
        setupItem(stopoverTypeItem, datePickerDirection, searchData, datePickerDirection.isDefaultSelected() || !isRoundTrip);
        if (isRoundTrip) {
            View view = stopoverBinding.inboundStopoverTypeItem;
            Intrinsics.checkNotNullExpressionValue(view, "inboundStopoverTypeItem");
            view.setVisibility(View.VISIBLE);
            StopoverTypeItem stopoverTypeItem2 = stopoverBinding.inboundStopoverTypeItem;
            Intrinsics.checkNotNullExpressionValue(stopoverTypeItem2, "inboundStopoverTypeItem");
            DatePickerDirection arrival = DatePickerDirection.ARRIVAL;
            setupItem(stopoverTypeItem2, arrival, searchData, arrival.isDefaultSelected());
        }
    }

    private final void setupItem(StopoverTypeItem stopoverTypeItem, final DatePickerDirection datePickerDirection, final SearchData searchData, boolean isSelected) {
        final boolean isRoundTrip = isRoundTrip(searchData);
        // On selection, the day limit and counter range come from the direction this row was bound
        // with, captured here, while stopoverData records the direction the row reports. Example
        // for a one-way search with limit 2: the counter runs 1..2 and starts at 1. For a
        // round-trip outbound with limit 2 and 5 days between flights: 5 - 1 = 4 is clamped to 2,
        // so the minimum is 1 and the start is 2.
        stopoverTypeItem.bind(searchData.getAirportData().getDepartureCity(), searchData.getAirportData().getArrivalCity(), datePickerDirection, isSelected, new Function1<DatePickerDirection, Unit>() {
            @Override
            public Unit invoke(DatePickerDirection selectedStopoverType) {
                Intrinsics.checkNotNullParameter(selectedStopoverType, "selectedStopoverType");
                StopoverFragment.this.stopoverData.setDirection(selectedStopoverType);
                StopoverFragment.this.deselectOthers(selectedStopoverType);
                int maxDays = StopoverFragment.this.maxStayDays(searchData.getCalendarData().getDepartureTime(), searchData.getCalendarData().getArrivalTime(), isRoundTrip, datePickerDirection);
                StopoverFragment.this.updateMaxDaysText(maxDays);
                StopoverFragment.this.updateCounter(StopoverFragment.this.returnDayCount(maxDays, isRoundTrip, datePickerDirection), maxDays, StopoverFragment.this.departureDayCount(maxDays, isRoundTrip, datePickerDirection));
                return Unit.INSTANCE;
            }
        });
    }

    private final void setupTexts() {
        StopoverBinding stopoverBinding = this.binding;
        if (stopoverBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            stopoverBinding = null;
        }
        stopoverBinding.note.setText(RemoteConfig.Companion.getText("tx_stopover_title"));
        stopoverBinding.detail.setText(RemoteConfig.Companion.getText("tx_stopover_subtitle"));
        stopoverBinding.subtitle.setText(RemoteConfig.Companion.getText("tx_stopover_no_of_days_question"));
        stopoverBinding.button.setText(RemoteConfig.Companion.getText("tx_btn_confirm"));
        stopoverBinding.button.setOnClickListener(view -> onConfirmClick(this, view));
    }

    /**
     * Returns stopoverData under "stopover_data" as the result for key "stopover_result_key",
     * delivered through the parent FragmentManager, then dismisses the sheet.
     */
    private static final void onConfirmClick(StopoverFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bundle bundle = new Bundle();
        bundle.putParcelable("stopover_data", this$0.stopoverData);
        FragmentKt.setFragmentResult(this$0, "stopover_result_key", bundle);
        this$0.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        StopoverBinding inflate = StopoverBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // API 33 and later use the type-checked getParcelable overload; older versions fall
            // back to the untyped call and a cast.
            this.searchData = (SearchData) (Build.VERSION.SDK_INT >= 33
                    ? (Parcelable) arguments.getParcelable("search_data", SearchData.class)
                    : arguments.getParcelable("search_data"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Order matters here: rows must be bound before saved data is restored, because restoring
        // selects a row and then overrides the counter that the selection reset.
        SearchData currentSearchData = this.searchData;
        if (currentSearchData != null) {
            setupTexts();
            setupItems(currentSearchData);
            StopoverData savedStopoverData = currentSearchData.getStopoverData();
            if (savedStopoverData != null) {
                bindStopoverData(savedStopoverData);
            }
            SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.STOPOVER);
        }
    }

    /**
     * Counter change callback: it stores the new count in stopoverData and ignores the second
     * value the counter passes.
     */
    private static final class SelectDateListenerStub extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {
        final StopoverFragment this$0;

        SelectDateListenerStub(StopoverFragment stopoverFragment) {
            super(2);
            this.this$0 = stopoverFragment;
        }

        @Override
        public Unit invoke(Integer num, Integer num2) {
            invoke(num.intValue(), num2.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int count, int step) {
            this.this$0.stopoverData.setCount(count);
        }
    }
}
