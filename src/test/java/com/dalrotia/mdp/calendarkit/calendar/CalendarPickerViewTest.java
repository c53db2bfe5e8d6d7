/*
 * Drives CalendarPickerView through its view tree. Each test sets a date range and a mode, then
 * lays the picker out in a fixed phone-sized box so the list builds its month views. The tests
 * find cells or month titles by walking the children. collect sorts every CalendarCellView into a
 * selectable and a non-selectable list, and performClick on those cells acts as a user's tap.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In range mode a click and a second click on a later day give departure and return; the picker opens on its selected month. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPickerViewTest {
    @Test
    public void rangeModeSelectsDepartureAndReturn() {
        CalendarPickerView picker = new CalendarPickerView(RuntimeEnvironment.getApplication(), null);
        Date start = new Date();
        // The range runs 40 days from today, so the first selectable cell and the sixth (index 5)
        // both fall inside it.
        picker.withDateRange(start, new Date(start.getTime() + 40L * 86_400_000L))
                .withMode(CalendarPickerView.SelectionMode.RANGE);
        List<CalendarCellView> open = new ArrayList<>();
        List<CalendarCellView> closed = new ArrayList<>();
        layOut(picker);
        collect(picker, open, closed);
        assertFalse(open.isEmpty());
        open.get(0).performClick();
        // The picker is laid out again after the first click, and collect then clears and refills
        // both lists from the views as they are now.
        layOut(picker);
        collect(picker, open, closed);
        // Index 5 of the refreshed list is expected to be five days after the departure, which
        // gives a later return date.
        open.get(5).performClick();
        assertEquals(2, picker.getSelectedDates().size());
        // The dates must be five days apart in milliseconds, with a tolerance of one hour so a
        // daylight-saving change between them still passes.
        assertEquals(5L * 86_400_000L, picker.getSelectedDates().get(1).getTime() - picker.getSelectedDates().get(0).getTime(), 3_600_000L);
    }

    @Test
    public void opensOnTheMonthOfItsSelectedDate() {
        // The claim form's range: from the epoch to its cutoff, which is selected.
        Activity activity = Robolectric.setupActivity(Activity.class);
        CalendarPickerView picker = new CalendarPickerView(activity, null);
        // The picker is attached to an activity window so it is laid out and scrolled as it would
        // be on screen.
        activity.setContentView(picker);
        Calendar cutoff = Calendar.getInstance();
        cutoff.set(2026, Calendar.JUNE, 20);
        // The range runs from 1 ms after the epoch up to the cutoff; with the cutoff selected, the
        // visible months are expected to include June 2026 and not January 1970.
        picker.withDateRange(new Date(1L), cutoff.getTime()).withMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(cutoff.getTime());
        // Runs posted work, such as scrolling to the selected month, before the picker is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        layOut(picker);
        List<String> months = new ArrayList<>();
        for (int i = 0; i < picker.getChildCount(); i++) {
            // Each child of the picker is read as a month view whose first child is its title
            // TextView.
            months.add(((TextView) ((ViewGroup) picker.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        // The list of titles is the failure message, so a failing run shows which months were laid
        // out.
        assertTrue(months.toString(), months.contains("June 2026"));
        assertFalse(months.toString(), months.contains("January 1970"));
    }

    /** A list makes the views of the months it shows once laid out, as on a phone's screen. */
    private static void layOut(CalendarPickerView picker) {
        // EXACTLY specs of 411 by 480 pixels limit the list to building the months that fit in
        // that height.
        picker.measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 411, 480);
    }

    private static void collect(View view, List<CalendarCellView> open, List<CalendarCellView> closed) {
        // Only the root (a ViewGroup with no parent) clears the lists, so the recursive calls
        // below append to them.
        if (view instanceof ViewGroup && view.getParent() == null) {
            open.clear();
            closed.clear();
        }
        // Each cell goes to one list according to isSelectable, and a cell's own children are not
        // searched.
        if (view instanceof CalendarCellView) {
            (((CalendarCellView) view).isSelectable() ? open : closed).add((CalendarCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), open, closed);
            }
        }
    }
}
