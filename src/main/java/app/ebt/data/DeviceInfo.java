/*
 * Holds five text values read from JSON under the keys named on the fields, with equality, hashing
 * and a text form that cover all five. Only deviceType, displayName and uid have getters; tid and
 * battery are seen only through equals, hashCode and toString.
 */
package app.ebt.data;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo {
    /**
     * No setters exist, so only reflection-based mapping such as Gson's fills these fields; a key
     * missing from the JSON leaves its field null.
     */
    @SerializedName(value="deviceType")
    private String deviceType;
    @SerializedName(value="uid")
    private String uid;
    @SerializedName(value="displayName")
    private String displayName;
    @SerializedName(value="tid")
    private String tid;
    @SerializedName(value="battery")
    private String battery;

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getUid() {
        return this.uid;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof DeviceInfo && Intrinsics.areEqual(this.deviceType, ((DeviceInfo)other).deviceType) && Intrinsics.areEqual(this.uid, ((DeviceInfo)other).uid) && Intrinsics.areEqual(this.displayName, ((DeviceInfo)other).displayName) && Intrinsics.areEqual(this.tid, ((DeviceInfo)other).tid) && Intrinsics.areEqual(this.battery, ((DeviceInfo)other).battery);
    }

    /**
     * Null fields count as 0; with only battery set, for example, every earlier step gives 0 and
     * the hash equals battery.hashCode().
     */
    public int hashCode() {
        int n = this.deviceType != null ? this.deviceType.hashCode() : 0;
        int n2 = (n * 31 + (this.uid != null ? this.uid.hashCode() : 0)) * 31;
        n2 += (this.displayName != null ? this.displayName.hashCode() : 0);
        return (n2 * 31 + (this.tid != null ? this.tid.hashCode() : 0)) * 31 + (this.battery != null ? this.battery.hashCode() : 0);
    }

    public String toString() {
        return "DeviceInfo(deviceType=" + this.deviceType + ", uid=" + this.uid + ", displayName=" + this.displayName + ", tid=" + this.tid + ", battery=" + this.battery + ")";
    }
}
