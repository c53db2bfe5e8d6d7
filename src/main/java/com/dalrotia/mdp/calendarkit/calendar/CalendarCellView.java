/*
 * Shows one day number and adds its own drawable states, so the background from DatePickerStyles
 * can style selectable, current-month, today, highlighted and range-position days. bind copies the
 * flags from a MonthCellDescriptor and then calls setSelectable and setSelected, both of which
 * refresh the drawable state. onCreateDrawableState turns the flags into state ids.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import resources.AttrIds;

/** One day of the picker; its custom drawable states pick the background from DatePickerStyles. */
public class CalendarCellView extends TextView {
  private boolean selectable;
  private boolean currentMonth;
  private boolean today;
  private boolean highlighted;
  private MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;

  public CalendarCellView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    setBackground(DatePickerStyles.createDayBackground(context));
  }

  void bind(MonthCellDescriptor cell) {
    setText(String.valueOf(cell.getValue()));
    currentMonth = cell.isCurrentMonth();
    today = cell.isToday();
    highlighted = cell.isHighlighted();
    rangeState = cell.getRangeState();
    setSelectable(cell.isSelectable());
    setSelected(cell.isSelected());
  }

  public boolean isSelectable() {
    return selectable;
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
    refreshDrawableState();
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // Five extra slots: one each for the four flags plus the single range state that can apply.
    int[] state = super.onCreateDrawableState(extraSpace + 5);
    int[] extra = new int[5];
    int n = 0;
    if (selectable) extra[n++] = AttrIds.stateSelectable;
    if (currentMonth) extra[n++] = AttrIds.stateCurrentMonth;
    if (today) extra[n++] = AttrIds.stateToday;
    if (highlighted) extra[n++] = AttrIds.stateHighlighted;
    // At most one range state is added, and NONE adds nothing; a selectable today in the middle of
    // a range gives three extra states.
    if (rangeState == MonthCellDescriptor.RangeState.FIRST) extra[n++] = AttrIds.stateRangeFirst;
    else if (rangeState == MonthCellDescriptor.RangeState.MIDDLE) extra[n++] = AttrIds.stateRangeMiddle;
    else if (rangeState == MonthCellDescriptor.RangeState.LAST) extra[n++] = AttrIds.stateRangeLast;
    else if (rangeState == MonthCellDescriptor.RangeState.CURRENT) extra[n++] = AttrIds.stateRangeCurrent;
    // Only the filled slots are kept, so no zero entries from the unused slots reach the merged
    // state.
    int[] used = new int[n];
    System.arraycopy(extra, 0, used, 0, n);
    return mergeDrawableStates(state, used);
  }
}
