/*
 * Bundles a label id, a DeviceInfo and a list of commands, with a getter for each and with
 * equality, hashing and a text form over all three.
 */
package app.ebt.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateData {
    private String labelId;
    private DeviceInfo deviceInfo;
    private List<Object> commands;

    public final List<Object> getCommands() {
        return this.commands;
    }

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public final String getLabelId() {
        return this.labelId;
    }

    /**
     * deviceInfo is compared with DeviceInfo.equals, so two instances match only if all five
     * device fields match too; commands are compared element by element through List.equals.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof UpdateData && Intrinsics.areEqual(this.labelId, ((UpdateData)other).labelId) && Intrinsics.areEqual(this.deviceInfo, ((UpdateData)other).deviceInfo) && Intrinsics.areEqual(this.commands, ((UpdateData)other).commands);
    }

    public int hashCode() {
        int n = this.labelId != null ? this.labelId.hashCode() : 0;
        int n2 = (n * 31 + (this.deviceInfo != null ? this.deviceInfo.hashCode() : 0)) * 31;
        List<Object> list = this.commands;
        return n2 + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        return "UpdateData(labelId=" + this.labelId + ", deviceInfo=" + this.deviceInfo + ", commands=" + this.commands + ")";
    }
}
