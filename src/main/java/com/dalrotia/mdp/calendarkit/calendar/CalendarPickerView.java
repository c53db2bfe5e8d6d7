package com.dalrotia.mdp.calendarkit.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.booking.model.LowFareCalendarData;
import app.booking.model.LowFareDay;
import app.text.DateUtilsKt;

/**
 * A list of month grids from a first to a last date (only the months on screen are views). A click
 * selects one date (SINGLE) or builds a departure-return range (RANGE); the listener hears each click
 * after the selection has changed.
 */
public class CalendarPickerView extends ListView {

  public enum SelectionMode { SINGLE, RANGE }

  public interface OnDateSelectedListener {
    void onDateSelected(Date date);

    void onDateLongClicked(Date date);
  }

  /** Returned by withDateRange so mode and preselected dates can follow in one chain. */
  public final class FluentInitializer {
    public FluentInitializer withMode(SelectionMode mode) {
      selectionMode = mode;
      return this;
    }

    public FluentInitializer withSelectedDates(Collection<Date> dates) {
      selectedDates.clear();
      for (Date date : dates) {
        if (date != null) {
          selectedDates.add(startOfDay(date));
        }
      }
      Collections.sort(selectedDates);
      render();
      // As a device's picker does, it opens on the month of the first selected date (once in its window).
      if (!selectedDates.isEmpty()) {
        Calendar first = Calendar.getInstance();
        first.setTime(selectedDates.get(0));
        for (int i = 0; i < months.size(); i++) {
          final int month = i;
          if (first.get(Calendar.YEAR) == months.get(i).getYear() && first.get(Calendar.MONTH) == months.get(i).getMonth()) post(() -> setSelection(month));
        }
      }
      return this;
    }

    public FluentInitializer withSelectedDate(Date date) {
      return withSelectedDates(Collections.singletonList(date));
    }
  }

  private final BaseAdapter monthsAdapter = new BaseAdapter() {
    @Override public int getCount() { return months.size(); }
    @Override public Object getItem(int position) { return months.get(position); }
    @Override public long getItemId(int position) { return position; }
    @Override public View getView(int position, View convertView, ViewGroup parent) { return monthView(months.get(position)); }
  };
  private final List<MonthDescriptor> months = new ArrayList<>();
  private final List<Date> selectedDates = new ArrayList<>();
  private List<CellDecorator> decorators = Collections.emptyList();
  private SelectionMode selectionMode = SelectionMode.SINGLE;
  private OnDateSelectedListener listener;
  private Date minDate;
  private Date maxDate;
  /** While false, days before the departure cannot be picked, so the next click gives a return. */
  private boolean selectionEnabled = true;
  private boolean milesEnabled;
  private boolean instantSearch;
  private String tripType;
  private LowFareCalendarData lowFares = new LowFareCalendarData();

