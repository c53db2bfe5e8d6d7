/*
 * Holds one card's display data as a Parcelable value: deal texts, an image address, a display
 * time window, priority and position, and an optional nested DealObject. Instances come from the
 * full constructor, from the mask constructor that fills in defaults, or from the no-argument
 * constructor. equals and hashCode cover all sixteen fields in the same order. writeToParcel and
 * CustomCardCreator.createFromParcel must handle the fields in one matching sequence, and
 * dealObject is preceded by an int presence flag.
 */
package app.card;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DhpCustomCard
  implements Parcelable
{
  /**
   * Android uses this creator to rebuild cards from a Parcel; it reads the fields back in the
   * exact order writeToParcel writes them.
   */
  public static final Parcelable.Creator<DhpCustomCard> CREATOR = new CustomCardCreator();
  private String dealAction;
  private String dealActionText;
  private DealObject dealObject;
  private String dealTitle;
  private String dismissActionText;
  private String cardType;
  private int priority;
  private String dealDescription;
  private String dealCustomLink;
  private String cardTitle;
  private long displayEndTime;
  private String imageUrl;
  private String cardId;
  private long displayStartTime;
  private int position;
  /**
   * Final, so it is fixed at construction; no other field is final.
   */
  private final String ctaLabel;
  
  public DhpCustomCard(
      String imageUrl,
      String dealTitle,
      String dealDescription,
      String dealActionText,
      String dismissActionText,
      String cardTitle,
      int priority,
      String dealAction,
      DealObject dealObject,
      String cardId,
      long displayStartTime,
      long displayEndTime,
      String dealCustomLink,
      int position,
      String cardType,
      String ctaLabel)
  {
    // Only dealCustomLink, cardType and ctaLabel are rejected when null, and each failing check
    // throws before any field is set; the other strings and dealObject may be null. hashCode calls
    // hashCode on these three without a null test, relying on this check.
    Intrinsics.checkNotNullParameter(dealCustomLink, "dealCustomLink");
    Intrinsics.checkNotNullParameter(cardType, "cardType");
    Intrinsics.checkNotNullParameter(ctaLabel, "ctaLabel");
    this.imageUrl = imageUrl;
    this.dealTitle = dealTitle;
    this.dealDescription = dealDescription;
    this.dealActionText = dealActionText;
    this.dismissActionText = dismissActionText;
    this.cardTitle = cardTitle;
    this.priority = priority;
    this.dealAction = dealAction;
    this.dealObject = dealObject;
    this.cardId = cardId;
    this.displayStartTime = displayStartTime;
    this.displayEndTime = displayEndTime;
    this.dealCustomLink = dealCustomLink;
    this.position = position;
    this.cardType = cardType;
    this.ctaLabel = ctaLabel;
  }
  
  /**
   * Default-arguments constructor: each set bit of mask replaces the
   * matching argument with its default value.
   */
  public DhpCustomCard(
      String imageUrl,
      String dealTitle,
      String dealDescription,
      String dealActionText,
      String dismissActionText,
      String cardTitle,
      int priority,
      String dealAction,
      DealObject dealObject,
      String cardId,
      long displayStartTime,
      long displayEndTime,
      String dealCustomLink,
      int position,
      String cardType,
      String ctaLabel,
      int mask,
      DefaultConstructorMarker constructor)
  {
    // Bit i of mask stands for the i-th argument, counting from zero. A set bit makes strings
    // null, except bits 12, 14 and 15, which make them "", and makes numbers 0. For example, mask
    // 4096 (bit 12) turns a null dealCustomLink into "", so the non-null check passes. The marker
    // argument is never read.
    this((mask & (1 << 0)) != 0 ? null : imageUrl,
        (mask & (1 << 1)) != 0 ? null : dealTitle,
        (mask & (1 << 2)) == 0 ? dealDescription : null,
        (mask & (1 << 3)) != 0 ? null : dealActionText,
        (mask & (1 << 4)) != 0 ? null : dismissActionText,
        (mask & (1 << 5)) != 0 ? null : cardTitle,
        (mask & (1 << 6)) != 0 ? 0 : priority,
        (mask & (1 << 7)) == 0 ? dealAction : null,
        (mask & (1 << 8)) == 0 ? dealObject : null,
        (mask & (1 << 9)) == 0 ? cardId : null,
        (mask & (1 << 10)) != 0 ? 0L : displayStartTime,
        (mask & (1 << 11)) == 0 ? displayEndTime : 0L,
        (mask & (1 << 12)) == 0 ? dealCustomLink : "",
        (mask & (1 << 13)) == 0 ? position : 0,
        (mask & (1 << 14)) != 0 ? "" : cardType,
        (mask & (1 << 15)) == 0 ? ctaLabel : "");
  }
  
  public DhpCustomCard()
  {
    // 65535 has all sixteen low bits set, so every argument is replaced by its default: the three
    // checked strings become "" and all other fields become null or zero.
    this(null, null, null, null, null, null, 0,
        null, null, null, 0L, 0L, null, 0, null, null,
        65535, null);
  }
  
  public int describeContents()
  {
    // Returns 0 because the parcel contents contain no file descriptors.
    return 0;
  }
  
  /**
   * Two cards are equal only when all sixteen fields match. Intrinsics.areEqual treats two nulls
   * as equal, and dealObject is compared through its own equals.
   */
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (!(other instanceof DhpCustomCard))
      return false;
    DhpCustomCard customCardOther = (DhpCustomCard)other;
    if (!Intrinsics.areEqual(this.imageUrl,
        customCardOther.imageUrl))
      return false;
    if (!Intrinsics.areEqual(this.dealTitle,
        customCardOther.dealTitle))
      return false;
    if (!Intrinsics.areEqual(this.dealDescription,
        customCardOther.dealDescription))
      return false;
    if (!Intrinsics.areEqual(this.dealActionText,
        customCardOther.dealActionText))
      return false;
    if (!Intrinsics.areEqual(this.dismissActionText,
        customCardOther.dismissActionText))
      return false;
    if (!Intrinsics.areEqual(this.cardTitle,
        customCardOther.cardTitle))
      return false;
    if (this.priority != customCardOther.priority)
      return false;
    if (!Intrinsics.areEqual(this.dealAction,
        customCardOther.dealAction))
      return false;
    if (!Intrinsics.areEqual(this.dealObject,
        customCardOther.dealObject))
      return false;
    if (!Intrinsics.areEqual(this.cardId,
        customCardOther.cardId))
      return false;
    if (this.displayStartTime != customCardOther.displayStartTime)
      return false;
    if (this.displayEndTime != customCardOther.displayEndTime)
      return false;
    if (!Intrinsics.areEqual(this.dealCustomLink,
        customCardOther.dealCustomLink))
      return false;
    if (this.position != customCardOther.position)
      return false;
    if (!Intrinsics.areEqual(this.cardType,
        customCardOther.cardType))
      return false;
    if (!Intrinsics.areEqual(this.ctaLabel,
        customCardOther.ctaLabel))
      return false;
    
    return true;
  }
  
  public final String getDealAction()
  {
    return this.dealAction;
  }
  
  public final String getDealCustomLink()
  {
    return this.dealCustomLink;
  }
  
  public final long getDisplayEndTime()
  {
    return this.displayEndTime;
  }
  
  public final long getDisplayStartTime() {
    return this.displayStartTime;
  }
  
  
  /**
   * Accepts null, unlike setDealCustomLink.
   */
  public final void setDealAction(String string)
  {
    this.dealAction = string;
  }
  
  public final void setDealCustomLink(String string)
  {
    // Keeps dealCustomLink non-null after construction, which hashCode depends on.
    Intrinsics.checkNotNullParameter(string, "<set-?>");
    this.dealCustomLink = string;
  }
  
  public final void setDealObject(DealObject dealObject)
  {
    this.dealObject = dealObject;
  }
  
  public final void setDisplayEndTime(long value)
  {
    this.displayEndTime = value;
  }
  
  public final void setDisplayStartTime(long value)
  {
  this.displayStartTime = value;
  }
  
  /**
   * Folds the fields with multiplier 31, in the same order equals compares them, so equal cards
   * give equal hashes. Each null field adds 0; for example, a null imageUrl leaves hash at 0 * 31
   * = 0 after the first step.
   */
  public int hashCode()
  {
    String strImgUrl = this.imageUrl;
    int hash = ((strImgUrl == null) ? 0 : strImgUrl.hashCode()) * 31;
    strImgUrl = this.dealTitle;
    hash = (hash + ((strImgUrl == null) ? 0 : strImgUrl.hashCode())) * 31;
    strImgUrl = this.dealDescription;
    hash = (hash + ((strImgUrl == null) ? 0 : strImgUrl.hashCode())) * 31;
    strImgUrl = this.dealActionText;
    hash = (hash + ((strImgUrl == null) ? 0 : strImgUrl.hashCode())) * 31;
    strImgUrl = this.dismissActionText;
    hash = (hash + ((strImgUrl == null) ? 0 : strImgUrl.hashCode())) * 31;
    strImgUrl = this.cardTitle;
    // Multiplies in the cardTitle term, then adds priority before the next multiply, so priority
    // takes its own slot in the chain.
    hash = ((hash  + ((strImgUrl == null) ? 0 : strImgUrl.hashCode()))
        * 31 + Integer.hashCode(this.priority)) * 31;
    strImgUrl = this.dealAction;
    hash = (hash + ((strImgUrl == null) ? 0 : strImgUrl.hashCode())) * 31;
    Object objDeal = this.dealObject;
    hash = (hash + ((objDeal == null) ? 0 : objDeal.hashCode())) * 31;
    strImgUrl = this.cardId;
    hash = (hash + ((strImgUrl == null) ? 0 : strImgUrl.hashCode())) * 31;
    // Long.hashCode XORs the high and low 32 bits, so both timestamps affect the result even when
    // they differ only in the upper bits.
    hash = (hash + Long.hashCode(this.displayStartTime)) * 31
        + Long.hashCode(this.displayEndTime);
    // Calls hashCode directly with no null test because the constructor and setDealCustomLink
    // reject null here; cardType and ctaLabel are checked only by the constructor.
    hash = (hash * 31 + this.dealCustomLink.hashCode()) * 31
        + Integer.hashCode(this.position);
    hash = (hash * 31 + this.cardType.hashCode()) * 31
        + this.ctaLabel.hashCode();
    
    return hash;
  }
  
  /**
   * Lists every field in constructor order, appending null fields as the text "null", under the
   * fixed label DHPCustomCardObject.
   */
  public String toString()
  {
    String imageUrl = this.imageUrl;
    String dealTitle = this.dealTitle;
    String dealDescription = this.dealDescription;
    String dealActionText = this.dealActionText;
    String dismissActionText = this.dismissActionText;
    String cardTitle = this.cardTitle;
    int priority = this.priority;
    String dealAction = this.dealAction;
    DealObject dealObject = this.dealObject;
    String cardId = this.cardId;
    long displayStartTime = this.displayStartTime;
    long displayEndTime = this.displayEndTime;
    String dealCustomLink = this.dealCustomLink;
    int position = this.position;
    String cardType = this.cardType;
    String str = this.ctaLabel;
    
    StringBuilder strBld = new StringBuilder();
    strBld.append("DHPCustomCardObject(imageUrl=");
    strBld.append(imageUrl);
    strBld.append(", dealTitle=");
    strBld.append(dealTitle);
    strBld.append(", dealDescription=");
    strBld.append(dealDescription);
    strBld.append(", dealActionText=");
    strBld.append(dealActionText);
    strBld.append(", dismissActionText=");
    strBld.append(dismissActionText);
    strBld.append(", cardTitle=");
    strBld.append(cardTitle);
    strBld.append(", priority=");
    strBld.append(priority);
    strBld.append(", dealAction=");
    strBld.append(dealAction);
    strBld.append(", dealObject=");
    strBld.append(dealObject);
    strBld.append(", cardId=");
    strBld.append(cardId);
    strBld.append(", displayStartTime=");
    strBld.append(displayStartTime);
    strBld.append(", displayEndTime=");
    strBld.append(displayEndTime);
    strBld.append(", dealCustomLink=");
    strBld.append(dealCustomLink);
    strBld.append(", position=");
    strBld.append(position);
    strBld.append(", cardType=");
    strBld.append(cardType);
    strBld.append(", ctaLabel=");
    strBld.append(str);
    strBld.append(')');
    
    return strBld.toString();
  }
  
  /**
   * The write order here is the contract that createFromParcel reads back, so adding, removing or
   * reordering a field means changing both places identically.
   */
  public void writeToParcel(Parcel out, int flags)
  {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeString(this.imageUrl);
    out.writeString(this.dealTitle);
    out.writeString(this.dealDescription);
    out.writeString(this.dealActionText);
    out.writeString(this.dismissActionText);
    out.writeString(this.cardTitle);
    out.writeInt(this.priority);
    out.writeString(this.dealAction);
    DealObject obj = this.dealObject;
    // A leading 0 or 1 records whether a DealObject follows, which lets the reader tell a null
    // object apart from the start of a real one.
    if (obj == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      // Passes flags through so the nested object is written under the same options.
      obj.writeToParcel(out, flags);
    }
    out.writeString(this.cardId);
    out.writeLong(this.displayStartTime);
    out.writeLong(this.displayEndTime);
    out.writeString(this.dealCustomLink);
    out.writeInt(this.position);
    out.writeString(this.cardType);
    out.writeString(this.ctaLabel);
  }
  
  public static final class CustomCardCreator implements Parcelable.Creator<DhpCustomCard> {
    /**
     * Java evaluates constructor arguments left to right, so the reads consume the parcel in the
     * same order writeToParcel filled it. For the deal object, the presence int is read first, and
     * DealObject's creator runs only when that int is nonzero.
     */
    public final DhpCustomCard createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
    return 
          new DhpCustomCard(
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readInt(),
              parcel.readString(),
              (parcel.readInt() == 0) ? null : DealObject.CREATOR.createFromParcel(parcel),
              parcel.readString(),
              parcel.readLong(),
              parcel.readLong(),
              parcel.readString(),
              parcel.readInt(),
              parcel.readString(),
              parcel.readString()
            );
    }
    
    /**
     * Returns an array of the requested size with every slot null, as the Parcelable.Creator
     * contract expects.
     */
    public final DhpCustomCard[] newArray(int size) {
      return new DhpCustomCard[size];
    }
  }
}
