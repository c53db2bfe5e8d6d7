/*
 * Holds five preference strings and carries them through an Android Parcel with no nested objects.
 * Values are set through the constructors, the five setters or CREATOR. writeToParcel writes the
 * five strings in declaration order, and PreferenceObjectCreator reads them back in that same
 * order. equals and hashCode both cover all five fields.
 */
package app.passenger2;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceObject implements Parcelable {
    private String seat;
    private String meal;
    private String maritalStatus;
    private String emailConsent;
    private String eStatementConsent;

    public final void setSeat(String seat) {
        this.seat = seat;
    }

    public final void setMeal(String meal) {
        this.meal = meal;
    }

    public final void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public final void setEmailConsent(String emailConsent) {
        this.emailConsent = emailConsent;
    }

    public final void setEStatementConsent(String eStatementConsent) {
        this.eStatementConsent = eStatementConsent;
    }

    @Override
    public String toString() {
        return "PaxPreferenceObject(seat=" + this.seat + ", meal=" + this.meal + ", maritalStatus=" + this.maritalStatus + ", emailConsent=" + this.emailConsent + ", eStatementConsent=" + this.eStatementConsent + ")";
    }

    @Override
    public int hashCode() {
        // Each field hash, null as 0, is added and multiplied by 31 except the last; with only
        // seat set to "a" (hash 97): 97 * 31 = 3007, then 93217, 2889727 and 89581537, which is
        // returned because eStatementConsent adds 0.
        String text = this.seat;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.meal;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.maritalStatus;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.emailConsent;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.eStatementConsent;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // A same reference returns true; null or another type fails instanceof and returns false;
        // otherwise all five fields must match under null-safe Intrinsics.areEqual.
        if (this != other) {
            if (other instanceof PreferenceObject) {
                PreferenceObject preference = (PreferenceObject) other;
                if (Intrinsics.areEqual(this.seat, preference.seat) && Intrinsics.areEqual(this.meal, preference.meal) && Intrinsics.areEqual(this.maritalStatus, preference.maritalStatus) && Intrinsics.areEqual(this.emailConsent, preference.emailConsent) && Intrinsics.areEqual(this.eStatementConsent, preference.eStatementConsent)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        // Only strings are written, so there is no presence int; createFromParcel must read
        // exactly five strings in this order.
        out.writeString(this.seat);
        out.writeString(this.meal);
        out.writeString(this.maritalStatus);
        out.writeString(this.emailConsent);
        out.writeString(this.eStatementConsent);
    }

    public PreferenceObject(String seat, String meal, String maritalStatus, String emailConsent, String eStatementConsent) {
        this.seat = seat;
        this.meal = meal;
        this.maritalStatus = maritalStatus;
        this.emailConsent = emailConsent;
        this.eStatementConsent = eStatementConsent;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public PreferenceObject(String seat, String meal, String maritalStatus, String emailConsent, String eStatementConsent, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 map to seat through eStatementConsent, so 31 nulls all five and
        // mask 4 alone would null only maritalStatus. The marker value is never read.
        this((mask & 1) != 0 ? null : seat, (mask & 2) != 0 ? null : meal, (mask & 4) != 0 ? null : maritalStatus, (mask & 8) != 0 ? null : emailConsent, (mask & 16) != 0 ? null : eStatementConsent);
    }

    public static final class PreferenceObjectCreator implements Creator<PreferenceObject> {
        @Override
        public final PreferenceObject createFromParcel(android.os.Parcel parcel) {
            // Java evaluates these five readString calls left to right, so they land in the same
            // fields writeToParcel wrote.
            return new PreferenceObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final PreferenceObject[] newArray(int size) {
            return new PreferenceObject[size];
        }
    }

    public PreferenceObject() {
        // 31 is 2^5 - 1 and sets every mask bit, so all five fields start null.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * Android looks up this static field to rebuild PreferenceObject instances and arrays from a
     * Parcel.
     */
    public static final Creator<PreferenceObject> CREATOR = new PreferenceObjectCreator();
}
