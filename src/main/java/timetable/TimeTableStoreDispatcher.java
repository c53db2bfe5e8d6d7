/*
 * Callback that TimeTablePresenter hands to TimeTableHelper.loadTimeTable. Each SearchDetailState
 * it receives is wrapped in a TimeTableDataHolder and dispatched on the EventBus store, and a null
 * argument fails the parameter check before any dispatch.
 */
package timetable;

import app.eventbus.EventBus;

import kotlin.Unit;

import app.timetable.model.SearchDetailState;

import app.events4.TimeTableDataHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TimeTableStoreDispatcher extends Lambda<Unit> implements Function1<SearchDetailState, Unit> {
    public static final TimeTableStoreDispatcher instance = new TimeTableStoreDispatcher();

    TimeTableStoreDispatcher() {
        super(1);
    }

    @Override
    public Unit invoke(SearchDetailState timeTableData) {
        Intrinsics.checkNotNullParameter(timeTableData, "timeTableData");
        EventBus.getDispatcher().dispatch(new TimeTableDataHolder(timeTableData));
        return Unit.INSTANCE;
    }
}
