/*
 * Identifies one month by month number, year and a Date, and carries a display label plus the list
 * of DayCell entries for that month. The label can be changed only from within the package, and
 * cells stay null until setCells is called.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import app.booking.model.DayCell;

import java.util.Date;
import java.util.List;

public class MonthDescriptor {
  private final Date date;
  private final int month;
  private final int year;
  private String label;
  private List<DayCell> cells; // List of cells for the month

  public MonthDescriptor(int month, int year, Date date, String label) {
    this.month = month;
    this.year = year;
    this.date = date;
    this.label = label;
  }


  public Date getDate() {
    return date;
  }

  public int getMonth() {
    return month;
  }

  public String getLabel() {
    return label;
  }

  public List<DayCell> getCells() {
    return cells;
  }

  public int getYear() {
    return year;
  }

  void setLabel(String label) {
    this.label = label;
  }

  public void setCells(List<DayCell> cells) {
    this.cells = cells;
  }

  /**
   * Shows only month and year, not the label, date or cells.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("MonthDescriptor{");
    sb.append("month=").append(month);
    sb.append(", year=").append(year);
    sb.append('}');
    return sb.toString();
  }
}
