package app.util4;

import kotlin.collections.CollectionsKt;

import app.ebt.data.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import app.device.DeviceType;

import kotlin.text.StringsKt;

public final class DeviceTypeResolver {
    // The type is the part before the first "-"; anything unknown counts as BRIDAVIA.
    public static final DeviceType getDeviceType(DeviceInfo deviceInfo) {
        String prefix = (String) CollectionsKt.first(StringsKt.split(deviceInfo.getDeviceType(), new String[]{"-"}, false, 0));
        DeviceType deviceType = DeviceType.RIMOWA;
        // Comparison is case-sensitive: "RIMOWA-01" gives RIMOWA, but "rimowa-01" falls back to
        // BRIDAVIA.
        if (Intrinsics.areEqual(prefix, deviceType.name())) {
            return deviceType;
        }
        DeviceType bridaViaType = DeviceType.BRIDAVIA;
        if (Intrinsics.areEqual(prefix, bridaViaType.name())) {
            String displayName = deviceInfo.getDisplayName();
            // Only the display name "Flex" yields BRIDAVIA_FLEX. "Fix" and every other name stay
            // BRIDAVIA.
            int hashCode = displayName.hashCode();
            if (hashCode != 70645) {
                return (hashCode != 2192409 || !displayName.equals("Flex")) ? bridaViaType : DeviceType.BRIDAVIA_FLEX;
            }
            displayName.equals("Fix");
            return bridaViaType;
        }
        return bridaViaType;
    }
}
