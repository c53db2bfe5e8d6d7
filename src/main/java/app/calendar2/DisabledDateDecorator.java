/*
 * Decorates calendar cells by making a date unselectable and unclickable when it falls before
 * minDate while the remote sale flag is on, or when a non-empty set of allowed dates does not
 * contain it.
 */
package app.calendar2;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import app.text.StringUtilsKt;

import com.dalrotia.mdp.calendarkit.calendar.CalendarCellView;
import com.dalrotia.mdp.calendarkit.calendar.CellDecorator;

import strings.RemoteConfig;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DisabledDateDecorator implements CellDecorator {

  private final Set<Date> dates;
  private final Date minDate;
  private final boolean saleEnabled;

  public DisabledDateDecorator(Set<Date> dates, Date minDate) {
    this.dates = dates;
    this.minDate = minDate;
    // The remote flag is read once here, so a later change to its value does not reach an existing
    // decorator.
    this.saleEnabled = StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getValue("flightRouteSaleEnabled"));
  }

  private final void disableCell(CalendarCellView cellView, String label, SpannableString text) {
    // The selected state is cleared too, so a date disabled here is never left showing as
    // selected.
    cellView.setSelectable(false);
    cellView.setSelected(false);
    cellView.setClickable(false);
    text.setSpan(new ForegroundColorSpan(-7829368), 0, label.length(), 17);
  }

  // Fills in the defaults for the arguments whose bits are set in mask
  public DisabledDateDecorator(Set dates, Date minDate, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : dates, (mask & 2) != 0 ? new Date() : minDate);
  }

  @Override
  public void decorateCell(CalendarCellView cellView, Date date) {
    String label = String.valueOf(date.getTime());
    SpannableString text = new SpannableString(label);
    // Both checks run independently, so a date can be disabled twice; with the flag off, dates
    // before minDate stay selectable unless the set check catches them.
    if(date.before(this.minDate) && this.saleEnabled) {
      this.disableCell(cellView, label, text);
    }

    // Only dates from a non-empty set stay selectable
    Collection<Date> dateSet = this.dates;
    if(dateSet != null && !dateSet.isEmpty()) {
      if(!this.dates.contains(date)) {
        this.disableCell(cellView, label, text);
      }
    }

    cellView.refreshDrawableState();
  }
}
