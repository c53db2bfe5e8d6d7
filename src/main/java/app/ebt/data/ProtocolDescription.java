/*
 * Holds three text values from JSON under the keys on the fields, with equality, hashing and a
 * text form over all three; only deviceType has a getter.
 */
package app.ebt.data;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolDescription {
    /**
     * The protocol version is kept as text, so "1" and "1.0" are different values for equals.
     */
    @com.google.gson.annotations.SerializedName(value="protocolVersion")
    private String protocolVersion;
    @com.google.gson.annotations.SerializedName(value="deviceType")
    private String deviceType;
    @com.google.gson.annotations.SerializedName(value="name")
    private String name;

    public final String getDeviceType() {
        return this.deviceType;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof ProtocolDescription && Intrinsics.areEqual(this.protocolVersion, ((ProtocolDescription)other).protocolVersion) && Intrinsics.areEqual(this.deviceType, ((ProtocolDescription)other).deviceType) && Intrinsics.areEqual(this.name, ((ProtocolDescription)other).name);
    }

    /**
     * With only name set to "a", for example, the two earlier steps give 0 and the hash is 97.
     */
    public int hashCode() {
        int n = this.protocolVersion != null ? this.protocolVersion.hashCode() : 0;
        int n2 = (n * 31 + (this.deviceType != null ? this.deviceType.hashCode() : 0)) * 31;
        return n2 + (this.name != null ? this.name.hashCode() : 0);
    }

    public String toString() {
        return "ProtocolDescription(protocolVersion=" + this.protocolVersion + ", deviceType=" + this.deviceType + ", name=" + this.name + ")";
    }
}
