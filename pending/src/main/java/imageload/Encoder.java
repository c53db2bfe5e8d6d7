package imageload;

import java.io.File;

/**
 * An interface for writing data from a resource to some persistent data store (i.e. a local File
 * cache).
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface Encoder<T> {
    /**
     * Writes the given data to the given file.
     *
     * @param data     The data from the given resource.
     * @param file     The File to write the data to.
     * @param options The set of options to apply to the encode.
     */
    boolean encode(T data, File file, Options options);
}
