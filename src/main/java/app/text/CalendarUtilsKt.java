/*
 * Converts millisecond timestamps and durations into calendars and display strings. Everything
 * uses the device's default time zone except the GMT variant, which hands off to
 * DateUtilsKt.formatDateInTimeZone. formatTimeLeft picks the coarsest unit that fits a duration
 * and is also reached from DateUtilsKt.formatTimeDifference.
 */
package app.text;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import strings.RemoteConfig;

public final class CalendarUtilsKt {
   public static final Calendar getStartOfDay(long orderCreatedModTime) {
      Calendar instanceAtZeroHrs = Calendar.getInstance();
      instanceAtZeroHrs.setTimeInMillis(orderCreatedModTime);
      // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Clearing all four keeps
      // the date of the timestamp in the default zone, so 15:42:07.123 becomes 00:00:00.000 of
      // that same day.
      instanceAtZeroHrs.set(11, 0);
      instanceAtZeroHrs.set(12, 0);
      instanceAtZeroHrs.set(13, 0);
      instanceAtZeroHrs.set(14, 0);
      return instanceAtZeroHrs;
   }

   /** A calendar at the current time. */
   public static final Calendar getCalendar() {
      return Calendar.getInstance();
   }

   /** Midnight of the current day, in the default time zone. */
   public static final Calendar today() {
      return getStartOfDay(System.currentTimeMillis());
   }

   public static final String formatTimestamp(long $this$formatTimestamp, String format) {
      Date date = new Date($this$formatTimestamp);
      // A new formatter is built on each call because SimpleDateFormat keeps mutable state. The
      // English locale keeps month and day names fixed, while the zone stays the default one.
      SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
      String formatted = formatter.format(date);
      return formatted;
   }

   // Default argument: bit 0 = format.
   public static String formatTime$default(long timestamp, String format, int mask, Object marker) {
      if ((mask & 1) != 0) {
         format = "yyyy-MM-dd";
      }

      return formatTimestamp(timestamp, format);
   }

   public static final Date toDate(long $this$toDate) {
      return new Date($this$toDate);
   }

   public static final String formatTimestampGmt(long $this$formatTimestampGmt, String sdfPattern, Locale locale) {
      return DateUtilsKt.formatDateInTimeZone(new Date($this$formatTimestampGmt), sdfPattern, locale, "GMT");
   }

   // Default argument: bit 1 = locale.
   public static String formatTimeInGmt$default(long timestamp, String sdfPattern, Locale locale, int mask, Object marker) {
      if ((mask & 2) != 0) {
         locale = Locale.getDefault();
      }

      return formatTimestampGmt(timestamp, sdfPattern, locale);
   }

   public static final String formatTimeLeft(long $this$formatTimeLeft, int days) {
      long totalDays = TimeUnit.MILLISECONDS.toDays($this$formatTimeLeft);
      long totalMinutes = TimeUnit.MILLISECONDS.toMinutes($this$formatTimeLeft);
      long totalSeconds = TimeUnit.MILLISECONDS.toSeconds($this$formatTimeLeft);
      String result;
      // The comparison is strict, so with days 0 any span of a full day or more yields the day
      // count plus the remote unit text.
      if (totalDays > (long)days) {
         result = totalDays + RemoteConfig.INSTANCE.getString("tx_days_left_unit");
      } else if (totalMinutes > (long)60) {
         long hours = totalMinutes / (long)60;
         long minutes = totalMinutes % (long)60;
         result = minutes == 0L ? hours + "h" : hours + "h " + minutes + "m";
      } else if (totalMinutes > 0L) {
         result = totalMinutes + "m";
      } else if (totalSeconds > 0L) {
         result = totalSeconds + "s";
      } else {
         result = "";
      }

      return result;
   }
}
