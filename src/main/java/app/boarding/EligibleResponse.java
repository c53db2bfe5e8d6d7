/*
 * Holds one response as Gson maps it from JSON: a passenger name, a list of Bag entries, a status
 * message and an integer status. Only the name and the bags have getters, while equality, hashing
 * and toString use all four fields.
 */
package app.boarding;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class EligibleResponse {

    @SerializedName("passengerName")
    private String passengerName;

    @SerializedName("bags")
    private List<Bag> bags;

    @SerializedName("statusMessage")
    private String statusMessage;

    @SerializedName("status")
    private int status;

    public final List<Bag> getBags() {
        return this.bags;
    }

    public final String getPassengerName() {
        return this.passengerName;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof EligibleResponse) {
            EligibleResponse eligibleResponse = (EligibleResponse) other;
            // Bags are compared with List.equals, which calls Bag.equals on each pair of elements
            // in order. The status is compared as a plain int.
            return Intrinsics.areEqual(this.passengerName, eligibleResponse.passengerName) && Intrinsics.areEqual(this.bags, eligibleResponse.bags) && Intrinsics.areEqual(this.statusMessage, eligibleResponse.statusMessage) && this.status == eligibleResponse.status;
        }
        return false;
    }

    public int hashCode() {
        String str = this.passengerName;
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + (this.bags != null ? this.bags.hashCode() : 0)) * 31;
        String str2 = this.statusMessage;
        // Uses the same 31-multiplier chain as Bag and adds Integer.hashCode(status), which is the
        // status value itself. For example, all-null fields with status 7 hash to 7.
        return ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + Integer.hashCode(this.status);
    }

    public String toString() {
        return "EligibleResponse(passengerName=" + this.passengerName + ", bags=" + this.bags + ", statusMessage=" + this.statusMessage + ", status=" + this.status + ")";
    }
}
