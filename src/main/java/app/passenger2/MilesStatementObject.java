/*
 * Holds one statement line of six non-null strings that, unlike the other records here, can be
 * changed after construction. The constructor and every setter reject null, so the non-null rule
 * that hashCode depends on holds for the whole life of an instance. Parcel writing, ParcelCreator
 * reading and the constructor share one field order, starting with activityDate and ending with
 * tierPoints.
 */
package app.passenger2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesStatementObject
  implements Parcelable
{

  private String activity;
  private String activityDate;
  private String awardPoints;
  private String definition;
  private String redeemedPoints;
  private String tierPoints;

  public static final android.os.Parcelable.Creator<MilesStatementObject> CREATOR = new ParcelCreator();

  public final String getActivity()
  {
    return activity;
  }

  public final String getAwardPoints()
  {
    return awardPoints;
  }

  public final String getDefinition()
  {
    return definition;
  }

  public final String getRedeemedPoints()
  {
    return redeemedPoints;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public final String getTierPoints()
  {
    return tierPoints;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof MilesStatementObject))
      return false;
    MilesStatementObject other = (MilesStatementObject)obj;
    // Uses all six fields with null-tolerant comparison, matching the fields hashed below.
    if (!Intrinsics.areEqual(activityDate, other.activityDate))
      return false;
    if (!Intrinsics.areEqual(activity, other.activity))
      return false;
    if (!Intrinsics.areEqual(redeemedPoints, other.redeemedPoints))
      return false;
    if (!Intrinsics.areEqual(definition, other.definition))
      return false;
    if (!Intrinsics.areEqual(awardPoints, other.awardPoints))
      return false;
    return Intrinsics.areEqual(tierPoints, other.tierPoints);
  }

  @Override
  public int hashCode()
  {
    // The setters change fields that feed this hash. An instance held in a HashMap or HashSet must
    // therefore not be modified while it is there, or lookups will miss it.
    return ((((activityDate.hashCode() * 31 + activity.hashCode()) * 31 + redeemedPoints.hashCode()) * 31 + definition.hashCode()) * 31 + awardPoints.hashCode()) * 31 + tierPoints.hashCode();
  }

  public final void setActivity(String activity)
  {
    // "<set-?>" is only the parameter name reported if the check fails. A null argument throws
    // before the field changes, so the old value stays.
    Intrinsics.checkNotNullParameter(activity, "<set-?>");
    this.activity = activity;
  }

  public final void setActivityDate(String activityDate)
  {
    Intrinsics.checkNotNullParameter(activityDate, "<set-?>");
    this.activityDate = activityDate;
  }

  public final void setAwardPoints(String awardPoints)
  {
    Intrinsics.checkNotNullParameter(awardPoints, "<set-?>");
    this.awardPoints = awardPoints;
  }

  public final void setDefinition(String definition)
  {
    Intrinsics.checkNotNullParameter(definition, "<set-?>");
    this.definition = definition;
  }

  public final void setRedeemedPoints(String redeemedPoints)
  {
    Intrinsics.checkNotNullParameter(redeemedPoints, "<set-?>");
    this.redeemedPoints = redeemedPoints;
  }

  public final void setTierPoints(String tierPoints)
  {
    Intrinsics.checkNotNullParameter(tierPoints, "<set-?>");
    this.tierPoints = tierPoints;
  }

  @Override
  public String toString()
  {
    return (new StringBuilder()).append("MilesStatementObject(activityDate=").append(activityDate).append(", activity=").append(activity).append(", redeemedPoints=").append(redeemedPoints).append(", definition=").append(definition).append(", awardPoints=").append(awardPoints).append(", tierPoints=").append(tierPoints).append(')').toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    Intrinsics.checkNotNullParameter(parcel, "out");
    // The order must match the constructor's parameter order, because createFromParcel passes six
    // positional reads straight into it.
    parcel.writeString(activityDate);
    parcel.writeString(activity);
    parcel.writeString(redeemedPoints);
    parcel.writeString(definition);
    parcel.writeString(awardPoints);
    parcel.writeString(tierPoints);
  }


  public MilesStatementObject(String activityDate, String activity, String redeemedPoints, String definition, String awardPoints, String tierPoints)
  {
    Intrinsics.checkNotNullParameter(activityDate, "activityDate");
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(redeemedPoints, "redeemedPoints");
    Intrinsics.checkNotNullParameter(definition, "definition");
    Intrinsics.checkNotNullParameter(awardPoints, "awardPoints");
    Intrinsics.checkNotNullParameter(tierPoints, "tierPoints");
    this.activityDate = activityDate;
    this.activity = activity;
    this.redeemedPoints = redeemedPoints;
    this.definition = definition;
    this.awardPoints = awardPoints;
    this.tierPoints = tierPoints;
  }

  // Each set bit in mask replaces the matching argument with its default value.
  public MilesStatementObject(String activityDate, String activity, String redeemedPoints, String definition, String awardPoints, String tierPoints, int mask, DefaultConstructorMarker marker)
  {
    // Bit values 1 through 0x20 map to activityDate through tierPoints. For example, mask 0x0C
    // replaces redeemedPoints and definition with empty strings.
    this((mask & 1) != 0 ? "" : activityDate, (mask & 2) != 0 ? "" : activity, (mask & 4) != 0 ? "" : redeemedPoints, (mask & 8) != 0 ? "" : definition,
         (mask & 0x10) != 0 ? "" : awardPoints, (mask & 0x20) != 0 ? "" : tierPoints);
  }

  public MilesStatementObject()
  {
    // 63 sets all six bits, so every field starts as an empty string that the setters can later
    // replace.
    this(null, null, null, null, null, null, 63, null);
  }

  public static final class ParcelCreator
    implements android.os.Parcelable.Creator<MilesStatementObject>
  {

    @Override
    public final MilesStatementObject createFromParcel(Parcel parcel)
    {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // writeToParcel only ever writes non-null fields, so a parcel it produced yields six
      // non-null strings. Any null read makes the constructor throw.
      return new MilesStatementObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final MilesStatementObject[] newArray(int size)
    {
      return new MilesStatementObject[size];
    }
  }

}
