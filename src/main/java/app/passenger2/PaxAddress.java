/*
 * Holds a passenger address as eight nullable strings plus an optional CountryObject, all freely
 * settable, and carries it through an Android Parcel. No field is checked, so equals, hashCode and
 * writeToParcel each allow null everywhere. writeToParcel emits the eight strings in constructor
 * order, then a presence flag, then the country object. ParcelCreator reads in that same order and
 * calls the nine-argument constructor, which the masked and no-argument constructors also reach.
 */
package app.passenger2;

import android.os.Parcel;
import android.os.Parcelable;

import model.CountryObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxAddress
  implements Parcelable
{

  /**
   * Stored separately from the plain country string, and nothing in this class keeps the two in
   * step.
   */
  private CountryObject addressCountryObject;
  private String addressLine1;
  private String cityName;
  private String companyName;
  private String country;
  private String email;
  private String nameField;
  private String state;
  private String zipCode;

  public static final android.os.Parcelable.Creator<PaxAddress> CREATOR = new ParcelCreator();

  public final String getCityName()
  {
    return cityName;
  }

  public final String getCountry()
  {
    return country;
  }

  public final String getState()
  {
    return state;
  }

  public final void setAddressCountryObject(CountryObject addressCountryObject)
  {
    this.addressCountryObject = addressCountryObject;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public final void setAddressLine1(String addressLine1)
  {
    this.addressLine1 = addressLine1;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (!(obj instanceof PaxAddress))
      return false;
    PaxAddress other = (PaxAddress)obj;
    // Compares in constructor order with null-tolerant equality, so two all-null addresses are
    // equal.
    if (!Intrinsics.areEqual(cityName, other.cityName))
      return false;
    if (!Intrinsics.areEqual(zipCode, other.zipCode))
      return false;
    if (!Intrinsics.areEqual(email, other.email))
      return false;
    if (!Intrinsics.areEqual(nameField, other.nameField))
      return false;
    if (!Intrinsics.areEqual(companyName, other.companyName))
      return false;
    if (!Intrinsics.areEqual(addressLine1, other.addressLine1))
      return false;
    if (!Intrinsics.areEqual(country, other.country))
      return false;
    if (!Intrinsics.areEqual(state, other.state))
      return false;
    return Intrinsics.areEqual(addressCountryObject, other.addressCountryObject);
  }

  public final void setCityName(String cityName)
  {
    this.cityName = cityName;
  }

  public final void setCompanyName(String companyName)
  {
    this.companyName = companyName;
  }

  public final void setCountry(String country)
  {
    this.country = country;
  }

  @Override
  public int hashCode()
  {
    // Each null field counts as 0, so an all-null address hashes to 0. For example, an address
    // with only state "A" set (hash 65) gives (0+65)*31 + 0 = 2015.
    int result = (cityName == null ? 0 : cityName.hashCode()) * 31;
    result = (result + (zipCode == null ? 0 : zipCode.hashCode())) * 31;
    result = (result + (email == null ? 0 : email.hashCode())) * 31;
    result = (result + (nameField == null ? 0 : nameField.hashCode())) * 31;
    result = (result + (companyName == null ? 0 : companyName.hashCode())) * 31;
    result = (result + (addressLine1 == null ? 0 : addressLine1.hashCode())) * 31;
    result = (result + (country == null ? 0 : country.hashCode())) * 31;
    result = (result + (state == null ? 0 : state.hashCode())) * 31;
    return result + (addressCountryObject == null ? 0 : addressCountryObject.hashCode());
  }

  public final void setEmail(String email)
  {
    this.email = email;
  }

  public final void setNameField(String nameField)
  {
    this.nameField = nameField;
  }

  public final void setZipCode(String zipCode)
  {
    this.zipCode = zipCode;
  }

  @Override
  public String toString()
  {
    return (new StringBuilder()).append("PaxAddress(cityName=").append(cityName).append(", zipCode=").append(zipCode).append(", email=").append(email).append(", nameField=").append(nameField).append(", companyName=").append(companyName).append(", addressLine1=").append(addressLine1).append(", country=").append(country).append(", state=").append(state).append(", addressCountryObject=").append(addressCountryObject).append(')').toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    Intrinsics.checkNotNullParameter(parcel, "out");
    parcel.writeString(cityName);
    parcel.writeString(zipCode);
    parcel.writeString(email);
    parcel.writeString(nameField);
    parcel.writeString(companyName);
    parcel.writeString(addressLine1);
    parcel.writeString(country);
    parcel.writeString(state);
    // Copying the field into a local once means the null test and the write use the same
    // reference.
    CountryObject addressCountryObject = this.addressCountryObject;
    if (addressCountryObject == null)
    {
      // Flag 0 means no country object follows. Flag 1 is followed by the object's own parcel
      // data, which the reader consumes through CountryObject.CREATOR.
      parcel.writeInt(0);
      return;
    } else
    {
      parcel.writeInt(1);
      addressCountryObject.writeToParcel(parcel, flags);
      return;
    }
  }


  /**
   * Stores every argument as given, nulls included. Neither this constructor nor the setters
   * validate anything.
   */
  public PaxAddress(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String country, String state, CountryObject addressCountryObject)
  {
    this.cityName = cityName;
    this.zipCode = zipCode;
    this.email = email;
    this.nameField = nameField;
    this.companyName = companyName;
    this.addressLine1 = addressLine1;
    this.country = country;
    this.state = state;
    this.addressCountryObject = addressCountryObject;
  }

  // Each set bit in mask replaces the matching argument with its default value.
  public PaxAddress(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String country, String state, 
                    CountryObject addressCountryObject, int mask, DefaultConstructorMarker marker)
  {
    // The defaults here are null rather than empty strings, so a set bit has the same effect as
    // passing null. Bit values 1 through 0x100 follow parameter order.
    this((mask & 1) != 0 ? null : cityName, (mask & 2) != 0 ? null : zipCode, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? null : nameField,
         (mask & 0x10) != 0 ? null : companyName, (mask & 0x20) != 0 ? null : addressLine1, (mask & 0x40) != 0 ? null : country,
         (mask & 0x80) != 0 ? null : state, (mask & 0x100) != 0 ? null : addressCountryObject);
  }

  public PaxAddress()
  {
    // 511 is 0x1FF, with all nine bits set, giving an address with every field null.
    this(null, null, null, null, null, null, null, null, null, 511, null);
  }

  public static final class ParcelCreator
    implements android.os.Parcelable.Creator<PaxAddress>
  {

    @Override
    public final PaxAddress createFromParcel(Parcel parcel)
    {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The reads are separate statements in write order, and the flag int is read only after all
      // eight strings.
      String cityName = parcel.readString();
      String zipCode = parcel.readString();
      String email = parcel.readString();
      String nameField = parcel.readString();
      String companyName = parcel.readString();
      String addressLine1 = parcel.readString();
      String country = parcel.readString();
      String state = parcel.readString();
      CountryObject addressCountryObject;
      if (parcel.readInt() == 0)
      {
        addressCountryObject = null;
      } else
      {
        // Reached only when the flag is non-zero, mirroring the writer. The creator must read
        // exactly what CountryObject's writeToParcel wrote, since this is the last item in the
        // layout.
        addressCountryObject = (CountryObject) CountryObject.CREATOR.createFromParcel(parcel);
      }
      return new PaxAddress(cityName, zipCode, email, nameField, companyName, addressLine1, country, state, addressCountryObject);
    }

    @Override
    public final PaxAddress[] newArray(int size)
    {
      return new PaxAddress[size];
    }
  }

}
