/*
 * Groups an Ebt record, its ProtocolDescription and a Bluetooth device into one value compared
 * field by field. Only protocolDescription has a getter; the other two appear only in equals,
 * hashCode and toString.
 */
package app.ebt.data;

import android.bluetooth.BluetoothDevice;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveredEbt {
    private Ebt ebt;
    private ProtocolDescription protocolDescription;
    private BluetoothDevice bluetoothDevice;

    public final ProtocolDescription getProtocolDescription() {
        return this.protocolDescription;
    }

    /**
     * Equal when ebt, protocolDescription and bluetoothDevice are each equal or both null.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof DiscoveredEbt && Intrinsics.areEqual(this.ebt, ((DiscoveredEbt)other).ebt) && Intrinsics.areEqual(this.protocolDescription, ((DiscoveredEbt)other).protocolDescription) && Intrinsics.areEqual((Object) null, (Object) null) && Intrinsics.areEqual(this.bluetoothDevice, ((DiscoveredEbt)other).bluetoothDevice);
    }

    public int hashCode() {
        int n = this.ebt != null ? this.ebt.hashCode() : 0;
        // 961 = 31 * 31: the always-null device description adds 0 between the two steps
        int n2 = (n * 31 + (this.protocolDescription != null ? this.protocolDescription.hashCode() : 0)) * 961;
        BluetoothDevice bluetoothDevice = this.bluetoothDevice;
        // A null device adds 0, so an instance with every field null hashes to 0.
        return n2 + (bluetoothDevice != null ? bluetoothDevice.hashCode() : 0);
    }

    public String toString() {
        return "DiscoveredEbt(ebt=" + this.ebt + ", protocolDescription=" + this.protocolDescription + ", deviceDescription=" + null + ", bluetoothDevice=" + this.bluetoothDevice + ")";
    }
}
