/*
 * transform takes the second type parameter and returns the first, so the order matters.
 */
package com.dalrotia.dxapi.plugins;

public interface Transformer<T, V> {

    T transform(V source);
}
