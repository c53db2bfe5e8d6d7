/*
 * Checks DeviceTypeResolver.getDeviceType on DeviceInfo objects that Gson parses from JSON holding
 * deviceType and displayName. An uppercase prefix in the first case gives its own type, and
 * BRIDAVIA with Flex gives BRIDAVIA_FLEX.
 */
package app.util4;

import static org.junit.Assert.assertEquals;

import app.device.DeviceType;
import app.ebt.data.DeviceInfo;
import com.google.gson.Gson;
import org.junit.Test;

public class DeviceTypeResolverTest {
    private static DeviceType typeOf(String json) {
        return DeviceTypeResolver.getDeviceType(new Gson().fromJson(json, DeviceInfo.class));
    }

    @Test
    public void typeComesFromTheDeviceTypePrefixAndTheFlexDisplayName() {
        assertEquals(DeviceType.RIMOWA, typeOf("{\"deviceType\":\"RIMOWA-01\",\"displayName\":\"Flex\"}"));
        assertEquals(DeviceType.BRIDAVIA_FLEX, typeOf("{\"deviceType\":\"BRIDAVIA-2\",\"displayName\":\"Flex\"}"));
        assertEquals(DeviceType.BRIDAVIA, typeOf("{\"deviceType\":\"BRIDAVIA-2\",\"displayName\":\"Fix\"}"));
        // The same prefix as the first case in lowercase, still with Flex, gives BRIDAVIA, not the
        // first case's type or BRIDAVIA_FLEX.
        assertEquals(DeviceType.BRIDAVIA, typeOf("{\"deviceType\":\"rimowa-01\",\"displayName\":\"Flex\"}"));
    }
}
