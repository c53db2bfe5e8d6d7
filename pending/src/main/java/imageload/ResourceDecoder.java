package imageload;

import I7.v_2;

import java.io.IOException;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the data that will be decoded.
 * @param <Z> The type of resource that will be decoded.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns {@code true} if this decoder will be able to decode the given source.
     *
     * @param source The data to be verified.
     * @param options The set of options to apply when decoding.
     */
    boolean handles(T source, Options options) throws IOException;

    /**
     * Decodes the given source and returns the decoded resource.
     *
     * @param source A source of data.
     * @param width The ideal width for the given resource.
     * @param height The ideal height for the given resource.
     * @param options The set of options to apply when decoding.
     */
    v_2<Z> decode(T source, int width, int height, Options options)
            throws IOException;
}
