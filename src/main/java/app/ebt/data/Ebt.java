/*
 * Holds six text values read from JSON under the keys named on the fields, with equality, hashing
 * and a text form covering all six. The class has no getters, so callers can only compare
 * instances, use them as hash keys or print them.
 */
package app.ebt.data;

import kotlin.jvm.internal.Intrinsics;

public final class Ebt {
    /**
     * No setters exist; reflection-based mapping such as Gson's fills the fields and leaves null
     * for any missing key.
     */
    @com.google.gson.annotations.SerializedName(value="deviceType")
    private String deviceType;
    @com.google.gson.annotations.SerializedName(value="uid")
    private String uid;
    @com.google.gson.annotations.SerializedName(value="displayName")
    private String displayName;
    @com.google.gson.annotations.SerializedName(value="guid")
    private String guid;
    @com.google.gson.annotations.SerializedName(value="tid")
    private String tid;
    @com.google.gson.annotations.SerializedName(value="lastBattery")
    private String lastBattery;

    public boolean equals(Object other) {
        return this == other || other instanceof Ebt && Intrinsics.areEqual(this.deviceType, ((Ebt)other).deviceType) && Intrinsics.areEqual(this.uid, ((Ebt)other).uid) && Intrinsics.areEqual(this.displayName, ((Ebt)other).displayName) && Intrinsics.areEqual(this.guid, ((Ebt)other).guid) && Intrinsics.areEqual(this.tid, ((Ebt)other).tid) && Intrinsics.areEqual(this.lastBattery, ((Ebt)other).lastBattery);
    }

    /**
     * Fields are folded in declaration order with a factor of 31 and null counting as 0; with only
     * lastBattery set, for example, the hash is lastBattery.hashCode().
     */
    public int hashCode() {
        int n = this.deviceType != null ? this.deviceType.hashCode() : 0;
        int n2 = (n * 31 + (this.uid != null ? this.uid.hashCode() : 0)) * 31;
        n2 = (n2 + (this.displayName != null ? this.displayName.hashCode() : 0)) * 31;
        n2 = (n2 + (this.guid != null ? this.guid.hashCode() : 0)) * 31;
        return (n2 + (this.tid != null ? this.tid.hashCode() : 0)) * 31 + (this.lastBattery != null ? this.lastBattery.hashCode() : 0);
    }

    public String toString() {
        return "Ebt(deviceType=" + this.deviceType + ", uid=" + this.uid + ", displayName=" + this.displayName + ", guid=" + this.guid + ", tid=" + this.tid + ", lastBattery=" + this.lastBattery + ")";
    }
}
