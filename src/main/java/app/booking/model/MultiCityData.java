/*
 * Holds one leg of a multi-city route search and carries it between Android components as a
 * Parcelable. The leg has origin and destination texts and codes, the travel date in two string
 * forms, three error messages, a time value and a flag. setDate is the one place that fills both
 * date strings from a single Date. applyDefaultDates calls setDate only while either date string
 * is still empty, which is the case after the no-argument constructor. copyWith builds a new
 * instance and leaves this one unchanged, while the setters change this instance in place.
 * writeToParcel and MultiCityDataCreator must handle the same fifteen values in the same order.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import strings.RemoteConfig;
import app.text.CalendarUtilsKt;
import app.text.DateUtilsKt;
import app.text.StringUtilsKt;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MultiCityData implements Parcelable {
   /**
    * Never null, because the constructor checks it. The no-argument constructor fills it with
    * remotely configured prompt text instead of a place name, and arrivalTitle is filled the same
    * way.
    */
   private String departureTitle;
   private String departureSubTitle;
   private String departureCode;
   private String departureAirportTitle;
   private String arrivalTitle;
   private String arrivalSubTitle;
   private String arrivalCode;
   private String arrivalAirportTitle;
   /**
    * Display form of the date, built by setDate with a pattern that puts the weekday name after
    * the date. An empty value makes applyDefaultDates replace both date strings.
    */
   private String dateUIString;
   /**
    * Form of the same date made with formatDateLocal's default pattern. It is kept next to
    * dateUIString, so a change through setDateUIString or setDateParamString alone can leave the
    * two out of step.
    */
   private String dateParamString;
   /**
    * transient only affects Java serialization. writeToParcel still writes this field, dateError
    * and destinationError, so all three survive a Parcel round trip.
    */
   private transient String ondError;
   private transient String dateError;
   private transient String destinationError;
   /**
    * Defaults to the current millis of CalendarUtilsKt.getCalendar() at construction. Equality and
    * hashing use it, so two otherwise equal instances built at different moments are not equal.
    */
   private long minActiveTime;
   private boolean isOffsetRouteSelected;
   /**
    * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel, so
    * the name must stay as it is.
    */
   @NotNull
   public static final Creator<MultiCityData> CREATOR = new MultiCityDataCreator();

   // Falls back to today plus the remotely configured day offset when no date is set yet
   public final void applyDefaultDates() {
      // Only dateUIString is read through this cast; dateParamString is checked directly on the
      // next line.
      CharSequence uiDate = (CharSequence)this.dateUIString;
      // If either string is empty, both are rewritten together. A half-filled pair is therefore
      // replaced, not kept.
      if (uiDate.length() == 0 || this.dateParamString.length() == 0) {
         // The offset is a day count taken from a remote string, so it can change without an app
         // update.
         int diffDepartureUIDate = StringUtilsKt.parseIntOrZero(RemoteConfig.Companion.getString("departureUIOffsetDate"));
         Calendar calendar = Calendar.getInstance();
         // Calendar.add moves larger fields as needed. An offset of 3 on the 30th of a 31-day
         // month lands on the 2nd of the next month, and a negative offset moves the date
         // backwards.
         calendar.add(Calendar.DAY_OF_MONTH, diffDepartureUIDate);
         Date date = calendar.getTime();
         // Throws NullPointerException if getTime ever returns null, so setDate never sees null.
         Intrinsics.checkNotNullExpressionValue(date, "cal.time");
         this.setDate(date);
      }

   }

   public final void setDate(@NotNull Date date) {
      Intrinsics.checkNotNullParameter(date, "date");
      // Passes only the pattern and leaves the locale to formatDateLocal's default.
      String uiDate = DateUtilsKt.formatDateLocal$default(date, "dd MMM yyyy, EEEE", (Locale)null, 2, (Object)null);
      this.dateUIString = uiDate;
      // Passes neither pattern nor locale, so this string uses formatDateLocal's defaults. Both
      // strings come from the same Date, so they describe the same day.
      this.dateParamString = DateUtilsKt.formatDateLocal$default(date, (String)null, (Locale)null, 3, (Object)null);
   }

   public final void setDateError(@Nullable String dateError) {
      this.dateError = dateError;
   }

   public final void setOndError(@Nullable String ondError) {
      this.ondError = ondError;
   }

   public final void setDestinationError(@Nullable String destinationError) {
      this.destinationError = destinationError;
   }

   @NotNull
   public final String getDepartureTitle() {
      return this.departureTitle;
   }

   public final void setDepartureTitle(@NotNull String departureTitle) {
      Intrinsics.checkNotNullParameter(departureTitle, "<set-?>");
      this.departureTitle = departureTitle;
   }

   public final void setDepartureSubTitle(@NotNull String departureSubTitle) {
      Intrinsics.checkNotNullParameter(departureSubTitle, "<set-?>");
      this.departureSubTitle = departureSubTitle;
   }

   @NotNull
   public final String getDepartureCode() {
      return this.departureCode;
   }

   public final void setDepartureCode(@NotNull String departureCode) {
      Intrinsics.checkNotNullParameter(departureCode, "<set-?>");
      this.departureCode = departureCode;
   }

   @NotNull
   public final String getDepartureAirportTitle() {
      return this.departureAirportTitle;
   }

   public final void setDepartureAirportTitle(@NotNull String departureAirportTitle) {
      Intrinsics.checkNotNullParameter(departureAirportTitle, "<set-?>");
      this.departureAirportTitle = departureAirportTitle;
   }

   @NotNull
   public final String getArrivalTitle() {
      return this.arrivalTitle;
   }

   public final void setArrivalTitle(@NotNull String arrivalTitle) {
      Intrinsics.checkNotNullParameter(arrivalTitle, "<set-?>");
      this.arrivalTitle = arrivalTitle;
   }

   public final void setArrivalSubTitle(@NotNull String arrivalSubTitle) {
      Intrinsics.checkNotNullParameter(arrivalSubTitle, "<set-?>");
      this.arrivalSubTitle = arrivalSubTitle;
   }

   @NotNull
   public final String getArrivalCode() {
      return this.arrivalCode;
   }

   public final void setArrivalCode(@NotNull String arrivalCode) {
      Intrinsics.checkNotNullParameter(arrivalCode, "<set-?>");
      this.arrivalCode = arrivalCode;
   }

   @NotNull
   public final String getArrivalAirportTitle() {
      return this.arrivalAirportTitle;
   }

   public final void setArrivalAirportTitle(@NotNull String arrivalAirportTitle) {
      Intrinsics.checkNotNullParameter(arrivalAirportTitle, "<set-?>");
      this.arrivalAirportTitle = arrivalAirportTitle;
   }

   @NotNull
   public final String getDateUIString() {
      return this.dateUIString;
   }

   public final void setDateUIString(@NotNull String dateUIString) {
      Intrinsics.checkNotNullParameter(dateUIString, "<set-?>");
      this.dateUIString = dateUIString;
   }

   @NotNull
   public final String getDateParamString() {
      return this.dateParamString;
   }

   public final void setDateParamString(@NotNull String dateParamString) {
      Intrinsics.checkNotNullParameter(dateParamString, "<set-?>");
      this.dateParamString = dateParamString;
   }

   public final long getMinActiveTime() {
      return this.minActiveTime;
   }

   public final void setMinActiveTime(long minActiveTime) {
      this.minActiveTime = minActiveTime;
   }

   /**
    * Has the same effect as setMinActiveTime.
    */
   public final void updateMinActiveTime(long minActiveTime) {
      this.minActiveTime = minActiveTime;
   }

   public final boolean isOffsetRouteSelected() {
      return this.isOffsetRouteSelected;
   }

   public final void setOffsetRouteSelected(boolean isOffsetRouteSelected) {
      this.isOffsetRouteSelected = isOffsetRouteSelected;
   }

   /**
    * Clears only destinationError. ondError and dateError keep their values.
    */
   public final void clearDestinationError() {
      this.destinationError = null;
   }

   @NotNull
   public final MultiCityData copyWith(@NotNull String departureTitle, @NotNull String departureSubTitle, @NotNull String departureCode, @NotNull String departureAirportTitle, @NotNull String arrivalTitle, @NotNull String arrivalSubTitle, @NotNull String arrivalCode, @NotNull String arrivalAirportTitle, @NotNull String dateUIString, @NotNull String dateParamString, @Nullable String ondError, @Nullable String dateError, @Nullable String destinationError, long minActiveTime, boolean isOffsetRouteSelected) {
      Intrinsics.checkNotNullParameter(departureTitle, "departureTitle");
      Intrinsics.checkNotNullParameter(departureSubTitle, "departureSubTitle");
      Intrinsics.checkNotNullParameter(departureCode, "departureCode");
      Intrinsics.checkNotNullParameter(departureAirportTitle, "departureAirportTitle");
      Intrinsics.checkNotNullParameter(arrivalTitle, "arrivalTitle");
      Intrinsics.checkNotNullParameter(arrivalSubTitle, "arrivalSubTitle");
      Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
      Intrinsics.checkNotNullParameter(arrivalAirportTitle, "arrivalAirportTitle");
      Intrinsics.checkNotNullParameter(dateUIString, "dateUIString");
      Intrinsics.checkNotNullParameter(dateParamString, "dateParamString");
      return new MultiCityData(departureTitle, departureSubTitle, departureCode, departureAirportTitle, arrivalTitle, arrivalSubTitle, arrivalCode, arrivalAirportTitle, dateUIString, dateParamString, ondError, dateError, destinationError, minActiveTime, isOffsetRouteSelected);
   }

   // Takes the current value of every argument whose bit is set in mask
   public static MultiCityData copyWith$default(MultiCityData data, String departureTitle, String departureSubTitle, String departureCode, String departureAirportTitle, String arrivalTitle, String arrivalSubTitle, String arrivalCode, String arrivalAirportTitle, String dateUIString, String dateParamString, String ondError, String dateError, String destinationError, long minActiveTime, boolean isOffsetRouteSelected, int mask, Object marker) {
      // Bit n of mask stands for the n-th argument in order, from 1 for departureTitle up to 16384
      // for isOffsetRouteSelected. A set bit replaces the argument with data's current value. For
      // example, 32766 sets every bit but 1, so only departureTitle is taken from the argument.
      // marker is not read.
      if ((mask & 1) != 0) {
         departureTitle = data.departureTitle;
      }

      if ((mask & 2) != 0) {
         departureSubTitle = data.departureSubTitle;
      }

      if ((mask & 4) != 0) {
         departureCode = data.departureCode;
      }

      if ((mask & 8) != 0) {
         departureAirportTitle = data.departureAirportTitle;
      }

      if ((mask & 16) != 0) {
         arrivalTitle = data.arrivalTitle;
      }

      if ((mask & 32) != 0) {
         arrivalSubTitle = data.arrivalSubTitle;
      }

      if ((mask & 64) != 0) {
         arrivalCode = data.arrivalCode;
      }

      if ((mask & 128) != 0) {
         arrivalAirportTitle = data.arrivalAirportTitle;
      }

      if ((mask & 256) != 0) {
         dateUIString = data.dateUIString;
      }

      if ((mask & 512) != 0) {
         dateParamString = data.dateParamString;
      }

      if ((mask & 1024) != 0) {
         ondError = data.ondError;
      }

      if ((mask & 2048) != 0) {
         dateError = data.dateError;
      }

      if ((mask & 4096) != 0) {
         destinationError = data.destinationError;
      }

      if ((mask & 8192) != 0) {
         minActiveTime = data.minActiveTime;
      }

      if ((mask & 16384) != 0) {
         isOffsetRouteSelected = data.isOffsetRouteSelected;
      }

      // Goes through copyWith, so the same null checks apply to the merged values.
      return data.copyWith(departureTitle, departureSubTitle, departureCode, departureAirportTitle, arrivalTitle, arrivalSubTitle, arrivalCode, arrivalAirportTitle, dateUIString, dateParamString, ondError, dateError, destinationError, minActiveTime, isOffsetRouteSelected);
   }

   @NotNull
   public String toString() {
      String departureTitle = this.departureTitle;
      // Includes all fifteen values, transient errors too.
      return "MultiCityData(departureTitle=" + departureTitle + ", departureSubTitle=" + this.departureSubTitle + ", departureCode=" + this.departureCode + ", departureAirportTitle=" + this.departureAirportTitle + ", arrivalTitle=" + this.arrivalTitle + ", arrivalSubTitle=" + this.arrivalSubTitle + ", arrivalCode=" + this.arrivalCode + ", arrivalAirportTitle=" + this.arrivalAirportTitle + ", dateUIString=" + this.dateUIString + ", dateParamString=" + this.dateParamString + ", ondError=" + this.ondError + ", dateError=" + this.dateError + ", destinationError=" + this.destinationError + ", minActiveTime=" + this.minActiveTime + ", isOffsetRouteSelected=" + this.isOffsetRouteSelected + ")";
   }

   public int hashCode() {
      // Folds the fields in declaration order with the usual multiply-by-31 step. The order must
      // match the field list that equals compares, or equal objects could hash differently.
      int result = this.departureTitle.hashCode();
      result = result * 31 + this.departureSubTitle.hashCode();
      result = result * 31 + this.departureCode.hashCode();
      result = result * 31 + this.departureAirportTitle.hashCode();
      result = result * 31 + this.arrivalTitle.hashCode();
      result = result * 31 + this.arrivalSubTitle.hashCode();
      result = result * 31 + this.arrivalCode.hashCode();
      result = result * 31 + this.arrivalAirportTitle.hashCode();
      result = result * 31 + this.dateUIString.hashCode();
      result = result * 31 + this.dateParamString.hashCode();
      String error = this.ondError;
      int destinationHash = 0;
      int errorHash;
      // A null error adds 0, so null and a string whose hash is 0 give the same result at this
      // step.
      if (error == null) {
         errorHash = 0;
      } else {
         errorHash = error.hashCode();
      }

      // The trailing * 31 already prepares the step for dateError, which is why the next addition
      // has no multiply of its own.
      result = (result * 31 + errorHash) * 31;
      error = this.dateError;
      if (error == null) {
         errorHash = 0;
      } else {
         errorHash = error.hashCode();
      }

      // errorHash is reused here as the running total, not as a field hash.
      errorHash = (result + errorHash) * 31;
      error = this.destinationError;
      if (error != null) {
         destinationHash = error.hashCode();
      }

      // Long.hashCode folds the high and low 32 bits of minActiveTime into an int.
      result = ((errorHash + destinationHash) * 31 + Long.hashCode(this.minActiveTime)) * 31;
      // The flag adds 1 when true and 0 when false.
      int selectedHash = this.isOffsetRouteSelected ? 1 : 0;
      int offsetHash = selectedHash;
      if (selectedHash != 0) {
         offsetHash = 1;
      }

      return result + offsetHash;
   }

   /**
    * Compares the same fifteen fields that hashCode uses, so objects that are equal also hash the
    * same. Two legs with the same route and date but different error text or minActiveTime are not
    * equal.
    */
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MultiCityData)) {
         return false;
      } else {
         MultiCityData that = (MultiCityData)other;
         if (!Intrinsics.areEqual(this.departureTitle, that.departureTitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.departureSubTitle, that.departureSubTitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.departureCode, that.departureCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.departureAirportTitle, that.departureAirportTitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.arrivalTitle, that.arrivalTitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.arrivalSubTitle, that.arrivalSubTitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.arrivalCode, that.arrivalCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.arrivalAirportTitle, that.arrivalAirportTitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dateUIString, that.dateUIString)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dateParamString, that.dateParamString)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ondError, that.ondError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dateError, that.dateError)) {
            return false;
         } else if (!Intrinsics.areEqual(this.destinationError, that.destinationError)) {
            return false;
         } else if (this.minActiveTime != that.minActiveTime) {
            return false;
         } else {
            return this.isOffsetRouteSelected == that.isOffsetRouteSelected;
         }
      }
   }

   /**
    * 0 means the parcel holds no file descriptors.
    */
   public int describeContents() {
      return 0;
   }

   /**
    * The write order here is the read order in MultiCityDataCreator. Inserting or moving a value
    * means changing both places, or every later value is read into the wrong field.
    */
   public void writeToParcel(@NotNull Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.departureTitle);
      out.writeString(this.departureSubTitle);
      out.writeString(this.departureCode);
      out.writeString(this.departureAirportTitle);
      out.writeString(this.arrivalTitle);
      out.writeString(this.arrivalSubTitle);
      out.writeString(this.arrivalCode);
      out.writeString(this.arrivalAirportTitle);
      out.writeString(this.dateUIString);
      out.writeString(this.dateParamString);
      // writeString accepts null, so the three nullable errors need no special case.
      out.writeString(this.ondError);
      out.writeString(this.dateError);
      out.writeString(this.destinationError);
      out.writeLong(this.minActiveTime);
      // Parcel has no boolean method used here, so the flag is written as 1 or 0 and read back as
      // not-equal-to-zero.
      out.writeInt(this.isOffsetRouteSelected ? 1 : 0);
   }

   /**
    * Throws NullPointerException, naming the parameter, if any of the ten non-null strings is
    * null. This also guards values read from a Parcel.
    */
   public MultiCityData(@NotNull String departureTitle, @NotNull String departureSubTitle, @NotNull String departureCode, @NotNull String departureAirportTitle, @NotNull String arrivalTitle, @NotNull String arrivalSubTitle, @NotNull String arrivalCode, @NotNull String arrivalAirportTitle, @NotNull String dateUIString, @NotNull String dateParamString, @Nullable String ondError, @Nullable String dateError, @Nullable String destinationError, long minActiveTime, boolean isOffsetRouteSelected) {
      super();
      Intrinsics.checkNotNullParameter(departureTitle, "departureTitle");
      Intrinsics.checkNotNullParameter(departureSubTitle, "departureSubTitle");
      Intrinsics.checkNotNullParameter(departureCode, "departureCode");
      Intrinsics.checkNotNullParameter(departureAirportTitle, "departureAirportTitle");
      Intrinsics.checkNotNullParameter(arrivalTitle, "arrivalTitle");
      Intrinsics.checkNotNullParameter(arrivalSubTitle, "arrivalSubTitle");
      Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
      Intrinsics.checkNotNullParameter(arrivalAirportTitle, "arrivalAirportTitle");
      Intrinsics.checkNotNullParameter(dateUIString, "dateUIString");
      Intrinsics.checkNotNullParameter(dateParamString, "dateParamString");
      this.departureTitle = departureTitle;
      this.departureSubTitle = departureSubTitle;
      this.departureCode = departureCode;
      this.departureAirportTitle = departureAirportTitle;
      this.arrivalTitle = arrivalTitle;
      this.arrivalSubTitle = arrivalSubTitle;
      this.arrivalCode = arrivalCode;
      this.arrivalAirportTitle = arrivalAirportTitle;
      this.dateUIString = dateUIString;
      this.dateParamString = dateParamString;
      this.ondError = ondError;
      this.dateError = dateError;
      this.destinationError = destinationError;
      this.minActiveTime = minActiveTime;
      this.isOffsetRouteSelected = isOffsetRouteSelected;
   }

   // Uses the default value for every argument whose bit is set in mask
   public MultiCityData(String departureTitle, String departureSubTitle, String departureCode, String departureAirportTitle, String arrivalTitle, String arrivalSubTitle, String arrivalCode, String arrivalAirportTitle, String dateUIString, String dateParamString, String ondError, String dateError, String destinationError, long minActiveTime, boolean isOffsetRouteSelected, int mask, DefaultConstructorMarker marker) {
      // Defaults: the two titles come from remotely configured prompt text, the other strings are
      // empty, errors are null, the flag is false, and minActiveTime is the current millis of
      // CalendarUtilsKt.getCalendar() when the object is constructed. The empty date strings are
      // what applyDefaultDates checks for.
      this((mask & 1) != 0 ? RemoteConfig.Companion.getText("tx_select_origin") : departureTitle,
              (mask & 2) != 0 ? "" : departureSubTitle,
              (mask & 4) != 0 ? "" : departureCode,
              (mask & 8) != 0 ? "" : departureAirportTitle,
              (mask & 16) != 0 ? RemoteConfig.Companion.getText("tx_select_destination") : arrivalTitle,
              (mask & 32) != 0 ? "" : arrivalSubTitle,
              (mask & 64) != 0 ? "" : arrivalCode,
              (mask & 128) != 0 ? "" : arrivalAirportTitle,
              (mask & 256) != 0 ? "" : dateUIString,
              (mask & 512) != 0 ? "" : dateParamString,
              (mask & 1024) != 0 ? null : ondError,
              (mask & 2048) != 0 ? null : dateError,
              (mask & 4096) != 0 ? null : destinationError,
              (mask & 8192) != 0 ? CalendarUtilsKt.getCalendar().getTimeInMillis() : minActiveTime,
              (mask & 16384) != 0 ? false : isOffsetRouteSelected);
   }

   public MultiCityData() {
      // 32767 is 2^15 − 1, so all fifteen mask bits are set and every argument takes its default.
      // The nulls, 0L and false passed here are never used.
      this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 0L, false, 32767, (DefaultConstructorMarker)null);
   }

   /**
    * Rebuilds instances from a Parcel and sizes arrays for Android's Parcelable machinery.
    */
   public static final class MultiCityDataCreator implements Creator<MultiCityData> {
      @NotNull
      public final MultiCityData createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Java evaluates arguments left to right, so these inline reads consume the Parcel in the
         // order writeToParcel wrote them. A readString that returns null for one of the first ten
         // would fail the constructor's null check.
         return new MultiCityData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt() != 0);
      }

      @NotNull
      public final MultiCityData[] newArray(int size) {
         // The array's slots start as null and are filled by the caller.
         return new MultiCityData[size];
      }
   }
}
