/*
 * Wraps a nullable, insertion-ordered tree of miles activities, grouped first by YearObject and
 * then by DateObject, with a list of MilesActivityObject at each date, and carries it through an
 * Android Parcel. writeToParcel walks the tree depth-first, writing a presence flag and size
 * prefixes. ParcelCreator reads the same layout back into new LinkedHashMaps, so iteration order
 * survives the round trip. The constructor, setter, getter and copy all store or hand out the map
 * reference as given.
 */
package app.passenger2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesDataObject
  implements Parcelable
{

  /**
   * May be null. equals, hashCode and writeToParcel each handle that case.
   */
  private LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerYear;

  public static final android.os.Parcelable.Creator<MilesDataObject> CREATOR = new ParcelCreator();

  public MilesDataObject(LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerYear)
  {
    this.milesActivitiesPerYear = milesActivitiesPerYear;
  }

  // A set first bit in mask replaces the argument with its default value.
  public MilesDataObject(LinkedHashMap milesActivitiesPerYear, int mask, DefaultConstructorMarker marker)
  {
    this((mask & 1) != 0 ? null : milesActivitiesPerYear);
  }

  /**
   * When bit 1 of mask is set, the copy keeps the source's map; otherwise it takes the given one.
   * The last argument is not read.
   */
  public static MilesDataObject copyDefault(MilesDataObject source, LinkedHashMap milesActivitiesPerYear, int mask, Object ignored)
  {
    return source.copy((mask & 1) != 0 ? source.milesActivitiesPerYear : milesActivitiesPerYear);
  }

  public final MilesDataObject copy(LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerYear)
  {
    // The new object holds the same map instance as the caller, so a change made through one
    // object's map shows in the other.
    return new MilesDataObject(milesActivitiesPerYear);
  }

  public final LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> getMilesActivitiesPerYear()
  {
    return milesActivitiesPerYear;
  }

  public final void setMilesActivitiesPerYear(LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerYear)
  {
    this.milesActivitiesPerYear = milesActivitiesPerYear;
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
    if (!(obj instanceof MilesDataObject))
      return false;
    MilesDataObject other = (MilesDataObject)obj;
    return Intrinsics.areEqual(milesActivitiesPerYear, other.milesActivitiesPerYear);
  }

  @Override
  public int hashCode()
  {
    LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerYear = this.milesActivitiesPerYear;
    // A null map hashes to 0. Otherwise the map hash covers every nested key and list.
    return milesActivitiesPerYear == null ? 0 : milesActivitiesPerYear.hashCode();
  }

  @Override
  public String toString()
  {
    return (new StringBuilder()).append("MilesDataObject(milesActivitiesPerYear=").append(milesActivitiesPerYear).append(')').toString();
  }

  // Writes a presence flag, then each nested map and list prefixed by its size.
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    Intrinsics.checkNotNullParameter(parcel, "out");
    // Reading the field into a local once keeps the null check and the traversal on the same map.
    LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerYear = this.milesActivitiesPerYear;
    if (milesActivitiesPerYear == null)
    {
      // A lone 0 encodes a null map. A 1 means that sizes and entries follow.
      parcel.writeInt(0);
      return;
    }
    parcel.writeInt(1);
    // For example, one year whose two dates hold 3 and 0 activities writes 1, 1, the year, 2, a
    // date, 3, three activities, a date, 0.
    parcel.writeInt(milesActivitiesPerYear.size());
    for (Map.Entry<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> yearEntry : milesActivitiesPerYear.entrySet())
    {
      // The key's own writer runs inline here, so the reader must call the matching creator at
      // exactly this point in the stream.
      yearEntry.getKey().writeToParcel(parcel, flags);
      LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> activitiesPerDate = yearEntry.getValue();
      parcel.writeInt(activitiesPerDate.size());
      for (Map.Entry<DateObject, ArrayList<MilesActivityObject>> dateEntry : activitiesPerDate.entrySet())
      {
        dateEntry.getKey().writeToParcel(parcel, flags);
        ArrayList<MilesActivityObject> activities = dateEntry.getValue();
        parcel.writeInt(activities.size());
        for (MilesActivityObject activity : activities)
        {
          activity.writeToParcel(parcel, flags);
        }
      }
    }
  }


  public MilesDataObject()
  {
    this(null, 1, null);
  }

  public static final class ParcelCreator
    implements android.os.Parcelable.Creator<MilesDataObject>
  {

    @Override
    public final MilesDataObject createFromParcel(Parcel parcel)
    {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      LinkedHashMap milesActivitiesPerYear;
      if (parcel.readInt() == 0)
      {
        milesActivitiesPerYear = null;
      } else
      {
        int yearCount = parcel.readInt();
        milesActivitiesPerYear = new LinkedHashMap(yearCount);
        // Loop bounds come from the size prefixes, so each level consumes exactly as many entries
        // as were written. A mismatch would shift every later read.
        for (int yearIndex = 0; yearIndex != yearCount; yearIndex++)
        {
          // Each creator must consume exactly what its writeToParcel produced; otherwise the
          // following size int is read from the wrong place.
          Object year = YearObject.CREATOR.createFromParcel(parcel);
          int dateCount = parcel.readInt();
          LinkedHashMap activitiesPerDate = new LinkedHashMap(dateCount);
          for (int dateIndex = 0; dateIndex != dateCount; dateIndex++)
          {
            Object date = DateObject.CREATOR.createFromParcel(parcel);
            int activityCount = parcel.readInt();
            ArrayList activities = new ArrayList(activityCount);
            for (int activityIndex = 0; activityIndex != activityCount; activityIndex++)
            {
              activities.add(MilesActivityObject.CREATOR.createFromParcel(parcel));
            }

            // LinkedHashMap keeps insertion order, so the rebuilt map iterates in the same order
            // as the writer's entrySet.
            activitiesPerDate.put(date, activities);
          }

          milesActivitiesPerYear.put(year, activitiesPerDate);
        }

      }
      return new MilesDataObject(milesActivitiesPerYear);
    }

    @Override
    public final MilesDataObject[] newArray(int size)
    {
      return new MilesDataObject[size];
    }
  }

}
