package imageload;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Interface for uniquely identifying an object. */
public interface Key {
    /**
     * A fixed charset makes the same string key give the same digest bytes on every device.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Adds all uniquely identifying information to the given digest.
     */
    void updateDiskCacheKey(MessageDigest messageDigest);

    boolean equals(Object o);

    int hashCode();
}