  public CalendarPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setAdapter(monthsAdapter);
  }

  /** One month per calendar month from minDate to maxDate; days outside the two cannot be picked. */
  public FluentInitializer withDateRange(Date minDate, Date maxDate) {
    this.minDate = startOfDay(minDate);
    this.maxDate = startOfDay(maxDate);
    selectedDates.clear();
    months.clear();
    SimpleDateFormat labelFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    Calendar month = Calendar.getInstance();
    month.setTime(this.minDate);
    month.set(Calendar.DAY_OF_MONTH, 1);
    while (!month.getTime().after(this.maxDate)) {
      months.add(new MonthDescriptor(month.get(Calendar.MONTH), month.get(Calendar.YEAR), month.getTime(),
          labelFormat.format(month.getTime())));
      month.add(Calendar.MONTH, 1);
    }
    render();
    return new FluentInitializer();
  }

  public void setOnDateSelectedListener(OnDateSelectedListener listener) {
    this.listener = listener;
  }

  public void setDecorators(List<CellDecorator> decorators) {
    this.decorators = decorators;
    render();
  }

  public List<Date> getSelectedDates() {
    return new ArrayList<>(selectedDates);
  }

  public void clearSelections() {
    selectedDates.clear();
    render();
  }

  public void setSelectionEnabled(boolean selectionEnabled) {
    this.selectionEnabled = selectionEnabled;
    render();
  }

  /** Makes the given moment the return of the range that starts at the departure. */
  public void setReturnDate(long returnTime) {
    Date returnDate = startOfDay(new Date(returnTime));
    while (selectedDates.size() > 1) {
      selectedDates.remove(selectedDates.size() - 1);
    }
    selectedDates.add(returnDate);
    Collections.sort(selectedDates);
    render();
  }

  public void setIsMilesEnabled(boolean milesEnabled) {
    this.milesEnabled = milesEnabled;
    render();
  }

  /** Instant search: each day of the month with a low fare shows it after its number (miles when chosen). */
  public void setLowFares(LowFareCalendarData lowFares) {
    this.lowFares = lowFares;
    post(this::render);
  }

  public void setTripType(String tripType) {
    this.tripType = tripType;
  }

  public void setInstantSearch(boolean instantSearch) {
    this.instantSearch = instantSearch;
  }

  private void select(Date date) {
    // A range takes a second date on or after the first; anything else starts a new selection.
    boolean extendsRange = selectionMode == SelectionMode.RANGE && selectedDates.size() == 1
        && !date.before(selectedDates.get(0));
    if (!extendsRange) {
      selectedDates.clear();
    }
    selectedDates.add(date);
    render();
    if (listener != null) {
      listener.onDateSelected(date);
    }
  }

  private void render() {
    monthsAdapter.notifyDataSetChanged();
  }

  /** A month's label and its weeks. */
  private View monthView(MonthDescriptor month) {
    LinearLayout monthsLayout = new LinearLayout(getContext());
    monthsLayout.setOrientation(LinearLayout.VERTICAL);
    Date today = startOfDay(new Date());
    TextView label = new TextView(getContext());
    label.setText(month.getLabel());
    monthsLayout.addView(label);
    Calendar day = Calendar.getInstance();
    day.setTime(month.getDate());
    // Weeks start on the locale's first day, so the grid opens with days of the month before.
    int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
    day.add(Calendar.DAY_OF_MONTH, -lead);
    do {
      LinearLayout week = new LinearLayout(getContext());
      for (int i = 0; i < 7; i++) {
        week.addView(cellView(month, day.getTime(), today),
            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        day.add(Calendar.DAY_OF_MONTH, 1);
      }
      monthsLayout.addView(week);
    } while (day.get(Calendar.MONTH) == month.getMonth());
    return monthsLayout;
  }

  private CalendarCellView cellView(MonthDescriptor month, Date date, Date today) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    boolean currentMonth = calendar.get(Calendar.MONTH) == month.getMonth();
    boolean afterDeparture = selectionEnabled || selectedDates.isEmpty() || !date.before(selectedDates.get(0));
    boolean selectable = currentMonth && !date.before(minDate) && !date.after(maxDate) && afterDeparture;
    MonthCellDescriptor cell = new MonthCellDescriptor(date, currentMonth, selectable, selectedDates.contains(date),
        false, date.equals(today), false, calendar.get(Calendar.DAY_OF_MONTH), rangeState(date), true);
    CalendarCellView view = new CalendarCellView(getContext());
    view.bind(cell);
    LowFareDay fare = lowFares.getFares().get(DateUtilsKt.formatDate(date, "yyyy-MM-dd", Locale.ENGLISH));
    if (instantSearch && currentMonth && fare != null) {
      view.setText(cell.getValue() + " " + (milesEnabled ? fare.getMilesLabel() : fare.getPriceLabel()));
    }
    for (CellDecorator decorator : decorators) {
      decorator.decorateCell(view, date);
    }
    view.setOnClickListener(v -> {
      if (view.isSelectable()) {
        select(date);
      }
    });
    view.setOnLongClickListener(v -> {
      if (listener != null) {
        listener.onDateLongClicked(date);
      }
      return true;
    });
    return view;
  }

  private MonthCellDescriptor.RangeState rangeState(Date date) {
    if (selectionMode != SelectionMode.RANGE || selectedDates.size() < 2) {
      return MonthCellDescriptor.RangeState.NONE;
    }
    Date first = selectedDates.get(0);
    Date last = selectedDates.get(selectedDates.size() - 1);
    if (first.equals(last)) {
      return date.equals(first) ? MonthCellDescriptor.RangeState.CURRENT : MonthCellDescriptor.RangeState.NONE;
    }
    if (date.equals(first)) {
      return MonthCellDescriptor.RangeState.FIRST;
    }
    if (date.equals(last)) {
      return MonthCellDescriptor.RangeState.LAST;
    }
    return date.after(first) && date.before(last) ? MonthCellDescriptor.RangeState.MIDDLE
        : MonthCellDescriptor.RangeState.NONE;
  }

  private static Date startOfDay(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }
}
