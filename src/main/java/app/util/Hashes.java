/*
 * Provides two string hashes: a 32-bit FNV-1a hash widened to a non-negative long, and a SHA-256
 * digest shown as lowercase hex. Both accept null. The FNV path starts blank input from zero, and
 * the SHA path returns null for null or empty input or when the digest algorithm is unavailable.
 */
package app.util;

import com.adobe.marketing.mobile.services.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashes {

    /**
     * Lookup table of lowercase hex digits
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Lookup table of the two-digit uppercase hex form of every byte value
     */
    private static final char[] BYTE_TO_HEX_TABLE =
            ("000102030405060708090A0B0C0D0E0F" +
                    "101112131415161718191A1B1C1D1E1F" +
                    "202122232425262728292A2B2C2D2E2F" +
                    "303132333435363738393A3B3C3D3E3F" +
                    "404142434445464748494A4B4C4D4E4F" +
                    "505152535455565758595A5B5C5D5E5F" +
                    "606162636465666768696A6B6C6D6E6F" +
                    "707172737475767778797A7B7C7D7E7F" +
                    "808182838485868788898A8B8C8D8E8F" +
                    "909192939495969798999A9B9C9D9E9F" +
                    "A0A1A2A3A4A5A6A7A8A9AAABACADAEAF" +
                    "B0B1B2B3B4B5B6B7B8B9BABBBCBDBEBF" +
                    "C0C1C2C3C4C5C6C7C8C9CACBCCCDCECF" +
                    "D0D1D2D3D4D5D6D7D8D9DADBDCDDDEDF" +
                    "E0E1E2E3E4E5E6E7E8E9EAEBECEDEEEF" +
                    "F0F1F2F3F4F5F6F7F8F9FAFBFCFDFEFF").toCharArray();

    /**
     * @return hash of input as long
     */
    public static long hashToLong(String pwd) {
        // toHexString treats the int as unsigned, so parsing it back gives a value from 0 to
        // 4294967295; for example, -1 becomes "ffffffff" and then 4294967295.
        return Long.parseLong(Integer.toHexString(fnv1aHash(pwd)), 16);
    }

    /**
     * Fowler–Noll–Vo hash function
     *
     * @return hash of input as int
     */
    private static int fnv1aHash(String input) {
        // Null, empty or whitespace-only input starts from 0 instead of the FNV offset basis, so
        // null and empty input hash to 0, while whitespace bytes are still mixed in.
        int hash = ((input == null || input.trim().isEmpty())) ? 0 : 0x811c9dc5; // 2166136261L;
        // getBytes without a charset uses the platform default encoding, so non-ASCII input can
        // hash differently on different platforms.
        byte[] bytes = input == null ? new byte[0] : input.getBytes();
        int len = bytes.length;

        for (int i = 0; i < len; i++) {
            int b = bytes[i] & 0xff;
            // FNV-1a order: XOR in the unsigned byte, then multiply by the FNV prime, letting int
            // overflow wrap around.
            hash = (hash ^ b) * 0x01000193;
        }
        return hash;
    }
    /**
     * @return SHA256 (SHA2) hash of input as String
     */
    public static String sha256Hex(String self) {
        if (self == null || self.isEmpty()) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(self.getBytes(StandardCharsets.UTF_8));
            byte[] hashBytes = digest.digest();
            StringBuilder sb = new StringBuilder();

            for (byte b : hashBytes) {
                StringBuilder hex = new StringBuilder(Integer.toHexString(b & 0xff));
                while (hex.length() < 2) hex.insert(0, "0");
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.debug("MobileCore", "StringEncoder", "Failed to create sha2 hash " + e);
            return null;
        }
    }

}
