/*
 * Saves nullable byte arrays or strings, each under a nullable key.
 */
package callbacks;

import org.jetbrains.annotations.Nullable;

public interface DataStore {

    void saveBytes(@Nullable String key, @Nullable byte[] bytes);

    void saveString(@Nullable String key, @Nullable String properties);
}
