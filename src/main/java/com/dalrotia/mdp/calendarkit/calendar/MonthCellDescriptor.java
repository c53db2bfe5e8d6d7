/*
 * Holds the display state of one day cell in a month grid. Its date and its fixed flags for
 * current month, selectability and today, plus a numeric value, are set once by the
 * package-private constructor. Selection, press, range position, the attached DayCell and a few
 * bookkeeping fields can change later through setters. Highlighted and enabled are only ever set
 * by the constructor.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import app.booking.model.DayCell;

import java.util.Date;

public class MonthCellDescriptor {
  private final Date date;
  private boolean marked;
  /**
   * Starts as a fresh DayCell, so getCell returns a non-null cell unless setCell is given null.
   */
  private DayCell cell = new DayCell();  // Empty DayCell when not set
  private long timestamp;
  private final boolean currentMonth;
  private final boolean selectable;
  private boolean highlighted;
  private final int value;

  private RangeState rangeState;
  private boolean selected;
  private final boolean today;
  private boolean pressed;
  private boolean enabled;
  private boolean locked;

  /**
   * Range position of the cell; the constructor and setRangeState accept any value here, including
   * null, without checks.
   */
  public enum RangeState {
    NONE, FIRST, MIDDLE, LAST,
    CURRENT
  }

  MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean selected,
                             boolean pressed, boolean today, boolean highlighted, int value, RangeState rangeState, boolean enabled) {
    this.date = date;
    this.currentMonth = currentMonth;
    this.selectable = selectable;
    this.highlighted = highlighted;
    this.selected = selected;
    this.pressed = pressed;
    this.today = today;
    this.value = value;
    this.rangeState = rangeState;
    this.enabled = enabled;
  }

  public Date getDate() {
    return date;
  }

  public DayCell getCell() {
    return cell;
  }

  public RangeState getRangeState() {
    return rangeState;
  }

  public int getValue() {
    return value;
  }

  public boolean isCurrentMonth() {
    return currentMonth;
  }

  boolean isHighlighted() {
    return highlighted;
  }

  public boolean isPressed() {
    return pressed;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isToday() {
    return today;
  }

  public void setMarked(boolean marked) {
    this.marked = marked;
  }

  public void setCell(DayCell cell) {
    this.cell = cell;
  }

  public void setPressed(boolean pressed) {
    this.pressed = pressed;
  }

  public void setRangeState(RangeState rangeState) {
    this.rangeState = rangeState;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("MonthCellDescriptor{");
    sb.append("date=").append(date);
    sb.append(", value=").append(value);
    sb.append(", isCurrentMonth=").append(currentMonth);
    sb.append(", isSelected=").append(selected);
    sb.append(", isToday=").append(today);
    sb.append(", isSelectable=").append(selectable);
    sb.append(", isHighlighted=").append(highlighted);
    sb.append(", rangeState=").append(rangeState);
    sb.append(", isPressed=").append(pressed);
    sb.append('}');
    return sb.toString();
  }
}
