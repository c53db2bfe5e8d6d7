/*
 * Holds a version number and two lists mapped from JSON by the keys on the fields, compared and
 * hashed as one value.
 */
package app.ebt.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Protocol {
    @com.google.gson.annotations.SerializedName(value="version")
    private int version;
    @com.google.gson.annotations.SerializedName(value="devices")
    private List<Object> devices;
    @com.google.gson.annotations.SerializedName(value="deviceInformation")
    private List<Object> deviceInformation;

    public boolean equals(Object other) {
        return this == other || other instanceof Protocol && this.version == ((Protocol)other).version && Intrinsics.areEqual(this.devices, ((Protocol)other).devices) && Intrinsics.areEqual(this.deviceInformation, ((Protocol)other).deviceInformation);
    }

    public int hashCode() {
        int n = Integer.hashCode(this.version);
        int n2 = n * 31 + (this.devices != null ? this.devices.hashCode() : 0);
        return n2 * 31 + (this.deviceInformation != null ? this.deviceInformation.hashCode() : 0);
    }

    public String toString() {
        return "Protocol(version=" + this.version + ", devices=" + this.devices + ", deviceInformationList=" + this.deviceInformation + ")";
    }
}
