/*
 * Holds six required communication-preference strings as an immutable Parcelable value. The
 * constructor forbids nulls, and equals and hashCode cover all six fields. writeToParcel and
 * CommPrefCreator pass the six strings through a Parcel in one fixed order, so an object that is
 * written and read back equals the original.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CommPref implements Parcelable {

    public static final Parcelable.Creator<CommPref> CREATOR = new CommPrefCreator();
    private final String commPermissionCc;
    private final String commPermissionEmail;
    private final String commPermissionPhone;
    private final String commPermissionPost;
    private final String commPermissionSms;
    private final String preferredLanguage;

    public CommPref(String commPermissionCc, String commPermissionEmail, String commPermissionPhone, String commPermissionPost, String commPermissionSms, String preferredLanguage) {
       // Each check throws a NullPointerException naming the parameter. A parcel that yields a
       // null string therefore fails here, during createFromParcel.
       Intrinsics.checkNotNull(commPermissionCc,"commPermissionCc");
        Intrinsics.checkNotNull(commPermissionEmail,"commPermissionEmail");
        Intrinsics.checkNotNull(commPermissionPhone,"commPermissionPhone");
        Intrinsics.checkNotNull(commPermissionPost,"commPermissionPost");
        Intrinsics.checkNotNull(commPermissionSms,"commPermissionSms");
        Intrinsics.checkNotNull(preferredLanguage,"preferredLanguage");
        this.commPermissionCc = commPermissionCc;
        this.commPermissionEmail = commPermissionEmail;
        this.commPermissionPhone = commPermissionPhone;
        this.commPermissionPost = commPermissionPost;
        this.commPermissionSms = commPermissionSms;
        this.preferredLanguage = preferredLanguage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Returns true for the same reference and false for a non-CommPref argument. Otherwise it
        // returns false at the first field whose areEqual comparison fails.
        if (this != other) {
            if (other instanceof CommPref) {
                CommPref that = (CommPref) other;
                if (!Intrinsics.areEqual(this.commPermissionCc, that.commPermissionCc)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.commPermissionEmail, that.commPermissionEmail)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.commPermissionPhone, that.commPermissionPhone)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.commPermissionPost, that.commPermissionPost)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.commPermissionSms, that.commPermissionSms)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.preferredLanguage, that.preferredLanguage)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six hashes in declaration order as h * 31 + next, letting int overflow wrap.
        // Any change to the fields must keep this list matched to the fields equals compares.
        return ((((this.commPermissionCc.hashCode() * 31 + this.commPermissionEmail.hashCode()) * 31 + this.commPermissionPhone.hashCode()) * 31 + this.commPermissionPost.hashCode()) * 31 + this.commPermissionSms.hashCode()) * 31 + this.preferredLanguage.hashCode();
    }

    @Override
    public String toString() {
        return "CommPref(commPermissionCc=" + this.commPermissionCc + ", commPermissionEmail=" + this.commPermissionEmail + ", commPermissionPhone=" + this.commPermissionPhone + ", commPermissionPost=" + this.commPermissionPost + ", commPermissionSms=" + this.commPermissionSms + ", preferredLanguage=" + this.preferredLanguage + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
       Intrinsics.checkNotNull(out,"out");
        // Wire order is Cc, Email, Phone, Post, Sms, then preferredLanguage, and createFromParcel
        // reads in this same order.
        out.writeString(this.commPermissionCc);
        out.writeString(this.commPermissionEmail);
        out.writeString(this.commPermissionPhone);
        out.writeString(this.commPermissionPost);
        out.writeString(this.commPermissionSms);
        out.writeString(this.preferredLanguage);
    }

    public static final class CommPrefCreator implements Parcelable.Creator<CommPref> {
        @Override
        public final CommPref createFromParcel(Parcel parcel) {
           Intrinsics.checkNotNull(parcel,"parcel");
            // The six readString calls run left to right to match the write order, so adding a
            // field means changing both methods together.
            return new CommPref(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final CommPref[] newArray(int size) {
            // Allocates an array of null slots for Parcel to fill.
            return new CommPref[size];
        }
    }
}
