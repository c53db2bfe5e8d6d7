/*
 * Holds four values fixed at construction: signed label text, a LabelData, a DeviceInfo and a
 * status string. They are compared, hashed and printed together, and the class has no getters.
 */
package app.ebt.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatedEbtInfo {
    public static final Companion Companion = new Companion(null);
    private final String signedLabelData;
    private final LabelData labelData;
    private final DeviceInfo deviceInfo;
    private final String status;

    public UpdatedEbtInfo(String signedLabelData, LabelData labelData, DeviceInfo deviceInfo, String status) {
        // Only status is checked: a null status throws at once, while the other three may be null.
        Intrinsics.checkNotNullParameter(status, "status");
        this.signedLabelData = signedLabelData;
        this.labelData = labelData;
        this.deviceInfo = deviceInfo;
        this.status = status;
    }

    // Bits 1 and 2 of the mask replace the signed label data and the label data with null
    public UpdatedEbtInfo(String signedLabelData, LabelData labelData, DeviceInfo deviceInfo, String status, int defaultsMask, DefaultConstructorMarker marker) {
        // With a mask of 3, for example, both values become null whatever was passed; a mask of 2
        // keeps the signed label data and drops only the LabelData.
        this((defaultsMask & 1) != 0 ? null : signedLabelData, (defaultsMask & 2) != 0 ? null : labelData, deviceInfo, status);
    }

    public boolean equals(Object other) {
        return this == other || other instanceof UpdatedEbtInfo && Intrinsics.areEqual(this.signedLabelData, ((UpdatedEbtInfo)other).signedLabelData) && Intrinsics.areEqual(this.labelData, ((UpdatedEbtInfo)other).labelData) && Intrinsics.areEqual(this.deviceInfo, ((UpdatedEbtInfo)other).deviceInfo) && Intrinsics.areEqual(this.status, ((UpdatedEbtInfo)other).status);
    }

    public int hashCode() {
        int n = this.signedLabelData != null ? this.signedLabelData.hashCode() : 0;
        int n2 = (n * 31 + (this.labelData != null ? this.labelData.hashCode() : 0)) * 31;
        n2 += (this.deviceInfo != null ? this.deviceInfo.hashCode() : 0);
        return n2 * 31 + (this.status != null ? this.status.hashCode() : 0);
    }

    public String toString() {
        return "UpdatedEbtInfo(signedLabelData=" + this.signedLabelData + ", labelData=" + this.labelData + ", deviceInfo=" + this.deviceInfo + ", status=" + this.status + ")";
    }

    /**
     * Has no members besides its constructors; one instance is created for the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
