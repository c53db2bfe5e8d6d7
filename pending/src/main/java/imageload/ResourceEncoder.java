package imageload;

import I7.v_2;

/**
 * An interface for writing data from a resource to some persistent data store (i.e. a local File
 * cache).
 *
 * @param <T> The type of the data contained by the resource the encoder can encode.
 */
public interface ResourceEncoder<T> extends Encoder<v_2<T>> {
    /**
     * This is decided per Options, so one encoder can write differently per request.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
