package com.dalrotia.mdp.calendarkit.calendar;

import java.util.Date;

/** Changes a day cell after the picker has drawn it, e.g. disables dates that cannot be booked. */
public interface CellDecorator {
  void decorateCell(CalendarCellView cellView, Date date);
}
