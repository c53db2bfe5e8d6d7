/*
 * Holds a day, month and year as three non-null strings and carries them through an Android
 * Parcel. Writing and reading both go field by field in the order day, month, year. ParcelCreator
 * rebuilds each instance through the checking constructor, so parceled copies obey the same
 * non-null rule. Equality and hashing use all three strings, so instances can act as map keys.
 */
package app.passenger2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateObject
  implements Parcelable
{

  private String day;
  private String month;
  private String year;

  public static final android.os.Parcelable.Creator<DateObject> CREATOR = new ParcelCreator();

  public final String getDay()
  {
    return day;
  }

  public final String getMonth()
  {
    return month;
  }

  public final String getYear()
  {
    return year;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof DateObject))
      return false;
    DateObject other = (DateObject)obj;
    if (!Intrinsics.areEqual(day, other.day))
      return false;
    if (!Intrinsics.areEqual(month, other.month))
      return false;
    return Intrinsics.areEqual(year, other.year);
  }

  @Override
  public int hashCode()
  {
    // No null handling is needed here because the constructor rejects null. For example, day "1",
    // month "2" and year "3" hash to (49*31+50)*31+51 = 48690.
    return (day.hashCode() * 31 + month.hashCode()) * 31 + year.hashCode();
  }

  @Override
  public String toString()
  {
    return (new StringBuilder()).append("DateObject(day=").append(day).append(", month=").append(month).append(", year=").append(year).append(')').toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    Intrinsics.checkNotNullParameter(parcel, "out");
    // This order must match createFromParcel, which passes three positional reads straight into
    // the constructor as day, month, year.
    parcel.writeString(day);
    parcel.writeString(month);
    parcel.writeString(year);
  }


  public DateObject(String day, String month, String year)
  {
    Intrinsics.checkNotNullParameter(day, "day");
    Intrinsics.checkNotNullParameter(month, "month");
    Intrinsics.checkNotNullParameter(year, "year");
    this.day = day;
    this.month = month;
    this.year = year;
  }

  // Each set bit in mask replaces the matching argument with its default value.
  public DateObject(String day, String month, String year, int mask, DefaultConstructorMarker marker)
  {
    // Bits 1, 2 and 4 select day, month and year, and the default is the empty string, so the
    // three-argument checks still pass. For example, mask 5 keeps only month from the arguments
    // and sets day and year to "".
    this((mask & 1) != 0 ? "" : day, (mask & 2) != 0 ? "" : month, (mask & 4) != 0 ? "" : year);
  }

  public DateObject()
  {
    // Mask 7 sets all three bits, so the null arguments are never used and every field becomes an
    // empty string.
    this(null, null, null, 7, null);
  }

  public static final class ParcelCreator
    implements android.os.Parcelable.Creator<DateObject>
  {

    @Override
    public final DateObject createFromParcel(Parcel parcel)
    {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // A null read here makes the constructor's null check throw, so no instance with a null
      // field is produced.
      return new DateObject(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final DateObject[] newArray(int size)
    {
      return new DateObject[size];
    }
  }

}
