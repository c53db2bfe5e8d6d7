/*
 * Carries one miles activity entry as ten non-null strings and moves it through an Android Parcel.
 * The ten-argument constructor checks every value. The masked and no-argument constructors fill in
 * defaults and then delegate to it, and ParcelCreator rebuilds instances through it too. The
 * parcel layout, the constructor's parameter order and the order used by equals, hashCode and
 * toString are all the same, starting with definition and ending with tierPoints.
 */
package app.passenger2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesActivityObject
  implements Parcelable
{

  /**
   * The fields are declared alphabetically, but every order-sensitive operation follows the
   * constructor's order. Keep to that order when adding a field.
   */
  private String activity;
  private String arrivalCity;
  private String awardPoints;
  private String date;
  private String definition;
  private String departureCity;
  private String milePoints;
  private String milePointsType;
  private String redeemPoints;
  private String tierPoints;

  public static final android.os.Parcelable.Creator<MilesActivityObject> CREATOR = new ParcelCreator();

  public final String getActivity()
  {
    return activity;
  }

  public final String getArrivalCity()
  {
    return arrivalCity;
  }

  public final String getAwardPoints()
  {
    return awardPoints;
  }

  public final String getDate()
  {
    return date;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public final String getDefinition()
  {
    return definition;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof MilesActivityObject))
      return false;
    MilesActivityObject other = (MilesActivityObject)obj;
    // Compares field by field with null-tolerant equality and stops at the first difference. The
    // same ten fields feed hashCode, which keeps the two consistent.
    if (!Intrinsics.areEqual(definition, other.definition))
      return false;
    if (!Intrinsics.areEqual(activity, other.activity))
      return false;
    if (!Intrinsics.areEqual(departureCity, other.departureCity))
      return false;
    if (!Intrinsics.areEqual(arrivalCity, other.arrivalCity))
      return false;
    if (!Intrinsics.areEqual(redeemPoints, other.redeemPoints))
      return false;
    if (!Intrinsics.areEqual(awardPoints, other.awardPoints))
      return false;
    if (!Intrinsics.areEqual(milePoints, other.milePoints))
      return false;
    if (!Intrinsics.areEqual(date, other.date))
      return false;
    if (!Intrinsics.areEqual(milePointsType, other.milePointsType))
      return false;
    return Intrinsics.areEqual(tierPoints, other.tierPoints);
  }

  public final String getDepartureCity()
  {
    return departureCity;
  }

  public final String getRedeemPoints()
  {
    return redeemPoints;
  }

  public final String getTierPoints()
  {
    return tierPoints;
  }

  @Override
  public int hashCode()
  {
    // Folds the ten string hashes with multiplier 31 in constructor order. Calling hashCode
    // directly on each field relies on the constructor having rejected null. The int arithmetic
    // wraps silently on overflow.
    return ((((((((definition.hashCode() * 31 + activity.hashCode()) * 31 + departureCity.hashCode()) * 31 + arrivalCity.hashCode()) * 31 + redeemPoints.hashCode()) * 31 + awardPoints.hashCode()) * 31 + milePoints.hashCode()) * 31 + date.hashCode()) * 31 + milePointsType.hashCode()) * 31 + tierPoints.hashCode();
  }

  @Override
  public String toString()
  {
    return (new StringBuilder()).append("MilesActivityObject(definition=").append(definition).append(", ").append("activity=").append(activity).append(", departureCity=").append(departureCity).append(", arrivalCity=").append(arrivalCity).append(", redeemPoints=").append(redeemPoints).append(", ").append("awardPoints=").append(awardPoints).append(", milePoints=").append(milePoints).append(", date=").append(date).append(", ").append("milePointsType=").append(milePointsType).append(", tierPoints=").append(tierPoints).append(')').toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    Intrinsics.checkNotNullParameter(parcel, "out");
    // Ten strings go out in constructor order and createFromParcel reads them back by position.
    // Reordering one side without the other would not fail; it would swap values between fields.
    parcel.writeString(definition);
    parcel.writeString(activity);
    parcel.writeString(departureCity);
    parcel.writeString(arrivalCity);
    parcel.writeString(redeemPoints);
    parcel.writeString(awardPoints);
    parcel.writeString(milePoints);
    parcel.writeString(date);
    parcel.writeString(milePointsType);
    parcel.writeString(tierPoints);
  }


  public MilesActivityObject(String definition, String activity, String departureCity, String arrivalCity, String redeemPoints, String awardPoints, String milePoints, String date, String milePointsType, 
                             String tierPoints)
  {
    // Each check throws, naming the offending parameter, before any field is assigned, so a failed
    // call never leaves a partly filled instance.
    Intrinsics.checkNotNullParameter(definition, "definition");
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(departureCity, "departureCity");
    Intrinsics.checkNotNullParameter(arrivalCity, "arrivalCity");
    Intrinsics.checkNotNullParameter(redeemPoints, "redeemPoints");
    Intrinsics.checkNotNullParameter(awardPoints, "awardPoints");
    Intrinsics.checkNotNullParameter(milePoints, "milePoints");
    Intrinsics.checkNotNullParameter(date, "date");
    Intrinsics.checkNotNullParameter(milePointsType, "milePointsType");
    Intrinsics.checkNotNullParameter(tierPoints, "tierPoints");
    this.definition = definition;
    this.activity = activity;
    this.departureCity = departureCity;
    this.arrivalCity = arrivalCity;
    this.redeemPoints = redeemPoints;
    this.awardPoints = awardPoints;
    this.milePoints = milePoints;
    this.date = date;
    this.milePointsType = milePointsType;
    this.tierPoints = tierPoints;
  }

  // Each set bit in mask replaces the matching argument with its default value.
  public MilesActivityObject(String definition, String activity, String departureCity, String arrivalCity, String redeemPoints, String awardPoints, String milePoints, String date, String milePointsType, 
                             String tierPoints, int mask, DefaultConstructorMarker marker)
  {
    // Bit values 1 up to 0x200 select the parameters in declaration order. For example, mask 0x80
    // replaces only date with an empty string and keeps the other nine arguments.
    this((mask & 1) != 0 ? "" : definition, (mask & 2) != 0 ? "" : activity, (mask & 4) != 0 ? "" : departureCity, (mask & 8) != 0 ? "" : arrivalCity,
         (mask & 0x10) != 0 ? "" : redeemPoints, (mask & 0x20) != 0 ? "" : awardPoints, (mask & 0x40) != 0 ? "" : milePoints,
         (mask & 0x80) != 0 ? "" : date, (mask & 0x100) != 0 ? "" : milePointsType, (mask & 0x200) != 0 ? "" : tierPoints);
  }

  public MilesActivityObject()
  {
    // 1023 is 0x3FF, with all ten bits set, so every field becomes the empty string.
    this(null, null, null, null, null, null, null, null, null, null, 1023, null);
  }

  public static final class ParcelCreator
    implements android.os.Parcelable.Creator<MilesActivityObject>
  {

    @Override
    public final MilesActivityObject createFromParcel(Parcel parcel)
    {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Java evaluates arguments left to right, so the ten reads fill the parameters in the order
      // they were written. Any null read fails the constructor check.
      return new MilesActivityObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final MilesActivityObject[] newArray(int size)
    {
      return new MilesActivityObject[size];
    }
  }

}
