/*
 * Formats Date values into strings with a given pattern, locale and optional time zone, and offers
 * small comparisons and arithmetic on dates. Zone-aware formatting goes through DateFormatter,
 * while formatDate uses a fresh SimpleDateFormat in the default zone. Durations are rendered by
 * CalendarUtilsKt.formatTimeLeft.
 */
package app.text;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import app.session2.SessionInfo;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter;

public final class DateUtilsKt {
   public static final String formatDateInTimeZone(Date $this$formatDateInTimeZone, String sdfPattern, Locale locale, String timeZone) {
      DateFormatter dateFormatter = new DateFormatter(sdfPattern, locale);
      // An empty zone id, which is the default in formatDate$default, leaves the formatter's own
      // zone in place instead of setting one.
      if (timeZone.length() > 0) {
         dateFormatter.setTimeZoneById(timeZone);
      }

      return dateFormatter.format($this$formatDateInTimeZone);
   }

   // Default arguments: bit 0 = sdfPattern, bit 1 = locale, bit 2 = timeZone.
   public static String formatDate$default(Date date, String sdfPattern, Locale locale, String timeZone, int mask, Object marker) {
      if ((mask & 1) != 0) {
         sdfPattern = "dd MMM yyyy";
      }

      if ((mask & 2) != 0) {
         locale = Locale.getDefault();
      }

      if ((mask & 4) != 0) {
         timeZone = "";
      }

      return formatDateInTimeZone(date, sdfPattern, locale, timeZone);
   }

   public static final String formatDateInDeviceZone(Date $this$formatDateInDeviceZone, String sdfPattern, Locale locale) {
      // The user agent from SessionInfo is passed to formatValue together with the date.
      return (new DateFormatter(sdfPattern, locale)).formatValue($this$formatDateInDeviceZone, SessionInfo.getUserAgent());
   }

   // Default arguments: bit 0 = sdfPattern, bit 1 = locale.
   public static String formatDateWithDefaultZone$default(Date date, String sdfPattern, Locale locale, int mask, Object marker) {
      if ((mask & 1) != 0) {
         sdfPattern = "dd MMM yyyy";
      }

      if ((mask & 2) != 0) {
         locale = Locale.getDefault();
      }

      return formatDateInDeviceZone(date, sdfPattern, locale);
   }

   public static final String formatDate(Date $this$formatDate, String sdfPattern, Locale locale) {
      SimpleDateFormat dateFormat = new SimpleDateFormat(sdfPattern, locale);
      String formatted = dateFormat.format($this$formatDate);
      return formatted;
   }

   // Default arguments: bit 0 = sdfPattern, bit 1 = locale.
   public static String formatDateLocal$default(Date date, String sdfPattern, Locale locale, int mask, Object marker) {
      if ((mask & 1) != 0) {
         sdfPattern = "yyyyMMdd";
      }

      if ((mask & 2) != 0) {
         locale = Locale.getDefault();
      }

      return formatDate(date, sdfPattern, locale);
   }

   public static final String formatTimeDifference(Date $this$formatTimeDifference, Date date2) {
      // The difference is the receiver minus date2, with a day threshold of 0. For example, a
      // receiver at 10:30 and date2 at 10:00 give 1,800,000 ms, shown as "30m". If date2 is later,
      // the result is empty.
      return CalendarUtilsKt.formatTimeLeft($this$formatTimeDifference.getTime() - date2.getTime(), 0);
   }

   public static final String addMinutesToGmtString(String expiryTimeInMinutes, Date now) {
      // The passed Date is mutated and then formatted. For example, "15" adds 15 × 60000 = 900,000
      // ms, and the long literal keeps the product in long arithmetic. A non-numeric string throws
      // NumberFormatException.
      now.setTime(now.getTime() + Integer.parseInt(expiryTimeInMinutes) * 60000L);
      // The pattern, English names and GMT zone together produce the date form used in HTTP
      // headers.
      DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
      String formatted = df.format(now);
      return formatted;
   }

   public static final boolean isBeforeAny(Date $this$isBeforeAny, ArrayList<Date> previousFlightDateArray) {
      boolean beforeAny;
      // Returns true as soon as the receiver is strictly before one element. An empty list, or one
      // where every date is equal to or earlier than the receiver, gives false.
      if (!(previousFlightDateArray instanceof Collection) || !previousFlightDateArray.isEmpty()) {
         Iterator<Date> iterator = previousFlightDateArray.iterator();

         do {
            if (!iterator.hasNext()) {
               break;
            }

            Date element = iterator.next();
            if ($this$isBeforeAny.before(element)) {
               beforeAny = true;
               return beforeAny;
            }
         } while(true);
      }

      beforeAny = false;
      return beforeAny;
   }
}
