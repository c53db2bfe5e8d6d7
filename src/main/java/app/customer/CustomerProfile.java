/*
 * Holds one customer profile as Gson reads it from JSON: addresses, avatar URL, contacts, a
 * frequent flyer card profile, a primary-customer flag, a login name and traveler details. Five of
 * the seven fields have getters; avatarLogoUrl and loginName are reached only through equals,
 * hashCode and toString. Any field may be null when its key is absent from the JSON. equals,
 * hashCode and toString each use the same seven fields, so a field added to one of them must be
 * added to all three to keep equal objects hashing alike.
 */
package app.customer;

import java.util.List;

import booking.model.ContactAddress;
import booking.model.Contact;
import booking.model.TravelerProfile;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerProfile {
    /**
     * The JSON key is the singular "address", but it is read into a list.
     */
    @SerializedName("address")
    private List<ContactAddress> addresses;
    @SerializedName("avatarLogoUrl")
    private String avatarLogoUrl;
    @SerializedName("contacts")
    private List<Contact> contacts;
    @SerializedName("frequentFlyerCardProfile")
    private FrequentFlyerCardProfile frequentFlyerCardProfile;
    /**
     * A boxed Boolean, so there are three states: true, false, and null when the key is missing.
     */
    @SerializedName("isPrimaryCustomer")
    private Boolean isPrimaryCustomer;
    @SerializedName("loginName")
    private String loginName;
    @SerializedName("traveler")
    private TravelerProfile traveler;

    public final List<ContactAddress> getAddresses() {
        return this.addresses;
    }

    public final List<Contact> getContacts() {
        return this.contacts;
    }

    public final FrequentFlyerCardProfile getFrequentFlyerCardProfile() {
        return this.frequentFlyerCardProfile;
    }

    public final TravelerProfile getTraveler() {
        return this.traveler;
    }

    /**
     * Unboxing a null result to a plain boolean throws NullPointerException, so callers must check
     * for null first.
     */
    public final Boolean getIsPrimaryCustomer() {
        return this.isPrimaryCustomer;
    }

    /**
     * Compares the fields in a fixed order, scalar fields first and the two lists last, and stops
     * at the first mismatch. Lists match only when they hold equal elements in the same order.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomerProfile)) {
            return false;
        }
        CustomerProfile other = (CustomerProfile) o;
        if (!Intrinsics.areEqual(this.avatarLogoUrl, other.avatarLogoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isPrimaryCustomer, other.isPrimaryCustomer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loginName, other.loginName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frequentFlyerCardProfile, other.frequentFlyerCardProfile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.traveler, other.traveler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contacts, other.contacts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addresses, other.addresses)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String avatarLogoUrl = this.avatarLogoUrl;
        int i = 0;
        // Each field is folded in as result = (result + fieldHash) * 31, with null counting as 0.
        // The last field, addresses, is added without a final multiply. With every field null the
        // result is 0.
        int result = (avatarLogoUrl == null ? 0 : avatarLogoUrl.hashCode()) * 31;
        Boolean isPrimaryCustomer = this.isPrimaryCustomer;
        int result2 = (result + (isPrimaryCustomer == null ? 0 : isPrimaryCustomer.hashCode())) * 31;
        String loginName = this.loginName;
        int result3 = (result2 + (loginName == null ? 0 : loginName.hashCode())) * 31;
        FrequentFlyerCardProfile frequentFlyerCardProfile = this.frequentFlyerCardProfile;
        int result4 = (result3 + (frequentFlyerCardProfile == null ? 0 : frequentFlyerCardProfile.hashCode())) * 31;
        TravelerProfile travelerProfile = this.traveler;
        int result5 = (result4 + (travelerProfile == null ? 0 : travelerProfile.hashCode())) * 31;
        List<Contact> contacts = this.contacts;
        int result6 = (result5 + (contacts == null ? 0 : contacts.hashCode())) * 31;
        List<ContactAddress> addresses = this.addresses;
        if (addresses != null) {
            i = addresses.hashCode();
        }
        return result6 + i;
    }

    public String toString() {
        String avatarLogoUrl = this.avatarLogoUrl;
        Boolean isPrimaryCustomer = this.isPrimaryCustomer;
        String loginName = this.loginName;
        FrequentFlyerCardProfile frequentFlyerCardProfile = this.frequentFlyerCardProfile;
        TravelerProfile travelerProfile = this.traveler;
        List<Contact> contacts = this.contacts;
        List<ContactAddress> addresses = this.addresses;
        // Nested objects and lists appear through their own toString output.
        return "CustomerProfile(avatarLogoUrl=" + avatarLogoUrl + ", isPrimaryCustomer=" + isPrimaryCustomer + ", loginName=" + loginName + ", frequentFlyerCardProfile=" + frequentFlyerCardProfile + ", traveler=" + travelerProfile + ", contacts=" + contacts + ", addresses=" + addresses + ")";
    }
}
