/*
 * Holds a passenger selection and moves it between Android components as a Parcelable. The
 * selection has a title, passenger entries with counts, info types, and concession passenger
 * entries. getTotalPaxCount adds up the counts of both entry lists. deepCopy builds new lists with
 * a per-element copy, so adding or removing entries on the copy leaves the source's lists
 * unchanged. writeToParcel writes each list as its size followed by its elements, and
 * PaxDataCreator reads them back in that same order.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaxData implements Parcelable {
   private String title;
   /**
    * The getter returns this list itself, not a copy, so changes made through it change this
    * object and its equality and hash.
    */
   private ArrayList<ObjectData> paxList;
   private List<InfoType> paxInfoTypes;
   private ArrayList<ObjectData> concessionPaxTypes;
   @NotNull
   public static final Creator<PaxData> CREATOR = new PaxDataCreator();

   @NotNull
   public final PaxData deepCopy() {
      // collectionSizeOrDefault gives the source's size for a Collection, so the new list is
      // created at the right capacity; 10 is used only for other Iterables.
      Iterable<ObjectData> paxSource = this.paxList;
      ArrayList<ObjectData> newPaxList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paxSource, 10));
      Iterator<ObjectData> paxIterator = paxSource.iterator();

      while(paxIterator.hasNext()) {
         ObjectData it = paxIterator.next();
         newPaxList.add(it.copy());
      }

      Iterable<InfoType> infoSource = this.paxInfoTypes;
      ArrayList<InfoType> newInfoTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(infoSource, 10));
      Iterator<InfoType> infoIterator = infoSource.iterator();

      while(infoIterator.hasNext()) {
         InfoType it = infoIterator.next();
         // The mask 127 has one bit for each of the seven arguments passed after the element.
         newInfoTypes.add(InfoType.copyDefault(it, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, 127, (Object)null));
      }

      Iterable<ObjectData> concessionSource = this.concessionPaxTypes;
      ArrayList<ObjectData> newConcessionPaxTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(concessionSource, 10));
      Iterator<ObjectData> concessionIterator = concessionSource.iterator();

      while(concessionIterator.hasNext()) {
         ObjectData it = concessionIterator.next();
         newConcessionPaxTypes.add(it.copy());
      }

      // title is shared, not copied; as a Java String it cannot be changed.
      return new PaxData(this.title, newPaxList, newInfoTypes, newConcessionPaxTypes);
   }

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(@NotNull String title) {
      Intrinsics.checkNotNullParameter(title, "<set-?>");
      this.title = title;
   }

   @NotNull
   public final ArrayList<ObjectData> getPaxList() {
      return this.paxList;
   }

   public final void setPaxList(@NotNull ArrayList<ObjectData> paxList) {
      Intrinsics.checkNotNullParameter(paxList, "<set-?>");
      this.paxList = paxList;
   }

   @NotNull
   public final List<InfoType> getPaxInfoTypes() {
      return this.paxInfoTypes;
   }

   public final void setPaxInfoTypes(@NotNull List<InfoType> paxInfoTypes) {
      Intrinsics.checkNotNullParameter(paxInfoTypes, "<set-?>");
      this.paxInfoTypes = paxInfoTypes;
   }

   @NotNull
   public final ArrayList<ObjectData> getConcessionPaxTypes() {
      return this.concessionPaxTypes;
   }

   public final void setConcessionPaxTypes(@NotNull ArrayList<ObjectData> concessionPaxTypes) {
      Intrinsics.checkNotNullParameter(concessionPaxTypes, "<set-?>");
      this.concessionPaxTypes = concessionPaxTypes;
   }

   /**
    * Returns 0 when both lists are empty. For example, passenger counts 2 and 1 plus one
    * concession entry with count 1 give 4. The sum is a plain int with no bound check.
    */
   public final int getTotalPaxCount() {
      Iterator<ObjectData> iterator = this.paxList.iterator();

      int paxCount;
      for(paxCount = 0; iterator.hasNext(); paxCount += iterator.next().getCount()) {
      }

      iterator = this.concessionPaxTypes.iterator();

      int concessionCount;
      for(concessionCount = 0; iterator.hasNext(); concessionCount += iterator.next().getCount()) {
      }

      return paxCount + concessionCount;
   }

   @NotNull
   public String toString() {
      String title = this.title;
      return "PaxData(title=" + title + ", paxList=" + this.paxList + ", paxInfoTypes=" + this.paxInfoTypes + ", concessionPaxTypes=" + this.concessionPaxTypes + ")";
   }

   /**
    * Uses the same four fields, in the same order, that equals compares, so equal objects hash the
    * same.
    */
   public int hashCode() {
      return ((this.title.hashCode() * 31 + this.paxList.hashCode()) * 31 + this.paxInfoTypes.hashCode()) * 31 + this.concessionPaxTypes.hashCode();
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PaxData)) {
         return false;
      } else {
         PaxData that = (PaxData)other;
         if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.paxList, that.paxList)) {
            return false;
         } else if (!Intrinsics.areEqual(this.paxInfoTypes, that.paxInfoTypes)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.concessionPaxTypes, that.concessionPaxTypes);
         }
      }
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(@NotNull Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.title);
      // Each list is written as its size and then each element's own writeToParcel output. The
      // reader depends on that count to know where one list ends and the next begins.
      ArrayList<ObjectData> paxList = this.paxList;
      int size = paxList.size();
      out.writeInt(size);

      for(Iterator<ObjectData> paxIterator = paxList.iterator(); paxIterator.hasNext(); ) {
         ObjectData pax = paxIterator.next();
         pax.writeToParcel(out, flags);
      }

      // Must stay between the two ObjectData lists, because PaxDataCreator reads the info types
      // second.
      List<InfoType> infoTypes = this.paxInfoTypes;
      size = infoTypes.size();
      out.writeInt(size);

      for(Iterator<InfoType> infoIterator = infoTypes.iterator(); infoIterator.hasNext(); ) {
         InfoType infoType = infoIterator.next();
         infoType.writeToParcel(out, flags);
      }

      ArrayList<ObjectData> concessionPaxTypes = this.concessionPaxTypes;
      size = concessionPaxTypes.size();
      out.writeInt(size);

      for(Iterator<ObjectData> concessionIterator = concessionPaxTypes.iterator(); concessionIterator.hasNext(); ) {
         ObjectData concession = concessionIterator.next();
         concession.writeToParcel(out, flags);
      }

   }

   /**
    * All four arguments must be non-null, or a NullPointerException naming the parameter is
    * thrown. The lists are stored as given, not copied.
    */
   public PaxData(@NotNull String title, @NotNull ArrayList<ObjectData> paxList, @NotNull List<InfoType> paxInfoTypes, @NotNull ArrayList<ObjectData> concessionPaxTypes) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(paxList, "paxList");
      Intrinsics.checkNotNullParameter(paxInfoTypes, "paxInfoTypes");
      Intrinsics.checkNotNullParameter(concessionPaxTypes, "concessionPaxTypes");
      this.title = title;
      this.paxList = paxList;
      this.paxInfoTypes = paxInfoTypes;
      this.concessionPaxTypes = concessionPaxTypes;
   }

   // Uses the default value for every argument whose bit is set in mask
   public PaxData(String title, ArrayList<ObjectData> paxList, List<InfoType> paxInfoTypes, ArrayList<ObjectData> concessionPaxTypes, int mask, DefaultConstructorMarker marker) {
      // A set bit replaces that argument with its default: an empty title, or a new empty list.
      // Each new object therefore gets its own lists.
      this((mask & 1) != 0 ? "" : title,
              (mask & 2) != 0 ? new ArrayList<>() : paxList,
              (mask & 4) != 0 ? new ArrayList<>() : paxInfoTypes,
              (mask & 8) != 0 ? new ArrayList<>() : concessionPaxTypes);
   }

   public PaxData() {
      // 15 sets all four mask bits, so every field takes its default and the nulls passed here are
      // ignored.
      this((String)null, (ArrayList<ObjectData>)null, (List<InfoType>)null, (ArrayList<ObjectData>)null, 15, (DefaultConstructorMarker)null);
   }

   public static final class PaxDataCreator implements Creator<PaxData> {
      @NotNull
      public final PaxData createFromParcel(@NotNull Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Reads happen in write order: title, then each list's count followed by that many
         // elements.
         String title = parcel.readString();
         int paxCount = parcel.readInt();
         ArrayList<ObjectData> paxList = new ArrayList<>(paxCount);

         // Each element is read by its own type's CREATOR, which must consume exactly what that
         // element's writeToParcel wrote.
         for(int index = 0; index != paxCount; ++index) {
            paxList.add((ObjectData)ObjectData.CREATOR.createFromParcel(parcel));
         }

         int infoCount = parcel.readInt();
         ArrayList<InfoType> infoTypes = new ArrayList<>(infoCount);

         for(int index = 0; index != infoCount; ++index) {
            infoTypes.add((InfoType)InfoType.CREATOR.createFromParcel(parcel));
         }

         int concessionCount = parcel.readInt();
         ArrayList<ObjectData> concessionPaxTypes = new ArrayList<>(concessionCount);

         for(int index = 0; index != concessionCount; ++index) {
            concessionPaxTypes.add((ObjectData)ObjectData.CREATOR.createFromParcel(parcel));
         }

         // The rebuilt lists are ArrayLists even if the source held other List types for
         // paxInfoTypes.
         return new PaxData(title, paxList, infoTypes, concessionPaxTypes);
      }

      @NotNull
      public final PaxData[] newArray(int size) {
         return new PaxData[size];
      }
   }
}
