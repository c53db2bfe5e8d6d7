/*
 * Holds four required audit strings and four boolean flags as an immutable Parcelable value.
 * Strings and flags are interleaved in one fixed order that equals, hashCode, toString,
 * writeToParcel and AuditsCreator all follow. The parcel format depends on the writer and reader
 * keeping that order. Two of the flags, auditRdSpecified and auditRuSpecified, have no matching
 * string field in this class.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Audits implements Parcelable {

    public static final Parcelable.Creator<Audits> CREATOR = new AuditsCreator();
    private final String auditCd;
    private final String auditCu;
    private final String auditMd;
    private final boolean auditMdSpecified;
    private final String auditMu;
    private final boolean auditMuSpecified;
    private final boolean auditRdSpecified;
    private final boolean auditRuSpecified;

    /**
     * Only the string parameters are null-checked, since the boolean flags cannot be null.
     */
    public Audits(String auditCd, String auditCu, String auditMd, boolean auditMdSpecified, String auditMu, boolean auditMuSpecified, boolean auditRdSpecified, boolean auditRuSpecified) {
        Intrinsics.checkNotNull(auditCd,"auditCd");
        Intrinsics.checkNotNull(auditCu,"auditCu");
        Intrinsics.checkNotNull(auditMd,"auditMd");
        Intrinsics.checkNotNull(auditMu,"auditMu");
        this.auditCd = auditCd;
        this.auditCu = auditCu;
        this.auditMd = auditMd;
        this.auditMdSpecified = auditMdSpecified;
        this.auditMu = auditMu;
        this.auditMuSpecified = auditMuSpecified;
        this.auditRdSpecified = auditRdSpecified;
        this.auditRuSpecified = auditRuSpecified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Returns true for the same reference and false for any non-Audits argument. Otherwise it
        // returns false at the first differing field, comparing strings through areEqual and flags
        // with ==.
        if (this != other) {
            if (other instanceof Audits) {
                Audits that = (Audits) other;
                if (!Intrinsics.areEqual(this.auditCd, that.auditCd)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.auditCu, that.auditCu)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.auditMd, that.auditMd)) {
                    return false;
                }
                if (this.auditMdSpecified != that.auditMdSpecified) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.auditMu, that.auditMu)) {
                    return false;
                }
                if (this.auditMuSpecified != that.auditMuSpecified) {
                    return false;
                }
                if (this.auditRdSpecified != that.auditRdSpecified) {
                    return false;
                }
                if (this.auditRuSpecified != that.auditRuSpecified) {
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
        // Each boolean adds 1 or 0 into the multiply-by-31 chain. The last flag is added without
        // being multiplied, so two objects that differ only in auditRuSpecified hash exactly 1
        // apart.
        return ((((((this.auditCd.hashCode() * 31 + this.auditCu.hashCode()) * 31 + this.auditMd.hashCode()) * 31 + (this.auditMdSpecified ? 1 : 0)) * 31 + this.auditMu.hashCode()) * 31 + (this.auditMuSpecified ? 1 : 0)) * 31 + (this.auditRdSpecified ? 1 : 0)) * 31 + (this.auditRuSpecified ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Audits(auditCd=" + this.auditCd + ", auditCu=" + this.auditCu + ", auditMd=" + this.auditMd + ", auditMdSpecified=" + this.auditMdSpecified + ", auditMu=" + this.auditMu + ", auditMuSpecified=" + this.auditMuSpecified + ", auditRdSpecified=" + this.auditRdSpecified + ", auditRuSpecified=" + this.auditRuSpecified + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNull(out,"out");
        out.writeString(this.auditCd);
        out.writeString(this.auditCu);
        out.writeString(this.auditMd);
        // Flags are written as the ints 1 or 0 at their places between the strings, and the reader
        // turns any non-zero int into true.
        out.writeInt(this.auditMdSpecified ? 1 : 0);
        out.writeString(this.auditMu);
        out.writeInt(this.auditMuSpecified ? 1 : 0);
        out.writeInt(this.auditRdSpecified ? 1 : 0);
        out.writeInt(this.auditRuSpecified ? 1 : 0);
    }

    public static final class AuditsCreator implements Parcelable.Creator<Audits> {
        @Override
        public final Audits createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNull(parcel,"parcel");
            // Arguments are evaluated left to right, so the reads follow the same pattern
            // writeToParcel used: three strings, one int, one string, then three ints.
            return new Audits(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final Audits[] newArray(int size) {
            // Allocates an array of null slots for Parcel to fill.
            return new Audits[size];
        }
    }
}
