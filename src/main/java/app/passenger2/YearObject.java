/*
 * Wraps one non-null year string as an immutable value that compares, hashes and parcels by that
 * string alone. writeToParcel writes the single string, and ParcelCreator reads it back through
 * the constructor, which repeats the null check.
 */
package app.passenger2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable value holding a year as a string: the key under which the miles statement groups its
 * months.
 */
public final class YearObject
  implements Parcelable
{

  private final String year;

  public static final android.os.Parcelable.Creator<YearObject> CREATOR = new ParcelCreator();

  /**
   * Rejects a null year at once with Kotlin's null-parameter exception, so year is never null
   * afterwards.
   */
  public YearObject(String year)
  {
    Intrinsics.checkNotNullParameter(year, "year");
    this.year = year;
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
    // Objects with equal year strings are equal, and hashCode uses the same string, so equal years
    // can key one map entry.
    return this == obj || obj instanceof YearObject && year.equals(((YearObject)obj).year);
  }

  @Override
  public int hashCode()
  {
    return year.hashCode();
  }

  @Override
  public String toString()
  {
    return "YearObject(year=" + year + ')';
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    Intrinsics.checkNotNullParameter(parcel, "out");
    parcel.writeString(year);
  }

  public static final class ParcelCreator
    implements android.os.Parcelable.Creator<YearObject>
  {

    @Override
    public final YearObject createFromParcel(Parcel parcel)
    {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The written string is never null, because the constructor forbids it. A null read would
      // fail the constructor's check rather than build an empty year.
      return new YearObject(parcel.readString());
    }

    @Override
    public final YearObject[] newArray(int size)
    {
      return new YearObject[size];
    }
  }

}
