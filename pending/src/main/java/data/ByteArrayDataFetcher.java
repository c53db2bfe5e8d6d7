/*
 * Wraps a byte array as a resource holder that returns the same array it was given, reports its
 * length as the size, and has nothing to release on close.
 */
package data;

import resource.ResourceHolder;

import util.Checks;

public class ByteArrayDataFetcher implements ResourceHolder<byte[]> {
    private final byte[] bytes;

    public ByteArrayDataFetcher(byte[] bytes) {
        this.bytes = Checks.checkNotNull(bytes);
    }

    @Override
    public void close() {
    }

    @Override
    public byte[] get() {
        return this.bytes;
    }

    @Override
    public Class<byte[]> getDataClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }
}
