/*
 * Holds the customer data that Gson reads from a JSON object: a list of customer profiles and two
 * token strings. Only the profile list has a getter. Equality, hashing and the text form cover all
 * three fields, and each of them may be null.
 */
package app.customer;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerInformation {
    @SerializedName("customerProfiles")
    private List<CustomerProfile> customerProfiles;
    @SerializedName("userJwtToken")
    private String userJwtToken;
    @SerializedName("userSsoToken")
    private String userSsoToken;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public final List<CustomerProfile> getCustomerProfiles() {
        return this.customerProfiles;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomerInformation)) {
            return false;
        }
        CustomerInformation other = (CustomerInformation) o;
        // areEqual counts two nulls as equal, so two objects with no profiles still match on this
        // field.
        if (!Intrinsics.areEqual(this.customerProfiles, other.customerProfiles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userJwtToken, other.userJwtToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userSsoToken, other.userSsoToken)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<CustomerProfile> customerProfiles = this.customerProfiles;
        int i = 0;
        // A null field counts as 0, so with all three fields null the result is (0 * 31 + 0) * 31
        // + 0 = 0.
        int result = (customerProfiles == null ? 0 : customerProfiles.hashCode()) * 31;
        String userJwtToken = this.userJwtToken;
        int result2 = (result + (userJwtToken == null ? 0 : userJwtToken.hashCode())) * 31;
        String userSsoToken = this.userSsoToken;
        if (userSsoToken != null) {
            i = userSsoToken.hashCode();
        }
        return result2 + i;
    }

    public String toString() {
        List<CustomerProfile> customerProfiles = this.customerProfiles;
        String userJwtToken = this.userJwtToken;
        String userSsoToken = this.userSsoToken;
        // The returned text holds both token values exactly as stored.
        return "CustomerInformation(customerProfiles=" + customerProfiles + ", userJwtToken=" + userJwtToken + ", userSsoToken=" + userSsoToken + ")";
    }
}
