/*
 * Compares data reached from the given Context against eight fixed ints and reports the outcome as
 * one of three fixed codes. The classes and members involved are named by strings that
 * decodeString rebuilds from encodedData and are invoked by reflection. checkIntegrity calls
 * computeCheckValue, which passes the expected buffer to matchBuffer. The static counters stateA
 * and stateB change on each call and stay in 0 to 127, but they never affect a result.
 */
package app.replay.runtime;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class IntegrityVerifier {
    /**
     * Holds the per-character differences that decodeString reads. Each call starts at its own
     * offset and reads 32 - lengthBase bytes.
     */
    private static final byte[] encodedData = {89, 77, -70, 82, -16, 7, -17, 0, 3, 2, 51, -56, -15, -2, -9, 12, -12, -9, 67, -24, -47, -2, -9, 12, -22, 1, -16, 7, -17, 0, 3, 2, 51, -56, -15, -2, -9, 12, -12, -9, 67, -69, 0, 60, -37, -20, -5, -11, 7, -9, -1, 21, -23, -16, 10, -9, -1, -16, 6, -24, 18, 48, -72, 11, -1, -21, 0, 6, -14, -8, 72, -34, -27, -17, -3, 15, -9, -1, 30, -40, -1, -1, -17, -4, -16, 7, -17, 0, 3, 2, 51, -56, -15, -2, -9, 12, -12, -9, 67, -69, 0, 60, -37, -20, -5, -11, 7, -9, -1, 25, -40, 5, -12, 7, -1, -10, 10, -22, -4, 0, 10, -17, -8, -1, -1, -17, -4, -1, -18, 33, -20, -5, -11, 7, -9, -1, 25, -40, 5, -12, 2, 42, -58, 2, 12, 33, -52, -3, 14, -27, 8, 4, 17, -8, -6, -4, -1, -18, 33, -20, -5, -11, 7, -9, -1, 21, -23, -16, 10, -9, -1, -16, -1, -18, 33, -20, -5, -11, 7, -9, -1, 20, -22, -15, 5, -1, -18, 40, -40, -8, -4, 16, -16, 8, -5, 6, 12, -16, 7, -17, 0, 3, 2, 51, -56, -15, -2, -9, 12, -12, -9, 67, -69, 0, 60, -40, -25, -1, -10, 10, -22, -4, 0, 10};
    private static int keyOffset = 132;
    private static int stateA = 0;
    private static int stateB = 1;

    public static int checkIntegrity(Context context) {
        int current = stateA;
        // (x ^ k) + ((x & k) << 1) equals x + k, so this adds 0x41: from 0 it gives 65, which is
        // then kept mod 128.
        int next = (current ^ 0x41) + ((current & 0x41) << 1);
        stateB = next % 128;
        int result = computeCheckValue(context);
        stateA = (stateB + 109) % 128;
        return result;
    }

    private static int computeCheckValue(Context context) {
        int current = stateB;
        stateA = ((current ^ 0x61) + ((current & 0x61) << 1)) % 128;
        // Eight ints make 32 bytes, so only a 32-byte transformed entry can match. After the puts,
        // the buffer's position sits at its end.
        int result1 = matchBuffer(context, IntBuffer.allocate(8).put(-340721953).put(423796889).put(-1299725349).put(16741153).put(1645552769).put(-1414351161).put(-875711814).put(1486137192));
        stateA = (stateB + 41) % 128;
        return result1;
    }

    /**
     * Returns 957534961 when one entry matches the expected buffer, 957534960 when none does
     * and 957534963 when any step fails.
     */
    private static int matchBuffer(Context context, IntBuffer intBuffer) {
        int current = stateB;
        stateA = (((current | 0x6f) << 1) - (current ^ 0x6f)) % 128;
        String string;
        try {
            // The only caller passes capacity 8, so the second branch runs. The string it decodes
            // is given to the static factory method in the loop.
            if (intBuffer.capacity() != 8) {
                byte seed = (byte) (encodedData[181] - 1);
                string = decodeString(seed, (short) (seed ^ 0xac | seed & 0xac), encodedData[78]);
            } else {
                int a1 = stateA;
                stateB = ((a1 & 0x53) + (a1 | 0x53)) % 128;
                byte seed = encodedData[109];
                string = decodeString(seed, 146, (byte) (((seed | 1) << 1) - (seed ^ 1)));
                int b1 = stateB;
                stateA = ((b1 & 5) + (b1 | 5)) % 128;
            }
        } catch (Throwable th) {
            return 957534963;
        }
        stateA = (stateB + 53) % 128;
        stateB = (stateA + 89) % 128;
        Object contextResult;
        try {
            // -2 - ~x equals x - 1, so this class name uses the same arguments as the one in the
            // next step. Both steps call a no-argument method on the context.
            contextResult = Class.forName(decodeString((byte) (-2 - ~encodedData[187]), (short) encodedData[7], encodedData[54]))
                    .getMethod(decodeString((short) 45, 152, encodedData[191]), (Class<?>[]) null).invoke(context, (Object[]) null);
        } catch (Throwable th) {
            return 957534963;
        }
        stateA = (stateB + 59) % 128;
        Object contextValue;
        try {
            contextValue = Class.forName(decodeString((byte) (encodedData[187] - 1), (short) encodedData[7], encodedData[54]))
                    .getMethod(decodeString((short) 45, 168, (byte) (encodedData[181] - 1)), (Class<?>[]) null).invoke(context, (Object[]) null);
        } catch (Throwable th) {
            return 957534963;
        }
        int a2 = stateA;
        stateB = (((a2 | 0x15) << 1) - (a2 ^ 0x15)) % 128;
        Object lookupResult;
        try {
            // The second result and the int 64 are passed to a two-argument method on the first
            // result. Any exception here gives the failure code.
            lookupResult = Class.forName(decodeString((byte) (-2 - ~encodedData[187]), (short) -encodedData[24], encodedData[7]))
                    .getMethod(decodeString((short) 45, 123, (byte) 19), String.class, int.class).invoke(contextResult, new Object[]{contextValue, 64});
        } catch (Throwable th) {
            return 957534963;
        }
        Object[] entries;
        int length;
        try {
            byte seed = encodedData[187];
            // ~seed + (seed << 1) also equals seed - 1. The public field is read as an array, and
            // an empty array skips the loop and returns the no-match code.
            entries = (Object[]) Class.forName(decodeString((byte) (~seed + (seed << 1)), 80, encodedData[8]))
                    .getField(decodeString((short) 57, 109, (byte) -encodedData[52])).get(lookupResult);
            length = entries.length;
        } catch (Throwable th) {
            return 957534963;
        }
        int b2 = stateB;
        stateA = ((b2 ^ 0x73) + ((b2 & 0x73) << 1)) % 128;
        for (int i = 0; i < length; i++) {
            boolean matches;
            try {
                Object entry = entries[i];
                byte seed = encodedData[61];
                Class<?> transformerClass = Class.forName(decodeString(seed, (short) (seed ^ 6 | seed & 6), encodedData[58]));
                int offset = keyOffset;
                // (offset & 0x31 | offset ^ 0x31) equals offset | 0x31. The static method receives
                // the string decoded at the top and returns the object whose byte[] method
                // transforms each entry.
                Object transformer = transformerClass.getMethod(decodeString((short) 45, (short) (offset & 0x31 | offset ^ 0x31), (byte) -encodedData[24]), String.class)
                        .invoke(null, new Object[]{string});
                stateA = (stateB + 59) % 128;
                Object entryData = Class.forName(decodeString((byte) (encodedData[187] - 1), 193, encodedData[111]))
                        .getMethod(decodeString((byte) -encodedData[142], (short) (keyOffset + 4), (byte) -encodedData[24]), (Class<?>[]) null).invoke(entry, (Object[]) null);
                byte[] transformed = (byte[]) Class.forName(decodeString(seed, (short) (seed | 6), encodedData[58]))
                        .getMethod(decodeString(encodedData[141], 118, (byte) -encodedData[72]), byte[].class).invoke(transformer, new Object[]{entryData});
                // The expected buffer is rewound on every pass because IntBuffer.equals compares
                // only remaining ints, and without the rewind no ints would remain.
                // ByteBuffer.wrap reads the bytes in big-endian order.
                matches = ByteBuffer.wrap(transformed).asIntBuffer().equals(intBuffer.rewind());
            } catch (Throwable th) {
                return 957534963;
            }
            if (matches) {
                stateA = (stateB + 37) % 128;
                return 957534961;
            }
        }
        int a3 = stateA;
        stateB = ((a3 & 0x5f) + (a3 | 0x5f)) % 128;
        return 957534960;
    }

    // Rebuilds a string from the running differences stored in encodedData.
    private static String decodeString(short seed, int offset, byte lengthBase) {
        stateB = (stateA + 105) % 128;
        // The first byte is seed + 58, and each later byte is the previous one minus
        // encodedData[index] minus 3, starting at offset + 4. For example, seed 10 gives 68, and a
        // step of 5 makes the next byte 60.
        int value = seed + 58;
        int index = offset + 4;
        // The result has 33 - lengthBase characters, so lengthBase 30 yields three characters from
        // two steps.
        byte[] chars = new byte[33 - lengthBase];
        int last = 32 - lengthBase;
        int i = 0;
        while (true) {
            chars[i] = (byte) value;
            if (i == last) {
                // With a high byte of 0, this String constructor maps each byte to the char with
                // the same low eight bits, so negative bytes become chars 128 to 255. Interning
                // returns one shared instance for repeated names.
                return new String(chars, 0).intern();
            }
            i++;
            byte step = encodedData[index];
            stateA = (stateB + 35) % 128;
            stateB = (stateA + 37) % 128;
            index++;
            value = value - step - 3;
        }
    }
}
