package com.dalrotia.mdp.calendarkit.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In range mode a click and a second click on a later day give departure and return. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPickerViewTest {
    @Test
    public void rangeModeSelectsDepartureAndReturn() {
        CalendarPickerView picker = new CalendarPickerView(RuntimeEnvironment.getApplication(), null);
        Date start = new Date();
        picker.withDateRange(start, new Date(start.getTime() + 40L * 86_400_000L))
                .withMode(CalendarPickerView.SelectionMode.RANGE);
        List<CalendarCellView> open = new ArrayList<>();
        List<CalendarCellView> closed = new ArrayList<>();
        collect(picker, open, closed);
        assertFalse(open.isEmpty());
        open.get(0).performClick();
        collect(picker, open, closed);
        open.get(5).performClick();
        assertEquals(2, picker.getSelectedDates().size());
        assertEquals(5L * 86_400_000L, picker.getSelectedDates().get(1).getTime() - picker.getSelectedDates().get(0).getTime(), 3_600_000L);
    }

    private static void collect(View view, List<CalendarCellView> open, List<CalendarCellView> closed) {
        if (view instanceof ViewGroup && view.getParent() == null) {
            open.clear();
            closed.clear();
        }
        if (view instanceof CalendarCellView) {
            (((CalendarCellView) view).isSelectable() ? open : closed).add((CalendarCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), open, closed);
            }
        }
    }
}
